/*
 * Holds process-wide values in static fields: base addresses for requests and images, string keys,
 * action strings, and mutable state such as view references, amount limits, and lists of response
 * beans and maps that screens write and read. Nothing here synchronizes access, and all of it
 * resets when the process restarts. One helper decodes a drawable resource to a Bitmap.
 */
package valvovik.app.com.valvovik.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import valvovik.app.com.valvovik.Response.AirticketListResponse;
import valvovik.app.com.valvovik.Response.ProductListResponse;

public class Constants {

    /**
     * Read once when the class loads: a JVM system property named base_url overrides the built-in
     * default, and setting it later has no effect because the field is final.
     */
    public static final String BASE_URL = System.getProperty("base_url", "https://rechargeportal.example/portal/webservice/");  // base api link

    public static final String IMAGE_BASE_URL = "https://rechargeportal.example/";
    public static final String IMAGE_BASE_URL_Add = "https://rechargeportal.example/portal/";
    /**
     * Unlike the neighbouring bases it has no trailing slash, so paths joined to it need a leading
     * one.
     */
    public static final String FILE_BASE = "https://rechargeportal.example";
    public static final String FIRE_BASE = "https://rechargeportal.example/";

    /**
     * These keys are looked up by value, so changing a value orphans anything already stored under
     * the old one, while renaming the constant is harmless.
     */
    public static final String PATTERN = "pattern_lock";

    public static final String AUTO_DISPLAY_OPERATOR_NAME = "operator_display_name_auto";
    public static final String WALLET_BALANCE = "wallet_balance";

    /**
     * Same string that DatacardCicleList passes literally to Myfunctions.getSharedpreference and
     * setSharedpreference, so changing one without the other splits the stored token.
     */
    public static final String KeyToken = "token";
    public static final String MTToken = "mt_token";//money tranfer token
    public static final String VERSION = "version";
    public static final String KeyUsername = "username";
    public static final String StationId = "StationId";
    public static final String TransportId = "TransportId";
    public static final String ScheduleId = "ScheduleId";
    public static final String boarding = "boarding";
    public static final String dropping = "dropping";
    public static final String SeatTypeId = "SeatTypeId";
    public static final String traveldate = "traveldate";
    /**
     * Its value differs from KeyUsername's, so the two address separate entries despite their
     * similar names.
     */
    public static final String Username = "name";

    public static final String KEY_POINTS_HISTORY = "total_points";
    public static final String KEY_NEW_EMAIL = "newmail";
    public static final String KEY_USERID = "userid";
    public static final String KEY_USER_MOB = "userMobile";
    public static final String KEY_USER_ALTMOB = "user_alt_Mobile"; // key for alternate number
    public static final String DISTRIBUTOR_NO = "distributor"; // key distributor
    public static final String SUPER_DISTRIBUTOR_NO = "super_distributor"; // key super distributor
    public static final String DSE_NO = "marketing_person"; // key for marketing person
    public static final String MONEY_TRANSFER_MOBILE = "money_transfer_mobile"; // key for money transfer mobile
    public static final String KEY_FORGOT_RESET_PWD= "KEY_FORGOT_RESET_PWD" ; //attribute for forgot or reset password
    public static final String PAYMENT_REQUEST = "payment_request";
    public static final String WHATSAPP_NO_UPDATE = "whatsapp_no_update";
    public static final String BANK_CALENDER = "https://rechargeportal.example/portal/admin/default/fullcalendar";

    public static final String SALT_KEY = "YOUR_SALT_KEY";
    public static final String MOBILE_NO = "mobilepark";
    public static final String ModernTrade = "moderntrade";
    public static final String MOTOR_COMPANY = "motor_insure_complany";
    public static final String MOTOR_PLAN = "motor_insure_plan";

    public static final String CHECK_PIN = "checkpin";

    /**
     * Unlike the keys around it this is not final, nor are the action strings further down, so any
     * code can reassign it for the whole process.
     */
    public static String STARTFOREGROUND_ACTION = "com.xh.customnotification.action.startforeground";
    public static final String KEY_USER_MAIL = "usermail";
    public static final String USER_ADDRESS = "full_address"; // key user address
    public static final String USER_TYPE = "usertype";
    public static final String USER_IMAGE = "userimage";
    public static final String DOB = "dob"; // key date of birth
    public static final String LAST_RECHARGE= "update_wallet_balance_recharge";
    public static final String QUICK_ACCESS_STATUS= "quick_access_status";
    public static final String SPIN_WHEEL_STATUS= "spin_wheel";
    public static final String POLL_QUESTION_STATUS= "poll_question";
    public static final String OPER_ID_PRE = "operators_id";
    public static final String OPERATOR_NAME = "operator_name";
    public static final String OPERATOR_DTH = "operator_dth";
    public static final String CIRCLE_NAME = "circle_name";
    public static final String REF_ID="refid";
    public static final String DATA_OPERATOR = "dataoperator";
    public static final String OPER_ID_DTH = "operators_id_dth";
    public static final String OPER_ID_GAS = "operators_id_gas";
    public static final String OPER_ID_LL = "operators_id_ll";
    public static final String OPER_ID_POST = "operators_id_post";
    public static final String DATA_CIRCLE = "datacircle";
    public static final String DATA_OPERATOR_ID = "dataoperatorid";
    public static final String SMS_NUM = "smsnum";
    public static final String KYC_FLAG = "kycflag";
    public static final String MAX_CHARGE = "max_charging";
    public static final String MAX_HOUR = "max_hour";
    public static final String MAX_MIN = "max_min";
    public static final String MAX_SEC = "max_sec";
    public static final String                      AMNT_DATA_OFFER = "offer_amount_data" ;
    public static final String AMNT_OFFER = "offer_amount";

    /**
     * Static view references outlive their screen: code that assigns one must set it back to null
     * when the owning activity goes away, or the activity stays reachable through the view's
     * context.
     */
    public static EditText etSelectOperator = null;
    public static EditText etSelectOperatorDTH = null;
    public static EditText etSelectOperatorData = null;
    public static EditText etSelectOperatorLandline = null;
    public static EditText etSelectOperatorPost = null;

    public static EditText etEnterAmountPrepay = null;
    public static EditText etEnterAmountDTH = null;
    public static EditText etEnterAmountData = null;

    public static TextView start_length_no = null;
    public static TextView start_length_no_DTH = null;
    public static TextView start_length_no_Data = null;
    public static TextView start_length_no_Landline = null;
    public static TextView start_length_no_Post = null;
    public static ImageView circleView = null;
    /**
     * The amount limits start at 0 and hold whatever a screen last stored; a reader before any
     * write sees 0 for both.
     */
    public static int Max_amount = 0;
    public static int Min_amount = 0;
    public static int seconds = 0;
    public static final String CURRENT_PHOTO_PATH = "cuurent_photopath";

    public static final String AMOUNT_PAID_LABEL = "amountpaid_label";
    /**
     * Both start empty and are overwritten by screens; because they hold text, numeric checks must
     * parse them first.
     */
    public static String Total_length = "";
    public static String Start_With_number="";
    public static final String stocks = "totalstock";
    public static final String DTHPACKS = "dthpacks";
    public static final String PACK_NAME = "packname";
    // Google
    public static final String Googleid = "googleid";



    //Flight
    public static String UserTrackId ="";
    /**
     * Flight session values, empty until a screen sets them.
     */
    public static String user_trakid ="";
    public static String user_travel_date ="";

    public static String MAIN_ACTION = "com.xh.customnotification.action.main";
    public static int FOREGROUND_SERVICE = 185;
    public static String UPDATE_ACTION = "com.xh.customnotification.action.update";
    public static String FIRST_ACTION = "com.xh.customnotification.action.first";
    public static String SECOND_ACTION = "com.xh.customnotification.action.second";
    public static String THIRD_ACTION = "com.xh.customnotification.action.third";
    public static String FOURTH_ACTION = "com.xh.customnotification.action.fourth";
    public static String FIFTH_ACTION = "com.xh.customnotification.action.fifth";
    public static String CANCEL_ACTION = "com.xh.customnotification.action.cancel";
    public static String APP_OPEN_ACTION = "com.xh.customnotification.action.appopen";
    public static String OPERATOR_LOGO = "operator_logo";
    /**
     * Created once at class load and shared; entries accumulate until some caller clears them.
     */
    public static ArrayList<SeatColumnsBeanRes.SeatsBean> selectedseats = new ArrayList<>();
    public static ArrayList<String> selected_seats_arr = new ArrayList<>();
    /**
     * Balance, name and email text views, shared statically under the same clearing rule as the
     * view fields above.
     */
    public static TextView tvMyBal;
    public static TextView tvSmUserName;
    public static TextView tvMenuemail;
    /**
     * Static, so it reverts to false whenever the process is recreated, regardless of any stored
     * token.
     */
    public static boolean userLoggedin = false;
    public static float fare_amt = 0;
    public static ArrayList<AirticketListResponse.AirlinelistBean.ReturnFlightsBean> returnFlightsBeanArrayList = new ArrayList<>();
    public static ArrayList<ProductListResponse.ProductsBean> arrayList = new ArrayList<>();
    public static boolean slidemenutimerstart = false;
    public static String roominfo ="";
    public static final String QUICK_ACCESS_LIST = "quick_access_list";
    public static final String QUICK_ACCESS_LOGOS = "quick_access_logo";

    /**
     * Each list of string maps persists across screens until cleared; the maps are held by
     * reference, so changing one after adding it changes the stored entry.
     */
    public static ArrayList<HashMap<String, String>> TAX_FlightDetails_List = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> TAX_Return_FlightDetails_List = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> passenger_details = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> flight_passenger_details = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> flight_Child_passenger_details = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> flight_Infants_passenger_details = new ArrayList<>();

    // decodes the given resource; returns null if it cannot be loaded
    public static Bitmap getDefaultAlbumArt(Context context, int resId) {
        // Starts null, so a thrown Error or Exception during decoding yields null instead of
        // propagating.
        Bitmap bm = null;
        try {
            // Default options request no downsampling.
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // decodeResource itself also returns null when the data cannot be decoded.
            bm = BitmapFactory.decodeResource(context.getResources(), resId, opts);
        } catch (Error ee) {
        } catch (Exception e) {
        }
        return bm;
    }
}

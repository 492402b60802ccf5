/*
 * Declares the app's HTTP calls as a Retrofit service. Retrofit builds an implementation of
 * ApiInterface at run time, and each method becomes one POST to a path resolved against the base
 * URL of the Retrofit instance that created it. Each method returns an unstarted Call whose reply
 * body the configured converter decodes into the named response class. Most methods send a
 * form-encoded body built from their @Field arguments; the @Multipart ones send text RequestBody
 * parts plus prebuilt file parts. Several paths are reached through more than one method with
 * different field sets, and a field a caller does not send is simply absent from the body. The
 * interface holds no state: a caller runs a Call once with execute or enqueue, and must clone it
 * to send the same request again.
 */
package valvovik.app.com.valvovik.Utils.Api;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.Activity.RechargeDetailsResponse;
import valvovik.app.com.valvovik.Response.AEPSReportResponse;
import valvovik.app.com.valvovik.Response.AirticketCancellationResponse;
import valvovik.app.com.valvovik.Response.AirticketListResponse;
import valvovik.app.com.valvovik.Response.AirticketOriginResponse;
import valvovik.app.com.valvovik.Response.AllReportsResponse;
import valvovik.app.com.valvovik.Response.AllmemberResponse;
import valvovik.app.com.valvovik.Response.AutoTalkTimeValidityResponse;
import valvovik.app.com.valvovik.Response.AvailableBusListResponse;
import valvovik.app.com.valvovik.Response.BalHistoryResponse;
import valvovik.app.com.valvovik.Response.BalanceHistoryExport;
import valvovik.app.com.valvovik.Response.BankDetailsGetResponse;
import valvovik.app.com.valvovik.Response.BankDetailsResponse;
import valvovik.app.com.valvovik.Response.BankDetailsViewResponse;
import valvovik.app.com.valvovik.Response.BankResponse;
import valvovik.app.com.valvovik.Response.BanklistResponse;
import valvovik.app.com.valvovik.Response.BeneficiaryDetails;
import valvovik.app.com.valvovik.Response.BeneficiaryListResponse;
import valvovik.app.com.valvovik.Response.BreakingPolicyDetailResponse;
import valvovik.app.com.valvovik.Response.BusBookingAvailableSeatsResponse;
import valvovik.app.com.valvovik.Response.BusBookingCancelationPenaltyResponse;
import valvovik.app.com.valvovik.Response.BusBookingOriginResponse;
import valvovik.app.com.valvovik.Response.BusBookingReportResponse;
import valvovik.app.com.valvovik.Response.CheckOperatorResponse;
import valvovik.app.com.valvovik.Response.Circle_Datacard;
import valvovik.app.com.valvovik.Response.Circle_Prepaid;
import valvovik.app.com.valvovik.Response.CityResponse;
import valvovik.app.com.valvovik.Response.ClusterMemberResponse;
import valvovik.app.com.valvovik.Response.ClusterNotesResponse;
import valvovik.app.com.valvovik.Response.CollectionReportResponse;
import valvovik.app.com.valvovik.Response.CommissionEarnResponse;
import valvovik.app.com.valvovik.Response.ComplaintDetailResponse;
import valvovik.app.com.valvovik.Response.ComplaintReasonResponse;
import valvovik.app.com.valvovik.Response.ComplaintRefundReportResponse;
import valvovik.app.com.valvovik.Response.ComplaintsResponse;
import valvovik.app.com.valvovik.Response.ComposeMsgMemberlist;
import valvovik.app.com.valvovik.Response.Covid19InsuranceViewResponse;
import valvovik.app.com.valvovik.Response.CovidPreviewResponse;
import valvovik.app.com.valvovik.Response.CovidReportResponse;
import valvovik.app.com.valvovik.Response.CustomercareResponse;
import valvovik.app.com.valvovik.Response.DATACARD_OFFER;
import valvovik.app.com.valvovik.Response.DTH_OFFER;
import valvovik.app.com.valvovik.Response.DTH_PACKS;
import valvovik.app.com.valvovik.Response.DTH_RECHARGE_HISTORY;
import valvovik.app.com.valvovik.Response.DTH_REPORTS;
import valvovik.app.com.valvovik.Response.DashboardMenuResponse;
import valvovik.app.com.valvovik.Response.DeliveryStateCityResponse;
import valvovik.app.com.valvovik.Response.DseLocationResponse;
import valvovik.app.com.valvovik.Response.DthCityResponse;
import valvovik.app.com.valvovik.Response.DthCustomerDetails;
import valvovik.app.com.valvovik.Response.DthNewConnectionResponse;
import valvovik.app.com.valvovik.Response.DthPackagelistResponse;
import valvovik.app.com.valvovik.Response.DthRefreshReportResponse;
import valvovik.app.com.valvovik.Response.DthStateResponse;
import valvovik.app.com.valvovik.Response.EBBillResponse;
import valvovik.app.com.valvovik.Response.EbListResponse;
import valvovik.app.com.valvovik.Response.EchallanPreviewResponse;
import valvovik.app.com.valvovik.Response.EchallanReportResponse;
import valvovik.app.com.valvovik.Response.ExportCovidReportResponse;
import valvovik.app.com.valvovik.Response.FailureReportResponse;
import valvovik.app.com.valvovik.Response.FastagBankResponse;
import valvovik.app.com.valvovik.Response.FastagReportResponse;
import valvovik.app.com.valvovik.Response.FlightBookingPartialcancelResponse;
import valvovik.app.com.valvovik.Response.FlightTicketTaxCalculation;
import valvovik.app.com.valvovik.Response.ForeignCurrencyRate;
import valvovik.app.com.valvovik.Response.ForeignExchangeBooknowResponse;
import valvovik.app.com.valvovik.Response.ForeignExchangeCityServiceResponse;
import valvovik.app.com.valvovik.Response.ForeignExchangeReportResponse;
import valvovik.app.com.valvovik.Response.ForeignExchangeSearchResponse;
import valvovik.app.com.valvovik.Response.GasBookingResponse;
import valvovik.app.com.valvovik.Response.GasPreviewResponse;
import valvovik.app.com.valvovik.Response.GasReportNewRespose;
import valvovik.app.com.valvovik.Response.GasReportResponse;
import valvovik.app.com.valvovik.Response.GasReportResponseNew;
import valvovik.app.com.valvovik.Response.GasStateResponse;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.Get_Mobile_Offer;
import valvovik.app.com.valvovik.Response.HealthBenefitsResponse;
import valvovik.app.com.valvovik.Response.HealthInsuranceCityResponse;
import valvovik.app.com.valvovik.Response.HealthInsurancePincodeList;
import valvovik.app.com.valvovik.Response.HealthInsuranceReportResponse;
import valvovik.app.com.valvovik.Response.HealthInsurancerPremiumListResponse;
import valvovik.app.com.valvovik.Response.HealthNormalNomineeRelation;
import valvovik.app.com.valvovik.Response.HotelBookingTnc;
import valvovik.app.com.valvovik.Response.HotelDetailsResponse;
import valvovik.app.com.valvovik.Response.HotelListResponseObject;
import valvovik.app.com.valvovik.Response.InactiveMemberResponse;
import valvovik.app.com.valvovik.Response.InsuranceListResponse;
import valvovik.app.com.valvovik.Response.InsurancePolicyImageResponse;
import valvovik.app.com.valvovik.Response.InsurancePremiumMotorResponse;
import valvovik.app.com.valvovik.Response.InvoiceReportResponse;
import valvovik.app.com.valvovik.Response.KansasOfferResponse;
import valvovik.app.com.valvovik.Response.LowbalanceResponse;
import valvovik.app.com.valvovik.Response.MedicalQustionsResponse;
import valvovik.app.com.valvovik.Response.MemberDetailResponse;
import valvovik.app.com.valvovik.Response.MemberListResponse;
import valvovik.app.com.valvovik.Response.MembersTypeListResponse;
import valvovik.app.com.valvovik.Response.MerchantdetailsResponse;
import valvovik.app.com.valvovik.Response.MessageInboxResponse;
import valvovik.app.com.valvovik.Response.MobileReportResponse;
import valvovik.app.com.valvovik.Response.Mobile_Recgarge_History;
import valvovik.app.com.valvovik.Response.MoneyTransferReportResponse;
import valvovik.app.com.valvovik.Response.MotorInsuranceCityAreaResponse;
import valvovik.app.com.valvovik.Response.MotorInsuranceRelationMaritalResponse;
import valvovik.app.com.valvovik.Response.MotorInsuranceReportResponse;
import valvovik.app.com.valvovik.Response.MotorInsuranceResponse;
import valvovik.app.com.valvovik.Response.MotorInsuranceRtocodeResponse;
import valvovik.app.com.valvovik.Response.MotorVehicleModelResponse;
import valvovik.app.com.valvovik.Response.MyBankDetailResponse;
import valvovik.app.com.valvovik.Response.NewsResponse;
import valvovik.app.com.valvovik.Response.NotesResponse;
import valvovik.app.com.valvovik.Response.OnlinePaymentResponse;
import valvovik.app.com.valvovik.Response.Operators;
import valvovik.app.com.valvovik.Response.OutStandingResponse;
import valvovik.app.com.valvovik.Response.PanCheckStatus;
import valvovik.app.com.valvovik.Response.PanStateCityResponse;
import valvovik.app.com.valvovik.Response.PancardRreviewResponse;
import valvovik.app.com.valvovik.Response.PancouponReport;
import valvovik.app.com.valvovik.Response.PaymentReqApproveResponse;
import valvovik.app.com.valvovik.Response.PaymentRequestDetail;
import valvovik.app.com.valvovik.Response.PaymentRequestResponse;
import valvovik.app.com.valvovik.Response.PointsHistoryResponse;
import valvovik.app.com.valvovik.Response.PollQustionResponse;
import valvovik.app.com.valvovik.Response.PrepaidSpecialOfferResponse;
import valvovik.app.com.valvovik.Response.ProductCategoryResponse;
import valvovik.app.com.valvovik.Response.ProductCheckoutResponse;
import valvovik.app.com.valvovik.Response.ProductListResponse;
import valvovik.app.com.valvovik.Response.ProductOrderResponse;
import valvovik.app.com.valvovik.Response.ProductOrderdetailsResponse;
import valvovik.app.com.valvovik.Response.ProfileResponse;
import valvovik.app.com.valvovik.Response.ProspectMemberDetailResponse;
import valvovik.app.com.valvovik.Response.ProspectMemberResponse;
import valvovik.app.com.valvovik.Response.PurchaseHistoryListResponse;
import valvovik.app.com.valvovik.Response.RailAvailabilityCheckResponse;
import valvovik.app.com.valvovik.Response.RailListResponse;
import valvovik.app.com.valvovik.Response.RailReportResponse;
import valvovik.app.com.valvovik.Response.RailStationResponse;
import valvovik.app.com.valvovik.Response.RechargeDetatilsResponse;
import valvovik.app.com.valvovik.Response.Recharge_Prepay_Request;
import valvovik.app.com.valvovik.Response.RechargelistResponse;
import valvovik.app.com.valvovik.Response.RedeemPointsResponse;
import valvovik.app.com.valvovik.Response.Register_Account_Response;
import valvovik.app.com.valvovik.Response.ReportPassengerDetailResponse;
import valvovik.app.com.valvovik.Response.SalesHistoryResponse;
import valvovik.app.com.valvovik.Response.ShopTypeResponse;
import valvovik.app.com.valvovik.Response.SpinResponse;
import valvovik.app.com.valvovik.Response.StateResponse;
import valvovik.app.com.valvovik.Response.StockBillResponse;
import valvovik.app.com.valvovik.Response.StockTransferResponse;
import valvovik.app.com.valvovik.Response.SuggestionResponse;
import valvovik.app.com.valvovik.Response.SumInsuredResponse;
import valvovik.app.com.valvovik.Response.SupportResponse;
import valvovik.app.com.valvovik.Response.TrackOrderResponse;
import valvovik.app.com.valvovik.Response.TrainPreviewResponse;
import valvovik.app.com.valvovik.Response.TravelInsuranceListResponse;
import valvovik.app.com.valvovik.Response.TravelInsurancePremiumResponse;
import valvovik.app.com.valvovik.Response.TravelInsuranceReportResponse;
import valvovik.app.com.valvovik.Response.TravelMeidcalQustions;
import valvovik.app.com.valvovik.Response.TravelSuminsuredResponse;
import valvovik.app.com.valvovik.Response.UserListResponse;
import valvovik.app.com.valvovik.Response.UserTypeResponse;
import valvovik.app.com.valvovik.Response.ViewFullMessageResponse;
import valvovik.app.com.valvovik.Response.WalletDetailsResponse;
import valvovik.app.com.valvovik.Response.YapayBanklistResponse;
import valvovik.app.com.valvovik.Response.YapayBeneficiaryResponse;
import valvovik.app.com.valvovik.Response.YettopayDetailResponse;
import valvovik.app.com.valvovik.Response.YettopayReportResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiInterface {
    @FormUrlEncoded
    @POST("loginotpverify")
    Call<Register_Account_Response> loginotpverify(@Field("user_id") String user_id,
                                                   @Field("otp_code") String otp_code,
                                                   @Field("devicetype") String devicetype,
                                                   @Field("imei_number") String imei_number,
                                                   @Field("deviceid") String deviceid,
                                                   @Field("gcmid") String gcmid);

    /**
     * Same loginotpverify path and the same six pairs as loginotpverify, with member added last.
     * Because Retrofit drops a null field, passing null for member makes this request
     * byte-for-byte the same as loginotpverify's; member is the only thing that tells the two
     * apart.
     */
    @FormUrlEncoded
    @POST("loginotpverify")
    Call<Register_Account_Response> addMemberotpverify(@Field("user_id") String user_id,
                                                       @Field("otp_code") String otp_code,
                                                       @Field("devicetype") String devicetype,
                                                       @Field("imei_number") String imei_number,
                                                       @Field("deviceid") String deviceid,
                                                       @Field("gcmid") String gcmid,
                                                       @Field("member") String member);

    @Multipart
    @POST("addmember")
    Call<General_Response> addmember(
            @Part("token") RequestBody token,
            @Part("name") RequestBody name,
            @Part("email_id") RequestBody email_id,
            @Part("email") RequestBody email,
            @Part("user_type") RequestBody user_type,
            @Part("password") RequestBody password,
            @Part("confirm_password") RequestBody confirm_password,
            @Part("gender") RequestBody gender,
            @Part("mobile") RequestBody mobile,
            @Part("pincode") RequestBody pincode,
            @Part("state") RequestBody state,
            @Part("city") RequestBody city,
            @Part("address") RequestBody address,
            @Part("shop_name") RequestBody shop_name,
            @Part("sub_distributor") RequestBody sub_distributor,
            @Part("marketing") RequestBody marketing,
            @Part("alt_mobile") RequestBody alt_mobile,
            @Part MultipartBody.Part image,
            @Part("pan_no") RequestBody pan_no,
            @Part("dob") RequestBody dob,
            @Part("aadhaar_no") RequestBody aadhaar_no,
            @Part("gst_no") RequestBody gst_no,
            @Part("pin") RequestBody pin,
            @Part("shop_type") RequestBody shop_type,
            @Part("user_id") RequestBody user_id,
            @Part("shop_type_text") RequestBody shop_type_text,
            @Part("whatsapp_number") RequestBody whatsapp_number);


    /**
     * The body holds nothing but the token pair, so no member, mobile or OTP value travels with
     * this request.
     */
    @FormUrlEncoded
    @POST("resendmemberotp")
    Call<General_Response> resendmemberotp(@Field("token") String token);


    /**
     * latitude and longitude are strings, so the caller fixes their format and precision. For
     * example, String.valueOf(12.9716) is sent unchanged as 12.9716. The device field here is
     * named gcm_id, while the login calls name theirs gcmid; they are different form keys.
     */
    @FormUrlEncoded
    @POST("addmemberlocations")
    Call<General_Response> addmemberlocations(@Field("token") String token,
                                              @Field("latitude") String latitude,
                                              @Field("longitude") String longitude,
                                              @Field("imei_number") String imei_number,
                                              @Field("gcm_id") String gcm_id);

    /**
     * Creates a prospect as multipart: the coordinates and all profile values are text parts, and
     * the photo is the single unnamed file part, which is left out when null. updateprospect sends
     * these same parts and adds prospect_id after the coordinates.
     */
    @Multipart
    @POST("addnewprospect")
    Call<General_Response> addnewprospect(@Part("token") RequestBody token,
                                          @Part("latitude") RequestBody latitude,
                                          @Part("longitude") RequestBody longitude,
                                          @Part("full_name") RequestBody full_name,
                                          @Part("mobile_no") RequestBody mobile_no,
                                          @Part("email_id") RequestBody email_id,
                                          @Part("user_type") RequestBody user_type,
                                          @Part("gender") RequestBody gender,
                                          @Part("dob") RequestBody dob,
                                          @Part("state") RequestBody state,
                                          @Part("city") RequestBody city,
                                          @Part("pincode") RequestBody pincode,
                                          @Part("address") RequestBody address,
                                          @Part("description") RequestBody description,
                                          @Part MultipartBody.Part image);


    /**
     * pagenumber is a primitive int, so it is always in the body: page 0 is sent as the text 0.
     * Each String filter drops out when null, so passing null for all five filters leaves only
     * token and pagenumber in the body.
     */
    @FormUrlEncoded
    @POST("prospect_list")
    Call<ProspectMemberResponse> prospect_list(@Field("token") String token,
                                               @Field("pagenumber") int pagenumber,
                                               @Field("full_name") String full_name,
                                               @Field("mobile_no") String mobile_no,
                                               @Field("email_id") String email_id,
                                               @Field("from_date") String from_date,
                                               @Field("to_date") String to_date);


    /**
     * Takes no token. devicetype is an int here and goes out as decimal text, for example 1
     * becomes "1", whereas the OTP calls take the same key as a String. The reply is
     * Register_Account_Response, the class also used by the OTP, forgot-password and pole_submit
     * calls.
     */
    @FormUrlEncoded
    @POST("login")
    Call<Register_Account_Response> login(@Field("authcode") String authcode,
                                          @Field("email") String email,
                                          @Field("password") String password,
                                          @Field("devicetype") int devicetype,
                                          @Field("imei_number") String imei_number,
                                          @Field("deviceid") String deviceid,
                                          @Field("gcmid") String gcmid);


    /**
     * The Java name differs from the logout path. The body is the single token pair, and any
     * outcome has to be read from the generic General_Response.
     */
    @FormUrlEncoded
    @POST("logout")
    Call<General_Response> postLogout(@Field("token") String token);


    /**
     * Filters by member_id and member_type. listallmembers, salestouser and salesfromuser also
     * decode MembersTypeListResponse, so all four replies share one parsed shape.
     */
    @FormUrlEncoded
    @POST("memberslist")
    Call<MembersTypeListResponse> memberslist(@Field("token") String token,
                                              @Field("member_id") String member_id,
                                              @Field("member_type") String member_type);


    /**
     * Sends refuserid, refusertype and searchkey as strings. A null searchkey is omitted from the
     * body rather than sent.
     */
    @FormUrlEncoded
    @POST("listallmembers")
    Call<MembersTypeListResponse> listallmembers(@Field("token") String token,
                                                 @Field("refuserid") String refuserid,
                                                 @Field("refusertype") String refusertype,
                                                 @Field("searchkey") String searchkey);


    /**
     * Token-only overload of memberdetails. Java picks this one or the ten-argument version by
     * argument count, and this one puts no paging or filter pairs in the body.
     */
    @FormUrlEncoded
    @POST("memberdetails")
    Call<MemberListResponse> getmemberdetails(@Field("token") String token);


    /**
     * Paged filter form of memberdetails: pagenumber is an int and always sent, and each of the
     * eight String filters is dropped when null. With every filter null, the body equals the
     * token-only overload's plus the pagenumber pair.
     */
    @FormUrlEncoded
    @POST("memberdetails")
    Call<MemberListResponse> getmemberdetails(@Field("token") String token,
                                              @Field("pagenumber") int pagenumber,
                                              @Field("mobile_no") String mobile_no,
                                              @Field("member_code") String member_code,
                                              @Field("name") String name,
                                              @Field("shop_name") String shop_name,
                                              @Field("user_name") String user_name,
                                              @Field("user_type") String user_type,
                                              @Field("state") String state,
                                              @Field("city") String city);


    /**
     * Token-only request. Its reply type, AllmemberResponse, is separate from the other
     * member-list classes.
     */
    @FormUrlEncoded
    @POST("userlistformembersfilter")
    Call<AllmemberResponse> userlistformembersfilter(@Field("token") String token);


    /**
     * Multipart update keyed by member_id. Its parts mirror addmember except that email_id,
     * user_type, password, confirm_password, pin and user_id are not sent. A null image part is
     * skipped, so text fields can be updated without uploading a photo.
     */
    @Multipart
    @POST("updatemember")
    Call<General_Response> updatemember(
            @Part("token") RequestBody token,
            @Part("member_id") RequestBody member_id,
            @Part("name") RequestBody name,
            @Part("email") RequestBody email,
            @Part("gender") RequestBody gender,
            @Part("mobile") RequestBody mobile,
            @Part("pincode") RequestBody pincode,
            @Part("state") RequestBody state,
            @Part("city") RequestBody city,
            @Part("address") RequestBody address,
            @Part("shop_name") RequestBody shop_name,
            @Part("sub_distributor") RequestBody sub_distributor,
            @Part("marketing") RequestBody marketing,
            @Part("alt_mobile") RequestBody alt_mobile,
            @Part MultipartBody.Part image,
            @Part("pan_no") RequestBody pan_no,
            @Part("dob") RequestBody dob,
            @Part("aadhaar_no") RequestBody aadhaar_no,
            @Part("gst_no") RequestBody gst_no,
            @Part("shop_type") RequestBody shop_type,
            @Part("shop_type_text") RequestBody shop_type_text,
            @Part("whatsapp_number") RequestBody whatsapp_number);


    /**
     * First of three methods that post to getuserlist. This one sends only token; the other two
     * add reports, and type as well, and all three decode UserListResponse.
     */
    @FormUrlEncoded
    @POST("getuserlist")
    Call<UserListResponse> getuserlist(@Field("token") String token);

    /**
     * Adds a reports pair to the getuserlist body. With reports null, the request is the same as
     * getuserlist's.
     */
    @FormUrlEncoded
    @POST("getuserlist")
    Call<UserListResponse> getuserlistpurchase(@Field("token") String token,
                                               @Field("reports") String reports);

    /**
     * Adds type before reports. Null for type makes the body equal getuserlistpurchase's, and null
     * for both makes it equal getuserlist's.
     */
    @FormUrlEncoded
    @POST("getuserlist")
    Call<UserListResponse> getuserlistsales(@Field("token") String token,
                                            @Field("type") String type,
                                            @Field("reports") String reports);


    /**
     * Looks up one member by member_id on the getmemberdetail path, which is distinct from
     * memberdetails despite the similar Java name. The reply class, MemberDetailResponse, is also
     * what deletemember decodes.
     */
    @FormUrlEncoded
    @POST("getmemberdetail")
    Call<MemberDetailResponse> getmemberdetail(@Field("token") String token,
                                               @Field("member_id") String member_id);


    /**
     * All bank values are strings, so account_number keeps any leading zeros that a numeric type
     * would drop. updatemybank sends these same seven pairs after a mybank_id.
     */
    @FormUrlEncoded
    @POST("addmybank")
    Call<General_Response> addmybank(@Field("token") String token,
                                     @Field("bank_id") String bank_id,
                                     @Field("branch_name") String branch_name,
                                     @Field("account_holder_name") String account_holder_name,
                                     @Field("account_number") String account_number,
                                     @Field("ifsc_code") String ifsc_code,
                                     @Field("account_type") String account_type,
                                     @Field("mode_of_payment") String mode_of_payment);


    /**
     * Paged list with an always-sent int page. The mode filter key here is payment_mode, while
     * addmybank and updatemybank use mode_of_payment; these are different form keys.
     */
    @FormUrlEncoded
    @POST("mybanklist")
    Call<MyBankDetailResponse> mybanklist(@Field("token") String token,
                                          @Field("pagenumber") int pagenumber,
                                          @Field("bank_id") String bank_id,
                                          @Field("account_number") String account_number,
                                          @Field("account_type") String account_type,
                                          @Field("payment_mode") String payment_mode);


    /**
     * Reads one saved bank by mybank_id into BankDetailsViewResponse. getmybank posts the same two
     * pairs to another path and decodes a different class.
     */
    @FormUrlEncoded
    @POST("viewmybank")
    Call<BankDetailsViewResponse> viewmybank(@Field("token") String token,
                                             @Field("mybank_id") String mybank_id);


    /**
     * Same pairs as viewmybank but a different path and reply class, BankDetailsGetResponse, so
     * the two calls cannot be swapped without changing the parser that reads the reply.
     */
    @FormUrlEncoded
    @POST("getmybank")
    Call<BankDetailsGetResponse> getmybank(@Field("token") String token,
                                           @Field("mybank_id") String mybank_id);


    /**
     * mybank_id, placed second, selects the record. The remaining seven pairs match addmybank's
     * fields in the same order, which matters because every parameter is a String and a positional
     * slip still compiles.
     */
    @FormUrlEncoded
    @POST("updatemybank")
    Call<General_Response> updatemybank(@Field("token") String token,
                                        @Field("mybank_id") String mybank_id,
                                        @Field("bank_id") String bank_id,
                                        @Field("branch_name") String branch_name,
                                        @Field("account_holder_name") String account_holder_name,
                                        @Field("account_number") String account_number,
                                        @Field("ifsc_code") String ifsc_code,
                                        @Field("account_type") String account_type,
                                        @Field("mode_of_payment") String mode_of_payment);


    /**
     * Filters payment requests by payee, mode, status and a date range. The dates are plain
     * strings, so the caller sets their format, and the int pagenumber is always sent.
     */
    @FormUrlEncoded
    @POST("paymentrequesthistory")
    Call<PaymentRequestResponse> paymentrequesthistory(@Field("token") String token,
                                                       @Field("pagenumber") int pagenumber,
                                                       @Field("payee_name") String payee_name,
                                                       @Field("pay_mode") String pay_mode,
                                                       @Field("status") String status,
                                                       @Field("from_date") String from_date,
                                                       @Field("to_date") String to_date);


    /**
     * Decoded into PaymentRequestResponse, the same class the payment-request history, delete and
     * approve calls use, so its result is read the same way as theirs.
     */
    @FormUrlEncoded
    @POST("changemybankstatus")
    Call<PaymentRequestResponse> changemybankstatus(@Field("token") String token,
                                                    @Field("mybank_id") String mybank_id,
                                                    @Field("status") String status);


    /**
     * Only token and mybank_id are sent. As with changemybankstatus, the reply is parsed as
     * PaymentRequestResponse rather than a bank class.
     */
    @FormUrlEncoded
    @POST("deletemybank")
    Call<PaymentRequestResponse> deletemybank(@Field("token") String token,
                                              @Field("mybank_id") String mybank_id);

    /**
     * Multipart: amount is a text part, so the caller chooses its number format, and image is a
     * file part that Retrofit skips when null. paymentrequestupdate sends these parts plus
     * payment_request_id and balance_for.
     */
    @Multipart
    @POST("paymentrequest")
    Call<General_Response> paymentrequest(
            @Part("token") RequestBody token,
            @Part("amount") RequestBody amount,
            @Part("payment_mode") RequestBody payment_mode,
            @Part("payee_name") RequestBody payee_name,
            @Part MultipartBody.Part image,
            @Part("bank_refrence_id") RequestBody bank_refrence_id,
            @Part("remarks") RequestBody remarks);


    /**
     * The id key here is requestid with no underscore, unlike request_id in
     * paymentrequestandapproveview and payment_request_id in getpaymentrequest. These are separate
     * form keys, so each method's own name must be kept.
     */
    @FormUrlEncoded
    @POST("paymentrequestdelete")
    Call<PaymentRequestResponse> paymentrequestdelete(@Field("token") String token,
                                                      @Field("requestid") String requestid);


    /**
     * Views one request by request_id. The reply class, PaymentReqApproveResponse, is used by no
     * other method here.
     */
    @FormUrlEncoded
    @POST("paymentrequestandapproveview")
    Call<PaymentReqApproveResponse> paymentrequestandapproveview(@Field("token") String token,
                                                                 @Field("request_id") String request_id);


    /**
     * Loads one request by payment_request_id into PaymentRequestDetail. paymentrequestupdate and
     * paymentapprovereject use the same id key.
     */
    @FormUrlEncoded
    @POST("getpaymentrequest")
    Call<PaymentRequestDetail> getpaymentrequest(@Field("token") String token,
                                                 @Field("payment_request_id") String payment_request_id);


    /**
     * Multipart update: payment_request_id and balance_for come before the fields that
     * paymentrequest also sends. The file part sits between payee_name and bank_refrence_id; it
     * carries its own name, so its position only fixes where it appears in the body.
     */
    @Multipart
    @POST("paymentrequestupdate")
    Call<General_Response> paymentrequestupdate(
            @Part("token") RequestBody token,
            @Part("payment_request_id") RequestBody payment_request_id,
            @Part("balance_for") RequestBody balance_for,
            @Part("amount") RequestBody amount,
            @Part("payment_mode") RequestBody payment_mode,
            @Part("payee_name") RequestBody payee_name,
            @Part MultipartBody.Part image,
            @Part("bank_refrence_id") RequestBody bank_refrence_id,
            @Part("remarks") RequestBody remarks);

    /**
     * A single call covers both outcomes through the type pair, with reason sent alongside it. A
     * null reason is left out of the body rather than sent blank.
     */
    @FormUrlEncoded
    @POST("orderapprove_reject")
    Call<PaymentRequestResponse> orderapprove_reject(@Field("token") String token, @Field("order_id") String order_id,
                                                     @Field("type") String type, @Field("reason") String reason);


    /**
     * pagenumber is a boxed Integer here, so a null page drops the pair entirely, unlike the int
     * pages elsewhere that always send a number. The last pair, paymentrequest_from, is a filter
     * that paymentrequesthistory does not send.
     */
    @FormUrlEncoded
    @POST("paymentapprovehistory")
    Call<PaymentRequestResponse> paymentapprovehistory(@Field("token") String token,
                                                       @Field("pagenumber") Integer pagenumber,
                                                       @Field("bankreference_number") String bankreference_number,
                                                       @Field("payee_name") String payee_name,
                                                       @Field("payment_mode") String payment_mode,
                                                       @Field("paymentrequest_status") String paymentrequest_status,
                                                       @Field("from_date") String from_date,
                                                       @Field("to_date") String to_date,
                                                       @Field("paymentrequest_from") String paymentrequest_from);


    /**
     * As in orderapprove_reject, one status value selects the outcome and reason travels as free
     * text. The reply is PaymentRequestResponse.
     */
    @FormUrlEncoded
    @POST("paymentapprovereject")
    Call<PaymentRequestResponse> paymentapprovereject(@Field("token") String token,
                                                      @Field("payment_request_id") String payment_request_id,
                                                      @Field("status") String status,
                                                      @Field("reason") String reason);


    /**
     * Paged notes filtered by a date range and user_id. updateclusternote and deleteclusternote
     * pick a note by cluster_noteid, a key this list call does not send.
     */
    @FormUrlEncoded
    @POST("clusternotes")
    Call<ClusterNotesResponse> clusternotes(@Field("token") String token,
                                            @Field("pagenumber") int pagenumber,
                                            @Field("from_date") String from_date,
                                            @Field("to_date") String to_date,
                                            @Field("user_id") String user_id);


    /**
     * Token-only. It decodes ClusterMemberResponse, a class separate from the other member lists.
     */
    @FormUrlEncoded
    @POST("clusteruserlist")
    Call<ClusterMemberResponse> clusteruserlist(@Field("token") String token);


    /**
     * Multipart with a List of file parts: Retrofit appends each element as its own part in list
     * order, so three photos make three parts, and an empty list adds none. attachment_count is a
     * separate text part that nothing here ties to the list's size; for three parts a caller would
     * pass 3.
     */
    @Multipart
    @POST("addclusternote")
    Call<General_Response> addclusternote(@Part("token") RequestBody token,
                                          @Part("note") RequestBody note,
                                          @Part("latitude") RequestBody latitude,
                                          @Part("longitude") RequestBody longitude,
                                          @Part("user_id") RequestBody user_id,
                                          @Part("attachment_count") RequestBody attachment_count,
                                          @Part List<MultipartBody.Part> image);


    /**
     * Multipart but with no file parameter: only text parts for the note, coordinates and user_id,
     * so attachments cannot be changed through this call.
     */
    @Multipart
    @POST("updateclusternote")
    Call<General_Response> updateclusternote(@Part("token") RequestBody token,
                                             @Part("cluster_noteid") RequestBody cluster_noteid,
                                             @Part("note") RequestBody note,
                                             @Part("latitude") RequestBody latitude,
                                             @Part("longitude") RequestBody longitude,
                                             @Part("user_id") RequestBody user_id);


    /**
     * Form-encoded, unlike the multipart add and update for the same notes. Only token and
     * cluster_noteid are sent.
     */
    @FormUrlEncoded
    @POST("deleteclusternote")
    Call<General_Response> deleteclusternote(@Field("token") String token,
                                             @Field("cluster_noteid") String cluster_noteid);


    /**
     * The reply is MemberDetailResponse, the class getmemberdetail uses, so one parser handles
     * both the lookup reply and the deletion reply.
     */
    @FormUrlEncoded
    @POST("deletemember")
    Call<MemberDetailResponse> deletemember(@Field("token") String token,
                                            @Field("member_id") String member_id);


    /**
     * amount is a String, so a caller who formats 149.5 sends exactly that text. The reply class
     * comes from the Activity package, unlike the other replies; moneytransferpreview sends the
     * same three keys and decodes the same class.
     */
    @FormUrlEncoded
    @POST("rechargepreview")
    Call<RechargeDetailsResponse> rechargepreview(@Field("token") String token,
                                                  @Field("operator_id") String operator_id,
                                                  @Field("amount") String amount);


    /**
     * One of two methods on the rechargerequest path: this one sends seven pairs, and
     * rechargerequestlandline adds stdcode, account_no and account_type before paid_status. Both
     * decode Recharge_Prepay_Request.
     */
    @FormUrlEncoded
    @POST("rechargerequest")
    Call<Recharge_Prepay_Request> rechargerequest(@Field("token") String token,
                                                  @Field("mobileno") String mobileno,
                                                  @Field("operator") String operator,
                                                  @Field("amount") String amount,
                                                  @Field("recharge_type") String recharge_type,
                                                  @Field("sub_type") String sub_type,
                                                  @Field("paid_status") String paid_status);


    /**
     * With stdcode, account_no and account_type all null, Retrofit drops those pairs and the body
     * becomes the same as rechargerequest's. All ten parameters are Strings, so their order has to
     * be kept by hand.
     */
    @FormUrlEncoded
    @POST("rechargerequest")
    Call<Recharge_Prepay_Request> rechargerequestlandline(@Field("token") String token,
                                                          @Field("mobileno") String mobileno,
                                                          @Field("operator") String operator,
                                                          @Field("amount") String amount,
                                                          @Field("recharge_type") String recharge_type,
                                                          @Field("sub_type") String sub_type,
                                                          @Field("stdcode") String stdcode,
                                                          @Field("account_no") String account_no,
                                                          @Field("account_type") String account_type,
                                                          @Field("paid_status") String paid_status);


    /**
     * Targets one recharge by recharge_id and carries a new paid_status value. The same
     * paid_status key appears on many booking and payment calls in this interface.
     */
    @FormUrlEncoded
    @POST("changepaidstatus")
    Call<General_Response> changepaidstatus(@Field("token") String token,
                                            @Field("recharge_id") String recharge_id,
                                            @Field("paid_status") String paid_status);


    /**
     * Three methods post to operators: this one sends service_id only, the next adds
     * mobile_sub_type, and operatorsEb adds state_id instead. All three decode Operators.
     */
    @FormUrlEncoded
    @POST("operators")
    Call<Operators> operatorsMobile(@Field("token") String token,
                                    @Field("service_id") String service_id);


    /**
     * With mobile_sub_type null, Retrofit omits that pair, and this overload sends the same body
     * as the two-argument form.
     */
    @FormUrlEncoded
    @POST("operators")
    Call<Operators> operatorsMobile(@Field("token") String token,
                                    @Field("service_id") String service_id,
                                    @Field("mobile_sub_type") String mobile_sub_type);

    /**
     * Same path as operatorsMobile but with state_id third. It has a different name because an
     * overload taking three Strings already exists, and Java cannot tell two such methods apart by
     * parameter names.
     */
    @FormUrlEncoded
    @POST("operators")
    Call<Operators> operatorsEb(@Field("token") String token,
                                @Field("service_id") String service_id,
                                @Field("state_id") String state_id);

    /**
     * Posts to mobilerechargereport but decodes Mobile_Recgarge_History, while the other methods
     * on that path decode MobileReportResponse. mobile_sub_type is a boxed Integer here and a
     * String in the filter overloads; a null Integer drops the pair.
     */
    @FormUrlEncoded
    @POST("mobilerechargereport")
    Call<Mobile_Recgarge_History> mobilerechargehistory(@Field("token") String token,
                                                        @Field("mobile_sub_type") Integer mobile_sub_type);


    /**
     * Looks up recharges by mobile_no and a single date, rdate, rather than a from/to range.
     */
    @FormUrlEncoded
    @POST("getrechargelist")
    Call<RechargelistResponse> getrechargelist(@Field("token") String token,
                                               @Field("mobile_no") String mobile_no,
                                               @Field("rdate") String rdate);

    /**
     * Token-only call to mobilerechargereport. Its body is the same as the one-argument
     * getmobilerechargereportFilter overload's.
     */
    @FormUrlEncoded
    @POST("mobilerechargereport")
    Call<MobileReportResponse> getmobilerechargereport(@Field("token") String token);


    /**
     * Sends exactly the same request as getmobilerechargereport: both are token-only posts to the
     * same path that decode the same class.
     */
    @FormUrlEncoded
    @POST("mobilerechargereport")
    Call<MobileReportResponse> getmobilerechargereportFilter(@Field("token") String token);


    /**
     * Paged filter form: nine pairs, with pagenumber always present and each String filter dropped
     * when null. It includes user_id, which the seven-argument overload does not send at all.
     */
    @FormUrlEncoded
    @POST("mobilerechargereport")
    Call<MobileReportResponse> getmobilerechargereportFilter(@Field("token") String token,
                                                             @Field("pagenumber") int pagenumber,
                                                             @Field("mobile_sub_type") String mobile_sub_type,
                                                             @Field("mobile_no") String mobile_no,
                                                             @Field("recharge_status") String recharge_status,
                                                             @Field("from_date") String from_date,
                                                             @Field("to_date") String to_date,
                                                             @Field("service_name") String service_name,
                                                             @Field("user_id") String user_id);


    /**
     * Unpaged overload: seven pairs, with no pagenumber or user_id. Java picks among the three
     * getmobilerechargereportFilter methods by argument count: 1, 9 or 7.
     */
    @FormUrlEncoded
    @POST("mobilerechargereport")
    Call<MobileReportResponse> getmobilerechargereportFilter(@Field("token") String token,
                                                             @Field("mobile_sub_type") String mobile_sub_type,
                                                             @Field("mobile_no") String mobile_no,
                                                             @Field("recharge_status") String recharge_status,
                                                             @Field("from_date") String from_date,
                                                             @Field("to_date") String to_date,
                                                             @Field("service_name") String service_name);


    /**
     * Takes the unpaged filters plus user_id but posts to exportmobile. It still decodes
     * MobileReportResponse, the report's own reply type.
     */
    @FormUrlEncoded
    @POST("exportmobile")
    Call<MobileReportResponse> exportmobile(@Field("token") String token,
                                            @Field("mobile_sub_type") String mobile_sub_type,
                                            @Field("mobile_no") String mobile_no,
                                            @Field("recharge_status") String recharge_status,
                                            @Field("from_date") String from_date,
                                            @Field("to_date") String to_date,
                                            @Field("service_name") String service_name,
                                            @Field("user_id") String user_id);


    /**
     * Sends only the number, under the key mobileno. The reply class, CheckOperatorResponse, is
     * used by no other method here.
     */
    @FormUrlEncoded
    @POST("checkoperator")
    Call<CheckOperatorResponse> checkoperator(@Field("token") String token,
                                              @Field("mobileno") String mobileno);


    /**
     * Looks up by recharge_ref_id, a key distinct from the recharge_id used by the complaint calls
     * and changepaidstatus.
     */
    @FormUrlEncoded
    @POST("rechargedetails")
    Call<RechargeDetatilsResponse> rechargedetails(@Field("token") String token,
                                                   @Field("recharge_ref_id") String recharge_ref_id);


    /**
     * Full complaint form: the caller supplies mobile_no, amount and message along with
     * recharge_id. autocomplaintsraise sends only the recharge, description and reason keys.
     * reason_id is a plain string, and nothing in this interface checks it.
     */
    @FormUrlEncoded
    @POST("addcomplaints")
    Call<General_Response> getaddcomplaints(@Field("token") String token,
                                            @Field("mobile_no") String mobile_no,
                                            @Field("recharge_id") String recharge_id,
                                            @Field("amount") String amount,
                                            @Field("message") String message,
                                            @Field("reason_id") String reason_id,
                                            @Field("correct_number") String correct_number);


    /**
     * Shorter complaint form with no mobile_no, amount or message pairs. A null correct_number
     * drops that pair from the body.
     */
    @FormUrlEncoded
    @POST("autocomplaintsraise")
    Call<General_Response> autocomplaintsraise(@Field("token") String token,
                                               @Field("recharge_id") String recharge_id,
                                               @Field("description") String description,
                                               @Field("reason_id") String reason_id,
                                               @Field("correct_number") String correct_number);


    /**
     * Token-only. It is the only method here that decodes ComplaintReasonResponse.
     */
    @FormUrlEncoded
    @POST("complaintcancelreasonslist")
    Call<ComplaintReasonResponse> complaintcancelreasonslist(@Field("token") String token);


    /**
     * Reads one complaint by complaint_id into ComplaintDetailResponse.
     */
    @FormUrlEncoded
    @POST("complaintview")
    Call<ComplaintDetailResponse> complaintview(@Field("token") String token,
                                                @Field("complaint_id") String complaint_id);


    /**
     * Nine pairs: besides the from_date/to_date range it takes a single recharge_date, and both
     * kinds of date can be sent together because each is an independent field.
     */
    @FormUrlEncoded
    @POST("complaintrefundhistory")
    Call<ComplaintRefundReportResponse> complaintrefundhistory(@Field("token") String token,
                                                               @Field("pagenumber") int pagenumber,
                                                               @Field("mobile_no") String mobile_no,
                                                               @Field("recharge_refno") String recharge_refno,
                                                               @Field("transaction_id") String transaction_id,
                                                               @Field("user_id") String user_id,
                                                               @Field("recharge_date") String recharge_date,
                                                               @Field("from_date") String from_date,
                                                               @Field("to_date") String to_date);


    /**
     * Carries the same filters as complaintrefundhistory without pagenumber, but in a different
     * parameter order. Since every parameter is a String, arguments must be matched by position
     * with care: recharge_refno is last here but comes right after mobile_no in the paged call.
     */
    @FormUrlEncoded
    @POST("exportcomplaintrefundhistory")
    Call<BalanceHistoryExport> exportcomplaintrefundhistory(@Field("token") String token,
                                                            @Field("user_id") String user_id,
                                                            @Field("mobile_no") String mobile_no,
                                                            @Field("transaction_id") String transaction_id,
                                                            @Field("recharge_date") String recharge_date,
                                                            @Field("from_date") String from_date,
                                                            @Field("to_date") String to_date,
                                                            @Field("recharge_refno") String recharge_refno);


    /**
     * One of two getcomposemessage overloads on composemessage. This form-encoded one takes four
     * Strings and the multipart one takes RequestBody parts and attachments, so the argument types
     * decide which encoding goes out.
     */
    @FormUrlEncoded
    @POST("composemessage")
    Call<General_Response> getcomposemessage(@Field("token") String token,
                                             @Field("receiver_id") String receiver_id,
                                             @Field("subject") String subject,
                                             @Field("message") String message);

    /**
     * Multipart variant: attachment_count is a text part, and image is a list that Retrofit
     * appends element by element, so an empty list adds no file parts.
     */
    @Multipart
    @POST("composemessage")
    Call<General_Response> getcomposemessage(@Part("token") RequestBody token,
                                             @Part("receiver_id") RequestBody receiver_id,
                                             @Part("subject") RequestBody subject,
                                             @Part("message") RequestBody message,
                                             @Part("attachment_count") RequestBody attachment_count,
                                             @Part List<MultipartBody.Part> image);


    /**
     * Boxed Integer page, so null omits it. The filters include user_id and a ticket_no sent last.
     */
    @FormUrlEncoded
    @POST("complaintshistory")
    Call<ComplaintsResponse> getcomplaintshistory(@Field("token") String token,
                                                  @Field("pagenumber") Integer pagenumber,
                                                  @Field("mobile_no") String mobile_no,
                                                  @Field("status") String status,
                                                  @Field("from_date") String from_date,
                                                  @Field("to_date") String to_date,
                                                  @Field("user_id") String user_id,
                                                  @Field("ticket_no") String ticket_no);


    /**
     * Filters by operator_type and operator_sub_type, both sent as strings and each dropped when
     * null.
     */
    @FormUrlEncoded
    @POST("customercarenumbers")
    Call<CustomercareResponse> customercarenumbers(@Field("token") String token,
                                                   @Field("operator_type") String operator_type,
                                                   @Field("operator_sub_type") String operator_sub_type);


    /**
     * quantity is a boxed Integer, so null drops it, while cart_total is a String. Any result has
     * to be read from the generic General_Response.
     */
    @FormUrlEncoded
    @POST("balence_check")
    Call<General_Response> balence_check(@Field("token") String token,
                                         @Field("cart_total") String cart_total,
                                         @Field("product") String product,
                                         @Field("quantity") Integer quantity);


    /**
     * flag is an Integer sent as decimal text, for example 1 becomes "1". The same flag key
     * appears on remove_product and cart_wishlist_products as Integer, and on cartwishlist_count
     * as a String.
     */
    @FormUrlEncoded
    @POST("addcart_wishlist")
    Call<General_Response> addcart_wishlist(@Field("token") String token,
                                            @Field("flag") Integer flag,
                                            @Field("product") String product);


    /**
     * Boxed Integer page plus eight string filters. min_price and max_price are strings, so the
     * caller formats the bounds, and a null bound is omitted.
     */
    @FormUrlEncoded
    @POST("products_list")
    Call<ProductListResponse> products_list(@Field("token") String token,
                                            @Field("pagenumber") Integer pagenumber,
                                            @Field("sort_by") String sort_by,
                                            @Field("selling_flag") String selling_flag,
                                            @Field("categories") String categories,
                                            @Field("subcategories") String subcategories,
                                            @Field("min_price") String min_price,
                                            @Field("max_price") String max_price,
                                            @Field("search_product") String search_product);


    /**
     * Paged categories with a boxed Integer page, so a null page sends only token.
     */
    @FormUrlEncoded
    @POST("productcategories_list")
    Call<ProductCategoryResponse> productcategories_list(@Field("token") String token,
                                                         @Field("pagenumber") Integer pagenumber);


    /**
     * flag is a String here, unlike the Integer flag in the other cart calls; both reach the
     * server as the same text, for example "1".
     */
    @FormUrlEncoded
    @POST("cartwishlist_count")
    Call<General_Response> cartwishlist_count(@Field("token") String token,
                                              @Field("flag") String flag);


    /**
     * Both flag and type are Integer and each is omitted when null. The reply is
     * ProductCheckoutResponse.
     */
    @FormUrlEncoded
    @POST("cart_wishlist_products")
    Call<ProductCheckoutResponse> cart_wishlist_products(@Field("token") String token,
                                                         @Field("flag") Integer flag,
                                                         @Field("type") Integer type);


    /**
     * Removes one product under the same flag key as addcart_wishlist; the reply is
     * General_Response.
     */
    @FormUrlEncoded
    @POST("remove_product")
    Call<General_Response> remove_product(@Field("token") String token,
                                          @Field("flag") Integer flag,
                                          @Field("product") String product);


    /**
     * Sixteen string pairs: the customer_* and billing fields, and a parallel set of shipping_*
     * fields. Nothing here copies one set into the other, so the caller passes both even when they
     * match. cart_type is a String.
     */
    @FormUrlEncoded
    @POST("checkout")
    Call<General_Response> checkout(@Field("token") String token,
                                    @Field("cart_type") String cart_type,
                                    @Field("customer_mobile") String customer_mobile,
                                    @Field("customer_email") String customer_email,
                                    @Field("customer_name") String customer_name,
                                    @Field("customer_location") String customer_location,
                                    @Field("customer_state") String customer_state,
                                    @Field("customer_city") String customer_city,
                                    @Field("billing_address") String billing_address,
                                    @Field("shipping_name") String shipping_name,
                                    @Field("shipping_mobile") String shipping_mobile,
                                    @Field("shipping_email") String shipping_email,
                                    @Field("shipping_location") String shipping_location,
                                    @Field("shipping_state") String shipping_state,
                                    @Field("shipping_city") String shipping_city,
                                    @Field("shipping_address") String shipping_address);


    /**
     * Reads one order by order_id into ProductOrderdetailsResponse.
     */
    @FormUrlEncoded
    @POST("order_view")
    Call<ProductOrderdetailsResponse> order_view(@Field("token") String token,
                                                 @Field("order_id") String order_id);


    /**
     * Eight pairs with an Integer page and an Integer flag. exportproductorder posts the same
     * eight pairs, in the same order, to its own path.
     */
    @FormUrlEncoded
    @POST("orders_list")
    Call<ProductOrderResponse> orders_list(@Field("token") String token,
                                           @Field("pagenumber") Integer pagenumber,
                                           @Field("flag") Integer flag,
                                           @Field("mobile_no") String mobile_no,
                                           @Field("order_status") String order_status,
                                           @Field("user_id") String user_id,
                                           @Field("from_date") String from_date,
                                           @Field("to_date") String to_date);


    /**
     * Same parameters and order as orders_list, including pagenumber, but decoded into
     * MoneyTransferReportResponse, the class shared by several other export calls.
     */
    @FormUrlEncoded
    @POST("exportproductorder")
    Call<MoneyTransferReportResponse> exportproductorder(@Field("token") String token,
                                                         @Field("pagenumber") Integer pagenumber,
                                                         @Field("flag") Integer flag,
                                                         @Field("mobile_no") String mobile_no,
                                                         @Field("order_status") String order_status,
                                                         @Field("user_id") String user_id,
                                                         @Field("from_date") String from_date,
                                                         @Field("to_date") String to_date);


    /**
     * Token-only. It decodes Circle_Prepaid, while datacardcircle decodes Circle_Datacard.
     */
    @FormUrlEncoded
    @POST("prepaycircle")
    Call<Circle_Prepaid> prepaycircle(@Field("token") String token);


    /**
     * Sends operator and mobile. specialoffer_availablity sends only operator.
     */
    @FormUrlEncoded
    @POST("prepay_specialoffers")
    Call<PrepaidSpecialOfferResponse> prepay_specialoffers(@Field("token") String token,
                                                           @Field("operator") String operator,
                                                           @Field("mobile") String mobile);


    /**
     * flag is a String here, unlike the Integer flag on the cart calls. A null reason is left out
     * of the body.
     */
    @FormUrlEncoded
    @POST("cancel_order")
    Call<General_Response> cancel_order(@Field("token") String token,
                                        @Field("order_id") String order_id,
                                        @Field("reason") String reason,
                                        @Field("flag") String flag);


    /**
     * Reads tracking for one order by order_id into TrackOrderResponse.
     */
    @FormUrlEncoded
    @POST("trackorder")
    Call<TrackOrderResponse> trackorder(@Field("token") String token,
                                        @Field("order_id") String order_id);


    /**
     * Token-only. It decodes NotesResponse.
     */
    @FormUrlEncoded
    @POST("notes")
    Call<NotesResponse> notes(@Field("token") String token);


    /**
     * Token-only and decodes NewsResponse. The news method posts to a different path and decodes
     * General_Response.
     */
    @FormUrlEncoded
    @POST("latestnews")
    Call<NewsResponse> latestnews(@Field("token") String token);


    /**
     * Token-only. Its reply type is SumInsuredResponse rather than a list class named after the
     * path.
     */
    @FormUrlEncoded
    @POST("insurancepackagelist")
    Call<SumInsuredResponse> insurancepackagelist(@Field("token") String token);


    /**
     * Token-only. Any link comes back inside the generic General_Response.
     */
    @FormUrlEncoded
    @POST("insurancelink")
    Call<General_Response> insurancelink(@Field("token") String token);


    /**
     * Token-only overload of insurancereport.
     */
    @FormUrlEncoded
    @POST("insurancereport")
    Call<InsuranceListResponse> getinsurancereport(@Field("token") String token);


    /**
     * Paged overload: an int page that is always sent, plus six string filters, each dropped when
     * null.
     */
    @FormUrlEncoded
    @POST("insurancereport")
    Call<InsuranceListResponse> getinsurancereport(@Field("token") String token,
                                                   @Field("pagenumber") int pagenumber,
                                                   @Field("insurance_status") String insurance_status,
                                                   @Field("mobile_number") String mobile_number,
                                                   @Field("from_date") String from_date,
                                                   @Field("to_date") String to_date,
                                                   @Field("service_name") String service_name,
                                                   @Field("user_id") String user_id);


    /**
     * Same filters as the paged report minus pagenumber, and it decodes the same
     * InsuranceListResponse.
     */
    @FormUrlEncoded
    @POST("exportinsurance")
    Call<InsuranceListResponse> exportinsurance(@Field("token") String token,
                                                @Field("insurance_status") String insurance_status,
                                                @Field("mobile_number") String mobile_number,
                                                @Field("from_date") String from_date,
                                                @Field("to_date") String to_date,
                                                @Field("service_name") String service_name,
                                                @Field("user_id") String user_id);


    /**
     * Keyed by transaction_id, reference_no and recharge_flag, as healthinsurancereport is, and
     * sends pagenumber even though it is an export. It decodes MoneyTransferReportResponse.
     */
    @FormUrlEncoded
    @POST("exportinsurancebookingreport")
    Call<MoneyTransferReportResponse> exportinsurancebookingreport(@Field("token") String token,
                                                                   @Field("pagenumber") int pagenumber,
                                                                   @Field("transaction_id") String transaction_id,
                                                                   @Field("reference_no") String reference_no,
                                                                   @Field("recharge_status") String recharge_status,
                                                                   @Field("from_date") String from_date,
                                                                   @Field("to_date") String to_date,
                                                                   @Field("recharge_flag") String recharge_flag);


    /**
     * Same five pairs as gasbillpayment, and ebbillpayment's pairs minus customermobileno. All
     * three decode Recharge_Prepay_Request, the same class as rechargerequest.
     */
    @FormUrlEncoded
    @POST("insurancebillpayment")
    Call<Recharge_Prepay_Request> insurancebillpayment(@Field("token") String token,
                                                       @Field("mobileno") String mobileno,
                                                       @Field("operator") String operator,
                                                       @Field("amount") String amount,
                                                       @Field("paid_status") String paid_status);


    /**
     * Token-only overload of gasreport.
     */
    @FormUrlEncoded
    @POST("gasreport")
    Call<GasReportResponse> gasreport(@Field("token") String token);

    /**
     * Paged overload with the int page always sent; the five string filters are dropped when null.
     */
    @FormUrlEncoded
    @POST("gasreport")
    Call<GasReportResponse> gasreport(@Field("token") String token,
                                      @Field("pagenumber") int pagenumber,
                                      @Field("payment_status") String payment_status,
                                      @Field("mobile_number") String mobile_number,
                                      @Field("from_date") String from_date,
                                      @Field("to_date") String to_date,
                                      @Field("service_name") String service_name);

    /**
     * Same filters as the paged gasreport minus pagenumber. It decodes GasReportResponse.
     */
    @FormUrlEncoded
    @POST("exportgas")
    Call<GasReportResponse> exportgas(@Field("token") String token,
                                      @Field("payment_status") String payment_status,
                                      @Field("mobile_number") String mobile_number,
                                      @Field("from_date") String from_date,
                                      @Field("to_date") String to_date,
                                      @Field("service_name") String service_name);

    /**
     * Five string pairs; amount is text, so its format is up to the caller.
     */
    @FormUrlEncoded
    @POST("gasbillpayment")
    Call<Recharge_Prepay_Request> gasbillpayment(@Field("token") String token,
                                                 @Field("mobileno") String mobileno,
                                                 @Field("operator") String operator,
                                                 @Field("amount") String amount,
                                                 @Field("paid_status") String paid_status);


    /**
     * Eleven pairs that filter by member_id rather than user_id. It decodes GasReportResponseNew,
     * while exportgasbookingreport, with identical parameters, decodes GasReportResponse.
     */
    @FormUrlEncoded
    @POST("gasbookingreport")
    Call<GasReportResponseNew> gasbookingreport(@Field("token") String token,
                                                @Field("pagenumber") int pagenumber,
                                                @Field("member_id") String member_id,
                                                @Field("recharge_status") String recharge_status,
                                                @Field("category") String category,
                                                @Field("consumer_mobile") String consumer_mobile,
                                                @Field("from_date") String from_date,
                                                @Field("to_date") String to_date,
                                                @Field("consumer_name") String consumer_name,
                                                @Field("operator") String operator,
                                                @Field("paid_status") String paid_status);


    /**
     * Same eleven parameters and order as gasbookingreport, pagenumber included, but posted to the
     * export path and decoded into GasReportResponse.
     */
    @FormUrlEncoded
    @POST("exportgasbookingreport")
    Call<GasReportResponse> exportgasbookingreport(@Field("token") String token,
                                                @Field("pagenumber") int pagenumber,
                                                @Field("member_id") String member_id,
                                                @Field("recharge_status") String recharge_status,
                                                @Field("category") String category,
                                                @Field("consumer_mobile") String consumer_mobile,
                                                @Field("from_date") String from_date,
                                                @Field("to_date") String to_date,
                                                @Field("consumer_name") String consumer_name,
                                                @Field("operator") String operator,
                                                @Field("paid_status") String paid_status);

    /**
     * Reads one booking by booking_id into GasReportNewRespose, a third class distinct from both
     * booking-report replies.
     */
    @FormUrlEncoded
    @POST("gasbookingview")
    Call<GasReportNewRespose> gasbookingview(@Field("token") String token,
                                             @Field("booking_id") String booking_id);


    /**
     * list_type selects the list, and state_id and city_id narrow it; null values are omitted.
     * getcommonlistcylinder posts to the same path and adds operator_id.
     */
    @FormUrlEncoded
    @POST("getcommonlist")
    Call<GasStateResponse> getcommonlist(@Field("token") String token,
                                         @Field("list_type") String list_type,
                                         @Field("state_id") String state_id,
                                         @Field("city_id") String city_id);


    /**
     * Same path and reply as getcommonlist, with operator_id added last. With operator_id null,
     * the two bodies are the same.
     */
    @FormUrlEncoded
    @POST("getcommonlist")
    Call<GasStateResponse> getcommonlistcylinder(@Field("token") String token,
                                                 @Field("list_type") String list_type,
                                                 @Field("state_id") String state_id,
                                                 @Field("city_id") String city_id,
                                                 @Field("operator_id") String operator_id);


    /**
     * product_list is an org.json JSONArray sent as a form field. Unless a string converter is
     * registered for that type, Retrofit uses toString(), which renders the whole array as one
     * JSON text value. gasBookingRequest instead receives its product list as a ready RequestBody.
     */
    @FormUrlEncoded
    @POST("gaspreview")
    Call<GasPreviewResponse> getGasPreview(@Field("token") String token,
                                           @Field("category") String category,
                                           @Field("city_id") String city_id,
                                           @Field("operator_id") String operator_id,
                                           @Field("cylinder_id") String cylinder_id,
                                           @Field("amount") String amount,
                                           @Field("product_list") JSONArray product_list);


    /**
     * Multipart with capitalised part names such as State, City and ConsumerName, sent exactly as
     * written; token and paid_status are the only lower-case names. ProductList arrives as a ready
     * RequestBody, so the caller serialises it. The image file part is skipped when null.
     */
    @Multipart
    @POST("gasbookingrequest")
    Call<GasBookingResponse> gasBookingRequest(
            @Part("token") RequestBody token,
            @Part("State") RequestBody state,
            @Part("City") RequestBody city,
            @Part("Category") RequestBody category,
            @Part("ConsumerName") RequestBody consumer_name,
            @Part("ConsumerMobile") RequestBody consumer_mobile,
            @Part("ConsumerAddress") RequestBody consumer_address,
            @Part("Amount") RequestBody amount,
            @Part("Operator") RequestBody operator,
            @Part("GasCylinder") RequestBody gas_cylinder,
            @Part("ConsumerAadharNumber") RequestBody consumer_aadhar_number,
            @Part MultipartBody.Part image,
            @Part("ConsumerNumber") RequestBody consumer_number,
            @Part("ProductList") RequestBody product_list,
            @Part("paid_status") RequestBody paid_status);


    /**
     * Paged list with an always-sent int page and a name filter that is omitted when null.
     */
    @FormUrlEncoded
    @POST("suggestionlist")
    Call<SuggestionResponse> suggestionlist(@Field("token") String token,
                                            @Field("pagenumber") int pagenumber,
                                            @Field("name") String name);

    /**
     * suggestion_id is an int here and is sent as decimal text, while updateproductsuggestion
     * sends it as a RequestBody part. The reply is SuggestionResponse, the list's class.
     */
    @FormUrlEncoded
    @POST("deleteproductsuggestion")
    Call<SuggestionResponse> deleteproductsuggestion(@Field("token") String token,
                                                     @Field("suggestion_id") int suggestion_id);


    /**
     * Multipart: three text parts and one optional file part, which Retrofit skips when null.
     */
    @Multipart
    @POST("suggestproduct")
    Call<General_Response> suggestproduct(
            @Part("token") RequestBody token,
            @Part("name") RequestBody name,
            @Part("description") RequestBody description,
            @Part("link") RequestBody link,
            @Part MultipartBody.Part image);


    /**
     * Same parts as suggestproduct with suggestion_id added second. A null image skips the file
     * part, so a suggestion's text can be updated on its own.
     */
    @Multipart
    @POST("updateproductsuggestion")
    Call<General_Response> updateproductsuggestion(
            @Part("token") RequestBody token,
            @Part("suggestion_id") RequestBody suggestion_id,
            @Part("name") RequestBody name,
            @Part("description") RequestBody description,
            @Part("link") RequestBody link,
            @Part MultipartBody.Part image);


    /**
     * Same two pairs and the same reply class as fastagpreview.
     */
    @FormUrlEncoded
    @POST("echallanpreview")
    Call<EchallanPreviewResponse> echallanpreview(@Field("token") String token,
                                                  @Field("amount") String amount);


    /**
     * Six pairs; challan_type is the slot where fastagrequest sends bank_id. Otherwise the two
     * calls lay out their pairs the same way.
     */
    @FormUrlEncoded
    @POST("echallanrequest")
    Call<General_Response> echallanrequest(@Field("token") String token,
                                           @Field("challan_type") String challan_type,
                                           @Field("amount") String amount,
                                           @Field("mobile_number") String mobile_number,
                                           @Field("challan_number") String challan_number,
                                           @Field("paid_status") String paid_status);


    /**
     * Paged with an always-sent int page, filtering by challan_number and status.
     */
    @FormUrlEncoded
    @POST("echallanreport")
    Call<EchallanReportResponse> echallanreport(@Field("token") String token,
                                                @Field("pagenumber") int pagenumber,
                                                @Field("challan_number") String challan_number,
                                                @Field("recharge_status") String recharge_status,
                                                @Field("mobile_number") String mobile_number,
                                                @Field("from_date") String from_date,
                                                @Field("to_date") String to_date,
                                                @Field("user_id") String user_id);


    /**
     * Same eight parameters as echallanreport, page included, but decoded into EbListResponse.
     */
    @FormUrlEncoded
    @POST("exportechallanreport")
    Call<EbListResponse> exportechallanreport(@Field("token") String token,
                                              @Field("pagenumber") int pagenumber,
                                              @Field("challan_number") String challan_number,
                                              @Field("recharge_status") String recharge_status,
                                              @Field("mobile_number") String mobile_number,
                                              @Field("from_date") String from_date,
                                              @Field("to_date") String to_date,
                                              @Field("user_id") String user_id);


    //fastag
    @FormUrlEncoded
    @POST("fastagpreview")
    Call<EchallanPreviewResponse> fastagpreview(@Field("token") String token,
                                                @Field("amount") String amount);


    /**
     * Mirrors echallanrequest's layout, with bank_id in place of challan_type and vehicle_number
     * in place of challan_number.
     */
    @FormUrlEncoded
    @POST("fastagrequest")
    Call<General_Response> fastagrequest(@Field("token") String token,
                                         @Field("bank_id") String bank_id,
                                         @Field("amount") String amount,
                                         @Field("mobile_number") String mobile_number,
                                         @Field("vehicle_number") String vehicle_number,
                                         @Field("paid_status") String paid_status);


    /**
     * Nine pairs with an always-sent int page. The string filters include vehicle_number and
     * bank_id.
     */
    @FormUrlEncoded
    @POST("fastagreport")
    Call<FastagReportResponse> fastagreport(@Field("token") String token,
                                            @Field("pagenumber") int pagenumber,
                                            @Field("vehicle_number") String vehicle_number,
                                            @Field("bank_id") String bank_id,
                                            @Field("recharge_status") String recharge_status,
                                            @Field("mobile_number") String mobile_number,
                                            @Field("from_date") String from_date,
                                            @Field("to_date") String to_date,
                                            @Field("user_id") String user_id);


    /**
     * Same nine parameters and order as fastagreport, but decoded into EbListResponse.
     */
    @FormUrlEncoded
    @POST("exportfastagreport")
    Call<EbListResponse> exportfastagreport(@Field("token") String token,
                                            @Field("pagenumber") int pagenumber,
                                            @Field("vehicle_number") String vehicle_number,
                                            @Field("bank_id") String bank_id,
                                            @Field("recharge_status") String recharge_status,
                                            @Field("mobile_number") String mobile_number,
                                            @Field("from_date") String from_date,
                                            @Field("to_date") String to_date,
                                            @Field("user_id") String user_id);


    /**
     * Token-only. It decodes FastagBankResponse.
     */
    @FormUrlEncoded
    @POST("fastagbanklist")
    Call<FastagBankResponse> fastagbanklist(@Field("token") String token);


    /**
     * oldpin, newpin and confirmpin are all sent. Nothing in this call compares newpin with
     * confirmpin before the request goes out.
     */
    @FormUrlEncoded
    @POST("changepin")
    Call<General_Response> changepin(@Field("token") String token,
                                     @Field("oldpin") String oldpin,
                                     @Field("newpin") String newpin,
                                     @Field("confirmpin") String confirmpin);


    /**
     * Sends the pin as a string, which keeps any leading zeros. The reply is MemberListResponse.
     */
    @FormUrlEncoded
    @POST("checkpin")
    Call<MemberListResponse> checkpin(@Field("token") String token,
                                      @Field("pin") String pin);


    /**
     * Four pairs, ending with paid_status. The reply is the generic General_Response.
     */
    @FormUrlEncoded
    @POST("dthrefresh")
    Call<General_Response> dthrefresh(@Field("token") String token,
                                      @Field("mobileno") String mobileno,
                                      @Field("operator") String operator,
                                      @Field("paid_status") String paid_status);


    /**
     * Paged with an always-sent int page, filtering by dth_no and status.
     */
    @FormUrlEncoded
    @POST("dthrefreshreport")
    Call<DthRefreshReportResponse> dthrefreshreport(@Field("token") String token,
                                                    @Field("pagenumber") int pagenumber,
                                                    @Field("user_id") String user_id,
                                                    @Field("dth_no") String dth_no,
                                                    @Field("recharge_status") String recharge_status,
                                                    @Field("from_date") String from_date,
                                                    @Field("to_date") String to_date,
                                                    @Field("service_name") String service_name);


    /**
     * The dthrefreshreport filters minus pagenumber, in the same order. It decodes
     * BalanceHistoryExport.
     */
    @FormUrlEncoded
    @POST("exportdthrefreshreport")
    Call<BalanceHistoryExport> exportdthrefreshreport(@Field("token") String token,
                                                    @Field("user_id") String user_id,
                                                    @Field("dth_no") String dth_no,
                                                    @Field("recharge_status") String recharge_status,
                                                    @Field("from_date") String from_date,
                                                    @Field("to_date") String to_date,
                                                    @Field("service_name") String service_name);

    /**
     * Cities for one state_id; a null state_id sends only token.
     */
    @FormUrlEncoded
    @POST("dthcitylist")
    Call<DthCityResponse> dthcitylist(@Field("token") String token,
                                      @Field("state_id") String state_id);

    /**
     * Token-only. It decodes DthStateResponse.
     */
    @FormUrlEncoded
    @POST("dthstatelist")
    Call<DthStateResponse> dthstatelist(@Field("token") String token);


    /**
     * list_type and region narrow the list for one operator; each is dropped when null.
     */
    @FormUrlEncoded
    @POST("dthsettopboxandpackagelist")
    Call<DthPackagelistResponse> dthsettopboxandpackagelist(@Field("token") String token,
                                                            @Field("operator") String operator,
                                                            @Field("list_type") String list_type,
                                                            @Field("region") String region);


    /**
     * Looks up by operator plus customer_id into DthCustomerDetails.
     */
    @FormUrlEncoded
    @POST("dthcustomer_details")
    Call<DthCustomerDetails> dthcustomer_details(@Field("token") String token,
                                                 @Field("operator") String operator,
                                                 @Field("customer_id") String customer_id);


    /**
     * Thirteen string pairs. package_price is text, so the caller controls its format.
     */
    @FormUrlEncoded
    @POST("dthnewconnection")
    Call<General_Response> dthnewconnection(@Field("token") String token,
                                            @Field("operator") String operator,
                                            @Field("settop_box") String settop_box,
                                            @Field("package_name") String package_name,
                                            @Field("package_price") String package_price,
                                            @Field("mobile_no") String mobile_no,
                                            @Field("name") String name,
                                            @Field("land_mark") String land_mark,
                                            @Field("pincode") String pincode,
                                            @Field("city") String city,
                                            @Field("state") String state,
                                            @Field("address") String address,
                                            @Field("paid_status") String paid_status);


    /**
     * Paged connection report filtered by customer_no, with an always-sent int page.
     */
    @FormUrlEncoded
    @POST("dthconnectionreport")
    Call<DthNewConnectionResponse> dthconnectionreport(@Field("token") String token,
                                                       @Field("pagenumber") int pagenumber,
                                                       @Field("user_id") String user_id,
                                                       @Field("customer_no") String customer_no,
                                                       @Field("recharge_status") String recharge_status,
                                                       @Field("from_date") String from_date,
                                                       @Field("to_date") String to_date,
                                                       @Field("service_name") String service_name);

    /**
     * Same filters as dthconnectionreport minus pagenumber, decoded into DTH_REPORTS rather than
     * DthNewConnectionResponse.
     */
    @FormUrlEncoded
    @POST("exportdthconnectionreport")
    Call<DTH_REPORTS> exportdthconnectionreport(@Field("token") String token,
                                                @Field("user_id") String user_id,
                                                @Field("customer_no") String customer_no,
                                                @Field("recharge_status") String recharge_status,
                                                @Field("from_date") String from_date,
                                                @Field("to_date") String to_date,
                                                @Field("service_name") String service_name);


    /**
     * Sends consumerno with operator and decodes EBBillResponse.
     */
    @FormUrlEncoded
    @POST("getebprovider")
    Call<EBBillResponse> getebprovider(@Field("token") String token,
                                       @Field("consumerno") String consumerno,
                                       @Field("operator") String operator);


    /**
     * Like insurancebillpayment, with customermobileno inserted before paid_status.
     */
    @FormUrlEncoded
    @POST("ebbillpayment")
    Call<Recharge_Prepay_Request> ebbillpayment(@Field("token") String token,
                                                @Field("mobileno") String mobileno,
                                                @Field("operator") String operator,
                                                @Field("amount") String amount,
                                                @Field("customermobileno") String customermobileno,
                                                @Field("paid_status") String paid_status);


    /**
     * Token-only overload of ebreport.
     */
    @FormUrlEncoded
    @POST("ebreport")
    Call<EbListResponse> getebreport(@Field("token") String token);


    /**
     * Paged overload: an int page that is always sent, with transfer_status among the filters.
     */
    @FormUrlEncoded
    @POST("ebreport")
    Call<EbListResponse> getebreport(@Field("token") String token,
                                     @Field("pagenumber") int pagenumber,
                                     @Field("transfer_status") String transfer_status,
                                     @Field("mobile_number") String mobile_number,
                                     @Field("from_date") String from_date,
                                     @Field("to_date") String to_date,
                                     @Field("service_name") String service_name,
                                     @Field("user_id") String user_id);


    /**
     * Posts to exportelectricity with the ebreport filters minus pagenumber.
     */
    @FormUrlEncoded
    @POST("exportelectricity")
    Call<EbListResponse> exportelectricity(@Field("token") String token,
                                     @Field("transfer_status") String transfer_status,
                                     @Field("mobile_number") String mobile_number,
                                     @Field("from_date") String from_date,
                                     @Field("to_date") String to_date,
                                     @Field("service_name") String service_name,
                                     @Field("user_id") String user_id);


    /**
     * Token-only overload of dthrechargereport.
     */
    @FormUrlEncoded
    @POST("dthrechargereport")
    Call<DTH_REPORTS> getdthrechargereport(@Field("token") String token);

    /**
     * recharge_status comes before dth_no, the same order as in the paged report. Every parameter
     * is a String, so swapped arguments would still compile.
     */
    @FormUrlEncoded
    @POST("exportdth")  // export
    Call<DTH_REPORTS> exportdth(@Field("token") String token,
                                @Field("recharge_status") String recharge_status,
                                @Field("dth_no") String dth_no,
                                @Field("from_date") String from_date,
                                @Field("to_date") String to_date,
                                @Field("service_name") String service_name,
                                @Field("user_id") String user_id);


    /**
     * Paged overload with an always-sent int page. Its filter order matches exportdth after the
     * page.
     */
    @FormUrlEncoded
    @POST("dthrechargereport")
    Call<DTH_REPORTS> getdthrechargereport(@Field("token") String token,
                                           @Field("pagenumber") int pagenumber,
                                           @Field("recharge_status") String recharge_status,
                                           @Field("dth_no") String dth_no,
                                           @Field("from_date") String from_date,
                                           @Field("to_date") String to_date,
                                           @Field("service_name") String service_name,
                                           @Field("user_id") String user_id);


    /**
     * Token-only. It decodes KansasOfferResponse.
     */
    @FormUrlEncoded
    @POST("getkansasoffers")
    Call<KansasOfferResponse> getkansasoffers(@Field("token") String token);


    /**
     * Token-only. It decodes DTH_PACKS.
     */
    @FormUrlEncoded
    @POST("dthpackage")
    Call<DTH_PACKS> dthpackage(@Field("token") String token);


    /**
     * Boxed Integer page, so a null page sends token alone.
     */
    @FormUrlEncoded
    @POST("dthrechargehistory")
    Call<DTH_RECHARGE_HISTORY> dthrechargehistory(@Field("token") String token,
                                                  @Field("pagenumber") Integer pagenumber);


    /**
     * The channel key is chanel_name as written; packs and validity are the other filters.
     */
    @FormUrlEncoded
    @POST("getd2hoffer")
    Call<DTH_OFFER> getd2hoffer(@Field("token") String token,
                                @Field("operator") String operator,
                                @Field("packs") String packs,
                                @Field("validity") String validity,
                                @Field("chanel_name") String chanel_name);


    /**
     * Posts to the balance path. Any balance comes back inside the generic General_Response.
     */
    @FormUrlEncoded
    @POST("balance")
    Call<General_Response> getbalance(@Field("token") String token);


    /**
     * The only pair is otp_code; no token is sent.
     */
    @FormUrlEncoded
    @POST("mobileotpcheck")
    Call<General_Response> mobileotpcheck(@Field("otp_code") String otp_code);


    /**
     * Same keys as datacardoffer: operator, packs and offertype. The reply class is
     * Get_Mobile_Offer.
     */
    @FormUrlEncoded
    @POST("getmobileoffer")
    Call<Get_Mobile_Offer> getmobileoffer(@Field("token") String token,
                                          @Field("operator") String operator,
                                          @Field("packs") String packs,
                                          @Field("offertype") String offertype);


    /**
     * Token-only. It decodes Circle_Datacard.
     */
    @FormUrlEncoded
    @POST("datacardcircle")
    Call<Circle_Datacard> datacardcircle(@Field("token") String token);


    /**
     * Same keys as getmobileoffer but a different path, with the reply decoded into
     * DATACARD_OFFER.
     */
    @FormUrlEncoded
    @POST("datacardoffer")
    Call<DATACARD_OFFER> datacardoffer(@Field("token") String token,
                                       @Field("operator") String operator,
                                       @Field("packs") String packs,
                                       @Field("offertype") String offertype);


    /**
     * Token-only. It decodes ShopTypeResponse.
     */
    @FormUrlEncoded
    @POST("getshoptypes")
    Call<ShopTypeResponse> getshoptypes(@Field("token") String token);


    /**
     * All three password values are sent. Nothing here compares newpassword with confirmpassword
     * before the request.
     */
    @FormUrlEncoded
    @POST("changepassword")
    Call<General_Response> getchangepassword(@Field("token") String token,
                                             @Field("oldpassword") String oldpassword,
                                             @Field("newpassword") String newpassword,
                                             @Field("confirmpassword") String confirmpassword);


    /**
     * Token-only. It decodes ProfileResponse, the same class updatemyprofile returns.
     */
    @FormUrlEncoded
    @POST("getmyprofile")
    Call<ProfileResponse> getmyprofile(@Field("token") String token);


    /**
     * Twenty-one string pairs, including fingerprint_status and pattern_status as text. Null
     * values are omitted, so a caller can send only some fields, though with all-String parameters
     * position is easy to get wrong.
     */
    @FormUrlEncoded
    @POST("updatemyprofile")
    Call<ProfileResponse> updatemyprofile(@Field("token") String token,
                                          @Field("profile_id") String profile_id,
                                          @Field("name") String name,
                                          @Field("address") String address,
                                          @Field("city") String city,
                                          @Field("pincode") String pincode,
                                          @Field("state") String state,
                                          @Field("gender") String gender,
                                          @Field("shop_name") String shop_name,
                                          @Field("alt_mobile") String alt_mobile,
                                          @Field("shop_address") String shop_address,
                                          @Field("shop_city") String shop_city,
                                          @Field("shop_state") String shop_state,
                                          @Field("shop_pincode") String shop_pincode,
                                          @Field("pan_no") String pan_no,
                                          @Field("aadhaar_no") String aadhaar_no,
                                          @Field("gst_no") String gst_no,
                                          @Field("email") String email,
                                          @Field("fingerprint_status") String fingerprint_status,
                                          @Field("pattern_status") String pattern_status,
                                          @Field("whatsapp_number") String whatsapp_number);

    /**
     * Multipart with just the token part and one file part; a null file part is skipped.
     */
    @Multipart
    @POST("updateprofileimage")
    Call<General_Response> updateprofileimage(
            @Part("token") RequestBody token,
            @Part MultipartBody.Part image);


    /**
     * Token-only. It decodes BusBookingOriginResponse, the same class as getorigin and
     * getdestination.
     */
    @FormUrlEncoded
    @POST("gethotelcity")
    Call<BusBookingOriginResponse> gethotelcity(@Field("token") String token);


    /**
     * Looks up one hotel by hotelid and providerid.
     */
    @FormUrlEncoded
    @POST("hoteldetails")
    Call<HotelDetailsResponse> hoteldetails(@Field("token") String token,
                                            @Field("hotelid") String hotelid,
                                            @Field("providerid") String providerid);


    /**
     * roominfo is one string, so the caller serialises the room layout into it.
     */
    @FormUrlEncoded
    @POST("hotelsearch")
    Call<HotelListResponseObject> hotelsearch(@Field("token") String token,
                                              @Field("city") String city,
                                              @Field("checkin") String checkin,
                                              @Field("checkout") String checkout,
                                              @Field("roominfo") String roominfo);


    /**
     * Nine pairs that match the first nine of hotelbooking in the same order.
     */
    @FormUrlEncoded
    @POST("hotelcancellationpolicy")
    Call<HotelBookingTnc> hotelcancellationpolicy(@Field("token") String token,
                                                  @Field("hotelid") String hotelid,
                                                  @Field("providerid") String providerid,
                                                  @Field("checkin") String checkin,
                                                  @Field("checkout") String checkout,
                                                  @Field("rateplanid") String rateplanid,
                                                  @Field("roomtypeid") String roomtypeid,
                                                  @Field("roominfo") String roominfo,
                                                  @Field("searchid") String searchid);


    /**
     * Nineteen pairs: the nine policy keys first, then bookingamount and the guest details.
     */
    @FormUrlEncoded
    @POST("hotelbooking")
    Call<General_Response> hotelbooking(@Field("token") String token,
                                        @Field("hotelid") String hotelid,
                                        @Field("providerid") String providerid,
                                        @Field("checkin") String checkin,
                                        @Field("checkout") String checkout,
                                        @Field("rateplanid") String rateplanid,
                                        @Field("roomtypeid") String roomtypeid,
                                        @Field("roominfo") String roominfo,
                                        @Field("searchid") String searchid,
                                        @Field("bookingamount") String bookingamount,
                                        @Field("firstname") String firstname,
                                        @Field("lastname") String lastname,
                                        @Field("address") String address,
                                        @Field("city") String city,
                                        @Field("country") String country,
                                        @Field("contactno") String contactno,
                                        @Field("emailid") String emailid,
                                        @Field("state") String state,
                                        @Field("postalcode") String postalcode);


    /**
     * Decoded into BusBookingReportResponse, the same class used by busticketreport and
     * airticketreport.
     */
    @FormUrlEncoded
    @POST("hotelbookingreport")
    Call<BusBookingReportResponse> hotelbookingreport(@Field("token") String token,
                                                      @Field("pagenumber") int pagenumber,
                                                      @Field("user_id") String user_id,
                                                      @Field("mobile_no") String mobile_no,
                                                      @Field("recharge_status") String recharge_status,
                                                      @Field("from_date") String from_date,
                                                      @Field("to_date") String to_date,
                                                      @Field("service_name") String service_name);


    /**
     * Six pairs, with no page or service_name. It decodes MoneyTransferReportResponse.
     */
    @FormUrlEncoded
    @POST("exporthotel")
    Call<MoneyTransferReportResponse> exporthotel(@Field("token") String token,
                                                  @Field("user_id") String user_id,
                                                  @Field("mobile_no") String mobile_no,
                                                  @Field("recharge_status") String recharge_status,
                                                  @Field("from_date") String from_date,
                                                  @Field("to_date") String to_date);


    /**
     * Only token and bookingid are sent.
     */
    @FormUrlEncoded
    @POST("hotelbookingcancel")
    Call<General_Response> hotelbookingcancel(@Field("token") String token,
                                              @Field("bookingid") String bookingid);


    //bus
    @FormUrlEncoded
    @POST("getorigin")
    Call<BusBookingOriginResponse> getorigin(@Field("token") String token);


    /**
     * Destinations for one origin; the reply class is the same as getorigin's.
     */
    @FormUrlEncoded
    @POST("getdestination")
    Call<BusBookingOriginResponse> getdestination(@Field("token") String token,
                                                  @Field("origin") String origin);


    /**
     * Three string keys besides token; traveldate's format is the caller's choice.
     */
    @FormUrlEncoded
    @POST("searchbus")
    Call<AvailableBusListResponse> searchbus(@Field("token") String token,
                                             @Field("origin") String origin,
                                             @Field("destination") String destination,
                                             @Field("traveldate") String traveldate);


    /**
     * Sends only transportid with the token.
     */
    @FormUrlEncoded
    @POST("getcancellationpolicy")
    Call<General_Response> getcancellationpolicy(@Field("token") String token,
                                                 @Field("transportid") String transportid);


    /**
     * Mixes capitalised keys such as UserTrackId and TransportId with lower-case ones.
     * PassengerList is one string, so the caller serialises the passenger list into it.
     */
    @FormUrlEncoded
    @POST("busticketbooking")
    Call<General_Response> busticketbooking(@Field("token") String token,
                                            @Field("UserTrackId") String user_track_id,
                                            @Field("title") String title,
                                            @Field("con_name") String con_name,
                                            @Field("address") String address,
                                            @Field("contactno") String contactno,
                                            @Field("city") String city,
                                            @Field("emailid") String emailid,
                                            @Field("idproof") String idproof,
                                            @Field("idproofnumber") String idproofnumber,
                                            @Field("amount") String amount,
                                            @Field("TransportId") String transport_id,
                                            @Field("ScheduleId") String schedule_id,
                                            @Field("StationId") String station_id,
                                            @Field("TravelDate") String travel_date,
                                            @Field("boarding") String boarding,
                                            @Field("dropping") String dropping,
                                            @Field("PassengerList") String passenger_list,
                                            @Field("TransporterName") String transporter_name,
                                            @Field("paid_status") String paid_status);


    /**
     * CancellationList is a single string value that the caller builds.
     */
    @FormUrlEncoded
    @POST("busticketcancellation")
    Call<General_Response> busticketcancellation(@Field("token") String token,
                                                 @Field("bookingid") String bookingid,
                                                 @Field("CancellationList") String cancellation_list);


    /**
     * Looks up by bookingid and decodes BusBookingCancelationPenaltyResponse.
     */
    @FormUrlEncoded
    @POST("getcancellationpenalty")
    Call<BusBookingCancelationPenaltyResponse> getcancellationpenalty(@Field("token") String token,
                                                                      @Field("bookingid") String bookingid);


    // "user_id" is sent twice
    @FormUrlEncoded
    @POST("busticketreport")
    Call<BusBookingReportResponse> busticketreport(@Field("token") String token,
                                                   @Field("pagenumber") int pagenumber,
                                                   @Field("user_id") String user_id,
                                                   @Field("mobile_no") String mobile_no,
                                                   @Field("recharge_status") String recharge_status,
                                                   @Field("from_date") String from_date,
                                                   @Field("to_date") String to_date,
                                                   @Field("service_name") String service_name,
                                                   @Field("user_id") String user_id2);


    /**
     * Six pairs, with no page or service_name. The reply is MoneyTransferReportResponse.
     */
    @FormUrlEncoded
    @POST("exportbus")
    Call<MoneyTransferReportResponse> exportbus(@Field("token") String token,
                                                @Field("user_id") String user_id,
                                                @Field("mobile_no") String mobile_no,
                                                @Field("recharge_status") String recharge_status,
                                                @Field("from_date") String from_date,
                                                @Field("to_date") String to_date);


    //flight
    @FormUrlEncoded
    @POST("origindestination")
    Call<AirticketOriginResponse> origindestination(@Field("token") String token,
                                                    @Field("select_type") String select_type,
                                                    @Field("selected_code") String selected_code);


    /**
     * Passenger counts are strings here, while airticketcalculatetax and airticketbooking take
     * them as ints.
     */
    @FormUrlEncoded
    @POST("searchflight")
    Call<AirticketListResponse> searchflight(@Field("token") String token,
                                             @Field("booking_type") String booking_type,
                                             @Field("origin") String origin,
                                             @Field("destination") String destination,
                                             @Field("departdate") String departdate,
                                             @Field("returndate") String returndate,
                                             @Field("adultcount") String adultcount,
                                             @Field("childcount") String childcount,
                                             @Field("infantcount") String infantcount,
                                             @Field("class_type") String class_type,
                                             @Field("citizenship") String citizenship);


    /**
     * The three counts are ints and always sent, so 0 children goes out as "0". The flight details
     * arrive as pre-serialised strings.
     */
    @FormUrlEncoded
    @POST("airticketcalculatetax")
    Call<FlightTicketTaxCalculation> airticketcalculatetax(@Field("token") String token,
                                                           @Field("UserTrackId") String user_track_id,
                                                           @Field("TravelType") String travel_type,
                                                           @Field("AdultCount") int adult_count,
                                                           @Field("ChildCount") int child_count,
                                                           @Field("InfantCount") int infant_count,
                                                           @Field("OngoingFlightDetails") String ongoing_flight_details,
                                                           @Field("ReturnFlightDetails") String return_flight_details);


    /**
     * The track key here is user_trackid, while the tax and booking calls use UserTrackId.
     * fare_array is a single string.
     */
    @FormUrlEncoded
    @POST("airlinecancelationpolicy")
    Call<AirticketCancellationResponse> airlinecancelationpolicy(@Field("token") String token,
                                                                 @Field("user_trackid") String user_trackid,
                                                                 @Field("fare_array") String fare_array);


    /**
     * Fourteen pairs with int counts that are always sent. The contact, passenger and segment
     * values are pre-serialised strings.
     */
    @FormUrlEncoded
    @POST("airticketbooking")
    Call<General_Response> airticketbooking(@Field("token") String token,
                                            @Field("UserTrackId") String user_track_id,
                                            @Field("BookingType") String booking_type,
                                            @Field("AdultCount") int adult_count,
                                            @Field("ChildCount") int child_count,
                                            @Field("InfantCount") int infant_count,
                                            @Field("TravelDate") String travel_date,
                                            @Field("OngoingTotalAmount") String ongoing_total_amount,
                                            @Field("ReturnTotalAmount") String return_total_amount,
                                            @Field("ContactDetails") String contact_details,
                                            @Field("PassengerDetails") String passenger_details,
                                            @Field("OngoingSegments") String ongoing_segments,
                                            @Field("ReturnSegments") String return_segments,
                                            @Field("paid_status") String paid_status);


    /**
     * Paged with an always-sent int page. It decodes BusBookingReportResponse, the class shared
     * with the bus and hotel reports.
     */
    @FormUrlEncoded
    @POST("airticketreport")
    Call<BusBookingReportResponse> airticketreport(@Field("token") String token,
                                                   @Field("pagenumber") int pagenumber,
                                                   @Field("user_id") String user_id,
                                                   @Field("mobile_no") String mobile_no,
                                                   @Field("recharge_status") String recharge_status,
                                                   @Field("from_date") String from_date,
                                                   @Field("to_date") String to_date,
                                                   @Field("service_name") String service_name);


    /**
     * Same six-pair layout as exportbus and exporthotel.
     */
    @FormUrlEncoded
    @POST("exportairticket")
    Call<MoneyTransferReportResponse> exportairticket(@Field("token") String token,
                                                      @Field("user_id") String user_id,
                                                      @Field("mobile_no") String mobile_no,
                                                      @Field("recharge_status") String recharge_status,
                                                      @Field("from_date") String from_date,
                                                      @Field("to_date") String to_date);


    /**
     * Sends only booking_id with the token.
     */
    @FormUrlEncoded
    @POST("airticketfullcancell")
    Call<General_Response> airticketfullcancell(@Field("token") String token,
                                                @Field("booking_id") String booking_id);


    /**
     * Decodes FlightBookingPartialcancelResponse for one booking_id.
     */
    @FormUrlEncoded
    @POST("airticketgetpartialtickets")
    Call<FlightBookingPartialcancelResponse> airticketgetpartialtickets(@Field("token") String token,
                                                                        @Field("booking_id") String booking_id);


    /**
     * TicketDetails is a single string that the caller builds.
     */
    @FormUrlEncoded
    @POST("airticketpartialcancel")
    Call<General_Response> airticketpartialcancel(@Field("token") String token,
                                                  @Field("booking_id") String booking_id,
                                                  @Field("TicketDetails") String ticket_details);


    //train
    @FormUrlEncoded
    @POST("trainstations")
    Call<RailStationResponse> trainstations(@Field("token") String token);


    /**
     * type narrows the list, and the reply is the generic General_Response.
     */
    @FormUrlEncoded
    @POST("trainlist")
    Call<General_Response> trainlist(@Field("token") String token,
                                     @Field("type") String type);


    /**
     * Three string keys, with travel_date's format left to the caller.
     */
    @FormUrlEncoded
    @POST("traindetails")
    Call<RailListResponse> traindetails(@Field("token") String token,
                                        @Field("origin") String origin,
                                        @Field("destination") String destination,
                                        @Field("travel_date") String travel_date);


    /**
     * Adds train_no and train_class to the traindetails keys.
     */
    @FormUrlEncoded
    @POST("trainseatavailabilitycheck")
    Call<RailAvailabilityCheckResponse> trainseatavailabilitycheck(@Field("token") String token,
                                                                   @Field("origin") String origin,
                                                                   @Field("destination") String destination,
                                                                   @Field("travel_date") String travel_date,
                                                                   @Field("train_no") String train_no,
                                                                   @Field("train_class") String train_class);


    /**
     * Three pre-serialised detail strings with the same keys that trainbooking sends.
     */
    @FormUrlEncoded
    @POST("trainpreview")
    Call<TrainPreviewResponse> trainpreview(@Field("token") String token,
                                            @Field("PassengerDetails") String passenger_details,
                                            @Field("OtherDetails") String other_details,
                                            @Field("TravelDetails") String travel_details);


    /**
     * The trainpreview pairs plus paid_status.
     */
    @FormUrlEncoded
    @POST("trainbooking")
    Call<General_Response> trainbooking(@Field("token") String token,
                                        @Field("PassengerDetails") String passenger_details,
                                        @Field("OtherDetails") String other_details,
                                        @Field("TravelDetails") String travel_details,
                                        @Field("paid_status") String paid_status);


    /**
     * The same five pairs as trainbooking, posted to trainphonebooking.
     */
    @FormUrlEncoded
    @POST("trainphonebooking")
    Call<General_Response> trainphonebooking(@Field("token") String token,
                                             @Field("PassengerDetails") String passenger_details,
                                             @Field("OtherDetails") String other_details,
                                             @Field("TravelDetails") String travel_details,
                                             @Field("paid_status") String paid_status);


    /**
     * Paged with an always-sent int page; booking_type comes last.
     */
    @FormUrlEncoded
    @POST("trainticketreport")
    Call<RailReportResponse> trainticketreport(@Field("token") String token,
                                               @Field("pagenumber") int pagenumber,
                                               @Field("user_id") String user_id,
                                               @Field("mobile_no") String mobile_no,
                                               @Field("recharge_status") String recharge_status,
                                               @Field("from_date") String from_date,
                                               @Field("to_date") String to_date,
                                               @Field("service_name") String service_name,
                                               @Field("booking_type") String booking_type);


    /**
     * Like trainticketreport minus booking_type, but it keeps pagenumber. The reply is
     * MoneyTransferReportResponse.
     */
    @FormUrlEncoded
    @POST("exporttrain")
    Call<MoneyTransferReportResponse> exporttrain(@Field("token") String token,
                                                  @Field("pagenumber") int pagenumber,
                                                  @Field("user_id") String user_id,
                                                  @Field("mobile_no") String mobile_no,
                                                  @Field("recharge_status") String recharge_status,
                                                  @Field("from_date") String from_date,
                                                  @Field("to_date") String to_date,
                                                  @Field("service_name") String service_name);


    /**
     * Looks up by ticket_no into ReportPassengerDetailResponse.
     */
    @FormUrlEncoded
    @POST("trainticketview")
    Call<ReportPassengerDetailResponse> trainticketview(@Field("token") String token,
                                                        @Field("ticket_no") String ticket_no);


    /**
     * Keyed by recharge_id, with description as free text.
     */
    @FormUrlEncoded
    @POST("canceltrainticket")
    Call<General_Response> canceltrainticket(@Field("token") String token,
                                             @Field("recharge_id") String recharge_id,
                                             @Field("description") String description);


    /**
     * Sends the version as a string, so the caller decides its format.
     */
    @FormUrlEncoded
    @POST("checkversion")
    Call<General_Response> checkversion(@Field("token") String token,
                                        @Field("version") String version);

    /**
     * Token-only post to news, distinct from latestnews, and decoded into General_Response.
     */
    @FormUrlEncoded
    @POST("news")
    Call<General_Response> news(@Field("token") String token);


    /**
     * Token-only. It decodes MerchantdetailsResponse.
     */
    @FormUrlEncoded
    @POST("merchantdetails")
    Call<MerchantdetailsResponse> merchantdetails(@Field("token") String token);


    /**
     * The amount is text. ref_id is also sent by onlinepaymentstatus, with the same key.
     */
    @FormUrlEncoded
    @POST("onlinepayment")
    Call<OnlinePaymentResponse> onlinepayment(@Field("token") String token,
                                              @Field("amount") String amount,
                                              @Field("payee_name") String payee_name,
                                              @Field("remarks") String remarks,
                                              @Field("ref_id") String ref_id);


    /**
     * Reports a result with request_id, ref_id, transaction_id and status.
     */
    @FormUrlEncoded
    @POST("onlinepaymentstatus")
    Call<OnlinePaymentResponse> onlinepaymentstatus(@Field("token") String token,
                                                    @Field("request_id") String request_id,
                                                    @Field("ref_id") String ref_id,
                                                    @Field("transaction_id") String transaction_id,
                                                    @Field("status") String status);


    /**
     * Five pairs; the amount is text.
     */
    @FormUrlEncoded
    @POST("onlinepaymentlink")
    Call<General_Response> onlinepaymentlink(@Field("token") String token,
                                             @Field("amount") String amount,
                                             @Field("mobile_no") String mobile_no,
                                             @Field("name") String name,
                                             @Field("remarks") String remarks);


    /**
     * Sends only user_id with the token.
     */
    @FormUrlEncoded
    @POST("unblock_user")
    Call<General_Response> unblock_user(@Field("token") String token,
                                        @Field("user_id") String user_id);


    /**
     * Three string filters, each dropped when null.
     */
    @FormUrlEncoded
    @POST("operator_rewardpoints")
    Call<RedeemPointsResponse> operator_rewardpoints(@Field("token") String token,
                                                     @Field("type") String type,
                                                     @Field("mobile_sub_type") String mobile_sub_type,
                                                     @Field("operator_id") String operator_id);


    /**
     * Paged with receiver_userid, a different key from the receiver_id that yettopayreport uses.
     */
    @FormUrlEncoded
    @POST("yettopaydetails")
    Call<YettopayDetailResponse> yettopaydetails(@Field("token") String token,
                                                 @Field("pagenumber") int pagenumber,
                                                 @Field("receiver_userid") String receiver_userid,
                                                 @Field("from_date") String from_date,
                                                 @Field("to_date") String to_date);


    /**
     * Token-only. It decodes WalletDetailsResponse.
     */
    @FormUrlEncoded
    @POST("walletdetails")
    Call<WalletDetailsResponse> walletdetails(@Field("token") String token);


    /**
     * Paged; it sends both user_id and receiver_id.
     */
    @FormUrlEncoded
    @POST("yettopayreport")
    Call<YettopayReportResponse> yettopayreport(@Field("token") String token,
                                                @Field("pagenumber") int pagenumber,
                                                @Field("user_id") String user_id,
                                                @Field("receiver_id") String receiver_id);


    /**
     * Same four pairs as yettopayreport, page included.
     */
    @FormUrlEncoded
    @POST("exportyettopayreport")
    Call<BalanceHistoryExport> exportyettopayreport(@Field("token") String token,
                                                    @Field("pagenumber") int pagenumber,
                                                    @Field("user_id") String user_id,
                                                    @Field("receiver_id") String receiver_id);


    /**
     * Same five pairs as yettopaydetails, page included.
     */
    @FormUrlEncoded
    @POST("exportyettopaydetailsreport")
    Call<BalanceHistoryExport> exportyettopaydetailsreport(@Field("token") String token,
                                                    @Field("pagenumber") int pagenumber,
                                                    @Field("receiver_userid") String receiver_userid,
                                                    @Field("from_date") String from_date,
                                                    @Field("to_date") String to_date);


    /**
     * collection_data is one string that the caller serialises.
     */
    @FormUrlEncoded
    @POST("addyettopaycollection")
    Call<General_Response> addyettopaycollection(@Field("token") String token,
                                                 @Field("collection_data") String collection_data,
                                                 @Field("description") String description);


    /**
     * pagenumber is the fourth parameter here, after date, not second as in most paged calls, so
     * positional arguments need care.
     */
    @FormUrlEncoded
    @POST("rechargewallethistory")
    Call<BalHistoryResponse> rechargewallethistory(@Field("token") String token,
                                                   @Field("user_id") String user_id,
                                                   @Field("date") String date,
                                                   @Field("pagenumber") int pagenumber,
                                                   @Field("mobile_no") String mobile_no);


    /**
     * Like rechargewallethistory minus pagenumber, in the same order.
     */
    @FormUrlEncoded
    @POST("exportbalencehistory")
    Call<BalanceHistoryExport> exportbalencehistory(@Field("token") String token,
                                                   @Field("user_id") String user_id,
                                                   @Field("date") String date,
                                                   @Field("mobile_no") String mobile_no);

    /**
     * Page last, after date; user_id and date are strings.
     */
    @FormUrlEncoded
    @POST("rewardpointshistory")
    Call<PointsHistoryResponse> rewardpointshistory(@Field("token") String token,
                                                    @Field("user_id") String user_id,
                                                    @Field("date") String date,
                                                    @Field("pagenumber") int pagenumber);


    /**
     * Sends only date with the token, with no user filter.
     */
    @FormUrlEncoded
    @POST("exportpointshistory")
    Call<BalanceHistoryExport> exportpointshistory(@Field("token") String token,
                                                      @Field("date") String date);


    /**
     * Paged with an always-sent int page and a date range.
     */
    @FormUrlEncoded
    @POST("purchasehistory")
    Call<PurchaseHistoryListResponse> purchasehistory(@Field("token") String token,
                                                      @Field("pagenumber") int pagenumber,
                                                      @Field("from_date") String from_date,
                                                      @Field("to_date") String to_date,
                                                      @Field("user_id") String user_id);


    /**
     * Same filters minus the page; it decodes PurchaseHistoryListResponse.
     */
    @FormUrlEncoded
    @POST("exportpurchase")
    Call<PurchaseHistoryListResponse> exportpurchase(@Field("token") String token,
                                                     @Field("from_date") String from_date,
                                                     @Field("to_date") String to_date,
                                                     @Field("user_id") String user_id);


    /**
     * Seven pairs; invoicereport, purchaseinvoicereport and salesinvoicereport take identical
     * parameters.
     */
    @FormUrlEncoded
    @POST("invoicereport")
    Call<InvoiceReportResponse> invoicereport(@Field("token") String token,
                                              @Field("pagenumber") int pagenumber,
                                              @Field("user_id") String user_id,
                                              @Field("invoice_for") String invoice_for,
                                              @Field("title") String title,
                                              @Field("from_date") String from_date,
                                              @Field("to_date") String to_date);


    /**
     * Same parameters as invoicereport, page included.
     */
    @FormUrlEncoded
    @POST("exportinvoicereport")
    Call<BalanceHistoryExport> exportinvoicereport(@Field("token") String token,
                                                   @Field("pagenumber") int pagenumber,
                                                   @Field("user_id") String user_id,
                                                   @Field("invoice_for") String invoice_for,
                                                   @Field("title") String title,
                                                   @Field("from_date") String from_date,
                                                   @Field("to_date") String to_date);


    /**
     * Same layout as invoicereport on a purchase path.
     */
    @FormUrlEncoded
    @POST("purchaseinvoicereport")
    Call<InvoiceReportResponse> purchaseinvoicereport(@Field("token") String token,
                                                      @Field("pagenumber") int pagenumber,
                                                      @Field("user_id") String user_id,
                                                      @Field("invoice_for") String invoice_for,
                                                      @Field("title") String title,
                                                      @Field("from_date") String from_date,
                                                      @Field("to_date") String to_date);


    /**
     * Same layout again; the reply is BalanceHistoryExport.
     */
    @FormUrlEncoded
    @POST("exportpurchaseinvoicereport")
    Call<BalanceHistoryExport> exportpurchaseinvoicereport(@Field("token") String token,
                                                           @Field("pagenumber") int pagenumber,
                                                           @Field("user_id") String user_id,
                                                           @Field("invoice_for") String invoice_for,
                                                           @Field("title") String title,
                                                           @Field("from_date") String from_date,
                                                           @Field("to_date") String to_date);


    /**
     * Same layout as the other invoice reports, on a sales path.
     */
    @FormUrlEncoded
    @POST("salesinvoicereport")
    Call<InvoiceReportResponse> salesinvoicereport(@Field("token") String token,
                                                   @Field("pagenumber") int pagenumber,
                                                   @Field("user_id") String user_id,
                                                   @Field("invoice_for") String invoice_for,
                                                   @Field("title") String title,
                                                   @Field("from_date") String from_date,
                                                   @Field("to_date") String to_date);


    /**
     * Same seven pairs, page included.
     */
    @FormUrlEncoded
    @POST("exportsalesinvoicereport")
    Call<BalanceHistoryExport> exportsalesinvoicereport(@Field("token") String token,
                                                        @Field("pagenumber") int pagenumber,
                                                        @Field("user_id") String user_id,
                                                        @Field("invoice_for") String invoice_for,
                                                        @Field("title") String title,
                                                        @Field("from_date") String from_date,
                                                        @Field("to_date") String to_date);


    /**
     * Paged; it filters by from_user and to_user plus dates.
     */
    @FormUrlEncoded
    @POST("stockcollectionreport")
    Call<CollectionReportResponse> stockcollectionreport(@Field("token") String token,
                                                         @Field("pagenumber") int pagenumber,
                                                         @Field("from_user") String from_user,
                                                         @Field("to_user") String to_user,
                                                         @Field("from_date") String from_date,
                                                         @Field("to_date") String to_date);


    /**
     * Filters by dates and member_id. It decodes DseLocationResponse.
     */
    @FormUrlEncoded
    @POST("dselocationlist")
    Call<DseLocationResponse> dselocationlist(@Field("token") String token,
                                              @Field("from_date") String from_date,
                                              @Field("to_date") String to_date,
                                              @Field("member_id") String member_id);


    /**
     * Sends only stockid, with no underscore, unlike the stock_id key used elsewhere.
     */
    @FormUrlEncoded
    @POST("stockbillpaid")
    Call<StockBillResponse> stockbillpaid(@Field("token") String token,
                                          @Field("stockid") String stockid);


    /**
     * coupons is sent as a string.
     */
    @FormUrlEncoded
    @POST("pancardpreview")
    Call<PancardRreviewResponse> pancardpreview(@Field("token") String token,
                                                @Field("coupons") String coupons);


    /**
     * Token-only. Any result is read from General_Response.
     */
    @FormUrlEncoded
    @POST("pancardrequest")
    Call<General_Response> pancardrequest(@Field("token") String token);


    /**
     * Multipart with two single file parts plus an ArrayList of document parts that Retrofit
     * appends in order. Null single parts are skipped, and an empty list adds nothing.
     */
    @Multipart
    @POST("breakingpolicyrequest")
    Call<General_Response> breakingpolicyrequest(
            @Part("token") RequestBody token,
            @Part("owner_name") RequestBody owner_name,
            @Part("owner_mobile") RequestBody owner_mobile,
            @Part("insurance_type") RequestBody insurance_type,
            @Part("nominee_gender") RequestBody nominee_gender,
            @Part("chassis_number") RequestBody chassis_number,
            @Part("engine_number") RequestBody engine_number,
            @Part MultipartBody.Part front_image,
            @Part MultipartBody.Part back_image,
            @Part ArrayList<MultipartBody.Part> documents,
            @Part("registration_number") RequestBody registration_number,
            @Part("nominee_name") RequestBody nominee_name,
            @Part("nominee_age") RequestBody nominee_age,
            @Part("nominee_relation") RequestBody nominee_relation,
            @Part("communication_address") RequestBody communication_address);


    /**
     * Looks up by request_id into BreakingPolicyDetailResponse.
     */
    @FormUrlEncoded
    @POST("breakingpolicyview")
    Call<BreakingPolicyDetailResponse> breakingpolicyview(@Field("token") String token,
                                                          @Field("request_id") String request_id);


    /**
     * type selects the action, and cancel_reason is dropped when null.
     */
    @FormUrlEncoded
    @POST("breakingpolicyapprovecancel")
    Call<General_Response> breakingpolicyapprovecancel(@Field("token") String token,
                                                       @Field("type") String type,
                                                       @Field("policy_id") String policy_id,
                                                       @Field("cancel_reason") String cancel_reason);


    /**
     * Token-only. It decodes InsurancePolicyImageResponse.
     */
    @FormUrlEncoded
    @POST("breakingpolicysampleimages")
    Call<InsurancePolicyImageResponse> breakingpolicysampleimages(@Field("token") String token);


    /**
     * Sends the ifsc_code and decodes BeneficiaryDetails.
     */
    @FormUrlEncoded
    @POST("beneficiaryifsccodevalidate")
    Call<BeneficiaryDetails> beneficiaryifsccodevalidate(@Field("token") String token,
                                                         @Field("ifsc_code") String ifsc_code);


    /**
     * Five string keys besides token, each dropped when null.
     */
    @FormUrlEncoded
    @POST("beneficiaryvalidate")
    Call<General_Response> beneficiaryvalidate(@Field("token") String token,
                                               @Field("ifsc_code") String ifsc_code,
                                               @Field("bank_code") String bank_code,
                                               @Field("bank_name") String bank_name,
                                               @Field("account_no") String account_no,
                                               @Field("mobile_no") String mobile_no);


    /**
     * The Java name is banklist, but the path is beneficiaryvalidatebanklist.
     */
    @FormUrlEncoded
    @POST("beneficiaryvalidatebanklist")
    Call<BanklistResponse> banklist(@Field("token") String token);


    /**
     * Sends requestid and mobile.
     */
    @FormUrlEncoded
    @POST("moneytransferresendotp")
    Call<General_Response> getmoneytransferresendotp(@Field("token") String token,
                                                     @Field("requestid") String requestid,
                                                     @Field("mobile") String mobile);


    /**
     * Posts to the same path as moneytransferdeletebeneficiary, but with account_no and ifsc
     * instead of otp and mtid.
     */
    @FormUrlEncoded
    @POST("moneytransferdeletebeneficiary")
    Call<General_Response> beneficiarydelete(@Field("token") String token,
                                             @Field("mobile") String mobile,
                                             @Field("requestid") String requestid,
                                             @Field("bid") String bid,
                                             @Field("account_no") String account_no,
                                             @Field("ifsc") String ifsc);


    /**
     * Paged with an always-sent int page; reference_no comes last.
     */
    @FormUrlEncoded
    @POST("pancouponreport")
    Call<PancouponReport> pancouponreport(@Field("token") String token,
                                          @Field("pagenumber") int pagenumber,
                                          @Field("user_id") String user_id,
                                          @Field("recharge_status") String recharge_status,
                                          @Field("from_date") String from_date,
                                          @Field("to_date") String to_date,
                                          @Field("reference_no") String reference_no);


    /**
     * The same filters minus pagenumber.
     */
    @FormUrlEncoded
    @POST("exportpancouponreport")
    Call<BalanceHistoryExport> exportpancouponreport(@Field("token") String token,
                                          @Field("user_id") String user_id,
                                          @Field("recharge_status") String recharge_status,
                                          @Field("from_date") String from_date,
                                          @Field("to_date") String to_date,
                                          @Field("reference_no") String reference_no);

    /**
     * Sends only request_id.
     */
    @FormUrlEncoded
    @POST("stockreverse")
    Call<General_Response> stockreverse(@Field("token") String token,
                                        @Field("request_id") String request_id);


    /**
     * Lower-case keys here, while busticketbooking uses capitalised ones for similar values.
     */
    @FormUrlEncoded
    @POST("getseatmap")
    Call<BusBookingAvailableSeatsResponse> getseatmap(@Field("token") String token,
                                                      @Field("usertrackid") String usertrackid,
                                                      @Field("scheduleid") String scheduleid,
                                                      @Field("stationid") String stationid,
                                                      @Field("transportid") String transportid,
                                                      @Field("traveldate") String traveldate);


    /**
     * Token-only. It decodes DeliveryStateCityResponse.
     */
    @FormUrlEncoded
    @POST("getmydeliverycity")
    Call<DeliveryStateCityResponse> getmydeliverycity(@Field("token") String token);


    /**
     * Sends state_id and city_id.
     */
    @FormUrlEncoded
    @POST("updatedeliverycity")
    Call<General_Response> updatedeliverycity(@Field("token") String token,
                                              @Field("state_id") String state_id,
                                              @Field("city_id") String city_id);


    /**
     * Boxed Integer page, so null omits it; filters by sender_name.
     */
    @FormUrlEncoded
    @POST("inboxmessages")
    Call<MessageInboxResponse> getinboxmessages(@Field("token") String token,
                                                @Field("pagenumber") Integer pagenumber,
                                                @Field("sender_name") String sender_name);


    /**
     * Looks up by message_id into ViewFullMessageResponse.
     */
    @FormUrlEncoded
    @POST("viewfullmessage")
    Call<ViewFullMessageResponse> getviewfullmessage(@Field("token") String token,
                                                     @Field("message_id") String message_id);


    /**
     * Same shape as getinboxmessages, with receiver_name instead of sender_name.
     */
    @FormUrlEncoded
    @POST("sentmessages")
    Call<MessageInboxResponse> getsentmessages(@Field("token") String token,
                                               @Field("pagenumber") Integer pagenumber,
                                               @Field("receiver_name") String receiver_name);


    /**
     * Token-only. It decodes ComposeMsgMemberlist.
     */
    @FormUrlEncoded
    @POST("messagememberlist")
    Call<ComposeMsgMemberlist> getmessagememberlist(@Field("token") String token);

    /**
     * Cities for one state_id.
     */
    @FormUrlEncoded
    @POST("statecities")
    Call<CityResponse> getstatecities(@Field("token") String token,
                                      @Field("state_id") String state_id);

    /**
     * Token-only. It decodes StateResponse.
     */
    @FormUrlEncoded
    @POST("states")
    Call<StateResponse> getstates(@Field("token") String token);


    /**
     * Looks up by prospect_id into ProspectMemberDetailResponse.
     */
    @FormUrlEncoded
    @POST("getprospect")
    Call<ProspectMemberDetailResponse> getprospect(@Field("token") String token,
                                                   @Field("prospect_id") String prospect_id);


    /**
     * Sends only prospect_id.
     */
    @FormUrlEncoded
    @POST("deleteprospect")
    Call<General_Response> deleteprospect(@Field("token") String token,
                                          @Field("prospect_id") String prospect_id);


    /**
     * The addnewprospect parts with prospect_id after the coordinates; a null image part is
     * skipped.
     */
    @Multipart
    @POST("updateprospect")
    Call<General_Response> updateprospect(
            @Part("token") RequestBody token,
            @Part("latitude") RequestBody latitude,
            @Part("longitude") RequestBody longitude,
            @Part("prospect_id") RequestBody prospect_id,
            @Part("full_name") RequestBody full_name,
            @Part("mobile_no") RequestBody mobile_no,
            @Part("email_id") RequestBody email_id,
            @Part("user_type") RequestBody user_type,
            @Part("gender") RequestBody gender,
            @Part("dob") RequestBody dob,
            @Part("state") RequestBody state,
            @Part("city") RequestBody city,
            @Part("pincode") RequestBody pincode,
            @Part("address") RequestBody address,
            @Part("description") RequestBody description,
            @Part MultipartBody.Part image);

    /**
     * Token-only. It decodes SupportResponse.
     */
    @FormUrlEncoded
    @POST("supportdetails")
    Call<SupportResponse> supportdetails(@Field("token") String token);


    /**
     * Token-only. It decodes BankDetailsResponse.
     */
    @FormUrlEncoded
    @POST("bankdetails")
    Call<BankDetailsResponse> getbankdetails(@Field("token") String token);


    /**
     * list_type is a boxed Integer, so null omits it.
     */
    @FormUrlEncoded
    @POST("getbankcommonlist")
    Call<BankResponse> getbankcommonlist(@Field("token") String token,
                                         @Field("list_type") Integer list_type);


    /**
     * Paged with an always-sent int page; three string filters.
     */
    @FormUrlEncoded
    @POST("blockedmember_list")
    Call<InactiveMemberResponse> blockedmember_list(@Field("token") String token,
                                                    @Field("pagenumber") int pagenumber,
                                                    @Field("email_id") String email_id,
                                                    @Field("mobile") String mobile,
                                                    @Field("user_type") String user_type);


    /**
     * Sends stock_id and remarks.
     */
    @FormUrlEncoded
    @POST("dscreversalstock")
    Call<General_Response> dscreversalstock(@Field("token") String token,
                                            @Field("stock_id") String stock_id,
                                            @Field("remarks") String remarks);


    /**
     * Nine pairs; type, status and payment_paid_status narrow the list.
     */
    @FormUrlEncoded
    @POST("stocktransferlist")
    Call<StockTransferResponse> stocktransferlist(@Field("token") String token,
                                                  @Field("pagenumber") int pagenumber,
                                                  @Field("type") String type,
                                                  @Field("transfer_status") String transfer_status,
                                                  @Field("from_date") String from_date,
                                                  @Field("to_date") String to_date,
                                                  @Field("user_id") String user_id,
                                                  @Field("receiver_id") String receiver_id,
                                                  @Field("payment_paid_status") String payment_paid_status);


    /**
     * from_user, to_user and dates; no page.
     */
    @FormUrlEncoded
    @POST("exportstockcollectionreport")
    Call<BalanceHistoryExport> exportstockcollectionreport(@Field("token") String token,
                                                           @Field("from_user") String from_user,
                                                           @Field("to_user") String to_user,
                                                           @Field("from_date") String from_date,
                                                           @Field("to_date") String to_date);


    /**
     * stock is a string, so the caller formats the quantity.
     */
    @FormUrlEncoded
    @POST("stocktransfer")
    Call<General_Response> stocktransfer(@Field("token") String token,
                                         @Field("receiver_id") String receiver_id,
                                         @Field("transfer_type") String transfer_type,
                                         @Field("stock") String stock,
                                         @Field("remarks") String remarks);


    /**
     * Token-only. It decodes UserTypeResponse.
     */
    @FormUrlEncoded
    @POST("usertype")
    Call<UserTypeResponse> usertype(@Field("token") String token);


    /**
     * Sends operator only.
     */
    @FormUrlEncoded
    @POST("specialoffer_availablity")
    Call<General_Response> specialoffer_availablity(@Field("token") String token,
                                                    @Field("operator") String operator);


    /**
     * The key is from, sent as a string.
     */
    @FormUrlEncoded
    @POST("salestouser")
    Call<MembersTypeListResponse> salestouser(@Field("token") String token,
                                              @Field("from") String from);


    /**
     * Token-only, with the same reply class as salestouser.
     */
    @FormUrlEncoded
    @POST("salesfromuser")
    Call<MembersTypeListResponse> salesfromuser(@Field("token") String token);


    /**
     * Paged with user_id and receiver_id.
     */
    @FormUrlEncoded
    @POST("saleshistory")
    Call<SalesHistoryResponse> saleshistory(@Field("token") String token,
                                            @Field("pagenumber") int pagenumber,
                                            @Field("from_date") String from_date,
                                            @Field("to_date") String to_date,
                                            @Field("user_id") String user_id,
                                            @Field("receiver_id") String receiver_id);


    /**
     * The same filters minus pagenumber.
     */
    @FormUrlEncoded
    @POST("exportsales")
    Call<SalesHistoryResponse> exportsales(@Field("token") String token,
                                           @Field("from_date") String from_date,
                                           @Field("to_date") String to_date,
                                           @Field("user_id") String user_id,
                                           @Field("receiver_id") String receiver_id);


    /**
     * The amount is text; bill_no and description are also sent.
     */
    @FormUrlEncoded
    @POST("dscpaymentcollectionadd")
    Call<General_Response> dscpaymentcollectionadd(@Field("token") String token,
                                                   @Field("stock_id") String stock_id,
                                                   @Field("amount") String amount,
                                                   @Field("bill_no") String bill_no,
                                                   @Field("description") String description);


    /**
     * No token; it sends deviceid and username.
     */
    @FormUrlEncoded
    @POST("forgotpassword")
    Call<Register_Account_Response> forgotpassword(@Field("deviceid") String deviceid,
                                                  @Field("username") String username);


    /**
     * No token; key and otp_code go with both password fields.
     */
    @FormUrlEncoded
    @POST("forgotpasswordreset")
    Call<Register_Account_Response> forgotResetPwd(@Field("deviceid") String deviceid,
                                                   @Field("key") String key,
                                                   @Field("otp_code") String otp_code,
                                                   @Field("new_password") String new_password,
                                                   @Field("repeat_password") String repeat_password);


    /**
     * Three string keys; amount is text.
     */
    @FormUrlEncoded
    @POST("autooffercheck")
    Call<AutoTalkTimeValidityResponse> autooffercheck(@Field("token") String token,
                                                      @Field("circle") String circle,
                                                      @Field("operator") String operator,
                                                      @Field("amount") String amount);

    /**
     * data is one string. The reply is Register_Account_Response.
     */
    @FormUrlEncoded
    @POST("pole_submit")
    Call<Register_Account_Response> pole_submit(@Field("token") String token,
                                                @Field("pole_id") String pole_id,
                                                @Field("data") String data);

    /**
     * Token-only. It decodes PollQustionResponse.
     */
    @FormUrlEncoded
    @POST("pole_questions")
    Call<PollQustionResponse> pole_questions(@Field("token") String token);


    /**
     * Token-only. It decodes SpinResponse.
     */
    @FormUrlEncoded
    @POST("spinwheelprizelist")
    Call<SpinResponse> spinwheelprizelist(@Field("token") String token);


    /**
     * Sends prize_id.
     */
    @FormUrlEncoded
    @POST("spinwheelresponse")
    Call<General_Response> spinwheelresponse(@Field("token") String token,
                                             @Field("prize_id") String prize_id);


    /**
     * Token-only. It decodes DashboardMenuResponse.
     */
    @FormUrlEncoded
    @POST("kansasservicelist")
    Call<DashboardMenuResponse> kansasservicelist(@Field("token") String token);


    /**
     * Sends whatsapp_number only.
     */
    @FormUrlEncoded
    @POST("updatewhatsappnumber")
    Call<General_Response> updatewhatsappnumber(@Field("token") String token,
                                                @Field("whatsapp_number") String whatsapp_number);


    //kansas pancard
    @FormUrlEncoded
    @POST("apiregisterstatuscheck")
    Call<PanCheckStatus> apiregisterstatuscheck(@Field("token") String token);

    /**
     * Thirteen string pairs; the reply class is Operators.
     */
    @FormUrlEncoded
    @POST("panagentregisteration")
    Call<Operators> panagentregisteration(@Field("token") String token,
                                          @Field("fullname") String fullname,
                                          @Field("contactname") String contactname,
                                          @Field("dob") String dob,
                                          @Field("email_id") String email_id,
                                          @Field("phone1") String phone1,
                                          @Field("phone2") String phone2,
                                          @Field("panno") String panno,
                                          @Field("aadhar_no") String aadhar_no,
                                          @Field("pincode") String pincode,
                                          @Field("state") String state,
                                          @Field("district") String district,
                                          @Field("address") String address);


    /**
     * Same fields as panagentregisteration; the reply type is PanCheckStatus.
     */
    @FormUrlEncoded
    @POST("panagentresubmitrequest")
    Call<PanCheckStatus> panagentresubmitrequest(@Field("token") String token,
                                          @Field("fullname") String fullname,
                                          @Field("contactname") String contactname,
                                          @Field("dob") String dob,
                                          @Field("email_id") String email_id,
                                          @Field("phone1") String phone1,
                                          @Field("phone2") String phone2,
                                          @Field("panno") String panno,
                                          @Field("aadhar_no") String aadhar_no,
                                          @Field("pincode") String pincode,
                                          @Field("state") String state,
                                          @Field("district") String district,
                                          @Field("address") String address);


    /**
     * Token-only. It decodes PancouponReport.
     */
    @FormUrlEncoded
    @POST("panagentstatuscheck")
    Call<PancouponReport> panagentstatuscheck(@Field("token") String token);

    /**
     * Sends coupon_id.
     */
    @FormUrlEncoded
    @POST("pancouponstatuscheck")
    Call<General_Response> pancouponstatuscheck(@Field("token") String token,
                                                @Field("coupon_id") String coupon_id);


    /**
     * The count is an int and always sent, for example 5 becomes "5".
     */
    @FormUrlEncoded
    @POST("pancardcouponrequest")
    Call<PanCheckStatus> pancardcouponrequest(@Field("token") String token,
                                           @Field("totaldigitalcoupons") int totaldigitalcoupons);


    /**
     * type and state_id, each dropped when null.
     */
    @FormUrlEncoded
    @POST("panstatedistrictlist")
    Call<PanStateCityResponse> panstatedistrictlist(@Field("token") String token,
                                                    @Field("type") String type,
                                                    @Field("state_id") String state_id);


    /**
     * Same path, pairs and reply class as panstatedistrictlist, under another name.
     */
    @FormUrlEncoded
    @POST("panstatedistrictlist")
    Call<PanStateCityResponse> panstatedistrictlists(@Field("token") String token,
                                                     @Field("type") String type,
                                                     @Field("state_id") String state_id);


    /**
     * Five file parts interleaved with text parts. Each null file part is skipped, so KYC can be
     * sent with only some proofs.
     */
    @Multipart
    @POST("kycupdate")
    Call<General_Response> kycupdate(
            @Part("token") RequestBody token,
            @Part("name") RequestBody name,
            @Part("dob") RequestBody dob,
            @Part("gender") RequestBody gender,
            @Part MultipartBody.Part image,
            @Part("email_id") RequestBody email_id,
            @Part("mobile_no") RequestBody mobile_no,
            @Part("address") RequestBody address,
            @Part("gst_number") RequestBody gst_number,
            @Part MultipartBody.Part gst_image,
            @Part("aadhar_number") RequestBody aadhar_number,
            @Part MultipartBody.Part aadhar_image,
            @Part("pancard_number") RequestBody pancard_number,
            @Part MultipartBody.Part pancard_image,
            @Part("other_proof_type") RequestBody other_proof_type,
            @Part MultipartBody.Part other_proof_image
    );


    /**
     * Sends the pattern as a string.
     */
    @FormUrlEncoded
    @POST("updateloginpattern")
    Call<General_Response> updateloginpattern(@Field("token") String token,
                                              @Field("pattern") String pattern
    );


    /**
     * Seven pairs, including beneficiaryid, beneficiary and the remitter keys.
     */
    @FormUrlEncoded
    @POST("moneytransferbeneficiaryverifyotp")
    Call<General_Response> getmoneytransferbeneficiaryverifyotp(@Field("token") String token,
                                                                @Field("requestid") String requestid,
                                                                @Field("beneficiaryid") String beneficiaryid,
                                                                @Field("otp") String otp
            , @Field("beneficiary") String beneficiary
            , @Field("remitterid") String remitterid
            , @Field("remitter_mobile_no") String remitter_mobile_no
    );

    /**
     * Sends mobileno and decodes BeneficiaryListResponse.
     */
    @FormUrlEncoded
    @POST("moneytransfergetbeneficiary")
    Call<BeneficiaryListResponse> getmoneytransfergetbeneficiary(@Field("token") String token,
                                                                 @Field("mobileno") String mobileno
    );

    /**
     * Four string keys besides token.
     */
    @FormUrlEncoded
    @POST("moneytransfercreateuser")
    Call<General_Response> getmoneytransfercreateuser(@Field("token") String token,
                                                      @Field("username") String username,
                                                      @Field("user_mobile_no") String user_mobile_no,
                                                      @Field("aadhaar_no") String aadhaar_no,
                                                      @Field("pincode") String pincode
    );


    /**
     * Ten pairs, including remitterid and remitter_mobile_no.
     */
    @FormUrlEncoded
    @POST("moneytransferaddbeneficiary")
    Call<General_Response> getmoneytransferaddbeneficiary(@Field("token") String token,
                                                          @Field("beneficiary_name") String beneficiary_name,
                                                          @Field("beneficiary_type") String beneficiary_type,
                                                          @Field("account_no") String account_no,
                                                          @Field("account_type") String account_type,
                                                          @Field("ifsc") String ifsc,
                                                          @Field("mobile_no") String mobile_no,
                                                          @Field("address") String address,
                                                          @Field("remitterid") String remitterid,
                                                          @Field("remitter_mobile_no") String remitter_mobile_no
    );


    /**
     * Sends mobile_no with the token.
     */
    @FormUrlEncoded
    @POST("moneytransfercheckmobileno")
    Call<General_Response> moneytransfercheckmobileno(@Field("token") String token,
                                                      @Field("mobile_no") String mobile_no
    );


    /**
     * Same path as moneytransfercheckmobileno but token-only, so its body has no mobile_no pair.
     */
    @FormUrlEncoded
    @POST("moneytransfercheckmobileno")
    Call<General_Response> getmoneytransfercheckmobileno(@Field("token") String token);


    /**
     * Same keys and reply class as rechargepreview, on a different path.
     */
    @FormUrlEncoded
    @POST("moneytransferpreview")
    Call<RechargeDetailsResponse> moneytransferpreview(@Field("token") String token,
                                                       @Field("operator_id") String operator_id,
                                                       @Field("amount") String amount
    );

    /**
     * Same path as beneficiarydelete, but it sends otp and mtid.
     */
    @FormUrlEncoded
    @POST("moneytransferdeletebeneficiary")
    Call<General_Response> moneytransferdeletebeneficiary(@Field("token") String token,
                                                          @Field("mobile") String mobile,
                                                          @Field("bid") String bid,
                                                          @Field("otp") String otp,
                                                          @Field("requestid") String requestid,
                                                          @Field("mtid") String mtid
    );

    /**
     * deleteflag is a string.
     */
    @FormUrlEncoded
    @POST("moneytransferdeletebeneficiaryrequest")
    Call<General_Response> moneytransferdeletebeneficiaryrequest(@Field("token") String token,
                                                                 @Field("mobile") String mobile,
                                                                 @Field("bid") String bid,
                                                                 @Field("deleteflag") String deleteflag
    );

    /**
     * Six pairs on the moneytransferverifyotp path.
     */
    @FormUrlEncoded
    @POST("moneytransferverifyotp")
    Call<General_Response> getmoneytransferverifyotp(@Field("token") String token,
                                                     @Field("requestid") String requestid,
                                                     @Field("mobile") String mobile,
                                                     @Field("otp") String otp,
                                                     @Field("remitterid") String remitterid,
                                                     @Field("name") String name
    );


    /**
     * Same path as getmoneytransferverifyotp, without mobile and remitterid, and in a different
     * order.
     */
    @FormUrlEncoded
    @POST("moneytransferverifyotp")
    Call<General_Response> moneytransferverifyotp(@Field("token") String token,
                                                  @Field("otp") String otp,
                                                  @Field("name") String name,
                                                  @Field("requestid") String requestid
    );


    /**
     * amount is an int, so 1500 goes out as "1500", and this parameter type cannot carry
     * fractions.
     */
    @FormUrlEncoded
    @POST("moneytransferotpsend")
    Call<General_Response> moneytransferotpsend(@Field("token") String token,
                                                @Field("beneficiary_code") String beneficiary_code,
                                                @Field("account_no") String account_no,
                                                @Field("amount") int amount,
                                                @Field("mobile_no") String mobile_no,
                                                @Field("transfer_type") String transfer_type,
                                                @Field("remitter_mobile_no") String remitter_mobile_no
    );


    /**
     * The path is moneytransferdebits, plural, while the Java name is singular.
     */
    @FormUrlEncoded
    @POST("moneytransferdebits")
    Call<General_Response> moneytransferdebit(@Field("token") String token
    );

    /**
     * Like moneytransferotpsend plus requestid and paid_status; amount is an int.
     */
    @FormUrlEncoded
    @POST("moneytransfer")
    Call<General_Response> getmoneytransfer(@Field("token") String token,
                                            @Field("beneficiary_code") String beneficiary_code,
                                            @Field("account_no") String account_no,
                                            @Field("amount") int amount,
                                            @Field("mobile_no") String mobile_no,
                                            @Field("transfer_type") String transfer_type,
                                            @Field("remitter_mobile_no") String remitter_mobile_no,
                                            @Field("requestid") String requestid,
                                            @Field("paid_status") String paid_status
    );


    /**
     * Eleven pairs, ending with paid_status.
     */
    @FormUrlEncoded
    @POST("fullreport")
    Call<AllReportsResponse> fullreportFilter(@Field("token") String token,
                                              @Field("pagenumber") int pagenumber,
                                              @Field("user_id") String user_id,
                                              @Field("mobile_no") String mobile_no,
                                              @Field("recharge_type") String recharge_type,
                                              @Field("recharge_status") String recharge_status,
                                              @Field("from_date") String from_date,
                                              @Field("to_date") String to_date,
                                              @Field("mobile_sub_type") String mobile_sub_type,
                                              @Field("service_name") String service_name,
                                              @Field("paid_status") String paid_status);


    /**
     * The fullreport filters without paid_status; it keeps pagenumber.
     */
    @FormUrlEncoded
    @POST("exportfullreport")
    Call<AllReportsResponse> exportfullreport(@Field("token") String token,
                                              @Field("pagenumber") int pagenumber,
                                              @Field("user_id") String user_id,
                                              @Field("mobile_no") String mobile_no,
                                              @Field("recharge_type") String recharge_type,
                                              @Field("recharge_status") String recharge_status,
                                              @Field("from_date") String from_date,
                                              @Field("to_date") String to_date,
                                              @Field("mobile_sub_type") String mobile_sub_type,
                                              @Field("service_name") String service_name);


    /**
     * Paged with a date range.
     */
    @FormUrlEncoded
    @POST("commissionearnreport")
    Call<CommissionEarnResponse> commissionearnreport(@Field("token") String token,
                                                      @Field("pagenumber") int pagenumber,
                                                      @Field("from_date") String from_date,
                                                      @Field("to_date") String to_date);


    /**
     * The Java name drops "earn", but the path keeps it.
     */
    @FormUrlEncoded
    @POST("exportcommissionearnreport")
    Call<BalanceHistoryExport> exportcommissionreport(@Field("token") String token,
                                                      @Field("pagenumber") int pagenumber,
                                                      @Field("from_date") String from_date,
                                                      @Field("to_date") String to_date);


    /**
     * Paged; filters by mobile_no, recharge_refno and user_id.
     */
    @FormUrlEncoded
    @POST("failurereport")
    Call<FailureReportResponse> failurereport(@Field("token") String token,
                                              @Field("pagenumber") int pagenumber,
                                              @Field("mobile_no") String mobile_no,
                                              @Field("recharge_refno") String recharge_refno,
                                              @Field("user_id") String user_id,
                                              @Field("from_date") String from_date,
                                              @Field("to_date") String to_date);


    /**
     * The same filters minus pagenumber, in the same order.
     */
    @FormUrlEncoded
    @POST("exportfailurereport")
    Call<BalanceHistoryExport> exportfailurereport(@Field("token") String token,
                                                   @Field("mobile_no") String mobile_no,
                                                   @Field("recharge_refno") String recharge_refno,
                                                   @Field("user_id") String user_id,
                                                   @Field("from_date") String from_date,
                                                   @Field("to_date") String to_date);


    /**
     * Paged; it filters by member_id.
     */
    @FormUrlEncoded
    @POST("outstandinghistory")
    Call<OutStandingResponse> outstandinghistory(@Field("token") String token,
                                                 @Field("pagenumber") int pagenumber,
                                                 @Field("member_id") String member_id,
                                                 @Field("from_date") String from_date,
                                                 @Field("to_date") String to_date);


    /**
     * Sends only a date range with the token.
     */
    @FormUrlEncoded
    @POST("exportoutstandinghistory")
    Call<BalanceHistoryExport> exportoutstandinghistory(@Field("token") String token,
                                                        @Field("from_date") String from_date,
                                                        @Field("to_date") String to_date);


    /**
     * Paged, with username as the filter.
     */
    @FormUrlEncoded
    @POST("lowbalancealert")
    Call<LowbalanceResponse> lowbalancealert(@Field("token") String token,
                                             @Field("pagenumber") int pagenumber,
                                             @Field("username") String username);

    /**
     * Paged, with transfer_status and user_id among the filters.
     */
    @FormUrlEncoded
    @POST("mtransferreport")
    Call<MoneyTransferReportResponse> mtransferreport(@Field("token") String token,
                                                      @Field("pagenumber") int pagenumber,
                                                      @Field("transfer_status") String transfer_status,
                                                      @Field("mobile_number") String mobile_number,
                                                      @Field("from_date") String from_date,
                                                      @Field("to_date") String to_date,
                                                      @Field("user_id") String user_id);


    /**
     * Like mtransferreport minus pagenumber and user_id.
     */
    @FormUrlEncoded
    @POST("exportmoneytransfer")
    Call<MoneyTransferReportResponse> exportmoneytransfer(@Field("token") String token,
                                                          @Field("transfer_status") String transfer_status,
                                                          @Field("mobile_number") String mobile_number,
                                                          @Field("from_date") String from_date,
                                                          @Field("to_date") String to_date);


    /**
     * amount is an int, so fractions are not possible with this parameter; customer_token is also
     * sent.
     */
    @FormUrlEncoded
    @POST("fundtransferrequest")
    Call<General_Response> fundtransferrequest(@Field("token") String token,
                                               @Field("customer_token") String customer_token,
                                               @Field("mobile_no") String mobile_no,
                                               @Field("amount") int amount,
                                               @Field("beneficiary_id") String beneficiary_id,
                                               @Field("transfer_type") String transfer_type,
                                               @Field("paid_status") String paid_status);


    /**
     * Sends customer_mobile and customer_name.
     */
    @FormUrlEncoded
    @POST("fundtransfercheckcustomer")
    Call<General_Response> fundtransfercheckcustomer(@Field("token") String token,
                                                     @Field("customer_mobile") String customer_mobile,
                                                     @Field("customer_name") String customer_name
    );


    /**
     * list_type is a string.
     */
    @FormUrlEncoded
    @POST("fundtransferotherlist")
    Call<YapayBanklistResponse> fundtransferotherlist(@Field("token") String token,
                                                      @Field("list_type") String list_type);


    /**
     * Eight pairs keyed by customer_token.
     */
    @FormUrlEncoded
    @POST("fundtransferaddbeneficiary")
    Call<General_Response> fundtransferaddbeneficiary(@Field("token") String token,
                                                      @Field("customer_token") String customer_token,
                                                      @Field("beneficiary_name") String beneficiary_name,
                                                      @Field("account_no") String account_no,
                                                      @Field("account_type") String account_type,
                                                      @Field("ifsc") String ifsc,
                                                      @Field("bank_id") String bank_id,
                                                      @Field("mobile_no") String mobile_no
    );


    /**
     * Sends beneficiary_id and customer_token.
     */
    @FormUrlEncoded
    @POST("fundtransferdeletebeneficiary")
    Call<General_Response> fundtransferdeletebeneficiary(@Field("token") String token,
                                                         @Field("beneficiary_id") String beneficiary_id,
                                                         @Field("customer_token") String customer_token
    );


    /**
     * Decodes YapayBeneficiaryResponse.
     */
    @FormUrlEncoded
    @POST("fundtransferbeneficiarylist")
    Call<YapayBeneficiaryResponse> fundtransferbeneficiarylist(@Field("token") String token,
                                                               @Field("customer_token") String customer_token);


    /**
     * transfer_amount is text, unlike the int amount in fundtransferrequest.
     */
    @FormUrlEncoded
    @POST("fundtransferotpsend")
    Call<General_Response> fundtransferotpsend(@Field("token") String token,
                                               @Field("customer_token") String customer_token,
                                               @Field("transfer_amount") String transfer_amount,
                                               @Field("account_number") String account_number);


    /**
     * Sends customer_token and otp_code.
     */
    @FormUrlEncoded
    @POST("fundtransferotpverify")
    Call<General_Response> fundtransferotpverify(@Field("token") String token,
                                                 @Field("customer_token") String customer_token,
                                                 @Field("otp_code") String otp_code);


    //aeps
    @FormUrlEncoded
    @POST("aepsagentregisteration")
    Call<General_Response> aepsagentregisteration(@Field("token") String token,
                                                  @Field("fullname") String fullname,
                                                  @Field("companyname") String companyname,
                                                  @Field("mobileno") String mobileno,

                                                  @Field("state_code") String state_code,
                                                  @Field("city") String city,
                                                  @Field("pincode") String pincode,
                                                  @Field("address") String address);


    /**
     * Sends otp_code with the token.
     */
    @FormUrlEncoded
    @POST("aepsotpverification")
    Call<General_Response> aepsotpverification(@Field("token") String token,
                                               @Field("otp_code") String otp_code);


    /**
     * Token-only.
     */
    @FormUrlEncoded
    @POST("aepsresendotp")
    Call<General_Response> aepsresendotp(@Field("token") String token);


    /**
     * Paged with an always-sent int page.
     */
    @FormUrlEncoded
    @POST("aepsreport")
    Call<AEPSReportResponse> aepsreport(@Field("token") String token,
                                        @Field("pagenumber") int pagenumber,
                                        @Field("customer_no") String customer_no,
                                        @Field("reference_no") String reference_no,
                                        @Field("transaction_id") String transaction_id,
                                        @Field("status") String status,
                                        @Field("from_date") String from_date,
                                        @Field("to_date") String to_date,
                                        @Field("user_id") String user_id);


    /**
     * The same filters minus pagenumber.
     */
    @FormUrlEncoded
    @POST("exportaepsreport")
    Call<BalanceHistoryExport> exportaepsreport(@Field("token") String token,
                                        @Field("customer_no") String customer_no,
                                        @Field("reference_no") String reference_no,
                                        @Field("transaction_id") String transaction_id,
                                        @Field("status") String status,
                                        @Field("from_date") String from_date,
                                        @Field("to_date") String to_date,
                                        @Field("user_id") String user_id);


    //foreign exchange
    @FormUrlEncoded
    @POST("livecurrencyrates")
    Call<ForeignCurrencyRate> livecurrencyrates(@Field("token") String token);


    /**
     * type selects the list.
     */
    @FormUrlEncoded
    @POST("foreignexchangegetlist")
    Call<ForeignExchangeCityServiceResponse> foreignexchangegetlist(@Field("token") String token,
                                                                    @Field("type") String type);


    /**
     * Ten pairs; amount is text.
     */
    @FormUrlEncoded
    @POST("foreignexchangebestrate")
    Call<ForeignExchangeSearchResponse> foreignexchangebestrate(@Field("token") String token,
                                                                @Field("deal_type") String deal_type,
                                                                @Field("exchange_type") String exchange_type,
                                                                @Field("mobile_no") String mobile_no,
                                                                @Field("currency") String currency,
                                                                @Field("amount") String amount,
                                                                @Field("service") String service,
                                                                @Field("city") String city,
                                                                @Field("customer_name") String customer_name,
                                                                @Field("paid_status") String paid_status);


    /**
     * Capitalised Booking_ keys, sent exactly as written.
     */
    @FormUrlEncoded
    @POST("foreignexchangebooknow")
    Call<ForeignExchangeBooknowResponse> foreignexchangebooknow(@Field("token") String token,
                                                                @Field("Booking_Did") String booking_did,
                                                                @Field("Booking_IsEligible") String booking_is_eligible,
                                                                @Field("Booking_DeliveryType") String booking_delivery_type,
                                                                @Field("Booking_DealID") String booking_deal_id,
                                                                @Field("Booking_MobileNo") String booking_mobile_no);


    /**
     * Paged; keyed by transaction_id and reference_no.
     */
    @FormUrlEncoded
    @POST("foreignexchangereport")
    Call<ForeignExchangeReportResponse> foreignexchangereport(@Field("token") String token,
                                                              @Field("pagenumber") int pagenumber,
                                                              @Field("transaction_id") String transaction_id,
                                                              @Field("reference_no") String reference_no,
                                                              @Field("recharge_status") String recharge_status,
                                                              @Field("from_date") String from_date,
                                                              @Field("to_date") String to_date,
                                                              @Field("user_id") String user_id);


    /**
     * The same filters minus pagenumber.
     */
    @FormUrlEncoded
    @POST("exportforeignexchangereport")
    Call<BalanceHistoryExport> exportforeignexchangereport(@Field("token") String token,
                                                           @Field("transaction_id") String transaction_id,
                                                           @Field("reference_no") String reference_no,
                                                           @Field("recharge_status") String recharge_status,
                                                           @Field("from_date") String from_date,
                                                           @Field("to_date") String to_date,
                                                           @Field("user_id") String user_id);


    //health insurance
    @FormUrlEncoded
    @POST("healthinsuranceproposal")
    Call<General_Response> healthinsuranceproposal(@Field("token") String token,
                                                   @Field("premium_details") String premium_details,
                                                   @Field("insured_details") String insured_details,
                                                   @Field("other_details") String other_details,
                                                   @Field("health_questions") String health_questions);


    /**
     * Sends supplier, plan and product.
     */
    @FormUrlEncoded
    @POST("healthinsurancequestions")
    Call<MedicalQustionsResponse> healthinsurancequestions(@Field("token") String token,
                                                           @Field("supplier") String supplier,
                                                           @Field("plan") String plan,
                                                           @Field("product") String product);


    /**
     * Three filters, each dropped when null.
     */
    @FormUrlEncoded
    @POST("healthinsurancegetlist")
    Call<HealthInsuranceCityResponse> healthinsurancegetlist(@Field("token") String token,
                                                            @Field("list_type") String list_type,
                                                            @Field("supplier") String supplier,
                                                            @Field("plan") String plan);

    /**
     * Same path, with list_type only.
     */
    @FormUrlEncoded
    @POST("healthinsurancegetlist")
    Call<HealthInsuranceCityResponse> healthinsurancehomelist(@Field("token") String token,
                                                             @Field("list_type") String list_type);


    /**
     * Same path, with pincode; the reply is HealthInsurancePincodeList.
     */
    @FormUrlEncoded
    @POST("healthinsurancegetlist")
    Call<HealthInsurancePincodeList> healthlistpincode(@Field("token") String token,
                                                       @Field("list_type") String list_type,
                                                       @Field("pincode") String pincode);

    /**
     * Same parameters as healthinsurancegetlist, but a different reply class.
     */
    @FormUrlEncoded
    @POST("healthinsurancegetlist")
    Call<HealthNormalNomineeRelation> callHelthRelNormalNominee(@Field("token") String token,
                                                                @Field("list_type") String list_type,
                                                                @Field("supplier") String supplier,
                                                                @Field("plan") String plan);


    /**
     * memberdata is one string that the caller serialises.
     */
    @FormUrlEncoded
    @POST("healthinsurancepremiumlist")
    Call<HealthInsurancerPremiumListResponse> healthinsurancepremiumlist(@Field("token") String token,
                                                                         @Field("city") String city,
                                                                         @Field("state") String state,
                                                                         @Field("pincode") String pincode,
                                                                         @Field("insuranceplan") String insuranceplan,
                                                                         @Field("memberdata") String memberdata);


    /**
     * Paged; recharge_flag comes last.
     */
    @FormUrlEncoded
    @POST("healthinsurancereport")
    Call<HealthInsuranceReportResponse> healthinsurancereport(@Field("token") String token,
                                                              @Field("pagenumber") int pagenumber,
                                                              @Field("transaction_id") String transaction_id,
                                                              @Field("reference_no") String reference_no,
                                                              @Field("recharge_status") String recharge_status,
                                                              @Field("from_date") String from_date,
                                                              @Field("to_date") String to_date,
                                                              @Field("recharge_flag") String recharge_flag);


    /**
     * Four string keys, including premium and insureamount.
     */
    @FormUrlEncoded
    @POST("healthinsurancebenefits")
    Call<HealthBenefitsResponse> healthinsurancebenefits(@Field("token") String token,
                                                         @Field("supplier") String supplier,
                                                         @Field("premium") String premium,
                                                         @Field("plan") String plan,
                                                         @Field("insureamount") String insureamount);

    //health insurance end


    //travel
    @FormUrlEncoded
    @POST("travelinsurancequestions")
    Call<TravelMeidcalQustions> travelinsurancequestions(@Field("token") String token,
                                                         @Field("supplier") String supplier,
                                                         @Field("plan_type") String plan_type);


    /**
     * Sends type only.
     */
    @FormUrlEncoded
    @POST("travelinsurancegetlist")
    Call<TravelInsuranceListResponse> travelinsurancegetlist(@Field("token") String token,
                                                             @Field("type") String type
    );


    /**
     * Sends supplier and plan_type.
     */
    @FormUrlEncoded
    @POST("travelinsuranceoccupation")
    Call<TravelInsuranceListResponse> travelinsuranceoccupation(@Field("token") String token,
                                                                @Field("supplier") String supplier,
                                                                @Field("plan_type") String plan_type);


    /**
     * The same pairs as travelinsuranceoccupation, on another path.
     */
    @FormUrlEncoded
    @POST("travelinsurancerelation")
    Call<TravelInsuranceListResponse> travelinsurancerelation(@Field("token") String token,
                                                              @Field("supplier") String supplier,
                                                              @Field("plan_type") String plan_type
    );


    /**
     * Sends destination only.
     */
    @FormUrlEncoded
    @POST("travelsuminsured")
    Call<TravelSuminsuredResponse> travelsuminsured(@Field("token") String token,
                                                    @Field("destination") String destination
    );


    /**
     * Six string keys, including the dates.
     */
    @FormUrlEncoded
    @POST("travelpremiumlist")
    Call<TravelInsurancePremiumResponse> travelpremiumlist(@Field("token") String token,
                                                           @Field("destination") String destination,
                                                           @Field("suminsured") String suminsured,
                                                           @Field("currency") String currency,
                                                           @Field("self_dob") String self_dob,
                                                           @Field("travel_start") String travel_start,
                                                           @Field("travel_end") String travel_end
    );


    /**
     * Four pre-serialised detail strings.
     */
    @FormUrlEncoded
    @POST("travelproposal")
    Call<General_Response> travelproposal(@Field("token") String token,
                                          @Field("insured_details") String insured_details,
                                          @Field("premium_details") String premium_details,
                                          @Field("other_details") String other_details,
                                          @Field("travel_questions") String travel_questions
    );


    /**
     * Paged with an always-sent int page.
     */
    @FormUrlEncoded
    @POST("travelinsurancereport")
    Call<TravelInsuranceReportResponse> travelinsurancereport(@Field("token") String token,
                                                             @Field("pagenumber") int pagenumber,
                                                             @Field("transaction_id") String transaction_id,
                                                             @Field("reference_no") String reference_no,
                                                             @Field("recharge_status") String recharge_status,
                                                             @Field("from_date") String from_date,
                                                             @Field("to_date") String to_date
    );


    //travel end

    //motor
    @FormUrlEncoded
    @POST("motorinsurancegetlist")
    Call<MotorInsuranceResponse> motorinsurancegetlist(@Field("token") String token,
                                                       @Field("list_type") String list_type
    );


    /**
     * Sends pincode only.
     */
    @FormUrlEncoded
    @POST("motorinsurancepinstatecityarea")
    Call<MotorInsuranceCityAreaResponse> motorinsurancepinstatecityarea(@Field("token") String token,
                                                                        @Field("pincode") String pincode
    );


    /**
     * Sends search_key and vehicle_type.
     */
    @FormUrlEncoded
    @POST("motorinsurancegetvehiclemodel")
    Call<MotorVehicleModelResponse> motorinsurancegetvehiclemodel(@Field("token") String token,
                                                                  @Field("search_key") String search_key,
                                                                  @Field("vehicle_type") String vehicle_type
    );


    /**
     * Sends company and plan.
     */
    @FormUrlEncoded
    @POST("motorinsurancerelationandmarital")
    Call<MotorInsuranceRelationMaritalResponse> motorinsurancerelationandmarital(@Field("token") String token,
                                                                                 @Field("company") String company,
                                                                                 @Field("plan") String plan
    );


    /**
     * Sends state only.
     */
    @FormUrlEncoded
    @POST("motorinsurancegetrtocode")
    Call<MotorInsuranceRtocodeResponse> motorinsurancegetrtocode(@Field("token") String token,
                                                                 @Field("state") String state
    );


    /**
     * Thirteen string keys besides token, each dropped when null.
     */
    @FormUrlEncoded
    @POST("motorinsurancepremiumlist")
    Call<InsurancePremiumMotorResponse> motorinsurancepremiumlist(@Field("token") String token,
                                                                  @Field("state") String state,
                                                                  @Field("insurance_type") String insurance_type,
                                                                  @Field("vehicle_type") String vehicle_type,
                                                                  @Field("city") String city,
                                                                  @Field("vehicle_registeration_no") String vehicle_registeration_no,
                                                                  @Field("vehicle_model") String vehicle_model,
                                                                  @Field("vehicle_registered_date") String vehicle_registered_date,
                                                                  @Field("contact_number") String contact_number,
                                                                  @Field("claimlastyear") String claimlastyear,
                                                                  @Field("previous_policy_expiry") String previous_policy_expiry,
                                                                  @Field("previous_insurer") String previous_insurer,
                                                                  @Field("vehicle_modelidv") String vehicle_modelidv,
                                                                  @Field("noclaim_bonous") String noclaim_bonous
    );


    /**
     * Four pre-serialised detail strings.
     */
    @FormUrlEncoded
    @POST("motorinsuranceproposal")
    Call<General_Response> motorinsuranceproposal(@Field("token") String token,
                                                  @Field("order_details") String order_details,
                                                  @Field("insured_details") String insured_details,
                                                  @Field("premium_details") String premium_details,
                                                  @Field("addon_details") String addon_details
    );


    /**
     * Paged; contact_no and type come first.
     */
    @FormUrlEncoded
    @POST("motorinsurancereport")
    Call<MotorInsuranceReportResponse> motorinsurancereport(@Field("token") String token,
                                                            @Field("pagenumber") int pagenumber,
                                                            @Field("contact_no") String contact_no,
                                                            @Field("type") String type,
                                                            @Field("transaction_id") String transaction_id,
                                                            @Field("reference_no") String reference_no,
                                                            @Field("recharge_status") String recharge_status,
                                                            @Field("from_date") String from_date,
                                                            @Field("to_date") String to_date
    );


    /**
     * pagenumber is the last parameter here, not the second.
     */
    @FormUrlEncoded
    @POST("covid19insurancereport")
    Call<CovidReportResponse> getCovidReport(@Field("token") String token,
                                             @Field("user_id") String user_id,
                                             @Field("reference_no") String reference_no,
                                             @Field("recharge_status") String recharge_status,
                                             @Field("from_date") String from_date,
                                             @Field("to_date") String to_date,
                                             @Field("mobile_number") String mobile_number,
                                             @Field("paid_status") String paid_status,
                                             @Field("pagenumber") int pagenumber
    );


    /**
     * The same filters without pagenumber.
     */
    @FormUrlEncoded
    @POST("exportcovid19insurancereport")
    Call<ExportCovidReportResponse> exportCovidReport(@Field("token") String token,
                                             @Field("user_id") String user_id,
                                             @Field("reference_no") String reference_no,
                                             @Field("recharge_status") String recharge_status,
                                             @Field("from_date") String from_date,
                                             @Field("to_date") String to_date,
                                             @Field("mobile_number") String mobile_number,
                                             @Field("paid_status") String paid_status
                                            );


    /**
     * Looks up by booking_id.
     */
    @FormUrlEncoded
    @POST("covid19insuranceview")
    Call<Covid19InsuranceViewResponse> CovidInsuranceDetailView(@Field("token") String token,
                                                                @Field("booking_id") String booking_id
    );




    /**
     * insurer_details is a JSONArray, form-encoded as its JSON text unless a converter overrides
     * it.
     */
    @FormUrlEncoded
    @POST("covid19insurancepreview")
    Call<CovidPreviewResponse> covid19insurancepreview(@Field("token") String token,
                                                       @Field("mobile_number") String mobile_number,
                                                       @Field("package_id") String package_id,
                                                       @Field("amount") String amount,
                                                       @Field("insurer_details") JSONArray insurer_details
    );


    /**
     * Like the preview, plus paid_status.
     */
    @FormUrlEncoded
    @POST("covid19insurancebooking")
    Call<General_Response> covid19insurancebooking(@Field("token") String token,
                                                   @Field("mobile_number") String mobile_number,
                                                   @Field("package_id") String package_id,
                                                   @Field("amount") String amount,
                                                   @Field("insurer_details") JSONArray insurer_details,
                                                   @Field("paid_status") String paid_status
    );

    //motor insurance end


    @FormUrlEncoded
    @POST("autostocktransferenabledisable")
    Call<General_Response> autostocktransferenabledisable(@Field("token") String token,
                                                          @Field("member_id") String member_id,
                                                          @Field("permission") String permission,
                                                          @Field("minimum_balance") String minimum_balance,
                                                          @Field("stock_amount") String stock_amount
    );

    /**
     * invoice_percentage is text, so its format is the caller's choice.
     */
    @FormUrlEncoded
    @POST("retailerinvoiceenabledisable")
    Call<General_Response> retailerinvoiceenabledisable(@Field("token") String token,
                                                        @Field("member_id") String member_id,
                                                        @Field("permission") String permission,
                                                        @Field("invoice_percentage") String invoice_percentage
    );

}

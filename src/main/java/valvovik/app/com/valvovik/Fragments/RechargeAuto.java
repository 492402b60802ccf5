/*
 * Drives a prepaid mobile recharge form through a chain of Retrofit calls. Typing a 10-digit
 * number triggers an operator lookup, which fills the operator, circle and logo and then runs a
 * special-offer check. Typing an amount shows a check icon that fetches a talktime and validity
 * preview. The recharge button validates the form, then fetches a preview (total and debit
 * amounts) shown in a dialog; Proceed opens a PIN popup, and an accepted PIN sends the recharge.
 * The calls share the fields operatorId, circleName, operatorName and operatorImgPath, the prefix
 * and length rules from the circle picker, and the static amount field in Constants. Every call
 * shows progressDialog and dismisses it in both callbacks; status 1 is success, 0 shows the server
 * message, -1 clears the token and opens login, and any other status is toasted.
 */
package valvovik.app.com.valvovik.Fragments;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import valvovik.app.com.valvovik.Activity.RechargeDetailsResponse;
import valvovik.app.com.valvovik.Activity.ReportsActivity;
import valvovik.app.com.valvovik.Activity.SpicialOfferCheck;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.RechargeActivity;
import valvovik.app.com.valvovik.Response.AutoTalkTimeValidityResponse;
import valvovik.app.com.valvovik.Response.CheckOperatorResponse;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.MemberListResponse;
import valvovik.app.com.valvovik.Response.Recharge_Prepay_Request;
import valvovik.app.com.valvovik.SubActivitiesRechargePrepaid.BrowsePlanPrepaid;
import valvovik.app.com.valvovik.SubActivitiesRechargePrepaid.CirclePrepaidList;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.AccessPermissions;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.app.Activity.RESULT_OK;

public class RechargeAuto extends Fragment {
    /**
     * Serves two purposes: the request code for the READ_CONTACTS permission and the request code
     * for the contact picker. The two results arrive through different callbacks,
     * onRequestPermissionsResult and onActivityResult, so the same value does not collide.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    public static int Maximum_Limit = 10;
    public static Handler UIHandler = new Handler(Looper.getMainLooper());
    /**
     * Key read in onCreate; newInstance stores nothing under it, so getInt falls back to 0.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Root of the inflated layout; after a PIN is accepted it is passed to callrecharge, which
     * disables it for the duration of the request.
     */
    View contentView;
    @BindView(R.id.ivSelectOperator)
    ImageView ivSelectOperator;
    @BindView(R.id.etMobNo)
    EditText etMobNo;
    @BindView(R.id.etSelectOperatorauto)
    EditText etSelectOperator;
    @BindView(R.id.tvSelectCicle)
    TextView tvSelectCicle;
    @BindView(R.id.btnPrepayRecharge)
    TextView btnPrepayRecharge;
    @BindView(R.id.special_offer)
    TextView special_offer;
    /**
     * Assigned only when the PIN popup is shown, and callcheckpin reads it, so callcheckpin works
     * only after the popup has been built at least once.
     */
    EditText pinInput;
    Button popOkButton;
    /**
     * operatorId is set by the operator lookup and reset to "" after a successful recharge or a -1
     * status; check_plan treats null or empty as "no operator yet". checkPinStatus is loaded from
     * the "checkpin" preference in onCreateView.
     */
    String operatorId,checkPinStatus;
    /**
     * Relative image path from the operator lookup; it is appended to the same base URL here and
     * in the preview dialog.
     */
    String operatorImgPath;
    String operatorName;
    /**
     * Set by the operator lookup or by the "auto_circle" extra from the circle picker, whichever
     * arrives last; it is sent with the talktime check and shown in the preview dialog.
     */
    String circleName;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.paid_label)
    CheckBox paid_label;
    /**
     * Built once by progress_alert and not cancelable by the user, so each server call must
     * dismiss it in both onResponse and onFailure, or the screen stays blocked.
     */
    Dialog progressDialog;
    /**
     * Application context captured in onCreateView; the callbacks use it for toasts, preferences
     * and intent targets instead of getActivity().
     */
    Context appContext;
    @BindView(R.id.tvBrowsePlan)
    TextView tvBrowsePlan;
    @BindView(R.id.check_plan)
    ImageView check_plan;
    @BindView(R.id.talitime_layout)
    LinearLayout talitime_layout;
    @BindView(R.id.preview_amt)
    TextView preview_amt;
    @BindView(R.id.preview_talktime)
    TextView preview_talktime;

    @BindView(R.id.tvRecentTransaction)
    TextView tvRecentTransaction;

    @BindView(R.id.preview_validity)
    TextView preview_validity;
    @BindView(R.id.preview_pack)
    TextView preview_pack;
    @BindView(R.id.preview_description)
    TextView preview_description;
    @BindView(R.id.start_length_no)
    TextView start_length_no;
    @BindView(R.id.pick_contact)
    ImageView pick_contact;
    /**
     * Both hold "" until a circle is picked, and validate skips the prefix and length checks while
     * they are empty; mobileLength is parsed as an integer there.
     */
    String mobileLength = "";
    String mobileStartPrefix = "";
    /**
     * Overwritten in onCreate from the arguments, when any are present.
     */
    private int mColumnCount = 1;
    /**
     * Reset to false in each callback of every server call in this class.
     */
    boolean requestInFlight;

    /**
     * Sends circle, operator id and the current amount. On status 1 it fills the talktime panel;
     * blank fields show "N/A". For example, talktime "  " becomes "" after spaces are stripped and
     * shows "N/A", while "10" shows "₹ 10".
     */
    private void callcheckValidity() {
        // Shown before the call is built; the outer catch dismisses it if building or enqueuing
        // throws.
        progressDialog.show();
        try {
            String token = Myfunctions.getSharedpreference(getActivity(), "token", "");
            Call<AutoTalkTimeValidityResponse> call = Myfunctions.getApi().autooffercheck(token,
                    circleName, operatorId, Constants.etEnterAmountPrepay.getText().toString());
            call.enqueue(new Callback<AutoTalkTimeValidityResponse>() {
                @Override
                public void onResponse(Call<AutoTalkTimeValidityResponse> call, Response<AutoTalkTimeValidityResponse> response) {
                    requestInFlight = false;
                    progressDialog.dismiss();
                    try {
                        // response.body() is null for a non-2xx reply, and the
                        // NullPointerException lands in the catch below, which hides the panel and
                        // toasts.
                        if (response.body().getStatus() == 1) {
                            talitime_layout.setVisibility(View.VISIBLE);
                            preview_amt.setText("₹ " + Constants.etEnterAmountPrepay.getText().toString());
                            if (response.body().getOffer().getTalktime().replaceAll(" ", "").equals("")) {
                                preview_talktime.setText("N/A");
                            } else {
                                preview_talktime.setText("₹ " + response.body().getOffer().getTalktime());
                            }

                            if (response.body().getOffer().getValidity().replaceAll(" ", "").equals("")) {
                                preview_validity.setText("N/A");
                            } else {
                                preview_validity.setText(response.body().getOffer().getValidity());
                            }

                            preview_pack.setText(response.body().getOffer().getType());
                            preview_description.setText(response.body().getOffer().getLongDesc());

                        } else if (response.body().getStatus() == 0) {
                            // A status-0 reply hides both the special-offer link and the talktime
                            // panel, so no preview from an earlier amount stays on screen.
                            special_offer.setVisibility(View.GONE);
                            talitime_layout.setVisibility(View.GONE);
                        } else if (response.body().getStatus() == -1) {
                            // The token is cleared before the login screen is started, and the
                            // CLEAR_TASK and NEW_TASK flags drop the current back stack.
                            Myfunctions.setSharedpreference(appContext, "token", "");
                            startActivity(new Intent(appContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                        } else {
                            Toast.makeText(appContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        talitime_layout.setVisibility(View.GONE);
                        Toast.makeText(appContext, "Unable to fetch talktime details", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<AutoTalkTimeValidityResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    requestInFlight = false;
                }
            });

        } catch (Exception ex) {
            progressDialog.dismiss();
        }

    }

    /**
     * Fired by the number watcher each time the text is exactly 10 digits. On success it fills the
     * operator fields and preferences, loads the logo and then chains the special-offer check for
     * the returned operator id.
     */
    private void callcheckoperator() {
        progressDialog.show();
        try {
            String token = Myfunctions.getSharedpreference(getActivity(), "token", "");
            Call<CheckOperatorResponse> call = Myfunctions.getApi().checkoperator(token, etMobNo.getText().toString());
            call.enqueue(new Callback<CheckOperatorResponse>() {
                @Override
                public void onResponse(Call<CheckOperatorResponse> call, Response<CheckOperatorResponse> response) {
                    requestInFlight = false;
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            operatorImgPath = response.body().getOperator().getImg_path();
                            operatorId = response.body().getOperator().getId();
                            circleName = response.body().getCircle();
                            // Operator name, display name and circle are written to shared
                            // preferences under these keys as well as kept in the fields.
                            Myfunctions.setSharedpreference(appContext, "operator_name", response.body().getOperator().getOperatorname());
                            Myfunctions.setSharedpreference(appContext, "operator_display_name_auto", response.body().getOperator().getName());
                            Myfunctions.setSharedpreference(appContext, "circle_name", response.body().getCircle());
                            // The logo URL is the fixed base plus the relative path; Picasso loads
                            // it asynchronously into the operator icon.
                            Picasso.with(appContext).load("https://rechargeportal.example/" + response.body().getOperator().getImg_path()).into(ivSelectOperator);
                            // Re-enables the circle picker, which the number watcher disables as
                            // soon as the tenth digit is typed.
                            tvSelectCicle.setEnabled(true);
                            Log.e("circle", response.body().getCircle());
                            operatorName = response.body().getOperator().getOperatorname();
                            // Written as "Name/Circle", for example "ABC/North"; the browse-plan
                            // click splits this text at the first "/".
                            etSelectOperator.setText(response.body().getOperator().getName() + "/" + response.body().getCircle());
                            Myfunctions.setSharedpreference(getActivity(), "operators_id", operatorId);

                            // Runs inside this callback because it needs the operator id from this
                            // response; it shows the progress dialog again.
                            callcheckspecialoffer(response.body().getOperator().getId());

                        } else if (response.body().getStatus() == 0) {
                            Myfunctions.alert(getActivity(), "Failed", response.body().getMsg());
                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(appContext, "token", "");
                                startActivity(new Intent(appContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                            } catch (Exception ex) {
                            }
                        } else {
                            Toast.makeText(appContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception ex) {
                        // Failures here, such as a null body, are only printed; the dialog was
                        // already dismissed above.
                        System.out.println("MainActivity" + ex);
                    }
                }

                @Override
                public void onFailure(Call<CheckOperatorResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    requestInFlight = false;
                }
            });

        } catch (Exception ex) {

        }
    }
    /**
     * Sends the typed PIN. Status 1 records "cheked" under the "checkpin" preference and goes
     * straight to callrecharge; status 0 clears that preference and shows the server message.
     */
    private void callcheckpin() {
        progressDialog.show();
        try {
            String token = Myfunctions.getSharedpreference(getActivity(), "token", "");
            Call<MemberListResponse> call = Myfunctions.getApi().checkpin(token, pinInput.getText().toString());
            call.enqueue(new Callback<MemberListResponse>() {
                @Override
                public void onResponse(Call<MemberListResponse> call, Response<MemberListResponse> response) {
                    requestInFlight = false;
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {

                            Myfunctions.setSharedpreference(appContext.getApplicationContext(), "checkpin", "cheked");
                            // The recharge request is sent only from this branch, so a rejected
                            // PIN never reaches callrecharge.
                            callrecharge(contentView);

                        } else if (response.body().getStatus() == 0) {
                            Myfunctions.setSharedpreference(appContext.getApplicationContext(), "checkpin", "");
                            Myfunctions.alert(getActivity(), "Failed", response.body().getMsg());
                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(appContext, "token", "");
                                startActivity(new Intent(appContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                            } catch (Exception ex) {
                            }
                        } else {
                            Toast.makeText(appContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception ex) {
                        System.out.println("MainActivity" + ex);
                    }
                }

                @Override
                public void onFailure(Call<MemberListResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    requestInFlight = false;
                }
            });

        } catch (Exception ex) {

        }
    }

    /**
     * Asks whether the given operator id has a special offer, and shows or hides the "Special
     * Offer" link to match.
     */
    private void callcheckspecialoffer(String id) {
        progressDialog.show();
        try {
            String token = Myfunctions.getSharedpreference(getActivity(), "token", "");

            Call<General_Response> call = Myfunctions.getApi().specialoffer_availablity(token, id);
            call.enqueue(new Callback<General_Response>() {
                @Override
                public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                    requestInFlight = false;
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            // The link text is set each time it is shown.
                            special_offer.setText("Special Offer");
                            special_offer.setVisibility(View.VISIBLE);

                        } else if (response.body().getStatus() == 0) {
                            special_offer.setVisibility(View.GONE);
                        } else if (response.body().getStatus() == -1) {
                            Myfunctions.setSharedpreference(appContext, "token", "");
                            startActivity(new Intent(appContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                        } else {
                            Toast.makeText(appContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception ex) {
                        // A null body or other parse error hides the link rather than leaving an
                        // older state visible.
                        special_offer.setVisibility(View.GONE);
                        Toast.makeText(appContext, "Unable to check special offer", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<General_Response> call, Throwable t) {
                    progressDialog.dismiss();
                    requestInFlight = false;
                }
            });

        } catch (Exception ex) {
            progressDialog.dismiss();
        }
    }
    /**
     * Disables the passed view until a reply or failure arrives, then sends number, operator id,
     * amount and the paid flag.
     */
    private void callrecharge(View view) {
        view.setEnabled(false);
        progressDialog.show();
        try {
            // Only the number is trimmed; the amount is sent exactly as typed.
            String mobno = etMobNo.getText().toString().trim();
            String token = Myfunctions.getSharedpreference(getActivity(), "token", "");
            String amt = Constants.etEnterAmountPrepay.getText().toString();
            // "1" when the paid checkbox is ticked, otherwise "0"; the preview dialog shows the
            // same checkbox as PAID or NOT PAID.
            String pay_label = "0";
            if (paid_label.isChecked()) {
                pay_label = "1";
            } else {
                pay_label = "0";
            }

            Call<Recharge_Prepay_Request> call = Myfunctions.getApi().rechargerequest(token, mobno, operatorId, amt, "1", "5", pay_label);
            call.enqueue(new Callback<Recharge_Prepay_Request>() {
                @Override
                public void onResponse(Call<Recharge_Prepay_Request> call, Response<Recharge_Prepay_Request> response) {
                    requestInFlight = false;
                    // The view is re-enabled before the status is checked, so every outcome
                    // unlocks the form.
                    view.setEnabled(true);
                    progressDialog.dismiss();
                    try {
                        // On success the form is reset. Clearing etMobNo fires the number watcher
                        // with length 0, which clears the operator field again and hides
                        // browse-plan and the special offer.
                        if (response.body().getStatus() == 1) {
                            etSelectOperator.setText("");
                            Constants.etEnterAmountPrepay.setText("");
                            operatorId = "";
                            ivSelectOperator.setImageDrawable(null);
                            Myfunctions.setSharedpreference(appContext, "operator_name", "");
                            etMobNo.setText("");
                            // Sets the "update_wallet_balance_recharge" preference to "1" after a
                            // successful recharge.
                            Myfunctions.setSharedpreference(appContext.getApplicationContext(), "update_wallet_balance_recharge", "1");
                            Myfunctions.successalert(getActivity(), response.body().getMsg());
                        } else if (response.body().getStatus() == 0) {
                            Myfunctions.alert(getActivity(), "Failed", response.body().getMsg());
                        } else if (response.body().getStatus() == -1) {

                            try {
                                // A -1 status also drops the operator id, so check_plan stays
                                // inert until a new lookup.
                                operatorId = "";
                                Myfunctions.setSharedpreference(appContext, "token", "");
                                startActivity(new Intent(appContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                            } catch (Exception ex) {
                            }
                        } else {
                            Toast.makeText(appContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception ex) {
                        System.out.println("MainActivity" + ex);
                        Toast.makeText(appContext, "Recharge status unknown. Please check your reports before retrying.", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<Recharge_Prepay_Request> call, Throwable t) {
                    progressDialog.dismiss();
                    requestInFlight = false;
                    view.setEnabled(true);
                    // A transport failure leaves the server-side outcome unknown in the same way,
                    // so the same advice is given.
                    Toast.makeText(appContext, "Recharge request could not be completed. Please check your reports before retrying.", Toast.LENGTH_LONG).show();
                }
            });

        } catch (Exception ex) {

        }
    }
    /**
     * Requests a preview for the operator and amount; on status 1 it builds a details dialog, and
     * its Proceed button opens the PIN popup that leads to callcheckpin and then callrecharge.
     */
    private void callrechargedetails(LayoutInflater layoutInflater) {
        progressDialog.show();
        try {
            String token = Myfunctions.getSharedpreference(getActivity(), "token", "");
            String amt = Constants.etEnterAmountPrepay.getText().toString();
            Call<RechargeDetailsResponse> call = Myfunctions.getApi().rechargepreview(token, operatorId, amt);
            call.enqueue(new Callback<RechargeDetailsResponse>() {
                @Override
                public void onResponse(Call<RechargeDetailsResponse> call, Response<RechargeDetailsResponse> response) {
                    requestInFlight = false;
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {

                            // Inflated with no parent because the Dialog supplies the window
                            // through setContentView.
                            final View layout = layoutInflater.inflate(R.layout.recharge_details_popup, null);

                            final Dialog rechargeDetailsDialog = new Dialog(getActivity());

                            rechargeDetailsDialog.setContentView(layout);
                            rechargeDetailsDialog.setCancelable(true);
                            rechargeDetailsDialog.setCanceledOnTouchOutside(true);
                            rechargeDetailsDialog.show();

                            ImageView close = (ImageView) layout.findViewById(R.id.close);
                            ImageView operator_image = (ImageView) layout.findViewById(R.id.operator_image);
                            TextView mobile_number = (TextView) layout.findViewById(R.id.mobile_number);
                            TextView operator = (TextView) layout.findViewById(R.id.operator);
                            TextView operator_circle = (TextView) layout.findViewById(R.id.operator_circle);
                            TextView rech_amt = (TextView) layout.findViewById(R.id.rech_amt);
                            TextView debit_amt = (TextView) layout.findViewById(R.id.debit_amount);
                            TextView total_rch_amt = (TextView) layout.findViewById(R.id.total_rch_amt);
                            TextView paid_sts = (TextView) layout.findViewById(R.id.paid_sts);
                            Button modify = (Button) layout.findViewById(R.id.modify);
                            Button proceed = (Button) layout.findViewById(R.id.proceed);
                            // Uses operatorImgPath from the last operator lookup, so the logo
                            // matches the lookup and not a later circle pick.
                            Picasso.with(appContext).load("https://rechargeportal.example/" + operatorImgPath).into(operator_image);
                            // The total and debit amounts come from the server; only the recharge
                            // amount is formatted locally.
                            total_rch_amt.setText("Rs. " + response.body().getTotal_amount());
                            debit_amt.setText("Rs. " + response.body().getCommissionAmount());
                            // The typed amount gets ".00" appended, so "100" shows as "Rs.
                            // 100.00".
                            rech_amt.setText("Rs. " + amt + ".00");
                            mobile_number.setText(etMobNo.getText().toString());
                            operator.setText(operatorName);
                            operator_circle.setText(circleName);

                            if (paid_label.isChecked()) {
                                paid_sts.setText("PAID");
                            } else {
                                paid_sts.setText("NOT PAID");
                            }
                            close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    rechargeDetailsDialog.dismiss();
                                }
                            });


                            // Modify only closes the dialog; every form field stays as it was for
                            // editing.
                            modify.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    rechargeDetailsDialog.dismiss();
                                }
                            });

                            proceed.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The details dialog is closed before the PIN popup opens, so
                                    // only one of them is on screen at a time.
                                    rechargeDetailsDialog.dismiss();
                                    View popupView = layoutInflater.inflate(R.layout.pin_popup, null);
                                    // The whole activity window is dimmed behind the PIN popup,
                                    // and the dim is cleared whenever the popup is dismissed.
                                    ViewGroup root = (ViewGroup) getActivity().getWindow().getDecorView().getRootView();
                                    // Dims the whole window behind the popup; every dismissal path
                                    // below clears the dim.
                                    Myfunctions.applyDim(root, 0.5f);

                                    int width = LinearLayout.LayoutParams.WRAP_CONTENT;
                                    int height = LinearLayout.LayoutParams.WRAP_CONTENT;

                                    // Sized to wrap its content and shown centred in the window.
                                    final PopupWindow popupWindow = new PopupWindow(popupView, width, height);

                                    // Outside taps dismiss the popup, and setting it focusable
                                    // lets the PIN field take keyboard input; the dismiss listener
                                    // clears the dim for outside-tap dismissals.
                                    popupWindow.setOutsideTouchable(true);
                                    popupWindow.setFocusable(true);
                                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {
                                            Myfunctions.clearDim(root);
                                        }
                                    });

                                    popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                                    // Stored in the field so that callcheckpin can read the PIN
                                    // after this listener returns.
                                    pinInput = (EditText) popupView.findViewById(R.id.etPinNo);

                                    ImageView crossbtn = (ImageView) popupView.findViewById(R.id.close);

                                    popOkButton = (Button) popupView.findViewById(R.id.btn_pop_ok);

                                    popOkButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // An empty PIN keeps the popup open and only toasts.
                                            if (pinInput.getText().toString().isEmpty()) {
                                                Toast.makeText(getActivity(), "Please enter your pin", Toast.LENGTH_LONG).show();
                                            } else {
                                                // callcheckpin reads pinInput while building its
                                                // request, so the PIN is captured before the popup
                                                // is dismissed on the next line.
                                                callcheckpin();
                                                popupWindow.dismiss();
                                                // dismiss() also fires the dismiss listener above,
                                                // which clears the dim as well.
                                                Myfunctions.clearDim(root);
                                            }
                                        }
                                    });
                                    crossbtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            popupWindow.dismiss();
                                            Myfunctions.clearDim(root);
                                        }
                                    });

                                }
                            });
                        } else if (response.body().getStatus() == 0) {
                            // A failed preview clears the "checkpin" preference, as a rejected PIN
                            // does.
                            Myfunctions.setSharedpreference(appContext.getApplicationContext(), "checkpin", "");
                            Myfunctions.alert(getActivity(), "Failed", response.body().getMsg());
                        } else if (response.body().getStatus() == -1) {

                            try {

                                Myfunctions.setSharedpreference(appContext, "token", "");
                                startActivity(new Intent(appContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                            } catch (Exception ex) {
                            }
                        } else {
                            Toast.makeText(appContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception ex) {
                        System.out.println("MainActivity" + ex);
                    }
                }

                @Override
                public void onFailure(Call<RechargeDetailsResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    requestInFlight = false;
                }
            });

        } catch (Exception ex) {

        }
    }

    /**
     * Returns the fragment with an empty arguments Bundle; columnCount and title are not stored.
     */
    public static RechargeAuto newInstance(int columnCount, String title) {
        RechargeAuto fragment = new RechargeAuto();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Checks run in order and stop at the first failure, which shows an error and returns false:
     * empty number, first digit, required length, exactly 10 digits, empty amount, no operator,
     * invalid amount.
     */
    private boolean validate() {
        if (etMobNo.getText().toString().equals("")) {
            Myfunctions.isEditTextEmpty(etMobNo, "Mobile Number");
            return false;
        } else if (!mobileStartPrefix.isEmpty() && !mobileStartPrefix.contains(String.valueOf(etMobNo.getText().toString().charAt(0)))) {
            etMobNo.setError("Start with " + mobileStartPrefix);
            return false;
        } else if (!mobileLength.isEmpty() && Integer.parseInt(mobileLength) != etMobNo.getText().toString().length()) {
            etMobNo.setError("Enter " + mobileLength + " digit mobile number");
            return false;
        } else if (etMobNo.getText().toString().length() != 10) {
            etMobNo.setError("Invalid Mobile Number");
            return false;
        } else if (Constants.etEnterAmountPrepay.getText().toString().equals("")) {
            Myfunctions.isEditTextEmpty(Constants.etEnterAmountPrepay, "Amount");
            return false;
        } else if (etSelectOperator.getText().toString().equals("")) {
            Toast.makeText(getActivity(), "Please select operator", Toast.LENGTH_SHORT).show();
            return false;
        } else if (Myfunctions.isInvalidAmount(Constants.etEnterAmountPrepay.getText().toString())) {
            Toast.makeText(getActivity(), "Invalid Amount", Toast.LENGTH_SHORT).show();
            return false;
        }else{
            return true;
        }


    }

    /**
     * Handles two result codes: the contact picker under PERMISSION_REQUEST_CODE, and 117 for the
     * circle picker and browse-plan screens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                try {
                    if (resultCode == RESULT_OK) {
                        // The URI of the picked entry; any exception in this branch, including a
                        // null intent, is only printed.
                        Uri contactData = data.getData();

                        // Queries every column of the picked row.
                        Cursor c = appContext.getContentResolver().query(contactData, null, null, null,
                                null);

                        try {
                        if (c.getCount() > 0) {

                            while (c.moveToNext()) {
                                String hasNumber = c.getString(c
                                        .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                                // The picker was launched with the phone content type, so the
                                // returned row is a phone entry and its NUMBER column can be read
                                // from the same cursor.
                                if (Integer.parseInt(hasNumber) > 0) {
                                    // Removes whitespace, parentheses, hyphens and a "+91" prefix,
                                    // so "+91 (987) 654-3210" becomes "9876543210".
                                    String cNumber=c.getString(c
                                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll("\\s", "")
                                            .replaceAll("\\(","").replaceAll("\\)","").replaceAll("\\-","").replaceAll("\\+91","");
                                    Log.e("Number",  cNumber);
                                    // Setting the text fires the number watcher, so a 10-digit
                                    // result immediately starts an operator lookup; if several
                                    // rows match, the last one wins.
                                    etMobNo.setText(cNumber);

                                }

                            }

                        }
                        } finally {
                            // The cursor is closed even when parsing a row throws.
                            c.close();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            // Both the circle picker and the browse-plan screen use 117, so results from either
            // are applied the same way.
            case 117:
                try {
                    if (resultCode == RESULT_OK) {
                        // Modify UI
                        etSelectOperator.setText(data.getStringExtra("result"));
                        // Prefix and length feed validate and the hint below; circleName is
                        // replaced by the picked circle.
                        mobileStartPrefix = data.getStringExtra("start_with_no");
                        mobileLength = data.getStringExtra("total_length");
                        circleName = data.getStringExtra("auto_circle");

                        // Picks the hint: both rules, prefix only, length only, or hidden. With
                        // prefix "6789" and length "10" it reads "Mobile number starts with 6789
                        // and is 10 digits long." A missing extra comes back as null, and equals
                        // then throws into the catch, skipping the hint update.
                        if (!mobileStartPrefix.equals("") && !mobileLength.equals("")) {
                            start_length_no.setVisibility(View.VISIBLE);
                            start_length_no.setText("Mobile number starts with " + mobileStartPrefix + " and is " + mobileLength + " digits long.");
                        }
                        else if(!mobileStartPrefix.equals("")){
                            start_length_no.setText("Mobile number start with"+mobileStartPrefix);
                            start_length_no.setVisibility(View.VISIBLE);
                        }
                        else if(!mobileLength.equals("")){
                            start_length_no.setVisibility(View.VISIBLE);
                            start_length_no.setText("Mobile number is "+mobileLength+" digits long.");
                        }else{
                            start_length_no.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {

                    try {
                        e.printStackTrace();

                    } catch (Exception ex) {

                    }

                }
                break;
        }

    }

    /**
     * Fragments are recreated by the framework through a public no-argument constructor, so one
     * must exist.
     */
    public RechargeAuto() {
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // getInt returns 0 when the key is missing from the Bundle.
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    /**
     * Binds the views, publishes the amount field, wires every listener and asks for contacts
     * permission; the inflater is captured by the recharge button listener to build the later
     * dialogs.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        appContext = getActivity().getApplicationContext();
        contentView = inflater.inflate(R.layout.recharge_auto, container, false);
        // Must come before any use of the @BindView fields below.
        ButterKnife.bind(this, contentView);
        // Publishes this screen's amount field through a static in Constants, which every call
        // here reads; each new inflation replaces the previous reference.
        Constants.etEnterAmountPrepay = (EditText) contentView.findViewById(R.id.etEnterAmountauto);
        // The operator field accepts no typing; only the lookup or a picker result fills it.
        etSelectOperator.setEnabled(false);
        etSelectOperator.setText("");
        // Cleared before its watcher is attached below, so this reset does not toggle the plan
        // icon.
        Constants.etEnterAmountPrepay.setText("");
        tvBrowsePlan.setVisibility(View.GONE);
        // Creates the progress dialog before any listener can start a request that shows it.
        progress_alert();
        // The checkbox label comes from the "amountpaid_label" preference, defaulting to "".
        paid_label.setText(Myfunctions.getSharedpreference(getActivity(), "amountpaid_label", ""));
        checkPinStatus= Myfunctions.getSharedpreference(appContext,"checkpin","");
        tvSelectCicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The circle picker needs a 10-digit number; otherwise it disables itself until a
                // successful lookup re-enables it.
                if (etMobNo.getText().toString().length() != 10) {
                    Toast.makeText(getContext(), "Please enter mobile numer", Toast.LENGTH_SHORT).show();
                    tvSelectCicle.setEnabled(false);
                } else {
                    Intent intent = new Intent(appContext, CirclePrepaidList.class);
                    // Extras passed unchanged to the circle list screen.
                    intent.putExtra("serviceid", "1");
                    intent.putExtra("mobile_sub_type", "1");
                    startActivityForResult(intent, 117);
                }
            }
        });

        tvBrowsePlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (etSelectOperator.getText().toString().isEmpty()) {
                    Toast.makeText(appContext, "Please Select operator", Toast.LENGTH_SHORT).show();
                } else {
                    // Splits "Name/Circle": "ABC/North" gives br_operator "ABC", and the substring
                    // from the "/" gives "/North", which becomes "North" once the slash is
                    // removed.
                    String total_re_auto = etSelectOperator.getText().toString();

                    Log.d("total_re_auto",total_re_auto);

                    String br_operator = total_re_auto.substring(0, total_re_auto.indexOf("/"));

                    String br_circle = total_re_auto.substring(total_re_auto.indexOf("/"));

                    br_circle=br_circle.replaceAll("/","");

                    Log.e("operator-circle",br_operator+"++++"+br_circle);

                    Intent intent = new Intent(appContext, BrowsePlanPrepaid.class);
                    // Sends the operatorName field from the last lookup; br_operator is only
                    // logged.
                    intent.putExtra("operator",operatorName);
                    intent.putExtra("circle", br_circle);
                    startActivityForResult(intent, 117);
                }


            }
        });


        etMobNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Fires on every change that leaves exactly 10 characters, so editing one digit
                // inside a full number starts a new lookup.
                if (etMobNo.getText().toString().length() == 10) {
                    tvSelectCicle.setEnabled(false);
                    tvBrowsePlan.setVisibility(View.VISIBLE);
                    callcheckoperator();
                }
                // Any shorter text drops the previous operator and hides the links that depend on
                // it.
                if (etMobNo.getText().toString().length() < 10) {
                    etSelectOperator.setText("");
                    tvBrowsePlan.setVisibility(View.GONE);
                    special_offer.setVisibility(View.GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        Constants.etEnterAmountPrepay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The plan icon appears from two characters: "5" keeps it hidden and "50" shows
                // it.
                if (Constants.etEnterAmountPrepay.getText().toString().length() >= 2) {
                    check_plan.setVisibility(View.VISIBLE);
                } else {
                    check_plan.setVisibility(View.GONE);
                }
                // Any amount edit hides the talktime preview, because that preview was fetched for
                // the previous amount.
                if (talitime_layout.getVisibility() == View.VISIBLE) {
                    talitime_layout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        check_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // circle and operator stay null until an operator lookup or circle pick has completed
                if (circleName != null && operatorId != null && !circleName.isEmpty() && !operatorId.isEmpty()) {
                    // Runs only after an operator and circle are known, so the request always
                    // carries both.
                    callcheckValidity();
                }

            }
        });
        btnPrepayRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("amt", Constants.etEnterAmountPrepay.getText().toString());
                // The network check runs first, and validate is skipped when no network is
                // present, so its error messages appear only when online.
                if (Myfunctions.isNetworkpresent(getActivity()) && validate()) {
                    // Passes the fragment's inflater so the later dialogs and popup can inflate
                    // their layouts.
                    callrechargedetails(inflater);
                }
            }
        });

        pick_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system contact picker limited to phone entries; the result arrives in
                // onActivityResult under PERMISSION_REQUEST_CODE.
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                startActivityForResult(intent, PERMISSION_REQUEST_CODE);
            }
        });

        tvRecentTransaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens reports with type "2".
                startActivity(new Intent(getActivity(), ReportsActivity.class).putExtra("type", "2"));
            }
        });

        special_offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the number as currently typed, even if it is not yet 10 digits.
                startActivity(new Intent(getActivity(), SpicialOfferCheck.class).putExtra("mobile", etMobNo.getText().toString()));
            }
        });

        // Runtime permission requests exist only from Android M; on earlier versions the
        // permission is granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (AccessPermissions.isReadStorageAllowed(getActivity(), Manifest.permission.READ_CONTACTS)) {

            } else {
                AccessPermissions.requestStoragePermission(getActivity(), Manifest.permission.READ_CONTACTS, PERMISSION_REQUEST_CODE);
            }
        }


        return contentView;
    }

    /**
     * Reads the first grant result but changes nothing, so the contact picker is offered whatever
     * the user chooses.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                try {
                    if (grantResults.length > 0) {
                        int permissionResult = grantResults[0];
                    }
                } catch (Exception e) {

                }

                break;

        }
    }


    /**
     * Builds the shared blocking dialog from the progress layout without showing it; the server
     * calls show and dismiss it.
     */
    public void progress_alert() {

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layout = inflater.inflate(R.layout.progress_alert_dialog, null);

        // Uses the bottomSheet style and cannot be dismissed by back press or outside touch.
        progressDialog = new Dialog(getActivity(), R.style.bottomSheet);

        progressDialog.setContentView(layout);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }


    /**
     * Retitles the shared toolbar when a pager shows this page; it relies on
     * RechargeActivity.recharge_toolbar already being assigned.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            RechargeActivity.recharge_toolbar.setTitle("Auto Prepay");

        }
    }

}

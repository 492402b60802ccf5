/*
 * Handles the server's reply to a coupon preview request started from PanCardReport, and closes
 * the activity's progress dialog on both failure and response. A reply with status 1 opens a popup
 * that shows the coupon name and three amounts, and its Proceed button passes control to
 * ProceedClick. Status 0 clears the saved pin flag and shows the server message. Status -1 clears
 * the session token and restarts at the login screen. Any other status shows the server message as
 * a toast. The activity must already have run progress_alert so that progressDialog exists.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.PancardRreviewResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CouponPreviewCallback implements Callback<PancardRreviewResponse> {
    /**
     * The text the user typed into the coupon request dialog. It is shown in the popup and later
     * parsed as an int by ProceedClick and PinConfirmClick when they request the coupon.
     */
    final String couponName;
    /**
     * The screen that started the request. The later click handlers reach its progressDialog,
     * token and request_Coupon through this field.
     */
    final PanCardReport activity;
    CouponPreviewCallback(PanCardReport mainActivity, String couponName){
               this.activity = mainActivity;
               this.couponName = couponName;
    }

    @Override
                public void onFailure(Call<PancardRreviewResponse> call, Throwable t) {
                    // A failed call shows no popup, so the user has to start again from the
                    // floating button.
                    activity.progressDialog.dismiss();
                }

                @Override
                public void onResponse(Call<PancardRreviewResponse> call, Response<PancardRreviewResponse> response) {
                    activity.progressDialog.dismiss();

                    // Any exception inside this block falls through to the generic toast below,
                    // including the one raised when an error reply has no body.
                    try {
                        if (response.body().getStatus()== 1) {

                            LayoutInflater inflater1 = (LayoutInflater)
                                    activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View dialogItem = inflater1.inflate(R.layout.pancard_coupon_details_popup, null);
                            final Dialog dailog = new Dialog(activity);
                            dailog.setContentView(dialogItem);
                            // The preview can be closed by back or by an outside touch without any
                            // further server call.
                            dailog.setCancelable(true);
                            dailog.setCanceledOnTouchOutside(true);
                            dailog.show();
                            ImageView close = dialogItem.findViewById(R.id.close);
                            TextView panCoupon_Name = dialogItem.findViewById(R.id.name);
                            TextView txn_Amt = dialogItem.findViewById(R.id.transfer_amount);
                            TextView debit_Amt = dialogItem.findViewById(R.id.debit_amount);
                            TextView toatal__amt = dialogItem.findViewById(R.id.total_rch_amt);
                            Button modify = dialogItem.findViewById(R.id.modify);
                            Button proceed = dialogItem.findViewById(R.id.proceed);
                            panCoupon_Name.setText(couponName);
                            // Each amount is shown as the rupee sign followed by the server value
                            // exactly as received.
                            txn_Amt.setText("₹ "+response.body().getPreviewDetails().getAmount());
                            debit_Amt.setText("₹ "+response.body().getPreviewDetails().getDebitAmount());
                            toatal__amt.setText("₹ "+response.body().getPreviewDetails().getTotalAmount());
                            close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dailog.dismiss();
                                }
                            });
                            // Modify only closes the popup; it does not reopen the request dialog,
                            // so a new name has to be entered through the floating button.
                            modify.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dailog.dismiss();
                                }
                            });
                            // ProceedClick keeps this callback so it can read the coupon name and
                            // the activity after the popup is gone.
                            proceed.setOnClickListener(new ProceedClick(this,dailog));

                        } else if (response.body().getStatus() ==0) {
                            // Clearing "checkpin" makes the next Proceed ask for the pin again.
                            Myfunctions.setSharedpreference(activity,"checkpin", "");
                            Myfunctions.alert(activity, "Failed", response.body().getMsg());

                        }else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(activity, "token", "");
                                Intent intent1  = new Intent(activity,LoginActivity.class);
                                // These flags start login in a fresh task and clear the existing
                                // activity stack, so back does not return to this screen after the
                                // token is cleared.
                                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                activity.startActivity(intent1);

                            }catch (Exception e){
                            }
                        }else {
                            // Covers every status other than 1, 0 and -1.
                            Toast.makeText(activity, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }

                    }catch (Exception e){
                        System.out.println("MainActivity"+e);
                        Toast.makeText(activity, "Something went wrong, please try again", Toast.LENGTH_LONG).show();

                    }

                }
            };

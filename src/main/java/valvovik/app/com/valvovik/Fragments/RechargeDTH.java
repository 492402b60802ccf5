/*
 * Fragment that collects a DTH operator, a customer ID and an amount, then drives a recharge
 * through a chain of Retrofit calls. The operator comes back from a picker activity in
 * onActivityResult, which also stores the operator's allowed leading digits and ID lengths. Those
 * two fields then gate the plan-check icon, the browse-plan link and validate(). The submit button
 * validates, requests a preview dialog, and on proceed either asks for a PIN (checked by
 * callcheckpin before callrecharge) or recharges directly when a pin flag is already stored. All
 * calls share one progress dialog and read the token and operator id from shared preferences;
 * status 1 means success, 0 a failure message, and -1 clears the token and returns to login.
 */
package valvovik.app.com.valvovik.Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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

import java.util.Arrays;

import valvovik.app.com.valvovik.Activity.RechargeDetailsResponse;
import valvovik.app.com.valvovik.Activity.ReportsActivity;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.RechargeActivity;
import valvovik.app.com.valvovik.Response.DthCustomerDetails;
import valvovik.app.com.valvovik.Response.MemberListResponse;
import valvovik.app.com.valvovik.Response.Recharge_Prepay_Request;
import valvovik.app.com.valvovik.SubActivityREchargeDTH.DTHBrowsePlan;
import valvovik.app.com.valvovik.SubActivityREchargeDTH.DTHSelectOperator;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RechargeDTH extends Fragment implements AdapterView.OnItemSelectedListener {

  public static int Maximum_Limit = 10;
  /**
   * Built once by progress_alert during onCreateView. Every network method shows it before
   * enqueuing and dismisses it in both callbacks, or in its outer catch if building the call
   * throws.
   */
  Dialog progressDialog;
  @BindView(R.id.etSelectOperatorDTH)
  EditText etSelectOperatorDTH;
  @BindView(R.id.check_plan)
   ImageView check_plan;
  @BindView(R.id.tvBrowsePlanDTH)
  TextView tvBrowsePlanDTH;
  @BindView(R.id.etCustomerId)
  EditText etCustomerId;
  @BindView(R.id.btnSignIn)
  Button btnSignIn;
  @BindView(R.id.chatSwipeRefreshLayout)
  SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.tvRecentTransaction)
  TextView tvRecentTransaction;
  @BindView(R.id.start_length_no)
    TextView start_length_no_DTH;
  @BindView(R.id.tvDthOperator)
    TextView tvSelectOperator;
  @BindView(R.id.no_data)
    TextView no_data;
  @BindView(R.id.videocon_data)
    TextView videocon_data;
  @BindView(R.id.paid_label)
    CheckBox paid_label;
  /**
   * Application context captured in onCreateView and used for intents, toasts, preferences and
   * system services in the listeners and callbacks.
   */
  Context appContext;
  /**
   * Copy of the "checkpin" preference read when the view is created. An empty value makes the
   * preview's proceed button show the PIN popup. callcheckpin writes the preference but not this
   * field, while a status 0 preview clears both.
   */
  String savedCheckPin;
  /**
   * Assigned each time the PIN popup is built. callcheckpin reads it, so that method can run only
   * after the popup has been inflated.
   */
  EditText pinEditText;
  Button pinOkButton;
  boolean requestInProgress;
  /**
   * Comma-separated leading digits from the picker's "start_with_no" extra, such as "1,3". Empty
   * means any first digit is accepted.
   */
  String startWithDigits="";
    /**
     * Comma-separated allowed ID lengths from the picker's "total_length" extra, such as "10,11".
     * Empty turns off the length checks and leaves the browse-plan controls as they are.
     */
    String consumerIdLengths="";
  private static final String ARG_COLUMN_COUNT = "column-count";
  View fragmentView;

  private int mColumnCount = 1;

  /**
   * Mandatory empty constructor for the fragment manager to instantiate the
   * fragment (e.g. upon screen orientation changes).
   */
  public RechargeDTH() {
  }

  /**
   * Returns a fragment whose arguments are an empty Bundle, so onCreate always finds arguments
   * present.
   */
  public static RechargeDTH newInstance(int columnCount, String op) {
    RechargeDTH fragment = new RechargeDTH();
    fragment.setArguments(new Bundle());
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      // With the empty Bundle from newInstance the key is absent, so getInt returns 0 and replaces
      // the default of 1.
      mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);

    }
  }

  /**
   * Runs when this page of the parent's pager becomes visible and sets the shared static toolbar
   * of RechargeActivity to "DTH".
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
        RechargeActivity.recharge_toolbar.setTitle("DTH");
    }
  }

  @Nullable
  @Override
  public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    super.onCreateView(inflater, container, savedInstanceState);

    // Set before any listener is attached, because every listener below uses it.
    appContext = getActivity().getApplicationContext();

    fragmentView = inflater.inflate(R.layout.recharge_dth, container, false);

    // Binding must come before any use of the @BindView fields below, or they would still be null.
    ButterKnife.bind(this, fragmentView);

    // The progress dialog has to exist before any listener can start a network call that shows it.
    progress_alert();

    // The browse-plan link stays hidden until the typed ID length matches one of the operator's
    // allowed lengths (see onTextChanged).
    tvBrowsePlanDTH.setVisibility(View.GONE);


      // The amount field is published through a static on Constants. validate,
      // callrechargedetails, callrecharge and the customer-details proceed button all read or
      // write it through that reference, and it is reassigned on every onCreateView.
      Constants.etEnterAmountDTH=fragmentView.findViewById(R.id.etEnterAmount);
    // The checkbox label comes from the "amountpaid_label" preference. Its checked state becomes
    // paid_status "1" or "0" in callrecharge and "PAID" or "NOT PAID" in the preview.
    paid_label.setText(Myfunctions.getSharedpreference(getActivity(),"amountpaid_label",""));
    savedCheckPin = Myfunctions.getSharedpreference(appContext, "checkpin", "");
    // The operator label and the operator field both open the same picker with request code 114,
    // whose result is handled in onActivityResult.
    tvSelectOperator.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
          Intent select_oper = new Intent(appContext, DTHSelectOperator.class);
            select_oper.putExtra("serviceid", "2");
            select_oper.putExtra("mobile_sub_type", "");
            select_oper.putExtra("selected", "dth");
          startActivityForResult(select_oper, 114);
      }
    });
    etSelectOperatorDTH.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent select_op = new Intent(appContext, DTHSelectOperator.class);
          select_op.putExtra("serviceid", "2");
          select_op.putExtra("mobile_sub_type", "");
          select_op.putExtra("selected", "dth");
        startActivityForResult(select_op, 114);
      }
    });
    // If no operator is chosen yet, a tap on the customer ID hides the keyboard, opens the picker
    // and shows a toast. Otherwise it makes the field focusable and shows the keyboard.
    etCustomerId.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (etSelectOperatorDTH.getText().toString().equals("")) {
          InputMethodManager imm = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
          imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            Intent select_op = new Intent(appContext, DTHSelectOperator.class);
            select_op.putExtra("serviceid", "2");
            select_op.putExtra("mobile_sub_type", "");
            select_op.putExtra("selected", "dth");
          startActivityForResult(select_op, 114);
          Toast.makeText(appContext, "Select operator first", Toast.LENGTH_LONG).show();
        } else {
          etCustomerId.setFocusable(true);
          etCustomerId.setFocusableInTouchMode(true);
          InputMethodManager imm = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
          v.requestFocus();
          imm.showSoftInput(v, 0);
        }
      }
    });
      // Recomputes the visibility of the plan-check icon and the browse-plan link on every edit of
      // the customer ID.
      etCustomerId.addTextChangedListener(new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

          }

          @Override
          public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
              // With "10,11" as the lengths, a 10 or 11 character ID shows both controls and a 9
              // character ID hides them. Integer.parseInt throws NumberFormatException if an entry
              // is not numeric.
              if (!consumerIdLengths.equals("")) {
                  String[] ids = consumerIdLengths.split(",");
                  Boolean status = false;
                  for (String consumer_id : ids) {
                      if (Integer.parseInt(consumer_id.trim()) == etCustomerId.getText().toString().length()) {
                          status = true;
                      }
                  }
                  if (status) {
                      check_plan.setVisibility(View.VISIBLE);
                      tvBrowsePlanDTH.setVisibility(View.VISIBLE);
                  } else {
                      check_plan.setVisibility(View.GONE);
                      tvBrowsePlanDTH.setVisibility(View.GONE);
                  }
              }
          }

          @Override
          public void afterTextChanged(Editable editable) {

          }

      });

    // A tap on the check icon applies the leading-digit rule before fetching customer details; the
    // length rule is not checked here.
    check_plan.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
          if (!startWithDigits.isEmpty()) {

              // startWithDigits is matched by containment of the first character. For example,
              // with "1,3" an ID starting with 1 passes and one starting with 2 is rejected.
              // An empty ID is rejected the same way.
              if (etCustomerId.getText().toString().isEmpty() || !startWithDigits.contains(String.valueOf(etCustomerId.getText().toString().charAt(0)))) {
                  etCustomerId.setError("Start with " + startWithDigits);
                  return;
              }
          }
          callcheckcustomer(inflater);
      }
    });
    // When the check icon loses focus with a non-empty ID, the customer lookup also runs, but
    // without the leading-digit check done in the click handler.
    check_plan.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean b) {

        if (b == false && !etCustomerId.getText().toString().equals("")) {
          callcheckcustomer(inflater);
        }
      }
    });

    tvBrowsePlanDTH.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        if (etSelectOperatorDTH.getText().toString().isEmpty()) {
          Toast.makeText(appContext, "Please Select operator", Toast.LENGTH_SHORT).show();
        } else {
          Intent dth_browse_intent = new Intent(appContext, DTHBrowsePlan.class);
          // substring(0) returns the whole text, so the operator's displayed name is passed
          // unchanged as the "operator" extra.
          String operator = etSelectOperatorDTH.getText().toString().substring(0);
          dth_browse_intent.putExtra("operator", operator);
          startActivity(dth_browse_intent);
        }
      }
    });
    // Submitting needs a network and a passing validate(). It then only requests the preview; the
    // recharge itself starts from the preview dialog's proceed button.
    btnSignIn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        if (Myfunctions.isNetworkpresent(getActivity())) {

          if (validate()) {

              callrechargedetails(inflater);
          }
        }
      }
    });
    tvRecentTransaction.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {


        // Opens the reports screen with "type" set to "2" and "type_dth" set to "1".
        startActivity(new Intent(getActivity(), ReportsActivity.class).putExtra("type", "2").putExtra("type_dth", "1"));
      }
    });

    return fragmentView;
  }

  /**
   * Sends the token and the typed PIN. On status 1 it stores "cheked" under "checkpin" and calls
   * callrecharge, so a correct PIN leads straight to the recharge. Status 0 clears the flag and
   * shows the server message, -1 logs out, and any other status is shown in a toast.
   */
  private void callcheckpin() {
    progressDialog.show();
    try {
      String token = Myfunctions.getSharedpreference(getActivity(), "token", "");
      Call<MemberListResponse> call = Myfunctions.getApi().checkpin(token, pinEditText.getText().toString());
      call.enqueue(new Callback<MemberListResponse>() {
        @Override
        public void onFailure(Call<MemberListResponse> call, Throwable t) {
          progressDialog.dismiss();

          requestInProgress = false;
        }

        @Override
        public void onResponse(Call<MemberListResponse> call, Response<MemberListResponse> response) {

          requestInProgress = false;

          progressDialog.dismiss();

          try {
            // For an unsuccessful HTTP response the body is null, so the status check throws. The
            // catch below only prints it, and the progress dialog has already been dismissed.
            if (response.body().getStatus() == 1) {

              Myfunctions.setSharedpreference(appContext.getApplicationContext(), "checkpin", "cheked");
              callrecharge();

            } else if (response.body().getStatus() == 0) {
              Myfunctions.setSharedpreference(appContext.getApplicationContext(), "checkpin", "");
              Myfunctions.alert(getActivity(), "Failed", response.body().getMsg());

            } else if (response.body().getStatus() == -1) {
              try {
                Myfunctions.setSharedpreference(appContext, "token", "");

                // The cleared-task flags start login as a new task, so back navigation does not
                // return to this screen.
                startActivity(new Intent(appContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
              } catch (Exception e) {

              }
            } else {

              Toast.makeText(appContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
            }

          } catch (Exception e) {

            System.out.println("MainActivity" + e);
          }
        }
      });
    } catch (Exception e) {

      // Reached only if building or enqueuing the call throws; dismissing keeps the non-cancelable
      // dialog from blocking the screen.
      progressDialog.dismiss();
    }

  }

  /**
   * Sends the trimmed customer ID, the stored operator id, the typed amount, service "2", an empty
   * argument and paid_status. On success it resets the form and operator preference, shows the
   * success alert, and sets "update_wallet_balance_recharge" to "1".
   */
  private void callrecharge() {
    progressDialog.show();
    try {
      String customerid = etCustomerId.getText().toString().trim();

      String token = Myfunctions.getSharedpreference(getActivity(), "token", "");
      String operator = Myfunctions.getSharedpreference(getActivity(), "operators_id_dth", "");
      String amount = Constants.etEnterAmountDTH.getText().toString();
      String paid_status;
      // Example: a checked paid checkbox sends "1"; unchecked sends "0".
      if (paid_label.isChecked()) {
          paid_status="1";
      } else {
          paid_status="0";
      }

      Call<Recharge_Prepay_Request> call = Myfunctions.getApi().rechargerequest(token, customerid, operator, amount, "2", "",paid_status);
      call.enqueue(new Callback<Recharge_Prepay_Request>() {
        @Override
        public void onFailure(Call<Recharge_Prepay_Request> call, Throwable t) {
          progressDialog.dismiss();
          // The network failure message tells the user to check reports, because the request may
          // still have reached the server.
          Toast.makeText(appContext, "Recharge request could not be completed. Please check your reports before retrying.", Toast.LENGTH_LONG).show();

          requestInProgress = false;
        }

        @Override
        public void onResponse(Call<Recharge_Prepay_Request> call, Response<Recharge_Prepay_Request> response) {

          requestInProgress = false;

          progressDialog.dismiss();

          try {
            if (response.body().getStatus() == 1) {
              // Clearing the operator text and the "operators_id_dth" preference means validate()
              // blocks the next submit until an operator is picked again.
              etSelectOperatorDTH.setText("");
              Constants.etEnterAmountDTH.setText("");
              etCustomerId.setText("");
              Myfunctions.setSharedpreference(appContext.getApplicationContext(), "operators_id_dth", "");
              Myfunctions.successalert(getActivity(), response.body().getMsg());
                Myfunctions.setSharedpreference(appContext.getApplicationContext(), "update_wallet_balance_recharge", "1");
            } else if (response.body().getStatus() == 0) {
              Myfunctions.alert(getActivity(), "Failed", response.body().getMsg());

            } else if (response.body().getStatus() == -1) {
              try {
                // On a session-expired status the stored operator is cleared together with the
                // token before the login screen starts.
                Myfunctions.setSharedpreference(appContext.getApplicationContext(), "operators_id_dth", "");
                Myfunctions.setSharedpreference(appContext, "token", "");
                startActivity(new Intent(appContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
              } catch (Exception e) {

              }
            } else {

              Toast.makeText(appContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
            }

          } catch (Exception e) {

            System.out.println("MainActivity" + e);
            // Any exception while reading the response lands here, so the outcome is reported as
            // unknown instead of as a failure.
            Toast.makeText(appContext, "Recharge status unknown. Please check your reports before retrying.", Toast.LENGTH_LONG).show();
          }
        }
      });
    } catch (Exception e) {

      progressDialog.dismiss();
    }

  }

  /**
   * Requests a preview with the token, stored operator and typed amount. Status 1 builds a dialog
   * from the response totals, and its proceed button continues to the PIN popup or to
   * callrecharge. Status 0 also clears the stored pin flag.
   */
  private void callrechargedetails(final LayoutInflater inflater) {
    progressDialog.show();
    try {

      String token = Myfunctions.getSharedpreference(getActivity(), "token", "");
      String operator = Myfunctions.getSharedpreference(getActivity(), "operators_id_dth", "");
      // The amount is captured before the call, so the dialog shows what was sent even if the
      // field changes during the request.
      final String amount = Constants.etEnterAmountDTH.getText().toString();

      Call<RechargeDetailsResponse> call = Myfunctions.getApi().rechargepreview(token, operator, amount);
      call.enqueue(new Callback<RechargeDetailsResponse>() {
        @Override
        public void onFailure(Call<RechargeDetailsResponse> call, Throwable t) {
          progressDialog.dismiss();

          requestInProgress = false;
        }

        @Override
        public void onResponse(Call<RechargeDetailsResponse> call, Response<RechargeDetailsResponse> response) {

          requestInProgress = false;

          progressDialog.dismiss();

          try {
            if (response.body().getStatus() == 1) {
                // Uses the inflater passed down from onCreateView; with a null parent the Dialog
                // supplies the layout parameters.
                View recharge_details = inflater.inflate(R.layout.recharge_details_popup, null);
                final Dialog recharge_details_dialog = new Dialog(getActivity());
                recharge_details_dialog.setContentView(recharge_details);
                recharge_details_dialog.setCancelable(true);
                recharge_details_dialog.setCanceledOnTouchOutside(true);
                recharge_details_dialog.show();

                LinearLayout circle_layout=(LinearLayout)recharge_details.findViewById(R.id.circle_layout);
                TextView mobile_num_txt=(TextView)recharge_details.findViewById(R.id.mobile_num_txt);
                    ImageView closed = recharge_details.findViewById(R.id.close);
                    ImageView operator_logo = recharge_details.findViewById(R.id.operator_image);
                    TextView mobile_number = recharge_details.findViewById(R.id.mobile_number);
                    TextView operator_name = recharge_details.findViewById(R.id.operator);
                    TextView circle_name = recharge_details.findViewById(R.id.operator_circle);
                    TextView recharge_amount = recharge_details.findViewById(R.id.rech_amt);
                    TextView commission = recharge_details.findViewById(R.id.debit_amount);
                    TextView total = recharge_details.findViewById(R.id.total_rch_amt);
                    TextView paid_amt_sts =  recharge_details.findViewById(R.id.paid_sts);
                    Button modify = recharge_details.findViewById(R.id.modify);
                    Button proceed = recharge_details.findViewById(R.id.proceed);


                    // The shared preview layout is adapted for DTH by hiding the operator row and
                    // the circle row and relabelling the number field.
                    recharge_details.findViewById(R.id.view_operator).setVisibility(View.GONE);
                    circle_layout.setVisibility(View.GONE);
                    mobile_num_txt.setText("DTH No.");
                    Picasso.with(getActivity()).load("https://recharge.example/" + Constants.OPERATOR_LOGO).into(operator_logo);
                    // Total and commission come from the server response, while the recharge
                    // amount and number come from the local fields.
                    total.setText("Rs. " + response.body().getTotal_amount());
                    commission.setText("Rs. " + response.body().getCommissionAmount());
                    // The typed amount is shown with ".00" appended when it has no decimal part,
                    // so 299 appears as "Rs. 299.00".
                    recharge_amount.setText("Rs. " + (amount.contains(".") ? amount : amount + ".00"));
                    mobile_number.setText(etCustomerId.getText().toString());
                    // The operator name is read from the "operator_name" preference, not from the
                    // operator text field.
                    operator_name.setText(Myfunctions.getSharedpreference(getActivity(), "operator_name", ""));
                    if(paid_label.isChecked())
                    {
                        paid_amt_sts.setText("PAID");
                    }
                    else {
                        paid_amt_sts.setText("NOT PAID");
                    }

                    closed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            recharge_details_dialog.dismiss();
                        }
                    });

                    modify.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            recharge_details_dialog.dismiss();
                        }
                    });
                    proceed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            recharge_details_dialog.dismiss();
                            // An empty savedCheckPin shows the PIN popup. Any stored value skips
                            // it and recharges immediately.
                            if (savedCheckPin.equals("")) {

                                View pinView = inflater.inflate(R.layout.pin_popup, null);
                                // The activity's root view is dimmed while the popup is open, and
                                // the dismiss listener undoes the dim.
                                final ViewGroup root = (ViewGroup) getActivity().getWindow().getDecorView().getRootView();

                                // The dim is cleared whenever the popup is dismissed.
                                Myfunctions.applyDim(root, 0.5f);
                                // create the popup window
                                final PopupWindow popupWindow = new PopupWindow(pinView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                                // Outside touch and focusability let a tap outside dismiss the
                                // popup, which fires the dismiss listener. Focus also lets the PIN
                                // field take keyboard input.
                                popupWindow.setOutsideTouchable(true);
                                popupWindow.setFocusable(true);
                                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        Myfunctions.clearDim(root);
                                    }
                                });

                                // show the popup window
                                popupWindow.showAtLocation(pinView, Gravity.CENTER, 0, 0);

                                pinEditText = (EditText) pinView.findViewById(R.id.etPinNo);
                                ImageView close_class_icon = pinView.findViewById(R.id.close);


                                pinOkButton = (Button) pinView.findViewById(R.id.btn_pop_ok);
                                pinOkButton.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        // dismiss the popup window

                                        if (pinEditText.getText().toString().isEmpty()) {
                                            Toast.makeText(getActivity(), "Please enter your pin", Toast.LENGTH_LONG).show();
                                        } else {
                                            callcheckpin();
                                            popupWindow.dismiss();
                                            Myfunctions.clearDim(root);
                                        }
                                    }
                                });

                                close_class_icon.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        popupWindow.dismiss();
                                        Myfunctions.clearDim(root);

                                    }
                                });
                            } else {

                                callrecharge();

                            }
                        }
                    });




            } else if (response.body().getStatus() == 0) {
              // A failed preview resets both the stored pin flag and its in-memory copy, so the
              // next proceed asks for the PIN again.
              Myfunctions.setSharedpreference(appContext.getApplicationContext(), "checkpin", "");
              savedCheckPin = "";
              Myfunctions.alert(getActivity(), "Failed", response.body().getMsg());

            } else if (response.body().getStatus() == -1) {
              try {
                Myfunctions.setSharedpreference(appContext, "token", "");
                startActivity(new Intent(appContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
              } catch (Exception e) {

              }
            } else {

              Toast.makeText(appContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
            }

          } catch (Exception e) {

            System.out.println("MainActivit" + e);
          }
        }
      });
    } catch (Exception e) {
      System.out.println("MainActivity" + e);
      progressDialog.dismiss();
    }

  }

  /**
   * Checks run in a fixed order and stop at the first failure: operator chosen, ID not empty,
   * leading digit, ID length, then amount present and above zero. Example: with lengths "10,11" a
   * 12 digit ID sets the error "Enter 10,11 digit consumer number".
   */
  private boolean validate() {
    if (etSelectOperatorDTH.getText().toString().equals("")) {
      Toast.makeText(getActivity(), "Please select operator", Toast.LENGTH_SHORT).show();
      return false;
    } else if (etCustomerId.getText().toString().equals("")) {
      Myfunctions.isEditTextEmpty(etCustomerId, "Customer ID");
      return false;
    } else if(!startWithDigits.isEmpty() && !startWithDigits.contains(String.valueOf(etCustomerId.getText().toString().charAt(0)))) {
        etCustomerId.setError("Start with "+startWithDigits);
        return false;
    }else if(!consumerIdLengths.isEmpty()){
          String[] ids=consumerIdLengths.split(",");
          Boolean status=false;
          for (String consumer_id:ids){
              if(Integer.parseInt(consumer_id.trim())==etCustomerId.getText().toString().length()){
                  status=true;
              }
          }
          if(!status){
              etCustomerId.setError("Enter " + consumerIdLengths + " digit consumer number");
              return false;
          }
      }

    // This is a separate if, so the amount is checked only after every customer-ID check has
    // passed.
    if ((Constants.etEnterAmountDTH.getText().toString().equals(""))) {
      Myfunctions.isEditTextEmpty((EditText) fragmentView.findViewById(R.id.etEnterAmount), "Amount");
      return false;
    } else {
      // The amount must parse as a number greater than zero. "0" fails and "0.5" passes.
      // Non-numeric text such as "." fails as well.
      boolean positive;
      try {
        positive = Double.parseDouble(Constants.etEnterAmountDTH.getText().toString()) > 0;
      } catch (NumberFormatException e) {
        positive = false;
      }
      if (positive) {
        return true;
      } else {
        Toast.makeText(getActivity(), "Invalid Amount", Toast.LENGTH_SHORT).show();
        return false;
      }
    }

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Handles only the operator picker started with request code 114, and only when it returns
    // RESULT_OK.
    if (requestCode == 114) {
      if (resultCode == Activity.RESULT_OK) {
        try {
          // The picker returns the operator name as "result" plus the leading-digit and length
          // rules. Any exception in this block is caught and printed.
          String result = data.getStringExtra("result");
            etSelectOperatorDTH.setText(result);
            startWithDigits = data.getStringExtra("start_with_no");
            consumerIdLengths = data.getStringExtra("total_length");
            Myfunctions.getSharedpreference(getActivity(),"operators_id_dth","");
            Log.e(" start_with_no ",startWithDigits);
            Log.e(" total_length ",consumerIdLengths);
            // Four hint cases: both rules, leading digits only, no rules (hint hidden), or lengths
            // only.
            if(!startWithDigits.equals("") && !consumerIdLengths.equals("")){
                start_length_no_DTH.setVisibility(View.VISIBLE);
                start_length_no_DTH.setText("Consumer ID starts with "+startWithDigits+" and is "+consumerIdLengths+" digits long.");
            }
            else if(!startWithDigits.equals("")){
                start_length_no_DTH.setVisibility(View.VISIBLE);
                start_length_no_DTH.setText("Consumer ID starts with "+startWithDigits);
            }
            else if(consumerIdLengths.equals("")){
                start_length_no_DTH.setVisibility(View.GONE);
            }
            else{
                start_length_no_DTH.setVisibility(View.VISIBLE);
                start_length_no_DTH.setText("Consumer ID is "+consumerIdLengths+" digits long.");
            }
            // The typed ID is cleared because it may not satisfy the new operator's rules.
            etCustomerId.setText("");
            // With no lengths the field is capped at 15 characters. A single length such as "10"
            // becomes the cap. Several lengths keep 15, leaving the exact match to validate and
            // onTextChanged.
            if(consumerIdLengths.equals(""))
            {
                etCustomerId.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(15)});
            }
            else {
                String[] ids = consumerIdLengths.split(",");
                // Arrays.sort orders the strings lexically; it changes nothing in the single-entry
                // case where the value is used.
                Arrays.sort(ids);
                if (ids.length == 1) {
                    etCustomerId.setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(Integer.parseInt(ids[ids.length - 1].trim()))});
                } else {
                    etCustomerId.setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(15)});
                }
                // The videocon_data text is hidden only when the operator supplies lengths.
                videocon_data.setVisibility(View.GONE);
            }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Stores the selected spinner item's text under the "dthpacks" preference.
   */
  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
    String packs = adapterView.getItemAtPosition(i).toString();
    Log.e("item packs", packs);
    Myfunctions.setSharedpreference(appContext.getApplicationContext(), "dthpacks", packs);
  }

  @Override
  public void onNothingSelected(AdapterView<?> adapterView) {

  }

  /**
   * Looks up the customer by stored operator id and typed ID. Status 1 opens a dialog with name,
   * plan, plan amount and balance. The amount and balance are shown only when the server sends
   * non-empty values.
   */
  private void callcheckcustomer(final LayoutInflater infla) {
    progressDialog.show();
    try {
      String token = Myfunctions.getSharedpreference(getActivity(), "token", "");
      String operator = Myfunctions.getSharedpreference(getActivity(), "operators_id_dth", "");

      Call<DthCustomerDetails> call = Myfunctions.getApi().dthcustomer_details(token,operator, etCustomerId.getText().toString());
      call.enqueue(new Callback<DthCustomerDetails>() {
        @Override
        public void onFailure(Call<DthCustomerDetails> call, Throwable t) {
          // A network failure only dismisses the progress dialog, with no message to the user.
          progressDialog.dismiss();
        }

        @Override
        public void onResponse(Call<DthCustomerDetails> call, final Response<DthCustomerDetails> response) {

          progressDialog.dismiss();

          try {
            if (response.body().getStatus() == 1) {

                View customer_details = infla.inflate(R.layout.dth_customer_details, null);
                final Dialog dth_customer_dialog = new Dialog(getActivity());
                dth_customer_dialog.setContentView(customer_details);
                // The dialog cannot be dismissed with back; only its close icon or proceed button
                // closes it.
                dth_customer_dialog.setCancelable(false);
                dth_customer_dialog.show();
                ImageView closed = customer_details.findViewById(R.id.close);
                ImageView operator_logo = customer_details.findViewById(R.id.operator_image);
                TextView customer_name = customer_details.findViewById(R.id.customer_name);
                TextView pack_name = customer_details.findViewById(R.id.plan);
                TextView pack_amount = customer_details.findViewById(R.id.plan_amount);
                TextView balance = customer_details.findViewById(R.id.balance);
                Button proceed = customer_details.findViewById(R.id.proceed);
                Picasso.with(getActivity()).load("https://recharge.example/" + Constants.OPERATOR_LOGO).into(operator_logo);
                customer_name.setText(response.body().getResponse().getCustomerName());
                pack_name.setText(response.body().getResponse().getCustomerPlanName());
                if (response.body().getResponse().getCustomerPlanAmount()!=null && !response.body().getResponse().getCustomerPlanAmount().equals("")) {
                    pack_amount.setText("Rs. " + response.body().getResponse().getCustomerPlanAmount());
                }
                if (response.body().getResponse().getCustomerBalance()!=null && !response.body().getResponse().getCustomerBalance().equals("")) {
                    balance.setText("Rs. " + response.body().getResponse().getCustomerBalance());
                }

                proceed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dth_customer_dialog.dismiss();
                        if (response.body().getResponse().getCustomerPlanAmount() != null && !response.body().getResponse().getCustomerPlanAmount().equals("")) {
                            // Proceed fills the amount field with the plan amount rounded to a
                            // whole number. For example "299.5" becomes Math.round(299.5f) = 300
                            // and is shown as "300".
                            Constants.etEnterAmountDTH.setText(String.valueOf(Math.round(Float.parseFloat((response.body().getResponse().getCustomerPlanAmount())))));
                        }
                    }
                });
                closed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dth_customer_dialog.dismiss();
                    }
                });





            } else if (response.body().getStatus() == 0) {
                Myfunctions.alert(getActivity(), "Failed", response.body().getMsg());

            } else if (response.body().getStatus() == -1) {
              try {
                Myfunctions.setSharedpreference(appContext, "token", "");

                startActivity(new Intent(appContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
              } catch (Exception e) {

              }
            } else {

              Toast.makeText(appContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
            }

          } catch (Exception e) {

            System.out.println("MainActivity" + e);
          }
        }
      });
    } catch (Exception e) {

      progressDialog.dismiss();
    }

  }

  /**
   * Builds the shared progress dialog in the bottomSheet style. It cannot be cancelled by back or
   * an outside touch, so it stays until a callback dismisses it, and it must be built before any
   * network method runs.
   */
  public void progress_alert() {
    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View progress = inflater.inflate(R.layout.progress_alert_dialog, null);
    progressDialog = new Dialog(getActivity(), R.style.bottomSheet);
    progressDialog.setContentView(progress);
    progressDialog.setCancelable(false);
    progressDialog.setCanceledOnTouchOutside(false);
  }
}

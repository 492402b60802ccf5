/*
 * Fetches SMS-category mobile offers for the operator and circle saved in shared preferences and
 * shows them in a vertical list. onCreateView builds the layout manager and an adapter over the
 * shared offerList, then calls callserviceList, whose asynchronous Retrofit callback fills that
 * list and refreshes the adapter, or shows messages and sends the user to login on error statuses.
 * Tapping a row opens a bottom sheet with the plan details. Its Proceed button stores the amount,
 * writes it into the amount field held in Constants and finishes the browse-plan activity. The
 * adapter holds the same list instance that the fragment clears and fills, so any change to
 * offerList changes the adapter's item count.
 */
package valvovik.app.com.valvovik.PrepaidBrowsePlanFragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.Get_Mobile_Offer;
import valvovik.app.com.valvovik.Shapes.CustomizeDialog;
import valvovik.app.com.valvovik.SubActivitiesRechargePrepaid.BrowsePlanPrepaid;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SMS extends Fragment
{

	@BindView(R.id.listPrepaytopup)
	RecyclerView mRecyclerView;
	@BindView(R.id.loading)
	ProgressBar loading;
	@BindView(R.id.no_data)
	TextView no_data;
	RechargePrepaidTopUpAdapter adapter;

	List<Get_Mobile_Offer.mobileoffer> offerList = new ArrayList<>();
	static Context appContext;
	private static final String ARG_COLUMN_COUNT = "column-count";
	private static int mColumnCount = 1;
	LinearLayoutManager layoutManager;
	View rootView;

	/**
	 * The list is cleared first so a repeated call does not append duplicates. The token, operator
	 * name and circle are read through the static appContext, so this must run after onCreateView
	 * sets that field. A missing key is sent as an empty string.
	 */
	private void callserviceList(String category)
	{
		try
		{
			offerList.clear();

			final String strToken = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "token", "");
			String mobileno = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "operator_name", "");
			String circle = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "circle_name", "");

			// The request is enqueued rather than executed, and on Android Retrofit delivers the
			// callback on the main thread by default, which the view updates below rely on.
			final Call<Get_Mobile_Offer> callService = Myfunctions.getApi().getmobileoffer(strToken, mobileno, circle, category);


			callService.enqueue(new Callback<Get_Mobile_Offer>() {
				@Override
				public void onResponse(Call<Get_Mobile_Offer> call, Response<Get_Mobile_Offer> response)
				{
					// The spinner is hidden as soon as any reply arrives.
					loading.setVisibility(View.GONE);
					try
					{
						 // Status 1 means success, 0 an error with a message, and -1 a forced
						 // sign-out; any other value shows the message as a toast.
						 if (response.body().getStatus() == 1)
						{

							// If the offer list is null, nothing is added and the empty-state text
							// stays hidden.
							if (response.body().getMobileoffer() != null)
							{
								// Because the adapter holds this same list, addAll alone changes
								// its item count; the calls after it start the row animation and
								// redraw the list.
								offerList.addAll(response.body().getMobileoffer());
								animation();
								adapter.setDataList(offerList);
								adapter.swapItems(offerList);
								adapter.notifyDataSetChanged();
								loading.setVisibility(View.GONE);
							}
						}
						else if (response.body().getStatus() == 0)
						{
							offerList.clear();
							no_data.setVisibility(View.VISIBLE);
							loading.setVisibility(View.GONE);
							// The alert appears only while the fragment reports itself visible to
							// the user, so a fragment loading in the background does not raise its
							// own dialog.
							if (getUserVisibleHint())
							{
								final CustomizeDialog customizeDialog = new CustomizeDialog(getActivity());
								customizeDialog.setTitle("Alert");
								customizeDialog.setMessage(response.body().getMsg());
								customizeDialog.show();
							}

							// The message is compared ignoring case. This check runs after the
							// alert, so a visible fragment shows the message and also opens login.
							if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid"))
							{
								Myfunctions.setSharedpreference(appContext.getApplicationContext(), "token", "");
								// Started from the application context, so a new task is required
								Intent logoutIntent = new Intent(appContext.getApplicationContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								appContext.startActivity(logoutIntent);
							}

						}
						else if (response.body().getStatus() == -1)
						{
							try
							{
									Myfunctions.setSharedpreference(appContext, "token","");
									// With NEW_TASK, CLEAR_TASK clears the existing task, so Back
									// cannot return here after sign-out; any exception here is
									// ignored.
									Intent i = new Intent(appContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
									appContext.startActivity(i);
							}
							catch (Exception e)
							{


							}
						}
						else
						{
							Toast.makeText(appContext, response.body().getMsg(), Toast.LENGTH_LONG).show();

						}
					}
					catch (Exception error)
					{
						// Any exception here is printed and the empty-state text shown, including
						// one from a null body on a non-2xx reply.
						System.out.println("MainActivity"+ error);
						no_data.setVisibility(View.VISIBLE);

					}
				}

				// A network failure leaves the list as cleared and shows the empty-state text.
				@Override
				public void onFailure(Call<Get_Mobile_Offer> call2, Throwable t)
				{
					loading.setVisibility(View.GONE);
					no_data.setVisibility(View.VISIBLE);

				}
			});

		}
		catch (Exception e)
		{

		}
	}

	/**
	 * The column count goes into a static field, so it applies to every instance of this fragment.
	 */
	public static SMS newInstance(int columnCount, String catID) {
		SMS fragment = new SMS();
		Bundle args = new Bundle();
		Log.e("string", catID);

		mColumnCount = columnCount;
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Sets the top-down layout animation, notifies the adapter and schedules the animation, so
	 * rows animate on the next layout pass.
	 */
	public void animation()
	{
		LayoutAnimationController controller =
				AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_up_to_down);

		mRecyclerView.setLayoutAnimation(controller);
		adapter.notifyDataSetChanged();
		mRecyclerView.scheduleLayoutAnimation();

	}

	public SMS()
	{
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The application context is stored in the static field that callserviceList and its
		// callback read; it is not tied to this activity's lifetime.
		appContext = getActivity().getApplicationContext();
		rootView = inflater.inflate(R.layout.recharge_prepaid_topup, container, false);

		ButterKnife.bind(this, rootView);
		// This looks up the same id that ButterKnife has just bound, so the field ends up pointing
		// at the same view.
		mRecyclerView = (RecyclerView) rootView.findViewById(R.id.listPrepaytopup);
		layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(layoutManager);
		// offerList is a field that survives view recreation, so it is cleared before the adapter
		// is built on a new view.
		offerList.clear();
		adapter = new RechargePrepaidTopUpAdapter(getActivity(), offerList);
		mRecyclerView.setAdapter(adapter);

		callserviceList("SMS");
		return rootView;
	}

	/**
	 * offers refers to the list passed to the constructor, not a copy, and the fragment mutates
	 * it. The empty ArrayList assigned first is replaced on the very next line.
	 */
	public class RechargePrepaidTopUpAdapter extends RecyclerView.Adapter<RechargePrepaidTopUpAdapter.ViewHolder> {

		public String chatid;
		public Integer chattype;
		public int counter;
		public String receiver_id;
		public boolean reqSentSuccess = false;
		List<Get_Mobile_Offer.mobileoffer> offers;
		private Context context;
		public Activity activity_po;

		public Handler UIHandler;

		public void setDataList(List<Get_Mobile_Offer.mobileoffer> offers) {

			new ArrayList<>(offers);
		}

		public RechargePrepaidTopUpAdapter(Context context, List<Get_Mobile_Offer.mobileoffer> offers) {
			this.context = context;
			this.offers = new ArrayList<>();
			this.offers = offers;
			UIHandler = new Handler(Looper.getMainLooper());


		}

		public RechargePrepaidTopUpAdapter(Context context, List<Get_Mobile_Offer.mobileoffer> offers, Activity activity) {
			this.context = context;
			this.offers = new ArrayList<>();
			this.offers = offers;
			activity_po = activity;
			UIHandler = new Handler(Looper.getMainLooper());

		}

		@Override
		public int getItemCount() {
			return offers.size();
		}

		/**
		 * Points the adapter at the given list and redraws. In this fragment it is always passed
		 * offerList, the list the adapter already holds.
		 */
		public void swapItems(List<Get_Mobile_Offer.mobileoffer> offerlist) {
			this.offers = offerlist;
			notifyDataSetChanged();
		}

		RecyclerView recyclerView;


		public CountDownTimer cTimer = null;


		@Override
		public void onBindViewHolder(final RechargePrepaidTopUpAdapter.ViewHolder holder, int position) {

			final Get_Mobile_Offer.mobileoffer offre = offers.get(position);

			holder.nameText.setText(offre.getShort_desc());

			// A validity of "N.A", in any case, hides the line. Rows are recycled, so both
			// branches set visibility explicitly. Otherwise the plain prefix is followed by the
			// value, appended in light gray.
			if(offre.getValidity().equalsIgnoreCase("N.A"))
			{
				holder.validityText.setVisibility(View.GONE);

			}else
				{
				holder.validityText.setVisibility(View.VISIBLE);
					SpannableString ss1 = new SpannableString("Validity : ");
					holder.validityText.setText(ss1);

					Spannable word = new SpannableString(offre.getValidity());
					word.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					holder.validityText.append(word);
			}
			//////Amount Text//////////
			holder.amountText.setText("₹" + offre.getAmount());
			holder.descriptionText.setText(offre.getLong_desc());

			// Each tap inflates a new sheet and builds a new dialog; the listeners inside capture
			// this row's final offre.
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					View sheetView = getActivity().getLayoutInflater().inflate(R.layout.view_plan_details, null);
					final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.bottomSheet);
					mBottomSheetDialog.setContentView(sheetView);
					mBottomSheetDialog.setCancelable(true);
					mBottomSheetDialog.setCanceledOnTouchOutside(true);
					mBottomSheetDialog.show();

					TextView amount = (TextView) sheetView.findViewById(R.id.amount);
					TextView plan = (TextView) sheetView.findViewById(R.id.plan);
					TextView validity = (TextView) sheetView.findViewById(R.id.validity);
					Button proceed= (Button) sheetView.findViewById(R.id.proceed);
					ImageView close = (ImageView) sheetView.findViewById(R.id.close);
					amount.setText("₹ "+offre.getAmount());
					// This exact phrase is removed from the long description before display.
					// Unlike the row, the sheet shows the validity even when it is "N.A".
					String cleaned =offre.getLong_desc().replace("-- Applicable recharge for plan voucher 24","");
					plan.setText(cleaned);
					SpannableString ss1 = new SpannableString("Validity : ");
					validity.setText(ss1);
					Spannable word = new SpannableString(offre.getValidity());
					word.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					validity.append(word);



					proceed.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The amount is saved under "offer_amount". The field update is posted
							// to the main-looper handler, and setError(null) clears any earlier
							// validation error on that field.
							Myfunctions.setSharedpreference(context.getApplicationContext(),
									"offer_amount", offre.getAmount());

							UIHandler.post(new Runnable() {
								@Override
								public void run() {
									Constants.etEnterAmountPrepay.setText(offre.getAmount());
									Constants.etEnterAmountPrepay.setError(null);
								}
							});
							mBottomSheetDialog.dismiss();
							// The browse-plan activity is finished through its static reference if
							// one is set. The user then returns to the screen that holds the
							// amount field.
							if (BrowsePlanPrepaid.browseActivity != null) {
								BrowsePlanPrepaid.browseActivity.finish();
							}
						}
					});

					close.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mBottomSheetDialog.dismiss();
							}
					});

				}
			});

		}


		@Override
		public RechargePrepaidTopUpAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			// This searches the parent's descendants for the list id; the result is kept in the
			// recyclerView field.
			recyclerView = (RecyclerView) parent.findViewById(R.id.listPrepaytopup);

			View view= LayoutInflater.from(context).inflate(R.layout.recharge_prepay_topup_adapter, parent, false);
			return new RechargePrepaidTopUpAdapter.ViewHolder(view);
		}

		/**
		 * Looks up each row's views once when the row is inflated, so binding only sets their
		 * content. onBindViewHolder never sets planImage or statusText.
		 */
		public class ViewHolder extends RecyclerView.ViewHolder
		{

			ImageView planImage;
			TextView nameText;
			TextView descriptionText;
			TextView statusText;
			TextView amountText;
			TextView validityText;

			public ViewHolder(View itemView)
			{
				super(itemView);

				planImage = (ImageView) itemView.findViewById(R.id.mvImage);
				nameText = (TextView) itemView.findViewById(R.id.mvName);
				descriptionText = (TextView) itemView.findViewById(R.id.tvDiscription);
				statusText = (TextView) itemView.findViewById(R.id.tvSuccessStatus);
				amountText = (TextView) itemView.findViewById(R.id.tvAmount);
				validityText = (TextView) itemView.findViewById(R.id.tvDate);

			}

		}
	}



}

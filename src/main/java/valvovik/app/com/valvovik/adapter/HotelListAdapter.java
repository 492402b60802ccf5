/*
 * Shows hotel search results as RecyclerView rows and lets the user narrow them by name. Two list
 * references are kept: originalHotelList, the full result set, and hotelList, which getItemCount
 * and onBindViewHolder read and which ValueFilter swaps for a filtered list. Each bound row wires
 * three taps. One opens HotelDetails, one parses the hotel's facility JSON into a two-column grid
 * in a bottom sheet, and one parses its rate-plan JSON into a list shown by HotelRatePlanAdapter.
 * Parsed lists are stored back on the hotel bean, and the inner adapters read them from there.
 */
package valvovik.app.com.valvovik.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import valvovik.app.com.valvovik.Activity.HotelDetails;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.HotelListResponseObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotelListAdapter extends RecyclerView.Adapter<HotelListAdapter.ViewHolder> implements Filterable {
    /**
     * The list that rows are drawn from. It starts as the caller's list, and publishResults
     * replaces it with each filter result.
     */
    ArrayList<HotelListResponseObject.HotelDetailsBean> hotelList = new ArrayList<>();
    /**
     * The full result set that the filter always searches, so widening a query after narrowing it
     * brings hidden hotels back.
     */
    ArrayList<HotelListResponseObject.HotelDetailsBean> originalHotelList = new ArrayList<>();
    /**
     * Scratch lists that get a new instance on each book or facility tap and are then handed to
     * the tapped hotel.
     */
    ArrayList<HotelListResponseObject.HotelDetailsBean.RowBean> rowList = new ArrayList<>();
    ArrayList<HotelListResponseObject.HotelDetailsBean.FacilitiesBean> facilityList = new ArrayList<>();

    Context context;
    ValueFilter valueFilter;
    /**
     * These layout managers are recreated on every tap and set on that tap's dialog list, so each
     * field holds only the most recent one.
     */
    LinearLayoutManager linearLayoutManager;
    GridLayoutManager gridLayoutManager;

    /**
     * Both fields take the same list reference, so until the first filter runs the rows show
     * exactly the caller's list.
     */
    public HotelListAdapter(Context context, ArrayList<HotelListResponseObject.HotelDetailsBean> hotelList) {
        this.context = context;

        this.hotelList = hotelList;
        this.originalHotelList = hotelList;
    }


    @Override
    public Filter getFilter() {
        // The filter is created on first request and reused, so every call returns the same Filter
        // instance.
        if (valueFilter == null) {
            valueFilter = new ValueFilter();
        }

        return valueFilter;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        if (hotelList != null) {
            return hotelList.size();
        } else {
            return 0;
        }
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A null entry is skipped, which leaves the recycled row's views as they were last bound.
        if (hotelList.get(position) != null) {
            final HotelListResponseObject.HotelDetailsBean hotel = hotelList.get(position);

            // Backslashes in the image path become forward slashes, e.g. img\a.jpg becomes
            // img/a.jpg. The path must be non-null.
            String imgUrl = hotel.getHotelImages().replace("\\", "/");

            if (!imgUrl.equals("")) {
                Picasso.with(context).load(imgUrl).placeholder(R.drawable.defaulthotel).into(holder.hotelImage);
            } else {
                // Cancelling any pending load stops an earlier image meant for this recycled view
                // from landing over the placeholder.
                Picasso.with(context).cancelRequest(holder.hotelImage);
                holder.hotelImage.setImageResource(R.drawable.defaulthotel);
            }

            // Upper-cases only the first letter, e.g. "taj palace" shows as "Taj palace". The name
            // must be non-empty because charAt(0) is read.
            holder.hotelName.setText(Character.toUpperCase(hotel.getHotelName().charAt(0)) + hotel.getHotelName().substring(1));
            holder.address.setText(hotel.getAddress1());
            holder.checkIn.setText(hotel.getCheckIn() + " " + hotel.getCheckInTime());
            holder.checkOut.setText(hotel.getCheckOut() + " " + hotel.getCheckOutTime());
            // Shows the price range as text, e.g. low 2000 and high 5500 give "INR 2000 to 5500".
            holder.amount.setText("INR " + hotel.getLowRate() + " to " + hotel.getHighrate());
            // The star category arrives as a string and must parse as a number, e.g. "4" fills
            // four stars.
            holder.rating.setRating(Float.parseFloat(hotel.getStarCategoryId()));

            holder.hotelDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The details screen gets only the hotel id and the provider id as extras.
                    context.startActivity(new Intent(context, HotelDetails.class).putExtra("HotelId", hotel.getHotelId()).putExtra("Providerid", hotel.getProviderid()));

                }
            });

            // Each tap inflates a fresh bottom sheet, parses this hotel's facilities and shows
            // them in a two-column grid.
            holder.facility.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final View view = View.inflate(context, R.layout.facility_layout, null);
                    final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.bottomSheet);
                    dialog.setContentView(view);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    ImageView imgClose = (ImageView) view.findViewById(R.id.close);
                    TextView noData = (TextView) view.findViewById(R.id.no_data);
                    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

                    imgClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                        }
                    });

                    try {
                        // "Facilities" holds a single object for one facility, an array otherwise
                        JSONObject obj = hotel.getFacilityId().optJSONObject("Facilities");
                        if (obj != null) {
                            Log.e("obj", "obj");
                            // facilityList gets a new list on each tap, so every hotel given it
                            // through setFacilities keeps its own list, and a later tap on another
                            // hotel does not rewrite it.
                            facilityList = new ArrayList<>();

                            HotelListResponseObject.HotelDetailsBean.FacilitiesBean rowBean = new HotelListResponseObject.HotelDetailsBean.FacilitiesBean();
                            rowBean.setFacility(obj.getString("Facility"));
                            rowBean.setFacilityName(obj.getString("FacilityName"));

                            facilityList.add(rowBean);

                            hotel.setFacilities(facilityList);

                        } else {
                            Log.e("arrr", "arrr");
                            facilityList = new ArrayList<>();

                            // If "Facilities" is neither an object nor an array, arr is null and
                            // arr.length() throws. The catch below then shows the no-data text.
                            JSONArray arr = hotel.getFacilityId().optJSONArray("Facilities");

                            for (int j = 0; j < arr.length(); j++) {
                                HotelListResponseObject.HotelDetailsBean.FacilitiesBean rowBean = new HotelListResponseObject.HotelDetailsBean.FacilitiesBean();
                                rowBean.setFacility(arr.getJSONObject(j).getString("Facility"));
                                rowBean.setFacilityName(arr.getJSONObject(j).getString("FacilityName"));

                                facilityList.add(rowBean);
                            }
                            hotel.setFacilities(facilityList);

                        }
                    } catch (Exception e) {
                        // On any parse failure the no-data text appears, and the grid below still
                        // gets whatever facility list the hotel already held.
                        Log.e("che error", e.toString());
                        noData.setVisibility(View.VISIBLE);
                    }
                    // Two columns with vertical scrolling.
                    gridLayoutManager = new GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false);
                    // The list is read back from the hotel rather than from the field, so a failed
                    // parse falls back to the hotel's earlier list.
                    HotelFacilityAdapter hotelFacilityAdapter = new HotelFacilityAdapter(context, hotel.getFacilities());
                    recyclerView.setLayoutManager(gridLayoutManager);

                    recyclerView.setAdapter(hotelFacilityAdapter);
                }
            });


            // Opens a bottom sheet listing this hotel's rate plans. Picking one continues through
            // HotelRatePlanAdapter.
            holder.book.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final View view = View.inflate(context, R.layout.activity_hotel_rate_plan_details, null);
                    final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.bottomSheet);
                    dialog.setContentView(view);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    ImageView imgClose = (ImageView) view.findViewById(R.id.close);
                    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

                    imgClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                        }
                    });

                    try {

                        // The rate-plan details are turned into text and parsed again as a
                        // JSONObject, so whatever getRatePlanDetailss returns must print as valid
                        // JSON.
                        JSONObject jsonResponse = new JSONObject(hotel.getRatePlanDetailss().toString());
                        Log.e("obj jsonResponse", jsonResponse.toString());
                        // "Row" holds a single object for one rate plan, an array otherwise
                        JSONObject objRow = jsonResponse.optJSONObject("Row");
                        if (objRow != null) {
                            Log.e("obj", "obj");
                            // rowList, like facilityList, gets a new list on each tap, so each
                            // hotel it is set on keeps its own.
                            rowList = new ArrayList<>();

                            HotelListResponseObject.HotelDetailsBean.RowBean rowBean = new HotelListResponseObject.HotelDetailsBean.RowBean();
                            // Both branches use optString and fill a missing key with ""
                            // instead of failing.
                            rowBean.setHotelID(objRow.optString("HotelID"));
                            rowBean.setRoomTypeID(objRow.optString("RoomTypeID"));
                            rowBean.setRateplanId(objRow.optString("RateplanId"));
                            rowBean.setRoomCharges(objRow.optString("RoomCharges"));
                            rowBean.setTax(objRow.optString("Tax"));
                            rowBean.setInclusion(objRow.optString("Inclusion"));
                            rowBean.setPromotionName(objRow.optString("PromotionName"));
                            rowBean.setPromotionTotal(objRow.optString("PromotionTotal"));
                            rowBean.setHotelRoomTypeDesc(objRow.optString("HotelRoomTypeDesc"));

                            rowList.add(rowBean);

                            hotel.setRow(rowList);

                            Log.e("size", String.valueOf(rowList.size()));

                        } else {
                            Log.e("arrr", "arrr");
                            rowList = new ArrayList<>();

                            // A "Row" that is missing or is not an array gives null here.
                            // jArray.length() then throws outside the inner catch and lands in the
                            // outer one.
                            JSONArray jArray = jsonResponse.optJSONArray("Row");


                            // Only JSONException is caught here. setRow runs after the loop, so an
                            // array that is only partly read leaves hotel.getRow() unchanged.
                            try {

                                for (int j = 0; j < jArray.length(); j++) {
                                    HotelListResponseObject.HotelDetailsBean.RowBean rowBean = new HotelListResponseObject.HotelDetailsBean.RowBean();
                                    rowBean.setHotelID(jArray.getJSONObject(j).optString("HotelID"));
                                    rowBean.setRoomTypeID(jArray.getJSONObject(j).optString("RoomTypeID"));
                                    rowBean.setRateplanId(jArray.getJSONObject(j).optString("RateplanId"));
                                    rowBean.setRoomCharges(jArray.getJSONObject(j).optString("RoomCharges"));
                                    rowBean.setTax(jArray.getJSONObject(j).optString("Tax"));
                                    rowBean.setInclusion(jArray.getJSONObject(j).optString("Inclusion"));
                                    rowBean.setPromotionName(jArray.getJSONObject(j).optString("PromotionName"));
                                    rowBean.setPromotionTotal(jArray.getJSONObject(j).optString("PromotionTotal"));
                                    rowBean.setHotelRoomTypeDesc(jArray.getJSONObject(j).optString("HotelRoomTypeDesc"));

                                    rowList.add(rowBean);
                                }
                                hotel.setRow(rowList);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    } catch (Exception e) {
                        // Parse errors are only logged, and the list below then shows the hotel's
                        // previous rows.
                        Log.e("che error", e.toString());
                    }
                    linearLayoutManager = new LinearLayoutManager(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    // The provider id, check-in, check-out and search id travel with the rows, so
                    // the booking screen receives them from the rate-plan tap.
                    recyclerView.setAdapter(new HotelRatePlanAdapter(context, hotel.getRow(),hotel.getProviderid(),hotel.getCheckIn(),hotel.getCheckOut(),hotel.getSearchid()));

                }
            });

        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hotel_list_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }


    /**
     * Looks up each row's views once at inflation, so binding only sets their content. The address
     * text goes into the view with id couch.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView hotelImage;
        TextView hotelName, address, checkIn, checkOut, amount, hotelDetails, facility, book;
        RatingBar rating;

        public ViewHolder(View itemView) {
            super(itemView);
            hotelImage = (ImageView) itemView.findViewById(R.id.hotel_image);
            hotelName = (TextView) itemView.findViewById(R.id.hotel_name);
            address = (TextView) itemView.findViewById(R.id.couch);
            checkIn = (TextView) itemView.findViewById(R.id.check_in);
            checkOut = (TextView) itemView.findViewById(R.id.check_out);
            rating = (RatingBar) itemView.findViewById(R.id.ratingBar2);
            amount = (TextView) itemView.findViewById(R.id.amount);
            hotelDetails = (TextView) itemView.findViewById(R.id.hotel_details);
            facility = (TextView) itemView.findViewById(R.id.facility);
            book = (TextView) itemView.findViewById(R.id.book);
        }
    }

    private class ValueFilter extends Filter {
        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            Log.e("checkk 22", String.valueOf(constraint));

            // A null or empty query restores the full original list.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<HotelListResponseObject.HotelDetailsBean> filterList = new ArrayList<>();
                for (int i = 0; i < originalHotelList.size(); i++) {
                    // Matches by substring, ignoring case, e.g. the query "GRAND" keeps "The Grand
                    // Inn" and drops "Sea View". Every hotel name must be non-null.
                    if ((originalHotelList.get(i).getHotelName().toLowerCase()).contains(constraint.toString().toLowerCase())) {

                        HotelListResponseObject.HotelDetailsBean hotel = originalHotelList.get(i);
                        filterList.add(hotel);
                    }
                }
                results.count = filterList.size();
                results.values = filterList;
            } else {
                results.count = originalHotelList.size();
                results.values = originalHotelList;
            }
            return results;
        }


        //Invoked in the UI thread to publish the filtering results in the user interface.
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Swaps the visible list for the result and redraws every row. originalHotelList is
            // left as it is.
            hotelList = (ArrayList<HotelListResponseObject.HotelDetailsBean>) results.values;
            notifyDataSetChanged();
        }

    }


}

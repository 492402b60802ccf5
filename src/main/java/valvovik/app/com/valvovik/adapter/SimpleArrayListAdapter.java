/*
 * Feeds a searchable spinner with strings. Position 0 is kept for a "no selection" row, and every
 * other position is shifted down by one into the current list. The filter builds a new list from
 * the untouched backup and publishes it as the current list; after that, counts, items and views
 * all read the filtered list.
 */
package valvovik.app.com.valvovik.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import gr.caltalor.michaelprimez.searchablespinner.interfaces.ISpinnerSelectedView;

import java.util.ArrayList;

import valvovik.app.com.valvovik.R;

public class SimpleArrayListAdapter extends ArrayAdapter<String> implements Filterable, ISpinnerSelectedView {
	private ArrayList<String> mStrings;
	private ArrayList<String> mBackupStrings;

	private Context mContext;
	private StringFilter mStringFilter = new StringFilter();

	public SimpleArrayListAdapter(Context context, ArrayList<String> dataList) {
		// The superclass gets no list, so its own storage stays empty and every overridden method
		// reads mStrings instead.
		super(context, R.layout.view_list_item);
		mContext = context;
		mStrings = dataList;
		mBackupStrings = dataList;
	}

	@Override
	public int getCount() {
		// One extra row is counted for the no-selection entry: two strings give a count of 3, and
		// an empty list still gives 1.
		return mStrings == null ? 0 : mStrings.size()+1;
	}

	@Override
	public String getItem(int position) {
		// Position 0 and a null list give null; position 2 of ["A","B"] returns "B".
		return (mStrings == null) || position <= 0 ? null : mStrings.get(position-1);
	}

	@Override
	public long getItemId(int position) {
		return (mStrings == null) && position > 0 ? mStrings.get(position).hashCode() : -1;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View _view;
		if(position == 0){
			_view=getNoSelectionView();
		}else{
			// A new row is inflated on every call; the recycled view argument is not used.
			_view = View.inflate(mContext, R.layout.view_list_item, null);
			((TextView)_view.findViewById(R.id.TxtVw_DisplayName)).setText(mStrings.get(position-1));
		}
		return _view;
	}

	@Override
	public Filter getFilter() {
		return mStringFilter;
	}

	@Override
	public View getSelectedView(int position) {
		View _view;
		if(position == 0){
			_view=getNoSelectionView();
		}else{
			_view = View.inflate(mContext, R.layout.view_list_item, null);
			((TextView)_view.findViewById(R.id.TxtVw_DisplayName)).setText(this.mStrings.get(position-1));
		}
		return _view;
	}

	@Override
	public View getNoSelectionView() {
		View _view= View.inflate(mContext, R.layout.view_list_no_selection_item, null);
		return _view;
	}
	public class StringFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults filterResults = new FilterResults();
			if (TextUtils.isEmpty(constraint)) {
				// An empty constraint restores the full backup list, undoing any earlier filter.
				filterResults.values = mBackupStrings;
				filterResults.count = mBackupStrings.size();
			} else {
				ArrayList<String> filteredStrings = new ArrayList<>();
				for (String category : mBackupStrings) {
					// Both the item and the constraint are lower-cased, so "air" and "Air" both match "Airline".
					if (category.toLowerCase().contains(constraint.toString().toLowerCase())) {
						filteredStrings.add(category);
					}
				}

				filterResults.values = filteredStrings;
				filterResults.count = filteredStrings.size();
			}
			return filterResults;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			mStrings = (ArrayList<String> )results.values;
			notifyDataSetChanged();
		}
	}
}

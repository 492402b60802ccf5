/*
 * Supplies string rows to a searchable spinner through the plain BaseAdapter contract. Position 0
 * holds a "no selection" row, and each position from 1 maps to index position minus one of the
 * current list. Filtering always starts from the backup list given to the constructor and swaps
 * the result in as the current list before notifying, so a new search narrows the full set rather
 * than the last result.
 */
package valvovik.app.com.valvovik.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import gr.caltalor.michaelprimez.searchablespinner.interfaces.ISpinnerSelectedView;

import java.util.ArrayList;

import valvovik.app.com.valvovik.R;

public class SimpleListAdapter extends BaseAdapter implements Filterable, ISpinnerSelectedView {
	private ArrayList<String> mStrings;
	private ArrayList<String> mBackupStrings;

	private Context mContext;
	private StringFilter mStringFilter = new StringFilter();

	public SimpleListAdapter(Context context, ArrayList<String> dataList) {
		super();
		mContext = context;
		mStrings = dataList;
		// Both fields start as the same list object; filtering builds new lists and never edits
		// it, so the backup keeps every string.
		mBackupStrings = dataList;
	}

	@Override
	public int getCount() {
		// One is added for the no-selection row, so three strings report a count of 4.
		return mStrings == null ? 0 : mStrings.size()+1;
	}

	@Override
	public Object getItem(int position) {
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
			_view = View.inflate(mContext, R.layout.view_list_item, null);
			((TextView)_view.findViewById(R.id.TxtVw_DisplayName)).setText(this.mStrings.get(position-1));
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
		// Uses the same position mapping as getView: 0 is the placeholder, and 1 shows the first
		// string.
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

	public class StringFilter extends Filter{
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults filterResults = new FilterResults();
			if (TextUtils.isEmpty(constraint)) {
				filterResults.values = mBackupStrings;
				filterResults.count = mBackupStrings.size();
			} else {
				ArrayList<String> filteredStrings = new ArrayList<>();
				for (String category : mBackupStrings) {
					// Both the string and the constraint are lower-cased, so matching ignores case.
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
			// Swapping in the filtered list changes getCount, getItem and the row text together;
			// the notify call makes attached views redraw with them.
			mStrings = (ArrayList<String>)results.values;
			notifyDataSetChanged();
		}
	}
}

/*
 * Holds the suggestion list for an auto-complete field. setData swaps the contents, and the filter
 * passes the whole current list through for any non-null text without matching, so the dropdown
 * shows exactly what setData last received. getCount and getItem read that list rather than
 * ArrayAdapter's own storage.
 */
package in.net.quarerex.ver10.imsschoolapp.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

public class AutoSuggestAdapter extends ArrayAdapter<String> implements Filterable {
    private List<String> mlistData;

    public AutoSuggestAdapter(Context context, int resource) {
        super(context, resource);
        mlistData = new ArrayList<>();
    }

    /**
     * Replaces the contents in place without notifying; the view refreshes when the filter
     * publishes results.
     */
    public void setData(List<String> list) {
        mlistData.clear();
        mlistData.addAll(list);
    }

    @Override
    public int getCount() {
        return mlistData.size();
    }

    @Override
    public String getItem(int position) {
        return mlistData.get(position);
    }

    public String getObject(int position) {
        return mlistData.get(position);
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint leaves count at 0, which publishResults treats as invalidated.
                if (constraint != null) {
                    filterResults.values = mlistData;
                    filterResults.count = mlistData.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // An empty list also lands in the invalidated branch, even for non-null text.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
        return filter;
    }
}

/*
 * Keeps the full tree list and a derived list of visible rows that every ListView method indexes
 * into; filter() rebuilds that list from each row's visibility and notifies the list view.
 */
package in.net.quarerex.ver10.imsschoolapp.nLevel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter for a tree given as a list with each parent before its children. It shows the
 * top rows and the children of expanded rows; toggle a row, then filter() to show the change.
 */
public class NLevelAdapter extends BaseAdapter {
    private final List<NLevelItem> items;
    private List<NLevelItem> shown = new ArrayList<>();
    private final NLevelFilter filter = new NLevelFilter();

    public NLevelAdapter(List<NLevelItem> items) {
        this.items = items;
        // Runs after items is set, because filter() reads it; with no row expanded yet, only top
        // rows show.
        filter.filter();
    }

    /** Expands or folds the row at this position of the shown list. */
    public void toggle(int position) {
        shown.get(position).toggle();
    }

    public NLevelFilter getFilter() {
        return filter;
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Object getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever filter() adds or removes rows above.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return shown.get(position).getView();
    }

    /** Recomputes which rows are shown. */
    public class NLevelFilter {
        public void filter() {
            List<NLevelItem> next = new ArrayList<>();
            for (NLevelItem item : items) {
                if (item.isShown()) next.add(item);
            }
            // A new list is built and swapped in, so the old shown list is never changed in place.
            shown = next;
            notifyDataSetChanged();
        }
    }
}

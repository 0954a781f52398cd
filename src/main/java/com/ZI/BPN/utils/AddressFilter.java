package com.ZI.BPN.utils;

import android.widget.Filter;

import java.util.List;

/**
 * Runs the address web search synchronously for each constraint and publishes the adapter's list.
 */
class AddressFilter extends Filter{
    final AddressAdapter adapter;

    AddressFilter(AddressAdapter adapter) {
        this.adapter = adapter;

    }

    @Override // android.widget.Filter
    protected Filter.FilterResults performFiltering(CharSequence constraint)
    {
        AppLog.logError(AddressFilter.class, "**************** getFilter()  *****************");
        Filter.FilterResults filterResults = new Filter.FilterResults();
        AppLog.logError(AddressFilter.class,"constraint:"+String.valueOf(constraint));
        // A null constraint skips the search and yields zero results, which invalidates the list
        // below.
        if (constraint != null) {
            List found;
            try {
                AppLog.logError(getClass(), "Asynctask Called...");
                AddressAdapter adapter = this.adapter;
                AddressAdapter.AddressSearchTask searchTask = adapter.new AddressSearchTask();
                searchTask.execute(new String[]{constraint.toString()});

                // Wait for the search to fetch its list
                searchTask.get();
                found = searchTask.fetchedAddresses != null ? searchTask.fetchedAddresses : this.adapter.addresses;
            } catch (Exception ex) {
                ex.printStackTrace();
                return filterResults;
            }
            // values is the search's list, or the adapter's own list when the search brought none;
            // publishResults hands it to the adapter on the UI thread.
            filterResults.values = found;
            filterResults.count = found.size();
            int filterCount=found.size();
            AppLog.logError(AddressFilter.class,":::"+filterCount);
        }
        return filterResults;
    }

    @Override // android.widget.Filter
    protected void publishResults(CharSequence rs1, Filter.FilterResults results) {
        int  res=results.count;
        AppLog.logError(AddressFilter.class,":::"+res);
        // The list found goes to the adapter here, on the UI thread, even when it is empty.
        if (results.values != null) {
            this.adapter.addresses = (List) results.values;
        }
        if (results != null && results.count > 0) {
            this.adapter.notifyDataSetChanged();
            return;
        }
        // With no results, the view is told its data is no longer valid.
        this.adapter.notifyDataSetInvalidated();
    }
}

package com.ZI.BPN.utils;

import android.os.AsyncTask;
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
        String constraint2 = String.valueOf(constraint);
        AppLog.logError(AddressFilter.class,"constraint:"+constraint2);
        // A null constraint skips the search and yields zero results, which invalidates the list
        // below.
        if (constraint != null) {
            try {
                AppLog.logError(getClass(), "Asynctask Called...");
                AddressAdapter adapter = this.adapter;
                AsyncTask searchTask = adapter.new AddressSearchTask();
                searchTask.execute(new String[]{constraint.toString()});

                // Wait for the search to fill the adapter's list
                searchTask.get();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // values is the adapter's own list as the task left it, even if the search threw.
            filterResults.values = this.adapter.addresses;
            filterResults.count = this.adapter.addresses.size();
            int filterCount=adapter.addresses.size();
            AppLog.logError(AddressFilter.class,":::"+filterCount);
        }
        return filterResults;
    }

    @Override // android.widget.Filter
    protected void publishResults(CharSequence rs1, Filter.FilterResults results) {
        int  res=results.count;
        AppLog.logError(AddressFilter.class,":::"+res);
        if (results != null && results.count > 0) {
            this.adapter.addresses = (List) results.values;
            this.adapter.notifyDataSetChanged();
            return;
        }
        // With no results, the view is told its data is no longer valid.
        this.adapter.notifyDataSetInvalidated();
    }
}

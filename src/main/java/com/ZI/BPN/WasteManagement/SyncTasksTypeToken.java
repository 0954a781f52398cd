/*
 * Gson TypeToken subclass that captures the Report_Request_Params type; it also holds a reference
 * to a SyncTasksTask.
 */
package com.ZI.BPN.WasteManagement;

import com.ZI.BPN.pojos.Report_Request_Params;

class SyncTasksTypeToken extends com.google.gson.reflect.TypeToken<Report_Request_Params> {

    final WasteTaskListFragment.SyncTasksTask callback;

    SyncTasksTypeToken(WasteTaskListFragment.SyncTasksTask wasteTaskListFragment) {
        this.callback = wasteTaskListFragment;
    }

}

/*
 * Gson type token capturing WS_PARAMS, used by UsageStatsTask to serialise its request; it keeps
 * the creating task.
 */
package com.ZI.BPN.fragments;

import com.ZI.BPN.pojos.WS_PARAMS;

class WsParamsTypeToken extends com.google.gson.reflect.TypeToken<WS_PARAMS> {
    final CategoryPageFragment.UsageStatsTask task;

    WsParamsTypeToken(CategoryPageFragment.UsageStatsTask usageStatsTask) {
        super();
        this.task = usageStatsTask;
    }
}

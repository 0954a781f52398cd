/*
 * Gson type token for WS_PARAMS, holding the SplashScreenActivity.UsageStatsTask that created it.
 */
package com.ZI.BPN;

import com.ZI.BPN.pojos.WS_PARAMS;
import com.google.gson.reflect.TypeToken;

class UsageStatsTypeToken extends TypeToken<WS_PARAMS>{
		final  SplashScreenActivity.UsageStatsTask owner;
		UsageStatsTypeToken(SplashScreenActivity.UsageStatsTask owner) {
			super();
			this.owner = owner;
		}
	}

package com.ZI.BPN;

import com.ZI.BPN.pojos.WS_PARAMS;

/**
 * Keeps the UsageStatsTask it was created with, passed in at construction.
 */
class ParamsCallback extends c.g.c.c.a<WS_PARAMS>{
		final  SplashScreenActivity.UsageStatsTask owner;
		ParamsCallback(SplashScreenActivity.UsageStatsTask owner) {
			super();
			this.owner = owner;
		}
	}

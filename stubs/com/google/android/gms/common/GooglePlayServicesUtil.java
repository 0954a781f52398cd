// Stand-in for Google Play services' GooglePlayServicesUtil (the Play services app can't run here):
// the stand-ins in this folder are always there, so the check answers SUCCESS.
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}

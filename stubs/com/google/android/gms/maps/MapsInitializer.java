// Stand-in for Google Play services' MapsInitializer (the Play services app can't run here): there
// is nothing to load, so it answers SUCCESS (0).
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        return ConnectionResult.SUCCESS;
    }
}

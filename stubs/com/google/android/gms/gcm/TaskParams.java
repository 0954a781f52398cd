// Stand-in for Google Play services' GCM Network Manager TaskParams (the Play services app can't
// run here): what a GcmTaskService is given when its task runs.
package com.google.android.gms.gcm;

public class TaskParams {

    private final String tag;

    TaskParams(String tag) {
        this.tag = tag;
    }
}

// Stand-in for Google Play services' GCM Network Manager Task (the Play services app can't run
// here): a piece of work for a GcmTaskService, named by its tag.
package com.google.android.gms.gcm;

public abstract class Task {

    final Class<? extends GcmTaskService> service;
    final String tag;
    final long windowStartSeconds;

    Task(Class<? extends GcmTaskService> service, String tag, long windowStartSeconds) {
        this.service = service;
        this.tag = tag;
        this.windowStartSeconds = windowStartSeconds;
    }
}

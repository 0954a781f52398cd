// Stand-in for Google Play services' GCM Network Manager OneoffTask (the Play services app can't
// run here): a task run once, when its execution window opens. Network, charging and replacement
// settings are taken but change nothing here.
package com.google.android.gms.gcm;

public class OneoffTask extends Task {

    private OneoffTask(Class<? extends GcmTaskService> service, String tag, long windowStartSeconds) {
        super(service, tag, windowStartSeconds);
    }

    public static class Builder {
        private Class<? extends GcmTaskService> service;
        private String tag;
        private long windowStart;

        public Builder setService(Class<? extends GcmTaskService> service) {
            this.service = service;
            return this;
        }

        public Builder setExecutionWindow(long windowStartDelaySeconds, long windowEndDelaySeconds) {
            this.windowStart = windowStartDelaySeconds;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setRequiredNetwork(int requiredNetworkState) {
            return this;
        }

        public Builder setUpdateCurrent(boolean updateCurrent) {
            return this;
        }

        public Builder setRequiresCharging(boolean requiresCharging) {
            return this;
        }

        public OneoffTask build() {
            return new OneoffTask(service, tag, windowStart);
        }
    }
}

// Stand-in for Firebase Remote Config's FirebaseRemoteConfigInfo (Google's servers can't be reached here).
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigInfo {
    FirebaseRemoteConfigSettings getConfigSettings();
}

// Stand-in for the Jitsi Meet SDK's JitsiMeetActivityDelegate (the SDK is not served here and
// video conferencing can't run). The SDK forwards activity results to its own screens; the
// stand-in starts none, so there is nothing to forward.
package org.jitsi.meet.sdk;

import android.app.Activity;
import android.content.Intent;

public class JitsiMeetActivityDelegate {

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}

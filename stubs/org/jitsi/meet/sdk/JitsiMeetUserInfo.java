// Stand-in for the Jitsi Meet SDK's JitsiMeetUserInfo (the SDK is not served here and video
// conferencing can't run). Keeps the caller's name, e-mail and avatar for the conference options.
package org.jitsi.meet.sdk;

import java.net.URL;

public class JitsiMeetUserInfo {
    String displayName;
    String email;
    URL avatar;

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAvatar(URL avatar) {
        this.avatar = avatar;
    }
}

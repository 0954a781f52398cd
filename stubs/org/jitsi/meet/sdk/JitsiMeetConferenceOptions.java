// Stand-in for the Jitsi Meet SDK's JitsiMeetConferenceOptions (the SDK is not served here and
// video conferencing can't run). Keeps what the Builder is given and travels as a Parcelable
// intent extra to JitsiMeetActivity, which reads the server URL and room from it.
package org.jitsi.meet.sdk;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.net.MalformedURLException;
import java.net.URL;

public class JitsiMeetConferenceOptions implements Parcelable {
    URL serverURL;
    String room;
    boolean audioMuted;
    boolean videoMuted;
    boolean audioOnly;
    boolean welcomePageEnabled;
    Bundle featureFlags = new Bundle();
    JitsiMeetUserInfo userInfo;
    String subject;
    String token;

    JitsiMeetConferenceOptions() {
    }

    public static class Builder {
        private final JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions();

        public Builder setServerURL(URL serverURL) {
            options.serverURL = serverURL;
            return this;
        }

        public Builder setRoom(String room) {
            options.room = room;
            return this;
        }

        public Builder setAudioMuted(boolean audioMuted) {
            options.audioMuted = audioMuted;
            return this;
        }

        public Builder setVideoMuted(boolean videoMuted) {
            options.videoMuted = videoMuted;
            return this;
        }

        public Builder setAudioOnly(boolean audioOnly) {
            options.audioOnly = audioOnly;
            return this;
        }

        public Builder setWelcomePageEnabled(boolean welcomePageEnabled) {
            options.welcomePageEnabled = welcomePageEnabled;
            return this;
        }

        public Builder setFeatureFlag(String flag, boolean value) {
            options.featureFlags.putBoolean(flag, value);
            return this;
        }

        public Builder setUserInfo(JitsiMeetUserInfo userInfo) {
            options.userInfo = userInfo;
            return this;
        }

        public Builder setSubject(String subject) {
            options.subject = subject;
            return this;
        }

        public Builder setToken(String token) {
            options.token = token;
            return this;
        }

        public JitsiMeetConferenceOptions build() {
            return options;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serverURL == null ? null : serverURL.toString());
        dest.writeString(room);
        dest.writeInt(audioMuted ? 1 : 0);
        dest.writeInt(videoMuted ? 1 : 0);
        dest.writeInt(audioOnly ? 1 : 0);
        dest.writeInt(welcomePageEnabled ? 1 : 0);
        dest.writeBundle(featureFlags);
        dest.writeInt(userInfo == null ? 0 : 1);
        if (userInfo != null) {
            dest.writeString(userInfo.displayName);
            dest.writeString(userInfo.email);
            dest.writeString(userInfo.avatar == null ? null : userInfo.avatar.toString());
        }
        dest.writeString(subject);
        dest.writeString(token);
    }

    private static URL toURL(String url) {
        try {
            return url == null ? null : new URL(url);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    public static final Creator<JitsiMeetConferenceOptions> CREATOR = new Creator<JitsiMeetConferenceOptions>() {
        @Override
        public JitsiMeetConferenceOptions createFromParcel(Parcel in) {
            JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions();
            options.serverURL = toURL(in.readString());
            options.room = in.readString();
            options.audioMuted = in.readInt() != 0;
            options.videoMuted = in.readInt() != 0;
            options.audioOnly = in.readInt() != 0;
            options.welcomePageEnabled = in.readInt() != 0;
            options.featureFlags = in.readBundle(JitsiMeetConferenceOptions.class.getClassLoader());
            if (in.readInt() != 0) {
                options.userInfo = new JitsiMeetUserInfo();
                options.userInfo.displayName = in.readString();
                options.userInfo.email = in.readString();
                options.userInfo.avatar = toURL(in.readString());
            }
            options.subject = in.readString();
            options.token = in.readString();
            return options;
        }

        @Override
        public JitsiMeetConferenceOptions[] newArray(int size) {
            return new JitsiMeetConferenceOptions[size];
        }
    };
}

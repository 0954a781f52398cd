/*
 * Receives Firebase Cloud Messaging events and turns them into an incoming-call screen or a tray
 * notification. onMessageReceived first checks the data payload: when it holds meetingRoomID, Gson
 * converts the map into a MeetingInvite, and a VOIP token type sends it to showIncomingCall. Other
 * messages that carry a notification part become a notification through showNotification, but only
 * while SessionUtils reports a non-zero session id. onNewToken clears the stored token and
 * registers the new one.
 */
package com.ZI.BPN;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.ZI.BPN.appointment.IncomingCallActivity;
import com.ZI.BPN.appointment.VideoCallingActivity;
import com.ZI.BPN.pojos.MeetingInvite;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.RegistrationHelper;
import com.ZI.BPN.utils.SessionUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.zi.KanhaMedicalCentre.R;

import java.util.Map;

public class MyFirebaseMessaging extends FirebaseMessagingService {
    private String incomingChannelId = "IncomingCallChannel";
    private String incomingChannelName = "IncomingCall Channel";

    private void showIncomingCall(MeetingInvite invite) {
        // VERSION_CODES.P is API 28, so the service path runs on Android 10 and later, where apps
        // in the background are restricted from starting activities directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            Intent in = new Intent(this, HeadsUpNotificationService.class);
            in.putExtra(VideoCallingActivity.inviteExtraKey, invite);
            // A service started this way must call startForeground shortly after starting, or the
            // system stops it with an error.
            startForegroundService(in);
        } else {
            launchIncomingCallActivity(invite);
        }
    }

    private void launchIncomingCallActivity(MeetingInvite invite) {
        Intent in = new Intent(getBaseContext(), IncomingCallActivity.class);
        // NEW_TASK is required to start an activity from a service context. Combined with it,
        // CLEAR_TASK clears any existing task for the activity, and MULTIPLE_TASK lets the
        // activity start in a new task alongside others.
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        in.putExtra(VideoCallingActivity.inviteExtraKey, invite);
        // Keeps the call screen out of the recents list.
        in.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(in);
    }


    /**
     * Builds a high-priority notification from the message's notification part. A tap opens
     * MainActivity, which also carries BOOKING_ID and the invite as OBJECT when the data holds
     * meetingRoomID.
     */
    private void showNotification(RemoteMessage remoteMessage) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        String title = notification.getTitle();
        String message = notification.getBody();
        // The current milliseconds, truncated to int, serve as both the PendingIntent request code
        // and the notification id, so successive notifications normally differ and do not replace
        // each other. Example: two messages 5 ms apart get ids that differ by 5.
        final int mId = (int) System.currentTimeMillis();
        Map<String, String> data = remoteMessage.getData();
        Log.i("Rowan", "createNotification Data PayLoad:: " + data);
        boolean isContains =  data.containsKey("meetingRoomID");
        AppLog.logError(MyFirebaseMessaging.class, "Contains:"+isContains);
        Intent mainActivityIntent = null;
        if (data != null && data.containsKey("meetingRoomID")) {

            Gson serializer = new Gson();
            // Round-tripping the string map through JSON lets Gson fill the MeetingInvite fields
            // whose names match the data keys.
            MeetingInvite pushRequest = serializer.fromJson(serializer.toJson(data), MeetingInvite.class);
            mainActivityIntent = new Intent(getApplicationContext(), MainActivity.class);
            mainActivityIntent.putExtra("BOOKING_ID", pushRequest.getBookingID());
            mainActivityIntent.putExtra("OBJECT", pushRequest);
            mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }  else
        {
            // After Clicking the Notification in Tray, Control goes to MainActivity.
             mainActivityIntent = new Intent(getApplicationContext(), MainActivity.class);
        }
        // CLEAR_TOP removes any activities above an existing MainActivity, so the tap lands on it.
        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // ONE_SHOT lets the intent fire only once; a mutability flag such as IMMUTABLE is required
        // for PendingIntents when targeting API 31 or later.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        getApplicationContext(),
                        mId,
                        mainActivityIntent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist from API 26. Creating MyChannel again on each call can update its
            // name and description but leaves its importance unchanged.
            NotificationChannel notificationChannel = new NotificationChannel("MyChannel", "Test", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Channel for notification alerts");
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The builder's channel id must match the channel created above for the notification to
        // show on API 26 and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "MyChannel");
        builder.setContentTitle(title);
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.drawable.notification_icon);
        builder.setContentText(message);
        NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();
        notificationStyle.bigText(message);
        builder.setStyle(notificationStyle);
        builder.setContentIntent(resultPendingIntent);
        // Priority controls heads-up display on versions before API 26, where channel importance
        // does not apply.
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationManager.notify(mId, builder.build());
    }



    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        String from = String.valueOf(remoteMessage.getNotification());
        AppLog.logError(MyFirebaseMessaging.class, "onMessageReceived:"+from);
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        Map<String, String> data = remoteMessage.getData();
        Log.i("Rowan", "Data PayLoad:: " + data);
        boolean isContains =  data.containsKey("meetingRoomID");
        AppLog.logError(MyFirebaseMessaging.class, "Contains:"+isContains);

        if (data != null && data.containsKey("meetingRoomID")){
            Gson serializer = new Gson();
            MeetingInvite meetingInvite = serializer.fromJson(serializer.toJson(data), MeetingInvite.class);
            String meetingInviteData  = String.valueOf(meetingInvite);
            AppLog.logError(MyFirebaseMessaging.class, "meetingInvite:"+meetingInviteData);
            // Only a non-empty token type equal to VOIP, ignoring case, takes the call path;
            // returning here skips the notification for that message.
            if (meetingInvite != null && !meetingInvite.getTokenType().isEmpty() && meetingInvite.getTokenType().equalsIgnoreCase("VOIP")) {
                showIncomingCall(meetingInvite);
                return;
            }
        }
        // Data-only messages without a VOIP invite arrive here with a null notification and show
        // nothing.
        if (notification != null) {
            if (SessionUtils.getSessionId(getApplicationContext()) != 0) {
                // Only shown while a session is active.
                showNotification(remoteMessage);
            }
        }
    }

    /**
     * Firebase calls this whenever it issues a new registration token, such as on first start or
     * after the old token is invalidated.
     */
    @Override
    public void onNewToken(String token) {
        Log.d("HockeyApp", "Refreshed token");
        AppUtils.setZiTokenId("", getApplicationContext());
        AppUtils.registerPushToken(getApplicationContext(), token);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("Rowan", "service created ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("Rowan", "service destroyed");
    }
}

/*
 * Foreground service that posts a high-priority incoming-call notification for a MeetingInvite
 * passed in its start intent. onStartCommand reads the invite and builds three broadcast
 * PendingIntents to HeadsUpNotificationActionReceiver: accept, reject, and a full-screen default.
 * The accept and reject intents also carry the invite. It then makes sure the ringtone channel
 * exists and promotes the service to foreground with the notification. The public constants name
 * the extra key and the three values the broadcasts carry.
 */
package com.ZI.BPN;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.IBinder;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.ZI.BPN.appointment.VideoCallingActivity;
import com.ZI.BPN.pojos.MeetingInvite;
import com.ZI.BPN.utils.AppLog;
import com.zi.KanhaMedicalCentre.R;

import java.util.Objects;

public class HeadsUpNotificationService extends Service {

    /**
     * Name shown to users in system settings; CHANNEL_ID is the key used by both the channel and
     * the builder, so the two must match.
     */
    private String channelName = "Voip Channel";
    public static String CHANNEL_ID="VoipChannel";
    public static String RESPONSE_ACTION_KEY="CALL_RESPONSE_ACTION_KEY";
    public static String RECEIVE_ACTION="CALL_RECEIVE_ACTION";
    public static String CANCEL_ACTION="CALL_CANCEL_ACTION";
    public static String DEFAULT_ACTION="CALL_DEFAULT_ACTION";

    /**
     * Wraps a string resource in a colour span covering its full length; below API 25 the text is
     * returned unstyled. Used for the action button labels.
     */
    private Spannable buildStyledText(int textId, int colorId) {
        Spannable spannable = new SpannableString(getBaseContext().getText(textId));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            spannable.setSpan(
                    new ForegroundColorSpan(getBaseContext().getColor(colorId)),
                    0,
                    spannable.length(),
                    0
            );
        }
        return spannable;
    }


    /**
     * Ringtone-style attributes for the channel sound, mapped to the voice-call stream on older
     * platforms through the legacy stream type.
     */
    private AudioAttributes buildAudioAttributes() {
        return new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                // hidden platform flags FLAG_SECURE | FLAG_SCO
                .setFlags(6)
                .setLegacyStreamType(AudioManager.STREAM_VOICE_CALL)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                .build();
    }
    /**
     * Creates the high-importance call channel on API 26 and later, and does nothing on earlier
     * versions. Re-creating an existing ID is allowed, but the channel keeps the sound and
     * importance it was first created with.
     */
    public void createNotificationChannel2() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel with all the parameters.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, channelName,
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Call Notifications");

            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE),buildAudioAttributes());
            // requireNonNull throws if the NotificationManager service is absent; inside
            // onStartCommand that lands in the catch, which stops the service.
            Objects.requireNonNull(getApplicationContext().getSystemService(NotificationManager.class)).createNotificationChannel(notificationChannel);


        }
    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLog.logError(HeadsUpNotificationService.class, "HeadsUpNotificationService: onStartCommand");
        // A START_STICKY restart can deliver a null intent, so the invite is read only when the
        // intent exists and has the extra.
        boolean haveInviteObject = intent != null && intent.hasExtra(VideoCallingActivity.inviteExtraKey);
        MeetingInvite meetingInvite = null;
        if (haveInviteObject) {
            meetingInvite = (MeetingInvite) intent.getSerializableExtra(VideoCallingActivity.inviteExtraKey);
        }
        try {

            PendingIntent receiveActionPendingIntent;
            PendingIntent cancelActionPendingIntent;
            PendingIntent dummyPendingIntent;

            final Intent receiveIntent = new Intent(getApplicationContext(), HeadsUpNotificationActionReceiver.class);
            receiveIntent.putExtra(RESPONSE_ACTION_KEY,RECEIVE_ACTION);
            receiveIntent.putExtra(VideoCallingActivity.inviteExtraKey, meetingInvite);
            // Extras alone do not make PendingIntents distinct, so distinct actions and request
            // codes keep the three apart. With FLAG_UPDATE_CURRENT, a later call with the same
            // code replaces the earlier extras, so each new invite overwrites the last.
            receiveIntent.setAction("RECEIVE_CALL");

            final Intent cancelIntent = new Intent(getApplicationContext(), HeadsUpNotificationActionReceiver.class);
            cancelIntent.putExtra(RESPONSE_ACTION_KEY, CANCEL_ACTION);
            cancelIntent.putExtra(VideoCallingActivity.inviteExtraKey, meetingInvite);
            cancelIntent.setAction("CANCEL_CALL");

            // Target of the full-screen intent; it carries only DEFAULT_ACTION and no invite.
            final Intent dummyIntent = new Intent(getApplicationContext(), HeadsUpNotificationActionReceiver.class);
            dummyIntent.putExtra(RESPONSE_ACTION_KEY, DEFAULT_ACTION);

            receiveActionPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 1200, receiveIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            cancelActionPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 1201, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            dummyPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 1203, dummyIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // The channel must exist before posting, because on API 26 and later a notification
            // sent to a missing channel is not shown.
            createNotificationChannel2();
            androidx.core.app.NotificationCompat.Builder builder = null;

            // Only a non-null invite produces a notification, and the invite's display name
            // becomes the body text.
            if (meetingInvite != null) {
                builder = new androidx.core.app.NotificationCompat.Builder(this, CHANNEL_ID);
                builder.setContentText(meetingInvite.getDisplayName());
                builder.setContentTitle("Incoming Call");
                builder.setSmallIcon(R.drawable.ic_menu_call);
                builder.setPriority(androidx.core.app.NotificationCompat.PRIORITY_HIGH);
                builder.setCategory(Notification.CATEGORY_CALL);

                builder.addAction(
                        R.drawable.accept_background,
                        buildStyledText(R.string.accept_call, android.R.color.holo_green_dark),
                        receiveActionPendingIntent
                );

                builder.addAction(
                        R.drawable.reject_background,
                        buildStyledText(R.string.reject_call, R.color.red_background),
                        cancelActionPendingIntent
                );
                builder.setAutoCancel(true);
                builder.setVisibility(androidx.core.app.NotificationCompat.VISIBILITY_PUBLIC);
                builder.setOngoing(true);
                // Passing true asks for the full-screen intent to be sent even when other
                // notifications are suppressed.
                builder.setFullScreenIntent(dummyPendingIntent,true);
            }


            Notification notification = null;
            if (builder != null) {
                notification = builder.build();
            }
            // The foreground id doubles as the notification id, so a later call replaces the
            // earlier incoming-call notification.
            startForeground(120, notification);

        } catch (Exception e) {
            // A failure while building or posting, or no invite (startForeground refuses a null
            // notification), leaves nothing to ring: the service stops itself.
            e.printStackTrace();
            stopSelf();
        }


        // START_STICKY asks the system to recreate the service after it is killed, which is the
        // null-intent case handled at the top.
        return START_STICKY;
    }

}

/*
 * Handles the action buttons of a heads-up call notification, using the action string and
 * MeetingInvite carried in the broadcast Intent. For a receive action on an AUDIO or VIDEO invite,
 * it closes the system dialogs and stops HeadsUpNotificationService. It then runs CallLogTask,
 * which posts an encrypted logCall request and, when the reply holds P_TOKEN, opens MainActivity
 * with the booking, token and invite. A cancel action stops the service, and the default action
 * schedules ServiceStopTask after 20 seconds. CallLogTask reads the receiver's context and invite
 * fields, which onReceive sets.
 */
package com.ZI.BPN;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;

import com.ZI.BPN.appointment.VideoCallingActivity;
import com.ZI.BPN.pojos.MeetingInvite;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.WebServiceClient;

import java.util.UUID;

import org.json.JSONObject;

/**
 * This receiver is triggered while Heads up notification action buttons are pressed
 */
public class HeadsUpNotificationActionReceiver extends BroadcastReceiver {

    Context context;
    MeetingInvite invite;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stored in fields because CallLogTask, an inner class, reads context and invite after
        // onReceive has returned.
        this.context = context;
        // String.valueOf turns a null extras Bundle into the text "null", so the log line is
        // written even when no extras are present.
        String response = String.valueOf(intent.getExtras());
        AppLog.logError(HeadsUpNotificationActionReceiver.class, "HeadsUpNotificationActionReceiver:" + response);

        if (intent != null && intent.getExtras() != null) {
            String action = intent.getStringExtra(HeadsUpNotificationService.RESPONSE_ACTION_KEY);
            invite = (MeetingInvite) intent.getSerializableExtra(VideoCallingActivity.inviteExtraKey);

            // A broadcast without the action extra is ignored.
            if (action != null)
                handleCallAction(context, action, invite);
        }
    }

    private void handleCallAction(Context context, String action, MeetingInvite invite) {

        AppLog.logError(HeadsUpNotificationActionReceiver.class, "Call action: " + action);

        // The AUDIO and VIDEO branches run identical steps. They differ only in their log text. An
        // invite with any other call option, or a null invite, falls through to the cancel and
        // default checks.
        if (action.equals(HeadsUpNotificationService.RECEIVE_ACTION) && invite != null && invite.getCallOption().equals("AUDIO")) {
            AppLog.logError(HeadsUpNotificationActionReceiver.class, "Action: audio call:" + action);
            // ACTION_CLOSE_SYSTEM_DIALOGS collapses open system windows such as the notification
            // shade before the call screen is launched.
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            context.stopService(new Intent(context, HeadsUpNotificationService.class));
            try {
                // The booking ID is passed as the task's single string argument and parsed to a
                // long inside doInBackground.
                new CallLogTask().execute(invite.getBookingID());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.equals(HeadsUpNotificationService.RECEIVE_ACTION) && invite != null && invite.getCallOption().equals("VIDEO")) {
            AppLog.logError(HeadsUpNotificationActionReceiver.class, "Action: Video call:" + action);
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            context.stopService(new Intent(context, HeadsUpNotificationService.class));
            try {
                new CallLogTask().execute(invite.getBookingID());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.equals(HeadsUpNotificationService.CANCEL_ACTION)) {
            AppLog.logError(HeadsUpNotificationActionReceiver.class, "Action: Cancel call:" + action);
            context.stopService(new Intent(context, HeadsUpNotificationService.class));
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        } else if (action.equals(HeadsUpNotificationService.DEFAULT_ACTION)) {
            AppLog.logError(HeadsUpNotificationActionReceiver.class, "Action: default call:" + action);
            // new Handler() binds to the looper of the current thread, which is the main thread
            // for onReceive. ServiceStopTask is handed this receiver and context and runs after
            // 20000 ms, that is, 20 seconds.
            new Handler().postDelayed(new ServiceStopTask(this, context), 20000);
        }
    }


    class CallLogTask extends AsyncTask<String, JSONObject, JSONObject> {
        String message = "";

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            // Runs off the main thread. It builds the logCall request, encrypts it and posts it,
            // returning the parsed reply or null.
            WebServiceClient wsClient = new WebServiceClient(context);
            // A fresh audit UID is saved to the session and sent as P_AUDIT_UID, so the stored
            // value and the request carry the same identifier.
            String auditUid = UUID.randomUUID().toString();
            SessionUtils.saveAuditUid(context, auditUid);

            JSONObject response = null;
            try {


                JSONObject requestData = new JSONObject();
                requestData.put("P_CLIENT_ID", AppUtils.getClientId(context));
                requestData.put("P_ACCESS_KEY", AppUtils.getAccessKey(context));
                // Integer.parseInt throws NumberFormatException for a non-numeric council ID. The
                // catch below then leaves response null.
                requestData.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(context)));
                requestData.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(context));
                requestData.put("P_WS_NAME", "logCall");
                requestData.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(context));
                requestData.put("P_USER_ID", SessionUtils.getUserId(context));

                // Log call specific fields
                requestData.put("P_BOOKING_ID", Long.parseLong(strings[0]));
                requestData.put("P_ACTION", "CONNECT");
                requestData.put("P_AUDIT_UID", auditUid);

                if(!AppUtils.hasStoredKeys(context)){
                    AppUtils.fetchClientZip(context);
                }

                String requestJson = requestData.toString();
                String encrytedRequest = AppUtils.encryptRequest(context, requestJson);
                response = wsClient.postJson(encrytedRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return response;
        }

        @Override
        protected void onPostExecute(JSONObject response) {

            try {
                JSONObject responseObject = response;
                AppLog.logError(getClass(), "Response:" + responseObject);

                // MainActivity opens only when a reply arrived and contains P_TOKEN. Otherwise the
                // reply is just logged.
                if (responseObject != null && responseObject.has("P_TOKEN")) {
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("BOOKING_ID", invite.getBookingID());
                    intent.putExtra("TOKEN", responseObject.getString("P_TOKEN"));
                    intent.putExtra("OBJECT", invite);
                    // NEW_TASK is needed because the activity is started from a receiver Context
                    // rather than an Activity. EXCLUDE_FROM_RECENTS keeps it out of the
                    // recent-apps list.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    context.startActivity(intent);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Runs a ten-second SOS countdown screen with abort and send buttons. Creating the view starts the
 * countdown by posting countDownTask to a Handler. Either button cancels the pending tick and
 * shows an alert whose OK button is handled by BackStackClickListener.
 */
package com.ZI.BPN.safetyapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.tabs.Tab;
import com.zi.KanhaMedicalCentre.R;

public class SosAlertFragment extends Fragment implements View.OnClickListener {

    private Button abortButton, sendButton;
    private Tab tab;
    /**
     * Set in onAttach and used as the context for the alert dialog.
     */
    FragmentActivity hostActivity;
    TextView countDownView;
    /**
     * Starts at 10; nothing in this class changes it.
     */
    int countDownSeconds = 10;
    /**
     * Created in startCountDown; onClick relies on it, which holds because the buttons exist only
     * after onCreateView has run.
     */
    Handler handler;

    public void setTab(Tab tab) {
        this.tab = tab;
    }

    Runnable countDownTask = new CountdownRunnable(this);

    // The first tick of the countdown runs one second after start
    public void startCountDown() {
        // new Handler() binds to the current thread's looper, here the main thread that calls
        // onCreateView.
        handler = new Handler();
        handler.postDelayed(countDownTask, 1000);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is not a FragmentActivity.
        hostActivity = (FragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.send_sos_alert_layout, container, false);
        countDownView = (TextView) view.findViewById(R.id.count_down_tv);
        abortButton = (Button) view.findViewById(R.id.btn_abort);
        sendButton = (Button) view.findViewById(R.id.btn_send);
        countDownView.setTextColor(Color.RED);
        abortButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        // Runs each time the view is created, so the countdown restarts with it.
        startCountDown();
        return view;
    }

    @Override
    public void onClick(View view) {
        String msg = null;
        switch (view.getId()) {
            case R.id.btn_abort:
                msg = "Sending Aborted";
                // Removing the pending tick stops the countdown before the alert appears.
                handler.removeCallbacks(countDownTask);
                showAlert(msg);
                break;
            case R.id.btn_send:
                msg = "Alert sent";
                handler.removeCallbacks(countDownTask);
                showAlert(msg);
                break;

            default:
                break;
        }

    }

    void showAlert(String msg) {
        final AlertDialog.Builder smsDialogAlert = new AlertDialog.Builder(hostActivity);
        smsDialogAlert.setMessage(msg);
        smsDialogAlert.setTitle("Alert");
        smsDialogAlert.setCancelable(true);
        // BackStackClickListener is given this fragment to act on when OK is pressed.
        smsDialogAlert.setPositiveButton("Ok", new BackStackClickListener(this));
        smsDialogAlert.create().show();

    }

}

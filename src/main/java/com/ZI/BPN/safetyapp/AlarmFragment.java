/*
 * Shows an alarm screen that starts looping a bundled alarm sound as soon as its view is built,
 * and lets the user silence it through a PIN dialog. onAttach keeps the host activity, which the
 * asset lookup, the dialog and both PIN listeners use, so it must run before the view is created.
 * The mute button opens the dialog; its OK listener stops the shared mediaPlayer field and its
 * Cancel listener only closes the dialog. The player is released and cleared when the view is
 * destroyed.
 */
package com.ZI.BPN.safetyapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.tabs.Tab;
import com.zi.KanhaMedicalCentre.R;

public class AlarmFragment extends Fragment implements View.OnClickListener {
    /**
     * Package-private so OkPinListener can stop it; created in onCreateView and null again after
     * onDestroyView.
     */
    MediaPlayer mediaPlayer;
    private Button muteButton;
    private ImageView alarmIcon;
    private Tab tab;
    /**
     * Kept from onAttach for asset access, the dialog and the keyboard hiding in the PIN
     * listeners.
     */
    FragmentActivity hostActivity;

    public void setTab(Tab tab) {
        this.tab = tab;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.hostActivity = (FragmentActivity) activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mute_btn) {
            showPinDialog();
        }
    }

    /**
     * Loads alarm.mp3 from the app's assets and plays it on a loop; any failure is printed and
     * swallowed, leaving the screen silent.
     */
    private void playAlarm() {
        try {
            // A player that already has a data source can't take another, so a playing one is
            // released and replaced with a fresh instance.
            if (this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.stop();
                this.mediaPlayer.release();
                this.mediaPlayer = new MediaPlayer();
            }
            AssetFileDescriptor descriptor = this.hostActivity.getAssets().openFd("alarm.mp3");
            // The asset sits inside the packaged app, so the start offset and length select its
            // bytes within that file.
            this.mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            // The descriptor can be closed once setDataSource has returned.
            descriptor.close();
            this.mediaPlayer.prepare();
            this.mediaPlayer.setVolume(2.0f, 2.0f);
            // Looping keeps the sound going until OkPinListener stops it.
            this.mediaPlayer.setLooping(true);
            this.mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPinDialog() {
        Dialog builder = new Dialog(this.hostActivity);
        // The title feature must be requested before setContentView.
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.setContentView(R.layout.alaram_pin_layout);
        // Each listener gets the dialog so it can close it; OK also stops the alarm.
        builder.findViewById(R.id.cancelBtn).setOnClickListener(new CancelPinListener(this, builder));
        builder.findViewById(R.id.okBtn).setOnClickListener(new OkPinListener(this, builder));
        builder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.alaram_layout, container, false);
        this.muteButton = (Button) view.findViewById(R.id.mute_btn);
        this.alarmIcon = (ImageView) view.findViewById(R.id.alarm_icon);
        this.alarmIcon.setColorFilter(Color.WHITE);
        // Must exist before playAlarm, which reads it without a null check.
        this.mediaPlayer = new MediaPlayer();
        this.muteButton.setOnClickListener(this);
        playAlarm();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        super.onDestroyView();
    }
}

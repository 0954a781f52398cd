/*
 * Alert dialog fragment showing a title, a message and one positive button labelled from
 * ZIApplication.textMessages. newInstance puts the title and message in the arguments and the
 * click listener in a static field, and onCreateDialog reads both. onAttach supplies the activity
 * used to build the dialog.
 */
package com.ZI.BPN.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.pojos.TEXT_MESSAGES;

public class MessageDialogFragment extends DialogFragment {
    /**
     * Shared by all instances: each newInstance call replaces it and any instance's onDetach sets
     * it to null, after which a newly built dialog gets a button that only dismisses.
     */
    static DialogInterface.OnClickListener clickListener;
    private TEXT_MESSAGES messages;
    private FragmentActivity activity;

    public static MessageDialogFragment newInstance(String title, String message, boolean cancelable, DialogInterface.OnClickListener onClickListener) {
        clickListener = onClickListener;
        MessageDialogFragment frag = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putString("dialog_title", title);
        args.putString("dialog_message", message);
        frag.setArguments(args);
        // Set on the fragment, this decides whether a back press or an outside touch may dismiss
        // the dialog.
        frag.setCancelable(cancelable);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {


        String message = getArguments().getString("dialog_message");
        String title = getArguments().getString("dialog_title");
        messages = ZIApplication.textMessages;
        Dialog dialog =
                new AlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(messages.getOK_BUTTON(), clickListener)
                        .create();
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        clickListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}

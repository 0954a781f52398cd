/*
 * Copies every text update from the rich editor into the activity's preview view, keeping the
 * preview in step with the editor.
 */
package com.ZI.BPN.mobileWorker;

import com.ZI.BPN.utils.RichEditor;

class EditorTextListener implements RichEditor.RichEditorTextListener {
	final DocumentCreateActivity activity;

	EditorTextListener(DocumentCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextUpdated(String text) {
		this.activity.previewView.setText(text);
	}
}

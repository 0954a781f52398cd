package com.ZI.BPN.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The document editor of the app: the wasabeef rich text editor, with the app's own text listener.
 */
public class RichEditor extends jp.wasabeef.richeditor.RichEditor {

    /**
     * Told the editor's HTML each time the text changes.
     */
    public interface RichEditorTextListener {
        void onTextUpdated(String text);
    }

    public RichEditor(Context context) {
        super(context);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTextChangeListener(final RichEditorTextListener listener) {
        setOnTextChangeListener(new OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                listener.onTextUpdated(text);
            }
        });
    }
}

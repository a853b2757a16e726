/*
 * Catches exceptions thrown while this text view dispatches touches during text selection, and
 * logs them. When the text is collapsed and runs past two lines, touches are ignored. Otherwise a
 * missing selection is moved to the end, and a range selection is cleared when a new press begins.
 * The flags come from the three setters: expand and over2Lines gate touch handling, and enable
 * controls an enabled-state toggle when the view is attached.
 */
package com.jallevio.message.view;

import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import app.core.LogMaker;

/**
 * 消息中心的TextView组件,解决选择文字的时候出现FATAL的现象
 */

public class SelectableTextView extends TextView {

    /**
     * Only read in onAttachedToWindow.
     */
    private boolean enable;

    private boolean expand;

    private boolean over2Lines;

    public SelectableTextView(Context context) {
        super(context);
    }

    public SelectableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While collapsed and longer than two lines, the view ignores every touch and reports it
        // as unhandled.
        if (!expand && over2Lines) {
            return false;
        }
        int selectionStart = getSelectionStart(),selectionEnd = getSelectionEnd();
        // Negative offsets mean there is no selection, so a caret is placed at the end of the
        // text. The cast requires the text to be Spannable.
        if (selectionStart < 0 || selectionEnd < 0) {
            Selection.setSelection((Spannable) getText(), getText().length());
        } else {
            // Re-setting the same text at the start of a new press drops the old highlighted
            // range.
            if (selectionStart != selectionEnd && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                CharSequence cs = getText();
                setText(null);
                setText(cs);
            }
        }
        // An exception from the normal dispatch is logged and the touch is reported as unhandled.
        try {
            return super.dispatchTouchEvent(event);
        } catch (Exception e) {
            LogMaker.getInstance().logError("SelectableTextView","com.jallevio.client.messageCenter.view.SelectableTextView#dispatchTouchEvent");
        }
        return false;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // The enabled state is turned off and back on after attach, but only when the enable
            // flag is true.
            if (!enable) {
                return;
            }
            super.setEnabled(false);
            super.setEnabled(enable);
        } catch (Exception e) {
            LogMaker.getInstance().logError("SelectableTextView","com.jallevio.client.messageCenter.view.SelectableTextView.onAttachedToWindow");
        }
    }


    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setOver2Lines(boolean over2Lines) {
        this.over2Lines = over2Lines;
    }

}

/*
 * Tracks the soft keyboard by comparing the watched view's visible bottom against a baseline taken
 * on the first layout pass; each pass first has the activity resize its content. A bottom above
 * the baseline marks the keyboard as shown. Later changes while it stays shown post a
 * SoftHeightChangeEvent, and a return to the baseline clears the flag.
 */
package com.dorbebex.global.home.view;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.ixlavik.framework.entities.SoftHeightChangeEvent;

import org.greenrobot.eventbus.EventBus;

final class HomeKeyboardLayoutListener
        implements ViewTreeObserver.OnGlobalLayoutListener
{

    HomeKeyboardLayoutListener(JallevioWapActivity activity, View view)
    {
        this.activity = activity;
        this.view = view;
    }

    public void onGlobalLayout()
    {
        activity.resizeContentToVisibleFrame();
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        // Integer.MIN_VALUE means no baseline yet, so the first measurement only records it.
        if (activity.baselineBottom == Integer.MIN_VALUE)
        {
            activity.baselineBottom = rect.bottom;
            return;
        }
        if (rect.bottom < activity.baselineBottom)
        {
            if (!activity.keyboardShown)
            {
                activity.keyboardShown = true;
                activity.keyboardBottom = rect.bottom;
                return;
            }
            // For example, with a baseline of 2000, a bottom of 1200 marks the keyboard as shown
            // and stores 1200 with no event, and a later 1100 posts an event carrying 1100.
            if (activity.keyboardBottom != 0 && activity.keyboardBottom != rect.bottom)
            {
                activity.keyboardBottom = rect.bottom;
                EventBus.getDefault().post(new SoftHeightChangeEvent(rect.bottom));
            }
            return;
        }
        if (!activity.keyboardShown)
        {
            return;
        } else
        {
            activity.keyboardShown = false;
            return;
        }
    }

    final JallevioWapActivity activity;
    final View view;
}

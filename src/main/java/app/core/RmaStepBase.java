package app.core;

import android.app.Activity;
import android.widget.ScrollView;

import com.dorbebex.global.rma.entities.CreateRmaOrderReq;

/**
 * One step of the return request form. All steps share the screen, its step listener, the one
 * request they fill in and the form's scroll view; the screen shows a step (onStepResume) and
 * closes it (onStepFinish).
 */
public abstract class RmaStepBase {
    protected final Activity activity;
    protected final RmaStepListener listener;
    protected final CreateRmaOrderReq request;
    protected final String stepType;
    protected final ScrollView scrollView;

    protected RmaStepBase(Activity activity, RmaStepListener listener, CreateRmaOrderReq request, String stepType,
            ScrollView scrollView) {
        this.activity = activity;
        this.listener = listener;
        this.request = request;
        this.stepType = stepType;
        this.scrollView = scrollView;
    }

    public abstract void onStepResume();

    public abstract void onStepFinish();

    /** Opens the step for editing. */
    public void show() {
        onStepResume();
    }

    /** Closes the step. */
    public void hide() {
        onStepFinish();
    }
}

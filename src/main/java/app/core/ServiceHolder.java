/*
 * The constructor finds the input and button in the given layout and registers on the EventBus. A
 * tap checks the address, then runs an AddEmailSubscribeRequest tagged with this section's where
 * value. The matching InsertNewsletterSubscriberResp arrives on the main thread, shows the result,
 * and clears the field when the request worked. release must be called to unregister, and after
 * that submits and answers are ignored.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import com.dorbebex.global.common.entities.InsertNewsletterSubscriberResp;
import com.android.vmalldata.utils.ToastUtils;
import com.jallevio.product.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The e-mail newsletter block of a product page section: sends the address the user typed to
 * /mcp/message/insertNewsletterSubscriber and shows the answer. "where" tells the sections apart
 * (1 the product page, 2 the overview), so each shows only its own answer.
 */
public final class ServiceHolder implements Releasable {
    private Context context;
    private final int where;
    private EditText emailEdit;
    private View submitButton;

    public ServiceHolder(Context context, View layout, int where) {
        this.context = context;
        this.where = where;
        // With a null layout the fields stay null, no click listener is set, and submit returns
        // early.
        if (layout != null) {
            emailEdit = layout.findViewById(R.id.email_subscribe_edit);
            submitButton = layout.findViewById(R.id.email_subscribe_btn);
        }
        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submit();
                }
            });
        }
        // Registered on every construction, even without views; release undoes this.
        EventBus.getDefault().register(this);
    }

    private void submit() {
        if (context == null || emailEdit == null) {
            return;
        }
        String email = emailEdit.getText().toString().trim();
        // Empty text, or text that Android's e-mail pattern rejects, shows the failure message
        // without sending a request.
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            ToastUtils.getInstance().showImageToast(context,
                    context.getResources().getString(R.string.confirm_email_fail), null, 0);
            return;
        }
        // The where value travels with the request, so the answer can be matched to this section.
        BaseHttpClient.runTask(new AddEmailSubscribeRequest(context, email, where));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InsertNewsletterSubscriberResp resp) {
        // Answers for the other section, or any that arrive after release, are dropped.
        if (context == null || resp.getWhere() != where) {
            return;
        }
        ToastUtils.getInstance().showImageToast(context, context.getResources().getString(
                resp.isSuccess() ? R.string.confirm_email_success : R.string.confirm_email_fail), null, 0);
        // The typed address is kept on failure, so the user can correct it.
        if (resp.isSuccess() && emailEdit != null) {
            emailEdit.setText("");
        }
    }

    @Override
    public void release() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clearing the context makes later submits and events return at once.
        context = null;
    }
}

/*
 * A focusable popup for writing and submitting a product question. The constructor inflates the
 * dialog layout and sizes it to the screen width minus 40dp, with a height that depends on
 * SiteNameTable.compactLayout. It then wires the close and submit buttons, a touch interceptor and
 * a text watcher, and logs a screenView tracking event. The text watcher keeps the character count
 * label current and clears the warning once text is present. submitQuestion checks connectivity,
 * empty input and emoji, then builds a ConsultationInfo and runs an AddConsultationTask;
 * validation failures go through showWarning.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.vmalldata.utils.JudgeEmojiUtils;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.utils.UIUtils;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.ProgressDialogUtil;
import com.jallevio.login.LoginManager;
import com.jallevio.product.R;
import com.jallevio.product.entities.ConsultationInfo;

import java.util.Locale;

import org.xutils.common.util.DensityUtil;

public final class SubmitQuestionPopup extends PopupWindow {
    ImageView closeButton;
    Context context;
    TextView answerCountView;
    View dividerLine;
    EditText questionInput;
    String productId;
    String productName;
    Button submitButton;
    TextView warningView;
    /**
     * This holds the trimmed input length, updated by afterTextChanged; submitQuestion re-trims
     * the text itself rather than reading this field.
     */
    int textLength;

    public SubmitQuestionPopup(Context ctx, String productId, String productName) {
        super(ctx);
        this.context = ctx;
        this.productId = productId;
        this.productName = productName;
        View root = LayoutInflater.from(this.context).inflate(R.layout.q_and_a_submit_dialog, null);
        setContentView(root);
        // For example, a 1080px screen at density 3 gives 1080 - 120 = 960px.
        setWidth(UIUtils.screenWidth(this.context) - ((int) (DensityUtil.getDensity() * 40.0f)));
        // The compact layout gets 370dp, and the other layouts get 382dp.
        setHeight(UIUtils.dpToPx(this.context, SiteNameTable.compactLayout ? 370.0f : 382.0f));
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());

        this.questionInput = root.findViewById(R.id.fb_write_review_et);
        EditText questionInput = this.questionInput;
        String hintText = this.context.getResources().getString(R.string.q_and_a_write_question);
        // Only non-compact layouts replace the hint, at 16dp (the true flag makes the size
        // dip-based); flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. The compact layout keeps the layout's
        // own hint.
        if (!SiteNameTable.compactLayout) {
            SpannableString hintSpan = new SpannableString(hintText);
            hintSpan.setSpan(new AbsoluteSizeSpan(16, true), 0, hintSpan.length(), 33);
            questionInput.setHint(hintSpan);
        }

        this.submitButton = root.findViewById(R.id.btn_submit);
        this.closeButton = root.findViewById(R.id.im_dialog_close);
        this.answerCountView = root.findViewById(R.id.answer_count);
        this.dividerLine = root.findViewById(R.id.line);
        this.warningView = root.findViewById(R.id.answer_warning);

        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Coordinates are relative to the popup, so a down event at x=-5, or at x equal to
                // getWidth(), counts as outside.
                int x = (int) event.getX();
                int y = (int) event.getY();
                LogMaker.AppLogger appLogger = LogMaker.companion;
                String msg = "getWidth=" + SubmitQuestionPopup.this.getWidth() + ";getWidth=" + SubmitQuestionPopup.this.getHeight();
                if (msg == null) {
                    msg = "";
                }
                LogMaker.getInstance().logInfo("SubmitQAndAPopupWindow", msg);
                appLogger = LogMaker.companion;
                msg = "x=" + x + ";y=" + y;
                if (msg == null) {
                    msg = "";
                }
                LogMaker.getInstance().logInfo("SubmitQAndAPopupWindow", msg);
                // Swallow touches that land outside the popup bounds
                if (event.getAction() == MotionEvent.ACTION_DOWN && (x < 0 || x >= SubmitQuestionPopup.this.getWidth() || y < 0 || y >= SubmitQuestionPopup.this.getHeight())) {
                    return true;
                }
                // ACTION_OUTSIDE is also consumed. Every other touch goes on to
                // the popup.
                return event.getAction() == MotionEvent.ACTION_OUTSIDE;
            }
        });

        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This caller tag is the one that makes submitQuestion show the progress dialog.
                SubmitQuestionPopup.this.submitQuestion("SubmitQAndAPopupWindow");
            }
        });

        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubmitQuestionPopup.this.closeWindow();
            }
        });

        this.questionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogMaker.AppLogger appLogger = LogMaker.companion;
                String msg = "beforeTextChanged count=" + String.valueOf(count);
                if (msg == null) {
                    msg = "";
                }
                LogMaker.getInstance().logInfo("SubmitQAndAPopupWindow", msg);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogMaker.AppLogger appLogger = LogMaker.companion;
                String msg = "onTextChanged count=" + String.valueOf(count);
                if (msg == null) {
                    msg = "";
                }
                LogMaker.getInstance().logInfo("SubmitQAndAPopupWindow", msg);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so whitespace-only input counts as 0 and leaves any shown
                // warning in place.
                SubmitQuestionPopup.this.textLength = s.toString().trim().length();
                // Only a positive length hides the warning and restores the divider color;
                // deleting the text back to empty does not show the warning again.
                if (SubmitQuestionPopup.this.textLength > 0) {
                    SubmitQuestionPopup.this.warningView.setVisibility(View.GONE);
                    SubmitQuestionPopup.this.dividerLine.setBackgroundColor(SubmitQuestionPopup.this.context.getResources().getColor(R.color.font_color_9));
                }

                TextView textView = SubmitQuestionPopup.this.answerCountView;
                Locale locale = Locale.getDefault();
                // The label shows the trimmed length, so input "  ab " displays 2.
                String format = String.format(locale, SubmitQuestionPopup.this.context.getResources().getString(R.string.q_and_a_answer_count), String.valueOf(s.toString().trim().length()));
                textView.setText(format);
            }
        });

        // A screenView event with screenName AskAQuestionTopUp is logged each time a popup is
        // constructed.
        EcommerceTracker tracker = EcommerceTracker.Holder.getInstance();
        Bundle trackingBundle = new Bundle();
        trackingBundle.putString("screenName", "AskAQuestionTopUp");
        tracker.logEvent("screenView", trackingBundle);
    }

    public void closeWindow() {
        super.dismiss();
    }

    public void submitQuestion(String caller) {
        // The checks run in order: a toast when offline, then a warning for empty trimmed text,
        // then a warning for emoji. Only input that passes all three is sent.
        if (!BaseUtils.isConnectionAvailable(this.context)) {
            ToastUtils.getInstance().showImageToast(this.context, this.context.getResources().getString(R.string.net_error_toast), null, 0);
        } else if (this.questionInput.getText().toString().trim().length() == 0) {
            showWarning(this.context.getResources().getString(R.string.q_and_a_submit_warning));
        } else if (JudgeEmojiUtils.hasEmoji(this.questionInput.getText().toString().trim())) {
            showWarning(this.context.getResources().getString(R.string.q_and_a_emoji_tips));
        } else {
            LoginManager.getInstance();
            String userName = LoginManager.getUserId();
            LoginManager.getInstance();
            String userId = LoginManager.getRefreshToken();
            ConsultationInfo info = new ConsultationInfo();
            info.setUserId(userId);
            info.setUserName(userName);
            info.setProductId(this.productId);
            info.setType(1);
            // The question is stored untrimmed, even though the validation above used the trimmed
            // text.
            info.setQuestion(this.questionInput.getText().toString());
            info.setProductName(this.productName);
            // This method neither dismisses the popup nor hides the progress dialog it may show.
            BaseHttpClient.runTask(new AddConsultationTask(this.context, info));
            // Only the submit button's tag shows the progress dialog, so other callers submit
            // without it.
            if (TextUtils.equals(caller, "SubmitQAndAPopupWindow")) {
                ProgressDialogUtil.showProgress(this.context, R.string.loading, true, false);
            }
        }
    }

    /**
     * Shared by the empty and emoji failures. The divider stays fail_text_color until
     * afterTextChanged sees non-empty trimmed text.
     */
    private void showWarning(String msg) {
        this.warningView.setText(msg);
        this.warningView.setVisibility(View.VISIBLE);
        this.dividerLine.setBackgroundColor(this.context.getResources().getColor(R.color.fail_text_color));
    }
}

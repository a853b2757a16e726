/*
 * Shows an email newsletter signup card inside a Tangram page. postBindView reads the activity
 * number, an optional privacy statement and optional marketing text from the cell, and turns the
 * links in the layout's agreement text into clickable policy links. Focusing the email field
 * reveals the consent rows the cell supplied, and tapping them toggles mailAgreed and newsAgreed.
 * Submitting checks the address and the required consents, then runs a SubscribeEmailTask. The
 * result comes back as an InsertNewSubscribeResp event, received while the view is attached, and
 * shows the success panel or an error. cellInited and the resubscribe button reset the form to
 * empty and unchecked.
 */
package com.jallevio.uikit.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.kit.common.manager.DapReportManager;
import com.android.vmalldata.bean.report.ReportMoudleBean;
import com.android.vmalldata.bean.uikit.AnswerInfo;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.view.CustomFontEditText;
import com.android.vmalldata.view.CustomFontTextView;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CommonUtils;
import com.ixlavik.framework.utils.RegexUtil;
import com.huawei.uikit.phone.hwimageview.widget.HwImageView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.jallevio.uikit.R;
import com.jallevio.uikit.manager.InsertNewSubscribeResp;

import java.util.ArrayList;
import java.util.List;

import app.core.BaseHttpClient;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.core.SiteNameTable;
import app.core.SubscribeEmailTask;
import app.core.SubscribeManager;

import org.greenrobot.eventbus.ThreadMode;

public class SubscribeView extends LinearLayout
        implements View.OnClickListener, ITangramViewLifeCycle {
    /**
     * Result code compared against resp.subscribeId in onEvent; it and the two codes below each
     * select their own error text.
     */
    private static final String SUBSCRIBED = "23201";

    private static final String SUBSCRIBE_ERROR = "23200";

    private static final String SUBSCRIBE_PRIVACY_ERROR = "20053";

    private CustomFontTextView agreementText;

    /**
     * Agreement text exactly as inflated from the layout, captured once so every bind rebuilds
     * from it; building from the view's current text would stack one statement prefix on another.
     */
    private CharSequence agreementRawText;

    private CustomFontTextView newsAgreeText;

    private HwImageView mailAgreeIcon;

    private HwImageView newsAgreeIcon;

    private CustomFontEditText emailEditText;

    private HwImageView mailIcon;

    private HwTextView subscribeDescText;

    private HwTextView submitButton;

    private HwTextView resubscribeButton;

    /**
     * Consent flag for the privacy row; toggled by taps and reset to false by cellInited and by
     * the resubscribe button.
     */
    private boolean mailAgreed = false;

    private boolean newsAgreed = false;

    /**
     * True when the bound cell supplied a privacy statement; this decides whether the row shows on
     * focus and whether its consent is required on submit.
     */
    private boolean hasAgreement = false;

    /**
     * True when the bound cell supplied marketing text; this plays the same role for the marketing
     * row.
     */
    private boolean hasMarketing = false;

    private LinearLayout mailAgreeLayout;

    private LinearLayout newsAgreeLayout;

    private LinearLayout agreementLayout;

    private LinearLayout newsLayout;

    private LinearLayout subscriptionLayout;

    private LinearLayout successLayout;

    private LinearLayout bottomLayout;

    private CustomFontTextView errorMsg;

    private View divider;

    private SubscribeManager subscribeManager;

    /**
     * Trimmed address, stored only after validation passes, and sent by requestSubscribe.
     */
    private String email;

    /**
     * Overwritten only when a cell supplies a non-empty value, so a cell without one keeps the
     * previous cell's number.
     */
    private String activityNo;

    private String relatedPageId;

    private String relatedPageType;

    private String cardId;

    private String cardLocation;

    private SubscribeFocusListener focusListener = new SubscribeFocusListener();

    private SubscribeEditorActionListener editorListener = new SubscribeEditorActionListener();

    /**
     * Handed as is to every SubscribeEmailTask.
     */
    private List<AnswerInfo> answers = new ArrayList<>();

    private View blankLayout;

    public SubscribeView(Context context) {
        super(context);
        initViews();
    }

    public SubscribeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SubscribeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.subscribe_view_layout, this);
        emailEditText = findViewById(R.id.subscribe_mail_et);
        mailIcon = findViewById(R.id.mail_icon);
        subscribeDescText = findViewById(R.id.subscribe_mail_text_one);
        submitButton = findViewById(R.id.submit_subscription);
        resubscribeButton = findViewById(R.id.re_subscription);
        mailAgreeIcon = findViewById(R.id.mail_agree_iv);
        newsAgreeIcon = findViewById(R.id.news_agree_iv);
        mailAgreeLayout = findViewById(R.id.mail_agree_ll);
        newsAgreeLayout = findViewById(R.id.news_agree_ll);
        subscriptionLayout = findViewById(R.id.subscription_layout);
        successLayout = findViewById(R.id.subscription_success_layout);
        agreementLayout = findViewById(R.id.subscribe_agreement_ll);
        newsLayout = findViewById(R.id.subscribe_news_ll);
        errorMsg = findViewById(R.id.new_subscription_error_msg);
        agreementText = findViewById(R.id.mail_agree_tv);
        newsAgreeText = findViewById(R.id.news_agree_tv);
        blankLayout = findViewById(R.id.blank_layout);
        divider = findViewById(R.id.new_subscription_divider);
        bottomLayout = findViewById(R.id.subscribe_bottom_ll);
        emailEditText.setOnFocusChangeListener(focusListener);
        emailEditText.setOnEditorActionListener(editorListener);
        submitButton.setOnClickListener(this);
        resubscribeButton.setOnClickListener(this);
        mailAgreeLayout.setOnClickListener(this);
        newsAgreeLayout.setOnClickListener(this);
        // Without this movement method the ClickableSpans built in postBindView would not receive
        // taps.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        // Taken right after inflation, before postBindView replaces the text.
        agreementRawText = agreementText.getText();
        // Starts with the thin, unfocused divider.
        updateDividerStyle(divider, true);
        //手机切换到暗黑模式，邮件图标和提交按钮透明度设为0.9
        if (UIUtils.isDarkMode(getResources().getConfiguration())) {
            mailIcon.setAlpha(0.9f);
            submitButton.setAlpha(0.9f);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws when an object registers twice, so a repeated attach checks first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // After detach, no subscription results reach this view, so a response arriving meanwhile
        // is not shown.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.submit_subscription) {
            // The click is reported with the page and card values from the last bind before any
            // validation, so invalid attempts are counted too.
            ReportMoudleBean reportModuleBean = new ReportMoudleBean();
            reportModuleBean.setPageId(relatedPageId);
            reportModuleBean.setPageType(relatedPageType);
            reportModuleBean.setComName(this.getClass().getSimpleName());
            reportModuleBean.setComId(cardId);
            reportModuleBean.setLocation(cardLocation);
            DapReportManager.getInstance().reportComponentClick(getContext(), "110001001",
                    reportModuleBean);
            validateAndSubmit();
        } else if (viewId == R.id.mail_agree_ll) {
            // Each tap flips the flag and its icon, which also replaces an error icon left by a
            // failed submit.
            if (!mailAgreed) {
                mailAgreed = true;
                mailAgreeIcon.setImageResource(R.drawable.agreement_selected);
            } else {
                mailAgreed = false;
                mailAgreeIcon.setImageResource(R.drawable.agreement_normal);
            }
            // The error text hides only when both boxes are checked, even if the cell requires
            // just one of them.
            if (mailAgreed && newsAgreed) {
                errorMsg.setVisibility(GONE);
            }
        } else if (viewId == R.id.news_agree_ll) {
            if (!newsAgreed) {
                newsAgreed = true;
                newsAgreeIcon.setImageResource(R.drawable.agreement_selected);
            } else {
                newsAgreed = false;
                newsAgreeIcon.setImageResource(R.drawable.agreement_normal);
            }
            if (mailAgreed && newsAgreed) {
                errorMsg.setVisibility(GONE);
            }
        } else if (viewId == R.id.re_subscription) {
            //重新邮件订阅
            subscriptionLayout.setVisibility(VISIBLE);
            successLayout.setVisibility(GONE);
            subscribeDescText.setText
                    (getContext().getResources().getString(R.string.word_subscribe_to_our_weekly_newsletter));
            emailEditText.setText("");
            emailEditText.setFocusable(true);
            emailEditText.setFocusableInTouchMode(true);
            emailEditText.requestFocus();
            divider.setBackgroundColor(getResources().getColor(R.color.uikit_black));
            errorMsg.setVisibility(GONE);
            mailAgreed = false;
            newsAgreed = false;
            mailAgreeIcon.setImageResource(R.drawable.agreement_normal);
            newsAgreeIcon.setImageResource(R.drawable.agreement_normal);
            // This runs after requestFocus, so the divider ends thin whatever the focus listener
            // applied.
            updateDividerStyle(divider, true);
            CommonUtils.showSoft(emailEditText);
        }
    }

    @Override
    public void cellInited(BaseCell baseCell) {
        // 初始化
        agreementLayout.setVisibility(GONE);
        newsLayout.setVisibility(GONE);
        blankLayout.setVisibility(VISIBLE);
        errorMsg.setVisibility(GONE);
        emailEditText.setText("");
        divider.setBackgroundColor(getResources().getColor(R.color.uikit_black));
        mailAgreed = false;
        newsAgreed = false;
        mailAgreeIcon.setImageResource(R.drawable.agreement_normal);
        newsAgreeIcon.setImageResource(R.drawable.agreement_normal);
        updateDividerStyle(divider, true);
    }

    @Override
    public void postBindView(BaseCell cell) {
        // A local with the same name as the field; the field changes only when this value is
        // non-empty.
        String activityNo = cell.optStringParam("activityNo");
        String agreement = cell.optStringParam("privacyStatement");
        String marketing = cell.optStringParam("marketingMessage");
        relatedPageId = cell.optStringParam("relatedPageId");
        relatedPageType = cell.optStringParam("relatedPageType");
        cardId = cell.optStringParam("cardId");
        cardLocation = cell.optStringParam("cardLocation");
        if (!TextUtils.isEmpty(activityNo)) {
            this.activityNo = activityNo;
        }
        // Both flags are reset each bind, so a cell without the texts drops requirements left by a
        // previous cell.
        hasAgreement = false;
        hasMarketing = false;
        if (!TextUtils.isEmpty(agreement)) {
            hasAgreement = true;
            TextView textView = this.agreementText;
            CharSequence charSequence = this.agreementRawText;
            // When the layout text carries no spans, the view keeps its current text and only
            // hasAgreement changes.
            if (charSequence instanceof Spannable) {
                int end = charSequence.length();
                Spannable spannable = (Spannable) charSequence;
                URLSpan[] urls = spannable.getSpans(0, end, URLSpan.class);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);
                // The copy keeps the text but loses every span, including styling; only the links
                // are added back below.
                spannableStringBuilder.clearSpans();
                // Each URLSpan is replaced by a ClickableSpan over the same range; both strings
                // hold the same characters, so the original offsets still fit.
                for (final URLSpan span : urls) {
                    final Context context = getContext();
                    final String url = span.getURL();
                    spannableStringBuilder.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Links are drawn underlined in the brand colour, bold when the
                            // default typeface is in use and in the bundled medium font otherwise.
                            super.updateDrawState(ds);
                            ds.setUnderlineText(true);
                            ds.setColor(context.getResources().getColor(R.color.brand_color));
                            if (SiteNameTable.useDefaultTypeface) {
                                ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            } else {
                                ds.setTypeface(Typeface.createFromAsset
                                        (context.getAssets(), "fonts/Font_Medium.ttf"));
                            }
                        }

                        @Override
                        public void onClick(View widget) {
                            // Taps that UIUtils.isFastClick(800) flags are ignored, so one burst
                            // of taps opens the policy page once.
                            if (UIUtils.isFastClick(800)) {
                                return;
                            }
                            // 点击事件
                            JumpActivityUtils.jump2Policy(context, url, com.android.vmalldata.utils.CommonUtils.getCountry(),
                                    com.android.vmalldata.utils.CommonUtils.getLanguageAndCountry());
                        }
                    }, spannable.getSpanStart(span), spannable.getSpanEnd(span),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Appending shifts every link by the statement's length: with a 5-character
                // statement, a link at 10–24 in the raw text ends up at 15–29.
                SpannableStringBuilder tempSpannableStringBuilder = new SpannableStringBuilder(agreement);
                tempSpannableStringBuilder.append(spannableStringBuilder);
                textView.setText(tempSpannableStringBuilder);
            }
        }
        // With no marketing text the view keeps its old text, but the row stays hidden because
        // hasMarketing is false.
        if (!TextUtils.isEmpty(marketing)) {
            hasMarketing = true;
            newsAgreeText.setText(marketing);
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {
    }

    private void validateAndSubmit() {
        // The keyboard hides first, so any error message shows unobstructed.
        CommonUtils.hiddenSoft(getContext());
        // An empty or malformed address stops submission before any consent check and marks the
        // divider with the error colour.
        if (TextUtils.isEmpty(emailEditText.getText().toString().trim()) || !RegexUtil.isEmailAddress(emailEditText
                .getText().toString().trim())) {
            errorMsg.setVisibility(VISIBLE);
            errorMsg.setText(getContext().getResources().getString(R.string.email_enter08));
            // Unchecked boxes go back to the normal icon here, so error marks from an earlier
            // consent failure vanish while the address is the problem.
            if (!mailAgreed) {
                mailAgreeIcon.setImageResource(R.drawable.agreement_normal);
            }
            if (!newsAgreed) {
                newsAgreeIcon.setImageResource(R.drawable.agreement_normal);
            }
            divider.setBackgroundColor(getResources().getColor(R.color.subscription_error_color));
            return;
        }
        // Required consents follow the cell: both boxes when both texts exist, one box when one
        // exists, none otherwise. Each unchecked required box gets the error icon.
        if (hasAgreement && hasMarketing) {
            if (!mailAgreed || !newsAgreed) {
                errorMsg.setVisibility(VISIBLE);
                errorMsg.setText(getContext().getResources().getString(R.string.agreement_terms_sale_privacy_policy));
                divider.setBackgroundColor(getResources().getColor(R.color.uikit_black));
                if (!mailAgreed) {
                    mailAgreeIcon.setImageResource(R.drawable.agreement_error);
                }
                if (!newsAgreed) {
                    newsAgreeIcon.setImageResource(R.drawable.agreement_error);
                }
                return;
            }
        } else if (hasAgreement && !hasMarketing) {
            if (!mailAgreed) {
                errorMsg.setVisibility(VISIBLE);
                errorMsg.setText(getContext().getResources().getString(R.string.agreement_terms_sale_privacy_policy));
                mailAgreeIcon.setImageResource(R.drawable.agreement_error);
                divider.setBackgroundColor(getResources().getColor(R.color.uikit_black));
                return;
            }
        } else if (!hasAgreement && hasMarketing) {
            if (!newsAgreed) {
                errorMsg.setVisibility(VISIBLE);
                errorMsg.setText(getContext().getResources().getString(R.string.agreement_terms_sale_privacy_policy));
                newsAgreeIcon.setImageResource(R.drawable.agreement_error);
                divider.setBackgroundColor(getResources().getColor(R.color.uikit_black));
                return;
            }
        }
        // Stored only once every check has passed.
        email = emailEditText.getText().toString().trim();
        divider.setBackgroundColor(getResources().getColor(R.color.uikit_black));
        errorMsg.setVisibility(GONE);
        requestSubscribe();
    }

    private void requestSubscribe() {
        // Offline, only a toast is shown and nothing is sent; the form keeps its input for another
        // try.
        if (!BaseUtils.isConnectionAvailable(getContext())) {
            //网络错误
            ToastUtils.getInstance().showImageToast(getContext(),
                    getContext().getResources().getString(R.string.net_error_toast), null,
                    android.widget.Toast.LENGTH_SHORT);
        } else {
            // The manager is created on the first send and reused for later ones.
            if (subscribeManager == null) {
                subscribeManager = new SubscribeManager(getContext());
            }
            // Nothing here waits for the result; the view reacts only to the
            // InsertNewSubscribeResp events handled in onEvent.
            BaseHttpClient.runTask(new SubscribeEmailTask(subscribeManager.context, activityNo, email, answers));
        }
    }

    /**
     * Despite the parameter name, true gives the unfocused style (1 raw pixel, black_eighty) and
     * false gives the focused one (2 pixels, black); heights are pixels, not dp.
     */
    private void updateDividerStyle(View divider, boolean selected) {
        if (selected) {
            ViewGroup.LayoutParams layoutParams = divider.getLayoutParams();
            layoutParams.height = 1;
            divider.setLayoutParams(layoutParams);
            divider.setBackgroundColor(getResources().getColor(R.color.uikit_black_eighty));
        } else {
            ViewGroup.LayoutParams layoutParams = divider.getLayoutParams();
            layoutParams.height = 2;
            divider.setLayoutParams(layoutParams);
            divider.setBackgroundColor(getResources().getColor(R.color.uikit_black));
        }
    }

    /**
     * 处理订阅结果
     * @param resp 订阅结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InsertNewSubscribeResp resp) {
        // Delivered on the main thread, and to every SubscribeView attached at the time, not just
        // the one that sent the request.
        if (resp.isSuccess()) {
            subscriptionLayout.setVisibility(GONE);
            successLayout.setVisibility(VISIBLE);
            subscribeDescText.setText(getContext().getResources().getString(R.string.subscribe_description));
        } else {
            // Known codes pick fixed messages; any other failure code shows the message carried by
            // the response.
            if (TextUtils.equals(resp.subscribeId, SUBSCRIBED)) {
                //显示email订阅过
                errorMsg.setVisibility(VISIBLE);
                divider.setBackgroundColor(getResources().getColor(R.color.subscription_error_color));
                errorMsg.setText(getContext().getResources().getString(R.string.email_subscribe));
            } else if (TextUtils.equals(resp.subscribeId, SUBSCRIBE_ERROR)) {
                //订阅报错
                errorMsg.setVisibility(VISIBLE);
                divider.setBackgroundColor(getResources().getColor(R.color.subscription_error_color));
                errorMsg.setText(getContext().getResources().getString(R.string.subscribe_error));
            } else if (TextUtils.equals(resp.subscribeId, SUBSCRIBE_PRIVACY_ERROR)) {
                //订阅报错
                errorMsg.setVisibility(VISIBLE);
                divider.setBackgroundColor(getResources().getColor(R.color.subscription_error_color));
                errorMsg.setText(getContext().getResources().getString(R.string.agreement_terms_sale_privacy_policy));
            } else {
                //显示错误信息
                errorMsg.setVisibility(VISIBLE);
                divider.setBackgroundColor(getResources().getColor(R.color.subscription_error_color));
                errorMsg.setText(resp.getMsg());
            }
        }
    }

    /**
     * 编辑监听
     */
    public final class SubscribeEditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // The keyboard's Done action runs the same validation as the button, but sends no
            // click report. Returning true consumes the action; other actions fall through.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                validateAndSubmit();
                return true;
            }
            return false;
        }
    }

    /**
     * 焦点监听
     */
    final class SubscribeFocusListener implements OnFocusChangeListener {
        private SubscribeFocusListener() {
        }

        @Override
        public final void onFocusChange(View v, boolean hasFocus) {
            // On focus, each consent row shows only if its text was supplied, and the blank spacer
            // stands in when neither was. The divider thickens and the field and bottom area
            // switch to their focused backgrounds.
            if (hasFocus) {
                if (hasAgreement) {
                    agreementLayout.setVisibility(VISIBLE);
                } else {
                    agreementLayout.setVisibility(GONE);
                }
                if (hasMarketing) {
                    newsLayout.setVisibility(VISIBLE);
                } else {
                    newsLayout.setVisibility(GONE);
                }
                if (!hasAgreement && !hasMarketing) {
                    blankLayout.setVisibility(VISIBLE);
                } else {
                    blankLayout.setVisibility(GONE);
                }
                updateDividerStyle(divider, false);
                emailEditText.setBackgroundResource(R.drawable.bg);
                bottomLayout.setBackgroundResource((R.drawable.bg_ll_top));
            } else {
                // On losing focus, both rows hide behind the spacer, and the divider and
                // backgrounds return to the unfocused look.
                agreementLayout.setVisibility(GONE);
                newsLayout.setVisibility(GONE);
                blankLayout.setVisibility(VISIBLE);
                updateDividerStyle(divider, true);
                emailEditText.setBackgroundResource(R.drawable.bg_edit);
                bottomLayout.setBackgroundResource((R.drawable.bg_ll));
            }
        }
    }
}

/*
 * Builds and drives the payment-option block of an order screen, where the user picks online
 * payment or cash on delivery, and cash on delivery can require a locally drawn captcha, an SMS
 * one-time code, or both. The constructor inflates the layout, looks up every view, reads the two
 * on/off flags once from shared preferences, and wires one click listener, one radio-group
 * listener and four text watchers. Switching the radio button resets the inputs and reports the
 * outcome through paymentListener's onToggle, onCancel and onConfirm. The watchers recompute
 * whether the send button is enabled after each edit. onClick validates input and then calls
 * requestOtp or verifyOTP, which hand a parameter map to otpClient.
 */
package app.core;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.order.R;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.utils.URLUtils;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CommonUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;

/**
 * Serves as the click listener for exactly four views registered in the constructor: the captcha
 * refresh icon, the mobile edit button, the send button and the verify button.
 */
public final class CodOtpPaymentView implements View.OnClickListener {

    /**
     * Receives onToggle, onCancel and onConfirm; the radio handler and the send path call onToggle
     * on it before any null check, so it has to be assigned before the user can change the payment
     * option.
     */
    public ActionListener paymentListener;
    public Context context;
    /**
     * Cleared to false by the captcha watcher whenever the entry is not four characters long, and
     * by the mobile and country-code watchers when their field becomes empty.
     */
    public boolean captchaPassed = false;
    public TextView otpCheckTip;
    /**
     * Read once in the constructor; only the exact string "1" turns OTP on, so the empty default
     * and any other value mean off.
     */
    public String otpEnabled;
    /**
     * Holds the trimmed code most recently passed to verifyOtp.
     */
    public String otpCode;
    public ImageView otpOkIcon;
    public RadioGroup paymentRadioGroup;
    public Button sendOtpButton;
    public Button verifyOtpButton;
    public EditText captchaEdit, otpEdit;
    public TextView captchaErrorText;
    public TextView otpLine, captchaLine;
    public RadioButton codRadio;
    public EditText mobileEdit;
    public EditText countryCodeEdit;
    public TextView countryCodeLine;
    public TextView mobileEditButton;
    public RelativeLayout otpLayout;
    public TextView captchaTip;
    TextView otpTip, mobileNumberTip;
    public RelativeLayout captchaLayout;
    public TextView mobileErrorText;
    public TextView mobileLine;
    public TextView paymentOptionText;
    public TextView sendOtpTip;

    ImageView captchaRefreshIcon;
    ImageView captchaValidIcon;
    LinearLayout codLayout;
    LinearLayout otpMobileLayout;
    private ImageView captchaImage;
    private RadioButton onlinePaymentRadio;
    /**
     * Follows the same rule as otpEnabled: only "1" turns the captcha step on.
     */
    String captchaEnabled;
    private OrderApi otpClient;

    /**
     * The given root view must contain the payment-options stub or the already inflated layout,
     * because every lookup below goes through that root rather than through the stub.
     */
    public CodOtpPaymentView(Context context, View view) {
        this.context = context;
        // When the stub is missing, for example because it was already inflated, inflation is
        // skipped and the lookups still find the views under the root.
        ViewStub viewStub = (ViewStub) view.findViewById(R.id.order_payment_options_view_stub);
        if (viewStub != null) {
            viewStub.setLayoutResource(R.layout.layout_order_payment_options);
            viewStub.inflate();
        }

        otpClient = new OrderApi(this.context);

        // Flags are read only here, so a later change to the stored preferences takes effect only
        // in a new instance.
        otpEnabled = SharedPerformanceManager.newInstance().getString("ENABLE_LOGIN_USER_OTP", "");
        captchaEnabled =
                SharedPerformanceManager.newInstance().getString("ENABLE_LOGIN_USER_CAPTCHA",
                        "");

        onlinePaymentRadio = (RadioButton) view.findViewById(R.id.online_payment_rb);
        codRadio = (RadioButton) view.findViewById(R.id.cod_rb);
        otpOkIcon = (ImageView) view.findViewById(R.id.otp_ok);
        paymentOptionText = (TextView) view.findViewById(R.id.payment_option_tv);
        sendOtpButton = (Button) view.findViewById(R.id.send_otp_btn);
        verifyOtpButton = (Button) view.findViewById(R.id.verify_otp_btn);
        captchaEdit = (EditText) view.findViewById(R.id.captcha_edt);
        captchaErrorText = (TextView) view.findViewById(R.id.captcha_check_error);
        otpEdit = (EditText) view.findViewById(R.id.otp_edt);
        otpLine = (TextView) view.findViewById(R.id.opt_line);
        captchaLine = (TextView) view.findViewById(R.id.captcha_line);
        mobileEdit = (EditText) view.findViewById(R.id.otp_mobile_edt);
        mobileNumberTip = (TextView) view.findViewById(R.id.mobile_number_tip);
        mobileEditButton = (TextView) view.findViewById(R.id.otp_mobile_edit_btn);
        otpTip = (TextView) view.findViewById(R.id.otp_tip);
        mobileErrorText = (TextView) view.findViewById(R.id.mobile_error);
        mobileLine = (TextView) view.findViewById(R.id.mobile_line);
        otpLayout = (RelativeLayout) view.findViewById(R.id.otp_layout);
        otpCheckTip = (TextView) view.findViewById(R.id.otp_check_tip_tv);
        captchaTip = (TextView) view.findViewById(R.id.captcha_tip);
        captchaValidIcon = (ImageView) view.findViewById(R.id.captcha_valid_ok);
        captchaLayout = (RelativeLayout) view.findViewById(R.id.captcha_layout);
        paymentRadioGroup = (RadioGroup) view.findViewById(R.id.radiogroup);
        otpMobileLayout = (LinearLayout) view.findViewById(R.id.otp_mobile_layout);
        codLayout = (LinearLayout) view.findViewById(R.id.cash_on_delivery_layout);
        captchaImage = (ImageView) view.findViewById(R.id.captcha_img);
        captchaRefreshIcon = (ImageView) view.findViewById(R.id.captcha_refesh);
        sendOtpTip = (TextView) view.findViewById(R.id.send_otp_tip_tv);
        countryCodeEdit = (EditText) view.findViewById(R.id.country_code_edt);
        countryCodeLine = (TextView) view.findViewById(R.id.country_code_line);

        captchaRefreshIcon.setOnClickListener(this);
        mobileEditButton.setOnClickListener(this);
        verifyOtpButton.setOnClickListener(this);
        sendOtpButton.setOnClickListener(this);

        // A non-empty stored label replaces the online option's text; an empty or missing one
        // keeps the text from the layout.
        String appPayOptionText = SharedPerformanceManager.newInstance().getString(
                "APP_PAY_OPTION_TEXT", "");
        if (!TextUtils.isEmpty(appPayOptionText)) {
            onlinePaymentRadio.setText(appPayOptionText);
        }

        // Computed once and captured by the radio listener so that switching back to online
        // payment restores it. It stays empty when there is no site, and if the site returns null
        // the field is left untouched here and on every later reset.
        final String defaultCountryCode;
        {
            GlobalDomainManager domainManager = GlobalDomainManager.getInstance();
            String code = "";
            if (domainManager.site != null) {
                code = domainManager.site.getCountryNumPrefix();
            }
            defaultCountryCode = code;
            if (code != null) {
                countryCodeEdit.setText(code);
            }
        }

        paymentRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Online payment needs no verification: confirmation is withdrawn, the
                // cash-on-delivery block is hidden, phone and captcha inputs and their error
                // styling are reset, and onConfirm then fires.
                if (checkedId == R.id.online_payment_rb) {
                    paymentListener.onToggle(false);
                    codLayout.setVisibility(View.GONE);
                    CommonUtils.hiddenSoft(context);
                    sendOtpTip.setText(context.getResources().getString(R.string.to_verify_order));

                    mobileEditButton.setVisibility(View.GONE);
                    countryCodeLine.setBackgroundResource(R.color.black);
                    // Clearing the text fires the mobile watcher, which disables the send button
                    // and clears captchaPassed before the rest of the reset runs.
                    mobileEdit.getText().clear();
                    mobileEdit.setFocusable(true);
                    mobileEdit.setFocusableInTouchMode(true);
                    mobileEdit.setClickable(true);
                    mobileErrorText.setVisibility(View.GONE);
                    mobileLine.setBackgroundResource(R.color.black);
                    captchaEdit.getText().clear();
                    captchaErrorText.setVisibility(View.GONE);
                    captchaLine.setBackgroundResource(R.color.black);
                    if (defaultCountryCode != null) {
                        countryCodeEdit.setText(defaultCountryCode);
                    }

                    if (paymentListener != null) {
                        paymentListener.onConfirm();
                    }
                } else if (checkedId == R.id.cod_rb) {
                    // Confirmation is first withdrawn on every switch to cash on delivery. It is
                    // granted again right away only when both OTP and captcha are off.
                    paymentListener.onToggle(false);
                    // With neither flag equal to "1", for example OTP "0" and captcha "", cash on
                    // delivery is confirmed at once and every verification view stays hidden.
                    if (!TextUtils.equals(otpEnabled, "1") && !TextUtils.equals(captchaEnabled, "1")) {
                        codLayout.setVisibility(View.GONE);
                        paymentListener.onToggle(true);
                        otpMobileLayout.setVisibility(View.GONE);
                        captchaLayout.setVisibility(View.GONE);
                        otpLayout.setVisibility(View.GONE);
                        sendOtpButton.setVisibility(View.GONE);
                        verifyOtpButton.setVisibility(View.GONE);
                    } else {
                        // With OTP or captcha on, the send button starts disabled. The input watchers enable
                        // it once phone, country code and, if required, captcha are filled in.
                        sendOtpButton.setVisibility(View.VISIBLE);
                        sendOtpButton.setEnabled(false);
                        sendOtpButton.setTextColor(context.getResources().getColor(R.color.white));
                        // Captcha on shows the captcha row together with the phone row; otherwise
                        // only the phone row is shown.
                        if (TextUtils.equals(captchaEnabled, "1")) {
                            codLayout.setVisibility(View.VISIBLE);
                            otpMobileLayout.setVisibility(View.VISIBLE);
                            captchaLayout.setVisibility(View.VISIBLE);
                        } else {
                            codLayout.setVisibility(View.VISIBLE);
                            otpMobileLayout.setVisibility(View.VISIBLE);
                            captchaLayout.setVisibility(View.GONE);
                        }
                        verifyOtpButton.setVisibility(View.GONE);
                        otpLayout.setVisibility(View.GONE);
                        // In this branch onCancel fires and then onConfirm below, so the listener
                        // sees both, with the toggle left false.
                        paymentListener.onCancel();
                    }
                    if (paymentListener != null) {
                        paymentListener.onConfirm();
                    }
                }
            }
        });

        // The first captcha is drawn here. Its expected answer lives in the shared
        // CaptchaGenerator instance's captchaText, which every later comparison reads and each
        // createCaptcha call replaces.
        captchaImage.setImageBitmap(CaptchaGenerator.getInstance().createCaptcha());
        captchaEdit.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                int enterTextLength = s.toString().length();
                if (enterTextLength > 0) {
                    captchaLine.setBackgroundResource(R.color.black);
                    captchaErrorText.setVisibility(View.GONE);
                    captchaTip.setVisibility(View.VISIBLE);
                } else {
                    captchaTip.setVisibility(View.GONE);
                }
                // Only an entry of exactly four characters is compared, and the keyboard is hidden
                // first. TextUtils.equals is exact, so an entry that differs from captchaText only
                // in letter case shows the error text and a red underline.
                if (enterTextLength == 4) {
                    String inputCaptchaS = captchaEdit.getText().toString();
                    CommonUtils.hiddenSoft(context);
                    if (TextUtils.equals(inputCaptchaS, CaptchaGenerator.getInstance().captchaText)) {
                        captchaLine.setBackgroundResource(R.color.black);
                        captchaErrorText.setVisibility(View.GONE);
                        captchaValidIcon.setVisibility(View.VISIBLE);
                        captchaRefreshIcon.setVisibility(View.INVISIBLE);
                        sendOtpButton.setEnabled(true);
                        sendOtpButton.setTextColor(context.getResources().getColor(R.color.font_color_1D));
                    } else {
                        sendOtpButton.setTextColor(context.getResources().getColor(R.color.white));
                        sendOtpButton.setEnabled(false);
                        captchaValidIcon.setVisibility(View.GONE);
                        captchaRefreshIcon.setVisibility(View.VISIBLE);
                        captchaLine.setBackgroundResource(R.color.fail_text_color);
                        captchaErrorText.setVisibility(View.VISIBLE);
                        captchaErrorText.setText(context.getResources().getString(R.string.captcha_code_error));
                    }
                } else {
                    // Any length other than four returns the row to its neutral state, with the
                    // refresh icon shown and no error.
                    captchaPassed = false;
                    captchaValidIcon.setVisibility(View.GONE);
                    captchaRefreshIcon.setVisibility(View.VISIBLE);
                    captchaLine.setBackgroundResource(R.color.black);
                    captchaErrorText.setVisibility(View.GONE);
                }

                // Send button is enabled only with phone, country code and (if required) a matching captcha
                if (!TextUtils.isEmpty(mobileEdit.getText()) && !TextUtils.isEmpty(countryCodeEdit.getText())
                        && (!TextUtils.equals(captchaEnabled, "1") ||
                        TextUtils.equals(captchaEdit.getText().toString(), CaptchaGenerator.getInstance().captchaText))) {
                    // This final check overrides whatever the length-four branch set, so with a
                    // matching captcha but an empty phone field the button still ends up disabled.
                    sendOtpButton.setEnabled(true);
                    sendOtpButton.setTextColor(context.getResources().getColor(R.color.font_color_1D));
                } else {
                    sendOtpButton.setEnabled(false);
                    sendOtpButton.setTextColor(context.getResources().getColor(R.color.white));
                }
            }
        });
        // Shows the phone tip while text is present. On empty it only loads the "enter mobile
        // number" message; it leaves that error's visibility unchanged.
        mobileEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                int enterTextLength = s.toString().length();
                if (enterTextLength > 0) {
                    mobileErrorText.setVisibility(View.GONE);
                    mobileLine.setBackgroundResource(R.color.black);
                    mobileNumberTip.setVisibility(View.VISIBLE);
                } else {
                    captchaPassed = false;
                    mobileErrorText.setText(context.getResources().getString(R.string.cod_please_enter_mobile_num));
                    mobileNumberTip.setVisibility(View.GONE);
                }
                // The same three-part condition appears in the captcha, mobile and country-code
                // watchers, so a change to the enabling rule has to be made in all three.
                if (!TextUtils.isEmpty(mobileEdit.getText()) && !TextUtils.isEmpty(countryCodeEdit.getText())
                        && (!TextUtils.equals(captchaEnabled, "1") ||
                        TextUtils.equals(captchaEdit.getText().toString(), CaptchaGenerator.getInstance().captchaText))) {
                    sendOtpButton.setEnabled(true);
                    sendOtpButton.setTextColor(context.getResources().getColor(R.color.font_color_1D));
                } else {
                    sendOtpButton.setEnabled(false);
                    sendOtpButton.setTextColor(context.getResources().getColor(R.color.white));
                }
            }
        });
        // Mirrors the mobile watcher for the country code, without a tip view; an empty code
        // clears captchaPassed and loads the mobile-number message.
        countryCodeEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                int enterTextLength = s.toString().length();
                if (enterTextLength > 0) {
                    mobileErrorText.setVisibility(View.GONE);
                    countryCodeLine.setBackgroundResource(R.color.black);
                } else {
                    captchaPassed = false;
                    mobileErrorText.setText(context.getResources().getString(R.string.cod_please_enter_mobile_num));
                }
                if (!TextUtils.isEmpty(mobileEdit.getText()) && !TextUtils.isEmpty(countryCodeEdit.getText())
                        && (!TextUtils.equals(captchaEnabled, "1") ||
                        TextUtils.equals(captchaEdit.getText().toString(), CaptchaGenerator.getInstance().captchaText))) {
                    sendOtpButton.setEnabled(true);
                    sendOtpButton.setTextColor(context.getResources().getColor(R.color.font_color_1D));
                } else {
                    sendOtpButton.setEnabled(false);
                    sendOtpButton.setTextColor(context.getResources().getColor(R.color.white));
                }
            }
        });
        // Affects only the OTP tip and error hint; nothing here enables or disables a button.
        otpEdit.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                int enterTextLength = s.toString().length();
                if (enterTextLength > 0) {
                    otpTip.setVisibility(View.VISIBLE);
                    otpLine.setBackgroundResource(R.color.black);
                    otpCheckTip.setVisibility(View.INVISIBLE);
                } else {
                    otpTip.setVisibility(View.GONE);
                }
            }
        });
    }

    public void onClick(View v) {
        int id = v.getId();
        // A new bitmap replaces captchaText, but text already in the captcha field is not checked
        // again until it is edited.
        if (id == R.id.captcha_refesh) {
            captchaImage.setImageBitmap(CaptchaGenerator.getInstance().createCaptcha());
        } else if (id == R.id.otp_mobile_edit_btn) {
            mobileEdit.setFocusable(true);
            mobileEdit.setFocusableInTouchMode(true);
            mobileEdit.setClickable(true);
            countryCodeEdit.setFocusable(true);
            countryCodeEdit.setFocusableInTouchMode(true);
            countryCodeEdit.setClickable(true);
            otpEdit.setFocusable(true);
            otpEdit.setFocusableInTouchMode(true);
            otpEdit.setClickable(true);
            // Setting empty text fires the mobile watcher, which also disables the send button and
            // clears captchaPassed.
            mobileEdit.setText("");

            GlobalDomainManager domainManager = GlobalDomainManager.getInstance();
            String code = "";
            if (domainManager.site != null) {
                code = domainManager.site.getCountryNumPrefix();
            }
            if (code != null) {
                countryCodeEdit.setText(code);
            }

            mobileEditButton.setVisibility(View.GONE);
            sendOtpButton.setVisibility(View.VISIBLE);
            verifyOtpButton.setVisibility(View.GONE);
            sendOtpTip.setText(context.getResources().getString(R.string.to_verify_order));

            sendOtpButton.setEnabled(false);
            sendOtpButton.setTextColor(context.getResources().getColor(R.color.white));
            otpTip.setVisibility(View.GONE);
            otpOkIcon.setVisibility(View.INVISIBLE);
            otpLine.setBackgroundResource(R.color.black);
            otpEdit.setText("");
            otpCheckTip.setVisibility(View.INVISIBLE);

            otpLayout.setVisibility(View.GONE);
            if (TextUtils.equals(captchaEnabled, "1")) {
                captchaEdit.setText("");
                captchaTip.setVisibility(View.VISIBLE);
                captchaLayout.setVisibility(View.VISIBLE);
                captchaImage.setImageBitmap(CaptchaGenerator.getInstance().createCaptcha());

                captchaValidIcon.setVisibility(View.GONE);
                captchaRefreshIcon.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.verify_otp_btn) {
            // Both server paths first check connectivity; when it is down they show a toast and
            // send no request.
            if (!BaseUtils.isConnectionAvailable(context)) {
                ToastUtils.getInstance().showImageToast(context, context.getResources().getString(R.string.net_error_toast), null, 0);
                return;
            }
            verifyOTP();
        } else if (id == R.id.send_otp_btn) {
            if (!BaseUtils.isConnectionAvailable(context)) {
                ToastUtils.getInstance().showImageToast(context, context.getResources().getString(R.string.net_error_toast), null, 0);
                return;
            }

            // Checks run in a fixed order: country code empty, mobile empty, country code numeric,
            // mobile numeric. The first failure shows its message and returns, so an empty code
            // with the mobile "abc" reports only the missing country code.
            String countryCode = countryCodeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(countryCode)) {
                mobileErrorText.setVisibility(View.VISIBLE);
                mobileErrorText.setText(context.getResources().getString(R.string.cod_please_enter_country_code));
                countryCodeLine.setBackgroundResource(R.color.fail_text_color);
                return;
            } else {
                mobileErrorText.setVisibility(View.GONE);
                countryCodeLine.setBackgroundResource(R.color.black);
            }
            String mobileNum = mobileEdit.getText().toString().trim();
            if (TextUtils.isEmpty(mobileNum)) {
                mobileErrorText.setVisibility(View.VISIBLE);
                mobileErrorText.setText(context.getResources().getString(R.string.cod_please_enter_mobile_num));
                mobileLine.setBackgroundResource(R.color.fail_text_color);
                return;
            } else {
                mobileErrorText.setVisibility(View.GONE);
                mobileLine.setBackgroundResource(R.color.black);
            }
            // Validity is whatever BaseUtils.isNumeric accepts; this method applies no length rule
            // to either number.
            if (!BaseUtils.isNumeric(countryCode)) {
                mobileErrorText.setVisibility(View.VISIBLE);
                mobileErrorText.setText(context.getResources().getString(R.string.please_enter_a_valid_country_code));
                countryCodeLine.setBackgroundResource(R.color.fail_text_color);
                return;
            } else {
                mobileErrorText.setVisibility(View.GONE);
                mobileLine.setBackgroundResource(R.color.black);
            }
            if (!BaseUtils.isNumeric(mobileNum)) {
                mobileErrorText.setVisibility(View.VISIBLE);
                mobileErrorText.setText(context.getResources().getString(R.string.please_enter_a_valid_phone_number));
                mobileLine.setBackgroundResource(R.color.fail_text_color);
                return;
            } else {
                mobileErrorText.setVisibility(View.GONE);
                mobileLine.setBackgroundResource(R.color.black);
            }

            // With captcha off, a passing number only triggers the OTP request when OTP is on;
            // with both off this path returns without any change.
            if (!TextUtils.equals(captchaEnabled, "1")) {
                if (TextUtils.equals(otpEnabled, "1")) {
                    requestOtp();
                }
                return;
            }

            // The captcha is checked again here, against the current captchaText, instead of
            // relying on the send button's enabled state.
            String inputCaptcha = captchaEdit.getText().toString();
            if (TextUtils.isEmpty(inputCaptcha)) {
                captchaLine.setBackgroundResource(R.color.fail_text_color);
                captchaErrorText.setVisibility(View.VISIBLE);
                captchaErrorText.setText(context.getResources().getString(R.string.please_enter_captcha_code));
                return;
            }
            if (TextUtils.equals(inputCaptcha, CaptchaGenerator.getInstance().captchaText)) {
                captchaLine.setBackgroundResource(R.color.black);
                captchaErrorText.setVisibility(View.GONE);

                // 是否启动验证码
                if (TextUtils.equals(otpEnabled, "1")) {
                    requestOtp();
                } else {
                    // With captcha on and OTP off, a matching captcha alone completes
                    // verification: the captcha row is hidden, the edit button appears so the
                    // number can be changed, and onToggle(true) and onConfirm fire.
                    mobileEditButton.setVisibility(View.VISIBLE);
                    captchaEdit.setText("");
                    captchaTip.setVisibility(View.GONE);
                    captchaLayout.setVisibility(View.GONE);
                    captchaErrorText.setVisibility(View.GONE);
                    sendOtpButton.setVisibility(View.GONE);
                    verifyOtpButton.setVisibility(View.VISIBLE);
                    otpEdit.setText("");
                    otpCheckTip.setVisibility(View.INVISIBLE);
                    paymentListener.onToggle(true);
                    if (paymentListener != null) {
                        paymentListener.onConfirm();
                    }
                    otpLayout.setVisibility(View.GONE);
                }
            } else {
                captchaLine.setBackgroundResource(R.color.fail_text_color);
                captchaErrorText.setVisibility(View.VISIBLE);
                captchaErrorText.setText(context.getResources().getString(R.string.captcha_code_error));
            }
        }
    }

    /**
     * An empty OTP shows a red hint and sends nothing. Otherwise loginName is the trimmed country
     * code and mobile joined with no separator, so "1" and "5550100" give "15550100".
     */
    private void verifyOTP() {
        if (TextUtils.isEmpty(otpEdit.getText().toString())) {
            otpLine.setBackgroundResource(R.color.fail_text_color);
            otpCheckTip.setVisibility(View.VISIBLE);
            otpCheckTip.setText(context.getResources().getString(R.string.please_enter_otp));
            otpCheckTip.setTextColor(context.getResources().getColor(R.color.fail_text_color));
        } else {
            otpLine.setBackgroundResource(R.color.black);
            otpCheckTip.setVisibility(View.INVISIBLE);
            String phoneNum = countryCodeEdit.getText().toString().trim() + mobileEdit.getText().toString().trim();
            otpCode = otpEdit.getText().toString().trim();
            // The map starts from URLUtils.initRequestParams(); loginName, messageCode and the
            // fixed scenarioType "00" are added before otpClient.verifyOtp receives it.
            ArrayMap<String, String> params = URLUtils.initRequestParams();
            params.put("loginName", phoneNum);
            params.put("messageCode", otpCode);
            params.put("scenarioType", "00");
            otpClient.verifyOtp(params);
        }
    }

    /**
     * Builds loginName the same way as verifyOTP, without a messageCode, and passes the map to
     * otpClient.sendOtp. It is called only from the send path after all number checks pass.
     */
    private void requestOtp() {
        String phoneNum = countryCodeEdit.getText().toString().trim() + mobileEdit.getText().toString().trim();
        ArrayMap<String, String> params = URLUtils.initRequestParams();
        params.put("loginName", phoneNum);
        params.put("scenarioType", "00");
        otpClient.sendOtp(params);
    }

    /**
     * Hides the option label and radio group and selects online payment. If this changes which
     * radio is checked, the group listener runs its online branch, which calls paymentListener.
     */
    public void resetPaymentOptions() {
        paymentOptionText.setVisibility(View.GONE);
        paymentRadioGroup.setVisibility(View.GONE);
        onlinePaymentRadio.setChecked(true);
        codRadio.setChecked(false);
    }
}

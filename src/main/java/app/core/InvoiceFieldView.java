/*
 * Builds one invoice form row from a NoticeInfo config, reusing the config's fields as validation
 * rules in the way the constructor comment maps them. validate checks the typed value in a fixed
 * order: required, length in range, no blacklisted characters, then the pattern. Each step runs
 * only if the one before passed, writes its message into errorView or clears it, and the first
 * failure returns false. Tax-number rows show their text in upper case and pick a country-specific
 * pattern error.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.android.order.R;
import com.android.vmalldata.constant.Constants;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.InputCheckUtils;
import com.android.vmalldata.view.CustomFontEditText;
import com.android.vmalldata.view.CustomFontTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.ixlavik.framework.utils.BaseUtils;

/**
 * 发票表单的一个输入栏
 */
public final class InvoiceFieldView extends BaseFormField {

    /**
     * Kept for validate. The constructor reads config.title before its own null check, so config
     * must be non-null.
     */
    private NoticeInfo config;

    private TextInputLayout inputLayout;

    private CustomFontTextView errorView;

    /**
     * True for the titles gstin, pain and VATRegNO; it selects the tax-specific pattern message in
     * validate.
     */
    private boolean isTaxField = false;

    public InvoiceFieldView(Context context, NoticeInfo config, FieldListener listener) {
        super(context, config, listener);
        this.config = config;
        // config 获取发票配置信息
        //  * 必录：enabled
        //  * 最大长度：content
        //  * 最小长度：code
        //  * 校验正则：url
        //  * 非法字符：name
        inputLayout = (TextInputLayout) findViewById(R.id.text_input_layout);
        // Assigned into the editText field inherited from BaseFormField.
        editText = (CustomFontEditText) findViewById(R.id.et_content);
        errorView = (CustomFontTextView) findViewById(R.id.error_message);

        // 获取输入框左上角的提示语
        String title = InvoiceUtils.getFieldLabel(config.title);
        // The hint is set only when the inflated layout contains text_input_layout.
        if (inputLayout != null) {
            inputLayout.setHint(title);
        }

        // 判断当前输入框是否为税号类输入框
        String invoiceType = config == null ? "" : config.title;
        if (TextUtils.equals(invoiceType, "gstin")
                || TextUtils.equals(invoiceType, "pain")
                || TextUtils.equals(invoiceType, "VATRegNO")) {
            isTaxField = true;
            // 转换为大写（当前输入框的内容都要转成大写）
            editText.setTransformationMethod(new InputCheckUtils.UpperCaseTransform());
        }
    }

    @Override
    public void inflateView() {
        // Inflates invoice_edit_item_view straight into this view (attachToRoot true).
        LayoutInflater.from(context).inflate(R.layout.invoice_edit_item_view, this, true);
    }

    @Override
    public boolean validate() {
        // A row not marked as required always passes, whatever its content.
        if (!config.enabled) {
            return true;
        }

        String content = getInputValue();

        // Each flag turns true when its step passes: isNotInputMatch means non-empty, isOverRange
        // means the length is in range, isMatchLength means no invalid characters, and
        // isRegRuleMatch means the pattern matched.
        boolean isNotInputMatch = false;
        boolean isOverRange = false;
        boolean isMatchLength = false;
        boolean isRegRuleMatch = false;

        // 核对输入不能为空
        if (TextUtils.isEmpty(content)) {
            errorView.setVisibility(View.VISIBLE);
            String notEmptyErrorStr = context.getResources().getString(R.string.word_this_is_required);
            errorView.setText(notEmptyErrorStr);
        } else {
            isNotInputMatch = true;
            // Passing steps keep errorView visible but empty instead of hiding it.
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(null);
        }

        if (isNotInputMatch) {
            // 长度限制的数量
            String minLen = config.code;
            // Both bounds are inclusive and must be numeric strings, because Integer.parseInt
            // throws on anything else. Example: code "15" with content "15" accepts exactly 15
            // characters, and 14 characters fails with the range shown as "15".
            String maxLen = config.content;
            // 先判断是不是超过长度
            if ((content.length() >= Integer.parseInt(minLen) && content.length() <= Integer.parseInt(maxLen))) {
                isOverRange = true;
                errorView.setVisibility(View.VISIBLE);
                errorView.setText(null);
            } else {
                String range;
                if (TextUtils.equals(minLen, maxLen)) {
                    range = minLen;
                } else {
                    // Unequal bounds such as 2 and 50 are shown as "2-50"; maxLen picks the plural
                    // form of the message.
                    range = minLen + "-" + maxLen;
                }
                // 长度过大或者过小提示
                String limitErrorStr = context.getResources().getQuantityString(R.plurals.length_limit01, Integer.parseInt(maxLen), range);
                errorView.setVisibility(View.VISIBLE);
                errorView.setText(limitErrorStr);
            }

            if (isOverRange) {
                // 判断输入的特殊字符是否在黑名单内
                String invalidConfig = config.name;
                // With no blacklist configured this step passes. Otherwise
                // BaseUtils.getInvalidCharStr returns the offending characters, and a non-empty
                // result is shown in the message.
                if (invalidConfig != null) {
                    String invalidStr = BaseUtils.getInvalidCharStr(content, invalidConfig);
                    if (!TextUtils.isEmpty(invalidStr)) {
                        isMatchLength = false;
                        errorView.setVisibility(View.VISIBLE);
                        String invalidErrorStr = context.getResources().getString(R.string.word_invalid_characters, invalidStr);
                        errorView.setText(invalidErrorStr);
                    } else {
                        isMatchLength = true;
                        errorView.setVisibility(View.VISIBLE);
                        errorView.setText(null);
                    }
                } else {
                    isMatchLength = true;
                }
            }

            if (isMatchLength) {
                // An empty or null pattern skips this step. String.matches needs the whole content
                // to fit the pattern, not just part of it.
                String pattern = config.url;
                // 正则校验
                if (!TextUtils.isEmpty(pattern)) {
                    if (!content.matches(pattern)) {
                        String errorStr;
                        if (isTaxField) {
                            String countryCode = "";
                            // The backend country is mapped to a country code. Only MX and DE get
                            // their own tax messages; other countries fall back to the generic
                            // message built from the row's hint.
                            String country = CommonUtils.getCountry();
                            countryCode = Constants.Country.getCountryCodeByBeCode(country);
                            // mx 使用 verify_tax 文案
                            if (TextUtils.equals("MX", countryCode)) {
                                errorStr = context.getResources().getString(R.string.verify_tax);
                            } else if (TextUtils.equals("DE", countryCode)) {// de 国家用这个文案
                                errorStr = context.getResources().getString(R.string.word_invalid_tax_number);
                            } else {
                                errorStr = context.getResources().getString(R.string.enter_valid_new, inputLayout.getHint().toString());
                            }
                        } else {
                            errorStr = context.getResources().getString(R.string.enter_valid_new, inputLayout.getHint().toString());
                        }
                        errorView.setVisibility(View.VISIBLE);
                        errorView.setText(errorStr);
                        isRegRuleMatch = false;
                    } else {
                        errorView.setVisibility(View.VISIBLE);
                        errorView.setText(null);
                        isRegRuleMatch = true;
                    }
                } else {
                    isRegRuleMatch = true;
                }
                // Reached only after the first three steps passed, so the pattern result is the
                // final answer.
                return isRegRuleMatch;
            } else {
                return false;
            }

        } else {
            return false;
        }
    }
}

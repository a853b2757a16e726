/*
 * Lets the user choose an invoice type code and returns it to the caller: "1" or "50" on the
 * personal tab, "3" or "51" on the business tab. onCreate reads the supported codes from a
 * comma-separated shared setting and builds the business form fields from InvoiceUtils configs. It
 * then applies the incoming type and VAT data and wires the click handlers. Those handlers share
 * selectedType, personalMode and personalSelected, and selectPersonal and selectBusiness read
 * personalMode, so it must be set before they run. Submit finishes with result code 2, and a
 * global layout listener fits the root to the visible window.
 */
package com.android.order.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.kit.common.utils.Utils;
import com.android.order.R;
import com.android.vmalldata.base.activity.BaseActivity;
import com.android.vmalldata.bean.order.BaseVatInvoice;
import com.android.vmalldata.constant.Constants;
import com.android.vmalldata.utils.CommonUtils;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.core.BaseFormField;
import app.core.FieldListener;
import app.core.InvoiceChooseView;
import app.core.InvoiceFieldView;
import app.core.InvoiceUtils;
import app.core.LogMaker;
import app.core.NoticeInfo;

/**
 * Callers pass the invoice_type, vat_invoice and isTcs extras. They read return_invoice_type, and
 * for business codes return_vat_invoice, from a result with code 2.
 */
@Route(path = "/order/invoiceselect")
public class InvoiceSelectActivity extends BaseActivity {

    /**
     * 返回的发票类型
     */
    String selectedType;

    private TextView personalLabel;
    private TextView businessLabel;
    private ImageView personalIcon;
    private ImageView businessIcon;
    private ViewGroup personalLayout;
    private ViewGroup businessLayout;
    private ViewGroup personalShowLayout;
    private ViewGroup businessShowLayout;

    /**
     * paperLayout and paperLabel hold the option that sets codes 1/3, and electronicInvoiceView
     * sets codes 50/51. lineIcon is hidden together with electronicInvoiceView when neither 50 nor
     * 51 is supported.
     */
    private LinearLayout paperLayout;
    private ImageView lineIcon;
    private TextView electronicInvoiceView;
    private TextView paperLabel;

    /**
     * Text depends on country: the MX branch in onCreate uses different strings than every other
     * country.
     */
    private TextView personalDescView;

    /**
     * 滚动视图
     */
    private ScrollView scrollView;
    /**
     * 提交按钮
     */
    TextView submitButton;

    /**
     * 传入的isTcs标志
     */
    private boolean tcsMode = false;

    /**
     * 是否已隐藏Submit按钮
     */
    boolean submitShown = false;

    /**
     * 选中商家用户
     */
    boolean businessSelected = false;
    /**
     * 选中个人用户
     */
    boolean personalSelected = false;
    /**
     * 当前选中类型1/3的发票
     */
    boolean personalMode = false;

    /**
     * 支持发票类型1
     */
    boolean electronicPersonalSupported = false;
    /**
     * 支持发票类型50
     */
    boolean paperPersonalSupported = false;
    /**
     * 支持发票类型3
     */
    boolean electronicBusinessSupported = false;
    /**
     * 支持发票类型51
     */
    boolean paperBusinessSupported = false;
    /**
     * 所有展示的字段
     */
    LinkedHashMap<String, BaseFormField> fieldMap = new LinkedHashMap<>();
    /**
     * 当前字段
     */
    private BaseFormField currentField;
    /**
     * Records the last focused business field, so selectBusiness can give focus back to it when
     * the user returns to the business tab.
     */
    private FieldListener fieldListener = new FieldListener() {
        @Override
        public final void onFieldFocused(BaseFormField baseFormField) {
            currentField = baseFormField;
        }
    };

    /**
     * 根布局
     */
    RelativeLayout rootView;

    /**
     * 跳转至此时传入的发票类型
     */
    private String invoiceType;

    /**
     * 跳转至此时传入的VAT发票信息
     */
    private BaseVatInvoice vatInvoice;

    private String country;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_select);

        personalLayout = (ViewGroup) findViewById(R.id.ll_personal);
        personalLabel = (TextView) findViewById(R.id.tv_personal);
        personalIcon = (ImageView) findViewById(R.id.iv_personal);
        businessLayout = (ViewGroup) findViewById(R.id.ll_business);
        businessLabel = (TextView) findViewById(R.id.tv_business);
        businessIcon = (ImageView) findViewById(R.id.iv_business);
        personalShowLayout = (ViewGroup) findViewById(R.id.ll_personal_show);
        businessShowLayout = (ViewGroup) findViewById(R.id.ll_business_show);
        scrollView = (ScrollView) findViewById(R.id.invoice_sv);
        submitButton = (TextView) findViewById(R.id.tv_submit);

        rootView = (RelativeLayout) findViewById(R.id.root_view);
        paperLayout = (LinearLayout) findViewById(R.id.paper_invoice_ll);
        paperLabel = (TextView) findViewById(R.id.paper_invoice_tv);
        lineIcon = (ImageView) findViewById(R.id.line_iv);
        electronicInvoiceView = (TextView) findViewById(R.id.electronic_invoice_tv);
        personalDescView = (TextView) findViewById(R.id.personal_invoice_desc);
        Utils.setImmersionWhite(this);

        country = Constants.Country.getCountryCodeByBeCode(CommonUtils.getCountry());

        // selectedType starts as the incoming type, whatever its value, and keeps it unless a
        // branch or click below replaces it.
        SafeIntentEx intentEx = new SafeIntentEx(getIntent());
        invoiceType = intentEx.getStringExtra("invoice_type");
        selectedType = invoiceType;
        vatInvoice = intentEx.getParcelableExtra("vat_invoice");
        tcsMode = intentEx.getBooleanExtra("isTcs", false);

        // With the empty default, split yields one empty element that matches no code, so all four
        // support flags stay false. Unknown codes are ignored and repeated codes just set the same
        // flag again.
        String[] invoiceArr = SharedPerformanceManager.newInstance().getString("OVERSEA_INVOICE_SUPPORT", "").split(",");
        int length = invoiceArr.length;
        for (int i = 0; i < length; i++) {

            String invoice = invoiceArr[i];

            if ("1".equals(invoice)) {
                electronicPersonalSupported = true;
            } else if ("50".equals(invoice)) {
                paperPersonalSupported = true;
            } else if ("3".equals(invoice)) {
                electronicBusinessSupported = true;
            } else if ("51".equals(invoice)) {
                paperBusinessSupported = true;

            }
        }

        // TCS且支持类型50/51时，不提供类型1/3的选择
        if (tcsMode && (paperPersonalSupported || paperBusinessSupported)) {
            // 不可以切换
            electronicPersonalSupported = false;
            electronicBusinessSupported = false;
        }

        // Starts on the 1/3 pair only when 50 is unsupported and either 1 is supported, or 3 is
        // supported without 51. For example, "1,3" gives true, "1,50" gives false and "3,51" gives
        // false.
        personalMode = !paperPersonalSupported && (electronicPersonalSupported || !paperBusinessSupported && electronicBusinessSupported);

        // Personal is preselected when code 1 or 50 is supported; a known incoming type below can
        // override this.
        personalSelected = electronicPersonalSupported || paperPersonalSupported;

        // 设置个人、企业文案
        if (TextUtils.equals(Constants.Country.getCountryCodeByBeCode(CommonUtils.getCountry()), "MX")) {
            personalLabel.setText(getResources().getString(R.string.word_general));
            personalDescView.setText(getResources().getString(R.string.invoice_click));
            businessLabel.setText(getResources().getString(R.string.word_individual_legal_entity));

        } else {
            personalLabel.setText(getResources().getString(R.string.invoice_type_personal));
            personalDescView.setText(getResources().getString(R.string.invoice_select_personal_desc));
            businessLabel.setText(getResources().getString(R.string.invoice_type_business));
        }

        // Keys are config titles. A repeated title replaces the earlier map entry but keeps its
        // position, while both views are still added to the layout.
        fieldMap.clear();
        businessShowLayout.removeAllViews();
        // 根据配置文件添加所有字段
        List<NoticeInfo> noticeInfos = InvoiceUtils.getInvoiceConfigs();
        if (!BaseUtils.isListEmpty(noticeInfos)) {
            for (NoticeInfo noticeInfo : noticeInfos) {
                InvoiceFieldView baseFormField = new InvoiceFieldView(this, noticeInfo, fieldListener);
                fieldMap.put(noticeInfo.title, baseFormField);
                businessShowLayout.addView(baseFormField);
            }
        }

        // 添加购票用途字段
        if (InvoiceUtils.isMexicoInvoiceEnabled()) {
            List<String> list = new ArrayList<>();

            // 添加购票用途
            if (InvoiceUtils.isMexicoInvoiceEnabled()) {
                // split takes a regex, so the pipe is escaped. For example, "a|b" gives two
                // choices, and an empty setting gives one empty choice.
                String serverdata = SharedPerformanceManager.newInstance().getString("invoice.useFields", "");
                String usedFields[] = serverdata.split("\\|");

                for (int i = 0; i < usedFields.length; i++) {
                    list.add(usedFields[i]);
                }
            }
            InvoiceChooseView baseFormField = new InvoiceChooseView(this, list, scrollView);
            // This key must match the "invoicePurpose" lookups in the prefill and submit code.
            fieldMap.put("invoicePurpose", baseFormField);
            businessShowLayout.addView(baseFormField);
        }


        if (fieldMap.values().size() > 0) {
            // Default focus target for selectBusiness: the first field in insertion order, so a
            // config field comes before the purpose chooser.
            currentField = findFirstField(fieldMap);
        }

        // 初始化选择个人和企业
        if ("1".equals(invoiceType) || "50".equals(invoiceType)) {
            // 选择个人
            selectedType = invoiceType;
            // Only the four known codes change the tab; any other value keeps the personalSelected
            // derived from the support flags.
            personalIcon.setBackgroundResource(R.drawable.order_redio_filled);
            businessIcon.setBackgroundResource(R.drawable.cod_default);
            personalSelected = true;
        } else if ("3".equals(invoiceType) || "51".equals(invoiceType)) {
            // 选择企业
            selectedType = invoiceType;
            personalIcon.setBackgroundResource(R.drawable.cod_default);
            businessIcon.setBackgroundResource(R.drawable.order_redio_filled);
            personalSelected = false;
        }

        // 初始化高亮的发票类别
        if ("1".equals(invoiceType) || "3".equals(invoiceType)) {
            // Codes 1/3 force personalMode true and 50/51 force it false, overriding the value
            // derived from the support flags. Any other value keeps the derived value.
            refreshPaperHighlight();
            personalMode = true;
        } else if ("50".equals(invoiceType) || "51".equals(invoiceType)) {
            refreshElectronicHighlight();
            personalMode = false;
        }

        // 根据选中类型显示个人或企业布局
        if ("3".equals(selectedType) || "51".equals(selectedType)) {
            // Only business codes show the form fields; any other selectedType, null included,
            // falls to the personal layout in the else branch.
            personalShowLayout.setVisibility(View.GONE);
            businessShowLayout.setVisibility(View.VISIBLE);
        } else {
            personalShowLayout.setVisibility(View.VISIBLE);
            businessShowLayout.setVisibility(View.GONE);
        }

        // 由商业发票跳转而来，设置VAT信息
        if (null != vatInvoice) {
            // Prefill works by fixed keys, so a VAT value is applied only when a config title
            // equals that key exactly.
            BaseFormField gstinField = fieldMap.get("gstin");
            if (null != gstinField) {
                gstinField.setTextContent(vatInvoice.getGstn());
            }
            BaseFormField painField = fieldMap.get("pain");
            if (null != painField) {
                painField.setTextContent(vatInvoice.getPan());
            }
            BaseFormField companyNameField = fieldMap.get("companyname");
            if (null != companyNameField) {
                companyNameField.setTextContent(vatInvoice.getCompanyName());
            }
            BaseFormField registeredAddressField = fieldMap.get("companyaddress");
            if (null != registeredAddressField) {
                registeredAddressField.setTextContent(vatInvoice.getRegisteredAddress());
            }

            BaseFormField mobileField = fieldMap.get("phonenumber");
            if (null != mobileField) {
                mobileField.setTextContent(vatInvoice.getMobile());
            }

            BaseFormField emailField = fieldMap.get("emailID");
            if (null != emailField) {
                emailField.setTextContent(vatInvoice.getEmail());
            }
            BaseFormField taxpayerNoField = fieldMap.get("VATRegNO");
            if (null != taxpayerNoField) {
                taxpayerNoField.setTextContent(vatInvoice.getTaxpayerIdentityNum());
            }
            BaseFormField businessRegNumberField = fieldMap.get("comRegNo");
            if (null != businessRegNumberField) {
                businessRegNumberField.setTextContent(vatInvoice.getRegNumber());
            }

            BaseFormField invoicePurposeField = fieldMap.get("invoicePurpose");
            // An empty purpose is skipped so the chooser keeps its own initial state.
            if (null != invoicePurposeField && !TextUtils.isEmpty(vatInvoice.getInvoicePurpose())) {
                invoicePurposeField.setTextContent(vatInvoice.getInvoicePurpose());
            }

            BaseFormField field = findFirstField(fieldMap);
            if (null != field) {
                // Focus goes to the first field in insertion order, not to any field that was just
                // filled.
                field.setFouces();
            }
        }

        // 初始化显示纸质发票还是电子发票
        boolean hasElectronicInvoice = electronicPersonalSupported || electronicBusinessSupported;
        // With neither 1 nor 3 supported, the 1/3 option is hidden, and the 50/51 option stays
        // black because there is no choice to highlight.
        if (!hasElectronicInvoice) {
            paperLayout.setVisibility(View.GONE);
            electronicInvoiceView.setTextColor(getResources().getColor(R.color.black));
        } else {
            if (personalMode) {
                // This may force a tab. With "1" only, updateTypeVisibility(true,false) hides
                // business and calls selectPersonal, giving selectedType "1" regardless of the
                // incoming type.
                updateTypeVisibility(electronicPersonalSupported, electronicBusinessSupported);
            }
            paperLayout.setVisibility(View.VISIBLE);

            // 纸质发票选择
            paperLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // personalMode is set first because updateTypeVisibility may call
                    // selectPersonal or selectBusiness, which derive selectedType from it.
                    // selectedType is then reset from personalSelected in case neither of them
                    // ran.
                    personalMode = true;
                    refreshPaperHighlight();
                    updateTypeVisibility(electronicPersonalSupported, electronicBusinessSupported);

                    // 选中个人还是企业
                    selectedType = personalSelected ? "1" : "3";
                    businessSelected = false;
                    hideKeyboard(personalShowLayout);
                    clearFieldFocusListeners();
                }
            });
        }

        // 不支持类型50/51时隐藏对应选项
        if (!paperPersonalSupported && !paperBusinessSupported) {
            // With no 50/51 support, the 1/3 label is the only option, so it shows black instead
            // of a highlight.
            paperLabel.setTextColor(getResources().getColor(R.color.black));
            electronicInvoiceView.setVisibility(View.GONE);
            lineIcon.setVisibility(View.GONE);
        } else {
            if (!personalMode) {
                // For supported "3,50", personalMode is false, so updateTypeVisibility(true,false)
                // hides business and selectPersonal sets selectedType to "50".
                updateTypeVisibility(paperPersonalSupported, paperBusinessSupported);
            }
            electronicInvoiceView.setVisibility(View.VISIBLE);

            // 电子发票选择
            electronicInvoiceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the 1/3 handler, this neither hides the keyboard nor clears field
                    // focus listeners.
                    personalMode = false;
                    refreshElectronicHighlight();
                    updateTypeVisibility(paperPersonalSupported, paperBusinessSupported);
                    // 选中个人还是企业
                    selectedType = personalSelected ? "50" : "51";
                }
            });
        }

        // 选中个人
        personalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPersonal();

            }
        });

        // 选中商家
        businessLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectBusiness();
            }
        });

        // 提交
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // selectedType decides the branch: "1" and "50" return only the type, and every
                // other value, null included, goes through business validation.
                Intent returnIntent = new Intent();
                // 个人
                if (TextUtils.equals(selectedType, "1") || TextUtils.equals(selectedType, "50")) {
                    LogMaker.getInstance().logInfo("InvoiceSelectActivity", "rbPersonal.isChecked()");

                    returnIntent.putExtra("return_invoice_type", selectedType);
                } else {
                    LogMaker.getInstance().logInfo("InvoiceSelectActivity", "rb_business.isChecked()");

                    boolean check = true;
                    if (fieldMap != null && fieldMap.size() > 0) {

                        Collection<BaseFormField> values = fieldMap.values();
                        Iterator<BaseFormField> iterator = values.iterator();

                        while (iterator.hasNext()) {
                            BaseFormField item = iterator.next();
                            // The non-short-circuit & calls isValid on every field even after one
                            // fails, so each field runs its own check.
                            check = check & item.isValid();
                        }
                    }

                    if (!check) {
                        // Returning here keeps the activity open with no result set.
                        return;
                    }

                    // A field missing from fieldMap contributes an empty string rather than null.
                    BaseVatInvoice baseVatInvoice = new BaseVatInvoice();

                    BaseFormField gstinField = fieldMap.get("gstin");
                    String gstinvalue = "";
                    if (null != gstinField) {
                        gstinvalue = gstinField.getTextContent();
                    }

                    BaseFormField painField = fieldMap.get("pain");
                    String painvalue = "";
                    if (null != painField) {
                        painvalue = painField.getTextContent();
                    }

                    BaseFormField companyNameField = fieldMap.get("companyname");
                    String companyNamevalue = "";
                    if (null != companyNameField) {
                        companyNamevalue = companyNameField.getTextContent();
                    }

                    BaseFormField companyAddressField = fieldMap.get("companyaddress");
                    String companyAddressvalue = "";
                    if (null != companyAddressField) {
                        companyAddressvalue = companyAddressField.getTextContent();
                    }

                    BaseFormField phonenumberField = fieldMap.get("phonenumber");
                    String phonenumbervalue = "";
                    if (null != phonenumberField) {
                        phonenumbervalue = phonenumberField.getTextContent();
                    }
                    BaseFormField emailIDField = fieldMap.get("emailID");
                    String emailIDvalue = "";
                    if (null != emailIDField) {
                        emailIDvalue = emailIDField.getTextContent();
                    }

                    BaseFormField businessRegNumberField = fieldMap.get("comRegNo");
                    String businessRegNumbervalue = "";
                    if (null != businessRegNumberField) {
                        businessRegNumbervalue = businessRegNumberField.getTextContent();
                    }

                    BaseFormField taxpayerNumberField = fieldMap.get("VATRegNO");
                    String taxpayerNumbervalue = "";
                    if (null != taxpayerNumberField) {
                        taxpayerNumbervalue = taxpayerNumberField.getTextContent();
                    }

                    // 商业发票，增加购票用途字段
                    BaseFormField conlumnField = fieldMap.get("invoicePurpose");
                    String conlumnValue = "";
                    if (null != conlumnField) {
                        conlumnValue = conlumnField.getTextContent();
                    }

                    baseVatInvoice.setBusinessInvoiceData(gstinvalue, painvalue, companyNamevalue, companyAddressvalue,
                            phonenumbervalue, emailIDvalue, businessRegNumbervalue, taxpayerNumbervalue, conlumnValue);

                    returnIntent.putExtra("return_vat_invoice", baseVatInvoice);
                    returnIntent.putExtra("return_invoice_type", selectedType);
                }

                // 底下是直接返回
                setResult(2, returnIntent);
                // Both branches reach this point with result code 2; the VAT extra is present only
                // for business codes.
                finish();
            }
        });

        // 键盘弹出时调整根布局高度
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // layoutListener reads rootLayoutParams, so it must be assigned before the first global
        // layout callback, which runs after onCreate returns.
        rootLayoutParams = rootView.getLayoutParams();

    }

    /**
     * Iterates in the map's order, which is insertion order for the LinkedHashMap passed here. It
     * returns the first non-null value, or null when the map is empty.
     */
    private static BaseFormField findFirstField(HashMap<String, BaseFormField> fieldMap) {
        Iterator<Map.Entry<String, BaseFormField>> iterator = fieldMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, BaseFormField> next = iterator.next();
            if (null != next.getValue()) {
                return next.getValue();
            }
        }
        return null;
    }

    /**
     * 根据个人、企业支持情况，选择是否显示个人、企业tab
     */
    final void updateTypeVisibility(boolean showPersonal, boolean showBusiness) {
        // A false flag hides and disables that tab. If the other flag is true, its select method
        // runs, so selectedType follows personalMode. For example, (false,true) with personalMode
        // false selects business and gives "51". If both flags are false, both tabs are hidden and
        // the selection is unchanged.
        if(!showPersonal) {
            // 屏蔽个人展示
            personalLayout.setEnabled(false);
            personalLabel.setTextColor(getResources().getColor(R.color.font_color_9));
            personalLayout.setVisibility(View.GONE);
            if (showBusiness) {
                // 强制选中企业
                selectBusiness();
            }
        } else {
            // 展示个人
            personalLayout.setEnabled(true);
            personalLabel.setTextColor(getResources().getColor(R.color.font_color_3));
            personalLayout.setVisibility(View.VISIBLE);
        }

        if (!showBusiness) {
            // 不能切换
            businessLayout.setEnabled(false);
            businessLabel.setTextColor(getResources().getColor(R.color.font_color_9));
            businessLayout.setVisibility(View.GONE);
            if (showPersonal) {
                // 强制选中个人
                selectPersonal();
            }
        } else {
            businessLayout.setEnabled(true);
            businessLabel.setTextColor(getResources().getColor(R.color.font_color_3));
            businessLayout.setVisibility(View.VISIBLE);
        }
    }

    // 刷新纸质发票高亮
    final void refreshPaperHighlight() {
        // The blue highlight applies only when 50 or 51 is supported, meaning the other option is
        // visible; otherwise the label is left black as the sole choice.
        boolean hasPaperInvoice = paperPersonalSupported || paperBusinessSupported;
        if (hasPaperInvoice) {
            electronicInvoiceView.setTextColor(getResources().getColor(R.color.black));
            paperLabel.setTextColor(getResources().getColor(R.color.blue_button_normal));
        } else {
            paperLabel.setTextColor(getResources().getColor(R.color.black));
        }
    }

    // 刷新电子发票高亮
    final void refreshElectronicHighlight() {
        // Mirror of refreshPaperHighlight: the blue highlight applies only when 1 or 3 is
        // supported, meaning the 1/3 option is also visible.
        boolean hasElectronicInvoice = electronicPersonalSupported || electronicBusinessSupported;
        if (hasElectronicInvoice) {
            paperLabel.setTextColor(getResources().getColor(R.color.black));
            electronicInvoiceView.setTextColor(getResources().getColor(R.color.blue_button_normal));
        } else {
            electronicInvoiceView.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Derives the code from personalMode, "1" when true and "50" when false. It hides the keyboard
     * and detaches field focus listeners so the hidden business fields stop reacting.
     */
    final void selectPersonal() {

        personalSelected = true;
        selectedType = personalMode ? "1"
                : "50";

        personalIcon.setBackgroundResource(R.drawable.order_redio_filled);
        businessIcon.setBackgroundResource(R.drawable.cod_default);
        businessSelected = false;
        personalShowLayout.setVisibility(View.VISIBLE);
        businessShowLayout.setVisibility(View.GONE);
        hideKeyboard(personalShowLayout);

        clearFieldFocusListeners();
    }

    /**
     * Derives "3" or "51" from personalMode, reattaches field focus listeners, and refocuses
     * currentField. That is the field last reported by fieldListener, or the first field from
     * onCreate.
     */
    final void selectBusiness() {
        personalSelected = false;
        selectedType = personalMode ? "3"
                : "51";
        personalIcon.setBackgroundResource(R.drawable.cod_default);
        businessIcon.setBackgroundResource(R.drawable.order_redio_filled);
        businessSelected = true;
        personalShowLayout.setVisibility(View.GONE);
        businessShowLayout.setVisibility(View.VISIBLE);
        setFieldFocusListeners();
        if (null != currentField) {
            currentField.setFouces();
        }
    }


    @Override
    public void onDestroy() {
        // Unregisters the global layout listener so it no longer touches rootView after the
        // activity is destroyed.
        if (null != layoutListener) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        super.onDestroy();
    }
    private ViewGroup.LayoutParams rootLayoutParams;
    /**
     * 修复键盘bug
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // The root height is set to the visible frame bottom whenever that bottom changes.
            // lastBottom starts at 0, so the first callback applies it unless the bottom is 0.
            Rect rect = new Rect();
            rootView.getWindowVisibleDisplayFrame(rect);
            int usableHeightNow = rect.bottom;
            if (usableHeightNow != lastBottom) {
                rootLayoutParams.height = usableHeightNow;
                rootView.requestLayout();
                lastBottom = usableHeightNow;
            }

            Rect gRect = new Rect();
            rootView.getGlobalVisibleRect(gRect);
            // The first callback only records the global bottom as the baseline; later callbacks
            // compare against it. For example, with a baseline of 2000 and a keyboard that leaves
            // 1200, the bottom drops below the baseline.
            if (initialBottom == Integer.MIN_VALUE) {
                initialBottom = gRect.bottom;
                return;
            }

            // The button is hidden only while the business tab is selected. A zero-length alpha
            // animation makes it vanish at once, and it is made unclickable.
            if (gRect.bottom < initialBottom) {

                if (businessSelected) {
                    submitShown = true;
                    if (null != submitButton) {
                        ObjectAnimator animator = ObjectAnimator.ofFloat(submitButton, "alpha", 1.0f, 0.0f);
                        animator.setDuration(0);
                        animator.start();
                    }
                    submitButton.setClickable(false);
                    submitButton.setVisibility(View.GONE);

                }
            } else if (submitShown) {
                // When the bottom returns to the baseline, the button is restored and fades in
                // over 400 ms.
                submitShown = false;
                submitButton.setVisibility(View.VISIBLE);
                submitButton.setClickable(true);

                if (null == submitButton) {
                    return;
                }

                ObjectAnimator animator = ObjectAnimator.ofFloat(submitButton, "alpha", 0.0f, 1.0f);
                animator.setDuration(400);
                animator.start();
            }
        }
    };

    // 上次可见区域的底部位置
    int lastBottom;
    // 根布局初始的底部位置
    int initialBottom = Integer.MIN_VALUE;

    /**
     * Does nothing unless the input method reports active; it uses the view's application window
     * token.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Calls setOnFoucusListener on every field in fieldMap; clearFieldFocusListeners below undoes
     * it.
     */
    private void setFieldFocusListeners() {
        if (null != fieldMap) {
            Collection<BaseFormField> values = fieldMap.values();
            if (null != values) {
                for (BaseFormField formField : values) {
                    formField.setOnFoucusListener();
                }
            }
        }
    }

    final void clearFieldFocusListeners() {
        if (null != fieldMap) {
            Collection<BaseFormField> values = fieldMap.values();
            if (null != values) {
                for (BaseFormField formField : values) {
                    formField.setOnFoucusListenerNull();
                }
            }
        }
    }
}

/*
 * Reads the stored comma-separated invoice support codes and decides which personal and business
 * invoice types are offered. If any type is offered and invoicing is not disabled, it inflates the
 * chooser into the given root view. It then adds one field view per configured invoice field that
 * has a parsable stored value, and picks and labels a default type. setInvoiceType later shows a
 * personal type and hides the business fields, while applyInvoiceType shows a business type and
 * fills those fields from a BaseVatInvoice. Both need invoiceTypeText and businessShowLayout,
 * which are looked up only on that inflated path.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.android.order.R;
import com.android.vmalldata.bean.order.BaseVatInvoice;
import com.android.vmalldata.bean.order.InvoiceConfigEnum;
import com.android.vmalldata.constant.Constants;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.UIUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;

import java.util.ArrayList;
import java.util.List;

public final class InvoiceTypeSelector {
    /**
     * True when any personal type is supported; recomputed after editable mode drops paper types.
     */
    public boolean hasPersonalInvoice = false;
    public boolean hasBusinessInvoice = false;
    /**
     * Selected code as a string ("1", "50", "3" or "51"); stays null until a type is picked.
     */
    public String invoiceType;
    InvoiceTypeListener listener;
    private Context context;
    private boolean supportsPaperPersonal = false;
    public boolean supportsElectronicPersonal = false;
    private boolean supportsPaperBusiness = false;
    public boolean supportsElectronicBusiness = false;
    /**
     * Set by code "0", which suppresses the whole chooser even when other codes are present, e.g.
     * "0,1" shows nothing.
     */
    private boolean disablesInvoice = false;
    private boolean isEditable = false;

    private TextView invoiceTypeText;
    private ViewGroup businessShowLayout;
    private ViewGroup dynamicViewContainer;
    /**
     * Kept in the same order as the views added to dynamicViewContainer; fillFieldValues walks it
     * to fill each field.
     */
    private List<InvoiceShowView> invoiceFieldViews = new ArrayList<>();

    public InvoiceTypeSelector(Context context, View rootView, boolean editable, InvoiceTypeListener listener) {
        this.context = context;
        this.isEditable = editable;
        this.listener = listener;

        // An empty stored value leaves every flag false and inflates nothing.
        String invoiceSupport = SharedPerformanceManager.newInstance()
                .getString("OVERSEA_INVOICE_SUPPORT", "");
        if (!TextUtils.isEmpty(invoiceSupport)) {
            // 1: paper personal, 50: electronic personal, 3: paper business, 51: electronic business, 0: disabled
            String[] codes = invoiceSupport.split(",");
            for (String code : codes) {
                if ("1".equals(code)) {
                    supportsPaperPersonal = true;
                } else if ("50".equals(code)) {
                    supportsElectronicPersonal = true;
                } else if ("3".equals(code)) {
                    supportsPaperBusiness = true;
                } else if ("51".equals(code)) {
                    supportsElectronicBusiness = true;
                } else if ("0".equals(code)) {
                    disablesInvoice = true;
                }
            }

            hasPersonalInvoice = supportsPaperPersonal || supportsElectronicPersonal;
            hasBusinessInvoice = supportsPaperBusiness || supportsElectronicBusiness;

            if (!disablesInvoice && (hasPersonalInvoice || hasBusinessInvoice)) {
                ViewStub invoiceViewStub = (ViewStub) rootView.findViewById(R.id.view_stub_invoice);
                // The stub can be missing, for instance after an earlier inflate replaced it, in
                // which case the views are looked up directly.
                if (invoiceViewStub != null) {
                    invoiceViewStub.setLayoutResource(R.layout.layout_invoice_type_choose);
                    invoiceViewStub.inflate();
                }

                invoiceTypeText = rootView.findViewById(R.id.tv_invoice_type);
                TextView chooseInvoiceTypeView = rootView.findViewById(R.id.tv_choose_invoice_type);
                businessShowLayout = rootView.findViewById(R.id.order_check_ll_business_show);
                dynamicViewContainer = rootView.findViewById(R.id.ll_dynamic_add_view);

                // Must run after dynamicViewContainer is found, since it clears and fills that
                // container.
                populateInvoiceFields();

                // In editable mode any electronic type removes both paper types, e.g. "1,3,50"
                // leaves only electronic personal and no business type at all.
                if (isEditable) {
                    if (supportsElectronicPersonal || supportsElectronicBusiness) {
                        supportsPaperPersonal = false;
                        supportsPaperBusiness = false;
                    }
                    hasPersonalInvoice = supportsPaperPersonal || supportsElectronicPersonal;
                    hasBusinessInvoice = supportsPaperBusiness || supportsElectronicBusiness;
                }

                // Only one personal type and no business type: nothing to choose from
                if (!hasBusinessInvoice && ((supportsPaperPersonal && !supportsElectronicPersonal) || (!supportsPaperPersonal && supportsElectronicPersonal))) {
                    // E.g. "50" alone hides the chooser, and "1,50" keeps it visible unless
                    // editable mode strips the paper type.
                    chooseInvoiceTypeView.setVisibility(View.GONE);
                }

                // The first supported type in this order becomes the default, so "3,51" selects
                // "51"; Mexico shows generic or legal-entity wording instead of the invoice kind.
                if (supportsElectronicPersonal) {
                    if (TextUtils.equals("MX", Constants.Country.getCountryCodeByBeCode(CommonUtils.getCountry()))) {
                        invoiceTypeText.setText(this.context.getResources().getString(R.string.word_general));
                    } else {
                        invoiceTypeText.setText(this.context.getResources().getString(R.string.invoice_select_electronic_personal_invoice));
                    }
                    this.invoiceType = "50";
                } else if (supportsPaperPersonal) {
                    if (TextUtils.equals("MX", Constants.Country.getCountryCodeByBeCode(CommonUtils.getCountry()))) {
                        invoiceTypeText.setText(this.context.getResources().getString(R.string.word_general));
                    } else {
                        invoiceTypeText.setText(this.context.getResources().getString(R.string.invoice_select_paper_personal_invoice));
                    }
                    this.invoiceType = "1";
                } else if (supportsElectronicBusiness) {
                    if (TextUtils.equals("MX", Constants.Country.getCountryCodeByBeCode(CommonUtils.getCountry()))) {
                        invoiceTypeText.setText(this.context.getResources().getString(R.string.word_individual_legal_entity));
                    } else {
                        invoiceTypeText.setText(this.context.getResources().getString(R.string.invoice_select_electronic_business_invoice));
                    }
                    this.invoiceType = "51";
                } else if (supportsPaperBusiness) {
                    if (TextUtils.equals("MX", Constants.Country.getCountryCodeByBeCode(CommonUtils.getCountry()))) {
                        invoiceTypeText.setText(this.context.getResources().getString(R.string.word_individual_legal_entity));
                    } else {
                        invoiceTypeText.setText(this.context.getResources().getString(R.string.invoice_select_paper_business_invoice));
                    }
                    this.invoiceType = "3";
                }

                // Taps within 800 ms of the previous one are ignored, and a null listener makes
                // the tap do nothing.
                chooseInvoiceTypeView.setOnClickListener(v -> {
                    if (UIUtils.isFastClick(800L)) {
                        return;
                    }
                    if (this.listener != null) {
                        this.listener.onChooseInvoiceType();
                    }
                });
            }
        }
    }

    /**
     * Rebuilds the field views from scratch, so repeated calls never duplicate them. Each config
     * title is mapped to a preference key. A field is skipped when there is no key, no stored
     * value, or JSON that fails to parse. The Mexico field, when enabled, is always appended last.
     */
    private void populateInvoiceFields() {
        invoiceFieldViews.clear();
        dynamicViewContainer.removeAllViews();

        List<NoticeInfo> notices = InvoiceUtils.getInvoiceConfigs();
        if (!BaseUtils.isListEmpty(notices)) {
            for (NoticeInfo notice : notices) {
                String key = InvoiceConfigEnum.getConfigKey(notice.title);
                if (!TextUtils.isEmpty(key)) {
                    String value = SharedPerformanceManager.newInstance().getString(key, "");
                    if (!TextUtils.isEmpty(value)) {
                        NoticeInfo validInvoice = getValidInvoice(value);
                        if (validInvoice != null) {
                            InvoiceShowView fieldView = new InvoiceShowView(context, validInvoice);
                            invoiceFieldViews.add(fieldView);
                            dynamicViewContainer.addView(fieldView);
                        }
                    }
                }
            }
        }

        if (InvoiceUtils.isMexicoInvoiceEnabled()) {
            InvoiceShowView fieldView = new InvoiceShowView(context);
            invoiceFieldViews.add(fieldView);
            dynamicViewContainer.addView(fieldView);
        }
    }

    /**
     * Returns null when the stored value is not valid JSON, which makes the caller skip that
     * field.
     */
    private NoticeInfo getValidInvoice(String value) {
        NoticeInfo invoice = null;
        try {
            new SafeGsonUtils();
            invoice = SafeGsonUtils.fromJson(value, NoticeInfo.class);
        } catch (JsonSyntaxException e) {
            LogMaker.getInstance().logDebug("OrderInvoiceEvent", "JsonSyntaxException");
        }
        return invoice;
    }

    /**
     * Copies one BaseVatInvoice property into each field view by matching its config title. A
     * title not listed here leaves the field showing an empty string.
     */
    private void fillFieldValues(BaseVatInvoice invoice) {
        for (InvoiceShowView fieldView : invoiceFieldViews) {
            // A view with no NoticeInfo, such as the Mexico field, is treated as the
            // invoicePurpose field.
            String key = fieldView.invoice != null ? fieldView.invoice.title : "invoicePurpose";
            String content = "";
            switch (key) {
                case "invoicePurpose":
                    content = invoice.getInvoicePurpose();
                    break;
                case "VATRegNO":
                    content = invoice.getTaxpayerIdentityNum();
                    break;
                case "pain":
                    content = invoice.getPan();
                    break;
                case "gstin":
                    content = invoice.getGstn();
                    break;
                case "comRegNo":
                    content = invoice.getRegNumber();
                    break;
                case "companyname":
                    content = invoice.getCompanyName();
                    break;
                case "companyaddress":
                    content = invoice.getRegisteredAddress();
                    break;
                case "phonenumber":
                    content = invoice.getMobile();
                    break;
                case "emailID":
                    content = invoice.getEmail();
                    break;
            }
            fieldView.setContentText(content);
        }
    }

    /**
     * Any code other than "1" gets the electronic personal label; e.g. "50" does. type must be
     * non-null, and the business fields are hidden in every case.
     */
    public final void setInvoiceType(String type) {
        invoiceType = type;
        businessShowLayout.setVisibility(View.GONE);
        if (type.equals("1")) {
            if (TextUtils.equals("MX", Constants.Country.getCountryCodeByBeCode(CommonUtils.getCountry()))) {
                invoiceTypeText.setText(context.getResources().getString(R.string.word_general));
            } else {
                invoiceTypeText.setText(context.getResources().getString(R.string.invoice_select_paper_personal_invoice));
            }
        } else {
            if (TextUtils.equals("MX", Constants.Country.getCountryCodeByBeCode(CommonUtils.getCountry()))) {
                invoiceTypeText.setText(context.getResources().getString(R.string.word_general));
            } else {
                invoiceTypeText.setText(context.getResources().getString(R.string.invoice_select_electronic_personal_invoice));
            }
        }
    }

    /**
     * Only "3" and "51" change the label; any other code keeps the previous label but still shows
     * the business layout and fills its fields from invoice.
     */
    public final void applyInvoiceType(String type, BaseVatInvoice invoice) {
        invoiceType = type;
        if (type.equals("3")) {
            if (TextUtils.equals("MX", Constants.Country.getCountryCodeByBeCode(CommonUtils.getCountry()))) {
                invoiceTypeText.setText(context.getResources().getString(R.string.word_individual_legal_entity));
            } else {
                invoiceTypeText.setText(context.getResources().getString(R.string.invoice_select_paper_business_invoice));
            }
        } else if (type.equals("51")) {
            if (TextUtils.equals("MX", Constants.Country.getCountryCodeByBeCode(CommonUtils.getCountry()))) {
                invoiceTypeText.setText(context.getResources().getString(R.string.word_individual_legal_entity));
            } else {
                invoiceTypeText.setText(context.getResources().getString(R.string.invoice_select_electronic_business_invoice));
            }
        }
        businessShowLayout.setVisibility(View.VISIBLE);
        fillFieldValues(invoice);
    }
}

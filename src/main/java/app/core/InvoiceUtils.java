/*
 * Helpers for the invoice part of the order flow. They read invoice field settings from
 * SharedPerformanceManager, check whether Mexico invoicing applies, map invoice field names to
 * localized labels, and build the carrier invoice list for an order. The methods share no state.
 * Country-dependent results read the current country through CommonUtils on every call, so a
 * country change takes effect on the next call without any reset.
 */
package app.core;

import android.text.TextUtils;

import com.android.order.R;
import com.android.order.entities.CarrierInvoice;
import com.android.order.entities.VatInvoiceDeliveryAddress;
import com.android.vmalldata.bean.order.BaseVatInvoice;
import com.android.vmalldata.bean.order.InvoiceConfigEnum;
import com.android.vmalldata.constant.Constants;
import com.android.vmalldata.utils.CommonUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.CommonApplication;
import com.ixlavik.framework.entities.OrderAddressInfo;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;

import java.util.ArrayList;
import java.util.List;

public final class InvoiceUtils {
    /**
     * Reads the comma-separated list stored under "invoice.fields". Each entry is mapped through
     * InvoiceConfigEnum to a second preference key, whose stored JSON is parsed as NoticeInfo. An
     * entry is skipped when it has no key or no stored value, parses to null, or is malformed
     * JSON. So a list of three entries where one has no key gives at most two items, and an unset
     * setting gives an empty list, never null.
     */
    public static List<NoticeInfo> getInvoiceConfigs() {
        List<NoticeInfo> list = new ArrayList();
        String string = SharedPerformanceManager.newInstance().getString("invoice.fields", "");
        if (!TextUtils.isEmpty(string)) {
            String[] split = string.split(",");
            int length = split.length;
            for (int i = 0; i < length; i++) {
                String configKey = InvoiceConfigEnum.getConfigKey(split[i]);
                if (!TextUtils.isEmpty(configKey)) {
                    // Reusing string here does not disturb the loop, because split was already
                    // built from the original value.
                    string = SharedPerformanceManager.newInstance().getString(configKey, "");
                    if (!TextUtils.isEmpty(string)) {
                        try {
                            new SafeGsonUtils();
                            NoticeInfo noticeInfo = SafeGsonUtils.fromJson(string, NoticeInfo.class);
                            if (noticeInfo != null) {
                                list.add(noticeInfo);
                            }
                        } catch (JsonSyntaxException e) {
                            LogMaker.getInstance().logInfo("InvoiceUtlis", "JsonSyntaxException");
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Both conditions are needed: the country must map to "MX", and "invoice.useFields" must be
     * non-empty. Any other country returns false whatever the setting holds.
     */
    public static boolean isMexicoInvoiceEnabled() {
        return TextUtils.equals("MX", Constants.Country.getCountryCodeByBeCode(CommonUtils.getCountry())) && !TextUtils.isEmpty(SharedPerformanceManager.newInstance().getString("invoice.useFields", ""));
    }

    /**
     * Returns "" for an empty name or for any name not listed below. Two labels vary by country,
     * so the same name can give different text in different markets.
     */
    public static String getFieldLabel(String fieldName) {
        String string;
        String empty = "";
        if (TextUtils.isEmpty(fieldName)) {
            return empty;
        }
        String countryCodeByBeCode = Constants.Country.getCountryCodeByBeCode(CommonUtils.getCountry());
        // 65535 matches no case in the second switch, so a name that fails both the hash match and
        // the equals check falls to the default and returns "". The equals check guards against
        // another string sharing one of these hash values.
        char c = 65535;
        switch (fieldName.hashCode()) {
            case -1638015561:
                if (fieldName.equals("emailID")) {
                    c = 5;
                    break;
                }
                break;
            case -627358604:
                if (fieldName.equals("comRegNo")) {
                    c = 7;
                    break;
                }
                break;
            case -507629432:
                if (fieldName.equals("companyname")) {
                    c = 2;
                    break;
                }
                break;
            case -400281652:
                if (fieldName.equals("VATRegNO")) {
                    c = 6;
                    break;
                }
                break;
            case -276836809:
                if (fieldName.equals("phonenumber")) {
                    c = 4;
                    break;
                }
                break;
            case 3433174:
                if (fieldName.equals("pain")) {
                    c = 1;
                    break;
                }
                break;
            case 98663469:
                if (fieldName.equals("gstin")) {
                    c = 0;
                    break;
                }
                break;
            case 366073137:
                if (fieldName.equals("invoicePurpose")) {
                    c = 8;
                    break;
                }
                break;
            case 1216858327:
                if (fieldName.equals("companyaddress")) {
                    c = 3;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
                string = CommonApplication.getApplication().getResources().getString(R.string.order_check_invoice_gstin);
                break;
            case 1:
                string = CommonApplication.getApplication().getResources().getString(R.string.order_check_invoice_pan);
                break;
            case 2:
                // For Mexico, companyname uses the personal company name label. Every other
                // country uses the general company name label.
                if (TextUtils.equals("MX", countryCodeByBeCode)) {
                    string = CommonApplication.getApplication().getResources().getString(R.string.word_personal_company_name);
                    break;
                } else {
                    string = CommonApplication.getApplication().getResources().getString(R.string.order_check_invoice_company_name);
                    break;
                }
            case 3:
                string = CommonApplication.getApplication().getResources().getString(R.string.order_check_invoice_company_address);
                break;
            case 4:
                string = CommonApplication.getApplication().getResources().getString(R.string.personal_center_my_info_phone);
                break;
            case 5:
                string = CommonApplication.getApplication().getResources().getString(R.string.personal_center_my_info_email);
                break;
            case 6:
                // Only Mexico gets the RFC label. Germany and every other country fall to the same
                // tax number label.
                if (TextUtils.equals("DE", countryCodeByBeCode)) {
                    string = CommonApplication.getApplication().getResources().getString(R.string.word_tax_number);
                    break;
                } else if (TextUtils.equals("MX", countryCodeByBeCode)) {
                    string = CommonApplication.getApplication().getResources().getString(R.string.word_rfc);
                    break;
                } else {
                    string = CommonApplication.getApplication().getResources().getString(R.string.word_tax_number);
                    break;
                }
            case 7:
                string = CommonApplication.getApplication().getResources().getString(R.string.word_company_registeration_number);
                break;
            case 8:
                string = CommonApplication.getApplication().getResources().getString(R.string.word_CFDI);
                break;
            default:
                string = "";
                break;
        }
        return string;
    }

    /**
     * Always returns a list with exactly one CarrierInvoice. carrierType is copied as given, and
     * the delivery address is attached in every case.
     */
    public static ArrayList<CarrierInvoice> buildCarrierInvoices(String carrierType, BaseVatInvoice baseVatInvoice, OrderAddressInfo orderAddressInfo, String invoiceTypeCode) {
        String invoiceType = invoiceTypeCode;
        ArrayList<CarrierInvoice> arrayList = new ArrayList();
        CarrierInvoice carrierInvoice = new CarrierInvoice();
        carrierInvoice.carrierType = carrierType;
        // Codes "1" and "50" get the personal label. Codes "3" and "51" get the business label
        // plus the VAT invoice. Any other code leaves name and code as CarrierInvoice creates
        // them.
        if ("1".equals(invoiceType) || "50".equals(invoiceType)) {
            carrierInvoice.carrierName = CommonApplication.getApplication().getResources().getString(R.string.invoice_type_personal);
            carrierInvoice.carrierCode = invoiceType;
        } else {
            if ("3".equals(invoiceType) || "51".equals(invoiceType)) {
                carrierInvoice.carrierName = CommonApplication.getApplication().getResources().getString(R.string.invoice_type_business);
                carrierInvoice.carrierCode = invoiceType;
                // baseVatInvoice is dereferenced only for the business codes, so it may be null
                // for the others but not for these.
                BaseVatInvoice reqVatInvoice = baseVatInvoice.getReqVatInvoice();
                // In India the invoice goes into paperInvoice. Everywhere else it goes into
                // electronicInvoice, so exactly one of the two is set.
                if (CommonUtils.isIndia()) {
                    carrierInvoice.paperInvoice = reqVatInvoice;
                } else {
                    carrierInvoice.electronicInvoice = reqVatInvoice;
                }
            }
        }
        VatInvoiceDeliveryAddress vatInvoiceDeliveryAddress = new VatInvoiceDeliveryAddress();
        // A null orderAddressInfo still yields an attached address object, just with none of these
        // fields filled.
        if (orderAddressInfo != null) {
            vatInvoiceDeliveryAddress.setReceiverName(orderAddressInfo.getConsignee());
            vatInvoiceDeliveryAddress.setProvinceId(orderAddressInfo.getProvince());
            vatInvoiceDeliveryAddress.setCityId(orderAddressInfo.getCity());
            vatInvoiceDeliveryAddress.setDistrictId(orderAddressInfo.getDistrict());
            vatInvoiceDeliveryAddress.setStreetId(orderAddressInfo.getStreet());
            // postCode is written straight to the field, while the other values go through
            // setters.
            vatInvoiceDeliveryAddress.postCode = orderAddressInfo.getZipCode();
            vatInvoiceDeliveryAddress.setAddress(orderAddressInfo.getAddress());
            vatInvoiceDeliveryAddress.setReceiverPhone(orderAddressInfo.getMobile());
        }
        carrierInvoice.deliveryAddress = vatInvoiceDeliveryAddress;
        arrayList.add(carrierInvoice);
        return arrayList;
    }
}

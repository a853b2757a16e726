/*
 * Declares the calls an AddressActions presenter makes on the address form: setting it up from a
 * title, mode, checkbox states and template fields, filling it from or copying it into an
 * OrderAddressInfo, validating it, showing loading and toast feedback, and reporting a finished
 * save.
 */
package app.core;

import com.ixlavik.framework.constants.AddressConstants;
import com.ixlavik.framework.entities.OrderAddressInfo;

import java.util.List;

/**
 * The address form screen as its presenter drives it.
 */
public interface AddressAddView extends AddressView<AddressActions> {
    void initForm(String title, boolean billingChecked, boolean shippingChecked, boolean lockCheckboxes,
            AddressConstants.MODE mode, boolean hideCheckboxes);

    void showConfig(List<AddressFormConfig> configs);

    void showTemplateError();

    void showForm();

    void resetFields();

    void fillForm(OrderAddressInfo address);

    void bindAddress(OrderAddressInfo outAddress);

    boolean validateForm();

    boolean isAddressDefault();

    boolean isBillingDefault();

    void showLoading(int resId);

    void hideLoading();

    void showToast(String text);

    void onSaveSuccess();

    String getString(int resId);
}

/*
 * Binds a list of OrderAddressInfo records to list item views and turns clicks on those views into
 * AddressListener callbacks. getView inflates one of two layouts, chosen by where the list is
 * opened from, and caches the child views in a ViewHolder kept as the view's tag. It fills the
 * text fields through setTextOrHide, then labels the default controls with bindDefaults, or with
 * bindDefaultVisibility when an address type is set. Each clickable control gets a new
 * AddressClickListener holding the row's address and holder; that listener changes default flags
 * in place, rebinds the same holder and reports to the listener. The adapter field
 * selectedPosition is written by SELECT clicks and read by getView to mark the radio button.
 */
package com.android.address.deliveryAddress.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.hw.address.R;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.utils.UIUtils;
import com.ixlavik.framework.constants.AddressConstants;
import com.ixlavik.framework.entities.OrderAddressInfo;
import com.ixlavik.framework.utils.BaseUtils;

import java.util.List;

import app.core.ProviderRegistry;

public final class AddressAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, read strings and colors, check connectivity and build the delete
     * dialog.
     */
    final Context context;
    /**
     * Stored by reference, not copied, so changes made by the caller show on the next getView;
     * must not be null, since getCount and getView use it without checks.
     */
    List<OrderAddressInfo> addresses;
    /**
     * When non-null, defaults appear only as a marker on the row; when null, they appear as
     * labeled make-default buttons.
     */
    AddressConstants.ADDRESS_TYPE addressType;
    /**
     * May be null; every callback below checks it first.
     */
    AddressListener listener;
    /**
     * Row whose radio button is drawn as selected; starts at 0, so the first row is marked until a
     * SELECT click changes it.
     */
    int selectedPosition = 0;
    /**
     * Only whether this is null matters: when it is null, getView never sets the radio button's
     * selected state.
     */
    private final String selectKey;
    /**
     * ORDER picks the order layout and the shared default labels; null or any other value behaves
     * like the address-management screen.
     */
    private AddressConstants.FROM from;

    AddressAdapter(Context context, List<OrderAddressInfo> addresses,
                          AddressConstants.FROM from, AddressConstants.ADDRESS_TYPE addressType, String selectKey) {
        this.context = context;
        this.addresses = addresses;
        this.from = from;
        this.addressType = addressType;
        this.selectKey = selectKey;
    }

    @Override
    public final int getCount() {
        return addresses.size();
    }

    @Override
    public final Object getItem(int position) {
        if (BaseUtils.checkListPositionExistence(addresses, position)) {
            return addresses.get(position);
        } else {
            return null;
        }
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A null view means no recycled row is available, so the layout is inflated and its
        // children are looked up once and cached.
        if (view == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            int layoutId = R.layout.activity_address_manage_list_item;
            // ORDER selects the order layout; every other value, and null, keeps the management
            // layout.
            if (from != null) {
                switch (from) {
                    case ORDER: {
                        layoutId = R.layout.activity_address_order_list_item;
                        break;
                    }
                    default: {
                        layoutId = R.layout.activity_address_manage_list_item;
                        break;
                    }
                }
            }
            view = inflater.inflate(layoutId, null);

            // Views missing from the chosen layout come back null; setTextOrHide and the radio
            // checks allow this, but the shipping, billing, delete and edit buttons are used
            // without checks, so both layouts must contain them.
            viewHolder.defaultName = (TextView) view.findViewById(R.id.default_name);
            viewHolder.fullName = (TextView) view.findViewById(R.id.full_name);
            viewHolder.address = (TextView) view.findViewById(R.id.address);
            viewHolder.state = (TextView) view.findViewById(R.id.state);
            viewHolder.phone = (TextView) view.findViewById(R.id.phone);
            viewHolder.email = (TextView) view.findViewById(R.id.email);
            viewHolder.shippingDefault = (TextView) view.findViewById(R.id.default_shipping);
            viewHolder.billingDefault = (TextView) view.findViewById(R.id.default_billing);
            viewHolder.deleteButton = (TextView) view.findViewById(R.id.address_delete);
            viewHolder.editButton = (TextView) view.findViewById(R.id.address_edit);
            viewHolder.radioButton = (ImageView) view.findViewById(R.id.order_address_radio_button);
            viewHolder.rootLayout = (RelativeLayout) view.findViewById(R.id.order_address_rl_all);
            viewHolder.checkBoxLayout = (ViewGroup) view.findViewById(R.id.rl_check_box);

            // The holder is stored as the tag so a recycled view skips the findViewById lookups.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Unlike getItem, this throws if the position is out of range.
        OrderAddressInfo info = addresses.get(position);

        // Records the row the holder now shows; a SELECT click reads it to set selectedPosition.
        viewHolder.position = position;

        if (viewHolder.radioButton != null) {
            if (selectKey != null) {
                viewHolder.radioButton.setSelected(selectedPosition == position);
            }
        }

        String fullName = info.getConsignee();

        // For these locales, first and last name are joined with a space, e.g. "Ana" and "Lee"
        // give "Ana Lee"; if either is empty, the consignee name is used instead.
        if (CommonUtils.isMaLay() || CommonUtils.isIndia()) {
            StringBuilder nameBuilder = new StringBuilder();
            String firstName = info.getFirstName();
            String latName = info.getLastName();
            if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(latName)) {
                nameBuilder.append(fullName);
            } else {
                nameBuilder.append(firstName);
                nameBuilder.append(" ");
                nameBuilder.append(latName);
            }
            setTextOrHide(viewHolder.fullName, nameBuilder.toString(), null);
        } else {
            setTextOrHide(viewHolder.fullName, fullName, null);
        }
        // Street and building are joined with ", ", e.g. "12 Main St" and "Block B" give "12 Main
        // St, Block B"; an empty building leaves the street alone.
        StringBuilder addressBuilder = new StringBuilder();
        String address = info.getAddress();
        String building = info.getBuilding();
        addressBuilder.append(address);
        if (building != null && !building.isEmpty()) {
            addressBuilder.append(", ").append(building);
        }

        setTextOrHide(viewHolder.address, addressBuilder.toString(), null);

        StringBuilder stateBuilder = new StringBuilder();

        // Alias names are preferred over plain names, and an empty result becomes "", e.g. city
        // "Springfield", no province and zip "5000" give "Springfield, 5000".
        String cityName = TextUtils.isEmpty(info.getAliasCityName()) ? (
                TextUtils.isEmpty(info.getCityName()) ? "" : info.getCityName()) : info.getAliasCityName();

        String province = TextUtils.isEmpty(info.getAliasProvinceName()) ? (
                TextUtils.isEmpty(info.getProvinceName()) ? "" : info.getProvinceName()) : info.getAliasProvinceName();
        stateBuilder.append(cityName);
        if (!TextUtils.isEmpty(province)) {
            stateBuilder.append(", ").append(province);
        }

        String zip = info.getZipCode();
        if (!TextUtils.isEmpty(zip)) {
            stateBuilder.append(", ").append(zip);
        }

        setTextOrHide(viewHolder.state, stateBuilder.toString(), null);

        String mobile = info.getMobile();
        // The resource string is put before the number; a null or empty number hides the row's
        // phone view.
        String phoneText = context.getString(R.string.address_list_phone);
        setTextOrHide(viewHolder.phone, mobile, phoneText);

        String email = info.getEmail();
        String emailText = context.getString(R.string.address_list_email);
        setTextOrHide(viewHolder.email, email, emailText);

        // Chooses marker-only display or labeled buttons, the same choice AddressClickListener
        // makes when it rebinds after a click.
        if (addressType != null) {
            bindDefaultVisibility(viewHolder, info);
        } else {
            bindDefaults(viewHolder, info);
        }
        // New listeners are made on each bind, so a recycled view always acts on the address it
        // currently shows.
        viewHolder.shippingDefault.setOnClickListener(
                new AddressClickListener(info, viewHolder, Type.SHIPPING));
        viewHolder.billingDefault.setOnClickListener(
                new AddressClickListener(info, viewHolder, Type.BILLING));
        viewHolder.deleteButton.setOnClickListener(
                new AddressClickListener(info, viewHolder, Type.DELETE));
        viewHolder.editButton.setOnClickListener(
                new AddressClickListener(info, viewHolder, Type.EDIT));

        // Only layouts with a radio button get select handling; checkBoxLayout and rootLayout are
        // used without checks here, so such layouts must contain them too.
        if (viewHolder.radioButton != null) {
            viewHolder.checkBoxLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewHolder.radioButton.performClick();
                        }
                    });

            viewHolder.rootLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewHolder.radioButton.performClick();
                        }
                    });

            // A view keeps only its last click listener, so the root layout ends up with this
            // SELECT listener in place of the forwarding listener set just above.
            viewHolder.radioButton.setOnClickListener(
                    new AddressClickListener(info, viewHolder, Type.SELECT));
            viewHolder.rootLayout.setOnClickListener(
                    new AddressClickListener(info, viewHolder, Type.SELECT));
        }
        return view;
    }

    /**
     * Binds the default shipping and billing labels of an item.
     *
     * @param viewHolder item views
     * @param info address shown by the item
     */
    void bindDefaults(final ViewHolder viewHolder, final OrderAddressInfo info) {
        // Both labels are read once and passed to the shipping and billing binders.
        String defaultName = context.getString(R.string.order_address_default_address);
        String markAsDefault = context.getString(R.string.order_address_mack_as_default);

        // Bind shipping address
        bindShippingDefault(viewHolder, info, defaultName, markAsDefault);

        // Bind billing address
        bindBillingDefault(viewHolder, info, defaultName, markAsDefault);
    }

    /**
     * Binds the default billing label of an item.
     *
     * @param viewHolder item views
     * @param info address shown by the item
     * @param defaultName label used on the order page for a default address
     * @param markAsDefault label used on the order page for a non-default address
     */
    private void bindBillingDefault(final ViewHolder viewHolder, final OrderAddressInfo info,
                                    String defaultName, String markAsDefault) {
        // Only the exact string "1" counts as default; null or any other value takes the
        // make-default branch.
        if ("1".equals(info.getDefaultBilling())) {
            // The order screen uses the shared default and mark-as-default labels; any other
            // screen, or a null origin, uses billing-specific strings.
            if (from != null && from.equals(AddressConstants.FROM.ORDER)) {
                setTextOrHide(viewHolder.billingDefault, defaultName, null);
            } else {
                setTextOrHide(viewHolder.billingDefault,
                        context.getString(R.string.address_list_default_billing), null);
            }
            // If default, displays default grey and canceled the click event
            viewHolder.billingDefault.setTextColor(context.getResources().getColor(R.color.adddrss_list_item_set_default_color));
            viewHolder.billingDefault.setClickable(false);
        } else {
            if (from != null && from.equals(AddressConstants.FROM.ORDER)) {
                setTextOrHide(viewHolder.billingDefault, markAsDefault, null);
            } else {
                setTextOrHide(viewHolder.billingDefault,
                        context.getString(R.string.address_list_make_default_billing), null);
            }
            // Else, displays default blue
            viewHolder.billingDefault.setTextColor(context.getResources().getColor(R.color
                    .adddrss_set_default_text_color));
            viewHolder.shippingDefault.setClickable(false);

        }
    }

    /**
     * Binds the default shipping label of an item.
     *
     * @param viewHolder item views
     * @param info address shown by the item
     * @param defaultName label used on the order page for a default address
     * @param markAsDefault label used on the order page for a non-default address
     */
    private void bindShippingDefault(final ViewHolder viewHolder, final OrderAddressInfo info,
                                     String defaultName, String markAsDefault) {
        // Same rule as billing: only "1" marks the default shipping address.
        if ("1".equals(info.getDefaultFlag())) {
            if (from != null && from.equals(AddressConstants.FROM.ORDER)) {
                setTextOrHide(viewHolder.shippingDefault, defaultName, null);
            } else {
                setTextOrHide(viewHolder.shippingDefault,
                        context.getString(R.string.address_list_default_shipping), null);
            }
            viewHolder.shippingDefault.setTextColor(context.getResources().getColor(R.color.adddrss_list_item_set_default_color));
            // An address that is already the default can't be clicked to set it again.
            viewHolder.shippingDefault.setClickable(false);
        } else {
            if (from != null && from.equals(AddressConstants.FROM.ORDER)) {
                setTextOrHide(viewHolder.shippingDefault, markAsDefault, null);
            } else {
                setTextOrHide(viewHolder.shippingDefault,
                        context.getString(R.string.address_list_make_default_shipping), null);
            }
            // Else,displays default blue and can continue the click
            viewHolder.shippingDefault.setTextColor(context.getResources().getColor(R.color
                    .adddrss_set_default_text_color));
            // A non-default shipping label stays clickable so a click can make it the default
            // through AddressClickListener.
            viewHolder.shippingDefault.setClickable(true);

        }
    }

    /**
     * Hides the default buttons and shows the default marker when the address
     * is the default for the current address type.
     *
     * @param viewHolder item views
     * @param info address shown by the item
     */
    void bindDefaultVisibility(final ViewHolder viewHolder, final OrderAddressInfo info) {
        // Both branches hide the two buttons; the only difference is which flag drives the marker,
        // billing for BILLING and shipping for every other type.
        if (addressType.equals(AddressConstants.ADDRESS_TYPE.BILLING)) {
            viewHolder.billingDefault.setVisibility(View.GONE);
            viewHolder.shippingDefault.setVisibility(View.GONE);
            if ("1".equals(info.getDefaultBilling())) {
                viewHolder.defaultName.setVisibility(View.VISIBLE);
            } else {
                viewHolder.defaultName.setVisibility(View.GONE);
            }
        } else {
            viewHolder.billingDefault.setVisibility(View.GONE);
            viewHolder.shippingDefault.setVisibility(View.GONE);
            if ("1".equals(info.getDefaultFlag())) {
                viewHolder.defaultName.setVisibility(View.VISIBLE);
            } else {
                viewHolder.defaultName.setVisibility(View.GONE);
            }
        }
    }

    /**
     * set TextView text if the text is not null,or not, hide the TextView.
     *
     * @param textView view to update, may be null
     * @param text text to show
     * @param prefix text put before the text, may be null
     */
    private static void setTextOrHide(final TextView textView, final String text,
                                      final String prefix) {
        // A null view is allowed because a layout may lack the field.
        if (textView == null) {
            return;
        }
        // A non-empty text is shown after the prefix, e.g. prefix P and text T show as PT; null or
        // empty text hides the view with GONE, so it takes no space.
        if (text != null && !text.isEmpty()) {
            textView.setText((prefix == null ? "" : prefix) + text);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Action performed by an AddressClickListener.
     */
    public enum Type {
        SHIPPING,
        BILLING,
        DELETE,
        EDIT,
        SELECT
    }

    /**
     * Receives the actions taken on the address list.
     */
    public interface AddressListener {
        /**
         * Called when an address is selected.
         */
        void onAddressSelected();

        /**
         * Called when deleting an address is confirmed.
         *
         * @param id address id
         */
        void onAddressDeleted(String id);

        /**
         * Called when an address is made the default.
         *
         * @param id address id
         * @param shipping whether it became the default shipping address
         * @param billing whether it became the default billing address
         */
        void onDefaultChanged(String id, boolean shipping, boolean billing);

        /**
         * Called when an address is to be edited.
         *
         * @param orderAddressInfo address to edit
         */
        void onAddressEdit(OrderAddressInfo orderAddressInfo);
    }

    /**
     * Handles the clicks on the buttons of an address item.
     */
    final class AddressClickListener implements View.OnClickListener {
        /**
         * Created on the first DELETE click and reused for later clicks on the same listener
         * instance.
         */
        Dialog confirmDialog;
        private Type action;
        private OrderAddressInfo info;
        private ViewHolder holder;

        public AddressClickListener(OrderAddressInfo info, ViewHolder holder, Type action) {
            this.info = info;
            this.holder = holder;
            this.action = action;
        }

        @Override
        public final void onClick(View view) {
            // Checks run in order: rapid repeat clicks are dropped first, then the offline case
            // shows a toast, then a missing address is ignored.
            if (UIUtils.isFastClick(800L)) {
                return;
            }
            if (!BaseUtils.isConnectionAvailable(context)) {
                ToastUtils.getInstance().showImageToast(context,
                        context.getResources().getString(R.string.net_error_toast), null, Toast.LENGTH_SHORT);
                return;
            }
            if (info == null) {
                return;
            }
            final String id = info.getId();
            switch (action) {
                case SHIPPING: {
                    // Acts only when the flag is exactly "0"; a value already at "1", null or
                    // anything else does nothing. The flag is changed on the shared address before
                    // rebinding, so the row shows as default right away.
                    if ("0".equals(info.getDefaultFlag())) {
                        info.setDefaultFlag("1");
                        if (addressType != null) {
                            bindDefaultVisibility(holder, info);
                        } else {
                            bindDefaults(holder, info);
                        }
                        if (listener != null) {
                            listener.onDefaultChanged(id, true, false);
                        }
                    }
                    break;
                }
                case BILLING: {
                    // Same pattern as shipping, but for the billing flag, and the listener is told
                    // billing=true.
                    if ("0".equals(info.getDefaultBilling())) {
                        info.setDefaultBilling("1");
                        if (addressType != null) {
                            bindDefaultVisibility(holder, info);
                        } else {
                            bindDefaults(holder, info);
                        }
                        if (listener != null) {
                            listener.onDefaultChanged(id, false, true);
                        }
                    }
                    break;
                }
                case DELETE: {
                    // The confirm callback captures this listener's address id, so confirming
                    // deletes the row that was clicked.
                    if (confirmDialog == null) {
                        confirmDialog = ProviderRegistry.Holder.getInstance().dialogProvider.createConfirmDialog(context
                                ,
                                context.getString(R.string.address_confirm_delete_new),
                                context.getString(R.string.confirm),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (listener != null) {
                                            listener.onAddressDeleted(id);
                                        }

                                        // The dialog is dismissed after the listener is notified,
                                        // on confirm and on cancel alike.
                                        confirmDialog.dismiss();
                                    }
                                },
                                context.getString(R.string.cancel),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        confirmDialog.dismiss();
                                    }
                                });
                    }
                    confirmDialog.show();
                    break;
                }
                case EDIT: {
                    //go to the edit address view
                    OrderAddressInfo orderAddressInfo = info;
                    if (listener != null) {
                        listener.onAddressEdit(orderAddressInfo);
                    }
                    break;
                }
                case SELECT: {
                    // The adapter does not redraw here; radio buttons on other rows change only
                    // when getView runs again.
                    selectedPosition = holder.position;
                    if (listener != null) {
                        listener.onAddressSelected();
                    }
                    break;
                }
                default: {
                    break;
                }
            }

        }
    }

    /**
     * ViewHolder
     */
    public static final class ViewHolder {
        /**
         * Fields stay null when the inflated layout lacks the matching view.
         */
        TextView defaultName;
        TextView fullName;
        TextView address;
        TextView state;
        TextView phone;
        TextView email;
        TextView shippingDefault;
        TextView billingDefault;
        TextView deleteButton;
        TextView editButton;
        ImageView radioButton;
        RelativeLayout rootLayout;
        ViewGroup checkBoxLayout;
        /**
         * Position this holder was last bound to, set on every getView call.
         */
        int position = 0;
    }
}

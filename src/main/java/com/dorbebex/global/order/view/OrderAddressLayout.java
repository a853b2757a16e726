/*
 * Shows one order address in a child layout inflated in onFinishInflate: the consignee, the street
 * line, a combined "city, province, postcode" line, a phone line and an optional email line.
 * setDataAndShow picks which address fields feed those lines, based on the address type and a
 * format flag. The other setters and checks only touch the header texts and icons. Several child
 * views are public fields so callers can show, hide or restyle them directly. Those views exist
 * only after inflation finishes, so methods that touch them must run afterwards.
 */
package com.dorbebex.global.order.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.UIUtils;
import com.dorbebex.global.R;
import com.ixlavik.framework.entities.OrderAddressInfo;

/**
 * 订单收货地址ui控制
 *
 */
public class OrderAddressLayout extends LinearLayout {
    /**
     * Set by the two- and three-argument constructors, and used by onFinishInflate and
     * setDataAndShow for inflation and string resources.
     */
    private Context context;

    private View addressView;

    private RelativeLayout addressTypeLayout;

    public LinearLayout showAddressLayout;

    public RelativeLayout addAddressLayout;

    public ImageView addressArrowIconIv;

    public ImageView addressChooseIconIv;

    private TextView addressTypeTv;

    public TextView addressChooseTypeTv;

    private TextView fullNameTv;

    private TextView addressTv;

    private TextView stateTv;

    private TextView phoneNumberTv;

    private TextView addressEmailTv;

    public TextView sameAddressTv;

    /**
     * Holds the isNewVersion flag from the last setDataAndShow call; it only affects the
     * billing-address branch.
     */
    private boolean useAlternateFormat = false;

    public OrderAddressLayout(Context context) {
        super(context);
    }

    public OrderAddressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public OrderAddressLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflates the address layout with this view as its parent, so each lookup below searches
        // that new child tree.
        addressView = inflate(context, R.layout.view_order_confirm_address, this);
        addressTypeLayout = (RelativeLayout) addressView.findViewById(R.id.address_type_layout);
        addressTypeTv = (TextView) addressView.findViewById(R.id.address_type_tv);
        addressChooseTypeTv = (TextView) addressView.findViewById(R.id.address_choose_type_tv);
        addressChooseIconIv = (ImageView) addressView
                .findViewById(R.id.address_choose_icon_iv);
        addressArrowIconIv = (ImageView) addressView.findViewById(R.id.address_arrow_icon_iv);
        showAddressLayout = (LinearLayout) addressView.findViewById(R.id.show_address_layout);
        fullNameTv = (TextView) addressView.findViewById(R.id.full_name_tv);
        addressTv = (TextView) addressView.findViewById(R.id.address_tv);
        stateTv = (TextView) addressView.findViewById(R.id.state_tv);
        phoneNumberTv = (TextView) addressView.findViewById(R.id.phone_number_tv);
        addressEmailTv = (TextView) addressView.findViewById(R.id.address_email_tv);
        addAddressLayout = (RelativeLayout) addressView.findViewById(R.id.add_address_layout);
        sameAddressTv = (TextView) addressView.findViewById(R.id.same_address_tv);
    }

    /**
     * 设置地址并显示
     *
     * @param addressInfo 地址
     * @param addressType 地址类型
     * @param isNewVersion 为 true 时账单地址使用 cityName、provinceName、pinCode 与 mobile
     */
    public void setDataAndShow(OrderAddressInfo addressInfo, String addressType,
            boolean isNewVersion) {
        // With a null address, nothing on screen changes; only the format flag is recorded.
        this.useAlternateFormat = isNewVersion;
        if (addressInfo != null) {
            fullNameTv.setText(addressInfo.getConsignee());
            StringBuilder stateStr = new StringBuilder();
            // Only the billing type sets the header text here; for other types the header keeps
            // whatever setAddressTypeText or the layout gave it.
            if (TextUtils.equals(addressType, "ORDER_CONFIRM_BILLING_ADDRESS")) {
                addressTypeTv.setText(context.getResources().getString(R.string.billing_address));
                // The alternate billing format reads the same fields as the non-billing branch
                // below, and each name falls back to its alias when empty. For example, an empty
                // cityName with aliasCityName "Pune", provinceName "MH" and pinCode "411001" gives
                // "Pune, MH, 411001".
                if (useAlternateFormat) {
                    if (!TextUtils.isEmpty(addressInfo.getCityName())) {
                        stateStr.append(addressInfo.getCityName());
                    } else {
                        stateStr.append(addressInfo.getAliasCityName());
                    }
                    stateStr.append(", ");
                    if (!TextUtils.isEmpty(addressInfo.getProvinceName())) {
                        stateStr.append(addressInfo.getProvinceName());
                    } else {
                        stateStr.append(addressInfo.getAliasProvinceName());
                    }
                    stateStr.append(", ").append(addressInfo.getPinCode());
                    phoneNumberTv.setText(context.getResources()
                            .getString(R.string.order_detail_address_phone_new) + " "
                            + addressInfo.getMobile());
                } else {
                    // The other billing format reads city, province, zipCode and phone instead,
                    // with the same alias fallbacks.
                    if (!TextUtils.isEmpty(addressInfo.getCity())) {
                        stateStr.append(addressInfo.getCity());
                    } else {
                        stateStr.append(addressInfo.getAliasCityName());
                    }
                    stateStr.append(", ");
                    if (!TextUtils.isEmpty(addressInfo.getProvince())) {
                        stateStr.append(addressInfo.getProvince());
                    } else {
                        stateStr.append(addressInfo.getAliasProvinceName());
                    }
                    stateStr.append(", ").append(addressInfo.getZipCode());
                    phoneNumberTv.setText(context.getResources()
                            .getString(R.string.order_detail_address_phone_new) + " "
                            + addressInfo.getPhone());
                }
            } else {
                if (!TextUtils.isEmpty(addressInfo.getCityName())) {
                    stateStr.append(addressInfo.getCityName());
                } else {
                    stateStr.append(addressInfo.getAliasCityName());
                }
                stateStr.append(", ");
                if (!TextUtils.isEmpty(addressInfo.getProvinceName())) {
                    stateStr.append(addressInfo.getProvinceName());
                } else {
                    stateStr.append(addressInfo.getAliasProvinceName());
                }
                stateStr.append(", ").append(addressInfo.getPinCode());
                phoneNumberTv.setText(context.getResources()
                        .getString(R.string.order_detail_address_phone_new) + " "
                        + addressInfo.getMobile());
            }
            // An empty address line leaves the previous text in place rather than clearing it.
            if (!TextUtils.isEmpty(addressInfo.getAddress())) {
                addressTv.setText(addressInfo.getAddress());
            }
            stateTv.setText(stateStr.toString());
            String email = addressInfo.getEmail();
            // The email row appears only when an email is present and
            // CommonUtils.isEuropeCountry() returns true; otherwise GONE removes it from the
            // layout.
            if (!TextUtils.isEmpty(email) && CommonUtils.isEuropeCountry()) {
                addressEmailTv.setVisibility(VISIBLE);
                addressEmailTv.setText(
                        context.getResources()
                                .getString(R.string.order_detail_address_email_address) + " "
                                + email);
            } else {
                addressEmailTv.setVisibility(GONE);
            }
        }

    }

    public void setAddressTypeText(String text) {
        this.addressTypeTv.setText(text);
    }

    public void setAddressChooseTypeText(String text) {
        this.addressChooseTypeTv.setText(text);
    }

    /**
     * 显示编辑图标
     */
    public final void styleEditIcon() {
        // The cast requires the arrow icon's parent to be a RelativeLayout. The icon is resized to
        // 20 dp square before the edit drawable replaces the arrow.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) addressArrowIconIv.getLayoutParams();
        layoutParams.width = UIUtils.dpToPx(context, 20f);
        layoutParams.height = UIUtils.dpToPx(context, 20f);
        addressArrowIconIv.setLayoutParams(layoutParams);
        addressArrowIconIv.setImageResource(R.drawable.order_edit_address);
    }


    /**
     * 添加收货地址布局是否可见
     *
     * @return true 可见
     */
    public final boolean isAddAddressVisible() {
        // Reports visibility that callers set on the public field; nothing in this class changes
        // it.
        return (addAddressLayout.getVisibility() == VISIBLE);
    }

    /**
     * 箭头（编辑）图标是否可见
     *
     * @return true 可见
     */
    public final boolean isEditIconVisible() {
        // Reports visibility set by callers; styleEditIcon changes this icon's image and size but
        // never its visibility.
        return (addressArrowIconIv.getVisibility() == VISIBLE);
    }
}

/*
 * Static helpers that fill parts of a shopping-cart item row from cart beans. They cover the
 * struck-through original price, a comma-joined SKU attribute line, copy and eco tax lines, a
 * toggling selection checkbox and service-type tags. None of them keeps state between calls, and
 * each one decides the visibility of the views it is given.
 */
package app.core;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.vmalldata.bean.CopyTax;
import com.android.vmalldata.bean.cart.CartItemInfo;
import com.android.vmalldata.bean.cart.CartSbomExtendInfo;
import com.android.vmalldata.bean.cart.CartSbomInfo;
import com.android.vmalldata.utils.CoinUtils;
import com.android.vmalldata.utils.Utils;
import com.android.vmalldata.view.AutoFlowLayout;
import com.ixlavik.framework.entities.GbomAttr;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.jallevio.login.R;

import java.util.Iterator;
import java.util.List;

public final class CartItemViews {

    /**
     * Shows the struck-through original price unless both given prices are equal.
     */
    public static void showOriginalPrice(TextView tvPrice, CartItemInfo cartItemInfo, String jltFinalPrice, String eventJltPrice, Context context) {
        // The prices are compared as strings, not numbers. "99.00" and "99" therefore differ and
        // the original price is shown, and a null price on either side also shows it.
        if (jltFinalPrice == null || eventJltPrice == null || jltFinalPrice.compareTo(eventJltPrice) != 0) {
                tvPrice.setVisibility(View.VISIBLE);
                // Formats the pay_icon string with the current currency icon and the item's
                // original price converted to text.
                tvPrice.setText(context.getResources().getString(R.string.pay_icon, new Object[]{CoinUtils.getPayIcon(), cartItemInfo.getOriginalPrice()+""}));
                // setFlags replaces every paint flag, so anti-aliasing has to be switched back on
                // after it.
                tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvPrice.getPaint().setAntiAlias(true);
            } else {
            tvPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Lists the displayable SKU attribute values, separated by commas.
     */
    public static void showSkuAttrs(TextView tvSkuAttrName, CartSbomInfo sbomInfo) {
        // A null sbomInfo leaves the view untouched, but a missing or empty attribute list hides
        // it.
        if (sbomInfo != null) {
            List<GbomAttr> gbomAttrs = sbomInfo.getSkuAttrValues();
            if (gbomAttrs != null && gbomAttrs.size() > 0) {
                StringBuffer sbSku = new StringBuffer();
                boolean skuStart = false;
                for (int i = 0; i < gbomAttrs.size(); i++) {
                    GbomAttr gbomAttr = gbomAttrs.get(i);
                    // Attributes whose names Utils.isNonDisPlay rejects are skipped, and skuStart
                    // puts the separator only between shown values. Example: Black, then a hidden
                    // attribute, then 128GB gives "Black, 128GB".
                    if (!Utils.isNonDisPlay(gbomAttr.getAttrName())) {
                        if (skuStart) {
                            sbSku.append(", ").append(gbomAttr.getAttrValue());
                        } else {
                            sbSku.append(gbomAttr.getAttrValue());
                            skuStart = true;
                        }
                    }
                }
                // If every attribute is hidden, the text is empty but the view is still made
                // visible.
                tvSkuAttrName.setText(sbSku.toString());
                tvSkuAttrName.setVisibility(View.VISIBLE);
                return;
            }
            tvSkuAttrName.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the copy tax and eco tax lines unless misc taxes are switched off.
     */
    public static void showMiscTaxes(CartItemInfo cartItemInfo, TextView tvCopyTax, TextView tvEcoTax) {
        // Both lines are hidden first, so they stay hidden when the switch is off or no tax of
        // their type exists.
        tvCopyTax.setVisibility(View.GONE);
        tvEcoTax.setVisibility(View.GONE);
        // Only the stored value "0" turns the taxes off; a missing key defaults to the empty
        // string and the taxes are shown.
        if (!TextUtils.equals(SharedPerformanceManager.newInstance().getString("DISPLAY_MISC_TAX", ""), "0")) {
            List<CopyTax> copyTaxes = cartItemInfo.getCopyTaxes();
            if (copyTaxes != null && copyTaxes.size() > 0) {
                CopyTax copyTax;
                // Each tax is matched by type; when two entries share a type, the later one's text
                // overwrites the earlier one's.
                for (CopyTax tax : copyTaxes) {
                    copyTax = tax;
                    if (TextUtils.equals(copyTax.getTaxType(), "copy_tax")) {
                        // The line reads the tax type name, a space, then the total amount
                        // formatted by CoinUtils.getCoin with the "######.##" pattern.
                        tvCopyTax.setText(copyTax.getTaxTypeName() + " " + CoinUtils.getCoin(copyTax.getTotalTaxAmount(), "######.##"));
                        tvCopyTax.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.equals(copyTax.getTaxType(), "eco_tax")) {
                        tvEcoTax.setText(copyTax.getTaxTypeName() + " " + CoinUtils.getCoin(copyTax.getTotalTaxAmount(), "######.##"));
                        tvEcoTax.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Binds the selection checkbox; a click toggles the item and is then passed on to the listener.
     */
    public static void bindCheckbox(ImageView imageView, final CartItemInfo cartItemInfo, final View.OnClickListener
     listener) {
        // The image reflects the item's current selection. The click handler then flips that state
        // on the same CartItemInfo object it was bound with.
        imageView.setClickable(true);
        if (cartItemInfo.isSelected()) {
            imageView.setImageResource(R.drawable.checkbox_combo_checked);
        } else {
            imageView.setImageResource(R.drawable.checkbox_combo_normal);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cartItemInfo.isSelected()) {
                    // The view's tag is set to the new selection state, so the listener can read
                    // it from the view as well as from the item.
                    v.setTag(Boolean.valueOf(false));
                    cartItemInfo.setSelected(false);
                    ((ImageView) v).setImageResource(R.drawable.checkbox_combo_normal);
                } else {
                    v.setTag(Boolean.valueOf(true));
                    cartItemInfo.setSelected(true);
                    ((ImageView) v).setImageResource(R.drawable.checkbox_combo_checked);
                }
                // The outer listener runs after the model, tag and image are updated, so it always
                // sees the new state.
                listener.onClick(v);
            }
        });
    }

    /**
     * Adds at most one tag per service type; each flag is cleared once its tag is added.
     */
    public static void addServiceTags(List<CartSbomExtendInfo> serviceSBomList, LayoutInflater inflater, boolean isScreen, boolean isCarePro, boolean isWarr, AutoFlowLayout autoFlowLayout) {
        // The three flags are local copies, so clearing one affects only this call. A view is
        // inflated for each entry of types 1, 6 and 15 even when its flag is already false, and it
        // is then not added.
        Iterator it = serviceSBomList.iterator();
        while (it.hasNext()) {
            CartSbomExtendInfo serviceSBom = (CartSbomExtendInfo) it.next();
            if (serviceSBom.getServiceType().intValue() == 1) {
                View serviceTypeView = inflater.inflate(com.dorbebex.global.R.layout.sub_item, null);
                TextView tvServiceType = (TextView) serviceTypeView.findViewById(com.dorbebex.global.R.id.tv_attr_tag);
                if (isWarr) {
                    tvServiceType.setText("Extended Warranty");
                    autoFlowLayout.addView(serviceTypeView);
                    // Clearing the flag limits each type to one tag. Example: two type-1 entries
                    // with isWarr true add a single "Extended Warranty" tag.
                    isWarr = false;
                }
            } else if (serviceSBom.getServiceType().intValue() == 6) {
                View serviceTypeView = inflater.inflate(com.dorbebex.global.R.layout.sub_item, null);
                TextView tvServiceType = (TextView) serviceTypeView.findViewById(com.dorbebex.global.R.id.tv_attr_tag);
                if (isScreen) {
                    tvServiceType.setText("Screen Protection");
                    autoFlowLayout.addView(serviceTypeView);
                    isScreen = false;
                }
            } else if (serviceSBom.getServiceType().intValue() == 15) {
                View serviceTypeView = inflater.inflate(com.dorbebex.global.R.layout.sub_item, null);
                TextView tvServiceType = (TextView) serviceTypeView.findViewById(com.dorbebex.global.R.id.tv_attr_tag);
                if (isCarePro) {
                    tvServiceType.setText("Care Pro");
                    autoFlowLayout.addView(serviceTypeView);
                    isCarePro = false;
                }
            }
        }
    }
}

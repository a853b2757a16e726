/*
 * Builds the extension-service options for a cart product and tracks which are selected.
 * addExtendOption turns each CartSbomExtendInfo into a checkable view in a given container,
 * pre-checked when the cart already holds that code. Taps go to a GroupSelectListener, which keeps
 * one choice per group and excludes the pro group against the other two. It then rebuilds
 * selectedExtendInfos and the group labels. Detail buttons routed to onClick open the product page
 * of a group's checked option.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.vmalldata.bean.cart.CartItemInfo;
import com.android.vmalldata.bean.cart.CartSbomExtendInfo;
import com.android.vmalldata.utils.CoinUtils;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.android.vmalldata.utils.UIUtils;
import com.dorbebex.global.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Selection panel for extension services in three groups: warranty, screen and pro. Each option is
 * a ServiceProductItemView whose plain tag is its sbom code and whose prd_extend_info tag is its
 * info.
 */
public final class WarrantyExtendPanel implements View.OnClickListener {
    private Context context;

    List<CartSbomExtendInfo> extendInfos = new ArrayList<>();
    /**
     * Created on the first selection change, then cleared and refilled on each later one in
     * warranty, screen, pro order.
     */
    List<CartSbomExtendInfo> selectedExtendInfos;
    /**
     * Must be set before addExtendOption runs, because that method iterates it to pre-check
     * options already in the cart.
     */
    List<CartItemInfo> cartItems;

    ViewGroup warrantyContainer;
    TextView warrantyLabel;
    ViewGroup screenContainer;
    TextView screenLabel;
    ViewGroup proContainer;
    TextView proLabel;

    ViewGroup cardContainer;
    ViewGroup accessoryContainer;
    ViewGroup extraContainer;
    ViewGroup bundleContainer;

    public WarrantyExtendPanel(Context context) {
        this.context = context;
    }

    /**
     * Click handler bound to one container; a new instance is created for each option view.
     */
    final class GroupSelectListener implements View.OnClickListener {
        private ViewGroup group;

        public GroupSelectListener(ViewGroup group) {
            this.group = group;
        }

        @Override
        public final void onClick(View v) {
            int count = group.getChildCount();
            String tag = (String) v.getTag();
            for (int i = 0; i < count; i++) {
                final ServiceProductItemView view = (ServiceProductItemView) group.getChildAt(i);
                // Only an unchecked option matching the tapped tag becomes checked. Every other
                // child is unchecked, including the tapped one if it was already checked, so a
                // second tap clears the choice.
                if (TextUtils.equals(tag, (String) view.getTag()) && !view.checked) {
                    view.setChecked(true);
                    // Cross-group rule: checking a type 15 option clears the warranty and screen
                    // groups, and any other type clears the pro group. Example: with a warranty
                    // option checked, tapping a type 15 option in the pro group unchecks the
                    // warranty option and leaves only the new one.
                    if (view.type == 15) {
                        for (int j = 0; j < WarrantyExtendPanel.this.warrantyContainer.getChildCount(); j++) {
                            final ServiceProductItemView itemView = (ServiceProductItemView) WarrantyExtendPanel.this.warrantyContainer.getChildAt(j);
                            itemView.setChecked(false);
                        }
                        for (int j = 0; j < WarrantyExtendPanel.this.screenContainer.getChildCount(); j++) {
                            final ServiceProductItemView itemView = (ServiceProductItemView) WarrantyExtendPanel.this.screenContainer.getChildAt(j);
                            itemView.setChecked(false);
                        }
                    } else {
                        for (int j = 0; j < WarrantyExtendPanel.this.proContainer.getChildCount(); j++) {
                            final ServiceProductItemView itemView = (ServiceProductItemView) WarrantyExtendPanel.this.proContainer.getChildAt(j);
                            itemView.setChecked(false);
                        }
                    }
                } else {
                    view.setChecked(false);
                }
            }

            final WarrantyExtendPanel self = WarrantyExtendPanel.this;
            // All labels are hidden first, and each is shown again only if its group still has a
            // checked option.
            self.warrantyLabel.setVisibility(View.GONE);
            self.screenLabel.setVisibility(View.GONE);
            self.proLabel.setVisibility(View.GONE);

            if (self.selectedExtendInfos != null) {
                self.selectedExtendInfos.clear();
            } else {
                self.selectedExtendInfos = new ArrayList<>();
            }

            for (int i = 0; i < self.warrantyContainer.getChildCount(); i++) {
                final ServiceProductItemView itemView = (ServiceProductItemView) self.warrantyContainer.getChildAt(i);
                if (itemView.checked) {
                    self.warrantyLabel.setVisibility(View.VISIBLE);
                    final CartSbomExtendInfo info = (CartSbomExtendInfo) itemView.getTag(R.id.prd_extend_info);
                    self.selectedExtendInfos.add(info);
                }
            }

            for (int i = 0; i < self.screenContainer.getChildCount(); i++) {
                final ServiceProductItemView itemView = (ServiceProductItemView) self.screenContainer.getChildAt(i);
                if (itemView.checked) {
                    self.screenLabel.setVisibility(View.VISIBLE);
                    final CartSbomExtendInfo info = (CartSbomExtendInfo) itemView.getTag(R.id.prd_extend_info);
                    self.selectedExtendInfos.add(info);
                }
            }

            for (int i = 0; i < self.proContainer.getChildCount(); i++) {
                final ServiceProductItemView itemView = (ServiceProductItemView) self.proContainer.getChildAt(i);
                if (itemView.checked) {
                    self.proLabel.setVisibility(View.VISIBLE);
                    final CartSbomExtendInfo info = (CartSbomExtendInfo) itemView.getTag(R.id.prd_extend_info);
                    self.selectedExtendInfos.add(info);
                }
            }
        }
    }

    final void addExtendOption(final CartSbomExtendInfo ci, final ViewGroup container, int type) {
        String itemName = ci.getSbomName();
        Number price = ci.getPrice();
        Number originPrice = ci.getOriginPrice();
        String desc;
        String showOldPrice;
        // When the prices are equal, the old price is empty; otherwise both prices are formatted
        // through CoinUtils with the same pattern.
        if (price.equals(originPrice)) {
            desc = CoinUtils.getCoin(price.doubleValue(), "######.##");
            showOldPrice = "";
        } else {
            desc = CoinUtils.getCoin(price.doubleValue(), "######.##");
            showOldPrice = CoinUtils.getCoin(originPrice.doubleValue(), "######.##");
        }

        ServiceProductItemView view = new ServiceProductItemView(context);
        view.setType(type);
        view.bindData(itemName, desc, showOldPrice);
        view.setPadding(UIUtils.dpToPx(context, 20f), UIUtils.dpToPx(context, 10f), UIUtils.dpToPx(context, 20f), UIUtils.dpToPx(context, 10f));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(UIUtils.dpToPx(context, 0f), UIUtils.dpToPx(context, 0f), UIUtils.dpToPx(context, 0f), UIUtils.dpToPx(context, 10f));
        view.setLayoutParams(params);
        // GroupSelectListener compares the plain tag; the selection list and the detail lookup
        // read back the keyed tag.
        view.setTag(ci.getSbomCode());
        view.setTag(R.id.prd_extend_info, ci);

        for (CartItemInfo itemInfo : cartItems) {
            // An option whose sbom code matches a cart item code starts checked.
            if (TextUtils.equals(itemInfo.getItemCode(), ci.getSbomCode())) {
                view.setChecked(true);
            }
        }

        // The listener is scoped to this container, so single choice applies within it.
        view.setOnClickListener(new GroupSelectListener(container));
        container.addView(view);
    }

    @Override
    public final void onClick(View v) {
        // Each detail button opens the first checked option of its group; if none is checked,
        // nothing happens.
        switch (v.getId()) {
            case R.id.care_pro_detail:
                final CartSbomExtendInfo checkedInfo = getCheckedInfo(proContainer);
                openProductDetail(checkedInfo);
                break;

            case R.id.extend_warranty_detail:
                openProductDetail(getCheckedInfo(warrantyContainer));
                break;
            case R.id.care_screen_detail:
                openProductDetail(getCheckedInfo(screenContainer));
                break;
        }
    }

    private void openProductDetail(CartSbomExtendInfo info) {
        if (info != null) {
            // The display product id is turned into text, and it goes with the sbom code as the
            // prdId and skuCode parameters.
            String prdId = String.valueOf(info.getDisPrdId());
            String skuCode = info.getSbomCode();
            Map<String, String> params = new HashMap<>();
            params.put("prdId", prdId);
            params.put("skuCode", skuCode);
            JumpActivityUtils.startActivityByPrdId(context, params, false);
        }
    }

    /**
     * Returns the first checked child's info, or null when the group is empty or has no checked
     * child.
     */
    private static CartSbomExtendInfo getCheckedInfo(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            final ServiceProductItemView productInfo = (ServiceProductItemView) group.getChildAt(i);
            if (productInfo.checked) {
                return (CartSbomExtendInfo) productInfo.getTag(R.id.prd_extend_info);
            }
        }
        return null;
    }
}

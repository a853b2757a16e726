/*
 * Fills a product popup's service block with selectable add-on options for the selected SKU and
 * keeps holder.extendInfos in step with the rows the user checks. init inflates the block and
 * looks up three containers, for service types 1, 6 and 15, along with their sections and detail
 * labels. It clears the containers and adds one row per ExtendInfo through addOptionView, which
 * pre-checks rows already listed in holder.extendInfos. Each row's SelectionListener updates the
 * checks, then rebuilds holder.extendInfos and the label visibility from all three containers.
 * hide and clearAllGroups tolerate being called before init; the other methods rely on the fields
 * init sets.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.kit.common.entities.ExtendInfo;
import com.android.vmalldata.utils.CoinUtils;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.android.vmalldata.utils.UIUtils;
import com.jallevio.product.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ExtendWarrantyPanel implements View.OnClickListener {
    private Context context;
    /**
     * Shared popup state: selectedSku supplies the options, and extendInfos is the list of chosen
     * services that this panel rewrites.
     */
    ProductDetailState holder;
    /**
     * Set by init: warrantyGroup, screenGroup and proGroup hold the rows; carePlusGroup,
     * bundleGroup and comboGroup are the sections shown or hidden around them; serviceGroup is the
     * whole block.
     */
    ViewGroup warrantyGroup, screenGroup, proGroup, carePlusGroup, comboGroup, bundleGroup, serviceGroup;
    /**
     * Detail labels, one per container, visible only while that container has a checked row;
     * tapping one goes to onClick.
     */
    TextView warrantyLabel, screenLabel, proLabel;

    public ExtendWarrantyPanel(Context activityContext, ProductDetailState state) {
        this.context = activityContext;
        this.holder = state;
    }

    /**
     * Click handler shared by the rows of one container; the clicked row's sbom code tag picks
     * which row in that container to toggle.
     */
    final class SelectionListener implements View.OnClickListener {
        private ViewGroup group;

        public SelectionListener(ViewGroup group) {
            this.group = group;
        }

        @Override
        public final void onClick(View v) {
            int childCount = group.getChildCount();
            String skuCode = (String) v.getTag();
            // Toggles the tapped row and unchecks every other row in the container; the tapped row
            // ends unchecked if it was already checked, so a second tap clears the choice.
            for (int i = 0; i < childCount; i++) {
                ServiceProductItemView view = (ServiceProductItemView) group.getChildAt(i);
                ServiceProductItemView target = view;
                boolean same = TextUtils.equals(skuCode, (String) target.getTag());
                if (!same || target.checked) {
                    view.setChecked(false);
                } else {
                    view.setChecked(true);

                    // Type 15 excludes types 1 and 6: checking a type 15 row clears both other
                    // containers, and checking a type 1 or 6 row clears the type 15 container,
                    // while types 1 and 6 can stay checked together. For example, with warranty A
                    // and screen B checked, tapping pro C leaves only C checked.
                    if (target.type == 15) {
                        for (int j = 0; j < warrantyGroup.getChildCount(); j++) {
                            ServiceProductItemView other = (ServiceProductItemView) warrantyGroup.getChildAt(j);
                            other.setChecked(false);
                        }
                        for (int j = 0; j < screenGroup.getChildCount(); j++) {
                            ServiceProductItemView other = (ServiceProductItemView) screenGroup.getChildAt(j);
                            other.setChecked(false);
                        }
                    } else {
                        for (int j = 0; j < proGroup.getChildCount(); j++) {
                            ServiceProductItemView other = (ServiceProductItemView) proGroup.getChildAt(j);
                            other.setChecked(false);
                        }
                    }
                }
            }

            // Rebuilds the shared selection from scratch: all labels are hidden and
            // holder.extendInfos is emptied. Then each checked row adds its ExtendInfo in
            // warranty, screen, pro order and shows its container's label.
            screenLabel.setVisibility(View.GONE);
            warrantyLabel.setVisibility(View.GONE);
            proLabel.setVisibility(View.GONE);
            List<ExtendInfo> list = holder.extendInfos;
            list.clear();

            for (int i = 0; i < warrantyGroup.getChildCount(); i++) {
                 ServiceProductItemView item = (ServiceProductItemView) warrantyGroup.getChildAt(i);
                 if (item.checked) {
                     warrantyLabel.setVisibility(View.VISIBLE);
                     ExtendInfo tag = (ExtendInfo) item.getTag(R.id.prd_extend_info);
                     list.add(tag);
                 }
             }

            for (int i = 0; i < screenGroup.getChildCount(); i++) {
                 ServiceProductItemView item = (ServiceProductItemView) screenGroup.getChildAt(i);
                 if (item.checked) {
                     screenLabel.setVisibility(View.VISIBLE);
                     ExtendInfo tag = (ExtendInfo) item.getTag(R.id.prd_extend_info);
                     list.add(tag);
                 }
             }

            for (int i = 0; i < proGroup.getChildCount(); i++) {
                 ServiceProductItemView item = (ServiceProductItemView) proGroup.getChildAt(i);
                 if (item.checked) {
                     proLabel.setVisibility(View.VISIBLE);
                     ExtendInfo tag = (ExtendInfo) item.getTag(R.id.prd_extend_info);
                     list.add(tag);
                 }
             }
        }
    }

    /**
     * Shows the selected SKU's service options (types 1, 6 and 15) in the popup's service block,
     * inflated on first use; the checked rows come from holder.extendInfos.
     */
    public final void init(RelativeLayout contentView) {
        // The stub is found only on the first call, because inflating replaces it in the
        // hierarchy; later calls reuse the views already inflated.
        ViewStub viewStub = contentView.findViewById(R.id.prd_extend_viewstub);
        if (viewStub != null) {
            viewStub.setLayoutResource(R.layout.cart_service_view);
            viewStub.inflate();
        }
        serviceGroup = contentView.findViewById(R.id.prd_service_layout);
        carePlusGroup = contentView.findViewById(R.id.ll_extended_warranty);
        warrantyGroup = contentView.findViewById(R.id.ll_extended_warranty_container);
        warrantyLabel = contentView.findViewById(R.id.extend_warranty_detail);
        warrantyLabel.setOnClickListener(this);
        bundleGroup = contentView.findViewById(R.id.ll_screen_protection);
        screenGroup = contentView.findViewById(R.id.ll_care_screen_container);
        screenLabel = contentView.findViewById(R.id.care_screen_detail);
        screenLabel.setOnClickListener(this);
        comboGroup = contentView.findViewById(R.id.ll_care_pro);
        proGroup = contentView.findViewById(R.id.ll_care_pro_container);
        proLabel = contentView.findViewById(R.id.care_pro_detail);
        proLabel.setOnClickListener(this);

        // Clearing before adding keeps a repeated init from stacking new rows on top of earlier
        // ones. Sections start hidden and are shown only when an option of their type exists.
        clearAllGroups();
        carePlusGroup.setVisibility(View.GONE);
        bundleGroup.setVisibility(View.GONE);
        comboGroup.setVisibility(View.GONE);
        List<ExtendInfo> extendList = holder.selectedSku == null ? null : holder.selectedSku.getExtendList();
        if (extendList != null) {
            for (ExtendInfo info : extendList) {
                // A null service type becomes 0, which matches no branch, so that option gets no
                // row; any type other than 1, 6 or 15 is skipped the same way.
                int type = info.getServiceType() == null ? 0 : info.getServiceType();
                if (type == 1) {
                    carePlusGroup.setVisibility(View.VISIBLE);
                    addOptionView(info, warrantyGroup, 1);
                } else if (type == 6) {
                    bundleGroup.setVisibility(View.VISIBLE);
                    addOptionView(info, screenGroup, 6);
                } else if (type == 15) {
                    comboGroup.setVisibility(View.VISIBLE);
                    addOptionView(info, proGroup, 15);
                }
            }
        }
        // Labels follow the pre-checked state that addOptionView derived from holder.extendInfos.
        warrantyLabel.setVisibility(findCheckedInfo(warrantyGroup) == null ? View.GONE : View.VISIBLE);
        screenLabel.setVisibility(findCheckedInfo(screenGroup) == null ? View.GONE : View.VISIBLE);
        proLabel.setVisibility(findCheckedInfo(proGroup) == null ? View.GONE : View.VISIBLE);
        serviceGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the service block (a SKU without service options).
     */
    public final void hide() {
        // serviceGroup stays null until init runs, hence the check.
        if (serviceGroup != null) {
            serviceGroup.setVisibility(View.GONE);
        }
    }

    /**
     * The null checks let this run before init has looked up the containers.
     */
    public final void clearAllGroups() {
        if (warrantyGroup != null) warrantyGroup.removeAllViews();
        if (screenGroup != null) screenGroup.removeAllViews();
        if (proGroup != null) proGroup.removeAllViews();
    }

    /**
     * Appends one option row to container, tagged with its sbom code (matched by
     * SelectionListener) and with its ExtendInfo (read when rebuilding the selection and when
     * opening a product page).
     */
    final void addOptionView(ExtendInfo extendInfo, ViewGroup container, int type) {
        String sbomName = extendInfo.getSbomName();
        Number unitPrice = extendInfo.getUnitPrice();
        Number price = extendInfo.getPrice();
        // An option that lacks either price gets no row at all.
        if (unitPrice == null || price == null) return;
        String formatPrice;
        String formatOrigin;
        // When both prices are equal, only the unit price is shown and the third bindData argument
        // is empty; otherwise price is formatted and passed as well.
        if (unitPrice.equals(price)) {
            formatPrice = CoinUtils.getCoin(unitPrice.doubleValue(), "######.##");
            formatOrigin = "";
        } else {
            formatPrice = CoinUtils.getCoin(unitPrice.doubleValue(), "######.##");
            formatOrigin = CoinUtils.getCoin(price.doubleValue(), "######.##");
        }

        ServiceProductItemView itemView = new ServiceProductItemView(context);
        itemView.setType(type);
        itemView.bindData(sbomName, formatPrice, formatOrigin);
        // Sets 20dp side padding and 10dp top and bottom padding; the 10dp bottom margin spaces
        // consecutive rows.
        itemView.setPadding(UIUtils.dpToPx(context, 20.0F), UIUtils.dpToPx(context, 10.0F),
                UIUtils.dpToPx(context, 20.0F), UIUtils.dpToPx(context, 10.0F));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(UIUtils.dpToPx(context, 0.0F), UIUtils.dpToPx(context, 0.0F),
                    UIUtils.dpToPx(context, 0.0F), UIUtils.dpToPx(context, 10.0F));
        itemView.setLayoutParams(params);
        itemView.setTag(extendInfo.getSbomCode());
        itemView.setTag(R.id.prd_extend_info, extendInfo);
        // Pre-checks the row when holder.extendInfos already holds an entry with the same sbom
        // code, so reopening the panel restores the earlier choice.
        for (ExtendInfo item : holder.extendInfos) {
            if (TextUtils.equals(item.getSbomCode(), extendInfo.getSbomCode())) {
                itemView.setChecked(true);
            }
        }
        itemView.setOnClickListener(new SelectionListener(container));
        // Options with a quantity of zero or below are still listed, but disabled.
        if (extendInfo.getInventoryQty() <= 0) {
            itemView.setEnabled(false);
        }
        container.addView(itemView);
    }

    /**
     * Opens the product page of the checked row of the tapped label's own group, or none.
     */
    @Override
    public final void onClick(android.view.View v) {
         int id = v.getId();
         if (id == R.id.extend_warranty_detail) {
             ExtendInfo checkedWarranty = findCheckedInfo(warrantyGroup);
             openProductPage(checkedWarranty);
         } else if (id == R.id.care_screen_detail) {
             ExtendInfo checkedScreen = findCheckedInfo(screenGroup);
             openProductPage(checkedScreen);
         } else if (id == R.id.care_pro_detail) {
             ExtendInfo checkedPro = findCheckedInfo(proGroup);
             openProductPage(checkedPro);
         }
    }

    private void openProductPage(ExtendInfo info) {
        // A null info, meaning the group has no checked row, opens nothing.
        if (info != null) {
            // The product page is addressed by the option's own product id, with its sbom code
            // passed as skuCode.
            String prdId = String.valueOf(info.getDisPrdId());
            String skuCode = info.getSbomCode();
            Map<String, String> params = new HashMap<>();
            params.put("prdId", prdId);
            params.put("skuCode", skuCode);
            JumpActivityUtils.startActivityByPrdId(context, params, false);
        }
    }

    /**
     * Returns the ExtendInfo of the first checked row in parent, or null when no row is checked or
     * parent has no rows.
     */
    private static ExtendInfo findCheckedInfo(ViewGroup parent) {
         ExtendInfo result = null;
         for (int i = 0; i < parent.getChildCount(); i++) {
             ServiceProductItemView v = (ServiceProductItemView) parent.getChildAt(i);
             if (v.checked) {
                 ExtendInfo tag = (ExtendInfo) v.getTag(R.id.prd_extend_info);
                 result = tag;
                 break;
             }
         }
         return result;
    }
}

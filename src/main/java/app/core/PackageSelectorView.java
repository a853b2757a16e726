/*
 * Builds and updates the package block of a product SKU popup. init must run first, because every
 * other method uses the views it finds. onPackageOptionsUpdated fills the options row with one
 * button per package, up to ten, plus a trailing button for the SKU alone, and each button posts a
 * ProductPopClickEvent on the default EventBus. showPackage draws the chosen package: its items
 * grouped by product id, one row per product, and the total, saving and difference price views; it
 * also writes selectedTag and packageInfo into the shared ProductDetailState. Clicking a row opens
 * that product's page, and clicking an attribute option of an item stores that item in the
 * selected SKU's package map and redraws the current package.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.kit.common.entities.SbomPackageInfo;
import com.android.vmalldata.constant.Constants;
import com.android.vmalldata.utils.CoinUtils;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.Utils;
import com.android.vmalldata.utils.image.ImageUtils;
import com.android.vmalldata.utils.image.PathUtils;
import com.android.vmalldata.view.AutoWrapLinearLayout;
import com.ixlavik.framework.entities.GbomAttr;
import com.ixlavik.framework.utils.BaseUtils;
import com.jallevio.product.R;
import com.jallevio.product.manager.ProductPopClickEvent;
import com.jallevio.product.view.CircleView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.DensityUtil;

/**
 * Is itself the click listener for the item rows that renderPackageGroup adds, opening the product
 * page from the row's tags.
 */
public final class PackageSelectorView implements View.OnClickListener {
    /**
     * Shared state: minSelectablePrice is read as the selected option index, where
     * Integer.MAX_VALUE means nothing is chosen, and showPackage writes selectedTag and
     * packageInfo here.
     */
    ProductDetailState productHolder;
    Context context;
    public LinearLayout packageContainer;
    /**
     * Attached to every option button under the prd_father_code tag.
     */
    String selectionKey;
    RelativeLayout placeholderLayout;
    public LinearLayout bottomLayout;
    /**
     * Set on every option button; it only posts a Package event with the clicked view.
     */
    public View.OnClickListener defaultClickListener = new PackageClickEventListener();
    /**
     * Set true only when the SKU-alone option is shown and the selected SKU has a valid, non-empty
     * gift list; each showPackage call clears it first.
     */
    boolean showGift;
    TextView discountText;
    TextView savingLabel;
    TextView originalPriceText;
    TextView leakPriceLabel;
    TextView leakPriceText;
    /**
     * The selected SKU's map from product id, as a string, to the chosen item; renderPackageGroups
     * reloads it on every render.
     */
    private LinkedHashMap<String, SbomPackageInfo> selectedPackages;

    PackageSelectorView(Context context, ProductDetailState productHolder, String selectionKey) {
        this.context = context;
        this.productHolder = productHolder;
        this.selectionKey = selectionKey;
    }

    private View packageLayout;
    private AutoWrapLinearLayout optionsLayout;

    /**
     * Finds the package block of the SKU popup.
     */
    public final void init(RelativeLayout contentView) {
        this.packageLayout = contentView.findViewById(R.id.prd_package_layout);
        this.optionsLayout = contentView.findViewById(R.id.prd_package_options);
        this.packageContainer = contentView.findViewById(R.id.prd_package_list);
        this.placeholderLayout = contentView.findViewById(R.id.prd_package_placeholder);
        this.bottomLayout = contentView.findViewById(R.id.prd_package_bottom);
        this.discountText = contentView.findViewById(R.id.prd_package_discount);
        this.savingLabel = contentView.findViewById(R.id.prd_package_saving);
        this.originalPriceText = contentView.findViewById(R.id.prd_package_original);
        this.leakPriceLabel = contentView.findViewById(R.id.prd_package_leak_label);
        this.leakPriceText = contentView.findViewById(R.id.prd_package_leak_price);
    }

    /**
     * One option per package of the SKU (the first ten) and a last one for the SKU alone. A new
     * SKU drops the chosen package, so the user chooses again.
     */
    public final void onPackageOptionsUpdated(boolean isSkuChange, List<com.android.kit.common.entities.Package> options) {
        // Cleared first so that repeated calls replace the buttons instead of adding more.
        this.optionsLayout.removeAllViews();
        if (isSkuChange) {
            // Resetting the index to MAX_VALUE means that after a SKU change the check below hides
            // the list and bottom bar until the user picks again.
            this.productHolder.minSelectablePrice = Integer.MAX_VALUE;
            this.productHolder.packageInfo = null;
        }
        // A null or empty list hides the whole block and returns before any button is built.
        if (BaseUtils.isListEmpty(options)) {
            this.packageLayout.setVisibility(View.GONE);
            this.packageContainer.removeAllViews();
            this.bottomLayout.setVisibility(View.GONE);
            return;
        }
        this.packageLayout.setVisibility(View.VISIBLE);
        int count = Math.min(options.size(), 10);
        // The loop uses <= and so runs count + 1 times. Index count is the SKU-alone button: with
        // 3 packages, indices 0 to 2 use the package names and index 3 uses the default label.
        for (int i = 0; i <= count; i++) {
            String name = i < count ? options.get(i).getName() : ColorUtils.getDefaultLabel(this.context);
            TextView option = (TextView) View.inflate(this.context, R.layout.prd_package_button_item, null);
            option.setText(name);
            option.setTag(R.id.prd_father_code, this.selectionKey);
            // The button's index, 0..count, is stored under prd_position.
            option.setTag(R.id.prd_position, i);
            option.setOnClickListener(this.defaultClickListener);
            // The popup finds the row two levels above the option.
            LinearLayout wrapper = new LinearLayout(this.context);
            wrapper.addView(option);
            this.optionsLayout.addView(wrapper);
        }
        int selected = this.productHolder.minSelectablePrice;
        if (selected == Integer.MAX_VALUE) {
            this.packageContainer.setVisibility(View.GONE);
            this.bottomLayout.setVisibility(View.GONE);
            return;
        }
        // An index that is negative or not below count falls to the SKU-alone button. With count
        // 10 and a stored 12, index is 10, showPackage(null) runs and the bottom bar is hidden.
        int index = (selected < 0 || selected >= count) ? count : selected;
        ColorUtils.setSelectedChild(index, this.optionsLayout);
        showPackage(index < count ? options.get(index) : null);
        this.bottomLayout.setVisibility(index < count ? View.VISIBLE : View.GONE);
    }

    /**
     * Clears the list and the gift flag on each call. A null package means the SKU alone is
     * chosen: selectedTag and packageInfo are cleared and the list is hidden.
     */
    final void showPackage(com.android.kit.common.entities.Package pkg) {
        this.packageContainer.removeAllViews();
        this.showGift = false;
        if (pkg == null) {
            this.productHolder.selectedTag = null;
            this.productHolder.packageInfo = null;
            this.packageContainer.setVisibility(View.GONE);
            this.placeholderLayout.setVisibility(View.GONE);
            // The gift flag is only raised in SKU-alone mode, and only when the gift list is both
            // non-empty and reported valid.
            if (!BaseUtils.isListEmpty(this.productHolder.selectedSku.getGiftList()) && this.productHolder.selectedSku.isGiftListValid()) {
                this.showGift = true;
            }
        } else {
            this.productHolder.selectedTag = pkg.getPackageCode();
            this.productHolder.packageInfo = pkg;
            this.renderPackageGroups(pkg.getPackageList());
            // String.valueOf on a BigDecimal keeps its scale, so a total of 120.00 gives "120.00".
            String origPrice = String.valueOf(pkg.getPackageTotalPrice());
            // The saving is total minus package price: a total of 120 and a package price of 100
            // give "20".
            String leakPriceStr = String.valueOf(pkg.getPackageTotalPrice().subtract(pkg.getPackagePrice()));

            // This must run before showOriginalPrice, because that method hides the leak price
            // views when the total is zero. Swapping the calls would let this one show them again.
            this.showLeakPrice(leakPriceStr, origPrice);
            this.showOriginalPrice(origPrice);
            this.showDiscount(leakPriceStr);

            this.placeholderLayout.setVisibility(View.GONE);
            this.packageContainer.setVisibility(View.VISIBLE);
            this.showGift = false;
        }
    }

    /**
     * Groups the items by product id in list order, then draws one row per group, using the SKU's
     * stored choice for that product if there is one.
     */
    private void renderPackageGroups(List<SbomPackageInfo> list) {
        if (BaseUtils.isListEmpty(list)) {
            // An empty list logs and leaves the container empty, which showPackage has already
            // cleared.
            LogMaker.Companion.getInstance().logInfo("ProductPackageEvent", "skuList is null");
            return;
        }
        LinkedHashMap<Long, List<SbomPackageInfo>> grouped = groupByProduct(list);
        // Reloaded each time because option clicks change the SKU's map between renders.
        this.selectedPackages = this.productHolder.selectedSku.getSelectedPackageMap();

        // iterate product groups
        for (Iterator keyIterator = grouped.keySet().iterator(); keyIterator.hasNext(); ) {
            Long productId = (Long) keyIterator.next();
            SbomPackageInfo selection = null;
            if (this.selectedPackages != null) {
                // The map is keyed by the id as a string, so product 123 is looked up as "123".
                selection = this.selectedPackages.get(String.valueOf(productId));
            }
            List<SbomPackageInfo> items = grouped.get(productId);
            if (!BaseUtils.isListEmpty(items)) {
                this.renderPackageGroup(selection, items);
            }
        }
    }

    /**
     * Draws one product row. When no item is stored for this product, the group's first item is
     * used.
     */
    private void renderPackageGroup(SbomPackageInfo selected, List<SbomPackageInfo> items) {
        if (selected == null) {
            selected = items.get(0);
        }
        // The chosen item, or the default first item, is passed to setSelectedPackageMap, the same
        // call an option click makes.
        this.productHolder.selectedSku.setSelectedPackageMap(selected);
        View view = View.inflate(this.context, R.layout.product_plans_item, null);
        ImageView photoView = view.findViewById(R.id.attr_product_pic);
        TextView nameView = view.findViewById(R.id.attr_product_name);
        TextView priceView = view.findViewById(R.id.attr_product_price);
        TextView leakPriceView = view.findViewById(R.id.attr_product_price_origin);
        TextView attrValueText = view.findViewById(R.id.attr_product_value);
        AutoWrapLinearLayout attrLayout = view.findViewById(R.id.attr_product_layout);
        nameView.setText(selected.getSbomName());

        StringBuilder attrBuilder = new StringBuilder();
        // The null check is repeated on each pass. Attributes whose names isNonDisPlay rejects,
        // and empty values, are skipped, and each kept value is followed by ", ".
        for (int i = 0; selected.getGbomAttrList() != null && i < selected.getGbomAttrList().size(); ++i) {
            if (!Utils.isNonDisPlay(selected.getGbomAttrList().get(i).getAttrName())) {
                String attrValue = selected.getGbomAttrList().get(i).getAttrValue();
                if (!TextUtils.isEmpty(attrValue)) {
                    attrBuilder.append(attrValue);
                    attrBuilder.append(", ");
                }
            }
        }

        if (!TextUtils.isEmpty(attrBuilder)) {
            // Drops the trailing ", ": "Black, 256GB, " becomes "Black, 256GB".
            attrBuilder = new StringBuilder(attrBuilder.substring(0, attrBuilder.length() - 2));
        }
        // With no value to show, the attribute text is hidden.
        attrValueText.setVisibility(TextUtils.isEmpty(attrBuilder) ? View.GONE : View.VISIBLE);
        attrValueText.setText(attrBuilder);

        // The package price is preferred and the plain price is the fallback; if both are null,
        // both price views are hidden.
        BigDecimal price = selected.getPackagePrice() == null ? selected.getPrice() : selected.getPackagePrice();
        if (price != null) {
            BigDecimal original = selected.getPrice();
            // The struck-through original is shown only when it differs from the shown price.
            // compareTo ignores scale, so 100 and 100.00 count as equal and hide it.
            if (original == null || price.compareTo(original) == 0) {
                leakPriceView.setVisibility(View.GONE);
            } else {
                leakPriceView.setText(this.context.getString(R.string.pay_icon, CoinUtils.getPayIcon(), String.valueOf(original)));
                // Paint flags 17 combine STRIKE_THRU_TEXT_FLAG (16) and ANTI_ALIAS_FLAG (1).
                leakPriceView.getPaint().setFlags(17);
                leakPriceView.setVisibility(View.VISIBLE);
            }
            priceView.setText(CoinUtils.getCoin(price.doubleValue(), "######.##"));
            priceView.setVisibility(View.VISIBLE);
        } else {
            leakPriceView.setVisibility(View.GONE);
            priceView.setVisibility(View.GONE);
        }

        String photoPath = PathUtils.getImageRealPath(selected.getPhotoPath(), selected.getPhotoName());
        ImageUtils.bindRadiusImage(photoView, photoPath, true);

        attrLayout.setVisibility(View.VISIBLE);
        attrLayout.horizontalSpacing = this.context.getResources().getDimensionPixelOffset(R.dimen.font20);
        attrLayout.marginTop = this.context.getResources().getDimensionPixelOffset(R.dimen.font15);
        // Options wrap within the screen width minus 120 dp.
        attrLayout.maxWidth = Constants.getScreenWidth() - UIUtils.dpToPx(this.context, 120.0F);

        // Every item in the group gets an option in this row, and the one whose SBOM code matches
        // the chosen item is marked selected.
        Iterator itemIterator = items.iterator();
        while (itemIterator.hasNext()) {
            SbomPackageInfo member = (SbomPackageInfo) itemIterator.next();
            this.addAttrOption(attrLayout, member, selected);
        }

        // onClick reads these two tags to open the product page.
        view.setTag(R.id.prd_productid, selected.getDisPrdId());
        view.setTag(R.id.prd_sbomcode, selected.getSbomCode());
        view.setOnClickListener(this);
        this.packageContainer.addView(view);
    }

    /**
     * An item with no default attribute name or no attribute list hides the whole container and
     * adds nothing; options already added stay in it but are not shown.
     */
    private void addAttrOption(AutoWrapLinearLayout container, SbomPackageInfo member, SbomPackageInfo selected) {
        if (TextUtils.isEmpty(member.getDefaultAttrName()) || BaseUtils.isListEmpty(member.getGbomAttrList())) {
            container.setVisibility(View.GONE);
            return;
        }

        View option;
        // A colour attribute gives a circle of at least 27 dp, filled with the first colour
        // attribute in the list. Any other attribute gives a text button showing the value whose
        // name equals the default name, and the button keeps its inflated text when none matches.
        if (ColorAttrUtils.isColorAttr(member.getDefaultAttrName())) {
            option = View.inflate(this.context, R.layout.prd_attr_color_item, null);
            option.setMinimumHeight(DensityUtil.dip2px(27.0F));
            option.setMinimumWidth(DensityUtil.dip2px(27.0F));
            ((CircleView) option).setRadius(10.0F);
            Iterator colorIterator = member.getGbomAttrList().iterator();

            while (colorIterator.hasNext()) {
                GbomAttr pair = (GbomAttr) colorIterator.next();
                if (ColorAttrUtils.isColorAttr(pair.getAttrName())) {
                    int color = ColorAttrUtils.parseColor(pair.getAttrValue());
                    ((CircleView) option).setColorCircle(color);
                    break;
                }
            }
        } else {
            container.marginBottom = this.context.getResources().getDimensionPixelOffset(R.dimen.font8);
            option = View.inflate(this.context, R.layout.prd_package_button_item, null);
            Iterator attrIterator = member.getGbomAttrList().iterator();

            while (attrIterator.hasNext()) {
                GbomAttr attrPair = (GbomAttr) attrIterator.next();
                if (attrPair.getAttrName().equals(member.getDefaultAttrName())) {
                    ((TextView) option).setText(attrPair.getAttrValue());
                    break;
                }
            }
        }
        // Selection is decided by comparing SBOM codes, not by object identity.
        option.setSelected(selected.getSbomCode().equals(member.getSbomCode()));
        option.setOnClickListener(new PackageSelectListener(member));
        container.addView(option);
    }

    /**
     * Clicking the item that is already selected does nothing. Any other item is stored in the
     * SKU's map, and the current package is redrawn from packageInfo, which rebuilds every row
     * with the new choice.
     */
    final class PackageSelectListener implements View.OnClickListener {
        private SbomPackageInfo selectedPackage;

        PackageSelectListener(SbomPackageInfo pkg) {
            this.selectedPackage = pkg;
        }

        @Override
        public final void onClick(View v) {
            if (productHolder.selectedSku.isPackageSelected(selectedPackage)) {
                return;
            }
            productHolder.selectedSku.setSelectedPackageMap(selectedPackage);
            showPackage(productHolder.packageInfo);
        }
    }

    /**
     * The LinkedHashMap keeps product ids in the order they first appear, and each group keeps
     * list order. Ids [A, B, A] give {A: [1st, 3rd], B: [2nd]}; putting an existing key again does
     * not move it.
     */
    private static LinkedHashMap<Long, List<SbomPackageInfo>> groupByProduct(List<SbomPackageInfo> skuList) {
        LinkedHashMap<Long, List<SbomPackageInfo>> map = new LinkedHashMap<>();
        Iterator skuIterator = skuList.iterator();

        while (skuIterator.hasNext()) {
            SbomPackageInfo item = (SbomPackageInfo) skuIterator.next();
            List<SbomPackageInfo> group = map.get(item.getDisPrdId());
            if (group == null) {
                group = new ArrayList<>();
            }

            group.add(item);
            map.put(item.getDisPrdId(), group);
        }

        return map;
    }

    /**
     * An empty string removes the strike-through from the original price and hides the saving
     * views; otherwise the saving is shown as a formatted amount.
     */
    private void showDiscount(String discStr) {
        if (BaseUtils.isEmpty(discStr)) {
            // Flags 0 drops the strike-through, and anti-aliasing is then turned back on.
            this.originalPriceText.getPaint().setFlags(0);
            this.originalPriceText.getPaint().setAntiAlias(true);
            this.discountText.setVisibility(View.GONE);
            this.savingLabel.setVisibility(View.GONE);
        } else {
            this.discountText.setText(CoinUtils.getCoin(Double.parseDouble(discStr), "######.##"));
            this.discountText.setVisibility(View.VISIBLE);
            this.savingLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * signum is used rather than a string compare, so "0.00" also counts as zero.
     */
    private void showOriginalPrice(String amount) {
        // An empty or zero total hides the original price together with both leak price views.
        if (!BaseUtils.isEmpty(amount) && new BigDecimal(amount).signum() != 0) {
            this.originalPriceText.setText(CoinUtils.getCoin(Double.parseDouble(amount), "######.##"));
            this.originalPriceText.getPaint().setFlags(17);
            this.originalPriceText.setVisibility(View.VISIBLE);
        } else {
            this.originalPriceText.setVisibility(View.GONE);
            this.leakPriceLabel.setVisibility(View.GONE);
            this.leakPriceText.setVisibility(View.GONE);
        }
    }

    /**
     * Called with the saving and then the total. computeDifference(total, saving) gives the
     * package price: a total of "120" and a saving of "20" show "100". The label is hidden in both
     * branches.
     */
    private void showLeakPrice(String amountA, String amountB) {
        if (!BaseUtils.isEmpty(amountA) && !BaseUtils.isEmpty(amountB)) {
            String difference = computeDifference(amountB, amountA);
            this.leakPriceText.setText(this.context.getResources().getString(R.string.product_package_leak_price, difference));
            this.leakPriceLabel.setVisibility(View.GONE);
            this.leakPriceText.setVisibility(View.VISIBLE);
        } else {
            this.leakPriceLabel.setVisibility(View.GONE);
            this.leakPriceText.setVisibility(View.GONE);
        }
    }

    /**
     * Returns "0" when either string is exactly "0" (not "0.00") or when the difference is not
     * positive. Otherwise BigDecimal.toString keeps the scale: "120.00" minus "20.00" gives
     * "100.00".
     */
    private static String computeDifference(String totalOriginal, String currentPrice) {
        boolean guard = "0".equals(totalOriginal) || "0".equals(currentPrice);
        if (guard) {
            return "0";
        } else {
            BigDecimal diff = new BigDecimal(totalOriginal).subtract(new BigDecimal(currentPrice));
            return diff.doubleValue() <= 0.0D ? "0" : diff.toString();
        }
    }

    @Override
    public final void onClick(View v) {
        // Reads the tags set in renderPackageGroup; a null id is sent as the string "null".
        Long productId = (Long) v.getTag(R.id.prd_productid);
        String skuCode = (String) v.getTag(R.id.prd_sbomcode);
        Map<String, String> params = new HashMap<>();
        params.put("prdId", String.valueOf(productId));
        params.put("skuCode", skuCode);
        JumpActivityUtils.startActivityByPrdId(this.context, params, false);
    }

    /**
     * Static, so it uses no state of the view; subscribers find the option from the event's view.
     */
    static final class PackageClickEventListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            ProductPopClickEvent evt = new ProductPopClickEvent();
            evt.view = v;
            evt.eventType = ProductPopClickEvent.EventType.Package;
            EventBus.getDefault().post(evt);
        }
    }
}

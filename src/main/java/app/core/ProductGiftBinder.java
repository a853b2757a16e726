package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.kit.common.entities.SkuInfo;
import com.android.vmalldata.constant.Constants;
import com.android.vmalldata.utils.CoinUtils;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.Utils;
import com.android.vmalldata.utils.image.ImageUtils;
import com.android.vmalldata.utils.image.PathUtils;
import com.android.vmalldata.view.AutoWrapLinearLayout;
import com.ixlavik.framework.entities.GbomAttr;
import com.ixlavik.framework.entities.GiftInfo;
import com.ixlavik.framework.utils.BaseUtils;
import com.jallevio.product.R;
import com.jallevio.product.view.CircleView;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.DensityUtil;

/**
 * Renders one gift row per product id of the selected SKU, and records the gift shown in each row
 * as that product's selection on the host SKU.
 */
public final class ProductGiftBinder {
    private Context context;
    ProductDetailState         host;
    LinearLayout giftContainer;
    public LinearLayout giftListLayout;
    private LinkedHashMap<String, GiftInfo> selectedGiftMap;

    ProductGiftBinder(Context context, ProductDetailState host) {
        this.context = context;
        this.host = host;
    }

    /**
     * The stub is only present before its first inflate, so later calls reuse the inflated views.
     * The container's visibility follows isGiftListValid, not whether any row was rendered.
     */
    public final void bind(View rootView, SkuInfo selectedSku) {
        ViewStub viewStub = rootView.findViewById(R.id.prd_gift_viewstub);
        if (viewStub != null) {
            viewStub.setLayoutResource(R.layout.prd_gift_view);
            viewStub.inflate();
        }
        giftContainer = rootView.findViewById(R.id.attr_product_gift_ll);
        giftListLayout = rootView.findViewById(R.id.attr_product_gift_list);
        renderGifts(selectedSku.getGiftList());

        boolean visible = selectedSku.isGiftListValid();
        if (giftContainer != null) {
            giftContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows or hides the gift block once it has been bound.
     */
    public final void toggleVisibility(boolean visible) {
        if (giftContainer != null) {
            giftContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void hide() {
        toggleVisibility(false);
    }

    /**
     * Rebuilds every row from scratch. Swatch clicks call this again, so old rows must be cleared
     * first.
     */
    final void renderGifts(List<GiftInfo> gifts) {
        if (giftListLayout != null) {
            giftListLayout.removeAllViews();
        }
        LinkedHashMap<Long, List<GiftInfo>> groupedGifts = groupByProduct(gifts);
        chooseGifts(groupedGifts);
        if (host != null) {
            // Selections are keyed by the product id as a string. A stored selection overrides the
            // random pick made by chooseGifts.
            selectedGiftMap = host.selectedSku.getSelectedGiftMap();
        }
        int index = 0;
        for (Long disPrdId : groupedGifts.keySet()) {
            GiftInfo giftInfo = null;
            if (selectedGiftMap != null) {
                giftInfo = selectedGiftMap.get(String.valueOf(disPrdId));
            }
            List<GiftInfo> choosedGifts = groupedGifts.get(disPrdId);
            if (!BaseUtils.isListEmpty(choosedGifts)) {
                boolean colorSupport = ColorAttrUtils.hasColorAttrs(choosedGifts.get(0));
                // Only the first rendered row hides its divider line.
                addGiftItem(giftInfo, choosedGifts, colorSupport, index == 0);
                ++index;
            }
        }
    }

    /**
     * With no stored selection the first gift of the group is shown and written back as the
     * selection.
     */
    private void addGiftItem(GiftInfo defaultGift, List<GiftInfo> giftList, boolean hasColor, boolean isFirst) {
        if (defaultGift == null) {
            defaultGift = giftList.get(0);
        }
        host.selectedSku.setSelectedGiftMap(defaultGift);
        View itemView = View.inflate(context, R.layout.product_giftinfo_item, null);
        ImageView pic = itemView.findViewById(R.id.iv_gift_info_pic);
        TextView name = itemView.findViewById(R.id.tv_gift_info_name);
        TextView price = itemView.findViewById(R.id.tv_gift_info_price);
        TextView tvAttr = itemView.findViewById(R.id.tv_gift_value);
        View divideLine = itemView.findViewById(R.id.divide_line);
        divideLine.setVisibility(isFirst ? View.GONE : View.VISIBLE);
        AutoWrapLinearLayout colorLayout = itemView.findViewById(R.id.prd_gift_color_layout);
        name.setText(defaultGift.getSbomName());
        pic.setImageBitmap(null);
        pic.setBackgroundResource(R.color.transparent);
        if (!TextUtils.isEmpty(defaultGift.getPhotoPath()) && !TextUtils.isEmpty(defaultGift.getPhotoName())) {
            String picurl = PathUtils.getImageRealPath(defaultGift.getPhotoPath(), defaultGift.getPhotoName());
            ImageUtils.bindRadiusImage(pic, picurl, true);
        }
        // The pattern gives at most two decimals, e.g. 12.5 shows as "12.5" and 12.0 as "12".
        price.setText(CoinUtils.getCoin(defaultGift.getPrice().doubleValue(), "######.##"));
        colorLayout.setVisibility(LinearLayout.GONE);

        StringBuilder attrStringBuilder = new StringBuilder();
        for (int i = 0; i < defaultGift.getGbomAttrList().size(); i++) {
            if (Utils.isNonDisPlay(defaultGift.getGbomAttrList().get(i).getAttrName())) {
                continue;
            }
            String attrValue = defaultGift.getGbomAttrList().get(i).getAttrValue();
            if (!TextUtils.isEmpty(attrValue)) {
                attrStringBuilder.append(attrValue).append(", ");
            }
        }
        if (!TextUtils.isEmpty(attrStringBuilder)) {
            // Drops the trailing ", ", e.g. "Black, 128GB, " becomes "Black, 128GB".
            attrStringBuilder = new StringBuilder(attrStringBuilder.substring(0, attrStringBuilder.length() - 2));
        }
        tvAttr.setVisibility(TextUtils.isEmpty(attrStringBuilder) ? View.GONE : View.VISIBLE);
        tvAttr.setText(attrStringBuilder);
        if (hasColor) {
            colorLayout.setVisibility(LinearLayout.VISIBLE);
            colorLayout.horizontalSpacing = context.getResources().getDimensionPixelOffset(R.dimen.font20);
            colorLayout.marginTop = context.getResources().getDimensionPixelOffset(R.dimen.font15);
            // Swatches wrap once the row is wider than the screen minus 120 dp.
            colorLayout.maxWidth = Constants.getScreenWidth() - UIUtils.dpToPx(context, 120.0F);
            for (GiftInfo gif : giftList) {
                addColorOptions(colorLayout, gif, defaultGift);
            }
        }
        // Tapping the row opens the product page for the shown gift.
        itemView.setOnClickListener(new GiftClickListener(context, defaultGift.getDisPrdId(), defaultGift.getSbomCode()));
        if (giftListLayout != null) {
            giftListLayout.addView(itemView);
        }
    }

    private void addColorOptions(AutoWrapLinearLayout colorLayout, GiftInfo gift, GiftInfo defaultGift) {
        CircleView colorElement = (CircleView) View.inflate(context, R.layout.prd_attr_color_item, null);
        colorElement.setMinimumHeight(DensityUtil.dip2px(27f));
        colorElement.setMinimumWidth(DensityUtil.dip2px(27f));
        colorElement.setRadius(10f);

        // Only the first colour attribute sets the swatch colour.
        for (GbomAttr ga : gift.getGbomAttrList()) {
            if (ColorAttrUtils.isColorAttr(ga.getAttrName())) {
                colorElement.setColorCircle(ColorAttrUtils.parseColor(ga.getAttrValue()));
                break;
            }
        }
        // Marks the swatch of the gift currently shown in the row.
        boolean giftSelected = defaultGift.getSbomCode().equals(gift.getSbomCode());
        colorElement.setSelected(giftSelected);
        colorElement.setOnClickListener(new ColorSwatchClickListener(gift));
        colorLayout.addView(colorElement);
    }

    /**
     * Drops gifts with no stock. Product ids keep the order in which they first appear, and an
     * empty input gives an empty map.
     */
    private static LinkedHashMap<Long, List<GiftInfo>> groupByProduct(List<GiftInfo> gifts) {
        LinkedHashMap<Long, List<GiftInfo>> chooseMap = new LinkedHashMap<>();
        for (GiftInfo gift : gifts) {
            if (gift.getInventory() > 0) {
                List<GiftInfo> sameProductGifts = chooseMap.get(gift.getDisPrdId());
                if (sameProductGifts == null) {
                    sameProductGifts = new ArrayList<>();
                }
                sameProductGifts.add(gift);
                chooseMap.put(gift.getDisPrdId(), sameProductGifts);
            }
        }
        return chooseMap;
    }

    // Keeps only the colour variants of a product when any exist, otherwise picks one in-stock gift at random.
    private static void chooseGifts(LinkedHashMap<Long, List<GiftInfo>> gifts) {
        // Replacing the value of an existing key is not a structural change, so this iteration
        // does not fail.
        for (Long disPrdId : gifts.keySet()) {
            List<GiftInfo> giftList = gifts.get(disPrdId);
            boolean hasMixed = false;
            List<GiftInfo> mixedColorList = new ArrayList<>();
            List<GiftInfo> choosedGifts = new ArrayList<>();
            for (GiftInfo gift : giftList) {
                if (gift.getInventory() > 0) {
                    choosedGifts.add(gift);
                    if (ColorAttrUtils.hasColorAttrs(gift)) {
                        mixedColorList.add(gift);
                        hasMixed = true;
                    }
                }
            }
            if (hasMixed) {
                // Variants without colour attributes are dropped from the group.
                gifts.put(disPrdId, mixedColorList);
            } else {
                int size = choosedGifts.size();
                // A single in-stock gift is kept as is.
                if (size > 1) {
                    List<GiftInfo> oneList = new ArrayList<>();
                    try {
                        SecureRandom instance = SecureRandom.getInstance("SHA1PRNG");
                        int sn = instance.nextInt(size);
                        oneList.add(choosedGifts.get(Math.min(sn, size - 1)));
                        gifts.put(disPrdId, oneList);
                    } catch (NoSuchAlgorithmException e) {
                        // If the generator is unavailable, the group keeps all its in-stock gifts.
                        LogMaker.getInstance().logError("ProductGiftEvent", "got secure error");
                    }
                }
            }
        }
    }

    static final class GiftClickListener implements View.OnClickListener {

        private long prdId;

        private String skuCode;

        private Context context;

        GiftClickListener(Context context, long prdId, String skuCode) {
            this.prdId = prdId;
            this.skuCode = skuCode;
            this.context = context;
        }

        @Override
        public final void onClick(View v) {
            Map<String, String> extras = new HashMap<>();
            extras.put("prdId", String.valueOf(prdId));
            extras.put("skuCode", skuCode);
            JumpActivityUtils.startActivityByPrdId(context, extras, false);
        }
    }

    final class ColorSwatchClickListener implements View.OnClickListener {

        private GiftInfo gift;

        ColorSwatchClickListener(GiftInfo gift) {
            this.gift = gift;
        }


        @Override
        public final void onClick(View v) {
            // Clicking the swatch that is already selected does nothing, which avoids a needless
            // rebuild.
            boolean selected = host.selectedSku.isGiftSelected(gift);
            if (selected) {
                return;
            }
            host.selectedSku.setSelectedGiftMap(gift);
            renderGifts(host.selectedSku.getGiftList());
        }
    }
}

/*
 * Renders one product tile in a coupon's product list and opens the product detail page when
 * tapped. postBindView stores the cell's product id, SKU code, prices, price mode and promotion
 * words in fields, loads the image and fills the name, price and promotion views. onClick reads
 * disPrdId and sbomCode from those fields, so it uses whatever the latest bind stored.
 */
package com.jallevio.uikit.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.vmalldata.utils.CoinUtils;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.image.PathUtils;
import com.android.vmalldata.view.CustomFontTextView;
import com.ixlavik.framework.utils.BaseUtils;
import com.huawei.uikit.phone.hwimageview.widget.HwImageView;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.tmall.wireless.tangram.util.ImageUtils;
import com.jallevio.uikit.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 优惠券商品展示view
 */

public class CouponPrdView extends FrameLayout implements ITangramViewLifeCycle, View.OnClickListener {

    RelativeLayout prdLayout;

    TextView nameTv;

    TextView promotionTv;

    CustomFontTextView priceTv;

    CustomFontTextView promPriceTv;

    ImageView productImage;

    ImageView tagImage;

    HwImageView buyIcon;

    private String disPrdId;

    private String sbomCode;

    private String photoPath;

    private String photoName;

    private String sbomName;

    /**
     * Shown in priceTv, struck through when a second, different price is shown; unitPrice is the
     * one shown in promPriceTv.
     */
    private Long orderPrice;

    private Long unitPrice;

    /**
     * The value "2" hides both prices and shows the without-price text instead.
     */
    private String priceMode;

    private String promotionWord;

    private String microPromoWord;

    private String sbomPromoWord;

    private String ruleDescription;

    private Context context;

    public CouponPrdView(Context context) {
        super(context);
        this.initView(context);
    }

    public CouponPrdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public CouponPrdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initView(context);
    }

    /**
     * All three constructors call this; the product layout is the only view wired to onClick.
     */
    private void initView(Context context) {
        this.context = context;
        inflate(this.context, R.layout.item_coupon_prd_list, this);
        prdLayout = (RelativeLayout) findViewById(R.id.rl_coupon_prd_layout);
        prdLayout.setOnClickListener(this);
        nameTv = (TextView) findViewById(R.id.coupon_prd_name);
        promotionTv = (TextView) findViewById(R.id.coupon_prd_promotion_word);
        promPriceTv = (CustomFontTextView) findViewById(R.id.coupon_prd_prom_price);
        priceTv = (CustomFontTextView) findViewById(R.id.coupon_prd_price);
        productImage = (ImageView) findViewById(R.id.coupon_prd_img);
        tagImage = (ImageView) findViewById(R.id.coupon_prd_tag);
        buyIcon = (HwImageView) findViewById(R.id.iv_buy_icon);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_coupon_prd_layout) { // 点击商品，跳转商品详情
            // The detail page opens only when isStackTop passes for this context; otherwise the
            // tap does nothing.
            if (BaseUtils.isStackTop(context)) {
                Map<String, String> map = new HashMap<>();
                // The detail page gets the product id under "prdId" and the SKU code under
                // "skuCode".
                map.put("prdId", this.disPrdId);
                map.put("skuCode", this.sbomCode);
                JumpActivityUtils.startActivityByPrdId(context, map);
            }

        }
    }

    @Override
    public void cellInited(BaseCell cell) {

    }

    @Override
    public void postBindView(BaseCell cell) {
        this.disPrdId = cell.optStringParam("disPrdId");
        this.sbomCode = cell.optStringParam("sbomCode");
        this.photoPath = cell.optStringParam("photoPath");
        this.photoName = cell.optStringParam("photoName");
        this.sbomName = cell.optStringParam("sbomName");
        this.orderPrice = (cell.optLongParam("orderPrice"));
        this.unitPrice = cell.optLongParam("unitPrice");
        this.priceMode = cell.optStringParam("priceMode");
        this.promotionWord = cell.optStringParam("promotionWord");
        this.microPromoWord = cell.optStringParam("sbomMicroPromoWord");
        this.sbomPromoWord = cell.optStringParam("sbomPromoWord");
        this.ruleDescription = cell.optStringParam("ruleDescription");
        // Image URL is built from the stored photo path and name.
        String url = PathUtils.getImageRealPath(this.photoPath, this.photoName);
        ImageUtils.doLoadImageUrl(productImage, url);
        // Runs on every bind, before the price branches below, which may switch to
        // setVerticalLayout for long prices.
        UIUtils.setHorizontalLayout(context, promPriceTv, priceTv);
        this.nameTv.setText(sbomName);
        this.priceTv.setText(CoinUtils.getCoin(this.orderPrice.doubleValue(), "######.##"));
        // priceMode must be non-null here, or equals throws.
        if (priceMode.equals("2")) { // 价格模式为2时不显示价格
            promPriceTv.setVisibility(VISIBLE);
            promPriceTv.setText(context.getString(R.string.without_price));
            priceTv.setVisibility(GONE);
        } else if (orderPrice.doubleValue() <= 0 || Math.abs(orderPrice.doubleValue() - unitPrice.doubleValue()) < 1e-8) {
            promPriceTv.setVisibility(VISIBLE);
            promPriceTv.setText(CoinUtils.getCoin(unitPrice.doubleValue(), "######.##"));
            priceTv.setVisibility(GONE);
        } else {
            priceTv.setVisibility(VISIBLE);
            // The strike-through flag is added to the existing paint flags on priceTv.
            priceTv.getPaint().setFlags(priceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Both prices are compared in their String.valueOf form with a limit of 6 to decide
            // whether to stack the two price views.
            if (UIUtils.priceLengthIsTooLong(String.valueOf(this.unitPrice), String.valueOf(this.orderPrice), 6)) {
                UIUtils.setVerticalLayout(context, promPriceTv, priceTv);
            }
            promPriceTv.setText(CoinUtils.getCoin(this.unitPrice.doubleValue(), "#######.##"));
        }
        // Promotion text picks the first non-empty of the SKU word, the micro word and the general
        // word; if all are empty the view keeps its previous text.
        if (!TextUtils.isEmpty(sbomPromoWord)) {
            promotionTv.setText(sbomPromoWord);
        } else if (!TextUtils.isEmpty(microPromoWord)) {
            promotionTv.setText(microPromoWord);
        } else if (!TextUtils.isEmpty(promotionWord)) {
            promotionTv.setText(promotionWord);
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}

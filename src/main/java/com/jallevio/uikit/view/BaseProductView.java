/*
 * Abstract base for product-card cells in a Tangram list. It binds name, image, promotion, price,
 * reviews, tags, cart icon and sold-out mark from the cell, and handles clicks on the card and on
 * the cart icon. Construction stores the context, calls the subclass's initLayout, then looks up
 * child views by id. Every child except the product layout is null-checked, so a subclass layout
 * may leave them out. postBindView caches the pricing and report fields that onClick reads, so a
 * click acts on the most recently bound cell, and onMeasure lets the subclass measure its content
 * before FrameLayout measures itself.
 */
package com.jallevio.uikit.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.kit.common.manager.DapReportManager;
import com.android.vmalldata.bean.report.ReportMoudleBean;
import com.android.vmalldata.firebase.entities.ProductItem;
import com.android.vmalldata.firebase.utils.ReportUtils;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.core.AddToCartTask;
import app.core.BaseHttpClient;
import app.core.EcommerceTracker;
import app.core.LogMaker;

/**
 * 所有Product类型的View的基类。包含初始化控件赋值，以及点击事件等
 *
 */
public abstract class BaseProductView extends FrameLayout implements ITangramViewLifeCycle, View.OnClickListener {
    protected ViewGroup productLayout;
    protected ViewGroup imageLayout;
    protected HwImageView productImage;//普通照片
    protected HwImageView sceneImage;//场景图
    protected HwImageView buyIcon;
    private TextView soldOutTag;
    protected ViewGroup soldOutLayout;
    protected CustomFontTextView promotionView;
    private CustomFontTextView promotionPlaceholder;
    private CustomFontTextView prdNameView;
    private CustomFontTextView topRightTagView;
    private CustomFontTextView bottomRightTagView;
    private CustomFontTextView currentPriceView;
    private CustomFontTextView originPriceView;
    private CustomFontTextView reviewCountView;
    private CustomFontTextView reviewRateView;
    private ViewGroup reviewLayout;

    private Context context;
    /**
     * Set from showSoldOutTag only when both sold-out views exist; otherwise it keeps its earlier
     * value, which is false for a fresh view.
     */
    protected boolean showSoldOut = false;
    private String prdId, skuCode, sbomName;
    /**
     * 1 means real prices are shown, and any other value shows the no-price text; it is also
     * passed to the price-range formatter on click.
     */
    private int priceMode;
    private double currentPrice, originPrice;
    private String prdName;
    private String imagePath;
    /**
     * Only the exact string "1" selects the price format with the extra suffix string.
     */
    private String priceEndWithQi;

    /**
     * 用于上报点击事件
     */
    private String pageId;
    private String pageType;
    private String cardLocation;
    private String index;
    private String cardId;
    private String cardName;
    private String cardType;
    private String layoutType;
    private int position;

    public BaseProductView(Context context) {
        super(context);
        init(context);
    }

    /**
     * 初始化布局，子类需实现
     */
    protected abstract void initLayout();

    /**
     * 对子View进行measure
     *
     * @param widthMeasureSpec  父抽给的宽度约定
     * @param heightMeasureSpec 父抽给的高度约定
     */
    protected abstract void measureContent(int widthMeasureSpec, int heightMeasureSpec);

    public BaseProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseProductView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Runs from the constructors, so an override also runs before the subclass's own field
     * initializers.
     */
    protected void init(Context context) {
        this.context = context;
        initLayout();
        productLayout = findViewById(R.id.ll_product_layout);
        // ll_product_layout is the one child used without a null check, so every subclass layout
        // must contain it; card taps reach onClick through this view, not through the root.
        productLayout.setOnClickListener(this);
        imageLayout = findViewById(R.id.rl_img);
        productImage = findViewById(R.id.iv_prd);
        sceneImage = findViewById(R.id.iv_scenes);
        prdNameView = findViewById(R.id.tv_prd_name);
        promotionView = findViewById(R.id.tv_promotion);
        currentPriceView = findViewById(R.id.tv_current_price);
        originPriceView = findViewById(R.id.tv_origin_price);
        reviewCountView = findViewById(R.id.tv_review_count);
        reviewRateView = findViewById(R.id.tv_review_rate);
        buyIcon = findViewById(R.id.iv_buy_icon);
        topRightTagView = findViewById(R.id.tv_top_right_tag);
        bottomRightTagView = findViewById(R.id.tv_bottom_right_tag);
        reviewLayout = findViewById(R.id.rl_review);
        soldOutTag = findViewById(R.id.tv_sold_out_tag);
        soldOutLayout = findViewById(R.id.rl_sold_out);
        promotionPlaceholder = findViewById(R.id.promotion_placeholder);
        if (productImage != null) {
            productImage.setEnabled(false);
        }
        if (originPriceView != null) {
            // setFlags replaces the paint's existing flags with strike-through plus anti-aliasing,
            // so the origin price is always drawn crossed out.
            originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        if (buyIcon != null) {
            // The cart icon shares this listener with the card, and onClick tells them apart by
            // view id.
            buyIcon.setOnClickListener(this);
        }
    }

    @Override
    public void postBindView(BaseCell cell) {
        // Both images start each bind at zero width and height, so a size left by a previously
        // bound cell does not carry into this one.
        if (sceneImage != null) {
            ViewGroup.LayoutParams layoutParams = sceneImage.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = 0;
                layoutParams.height = 0;
                sceneImage.setLayoutParams(layoutParams);
            }
        }
        if (productImage != null) {
            ViewGroup.LayoutParams layoutParams = productImage.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = 0;
                layoutParams.height = 0;
                productImage.setLayoutParams(layoutParams);
            }
        }
        // Report fields and product identifiers are overwritten on every bind and read only by
        // onClick.
        index = cell.optStringParam("index");
        pageId = cell.optStringParam("relatedPageId");
        pageType = cell.optStringParam("relatedPageType");
        cardId = cell.optStringParam("cardId");
        cardName = cell.optStringParam("cardName");
        cardType = cell.optStringParam("cardType");
        layoutType = cell.optStringParam("layoutType");
        cardLocation = cell.optStringParam("cardLocation");
        position = cell.pos;
        prdId = cell.optStringParam("prdId");
        skuCode = cell.optStringParam("skuCode");
        sbomName = cell.optStringParam("sbomName");
        priceEndWithQi = cell.optStringParam("priceEndWithQi");

        if (imageLayout != null) {
            String bgColor = cell.optStringParam("bgColor");
            if (!TextUtils.isEmpty(bgColor)) {
                // Color.parseColor throws IllegalArgumentException for text it cannot parse, such
                // as hex digits without a leading #; an empty or null value uses the default
                // product background instead.
                imageLayout.setBackgroundColor(Color.parseColor(bgColor));
            } else {
                imageLayout.setBackgroundColor(this.getResources().getColor(R.color.uikit_prd_bg));
            }
        }
        // 设置图片
        boolean isCustomImg = cell.optBoolParam("customImage");
        // The scene image is used only when the cell asks for a custom image and the layout has a
        // scene view; otherwise the regular photo path goes to productImage and the scene view is
        // hidden. imagePath records whichever path was loaded.
        if (isCustomImg && sceneImage != null) {
            sceneImage.setVisibility(VISIBLE);
            String photoPath = cell.optStringParam("photoPath");
            String photoName = cell.optStringParam("photoName");
            String customImagePath = PathUtils.getImageCustomPath(photoPath, photoName);
            if (sceneImage != null) {
                imagePath = customImagePath;
                ImageUtils.doLoadImageUrl(sceneImage, customImagePath);
            }
        } else {
            String photoPath = cell.optStringParam("photoPath");
            String photoName = cell.optStringParam("photoName");
            String photoRealPath = PathUtils.getImageRealPath(photoPath, photoName);

            if (productImage != null) {
                imagePath = photoRealPath;
                ImageUtils.doLoadImageUrl(productImage, photoRealPath);
            }
            if (sceneImage != null) {
                sceneImage.setVisibility(GONE);
            }
        }
        // 设置名称
        prdName = cell.optStringParam("prdName");
        if (prdNameView != null) {
            prdNameView.setText(prdName);
        }
        // 设置活动
        if (promotionPlaceholder != null && promotionView != null) {
            boolean showPromotion = cell.optBoolParam("showPromotion");
            if (showPromotion) {
                promotionPlaceholder.setVisibility(VISIBLE);
                promotionView.setVisibility(VISIBLE);
                String promotion = cell.optStringParam("prdPromotion");
                if (promotionView != null) {
                    promotionView.setText(promotion);
                }
            } else {
                // show placehold for promotion in horizontal mode,hidden in vertical mode
                if (this instanceof ProductHView) {
                    promotionPlaceholder.setVisibility(VISIBLE);
                } else {
                    promotionPlaceholder.setVisibility(GONE);
                }
                // The text is cleared as well as hidden, so a recycled view shows no stale
                // promotion.
                promotionView.setText(null);
                promotionView.setVisibility(GONE);
            }
        }
        // 设置价格
        priceMode = cell.optIntParam("priceMode");
        // Example: priceMode 1, currentPrice 199 and priceEndWithQi "1" put the coin string for
        // 199 into prd_price_end_with_qi. With any other priceEndWithQi the coin string is shown
        // as is.
        if (priceMode == 1) {
            currentPrice = cell.optDoubleParam("currentPrice");
            // A NaN price clears the view instead of being formatted.
            if (!Double.isNaN(currentPrice)) {
                String price;
                if (priceEndWithQi.equals("1")) {
                    price = String.format(context.getResources()
                        .getString(R.string.prd_price_end_with_qi), CoinUtils.getCoin(currentPrice, "######.##"));
                } else {
                    price = CoinUtils.getCoin(currentPrice, "######.##");
                }
                if (currentPriceView != null) {
                    currentPriceView.setText(price);
                }
            } else {
                if (currentPriceView != null) {
                    currentPriceView.setText(null);
                }
            }

            // The origin price is formatted with the same pattern but never gets the suffix; init
            // makes it draw struck through.
            originPrice = cell.optDoubleParam("originPrice");
            if (!Double.isNaN(originPrice)) {
                String orgPrice = CoinUtils.getCoin(originPrice, "######.##");
                if (originPriceView != null) {
                    originPriceView.setText(orgPrice);
                }
            } else {
                if (originPriceView != null) {
                    originPriceView.setText(null);
                }
            }
        } else {
            // For any priceMode other than 1, currentPrice and originPrice keep their values from
            // an earlier bind, and those are what onClick passes to the tracker.
            String price = getResources().getString(R.string.no_price);
            if (currentPriceView != null) {
                currentPriceView.setText(price);
            }
            if (originPriceView != null) {
                originPriceView.setText(null);
            }
        }
        //是否添加评价信息
        boolean isShowReviewInfo = cell.optBoolParam("isShowReviewInfo"); //若该参数为null，返回false
        if (reviewLayout != null) {
            if (isShowReviewInfo){
                reviewLayout.setVisibility(VISIBLE);
                //评论个数
                Object reviewCountParam = cell.optParam("reviewCount");
                // A missing reviewCount hides both count and rate. The cast below needs the param
                // to hold an Integer.
                if (reviewCountParam != null) {
                    if (reviewCountView != null) {
                        reviewCountView.setVisibility(VISIBLE);
                    }
                    int reviewCount = (int) reviewCountParam;
                    String reviewCountStr;
                    // Zero reviews hides both count and rate, while the review layout itself stays
                    // visible.
                    if (reviewCount == 0) {
                        if (reviewCountView != null) {
                            reviewCountView.setText("");
                            reviewCountView.setVisibility(GONE);
                        }
                        if (reviewRateView != null) {
                            reviewRateView.setText("");
                            reviewRateView.setVisibility(GONE);
                        }
                    } else {
                        if (reviewCountView != null) {
                            reviewCountView.setVisibility(VISIBLE);
                        }
                        if (reviewRateView != null) {
                            reviewRateView.setVisibility(VISIBLE);
                        }
                        // Example: 12000 reviews shows "9999+" through prd_review_count_max. 5
                        // reviews picks the plural form of prd_view_review_count for quantity 5
                        // and also passes 5 as its format argument.
                        if (reviewCount > 9999) {
                            String overNumDesc = "9999+";
                            reviewCountStr = String.format(Locale.getDefault(), context.getResources()
                                .getString(R.string.prd_review_count_max), overNumDesc);
                        } else {
                            reviewCountStr = context.getResources()
                                .getQuantityString(R.plurals.prd_view_review_count, reviewCount, reviewCount);
                        }

                        if (reviewCountView != null) {
                            reviewCountView.setText(reviewCountStr);
                        }
                        //好评率
                        String goodReviewRate = cell.optStringParam("goodReviewRate");
                        if (!TextUtils.isEmpty(goodReviewRate)) {
                            if (reviewRateView != null) {
                                reviewRateView.setVisibility(VISIBLE);
                            }

                            // The percent sign is appended before formatting, so a rate of "98" is
                            // inserted as "98%".
                            String reviewRateStr = String.format(Locale.getDefault(), context.getResources()
                                .getString(R.string.prd_good_review_rate), goodReviewRate + "%");
                            if (reviewRateView != null) {
                                reviewRateView.setText(reviewRateStr);
                            }
                        } else if (reviewRateView != null) {
                            reviewRateView.setVisibility(GONE);
                        }
                    }
                } else {
                    if (reviewCountView != null) {
                        reviewCountView.setText("");
                        reviewCountView.setVisibility(GONE);
                    }
                    if (reviewRateView != null) {
                        reviewRateView.setText("");
                        reviewRateView.setVisibility(GONE);
                    }
                }
            }else{
                reviewLayout.setVisibility(GONE);
            }
        }
        //是否显示加入购物车
        if (buyIcon != null) {
            boolean show = cell.optBoolParam("showCartIcon");
            if (show) {
                buyIcon.setVisibility(VISIBLE);
            } else {
                buyIcon.setVisibility(GONE);
            }
        }
        //添加角标
        if (topRightTagView != null) {
            String topRightTag = cell.optStringParam("topRightTag");
            // An empty tag both hides and clears the view, so a recycled card does not keep an old
            // tag.
            if (TextUtils.isEmpty(topRightTag)) {
                topRightTagView.setVisibility(View.GONE);
                topRightTagView.setText(null);
            } else {
                topRightTagView.setVisibility(View.VISIBLE);
                topRightTagView.setText(topRightTag);
            }
        }
        //显示更多标签
        if (bottomRightTagView != null) {
            boolean showMoreTag = cell.optBoolParam("showMoreTag");
            if (showMoreTag) {
                bottomRightTagView.setVisibility(View.VISIBLE);
            } else {
                bottomRightTagView.setVisibility(View.GONE);
            }
        }
        //显示已售罄标志
        if (soldOutLayout != null && soldOutTag != null) {
            showSoldOut = cell.optBoolParam("showSoldOutTag");
            if (showSoldOut) {
                soldOutLayout.setVisibility(View.VISIBLE);
            } else {
                soldOutLayout.setVisibility(View.GONE);
            }
        }
        // Dark mode dims both images to 90% opacity on each bind; no branch here sets alpha back
        // when dark mode is off.
        if (UIUtils.isDarkMode(getResources().getConfiguration())) {
            if (productImage != null) {
                productImage.setAlpha(0.9f);
            }
            if (sceneImage != null) {
                sceneImage.setAlpha(0.9f);
            }
        }
    }

    @Override
    public void cellInited(BaseCell cell) {

    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    @Override
    public void onClick(View v) {
        // The component click is reported first, for every click, including ids that no branch
        // below handles.
        ReportMoudleBean rmb = new ReportMoudleBean();
        rmb.setPageId(pageId);
        rmb.setPageType(pageType);
        rmb.setComType(layoutType);
        rmb.setComId(cardId);
        // The component name is the runtime subclass's simple name, so each subclass reports under
        // its own name.
        rmb.setComName(this.getClass().getSimpleName());
        rmb.setComTitle(cardName);
        rmb.setSbomcode(skuCode);
        rmb.setLocation(cardLocation);
        rmb.setIndex(index);
        DapReportManager.getInstance().reportComponentClick(getContext(),"110000401",rmb);

        int id = v.getId();
        if (id == R.id.iv_buy_icon) {
            // Without a skuCode, a cart click only sends the report above.
            if (!TextUtils.isEmpty(skuCode)) {
                ArrayList<ProductItem> products = new ArrayList<>();
                ProductItem product = new ProductItem();
                product.setSkuCode(skuCode);
                product.setSbomName(sbomName);
                product.setProductName(cardName);
                product.setIncludeVAT("1");
                product.setBrand("undefined");
                product.setModel("undefined");
                // The price text is built from fields cached at bind time, so it matches the last
                // bound cell.
                product.setItemPriceText(EcommerceTracker.Holder.getInstance().formatRange(priceMode, originPrice, currentPrice));
                product.setList(index);
                products.add(product);

                EcommerceTracker tracker = EcommerceTracker.Holder.getInstance();
                Bundle bundle = new Bundle();
                // The cart event wraps a list of items, here always a single one, through the list
                // overload of product2Bundle; the card branch below uses the single-product
                // overload with putBundle.
                bundle.putParcelableArrayList("items", ReportUtils.product2Bundle(products, 2));
                tracker.logEvent("add_to_cart", bundle);

                // The add-to-cart request runs only after the tracking event has been logged.
                BaseHttpClient.runTask(new AddToCartTask(context, skuCode));
            }
        } else if (id == R.id.ll_product_layout) {
            // A card click does nothing more unless BaseUtils.isStackTop returns true for this
            // context; the report above has already been sent either way.
            if (BaseUtils.isStackTop(context)) {

                ProductItem product = new ProductItem();
                product.setSkuCode(skuCode);
                product.setSbomName(sbomName);
                product.setProductName(cardName);
                product.setBrand("undefined");
                product.setModel("undefined");
                product.setItemPriceText(EcommerceTracker.Holder.getInstance().formatRange(priceMode, originPrice, currentPrice));
                product.setList(index);

                EcommerceTracker tracker = EcommerceTracker.Holder.getInstance();
                Bundle bundle = new Bundle();
                bundle.putBundle("items", ReportUtils.product2Bundle(product, 1));
                // item_list holds the product name, which was set from cardName.
                bundle.putString("item_list", product.getProductName());
                tracker.logEvent("select_content", bundle);

                // The product page is opened with prdId, skuCode and the card name as the
                // category.
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("prdId", prdId);
                hashMap.put("skuCode", skuCode);
                hashMap.put("category", cardName);
                JumpActivityUtils.startActivityByPrdId(context, hashMap);
            }
        } else {
            LogMaker.getInstance().logInfo("BaseProductView","此view的点击事件未作处理");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LogMaker.getInstance().logInfo("BaseProductView","onMeasure()");
        // The subclass measures first, so any child sizes or layout params it sets are in place
        // when FrameLayout runs its own measure pass; the log line runs on every pass.
        measureContent(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

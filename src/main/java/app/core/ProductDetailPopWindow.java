/*
 * Shows the purchase popup on a product detail page: a PopupWindow holding the product image, a
 * price header, SKU attribute choices, packages, combos, gifts, warranty options, a buy-quantity
 * control and two action buttons. showAt adopts the shared ProductDetailState and binds the
 * selected SKU through bindSkuInfo, which refreshes the price, the title, the buttons and the
 * helper views before the window opens. Attribute, package and combo taps arrive as EventBus
 * events and are filtered by this instance's toString(), which is also passed to the helper
 * constructors. Quantity changes and timer events re-render from that same state. Button taps go
 * through handleButtonClick, which runs its checks and then routes to add-to-cart, buy, notify-me,
 * email or deposit actions, mostly through OrderSubmitHelper. The constructor registers with
 * EventBus, so onReleaseResources has to be called to unregister.
 */
package app.core;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.app.Dialog;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.kit.common.entities.BaseSkuInfo;
import com.android.kit.common.entities.CombInfo;
import com.android.kit.common.entities.CombSkuInfo;
import com.android.kit.common.entities.DepositActivityInfo;
import com.android.kit.common.entities.DisplaySkuAttr;
import com.android.kit.common.entities.Package;
import com.android.kit.common.entities.ProductBasicInfoEntity;
import com.android.kit.common.entities.PromoDepositSkInfo;
import com.android.kit.common.entities.SbomPackageInfo;
import com.android.kit.common.entities.SkuInfo;
import com.android.kit.common.entities.TimingRushBuyRule;
import com.android.vmalldata.constant.Constants;
import com.android.vmalldata.firebase.entities.ProductItem;
import com.android.vmalldata.firebase.utils.ReportUtils;
import com.android.vmalldata.utils.CoinUtils;
import com.android.vmalldata.utils.DateUtils;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.utils.image.ImageUtils;
import com.android.vmalldata.utils.image.PathUtils;
import com.android.vmalldata.view.AutoWrapLinearLayout;
import com.android.vmalldata.view.JallevioButton;
import com.ixlavik.framework.CommonApplication;
import com.ixlavik.framework.entities.GiftInfo;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.RegexUtil;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.jallevio.login.LoginManager;
import com.jallevio.login.utils.LoginUtils;
import com.jallevio.product.R;
import com.jallevio.product.entities.ClickCartEvent;
import com.jallevio.product.entities.CountTimerFinishEvent;
import com.jallevio.product.entities.FlashSaleCountTimerEndEvent;
import com.jallevio.product.entities.ProductNumChange;
import com.jallevio.product.entities.SkuChange;
import com.jallevio.product.manager.ProductPopClickEvent;
import com.jallevio.product.view.MTextView;
import com.jallevio.product.view.ProductDetailActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;

/**
 * Acts as the click listener for the close button and both action buttons, and as the
 * ToggleListener whose onValue, setEnabled and setVisible let other code set the presenter, switch
 * to email entry and set the notify button.
 */
public class ProductDetailPopWindow implements View.OnClickListener, Callbacks.ToggleListener {
    private String logTag = "ProductDetailPopWindow";

    public RelativeLayout contentView;
    private ImageView productImage = null;
    //产品名称
    public MTextView productName;
    private TextView currentPrice;
    private TextView notPriceText;
    private TextView realPrice;
    private TextView originPrice;
    public Button closeButton;
    private LinearLayout paramsLayout;
    public LinearLayout contentLayout;
    public View rootView;
    public JallevioButton firstButton;
    public JallevioButton secondButton;
    public PopupWindow popupWindow;

    private LinearLayout emailLayout;
    private EditText emailInput;
    private TextView emailErrorText;
    private ScrollView paramsScroll;
    private ScrollView emailScroll;
    /**
     * Supplies strings, serverTimeOffset, reportSource and productContentFragment to the price,
     * button and reporting code below.
     */
    public ProductDetailActivity activity;
    /**
     * State shared with the page; showAt replaces it with the state it is given, and nearly every
     * method here reads from or writes to it.
     */
    public ProductDetailState skuState;
    /**
     * Receives the product id whenever updateButtonsForStatus finds no stock, so it has to be set
     * through onValue before such a SKU is bound.
     */
    public Callbacks.ResultListener presenter;
    private Dialog guestDialog;
    @Override
    public final void onValue(Callbacks.ResultListener value) {
        // Stores the presenter that updateButtonsForStatus later calls with skuState.productId.
        this.presenter = (Callbacks.ResultListener) value;
    }

    /**
     * 预约金额
     */
    private TextView depositPriceText;


    /**
     * The helpers below are created lazily, either by the getters near the end of the class or by
     * null checks at each use, and they capture skuState as it is at the moment they are created.
     */
    public SkuAttrPopupBuilder attrHelper ;
    public PackageSelectorView packageHelper;
    private List<Package> packageList;
    public ProductGiftBinder giftHelper;
    public ComboSkuListView comboHelper;
    public BuyNumHelper buyNumHelper;
    /**
     * Created on first use and then reused, so its lastSubmitTime carries the three-second
     * add-to-cart window across taps.
     */
    private OrderSubmitHelper addCartHelper;
    /**
     * Built from the first non-empty gift list; after that its gifts field is swapped in place and
     * the adapter is notified.
     */
    private GiftAdapter giftAdapter;

    /**
     * 延保加购
     */
    public ExtendWarrantyPanel warrantyHelper;

    /**
     * Order of setup: register for events, inflate the layout, look up the views, configure the
     * window, then attach the listeners.
     */
    public ProductDetailPopWindow(ProductDetailActivity activity, ProductDetailState skuState, View rootView) {
        EventBus.getDefault().register(this);
        this.activity = activity;
        this.skuState = skuState;
        this.rootView = rootView;
        this.contentView = (RelativeLayout ) View.inflate(CommonApplication.getApplication(), R.layout.product_buy_parameters, null);
        // The window spans the full width and 80 percent of the screen height; for example, a 2000
        // px screen gives a 1600 px window, and showAt uses that height as its vertical offset.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, (int) (Constants.getScreenHeight() * (0.8F)));
        this.contentLayout = contentView.findViewById(R.id.content_layout);
        productImage = contentView.findViewById(R.id.attr_product_pic);
        productName = contentView.findViewById(R.id.attr_product_name);

        priceHeadLayout = contentView.findViewById(R.id.attr_prd_price_head_layout);
        currentPrice = contentView.findViewById(R.id.attr_product_price);
        notPriceText = contentView.findViewById(R.id.attr_product_not_price);
        realPrice = contentView.findViewById(R.id.attr_product_price_real);
        originPrice = contentView.findViewById(R.id.attr_product_price_origin_small);
        closeButton = contentView.findViewById(R.id.attr_close_btn);
        paramsLayout = contentView.findViewById(R.id.parm_ll);
        firstButton = contentView.findViewById(R.id.btn_pop_first);
        secondButton = contentView.findViewById(R.id.btn_pop_second);

        emailLayout = contentView.findViewById(R.id.set_email_layout);
        emailInput = contentView.findViewById(R.id.email_input);
        emailErrorText = contentView.findViewById(R.id.email_error_tv);

        paramsScroll = contentView.findViewById(R.id.buy_parameters_item_layout);
        emailScroll = contentView.findViewById(R.id.email_popup_window);
        depositPriceText = contentView.findViewById(R.id.deposit_popup_window);

        popupWindow.setAnimationStyle(R.style.BuyParametesAnimation);
        // A background drawable combined with setOutsideTouchable lets a tap outside the window
        // close it, and setFocusable lets the email field take input.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        if (null == buyNumHelper) {
            // The helper receives this instance's toString(), which is the same code that
            // onEvent(ProductNumChange) matches against.
            buyNumHelper = new BuyNumHelper(this.toString());
        }
        buyNumHelper.init(contentView);

        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // Runs on every close, whether from the close button, an outside tap or an action, and
        // tells listeners keyed by the activity's toString() that the popup has gone.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ClickCartEvent event = new ClickCartEvent();
                event.setFatherCode(ProductDetailPopWindow.this.activity.toString());
                event.setDismissAddCart(true);
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * 是否设置签名邮箱
     */
    @Override
    public final void setEnabled(boolean isEnabled) {
        if (isEnabled) {
            emailLayout.setVisibility(View.VISIBLE);
            paramsScroll.setVisibility(View.GONE);
        } else {
            emailLayout.setVisibility(View.GONE);
            paramsScroll.setVisibility(View.VISIBLE);
        }
    }

    private LinearLayout priceHeadLayout;
    //设置选中Sku后，刷新价格
    private void setTopPriceView(SkuInfo skuInfo, Package packageInfo) {
        if (null == skuInfo) {
            LogMaker.getInstance().logError(logTag, "setTopPriceView got skuInfo null");
            return;
        }
        notPriceText.setVisibility(View.GONE);
        priceHeadLayout.setVisibility(View.GONE);
        realPrice.setVisibility(View.GONE);
        currentPrice.setVisibility(View.GONE);
        originPrice.setVisibility(View.GONE);

        realPrice.getPaint().setAntiAlias(true);
        currentPrice.getPaint().setAntiAlias(true);
        originPrice.getPaint().setAntiAlias(true);

        //主品和优惠后价格
        BigDecimal price = skuInfo.getPrice();
        BigDecimal promPrice = skuInfo.getPromPrice();
        if (packageInfo != null) {
            price = packageInfo.getTotalPrice();
            promPrice = packageInfo.getPackageTotalPrice();
        }

        depositPriceText.setVisibility(View.GONE);

        //预约和尾款
        DepositActivityInfo depositActivityInfo = skuInfo.getDepositActivityInfo();
        // Starts as true and is cleared on every path except the one where the deposit entry is
        // marked isUnSure; on that path the pending text is shown and the method returns before
        // the price header appears.
        boolean isHideDefaultPrice = true;
        if (depositActivityInfo == null) {
            LogMaker.getInstance().logDebug(logTag, "setDepositPrice got depositActivityInfo null");
        } else {
            PromoDepositSkInfo depositSkInfoBySkuCode = depositActivityInfo.getDepositSkInfoBySkuCode(skuInfo.getSbomCode());
            if (depositSkInfoBySkuCode == null) {
                LogMaker.getInstance().logDebug(logTag, "promoDepositSkInfo is null");
            } else {
                //展示预约金
                Number depositPrice = depositSkInfoBySkuCode.getDepositPrice();
                Number amountPrice = depositSkInfoBySkuCode.getAmountPrice();
                // The deposit line shows both amounts only when amountPrice exists and differs
                // from depositPrice; a deposit of 50 with an amount of 50 uses the single-amount
                // string.
                if (null != depositPrice) {
                    depositPriceText.setVisibility(View.VISIBLE);
                    if (null != amountPrice && amountPrice.doubleValue() != depositPrice.doubleValue()) {
                        depositPriceText.setText(String.format(Locale.getDefault(),
                            activity.getString(R.string.pay_prd_detail_price),
                            CoinUtils.getCoinWithoutBlank(depositPrice.doubleValue(), "######.##"),
                            CoinUtils.getCoinWithoutBlank(amountPrice.doubleValue(), "######.##")));
                    } else {
                        depositPriceText.setText(String.format(Locale.getDefault(),
                            activity.getString(R.string.pay_prd_detail_price_without_balance),
                            CoinUtils.getCoinWithoutBlank(depositPrice.doubleValue(), "######.##")));
                    }
                }
            }
        }

        // A null price, a price of zero or no-price mode shows the no-price text instead; any
        // deposit line set above stays visible.
        if (null != price && 0 != price.doubleValue() && !skuInfo.isNoPriceMode()) {
            DepositActivityInfo activityInfo = skuInfo.getDepositActivityInfo();
            String skuCode = skuInfo.getSbomCode();
            if (null == activityInfo) {
                LogMaker.getInstance().logInfo(logTag, "depositActivityInfo is null");
                isHideDefaultPrice = false;
            } else {
                PromoDepositSkInfo promoDepositSkInfo = activityInfo.getDepositSkInfoBySkuCode(skuCode);
                if (null == promoDepositSkInfo) {
                    LogMaker.getInstance().logInfo(logTag, "promoDepositSkInfo is null");
                    isHideDefaultPrice = false;
                } else {
                    if (promoDepositSkInfo.isUnSure()) {
                        notPriceText.setText(R.string.deposit_prd_detail_price_pending);
                        notPriceText.setVisibility(View.VISIBLE);
                    } else {
                        isHideDefaultPrice = false;
                    }
                }
            }

            if(isHideDefaultPrice){
                return;
            }

            priceHeadLayout.setVisibility(View.VISIBLE);
            currentPrice.setVisibility(View.VISIBLE);
            // When a distinct promPrice exists, it becomes the large current price and the base
            // price is shown struck through. A base price above 99999 goes to the small
            // originPrice view; for example, 120000 goes there, while 800 goes to realPrice.
            if (null != promPrice && (price.compareTo(promPrice) != 0)) {
                setPriceTextSize(promPrice);
                if (price.doubleValue() > 99999) {
                    originPrice.setVisibility(View.VISIBLE);
                    // setFlags replaces all paint flags, so anti-aliasing is set again together
                    // with the strike-through.
                    originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
                    if (null != originPrice) {
                        originPrice.setText(CoinUtils.getCoin(price.doubleValue(), "######.##"));
                    }
                } else {
                    realPrice.setVisibility(View.VISIBLE);
                    realPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
                    if (null != realPrice) {
                        realPrice.setText(CoinUtils.getCoin(price.doubleValue(), "######.##"));
                    }
                }
                if (null != currentPrice) {
                    currentPrice.setText(CoinUtils.getCoin(promPrice.doubleValue(), "######.##"));
                }
            } else {
                // With no promPrice, or one equal to the price, only the base price is shown.
                setPriceTextSize(price);
                if (null != currentPrice) {
                    currentPrice.setText(CoinUtils.getCoin(price.doubleValue(), "######.##"));
                }
            }

            //限时抢购活动
            TimingRushBuyRule timingRushBuyRule = skuInfo.getTimingRushBuyRule();
            // The end time is parsed with a zone-aware pattern and compared with device time plus
            // the server offset. After the end it shows the base price and hides both
            // struck-through views.
            if (timingRushBuyRule != null) {
                long endTime = DateUtils.getDateFromStringWithZone(timingRushBuyRule.getEndTime(), "yyyy-MM-dd HH:mm:ssZ").getTime();
                if (System.currentTimeMillis()+activity.serverTimeOffset > endTime) {
                    //限时抢购活动结束
                    if (null != currentPrice) {
                        currentPrice.setText(CoinUtils.getCoin(price.doubleValue(), "######.##"));
                    }
                    originPrice.setVisibility(View.GONE);
                    realPrice.setVisibility(View.GONE);
                    if (null != currentPrice) {
                        currentPrice.setText(CoinUtils.getCoin(price.doubleValue(), "######.##"));
                    }
                }
            }
        } else {
            notPriceText.setVisibility(View.VISIBLE);
            notPriceText.setText(R.string.prd_no_price);
        }

    }

    /**
     * Steps the font down as the number grows: above 999999 uses the 16 dimension, above 99999 the
     * 18, above 9999 the 20, and anything else the default. For example, 1200000 uses the 16 size
     * and 9999 uses the default. Pixel dimensions are turned into dip because the size is set in
     * COMPLEX_UNIT_DIP.
     */
    private void setPriceTextSize(BigDecimal price) {
        if (price.doubleValue() > 999999) {
            currentPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DensityUtil.px2dip(activity.getResources().getDimensionPixelSize(R.dimen.prd_pop_current_price_for_16)));
        } else if (price.doubleValue() > 99999) {
            currentPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DensityUtil.px2dip(activity.getResources().getDimensionPixelSize(R.dimen.prd_pop_current_price_for_18)));
        } else if (price.doubleValue() > 9999) {
            currentPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DensityUtil.px2dip(activity.getResources().getDimensionPixelSize(R.dimen.prd_pop_current_price_for_20)));
        } else {
            currentPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DensityUtil.px2dip(activity.getResources().getDimensionPixelSize(R.dimen.prd_pop_current_price)));
        }
    }



    /**
     * 检测sku选中情况，显示附加信息
     *
     * @param skuInfo        skuInfo
     * @param isSkuChange    isSkuChange
     * @param skuChangeCount 购买的数量
     */
    private void bindSkuInfo(SkuInfo skuInfo, boolean isSkuChange, int skuChangeCount) {
        if (null == skuInfo) {
            return;
        }
        List<GiftInfo> giftInfoList = skuInfo.getGiftList();
        if (!BaseUtils.isListEmpty(giftInfoList)) {
            //实际显示中，我们最大支持14个赠品的显示。
            giftInfoList = giftInfoList.subList(0, Math.min(giftInfoList.size(), 14));
            if (null == giftAdapter) {
                giftAdapter = new GiftAdapter(activity, giftInfoList);
            } else {
                giftAdapter.gifts = giftInfoList;
                giftAdapter.notifyDataSetChanged();
            }
        }

        if (null == buyNumHelper) {
            buyNumHelper = new BuyNumHelper(this.toString());
        }
        buyNumHelper.bindSku(skuState, skuInfo, skuChangeCount);

        getAttrHelper().refreshStockText();

        // packageList is refreshed only when a SKU is selected; otherwise the previous list is
        // passed on.
        if (skuState.selectedSku != null) {
            packageList = skuState.selectedSku.getSbomPackageList();
        }
        PackageSelectorView packageSelectorView = getPackageHelper();

        packageSelectorView.init(contentView);

        packageSelectorView.onPackageOptionsUpdated(isSkuChange, packageList);

        // The path is built with the 142_142_ prefix, and icon_no_pic is shown while loading and
        // on failure.
        ImageUtils.bindImage(productImage, PathUtils.getImageRealPath(skuInfo.getPhotoPath(), "142_142_", skuInfo.getPhotoName()), new ImageOptions.Builder()
            .setRadius(CommonApplication.getApplication().getResources().getDimensionPixelOffset(R.dimen.font2))
            .setLoadingDrawableId(R.drawable.icon_no_pic).setFailureDrawableId(R.drawable.icon_no_pic).setImageScaleType(ImageView.ScaleType.FIT_XY).setAnimation(ImageUtils.getAnimation()).build());

        //刷新header的名称
        refreshSkuTitle();
        refreshButtons();

        updateGiftView(skuInfo);

        // The warranty panel is hidden when the SKU has no extend list and initialised on the
        // content view when it has one.
        if (BaseUtils.isListEmpty(skuInfo.getExtendList())) {
            if (null == warrantyHelper) {
                warrantyHelper = new ExtendWarrantyPanel(activity, skuState);
            }
            warrantyHelper.hide();
        } else {
            if (null == warrantyHelper) {
                warrantyHelper = new ExtendWarrantyPanel(activity, skuState);
            }
            warrantyHelper.init(contentView);
        }

        fetchComboSkuList(skuInfo);

    }

    /**
     * Initialises the combo view on the content view and hands it the SKU's combination list.
     */
    private void fetchComboSkuList(SkuInfo skuInfo) {
        List<CombInfo> combList = skuInfo.getCombList();
        ComboSkuListView comboHelper  = getComboHelper();
        comboHelper.init(contentView);
        comboHelper.fetchCombSkuList(combList);
    }

    /**
     * 重置搭配套包后所选择的样式
     * @param v view
     */
    private void onPackageSelected(View v, int clickPosition, List<Package> options) {
        if (BaseUtils.isListEmpty(options)) {
            return;
        }
        int colorSize = Math.min(options.size(), 10);
        if (!v.isSelected()) {
            skuState.selectedSku.clearSelectedPackageMap();
            if (skuState.checkedFlags.length > 0) {
                skuState.checkedFlags[0] = true;
            }
            if (skuState.checkedFlags.length > 3) {
                skuState.checkedFlags[3] = true;
            }

            // Expects the option view to sit two levels below an AutoWrapLinearLayout; the cast
            // fails for any other hierarchy.
            AutoWrapLinearLayout flowLayout = (AutoWrapLinearLayout) v.getParent().getParent();
            ColorUtils.setSelectedChild(clickPosition, flowLayout);
            if (clickPosition < colorSize) {
                skuState.minSelectablePrice = clickPosition;
                // The trimmed package name is stored in categoryId, which refreshSkuTitle appends
                // to the title.
                skuState.categoryId = options.get(clickPosition).getName().trim();
                getPackageHelper().showPackage(options.get(clickPosition));
            } else {
                skuState.minSelectablePrice = -1;
                skuState.categoryId = ColorUtils.getDefaultLabel(CommonApplication.getApplication()).trim();
                getPackageHelper().showPackage(null);
            }

            if (null == giftHelper) {
                giftHelper = new ProductGiftBinder(activity, skuState);
            }
            // Whether gifts are shown follows the package helper's showGift after showPackage has
            // run.
            giftHelper.toggleVisibility(getPackageHelper().showGift);

            if (null != activity.productContentFragment) {
                activity.productContentFragment.updateSkuInfo(skuState.selectedSku);
            }
            if (null == buyNumHelper) {
                buyNumHelper = new BuyNumHelper(this.toString());
            }
            if (null != buyNumHelper.buyNumLayout) {
                buyNumHelper.buyNumLayout.setEditText(1, true);
            }
        }
    }

    /**
     * Does nothing without a selected SKU or with an empty button mode; otherwise both the buttons
     * and the quantity row are driven from that mode.
     */
    private void refreshButtons() {

        SkuInfo skuInfo = skuState.selectedSku;
        if (null == skuInfo) {
            return;
        }
        String buttonMode = skuInfo.getButtonMode();
        if (TextUtils.isEmpty(buttonMode)) {
            return;
        }
        applyButtonMode(skuInfo, buttonMode);

    }

    /**
     * Picks the action by comparing the button label with localised strings, so a label set
     * elsewhere decides what a tap does. An add-to-cart tap first logs an add_to_cart event built
     * from the main item plus package, gift and combo items, then submits. Buy labels go through
     * the login or guest-checkout choice. The notify and email labels request a restock notice.
     */
    private void onActionClicked(String text) {
        // 上报加入购物车事件
        if (CommonApplication.getApplication().getString(R.string.product_add_cart).equals(text)) {
            EcommerceTracker tracker = EcommerceTracker.Holder.getInstance();
            ArrayList<ProductItem> items = new ArrayList<>();
            BaseSkuInfo selectedSku = skuState.selectedSku;
            ProductItem item = new ProductItem();
            item.skuCode   = selectedSku.getSbomCode();
            item.sbomName  = selectedSku.getName();
            item.brand     = "undefined";
            item.model     = "undefined";
            // The price mode string is parsed as an int for formatPriceRange, so it has to be
            // numeric here.
            item.priceText = EcommerceTracker.Holder.getInstance().formatPriceRange(Integer.parseInt(selectedSku.getPriceMode()), selectedSku.getPrice(), selectedSku.getPromPrice());
            // extraA carries the purchase quantity for the main item.
            item.extraA    = String.valueOf(skuState.quantity);
            item.source    = activity.reportSource;
            items.add(item);
            ArrayList<ProductItem> giftItems = buildGiftItems(skuState);
            ArrayList<ProductItem> comboItems = buildComboItems(skuState);
            // The builders may return null, which isListEmpty covers before the items are merged.
            if (!BaseUtils.isListEmpty(giftItems)) {
                items.addAll(giftItems);
            }
            if (!BaseUtils.isListEmpty(comboItems)) {
                items.addAll(comboItems);
            }
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("items", ReportUtils.product2Bundle(items, 2));
            tracker.logEvent("add_to_cart", bundle);
        }
        if (CommonApplication.getApplication().getString(R.string.product_add_cart).equals(text)) {
            if (null == addCartHelper) {
                addCartHelper = new OrderSubmitHelper(activity, skuState);
            }
            // 3秒内重复点击不再加购
            boolean isFastClick = false;
            // A tap within 3000 ms of the last accepted one shows a toast and adds nothing;
            // lastSubmitTime is kept on the shared OrderSubmitHelper. The popup closes either way.
            if (System.currentTimeMillis() - addCartHelper.lastSubmitTime > 3000) {
                addCartHelper.lastSubmitTime = System.currentTimeMillis();
            } else {
                ToastUtils.getInstance().showImageToast(addCartHelper.context, addCartHelper.context.getString(R.string.click_in_short_time), null, Toast.LENGTH_SHORT);
                isFastClick = true;
            }
            // The add-cart task runs only when the tap was not too fast and both validateSelection
            // and checkInventory return false.
            if (!isFastClick && !addCartHelper.validateSelection() && !addCartHelper.checkInventory()) {
                BaseHttpClient.runTask(new AddCartItemTask(addCartHelper.context, addCartHelper.orderData));
            }
            if (null != popupWindow) {
                popupWindow.dismiss();
            }
        } else if (CommonApplication.getApplication().getString(R.string.product_buy).equals(text)
            || CommonApplication.getApplication().getString(R.string.buy_now).equals(text)) {

            boolean isEnableGuest = false;
            // Guest checkout is offered only to a user who is not logged in and whose stored
            // ENABLE_GUEST_CHECKOUT value is exactly "1"; a missing value counts as anything else.
            String enableGuestCheckoutFlag = SharedPerformanceManager.newInstance().getString("ENABLE_GUEST_CHECKOUT", "");
            if (!LoginUtils.Companion.isUPLogin(activity) && TextUtils.equals("1", enableGuestCheckoutFlag)) {
                isEnableGuest = true;
            }
            if (!isEnableGuest) {
                openLogin();
            } else {
                // Kept in a field so that both button listeners can dismiss it; the sign-in choice
                // goes to openLogin and the continue choice submits with submit(true).
                guestDialog = CommonDialogFactory.showGuestBuyDialog(activity, activity.getString(R.string.dialog_title_guest),
                    activity.getString(R.string.personal_center_sign_in), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openLogin();
                            guestDialog.dismiss();
                        }
                    }, activity.getString(R.string.dialog_continue_guest), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            guestDialog.dismiss();
                            if (null == addCartHelper) {
                                addCartHelper = new OrderSubmitHelper(activity, skuState);
                            }
                            addCartHelper.submit(true);
                        }
                    });
            }
            // The popup closes right after login starts or the dialog opens, so the dialog
            // outlives it.
            if (null != popupWindow) {
                popupWindow.dismiss();
            }
        } else if (CommonApplication.getApplication().getString(R.string.notify_me).equals(text)) {
            //到货通知
            RecoveryNoticeRequester.queryRecoveryNotice(CommonApplication.getApplication(), skuState);

        } else if (CommonApplication.getApplication().getString(R.string.confirm_email).equals(text)) {
            submitEmail();
        }
    }

    /**
     * When LoginUtils.isHMSInstall returns false, this starts the login flow tagged with logTag;
     * otherwise it submits straight away with submit(false).
     */
    private void openLogin() {
        if (!LoginUtils.Companion.isHMSInstall(activity)) {
            LoginManager.getInstance().startLogin(activity, logTag);
        } else {
            if (null == addCartHelper) {
                addCartHelper = new OrderSubmitHelper(activity, skuState);
            }
            addCartHelper.submit(false);
        }
    }

    /**
     * 预约
     */
    private void onDepositPayClicked(String text) {
        if (text.equals(CommonApplication.getApplication().getString(R.string.deposit_prd_detail_button_pay))) {
            if (null == addCartHelper) {
                addCartHelper = new OrderSubmitHelper(activity, skuState);
            }
            addCartHelper.submit(false);
            if (null != popupWindow) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * Checks the trimmed input with RegexUtil. A valid address hides the error and requests a
     * notice for that email; an invalid one shows the error.
     */
    public final void submitEmail() {
        String portMail = emailInput.getText().toString().trim();
        if (RegexUtil.isEmailAddress(portMail)) {
            emailErrorText.setVisibility(View.GONE);
            RecoveryNoticeRequester.queryRecoveryNoticeByEmail(CommonApplication.getApplication(), skuState, portMail);
        } else {
            emailErrorText.setVisibility(View.VISIBLE);
            // Posted so that the scroll runs after the newly visible error has been laid out,
            // which brings it into view at the bottom.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    emailScroll.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        }
    }

    /**
     * Lets a ButtonActionHandler report back later; onResult(false) runs the default actions for
     * the tapped label.
     */
    public interface  ResultCallback {
        void onResult(boolean hasCallback);
    }

    /**
     * Returning true means the handler has taken the tap, and the popup closes; returning false
     * runs the default actions immediately.
     */
    public interface  ButtonActionHandler {
        boolean onButtonAction(String text, ResultCallback callback);
    }

    public ButtonActionHandler buttonHandler;


    /**
     * Runs its checks in a fixed order, and each one can end the tap: no SKU or empty mode; failed
     * attribute validation; the out-of-stock label, which closes the popup; buy_now with price
     * mode "2", which shows a tip; no network, which shows a toast; mode "7", which opens the
     * SKU's app URL. Only after these is the external handler or the default routing used.
     */
    private void handleButtonClick(String text) {
        SkuInfo skuInfo = skuState.selectedSku;
        if (null == skuInfo) {
            return;
        }
        String buttonMode = skuInfo.getButtonMode();
        if (TextUtils.isEmpty(buttonMode)) {
            return;
        }
        String priceMode = skuInfo.getPriceMode();
        if (!TextUtils.isEmpty(buttonMode)) {
            // 验证附加信息
            if (OrderSubmitHelper.validateAttributes(CommonApplication.getApplication(), skuState)) {
                return;
            }

            if (text.equals(CommonApplication.getApplication().getString(R.string.prd_out_of_stock))) {
                if (null != popupWindow) {
                    popupWindow.dismiss();
                }
                return;
            } else if (CommonApplication.getApplication().getString(R.string.buy_now).equals(text) && priceMode.equals("2")) {
                ToastUtils.getInstance().showImageToast(CommonApplication.getApplication(), CommonApplication.getApplication().getString(R.string.product_detail_buy_disable_tip), null, Toast.LENGTH_SHORT);
                return;
            }

            //网络不可用
            if (!BaseUtils.isConnectionAvailable(CommonApplication.getApplication())) {
                ToastUtils.getInstance().showImageToast(CommonApplication.getApplication(), CommonApplication.getApplication().getResources().getString(R.string.net_error_toast), null, Toast.LENGTH_SHORT);
                return;
            }

            // Mode "7" bypasses the handler and all actions and opens skuInfo.getAppUrl() through
            // JumpActivityUtils.
            if (buttonMode.equals("7")) {
                String url = skuInfo.getAppUrl();
                JumpActivityUtils.startActivityByUrl(activity, url);
                return;
            }

            if (null != buttonHandler) {
                // When the handler accepts, the popup closes now and the default actions may still
                // run later if it calls onResult(false).
                if (buttonHandler.onButtonAction(text, new ResultCallback() {
                    @Override
                    public void onResult(boolean hasCallback) {
                        if (!hasCallback) {
                            onActionClicked(text);
                            onDepositPayClicked(text);
                        }
                    }
                })) {

                    if (null != popupWindow) {
                        popupWindow.dismiss();
                    }
                    return;
                } else {
                    onActionClicked(text);
                    onDepositPayClicked(text);
                }
            } else {
                onActionClicked(text);
                onDepositPayClicked(text);
            }


        }
    }

    /**
     * Sets both buttons to the same enabled state. setButtonState hides the second button, so
     * visibility is restored afterwards.
     */
    private void setDefaultButtons(boolean enableAddCart) {
        setButtonState(firstButton, enableAddCart, R.string.product_add_cart, 5);
        setButtonState(secondButton, enableAddCart, R.string.buy_now, 4);
        firstButton.setVisibility(View.VISIBLE);
        secondButton.setVisibility(View.VISIBLE);
    }



    //添加按钮
    private void updateButtonsForStatus(int buttonMode, int stock, ProductDetailState sctp) {
        if (null == sctp.basicInfo) {
            sctp.basicInfo = new ProductBasicInfoEntity();
        }
        int productType = sctp.basicInfo.getProductType();
        BaseSkuInfo skuInfo = sctp.selectedSku;
        boolean isGeneralSku = sctp.selectedSku.getPriceMode().equals("1");
        // With stock, type 4 shows coming, ended or pay according to the deposit activity state.
        // Without deposit info it shows not-for-sale, disabled.
        if (4 == productType) {
            if (stock > 0) {
                if (null != skuState.selectedSku && null != skuState.selectedSku.getDepositActivityInfo()) {

                    DepositActivityInfo depositActivityInfo = skuState.selectedSku.getDepositActivityInfo();
                    if (depositActivityInfo.isComing()) {
                        setButtonState(firstButton, false, R.string.deposit_prd_detail_button_coming, 4);
                    } else if (depositActivityInfo.isEnd()) {
                        setButtonState(firstButton, false, R.string.deposit_prd_detail_button_end, 4);
                    } else if (depositActivityInfo.isActivity()) {
                        setButtonState(firstButton, true, R.string.deposit_prd_detail_button_pay, 4);
                    }
                    return;
                }
                setButtonState(firstButton, false, R.string.prd_not_sale, 10);
                return;
            } else {
                presenter.onResult(skuState.productId);
            }
            return;
        }
        switch (buttonMode) {
            case 1:
                if (stock > 0) {
                    // Only product type 0 gets purchase buttons in mode 1; other types show
                    // not-for-sale. When in stock and productName equals productId, only the
                    // enabled buy-now button is shown.
                    if (productType == 0) {
                        String prdDefaultSku = sctp.productId;
                        if (skuState.inStock) {
                            if (TextUtils.equals(skuState.productName, prdDefaultSku)) {
                                firstButton.setVisibility(View.GONE);
                                secondButton.setVisibility(View.VISIBLE);
                                secondButton.setText(R.string.buy_now);
                                secondButton.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                                secondButton.applyLevel(4);
                                secondButton.setEnabled(true);
                            } else {
                                setButtonState(firstButton, isGeneralSku, R.string.product_add_cart, 5);
                            }
                        } else {
                            setButtonState(firstButton, isGeneralSku, R.string.product_add_cart, 5);
                        }

                        // Set after the first button because setButtonState on the first button
                        // hides the second one.
                        setButtonState(secondButton, true, R.string.buy_now, 4);
                        secondButton.setVisibility(View.VISIBLE);
                    } else {
                        setButtonState(firstButton, false, R.string.prd_not_sale, 10);
                    }
                    return;
                } else {
                    presenter.onResult(skuState.productId);
                }
                break;
            // The first button shows the server-provided text, enabled and at level 4, and the
            // second button is hidden; a tap is later sent on to the app URL by handleButtonClick.
            case 7:
                String buttonText = skuInfo.getButtonText();
                secondButton.setVisibility(View.GONE);
                firstButton.setText(buttonText);
                firstButton.setVisibility(View.VISIBLE);
                firstButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                firstButton.applyLevel(4);
                firstButton.setEnabled(true);
                break;
            case 10:
                if (stock > 0) {
                    // Compares server-adjusted time with the SKU window. With a start of 2000 and
                    // an end of 5000, a time of 1000 gives disabled default buttons, 6000 gives
                    // activity-ended and 3000 gives enabled ones. If either time parses to 0, the
                    // buttons are left unchanged.
                    long serTime = System.currentTimeMillis() + activity.serverTimeOffset;
                    long startTime = DateUtils.string2Millisecond(skuInfo.getStartTime());
                    long endTime = DateUtils.string2Millisecond(skuInfo.getEndTime());
                    if (startTime != 0 && endTime != 0) {
                        if (serTime < startTime) {
                            setDefaultButtons(false);
                        } else if (serTime > endTime) {
                            setButtonState(firstButton, false, R.string.activity_end, 10);
                        } else {
                            setDefaultButtons(true);
                        }

                    }
                    return;
                } else {
                    presenter.onResult(skuState.productId);
                }
                break;
            // Any other mode shows a disabled not-for-sale first button and hides the second.
            default:
                setButtonState(firstButton, false, R.string.prd_not_sale, 10);
                break;
        }

    }

    @Override
    public final void setVisible(boolean isVisible) {
        if (isVisible) {
            setButtonState(firstButton, false, R.string.notify_me, 10);
        } else {
            setButtonState(firstButton, true, R.string.notify_me, 4);
        }
    }

    /**
     * The quantity row is shown for modes 1, 5, 8, 9, 10 and 12, but mode 5 only when the product
     * type is 4. When it is shown, the SKU is in stock and productName equals the given state's
     * productId, the stock limit and quota are forced to 1 and the count is reset to 1.
     */
    private void updateBuyNumVisibility(int buttonMode, ProductDetailState skuChangePopupState) {
        boolean showBuy = (buttonMode == 1 || buttonMode == 5 || buttonMode == 8 || buttonMode == 9 || buttonMode == 10 ||
            buttonMode == 12);
        if (buttonMode == 5) {
            if (null == skuState.basicInfo) {
                skuState.basicInfo = new ProductBasicInfoEntity();
            }
            if (4 != skuState.basicInfo.getProductType()) {
                showBuy = false;
            }
        }
        if (!showBuy) {
            if (null == buyNumHelper) {
                buyNumHelper = new BuyNumHelper(this.toString());
            }
            if (null != buyNumHelper.numLayout ) {
                buyNumHelper.numLayout.setVisibility(View.GONE);
            }
            return;
        }
        if (!skuState.inStock) {
            if (null == buyNumHelper) {
                buyNumHelper = new BuyNumHelper(this.toString());
            }
            if (null != buyNumHelper.numLayout ) {
                buyNumHelper.numLayout.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (null == buyNumHelper) {
            buyNumHelper = new BuyNumHelper(this.toString());
        }
        if (null != buyNumHelper.numLayout ) {
            buyNumHelper.numLayout.setVisibility(View.VISIBLE);
        }
        if (TextUtils.equals(skuState.productName, skuChangePopupState.productId)) {
            if (null == buyNumHelper) {
                buyNumHelper = new BuyNumHelper(this.toString());
            }
            if (null != buyNumHelper.buyNumLayout) {
                buyNumHelper.buyNumLayout.stockLimit = 1;
                buyNumHelper.buyNumLayout.quota = 1;
                buyNumHelper.buyNumLayout.setEditText(1,true);
            }
        }
    }

    /**
     * A non-numeric mode is logged, and both the button update and the quantity update are
     * skipped.
     */
    private void applyButtonMode(SkuInfo skuInfo, String buttonMode) {
        if (TextUtils.isEmpty(buttonMode)) {
            return;
        }

        try {
            int buttonModeValue = Integer.parseInt(buttonMode);
            LogMaker.getInstance().logInfo(logTag, "buttonMode " + buttonModeValue + "\u5e93\u5b58 " + skuInfo.getInventory());
            updateButtonsForStatus(buttonModeValue, skuInfo.getInventory(), skuState);
            updateBuyNumVisibility(buttonModeValue, skuState);
        } catch (NumberFormatException e) {
            LogMaker.getInstance().logError(logTag, "NumberFormatException:");
        }
    }

    /**
     * Always hides secondButton first, even when that is the target, which is then made visible
     * again. Callers that need both buttons therefore restore the second one afterwards. addCart
     * is a string resource id, and number is passed to applyLevel.
     */
    public final void setButtonState(JallevioButton jallevioButton, boolean enableAddCart, int addCart, int number) {
        secondButton.setVisibility(View.GONE);
        jallevioButton.setText(addCart);
        jallevioButton.setVisibility(View.VISIBLE);
        jallevioButton.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        jallevioButton.applyLevel(number);
        jallevioButton.setEnabled(enableAddCart);
    }

    /**
     * Hides the gift panel when the SKU is null or has no gifts; otherwise it binds the panel on
     * the content view.
     */
    private void updateGiftView(SkuInfo skuInfo) {
        if (skuInfo == null || BaseUtils.isListEmpty(skuInfo.getGiftList())) {
            if (null == giftHelper) {
                giftHelper = new ProductGiftBinder(activity, skuState);
            }
            giftHelper.hide();
        } else {
            if (null == giftHelper) {
                giftHelper = new ProductGiftBinder(activity, skuState);
            }
            giftHelper.bind(contentView, skuInfo);
        }
    }

    /**
     * Intersects, across attributes, the SKU code lists for each selected value. For example, Red
     * gives [A,B] and L gives [B,C], leaving [B], so B becomes the selection. Zero or several
     * survivors change nothing. Because an empty running list is refilled instead of intersected,
     * an empty result mid-loop starts over from the next attribute's list.
     */
    private void selectSkuByAttrs(LinkedHashMap<String, String> selectedAttrValMap, ArrayList<DisplaySkuAttr> displaySkuAttrs) {
        ArrayList<String> filterList = new ArrayList<>();
        for (DisplaySkuAttr displaySkuAttr : displaySkuAttrs) {
            String attrName = displaySkuAttr.getAttrName();
            String attrSelectedValue = selectedAttrValMap.get(attrName);
            Map<String, ArrayList<String>> curAttrList = displaySkuAttr.getAttrList();
            ArrayList<String> curSkuList = new ArrayList<>(curAttrList.get(attrSelectedValue));
            if (BaseUtils.isListEmpty(filterList)) {
                filterList.addAll(curSkuList);
            } else {
                filterList.retainAll(curSkuList);
            }
        }
        String skuCode = "";
        if (!BaseUtils.isListEmpty(filterList)) {
            if (1 == filterList.size()) {
                skuCode = filterList.get(0);
            }
        }
        //获取到skuCode
        if (!TextUtils.isEmpty(skuCode)) {
            //更新属性
            getAttrHelper().refreshAttrLayoutBySkuChange(skuCode, displaySkuAttrs);
            // The new code is stored as productId, the matching SKU is looked up, its gifts are
            // initialised, old warranty choices are cleared, and everything is rebound with
            // quantity 1.
            skuState.productId = skuCode;
            if (null == skuState.basicInfo) {
                skuState.basicInfo = new ProductBasicInfoEntity();
            }
            SkuInfo mSelectedSkuInfo = skuState.basicInfo.getSkuInfoWithCode(skuState.productId);
            if (null != mSelectedSkuInfo) {
                //初始化赠品选中
                mSelectedSkuInfo.initSelectedGift();
            }
            skuState.selectedSku = mSelectedSkuInfo;
            if (!BaseUtils.isListEmpty(skuState.extendInfos)) {
                //每次更换sku时候清除以前的延保和加购
                skuState.extendInfos.clear();
            }
            bindSkuInfo(skuState.selectedSku, true, 1);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.attr_close_btn) { // 关闭按钮
            if (null != popupWindow) {
                popupWindow.dismiss();
            }
        } else if (id == R.id.btn_pop_first) {
            handleButtonClick(firstButton.getText().toString());
        } else if (id == R.id.btn_pop_second) {
            handleButtonClick(secondButton.getText().toString());
        }
    }

    /**
     * Returns without doing anything when rootView is visible, the window is already showing or
     * the anchor is hidden. A missing window or state instead posts the dismissed event. Otherwise
     * it posts a show event, adopts the state, clears flags 1 and 3, and binds the SKU with the
     * state's quantity.
     */
    public final void showAt(View view, ProductDetailState state, boolean isForCombo) {
        if (rootView.getVisibility() == View.VISIBLE) {
            return;
        }
        if (null == popupWindow || state == null) {
            ClickCartEvent event = new ClickCartEvent();
            event.setFatherCode(activity.toString());
            event.setDismissAddCart(true);
            EventBus.getDefault().post(event);
            return;
        }
        if (popupWindow.isShowing()) {
            return;
        }
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }

        ClickCartEvent event = new ClickCartEvent();
        event.setFatherCode(activity.toString());
        event.setShowSkuInfoView(true);
        EventBus.getDefault().post(event);

        skuState = state;
        if (skuState.checkedFlags.length > 1) {
            skuState.checkedFlags[1] = false;
        }
        if (skuState.checkedFlags.length > 3) {
            skuState.checkedFlags[3] = false;
        }
        SkuInfo skuInfo = skuState.selectedSku;
        if (null != skuInfo) {

            bindSkuInfo(skuInfo, false, state.quantity);
            getAttrHelper().initView(contentView);

        }
        setComboVisible(isForCombo);
        // The negative offset of one window height places the window's bottom edge at the anchor's
        // bottom; for a 1600 px window, the window moves up 1600 px.
        popupWindow.showAsDropDown(view, 0, -popupWindow.getHeight());
    }

    /**
     * 是否展示套包
     */
    private void setComboVisible(boolean isForCombo) {
        if (isForCombo){
            paramsLayout.setVisibility(View.GONE);
            ComboSkuListView comboHelper=getComboHelper();
            comboHelper.comboHeaderLayout.setVisibility(View.VISIBLE);
            comboHelper.comboContainer.setVisibility(View.VISIBLE);
        }else{
            paramsLayout.setVisibility(View.VISIBLE);
            ComboSkuListView comboHelper=getComboHelper();
            comboHelper.comboHeaderLayout.setVisibility(View.GONE);
            comboHelper.comboContainer.setVisibility(View.GONE);
        }
    }



    /**
     * Redraws the price first. The title is built only when basicInfo has attribute values: the
     * SKU name, then each attribute value for productId, then the package label and the count, for
     * example "Name, Black, 256GB, Standard x2".
     */
    private void refreshSkuTitle() {
        setTopPriceView(skuState.selectedSku, skuState.packageInfo);

        if (null == skuState.basicInfo) {
            skuState.basicInfo = new ProductBasicInfoEntity();
        }
        if (null != skuState.basicInfo && (!BaseUtils.isListEmpty(skuState.basicInfo.getSkuAttrValueList()))) {
            StringBuilder productNameString = new StringBuilder(skuState.selectedSku.getName());

            if (null == skuState.basicInfo) {
                skuState.basicInfo = new ProductBasicInfoEntity();
            }
            List<DisplaySkuAttr> skuAttrValueList = skuState.basicInfo.getSkuAttrValueList();
            for (DisplaySkuAttr attr : skuAttrValueList) {
                String value = attr.getAttrValueBySku(skuState.productId);
                if (!TextUtils.isEmpty(value)) {
                    productNameString.append(", ");
                    productNameString.append(value);
                }
            }
            if (!TextUtils.isEmpty(skuState.categoryId)) {
                productNameString.append(", ");
                productNameString.append(skuState.categoryId);
            }
            productNameString.append(" x").append(skuState.quantity);
            productName.setTextColor(CommonApplication.getApplication().getResources().getColor(R.color.prd_tab_normal));
            productName.setLineSpacingDP(4);
            productName.setMText(productNameString.toString());

        }
    }

    /**
     * Each getter creates its helper on first use with the skuState of that moment and the
     * instance's toString().
     */
    private SkuAttrPopupBuilder getAttrHelper() {
        if (null == attrHelper) {
            attrHelper = new SkuAttrPopupBuilder(CommonApplication.getApplication(), skuState, this.toString());
        }
        return attrHelper;
    }

    private PackageSelectorView getPackageHelper() {
        if (null == packageHelper) {
            packageHelper = new PackageSelectorView(activity, skuState, this.toString());
        }
        return packageHelper;
    }

    private ComboSkuListView getComboHelper() {
        if (comboHelper==null){
            comboHelper=new ComboSkuListView(activity,skuState,this.toString());
        }
        return comboHelper;
    }

    //-------------- 事件的监听start ---------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProductNumChange productNumberChange) {
        if (productNumberChange.getfCode().equals(this.toString())) {
            skuState.quantity = productNumberChange.getNum();
            refreshSkuTitle();
            if (skuState.checkedFlags.length > 3) {
                skuState.checkedFlags[3] = true;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlashSaleCountTimerEndEvent flashSaleCountTimerEndEvent) {
        String skuCode = flashSaleCountTimerEndEvent.getSkuCode();
        if (TextUtils.equals(skuCode, skuState.productId)) {
            //重新设置价格
            setTopPriceView(skuState.selectedSku, skuState.packageInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ProductPopClickEvent event) {
        View v = event.view;
        String fatherCode = (String) v.getTag(R.id.prd_father_code);
        if (!fatherCode.equals(this.toString())) {
            return;
        }
        if (event.eventType == ProductPopClickEvent.EventType.ProductAttr) {
            String attrName = (String) v.getTag(R.id.prd_attrName);
            String attrValue = (String) v.getTag(R.id.prd_attrValue);
            ArrayList<String> currentAttrValueSkuList = (ArrayList<String>) v.getTag(R.id.prd_attrSkuList);
            if (v.isSelected()) {
                LogMaker.companion.logTrace(logTag, "attrCheckClick rb is selected");
                return;
            }
            if (null == skuState.selectedSku) {
                LogMaker.companion.logFatal(logTag, "prdInfo getSelectedSkuInfo is null");
                return;
            }
            if (skuState.checkedFlags.length > 3) {
                skuState.checkedFlags[3] = true;
            }
            if (skuState.checkedFlags.length > 0) {
                skuState.checkedFlags[0] = true;
            }
            // An empty selected-attribute map stops the tap after flags 0 and 3 have already been
            // set.
            if (skuState.selectedAttrs.size() == 0) {//选中的
                return;
            }

            skuState.selectedSku.clearSelectedGiftMap();
            //循环删选已选中的属性值情况
            LinkedHashMap<String, String> tempSelectedAttrs = skuState.selectedAttrs;
            ArrayList<DisplaySkuAttr> curDisplaySkuAttrList = skuState.displaySkuAttrs;
            if (BaseUtils.isListEmpty(curDisplaySkuAttrList) || BaseUtils.isListEmpty(currentAttrValueSkuList)) {
                LogMaker.companion.logFatal(logTag, "refreshAttrLayout base info list is null");
                return;
            }
            //先更改要点击的属性名所对应的子属性名--->保存--->所有的相匹配的子属性名做循环--->已选的skuCode和下面属性值中skuCode的交集--->
            //在交集中还有相应的子属性，则说明还有skuCode交集相匹配-------->但是如果循环的子属性在交集中没有对应的就将该子属性取下一个
            skuState.selectedAttrs.put(attrName, attrValue);
            // Starts from the tapped value's SKUs and narrows through each other attribute. If
            // Blue has [B1,B2] and the selected XL has only [R3], the loop scans the size values
            // and takes the first one that overlaps, for example M with [B2,R2], which leaves
            // [B2]. If no value overlaps, that attribute is left unchanged and skipped.
            ArrayList<String> filterList = new ArrayList<>(currentAttrValueSkuList);//拿到已选中属性值的skuCode集合
            for (DisplaySkuAttr attr : curDisplaySkuAttrList) {//拿到所有的相匹配的属性名集合
                String key = attr.getAttrName();
                if (key.equals(attrName)) {
                    continue;
                }
                //已选中属性值所对应的skuCode集合和其余属性集合中属性值对应的sku集合求交集
                String selectedValue = tempSelectedAttrs.get(key);
                Map<String, ArrayList<String>> skusByValue = attr.getAttrList();
                ArrayList<String> tempSkuList = new ArrayList<>(skusByValue.get(selectedValue));
                tempSkuList.retainAll(filterList);
                //没有找到交集
                if (BaseUtils.isListEmpty(tempSkuList)) {
                    boolean found = false;
                    for (Map.Entry<String, ArrayList<String>> entry : skusByValue.entrySet()) {
                        ArrayList<String> valueSkuList = new ArrayList<>(entry.getValue());
                        valueSkuList.retainAll(filterList);
                        if (!BaseUtils.isListEmpty(valueSkuList)) {
                            skuState.selectedAttrs.put(key, entry.getKey());
                            tempSkuList = valueSkuList;
                            found = true;
                            break;
                        }
                    }
                    // 所有子属性都没有交集时保留原有的skuCode集合
                    if (!found) {
                        continue;
                    }
                }
                filterList = tempSkuList;
            }
            //根据选中的sku取出skuCode--更新数据
            selectSkuByAttrs(tempSelectedAttrs, curDisplaySkuAttrList);

            // Posted with the activity's toString() after the selection is rebound.
            SkuChange skuChange = new SkuChange();
            skuChange.setfCode(activity.toString());
            EventBus.getDefault().post(skuChange);

        } else if (event.eventType == ProductPopClickEvent.EventType.Package) {
            if (v.isSelected()) {
                return;
            }

            // The tag holds the option's position, which onPackageSelected maps to a package or
            // the default label.
            int clickPosition = (int) v.getTag(R.id.prd_position);
            onPackageSelected(v, clickPosition, packageList);

            refreshSkuTitle();
            updateGiftView(skuState.selectedSku);
            refreshButtons();

        } else if (event.eventType == ProductPopClickEvent.EventType.Combo) {
            if (v.isSelected()) {
                return;
            }
            //获取前一次的选中 并清除
            ColorUtils.clearSelection((ViewGroup) v.getParent());

            v.setSelected(true);
            CombInfo combInfo = (CombInfo) v.getTag(R.id.prd_combo_select_tag);
            List<CombSkuInfo> combSkuInfoList = combInfo.getSbomList();
            getComboHelper().showComboSkus(combSkuInfoList);
            refreshSkuTitle();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountTimerFinishEvent event) {
        bindSkuInfo(skuState.selectedSku, false, skuState.quantity);
    }

    /**
     * Returns null when there is no state or combo list; otherwise it returns one report item for
     * each combo SKU, each with quantity "1".
     */
    private static ArrayList<ProductItem> buildComboItems(ProductDetailState sctp) {
        if ((null == sctp) || (null == sctp.combSkuList)) {
            return null;
        }
        List<CombSkuInfo> comboSkuInfoList = sctp.combSkuList;
        if (BaseUtils.isListEmpty(comboSkuInfoList)) {
            return null;
        }
        ArrayList<ProductItem> items = new ArrayList<>();
        for (CombSkuInfo combSkuInfo : comboSkuInfoList) {
            ProductItem item = new ProductItem();
            item.skuCode   = combSkuInfo.getSbomCode();
            item.sbomName  = combSkuInfo.getSbomName();
            item.brand     = "undefined";
            item.model     = "undefined";
            item.priceText = EcommerceTracker.Holder.getInstance().formatPrice(combSkuInfo.getPrice());
            item.extraA    = "1";
            items.add(item);
        }
        return items;
    }
    /**
     * Package lines report their quantity times the purchase quantity; 2 per package with 3 bought
     * gives "6". Only gifts with stock are reported, priced "0.0" and capped by inventory: 1 per
     * unit, 5 bought and 3 in stock gives "3". extraB holds the main SKU code.
     */
    private static ArrayList<ProductItem> buildGiftItems(ProductDetailState sctp) {
        if (null == sctp)
            return null;
        ArrayList<ProductItem> items = new ArrayList<>();

        Package packageInfo = sctp.packageInfo;

        if (null != packageInfo) {
            List<SbomPackageInfo> packageList = packageInfo.getPackageList();
            if (!BaseUtils.isListEmpty(packageList)) {
                ProductItem pi = null;
                for (SbomPackageInfo spi : packageList) {
                    pi = new ProductItem();
                    pi.skuCode   = spi.getSbomCode();
                    pi.sbomName  = spi.getSbomName();
                    pi.brand     = "undefined";
                    pi.model     = "undefined";
                    pi.priceText = spi.getPackagePrice().toString();
                    pi.extraA    = String.valueOf(spi.getQuantity() * sctp.quantity);
                    pi.extraB    = sctp.selectedSku.getSbomCode();
                    items.add(pi);
                }
            }
        }

        List<GiftInfo> giftList = null;
        if (null != sctp.selectedSku) {
            giftList = sctp.selectedSku.getGiftList();
        }

        if (!BaseUtils.isListEmpty(giftList)) {
            ProductItem pi = null;
            for (GiftInfo gi : giftList) {
                //是否有库存
                if (gi.getInventory() > 0) {
                    pi = new ProductItem();
                    pi.skuCode   = gi.getSbomCode();
                    pi.sbomName  = gi.getSbomName();
                    pi.brand     = "undefined";
                    pi.model     = "undefined";
                    pi.priceText = "0.0";
                    pi.extraA    = String.valueOf(Math.min(gi.getQuantity() * sctp.quantity, gi.getInventory()));
                    pi.extraB    = sctp.selectedSku.getSbomCode();
                    items.add(pi);
                }
            }
        }

        return items;
    }

    /**
     * Stops the popup's event subscriptions once the page is gone.
     */
    public final void onReleaseResources() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

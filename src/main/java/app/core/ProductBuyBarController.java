/*
 * Drives the bottom buy bar of a product page: the cart badge, the customer-service entry and the
 * buy buttons for each sale mode. refreshLayout is the main entry point. It cancels any running
 * countdowns, resets the bar, then picks a state from buttonMode, productType, inventory and the
 * selected SKU. For a timed rush buy, two BuyCountDownTimer instances run one after the other. The
 * start timer's finish turns on buying and starts the end timer. The end timer's finish marks the
 * activity as ended. Both report to the CountDownCallback. All "now" values are the device clock
 * plus serverTimeOffset.
 */
package app.core;

import com.android.vmalldata.manager.CartNumberManager;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.kit.common.entities.BaseSkuInfo;
import com.android.kit.common.entities.DepositActivityInfo;
import com.android.kit.common.entities.ProductBasicInfoEntity;
import com.dorbebex.global.personalCenter.entities.CustomOnlineEntity;
import com.android.vmalldata.bean.ShopCartNumEventEntity;
import com.android.vmalldata.bean.TemplateShared;
import com.android.vmalldata.utils.DateUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.jallevio.product.R;
import com.jallevio.product.entities.ClickView;
import com.jallevio.product.view.ProductBuyBar;

public final class ProductBuyBarController {

    public String logTag = "ProductBuyBarEvent";

    public ProductBuyBar buyBar;

    Context context;

    /**
     * The two timers are kept so that the next refresh can cancel them before it sets a new state.
     */
    public BuyCountDownTimer startCountDownTimer;

    public BuyCountDownTimer endCountDownTimer;

    /**
     * Added to the device clock to give server time; left at 0, the device clock is used as is.
     */
    public long serverTimeOffset = 0;

    /**
     * May be null; onFinish checks it before calling.
     */
    CountDownCallback countDownCallback;

    public ProductBuyBarController(Context context, View view, CountDownCallback countDownCallback) {
        this.context = context;
        this.buyBar = (ProductBuyBar) view.findViewById(R.id.bottom_layout);
        // The customer-service entry shows only when the template carries a livechat licence.
        this.buyBar.setCustomVisible(isCustomerOnline() ? View.VISIBLE : View.GONE);
        this.countDownCallback = countDownCallback;
    }

    /**
     * First syncs the shared CartNumberManager count, notifying only when the number really
     * changes. Then it draws the badge: hidden at 0 or below, a round badge with the number for 1
     * to 99, and a wider badge with fixed resource text above 99. For example, 100 gives the wider
     * badge.
     */
    public final void updateCartNum(ShopCartNumEventEntity shopCartNumEventEntity) {
        int cartNum = shopCartNumEventEntity.obtainCartnum();
        CartNumberManager cartNumberManager = CartNumberManager.getInstance();
        if (cartNum != cartNumberManager.shopCartNumber) {
            cartNumberManager.shopCartNumber = cartNum;
            cartNumberManager.notifyNumChange();
        }
        ProductBuyBar productBuyBar = this.buyBar;
        if (cartNum <= 0) {
            productBuyBar.cartNumText.setVisibility(View.GONE);
            return;
        }
        productBuyBar.cartNumText.setVisibility(View.VISIBLE);
        if (cartNum <= 99) {
            productBuyBar.cartNumText.setBackgroundResource(R.drawable.round_blue);
            // The cast requires the badge to sit inside a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) productBuyBar.cartNumText.getLayoutParams();
            layoutParams.width = (int) productBuyBar.context.getResources().getDimension(R.dimen.font16);
            layoutParams.height = (int) productBuyBar.context.getResources().getDimension(R.dimen.font16);
            // Negative right and top margins push the badge past the corner of its anchor.
            layoutParams.rightMargin = -((int) productBuyBar.context.getResources().getDimension(R.dimen.font4));
            layoutParams.topMargin = -((int) productBuyBar.context.getResources().getDimension(R.dimen.font2));
            productBuyBar.cartNumText.setLayoutParams(layoutParams);
            productBuyBar.cartNumText.setText(String.valueOf(cartNum));
            return;
        }
        // more than 99 items: wider badge with a fixed "99+" style text
        productBuyBar.cartNumText.setBackgroundResource(R.drawable.shopcart_num_99_bg_purple_blue);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) productBuyBar.cartNumText.getLayoutParams();
        layoutParams.width = (int) productBuyBar.context.getResources().getDimension(R.dimen.font22);
        layoutParams.height = (int) productBuyBar.context.getResources().getDimension(R.dimen.font16);
        layoutParams.rightMargin = -((int) productBuyBar.context.getResources().getDimension(R.dimen.font4));
        layoutParams.topMargin = -((int) productBuyBar.context.getResources().getDimension(R.dimen.font2));
        productBuyBar.cartNumText.setLayoutParams(layoutParams);
        productBuyBar.cartNumText.setText(productBuyBar.context.getResources().getString(R.string.search_bar_99));
    }

    /**
     * buttonMode selects the sale mode: 1 goes by productType, 10 is a timed rush buy and 7 is a customized
     * button. Any other buttonMode, or buttonMode of 1 with a productType other than 0, falls through to the deposit
     * check for productType 4 and then to the not-for-sale text. inventory at or below zero shows the
     * notify-me state.
     */
    public final void refreshLayout(int buttonMode, int inventory, ProductDetailState productDetailState) {
        boolean enabled;
        if (productDetailState == null) {
            String tag = this.logTag;
            // With no state the method returns before touching the bar or the timers.
            LogMaker.getInstance().logError(tag != null ? tag : "", "refreshLayout got prdInfo null");
            return;
        }
        // Cancelling first stops a countdown from an earlier refresh from changing the bar after
        // the new state is drawn.
        CountDownTimer startTimer = this.startCountDownTimer;
        if (startTimer != null) {
            startTimer.cancel();
        }
        CountDownTimer endTimer = this.endCountDownTimer;
        if (endTimer != null) {
            endTimer.cancel();
        }
        this.buyBar.setDefaultState();
        if (productDetailState.basicInfo == null) {
            productDetailState.basicInfo = new ProductBasicInfoEntity();
        }
        // The product type chooses the branch when buttonMode is 1, and decides the deposit check
        // further down.
        int productType = productDetailState.basicInfo.getProductType().intValue();
        BaseSkuInfo baseSkuInfo = productDetailState.selectedSku;
        // Customer-service visibility is read again from the template on every refresh.
        this.buyBar.setCustomVisible(isCustomerOnline() ? View.VISIBLE : View.GONE);
        enabled = true;
        if (buttonMode != 1) {
            if (buttonMode == 10) {
                if (baseSkuInfo == null) {
                    String tag = this.logTag;
                    LogMaker.getInstance().logError(tag != null ? tag : "", "dealTimingRushBuy got skuInfo null");
                    return;
                }
                CountDownTimer rushStartTimer = this.startCountDownTimer;
                if (rushStartTimer != null) {
                    rushStartTimer.cancel();
                }
                CountDownTimer rushEndTimer = this.endCountDownTimer;
                if (rushEndTimer != null) {
                    rushEndTimer.cancel();
                }
                int inStock;
                // With no stock only the notify-me state is shown, and no timer starts.
                if (inventory <= 0) {
                    this.buyBar.setNotifyMeState();
                    inStock = 0;
                } else {
                    inStock = 1;
                }
                if (inStock != 0) {
                    long currentTimeMillis = System.currentTimeMillis() + this.serverTimeOffset;
                    long startMillis = DateUtils.string2Millisecond(baseSkuInfo.getStartTime());
                    long endMillis = DateUtils.string2Millisecond(baseSkuInfo.getEndTime());
                    // If any of the three times is zero, the bar shows the activity as ended, so a
                    // countdown never runs against a zero time.
                    if (currentTimeMillis == 0 || startMillis == 0 || endMillis == 0) {
                        this.buyBar.setRushState(R.string.activity_end, false, View.GONE);
                        return;
                    }
                    // For example, with start 2000 and end 5000: now 1000 counts down 1000 ms to
                    // the start, now 3000 enables buying with a 2000 ms end countdown, and now
                    // 6000 shows ended. A now equal to the end still counts as active.
                    if (currentTimeMillis >= startMillis) {
                        if (currentTimeMillis > endMillis) {
                            this.buyBar.setRushState(R.string.activity_end, false, View.GONE);
                            return;
                        } else {
                            this.buyBar.setRushState(R.string.buy, true, View.GONE);
                            startEndCountDown(endMillis);
                            return;
                        }
                    }
                    // rush buy not started yet: count down to the start time
                    this.buyBar.setRushState(R.string.buy, false, View.VISIBLE);
                    // The duration is measured again from server now. endMillis is carried along
                    // so that the start timer can chain the end countdown.
                    this.startCountDownTimer = new BuyCountDownTimer(startMillis - (System.currentTimeMillis() + this.serverTimeOffset), endMillis, 1);
                    this.startCountDownTimer.start();
                    return;
                }
                return;
            }
            // Mode 7 shows the customized button with the SKU's text. The SKU's app URL is stored
            // only if the button's tag is a ClickView.
            if (buttonMode == 7) {
                if (baseSkuInfo == null) {
                    String tag = this.logTag;
                    LogMaker.getInstance().logError(tag != null ? tag : "", "dealOrderBtn got skuInfo null");
                    return;
                }
                ProductBuyBar productBuyBar = this.buyBar;
                String buttonText = baseSkuInfo.getButtonText();
                String appUrl = baseSkuInfo.getAppUrl();
                productBuyBar.customizedButton.setVisibility(View.VISIBLE);
                productBuyBar.customizedButton.setEnabled(true);
                Object tag = productBuyBar.customizedButton.getTag();
                if (tag != null && (tag instanceof ClickView)) {
                    ((ClickView) tag).setUrl(appUrl);
                }
                productBuyBar.customizedButton.setText(buttonText);
                return;
            }
        } else if (productType == 0) {
            // With inventory at or below zero the notify-me state is shown and the buy buttons stay at
            // their defaults.
            if (inventory <= 0) {
                this.buyBar.setNotifyMeState();
                enabled = false;
            } else {
                enabled = true;
            }
            if (enabled) {
                ProductBuyBar productBuyBar = this.buyBar;
                productBuyBar.buyContent.setVisibility(View.VISIBLE);
                productBuyBar.buyButton.setText(productBuyBar.context.getResources().getString(R.string.buy));
                productBuyBar.buyButton.setEnabled(true);
                productBuyBar.addCartButton.setEnabled(true);
                return;
            }
            return;
        }
        // A deposit product with no deposit info on the selected SKU only logs, then falls through
        // to the not-for-sale text.
        if (4 == productType) {
            DepositActivityInfo depositActivityInfo = productDetailState.selectedSku != null ? productDetailState.selectedSku.getDepositActivityInfo() : null;
            if (depositActivityInfo == null) {
                String tag = this.logTag;
                LogMaker.getInstance().logDebug(tag != null ? tag : "", "got deposit product without deposit activity");
            } else {
                if (inventory <= 0) {
                    this.buyBar.setNotifyMeState();
                    enabled = false;
                }
                if (enabled) {
                    String buttonText = this.context.getResources().getString(R.string.deposit_prd_detail_button_pay);
                    // Order matters: coming is checked before ended, and both disable the button.
                    // An inactive deposit shows the plain buy text but stays enabled.
                    if (depositActivityInfo.isComing()) {
                        buttonText = this.context.getResources().getString(R.string.deposit_prd_detail_button_coming);
                        enabled = false;
                    } else if (depositActivityInfo.isEnd()) {
                        buttonText = this.context.getResources().getString(R.string.deposit_prd_detail_button_end);
                        enabled = false;
                    } else if (!depositActivityInfo.isActivity()) {
                        buttonText = this.context.getResources().getString(R.string.buy);
                    }
                    ProductBuyBar productBuyBar = this.buyBar;
                    productBuyBar.buyContent.setVisibility(View.VISIBLE);
                    productBuyBar.buyButton.setText(buttonText);
                    productBuyBar.buyButton.setEnabled(enabled);
                    return;
                }
                return;
            }
        }
        // Not-for-sale state: the countdown text is cleared and a grey purchase text is shown.
        ProductBuyBar productBuyBar = this.buyBar;
        int notSaleText = R.string.prd_not_sale;
        productBuyBar.setCountTimerText("");
        productBuyBar.purchaseText.setText(notSaleText);
        productBuyBar.purchaseText.setVisibility(View.VISIBLE);
        productBuyBar.purchaseText.setTextColor(productBuyBar.getResources().getColor(R.color.font_color_9));
    }

    /**
     * Parses the app_customer_online template, which defaults to an empty string. A parse failure
     * is logged and counts as offline. The result is true only when an entity was parsed and its
     * livechat licence is non-null.
     */
    private boolean isCustomerOnline() {
        String templateContent = TemplateShared.newInstance(this.context).getTemplateContent("app_customer_online", "");
        CustomOnlineEntity customOnlineEntity = null;
        try {
            customOnlineEntity = new SafeGsonUtils().fromJson(templateContent, CustomOnlineEntity.class);
        } catch (Exception e) {
            String tag = this.logTag;
            if (tag == null) {
                tag = "";
            }
            LogMaker.getInstance().logError(tag, "got OAPP_APP_CUSTOMER_ONLINE error");
        }
        return (customOnlineEntity == null || customOnlineEntity.getLivechatLicence() == null) ? false : true;
    }

    final void startEndCountDown(long endMillis) {
        // endMillis is an absolute end time in server milliseconds, and the duration is measured from
        // server now.
        this.endCountDownTimer = new BuyCountDownTimer(endMillis - (System.currentTimeMillis() + this.serverTimeOffset), endMillis, 2);
        this.endCountDownTimer.start();
    }

    /**
     * Ticks once per second. countDownType decides what a tick and the finish do.
     */
    public final class BuyCountDownTimer extends CountDownTimer {

        // 1 = counting down to the start time, 2 = counting down to the end time
        private int countDownType;

        /**
         * Absolute end time in server milliseconds, kept so that the start timer can chain the end
         * countdown when it finishes.
         */
        private long endTime;

        BuyCountDownTimer(long millisInFuture, long endTime, int countDownType) {
            super(millisInFuture, 1000L);
            this.endTime = endTime;
            this.countDownType = countDownType;
        }

        @Override // android.os.CountDownTimer
        public final void onFinish() {
            // Type 1 enables buying and starts the end countdown; type 2 disables buying with the
            // ended text. The callback gets the type in both cases.
            int type = this.countDownType;
            if (type == 1) {
                ProductBuyBarController.this.buyBar.setRushState(R.string.buy, true, View.GONE);
                ProductBuyBarController.this.startEndCountDown(this.endTime);
            } else if (type == 2) {
                ProductBuyBarController.this.buyBar.setRushState(R.string.activity_end, false, View.GONE);
            }
            if (ProductBuyBarController.this.countDownCallback != null) {
                ProductBuyBarController.this.countDownCallback.onCountDownFinish(type);
            }
        }

        @Override // android.os.CountDownTimer
        public final void onTick(long millisUntilFinished) {
            // Type 1 logs the seconds left and draws the countdown; type 2 only logs.
            int type = this.countDownType;
            if (type == 1) {
                String tag = ProductBuyBarController.this.logTag;
                StringBuilder sb = new StringBuilder();
                sb.append("startTime left==");
                sb.append(millisUntilFinished / 1000);
                String message = sb.toString();
                if (tag == null) {
                    tag = "";
                }
                if (message == null) {
                    message = "";
                }
                LogMaker.getInstance().logInfo(tag, message);
                // Indexes 0 to 3 of the returned array are used as days, hours, minutes and
                // seconds.
                int[] timeParts = DateUtils.countDownTimeWithDay(millisUntilFinished);
                ProductBuyBar productBuyBar = ProductBuyBarController.this.buyBar;
                int days = timeParts[0];
                int hours = timeParts[1];
                int minutes = timeParts[2];
                int seconds = timeParts[3];
                StringBuilder countDownText = new StringBuilder();
                // Days appear only when above zero. Each number is followed by the plural unit
                // string chosen by that count. For example, 1 day, 2 h, 5 min and 9 s gives
                // "1<day> : 02<hour> : 05<minute> : 09<second>".
                if (days > 0) {
                    countDownText.append(days);
                    countDownText.append(ProductBuyBarController.this.context.getResources().getQuantityString(R.plurals.day_string, days, Integer.valueOf(days)));
                    countDownText.append(" : ");
                }
                String hourText = String.valueOf(hours);
                // Hours, minutes and seconds are padded to two digits, so 5 becomes "05".
                if (hours < 10) {
                    hourText = "0".concat(hourText);
                }
                String minuteText = String.valueOf(minutes);
                if (minutes < 10) {
                    minuteText = "0".concat(minuteText);
                }
                String secondText = String.valueOf(seconds);
                if (seconds < 10) {
                    secondText = "0".concat(secondText);
                }
                countDownText.append("");
                countDownText.append(hourText);
                countDownText.append(ProductBuyBarController.this.context.getResources().getQuantityString(R.plurals.hour_string, hours, Integer.valueOf(hours)));
                countDownText.append(" : ");
                countDownText.append(minuteText);
                countDownText.append(ProductBuyBarController.this.context.getResources().getQuantityString(R.plurals.minute_string, minutes, Integer.valueOf(minutes)));
                countDownText.append(" : ");
                countDownText.append(secondText);
                countDownText.append(ProductBuyBarController.this.context.getResources().getQuantityString(R.plurals.second_string, seconds, Integer.valueOf(seconds)));
                productBuyBar.setCountTimerText(countDownText.toString());
                return;
            }
            if (type == 2) {
                String tag = ProductBuyBarController.this.logTag;
                StringBuilder sb = new StringBuilder();
                sb.append("endTime left==");
                sb.append(millisUntilFinished / 1000);
                String message = sb.toString();
                if (tag == null) {
                    tag = "";
                }
                if (message == null) {
                    message = "";
                }
                LogMaker.getInstance().logInfo(tag, message);
            }
        }
    }
}

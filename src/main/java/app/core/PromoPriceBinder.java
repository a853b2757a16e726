/*
 * Turns one SKU, optionally inside a package deal, into the price, deposit, promotion-word and
 * flash-sale countdown views of a product detail fragment. bindPrice stores packageInfo and
 * skuInfo, and startCountdown and the timer's onFinish reuse them, so bindPrice must run before
 * startCountdown. Every view field is assigned from outside and must be set before any bind call.
 * startCountdown runs a one-second timer up to the sale end. When it ends, it rebinds the price
 * and posts an end event that carries skuCode. release cancels the timer.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.kit.common.entities.DepositActivityInfo;
import com.android.kit.common.entities.PromoDepositSkInfo;
import com.android.kit.common.entities.SkuInfo;
import com.android.kit.common.entities.TimingRushBuyRule;
import com.android.vmalldata.utils.CoinUtils;
import com.android.vmalldata.utils.DateUtils;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.jallevio.product.R;
import com.jallevio.product.entities.FlashSaleCountTimerEndEvent;
import com.jallevio.product.view.ProductDetailActivity;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * Binds the price, deposit price, promotion words and flash-sale countdown views of the product detail page.
 */
public final class PromoPriceBinder implements Releasable {
    
    /**
     * Read at click time by ShareClickListener; skuCode is also put into the countdown-end event.
     */
    String shareTitle;
    String skuCode;
    /**
     * Overwritten on every bindPrice call; package totals replace the SKU prices when a package is
     * given.
     */
    private BigDecimal price;
    private BigDecimal promPrice;
    SkuInfo skuInfo;
    com.android.kit.common.entities.Package packageInfo;
    TextView priceText;
    TextView depositPriceText;
    TextView promPriceText;
    
    Fragment fragment;
    PromoPriceBinder(Fragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * 商品价格的展示
     */
    protected final void bindPrice(com.android.kit.common.entities.Package packageInfo, SkuInfo skuInfo) {
        // Kept so that startCountdown and FlashSaleCountdown.onFinish can call bindPrice again
        // with the same data later.
        this.packageInfo = packageInfo;
        this.skuInfo = skuInfo;
        price = skuInfo.getPrice();
        promPrice = skuInfo.getPromPrice();
        //如果是搭售
        if (packageInfo != null) {
            price = packageInfo.getTotalPrice();
            promPrice = packageInfo.getPackageTotalPrice();
        }
        DepositActivityInfo depositActivityInfo = skuInfo.getDepositActivityInfo();
        // The deposit entry is looked up by the SKU's sbom code; isUnSure stays false when the
        // activity or the entry is missing.
        PromoDepositSkInfo promoDepositSkInfo =
            depositActivityInfo != null ? depositActivityInfo.getDepositSkInfoBySkuCode(skuInfo.getSbomCode()) : null;
        boolean isUnSure = promoDepositSkInfo != null && promoDepositSkInfo.isUnSure();
        // Both price views are hidden first, so each branch below shows only the view it needs.
        promPriceText.setVisibility(View.GONE);
        priceText.setVisibility(View.GONE);
        priceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        // 去掉锯齿
        priceText.getPaint().setAntiAlias(true);
        
        // 无价模式或价格为空/0时显示无价文案
        if (price == null || price.doubleValue() == 0.0 || skuInfo.isNoPriceMode()) {
            // setFlags(0) removes a strike-through left by an earlier two-price bind, but it also
            // drops the anti-alias flag set above.
            priceText.setVisibility(View.VISIBLE);
            priceText.setText(priceText.getContext().getString(R.string.prd_no_price));
            priceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            priceText.setTextColor(priceText.getContext().getResources().getColor(R.color.prd_prom_price));
            priceText.getPaint().setFlags(0);
            return;
        }
        
        // 待定价
        if (isUnSure) {
            priceText.setVisibility(View.VISIBLE);
            priceText.setText(priceText.getContext().getString(R.string.deposit_prd_detail_price_pending));
            priceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            priceText.setTextColor(priceText.getContext().getResources().getColor(R.color.prd_prom_price));
            priceText.getPaint().setFlags(0);
            return;
        }
        
        // The current time is the device clock plus the host activity's serverTimeOffset, so the
        // host must be a ProductDetailActivity. Once the sale end has passed, only the list price
        // is shown, in promPriceText. For example, with the end at 12:00:00 and an adjusted now of
        // 12:00:01, the promotional price is ignored.
        if (skuInfo.getTimingRushBuyRule() != null) {
            TimingRushBuyRule timingRushBuyRule = skuInfo.getTimingRushBuyRule();
            long currentTime = System.currentTimeMillis() + ((ProductDetailActivity) fragment.getActivity()).serverTimeOffset;
            long endTimeInMillis = DateUtils.getDateFromStringWithZone(timingRushBuyRule.getEndTime(),
                "yyyy-MM-dd HH:mm:ssZ").getTime();
            if (currentTime > endTimeInMillis) {
                if (price != null) {
                    promPriceText.setVisibility(View.VISIBLE);
                    promPriceText.setText(CoinUtils.getCoin(price.doubleValue(),"######.##"));
                    priceText.setText(null);
                    priceText.setVisibility(View.GONE);
                }
                return;
            }
        }
        
        //原价或二级价格都不为空、且不相等的情况才显示两段价格
        if ((promPrice != null && 0.0d != promPrice.doubleValue()) && (promPrice.compareTo(price) != 0)) {
            priceText.setVisibility(View.VISIBLE);
            priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            priceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            priceText.setTextColor(priceText.getContext().getResources().getColor(R.color.prd_price));
            priceText.setText(CoinUtils.getCoin(price.doubleValue(),"######.##"));
            
            promPriceText.setVisibility(View.VISIBLE);
            promPriceText.setText(CoinUtils.getCoin(promPrice.doubleValue(),"######.##"));
        } else {
            // A single price always uses the list price, not the promotional one.
            promPriceText.setVisibility(View.VISIBLE);
            promPriceText.setText(CoinUtils.getCoin(price.doubleValue(),"######.##"));
        }
    }
    
    /**
     * Hides the deposit text first, so every early return leaves it hidden. When the amount price
     * is missing or equal to the deposit, only the deposit is formatted. Example: a deposit of 100
     * with an amount of 100 uses the without-balance string, while 100 with 500 fills both slots
     * of the other string.
     */
    public final void setDepositPrice(SkuInfo skuInfo) {
        depositPriceText.setVisibility(View.GONE);
        if (skuInfo == null) {
            LogMaker.getInstance().logDebug("BasicAndEvalCouponEvent", "setDepositPrice got skuInfo null");
            return;
        }
        DepositActivityInfo depositActivityInfo = skuInfo.getDepositActivityInfo();
        if (depositActivityInfo == null) {
            LogMaker.getInstance().logDebug("BasicAndEvalCouponEvent", "setDepositPrice got depositActivityInfo null");
            return;
        }
        final PromoDepositSkInfo promoDepositSkInfo = depositActivityInfo.getDepositSkInfoBySkuCode(skuInfo.getSbomCode());
        if (promoDepositSkInfo == null) {
            LogMaker.getInstance().logDebug("BasicAndEvalCouponEvent", "promoDepositSkInfo is null");
            return;
        }
        Number depositPrice = promoDepositSkInfo.getDepositPrice();
        Number promPrice = promoDepositSkInfo.getAmountPrice();
        if (depositPrice == null) {
            return;
        }
        depositPriceText.setVisibility(View.VISIBLE);
        if (promPrice == null || promPrice.doubleValue() == depositPrice.doubleValue()) {
            depositPriceText.setText(String.format(Locale.getDefault(), fragment.getString(R.string.pay_prd_detail_price_without_balance),
                CoinUtils.getCoinWithoutBlank(depositPrice.doubleValue(), "######.##")));
        } else {
            depositPriceText.setText(String.format(Locale.getDefault(), fragment.getString(R.string.pay_prd_detail_price),
                CoinUtils.getCoinWithoutBlank(depositPrice.doubleValue(), "######.##"),
                CoinUtils.getCoinWithoutBlank(promPrice.doubleValue(), "######.##")));
        }
    }
    
    /**
     * Views for the sale labels and the countdown; the day, hour, minute and second views are
     * rewritten on each tick.
     */
    TextView sbomPromoText;
    TextView promoLabelText;
    ImageView promoImage;
    ImageView shareButton;
    TextView promotionWordText;
    TextView timerPromoText;
    TextView saleLabel;
    ViewGroup countdownContainer;
    TextView dayValue;
    TextView dayLabel;
    TextView hourValue;
    TextView hourLabel;
    TextView minuteValue;
    TextView minuteLabel;
    TextView secondValue;
    TextView secondLabel;
    /**
     * 商品促销语
     * 
     * @param skuInfo
     *            SkuInfo
     */
    final void bindPromoWords(SkuInfo skuInfo) {
        // The same timer promo word is read again below to build the span.
        final String skuPromWord = skuInfo.getSbomPromWord();
        final String fcmWord = skuInfo.getTimerPromWord();
        if (TextUtils.isEmpty(skuPromWord)) {
            sbomPromoText.setVisibility(View.GONE);
        } else {
            sbomPromoText.setVisibility(View.VISIBLE);
            sbomPromoText.setText(skuPromWord);
        }
        // Made visible before the validity check and hidden again when the word is empty or the
        // window is not open.
        timerPromoText.setVisibility(View.VISIBLE);
        // 定时促销语只在有效期内展示
        if (TextUtils.isEmpty(fcmWord) || !DateUtils.isDateInRange(System.currentTimeMillis(),
                DateUtils.stringToTimestamp(skuInfo.getTimerPromStartTime()),
                DateUtils.stringToTimestamp(skuInfo.getTimerPromEndTime()))) {
            // The window is checked against the device clock without serverTimeOffset, unlike the
            // flash-sale checks.
            timerPromoText.setVisibility(View.GONE);
            return;
        }
        final String link = skuInfo.getTimerPromLink4APP();
        String text = skuInfo.getTimerPromWord();
        
        SpannableString s = new SpannableString(text);
        
        // The click listener captures the link and opens it from the fragment's activity; it is
        // set again on each bind.
        timerPromoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpActivityUtils.startActivityWithFcmUrl(fragment.getActivity(), link);
            }
        });
        timerPromoText.setText(s);
    }
    
    /**
     * Release on pause.
     */
    @Override public final void release() {
        LogMaker.getInstance().logDebug("BasicAndEvalCouponEvent", "release");
        // Cancelling stops further onTick and onFinish calls, so no price rebind or end event
        // follows a release.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
    
    /**
     * Holds only the latest countdown; startCountdown replaces it on each call.
     */
    private FlashSaleCountdown countDownTimer;
    
    /**
     * 开始限时抢购倒计时
     */
    public final void startCountdown() {
        // Cancels any earlier timer so two countdowns never write to the same views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        
        // skuInfo is null until bindPrice has run, so calling before any bind does nothing.
        if (skuInfo == null) {
            return;
        }
        
        TimingRushBuyRule timingRushBuyRule = skuInfo.getTimingRushBuyRule();
        if (timingRushBuyRule != null) {
            promotionWordText.setText(skuInfo.getPromotionWord());
            promoLabelText.setText(skuInfo.getPromoLabel());
            
            long currentTime = System.currentTimeMillis() + ((ProductDetailActivity) fragment.getActivity()).serverTimeOffset;
            long startTimeInMillis =
                DateUtils.getDateFromStringWithZone(timingRushBuyRule.getStartTime(),
                    "yyyy-MM-dd HH:mm:ssZ").getTime();
            LogMaker.getInstance()
                .logInfo("BasicAndEvalCouponEvent",
                    "限时抢购开始时间：" + timingRushBuyRule.getStartTime() + "  毫秒：" + startTimeInMillis);
            long endTimeInMillis = DateUtils.getDateFromStringWithZone(timingRushBuyRule.getEndTime(),
                "yyyy-MM-dd HH:mm:ssZ").getTime();
            LogMaker.getInstance()
                .logInfo("BasicAndEvalCouponEvent",
                    "限时抢购结束时间：" + timingRushBuyRule.getEndTime() + "  毫秒：" + endTimeInMillis);
            // The countdown runs only when now is strictly after the start and before the end, for
            // a duration of end minus now. Example: an end of 10:00:00 and an adjusted now of
            // 09:58:30 give 90000 ms, about 90 one-second ticks.
            if (currentTime > startTimeInMillis) {
                if (currentTime < endTimeInMillis) {
                    countdownContainer.setVisibility(View.VISIBLE);
                    countDownTimer = new FlashSaleCountdown(endTimeInMillis - currentTime);
                    countDownTimer.start();
                    return;
                }
            }
            // Before the start or after the end, the sale UI is cleared and the price is rebound,
            // so bindPrice can apply its own expired-sale branch.
            countdownContainer.setVisibility(View.GONE);
            promotionWordText.setText(null);
            promoLabelText.setText(null);
            bindPrice(packageInfo, skuInfo);
        } else {
            // Without a flash-sale rule, the countdown is hidden and the sale texts are cleared.
            countdownContainer.setVisibility(View.GONE);
            promotionWordText.setText(null);
            promoLabelText.setText(null);
        }
    }
    
    /**
     * An inner class, so it writes the binder's views and reads its skuInfo, packageInfo and
     * skuCode; it ticks every 1000 ms.
     */
    final class FlashSaleCountdown extends CountDownTimer {
        public FlashSaleCountdown(long millisInFuture) {
            super(millisInFuture, 1000L);
        }
        
        @Override
        public final void onTick(long millisUntilFinished) {
            // Skips the update while the fragment is not added, because fragment resources need an
            // attached context.
            if (fragment.isAdded()) {
                // The array is read as day, hour, minute, second. A value under 10 is zero-padded
                // (5 becomes "05"), and the plural label uses the same count.
                int[] timeArray = DateUtils.countDownTimeWithDay(millisUntilFinished);
                dayValue.setText(timeArray[0] >= 10 ? timeArray[0] + "" : "0" + timeArray[0]);
                dayLabel.setText(fragment.getResources()
                    .getQuantityString(R.plurals.day_string, timeArray[0], timeArray[0]));
                hourValue.setText(timeArray[1] >= 10 ? timeArray[1] + "" : "0" + timeArray[1]);
                hourLabel.setText(fragment.getResources()
                    .getQuantityString(R.plurals.hour_string, timeArray[1], timeArray[1]));
                minuteValue.setText(timeArray[2] >= 10 ? timeArray[2] + "" : "0" + timeArray[2]);
                minuteLabel.setText(fragment.getResources()
                    .getQuantityString(R.plurals.minute_string, timeArray[2], timeArray[2]));
                secondValue.setText(timeArray[3] >= 10 ? timeArray[3] + "" : "0" + timeArray[3]);
                secondLabel.setText(fragment.getResources()
                    .getQuantityString(R.plurals.second_string, timeArray[3], timeArray[3]));
            }
        }
        
        @Override
        public final void onFinish() {
            // Repeats the not-running path of startCountdown, then tells subscribers on the
            // default EventBus which SKU's sale ended; unlike onTick, it does not check isAdded.
            countdownContainer.setVisibility(View.GONE);
            promotionWordText.setText(null);
            promoLabelText.setText(null);
            bindPrice(packageInfo, skuInfo);
            FlashSaleCountTimerEndEvent flashSaleCountTimerEndEvent = new FlashSaleCountTimerEndEvent();
            flashSaleCountTimerEndEvent.setSkuCode(skuCode);
            EventBus.getDefault().post(flashSaleCountTimerEndEvent);
        }
    }
    
}

/*
 * Binds a Tangram card's background view from the card's params. A true isSupportDefaultBg flag
 * applies the shadow drawable and stops there; otherwise bgColor is set, and an image from
 * bgImgUrl is loaded on top only when the URL is non-empty and the view is an ImageView.
 */
package app.core;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.support.CardSupport;
import com.tmall.wireless.tangram.util.ImageUtils;
import com.jallevio.uikit.R;

/**
 * 卡片背景
 */
public final class CardBackgroundSupport extends CardSupport {

    @Override public final void onBindBackgroundView(final View bgView, final Card card) {
        if (card == null || bgView == null) {
            return;
        }
        boolean isDefaultBg = card.optBoolParam("isSupportDefaultBg");
        if (isDefaultBg) {
            bgView.setBackgroundResource(R.drawable.shape_shadow_bg);
            return;
        }
        int bgColor = card.optIntParam("bgColor");
        bgView.setBackgroundColor(bgColor);
        String bgImgUrl = card.optStringParam("bgImgUrl");
        if (!TextUtils.isEmpty(bgImgUrl) && bgView instanceof ImageView) {
            ImageUtils.doLoadImageUrl((ImageView) bgView, bgImgUrl);
        }
    }
}

/*
 * Card background strategy that paints the card with a RoundRectDrawable and uses the view's own
 * elevation for depth. initialize installs that drawable, enables outline clipping, sets the
 * elevation and then the max shadow size, which also recomputes padding. Every other method reads
 * the drawable back by casting the view's background, so initialize must run first and the
 * background must not be replaced. Minimum size, radius and max elevation all come from that
 * drawable.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

public class ShadowCardDelegate implements CardBackgroundDelegate {

    @Override
    public void initialize(StyleableView styleableView, Context context, ColorStateList backgroundColor,
                           float radius, float elevation, float maxElevation) {
        RoundRectDrawable background = new RoundRectDrawable(backgroundColor, radius);
        styleableView.setBackground(background);
        View card = styleableView.getView();
        card.setClipToOutline(true);
        card.setElevation(elevation);
        setMaxElevation(styleableView, maxElevation);
    }

    @Override
    public void setMaxElevation(StyleableView cardView, float maxElevation) {
        //noinspection ConstantConditions
        getCardBackground(cardView).setShadowSize(maxElevation, cardView.isChecked(), cardView.isVisible());
        updatePadding(cardView);
    }

    @Override
    public float getMinWidth(StyleableView cardView) {
        // Twice the max shadow size: a max elevation of 8 gives a minimum of 16.
        return getMaxElevation(cardView) * 2;
    }

    @Override
    public float getMinHeight(StyleableView cardView) {
        return getMaxElevation(cardView) * 2;
    }

    @Override
    public float getRadius(StyleableView cardView) {
        return getCardBackground(cardView).getRadius();
    }

    @Override
    public float getMaxElevation(StyleableView cardView) {
        return getCardBackground(cardView).getMaxShadowSize();
    }

    @Override
    public void setElevation2(StyleableView cardView, float elevation) {
        cardView.getView().setElevation(elevation);
    }

    @Override
    public float getElevation2(StyleableView cardView) {
        return cardView.getView().getElevation();
    }

    @Override
    public void updatePadding(StyleableView cardView) {
        // When isChecked is false the card gets no padding; otherwise padding comes from radius
        // and shadow size and is rounded up, so 3.2 becomes 4.
        if (!cardView.isChecked()) {
            cardView.setPadding(0, 0, 0, 0);
            return;
        }
        float radius = getRadius(cardView);
        float maxShadowSize = getMaxElevation(cardView);
        int hPadding = (int) Math.ceil(RoundRectHolder.calculateHorizontalPadding(radius, maxShadowSize, cardView.isVisible()));
        int vPadding = (int) Math.ceil(RoundRectHolder.calculateVerticalPadding(radius, maxShadowSize, cardView.isVisible()));
        cardView.setPadding(hPadding, vPadding, hPadding, vPadding);
    }

    @Override
    public void refreshShadow(StyleableView cardView) {
        // Reapplies the current max shadow size, which also recomputes padding.
        setMaxElevation(cardView, getMaxElevation(cardView));
    }

    @Override
    public void refreshRadius(StyleableView card) {
        // Same as refreshShadow: reapplying the shadow size recomputes padding for the current
        // radius.
        setMaxElevation(card, getMaxElevation(card));
    }

    @Override
    public void setRadius(StyleableView cardView, float radius) {
        // Changes only the drawable; padding is not recomputed until setMaxElevation or a refresh
        // method runs.
        RoundRectDrawable background = getCardBackground(cardView);
        //noinspection ConstantConditions
        background.setRadius(radius);
    }

    @Override
    public void setBackground(StyleableView cardView, ColorStateList color) {
        //noinspection ConstantConditions
        getCardBackground(cardView).setColor(color);
    }

    @Override
    public ColorStateList getBackground(StyleableView cardView) {
        return getCardBackground(cardView).getColor();
    }

    private RoundRectDrawable getCardBackground(StyleableView cardView) {
        return (RoundRectDrawable) cardView.getBackground();
    }

    @Override
    public void clearCache() {

    }
}

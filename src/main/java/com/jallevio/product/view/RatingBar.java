package com.jallevio.product.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Five-star bar of the review screens: shows a whole-star score and, when it is editable,
 * reports the stars the user chose.
 */
public class RatingBar extends android.widget.RatingBar {

    /**
     * Told of each rating the user sets.
     */
    public interface OnRatingChangeListener {
        void onRatingChanged(float rating);
    }

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.ratingBarStyle);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNumStars(5);
        setStepSize(1f);
    }

    public void setStar(int star) {
        setRating(star);
    }

    public void setStar(long star) {
        setRating(star);
    }

    public void setOnRatingChangeListener(final OnRatingChangeListener listener) {
        if (listener == null) {
            setOnRatingBarChangeListener(null);
            return;
        }
        setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(android.widget.RatingBar ratingBar, float rating, boolean fromUser) {
                if (fromUser) {
                    listener.onRatingChanged(rating);
                }
            }
        });
    }
}

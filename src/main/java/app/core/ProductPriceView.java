/*
 * Shows a product's title, subtitle and struck-through price, choosing at measure time between one
 * row and the title beside a stacked subtitle and price. bindTexts builds the child views, greys
 * title and subtitle for unavailable products and fills a hidden summary view with all three
 * texts. onMeasure measures that summary against the available width and re-adds the children in
 * the matching arrangement. bindTexts must run before the first measure, because wrapLayout and
 * the text views are created there.
 */
package app.core;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.android.vmalldata.view.CustomFontTextView;
import com.jallevio.login.R;

public final class ProductPriceView extends LinearLayout {

    /**
     * summaryView is never added to the layout; it only measures the combined text width for
     * onMeasure.
     */
    private CustomFontTextView titleView, subtitleView, priceView, summaryView;

    private Context context;

    private LinearLayout wrapLayout;

    /**
     * Spacing values are in dp, converted as dp * density + 0.5 and truncated; at density 2, 10 dp
     * gives 20 px.
     */
    private int marginDp = 10;
    private int topMarginDp = 0;
    private int gapDp = 10;

    private int smallTextSize = 12;
    private int largeTextSize = 11;

    private boolean singleLine = true;

    private int type;

    public ProductPriceView(Context context) {
        super(context);
        this.context = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    //bind data
    public void bindTexts(String title, String subtitle, String price, boolean productAvailable) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // True for an empty subtitle or price, or a price equal to the subtitle; in that case the
        // price view is not added.
        singleLine = TextUtils.isEmpty(subtitle) || TextUtils.isEmpty(price) || TextUtils.equals(subtitle, price);

        //title
        titleView = new CustomFontTextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextColor(context.getResources().getColor(R.color.black));
        LayoutParams titleViewParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(titleViewParams);

        //sub title
        subtitleView = new CustomFontTextView(context);
        subtitleView.setText(subtitle);
        subtitleView.setMaxLines(1);
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView.setTextColor(context.getResources().getColor(R.color.black));
        LayoutParams subtitleViewParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        subtitleView.setLayoutParams(subtitleViewParams);

        //price
        priceView = new CustomFontTextView(context);
        priceView.setText(price);
        priceView.setMaxLines(1);
        priceView.setEllipsize(TextUtils.TruncateAt.END);
        priceView.setTextColor(context.getResources().getColor(R.color.prd_service_product_origin_price_normal_color));
        // setFlags replaces the paint's flags, giving strike-through plus anti-aliasing.
        priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        LayoutParams priceViewParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        priceView.setLayoutParams(priceViewParams);

        titleView.setTypeface(context,"fonts/Font_Regular.ttf");
        subtitleView.setTypeface(context,"fonts/Font_Regular.ttf");
        priceView.setTypeface(context,"fonts/Font_Regular.ttf");

        //根据可用状态设置不同颜色
        if (!productAvailable) {
            titleView.setTextColor(context.getResources().getColor(R.color.cart_product_name_color_no));
            subtitleView.setTextColor(context.getResources().getColor(R.color.cart_product_name_color_no));
        }

        //set layout params
        LayoutParams titleLayoutParams = (LayoutParams) titleView.getLayoutParams();
        titleLayoutParams.weight = 1f;
        // The title's right spacing uses gapDp here, and onMeasure gives the subtitle marginDp;
        // both are 10 dp.
        titleLayoutParams.rightMargin = (int) (gapDp * context.getResources().getDisplayMetrics().density + 0.5f);
        titleView.setLayoutParams(titleLayoutParams);

        wrapLayout = new LinearLayout(context);
        wrapLayout.setOrientation(VERTICAL);
        LayoutParams wrapLayoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        wrapLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        wrapLayout.setLayoutParams(wrapLayoutParams);

        summaryView = new CustomFontTextView(context);
        LayoutParams summaryLayoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        summaryView.setLayoutParams(summaryLayoutParams);
        summaryView.setTextSize(smallTextSize);
        // The summary always includes the price, even when singleLine keeps the price view out of
        // the layout.
        summaryView.setText(title + subtitle + price);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are rebuilt on every pass because the arrangement depends on the width offered
        // in that pass.
        removeAllViews();
        wrapLayout.removeAllViews();

        //总宽度
        int w = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();

        //测量总文本宽度
        int totalTextWidth = 0;
        summaryView.measure(0, 0);
        totalTextWidth = summaryView.getMeasuredWidth();
        // This tests the price text rather than singleLine, so a price equal to the subtitle still
        // adds both spacings. Example at density 2: a 300 px summary becomes 320, then 340 with a
        // price; it fits when w is 341 or more.
        if (TextUtils.isEmpty(priceView.getText().toString())){
            totalTextWidth += gapDp * context.getResources().getDisplayMetrics().density + 0.5f;
        }else {
            totalTextWidth += gapDp * context.getResources().getDisplayMetrics().density + 0.5f;
            totalTextWidth += marginDp * context.getResources().getDisplayMetrics().density + 0.5f;
        }

        // Neither branch sets padding, so the view keeps whatever padding its owner gives it.
        if (totalTextWidth < w) {
            //宽度足够，单行显示
            titleView.setTextSize(smallTextSize);
            subtitleView.setTextSize(smallTextSize);
            priceView.setTextSize(smallTextSize);

            // The row order is title, subtitle, then price when it is shown.
            addView(titleView);
            addView(subtitleView);
            if (!singleLine) {
                addView(priceView);
                LayoutParams subtitleLayoutParams = (LayoutParams) subtitleView.getLayoutParams();
                subtitleLayoutParams.rightMargin = (int) (marginDp * context.getResources().getDisplayMetrics().density + 0.5f);
                subtitleView.setLayoutParams(subtitleLayoutParams);
            }
        } else {
            //宽度不足，副标题与价格纵向排列
            titleView.setTextSize(largeTextSize);
            subtitleView.setTextSize(largeTextSize);
            priceView.setTextSize(largeTextSize);

            addView(titleView);
            wrapLayout.addView(subtitleView);
            if (!singleLine) {
                wrapLayout.addView(priceView);
            }
            addView(wrapLayout);
            // topMarginDp is 0, so the price sits directly under the subtitle.
            LayoutParams priceLayoutParams = (LayoutParams) priceView.getLayoutParams();
            priceLayoutParams.topMargin = (int) (topMarginDp * context.getResources().getDisplayMetrics().density + 0.5f);
            priceView.setLayoutParams(priceLayoutParams);
        }

        // LinearLayout measures the children just added, so the size matches the arrangement
        // chosen above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

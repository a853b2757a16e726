/*
 * Renders a selectable product option as a title, a subtitle and a struck-through price, and picks
 * their arrangement at measure time. bind creates every child view and a hidden summary view
 * holding the joined text. onMeasure measures that summary against the available width, then
 * rebuilds the children either as one row or as the title beside a column with subtitle and price.
 * setChecked swaps the background and text colours. bind must run before the first measure and
 * before setChecked, because the child views and wrapLayout exist only after it.
 */
package app.core;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.android.vmalldata.view.CustomFontTextView;
import com.dorbebex.global.R;

public final class CheckableView extends LinearLayout {

    /**
     * summaryView is never added to the layout; it only measures the combined text width for
     * onMeasure.
     */
    private CustomFontTextView titleView, subtitleView, priceView, summaryView;

    private Context context;

    /**
     * Vertical column that holds subtitle and price when the row is too narrow for one line.
     */
    private LinearLayout wrapLayout;

    /**
     * Spacing values are in dp and become pixels as dp * density + 0.5, truncated to int; at
     * density 2.75, 10 dp gives 28 px.
     */
    private int marginDp = 10;
    private int topMarginDp = 0;
    private int gapDp = 10;

    private int smallTextSize = 12;
    private int largeTextSize = 11;

    /**
     * Holds the last value passed to setChecked.
     */
    boolean checked = false;

    private boolean singleLine = true;

    int type;

    public CheckableView(Context context) {
        super(context);
        this.context = context;
    }

    //bind data
    public void bind(String title, String subtitle, String price) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackground(context.getResources().getDrawable(R.drawable.service_product_bg_normal));
        // True when the price would add nothing: an empty subtitle, an empty price, or a price
        // equal to the subtitle. Example: subtitle "1 year" and price "1 year" give true, so the
        // price is left out of the summary and never added.
        singleLine = TextUtils.isEmpty(subtitle) || TextUtils.isEmpty(price) || TextUtils.equals(subtitle, price);

        //title
        titleView = new CustomFontTextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextColor(context.getResources().getColor(com.jallevio.login.R.color.black));
        LayoutParams titleParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(titleParams);

        //sub title
        subtitleView = new CustomFontTextView(context);
        subtitleView.setText(subtitle);
        subtitleView.setMaxLines(1);
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView.setTextColor(context.getResources().getColor(com.jallevio.login.R.color.black));
        LayoutParams subtitleParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        subtitleView.setLayoutParams(subtitleParams);

        //price
        priceView = new CustomFontTextView(context);
        priceView.setText(price);
        priceView.setMaxLines(1);
        priceView.setEllipsize(TextUtils.TruncateAt.END);
        priceView.setTextColor(context.getResources().getColor(com.jallevio.login.R.color.prd_service_product_origin_price_normal_color));
        // setFlags replaces the paint's flags, turning on strike-through and anti-aliasing and
        // dropping any other flags it had.
        priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        LayoutParams priceParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        priceView.setLayoutParams(priceParams);

        titleView.setTypeface(context,"fonts/Font_Regular.ttf");
        subtitleView.setTypeface(context,"fonts/Font_Regular.ttf");
        priceView.setTypeface(context,"fonts/Font_Regular.ttf");


        //set layout params
        LayoutParams titleLayoutParams = (LayoutParams) titleView.getLayoutParams();
        // Weight 1 gives the title the width left over by subtitle and price, so it wraps within
        // its two lines instead of pushing them out.
        titleLayoutParams.weight = 1f;
        titleLayoutParams.rightMargin = (int) (marginDp * context.getResources().getDisplayMetrics().density + 0.5f);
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
        // The summary uses the small text size, so the fit test measures the one-row arrangement.
        summaryView.setText(title + subtitle + (singleLine ? "" : price));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are removed and re-added on every pass because the arrangement depends on the
        // width offered in that pass.
        removeAllViews();
        wrapLayout.removeAllViews();

        //总宽度
        int w = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();

        //测量总文本宽度
        int totalTextWidth = 0;
        // A spec of 0 is UNSPECIFIED, so the summary reports its natural one-line width. w above
        // subtracts the padding set by the previous pass, or none on the first.
        summaryView.measure(0, 0);
        totalTextWidth = summaryView.getMeasuredWidth();
        // Both branches add the margin, and a shown price also adds the gap. The float sum is
        // truncated when stored.
        if (singleLine){
            totalTextWidth += marginDp * context.getResources().getDisplayMetrics().density + 0.5f;
        }else {
            totalTextWidth += marginDp * context.getResources().getDisplayMetrics().density + 0.5f;
            totalTextWidth += gapDp * context.getResources().getDisplayMetrics().density + 0.5f;
        }

        // Example at density 3: a 400 px summary becomes 430 after the margin and 460 after the
        // gap when a price is shown; with w at 450 the stacked layout is chosen.
        if (totalTextWidth < w) {
            //宽度足够，单行显示
            setPadding((int) (20 * context.getResources().getDisplayMetrics().density + 0.5f),
                    (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f),
                    (int) (20 * context.getResources().getDisplayMetrics().density + 0.5f),
                    (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f));
            // One row uses smallTextSize with 20 dp side and 10 dp vertical padding.
            titleView.setTextSize(smallTextSize);
            subtitleView.setTextSize(smallTextSize);
            priceView.setTextSize(smallTextSize);

            addView(titleView);
            addView(subtitleView);
            if (!singleLine) {
                addView(priceView);
                // The gap goes on the subtitle only when the price follows it in the row.
                LayoutParams subtitleLayoutParams = (LayoutParams) subtitleView.getLayoutParams();
                subtitleLayoutParams.rightMargin = (int) (gapDp * context.getResources().getDisplayMetrics().density + 0.5f);
                subtitleView.setLayoutParams(subtitleLayoutParams);
            }
        } else {
            //宽度不足，副标题与价格纵向排列
            setPadding((int) (20 * context.getResources().getDisplayMetrics().density + 0.5f),
                    (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f),
                    (int) (20 * context.getResources().getDisplayMetrics().density + 0.5f),
                    (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f));
            // The stacked layout uses largeTextSize and 4 dp vertical padding; the title keeps its
            // weight and the column sits to its right.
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

        // LinearLayout now measures the children just added, so the reported size matches the
        // arrangement chosen above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Sets the checked state and updates the background and text colors.
     */
    public void setChecked(boolean checked) {
        // Calling this before bind fails, since the text views are created there.
        this.checked = checked;
        if (checked) {
            setBackground(context.getResources().getDrawable(R.drawable.service_product_bg_selected));
            titleView.setTextColor(context.getResources().getColor(com.jallevio.login.R.color.prd_service_product_selected_color));
            subtitleView.setTextColor(context.getResources().getColor(com.jallevio.login.R.color.prd_service_product_selected_color));
            priceView.setTextColor(context.getResources().getColor(com.jallevio.login.R.color.prd_service_product_origin_price_selected_color));
        } else {
            setBackground(context.getResources().getDrawable(R.drawable.service_product_bg_normal));
            titleView.setTextColor(context.getResources().getColor(com.jallevio.login.R.color.black));
            subtitleView.setTextColor(context.getResources().getColor(com.jallevio.login.R.color.black));
            priceView.setTextColor(context.getResources().getColor(com.jallevio.login.R.color.prd_service_product_origin_price_normal_color));
        }
    }
    public void setType(int type) {
        this.type = type;
    }
}

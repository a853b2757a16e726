package app.core;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.android.vmalldata.view.CustomFontTextView;
import com.jallevio.product.R;

/**
 * 服务选择view
 */
public final class ServiceProductItemView extends LinearLayout {
    int type;

    private boolean priceHidden = true;
    private int subtitleMargin = 10;
    private int priceTopMargin = 0;  // 灰色价格相对于其他的top
    private int titleMargin = 10;  // 标题和其他的距离
    private CustomFontTextView titleView;
    private CustomFontTextView subtitleView;
    private CustomFontTextView originalPriceView;
    boolean checked = false;
    private Context context;
    private CustomFontTextView measureView;
    private LinearLayout rightColumn;

    public ServiceProductItemView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Builds the child views and the hidden measuring view, but adds none of them to this layout;
     * onMeasure picks and attaches them, so this must run before the first measure pass and before
     * setChecked or setEnabled.
     */
    public final void bindData(String title, String subTitle, String originPrice) {
        // 水平布局
        setOrientation(LinearLayout.HORIZONTAL);
        // 居中
        setGravity(Gravity.CENTER);
        // 背景
        setBackground(context.getResources().getDrawable(R.drawable.service_product_bg_normal));
        // Example: subtitle "¥99" with price "¥129" shows the struck-through price, while subtitle
        // "¥99" with price "¥99", or either one empty, hides it.
        priceHidden = TextUtils.isEmpty(subTitle) || TextUtils.isEmpty(originPrice) || TextUtils.equals(subTitle, originPrice);
        // 创建Textview
        titleView = new CustomFontTextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextColor(context.getResources().getColor(R.color.black));
        titleView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));


        subtitleView = new CustomFontTextView(context);
        subtitleView.setText(subTitle);
        subtitleView.setMaxLines(1);
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView.setTextColor(context.getResources().getColor(R.color.black));
        subtitleView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));


        originalPriceView = new CustomFontTextView(context);
        originalPriceView.setText(originPrice);
        originalPriceView.setMaxLines(1);
        originalPriceView.setEllipsize(TextUtils.TruncateAt.END);
        originalPriceView.setTextColor(context.getResources().getColor(R.color.prd_service_product_origin_price_normal_color));
        // Strike-through plus anti-aliasing marks this as the old price; setFlags replaces the
        // paint's flags instead of adding to them.
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        originalPriceView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        titleView.setTypeface(context, "fonts/Font_Regular.ttf");
        subtitleView.setTypeface(context, "fonts/Font_Regular.ttf");
        originalPriceView.setTypeface(context, "fonts/Font_Regular.ttf");

        // Weight 1 lets the title take the leftover row width, which pushes the subtitle and price
        // to the end; its right margin keeps them apart.
        LayoutParams layoutParams = (LayoutParams) titleView.getLayoutParams();
        layoutParams.weight = 1;
        // Converts dp to px, rounding to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        layoutParams.rightMargin = (int) (titleMargin * context.getResources().getDisplayMetrics().density + 0.5f);
        titleView.setLayoutParams(layoutParams);

        // Holds the subtitle above the price, but only in the stacked layout chosen by onMeasure.
        rightColumn = new LinearLayout(context);
        rightColumn.setOrientation(LinearLayout.VERTICAL);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.gravity = Gravity.CENTER_VERTICAL;
        rightColumn.setLayoutParams(rightParams);

        // 用于测量单行展示所需宽度
        measureView = new CustomFontTextView(context);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        measureView.setLayoutParams(textParams);
        // Uses the single-row size so the measured width matches what the single-row layout would
        // need.
        measureView.setTextSize(normalTextSize);
        // All three strings joined on one line give the width the single-row layout needs; a null
        // argument is appended as the text "null".
        measureView.setText(title + subTitle + originPrice);
    }

    @Override
    protected final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Children are re-added on every pass, so both containers are emptied first; without this,
        // re-adding a view that still has a parent throws.
        removeAllViews();
        rightColumn.removeAllViews();
        // Content width uses the padding currently set, which an earlier pass may have changed.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        // Zero specs are UNSPECIFIED, so the view reports the natural width of its text with no
        // wrapping.
        measureView.measure(0, 0);
        int realNeedWidth = measureView.getMeasuredWidth();
        // Reads the price text, not priceHidden, so an equal-price item still reserves the
        // subtitle margin. Example at density 2: 200 px of text + 20 px title margin + 20 px
        // subtitle margin = 240 px needed.
        if (TextUtils.isEmpty(originalPriceView.getText().toString())) {
            realNeedWidth = realNeedWidth + (int) (titleMargin * context.getResources().getDisplayMetrics().density + 0.5f);
        } else {
            realNeedWidth = realNeedWidth + (int) (titleMargin * context.getResources().getDisplayMetrics().density + 0.5f);
            realNeedWidth = realNeedWidth + (int) (subtitleMargin * context.getResources().getDisplayMetrics().density + 0.5f);
        }
        // If the text fits, everything goes in one row with 20 dp side and 10 dp vertical padding.
        if (realNeedWidth < contentWidth) {
            setPadding((int) (20 * context.getResources().getDisplayMetrics().density + 0.5f), (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f),
                    (int) (20 * context.getResources().getDisplayMetrics().density + 0.5f), (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f));
            titleView.setTextSize(normalTextSize);
            subtitleView.setTextSize(normalTextSize);
            originalPriceView.setTextSize(normalTextSize);
            addView(titleView);
            addView(subtitleView);
            // The subtitle's right margin is set only when a price follows it.
            if (!priceHidden) {
                addView(originalPriceView);
                LayoutParams layoutParams = (LayoutParams) subtitleView.getLayoutParams();
                layoutParams.rightMargin = (int) (subtitleMargin * context.getResources().getDisplayMetrics().density + 0.5f);
                subtitleView.setLayoutParams(layoutParams);
            }
        } else {
            // If the text does not fit, the title goes on the left and the subtitle and price are
            // stacked to its right, using smaller text and 4 dp vertical padding.
            setPadding((int) (20 * context.getResources().getDisplayMetrics().density + 0.5f), (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f),
                    (int) (20 * context.getResources().getDisplayMetrics().density + 0.5f), (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f));
            titleView.setTextSize(compactTextSize);
            subtitleView.setTextSize(compactTextSize);
            originalPriceView.setTextSize(compactTextSize);
            addView(titleView);
            rightColumn.addView(subtitleView);
            if (!priceHidden) {
                rightColumn.addView(originalPriceView);
            }
            addView(rightColumn);
            // The price gets its top margin even when hidden; with priceTopMargin at 0 this is 0
            // px.
            LayoutParams layoutParams = (LayoutParams) originalPriceView.getLayoutParams();
            layoutParams.topMargin = (int) (priceTopMargin * context.getResources().getDisplayMetrics().density + 0.5f);
            originalPriceView.setLayoutParams(layoutParams);
        }
        // Measures the children just arranged above, using the specs passed in.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void setChecked(boolean checked) {
        // A disabled item ignores this call and keeps both its disabled look and its previous
        // checked flag.
        if (isEnabled()) {
            this.checked = checked;
            // Checked swaps to the selected background and colors; unchecked restores the ones
            // bindData applied.
            if (this.checked) {
                setBackground(context.getResources().getDrawable(R.drawable.service_product_bg_selected));
                titleView.setTextColor(context.getResources().getColor(R.color.prd_service_product_selected_color));
                subtitleView.setTextColor(context.getResources().getColor(R.color.prd_service_product_selected_color));
                originalPriceView.setTextColor(context.getResources().getColor(R.color.prd_service_product_origin_price_selected_color));
            } else {
                setBackground(context.getResources().getDrawable(R.drawable.service_product_bg_normal));
                titleView.setTextColor(context.getResources().getColor(R.color.black));
                subtitleView.setTextColor(context.getResources().getColor(R.color.black));
                originalPriceView.setTextColor(context.getResources().getColor(R.color.prd_service_product_origin_price_normal_color));

            }
        }
    }

    public final void setType(int type) {
        this.type = type;
    }

    /**
     * The single-row layout uses normalTextSize and the stacked layout the smaller
     * compactTextSize; measureView always uses normalTextSize.
     */
    private int normalTextSize = 12;
    private int compactTextSize = 11;

    @Override
    public final void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled) {
            setBackground(context.getResources().getDrawable(R.drawable.service_product_bg_enable));
            titleView.setTextColor(context.getResources().getColor(R.color.service_product_enable_sale_price_color));
            subtitleView.setTextColor(context.getResources().getColor(R.color.service_product_enable_sale_price_color));
            originalPriceView.setTextColor(context.getResources().getColor(R.color.service_product_enable_origin_price_color));
        }
    }
}

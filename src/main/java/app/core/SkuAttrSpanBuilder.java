/*
 * Builds a SpannableString for SKU attribute text. For up to two attributes that ColorAttrUtils
 * recognises as colours, each colour key becomes a circle image span at the next position taken
 * from Spans. The first '┃' and every '|' in the text are then covered with a split-line image
 * span. Both kinds of image are rendered from views inflated with the context field, so context
 * must be set before building. As a click listener, it posts a ProductShowPopEvent for the clicked
 * view's context.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.android.kit.common.entities.DisplaySkuAttr;
import com.ixlavik.framework.utils.BaseUtils;
import com.jallevio.product.R;
import com.jallevio.product.entities.ProductShowPopEvent;
import com.jallevio.product.view.CircleView;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Set;

import org.xutils.common.util.DensityUtil;

/**
 * description
 * 颜色属性创建工具
 *
 */
public final class SkuAttrSpanBuilder implements View.OnClickListener, Releasable {
    /**
     * Only the first two attributes are checked for colours; a later colour attribute gets no
     * circles.
     */
    private static final int MAX_ATTR = 2;
    /**
     * 属性的间隔线
     */
    private static final float MARGIN_BOTTOM = 9f;
    /**
     * Used for every inflation and every image span, so it must be assigned before buildSkuSpans
     * or addSplitLine runs.
     */
    Context context;

    /**
     * buildSkuSpans
     *
     * @param formatText 左侧默认文案
     * @param attrs      属性类
     * @param Spans      待替换的位置
     * @return SpannableString
     */

    final SpannableString buildSkuSpans(final StringBuilder formatText, ArrayList<DisplaySkuAttr> attrs, ArrayList<Integer> Spans) {
        // Spans are applied to this copy of formatText's current characters; formatText itself is
        // only searched afterwards.
        SpannableString skuColorSpan = new SpannableString(formatText);
        //没有需要替换的颜色
        if (BaseUtils.isListEmpty(Spans)) {
            return skuColorSpan;
        }
        // Shared across attributes, so the second colour attribute's keys continue at the next
        // Spans entry instead of restarting at 0.
        int skuSpanIndex = 0;
        for (int index = 0; index < Math.min(attrs.size(), MAX_ATTR); index++) {
            DisplaySkuAttr attr = attrs.get(index);
            AbstractMap attrList = attr.getAttrList();
            if (ColorAttrUtils.isColorAttr(attr.getAttrName())) {
                // Keys are visited in the map's own iteration order, and that order decides which
                // Spans position each colour takes.
                for (String key : (Set<String>) attrList.keySet()) {
                    // Spans needs an entry for every colour key. Fewer entries throw
                    // IndexOutOfBoundsException. Each position is limited to the last character of the text.
                    int location = Math.min(Spans.get(skuSpanIndex), formatText.length() - 1);
                    CircleView circleView = (CircleView) View.inflate(context, R.layout.prd_attr_color_item, null);
                    circleView.setMinimumHeight(DensityUtil.dip2px(12));
                    circleView.setMinimumWidth(DensityUtil.dip2px(12));
                    circleView.setRadius(5);
                    circleView.setColorCircle(ColorAttrUtils.getColor(key));
                    circleView.setSelected(false);
                    // Each circle replaces exactly one character, so each Spans position should
                    // point at a placeholder character in the text.
                    skuColorSpan.setSpan(new CenteredImageSpan(context, ColorAttrUtils.convertViewToBitmap(circleView))
                            , location, location + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    skuSpanIndex++;
                }
            }
        }
        CharSequence splitSequence = "┃";
        int locationIndex = formatText.indexOf(splitSequence.toString());
        // Only the first '┃' is spanned, and only when it is not at index 0.
        if (locationIndex > 0) {
            addSplitLine(skuColorSpan, locationIndex, locationIndex + splitSequence.length(), MARGIN_BOTTOM);
        }
        int fromIndex = 0;
        int tmpIndex;
        splitSequence = "|";
        // Example: "S|M|L" gives split lines over indexes 1..2 and 3..4. The loop stops once
        // indexOf returns -1, and a '|' at index 0 also stops it before any span is added.
        while (fromIndex < formatText.length() && (tmpIndex = formatText.indexOf(splitSequence.toString(), fromIndex)) > 0) {
            fromIndex = tmpIndex + splitSequence.length();
            addSplitLine(skuColorSpan, tmpIndex, fromIndex, MARGIN_BOTTOM);
        }
        return skuColorSpan;
    }


    /**
     * 添加分割线
     *
     * @param skuSpan   skuSpan
     * @param from      开始位置
     * @param to        结束位置
     * @param marginTop 分割线高度
     */
    final void addSplitLine(SpannableString skuSpan, int from, int to, float marginTop) {
        View line = View.inflate(context, R.layout.product_detail_attr_split_line, null);
        // The height argument is in dp, so 9 from buildSkuSpans becomes DensityUtil.dip2px(9). The
        // width is always 1 dp.
        line.setMinimumHeight(DensityUtil.dip2px(marginTop));
        line.setMinimumWidth(DensityUtil.dip2px(1));
        skuSpan.setSpan(new CenteredImageSpan(context, ColorAttrUtils.convertViewToBitmap(line)),
                from, to, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * description 点击操作，弹出商品详情sku选择框
     *
     * @param view view
     */
    @Override
    public void onClick(final View view) {
        // Posts only when the view has a context; the event carries that context's hashCode
        // together with false.
        if (view.getContext() != null) {
            EventBus.getDefault().post(ProductShowPopEvent.obtainByFrom(
                    view.getContext().hashCode(), false));
        }
    }

    /**
     * 资源释放
     */
    @Override
    public void release() {

    }


    TextView nameView;


    TextView titleView;

    /**
     * Sets the characters from..to of the span to sizeDp (density-independent pixels).
     */
    final void applySizeSpan(SpannableString span, int from, int to, float sizeDp) {
        // With dip=true AbsoluteSizeSpan reads the size as dp. The cast truncates, so 13.9 becomes
        // 13.
        span.setSpan(new AbsoluteSizeSpan((int) sizeDp, true), from, to, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }
}

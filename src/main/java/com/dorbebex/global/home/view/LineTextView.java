/*
 * Text view that puts a narrowed non-breaking space between each pair of characters and draws a
 * line in the current text colour near its bottom. setText and setSpacing both rebuild the spaced
 * text through applySpacing, while getText returns the caller's unspaced text.
 */
package com.dorbebex.global.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;

import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.view.CustomFontTextView;
import com.dorbebex.global.R;

public class LineTextView extends CustomFontTextView {
    private float spacing = 0;

    private CharSequence text;

    private TextPaint paint;

    /**
     * 底部下划线距离文本的高
     */
    private int lineOffset;

    public LineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new TextPaint();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LineTextView);
        // The offset comes from the first LineTextView attribute, defaults to 10, and is read as
        // dp in onDraw.
        lineOffset = ta.getInteger(0, 10);
        ta.recycle();
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
        applySpacing();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        this.text = text;
        applySpacing();
    }

    @Override
    public CharSequence getText() {
        return text;
    }

    /**
     * For example, "AB" with spacing 0 becomes "A", a space, "B", and the space at index 1 is
     * scaled to (1+0)/10 = 0.1 of its width; spacing 4 would give 0.5. A null text leaves the view
     * unchanged.
     */
    private void applySpacing() {
        if (text == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < text.length(); index++) {
            builder.append(text.charAt(index));
            if (index + 1 < text.length()) {
                //在每个字间添加一个半角空格
                builder.append("\u00A0");
            }
        }
        SpannableString finalText = new SpannableString(builder.toString());
        if (builder.toString().length() > 1) {
            // Starting at 1 and stepping by 2 hits exactly the inserted spaces, because each
            // character except the last is followed by one; a single character gets no span.
            for (int index = 1; index < builder.toString().length(); index += 2) {
                //每个字符后面添加一个 比例为(1+spacing)/10 的 ScaleXSpan
                finalText.setSpan(new ScaleXSpan((1 + spacing) / 10), index, index + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(finalText, BufferType.SPANNABLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The line is 1 dp thick and spans the full width, lineOffset dp above the bottom; for
        // example, an offset of 10 on a 100 px canvas at density 2 puts it at y = 80.
        super.onDraw(canvas);
        //设置画笔颜色
        paint.setColor(getCurrentTextColor());
        // 设置宽度
        paint.setStrokeWidth(UIUtils.dpToPx(getContext(), 1));

        //划线
        canvas.drawLine(0, canvas.getHeight() - UIUtils.dpToPx(getContext(), lineOffset),
                canvas.getWidth(), canvas.getHeight() - UIUtils.dpToPx(getContext(), lineOffset),
                paint);
    }
}

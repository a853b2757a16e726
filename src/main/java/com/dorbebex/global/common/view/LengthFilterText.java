/*
 * A TextView that widens letter spacing by putting a non-breaking space between each pair of
 * characters and scaling those spaces horizontally by (spacing + 1) / 10. setText keeps the plain
 * text, which getText returns. Any change to the text or the spacing rebuilds the spannable that
 * is displayed.
 */
package com.dorbebex.global.common.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 手动设置文字字间距
 */
public class LengthFilterText extends TextView {

    private float spacing = 2f;   // 间距默认2f
    /**
     * The text as given, without the spaces; getText returns this, not the displayed text.
     */
    private CharSequence text;

    public LengthFilterText(Context context) {
        super(context);
        applySpacing();
    }

    public LengthFilterText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applySpacing();
    }

    public LengthFilterText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applySpacing();
    }

    /**
     * 手动设置间距大小
     */
    public void setSpacing(float spacing) {
        this.spacing = spacing;
        applySpacing();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null becomes empty, so applySpacing has text to work on.
        this.text = text == null ? "" : text;
        applySpacing();

    }

    @Override
    public CharSequence getText() {
        return text;
    }

    /**
     * 添加间距
     */
    private void applySpacing() {
        if (text == null) return;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            builder.append(text.charAt(i));
            if (i + 1 < text.length()) {
                builder.append("\u00A0");
            }
        }
        SpannableString finalText = new SpannableString(builder.toString());
        if (builder.toString().length() > 1) {
            // The odd indices are exactly the inserted spaces. Example: "abc" becomes a, space, b,
            // space, c (length 5), so spans go on 1 and 3, and with spacing 2 each space is scaled
            // to 0.3 of its width.
            for (int i = 1; i < builder.toString().length(); i += 2) {
                finalText.setSpan(new ScaleXSpan((spacing + 1) / 10), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            }
        }
        // Calls the super method directly so the override does not replace the stored plain text
        // with the spaced version.
        super.setText(finalText, BufferType.NORMAL);
    }
}

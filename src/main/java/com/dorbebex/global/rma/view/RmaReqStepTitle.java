/*
 * Custom header for one step of the request form: it inflates a layout with a step number, title,
 * subtitle and edit icon, and setStatus restyles them for the step's state. Callers set the texts
 * through the public fields and send click handling to the edit icon through setOnClickListener.
 */
package com.dorbebex.global.rma.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbebex.global.R;

public class RmaReqStepTitle extends RelativeLayout {

    public TextView stepNumberText;
    public TextView titleText;
    public TextView subtitleText;
    private ImageView editIcon;
    private Context context;

    public RmaReqStepTitle(Context context) {
        super(context);
        initView(context);
    }

    public RmaReqStepTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RmaReqStepTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Each constructor calls this, so the child views exist before setStatus or setOnClickListener
     * is used.
     */
    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.rma_request_step_title, this);
        stepNumberText = findViewById(R.id.rma_req_step_tv);
        titleText = findViewById(R.id.rma_req_step_title_tv);
        subtitleText = findViewById(R.id.rma_req_step_subtitle_tv);
        editIcon = findViewById(R.id.rma_req_step_edit_iv);
    }

    /**
     * 1: step in progress, 2: step not yet reached, 3: step done (editable)
     */
    public void setStatus(int status) {
        // In states 1 and 2 the subtitle shows only if it already has text, so the text must be
        // set before this call; state 3 always hides it and shows the edit icon. Any other value
        // leaves the view unchanged.
        switch (status) {
            case 1: {
                if (TextUtils.isEmpty(subtitleText.getText())) {
                    subtitleText.setVisibility(GONE);
                } else {
                    subtitleText.setVisibility(VISIBLE);
                }
                editIcon.setVisibility(GONE);
                stepNumberText.setBackgroundResource(R.drawable.rma_order_oval_executing);
                stepNumberText.setTextColor(context.getResources().getColor(R.color.white));
                break;
            }
            case 2: {
                if (TextUtils.isEmpty(subtitleText.getText())) {
                    subtitleText.setVisibility(GONE);
                } else {
                    subtitleText.setVisibility(VISIBLE);
                }
                editIcon.setVisibility(GONE);
                stepNumberText.setBackgroundResource(R.drawable.rma_order_oval_unexecuted);
                stepNumberText.setTextColor(getResources().getColor(R.color.rma_req_step_text_color));
                break;
            }
            case 3: {
                subtitleText.setVisibility(GONE);
                editIcon.setVisibility(VISIBLE);
                stepNumberText.setBackgroundResource(R.drawable.rma_order_oval_executed);
                stepNumberText.setTextColor(context.getResources().getColor(R.color.white));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener goes only to the edit icon, and the header itself gets none from this call;
        // the icon is visible only in state 3.
        editIcon.setOnClickListener(l);
    }
}

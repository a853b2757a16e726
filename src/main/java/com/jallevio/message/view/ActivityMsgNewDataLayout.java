/*
 * Fills one message-center entry from a map of strings: the constructor inflates a fixed layout
 * once and keeps its time, title, content, picture and end-cover views, and setText writes the
 * "date", "title" and "content" values into them. When "picurl" is non-empty, the picture gets a
 * height derived from the screen width, and "ineffectTimeStr" decides whether it is dimmed with
 * the cover label shown.
 */
package com.jallevio.message.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.vmalldata.utils.DateUtils;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.image.ImageUtils;
import com.ixlavik.framework.utils.TimeUtil;
import com.jallevio.message.R;

import java.util.HashMap;

import app.core.LogMaker;

import org.xutils.common.util.DensityUtil;

/**
 * 消息中心：消息数据展示类
 */
public class ActivityMsgNewDataLayout extends FrameLayout {
    private TextView timeText;
    private TextView titleText;
    private TextView contentText;
    private ImageView picImage;
    /**
     * Last map passed to setText; the "picurl" value is read from it rather than from the
     * argument, which is the same object.
     */
    private HashMap<String, Object> messageData;
    private Context context;
    private TextView endCoverText;

    public ActivityMsgNewDataLayout(Context context) {
        this(context, null);
    }

    public ActivityMsgNewDataLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActivityMsgNewDataLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflated with no parent, so the root's layout_ attributes are dropped; addView below
        // attaches it with this FrameLayout's default parameters.
        View view = LayoutInflater.from(this.context).inflate(R.layout.jallevio_act_msg_new_data_layout, null);
        timeText = view.findViewById(R.id.msg_time);
        titleText = view.findViewById(R.id.msg_title);
        contentText = view.findViewById(R.id.msg_content);
        picImage = view.findViewById(R.id.msg_pic);
        endCoverText = view.findViewById(R.id.act_end_cover);
        addView(view);
    }

    /**
     * 设置content展示信息
     */
    public void setText(HashMap<String, Object> data) {
        // A null map returns early and leaves the views showing whatever they held before.
        if (data == null) {
            return;
        }
        this.messageData = data;
        // Values are cast to String, so a non-String value under these keys throws
        // ClassCastException.
        timeText.setText(DateUtils.formatMessageSendTimeListAdapterTime(context, (String) data.get("date"), false));
        titleText.setText((String) data.get("title"));
        contentText.setText((String) data.get("content"));
        if (TextUtils.isEmpty((String) messageData.get("picurl"))) {        //picUrl没传，不显示图片
            picImage.setVisibility(GONE);
            endCoverText.setVisibility(GONE);
        } else {
            picImage.setVisibility(VISIBLE);
            ViewGroup.LayoutParams params = picImage.getLayoutParams();
            // Example: a 1080 px screen at density 3 gives (1080 - 96) * 0.277 = 272.568,
            // truncated to 272 px.
            params.height = (int) ((DensityUtil.getScreenWidth() - UIUtils.dpToPx(context, 32)) * 0.277);
            picImage.setLayoutParams(params);
            ImageUtils.bindImageForBanner(picImage, (String) messageData.get("picurl"), true);
            String endTimeStr = (String) data.get("ineffectTimeStr");
            if (TextUtils.isEmpty(endTimeStr)) {
                picImage.setAlpha(1f);
                endCoverText.setVisibility(GONE);
            }
            // Only NumberFormatException is caught and logged; alpha and cover visibility then
            // stay as set earlier.
            try {
                //状态已结束
                if (TimeUtil.string2Date(endTimeStr).getTime() < System.currentTimeMillis()) {
                    picImage.setAlpha(0.5f);
                    endCoverText.setVisibility(VISIBLE);
                } else {
                    picImage.setAlpha(1f);
                    endCoverText.setVisibility(GONE);
                }
            } catch (NumberFormatException e) {
                LogMaker.getInstance().logInfo("ActivityMsgNewDataLayout", "NumberFormatException:" + e.getMessage());
            }
        }

    }
}

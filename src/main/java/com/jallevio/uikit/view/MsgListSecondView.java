/*
 * Renders a message card with a send time, title, HTML-formatted body and an icon or picture
 * picked by the message's service type. init inflates the layout once and sends card clicks, card
 * long clicks and body clicks to this view. postBindView calls super first, then reads the
 * inherited message fields into the views. This view has no expiry dimming and no "ActivityMsg"
 * background handling, and its body is a plain TextView rather than an expandable one.
 */
package com.jallevio.uikit.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.android.vmalldata.utils.DateUtils;
import com.android.vmalldata.utils.image.ImageUtils;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.jallevio.uikit.R;

public class MsgListSecondView extends BaseMsgListView {
    private CardView itemCardView;
    private TextView timeView;
    private ImageView imageView;
    private TextView titleView;
    private TextView contentView;

    public MsgListSecondView(Context context) {
        super(context);
    }

    public MsgListSecondView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgListSecondView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    final void init() {

        // The card takes both click and long click; the body only takes click.
        inflate(context, R.layout.ui_kit_common_message_list_item, this);
        itemCardView = findViewById(R.id.rl_item_second);
        itemCardView.setOnClickListener(this);
        itemCardView.setOnLongClickListener(this);

        timeView =  findViewById(R.id.system_msg_time);
        imageView =  findViewById(R.id.image_msg);
        titleView =  findViewById(R.id.system_msg_title);
        contentView =  findViewById(R.id.system_msg_content_second);
        contentView.setOnClickListener(this);
    }

    @Override
    public void postBindView(final BaseCell cell) {
        // The inherited fields below are read only after super.postBindView has run.
        super.postBindView(cell);
        timeView.setText(DateUtils.formatMessageSendTimeListAdapterTime(context, sendTime, false));
        titleView.setText(title);
        // Html.fromHtml turns markup in content into styled text, so tags are rendered, not shown.
        contentView.setText(Html.fromHtml(content));
        // Every branch sets a drawable or hands picUrl to ImageUtils.bindImageForBanner, so a
        // rebound view does not keep the previous message's icon unchanged. Empty or null
        // serviceType gets icon_no_pic.
        if (!TextUtils.isEmpty(serviceType)) {
            switch (serviceType) {
                case "12":
                    imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.coins));
                    break;
                case "11":
                    imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.coupons));
                    break;
                case "7":
                    imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.vip));
                    break;
                case "4":
                    imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.evalution));
                    break;
                case "10":
                case "1":
                    imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.notification));
                    break;
                case "14":
                    imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.forward));
                    break;
                case "15":
                    imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.group));
                    break;
                case "2":
                case "3":
                case "6":
                // "17" is treated as a picture type here, unlike MsgListFirstView. For example,
                // "17" with a URL goes to the banner loader, and "17" with an empty URL shows
                // icon_no_pic.
                case "17":
                    if (!TextUtils.isEmpty(picUrl)) {
                        ImageUtils.bindImageForBanner(imageView, picUrl, true);
                    } else {
                        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_no_pic));
                    }
                    break;
                // Other types show the no-picture icon.
                default:
                    imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_no_pic));
                    break;
            }
        } else {
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_no_pic));
        }
    }
}

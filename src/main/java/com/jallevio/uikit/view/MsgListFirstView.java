/*
 * Renders a message card with a send time, title, expandable body and an icon or picture picked by
 * the message's service type, and dims the card and ignores clicks once its ineffective time has
 * passed. init inflates the layout once and routes card and body clicks to this view's onClick.
 * postBindView runs on each bind: it calls super first, then reads the inherited message fields.
 * Because a view can be bound again, it first cancels any picture load left from the previous bind
 * and resets the image's background and visibility. For messages of type "ActivityMsg" that have a
 * picture URL, it loads that picture with Glide and shows it as the image's background.
 */
package com.jallevio.uikit.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.android.vmalldata.utils.DateUtils;
import com.android.vmalldata.utils.image.ImageUtils;
import com.android.vmalldata.view.ExpandableMessageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.jallevio.uikit.R;
import com.jallevio.uikit.utils.UIKitUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class MsgListFirstView extends BaseMsgListView {
    private CardView cardView;
    private TextView timeView;
    private ImageView imageView;
    private TextView activityEndText;
    private TextView titleView;
    private ExpandableMessageView contentView;
    /**
     * Captured in init before any bind changes it, and restored on every bind so a picture set as
     * background for an earlier "ActivityMsg" does not carry over.
     */
    private Drawable imageDefaultBackground;
    /**
     * Target of the latest "ActivityMsg" picture load, kept so the next bind can clear it; without
     * this, a late result for the old message could land on the rebound view.
     */
    private SimpleTarget backgroundTarget;

    public MsgListFirstView(Context context) {
        super(context);
    }

    public MsgListFirstView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgListFirstView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Wires both the card click and the expandable body's content click to this view, so the
     * expiry check in onClick gates both.
     */
    @Override
    final void init() {
        inflate(context, R.layout.ui_kit_message_pic_text_item, this);
        cardView = findViewById(R.id.card_view_pic);
        cardView.setOnClickListener(this);
        timeView = findViewById(R.id.system_msg_time);
        imageView = findViewById(R.id.image_msg);
        // Must be read here, before postBindView has set any picture as the background.
        imageDefaultBackground = imageView.getBackground();
        activityEndText = findViewById(R.id.activity_end_text);
        titleView = findViewById(R.id.system_msg_title);
        contentView = findViewById(R.id.system_msg_content);
        contentView.setContentOnclick(this);
    }

    @Override
    public void postBindView(final BaseCell cell) {
        super.postBindView(cell);
        // Clearing the Glide target cancels its pending request, so only the load started by this
        // bind can change the image.
        if (backgroundTarget != null) {
            Glide.with(context).clear(backgroundTarget);
            backgroundTarget = null;
        }
        // Undoes what the "ActivityMsg" branch may have done on a previous bind: a picture
        // background or a hidden image.
        imageView.setBackground(imageDefaultBackground);
        imageView.setVisibility(VISIBLE);
        timeView.setText(DateUtils.formatMessageSendTimeListAdapterTime(context, sendTime, false));
        titleView.setText(title);
        contentView.setText(content, cell.pos);
        // An empty or null serviceType gets the no-picture icon. For "2", "3" or "6", a URL goes
        // to ImageUtils.bindImageForBanner and an empty one falls back to the icon. For example,
        // "3" with no picUrl shows icon_no_pic, and "17" falls to default here.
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
        // Both branches set alpha and label visibility, so a rebound view never keeps the dimmed
        // state of an expired message.
        if(UIKitUtils.isOverTime(ineffectTime)){
            imageView.setAlpha(0.5f);
            activityEndText.setVisibility(VISIBLE);
        } else {
            imageView.setAlpha(1.0f);
            activityEndText.setVisibility(GONE);
        }
        // Runs after the switch, so it overrides its result: with no picUrl the image is hidden
        // entirely, otherwise the Glide result replaces it as background.
        if (TextUtils.equals(msgType, "ActivityMsg")) {
            if (TextUtils.isEmpty(picUrl)) {
                imageView.setVisibility(GONE);
            } else {
                // Hide the image when loading fails, show it once loaded
                RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
                    // Returning false in both callbacks tells Glide the event is not consumed, so
                    // the target below is still notified.
                    @Override
                    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        imageView.setVisibility(GONE);
                        return false;
                    }

                    @Override
                    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        imageView.setVisibility(VISIBLE);
                        return false;
                    }
                };
                // The loaded picture is shown as the view's background
                SimpleTarget resourceTarget = new SimpleTarget() {
                    @Override
                    public final void onResourceReady(Object resource, Transition transition) {
                        // The raw SimpleTarget receives the Drawable produced by the
                        // RequestBuilder<Drawable> below.
                        Drawable drawable = (Drawable) resource;
                        imageView.setBackground(drawable);
                        // Clears the icon set by the switch so only the background picture shows.
                        imageView.setImageBitmap(null);
                    }
                };

                // DiskCacheStrategy.ALL keeps both the source data and the decoded result in
                // Glide's disk cache.
                RequestBuilder<Drawable> glideRequest = Glide.with(context).load(picUrl).diskCacheStrategy(DiskCacheStrategy.ALL);
                RequestBuilder<Drawable> transition = glideRequest.listener(requestListener);
                transition.into(resourceTarget);
                // Stored only after the load starts, so the next postBindView can clear it.
                backgroundTarget = resourceTarget;
            }
        }
    }

    /**
     * Once ineffectTime has passed, clicks on the card and body are swallowed; otherwise the base
     * class handles them.
     */
    @Override
    public void onClick(View v) {
        if(UIKitUtils.isOverTime(ineffectTime)){
            return;
        }
        super.onClick(v);
    }
}

/*
 * Shows a list of styled messages in a RecyclerView using three row layouts. getItemViewType maps
 * each message's type string to 0, 1 or 2, onCreateViewHolder inflates the matching layout into a
 * holder, and onBindViewHolder fills rows according to the holder's class. The context is taken
 * from the parent in onCreateViewHolder and is then used by binding and bindServiceIcon, so
 * binding depends on a holder having been created first. The constructor's listeners are shared by
 * all rows, and each row's message is stored as a view tag under msg_click_tag so one listener can
 * tell which message was tapped.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vmalldata.bean.uikit.MsgModelWithStyle;
import com.android.vmalldata.utils.DateUtils;
import com.android.vmalldata.utils.image.ImageUtils;
import com.android.vmalldata.view.ExpandableMessageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.jallevio.uikit.R;
import com.jallevio.uikit.utils.UIKitUtils;

import java.util.List;

public final class MessageListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public list read directly by getItemCount, getItemViewType and onBindViewHolder, where null
     * counts as no rows. Nothing in this class notifies the RecyclerView when it is replaced or
     * changed.
     */
    public List<MsgModelWithStyle> messages;
    private View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;
    private View.OnTouchListener touchListener;
    private MessageCallback clickInterface;

    /**
     * Null until the first onCreateViewHolder call with a parent that has a context; every binding
     * method reads it.
     */
    private Context context;

    public MessageListAdapter2(View.OnClickListener clickListener, MessageCallback clickInterface, View.OnTouchListener touchListener, View.OnLongClickListener longClickListener) {
        this.clickListener = clickListener;
        this.clickInterface = clickInterface;
        this.touchListener = touchListener;
        this.longClickListener = longClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent != null && parent.getContext() != null) {
            context = parent.getContext();
        }
        // These numbers mirror getItemViewType: 0 is the picture-and-text row, 1 the second-style
        // row and 2 the system row. Any other value falls back to the picture-and-text layout.
        if (viewType == 0) {
            return new PicTextMessageHolder(
                    LayoutInflater.from(context).inflate(R.layout.ui_kit_message_pic_text_item, parent, false));
        } else if (viewType == 1) {
            return new SecondMessageHolder(
                    LayoutInflater.from(context).inflate(R.layout.ui_kit_common_message_list_item, parent, false));
        } else if (viewType == 2) {
            return new SystemMessageHolder(
                    LayoutInflater.from(context).inflate(R.layout.ui_kit_message_system, parent, false));
        }

        return new PicTextMessageHolder(
                LayoutInflater.from(context).inflate(R.layout.ui_kit_message_pic_text_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A position at or beyond the list size binds nothing and leaves the row showing whatever
        // it held before.
        if (messages != null && position < messages.size()) {
            // A holder marked not recyclable is not reused for another position, and the Glide
            // callbacks below keep a reference to this holder's image view.
            holder.setIsRecyclable(false);
            final MsgModelWithStyle item = messages.get(position);
            if (holder instanceof PicTextMessageHolder) {
                final PicTextMessageHolder picTextHolder = (PicTextMessageHolder) holder;
                picTextHolder.setIsRecyclable(false);
                picTextHolder.time.setText(
                        DateUtils.formatMessageSendTimeListAdapterTime(context, item.getSendTimeStr(), false));
                picTextHolder.title.setText(item.getTitle());
                picTextHolder.content.setText(item.getContent(), position);
                // Sets the icon for the service type first. For an ActivityMsg with a picture, the
                // Glide load below can later cover it.
                bindServiceIcon(picTextHolder.image, item.getServiceType(), item.getPicUrl());
                // Expired messages get a half-transparent image and the end label. Both branches
                // set both properties, so nothing carries over from an earlier binding.
                if (UIKitUtils.isOverTime(item.getIneffectTimeStr())) {
                    picTextHolder.image.setAlpha(0.5F);
                    picTextHolder.endText.setVisibility(View.VISIBLE);
                } else {
                    picTextHolder.image.setAlpha(1F);
                    picTextHolder.endText.setVisibility(View.GONE);
                }
                picTextHolder.content.setContentOnclick(clickListener, item);
                picTextHolder.content.setClickInterface(clickInterface);
                picTextHolder.card.setOnClickListener(clickListener);
                // The shared click listener receives only the view, so it reads the message back
                // from this tag.
                picTextHolder.card.setTag(R.id.msg_click_tag, item);
                // Only messages whose type is exactly ActivityMsg load their picture here. With an
                // empty picture URL the image view is hidden, otherwise the picture is fetched
                // with DiskCacheStrategy.ALL, which caches both the source data and the
                // transformed result.
                if (TextUtils.equals(item.getMsgType(), "ActivityMsg")) {
                    if (TextUtils.isEmpty(item.getPicUrl())) {
                        picTextHolder.image.setVisibility(View.GONE);
                    } else {

                        final RequestBuilder<Drawable> build = Glide.with(context)
                                .load(item.getPicUrl()).diskCacheStrategy(DiskCacheStrategy.ALL);
                        // listener() replaces any listeners with the single one below.
                        final RequestBuilder<Drawable> listener = build.listener(new RequestListener<Drawable>() {
                            // A failed load hides the image. Returning false lets Glide continue
                            // its normal failure handling on the target.
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                picTextHolder.image.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Shows the image on success, which undoes a hide from an earlier
                                // failed load on this view.
                                picTextHolder.image.setVisibility(View.VISIBLE);
                                return false;
                            }
                        });

                        listener.into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                // The picture becomes the background and the foreground bitmap is
                                // cleared. For example, service type "1" first sets the
                                // notification icon; once the picture arrives,
                                // setImageBitmap(null) removes that icon so only the picture is
                                // visible.
                                picTextHolder.image.setBackground(resource);
                                picTextHolder.image.setImageBitmap(null);
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }
                        });
                    }
                }

            } else if (holder instanceof SecondMessageHolder) {

                SecondMessageHolder secondHolder = (SecondMessageHolder) holder;
                secondHolder.time.setText(
                        DateUtils.formatMessageSendTimeListAdapterTime(context, item.getSendTimeStr(), false));
                secondHolder.title.setText(item.getTitle());
                // Content in this row is treated as HTML markup and shown in a plain TextView,
                // unlike the ExpandableMessageView rows.
                secondHolder.content.setText(Html.fromHtml(item.getContent()));
                secondHolder.card.setOnClickListener(clickListener);
                secondHolder.card.setOnLongClickListener(longClickListener);
                secondHolder.card.setTag(R.id.msg_click_tag, item);
                // The content text gets the same touch and click listeners and the same tag as the
                // card, so a tap on the text reaches the shared listener with the same message.
                secondHolder.content.setOnTouchListener(touchListener);
                secondHolder.content.setOnClickListener(clickListener);
                secondHolder.content.setTag(R.id.msg_click_tag, item);
                bindServiceIcon(secondHolder.image, item.getServiceType(), item.getPicUrl());
            } else if (holder instanceof SystemMessageHolder) {

                // System rows have no image view, so no service icon or picture is bound for them.
                final SystemMessageHolder systemHolder = (SystemMessageHolder) holder;
                systemHolder.title.setText(item.getTitle());
                systemHolder.time.setText(
                        DateUtils.formatMessageSendTimeListAdapterTime(context, item.getSendTimeStr(), false));
                systemHolder.content.setText(item.getContent(), position);
                systemHolder.content.setContentOnclick(clickListener, item);
                systemHolder.content.setClickInterface(clickInterface);
                systemHolder.card.setOnLongClickListener(longClickListener);
                systemHolder.card.setOnClickListener(clickListener);
                systemHolder.card.setTag(R.id.msg_click_tag, item);

            }
        }
    }

    /**
     * Chooses the row icon from the service-type code. Codes 1, 4, 7, 10, 11, 12, 14 and 15 map to
     * bundled drawables. Codes 2, 3, 6 and 17 load picUrl through the banner helper, or show the
     * no-picture drawable when picUrl is empty. An empty code also gets the no-picture drawable.
     * Any other non-empty code, for example "5", leaves the image view unchanged, so it keeps
     * whatever drawable it had before.
     */
    private void bindServiceIcon(ImageView imageView, String serviceType, String picUrl) {
        if (!TextUtils.isEmpty(serviceType)) {
            switch (serviceType) {
                case "12":
                    imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.coins));
                    break;
                case "11":
                    imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.coupons));
                    break;
                case "15":
                    imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.group));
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
                case "2":
                case "3":
                case "6":
                case "17":
                    if (!TextUtils.isEmpty(picUrl)) {
                        ImageUtils.bindImageForBanner(imageView, picUrl, true);
                    } else {
                        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_no_pic));
                    }
                    break;
            }
        } else {
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_no_pic));
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView never asks for a view type or a binding.
        if (messages == null) {
            return 0;
        }
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type strings select layouts 2, 1 and 0. An unknown type or an out-of-range position
        // also returns 0, the picture-and-text layout.
        if (messages != null && position < messages.size()) {
            final String type = messages.get(position).getType();
            if (type.equals("msg_list_system_view")) {
                return 2;
            } else if (type.equals("msg_list_second_view")) {
                return 1;
            } else if (type.equals("msg_list_first_view")) {
                return 0;
            }
        }

        return 0;
    }

    /**
     * Caches the views of the picture-and-text layout, looked up once per holder. The image field
     * is package-visible, unlike the others.
     */
    static final class PicTextMessageHolder extends RecyclerView.ViewHolder {

        private CardView card;

        private TextView time;

        private TextView title;

        private TextView endText;

        ImageView image;

        private ExpandableMessageView content;

        public PicTextMessageHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.card_view_pic);
            time = itemView.findViewById(R.id.system_msg_time);
            image = itemView.findViewById(R.id.image_msg);
            endText = itemView.findViewById(R.id.activity_end_text);
            title = itemView.findViewById(R.id.system_msg_title);
            content = itemView.findViewById(R.id.system_msg_content);
        }
    }

    /**
     * Caches the second-style layout's views. Its content is a plain TextView, and its card is
     * found under rl_item_second.
     */
    static final class SecondMessageHolder extends RecyclerView.ViewHolder {

        private CardView card;

        private TextView time;

        private TextView title;

        private TextView content;

        private ImageView image;

        public SecondMessageHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.rl_item_second);
            time = itemView.findViewById(R.id.system_msg_time);
            image = itemView.findViewById(R.id.image_msg);
            title = itemView.findViewById(R.id.system_msg_title);
            content = itemView.findViewById(R.id.system_msg_content_second);
        }
    }

    /**
     * Caches the system layout's views. It has no image view, and its content is an
     * ExpandableMessageView.
     */
    static final class SystemMessageHolder extends RecyclerView.ViewHolder {

        private CardView card;

        private TextView time;

        private TextView title;

        private ExpandableMessageView content;

        public SystemMessageHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.system_msg_content_sys);
            title = itemView.findViewById(R.id.system_msg_title);
            time = itemView.findViewById(R.id.system_msg_time);
            card = itemView.findViewById(R.id.card_view_sys);
        }
    }
}

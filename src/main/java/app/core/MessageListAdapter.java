/*
 * Binds message rows, each a HashMap read by keys such as "type", "serviceType", "title",
 * "content", "date", "picurl", "extendparam", "jumpurl" and "ineffectTimeStr", into list item
 * views. getView chooses a layout from messageType and serviceType, reuses a recycled view only
 * when its layout matches, then fills the title, content, time, icon and expiry state. A click
 * goes through handleJump, which routes by serviceType, parsed extend parameters and, for
 * messageType 4, a product id parsed from the JSON content, and falls back to the row's jumpurl.
 * layoutRes and messageContent are shared fields that each bind or parse overwrites.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.vmalldata.bean.messageCenter.MsgExtendParam;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.DateUtils;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.android.vmalldata.utils.image.ImageUtils;
import com.android.vmalldata.view.ExpandableMessageView;
import com.ixlavik.framework.router.component.ActivityPathTable;
import com.ixlavik.framework.router.model.VMPostcard;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.ixlavik.framework.utils.TimeUtil;
import com.jallevio.message.R;
import com.jallevio.message.entities.MessageContent;

import java.util.HashMap;
import java.util.List;

/**
 * MessageListAdapter
 *
 */
public final class MessageListAdapter extends BaseAdapter {
    /**
     * Recomputed at the start of every bind, so between calls it only holds the last bound row's
     * choice.
     */
    int layoutRes = R.layout.common_message_list_item;

    Context context;

    List<HashMap<String, Object>> data;

    int messageType;

    private SafeGsonUtils gsonUtils;

    /**
     * Overwritten by every messageType 4 bind and by extractPid, so it only holds the most recent
     * parse.
     */
    private MessageContent messageContent;

    /**
     * Longclick activity.
     */
    public interface ItemLongClickListener {
        void onItemLongClick(int position);
    }

    /**
     * Set by the owner; while null, long presses do nothing. It is only wired up when messageType
     * is not 1.
     */
    public ItemLongClickListener longClickListener;

    /**
     * 构造
     *
     * @param context       context
     * @param data          data
     * @param messageType   信息类型
     */
    public MessageListAdapter(Context context, List<HashMap<String, Object>> data,
                              int messageType) {
        this.context = context;
        this.data = data;
        this.messageType = messageType;
        this.gsonUtils = new SafeGsonUtils();
    }

    @Override
    public int getCount() {
        // The count follows the data list directly, so data must be non-null.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        if(CommonUtils.indexNotOutOfBounds(data, position)) {
            return data.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when rows are inserted or removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns: "type" 1 to 4 maps to view types 0 to 3.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        if(CommonUtils.indexNotOutOfBounds(data, position)) {
            // The cast unboxes, so "type" must be stored as an Integer. Example: type 3 gives view
            // type 2.
            int type = (int) data.get(position).get("type");
            return type - 1;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // For a position outside the list, convertView is returned untouched.
        if(CommonUtils.indexNotOutOfBounds(data, position)) {
            final HashMap<String, Object> map = data.get(position);
            // 跳转类型
            final Object serviceType = map.get("serviceType");

            ViewHolder viewHolder = null;

            // messageType 1 uses the picture-and-text layout and every other type uses the common
            // one; serviceType "8" then overrides both with the expandable layout.
            if (messageType != 1) {
                layoutRes = R.layout.common_message_list_item;
            } else {
                layoutRes = R.layout.message_pic_text_item;
            }

            if (null != serviceType) {
                if (TextUtils.equals((String) serviceType, "8")) {
                    layoutRes = R.layout.message_expand_item;
                }
            }
            // A recycled view is reused only when it was inflated from the same layoutRes;
            // otherwise a new view is inflated.
            if (null == convertView || ((ViewHolder) convertView.getTag()).layoutRes != layoutRes) {
                viewHolder = new ViewHolder();
                viewHolder.layoutRes = layoutRes;
                convertView = View.inflate(context, layoutRes, null);
                viewHolder.titleView = convertView.findViewById(R.id.system_msg_title);
                viewHolder.timeView = convertView.findViewById(R.id.system_msg_time);
                // Looked up in every new view; in a layout without this id it is null, which is
                // why the icon code checks picView first.
                viewHolder.picView = convertView.findViewById(R.id.image_msg);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.titleView.setText((String) map.get("title"));
            if (layoutRes == R.layout.message_expand_item) {
                // Looked up on every bind rather than cached, because the same id is an
                // ExpandableMessageView here and a TextView in the other layouts.
                viewHolder.expandView = convertView.findViewById(R.id.system_msg_content);
                viewHolder.expandView.setText((String) map.get("content"), position);
            } else {
                viewHolder.contentView = convertView.findViewById(R.id.system_msg_content);
                // For messageType 4 the content is JSON: its msg content is shown, an empty string
                // if msg is missing, and the raw text if the JSON is malformed.
                if (messageType != 4) {
                    viewHolder.contentView.setText((String) map.get("content"));
                } else {
                    TextView contentView = viewHolder.contentView;
                    String content = (String) map.get("content");
                    try {
                        messageContent =
                                SafeGsonUtils.fromJson(content, MessageContent.class);
                        if (messageContent != null && messageContent.getMsg() != null) {
                            contentView.setText(messageContent.getMsg().getContent());
                        } else {
                            contentView.setText("");
                        }
                    } catch (com.google.gson.JsonSyntaxException e) {
                        LogMaker.getInstance().logError("MessageListAdapter", "JsonSyntaxException = " + e.toString());
                        contentView.setText(content);
                    }

                }
            }

            // Only this layout has the end label; an expired row is dimmed to half opacity and
            // labelled, a live one is reset because the view may be recycled.
            if (layoutRes == R.layout.message_pic_text_item) {
                viewHolder.endTextView = (convertView.findViewById(R.id.activity_end_text));
                if (isExpired(map.get("ineffectTimeStr"))) {
                    viewHolder.picView.setAlpha(0.5f);
                    viewHolder.endTextView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.picView.setAlpha(1.0f);
                    viewHolder.endTextView.setVisibility(View.GONE);
                }
            }

            viewHolder.timeView.setText(DateUtils.formatMessageSendTimeListAdapterTime
                    (context, (String) map.get("date"),
                            false));

            String picurl = (String) map.get("picurl");

            if (viewHolder.picView != null) {
                // 跳转类型有值的时候
                if (null != serviceType) {

                    // A service type with no case shows the no-picture icon.
                    switch ((String) serviceType) {
                        // These service types show the row's remote picture, with the no-picture
                        // icon when picurl is empty.
                        case "2":
                        case "3":
                        case "6":
                            if (!TextUtils.isEmpty(picurl)) {
                                ImageUtils.bindImageForBanner(viewHolder.picView, picurl, true);
                            } else {
                                viewHolder.picView.setImageDrawable(context.getResources().
                                        getDrawable(R.drawable.icon_no_pic));
                            }
                            break;
                        case "7":
                            viewHolder.picView.setImageDrawable(context.getResources().
                                    getDrawable(R.drawable.vip));
                            break;
                        case "4":
                            viewHolder.picView.setImageDrawable(context.getResources().
                                    getDrawable(R.drawable.evalution));
                            break;
                        case "11":
                            viewHolder.picView.setImageDrawable(context.getResources().
                                    getDrawable(R.drawable.coupons));
                            break;
                        case "15":
                            viewHolder.picView.setImageDrawable(context.getResources().
                                    getDrawable(R.drawable.group));
                            break;
                        case "12":
                            viewHolder.picView.setImageDrawable(context.getResources().
                                    getDrawable(R.drawable.coins));
                            break;
                        case "14":
                            viewHolder.picView.setImageDrawable(context.getResources().
                                    getDrawable(R.drawable.forward));
                            break;
                        case "10":
                        case "1":
                            viewHolder.picView.setImageDrawable(context.getResources().
                                    getDrawable(R.drawable.notification));
                            break;
                        default:
                            viewHolder.picView.setImageDrawable(context.getResources().
                                    getDrawable(R.drawable.icon_no_pic));
                            break;
                    }
                } else {
                    viewHolder.picView.setImageDrawable(context.getResources().
                            getDrawable(R.drawable.icon_no_pic));
                }
                // Runs after the switch and replaces the drawable it set, so activity messages
                // always show the activity icon.
                if (messageType == 1) {
                    viewHolder.picView.setImageDrawable(context.getResources().
                            getDrawable(R.drawable.activity));
                }
            }
            // Captured because the layoutRes field changes on later binds, before this row is
            // clicked.
            final int boundLayoutRes = layoutRes;
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-checked at click time because the list may have changed since binding.
                    // The row is read fresh, while serviceType comes from bind time.
                    if(CommonUtils.indexNotOutOfBounds(data, position)) {
                        HashMap<String, Object> row = data.get(position);
                        if(row != null) {
                            // Expired activity rows ignore clicks.
                            if (boundLayoutRes == R.layout.message_pic_text_item && isExpired
                                    (row.get(
                                            "ineffectTimeStr"))) {
                                return;
                            }
                            // The jumpurl fallback only runs when handleJump did not navigate.
                            if (handleJump(row, serviceType, messageType)) {
                                return;
                            }
                            String jumpurl = (String) row.get("jumpurl");
                            if (!TextUtils.isEmpty(jumpurl)) {
                                MessageUtils.handleMessageUrl(context, jumpurl);
                            }
                        }
                    }
                }
            });

            if (messageType != 1) {
                convertView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (null != longClickListener) {
                            longClickListener.onItemLongClick(position);
                        }

                        // The long press is reported as not consumed.
                        return false;
                    }
                });

            }
        }
        return convertView;
    }

    /**
     * 判断是否过期
     *
     * @param ineffectTimeValue the message's end time, a String or null
     * @return boolean
     */
    static boolean isExpired(Object ineffectTimeValue) {
        // A missing or empty end time counts as not expired.
        String ineffectTimeStr = null == ineffectTimeValue ? "" : (String) ineffectTimeValue;
        if (TextUtils.isEmpty(ineffectTimeStr)) {
            return false;
        }
        try {
            // Expired when the parsed end time is before now; for example, an end time one hour
            // ago returns true. A NumberFormatException is logged and counts as not expired.
            long ineffectTime = TimeUtil.string2Date(ineffectTimeStr).getTime();
            return ineffectTime < System.currentTimeMillis();
        } catch (NumberFormatException e) {
            LogMaker.getInstance().logInfo("ActivityMsgNewDataLayout", "NumberFormatException:"+e.getMessage());
        }
        return false;
    }

    /**
     * @param serviceType   serviceType
     * @param messageType   messageType
     * @param map hashmap
     * @return boolean
     */
    final boolean handleJump(HashMap<String, Object> map, Object serviceType, int messageType) {
        // Tries serviceType routing first and then the messageType 4 product fallback; the result
        // tells the click handler whether to skip the jumpurl.
        boolean isJumped = false;
        if (null != serviceType) {
            String extendParams = (String) map.get("extendparam");
            MsgExtendParam msgExtendParam = null;
            try {
                // A syntax error leaves msgExtendParam null, so malformed extend parameters take
                // the same branch as absent ones.
                msgExtendParam = SafeGsonUtils.fromJson(extendParams, MsgExtendParam.class);
            } catch (com.google.gson.JsonSyntaxException e) {
                LogMaker.getInstance().logError("MessageListAdapter", "JsonSyntaxException");
            }
            // Without extend parameters only "11" (coupon list) and "12" (subpage marked "points")
            // navigate; a type such as "1" then falls through to the fallback below.
            if (null == msgExtendParam) {
                switch ((String) serviceType) {
                    case "11":
                        // 优惠券清单
                        VMPostcard vmPostcard = new VMPostcard(ActivityPathTable.APath.
                                SNAPSHOT_COUPONS_LIST.getMainPath());
                        JumpActivityUtils.startActivityByIntent(context, vmPostcard);
                        isJumped = true;
                        break;
                    case "12":
                        // 我的乐豆
                        VMPostcard vmPostcard4 = new VMPostcard(ActivityPathTable.APath.
                                SNAPSHOT_PERSONAL_SUBPAGE.getMainPath());
                        vmPostcard4.getExtras().putString("mark",
                                "points");
                        RouterNavigator.navigate(context, vmPostcard4);
                        isJumped = true;
                        break;
                    default:
                        LogMaker.getInstance().logError("MessageListAdapter", "got extendParams error");
                        break;
                }
            } else {
                switch ((String) serviceType) {
                    // Each case here reads only the fields its route needs from the parsed
                    // parameters; "2" and "3" open the same order detail.
                    case "1":
                        // 商品详情
                        String prdId = msgExtendParam.getPrdId();
                        String skuCode = msgExtendParam.getSkuCode();
                        VMPostcard vmPostcard1 = new VMPostcard("/product/productdetail");
                        vmPostcard1.getExtras().putString("prdId", prdId);
                        vmPostcard1.getExtras().putString("skuCode", skuCode);
                        JumpActivityUtils.startActivityByIntent(context, vmPostcard1);
                        isJumped = true;
                        break;
                    case "2":
                        // 我的订单
                        String orderCode = msgExtendParam.getOrderCode();
                        VMPostcard vmPostcard2 = new VMPostcard(ActivityPathTable.APath.
                                SNAPSHOT_PERSONAL_SUBPAGE.getMainPath());
                        vmPostcard2.getExtras().putString("mark", "order_detail");
                        vmPostcard2.getExtras().putString("order_code", orderCode);
                        RouterNavigator.navigate(context, vmPostcard2);
                        isJumped = true;
                        break;
                    case "3":
                        // 我的订单
                        String orderCode1 = msgExtendParam.getOrderCode();
                        VMPostcard vmPostcard3 = new VMPostcard(ActivityPathTable.APath.
                                SNAPSHOT_PERSONAL_SUBPAGE.getMainPath());
                        vmPostcard3.getExtras().putString("mark", "order_detail");
                        vmPostcard3.getExtras().putString("order_code", orderCode1);
                        RouterNavigator.navigate(context, vmPostcard3);
                        isJumped = true;
                        break;
                    default:
                        LogMaker.AppLogger.logFatal("MessageListAdapter", "got msg type error");
                        break;
                }
            }
            if (isJumped) {
                return isJumped;
            }
        }

        // 跳商品详情
        if (messageType == 4 && map.get("content") != null) {
            // If the content cannot be parsed, pid is "" and the product page still opens with an
            // empty prdId.
            String pid = extractPid((String) map.get("content"));
            VMPostcard vmPostcard = new VMPostcard("/product/productdetail");
            vmPostcard.getExtras().putString("prdId", pid);
            vmPostcard.getExtras().putBoolean("isShowMyReviews", true);
            JumpActivityUtils.startActivityByIntent(context, vmPostcard);
            isJumped = true;
        }
        return isJumped;
    }

    private String extractPid(String content) {
        // Stays "" when parsing fails or msg is missing. The parse also replaces the shared
        // messageContent field.
        String pid = "";
        try {
            messageContent =
                    SafeGsonUtils.fromJson(content, MessageContent.class);
            if (messageContent != null && messageContent.getMsg() != null) {
                pid = messageContent.getMsg().getPid();
            }
        } catch (com.google.gson.JsonSyntaxException e) {
            LogMaker.getInstance().logError("MessageListAdapter", "JsonSyntaxException = " + e.toString());
        }

        return pid;
    }

    final class ViewHolder {
        /**
         * Records the layout this holder's view was inflated from, so getView can tell whether a
         * recycled view fits the current row.
         */
        int layoutRes;

        TextView titleView;

        TextView contentView;

        TextView timeView;

        ImageView picView;

        ExpandableMessageView expandView;

        TextView endTextView;
    }
}

/*
 * Abstract base for message-center item views shown as Tangram cells. On each bind, postBindView
 * copies the cell's string params into protected fields. The click and long-click handlers read
 * those fields later, so both act on the most recently bound cell. A click on one of the listed
 * content views first offers the message to the oversea jump helper and falls back to opening url.
 * A long click posts a delete request on EventBus.
 */
package com.jallevio.uikit.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.android.vmalldata.bean.MsgLongClickEvent;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.jallevio.uikit.R;
import com.jallevio.uikit.utils.UIKitUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息中心的基类
 *
 */

public abstract class BaseMsgListView extends FrameLayout
    implements ITangramViewLifeCycle,View.OnClickListener,View.OnLongClickListener {

    protected String  title;//消息的标题
    protected String  content;//消息的内容
    protected String  msgType;
    protected String sendTime; //消息的发布时间
    protected String code;
    protected String  picUrl; //消息的图片链接
    protected String ineffectTime; //消息的失效时间
    protected String url;
    protected String serviceType;
    protected String extendParam;
    protected Context context;

    /**
     * Runs from every constructor after context is stored but before any subclass field
     * initializers run, so a subclass implementation must not rely on its own initialized fields.
     */
    abstract void init();

    public BaseMsgListView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public BaseMsgListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public BaseMsgListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    @Override
    public void postBindView(BaseCell cell) {
        code = cell.optStringParam("code");
        title = cell.optStringParam("title");
        content = cell.optStringParam("content");
        msgType = cell.optStringParam("msgType");
        sendTime = cell.optStringParam("sendTimeStr");
        picUrl = cell.optStringParam("picUrl");
        url = cell.optStringParam("url");
        serviceType = cell.optStringParam("serviceType");
        extendParam = cell.optStringParam("extendparam");
        ineffectTime = cell.optStringParam("ineffectTimeStr");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A click is acted on only when the clicked view has one of these ids; other views that
        // use this listener are ignored.
        if (id == R.id.system_msg_content
                || id == R.id.expandable_text
                || id == R.id.card_view_sys
                || id == R.id.card_view_pic
                || id == R.id.rl_item_second
                || id == R.id.system_msg_content_second) {
            // 先尝试海外版消息跳转，未处理时按url跳转
            boolean overseaJump = UIKitUtils.overseaSysMsgJump(extendParam, serviceType, msgType,
                    context, content);
            // url is used only when the oversea helper returns false; an empty or null url then
            // leaves the click with no effect.
            if (!overseaJump) {
                if (!TextUtils.isEmpty(url)) {
                    UIKitUtils.toLocalPageOrWebPage(context, url);
                }
            }
        }
    }

    @Override
    public void cellInited(BaseCell cell) {

    }

    @Override
    public boolean onLongClick(View v) {
        // Messages of type ActivityMsg post no event; for every other type the event carries this
        // message's code and the dialog type delete_type.
        if(!TextUtils.equals(msgType, "ActivityMsg")) {
            MsgLongClickEvent msgLongClickEvent = new MsgLongClickEvent();
            msgLongClickEvent.setDialogType("delete_type");
            msgLongClickEvent.setCode(code);
            EventBus.getDefault().post(msgLongClickEvent);
        }

        // Returning true consumes the long press for every message type, including ActivityMsg
        // where nothing is posted.
        return true;
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}

package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.vmalldata.bean.messageCenter.SysMessage;
import com.dorbebex.global.R;

import java.util.List;

/**
 * The rows of the system message list: title, text, time and a dot until it is read ("1"). A tap on a
 * row is handed to the listener with its position.
 */
public final class SystemMessageAdapter extends RowAdapter<SysMessage> {
    public List<SysMessage> dataList;
    public MessageAdapterListener listener;

    public SystemMessageAdapter(List<SysMessage> dataList, Context context) {
        super(context, R.layout.item_system_message);
        this.dataList = dataList;
    }

    public interface MessageAdapterListener {
        void onItemClick(int position);
    }

    @Override
    protected List<SysMessage> rows() {
        return dataList;
    }

    @Override
    protected void bindRow(View view, SysMessage message, final int position) {
        ((TextView) view.findViewById(R.id.sys_msg_title)).setText(message.getTitle());
        ((TextView) view.findViewById(R.id.sys_msg_content)).setText(message.getMessage());
        ((TextView) view.findViewById(R.id.sys_msg_time)).setText(message.getSendTime());
        view.findViewById(R.id.sys_msg_unread).setVisibility("1".equals(message.getIsRead()) ? View.GONE : View.VISIBLE);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
    }
}

package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.vmalldata.bean.messageCenter.SysMessage;
import com.dorbebex.global.R;

import java.util.List;

/**
 * The rows of the system message list: title, text, time and a dot until it is read ("1"). A tap on a
 * row is handed to the listener with its position.
 */
public final class MessageAdapter2 extends BaseAdapter {
    public List<SysMessage> dataList;
    public MessageAdapterListener listener;
    private final Context context;

    public MessageAdapter2(List<SysMessage> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    public interface MessageAdapterListener {
        void onItemClick(int position);
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public SysMessage getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_system_message, parent, false);
        }
        SysMessage message = getItem(position);
        ((TextView) view.findViewById(R.id.sys_msg_title)).setText(message.getTitle());
        ((TextView) view.findViewById(R.id.sys_msg_content)).setText(message.getMessage());
        ((TextView) view.findViewById(R.id.sys_msg_time)).setText(message.getSendTime());
        view.findViewById(R.id.sys_msg_unread).setVisibility("1".equals(message.getIsRead()) ? View.GONE : View.VISIBLE);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
        return view;
    }
}

package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.vmalldata.bean.messageCenter.ActMessage;
import com.dorbebex.global.R;

import java.util.List;

/**
 * The rows of the activity message list: title, text, time and a dot until it is read ("1"). A tap on a
 * row is handed to the listener with its position.
 */
public final class MessageAdapter extends BaseAdapter {
    public List<ActMessage> dataList;
    public OnItemClickListener onItemClickListener;
    private final Context context;

    public MessageAdapter(List<ActMessage> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public ActMessage getItem(int position) {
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
            view = LayoutInflater.from(context).inflate(R.layout.item_activity_message, parent, false);
        }
        ActMessage message = getItem(position);
        ((TextView) view.findViewById(R.id.act_msg_title)).setText(message.getTitle());
        ((TextView) view.findViewById(R.id.act_msg_content)).setText(message.getContent());
        ((TextView) view.findViewById(R.id.act_msg_time)).setText(message.getCreateTime());
        view.findViewById(R.id.act_msg_unread).setVisibility("1".equals(message.getReceiveStatus()) ? View.GONE : View.VISIBLE);
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
        return view;
    }
}

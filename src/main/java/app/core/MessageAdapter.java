package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.vmalldata.bean.messageCenter.ActMessage;
import com.dorbebex.global.R;

import java.util.List;

/**
 * The rows of the activity message list: title, text, time and a dot until it is read ("1"). A tap on a
 * row is handed to the listener with its position.
 */
public final class MessageAdapter extends RowAdapter<ActMessage> {
    public List<ActMessage> dataList;
    public OnItemClickListener onItemClickListener;

    public MessageAdapter(List<ActMessage> dataList, Context context) {
        super(context, R.layout.item_activity_message);
        this.dataList = dataList;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    protected List<ActMessage> rows() {
        return dataList;
    }

    @Override
    protected void bindRow(View view, ActMessage message, final int position) {
        ((TextView) view.findViewById(R.id.act_msg_title)).setText(message.getTitle());
        ((TextView) view.findViewById(R.id.act_msg_content)).setText(message.getContent());
        ((TextView) view.findViewById(R.id.act_msg_time)).setText(message.getCreateTime());
        view.findViewById(R.id.act_msg_unread).setVisibility("1".equals(message.getReceiveStatus()) ? View.GONE : View.VISIBLE);
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
    }
}

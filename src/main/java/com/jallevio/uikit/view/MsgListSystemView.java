/*
 * Renders a text-only message card with a title, a send time and an expandable body. init inflates
 * the layout and sends card clicks, card long clicks and body clicks to this view. postBindView
 * calls super first, then fills the three views from inherited fields.
 */
package com.jallevio.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.android.vmalldata.utils.DateUtils;
import com.android.vmalldata.view.ExpandableMessageView;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.jallevio.uikit.R;

public class MsgListSystemView extends BaseMsgListView {
    private ExpandableMessageView contentView;
    private TextView titleView;
    private TextView timeView;
    private CardView cardView;


    public MsgListSystemView(Context context) {
        super(context);
    }

    public MsgListSystemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgListSystemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    final void init() {
        inflate(context, R.layout.ui_kit_message_system, this);

        contentView = findViewById(R.id.system_msg_content_sys);
        // The body is wired twice, through the view's own click listener and through
        // setContentOnclick below, so both reach this view.
        contentView.setOnClickListener(this);
        titleView = findViewById(R.id.system_msg_title);
        timeView = findViewById(R.id.system_msg_time);
        cardView = findViewById(R.id.card_view_sys);
        cardView.setOnLongClickListener(this);
        cardView.setOnClickListener(this);
        contentView.setContentOnclick(this);
    }

    @Override
    public void postBindView(final BaseCell cell) {
        super.postBindView(cell);
        titleView.setText(title);
        timeView.setText(DateUtils.formatMessageSendTimeListAdapterTime(context, sendTime, false));
        // Passes cell.pos along with the text, as MsgListFirstView does.
        contentView.setText(content, cell.pos);
    }
}

package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.vmalldata.utils.CommonUtils;
import com.ixlavik.framework.utils.BaseUtils;
import com.jallevio.product.R;
import com.jallevio.product.entities.ConsultationInfo;

import java.util.List;

/**
 * Binds question/answer rows whose answer collapses to 8 lines behind a show-more toggle.
 * Truncation and expand state live on each ConsultationInfo, so a recycled view gets the right
 * state back.
 */
public final class QuestionAnswerAdapter extends BaseAdapter {
    List<ConsultationInfo> consultations;
    Context context;

    public QuestionAnswerAdapter(Context context, List<ConsultationInfo> list) {
        this.context = context;
        this.consultations = list;
    }

    @Override
    public final int getCount() {
        return this.consultations.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View contentView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (contentView == null) {
            viewHolder = new ViewHolder();
            View inflate = View.inflate(this.context, R.layout.q_and_a_list_item, null);
            viewHolder.questionView = (TextView) inflate.findViewById(R.id.tv_q_content);
            viewHolder.answerView = (TextView) inflate.findViewById(R.id.tv_a_content);
            viewHolder.attachInfoView = (TextView) inflate.findViewById(R.id.tv_a_attachinfo);
            viewHolder.showMoreLayout = (LinearLayout) inflate.findViewById(R.id.item_showmore_layout);
            viewHolder.showMoreText = (TextView) inflate.findViewById(R.id.item_showmore_text);
            viewHolder.showMoreImage = (ImageView) inflate.findViewById(R.id.item_showmore_img);
            viewHolder.dividerLine = inflate.findViewById(R.id.divide_line);
            inflate.setTag(viewHolder);
            contentView = inflate;
        } else {
            viewHolder = (ViewHolder) contentView.getTag();
        }
        final ConsultationInfo consultationInfo = this.consultations.get(position);
        viewHolder.questionView.setText(consultationInfo.getQuestion());
        viewHolder.answerView.setText(consultationInfo.getAnswer());
        TextView textView = viewHolder.attachInfoView;
        Object[] objArr = new Object[2];
        objArr[0] = consultationInfo.getUserName();
        objArr[1] = CommonUtils.getCustomizedTimeText(this.context, consultationInfo.getCreateTime());
        textView.setText(this.context.getResources().getString(R.string.q_and_a_question_time, objArr));
        final TextView textView2 = viewHolder.answerView;
        final ImageView imageView = viewHolder.showMoreImage;
        final TextView textView3 = viewHolder.showMoreText;
        final View view = viewHolder.showMoreLayout;
        // Posting defers the check until after layout, when the line count is real. The posted
        // flag is set only when truncation is found, so an untruncated answer is measured again on
        // every bind.
        if (!consultationInfo.isPosted()) {
            textView2.post(new Runnable() {
                @Override
                public final void run() {
                    // This must match setMaxLines(8). Eight lines with an ellipsis on line index 7
                    // means maxLines cut the answer.
                    if (textView2.getLineCount() == 8 && textView2.getLayout().getEllipsisCount(7) > 0) {
                        consultationInfo.setPosted(true);
                        consultationInfo.setEllipsize(true);
                        // Rebinding makes the newly flagged row show its toggle.
                        QuestionAnswerAdapter.this.notifyDataSetChanged();
                    }
                }
            });
        }
        // The branch is applied on every bind, because a reused view may still carry another
        // item's line limit and toggle.
        if (consultationInfo.isEllipsize()) {
            view.setVisibility(View.VISIBLE);
            if (consultationInfo.isExpand()) {
                if (SiteNameTable.flagA) {
                    imageView.setImageResource(R.drawable.pdp_up_arrow);
                } else {
                    imageView.setImageResource(R.drawable.pdp_review_minus);
                }
                textView3.setText(this.context.getResources().getString(R.string.q_and_a_item_showless));
                textView2.setEllipsize(null);
                textView2.setMaxLines(Integer.MAX_VALUE);
            } else {
                if (SiteNameTable.flagA) {
                    imageView.setImageResource(R.drawable.pdp_down_arrow);
                } else {
                    imageView.setImageResource(R.drawable.pdp_review_plus);
                }
                textView3.setText(this.context.getResources().getString(R.string.q_and_a_item_showmore));
                textView2.setEllipsize(TextUtils.TruncateAt.END);
                textView2.setMaxLines(8);
            }
        } else {
            view.setVisibility(View.GONE);
            textView2.setEllipsize(TextUtils.TruncateAt.END);
            textView2.setMaxLines(8);
        }
        // The listener is set again on every bind, so the captured views and position always
        // belong to the current row. A click changes those views directly instead of rebinding the
        // list.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The position was captured at bind time, so the list may have shrunk since.
                if (BaseUtils.checkListPositionExistence(QuestionAnswerAdapter.this.consultations, position)) {
                    ConsultationInfo consultationInfo = QuestionAnswerAdapter.this.consultations.get(position);
                    if (consultationInfo != null) {
                        consultationInfo.setExpand(!consultationInfo.isExpand());
                        if (consultationInfo.isExpand()) {
                            if (SiteNameTable.flagA) {
                                imageView.setImageResource(R.drawable.pdp_up_arrow);
                            } else {
                                imageView.setImageResource(R.drawable.pdp_review_minus);
                            }
                            textView3.setText(QuestionAnswerAdapter.this.context.getResources().getString(R.string.q_and_a_item_showless));
                            textView2.setEllipsize(null);
                            textView2.setMaxLines(Integer.MAX_VALUE);
                            return;
                        }
                        if (SiteNameTable.flagA) {
                            imageView.setImageResource(R.drawable.pdp_down_arrow);
                        } else {
                            imageView.setImageResource(R.drawable.pdp_review_plus);
                        }
                        textView3.setText(QuestionAnswerAdapter.this.context.getResources().getString(R.string.q_and_a_item_showmore));
                        textView2.setEllipsize(TextUtils.TruncateAt.END);
                        textView2.setMaxLines(8);
                    }
                }
            }
        });
        // Only the last row hides its divider. INVISIBLE (4) keeps the divider's space.
        if (position == this.consultations.size() - 1) {
            viewHolder.dividerLine.setVisibility(4);
        } else {
            viewHolder.dividerLine.setVisibility(View.VISIBLE);
        }
        return contentView;
    }

    static final class ViewHolder {
        TextView answerView;
        TextView attachInfoView;
        View dividerLine;
        TextView questionView;
        TextView showMoreText;
        LinearLayout showMoreLayout;
        ImageView showMoreImage;

        private ViewHolder() {
        }
    }
}

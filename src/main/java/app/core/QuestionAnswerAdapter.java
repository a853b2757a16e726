/*
 * Fills a list with question-and-answer rows: the question, the answer, and the asker's name with
 * a formatted creation time, plus a show more/less toggle for long answers. Answers are capped at
 * eight ellipsized lines. For an item not yet marked posted, getView queues a check that runs
 * after layout. When the answer fills all eight lines with text cut off, the check marks the item
 * posted and ellipsized and refreshes the list, so the toggle appears on the next bind. The expand
 * state lives on each ConsultationInfo, so it survives view recycling, and the toggle's click
 * listener flips it and restyles the row directly.
 */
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

public final class QuestionAnswerAdapter extends BaseAdapter {
    /**
     * Read both while binding and later by click handlers, which look items up again by position.
     */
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
        // A new row is inflated, and its views cached in a ViewHolder tag, only when no recycled
        // view is offered; recycled rows reuse the cached views.
        if (contentView == null) {
            viewHolder = new ViewHolder();
            View itemView = View.inflate(this.context, R.layout.q_and_a_list_item, null);
            viewHolder.questionView = (TextView) itemView.findViewById(R.id.tv_q_content);
            viewHolder.answerView = (TextView) itemView.findViewById(R.id.tv_a_content);
            viewHolder.attachInfoView = (TextView) itemView.findViewById(R.id.tv_a_attachinfo);
            viewHolder.showMoreLayout = (LinearLayout) itemView.findViewById(R.id.item_showmore_layout);
            viewHolder.showMoreText = (TextView) itemView.findViewById(R.id.item_showmore_text);
            viewHolder.showMoreImage = (ImageView) itemView.findViewById(R.id.item_showmore_img);
            viewHolder.dividerLine = itemView.findViewById(R.id.divide_line);
            itemView.setTag(viewHolder);
            contentView = itemView;
        } else {
            viewHolder = (ViewHolder) contentView.getTag();
        }
        final ConsultationInfo consultationInfo = this.consultations.get(position);
        viewHolder.questionView.setText(consultationInfo.getQuestion());
        viewHolder.answerView.setText(consultationInfo.getAnswer());
        TextView attachInfoView = viewHolder.attachInfoView;
        Object[] formatArgs = new Object[2];
        formatArgs[0] = consultationInfo.getUserName();
        formatArgs[1] = CommonUtils.getCustomizedTimeText(this.context, consultationInfo.getCreateTime());
        // The two arguments fill the q_and_a_question_time format: the user name first, then the
        // time text from CommonUtils.getCustomizedTimeText.
        attachInfoView.setText(this.context.getResources().getString(R.string.q_and_a_question_time, formatArgs));
        final TextView answerView = viewHolder.answerView;
        final ImageView showMoreImage = viewHolder.showMoreImage;
        final TextView showMoreText = viewHolder.showMoreText;
        final View showMoreLayout = viewHolder.showMoreLayout;
        if (!consultationInfo.isPosted()) {
            // Posted so the check runs after the TextView has been laid out; before that,
            // getLayout and getLineCount do not reflect the new text.
            answerView.post(new Runnable() {
                @Override
                public final void run() {
                    // The eighth text line has index 7, so a twelve-line answer capped at eight
                    // lines gives a line count of 8 and a non-zero ellipsis count there. Answers
                    // that fit leave the item unposted, so the check repeats on later binds.
                    if (answerView.getLineCount() == 8 && answerView.getLayout().getEllipsisCount(7) > 0) {
                        consultationInfo.setPosted(true);
                        consultationInfo.setEllipsize(true);
                        // The refresh re-enters getView, which now takes the ellipsized branch and
                        // shows the toggle.
                        QuestionAnswerAdapter.this.notifyDataSetChanged();
                    }
                }
            });
        }
        if (consultationInfo.isEllipsize()) {
            showMoreLayout.setVisibility(View.VISIBLE);
            // SiteNameTable.flagA chooses arrow icons over plus/minus icons, here and in the click
            // handler.
            if (consultationInfo.isExpand()) {
                if (SiteNameTable.flagA) {
                    showMoreImage.setImageResource(R.drawable.pdp_up_arrow);
                } else {
                    showMoreImage.setImageResource(R.drawable.pdp_review_minus);
                }
                showMoreText.setText(this.context.getResources().getString(R.string.q_and_a_item_showless));
                // No ellipsis and no line limit show the whole answer.
                answerView.setEllipsize(null);
                answerView.setMaxLines(Integer.MAX_VALUE);
            } else {
                if (SiteNameTable.flagA) {
                    showMoreImage.setImageResource(R.drawable.pdp_down_arrow);
                } else {
                    showMoreImage.setImageResource(R.drawable.pdp_review_plus);
                }
                showMoreText.setText(this.context.getResources().getString(R.string.q_and_a_item_showmore));
                answerView.setEllipsize(TextUtils.TruncateAt.END);
                answerView.setMaxLines(8);
            }
        } else {
            showMoreLayout.setVisibility(View.GONE);
            // Rows not yet known to overflow keep the eight-line cap, which is what the posted
            // check measures against.
            answerView.setEllipsize(TextUtils.TruncateAt.END);
            answerView.setMaxLines(8);
        }
        // Set on every bind because a recycled row must act on its current position; the listener
        // holds this row's views and position.
        showMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The position is checked again at click time, since the list may have shrunk
                // after binding.
                if (BaseUtils.checkListPositionExistence(QuestionAnswerAdapter.this.consultations, position)) {
                    ConsultationInfo consultationInfo = QuestionAnswerAdapter.this.consultations.get(position);
                    if (consultationInfo != null) {
                        // The stored flag is flipped and the views restyled in place, so no rebind
                        // is needed; the next bind reads the same flag and draws the same state.
                        consultationInfo.setExpand(!consultationInfo.isExpand());
                        if (consultationInfo.isExpand()) {
                            if (SiteNameTable.flagA) {
                                showMoreImage.setImageResource(R.drawable.pdp_up_arrow);
                            } else {
                                showMoreImage.setImageResource(R.drawable.pdp_review_minus);
                            }
                            showMoreText.setText(QuestionAnswerAdapter.this.context.getResources().getString(R.string.q_and_a_item_showless));
                            answerView.setEllipsize(null);
                            answerView.setMaxLines(Integer.MAX_VALUE);
                            return;
                        }
                        if (SiteNameTable.flagA) {
                            showMoreImage.setImageResource(R.drawable.pdp_down_arrow);
                        } else {
                            showMoreImage.setImageResource(R.drawable.pdp_review_plus);
                        }
                        showMoreText.setText(QuestionAnswerAdapter.this.context.getResources().getString(R.string.q_and_a_item_showmore));
                        answerView.setEllipsize(TextUtils.TruncateAt.END);
                        answerView.setMaxLines(8);
                    }
                }
            }
        });
        // Only the last row hides its divider. INVISIBLE keeps the divider's space.
        if (position == this.consultations.size() - 1) {
            viewHolder.dividerLine.setVisibility(View.INVISIBLE);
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

/*
 * Holds the views of the product page's questions-and-answers block, set from outside through the
 * public fields, and fills them from a consultation query answer. showConsultations picks between
 * the empty layout and the content layout, puts the total in the title and shows only the first
 * consultation. The holder also serves as the review section's visibility listener, so it can
 * toggle the divider between the two blocks. After release drops the context, both
 * showConsultations and the click listener do nothing.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.vmalldata.utils.CommonUtils;
import com.ixlavik.framework.utils.BaseUtils;
import com.jallevio.product.R;
import com.jallevio.product.entities.ConsultationInfo;
import com.jallevio.product.entities.QueryConsultationResp;
import com.jallevio.product.view.QAndADetailActivity;

/**
 * The questions-and-answers section of the product page: the number of questions, the first
 * question with its answer, and the way into the full list (where a question can be asked).
 */
public final class QaHolder implements ProductReviewHolder.VisibilityListener, Releasable {
    public Context context;
    public String productId;
    public String productName;
    public LinearLayout emptyLayout;
    public LinearLayout qaLayout;
    public LinearLayout contentLayout;
    public Button askButton;
    public View divideLine;
    public TextView questionInfoText;
    public TextView questionText;
    public TextView answerInfoText;
    public TextView answerText;
    public TextView qaNumText;
    public View reviewQaDivideLine;

    public QaHolder(Context context) {
        this.context = context;
    }

    /**
     * Shows the answer of the section's consultation query for this product; answers for other
     * products or other sections are ignored.
     */
    public void showConsultations(QueryConsultationResp resp, String prdId) {
        // Answers are filtered by their basic-Q&A flag and by product id, and a released holder
        // with a null context ignores them all.
        if (context == null || resp == null || !resp.isFromBasicQA() || !TextUtils.equals(resp.getFromPrdId(), prdId)) {
            return;
        }
        // A zero total or an empty list both count as no questions, and the title then carries no
        // number.
        if (resp.getProductConsultationSum() == 0 || BaseUtils.isListEmpty(resp.getConsultationInfos())) {
            emptyLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            qaNumText.setText(context.getResources().getString(R.string.q_and_a_title));
            return;
        }
        emptyLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        qaNumText.setText(context.getResources().getString(R.string.q_and_a_title_num,
                String.valueOf(resp.getProductConsultationSum())));
        // Only the first consultation is shown, while the number in the title comes from the sum
        // field, not from the list size.
        ConsultationInfo info = resp.getConsultationInfos().get(0);
        questionInfoText.setText(context.getResources().getString(R.string.q_and_a_question_time,
                info.getUserName(), CommonUtils.getCustomizedTimeText(context, info.getCreateTime())));
        questionText.setText(info.getQuestion());
        // The views persist across calls, so the else branch must make the answer views visible
        // again after an unanswered question hid them.
        if (TextUtils.isEmpty(info.getAnswer())) {
            divideLine.setVisibility(View.GONE);
            answerInfoText.setVisibility(View.GONE);
            answerText.setVisibility(View.GONE);
        } else {
            divideLine.setVisibility(View.VISIBLE);
            answerInfoText.setVisibility(View.VISIBLE);
            answerText.setVisibility(View.VISIBLE);
            // A null answer time becomes 0 here instead of throwing when it is unboxed.
            long answerTime = info.getAnswerTime() == null ? 0L : info.getAnswerTime();
            answerInfoText.setText(context.getResources().getString(R.string.q_and_a_time,
                    CommonUtils.getCustomizedTimeText(context, answerTime)));
            answerText.setText(info.getAnswer());
        }
    }

    /**
     * The line between the reviews and this section shows only while reviews are shown.
     */
    @Override
    public void onVisibilityChanged(boolean show) {
        if (reviewQaDivideLine != null) {
            reviewQaDivideLine.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void release() {
        context = null;
    }

    /**
     * Opens the product's full questions-and-answers page.
     */
    public final class QaClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (context == null) {
                return;
            }
            Intent intent = new Intent(context, QAndADetailActivity.class);
            // productId and productName are read at tap time, so values set on the holder after
            // the listener was made are the ones sent.
            intent.putExtra("productId", productId);
            intent.putExtra("productName", productName);
            context.startActivity(intent);
        }
    }
}

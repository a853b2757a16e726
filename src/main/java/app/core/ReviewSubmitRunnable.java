package app.core;

import com.jallevio.personalcenter.reviews.activity.WriteReviewActivity;

/**
 * After a login on the write-review screen: loads the order's products again.
 */
public final class ReviewSubmitRunnable implements Runnable {
    private final WriteReviewActivity activity;

    public ReviewSubmitRunnable(WriteReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WriteReviewActivity.getRequestManager(activity);
        BaseHttpClient.runTask(new AddCommentTask(activity, WriteReviewActivity.buildAddCommentParams(activity)));
    }
}

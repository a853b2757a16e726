package app.core;

import android.app.Activity;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorbebex.global.R;
import com.dorbebex.global.rma.entities.CreateRmaOrderReq;

/**
 * The head of the return form: the kind of request (apply type "2" a
 * replacement, any other a return).
 */
public final class RmaBasicInfoSection extends RmaStepBase {
    public RmaBasicInfoSection(Activity activity, RmaStepListener listener, CreateRmaOrderReq request, String stepType,
            ScrollView scrollView) {
        super(activity, listener, request, stepType, scrollView);
    }

    public void initViews() {
        int title = "2".equals(stepType) ? R.string.rma_request_replace_title : R.string.rma_request_return_title;
        TextView typeText = activity.findViewById(R.id.rma_request_type_tv);
        typeText.setText(title);
    }

    @Override
    public void onStepResume() {
    }

    @Override
    public void onStepFinish() {
    }
}

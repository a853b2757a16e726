/*
 * Builds the reason step from views already in the activity layout, and writes the user's answers
 * into the shared request. load must run before any other method, because each of them uses the
 * views it finds. setReasons adds one radio button per reason, with the reason as the button's
 * tag. When a button is checked, its reason code and package status are copied into the request,
 * and validate and collapse later read them back from there. Picked photos arrive through
 * addUploadedImage and are shown in the grid by PhotoAdapter.
 */
package app.core;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vmalldata.utils.ToastUtils;
import com.dorbebex.global.R;
import com.dorbebex.global.rma.entities.CreateRmaOrderReq;
import com.dorbebex.global.rma.entities.OrderRepairReason;
import com.dorbebex.global.rma.entities.UploadImg;
import com.dorbebex.global.rma.view.RmaReqStepTitle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * First step of the return form: the reason (from the reasons the build answer offers), the
 * problem description and the photos. Its next button, once a reason is chosen, moves on to the
 * product step (listener.onStepResume); the photo grid's last cell asks for a photo
 * (listener.onPrepare); the step title's edit icon reopens this step (listener.onStepStart).
 */
public final class RmaReasonSection extends RmaStepBase implements View.OnClickListener {
    /** Photos shown at most. */
    private static final int MAX_PHOTOS = 3;

    /** Local paths of the photos added, in order. */
    public final List<String> imagePaths = new ArrayList<>();
    /**
     * Built in load and attached to the photo grid; addUploadedImage refreshes it after each new
     * path.
     */
    public PhotoAdapter imageAdapter;

    private RmaReqStepTitle stepTitle;
    private View editLayout;
    private RadioGroup reasonGroup;
    private EditText descriptionView;
    private TextView chosenReasonView;
    /**
     * A copy of the last list given to setReasons, kept so that collapse can turn the chosen code
     * back into its description.
     */
    private final List<OrderRepairReason> reasons = new ArrayList<>();

    public RmaReasonSection(Activity activity, RmaStepListener listener, CreateRmaOrderReq request, String stepType,
            ScrollView scrollView) {
        super(activity, listener, request, stepType, scrollView);
    }

    /** Finds the step's views and opens it. */
    public void load() {
        stepTitle = activity.findViewById(R.id.rma_req_reason_step);
        stepTitle.stepNumberText.setText("1");
        stepTitle.titleText.setText(activity.getString(R.string.rma_order_reason_title));
        stepTitle.subtitleText.setText("");
        // Title clicks come to onClick, which reacts only to the id of the edit icon.
        stepTitle.setOnClickListener(this);
        editLayout = activity.findViewById(R.id.rma_req_reason_ll);
        reasonGroup = activity.findViewById(R.id.rma_reason_rg);
        descriptionView = activity.findViewById(R.id.rma_reason_desc_et);
        chosenReasonView = activity.findViewById(R.id.rma_reason_chosen_tv);
        GridView photoGrid = activity.findViewById(R.id.rma_reason_photo_gv);
        imageAdapter = new PhotoAdapter();
        photoGrid.setAdapter(imageAdapter);
        Button nextButton = activity.findViewById(R.id.rma_reason_next_btn);
        nextButton.setOnClickListener(this);
        // This is the only place the request's reason is set, so validate fails until the user
        // checks a button.
        reasonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The lookup can return null, for example when the group has just been cleared;
                // the tag check then skips the update.
                View button = group.findViewById(checkedId);
                if (button != null && button.getTag() instanceof OrderRepairReason) {
                    OrderRepairReason reason = (OrderRepairReason) button.getTag();
                    request.setRepairReason(reason.getRepairReason());
                    request.setPackageStatus(reason.getPackageStatus());
                }
            }
        });
        // The step opens expanded as soon as it is loaded.
        expand();
    }

    /** One radio button a reason. */
    public void setReasons(List<OrderRepairReason> list) {
        // Both the list and the buttons are cleared first, so a repeated call replaces the reasons
        // instead of adding to them; a null list leaves the group empty.
        reasons.clear();
        reasonGroup.removeAllViews();
        if (list == null) {
            return;
        }
        reasons.addAll(list);
        for (OrderRepairReason reason : list) {
            RadioButton button = new RadioButton(activity);
            // Each button needs its own id, because the group reports the checked button by id and
            // the check listener looks it up by that id.
            button.setId(View.generateViewId());
            button.setText(reason.getRepairReasonDesc());
            button.setTag(reason);
            reasonGroup.addView(button);
        }
    }

    /**
     * Takes the description into the request; false, with a message, while no reason is chosen.
     */
    public boolean validate() {
        // The description is stored before the reason check, so it reaches the request even when
        // validation fails.
        request.setProblemDescription(descriptionView.getText().toString().trim());
        if (TextUtils.isEmpty(request.getRepairReason())) {
            ToastUtils.getInstance().showImageToast(activity, activity.getString(R.string.rma_order_reason_choose), null, Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    public void expand() {
        // expand and collapse give the title different statuses and swap the edit area for the
        // one-line summary.
        stepTitle.setStatus(1);
        editLayout.setVisibility(View.VISIBLE);
        chosenReasonView.setVisibility(View.GONE);
    }

    public void collapse() {
        stepTitle.setStatus(3);
        editLayout.setVisibility(View.GONE);
        String chosen = chosenReasonText();
        chosenReasonView.setText(chosen);
        // With no matching reason the text is empty and the summary line stays hidden.
        chosenReasonView.setVisibility(TextUtils.isEmpty(chosen) ? View.GONE : View.VISIBLE);
    }

    /**
     * Matches on the reason code and returns its description; it returns an empty string when no
     * code is set or none of the reasons matches.
     */
    private String chosenReasonText() {
        for (OrderRepairReason reason : reasons) {
            if (TextUtils.equals(reason.getRepairReason(), request.getRepairReason())) {
                return reason.getRepairReasonDesc();
            }
        }
        return "";
    }

    /** A picked photo: shown when it has a path, else the reason it was refused. */
    public void addUploadedImage(UploadImg img) {
        if (!TextUtils.isEmpty(img.getPath())) {
            imagePaths.add(img.getPath());
            imageAdapter.notifyDataSetChanged();
            return;
        }
        // An error type of 3 shows the no-network message; any other type shows the invalid-photo
        // message.
        int message = img.getErrType() == 3 ? R.string.rma_photo_no_network : R.string.rma_photo_invalid;
        ToastUtils.getInstance().showImageToast(activity, activity.getString(message), null, Toast.LENGTH_SHORT);
    }

    @Override
    public void onStepResume() {
        expand();
    }

    @Override
    public void onStepFinish() {
        collapse();
    }

    @Override
    public void onClick(View v) {
        // Only the next button and the title's edit icon are handled; clicks from any other view
        // are ignored.
        int id = v.getId();
        if (id == R.id.rma_reason_next_btn) {
            if (validate()) {
                // The listener moves on only after validation passes, so the product step never
                // opens without a reason.
                listener.onStepResume();
            }
        } else if (id == R.id.rma_req_step_edit_iv) {
            listener.onStepStart();
        }
    }

    /** The photos added, then one cell that adds another while fewer than MAX_PHOTOS are shown. */
    public final class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One extra cell is added while the list is short, for example 2 photos give 3 cells,
            // the last being the add cell, and 3 photos give 3 cells with no add cell.
            return imagePaths.size() < MAX_PHOTOS ? imagePaths.size() + 1 : imagePaths.size();
        }

        @Override
        public Object getItem(int position) {
            // The add cell has no item, so it returns null.
            return position < imagePaths.size() ? imagePaths.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are reused, so every branch below sets both the image and the click listener.
            View view = convertView != null ? convertView : View.inflate(activity, R.layout.rma_photo_item, null);
            ImageView image = view.findViewById(R.id.rma_photo_iv);
            if (position < imagePaths.size()) {
                image.setImageURI(Uri.fromFile(new File(imagePaths.get(position))));
                // Clears any add listener left on a reused view, so tapping a photo does nothing.
                view.setOnClickListener(null);
            } else {
                image.setImageResource(R.drawable.rma_photo_add);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The screen is asked to supply a photo; the result comes back through
                        // addUploadedImage.
                        listener.onPrepare();
                    }
                });
            }
            return view;
        }
    }
}

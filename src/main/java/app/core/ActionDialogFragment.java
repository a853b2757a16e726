/*
 * Shows a dialog pinned to the bottom of the screen, full width, with a layout picked by the type
 * string given at construction. The "delete_type" value gives a single delete button,
 * "cancleOrConfirm_type" gives a cancel and confirm pair, and any other value gets the base class
 * view. onCreateView wires each inflated button to this fragment. onStart makes the window
 * transparent and positions it. onClick forwards the tapped button to the DialogActionListener and
 * then dismisses.
 */
package app.core;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.android.hw.vmalldata.R;

public final class ActionDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * May be null; each click branch checks it and still dismisses the dialog either way.
     */
    private DialogActionListener listener;
    private String type;

    public ActionDialogFragment(DialogActionListener listener, String type) {
        this.listener = listener;
        this.type = type;
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // TextUtils.equals accepts a null type, which then matches neither string and falls
        // through to the base class layout.
        if (TextUtils.equals(this.type, "delete_type")) {
            View view = inflater.inflate(R.layout.message_dialog_frament_delete, container, false);
            view.findViewById(R.id.delete).setOnClickListener(this);
            return view;
        } else if (!TextUtils.equals(this.type, "cancleOrConfirm_type")) {
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            View view = inflater.inflate(R.layout.message_dialog_fragment_confirm, container, false);
            view.findViewById(R.id.cancel).setOnClickListener(this);
            view.findViewById(R.id.confirm).setOnClickListener(this);
            return view;
        }
    }

    public final void onStart() {
        super.onStart();
        // The title divider id is resolved by resource name at runtime, and the view found with it
        // is null-checked before being colored transparent.
        int dividerID = getDialog().getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View dividerView = getDialog().findViewById(dividerID);
        if (dividerView != null) {
            dividerView.setBackgroundColor(0);
        }
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams wmlp = window.getAttributes();
        // 80 is Gravity.BOTTOM, -1 MATCH_PARENT and -2 WRAP_CONTENT, so the dialog spans the
        // screen width along the bottom edge and is only as tall as its content.
        wmlp.gravity = 80;
        wmlp.width = -1;
        wmlp.height = -2;
        window.setAttributes(wmlp);
    }

    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cancel) {
            if (this.listener != null) {
                this.listener.onCancel();
            }
            dismiss();
        } else if (id == R.id.confirm) {
            if (this.listener != null) {
                this.listener.onConfirm();
            }
            dismiss();
        } else if (id == R.id.delete) {
            if (this.listener != null) {
                this.listener.onDismiss();
            }
            dismiss();
        }
    }
}

/*
 * Drives a pincode availability widget. The click listener checks the entered pincode and starts a
 * zipcode query task, and onEvent takes the query response on the main thread and switches the
 * layouts to show delivery and cash-on-delivery results. None of the view fields is assigned here,
 * so they must be set before either runs; PincodeTextWatcher reads some of them as well. The
 * sold-by dialog is built on first use and reused, and release dismisses it and unregisters from
 * the EventBus.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vmalldata.bean.QueryZipcodeInfoReq;
import com.android.vmalldata.bean.QueryZipcodeInfoResp;
import com.android.vmalldata.bean.TemplateShared;
import com.android.vmalldata.bean.ZipcodeInfo;
import com.android.vmalldata.utils.ToastUtils;
import com.ixlavik.framework.utils.BaseUtils;
import com.jallevio.product.R;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Checks delivery and cash-on-delivery availability for an entered pincode.
 */
public class PincodeChecker
        implements Releasable {
    /**
     * Widget views, null after construction; clickListener and onEvent use them without null
     * checks, so each must be assigned first.
     */
    LinearLayout soldByLayout;
    LinearLayout checkLayout;
    LinearLayout pincodeInputLayout;
    LinearLayout successLayout;
    LinearLayout resultLayout;
    LinearLayout codInfoLayout;
    LinearLayout deliveryInfoLayout;
    LinearLayout unavailableLayout;
    TextView titleView;
    TextView statusView;
    TextView infoView;
    TextView errorView;
    TextView pincodeChangeView;
    TextView pincodeBoxView;
    TextView clearView;
    TextView hintView;
    TextView checkAvailableView;
    TextView pincodeTipView;
    TextView deliveryDaysView;
    TextView codLocationView;
    ImageView codImage;
    ImageView deliveryImage;
    ImageView shipImage;
    EditText pincodeEdit;
    /**
     * Used as a Context for resources and cast to Activity when hiding the keyboard, so it must be
     * an Activity.
     */
    Context context;
    /**
     * Null until the first sold-by click with content, then cached; release and the close branch
     * check for null for that reason.
     */
    private Dialog soldByDialog;

    PincodeChecker(Context context) {
        this.context = context;
    }

    @Override
    public final void release() {
        if (soldByDialog != null) {
            soldByDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Matches only strings made wholly of ASCII digits, e.g. "560001" is true and "56 01" or "12a"
     * is false. The star also accepts the empty string, so callers must test for empty first, as
     * the click handler does.
     */
    public static boolean isNumeric(String str) {
        return Pattern.compile("[0-9]*").matcher(str).matches();
    }

    /**
     * One listener shared by several views, dispatching on the clicked view's id; any other id
     * does nothing.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (R.id.dialog_close_iv == view.getId()) {
                if (soldByDialog != null) {
                    soldByDialog.dismiss();
                }
            } else if (R.id.check_available == view.getId()) {
                checkAvailableView.setVisibility(View.GONE);
                pincodeInputLayout.setVisibility(View.VISIBLE);
            } else if (R.id.check_pincode == view.getId()) {
                // With no network the click ends with a toast, before any check or request.
                if (!BaseUtils.isConnectionAvailable(context)) {
                    ToastUtils.getInstance().showImageToast(context, context.getResources().getString(R.string.net_error_toast), null, Toast.LENGTH_SHORT);
                    return;
                }
                // Hide the soft keyboard if a view currently holds the focus.
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
                View currentFocus = ((Activity) context).getCurrentFocus();
                if (currentFocus != null) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                String pincode = pincodeEdit.getText().toString();
                // Empty input and non-digit input show different messages on the same red box.
                // Valid input resets the box and hides the error before the request.
                if (TextUtils.isEmpty(pincode)) {
                    pincodeBoxView.setBackgroundResource(R.color.fail_text_color);
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setText(context.getResources().getString(R.string.please_enter_a_pincode));
                } else if (!isNumeric(pincode)) {
                    pincodeBoxView.setBackgroundResource(R.color.fail_text_color);
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setText(context.getResources().getString(R.string.pin_code_error));
                } else {
                    pincodeBoxView.setBackgroundResource(R.color.divided_line);
                    errorView.setVisibility(View.GONE);
                    // The text has already passed the digit check, so trim leaves it unchanged
                    // here.
                    QueryZipcodeInfoReq queryZipcodeInfoReq = new QueryZipcodeInfoReq(pincode.trim());
                    // Nothing on screen changes here on success; the result layouts are switched
                    // only in onEvent.
                    BaseHttpClient.runTask(new QueryZipcodeInfoTask(context, queryZipcodeInfoReq, false));
                }
            } else if (R.id.pincode_change == view.getId()) {
                // Returns the widget to an empty, error-free input state so the next check starts
                // fresh.
                pincodeInputLayout.setVisibility(View.VISIBLE);
                successLayout.setVisibility(View.GONE);
                pincodeEdit.setText("");
                pincodeBoxView.setBackgroundResource(R.color.divided_line);
                errorView.setVisibility(View.GONE);
            } else if (R.id.prd_config_soldby == view.getId()) {
                // Reads the seller description from shared template data, with an empty default;
                // without content the click does nothing and no dialog is built.
                String templateContent = TemplateShared.newInstance(context).getTemplateContent("oapp_seller_description", "");
                if (TextUtils.isEmpty(templateContent)) {
                    return;
                }
                if (soldByDialog == null) {
                    // Built with the content present at first use; later clicks reuse this dialog,
                    // so later template changes are not shown.
                    soldByDialog = AlertDialogUtils.create(context, context.getString(R.string.prd_sold_by), templateContent, this);
                }
                soldByDialog.show();
            }
        }
    };

    /**
     * Runs on the main thread so views can be changed directly. Responses marked as from an order
     * are ignored and leave the widget as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryZipcodeInfoResp queryZipcodeInfoResp) {
        if (queryZipcodeInfoResp.isFromOrder()) {
            return;
        }
        checkAvailableView.setVisibility(View.GONE);
        pincodeInputLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        // The tip uses the edit text as it reads when the response arrives, not the value that was
        // sent.
        pincodeTipView.setText(context.getResources().getString(R.string.pin_code_up_s, pincodeEdit.getText().toString()));
        ZipcodeInfo zipcodeInfo = queryZipcodeInfoResp.getZipcodeInfo();
        // A null ZipcodeInfo falls through to the unavailable layout, just like both flags not
        // being "Y".
        if (zipcodeInfo != null) {
            String deliveryDays = zipcodeInfo.getDeliveryDays();
            String deliveryAvailable = zipcodeInfo.getDeliveryAvailable();
            String codAvailable = zipcodeInfo.getCodAvailable();
            // Either flag equal to "Y" shows both info rows; only when neither is "Y", null
            // included, is the unavailable row shown. Example: delivery "N" and cod "Y" give a
            // fail icon for delivery and an ok icon for COD.
            if (TextUtils.equals(deliveryAvailable, "Y") || TextUtils.equals(codAvailable, "Y")) {
                codInfoLayout.setVisibility(View.VISIBLE);
                deliveryInfoLayout.setVisibility(View.VISIBLE);
                unavailableLayout.setVisibility(View.GONE);
                // Both branches set the same day text, and only the icon differs. deliveryDays is
                // parsed and used both to pick the plural form and as the format argument, so "3"
                // picks the form for 3 and shows 3; a null or non-numeric value throws
                // NumberFormatException.
                if (TextUtils.equals(deliveryAvailable, "Y")) {
                    deliveryImage.setImageResource(R.drawable.cod_ok);
                    deliveryDaysView.setText(context.getResources().getQuantityString(R.plurals.shipment_day01, Integer.parseInt(deliveryDays), Integer.valueOf(Integer.parseInt(deliveryDays))));
                } else {
                    deliveryImage.setImageResource(R.drawable.cod_fail);
                    deliveryDaysView.setText(context.getResources().getQuantityString(R.plurals.shipment_day01, Integer.parseInt(deliveryDays), Integer.valueOf(Integer.parseInt(deliveryDays))));
                }
                if (TextUtils.equals(codAvailable, "Y")) {
                    codImage.setImageResource(R.drawable.cod_ok);
                    codLocationView.setText(context.getResources().getString(R.string.pincode_check_loction));
                    // These returns end the method once the COD row is set, so the code after this
                    // block runs only when neither flag is "Y".
                    return;
                }
                codImage.setImageResource(R.drawable.cod_fail);
                codLocationView.setText(context.getResources().getString(R.string.pincode_check_not_loction));
                return;
            }
            codInfoLayout.setVisibility(View.GONE);
            deliveryInfoLayout.setVisibility(View.GONE);
            unavailableLayout.setVisibility(View.VISIBLE);
            return;
        }
        codInfoLayout.setVisibility(View.GONE);
        deliveryInfoLayout.setVisibility(View.GONE);
        unavailableLayout.setVisibility(View.VISIBLE);
    }
}

/*
 * Static helpers that each build a CommonDialog of one type, fill its public fields from the
 * arguments, show it and then adjust the shown dialog. Every helper follows the same order:
 * construct, assign fields and any view visibility, call CommonDialog.show(), then set cancel
 * behaviour and a transparent window background and call show() again on the returned dialog.
 * Visibility set on buttons, images or spacers before show() is kept, because show() changes only
 * title and message visibility.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.android.vmalldata.bean.uikit.InteractButtonInfoList;
import com.android.vmalldata.bean.uikit.TargetMessage;
import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class CommonDialogFactory {
    public static Dialog showUpdateDialog(Context context, String versionName, int updateType, CharSequence message,
                                       View.OnClickListener closeListener, String btnText, View.OnClickListener btnListener) {
        // The constructor finds closeImage for this type, so its visibility can be changed
        // directly before show().
        CommonDialog commonDialog = new CommonDialog(context, CommonDialog.UPDATE_VERSION_DIALOG);
        commonDialog.title = versionName;
        commonDialog.message = message;
        // An updateType of 62 hides the close icon; every other value shows it.
        if (updateType == 62) {
            commonDialog.closeImage.setVisibility(View.GONE);
        } else {
            commonDialog.closeImage.setVisibility(View.VISIBLE);
        }
        commonDialog.closeListener = closeListener;
        // With an empty btnText, the button keeps its layout text and gets no listener.
        if (!TextUtils.isEmpty(btnText)) {
            commonDialog.btnOneText = btnText;
            commonDialog.btnOneListener = btnListener;
        }
        Dialog showDialog = commonDialog.show();
        showDialog.setCanceledOnTouchOutside(false);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        showDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        showDialog.show();
        return showDialog;
    }

    public static Dialog showTitleDialog(Context context, String title, String message, String btnOneText,
                                       View.OnClickListener btnOneListener, String btnTwoText, View.OnClickListener btnTwoListener) {
        CommonDialog commonDialog = new CommonDialog(context, CommonDialog.MESSAGE_DIALOG);
        commonDialog.title = title;
        commonDialog.message = message;
        commonDialog.btnOneText = btnOneText;
        commonDialog.btnOneListener = btnOneListener;
        commonDialog.btnTwoText = btnTwoText;
        commonDialog.btnTwoListener = btnTwoListener;
        Dialog showDialog = commonDialog.show();
        // Neither the back key nor an outside touch dismisses this dialog, so closing it is left
        // to the button listeners.
        showDialog.setCancelable(false);
        showDialog.setCanceledOnTouchOutside(false);
        if (showDialog.getWindow() != null) {
            showDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        showDialog.show();
        return showDialog;
    }

    public static Dialog showGuestBuyDialog(Context context, String message, String btnOneText,
                                         View.OnClickListener btnOneListener, String btnTwoText, View.OnClickListener btnTwoListener) {
        // This type has no title view, so only the message and the two buttons are filled.
        CommonDialog builder = new CommonDialog(context, CommonDialog.SINGLE_BUTTON_DIALOG);
        builder.message = message;
        builder.btnOneText = btnOneText;
        builder.btnOneListener = btnOneListener;
        builder.btnTwoText = btnTwoText;
        builder.btnTwoListener = btnTwoListener;
        Dialog show = builder.show();
        // Unlike the title dialog, this one can be dismissed with the back key or an outside
        // touch.
        show.setCancelable(true);
        show.setCanceledOnTouchOutside(true);
        if (show.getWindow() != null) {
            show.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        show.show();
        return show;
    }

    public static Dialog showTargetMessageDialog(Context context, TargetMessage targetMessage,
                                            View.OnClickListener btnOneListener, View.OnClickListener btnTwoListener) {
        TargetMessage.PageMarketingMessageInfo pageMarketingMessageInfo = targetMessage.getPageMarketingMessageInfo();
        CommonDialog builder = new CommonDialog(context, CommonDialog.HYPERLINK_DIALOG);
        builder.title = pageMarketingMessageInfo.getCustTitle();
        // This type has a web view and no message view, so show() loads this HTML into the web
        // view.
        builder.htmlContent = pageMarketingMessageInfo.getCustContent();
        String picAppWapUrl = pageMarketingMessageInfo.getPicAppWapUrl();
        // An empty picture URL hides the image; otherwise Glide loads it with
        // DiskCacheStrategy.ALL, which caches both the source and the transformed image on disk.
        if (TextUtils.isEmpty(picAppWapUrl)) {
            builder.messageImage.setVisibility(View.GONE);
        } else {
            Glide.with(builder.context).load(picAppWapUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(builder.messageImage);
        }
        // Buttons are configured only when the list has at least two entries, and entries past
        // index 1 are ignored; with fewer than two, the buttons keep their layout text and get no
        // listeners.
        if (pageMarketingMessageInfo.getInteractButtonInfoList() != null && pageMarketingMessageInfo.getInteractButtonInfoList().size() > 1) {
            // A buttonDisplay of "0" hides that button and the spacer; e.g. entry 0 set to "0" and
            // entry 1 set to "1" leaves only btnTwo showing.
            if (!TextUtils.isEmpty(((InteractButtonInfoList) pageMarketingMessageInfo.getInteractButtonInfoList().get(0)).getButtonDisplay()) && ((InteractButtonInfoList) pageMarketingMessageInfo.getInteractButtonInfoList().get(0)).getButtonDisplay().equals("0")) {
                builder.btnOne.setVisibility(View.GONE);
                builder.spaceView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(((InteractButtonInfoList) pageMarketingMessageInfo.getInteractButtonInfoList().get(1)).getButtonDisplay()) && ((InteractButtonInfoList) pageMarketingMessageInfo.getInteractButtonInfoList().get(1)).getButtonDisplay().equals("0")) {
                builder.btnTwo.setVisibility(View.GONE);
                builder.spaceView.setVisibility(View.GONE);
            }
            // Titles and listeners are assigned even to buttons hidden above.
            builder.btnOneText = ((InteractButtonInfoList) pageMarketingMessageInfo.getInteractButtonInfoList().get(0)).getButtonTitle();
            builder.btnOneListener = btnOneListener;
            builder.btnTwoText = ((InteractButtonInfoList) pageMarketingMessageInfo.getInteractButtonInfoList().get(1)).getButtonTitle();
            builder.btnTwoListener = btnTwoListener;
        }
        Dialog show = builder.show();
        show.setCancelable(true);
        show.setCanceledOnTouchOutside(true);
        if (show.getWindow() != null) {
            show.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        show.show();
        return show;
    }
}

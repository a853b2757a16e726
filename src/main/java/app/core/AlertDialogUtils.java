package app.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.dorbebex.global.R;

/**
 * The app's message dialogs: a title, a message and up to three buttons. A button runs its
 * View.OnClickListener with the button pressed; the show... methods also show the dialog, the
 * create/build methods only build it.
 */
public final class AlertDialogUtils {
    private AlertDialogUtils() {
    }

    /**
     * Builds a dialog. A button whose text is null is left out; messageTextSize (sp) applies when
     * it is above zero.
     */
    static AlertDialog build(Context context, CharSequence title, CharSequence message,
            CharSequence positiveText, View.OnClickListener positiveListener,
            CharSequence negativeText, View.OnClickListener negativeListener, int messageTextSize) {
        return build(context, title, message, positiveText, positiveListener, negativeText, negativeListener,
                null, null, messageTextSize);
    }

    /**
     * Builds a dialog with up to three buttons. A button whose text is null is left out. Buttons do
     * not close the dialog by themselves: their listener does (a button without one closes it).
     * messageTextSize (sp) applies when it is above zero.
     */
    static AlertDialog build(Context context, CharSequence title, CharSequence message,
            CharSequence positiveText, final View.OnClickListener positiveListener,
            CharSequence negativeText, final View.OnClickListener negativeListener,
            CharSequence neutralText, final View.OnClickListener neutralListener, final int messageTextSize) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null && title.length() > 0) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, null);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, null);
        }
        if (neutralText != null) {
            builder.setNeutralButton(neutralText, null);
        }
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                bindButton(dialog, AlertDialog.BUTTON_POSITIVE, positiveListener);
                bindButton(dialog, AlertDialog.BUTTON_NEGATIVE, negativeListener);
                bindButton(dialog, AlertDialog.BUTTON_NEUTRAL, neutralListener);
                if (messageTextSize > 0) {
                    TextView messageView = dialog.findViewById(android.R.id.message);
                    if (messageView != null) {
                        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, messageTextSize);
                    }
                }
            }
        });
        return dialog;
    }

    private static void bindButton(final AlertDialog dialog, int which, final View.OnClickListener listener) {
        View button = dialog.getButton(which);
        if (button == null) {
            return;
        }
        button.setOnClickListener(listener != null ? listener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private static Dialog show(Dialog dialog) {
        dialog.show();
        return dialog;
    }

    /** The network-access consent dialog of the first start. */
    public static Dialog showNetworkDialog(Context context, String message, String allowText,
            View.OnClickListener allowListener, String denyText, View.OnClickListener denyListener) {
        return show(build(context, null, message, allowText, allowListener, denyText, denyListener, 0));
    }

    /** The dialog asking to accept changed terms. */
    public static Dialog showAgreementDialog(Context context, String title, CharSequence terms, String agreeText,
            View.OnClickListener agreeListener, String cancelText, View.OnClickListener cancelListener) {
        return show(build(context, title, terms, agreeText, agreeListener, cancelText, cancelListener, 0));
    }

    public static Dialog showDialog(Context context, String title, CharSequence message, String positiveText,
            View.OnClickListener positiveListener, String negativeText, View.OnClickListener negativeListener) {
        return show(build(context, title, message, positiveText, positiveListener, negativeText, negativeListener, 0));
    }

    /** An information dialog closed by its OK button (first listener) or its close button (second). */
    public static Dialog showDialog(Context context, String title, CharSequence message,
            View.OnClickListener okListener, View.OnClickListener closeListener) {
        return show(build(context, title, message, context.getString(android.R.string.ok), okListener,
                context.getString(android.R.string.cancel), closeListener, 0));
    }

    public static Dialog showConfirmDialog(Context context, String message, String positiveText,
            View.OnClickListener positiveListener, String negativeText, View.OnClickListener negativeListener) {
        return show(build(context, null, message, positiveText, positiveListener, negativeText, negativeListener, 0));
    }

    public static Dialog createDialog(Context context, String title, String message, String positiveText,
            View.OnClickListener positiveListener, String negativeText, View.OnClickListener negativeListener,
            int messageTextSize) {
        return build(context, title, message, positiveText, positiveListener, negativeText, negativeListener,
                messageTextSize);
    }

    /** An information dialog with one button that runs closeListener. */
    public static Dialog createDialog(Context context, String title, CharSequence message,
            View.OnClickListener closeListener) {
        return build(context, title, message, context.getString(android.R.string.ok), closeListener, null, null, 0);
    }

    public static Dialog create(Context context, String title, CharSequence message,
            View.OnClickListener closeListener) {
        return createDialog(context, title, message, closeListener);
    }

    public static Dialog buildDialog(Context context, String title, CharSequence message,
            View.OnClickListener closeListener) {
        return createDialog(context, title, message, closeListener);
    }

    /**
     * The cookie consent dialog: acceptListener takes the site's default choice, acceptAllListener
     * accepts every cookie, settingsListener opens the cookie settings (the dialog stays).
     */
    public static Dialog showCookieConsentDialog(Context context, String countryCode, String countryLang,
            String title, CharSequence message, String acceptText, View.OnClickListener acceptListener,
            View.OnClickListener acceptAllListener, String settingsText, View.OnClickListener settingsListener) {
        return show(build(context, title, message, acceptText, acceptListener,
                context.getString(R.string.cookie_accept_all), acceptAllListener, settingsText, settingsListener, 0));
    }

    /**
     * The UK cookie notice: closeListener for its close button, acceptListener for accept.
     */
    public static Dialog showUkCookieConsentDialog(Context context, String countryCode, String countryLang,
            String title, CharSequence message, View.OnClickListener closeListener, String acceptText,
            View.OnClickListener acceptListener) {
        return show(build(context, title, message, acceptText, acceptListener,
                context.getString(R.string.cookie_close), closeListener, 0));
    }
}

package app.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.dorbebex.global.R;

/**
 * Builds the confirm dialogs of the cart, the product page and the subscriptions page: a title, a
 * message and a confirm and a cancel button. Callers set the public fields, then call create or
 * build (the same) and show the dialog themselves. The confirm button is also called positive, the
 * cancel button negative, the message content. A listener is a View.OnClickListener or a
 * DialogInterface.OnClickListener; a button without one closes the dialog. closeListener runs when
 * the dialog is closed without a button (back key, a tap outside).
 */
public final class CartDialogBuilder {
    /** The cart's "delete the selected lines?" dialog. */
    public static final int TYPE_CART_DELETE = 9;

    public CharSequence title;
    public CharSequence message;
    public CharSequence content;
    public CharSequence confirmText;
    public CharSequence cancelText;
    public CharSequence positiveText;
    public CharSequence negativeText;
    public Object confirmListener;
    public Object cancelListener;
    public Object positiveListener;
    public Object negativeListener;
    public Object closeListener;

    private final Context context;
    private final int type;

    public CartDialogBuilder(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    /**
     * Builds the dialog; with html set, the message is shown as HTML.
     */
    public Dialog create(boolean html) {
        CharSequence text = message != null ? message : content;
        if (text == null && type == TYPE_CART_DELETE) {
            text = context.getString(R.string.cart_delete_confirm);
        }
        if (html && text != null) {
            text = Html.fromHtml(text.toString());
        }
        CharSequence okText = first(positiveText, confirmText);
        CharSequence noText = first(negativeText, cancelText);
        if (okText == null) {
            okText = context.getString(type == TYPE_CART_DELETE ? R.string.cart_remove : R.string.confirm);
        }
        if (noText == null) {
            noText = context.getString(android.R.string.cancel);
        }
        final Object okListener = positiveListener != null ? positiveListener : confirmListener;
        final Object noListener = negativeListener != null ? negativeListener : cancelListener;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(text);
        builder.setPositiveButton(okText, null);
        builder.setNegativeButton(noText, null);
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                bind(dialog, AlertDialog.BUTTON_POSITIVE, okListener);
                bind(dialog, AlertDialog.BUTTON_NEGATIVE, noListener);
            }
        });
        if (closeListener != null) {
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    call(closeListener, dialog, null, DialogInterface.BUTTON_NEUTRAL);
                }
            });
        }
        return dialog;
    }

    public Dialog build(boolean html) {
        return create(html);
    }

    private static CharSequence first(CharSequence a, CharSequence b) {
        return a != null ? a : b;
    }

    private static void bind(final AlertDialog dialog, final int which, final Object listener) {
        final View button = dialog.getButton(which);
        if (button == null) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    dialog.dismiss();
                } else {
                    call(listener, dialog, v, which);
                }
            }
        });
    }

    private static void call(Object listener, DialogInterface dialog, View view, int which) {
        if (listener instanceof View.OnClickListener) {
            ((View.OnClickListener) listener).onClick(view);
        } else if (listener instanceof DialogInterface.OnClickListener) {
            ((DialogInterface.OnClickListener) listener).onClick(dialog, which);
        }
    }
}

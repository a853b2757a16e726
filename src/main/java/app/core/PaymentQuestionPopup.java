/*
 * Popup window that shows the payment question layout; it is focusable and has a transparent
 * background.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.widget.PopupWindow;

import com.android.vmallpay.R;

public final class PaymentQuestionPopup extends PopupWindow {
    private Context context ;
    public PaymentQuestionPopup(Context context){
        super(context);
        this.context = context;

        // Inflated with a null parent, so the root's layout attributes from XML are not applied.
        setContentView(LayoutInflater.from(this.context).inflate(R.layout.payment_question_layout,null));
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

}

/*
 * Bottom-anchored dialog shown on a product detail screen, offering an underlined login link.
 * onCreate builds the window and text, and a LoginPromptClickListener started from the link uses
 * the stored productActivity to begin login.
 */
package app.core;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jallevio.product.R;
import com.jallevio.product.view.ProductDetailActivity;

public final class LoginPromptDialog extends Dialog {
    ProductDetailActivity productActivity;
    private TextView loginTextView;

    public LoginPromptDialog(ProductDetailActivity productActivity) {
        super(productActivity, R.style.BottomDialog);
        // Kept so the click listener can start login from this activity and read its resources.
        this.productActivity = productActivity;
    }

    @Override
    public final void show() {
        super.show();
    }

    @Override
    protected final void onStop() {
        super.onStop();
    }


    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_product_dialog);
        // The dialog closes on back press or on a touch outside it.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        // The window sits at the bottom, spans the full width, takes its content's height, and
        // leaves the screen behind undimmed.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        loginTextView = (TextView) findViewById(R.id.cftv_login);
        String loginText = this.productActivity.getResources().getString(R.string.productdetails_login);
        SpannableString loginStringLower = new SpannableString(loginText);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // The underline spans the whole string, from index 0 to its length, with no span flags.
        loginStringLower.setSpan(underlineSpan, 0, loginText.length(), 0);
        loginTextView.setText(loginStringLower);
        this.loginTextView.setOnClickListener(new LoginPromptClickListener(this));
    }

}

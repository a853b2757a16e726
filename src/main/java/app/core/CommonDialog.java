/*
 * Builds and shows one of six dialog layouts chosen by an integer type. The constructor inflates
 * the layout for that type and keeps references to whichever title, message, image, web view and
 * button views it contains. Callers then set the public text and listener fields and call show().
 * show() copies those fields into the views, binds the buttons, creates and shows an AlertDialog,
 * swaps in the inflated layout and sizes the window. The fields must be assigned before show(),
 * because it reads them only once.
 */
package app.core;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.hw.vmalldata.R;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.android.vmalldata.utils.UIUtils;
import com.ixlavik.framework.base.BaseSafeWebView;
import com.ixlavik.framework.utils.BuildEx;

import java.nio.charset.StandardCharsets;

public final class CommonDialog {
    /**
     * Layout selectors passed to the constructor; each value picks one switch branch, and any
     * other value inflates nothing and leaves every view field null.
     */
    public static final int MESSAGE_DIALOG = 12;
    public static final int MESSAGE_DIALOG_BUTTON = 13;
    public static final int NO_TITLE_MESSAGE_DIALOG_BUTTON = 11;
    public static final int SINGLE_BUTTON_DIALOG = 18;
    public static final int UPDATE_VERSION_DIALOG = 24;
    public static final int HYPERLINK_DIALOG = 25;
    /**
     * Content the caller assigns before show(); a null field leaves the matching view as the
     * layout defines it.
     */
    public CharSequence title;
    public CharSequence message;
    public CharSequence btnOneText;
    public View.OnClickListener btnOneListener;
    public CharSequence btnTwoText;
    public View.OnClickListener btnTwoListener;
    /**
     * Only the update layout has a close image, so this listener has an effect only for that type.
     */
    View.OnClickListener closeListener;
    /**
     * HTML used when message is null or blank; show() passes it through Html.fromHtml into
     * messageView, or loads it into the web view for the hyperlink type, which has no messageView.
     */
    String htmlContent;
    Context context;
    /**
     * View references filled by the constructor; each stays null when the chosen layout lacks that
     * view, which is why later code null-checks them.
     */
    Button btnOne;
    Button btnTwo;
    View spaceView;
    ImageView messageImage;
    ImageView closeImage;
    private AlertDialog alertDialog;
    private int type;
    private View contentView;
    private TextView titleView;
    private TextView messageView;
    private BaseSafeWebView webView;

    public CommonDialog(Context context, int type) {
        this.context = context;
        this.type = type;
        // The string is the system service name that returns a LayoutInflater.
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        // Layouts are inflated with a null parent, so their root layout params are not applied;
        // the window width is set later in setDialogWidth.
        switch (this.type) {
            case NO_TITLE_MESSAGE_DIALOG_BUTTON:
                this.contentView = layoutInflater.inflate(R.layout.jallevio_no_title_button_dialog, null);
                this.messageView = (TextView) this.contentView.findViewById(R.id.dialog_message);
                this.btnOne = (Button) this.contentView.findViewById(R.id.dialog_btn_one);
                this.btnTwo = (Button) this.contentView.findViewById(R.id.dialog_btn_two);
                break;
            case MESSAGE_DIALOG:
                this.contentView = layoutInflater.inflate(R.layout.jallevio_title_dialog, null);
                this.titleView = (TextView) this.contentView.findViewById(R.id.dialog_title);
                this.messageView = (TextView) this.contentView.findViewById(R.id.dialog_message);
                this.btnOne = (Button) this.contentView.findViewById(R.id.dialog_btn_one);
                this.btnTwo = (Button) this.contentView.findViewById(R.id.dialog_btn_two);
                break;
            case MESSAGE_DIALOG_BUTTON:
                this.contentView = layoutInflater.inflate(R.layout.jallevio_title_button_dialog, null);
                this.titleView = (TextView) this.contentView.findViewById(R.id.dialog_title);
                this.messageView = (TextView) this.contentView.findViewById(R.id.dialog_message);
                this.btnOne = (Button) this.contentView.findViewById(R.id.dialog_btn_one);
                this.btnTwo = (Button) this.contentView.findViewById(R.id.dialog_btn_two);
                break;
            case SINGLE_BUTTON_DIALOG:
                this.contentView = layoutInflater.inflate(R.layout.dialog_guest_buy, null);
                this.messageView = (TextView) this.contentView.findViewById(R.id.dialog_message);
                this.btnOne = (Button) this.contentView.findViewById(R.id.dialog_btn_one);
                this.btnTwo = (Button) this.contentView.findViewById(R.id.dialog_btn_two);
                break;
            case UPDATE_VERSION_DIALOG:
                this.contentView = layoutInflater.inflate(R.layout.dialog_update, null);
                this.closeImage = (ImageView) this.contentView.findViewById(R.id.dialog_close_iv);
                this.titleView = (TextView) this.contentView.findViewById(R.id.dialog_versionName);
                this.messageView = (TextView) this.contentView.findViewById(R.id.dialog_message);
                this.btnOne = (Button) this.contentView.findViewById(R.id.dialog_btn_one);
                break;
            case HYPERLINK_DIALOG:
                this.contentView = layoutInflater.inflate(R.layout.jallevio_target_message_dialog, null);
                this.spaceView = this.contentView.findViewById(R.id.space_view);
                this.titleView = (TextView) this.contentView.findViewById(R.id.dialog_title);
                this.messageImage = (ImageView) this.contentView.findViewById(R.id.dialog_message_img);
                this.webView = (BaseSafeWebView) this.contentView.findViewById(R.id.dialog_message);
                new MapUtils(this.context, this.webView).init();
                // The web view is set up once, here, so show() only has to load content into it.
                this.webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                // Any link navigation inside the web view is handed to JumpActivityUtils with the
                // dialog's context; returning true stops the web view from loading the URL itself.
                this.webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
                        JumpActivityUtils.startActivityByUrl(CommonDialog.this.context, url);
                        return true;
                    }
                });
                this.btnOne = (Button) this.contentView.findViewById(R.id.dialog_btn_one);
                this.btnTwo = (Button) this.contentView.findViewById(R.id.dialog_btn_two);
                break;
        }
    }

    public final AlertDialog show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        // The title is applied only when both the text and its view exist; a whitespace-only title
        // hides the view, and a null title leaves its layout visibility unchanged.
        if (this.title != null && this.titleView != null) {
            if (!TextUtils.isEmpty(this.title.toString().trim())) {
                this.titleView.setVisibility(View.VISIBLE);
                if (this.title != null && this.titleView != null) {
                    this.titleView.setText(this.title);
                }
            } else {
                this.titleView.setVisibility(View.GONE);
            }
        }
        if (this.messageView != null) {
            // A non-blank plain message takes priority over htmlContent; if both are empty, the
            // message view is hidden.
            if (this.message != null && !TextUtils.isEmpty(this.message.toString().trim())) {
                this.messageView.setVisibility(View.VISIBLE);
                if (this.message != null && this.messageView != null) {
                    this.messageView.setText(this.message);
                }
            } else if (!TextUtils.isEmpty(this.htmlContent)) {
                this.messageView.setText(Html.fromHtml(this.htmlContent));
            } else {
                this.messageView.setVisibility(View.GONE);
            }
        } else if (this.webView != null && !TextUtils.isEmpty(this.htmlContent)) {
            // Wraps the content in a body with a fixed 48px font size.
            String html = new StringBuilder("<body style=\"font-size:48px\">").append(this.htmlContent).append("</body>").toString();
            // When the BuildEx version value is at least 11, the page is loaded with a null base
            // URL; otherwise it goes through loadData as base64, which keeps characters such as #
            // and % from being read as URL syntax.
            if (BuildEx.VERSION.EMUI_SDK_INT >= 11) {
                this.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            } else {
                this.webView.loadData(Base64.encodeToString(html.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT), "text/html; charset=utf-8", "base64");
            }
        }
        // bindButtons measures btnOne's text, so it must run after the text is set (which it does
        // first) and before the dialog is shown.
        bindButtons();
        this.alertDialog = builder.create();
        // show() comes before setContentView, so the inflated layout replaces the content the
        // builder created for the displayed window.
        this.alertDialog.show();
        this.alertDialog.setContentView(this.contentView);
        // Outside touches do not dismiss the dialog at this point; the factory methods may change
        // that afterwards.
        this.alertDialog.setCanceledOnTouchOutside(false);
        setDialogWidth();
        return this.alertDialog;
    }

    /**
     * Text and listener are applied independently, so a button can get a label without a handler,
     * or keep its layout label and still get one.
     */
    private void bindButtons() {
        if (this.btnOneText != null && this.btnOne != null) {
            this.btnOne.setText(this.btnOneText);
        }
        if (this.btnOneListener != null && this.btnOne != null) {
            this.btnOne.setOnClickListener(this.btnOneListener);
        }
        if (this.btnTwoText != null && this.btnTwo != null) {
            this.btnTwo.setText(this.btnTwoText);
        }
        if (this.btnTwoListener != null && this.btnTwo != null) {
            this.btnTwo.setOnClickListener(this.btnTwoListener);
        }
        if (this.closeListener != null && this.closeImage != null) {
            this.closeImage.setOnClickListener(this.closeListener);
        }
        // Only types 13 and 11 may switch to stacked buttons, and both checks measure btnOne only.
        if (this.type == MESSAGE_DIALOG_BUTTON || this.type == NO_TITLE_MESSAGE_DIALOG_BUTTON) {
            // Stack the buttons vertically when the text wraps or they don't fit side by side
            if (UIUtils.getLineMaxNumber(this.btnOne.getText().toString(), this.btnOne.getPaint(), this.btnOne.getMaxWidth()) >= 7) {
                UIUtils.setAgreementVerticalLayout(this.context, this.btnOne, this.btnTwo, 36, 16, 0);
                this.btnOne.setGravity(Gravity.CENTER);
                return;
            }
            // Stacks the buttons when the space left beside one button is narrower than a button;
            // e.g. a 1080px screen with 24px padding, 16px offset and 400px width gives
            // 1080-96-16-400=568, which is not below 400, so the buttons stay side by side, while
            // an 800px screen gives 288 and stacks them.
            if (UIUtils.screenWidth(this.context) - this.context.getResources().getDimensionPixelSize(R.dimen.dialog_padding) * 4
                    - this.context.getResources().getDimensionPixelSize(R.dimen.dialog_btn_offset)
                    - this.context.getResources().getDimensionPixelSize(R.dimen.dialog_btn_width)
                    < this.context.getResources().getDimensionPixelSize(R.dimen.dialog_btn_width)) {
                UIUtils.setAgreementVerticalLayout(this.context, this.btnOne, this.btnTwo, 36, 16, 0);
                this.btnOne.setGravity(Gravity.CENTER);
            }
        }
    }

    private void setDialogWidth() {
        WindowManager.LayoutParams attributes = this.alertDialog.getWindow().getAttributes();
        // The width is the screen width minus twice UIUtils.dpToPx(context, 20); e.g. if that
        // returns 60 on a 1080px screen, the dialog is 960px wide.
        attributes.width = UIUtils.screenWidth(this.context) - UIUtils.dpToPx(this.context, 20.0F) * 2;
        this.alertDialog.getWindow().setAttributes(attributes);
    }
}

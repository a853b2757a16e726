/*
 * Lets a user redeem a V-code: the screen loads a captcha image, checks the typed code and captcha
 * locally, then sends both to the server and reacts to the reply. Network tasks do the work, and
 * their results come back as EventBus events handled on the main thread: RandomCodeResp for the
 * captcha, VCodeResponse for the redeem check, LoginEvent after a login this screen starts, and
 * ShopCartNumEventEntity for the cart badge. Two login tags record which request started a login,
 * so that request can be resumed afterwards. Registration on the bus in onCreate is paired with
 * unregistration in onDestroy.
 */
package com.dorbebex.global.personalCenter.view;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.kit.common.view.SearchBar;
import com.android.vmalldata.base.activity.BaseActivity;
import com.android.vmalldata.bean.ShopCartNumEventEntity;
import com.android.vmalldata.utils.InputCheckUtils;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.utils.Utils;
import com.dorbebex.global.R;
import com.dorbebex.global.personalCenter.constants.RandomCodeResp;
import com.dorbebex.global.personalCenter.entities.VCodeResponse;
import com.ixlavik.framework.router.model.VMPostcard;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.ScreenShotUtil;
import com.jallevio.login.LoginManager;
import com.jallevio.login.entities.LoginEvent;

import app.core.CaptchaImageTask;
import com.android.vmalldata.manager.CartNumberManager;
import app.core.VCodeContextHolder;
import app.core.AlertDialogUtils;
import app.core.EcommerceTracker;
import org.greenrobot.eventbus.EventBus;
import app.core.BaseHttpClient;
import app.core.LogMaker;
import org.greenrobot.eventbus.Subscribe;
import app.core.VCodeQueryTask;

import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_vcode)
@Route(path =  "/page/vcodeactivity")
public class VCodeActivity extends BaseActivity {
    private static String TAG = "VCodeActivity";

    /**
     * These tags are passed to LoginManager.startLogin and later matched against
     * LoginEvent.getFrom to tell which request triggered the login.
     */
    private static String vcodeTag = "login_tag_vcode";
    private static String captchaTag = "login_tag_captcha";

    /**
     * Minimum and maximum are both 32, so the V-code must be exactly 32 characters long; the
     * captcha must be exactly 4.
     */
    static int minVCodeLength = 32;
    static int maxVCodeLength = 32;
    static int captchaLength = 4;


    /**
     * Supplies the context that every network task on this screen is built with.
     */
    VCodeContextHolder presenter;

    @ViewInject(R.id.title)
    TextView titleView;

    @ViewInject(R.id.content)
    EditText vcodeInput;

    @ViewInject(R.id.et_captcha)
    EditText captchaInput;

    @ViewInject(R.id.error_message)
    TextView errorMessageView;

    @ViewInject(R.id.line)
    View lineView;

    @ViewInject(R.id.iv_captcha)
    private ImageView captchaImageView;

    @ViewInject(R.id.iv_captcha_refesh)
    private ImageView captchaRefreshView;

    @ViewInject(R.id.capthca_check_hint)
    TextView captchaHintView;

    @ViewInject(R.id.tv_use_vcode)
    private TextView useVCodeView;


    @ViewInject(R.id.tv_ques)
    private TextView questionView;

    /**
     * Kept in fields so the dialog's own button listeners can dismiss the instance that showed
     * them.
     */
    Dialog whatIsVCodeDialog;

    @ViewInject(R.id.tv_how_to_get)
    private TextView howToGetView;

    Dialog howToGetDialog;

    private SearchBar searchBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.setImmersionWhite(this);
        // Injection must run before any @ViewInject field is used below, and the bus registration
        // here is paired with the unregister in onDestroy.
        x.view().inject(this);
        EventBus.getDefault().register(this);

        presenter = new VCodeContextHolder(this);

        // The captcha hint starts in its neutral text and colour; validateInput and failed replies
        // later switch it to the failure colour.
        String captchaHint = getResources().getString(R.string.captcha_hint);
        int captchaHintTextColor = getResources().getColor(R.color.font_color_B1);

        if (captchaHintView != null) {
            captchaHintView.setTextColor(captchaHintTextColor);
            captchaHintView.setText(captchaHint);
        }

        searchBar = (SearchBar) this.findViewById(R.id.search_bar);
        // The transformation only changes what is displayed, not getText, so the submit path
        // lowercases the value as well to match what the user sees.
        vcodeInput.setTransformationMethod(new InputCheckUtils.LowCaseTransform());
        vcodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()>0){
                    titleView.setVisibility(View.VISIBLE);
                }else{
                    titleView.setVisibility(View.INVISIBLE);
                }
            }
        });

        captchaInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String captchaHint = getResources().getString(R.string.captcha_hint);
                int captchaHintTextColor = getResources().getColor(R.color.font_color_B1);
                showCaptchaHint(captchaHint, captchaHintTextColor);


            }
        });


        captchaRefreshView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When there is no connection, only a toast is shown and no captcha request is
                // made.
                boolean isNetWait = BaseUtils.isConnectionAvailable(VCodeActivity.this);
                if(!isNetWait){
                    ToastUtils.getInstance().showImageToast(VCodeActivity.this, getResources().getString(R.string.net_error_toast), null, 0);
                    return;
                }
                refreshCaptcha();
            }
        });
        useVCodeView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This is the same offline check as the refresh button, and it runs before
                        // validation, so no hint changes while offline.
                        boolean isNetWait = BaseUtils.isConnectionAvailable(VCodeActivity.this);
                        if(!isNetWait){
                            ToastUtils.getInstance().showImageToast(VCodeActivity.this, getResources().getString(R.string.net_error_toast), null, 0);
                            return;
                        }
                        if(validateInput()) {
                            BaseHttpClient.runTask(new VCodeQueryTask(presenter.context, vcodeInput.getText().toString().trim().toLowerCase(Locale.ENGLISH), captchaInput.getText().toString().toLowerCase(Locale.ENGLISH)));
                        }
                    }

                }
        );


        questionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String title = getResources().getString(R.string.what_is_vcode_dialog_title);
                String contents = getResources().getString(R.string.vcode_dialog_content);
                 // Both buttons of the dialog only dismiss it.
                 whatIsVCodeDialog = AlertDialogUtils.showDialog(VCodeActivity.this, title, contents,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (whatIsVCodeDialog != null) {
                                    whatIsVCodeDialog.dismiss();
                                }

                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (whatIsVCodeDialog != null) {

                                    whatIsVCodeDialog.dismiss();

                                }

                            }
                        });

            }
        });

        howToGetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String title = getResources().getString(R.string.how_to_get_vcode_dialog_title);
                String contents = getResources().getString(R.string.vcode_sec_dialog_content);
                howToGetDialog = AlertDialogUtils.showDialog(VCodeActivity.this, title, contents,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (howToGetDialog != null) {
                                    howToGetDialog.dismiss();
                                }

                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (howToGetDialog != null) {

                                    howToGetDialog.dismiss();

                                }

                            }
                        });

            }
        });




        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no connection, setLoadState(1) is applied; with a connection, a new captcha
                // is requested. The same choice is made once at the end of onCreate for the first
                // load.
                boolean isNetWait = BaseUtils.isConnectionAvailable(getApplicationContext());
                if(!isNetWait){
                    setLoadState(1);
                }
                if(isNetWait){
                    refreshCaptcha();

                }
            }
        });

        boolean isNetWait = BaseUtils.isConnectionAvailable(getApplicationContext());
        if(!isNetWait){
            setLoadState(1);
        }
        if(isNetWait){
            refreshCaptcha();
        }
        // Blocks screen capture for this window, then logs a screen view named V-CodePage.
        ScreenShotUtil.setNeedForbidCapture(getWindow(), true);

        EcommerceTracker tracker = EcommerceTracker.companion.getInstance();
        Bundle screenBundle = new Bundle();
        screenBundle.putString("screenName", "V-CodePage");
        tracker.logEvent("screenView", screenBundle);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VCodeResponse result) {
        // Each known result code is mapped to a case below, and an unlisted code keeps -1 and
        // falls to default, so its reply is ignored. For example, "8505" becomes 2, which shows
        // the frozen-status toast and reloads the captcha.
        int event_code = -1;

        // A null or empty result code ends handling with no change to the UI.
        if (TextUtils.isEmpty(result.getResultCode())) {
            return;
        }

        if (result.getResultCode().equals("0")) {
            event_code = 1;
        } else if (result.getResultCode().equals("8503")) {
            event_code = 6;
        } else if (result.getResultCode().equals("8505")) {
            event_code = 2;
        } else if (result.getResultCode().equals("8504")) {
            event_code = 3;
        } else if (result.getResultCode().equals("8506")) {
            event_code = 4;
        } else if (result.getResultCode().equals("8508")) {
            event_code = 5;
        } else if (result.getResultCode().equals("50035")) {
            event_code = 7;
        } else if (result.getResultCode().equals("50050")) {
            event_code = 8;
        } else if (result.getResultCode().equals("200916")) {
            event_code = 0;
        }

        String msg = "";
        boolean refreshCaptcha = false;
        switch (event_code) {
            case 0:
                // Starts login with vcodeTag, so that when the LoginEvent handler receives event
                // code 4116 it clicks the use button again.
                LoginManager.getInstance().startLogin(this, vcodeTag);
                break;
            case 1: {
                // Opens the product detail page for the returned product and SKU, marked as coming
                // from a V-code, then closes this screen.
                VMPostcard postcard = new VMPostcard("/product/productdetail");
                postcard.extras.putBoolean("isFromVCode", true);
                postcard.extras.putString("prdId", result.getProductId());
                postcard.extras.putString("skuCode", result.getSkuCode());
                JumpActivityUtils.startActivityByIntent(this, postcard);
                finish();
            }
            break;

            case 2:
                msg = getResources().getString(R.string.vcode_status_frozen);
                refreshCaptcha = true;
                break;
            case 3:
                msg = getResources().getString(R.string.vcode_status_expired);
                refreshCaptcha = true;
                break;
            case 4:
                msg = getResources().getString(R.string.vcode_status_used);
                refreshCaptcha = true;
                break;
            case 5:
                msg = getResources().getString(R.string.vcode_status_not_start);
                refreshCaptcha = true;
                break;
            case 6:
                msg = getResources().getString(R.string.vcode_status_not_exist);
                refreshCaptcha = true;
                break;
            case 7: {
                // This case shows its message in the captcha hint, in the failure colour, instead
                // of a toast, and leaves msg empty.
                String captchaInputTips = getResources().getString(R.string.please_enter_correct_captcha);
                int textColor1 = getResources().getColor(R.color.fail_text_color);

                if (captchaHintView != null) {
                    captchaHintView.setTextColor(textColor1);
                    captchaHintView.setText(captchaInputTips);
                }
                refreshCaptcha = true;
            }
            break;
            case 8:
                msg = getResources().getString(R.string.vcode_status_max_error);
                refreshCaptcha = true;
                break;
            default:
                break;
        }


        // Each case from 2 to 8 requests a fresh captcha, so the user retries against a new image.
        if (refreshCaptcha) {
            refreshCaptcha();
        }

        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.getInstance().showImageToast(this, msg, null, 0);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent loginEvent) {
        // Events carrying neither of this screen's tags belong to other callers and are ignored.
        String fromTag = loginEvent.getFrom();
        if (!vcodeTag.equals(fromTag) && !captchaTag.equals(fromTag)) {
            return;
        }

        // The tag decides the follow-up. vcodeTag clicks the use button.
        // captchaTag fetches a new captcha.
        if (loginEvent.getEventCode() == 4116) {
            if (vcodeTag.equals(fromTag)) {
                // performClick reruns the use button's network check and validation with the text
                // still in the fields.
                useVCodeView.performClick();
            } else if (captchaTag.equals(fromTag)) {
                refreshCaptcha();
            }
        } else if (loginEvent.getEventCode() == 4098) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RandomCodeResp result) {
        int event_code = 0;

        // This check runs before the image check and starts a login with captchaTag; after event
        // code 4116, the LoginEvent handler then requests a new captcha.
        if (result.getResultCode() != null && result.getResultCode().equals("200916")) {
            LoginManager.getInstance().startLogin(this, captchaTag);
            return;
        }

        // If an image is present, case 1 calls setLoadState(0) and shows it; if the image is null,
        // event_code stays 0 and setLoadState(2) is called.
        if (result.captchaImage != null) {
            event_code = 1;
        }

        switch (event_code) {

            case 0:

                setLoadState(2);
                break;

            case 1: {
                setLoadState(0);
                // bytesToBitmap can return null, and in that case the image view is cleared.
                Bitmap bitmap = bytesToBitmap(result.captchaImage);
                captchaImageView.setImageBitmap(bitmap);

            }
            break;

            default:
                break;
        }
    }

    /**
     * Returns null for an empty array and for bytes BitmapFactory cannot decode; exceptions are
     * caught and logged, so callers get null instead of a crash.
     */
    private static Bitmap bytesToBitmap(byte[] byteArray) {
        try {
            Bitmap bitmap = null;
            if (byteArray.length != 0) {
                bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            }
            return bitmap;
        } catch (Exception e) {
            LogMaker.companion.getInstance().logDebug(TAG, "Bytes2Bimap error");
            return null;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep referencing the destroyed activity and delivering
        // events to it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartNumEventEntity cartNumEventEntity) {
        // The shared count and its listeners are updated only when the number has changed, while
        // the search bar is set every time.
        CartNumberManager cartNumberManager = CartNumberManager.getInstance();
        int cartNumber = cartNumEventEntity.obtainCartnum();
        if(cartNumber!=cartNumberManager.shopCartNumber){
            cartNumberManager.shopCartNumber = cartNumber;
            cartNumberManager.notifyNumChange();
        }
        searchBar.setCartNum(cartNumEventEntity.obtainCartnum());
    }

    private void refreshCaptcha() {
        // Starts a captcha download task built with the presenter context; nothing is returned
        // here.
        BaseHttpClient.runTask(new CaptchaImageTask(presenter.context));
    }


    /**
     * The V-code and captcha checks both run on every call, so one tap updates the V-code error
     * and the captcha hint together. The length check runs only when the V-code is non-empty, so
     * only one V-code error shows at a time.
     */
    private boolean validateInput() {
        String error1 = getResources().getString(R.string.please_enter_vcode);
        boolean vcodeResult1 = InputCheckUtils.isNotEmpty(vcodeInput, errorMessageView, error1, lineView);
        boolean vcodeResult = vcodeResult1;

        if (vcodeResult1) {
            String error2 = getResources().getString(R.string.please_enter_correct_vcode);
            boolean vcodeResult2 = InputCheckUtils.isRightLength(vcodeInput, errorMessageView, minVCodeLength, maxVCodeLength, error2, lineView);
            vcodeResult = vcodeResult && vcodeResult2;
        }


        boolean captchaResult = false;
        String inputCapchaStr = captchaInput.getText().toString();
        int length = inputCapchaStr.length();

        boolean captchaResult1;

        // With captchaLength 4: "ab1c" passes and restores the neutral hint, "ab" fails with the
        // correct-captcha hint, "" fails with the enter-captcha hint, and "ab1cd" fails but leaves
        // the hint as it was.
        if (length == captchaLength) {

            captchaResult1 = true;
            String captchaHint = getResources().getString(R.string.captcha_hint);
            int captchaHintTextColor = getResources().getColor(R.color.font_color_B1);
            if (captchaHintView != null) {
                captchaHintView.setTextColor(captchaHintTextColor);
                captchaHintView.setText(captchaHint);
            }

        } else {

            captchaResult1 = false;

            if (length > 0 && length < captchaLength) {
                String captchaInputTips = getResources().getString(R.string.please_enter_correct_captcha);
                int textColor = getResources().getColor(R.color.fail_text_color);

                if (captchaHintView != null) {
                    captchaHintView.setTextColor(textColor);
                    captchaHintView.setText(captchaInputTips);
                }
            } else if (length == 0) {
                String captchaInputTips = getResources().getString(R.string.please_enter_captcha);
                int textColor = getResources().getColor(R.color.fail_text_color);
                if (captchaHintView != null) {
                    captchaHintView.setTextColor(textColor);
                    captchaHintView.setText(captchaInputTips);
                }
            }
        }

        captchaResult = captchaResult1;

        return vcodeResult & captchaResult;
    }

    /**
     * Does nothing when captchaHintView was not injected.
     */
    private void showCaptchaHint(String hint, int color) {
        if (captchaHintView != null) {
            captchaHintView.setTextColor(color);
            captchaHintView.setText(hint);
        }
    }

}

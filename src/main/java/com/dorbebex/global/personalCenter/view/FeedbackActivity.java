/*
 * Collects a feedback type, a comment of at least 10 trimmed characters and optional photos, then
 * submits them as feedback. Two flags, typeSelected and commentValid, are set by text watchers,
 * and the submit button is enabled only when both are true. A picked image goes through several
 * background tasks: the album result starts UploadImageRunnable, its UploadImg event adds a
 * preview and starts UploadPhotoRunnable, and that task's FBUploadImg event stores a FeedbackPhoto
 * in feedbackReq. Submitting runs SubmitFeedbackRunnable, and a FeedBackResponse event closes the
 * screen on success. When either path needs a login, submitPending decides which action the
 * LoginEvent handler resumes. Results arrive only while the activity is registered with EventBus,
 * from onCreate to onDestroy.
 */
package com.dorbebex.global.personalCenter.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.kit.common.view.SearchBar;
import com.android.vmalldata.base.activity.BaseActivity;
import com.android.vmalldata.bean.ShopCartNumEventEntity;
import com.android.vmalldata.bean.localAlbum.SpaceItemDecoration;
import com.android.vmalldata.utils.JudgeEmojiUtils;
import com.android.vmalldata.utils.PermissionUtils;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.Utils;
import com.android.vmalldata.utils.image.ImageUtils;
import com.dorbebex.global.R;
import com.android.kit.common.view.AutoLineLayoutManager;
import com.dorbebex.global.personalCenter.entities.FBUploadImg;
import com.dorbebex.global.personalCenter.entities.FeedBackResponse;
import com.dorbebex.global.personalCenter.entities.FeedbackPhoto;
import com.dorbebex.global.personalCenter.entities.FeedbackReq;
import com.dorbebex.global.rma.entities.UploadImg;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.ProgressDialogUtil;
import com.jallevio.login.LoginManager;
import com.jallevio.login.constants.LoginConstants;
import com.jallevio.login.entities.LoginEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.FeedbackContextHolder;
import com.android.vmalldata.manager.CartNumberManager;
import app.core.AlertDialogUtils;
import app.core.EcommerceTracker;
import app.core.BaseHttpClient;
import app.core.LogMaker;
import app.core.SpinnerPopupWindow;
import app.core.StoragePermissionCallback;
import app.core.StringListAdapter;
import app.core.SubmitFeedbackRunnable;
import app.core.UploadImageAdapter;
import app.core.UploadImageRunnable;
import app.core.UploadPhotoRunnable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * feedback
 */
@Route(path = "/page/feedbackactivity")
public class FeedbackActivity extends BaseActivity {

    /**
     * Set up in initBar; its back icon follows the same exit rule as the back key, and it shows
     * the cart count pushed by ShopCartNumEventEntity.
     */
    private SearchBar searchBar;
    /**
     * photo rv.
     */
    private RecyclerView photoRecyclerView;
    /**
     * choose type.
     */
    private RelativeLayout typeLayout;
    /**
     * write comment.
     */
    EditText reviewEdit;
    /**
     * words number.
     */
    TextView wordsCountText;
    /**
     * submit feedback.
     */
    Button submitButton;
    /**
     * max number.
     */
    private int maxPhotoCount = 6;
    /**
     * photo list.
     */
    private List<String> photoPaths;
    /**
     * ruler textview.
     */
    private TextView photoNoteText;
    /**
     * select type.
     */
    TextView valueText;
    /**
     * photo adapter.
     */
    private UploadImageAdapter photoAdapter;
    /**
     * choose type list.
     */
    private List<String> typeNames = new ArrayList<>();
    /**
     * type adapter.
     */
    private StringListAdapter typeAdapter;
    /**
     * type pop.
     */
    private SpinnerPopupWindow typePopup;
    /**
     * submit info.
     */
    private FeedbackReq feedbackReq;
    /**
     * is select.
     */
    boolean typeSelected = false;
    /**
     * is comment limit correct.
     */
    boolean commentValid = false;
    /**
     * Set true by the submit tap and false by the upload tap. The LoginEvent handler reads it to
     * choose between resuming the submission and retrying the photo upload, and to decide whether
     * a cancelled login drops the pending photo preview.
     */
    private boolean submitPending = false;

    /**
     * Called directly from the upload tap rather than by a permission framework. The album opens
     * here only when checkPermission returns true; request code 0 is the same code
     * onRequestPermissionsResult tests before it opens the album.
     */
    private StoragePermissionCallback storagePermissionCallback = new StoragePermissionCallback() {
        @Override
        public void onPermissionGranted() {
            if (PermissionUtils.checkPermission(FeedbackActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 0)) {
                openAlbum();
            }
        }
    };

    /**
     * init view and data.
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        Utils.setImmersionWhite(this);
        // Must happen before any upload, login or submit task can post its result, because every
        // @Subscribe handler below runs on the main thread through this registration.
        EventBus.getDefault().register(this);
        feedbackUploader = new FeedbackContextHolder();
        feedbackReq = new FeedbackReq();
        // init bar
        initBar();
        valueText = (TextView) findViewById(R.id.tv_value);
        typeLayout = (RelativeLayout) findViewById(R.id.type_layout);
        commentErrorText = (TextView) findViewById(R.id.fb_error_comment);
        wordsCountText = (TextView) findViewById(R.id.fb_words_count_tv);
        //init photo list
        photoPaths = new ArrayList<>();
        submitButton = (Button) findViewById(R.id.submit_feedback);
        photoRecyclerView = (RecyclerView) findViewById(R.id.fb_write_review_choose_edit_rv);
        photoNoteText = (TextView) findViewById(R.id.upload_image_note_tv);
        photoErrorText = (TextView) findViewById(R.id.fb_error_photo);
        //set photo rv
        int space = (int) getResources().getDimension(R.dimen.font20);
        AutoLineLayoutManager layoutManager = new AutoLineLayoutManager(space);
        layoutManager.setAutoMeasureEnabled(true);
        photoRecyclerView.setLayoutManager(layoutManager);
        photoRecyclerView.addItemDecoration(new SpaceItemDecoration(0, space));
        reviewEdit = (EditText) findViewById(R.id.fb_write_review_et);
        photoAdapter = new UploadImageAdapter(this, photoPaths, new ClickListener());
        photoRecyclerView.setAdapter(photoAdapter);
        // The 10 in the hint matches the minimum trimmed length that the comment watcher requires.
        reviewEdit.setHint(getResources().getString(R.string.feedback_write_comment_hint, Integer.valueOf(10)));
        valueText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // typeSelected is only ever set to true, so once any type text appears the flag
                // stays set for the life of the screen.
                if (!TextUtils.isEmpty(valueText.getText())) {
                    typeSelected = true;
                }
                submitButton.setEnabled(typeSelected && commentValid);
            }
        });
        reviewEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Validity is measured on trimmed text: "  abcdefghi  " trims to 9 characters and
                // stays invalid, while one more letter makes it valid. It is computed here so
                // afterTextChanged already sees the new value.
                commentValid = !TextUtils.isEmpty(reviewEdit.getText()) && reviewEdit.getText().toString().trim().length() >= 10;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the trimmed length against a fixed "1000": typing "hello world
                // " displays 11 and 1000 through the review_limit format.
                wordsCountText.setText(String.format(Locale.getDefault(), getResources().getString(R.string.review_limit),
                        String.valueOf(s.toString().trim().length()), "1000"));
                submitButton.setEnabled(typeSelected && commentValid);
            }
        });
        reviewEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the parent view from taking over touch gestures so the comment box can
                // scroll its own text. Returning false lets the EditText handle the event as
                // usual.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        //refresh the page after error
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the offline state again when there is still no connection, and
                // otherwise reruns loadData.
                boolean isNetworkAvailable = BaseUtils.isConnectionAvailable(getApplicationContext());
                if(!isNetworkAvailable){
                    showLoadState(1);
                }
                if (isNetworkAvailable) {
                    loadData();
                }
            }
        });
        // A single listener class dispatches on view id; the photo adapter receives another
        // instance for its upload and close tiles.
        submitButton.setOnClickListener(new ClickListener());
        typeLayout.setOnClickListener(new ClickListener());
        loadData();
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "FeedbackPage");
        // Logs a screen view event for this page.
        EcommerceTracker.Holder.getInstance().logEvent("screenView", bundle);
    }

    /**
     * load menu data
     */
    final void loadData() {
        boolean isNetworkAvailable = BaseUtils.isConnectionAvailable(getApplicationContext());
        if(!isNetworkAvailable){
            showLoadState(1);
        }
        if (!isNetworkAvailable) {
            return;
        }
        // The type list and popup are built only on a connected load. Offline, the error state
        // from showLoadState(1) is shown and nothing else is set up.
        showLoadState(0);
        // The photo note is formatted with the number 4.
        photoNoteText.setText(getString(R.string.feedback_photo_title, Integer.valueOf(4)));
        // The order of these five labels defines the popup positions that TypeSelectListener uses
        // to index typeNames.
        typeNames.add(getString(R.string.feedback_type_product));
        typeNames.add(getString(R.string.feedback_type_service));
        typeNames.add(getString(R.string.feedback_type_campaign));
        typeNames.add(getString(R.string.feedback_type_website));
        typeNames.add(getString(R.string.feedback_type_other));
        typeAdapter = new StringListAdapter(this, typeNames);
        typeAdapter.setList(typeNames);
        typePopup = new SpinnerPopupWindow(this);
        typePopup.setDataSource(typeAdapter);
        // A picked item writes its label into valueText, which fires that view's watcher and
        // enables submit once the comment is valid.
        typePopup.setItemClickListener(new TypeSelectListener());
    }

    /**
     * open album
     */
    private void openAlbum() {
        try {
            // Request code 1 is the value onActivityResult checks before treating the result as a
            // picked image.
            Intent pickIntent = new Intent(Intent.ACTION_PICK);
            pickIntent.setType("image/*");
            startActivityForResult(Intent.createChooser(pickIntent, getResources().getString(R.string.choose_album_title)),
                    1);
        } catch (RuntimeException re) {
            LogMaker.getInstance().logError("FeedbackActivity", "RuntimeException");
        } catch (Exception e) {
            LogMaker.getInstance().logError("FeedbackActivity", "UPLOAD_FILE error");
        }
    }

    /**
     * album callback
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including the album one, is passed to the login manager so a login started
        // from this screen can complete.
        SafeIntentEx intent = new SafeIntentEx(data);
        LoginManager.getInstance().onActivityResult(LoginConstants.LoginFunction.NATIVE_UP, requestCode, resultCode, intent);
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 1) {
                // The image is rotated upright and then uploaded in the background with a
                // pipe-separated list of allowed extensions. The outcome comes back as an
                // UploadImg event.
                Uri uriImage = ImageUtils.rotateBitmapToUpright(this, data);
                BaseHttpClient.runTask(new UploadImageRunnable(this, uriImage, ".jpg|.jpeg|.png|.gif"));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While retryView is gone the form is on screen, so leaving asks for confirmation; in the
        // error state the screen just closes. False is returned for every key, including back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (retryView.getVisibility() == View.GONE) {
                showExitDialog(this);
            } else {
                finish();
            }
        }
        return false;
    }

    public Dialog exitDialog;

    /**
     * dialog
     *
     * @param activity activity
     */
    private void showExitDialog(final Activity activity) {
        // The dialog is kept in a field so both button listeners can dismiss it. Confirming
        // dismisses it and finishes the activity; cancelling only dismisses it.
        exitDialog = AlertDialogUtils.createDialog(activity,

                activity.getString(R.string.exit_dialog_title),

                activity.getString(R.string.exit_desc),

                activity.getString(R.string.exit_feedback),

                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitDialog.dismiss();
                        activity.finish();
                    }
                }, activity.getString(R.string.cancel_dialog), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitDialog.dismiss();
                    }
                },15
        );
        exitDialog.show();
    }

    /**
     * submit feedback
     */
    private void submitFeedback() {
        // The inputs are read before the network check. maxNum passes the limit of 6, and picList
        // is whatever photo list feedbackReq holds at this moment.
        String reviewContent = reviewEdit.getText().toString().trim();
        String phoneVersion = getAppVersion(this);
        String feedbackType = valueText.getText().toString();
        int maxNum = maxPhotoCount;
        List<FeedbackPhoto> picList = feedbackReq.getFbPhotoList();

        // When offline, only a toast is shown and nothing is sent. Otherwise the result arrives as
        // a FeedBackResponse event.
        boolean isNetworkAvalible = BaseUtils.isConnectionAvailable(this);
        if (!isNetworkAvalible) {
            ToastUtils.getInstance().showImageToast(this, getString(R.string.error_network_title), null, 0);
            return;
        }
        FeedbackContextHolder feedbackUploader = new FeedbackContextHolder(this);
        BaseHttpClient.runTask(new SubmitFeedbackRunnable(feedbackUploader.context, reviewContent, phoneVersion, feedbackType, maxNum, picList));
    }

    /**
     * channel login
     */
    private void requestLogin() {
        boolean isNetworkAvalible = BaseUtils.isConnectionAvailable(this);
        if (!isNetworkAvalible) {
            ToastUtils.getInstance().showImageToast(this, getResources().getString(R.string.net_error_toast), null, 0);
            return;
        }
        // The "FeedbackActivity" tag is the value that onEvent(LoginEvent) compares with getFrom
        // to accept the result.
        LoginManager.getInstance().startLogin(this, "FeedbackActivity");
    }

    /**
     * permission result
     * @param requestCode requestCode
     * @param permissions permissions
     * @param grantResults grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty grant array means the request was interrupted, so nothing happens; only request
        // code 0 with its first permission granted opens the album.
        if (PermissionUtils.isActivityPermissionResultEmpty(grantResults)) {
            return;
        }
        if (requestCode == 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openAlbum();
        }
    }

    private final class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.upload_iv:
                    // Clearing submitPending first means a login needed during this upload resumes
                    // the upload, not the submission. Taps closer than 800 ms are ignored.
                    submitPending = false;
                    if (UIUtils.isFastClick(800)) {
                        return;
                    }
                    storagePermissionCallback.onPermissionGranted();
                    photoErrorText.setText("");
                    break;
                case R.id.close_iv:
                    // The tag holds the photo path; the preview is removed by equality, and the
                    // same path string is removed from the request's uploaded list.
                    photoPaths.remove(view.getTag());
                    photoAdapter.notifyDataSetChanged();
                    if (!BaseUtils.isEmpty(String.valueOf(view.getTag()))) {
                        feedbackReq.removeUrl(String.valueOf(view.getTag()));
                    }
                    break;
                case R.id.type_layout:
                    // The popup is given the row's width so the dropdown lines up under it.
                    typePopup.setWidth(typeLayout.getWidth());
                    typePopup.showAsDropDown(typeLayout);
                    break;
                case R.id.submit_feedback:
                    // Setting submitPending first lets a successful login started from this tap go
                    // straight on to submitting.
                    submitPending = true;
                    // Emoji are checked on the trimmed text. If any are found, an error is shown
                    // and nothing is sent; otherwise the error is hidden with INVISIBLE so the
                    // layout does not shift.
                    if (JudgeEmojiUtils.hasEmoji(reviewEdit.getText().toString().trim())) {
                        commentErrorText.setText(getString(R.string.q_and_a_emoji_tips));
                        commentErrorText.setVisibility(View.VISIBLE);
                    } else {
                        commentErrorText.setVisibility(View.INVISIBLE);
                        if (LoginManager.getInstance().isLoggedIn(LoginConstants.LoginFunction.NATIVE_UP)) {
                            submitFeedback();
                        } else {
                            requestLogin();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private final class TypeSelectListener implements StringListAdapter.ItemPickListener {
        @Override
        public void onItemPicked(int position) {
            // Positions outside typeNames are ignored.
            if (!BaseUtils.checkListPositionExistence(typeNames, position)) {
                return;
            }
            valueText.setText(typeNames.get(position));
        }
    }

    /**
     * version
     * @param context context
     * @return String
     */
    private static String getAppVersion(Context context) {
        // Returns null when the package lookup fails, and that null is passed on into the
        // submission.
        String pkName = context.getPackageName();
        String versionName = null;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(pkName, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogMaker.getInstance().logError("FeedbackActivity", "GET_VERSION error");
        }
        return versionName;
    }

    //upload img
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final UploadImg uploadImg) {
        // An empty path marks a failed pick. errType 1 shows the image-limit plural in the photo
        // error text, 2 shows a format toast and 3 shows a network toast; any other value shows
        // nothing.
        this.uploadImg = uploadImg;
        if (TextUtils.isEmpty(uploadImg.getPath())) {
            int errType = uploadImg.getErrType();
            if (errType == 1) {
                photoErrorText.setText(getResources().getQuantityString(R.plurals.image_limit,
                        4, 4, 5,
                        5));
            } else if (errType == 2) {
                ToastUtils.getInstance().showShortToast(this,
                        getString(R.string.feedback_upload_img_format_error));
            } else if (errType == 3) {
                ToastUtils.getInstance().showShortToast(this,
                        getString(R.string.feedback_upload_img_net_error));
            }
        } else {
            // The preview appears before the server upload. onEvent(FBUploadImg) removes it again
            // by path if that upload fails.
            photoPaths.add(uploadImg.getPath());
            photoAdapter.notifyDataSetChanged();
        }

        if (!TextUtils.isEmpty(uploadImg.getPath())) {
            List<FeedbackPhoto> fbPhotoList = feedbackReq.getFbPhotoList();
            // Index example: with no stored photos it is 0, and with 3 stored photos it is 2. The
            // value is echoed back as the FBUploadImg position.
            int size = BaseUtils.isListEmpty(fbPhotoList) ? 0 : fbPhotoList.size() - 1;

            BaseHttpClient.runTask(new UploadPhotoRunnable(this, uploadImg.getPath(), size));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FBUploadImg img) {
        // Kept so the LoginEvent handler can retry with this path. A "login" code means the server
        // needs a login; the preview stays while the login runs.
        this.fbUploadImg = img;
        if (img.getCode() != null && img.getCode().equals("login")) {
            requestLogin();
            return;
        }

        // On failure the preview is removed by path and the server's message is shown.
        if (!img.isSuccess()) {
            photoPaths.remove(img.getPath());
            photoAdapter.notifyDataSetChanged();
            ToastUtils.getInstance().showShortToast(FeedbackActivity.this, img.getMsg());
            return;
        }

        List<FeedbackPhoto> fbPhotoList = feedbackReq.getFbPhotoList();
        if (fbPhotoList == null) {
            fbPhotoList = new ArrayList<>();
        }

        FeedbackPhoto photo = new FeedbackPhoto(img.getPath(), img.getFileName(), img.getFilePath());
        // The photo is inserted at the reported position when that is within 0 to size inclusive;
        // otherwise it goes just before the last item, so size 3 with position 5 inserts at index
        // 2.
        if (img.getPosition() <= fbPhotoList.size()) {
            fbPhotoList.add(img.getPosition(), photo);
        } else {
            fbPhotoList.add(Math.max(fbPhotoList.size() - 1, 0), photo);
        }

        // Stored back so a newly created list replaces a null one in the request.
        feedbackReq.setFbPhotoList(fbPhotoList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent loginEvent) {
        // Only logins started by this screen are handled.
        if (!loginEvent.getFrom().equals("FeedbackActivity")) {
            return;
        }
        // 4116: login succeeded, 4098: login cancelled
        if (loginEvent.getEventCode() == 4116) {
            // Resumes whichever action needed the login. The upload retry reuses the path of the
            // upload that required the login, with position 0.
            if (submitPending) {
                submitFeedback();
            } else {
                ProgressDialogUtil.dismissProgress();
                BaseHttpClient.runTask(new UploadPhotoRunnable(this, fbUploadImg.getPath(), 0));
            }

            LogMaker.getInstance().logInfo("FeedbackActivity", "loginEvent.isSuccess");
        } else if (loginEvent.getEventCode() == 4098) {
            LogMaker.getInstance().logInfo("FeedbackActivity", "!loginEvent.isSuccess");
            // A login cancelled during the photo flow drops the preview that needed it. The
            // progress dialog is dismissed whichever action was pending.
            if (!submitPending) {
                photoPaths.remove(fbUploadImg.getPath());
                photoAdapter.notifyDataSetChanged();
            }

            ProgressDialogUtil.dismissProgress();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedBackResponse feedBackResponse) {
        // The progress dialog is dismissed for every response. On failure the screen stays open
        // and this handler shows no message.
        ProgressDialogUtil.dismissProgress();
        if (feedBackResponse.isSuccess()) {
            ToastUtils.getInstance().showImageToast(this, getString(R.string.feedback_submitted_successfully), null, 0);
            finish();
        }
    }

    private void initBar() {
        searchBar = (SearchBar) findViewById(R.id.search_bar);
        // The back icon applies the same confirm-or-finish rule as the back key.
        searchBar.setOnClickBackIconListener(new SearchBar.OnBackClickListener() {
            @Override
            public void onBackClick() {
                if (retryView.getVisibility() == View.GONE) {
                    showExitDialog(FeedbackActivity.this);
                } else {
                    finish();
                }
            }
        });
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartNumEventEntity shopCartNumEvent) {
        // The cart count is saved in the shared manager and shown on the bar.
        CartNumberManager.getInstance().setCartNumber(shopCartNumEvent.obtainCartnum());
        searchBar.setCartNum(shopCartNumEvent.obtainCartnum());
    }
    private TextView commentErrorText;

    private UploadImg uploadImg;
    private FBUploadImg fbUploadImg;

    private FeedbackContextHolder feedbackUploader;

    @Override
    public void onDestroy() {
        // Unregistering stops events from reaching a destroyed activity, and any progress dialog
        // still showing is closed.
        super.onDestroy();
        ProgressDialogUtil.dismissProgress();
        EventBus.getDefault().unregister(this);
    }

    private TextView photoErrorText;
}

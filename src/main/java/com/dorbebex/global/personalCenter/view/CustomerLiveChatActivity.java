/*
 * Hosts an embedded live chat window whose licence and group are parsed from the stored
 * app_customer_online JSON template when the activity is created. onCreate configures the
 * ChatWindowView, registers this activity as its listener and calls ı() only while its ɹ field is
 * false, then logs a screen view. The chat window calls ɩ to open an image picker, and the picked
 * result comes back through onActivityResult under the same request code. The same teardown of the
 * chat window runs on system back, toolbar back and destroy, and it nulls the field afterward so
 * it runs at most once.
 */
package com.dorbebex.global.personalCenter.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.kit.common.view.SearchBar;
import com.android.vmalldata.base.activity.BaseActivity;
import com.dorbebex.global.personalCenter.entities.CustomOnlineEntity;
import com.android.vmalldata.bean.TemplateShared;
import com.google.gson.JsonSyntaxException;
import com.dorbebex.global.R;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.livechatinc.inappchat.ChatWindowView;

import app.core.ChatConfig;
import app.core.EcommerceTracker;
import app.core.LogMaker;

@Route(path = "/page/chatlive")
public class CustomerLiveChatActivity extends BaseActivity implements ChatWindowView.u131, SearchBar.OnBackClickListener {
    private SearchBar searchBar;

    /**
     * Set to null by each teardown path, so onActivityResult and the other teardown paths skip it
     * afterward.
     */
    private ChatWindowView chatWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_livechat);
        searchBar= (SearchBar) findViewById(R.id.search_bar);
        searchBar.setOnClickBackIconListener(this);
        TemplateShared shared = TemplateShared.newInstance(this);
        String value = shared.getTemplateContent("app_customer_online", "");
        // Stays null if the stored template is malformed, and then licence and group reach
        // ChatConfig as null.
        CustomOnlineEntity entity = null;
        try {
            entity = new SafeGsonUtils().fromJson(value, CustomOnlineEntity.class);
        } catch (JsonSyntaxException e) {
            LogMaker.getInstance().logDebug("CustomerLiveChatActivity", "JsonSyntaxException");
        }
        String licenseNumber = null;
        String groupID = null;
        if (entity != null) {
            licenseNumber = entity.getLivechatLicence();
            groupID = entity.getLivechatGroupID();
        }

        chatWindow = (ChatWindowView) findViewById(R.id.embedded_chat_window);
        ChatConfig config = new ChatConfig(licenseNumber, groupID, "", "", true, null);
        // Setup, listener registration and ı() run only while ɹ is false; otherwise these steps
        // are skipped and the view is only made visible.
        if (!chatWindow.ɹ) {
            chatWindow.setUpWindow(config);
            chatWindow.setUpListener(this);
            chatWindow.ı();
        }
        chatWindow.setVisibility(View.VISIBLE);

        EcommerceTracker tracker = EcommerceTracker.Holder.getInstance();
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "LiveChatPage");
        tracker.logEvent("screenView", bundle);
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        // Teardown clears child views, cancels і if set, clears І and calls ι(). It then drops the
        // reference, so the onDestroy that follows skips this block.
        if (chatWindow != null) {
            chatWindow.removeAllViews();
            if (chatWindow.і != null) {
                chatWindow.і.cancel(true);
                chatWindow.і = null;
            }
            chatWindow.І = null;
            chatWindow.ι();
            chatWindow = null;
        }
        super.onBackPressed();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Keeps the soft keyboard from staying open once the screen is no longer visible.
        hideKeyboard();
    }

    @Override
    public void onDestroy() {
        if (chatWindow != null) {
            chatWindow.removeAllViews();
            if (chatWindow.і != null) {
                chatWindow.і.cancel(true);
                chatWindow.і = null;
            }
            chatWindow.І = null;
            chatWindow.ι();
            chatWindow = null;
        }
        super.onDestroy();
    }

    private void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        Window window = getWindow();
        View decorView = window.peekDecorView();
        // peekDecorView returns null until the window's decor view exists, so there is no window
        // token to hide the keyboard from yet.
        if (decorView == null) {
            return;
        }
        imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
    }

    // Opens an image chooser for a file upload requested by the chat window.
    @Override
    public final void ɩ(Intent intent) {
        try {
            Intent pickIntent = new Intent("android.intent.action.GET_CONTENT");
            pickIntent.addCategory("android.intent.category.OPENABLE");
            pickIntent.setType("image/*");
            // Request code 21354 must match the check in onActivityResult. An activity-not-found
            // failure is a RuntimeException and is logged by the first catch.
            startActivityForResult(Intent.createChooser(pickIntent, getResources().getString(R.string.choose_album_title)), 21354);
        } catch (RuntimeException unused) {
            LogMaker.getInstance().logError("CustomerLiveChatActivity", "RuntimeException");
        } catch (Exception unused2) {
            LogMaker.getInstance().logError("CustomerLiveChatActivity", "onStartFilePickerActivity error : ");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ChatWindowView chatWindowView = this.chatWindow;
        if (chatWindowView != null) {
            // Only the picker's request code is handled. A successful pick hands the data to
            // ι(data). A cancelled pick or missing data delivers null to each non-null one of Ɩ
            // and Ӏ and clears it.
            if (requestCode == 21354) {
                if (resultCode == RESULT_OK && data != null) {
                    chatWindowView.ι(data);
                } else {
                    if (chatWindowView.Ɩ != null) {
                        chatWindowView.Ɩ.onReceiveValue(null);
                        chatWindowView.Ɩ = null;
                    }
                    if (chatWindowView.Ӏ != null) {
                        chatWindowView.Ӏ.onReceiveValue(null);
                        chatWindowView.Ӏ = null;
                    }
                }
            }
        }
        // Always reached, whether or not the chat window still exists.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackClick() {
        hideKeyboard();
        // Same teardown as onBackPressed, followed by finish(); because chatWindow is now null,
        // onDestroy skips the teardown.
        if (chatWindow != null) {
            chatWindow.removeAllViews();
            if (chatWindow.і != null) {
                chatWindow.і.cancel(true);
                chatWindow.і = null;
            }
            chatWindow.І = null;
            chatWindow.ι();
            chatWindow = null;
        }
        finish();
    }
}

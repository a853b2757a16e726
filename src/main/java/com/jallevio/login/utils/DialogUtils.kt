/*
 * Shows a checkout dialog that offers a choice between logging in and continuing as a guest. The
 * dialog is kept in a field so that either button's handler can dismiss it and clear the
 * reference. The login button stores the forward URL on LoginManager and then starts login. The
 * guest button passes the original URL's tail, the WebView and the cart flag to LoginGuestManager,
 * then logs a guest-checkout tracking event.
 */
package com.jallevio.login.utils

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import app.core.CommonDialogFactory
import app.core.EcommerceTracker
import app.core.LogMaker
import com.jallevio.login.LoginManager
import com.jallevio.login.R
import com.jallevio.login.constants.LoginConstants
import com.jallevio.login.manager.LoginGuestManager

/**
 *
 * description：对话框
 */
class DialogUtils {

  val TAG = "DialogUtils"

  var dialog: Dialog? = null

  /**
   * 显示游客登录弹窗
   */
  fun showGuestDialog(
      context: Activity, webView: WebView, originUrl: String, forwardUrl: String, isCart: Boolean) {
    val title = context.getString(R.string.dialog_title_guest)
    val orderLogin = context.getString(R.string.word_log_in)
    val continueGuest = context.getString(R.string.dialog_continue_guest)
    dialog = CommonDialogFactory.showGuestBuyDialog(context, title, orderLogin,
        View.OnClickListener {
          dialog?.dismiss()
          dialog = null
          LoginManager.INSTANCE.loginTag = forwardUrl
          val manager = LoginManager.getInstance()
          val type = LoginConstants.LoginType.LOGIN_DIRECT
          manager.startLogin(context, "")

        }, continueGuest,
        View.OnClickListener {
          dialog?.dismiss()
          dialog = null
          // For example, with "a?x=1&y=2" the tail taken from the first '&' is "&y=2", keeping the
          // '&'. If the URL has no '&', no guest login runs and an error is logged instead.
          val index = originUrl.indexOf("&")
          if (index >= 0) {
            val urlStr: String = originUrl.substring(index)
            LoginGuestManager.INSTANCE.webView = webView
            LoginGuestManager.INSTANCE.loginGuest(context, urlStr, isCart)
            val tracker = EcommerceTracker.Holder.getInstance()
            val bundle = Bundle()
            bundle.putString("event", "fire_event")
            bundle.putString("eventCategory", "Checkout")
            bundle.putString("eventAction", "Checkout as a guest")
            tracker.logEvent("checkout_as_a_guest", bundle)
          } else {
            LogMaker.getInstance().logError(TAG, "showChooseDialog, got index error")
          }
        })
  }

}

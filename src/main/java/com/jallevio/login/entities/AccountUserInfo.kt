/*
 * Holds a nickname plus phone and email, which start empty and sit outside data-class equality.
 */
package com.jallevio.login.entities

/**
 * 基本信息接口User Information.
 */

data class AccountUserInfo(val realNickName: String? = "") {
  var phone: String = ""
  var eMail: String = ""
}

/*
 * Holds a login reply; success is the only constructor field, so equality ignores resultCode,
 * sequence and the other fields.
 */
package com.jallevio.login.entities

data class LoginServerResponse(
  val success: Boolean
) {

  var isLogin: Boolean = false

  /**
   * 返回码。
   */
  var resultCode: String = "0"
  var ukmc: String = ""
  /**
   * 提交顺序。
   */
  var sequence: Int = 0
  var euid: String = ""
}

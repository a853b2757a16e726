/*
 * Wraps a nullable event flag and posts itself to subscribers on the default EventBus.
 */
package com.jallevio.login.entities

import org.greenrobot.eventbus.EventBus

// 登陆事件实体，返回登陆信息
data class LoginEventEntity(
  val eventFlag: Int?
) {
  fun sendToTarget() {
    EventBus.getDefault().post(this)
  }
}

/*
 * Carries a response code and success flag; the site lists and config are lateinit, so reading
 * them before they are assigned throws.
 */
package com.ixlavik.framework.entities

data class RouteSites constructor(
  val code: String,
  val success: Boolean
) {

  lateinit var site: List<RouteSite>

  lateinit var allSite: List<RouteSite>

  lateinit var  systemConfig:Map<String,String>

}

/*
 * Holds a site response with string site lists; only code takes part in data-class equality and
 * toString.
 */
package com.ixlavik.framework.entities

import java.util.HashMap

data class SitesResponse(
  val code: String
) {
  var success: Boolean = false
  lateinit var site: List<String>
  lateinit var allSite: List<String>
  lateinit var systemConfig:HashMap<String,String>
}

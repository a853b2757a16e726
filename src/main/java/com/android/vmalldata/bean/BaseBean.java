/*
 * Empty base class with no fields or behaviour.
 */
package com.android.vmalldata.bean;

public class BaseBean {
}

/*
 * Carries a long-press event on a message: which dialog to show, held as a string code, and an
 * associated code string.
 */
package com.android.vmalldata.bean;

public class MsgLongClickEvent {
    private String dialogType;  //1：删除   2：清空
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDialogType() {
        return dialogType;
    }

    public void setDialogType(String dialogType) {
        this.dialogType = dialogType;
    }
}

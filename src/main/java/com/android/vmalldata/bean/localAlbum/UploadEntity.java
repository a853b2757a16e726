package com.android.vmalldata.bean.localAlbum;

/**
 * The answer to an image upload (/rms/uploadImage): its result code and the uploaded image as JSON
 * text (voJson, read as UploadVoJsonEntity). exception and position are set by the uploading task:
 * a failed upload, and which picture slot it was for.
 */
public class UploadEntity {
    private int resultCode;
    private String voJson;
    private boolean exception;
    private int position;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getVoJson() {
        return voJson;
    }

    public void setVoJson(String voJson) {
        this.voJson = voJson;
    }

    public boolean isException() {
        return exception;
    }

    public void setException(boolean exception) {
        this.exception = exception;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

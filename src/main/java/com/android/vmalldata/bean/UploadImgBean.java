/*
 * Result of one image upload: a success flag, message, local path, list position, exception flag,
 * code, and a LinkedHashMap of file details from the server. getFileName and getFilePath look up
 * fixed keys in that map and return an empty string only when the map itself is null.
 * writeToParcel and the Parcel constructor handle all seven fields in the same fixed order.
 */
package com.android.vmalldata.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;

/**
 * 功能描述上传图片结果专用类
 */
public class UploadImgBean implements Parcelable {

    private boolean success;

    private String msg;
    /**
     * 文件上传初始化的文件路径
     */
    private String path;
    /**
     * 服务器返回的文件信息
     */
    private LinkedHashMap<String, String> uploadFile;
    /**
     * 集合中文件的位置
     */
    private int position;
    /***是否出现了异常*/
    private boolean isException = false;

    public UploadImgBean() {
    }

    public static final Creator<UploadImgBean> CREATOR = new Creator<UploadImgBean>() {
        @Override
        public UploadImgBean createFromParcel(Parcel in) {
            return new UploadImgBean(in);
        }

        @Override
        public UploadImgBean[] newArray(int size) {
            return new UploadImgBean[size];
        }
    };

    public String getFileName() {
        if (uploadFile != null) {
            // If the map exists but has no "fileName" entry, get returns null, not the empty
            // string.
            return uploadFile.get(FILENAME);
        }
        return "";
    }

    public String getFilePath() {
        if (uploadFile != null) {
            return uploadFile.get(FILEPATH);
        }
        return "";
    }


    protected UploadImgBean(Parcel in) {
        success = in.readByte() != 0;
        msg = in.readString();
        path = in.readString();
        // A map that was null when written comes back null, so the null checks in the file getters
        // still apply after unparceling.
        uploadFile = (LinkedHashMap<String, String>) in.readSerializable();
        position = in.readInt();
        isException = in.readByte() != 0;
        // Read last because writeToParcel writes it last.
        code = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as bytes 1 or 0 and read back as any non-zero byte.
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeString(msg);
        dest.writeString(path);
        dest.writeSerializable(uploadFile);
        dest.writeInt(position);
        dest.writeByte((byte) (isException ? 1 : 0));
        dest.writeString(code);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    private static final String FILENAME = "fileName";
    private static final String FILEPATH = "filePath";
    private String code;

    public String getCode() {
        return code;
    }
}

/*
 * Holds one message with its display style and turns it into a key-value map for display. Plain
 * accessors set the fields; addMsgToMap then copies them into the given map under fixed keys and
 * adds display defaults. It also parses the status and style strings, then keeps that map as
 * mMsgMap. Set the fields before calling addMsgToMap, because it reads them once and never
 * refreshes the map afterwards.
 */
package com.android.vmalldata.bean.uikit;

import android.text.TextUtils;

import app.core.LogMaker;

import java.io.Serializable;
import java.util.HashMap;

public class MsgModelWithStyle extends BaseUIData implements
		Serializable {
    /**
     * The fixed serialVersionUID lets serialized forms stay readable across builds whose fields
     * stay compatible. Every value placed in mMsgMap must also be serializable for the object to
     * serialize.
     */
    private static final long serialVersionUID = 2168456085652247515L;
	private String id;
	private String sendTimeStr;
	private String content;
	private String title;
	private String status; // msg status
	private String extendparam;
	private String picUrl;
	private String url;
	private String code;
	private String ineffectTimeStr;
	/**
	 * Filled only through addMsgToMap or setmMsgMap, and always held by reference.
	 */
	private HashMap<String, Object> mMsgMap;
	private String msgStyle; // msg style
	private int interact_type; // 1-代表外链类型的丰富信息推送  2-代表卡片类型的推送（不带按钮）  3-代表卡片类型的推送（带按钮）
	private String msgType;
	private String serviceType;

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public String getExtendparam() {
		return extendparam;
	}

	public void setExtendparam(String extendparam) {
		this.extendparam = extendparam;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSendTimeStr() {
		return sendTimeStr;
	}

	public void setSendTimeStr(String sendTimeStr) {
		this.sendTimeStr = sendTimeStr;
	}

	public String getMsgStyle() {
		return msgStyle;
	}

	public void setMsgStyle(String msgStyle) {
		this.msgStyle = msgStyle;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getIneffectTimeStr() {
		return ineffectTimeStr;
	}

	public void setIneffectTimeStr(String ineffectTimeStr) {
		this.ineffectTimeStr = ineffectTimeStr;
	}

	public HashMap<String, Object> getmMsgMap() {
		return mMsgMap;
	}

	public void setmMsgMap(HashMap<String, Object> mMsgMap) {
		this.mMsgMap = mMsgMap;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

    /**
     * Fills the given map in place and then stores it, even when it is null, so a null argument
     * clears any earlier map. The display keys lines, message_height, position, isexpanded and
     * arrow get fixed starting values. The id key takes getCode, not getId.
     */
    public void addMsgToMap(HashMap<String,Object> mMsgMap){
        if(mMsgMap!=null){
            mMsgMap.put("content", getContent());
            mMsgMap.put("date", getSendTimeStr());
            mMsgMap.put("isexpanded", false);
            mMsgMap.put("title", getTitle());
            mMsgMap.put("lines", -1);
            mMsgMap.put("message_height", 0);
            mMsgMap.put("position", 0);
            mMsgMap.put("id", getCode());
            mMsgMap.put("arrow", false);
            mMsgMap.put("picurl", getPicUrl());
            mMsgMap.put("jumpurl", getUrl());
            mMsgMap.put("ineffectTimeStr", getIneffectTimeStr());
            mMsgMap.put("interact_msg_type", getInteractType());
            mMsgMap.put("serviceType", getServiceType());
            mMsgMap.put("extendparam", getExtendparam());
            // Integer.parseInt throws NumberFormatException on null or non-numeric text. A bad
            // status skips both isreaded and type, while a bad style skips only type. For example,
            // status "2" gives isreaded true and "0" gives false; an empty or null msgStyle gives
            // type 4, and "3" gives 3.
            try {
                mMsgMap.put("isreaded", Integer.parseInt(this.getStatus()) > 0);
                mMsgMap.put("type", TextUtils.isEmpty(this.getMsgStyle()) ? 4 : Integer.parseInt(this.getMsgStyle()));
            } catch (NumberFormatException e) {
                // Only logs the error; the partly filled map is still stored below.
                LogMaker.getInstance().logError("MsgModelWithStyle", "addMsgToMap.NumberFormatException" + e.toString());
            }
        }
		this.mMsgMap = mMsgMap;
	}

	/**
	 * addMsgToMap puts this value into the map under interact_msg_type.
	 */
	public int getInteractType() {
		return interact_type;
	}

	public void setInteractType(int interact_type) {
		this.interact_type = interact_type;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

}

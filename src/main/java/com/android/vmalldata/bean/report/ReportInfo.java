/*
 * Holds one analytics event as plain fields: the action code, a set of id fields, the time, the
 * app version name and channel, the device type, many short-named fields and a content map with
 * the event's own values. Each field has a matching getter and setter that only store or return
 * it; nothing is checked or converted here.
 */
package com.android.vmalldata.bean.report;

import java.util.LinkedHashMap;

/**
 * One analytics event as DapReportManager fills it and ReportBatchTask posts it (a JSON array of
 * these) to the dap batch-report endpoint.
 */
public class ReportInfo {
    /**
     * Every String field stays null until its setter runs.
     */
    private String actionCode;
    private String uid;
    private String tid;
    private String deviceId;
    private String udid;
    private String cpsId;
    private String wi;
    private String time;
    private String appVersionName;
    private String channel;
    private String deviceType;
    private String co;
    /**
     * The only int among the scalar fields, so an unset value is 0, not null, and cannot be told
     * apart from a real 0.
     */
    private int dat;
    private String os;
    private String osv;
    private String dm;
    private String ouv;
    private String sr;
    private String ln;
    private String ia;
    private String wf;
    private String nt;
    private String nn;
    private String ac;
    /**
     * A LinkedHashMap, so iterating it, as a serialiser walking the map would, yields the keys in
     * the order they were put; the values are Object, so any type can be stored.
     */
    private LinkedHashMap<String, Object> content;

    public String getActionCode() {
        return actionCode;
    }

    /**
     * Stored as given; an empty or null action code is not rejected here.
     */
    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public String getCpsId() {
        return cpsId;
    }

    public void setCpsId(String cpsId) {
        this.cpsId = cpsId;
    }

    public String getWi() {
        return wi;
    }

    public void setWi(String wi) {
        this.wi = wi;
    }

    public String getTime() {
        return time;
    }

    /**
     * A String, stored as given, with no format checked here.
     */
    public void setTime(String time) {
        this.time = time;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getCo() {
        return co;
    }

    public void setCo(String co) {
        this.co = co;
    }

    public int getDat() {
        return dat;
    }

    public void setDat(int dat) {
        this.dat = dat;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOsv() {
        return osv;
    }

    public void setOsv(String osv) {
        this.osv = osv;
    }

    public String getDm() {
        return dm;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public String getOuv() {
        return ouv;
    }

    public void setOuv(String ouv) {
        this.ouv = ouv;
    }

    public String getSr() {
        return sr;
    }

    public void setSr(String sr) {
        this.sr = sr;
    }

    public String getLn() {
        return ln;
    }

    public void setLn(String ln) {
        this.ln = ln;
    }

    public String getIa() {
        return ia;
    }

    public void setIa(String ia) {
        this.ia = ia;
    }

    public String getWf() {
        return wf;
    }

    public void setWf(String wf) {
        this.wf = wf;
    }

    public String getNt() {
        return nt;
    }

    public void setNt(String nt) {
        this.nt = nt;
    }

    public String getNn() {
        return nn;
    }

    public void setNn(String nn) {
        this.nn = nn;
    }

    public String getAc() {
        return ac;
    }

    public void setAc(String ac) {
        this.ac = ac;
    }

    /**
     * Returns the stored map, or null if setContent was never called.
     */
    public LinkedHashMap<String, Object> getContent() {
        return content;
    }

    /**
     * Stores the caller's map itself, not a copy, so later changes made through that reference or
     * through getContent change this event's content.
     */
    public void setContent(LinkedHashMap<String, Object> content) {
        this.content = content;
    }
}

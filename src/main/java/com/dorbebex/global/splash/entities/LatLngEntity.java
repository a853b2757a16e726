/*
 * Holds one location result: coordinates fixed at construction, plus a success flag, a country
 * code and an activity hash code that callers set afterwards through setters.
 */
package com.dorbebex.global.splash.entities;

public class LatLngEntity {
    // 定位结果
    private boolean isSuccess;
    private String countryCode;
    private double latitude;
    private double longitude;


    private int activityHashCode ;
    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Latitude and longitude have no setters, so this is the only place they are set; isSuccess
     * stays false and countryCode stays null until their setters run.
     */
    public LatLngEntity(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getActivityHashCode() {
        return activityHashCode;
    }

    public void setActivityHashCode(int activityHashCode) {
        this.activityHashCode = activityHashCode;
    }
}

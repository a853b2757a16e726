package com.dorbebex.global.common.entities;

/**
 * One agreement signature of a SignatureRequest: the agreement type, whether the user agrees, and
 * the country and language it was signed for.
 */
public class SignatureInfo {
    private int agrType;
    private boolean isAgree;
    private String country;
    private String language;

    public int getAgrType() {
        return agrType;
    }

    public void setAgrType(int agrType) {
        this.agrType = agrType;
    }

    public boolean isAgree() {
        return isAgree;
    }

    public void setIsAgree(boolean isAgree) {
        this.isAgree = isAgree;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}

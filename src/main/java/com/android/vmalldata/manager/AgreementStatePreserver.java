/*
 * Keeps per-country agreement state: whether the user signed, whether the signature was uploaded,
 * whether the privacy or user agreement changed, and whether push notifications are allowed.
 * initialize loads a JSON list from shared preferences into a map keyed by country code and adds a
 * fresh AgreementState for each configured code that is missing. Every setter then changes the map
 * and rewrites the whole list under the same key. Until initialize has run, every getter returns
 * false and every setter does nothing, because containsCountry and isUnknownCountry both need the
 * map.
 */
package com.android.vmalldata.manager;

import android.text.TextUtils;

import com.android.vmalldata.bean.AgreementState;
import com.android.vmalldata.constant.Constants;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ixlavik.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.LogMaker;
import com.ixlavik.framework.utils.SharedPerformanceManager;

/**
 * 原生站点相关协议状态管理类；
 *
 * 此类缓存了原生站点相关信息，包含国家是否签署相关协议等信息，以及对协议变更的提醒；
 *
 * 以国家码进行区分；
 *
 */

public enum AgreementStatePreserver {

    /**
     * Single enum constant; all state lives in the static fields, so the static methods work
     * without touching it.
     */
    instance;
    /**
     * Country code to state; null until initialize first builds it, after which later initialize
     * calls only add missing codes and save again.
     */
    private static Map<String, AgreementState> stateByCountry = null;
    /**
     * Last list parsed from preferences; read only inside initialize to seed the map.
     */
    private static List<AgreementState> agreementStates = null;


    public static void initialize() {
        SharedPerformanceManager preferenceStore = SharedPerformanceManager.newInstance();

        try {
            // On malformed JSON the exception is only logged, and agreementStates keeps its
            // previous value.
            agreementStates = new Gson().fromJson(preferenceStore.getString("NATIVE_SITES_AGREEMENT_STATE_LIST", "")
                    , new TypeToken<List<AgreementState>>() {
                    }.getType());
        } catch (JsonSyntaxException e) {
            LogMaker.getInstance().logError("AgreementStatePreserver", "exception");

        }

        // Configured codes are the native-site codes plus the agreement-supporting codes; a code
        // in both lists is harmless because the map keeps one entry per code.
        ArrayList<String> countryList = Constants.Country.getNativeCountryCodes();
        countryList.addAll(Constants.Country.getAgreementSupportNativeCountryList());
        if (stateByCountry == null) {
            stateByCountry = new HashMap<>();
            if (!BaseUtils.isListEmpty(agreementStates)) {
                for (int i = 0; i < agreementStates.size(); i++) {
                    // Stored entries are keyed by their own country field; a later entry with the
                    // same country replaces an earlier one.
                    stateByCountry.put(agreementStates.get(i).getCountry(), agreementStates.get(i));
                }

            } else {
                for (String country : countryList) {
                    AgreementState agreementState = new AgreementState(country);
                    stateByCountry.put(country, agreementState);
                }
            }
        }

        // Runs on every call, so codes added to the configuration after states were stored still
        // get a default entry, e.g. stored {A, B} with configured {A, B, C} adds C.
        for (String country : countryList) {
            if (!stateByCountry.containsKey(country)) {
                AgreementState agreementState = new AgreementState(country);
                stateByCountry.put(country, agreementState);
            }
        }

        // Persist at once so the added defaults survive a restart.
        saveStates();

    }

    /**
     * 设置是否有新协议的变更
     *
     * @param country           国家
     * @param isPolicyAgrNew    隐私协议是否有变更更新
     * @param isUserAgrAgrNew   用户协议是否有变更更新
     */
    public static void setPolicyAndUserAgrNew(String country, boolean isPolicyAgrNew, boolean isUserAgrAgrNew) {
        // Also resets the entry under getBeCodeByCountryCode(country), so a change forces
        // re-signing for both codes; isSignedAgreement reads that same second code.
        if (containsCountry(country)) {
            stateByCountry.get(country).setHasSignedAgreement(false);
            stateByCountry.get(country).setPolicyAgrNew(isPolicyAgrNew);
            stateByCountry.get(country).setUserAgrNew(isUserAgrAgrNew);
            stateByCountry.get(Constants.Country.getBeCodeByCountryCode(country)).setHasSignedAgreement(false);
            stateByCountry.get(Constants.Country.getBeCodeByCountryCode(country)).setPolicyAgrNew(isPolicyAgrNew);
            stateByCountry.get(Constants.Country.getBeCodeByCountryCode(country)).setUserAgrNew(isUserAgrAgrNew);
            saveStates();
        }
    }


    /**
     * 设置接收推送通知
     *
     * @param country                国家码
     * @param needReceivingNotification 是否允许接收通知
     */
    public static void setNeedReceivingNotification2(String country, boolean needReceivingNotification) {
        // Unlike the other setters, an unknown non-empty code gets a new entry here, but only once
        // initialize has built the map.
        if (containsCountry(country)) {
            stateByCountry.get(country).setNeedReceivingNotification(needReceivingNotification);
            saveStates();
        } else {
            if (isUnknownCountry(country)) {
                AgreementState agreementState = new AgreementState(country);
                agreementState.setNeedReceivingNotification(needReceivingNotification);
                stateByCountry.put(country, agreementState);
                saveStates();
            }
        }
    }

    /**
     * 设置协议签署状态
     *
     * @param country           国家码
     * @param hasUploadedAgree  是否已上传协议签署信息；
     */
    public static void setAgreementSigned(String country, boolean hasUploadedAgree) {
        // Only this code's entry is marked signed; the getBeCodeByCountryCode entry is left as is,
        // though isSignedAgreement still reads it as a fallback.
        if (containsCountry(country)) {
            stateByCountry.get(country).setHasSignedAgreement(true);
            stateByCountry.get(country).setHasUploadedAgreement(hasUploadedAgree);
            saveStates();
        }
    }

    /**
     * 重置所有国家协议签署，通知状态等；
     */
    public static void resetAllStates() {
        // 重置所有国家协议签署状态
        if (stateByCountry != null) {
            // Every entry becomes unsigned with notifications off, while the uploaded flag is set
            // to true rather than false; the policy and user change flags stay as they were.
            Collection<AgreementState> values = stateByCountry.values();
            for (AgreementState agreementState : values) {
                agreementState.setHasSignedAgreement(false);
                agreementState.setHasUploadedAgreement(true);
                agreementState.setNeedReceivingNotification(false);
            }
            saveStates();
        }
    }

    /**
     * 是否签署了协议
     *
     * @param country  国家码
     * @return 是否签署了协议
     */
    public static boolean isSignedAgreement(String country) {
        boolean isSignedAgreement = false;
        // Falls back to the getBeCodeByCountryCode entry: e.g. own entry unsigned but that entry
        // signed gives true; a missing mapped entry keeps false.
        if (containsCountry(country)) {
            isSignedAgreement = stateByCountry.get(country).isHasSignedAgreement();
            if (!isSignedAgreement) {
                AgreementState countryAgreementStates = stateByCountry.get(Constants.Country.getBeCodeByCountryCode(country));
                if (countryAgreementStates != null) {
                    isSignedAgreement = countryAgreementStates.isHasSignedAgreement();
                }
            }
        }
        return isSignedAgreement;
    }

    /**
     * 隐私协议是否有变更，需要用户重新签署
     *
     * @param country  国家码
     * @return 隐私协议是否有变更更新，需要用户重新签署
     */
    public static boolean isPolicyAgrNew2(String country) {
        // Returns false for an empty or unknown code or before initialize, the same as the three
        // getters below.
        boolean isPolicyAgrNew = false;
        if (containsCountry(country)) {
            isPolicyAgrNew = stateByCountry.get(country).isPolicyAgrNew();
        }
        return isPolicyAgrNew;
    }

    /**
     * 用户协议是否有变更，需要用户重新签署
     *
     * @param country  国家码
     * @return 用户协议是否有变更更新，需要用户重新签署
     */
    public static boolean isUserAgrNew2(String country) {
        boolean isUserAgrNew = false;
        if (containsCountry(country)) {
            isUserAgrNew = stateByCountry.get(country).isUserAgrNew();
        }
        return isUserAgrNew;
    }


    /**
     * 是否允许接收推送通知
     *
     * @param country  国家码
     * @return 是否允许接收通知
     */
    public static boolean isNeedReceivingNotification2(String country) {
        boolean isNeedReceivingNotification = false;
        if (containsCountry(country)) {
            isNeedReceivingNotification = stateByCountry.get(country).isNeedReceivingNotification();
        }
        return isNeedReceivingNotification;
    }

    /**
     * 是否上传了协议签署信息；
     *
     * @param country  国家码
     * @return 是否上传了协议信息
     */
    public static boolean isHasUploadedAgreement2(String country) {
        boolean isAgree = false;
        if (containsCountry(country)) {
            isAgree = stateByCountry.get(country).isHasUploadedAgreement();
        }
        return isAgree;
    }

    /**
     * Both helpers treat an empty code or an uninitialized map as neither known nor unknown, so
     * such calls fall through both branches.
     */
    private static boolean containsCountry(String country) {
        return !TextUtils.isEmpty(country) && stateByCountry != null && stateByCountry.containsKey(country);
    }

    private static boolean isUnknownCountry(String country) {
        return !TextUtils.isEmpty(country) && stateByCountry != null && !stateByCountry.containsKey(country);
    }

    private static void saveStates() {
        SharedPerformanceManager preferenceStore = SharedPerformanceManager.newInstance();
        // Serializes the whole map, not only the changed entry; HashMap order is unspecified,
        // which does not matter because initialize keys entries by country again.
        List<AgreementState> agreementStates = new ArrayList<>(stateByCountry.values());
        String json = "";
        try {
            json = new Gson().toJson(agreementStates, List.class);
        } catch (JsonSyntaxException e) {
            LogMaker.getInstance().logError("AgreementStatePreserver", "exception");
        }
        // Written even when serialization failed, in which case json stays empty.
        preferenceStore.saveString("NATIVE_SITES_AGREEMENT_STATE_LIST", json);
    }

}

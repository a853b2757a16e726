package app.core;

import android.text.TextUtils;

import com.android.vmalldata.bean.AgreementState;
import com.android.vmalldata.constant.Constants;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The agreement state of each native site, keyed by country code: whether its terms are signed,
 * whether its signature is uploaded, whether the user wants its notifications. save() stores the
 * states as a JSON list under NATIVE_SITES_AGREEMENT_STATE_LIST.
 */
public class AgreementStateBase {
    public List<AgreementState> stateList;
    public HashMap<String, AgreementState> stateMap;

    /**
     * True when the country's terms, or those of its back-end code, are signed.
     */
    public boolean isAgreed(String country) {
        if (TextUtils.isEmpty(country) || stateMap == null) {
            return false;
        }
        if (contains(country) && stateMap.get(country).isHasSignedAgreement()) {
            return true;
        }
        AgreementState beCodeState = stateMap.get(Constants.Country.getBeCodeByCountryCode(country));
        return beCodeState != null && beCodeState.isHasSignedAgreement();
    }

    /**
     * Marks the country's terms as signed; hasUploaded tells whether the signature reached the
     * server.
     */
    public void setAgreed(String country, boolean hasUploaded) {
        AgreementState state = stateFor(country);
        if (state != null) {
            state.setHasSignedAgreement(true);
            state.setHasUploadedAgreement(hasUploaded);
            save();
        }
    }

    public void setNotificationStatus(String country, boolean needReceivingNotification) {
        AgreementState state = stateFor(country);
        if (state != null) {
            state.setNeedReceivingNotification(needReceivingNotification);
            save();
        }
    }

    public void save() {
        if (stateMap == null) {
            return;
        }
        stateList = new ArrayList<>(stateMap.values());
        String json = "";
        try {
            json = SafeGsonUtils.toJson(stateList);
        } catch (JsonSyntaxException e) {
            LogMaker.getInstance().logError("AgreementStatePreserver", "exception");
        }
        SharedPerformanceManager.newInstance().saveString("NATIVE_SITES_AGREEMENT_STATE_LIST", json);
    }

    private boolean contains(String country) {
        return !TextUtils.isEmpty(country) && stateMap != null && stateMap.containsKey(country);
    }

    private AgreementState stateFor(String country) {
        if (TextUtils.isEmpty(country)) {
            return null;
        }
        if (stateMap == null) {
            stateMap = new HashMap<>();
        }
        AgreementState state = stateMap.get(country);
        if (state == null) {
            state = new AgreementState(country);
            stateMap.put(country, state);
        }
        return state;
    }
}

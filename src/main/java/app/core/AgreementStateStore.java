package app.core;

import android.text.TextUtils;

import com.android.vmalldata.bean.AgreementState;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;

import java.util.List;

/**
 * Reads the stored agreement states of the global sites.
 */
public final class AgreementStateStore extends AgreementStateBase {

    /**
     * INSTANCE is created on first access of this holder, and class initialization makes that
     * happen once.
     */
    public static final class SingletonHolder {
        public static final AgreementStateStore INSTANCE = new AgreementStateStore();
    }

    private AgreementStateStore() {
    }

    /**
     * get the personal notification status by the sites
     * @param country the site of the country
     * @param sp     preferences holding the stored agreement states
     * @return 1:status true 0:status false -1:no state found for the site
     */
    public int getNotificationStatus(String country, PersonalSharedManager sp) {
        // The result stays -1 for an empty country, a null sp, or stored JSON that is missing or
        // malformed.
        int status = -1;
        if (!BaseUtils.isEmpty(country) && sp != null) {
            List<AgreementState> stateList = null;
            try {
                SafeGsonUtils gsonUtils = new SafeGsonUtils();
                // A missing key reads as "". Only JsonSyntaxException is caught here; other
                // exceptions propagate.
                stateList = gsonUtils.fromJson(sp.getString("NATIVE_SITES_AGREEMENT_STATE_LIST", ""), new TypeToken<List<AgreementState>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("AgreementStatePreserverWrapper", "getPersonalNotificationStatus exception");
            }
            if (stateList != null) {
                // There is no break, so when several entries share the country, the last one
                // decides. The country match is exact and case-sensitive.
                for (AgreementState agreementState : stateList) {
                    if (agreementState != null) {
                        String countrystate = agreementState.getCountry();
                        if (!TextUtils.isEmpty(countrystate) && countrystate.equals(country)) {
                            status = agreementState.isNeedReceivingNotification() ? 1 : 0;
                        }
                    }
                }
            }
        }
        return status;
    }

}

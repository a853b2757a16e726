/*
 * Asks the server for the user's agreement signature status and broadcasts the result on the
 * EventBus. execute calls requestSignStatus, which builds a POST carrying the stored access token
 * and a list of agreement entries, two per native country code, and then parses the reply. execute
 * posts either the parsed response or a new response with error code -1, tagged "agr_query" in
 * both cases.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;

import com.android.vmalldata.constant.Constants;
import com.google.gson.JsonSyntaxException;
import com.dorbebex.global.common.entities.AgreementInfo;
import com.dorbebex.global.common.entities.AgreementRequest;
import com.dorbebex.global.common.entities.UserSignatureStatusResponse;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public final class CheckAgreementSignTask extends ApiTask {
    /**
     * Two agreement type codes, chosen on each request from SiteSettings.useAltAgreementTypes;
     * every country gets one entry of each.
     */
    private int agrType;
    private int agrTypeAlt;

    public CheckAgreementSignTask(Context context) {
        super(context, ShopUrls.buildAgreementUrl());
    }

    @Override
    public final void execute() {
        UserSignatureStatusResponse checkAgreement = requestSignStatus();
        // A null result covers an empty body as well as unparsable JSON, so subscribers get error
        // code -1 instead of no event.
        if (checkAgreement == null) {
            checkAgreement = new UserSignatureStatusResponse();
            checkAgreement.setErrorCode(-1);
        }
        checkAgreement.setTag("agr_query");
        EventBus.getDefault().post(checkAgreement);
    }

    private UserSignatureStatusResponse requestSignStatus() {
        BaseUtils.getCallerClazzName("CheckAgreementSignRunnable");
        RequestParams requestParams = new RequestParams(url);
        // When no token is stored, an empty token is used and the request is still sent.
        String accessToken = SharedPerformanceManager.newInstance().getString("accessToken", "");
        requestParams.addParameter("nsp_svc", "as.user.query");
        requestParams.addParameter("access_token", accessToken);
        // Both codes are reassigned on every call, so a change to the site flag takes effect on
        // the next execute.
        if (SiteSettings.useAltAgreementTypes) {
            this.agrType = 268;
            this.agrTypeAlt = 10112;
        } else {
            this.agrType = 139;
            this.agrTypeAlt = 10027;
        }
        List<AgreementInfo> arrayList = new ArrayList<>();
        // Entries alternate by type for each country, so three country codes give six
        // AgreementInfo objects.
        for (String str : Constants.Country.getNativeCountryCodes()) {
            AgreementInfo agreementInfo = new AgreementInfo();
            agreementInfo.setAgrType(this.agrType);
            agreementInfo.setCountry(str);
            arrayList.add(agreementInfo);
            AgreementInfo agreementInfo2 = new AgreementInfo();
            agreementInfo2.setAgrType(this.agrTypeAlt);
            agreementInfo2.setCountry(str);
            arrayList.add(agreementInfo2);
        }
        AgreementRequest agreementRequest = new AgreementRequest();
        agreementRequest.setAgrInfo(arrayList);
        requestParams.addParameter("request", SafeGsonUtils.toJson(agreementRequest));
        // The body comes back as a String and is parsed below, so a malformed body is caught as
        // JsonSyntaxException and turned into null.
        String postWithOptions = BaseHttpManager.postWithOptions(requestParams, false, true, String.class);
        if (!TextUtils.isEmpty(postWithOptions)) {
            try {
                return SafeGsonUtils.fromJson(postWithOptions, UserSignatureStatusResponse.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("CheckAgreementSignRunnable", "exception");
            }
        }
        return null;
    }
}

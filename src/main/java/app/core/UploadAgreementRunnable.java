/*
 * Submits the user's agreement to two agreement types in one signing request. The outcome is
 * posted on the default EventBus with the tag "agr_sign". SiteNameTable.isAlternateSite decides
 * which pair of type codes is sent. Both entries carry the same country, language and agreed flag.
 * A missing or unparseable reply becomes a response with error code -1, so each execute call posts
 * exactly one event.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;

import com.android.vmalldata.constant.Constants;
import com.android.vmalldata.utils.CommonUtils;
import com.google.gson.JsonSyntaxException;
import com.dorbebex.global.common.entities.SignatureInfo;
import com.dorbebex.global.common.entities.SignatureRequest;
import com.dorbebex.global.common.entities.UserSignatureStatusResponse;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public final class UploadAgreementRunnable extends BaseMessageTask {
    /**
     * These codes are assigned in requestSignStatus on every run, not in the constructor.
     */
    private int agrType;
    private int agrTypeAlt;

    public UploadAgreementRunnable(Context context) {
        super(context, ShopUrls.buildAgreementUrl());

    }

    @Override
    public void execute() {
        UserSignatureStatusResponse response = requestSignStatus();
        if(response == null){
            response = new UserSignatureStatusResponse();
            response.setErrorCode(-1);
        }
        // The tag is set on both real and fallback responses, so subscribers can pick this event
        // out of other responses of the same type.
        response.setTag("agr_sign");

        EventBus.getDefault().post(response);
    }

    /**
     * commit agreement sign request.
     *
     * @return UserSignatureStatusResponse
     */
    private UserSignatureStatusResponse requestSignStatus() {
        BaseUtils.getCallerClazzName("UploadAgreementRunnable");
        RequestParams request = new RequestParams(url);
        // The access token comes from shared preferences. If none is saved, an empty string is
        // sent.
        request.addParameter("access_token", SharedPerformanceManager.newInstance().getString("accessToken", ""));
        request.addParameter("nsp_svc","as.user.sign");
        // The site check runs on every request, so a site change between runs is picked up.
        if(SiteNameTable.isAlternateSite) {
            agrTypeAlt = 10112;
            agrType = 268;
        } else {
            agrTypeAlt = 10027;
            agrType = 139;
        }
        SignatureInfo signatureInfo = new SignatureInfo();
        signatureInfo.setAgrType(agrType);
        // The backend country code is converted to a country code before being sent.
        signatureInfo.setCountry(Constants.Country.getCountryCodeByBeCode(CommonUtils.getCountry()));
        signatureInfo.setIsAgree(true);
        signatureInfo.setLanguage(CommonUtils.getLanguageAndCountry());

        SignatureInfo altSignatureInfo = new SignatureInfo();
        altSignatureInfo.setAgrType(agrTypeAlt);
        altSignatureInfo.setCountry(Constants.Country.getCountryCodeByBeCode(CommonUtils.getCountry()));
        altSignatureInfo.setIsAgree(true);
        altSignatureInfo.setLanguage(CommonUtils.getLanguageAndCountry());

        List<SignatureInfo> providerList = new ArrayList<>();
        providerList.add(signatureInfo);
        providerList.add(altSignatureInfo);
        SignatureRequest baseRequest = new SignatureRequest();
        baseRequest.setSignInfo(providerList);
        // The whole signing request is serialised to JSON and sent as a single "request"
        // parameter.
        request.addParameter("request", SafeGsonUtils.toJson(baseRequest));
        String result = BaseHttpClient.postWithOptions(request, false, true, String.class);

        // An empty result or a JSON syntax error returns null, which execute turns into an error
        // response.
        if (!TextUtils.isEmpty(result)) {
            try {
                return SafeGsonUtils.fromJson(result, UserSignatureStatusResponse.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("UploadAgreementRunnable", "exception");
            }
        }
        return null;
    }
}

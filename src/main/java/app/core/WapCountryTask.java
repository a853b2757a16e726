package app.core;

import android.content.Context;

import com.android.vmalldata.constant.Constants;
import com.android.vmalldata.utils.CommonUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;

/**
 * Decides again whether the current country is served by the WAP pages (no native support for
 * this app version) and stores the answer under "WAP_COUNTRY".
 */
public final class WapCountryTask extends BaseMessageTask<Object> {

    public WapCountryTask(Context context) {
        super(context, "");
    }

    @Override
    public final void execute() {
        boolean wapCountry = !Constants.isNativeCountryCode(CommonUtils.getCountry());
        SharedPerformanceManager.newInstance().saveBoolean("WAP_COUNTRY", wapCountry);
        LogMaker.getInstance().logInfo("WapCountryTask", "WAP_COUNTRY = " + wapCountry);
    }
}

package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.utils.URLUtils;

/**
 * 库存恢复通知请求工具类
 */
public final class RecoveryNoticeRequester {

    /**
     * detailState and its selectedSku must be non-null. Only the sbomCode is added to the common
     * params. The task is handed to BaseHttpClient and this method does not wait for a result.
     */
    public static void queryRecoveryNotice(Context context, ProductDetailState detailState) {
        LogMaker.getInstance().logInfo("ProductEventManager", "queryInvRecoveryNotice");
        // 构建请求参数
        String sbomCode = detailState.selectedSku.getSbomCode();
        ArrayMap<String, String> params = URLUtils.initRequestParams();
        params.put("sbomCode", sbomCode);

        // 创建任务并执行
        QueryInvRecoveryNoticeTask task = new QueryInvRecoveryNoticeTask(context, params);
        BaseHttpClient.runTask(task);
    }

    /**
     * 带邮箱请求库存恢复通知，有推送令牌时一并提交
     */
    public static void queryRecoveryNoticeByEmail(Context context, ProductDetailState detailState, String email) {
        LogMaker.getInstance().logInfo("ProductEventManager", "queryInvRecoveryNotice");

        // 构建请求参数
        String sbomCode = detailState.selectedSku.getSbomCode();
        ArrayMap<String, String> params = URLUtils.initRequestParams();
        params.put("sbomCode", sbomCode);
        params.put("email", email);
        // The push token is sent only when non-empty. Otherwise the request carries just the
        // sbomCode and email.
        String pushToken = PushTokenManager.SingletonHolder.getInstance().pushToken;
        if (!TextUtils.isEmpty(pushToken)) {
            params.put("pushToken", pushToken);
        }

        // 创建任务并执行
        RecoveryNoticeTokenTask task = new RecoveryNoticeTokenTask(context, params);
        BaseHttpClient.runTask(task);
    }
}

/*
 * Static helpers for UI kit pages: read a whole asset into memory, join two JSON arrays after
 * dropping placeholder entries, check an end time against the clock, and send the user to native
 * or web pages. Message routing picks a target from the message type and its parsed extension
 * parameters, and falls back to a review page for interactive messages. Each jump method builds a
 * VMPostcard with a path and extras, then hands it to JumpActivityUtils or RouterNavigator.
 * startActivityByPrdUrl sends a few member paths to native pages and every other URL to a web
 * page. No state is kept between calls.
 */
package com.jallevio.uikit.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.text.TextUtils;

import com.android.vmalldata.bean.messageCenter.MsgExtendParam;
import com.android.vmalldata.bean.uikit.MessageContent;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.router.component.ActivityPathTable;
import com.ixlavik.framework.router.model.VMPostcard;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.ixlavik.framework.utils.SafeUriUtils;
import com.ixlavik.framework.utils.TimeUtil;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.LogMaker;
import app.core.RouterInvoker;
import app.core.RouterNavigator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIKitUtils {
    private static final String TAG = "UIKitUtils";
    /**
     * 获取assert文件的byte
     */
    public static byte[] getAssertsFile(Context context, String path) {
        // Returns null if the asset can't be opened or read.
        AssetManager am = context.getAssets();
        InputStream is = null;
        try {
            is = am.open(path);
            if (is == null) {
                return null;
            }
        } catch (IOException e) {
            LogMaker.getInstance().logError(TAG, "getAssertsFile IOException");
            return null;
        }
        BufferedInputStream bis = null;
        byte[] content = null;
        try {
            bis = new BufferedInputStream(is);
            // The buffer is sized by available() and filled by a single read() call, so the result
            // holds whatever those two calls report.
            int len = bis.available();
            content = new byte[len];
            bis.read(content);
            return content;
        } catch (IOException e) {
            LogMaker.getInstance().logError(TAG, "IOException");
        } finally {
            // Closing the buffered stream also closes the asset stream it wraps, and the finally
            // block runs on both the return path and the exception path.
            if (bis != null) {
                try {
                    bis.close();
                } catch (Exception ex) {
                    LogMaker.getInstance().logError(TAG, "Exception");
                }
            }
        }
        // Reached only after a read IOException has been logged.
        return null;
    }

    /**
     * 拼接JSONArray
     */
    public static JSONArray mergeJSONArray(JSONArray sourceArray, JSONArray targetArray) {
        // sourceArray is changed in place: the caller's array loses every object whose type is
        // "EmptyView", even if the merge later fails.
        List<Integer> emptyPosition = new ArrayList<>();
        // 移除无用的EmptyView
        for (int i = 0; i < sourceArray.length(); i++) {
            JSONObject object = sourceArray.optJSONObject(i);
            if (object != null && object.optString("type").equals("EmptyView")) {
                emptyPosition.add(i);
            }
        }
        // 从后往前移除，避免下标偏移
        for (int i = emptyPosition.size() - 1; i >= 0; i--) {
            sourceArray.remove(emptyPosition.get(i));
        }

        // Both arrays are turned into text and joined: the closing bracket of the first and the
        // opening bracket of the second are cut off, and a comma goes between only when both have
        // elements. Example: [1,2] and [3] give "[1,2" + "," + "3]" = [1,2,3]; [] and [3] give "["
        // + "" + "3]" = [3].
        String front = sourceArray.toString();
        String behind = targetArray.toString();
        // JSONArray字符串拼接
        JSONArray array = null;
        // The result stays null when this guard fails or when re-parsing the joined text throws.
        if (front.length() > 0 && behind.length() >= 2) {
            try {
                String separator = (sourceArray.length() > 0 && targetArray.length() > 0) ? "," : "";
                array = new JSONArray(front.substring(0, front.length() - 1) + separator + behind.substring(1));
            } catch (JSONException e) {
                LogMaker.getInstance().logError(TAG, "mergeJSONArray JSONException");
            }
        }
        return array;
    }

    /**
     * 判断当前时间是否已超过结束时间
     */
    public static boolean isOverTime(String endTime) {
        // A null or empty end time counts as not over.
        if (TextUtils.isEmpty(endTime)) {
            return false;
        }
        try {
            // True only when the end instant is strictly before now. A NumberFormatException from
            // parsing is logged and treated as not over; other exceptions propagate to the caller.
            long tempEndTime = TimeUtil.string2Date(endTime).getTime();
            long nowTime = System.currentTimeMillis();
            return tempEndTime < nowTime;
        } catch (NumberFormatException e) {
            String msg = "NumberFormatException:" + e.getMessage();
            LogMaker.getInstance().logInfo("ActivityMsgNewDataLayout", msg);
        }
        return false;
    }

    /**
     * Returns true once a jump has been started. With a non-empty msgType, extendParams are parsed
     * into MsgExtendParam. If that yields null, only types "12", "11" and "16" route, because they
     * need no parameters. Otherwise types "1", "2", "3", "6" and "17" route using the product or
     * order code. Unmatched cases fall through to the interactive-message check below.
     */
    public static boolean overseaSysMsgJump(String extendParams, String msgType, String msgCategory, Context context, String messageJson) {
        if (!TextUtils.isEmpty(msgType)) {
            MsgExtendParam jumpParam = null;
            try {
                new SafeGsonUtils();
                jumpParam = SafeGsonUtils.fromJson(extendParams, MsgExtendParam.class);
            } catch (JsonSyntaxException ex) {
                LogMaker.getInstance().logError(TAG, "JsonSyntaxException");
            }
            if (jumpParam == null) {
                switch (msgType) {
                    case "12":
                        jump2Coins(context);
                        return true;
                    case "11":
                        jump2Coupons(context);
                        return true;
                    case "16":
                        jump2PersonalCenter(context);
                        return true;
                    default:
                        LogMaker.getInstance().logError(TAG, "got extendParams error");
                }
            } else {
                // Types "2" and "6" share the tracking jump, and "3" and "17" both open order
                // detail.
                switch (msgType) {
                    case "1":
                        jump2Prd(jumpParam.getPrdId(), jumpParam.getSkuCode(), context);
                        return true;
                    case "6":
                    case "2":
                        jump2Track(jumpParam.getOrderCode(), context);
                        return true;
                    case "3":
                        jump2OrderDetail(jumpParam.getOrderCode(), context);
                        return true;
                    case "17":
                        jump2OrderDetail(jumpParam.getOrderCode(), context);
                        return true;
                    default:
                        LogMaker.companion.logFatal(TAG, "got msg type error");
                        break;
                }
            }
        }
        // Reached when msgType is empty or matched no case. An interactive message with a body
        // opens the product page with the my-reviews flag, using the pid read from the body. That
        // pid may be "".
        if (TextUtils.equals(msgCategory, "InteractiveMsg")
                && !TextUtils.isEmpty(messageJson)) {
            jump2PrdReviews(getPid(messageJson), context);
            return true;
        }
        return false;
    }

    /**
     * Returns the pid under the message's msg object. Returns "" when the JSON is malformed,
     * parses to null or has no msg.
     */
    public static String getPid(String messageJson) {
        try {
            MessageContent content = null;
            new SafeGsonUtils();
            content = SafeGsonUtils.fromJson(messageJson, MessageContent.class);
            if (content != null && content.getMsg() != null) {
                return content.getMsg().getPid();
            }
        } catch (JsonSyntaxException ex) {
            String msg = ex.toString();
            msg = "JsonSyntaxException = " + (msg == null ? "" : msg);
            LogMaker.getInstance().logError(TAG, msg);
        }
        return "";
    }

    /**
     * Opens product detail through JumpActivityUtils, with both ids passed as string extras.
     */
    public static void jump2Prd(String prdId, String skuCode, Context context) {
        VMPostcard postcard = new VMPostcard("/product/productdetail");
        postcard.getExtras().putString("prdId", prdId);
        postcard.getExtras().putString("skuCode", skuCode);
        JumpActivityUtils.startActivityByIntent(context, postcard);
    }

    /**
     * Uses the same product detail path as jump2Prd, but sends no skuCode and sets isShowMyReviews
     * to true.
     */
    public static void jump2PrdReviews(String prdId, Context context) {
        VMPostcard postcard = new VMPostcard("/product/productdetail");
        postcard.getExtras().putString("prdId", prdId);
        postcard.getExtras().putBoolean("isShowMyReviews", true);
        JumpActivityUtils.startActivityByIntent(context, postcard);
    }

    /**
     * Tracking and order detail build the same postcard: the personal subpage with mark
     * order_detail and the order code. Both are started through RouterNavigator, not
     * JumpActivityUtils.
     */
    public static void jump2Track(String orderCode, Context context) {
        VMPostcard postcard = new VMPostcard(ActivityPathTable.APath.SNAPSHOT_PERSONAL_SUBPAGE.getMainPath());
        postcard.getExtras().putString("mark", "order_detail");
        postcard.getExtras().putString("order_code", orderCode);
        RouterNavigator.navigate(context, postcard);
    }

    public static void jump2OrderDetail(String orderCode, Context context) {
        VMPostcard postcard = new VMPostcard(ActivityPathTable.APath.SNAPSHOT_PERSONAL_SUBPAGE.getMainPath());
        postcard.getExtras().putString("mark", "order_detail");
        postcard.getExtras().putString("order_code", orderCode);
        RouterNavigator.navigate(context, postcard);
    }

    /**
     * The personal subpage picks its content from the mark extra; here the mark is points.
     */
    public static void jump2Coins(Context context) {
        VMPostcard postcard = new VMPostcard(ActivityPathTable.APath.SNAPSHOT_PERSONAL_SUBPAGE.getMainPath());
        postcard.getExtras().putString("mark", "points");
        RouterNavigator.navigate(context, postcard);
    }

    /**
     * The coupons list is opened with no extras.
     */
    public static void jump2Coupons(Context context) {
        VMPostcard postcard = new VMPostcard(ActivityPathTable.APath.SNAPSHOT_COUPONS_LIST.getMainPath());
        JumpActivityUtils.startActivityByIntent(context, postcard);
    }

    /**
     * Opens the personal subpage with mark collection_list through JumpActivityUtils.
     */
    public static void jump2PersonalCenter(Context context) {
        VMPostcard postcard = new VMPostcard(ActivityPathTable.APath.SNAPSHOT_PERSONAL_SUBPAGE.getMainPath());
        postcard.getExtras().putString("mark", "collection_list");
        JumpActivityUtils.startActivityByIntent(context, postcard);
    }

    /**
     * A type containing /order/shoppingCart opens the native cart. Any other non-empty value goes
     * to startActivityByPrdUrl with live set to false and live type 0.
     */
    public static void toLocalPageOrWebPage(Context context, String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if (CommonUtils.contains(type, "/order/shoppingCart")) {
            JumpActivityUtils.jump2Cart(context);
        } else {
            startActivityByPrdUrl(context, type,false,0);
        }
    }
    /**
     * Checks the URL path in order. A path containing member/point opens /page/point; one
     * containing member/coupon opens the coupons list, both through RouterInvoker. Any other URL
     * opens in the web page, with the full URL under the key url. If the parsed URI has no path,
     * contains throws; the RuntimeException handler logs it and nothing opens.
     */
    public static void startActivityByPrdUrl(Context context, String url, boolean isLive, int livetype) {
        Map<String, String> params;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Uri uri = SafeUriUtils.parse(url);
            String path = uri.getPath();
            if (path.contains("member/point")) {
                RouterInvoker.invokeJumpUrl(context,"/page/point");
                return;
            }
            if (path.contains("member/coupon")) {
                RouterInvoker.invokeJumpUrl(context,ActivityPathTable.APath.SNAPSHOT_COUPONS_LIST.getMainPath());
                return;
            }
            params = new HashMap<>();
            params.put("url", url);
            JumpActivityUtils.startWebPageWithUrl(context,false, params);
        } catch (RuntimeException ex) {
            LogMaker.getInstance().logInfo(TAG, "RuntimeException");
        } catch (Exception ex) {
            LogMaker.getInstance().logInfo(TAG, "to live exception");
        }
    }

}

/*
 * Wraps the network calls of the return screens and the static product helpers they share.
 * loadRmaDetail and cancelRma each hand one task to BaseHttpClient.runTask, and that task later
 * posts its response on the EventBus, so callers subscribe to the event instead of reading a
 * return value. performAction puts a yes/no dialog in front of cancelRma. The static helpers walk
 * products and their subProducts recursively and need no instance.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.android.order.R;
import com.android.order.bean.RmaPhotoVo;
import com.android.order.entities.RmaProduct;
import com.android.order.request.RmaDetailReq;
import com.android.order.response.CancelRmaOrderResp;
import com.android.order.response.RmaDetailResp;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.entities.GbomAttr;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.ProgressDialogUtil;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * The calls of the return screens: loading one return request (/mcp/queryRmaDetail, answered by
 * an RmaDetailResp on the EventBus) and cancelling one (/mcp/v1/cancelRmaOrder, answered by a
 * CancelRmaOrderResp), plus the product helpers the list and detail share.
 */
public final class RmaActionHelper {
    public final Context context;
    /**
     * Kept in a field because the two button listeners are created before showConfirmDialog
     * returns and read it only when clicked; a second performAction call overwrites it.
     */
    private Dialog confirmDialog;

    public RmaActionHelper(Context context) {
        this.context = context;
    }

    public void loadRmaDetail(String rmaNo) {
        // Returns at once; the result comes later as an RmaDetailResp event.
        BaseHttpClient.runTask(new RmaDetailTask(context, rmaNo));
    }

    /** Asks for confirmation, then cancels the request (a return when isReturn, else a replacement). */
    public void performAction(final boolean isReturn, final String rmaNo) {
        confirmDialog = AlertDialogUtils.showConfirmDialog(context, context.getString(R.string.rma_cancel_confirm),
                context.getString(R.string.yes), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing first closes the confirm dialog before cancelRma opens the
                        // loading progress.
                        confirmDialog.dismiss();
                        cancelRma(isReturn, rmaNo);
                    }
                }, context.getString(R.string.no), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
    }

    public void cancelRma(boolean isReturn, String rmaNo) {
        ProgressDialogUtil.showProgress(context, R.string.loading, false, false);
        // The boolean maps to the apply type: true sends "1", false sends "2". The answer arrives
        // as a CancelRmaOrderResp event.
        BaseHttpClient.runTask(new RmaCancelTask(context, rmaNo, isReturn ? "1" : "2"));
    }

    /** The SKU (sbom) codes of the products and their sub products. */
    public static List<String> getSbomCodes(List<RmaProduct> products) {
        List<String> codes = new ArrayList<>();
        if (products == null) {
            return codes;
        }
        // Depth first: each product's id comes before its sub products' ids, so A with subs B and
        // C, then D, gives [A, B, C, D]. A product with an empty id is skipped, but its sub
        // products are still walked. A null list at any level adds nothing.
        for (RmaProduct product : products) {
            if (!TextUtils.isEmpty(product.productId)) {
                codes.add(product.productId);
            }
            codes.addAll(getSbomCodes(product.subProducts));
        }
        return codes;
    }

    /** The value of the product's "returnType" attribute, or null when it has none. */
    public static Integer getReturnType(List<GbomAttr> attributes) {
        if (attributes == null) {
            return null;
        }
        for (GbomAttr attr : attributes) {
            // The first attribute coded returnType decides the result; any later ones are ignored.
            if ("returnType".equals(attr.getAttrCode())) {
                return (int) BaseUtils.string2Long(attr.getAttrValue());
            }
        }
        return null;
    }

    /**
     * Fills the display fields of the detail rows from the products as the server sends them: the
     * name, the quantity, the picture and the attribute text (sub products likewise).
     */
    public static List<RmaProduct> convertProducts(List<RmaProduct> products) {
        // The product objects are changed in place. The returned list is new but holds the same
        // objects, and each subProducts list is replaced by its converted copy, which is empty
        // rather than null when the original was null.
        List<RmaProduct> result = new ArrayList<>();
        if (products == null) {
            return result;
        }
        for (RmaProduct product : products) {
            // Only empty fields are filled, so values already sent stay. returnRemark takes the
            // product name, and serialNo takes the quantity as text, so a quantity of 3 gives "3".
            if (TextUtils.isEmpty(product.returnRemark)) {
                product.returnRemark = product.getProductName();
            }
            if (TextUtils.isEmpty(product.serialNo) && product.getQuantity() != null) {
                product.serialNo = String.valueOf(product.getQuantity());
            }
            // Without photos, one RmaPhotoVo is built whose original and thumbnail both point at
            // imageUrl.
            if (product.photos == null) {
                product.photos = new RmaPhotoVo();
                product.photos.originUrl = product.imageUrl;
                product.photos.thumbUrl = product.imageUrl;
            }
            // An empty returnType field is filled with the attribute text built by attributeText.
            if (TextUtils.isEmpty(product.returnType)) {
                product.returnType = attributeText(product);
            }
            product.subProducts = convertProducts(product.subProducts);
            result.add(product);
        }
        return result;
    }

    private static String attributeText(RmaProduct product) {
        StringBuilder sb = new StringBuilder();
        if (product.attributes != null) {
            for (GbomAttr attr : product.attributes) {
                if (!TextUtils.isEmpty(attr.getAttrValue()) && !"returnType".equals(attr.getAttrCode())) {
                    // Non-empty values are joined by single spaces, skipping the returnType
                    // attribute: values Black and 128GB give "Black 128GB". If no value qualifies,
                    // the colour name is used instead.
                    sb.append(sb.length() == 0 ? "" : " ").append(attr.getAttrValue());
                }
            }
        }
        return sb.length() == 0 ? product.getColorName() : sb.toString();
    }

    /** Posts one RmaDetailResp, never null. */
    static final class RmaDetailTask extends BaseMessageTask<RmaDetailResp> {
        private final String rmaNo;

        RmaDetailTask(Context context, String rmaNo) {
            super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/queryRmaDetail");
            this.rmaNo = rmaNo;
        }

        @Override
        public void execute() {
            RmaDetailResp resp = null;
            try {
                // The CSRF flag is set before the request is built.
                CSRFConextHolder.setNeedCsrfToken(true);
                RequestParams params = URLUtils.getMcpPostRequest(url);
                RmaDetailReq req = new RmaDetailReq();
                req.rmaNo = rmaNo;
                req.setPortal("6");
                req.setVersion("71");
                req.setLang(CommonUtils.getLanguageAndCountry());
                req.setCountry(CommonUtils.getCountry());
                // The whole request object is serialized to JSON and added under an empty
                // parameter name, and the params are marked as JSON content.
                params.addParameter("", SafeGsonUtils.toJson(req));
                params.setAsJsonContent(true);
                String result = BaseHttpClient.postRequest(params, String.class);
                if (!TextUtils.isEmpty(result)) {
                    resp = SafeGsonUtils.fromJson(result, RmaDetailResp.class);
                }
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("RmaDetailTask", "exception");
            } catch (Throwable e) {
                LogMaker.getInstance().logError("RmaDetailTask", "request error");
            }
            // Parse failures and any other throwable only log, leaving resp null. An empty
            // RmaDetailResp then takes its place, so subscribers get exactly one event per call.
            if (resp == null) {
                resp = new RmaDetailResp();
            }
            EventBus.getDefault().post(resp);
        }
    }

    /** Posts one CancelRmaOrderResp, never null. */
    static final class RmaCancelTask extends BaseMessageTask<CancelRmaOrderResp> {
        private final String rmaNo;
        private final String applyType;

        RmaCancelTask(Context context, String rmaNo, String applyType) {
            super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/v1/cancelRmaOrder");
            this.rmaNo = rmaNo;
            this.applyType = applyType;
        }

        @Override
        public void execute() {
            CancelRmaOrderResp resp = null;
            try {
                CSRFConextHolder.setNeedCsrfToken(true);
                RequestParams params = URLUtils.getMcpPostRequest(url);
                // Unlike the detail call, the number and apply type go in as two named parameters.
                params.addParameter("rmaNo", rmaNo);
                params.addParameter("applyType", applyType);
                params.setAsJsonContent(true);
                String result = BaseHttpClient.postRequest(params, String.class);
                if (!TextUtils.isEmpty(result)) {
                    resp = SafeGsonUtils.fromJson(result, CancelRmaOrderResp.class);
                }
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("RmaCancelTask", "exception");
            } catch (Throwable e) {
                LogMaker.getInstance().logError("RmaCancelTask", "request error");
            }
            // As in RmaDetailTask, every failure ends with an empty CancelRmaOrderResp being
            // posted.
            if (resp == null) {
                resp = new CancelRmaOrderResp();
            }
            EventBus.getDefault().post(resp);
        }
    }
}

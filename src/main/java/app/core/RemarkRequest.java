package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.kit.common.entities.SkuInfo;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.jallevio.product.entities.QueryConsultationResp;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The product page's queries, each run on the task pool and answered on the event bus: the
 * product itself, its reviews, its questions and the deposit activities of its SKUs.
 */
public final class RemarkRequest {
    /**
     * Questions asked per page.
     */
    static final int CONSULTATION_PAGE_SIZE = 10;

    private RemarkRequest() {
    }

    /**
     * The product (/mcp/queryPrdDisplayDetailInfo), answered as a ProductBasicInfoEntity tagged
     * with the product id and SKU code asked for.
     */
    public static void queryProductRemark(Context context, String productId, String sbomCode) {
        BaseHttpClient.runTask(new ProductDetailTask(context, productId, sbomCode));
    }

    /**
     * One page of reviews (/rms/comment/getCommentList.json), answered as a CommentDataEntity
     * tagged with the asking screen's hash code, the data type, whether only verified buyers were
     * asked for and whether the product page (not the reviews tab) asked.
     */
    public static void queryRemarkEvaluate(Context context, int activityHashcode, ArrayMap<String, String> params,
            int commentDataType, boolean verifyBuyer, boolean usedInProduct) {
        CommentListRequest request = new CommentListRequest(context, params, commentDataType);
        request.activityHashcode = activityHashcode;
        request.verifyBuyer = verifyBuyer;
        request.usedInProduct = usedInProduct;
        BaseHttpClient.runTask(request);
    }

    /**
     * One page of the product's questions and answers, answered as a QueryConsultationResp.
     * fromBasicQA marks an answer for the product page's questions section.
     */
    public static void queryRemarkList(Context context, String pageNum, String productId, boolean fromBasicQA) {
        BaseHttpClient.runTask(new ConsultationListTask(context, pageNum, productId, fromBasicQA));
    }

    /**
     * The same query as queryRemarkList, asked by the questions-and-answers page.
     */
    public static void request(Context context, String pageNum, String productId, boolean fromBasicQA) {
        queryRemarkList(context, pageNum, productId, fromBasicQA);
    }

    /**
     * The deposit activity of each SKU, each answered as a QuerySbomDepositActivityResp.
     */
    public static void queryDepositInfo(List<SkuInfo> skuList, Context context) {
        if (BaseUtils.isListEmpty(skuList)) {
            return;
        }
        for (SkuInfo sku : skuList) {
            ArrayMap<String, String> dataMap = new ArrayMap<>();
            dataMap.put("sbomCode", sku.getSbomCode());
            BaseHttpClient.runTask(new SbomDepositTask(context, dataMap));
        }
    }

    /**
     * GET /mcp/v1/consultation/queryConsultationInfo?productId=&pageNum=&pageSize= ; always
     * posts one response, marked unsuccessful when the query fails.
     */
    static final class ConsultationListTask extends BaseMessageTask<QueryConsultationResp> {
        private final String pageNum;
        private final String productId;
        private final boolean fromBasicQA;

        ConsultationListTask(Context context, String pageNum, String productId, boolean fromBasicQA) {
            super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/v1/consultation/queryConsultationInfo");
            this.pageNum = pageNum;
            this.productId = productId;
            this.fromBasicQA = fromBasicQA;
        }

        @Override
        public void execute() {
            ArrayMap<String, String> params = URLUtils.initRequestParams();
            params.put("productId", productId);
            params.put("pageNum", pageNum);
            params.put("pageSize", String.valueOf(CONSULTATION_PAGE_SIZE));
            QueryConsultationResp resp = null;
            String result = BaseHttpClient.getByUrl(URLUtils.makeUrl(url, params), String.class);
            if (!TextUtils.isEmpty(result)) {
                try {
                    resp = SafeGsonUtils.fromJson(result, QueryConsultationResp.class);
                } catch (JsonSyntaxException e) {
                    LogMaker.getInstance().logError("RemarkRequest", "consultation JsonSyntaxException");
                }
            }
            if (resp == null) {
                resp = new QueryConsultationResp();
                resp.setSuccess(false);
            }
            resp.setFromPrdId(productId);
            resp.setFromBasicQA(fromBasicQA);
            EventBus.getDefault().post(resp);
        }
    }
}

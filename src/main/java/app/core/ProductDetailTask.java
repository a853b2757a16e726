/*
 * Loads a product's display detail with a GET request, parses it into a ProductBasicInfoEntity,
 * cleans it up and posts it on the default EventBus. execute runs these steps in order. First,
 * each SKU's main photo is put at the front of its group photos. Then non-display attribute groups
 * and values are stripped, SKUs absent from any remaining attribute group are dropped, and
 * combinations with no SKUs are dropped. If loading fails, an empty entity is posted instead.
 * Either way the entity is tagged with productId and requestTag.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.kit.common.entities.CombInfo;
import com.android.kit.common.entities.Photo;
import com.android.kit.common.entities.ProductBasicInfoEntity;
import com.android.kit.common.entities.SimpleGbomAttr;
import com.android.kit.common.entities.SkuAttrValue;
import com.android.kit.common.entities.SkuInfo;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.android.vmalldata.utils.Utils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ProductDetailTask extends BaseMessageTask {
    private String productId;
    private String requestTag;

    ProductDetailTask(Context context, String productId, String requestTag) {
        super(context, new StringBuilder().append(GlobalDomainManager.getInstance().getDomainUrl())
                .append("/mcp/queryPrdDisplayDetailInfo").toString());
        this.productId = productId;
        this.requestTag = requestTag;
    }

    private ProductBasicInfoEntity loadProduct() {
        BaseUtils.getCallerClazzName("PrdInfoRunnable");
        // The shared request parameters come from URLUtils, and productId is added to them before
        // makeUrl builds the query URL.
        ArrayMap<String, String> parasMap = URLUtils.initRequestParams();
        parasMap.put("productId", productId);
        String requestURL = URLUtils.makeUrl(url, parasMap);
        ProductBasicInfoEntity productBasicInfoEntity = null;
        // Returns null when the response is empty or the JSON is malformed; execute treats null as
        // a failed load.
        String netResult = BaseHttpClient.getByUrl(requestURL, String.class);
        if (!TextUtils.isEmpty(netResult)) {
            try {
                productBasicInfoEntity = SafeGsonUtils.fromJson(netResult, ProductBasicInfoEntity.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("PrdInfoRunnable", "JsonSyntaxException");
            }
        }
        return productBasicInfoEntity;
    }

    /**
     * Removes every attribute group whose code Utils.isNonDisPlay flags. It also gives each SKU a
     * new attribute list holding only the values whose names are not flagged.
     */
    private static void removeNonDisplayAttrs(ProductBasicInfoEntity info) {
        Map<String, List<SimpleGbomAttr>> allMap = info.getGbomAttrMappings();
        if (allMap != null) {
            // Codes are collected first and removed afterwards, because removing keys while
            // iterating keySet would break the iteration.
            ArrayList<String> removeList = new ArrayList<>();
            for (String attrCode : allMap.keySet()) {
                if (Utils.isNonDisPlay(attrCode)) {
                    removeList.add(attrCode);
                }
            }
            Iterator<String> it = removeList.iterator();
            while (it.hasNext()) {
                allMap.remove(it.next());
            }
        }
        List<SkuInfo> skuList = info.getSbomList();
        if (skuList != null) {
            for (SkuInfo si : skuList) {
                List<SkuAttrValue> gbomAttrList = si.getGbomAttrList();
                List<SkuAttrValue> needkeepList = new ArrayList<>();
                // SKUs whose attribute list is null or empty are left unchanged rather than given
                // an empty list.
                if (!BaseUtils.isListEmpty(gbomAttrList)) {
                    for (SkuAttrValue attr : gbomAttrList) {
                        if (!Utils.isNonDisPlay(attr.getAttrName())) {
                            needkeepList.add(attr);
                        }
                    }
                    si.setGbomAttrList(needkeepList);
                }
            }
        }
    }

    // Drops SKUs that are missing from any attribute group, both from the SKU list and from the attribute mappings.
    private static void removeEmptySkus(ProductBasicInfoEntity info) {
        ArrayList<String> skuCodeList = new ArrayList<>();
        ArrayList<String> removeList = new ArrayList<>();
        List<SkuInfo> skuList = info.getSbomList();
        // Returns early with an error log when there are no SKUs or no attribute mapping, leaving
        // info unchanged.
        if (BaseUtils.isListEmpty(skuList)) {
            LogMaker.getInstance().logError("PrdInfoRunnable", "got error sku list");
            return;
        }
        Map<String, List<SimpleGbomAttr>> allMap = info.getGbomAttrMappings();
        if (allMap == null) {
            LogMaker.getInstance().logError("PrdInfoRunnable", "got error attr list");
            return;
        }
        for (SkuInfo skuInfo : skuList) {
            skuCodeList.add(skuInfo.getSbomCode());
        }
        // Example: SKUs A and B with groups color [A, B] and size [A]. B fails the size group, so
        // B is removed from the color group and from the SKU list. A single null or empty group
        // makes every SKU fail, emptying the list.
        for (String sbomCode : skuCodeList) {
            if (!isSkuInAllAttrs(sbomCode, allMap)) {
                removeList.add(sbomCode);
            }
        }
        // The mapping is pruned with the same removeList, so the attribute groups never name a SKU
        // the list no longer has.
        removeSkusFromAttrMappings(info, removeList);
        List<SkuInfo> needkeepList = new ArrayList<>();
        Iterator<SkuInfo> skuIterator = skuList.iterator();
        while (skuIterator.hasNext()) {
            SkuInfo skuInfo = skuIterator.next();
            if (!removeList.contains(skuInfo.getSbomCode())) {
                needkeepList.add(skuInfo);
            }
        }
        // A new list replaces the original rather than editing it in place.
        info.setSbomList(needkeepList);
    }

    /**
     * Within each SKU, keeps only the combinations whose own SKU list is non-empty; SKUs with a
     * null or empty combination list are left alone.
     */
    private static void filterCombinations(ProductBasicInfoEntity info) {
        List<SkuInfo> skuList = info.getSbomList();
        if (!BaseUtils.isListEmpty(skuList)) {
            for (SkuInfo sku : skuList) {
                List<CombInfo> comList = sku.getCombList();
                if (!BaseUtils.isListEmpty(comList)) {
                    List<CombInfo> needkeepList = new ArrayList<>();
                    for (CombInfo comb : comList) {
                        if (!BaseUtils.isListEmpty(comb.getSbomList())) {
                            needkeepList.add(comb);
                        }
                    }
                    sku.setCombList(needkeepList);
                }
            }
        }
    }

    // True only when every attribute group is non-empty and lists the given SKU code.
    private static boolean isSkuInAllAttrs(String skuCode, Map<String, List<SimpleGbomAttr>> attrsMap) {
        // With an empty map the loop never runs and the method returns true, so no SKU is removed
        // when there are no attribute groups.
        for (String attrCode : attrsMap.keySet()) {
            List<SimpleGbomAttr> attrs = attrsMap.get(attrCode);
            if (!BaseUtils.isListEmpty(attrs)) {
                boolean isSkuInAttr = false;
                for (SimpleGbomAttr attr : attrs) {
                    if (skuCode.equals(attr.getSbomCode())) {
                        isSkuInAttr = true;
                    }
                }
                if (!isSkuInAttr) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * allMap is not null-checked here; its only caller, removeEmptySkus, has already returned when
     * the mapping is null.
     */
    private static void removeSkusFromAttrMappings(ProductBasicInfoEntity info, ArrayList<String> forbidSkuIds) {
        Map<String, List<SimpleGbomAttr>> allMap = info.getGbomAttrMappings();
        for (String attrName : allMap.keySet()) {
            List<SimpleGbomAttr> attrList = allMap.get(attrName);
            // Null groups are skipped, and every other group is replaced with a filtered copy
            // under the same key.
            if (attrList == null) {
                continue;
            }
            List<SimpleGbomAttr> needkeepList = new ArrayList<>();
            for (SimpleGbomAttr attr : attrList) {
                if (!forbidSkuIds.contains(attr.getSbomCode())) {
                    needkeepList.add(attr);
                }
            }
            allMap.put(attrName, needkeepList);
        }
    }

    @Override
    public final void execute() {
        ProductBasicInfoEntity info = loadProduct();
        if (info != null) {
            List<SkuInfo> skuList = info.getSbomList();
            if (!BaseUtils.isListEmpty(skuList)) {
                for (SkuInfo sbom : skuList) {
                    List<Photo> groupPhotos = sbom.getGroupPhotoList();
                    if (groupPhotos == null) {
                        groupPhotos = new ArrayList<>();
                    }
                    // The main photo goes in at index 0 so it leads the gallery. This runs before
                    // the filters, so SKUs removed later also got one.
                    groupPhotos.add(0, new Photo(sbom.getPhotoPath(), sbom.getPhotoName()));
                    sbom.setGroupPhotoList(groupPhotos);
                }
            }
            // Non-display groups are removed before the SKU check, so a SKU missing only from a
            // hidden group is kept.
            removeNonDisplayAttrs(info);
            removeEmptySkus(info);
            filterCombinations(info);
        } else {
            info = new ProductBasicInfoEntity();
        }
        // The request tags are set on both the loaded entity and the empty fallback.
        info.setRequest(productId, requestTag);
        EventBus.getDefault().post(info);
    }
}

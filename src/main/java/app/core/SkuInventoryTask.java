/*
 * Requests stock for a list of SKUs, their gifts and their bundled packages in one GET call, then
 * writes the quantities back onto those objects in place. execute calls requestInventory, which
 * collects every code, sends them as JSON and parses the reply, returning null on an empty body or
 * bad JSON. On success each package is checked against the response, its sub-items are grouped by
 * disPrdId, and entries with no stock are dropped. The reply, or an empty PrdInventory on failure,
 * is posted on the default EventBus, tagged with the context's hash code when a context is set.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.kit.common.entities.Package;
import com.android.kit.common.entities.SbomPackageInfo;
import com.android.kit.common.entities.SkuInfo;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.entities.GiftInfo;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.jallevio.product.entities.PrdInventory;
import com.jallevio.product.entities.SkuInventory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class SkuInventoryTask extends BaseMessageTask {

    /**
     * Mutated in place: inventories are set and package lists are trimmed.
     */
    private List<SkuInfo> skuList;
    
    /**
     * Only gets an inventory if its code is also in the response; its code is not added to the
     * request by itself.
     */
    private SkuInfo skuInfo;

    public SkuInventoryTask(Context context, List<SkuInfo> skuList, SkuInfo skuInfo) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/querySkuInventory");
        this.skuList = skuList;
        this.skuInfo = skuInfo;
    }

    @Override
    public final void execute() {
        PrdInventory body = requestInventory();
        if (body != null) {
            List<SkuInventory> inventoryReqVOs = body.getInventoryReqVOs();
            // An empty inventory list leaves every object unchanged, but the reply is still
            // posted.
            if (!BaseUtils.isListEmpty(inventoryReqVOs)) {
                for (SkuInfo item : skuList) {
                    List<Package> packageList = item.getSbomPackageList();
                    if (BaseUtils.isListEmpty(packageList)) {
                        LogMaker.getInstance().logError("ProductInventoryRunnable", "removePackages packageList is null");
                    }
                    else {
                        List<Package> pkgQueue = new ArrayList<Package>();
                        for (Package pkgItem: packageList) {
                            // A code missing from the response counts as 0, so such a package is
                            // removed.
                            final int inventoryQty = findInventoryQty(inventoryReqVOs, pkgItem.getSbomCode());
                            pkgItem.setInventory(inventoryQty);
                            if (inventoryQty <= 0) {
                                pkgQueue.add(pkgItem);
                                continue;
                            }
                            if (pkgItem.getPackageList() == null) {
                                continue;
                            }
                            // For example, children A and B with disPrdId 1 and C with 2 give
                            // {1:[A,B], 2:[C]}.
                            LinkedHashMap<Long, List<SbomPackageInfo>> packageGroup = groupByDisPrdId(pkgItem.getPackageList());
                            for (Long disPrdId : packageGroup.keySet()) {
                                List<SbomPackageInfo> childList = packageGroup.get(disPrdId);
                                List<SbomPackageInfo> childQueue = new ArrayList<SbomPackageInfo>();
                                for (SbomPackageInfo pckItem : childList) {
                                    final int childQty = findInventoryQty(inventoryReqVOs, pckItem.getSbomCode());
                                    pckItem.setInventory(childQty);
                                    if (childQty <= 0) {
                                        childQueue.add(pckItem);
                                    }
                                }
                                // This trims the lists held in packageGroup itself, so the later
                                // flatten sees only in-stock children; with B at 0 the package
                                // ends up with [A,C].
                                childList.removeAll(childQueue);
                                if (childList.size() > 0) {
                                    continue;
                                }
                                // A group without any item in stock makes the whole package unavailable.
                                pkgQueue.add(pkgItem);
                                // Later groups are left unchecked; the flattened list is still set
                                // on the package, which then leaves with the rest of pkgQueue.
                                break;
                            }
                            pkgItem.setPackageList(flattenPackages(packageGroup));
                        }
                        // Removal waits until the loop ends so packageList is not changed while it
                        // is being iterated.
                        packageList.removeAll(pkgQueue);
                    }
                    // Each response entry is matched against the SKU, each of its gifts and
                    // skuInfo; if codes repeat, the last matching entry wins.
                    for (SkuInventory inventory : inventoryReqVOs) {
                        if (item.getSbomCode().equals(inventory.getSkuCode())) {
                            item.setInventory(inventory.getInventoryQty());
                        }
                        List<GiftInfo> giftList = item.getGiftList();
                        if (!BaseUtils.isListEmpty(giftList)) {
                            for (GiftInfo g : giftList) {
                                if (g.getSbomCode().equals(inventory.getSkuCode())) {
                                    g.setInventory(inventory.getInventoryQty().intValue());
                                }
                            }
                        }
                        // Rechecked for every SKU in the list, which gives the same result each
                        // time.
                        if (this.skuInfo != null && this.skuInfo.getSbomCode().equals(inventory.getSkuCode())) {
                            this.skuInfo.setInventory(inventory.getInventoryQty());
                        }
                    }
                }
            }
        }
        else {
            // An empty event is still posted so subscribers always get a reply.
            body = new PrdInventory();
        }
        if (context != null) {
            body.setActivityHashcode(context.hashCode());
        }
        EventBus.getDefault().post(body);
    }

    private PrdInventory requestInventory() {
        // Codes are added in order: the SKU, its gifts, then each package followed by its
        // sub-items; duplicates are kept.
        final List<String> snListStore = new ArrayList<String>(skuList.size());
        for (SkuInfo vs : skuList) {
            snListStore.add(vs.getSbomCode());
            List<GiftInfo> giftList = vs.getGiftList();
            if (!BaseUtils.isListEmpty(giftList)) {
                for (GiftInfo gi : giftList) {
                    snListStore.add(gi.getSbomCode());
                }
            }
            List<String> extraSnList = collectSkuCodes(vs);
            snListStore.addAll(extraSnList);
        }
        ArrayMap<String, String> params = URLUtils.initRequestParams();
        // Sent as one JSON array string, e.g. skuCodes=["S1","G1","P1"].
        params.put("skuCodes", SafeGsonUtils.toJson(snListStore));
        String reqUrl = URLUtils.makeUrl(url, params);
        BaseUtils.getCallerClazzName("ProductInventoryRunnable");
        String body = HttpClient.getByUrl(reqUrl, String.class);
        Object result = null;
        // An empty body or a JsonSyntaxException leaves result null, which execute treats as
        // failure.
        if (!TextUtils.isEmpty(body)) {
            try {
                result = SafeGsonUtils.fromJson(body, PrdInventory.class);
            }
            catch (JsonSyntaxException jsonExp) {
                LogMaker.getInstance().logError("ProductInventoryRunnable", "JsonSyntaxException");
            }
        }
        return (PrdInventory) result;
    }

    /**
     * Returns an empty list when the SKU has no packages.
     */
    private static List<String> collectSkuCodes(SkuInfo vs) {
        List<String> snListStore = new ArrayList<String>();
        if (BaseUtils.isListEmpty(vs.getSbomPackageList())) {
            return snListStore;
        }
        for (Package pk : vs.getSbomPackageList()) {
            snListStore.add(pk.getSbomCode());
            List<SbomPackageInfo> packageList = pk.getPackageList();
            if (!BaseUtils.isListEmpty(packageList)) {
                for (SbomPackageInfo pi : packageList) {
                    snListStore.add(pi.getSbomCode());
                }
            }
        }
        return snListStore;
    }

    /**
     * Output follows the first-seen order of each disPrdId, so [A(1), C(2), B(1)] comes back as
     * [A, B, C].
     */
    private static List<SbomPackageInfo> flattenPackages(LinkedHashMap<Long, List<SbomPackageInfo>> packageGroup) {
        List<SbomPackageInfo> subPackages = new ArrayList<SbomPackageInfo>();
        for (Long key : packageGroup.keySet()) {
            subPackages.addAll(packageGroup.get(key));
        }
        return subPackages;
    }

    private static LinkedHashMap<Long, List<SbomPackageInfo>> groupByDisPrdId(List<SbomPackageInfo> children) {
        LinkedHashMap<Long, List<SbomPackageInfo>> distinctGroup = new LinkedHashMap<Long, List<SbomPackageInfo>>();

        for (SbomPackageInfo packageItem : children) {
            List<SbomPackageInfo> currentPackages = distinctGroup.get(packageItem.getDisPrdId());
            if (currentPackages == null) {
                currentPackages = new ArrayList<SbomPackageInfo>();
            }
            currentPackages.add(packageItem);
            // Putting an existing key again keeps its original position in the LinkedHashMap.
            distinctGroup.put(packageItem.getDisPrdId(), currentPackages);
        }
        return distinctGroup;
    }

    /**
     * Linear scan where the first matching code wins; an empty list or an unknown code gives 0.
     */
    private static int findInventoryQty(List<SkuInventory> inventoryList, String skuCode) {
        if (BaseUtils.isListEmpty(inventoryList)) {
            LogMaker.getInstance().logError("ProductInventoryRunnable", "removePackages inventories is null");
        }
        else {
            for (SkuInventory i : inventoryList) {
                if (i.getSkuCode().equals(skuCode)) {
                    return i.getInventoryQty().intValue();
                }
            }
        }
        return 0;
    }
}

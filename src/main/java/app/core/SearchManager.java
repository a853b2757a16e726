/*
 * Starts product search requests. Each builds a parameter map and hands it to
 * BaseHttpClient.runTask, and both methods attach the stored "search_id" value, or an empty string
 * when none is stored. The class also reads a stored default search word.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.ixlavik.framework.utils.SharedPerformanceManager;

public final class SearchManager {
    public Context context;

    public SearchManager(Context context) {
        this.context = context;
    }

    public final void requestSearchInfo() {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("searchId", SharedPerformanceManager.newInstance().getString("search_id", ""));
        BaseHttpClient.runTask(new ProductSearchRequest(context, arrayMap));
    }

    public final void queryProduct(String keyword, int sortField, String sortType, int pageNum) {
        // An empty or null keyword is logged, and no request is sent.
        if (TextUtils.isEmpty(keyword)) {
            LogMaker.getInstance().logInfo("SearchManager", "queryProduct got key is null");
            return;
        }
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("keyword", keyword);
        // A sort field of 0 and an empty sort type are left out of the request rather than sent.
        if (sortField != 0) {
            arrayMap.put("searchSortField", String.valueOf(sortField));
        }
        if (!TextUtils.isEmpty(sortType)) {
            arrayMap.put("searchSortType", sortType);
        }
        // Page size and limit are fixed at 10. Page number pageNum is sent as given.
        arrayMap.put("pageSize", "10");
        arrayMap.put("pageNum", String.valueOf(pageNum));
        arrayMap.put("limit", "10");
        arrayMap.put("isHighLight", "false");
        arrayMap.put("searchId", SharedPerformanceManager.newInstance().getString("search_id", ""));
        BaseHttpClient.runTask(new SearchProductRequest(context, arrayMap));
    }

    public static String getDefaultSearchWord() {
        String string = SharedPerformanceManager.newInstance().getString("DEFAULT_SEARCH_WORD", "");
        // Keeps only the text before the first '|'. Example: "abc|123" gives "abc", "|x" gives "",
        // and a value without '|' is returned whole.
        return string.contains("|") ? string.substring(0, string.indexOf("|")) : string;
    }
}

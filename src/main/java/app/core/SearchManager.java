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
        // searchId is the stored "search_id", or an empty string if none is stored.
        arrayMap.put("searchId", SharedPerformanceManager.newInstance().getString("search_id", ""));
        HttpClient2.runTask(new ProductSearchRequest(context, arrayMap));
    }

    public final void queryProduct(String str, int i, String str2, int i2) {
        // An empty or null keyword only logs and sends no request.
        if (TextUtils.isEmpty(str)) {
            Logger2.AppLogger appLogger = Logger2.companion;
            Logger2.getInstance().logInfo("SearchManager", "queryProduct got key is null");
            return;
        }
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("keyword", str);
        // A sort field of 0 means no sort field is sent.
        if (i != 0) {
            arrayMap.put("searchSortField", String.valueOf(i));
        }
        if (!TextUtils.isEmpty(str2)) {
            arrayMap.put("searchSortType", str2);
        }
        // Page size and limit are fixed at 10. Page number i2 is sent as given.
        arrayMap.put("pageSize", "10");
        arrayMap.put("pageNum", String.valueOf(i2));
        arrayMap.put("limit", "10");
        arrayMap.put("isHighLight", "false");
        arrayMap.put("searchId", SharedPerformanceManager.newInstance().getString("search_id", ""));
        HttpClient2.runTask(new SearchProductRequest(context, arrayMap));
    }

    public static String getDefaultSearchWord() {
        String string = SharedPerformanceManager.newInstance().getString("DEFAULT_SEARCH_WORD", "");
        // Only the text before the first "|" is returned. For example, "phone|tablet" gives
        // "phone". A value without "|" is returned whole.
        return string.contains("|") ? string.substring(0, string.indexOf("|")) : string;
    }
}

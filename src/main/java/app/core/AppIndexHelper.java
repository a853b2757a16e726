package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the pages to put into the on-device app index: searched keywords and viewed products.
 * AppIndexingUpdateService reads them back with getEntries.
 */
public final class AppIndexHelper {
    private static final List<AccountInfo> ENTRIES = new ArrayList<>();

    private AppIndexHelper() {
    }

    /**
     * Adds a searched keyword; an empty keyword is not indexed.
     */
    public static void addEntry(String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return;
        }
        AccountInfo info = new AccountInfo();
        info.accountId = keyword;
        info.userName = keyword;
        endAction(info);
    }

    /**
     * Adds a finished view (a product page) to the index.
     */
    public static void endAction(AccountInfo info) {
        if (info == null) {
            return;
        }
        synchronized (ENTRIES) {
            ENTRIES.add(info);
        }
    }

    public static List<AccountInfo> getEntries() {
        synchronized (ENTRIES) {
            return new ArrayList<>(ENTRIES);
        }
    }
}

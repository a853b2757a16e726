/*
 * Builds the paging query for one message type and runs it as a QueryMsgByTypeTask. The three
 * screen entry points ignore their activity argument and share one query path. The task takes its
 * context from the static instance, so that instance must be set before any load is asked for.
 */
package app.core;

import android.content.Context;

import com.android.vmalldata.utils.URLUtils;
import com.jallevio.message.fragment.MessageListActivity;
import com.jallevio.message.view.MessageListActivityNew;
import com.jallevio.message.view.UIKitMessageListActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Loads pages of one message type for the message list screens; the page arrives as a
 * MessageListInfo event.
 */
public final class MessageManager {
    /**
     * Messages per page.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Read by query for its context; while it is null, every load throws a NullPointerException.
     */
    public static MessageManager instance;

    public Context context;

    public MessageManager(Context context) {
        this.context = context;
    }

    public static void requestMessageList(MessageListActivity activity, int pageNum, String msgType, int loadType) {
        query(pageNum, msgType, loadType);
    }

    public static void loadMessages(MessageListActivityNew activity, int pageNum, String msgType, int loadType) {
        query(pageNum, msgType, loadType);
    }

    public static void loadMessageList(UIKitMessageListActivity activity, int pageNum, String msgType, int loadType) {
        query(pageNum, msgType, loadType);
    }

    /**
     * loadType comes back in the event: 0 replaces the list, 1 appends the page.
     */
    private static void query(int pageNum, String msgType, int loadType) {
        // The shared request parameters are copied first into an insertion-ordered map, and the
        // type, page number and page size are added after them.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : URLUtils.initRequestParams().entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }
        params.put("msgTypeList", msgType);
        // For example, page 2 sends pageNo=2 with pageSize=10.
        params.put("pageNo", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        BaseHttpClient.runTask(new QueryMsgByTypeTask(instance.context, params, loadType));
    }
}

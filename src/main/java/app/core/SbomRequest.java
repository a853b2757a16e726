package app.core;

import android.content.Context;
import android.util.ArrayMap;

/**
 * Looks up the SKUs named by the "sbomCodes" parameter (a JSON array) through
 * /mcp/querySbomByCodes; the answer is posted as a QueryTagPhotoResq on the EventBus.
 */
public final class SbomRequest implements Runnable {
    private final Context context;
    private final ArrayMap<String, String> params;

    public SbomRequest(Context context, ArrayMap<String, String> params) {
        this.context = context;
        this.params = params;
    }

    @Override
    public void run() {
        new QuerySbomByCodesTask(context, params, 0).run();
    }
}

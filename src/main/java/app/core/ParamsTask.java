package app.core;

import android.content.Context;
import android.util.ArrayMap;

/**
 * A task that sends its params to url and posts the answer read as type, or the empty answer when
 * there is none; JsonPostTask sends them as a JSON body, QueryStringTask as query parameters.
 */
abstract class ParamsTask<T> extends BaseMessageTask<T> {
    final ArrayMap<String, String> params;
    final Class<T> type;
    final String tag;

    ParamsTask(Context context, String url, ArrayMap<String, String> params, Class<T> type, String tag) {
        super(context, url);
        this.params = params;
        this.type = type;
        this.tag = tag;
    }

    /** The answer posted when none came back or it could not be read. */
    abstract T empty();
}

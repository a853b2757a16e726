/*
 * Holds a private string-keyed map, created empty for each instance.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class AttrMap {

    private Map<String, Object> params;

    {
        params = new HashMap<>();
    }
}

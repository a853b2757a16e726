/*
 * Captures List<String> for Gson's typed reads and writes of string lists.
 */
package o;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class MainSbomListAdapter extends TypeToken<List<String>> {
}

/*
 * Gson token for List<Long>, so JSON numbers parse as Long rather than Double.
 */
package o;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class LongListTypeToken extends TypeToken<List<Long>> {
}

/*
 * Captures List<SubscriberGroup> for Gson with the element type preserved.
 */
package o;

import com.google.gson.reflect.TypeToken;
import com.dorbebex.global.common.entities.SubscriberGroup;

import java.util.List;

public final class SubscriberGroupListToken extends TypeToken<List<SubscriberGroup>> {
}

/*
 * Gson token that captures List<ConfirmVO>, including its element type, at runtime.
 */
package o;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ConfirmVOListFactory extends TypeToken<List<com.dorbebex.global.order.entities.ConfirmVO>> {
}

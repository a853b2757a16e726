/*
 * Supplies Gson the generic type List<BankConfVO>, which a plain Class would lose.
 */
package o;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class BankConfListType extends TypeToken<List<com.dorbebex.global.pay.entities.BankConfVO>> {
}

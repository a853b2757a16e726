/*
 * Gives Gson List<SingleProductVO> so that elements parse into SingleProductVO.
 */
package o;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class SingleProductListFactory extends TypeToken<List<com.android.vmalldata.bean.SingleProductVO>> {
}

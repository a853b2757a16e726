/*
 * Asks Gson for an ArrayList<CouponArg>, so parsed results are ArrayList instances.
 */
package o;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class CouponArgListAdapter extends TypeToken<ArrayList<com.dorbebex.global.order.entities.CouponArg>> {
}

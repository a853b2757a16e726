/*
 * Declares navigation operations that all take a Context: opening a URL, a page or the home
 * screen, showing place details from a request object or a string map, selecting or editing an
 * order address, searching places, and opening a screen for a result with a request code.
 */
package app.core;

import android.content.Context;

import com.ixlavik.framework.entities.OrderAddressInfo;
import com.ixlavik.framework.entities.PlaceDetailRequest;
import com.ixlavik.framework.entities.PlaceSearchRequest;

import java.util.Map;

public interface PlaceNavigator {

    void openUrl(Context context, String url, boolean placeInitUrlResName);

    void openPlaceWithParams(Context context, PlaceDetailRequest request);

    void openPlaceWithParams(Context context, Map<String, String> params);

    void selectAddress(Context context, OrderAddressInfo address);

    void editAddress(Context context, OrderAddressInfo address);

    void openPage(Context context, String hwhicareDatahwLocalPluginDownloadUrl);

    void openHome(Context context);

    void openForResult(Context context, int requestCode, Map<String, String> params);

    void searchPlaces(Context context, PlaceSearchRequest request);
}

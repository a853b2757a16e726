/*
 * Callback contract handing an activity and a picked address tag to the implementer.
 */
package app.core;

import android.app.Activity;

public interface ActivityCallback {

    void onAddressPicked(Activity activity, String pickedAddrTag);

}

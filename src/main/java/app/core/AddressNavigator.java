package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixlavik.framework.router.model.VMPostcard;

/**
 * Opens the address book (route /address/addresslist), handing on the extras of the intent.
 */
public final class AddressNavigator {
    public void openAddressPage(Context context, Intent intent) {
        VMPostcard postcard = new VMPostcard("/address/addresslist");
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {
            postcard.getExtras().putAll(extras);
        }
        RouterNavigator.navigate(context, postcard);
    }
}

package com.huawei.jallevio.network.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The network watcher the app's HTTP engine registers at start hears the system's
 * connectivity broadcasts and tells its listeners when the connection changes. (Alone in its class:
 * the engine registers the watcher once a process, on the first application.)
 */
public class NetworkWatcherJobTest extends ShopTestBase {
    @Test
    public void aNetworkChangeReachesTheWatchersListeners() {
        List<String> heard = new ArrayList<>();
        NetworkStatusWatcher.addNetworkChangeListener((connected, type) -> heard.add(connected + " " + type));

        connectivity(NetworkInfo.State.CONNECTED, ConnectivityManager.TYPE_WIFI);
        connectivity(NetworkInfo.State.CONNECTED, ConnectivityManager.TYPE_WIFI);
        connectivity(NetworkInfo.State.CONNECTED, ConnectivityManager.TYPE_MOBILE);
        connectivity(NetworkInfo.State.DISCONNECTED, ConnectivityManager.TYPE_MOBILE);
        connectivity(NetworkInfo.State.DISCONNECTED, ConnectivityManager.TYPE_MOBILE);

        // A repeated state is not told again: one call a change.
        assertEquals(Arrays.asList("true NET_TYPE_WIFI", "true NET_TYPE_MOBILE", "false NET_TYPE_NONE"), heard);
    }

    /** The system's connectivity broadcast for the network's new state. */
    private static void connectivity(NetworkInfo.State state, int type) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(state == NetworkInfo.State.CONNECTED
                ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, state);
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info));
        Screens.settle(Duration.ofMillis(100));
    }
}

/*
 * Listens for Wi-Fi state and connectivity broadcasts and keeps the current connection state and
 * type for this receiver instance. Wi-Fi state changes are only logged; connectivity changes
 * update the state and notify the listeners registered on the class. Listeners hear of a
 * connection when the network type changes and of a loss only after a connection was recorded, so
 * repeated broadcasts of the same state stay silent.
 */
package com.huawei.jallevio.network.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiManager;

import java.util.ArrayList;

public class NetworkStatusWatcher extends BroadcastReceiver
{
    private static final String TAG = "NetworkStatusWatcher";

    private boolean mNetworkEnable;

    public static enum NET_TYPE
    {
        NET_TYPE_NONE ,
        /**
         * 手机网
         */
        NET_TYPE_MOBILE ,
        /**
         * WIFI网
         */
        NET_TYPE_WIFI,;
    }

    private NET_TYPE currentNetworkType = NET_TYPE.NET_TYPE_NONE;

    /**
     * Static, so every receiver instance notifies the same listeners, and there is no method to
     * remove one once added.
     */
    private static ArrayList<NetworkChangeListener> networkChangeListeners = new ArrayList<NetworkChangeListener>();

    public static void addNetworkChangeListener( NetworkChangeListener networkChangeListener )
    {
        networkChangeListeners.add( networkChangeListener );
    }

    public interface NetworkChangeListener
    {
        void onNetWorkChange( boolean isConnect , NET_TYPE isWifi );
    }

    @Override
    public void onReceive( Context context , Intent intent )
    {
        boolean isWifiStateChange = WifiManager.WIFI_STATE_CHANGED_ACTION.equals( intent.getAction() );

        if ( isWifiStateChange )
        {
            try
            {
                // Defaults to 0 when the extra is absent; the value is only logged.
                int wifiState = intent.getIntExtra( WifiManager.EXTRA_WIFI_STATE , 0 );
                Logger.i( TAG , "wifiState:" + wifiState );
            }
            catch ( Exception e )
            {
                Logger.e( TAG , e );
            }
        }

        boolean isNetChange = ConnectivityManager.CONNECTIVITY_ACTION.equals( intent.getAction() );

        if ( isNetChange )
        {
            try
            {
                NetworkInfo networkInfo = intent.getParcelableExtra( ConnectivityManager.EXTRA_NETWORK_INFO );
                if ( networkInfo != null )
                {
                    // Only a connected and available network counts as up; any other state is
                    // handled as a loss below.
                    if ( State.CONNECTED == networkInfo.getState() && networkInfo.isAvailable() )
                    {
                        NET_TYPE oldNetworkType = currentNetworkType;
                        mNetworkEnable = true;
                        // Types other than mobile and Wi-Fi keep the previous type, so they
                        // trigger no notification.
                        switch ( networkInfo.getType() )
                        {
                            case ConnectivityManager.TYPE_MOBILE:
                                currentNetworkType = NET_TYPE.NET_TYPE_MOBILE;
                                break;
                            case ConnectivityManager.TYPE_WIFI:
                                currentNetworkType = NET_TYPE.NET_TYPE_WIFI;
                                break;
                            default:
                                break;
                        }

                        // Going from none or mobile to Wi-Fi calls listeners with true, but a
                        // second Wi-Fi connected broadcast does not.
                        if ( currentNetworkType != oldNetworkType )
                        {
                            // 通知
                            for ( int i = 0 ; i < networkChangeListeners.size() ; i++ )
                            {
                                networkChangeListeners.get( i ).onNetWorkChange( mNetworkEnable , currentNetworkType );
                            }
                        }
                    }
                    else
                    {
                        // Listeners get false and NET_TYPE_NONE only on the first loss after a
                        // recorded connection; later loss broadcasts find the flag already false.
                        if ( mNetworkEnable )
                        {
                            // 通知
                            for ( int i = 0 ; i < networkChangeListeners.size() ; i++ )
                            {
                                networkChangeListeners.get( i ).onNetWorkChange( false , NET_TYPE.NET_TYPE_NONE );
                            }
                        }
                        mNetworkEnable = false;
                        // Resetting to none makes the next connection, even of the same type,
                        // count as a change.
                        currentNetworkType = NET_TYPE.NET_TYPE_NONE;
                    }
                }
            }
            catch ( Exception e )
            {
                Logger.e( TAG , e );
            }
        }
    }
}

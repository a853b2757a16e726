/*
 * Hosts the cart screen. The activity is registered under an ARouter route path, inflates a
 * container layout, applies the white immersive styling from Utils and places a CartFragment in
 * the container. The fragment manager keeps fragments across recreation, so onCreate reuses an
 * existing fragment instead of stacking a second one.
 */
package com.dorbebex.global.cart.view;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.vmalldata.base.activity.BaseActivity;
import com.android.vmalldata.utils.Utils;
import com.dorbebex.global.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.core.CartFragment;

@Route(path = "/page/cartactivity")
public class CartActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart_container);
        Utils.setImmersionWhite(this);

        FragmentManager fm = getSupportFragmentManager();
        // After a configuration change the restored fragment is already attached to this
        // container, so a non-null result skips the transaction.
        CartFragment cartFragment = (CartFragment)fm.findFragmentById(R.id.cart_container);
        if (cartFragment == null) {
            cartFragment = new CartFragment();
            FragmentTransaction transaction = fm.beginTransaction();
            // add the cart fragment to the container, then commit
            transaction.add(R.id.cart_container, cartFragment, null);
            transaction.commit();
        }

    }
}

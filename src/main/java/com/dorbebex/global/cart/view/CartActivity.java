package com.dorbebex.global.cart.view;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.vmalldata.base.activity.BaseActivity;
import com.android.vmalldata.utils.Utils;
import com.dorbebex.global.R;

import app.core.CartFragment;
import app.core.u140u131;
import app.core.u579;

/**
 * ARouter path used to open this screen; callers must use this exact string.
 */
@Route(path = "/page/cartactivity")
public class CartActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart_container);
        Utils.setImmersionWhite(this);

        u579 fm = getSupportFragmentManager();
        CartFragment cartFragment = (CartFragment)fm.findFragmentById(R.id.cart_container);
        // Reuses a CartFragment already in the container, so a second copy is only created when
        // the lookup finds none.
        if (cartFragment == null) {
            cartFragment = new CartFragment();
            u140u131 transaction = fm.ǃ();
            // add the cart fragment to the container, then commit
            transaction.ι(R.id.cart_container, cartFragment, null, 1);
            transaction.Ι();
        }

    }
}

/*
 * Click handler for the country tip's snackbar action. It dismisses that snackbar first, then
 * starts CountrySelectorActivity with JallevioWapActivity as the context, so the tip is gone
 * before the new screen opens.
 */
package com.dorbebex.global.home.view;

import android.content.Intent;
import android.view.View;

import com.dorbebex.global.personalCenter.view.CountrySelectorActivity;
import com.dorbebex.global.utils.SnackbarUtils;

final class CountryTipActionListener
        implements android.view.View.OnClickListener
{

    CountryTipActionListener(JallevioWapActivity owner, SnackbarUtils snackbar)
    {
        this.owner = owner;
        this.snackbar = snackbar;
    }

    public void onClick(View view)
    {
        snackbar.dismiss();
        Intent intent = new Intent(owner, CountrySelectorActivity.class);
        owner.startActivity(intent);
    }

    final JallevioWapActivity owner;
    final SnackbarUtils snackbar;
}

/*
 * Implements TabParseHelper.Callback while holding only the JallevioWapActivity passed to its
 * constructor; it declares no methods of its own.
 */
package com.dorbebex.global.home.view;

import app.core.TabParseHelper;

final class JallevioWapActivity$17
        implements TabParseHelper.Callback
{

    JallevioWapActivity$17(JallevioWapActivity activity)
    {
        this.activity = activity;
    }

    final JallevioWapActivity activity;
}

/*
 * Handler callback that shows the country tip over the activity's homeLayout only for message code
 * 0 while isWapCountry is set; any other message is ignored.
 */
package com.dorbebex.global.home.view;

import android.os.Message;

import app.core.AutoScrollHandler;

final class CountryTipMessageCallback
        implements AutoScrollHandler.MessageCallback
{

    CountryTipMessageCallback(JallevioWapActivity owner)
    {
        this.owner = owner;
    }

    public void handleMessage(Message message)
    {
        if (message.what == 0 && owner.isWapCountry)
        {
            owner.showCountryTip(owner.homeLayout);
        }
    }

    final JallevioWapActivity owner;
}

/*
 * Maps message codes to actions on the LoopView it was built with: 1000 redraws it, 2000 runs
 * LoopView.smoothScroll on it, and 3000 calls itemSelected. Any other code only reaches the base
 * handler, which is also called after each of these actions.
 */
package com.quarator.settings.utils.pickerview;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {
    final LoopView loopview;

    MessageHandler(LoopView loopview) {
        this.loopview = loopview;
    }

    public final void handleMessage(Message message) {
        if (message.what == 1000)
            loopview.invalidate();
        if (message.what == 2000)
            LoopView.smoothScroll(loopview);
        else if (message.what == 3000)
            loopview.itemSelected();
        super.handleMessage(message);
    }
}

/*
 * Moves LoopView work from timer threads onto the handler's looper: 1000 redraws the view, 2000
 * calls LoopView.onMotionEnd and 3000 calls notifyItemSelected; other codes only reach the base
 * handler.
 */
package com.pririnor.nuonuo.custom;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {
    final LoopView loopView;

    MessageHandler(LoopView loopView) {
        this.loopView = loopView;
    }

    public final void handleMessage(Message msg) {
        if (msg.what == 1000) {
            loopView.invalidate();
        }

        if (msg.what == 2000) {
            LoopView.onMotionEnd(loopView);
        } else if (msg.what == 3000) {
            loopView.notifyItemSelected();
        }
        super.handleMessage(msg);
    }
}

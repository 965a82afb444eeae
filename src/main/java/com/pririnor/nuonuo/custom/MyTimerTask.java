/*
 * Timer task that scrolls a LoopView until item index is selected, moving 10 px per run and
 * posting 1000 to redraw; when less than 1 px remains, it cancels its Timer and posts 2000.
 */
package com.pririnor.nuonuo.custom;

import java.util.Timer;
import java.util.TimerTask;

final class MyTimerTask extends TimerTask {

    // sentinel until the remaining offset is computed on the first run
    float remainingOffset = 2.147484E09F;

    float speed = 0.0F;
    final int index;
    final Timer timer;
    final LoopView loopView;

    MyTimerTask(LoopView loopView, int index, Timer timer) {
        this.loopView = loopView;
        this.index = index;
        this.timer = timer;
    }


    public final void run() {
        if (remainingOffset == 2.147484E09F) {
            // Pixel offset to the target: index 5, selected 3, spacing 1.5 and text height 20 give
            // 60, which takes six 10 px steps.
            remainingOffset = (index - LoopView.getSelectItem(loopView)) * loopView.lineSpacingMultiplier * loopView.textHeight;

            if (index > LoopView.getSelectItem(loopView)) {
                speed = -1000.0F;
            } else {
                speed = 1000.0F;
            }
        }

        if (Math.abs(remainingOffset) < 1.0F) {
            timer.cancel();
            loopView.handler.sendEmptyMessage(2000);
        } else {
            int step = (int) (10 * speed / 1000.0F);
            // The last step is cut to what remains, and the int cast truncates: with 4.5 left the
            // step is 4 px, which leaves 0.5 and ends the run.
            if (Math.abs(remainingOffset) < Math.abs(step)) {
                step = (int) (-remainingOffset);
            }
            loopView.totalScrollY -= step;
            remainingOffset += step;
            loopView.handler.sendEmptyMessage(1000);
        }
    }
}

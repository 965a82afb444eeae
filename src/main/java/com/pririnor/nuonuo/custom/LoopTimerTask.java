/*
 * Timer task that plays a fling on a LoopView. Each run moves totalScrollY by one step taken from
 * a decaying velocity, then posts message 1000 through the view's handler. Once the speed falls to
 * 20 or below, it cancels its Timer and posts 2000. Scroll state lives in the LoopView and is
 * changed on the timer's thread, while the posted messages are handled on the handler's looper.
 */
package com.pririnor.nuonuo.custom;

import java.util.Timer;
import java.util.TimerTask;

final class LoopTimerTask extends TimerTask {
    // sentinel until the velocity is taken from the initial velocity on the first run
    float velocity = 2.147484E09F;
    final float initialVelocity;
    final Timer timer;
    final LoopView loopView;


    LoopTimerTask(LoopView loopView, float initialVelocity, Timer timer) {
        this.loopView = loopView;
        this.initialVelocity = initialVelocity;
        this.timer = timer;
    }

    public final void run() {
        // First run only: the start speed is clamped to ±2000, so 3500 becomes 2000 and -2600
        // becomes -2000.
        if (this.velocity == 2.147484E09F) {
            if (Math.abs(this.initialVelocity) > 2000.0F) {
                if (this.initialVelocity > 0.0F) {
                    this.velocity = 2000.0F;
                } else {
                    this.velocity = -2000.0F;
                }
            } else {
                this.velocity = this.initialVelocity;
            }
        }

        if (Math.abs(this.velocity) >= 0.0F && Math.abs(this.velocity) <= 20.0F) {
            this.timer.cancel();
            loopView.handler.sendEmptyMessage(2000);
        } else {
            // The step is velocity/100 px, truncated; 2000 gives 20 px, and a positive velocity
            // lowers totalScrollY.
            int step = (int) (10 * this.velocity / 1000.0F);
            loopView.totalScrollY -= step;
            // Without looping, reaching either end pins totalScrollY there and sets the speed to
            // ±40. The decay below cuts that to ±20, so the next run stops.
            if (!loopView.isLoop) {
                if (loopView.totalScrollY <= (int) (-loopView.positon * (loopView.lineSpacingMultiplier * loopView.textHeight))) {
                    this.velocity = 40.0F;
                    loopView.totalScrollY = (int) (-loopView.positon * (loopView.lineSpacingMultiplier * loopView.textHeight));
                } else if (loopView.totalScrollY >= (int) ((loopView.arrayList.size() - 1 - loopView.positon) * (loopView.lineSpacingMultiplier * loopView.textHeight))) {
                    loopView.totalScrollY = (int) ((loopView.arrayList.size() - 1 - loopView.positon) * (loopView.lineSpacingMultiplier * loopView.textHeight));
                    this.velocity = -40.0F;
                }
            }

            if (this.velocity < 0.0F) {
                this.velocity += 20.0F;
            } else {
                this.velocity -= 20.0F;
            }

            loopView.handler.sendEmptyMessage(1000);
        }
    }
}

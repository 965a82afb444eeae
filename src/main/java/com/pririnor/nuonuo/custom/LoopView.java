package com.pririnor.nuonuo.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.interfaces.LoopListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 滚轮选择器. Item positon sits in the middle row when totalScrollY is 0; scrolling by one row
 * height (lineSpacingMultiplier * textHeight) moves the next item there. A fling runs
 * LoopTimerTask and a tap on another row runs MyTimerTask, both on a Timer; when they end (message
 * 2000) the wheel settles on the nearest row and then (message 3000) reports that row to the
 * LoopListener. When isLoop is false the wheel stops at the first and last items.
 */
public class LoopView extends View {
    private static final int VISIBLE_ROWS = 7;

    Handler handler;
    int totalScrollY;
    boolean isLoop = true;
    int positon;
    // row height as a multiple of the text height
    float lineSpacingMultiplier = 2.0F;
    float textHeight;
    List arrayList = new ArrayList();

    private LoopListener loopListener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final GestureDetector gestureDetector;
    private Timer timer;
    private int settleTarget;
    private final Runnable settleTask = new Runnable() {
        @Override
        public void run() {
            int rest = settleTarget - totalScrollY;
            if (rest == 0) {
                handler.sendEmptyMessage(3000);
                return;
            }
            totalScrollY += Math.abs(rest) < 10 ? rest : Integer.signum(rest) * 10;
            invalidate();
            handler.postDelayed(this, 10);
        }
    };

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new MessageHandler(this);
        textPaint.setTextSize(getResources().getDimension(R.dimen.custom_text_size_large));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(getResources().getColor(R.color.colorTextSecondary1));
        centerPaint.set(textPaint);
        centerPaint.setColor(getResources().getColor(R.color.colorTextPrimary));
        linePaint.setColor(getResources().getColor(R.color.custom_divider));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        textHeight = fm.descent - fm.ascent;

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                stopMotion();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                totalScrollY += (int) distanceY;
                if (!isLoop) {
                    int min = (int) (-positon * (lineSpacingMultiplier * textHeight));
                    int max = (int) ((arrayList.size() - 1 - positon) * (lineSpacingMultiplier * textHeight));
                    totalScrollY = Math.max(min, Math.min(max, totalScrollY));
                }
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                timer = new Timer();
                timer.schedule(new LoopTimerTask(LoopView.this, velocityY, timer), 0, 10);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap n rows below the middle brings the item n after the selected one there.
                int index = getSelectItem(LoopView.this) + Math.round((e.getY() - getHeight() / 2F) / (lineSpacingMultiplier * textHeight));
                if (!isLoop) {
                    index = Math.max(0, Math.min(arrayList.size() - 1, index));
                }
                timer = new Timer();
                timer.schedule(new MyTimerTask(LoopView.this, index, timer), 0, 10);
                return true;
            }
        });
        gestureDetector.setIsLongpressEnabled(false);
    }

    public void setListener(LoopListener loopListener) {
        this.loopListener = loopListener;
    }

    public void setNotLoop() {
        isLoop = false;
    }

    /**
     * Replaces the items; the selection goes back to the item set by setPosition.
     */
    public void setArrayList(List arrayList) {
        this.arrayList = arrayList;
        totalScrollY = 0;
        invalidate();
    }

    public void setPosition(int position) {
        positon = position;
        totalScrollY = 0;
        invalidate();
    }

    /**
     * The index of the item nearest the middle row.
     */
    static int getSelectItem(LoopView loopView) {
        int size = loopView.arrayList.size();
        int index = loopView.positon + Math.round(loopView.totalScrollY / (loopView.lineSpacingMultiplier * loopView.textHeight));
        if (loopView.isLoop) {
            return ((index % size) + size) % size;
        }
        return Math.max(0, Math.min(size - 1, index));
    }

    /**
     * Called when a fling or a move to a row has ended: scrolls the rest of the way to the nearest
     * row, 10 px per step, then sends 3000.
     */
    static void onMotionEnd(LoopView loopView) {
        loopView.settle();
    }

    /**
     * Reports the selected item once the wheel has come to rest.
     */
    void notifyItemSelected() {
        if (loopListener != null) {
            loopListener.onItemSelect(getSelectItem(this));
        }
    }

    private void settle() {
        settleTarget = (int) (Math.round(totalScrollY / (lineSpacingMultiplier * textHeight)) * (lineSpacingMultiplier * textHeight));
        handler.removeCallbacks(settleTask);
        handler.post(settleTask);
    }

    private void stopMotion() {
        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacks(settleTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A drag that ends without a fling or a tap settles at once.
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        if (!handled && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            settle();
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopMotion();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize((int) (lineSpacingMultiplier * textHeight * VISIBLE_ROWS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = arrayList.size();
        float rowHeight = lineSpacingMultiplier * textHeight;
        float centerY = getHeight() / 2F;
        canvas.drawLine(0, centerY - rowHeight / 2, getWidth(), centerY - rowHeight / 2, linePaint);
        canvas.drawLine(0, centerY + rowHeight / 2, getWidth(), centerY + rowHeight / 2, linePaint);
        if (size == 0) {
            return;
        }
        // Row k is k rows below the middle; shift is how far the middle item is off centre.
        int rows = Math.round(totalScrollY / rowHeight);
        float shift = totalScrollY - rows * rowHeight;
        float baseline = -(textPaint.descent() + textPaint.ascent()) / 2;
        for (int k = -VISIBLE_ROWS / 2 - 1; k <= VISIBLE_ROWS / 2 + 1; k++) {
            int index = positon + rows + k;
            if (isLoop) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            canvas.drawText(String.valueOf(arrayList.get(index)), getWidth() / 2F,
                    centerY + k * rowHeight - shift + baseline, k == 0 ? centerPaint : textPaint);
        }
    }
}

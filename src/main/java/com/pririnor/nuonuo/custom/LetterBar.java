/*
 * onTouchEvent maps the finger's y to one of 27 equal cells, stores it in selectIndex, reports it
 * and redraws. onDraw then colours the cell at selectIndex with the accent colour. A selectIndex
 * of -1 means no cell is chosen, and report skips that case.
 */
package com.pririnor.nuonuo.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pririnor.nuonuo.R;

/**
 * 字母索引条: A to Z and # from top to bottom. Touching or sliding over it reports the letter under
 * the finger with showSelect false; lifting the finger reports the last letter again with
 * showSelect true.
 */
public class LetterBar extends View {
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int normalColor;
    private int selectColor;
    private int selectIndex = -1;
    private OnLetterSelectListener onLetterSelectListener;

    public interface OnLetterSelectListener {
        void onLetterSelect(int index, String letter, boolean showSelect);
    }

    public LetterBar(Context context) {
        this(context, null);
    }

    public LetterBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(getResources().getDimension(R.dimen.custom_letter_text_size));
        paint.setTextAlign(Paint.Align.CENTER);
        normalColor = getResources().getColor(R.color.colorTextSecondary1);
        selectColor = getResources().getColor(R.color.colorAccent);
    }

    public void setOnLetterSelectListener(OnLetterSelectListener onLetterSelectListener) {
        this.onLetterSelectListener = onLetterSelectListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets an equal share of the view's height.
        float cellHeight = (float) getHeight() / LETTERS.length;
        // Offset from a cell's centre to the text baseline, which centres the glyphs vertically.
        float baseline = -(paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == selectIndex ? selectColor : normalColor);
            canvas.drawText(LETTERS[i], getWidth() / 2F, cellHeight * i + cellHeight / 2 + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: with a height of 540, each of the 27 cells is 20 px, and y 45 gives 45 / 540 *
        // 27 = 2.25, so index 2, "C". The clamp keeps a finger slid above or below the bar on A or
        // #.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Sliding within one cell reports only once, on entering it.
                if (index != selectIndex) {
                    selectIndex = index;
                    report(false);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reports before selectIndex is reset, since report ignores -1; an UP with no
                // letter chosen reports nothing.
                report(true);
                selectIndex = -1;
                invalidate();
                break;
        }
        // Always returning true keeps the moves and the lift coming after the DOWN.
        return true;
    }

    private void report(boolean showSelect) {
        if (onLetterSelectListener != null && selectIndex >= 0) {
            onLetterSelectListener.onLetterSelect(selectIndex, LETTERS[selectIndex], showSelect);
        }
    }
}

/*
 * Draws five round dots in a row and highlights one of them. Each draw moves the highlight one
 * step and asks for the next redraw after 300 ms, for as long as the view is visible.
 */
package com.zz.sdk.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * 进度点：一排圆点，亮点依次移动，表示正在处理
 */
public class ProgressDots extends View {

    static final int DOTS = 5;
    static final long STEP_MS = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int current;

    public ProgressDots(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot is 8dp across. The width asks for 9 dot sizes so that one dot size of gap lies
        // between neighbours; resolveSize still follows the parent's limits.
        int d = DensityUtil2.dp(getContext(), 8);
        setMeasuredDimension(resolveSize(d * (2 * DOTS - 1), widthMeasureSpec), resolveSize(d, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        // Spaces the dot centres evenly across the width. For a 9d by d view, r is d/2 and gap is
        // (9d − d)/4 = 2d.
        float gap = DOTS > 1 ? (getWidth() - 2 * r) / (DOTS - 1) : 0;
        for (int i = 0; i < DOTS; i++) {
            paint.setColor(i == current ? 0xFFE8792B : 0xFFCCCCCC);
            canvas.drawCircle(r + i * gap, r, r, paint);
        }
        // Advances the highlight after each draw and wraps it back from the last dot to the first.
        current = (current + 1) % DOTS;
        // Once the view is no longer VISIBLE, no new redraw is scheduled and the animation stops.
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(STEP_MS);
        }
    }
}

package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the loading spinner of com.wang.avi:library (AVLoadingIndicatorView), which no
 * registry serves: a row of three dots, one of them lit in turn while the view is shown.
 * Only what the app calls: the View constructors, show() and hide().
 */
public class AVLoadingIndicatorView extends View {
    private static final long STEP_MS = 200;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void show() {
        setVisibility(VISIBLE);
        invalidate();
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth() / 10f, getHeight() / 2f);
        int lit = (int) (SystemClock.uptimeMillis() / STEP_MS % 3);
        for (int i = 0; i < 3; i++) {
            paint.setColor(i == lit ? 0xFF3F51B5 : 0xFFB0B8E0);
            canvas.drawCircle(getWidth() * (i + 1) / 4f, getHeight() / 2f, r, paint);
        }
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(STEP_MS);
        }
    }
}

package me.norbebex.android.papion.demos.depth;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The login header's scene, as a plain placeholder: one flame on a blue ground. The flame rises
 * with its height and leans with the wind; both values are kept until the view draws, so they may
 * be set before the first layout.
 */
public class BearSceneView extends View {

    private int wind = 10;
    private int flamesHeight = 10;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public BearSceneView(Context context) {
        super(context);
    }

    public BearSceneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BearSceneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Wind strength, 0 to 100; it leans the flame's tip to the right.
     */
    public void setWind(int wind) {
        this.wind = Math.max(0, Math.min(100, wind));
        invalidate();
    }

    /**
     * Flame height, 0 to 100, as a share of the view's height.
     */
    public void setFlamesHeight(int flamesHeight) {
        this.flamesHeight = Math.max(0, Math.min(100, flamesHeight));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        canvas.drawColor(Color.rgb(63, 81, 181));
        paint.setColor(Color.rgb(255, 143, 0));
        // The path is kept between draws, so it must be emptied first; otherwise every frame adds
        // another triangle.
        path.reset();
        path.moveTo(w * 0.45f, h);
        path.lineTo(w * 0.55f, h);
        path.lineTo(w * (0.5f + 0.1f * wind / 100f), h * (1 - flamesHeight / 100f));
        path.close();
        canvas.drawPath(path, paint);
    }
}

package me.norbebex.android.papion.demos.depth;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The login header's scene: a sky, a hill, a tree and a camp fire. The wind bends the tree and
 * the flames, and the flames rise with their height; both values are kept until the view draws,
 * so they may be set before the first layout.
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
     * Wind strength, 0 to 100; it leans the tree top and the flame tips to the right.
     */
    public void setWind(int wind) {
        this.wind = Math.max(0, Math.min(100, wind));
        invalidate();
    }

    /**
     * Flame height, 0 to 100, as a share of the space above the ground.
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
        if (w == 0 || h == 0) {
            return;
        }
        float ground = h * 0.8f;
        float lean = w * 0.1f * wind / 100f;

        canvas.drawColor(Color.rgb(63, 81, 181));

        paint.setColor(Color.rgb(46, 125, 50));
        canvas.drawRect(0, ground, w, h, paint);

        // the tree: a trunk and a crown whose top follows the wind
        float treeX = w * 0.25f;
        paint.setColor(Color.rgb(93, 64, 55));
        canvas.drawRect(treeX - w * 0.01f, ground - h * 0.25f, treeX + w * 0.01f, ground, paint);
        paint.setColor(Color.rgb(27, 94, 32));
        path.reset();
        path.moveTo(treeX - w * 0.06f, ground - h * 0.2f);
        path.lineTo(treeX + w * 0.06f, ground - h * 0.2f);
        path.lineTo(treeX + lean, ground - h * 0.6f);
        path.close();
        canvas.drawPath(path, paint);

        // the fire: logs and a flame whose tip rises with the height and leans with the wind
        float fireX = w * 0.65f;
        paint.setColor(Color.rgb(121, 85, 72));
        canvas.drawRect(fireX - w * 0.05f, ground - h * 0.03f, fireX + w * 0.05f, ground, paint);
        float flameTop = ground - h * 0.03f - (ground * 0.7f) * flamesHeight / 100f;
        paint.setColor(Color.rgb(255, 143, 0));
        path.reset();
        path.moveTo(fireX - w * 0.04f, ground - h * 0.03f);
        path.lineTo(fireX + w * 0.04f, ground - h * 0.03f);
        path.lineTo(fireX + lean, flameTop);
        path.close();
        canvas.drawPath(path, paint);
    }
}

package me.norbebex.android.papion.design;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a picture for use as a soft background.
 */
public class ImageBlurHelper {
    /**
     * A 1000x500 picture is blurred at 400x200. That keeps the work small, and the downscale
     * already softens it.
     */
    private static final float SCALE = 0.4f;
    private static final int RADIUS = 6;

    /**
     * Returns a blurred copy of the bitmap (a box blur over a reduced copy, run twice).
     */
    public static Bitmap blur(Context context, Bitmap image) {
        // Never less than 1 pixel, so a 1x1 picture (which rounds to 0) still gives a valid
        // bitmap.
        int w = Math.max(1, Math.round(image.getWidth() * SCALE));
        int h = Math.max(1, Math.round(image.getHeight() * SCALE));
        // The copy is a mutable ARGB_8888 bitmap, which setPixels needs and which matches the int
        // layout read below.
        Bitmap out = Bitmap.createScaledBitmap(image, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] px = new int[w * h];
        out.getPixels(px, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            // The first call blurs along rows (pixels 1 apart), the second along columns (pixels w
            // apart). Two rounds of a box blur smooth more evenly than one.
            px = boxBlur(px, w, h, 1, w);
            px = boxBlur(px, h, w, w, 1);
        }
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    /** Averages each pixel with its neighbours along one axis (step) in every line (lineStep). */
    private static int[] boxBlur(int[] in, int len, int lines, int step, int lineStep) {
        // The result goes to a fresh array, so no average reads a pixel already blurred in this
        // pass.
        int[] out = new int[in.length];
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // Up to 13 pixels (RADIUS 6 either side). Near an edge, n counts only the pixels
                // inside, so the average stays unbiased.
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(len - 1, i + RADIUS); k++, n++) {
                    int c = in[base + k * step];
                    // The unsigned shift keeps alpha in 0..255 instead of sign-extending it.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }
}

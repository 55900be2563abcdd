/*
 * Adds no behaviour of its own: each of the three constructors passes its arguments straight to
 * the library's round image view.
 */
package me.norbebex.android.papion.design;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round avatar image; the app's name for de.hdodenhof's CircleImageView.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * defStyle is handed on unchanged as the style attribute the parent reads its defaults from.
     */
    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

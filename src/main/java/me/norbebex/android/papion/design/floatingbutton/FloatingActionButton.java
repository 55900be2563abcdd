/*
 * Thin subclass with no logic of its own: every constructor forwards its arguments to the library
 * button, so layouts and code can refer to it through this package.
 */
package me.norbebex.android.papion.design.floatingbutton;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Button of a FloatingActionsMenu; the app's name for com.getbase's FloatingActionButton.
 */
public class FloatingActionButton extends com.getbase.floatingactionbutton.FloatingActionButton {

    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

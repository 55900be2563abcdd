/*
 * Thin subclass with no logic of its own: each constructor forwards its arguments to the library
 * menu, so its expanding and collapsing come entirely from the library class.
 */
package me.norbebex.android.papion.design.floatingbutton;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Expanding menu of floating buttons; the app's name for com.getbase's FloatingActionsMenu.
 */
public class FloatingActionsMenu extends com.getbase.floatingactionbutton.FloatingActionsMenu {

    public FloatingActionsMenu(Context context) {
        super(context);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

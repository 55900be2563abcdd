/*
 * A clickable span whose onClick does nothing. Its draw state sets only the underline, from a
 * field never set true, and skips ClickableSpan's link coloring.
 */
package me.norbebex.android.papion.utility;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class Viewmore extends ClickableSpan {

    private boolean underlined;

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(underlined);// set to false to remove underline
    }

    @Override
    public void onClick(View view) {

    }
}

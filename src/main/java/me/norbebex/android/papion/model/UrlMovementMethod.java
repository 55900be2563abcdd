/*
 * Resolves a lifted finger in a TextView to a character offset and passes the URL of the first
 * URLSpan at that offset to onUrlClicked. All other touch events go to LinkMovementMethod.
 */
package me.norbebex.android.papion.model;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public abstract class UrlMovementMethod extends LinkMovementMethod {
    @Override
    public boolean onTouchEvent(TextView widget,
                                Spannable buffer, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(widget, buffer, event);
        }

        int x = (int) event.getX();
        int y = (int) event.getY();


        // Converts view coordinates to layout coordinates. For example, a tap at x=50 with 16 px
        // of left padding and no scroll maps to layout x=34.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);
        if (link.length != 0) {
            onUrlClicked(link[0].getURL());
        }
        // Returns true for every ACTION_UP, whether or not a link was hit, so the lift is consumed
        // and LinkMovementMethod never sees it.
        return true;
    }

    public abstract void onUrlClicked(String url);
}

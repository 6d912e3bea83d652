/*
 * Gives PressableSpan links in a TextView a pressed look. On touch down it finds the span under
 * the finger, marks it pressed and selects its text. Moving off that span clears the press. Any
 * other action also clears it, and if a span was still pressed the event first goes to
 * LinkMovementMethod, which on ACTION_UP calls the span's onClick. The pressedSpan field carries
 * the span from the down event to later events.
 */
package app.text.link;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkTouchMovement extends LinkMovementMethod
{
    public static LinkTouchMovement instance;
    public PressableSpan pressedSpan;
    
    /**
     * Creates the shared instance on first call. Every TextView given this instance shares its one
     * pressedSpan field.
     */
    public static LinkTouchMovement getInstance() {
        if (LinkTouchMovement.instance == null) {
            LinkTouchMovement.instance = new LinkTouchMovement();
        }
        return LinkTouchMovement.instance;
    }
    
    /**
     * Moves the touch point into layout space by subtracting padding and adding scroll: a touch at
     * x 50 with 10 left padding and scrollX 0 gives layout x 40. That point becomes a line and
     * then a character offset, and the first PressableSpan found at that offset is returned, or
     * null when there is none.
     */
    public final PressableSpan findPressedSpan(final TextView textView, final Spannable spannable, final MotionEvent motionEvent) {
        final int x = (int) motionEvent.getX();
        final int y = (int) motionEvent.getY();
        final int innerX = x - textView.getTotalPaddingLeft();
        final int innerY = y - textView.getTotalPaddingTop();
        final int scrolledX = textView.getScrollX() + innerX;
        final int scrolledY = textView.getScrollY() + innerY;
        final Layout layout = textView.getLayout();
        final int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(scrolledY), scrolledX);
        final PressableSpan[] spans = spannable.getSpans(offset, offset, PressableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
    
    @Override
    public boolean onTouchEvent(final TextView textView, final Spannable spannable, final MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN. Selecting the span's range makes the press visible right away.
        if (motionEvent.getAction() == 0) {
            final PressableSpan pressedSpan = this.findPressedSpan(textView, spannable, motionEvent);
            if ((this.pressedSpan = pressedSpan) != null) {
                pressedSpan.pressed = true;
                Selection.setSelection(spannable, spannable.getSpanStart(this.pressedSpan), spannable.getSpanEnd(this.pressedSpan));
            }
        }
        else if (motionEvent.getAction() == 2) {
            final PressableSpan span = this.findPressedSpan(textView, spannable, motionEvent);
            final PressableSpan pressedSpan2 = this.pressedSpan;
            if (pressedSpan2 != null && span != pressedSpan2) {
                pressedSpan2.pressed = false;
                this.pressedSpan = null;
                Selection.removeSelection(spannable);
            }
        }
        else {
            // Covers ACTION_UP, ACTION_CANCEL and every other action. The superclass sees the
            // event only while a span is still pressed, so a finger that slid off a link and back
            // does not click it.
            final PressableSpan pressedSpan3 = this.pressedSpan;
            if (pressedSpan3 != null) {
                pressedSpan3.pressed = false;
                super.onTouchEvent(textView, spannable, motionEvent);
            }
            this.pressedSpan = null;
            Selection.removeSelection(spannable);
        }
        // The event is reported as handled even when the superclass was not called.
        return true;
    }
}

/*
 * Stateless listener that swallows every touch event, so the one shared instance can be set on any
 * number of views.
 */
package style.blindbox.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 *  描述: 这个可拦截外层按键点击事件
 */
public final class ConsumeTouchListener implements View.OnTouchListener {
    public static final ConsumeTouchListener INSTANCE = new ConsumeTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // True marks the event handled, so the view's own onTouchEvent and the click handling it
        // drives never run.
        return true;
    }
}

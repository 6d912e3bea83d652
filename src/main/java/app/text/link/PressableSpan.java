/*
 * A clickable link span whose colors follow its pressed flag, which LinkTouchMovement sets and
 * clears; subclasses supply onClick. While pressed, the text uses pressedColor on pressedBgColor;
 * otherwise it uses normalColor with background 0. It is never underlined.
 */
package app.text.link;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class PressableSpan extends ClickableSpan
{
    public int normalColor;
    public int pressedBgColor;
    public int pressedColor;
    public boolean pressed;
    
    /**
     * Arguments come in the order background, normal, pressed, which differs from the field order.
     */
    public PressableSpan(final int pressedBgColor, final int normalColor, final int pressedColor) {
        this.pressedBgColor = pressedBgColor;
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
    }
    
    @Override
    public void updateDrawState(final TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setColor(this.pressed ? this.pressedColor : this.normalColor);
        textPaint.bgColor = (this.pressed ? this.pressedBgColor : 0);
        textPaint.setUnderlineText(false);
    }
}

package app.text.span;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * Draws its text bold: style 1 is Typeface.BOLD, applied as a bold variant of the paint's current
 * typeface. The builder argument is not kept.
 */
public class BoldTypefaceSpan extends CharacterStyle
{
    public BoldTypefaceSpan(final SpanBuilder spanBuilder) {
    }
    
    @Override
    public void updateDrawState(final TextPaint textPaint) {
        textPaint.setTypeface(Typeface.create(textPaint.getTypeface(), 1));
    }
}

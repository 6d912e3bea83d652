package app.text.span;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * Draws its text in the sans-serif-medium family at normal style, replacing the paint's typeface
 * instead of deriving from it.
 */
public class MediumTypefaceSpan extends CharacterStyle {
    public MediumTypefaceSpan(SpanBuilder b) {

    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }

}

/*
 * Builds styled text step by step. Each append or replace edits a SpannableStringBuilder and
 * records the range of the text just inserted, and each apply call styles exactly that range. The
 * order must be edit first, then apply, and several applies in a row stack on the same insertion.
 * Target indexes go through resolveIndex, so they are clamped to the text and may be negative to
 * count back from its end.
 */
package app.text.span;

import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class SpanBuilder
{
    /**
     * The exclusive end of the last inserted range; the apply methods act only while it is greater
     * than spanStart.
     */
    public int spanEnd;
    public int spanStart;
    public SpannableStringBuilder text;
    
    public SpanBuilder() {
        this.text = new SpannableStringBuilder();
    }
    
    /**
     * Starting from existing text, the range covers all of it, since resolving MAX_VALUE clamps to
     * the length. The no-argument constructor leaves both at 0, so applies do nothing before the
     * first append.
     */
    public SpanBuilder(final CharSequence charSequence) {
        this.text = new SpannableStringBuilder(charSequence);
        final int length = this.text.length();
        this.spanStart = this.resolveIndex(length, 0);
        this.spanEnd = this.resolveIndex(length, Integer.MAX_VALUE);
    }
    
    // Clamps an index to the length; negative indexes count back from the end.
    public final int resolveIndex(final int n, final int n2) {
        // With length 5: index 7 gives 5, index 3 gives 3, index -2 gives 3, and index -9 gives 0.
        if (n < n2) {
            return n;
        }
        if (n2 >= 0) {
            return n2;
        }
        if (-n <= n2) {
            return n + n2;
        }
        return 0;
    }
    
    public SpanBuilder append(CharSequence empty_STRING) {
        if (empty_STRING == null) {
            empty_STRING = "";
        }
        // A null argument becomes an empty string, which leaves spanStart equal to spanEnd, so a
        // following apply styles nothing.
        final int length = this.text.length();
        this.replaceRange(length, length, empty_STRING, 0, empty_STRING.length());
        return this;
    }
    
    public SpanBuilder applyBold() {
        if (this.spanStart < this.spanEnd) {
            // Text inserted later at either edge is not styled.
            this.text.setSpan(new BoldTypefaceSpan(this), this.spanStart, this.spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
    
    /**
     * Uses the same exclusive edges as applyBold. The argument is a color value, not a color
     * resource ID.
     */
    public SpanBuilder applyColor(final int n) {
        if (this.spanStart < this.spanEnd) {
            this.text.setSpan(new ForegroundColorSpan(n), this.spanStart, this.spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
    
    /**
     * The flag selects dip units when true and pixels when false, as AbsoluteSizeSpan defines.
     */
    public SpanBuilder applySize(final int n, final boolean b) {
        if (this.spanStart < this.spanEnd) {
            this.text.setSpan(new AbsoluteSizeSpan(n, b), this.spanStart, this.spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
    
    /**
     * Example: on Hello, replace(-3, -1, "xy") resolves to 2 and 4, gives Hexyo, and records range
     * 2 to 4.
     */
    public SpanBuilder replace(final int n, final int n2, CharSequence empty_STRING) {
        if (empty_STRING == null) {
            empty_STRING = "";
        }
        this.replaceRange(n, n2, empty_STRING, 0, empty_STRING.length());
        return this;
    }
    
    public SpanBuilder replaceRange(final int n, final int n2, final CharSequence charSequence, final int n3, final int n4) {
        final int length = this.text.length();
        final int length2 = charSequence.length();
        final int start = this.resolveIndex(length, n);
        final int end = this.resolveIndex(length, n2);
        final int sourceStart = this.resolveIndex(length2, n3);
        final int sourceEnd = this.resolveIndex(length2, n4);
        this.text.replace(start, end, charSequence, n3, n4);
        this.spanStart = start;
        // The end is the start plus the inserted length. Appending " world" (6 chars) to Hello
        // gives start 5 and end 5 + 6 - 0 = 11.
        this.spanEnd = sourceEnd + (start - sourceStart);
        return this;
    }
    
    @Override
    public String toString() {
        return this.text.toString();
    }
}

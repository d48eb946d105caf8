/*
 * Span that sets one Typeface on the paint both when text is measured and when it is drawn, so
 * line widths and rendered glyphs use the same font.
 */
package com.ixnonix.dmca.Helpers;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class FontSpan extends MetricAffectingSpan {

    private final Typeface mNewFont;

    /**
     * Applies the given {@link Typeface} to the spanned text.
     */
    public FontSpan(Typeface typeface) {
        mNewFont = typeface;
    }




    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setTypeface(mNewFont);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(mNewFont);
    }

}

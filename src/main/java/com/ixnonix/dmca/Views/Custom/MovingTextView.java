package com.ixnonix.dmca.Views.Custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line title that scrolls (marquee) when it is too long to fit.
 */
public class MovingTextView extends AppCompatTextView {

    public MovingTextView(Context context) {
        super(context);
        init();
    }

    public MovingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MovingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    /**
     * A marquee runs only in a focused view, so the title always reports focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}

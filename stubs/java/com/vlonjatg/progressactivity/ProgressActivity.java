// Stand-in for com.vlonjatg.progressactivity.ProgressActivity (library not served): only the members this app calls.
package com.vlonjatg.progressactivity;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A FrameLayout whose children (from XML) are the content. showLoading lays an opaque layer with a
 * spinner over them, showContent takes it away; the children's own visibility is left alone.
 */
public class ProgressActivity extends FrameLayout {

    private FrameLayout loadingView;

    public ProgressActivity(Context context) {
        this(context, null);
    }

    public ProgressActivity(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressActivity(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = new FrameLayout(getContext());
            TypedArray a = getContext().obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
            loadingView.setBackgroundColor(a.getColor(0, 0xFFFFFFFF));
            a.recycle();
            loadingView.setClickable(true); // the covered content gets no touches while loading
            loadingView.addView(new ProgressBar(getContext()),
                    new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        loadingView.bringToFront();
        loadingView.setVisibility(View.VISIBLE);
    }

    public void showContent() {
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
    }
}

package com.ixnonix.dmca.Views.Custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A card with two children, the back side first and the front side second. The front shows at
 * first; flipTheView turns the card around its vertical axis to the other side.
 */
public class EasyFlipView extends FrameLayout {

    public enum FlipState {FRONT_SIDE, BACK_SIDE}

    public interface OnFlipAnimationListener {
        void onViewFlipCompleted(EasyFlipView easyFlipView, FlipState newCurrentSide);
    }

    private int flipDuration = 400;
    private boolean flipEnabled = true;
    private boolean isFront = true;
    private OnFlipAnimationListener onFlipListener;

    public EasyFlipView(Context context) {
        super(context);
    }

    public EasyFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 2)
            getChildAt(0).setVisibility(GONE);
    }

    public void setFlipDuration(int flipDuration) {
        this.flipDuration = flipDuration;
    }

    public void setFlipEnabled(boolean flipEnabled) {
        this.flipEnabled = flipEnabled;
    }

    public void setOnFlipListener(OnFlipAnimationListener onFlipListener) {
        this.onFlipListener = onFlipListener;
    }

    public boolean isFrontSide() {
        return isFront;
    }

    /**
     * The shown side turns away over half the duration, then the other side turns in. The side
     * changes and the listener is told when the turn ends.
     */
    public void flipTheView() {
        if (!flipEnabled || getChildCount() != 2)
            return;
        final View from = getChildAt(isFront ? 1 : 0), to = getChildAt(isFront ? 0 : 1);
        from.animate().rotationY(90).setDuration(flipDuration / 2).withEndAction(() -> {
            from.setVisibility(GONE);
            from.setRotationY(0);
            to.setRotationY(-90);
            to.setVisibility(VISIBLE);
            to.animate().rotationY(0).setDuration(flipDuration / 2).withEndAction(() -> {
                isFront = !isFront;
                if (onFlipListener != null)
                    onFlipListener.onViewFlipCompleted(this, isFront ? FlipState.FRONT_SIDE : FlipState.BACK_SIDE);
            });
        });
    }
}

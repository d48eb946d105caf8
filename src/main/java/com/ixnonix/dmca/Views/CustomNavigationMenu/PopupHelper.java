/*
 * Builds a PopupWindow that fills the parent's width and wraps its content height, with a
 * translucent background colour taken from a resource. A touch interceptor closes the popup when a
 * touch lands outside it, or on a scroll or button-press event. Callers get back a configured but
 * empty window and must set its content view and show it themselves.
 */
package com.ixnonix.dmca.Views.CustomNavigationMenu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.res.ResourcesCompat;

import com.ixnonix.dmca.R;

public class PopupHelper {
    public static PopupWindow newBasicPopupWindow(Context context) {

        final PopupWindow popupWindow = new PopupWindow(context);

        // Returning true consumes the three dismissing event types so they go no further; every
        // other event returns false and reaches the popup's content as usual.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE ||
                        event.getAction() == MotionEvent.ACTION_SCROLL ||
                        event.getAction() == MotionEvent.ACTION_BUTTON_PRESS) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        // Focusable lets the popup take input focus, and outside-touchable lets touches beyond its
        // bounds arrive as ACTION_OUTSIDE for the interceptor above.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setBackgroundDrawable(new ColorDrawable(ResourcesCompat.getColor(context.getResources(), R.color.transperentBlack, null)));
        return popupWindow;
    }
}

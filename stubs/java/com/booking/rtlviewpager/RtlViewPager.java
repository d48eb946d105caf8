// Stand-in for com.booking.rtlviewpager.RtlViewPager (library not served): only the members this app calls.
package com.booking.rtlviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * A ViewPager that, for a right-to-left locale, shows the adapter's pages in reverse order, so page 0
 * is the rightmost and swiping right goes forward. Outside callers (getAdapter, get/setCurrentItem,
 * page-change and adapter-change listeners, so TabLayout too) see the adapter's own positions.
 */
public class RtlViewPager extends ViewPager {

    private final Map<OnPageChangeListener, OnPageChangeListener> pageListeners = new HashMap<>();
    private final Map<OnAdapterChangeListener, OnAdapterChangeListener> adapterListeners = new HashMap<>();
    private PagerAdapter adapter;
    private boolean rtl;
    private boolean internal; // true while ViewPager's own code runs: it passes and expects pager positions

    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Maps an adapter position to the pager's position and back (the mapping is its own inverse). */
    private int flip(int position) {
        return rtl && adapter != null ? adapter.getCount() - 1 - position : position;
    }

    private boolean run(boolean internal, BooleanSupplier code) {
        boolean was = this.internal;
        this.internal = internal;
        try {
            return code.getAsBoolean();
        } finally {
            this.internal = was;
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        rtl = getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        super.setAdapter(adapter == null || !rtl ? adapter : new Reversed(adapter));
        if (rtl && adapter != null && adapter.getCount() > 0)
            super.setCurrentItem(flip(0), false);
    }

    @Override
    public PagerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public int getCurrentItem() {
        return internal ? super.getCurrentItem() : flip(super.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(internal ? item : flip(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(internal ? item : flip(item), smoothScroll);
    }

    // These ViewPager methods call getCurrentItem/setCurrentItem with pager positions.
    @Override
    public boolean executeKeyEvent(@NonNull KeyEvent event) {
        return run(true, () -> super.executeKeyEvent(event));
    }

    @Override
    public boolean arrowScroll(int direction) {
        return run(true, () -> super.arrowScroll(direction));
    }

    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        return run(true, () -> super.performAccessibilityAction(action, arguments));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        run(true, () -> { super.onSizeChanged(w, h, oldw, oldh); return true; });
    }

    @Override
    public void addOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        OnPageChangeListener flipped = new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                // Between pager pages p and p+1 = between adapter pages flip(p)-1 and flip(p).
                boolean between = rtl && offset > 0;
                int p = between ? flip(position) - 1 : flip(position);
                float o = between ? 1 - offset : offset;
                run(false, () -> { listener.onPageScrolled(p, o, Math.round(o * getWidth())); return true; });
            }

            @Override
            public void onPageSelected(int position) {
                run(false, () -> { listener.onPageSelected(flip(position)); return true; });
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                run(false, () -> { listener.onPageScrollStateChanged(state); return true; });
            }
        };
        pageListeners.put(listener, flipped);
        super.addOnPageChangeListener(flipped);
    }

    @Override
    public void removeOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        OnPageChangeListener flipped = pageListeners.remove(listener);
        if (flipped != null)
            super.removeOnPageChangeListener(flipped);
    }

    @Override
    public void clearOnPageChangeListeners() {
        pageListeners.clear();
        super.clearOnPageChangeListeners();
    }

    @Override
    public void addOnAdapterChangeListener(@NonNull OnAdapterChangeListener listener) {
        OnAdapterChangeListener unwrapped = (pager, oldAdapter, newAdapter) ->
                run(false, () -> { listener.onAdapterChanged(pager, unwrap(oldAdapter), unwrap(newAdapter)); return true; });
        adapterListeners.put(listener, unwrapped);
        super.addOnAdapterChangeListener(unwrapped);
    }

    @Override
    public void removeOnAdapterChangeListener(@NonNull OnAdapterChangeListener listener) {
        OnAdapterChangeListener unwrapped = adapterListeners.remove(listener);
        if (unwrapped != null)
            super.removeOnAdapterChangeListener(unwrapped);
    }

    private static PagerAdapter unwrap(PagerAdapter adapter) {
        return adapter instanceof Reversed ? ((Reversed) adapter).inner : adapter;
    }

    /** The given adapter with its positions reversed; it follows the given adapter's data changes. */
    private static class Reversed extends PagerAdapter {
        final PagerAdapter inner;

        Reversed(PagerAdapter inner) {
            this.inner = inner;
            inner.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        private int flip(int position) {
            return inner.getCount() - 1 - position;
        }

        @Override public int getCount() { return inner.getCount(); }
        @Override public void startUpdate(@NonNull ViewGroup container) { inner.startUpdate(container); }
        @NonNull @Override public Object instantiateItem(@NonNull ViewGroup container, int position) { return inner.instantiateItem(container, flip(position)); }
        @Override public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) { inner.destroyItem(container, flip(position), object); }
        @Override public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) { inner.setPrimaryItem(container, flip(position), object); }
        @Override public void finishUpdate(@NonNull ViewGroup container) { inner.finishUpdate(container); }
        @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object object) { return inner.isViewFromObject(view, object); }
        @Override public Parcelable saveState() { return inner.saveState(); }
        @Override public void restoreState(Parcelable state, ClassLoader loader) { inner.restoreState(state, loader); }
        @Override public CharSequence getPageTitle(int position) { return inner.getPageTitle(flip(position)); }
        @Override public float getPageWidth(int position) { return inner.getPageWidth(flip(position)); }

        @Override
        public int getItemPosition(@NonNull Object object) {
            int position = inner.getItemPosition(object);
            return position >= 0 ? flip(position) : position;
        }
    }
}

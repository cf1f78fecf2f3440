/*
 * A single flag, set through disableScroll, gates both touch entry points; while it is false, both
 * defer to ViewPager.
 */
package com.online.himalayan.customItem;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be turned off, so that pages change only from code.
 */
public class CustomViewPager extends ViewPager {

    /**
     * False by default, so a new pager swipes normally.
     */
    private boolean scrollDisabled;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void disableScroll(boolean disable) {
        scrollDisabled = disable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false lets child views keep the touch instead of the pager starting a drag.
        return !scrollDisabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !scrollDisabled && super.onTouchEvent(event);
    }
}

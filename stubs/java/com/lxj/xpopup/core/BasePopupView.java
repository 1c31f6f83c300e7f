/*
 * Stand-in for XPopup (com.lxj.xpopup): the base of every popup. On the first show() the layout
 * of getImplLayoutId() is inflated into the popup, then initPopupContent() and onCreate() run
 * (once for the popup's life). show() lays the popup, a full-size shade holding that layout, over
 * the activity's window content (android.R.id.content); dismiss() takes it off again.
 * The popup is a LifecycleOwner: CREATED from the first show, RESUMED while shown, back to
 * CREATED when dismissed, DESTROYED when its activity is destroyed.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import com.blankj.utilcode.util.ActivityUtils;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {

    /** Set by XPopup.Builder.asCustom. */
    public boolean dismissOnBackPressed = true;
    /** Set by XPopup.Builder.asCustom. */
    public boolean dismissOnTouchOutside = true;

    /** Where the content sits on the shade; CenterPopupView and BottomPopupView set it. */
    int popupGravity = Gravity.CENTER;

    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private boolean created;
    private boolean showing;
    private OnBackPressedCallback backCallback;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(Color.argb(0x7f, 0, 0, 0));
    }

    /** The content layout; 0 when a popup builds its content in code. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once, after the content layout is in place and before onCreate(). */
    protected void initPopupContent() {
    }

    /** Runs once, on the first show(). */
    protected void onCreate() {
    }

    /**
     * The shade and content appear at once with no show animation, unlike XPopup, which animates
     * the popup in.
     */
    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = ActivityUtils.getActivityByContext(getContext());
        if (activity == null) {
            throw new IllegalStateException("a popup needs an Activity context");
        }
        if (!created) {
            created = true;
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                View content = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
                ((LayoutParams) content.getLayoutParams()).gravity = popupGravity;
                addView(content);
            }
            initPopupContent();
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            onCreate();
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        dismiss();
                        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                    }
                });
            }
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup windowContent = activity.findViewById(android.R.id.content);
        windowContent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (dismissOnBackPressed) {
                        dismiss();
                    }
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        return this;
    }

    /**
     * The popup is removed at once, unlike XPopup, which animates the popup out before taking it
     * off the window.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    public boolean isShow() {
        return showing;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /** The shade takes every touch; a tap outside the content dismisses when allowed. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && dismissOnTouchOutside
                && !isOnContent(event.getX(), event.getY())) {
            dismiss();
        }
        return true;
    }

    private boolean isOnContent(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return true;
            }
        }
        return false;
    }
}

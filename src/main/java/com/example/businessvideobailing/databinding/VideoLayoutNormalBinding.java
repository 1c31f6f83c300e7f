/*
 * Inflates video_layout_normal and checks that it contains all sixteen required child views.
 * inflate expands the layout, attaches it only when asked, and always calls bind. bind looks each
 * id up in a fixed order. It returns a binding that wraps the RelativeLayout root, or throws an
 * exception naming the first id not found. Only the root is held by the binding and returned
 * through getRoot.
 */
package com.example.businessvideobailing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.example.businessvideobailing.R;

import androidx.viewbinding.ViewBinding;

/**
 * Obtained through inflate or bind. bind builds an instance only after every required child has
 * been found.
 */
public final class VideoLayoutNormalBinding implements ViewBinding {
    /**
     * The object getRoot returns. It must be a RelativeLayout, because bind casts the root to that
     * type.
     */
    public final RelativeLayout rootView;

    /**
     * Only rootView is assigned. Every other argument has already been checked for null by bind.
     */
    public VideoLayoutNormalBinding(RelativeLayout rootView, ImageView back,
                                    ImageView backTiny,
                                    ProgressBar bottomProgressbar,
                                    TextView current, ImageView fullscreen,
                                    LinearLayout layoutBottom,
                                    LinearLayout layoutTop, ProgressBar loading,
                                    ImageView lockScreen, SeekBar progress,
                                    ImageView smallClose, ImageView start,
                                    RelativeLayout surfaceContainer,
                                    RelativeLayout thumb, TextView title,
                                    TextView total) {
        this.rootView = rootView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, giving a detached root with no layout params from a container.
     */
    public static VideoLayoutNormalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or addView throws
     * NullPointerException.
     */
    public static VideoLayoutNormalBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflating with attach set to false and attaching separately keeps the attach decision
        // with the flag. A given parent can still supply layout params.
        View root = inflater.inflate(R.layout.video_layout_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must hold all sixteen ids. A child whose id matches but whose class does not throws
     * ClassCastException at its cast rather than the missing-view error.
     */
    public static VideoLayoutNormalBinding bind(View rootView) {
        // Updated before each lookup, so after a break it holds the id of the view that was
        // absent.
        int id;
        // A break anywhere in the block jumps to the error below. The only way to return a binding
        // is the return at the end of the block.
        missingId: {
            // Lookup order sets which id gets reported. For example, if back and total are both
            // absent, the search stops at back and only that name appears.
            id = R.id.back;
            ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.back_tiny;
            ImageView backTiny = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backTiny == null) {
                break missingId;
            }

            id = R.id.bottom_progressbar;
            ProgressBar bottomProgressbar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (bottomProgressbar == null) {
                break missingId;
            }

            id = R.id.current;
            TextView current = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (current == null) {
                break missingId;
            }

            id = R.id.fullscreen;
            ImageView fullscreen = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fullscreen == null) {
                break missingId;
            }

            id = R.id.layout_bottom;
            LinearLayout layoutBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.layout_top;
            LinearLayout layoutTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.lock_screen;
            ImageView lockScreen = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (lockScreen == null) {
                break missingId;
            }

            // Expected to be a SeekBar. A view under this id of another ProgressBar type would
            // fail the cast.
            id = R.id.progress;
            SeekBar progress = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.small_close;
            ImageView smallClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (smallClose == null) {
                break missingId;
            }

            id = R.id.start;
            ImageView start = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (start == null) {
                break missingId;
            }

            // surface_container and thumb below are both cast to RelativeLayout, so each must be
            // that class or a subclass of it.
            id = R.id.surface_container;
            RelativeLayout surfaceContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (surfaceContainer == null) {
                break missingId;
            }

            id = R.id.thumb;
            RelativeLayout thumb = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (thumb == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.total;
            TextView total = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (total == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups returned non-null. The root must be a
            // RelativeLayout, or this cast throws ClassCastException.
            return new VideoLayoutNormalBinding((RelativeLayout) rootView, back, backTiny,
                    bottomProgressbar, current, fullscreen, layoutBottom, layoutTop, loading,
                    lockScreen, progress, smallClose, start, surfaceContainer, thumb, title, total);
        }
        // Turns the failing numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws at bind time, so callers never get a binding for a layout missing any required
        // child.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

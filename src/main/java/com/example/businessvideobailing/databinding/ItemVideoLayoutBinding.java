/*
 * Inflates item_video_layout and exposes its cover image, info text and title text as fields.
 * inflate always passes the inflated root to bind. bind finds the three views in order and wraps
 * the ConstraintLayout root. If one is absent, bind throws an exception that names it.
 */
package com.example.businessvideobailing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.example.businessvideobailing.R;

import androidx.viewbinding.ViewBinding;

public final class ItemVideoLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Final and set once. It is non-null whenever the binding was created by bind.
     */
    public final ImageFilterView coverIfv;

    public final TextView infoTv;

    public final TextView titleTv;

    /**
     * Stores the arguments unchanged. Null checks are done only by bind.
     */
    public ItemVideoLayoutBinding(ConstraintLayout rootView,
                                  ImageFilterView coverIfv, TextView infoTv,
                                  TextView titleTv) {
        this.rootView = rootView;
        this.coverIfv = coverIfv;
        this.infoTv = infoTv;
        this.titleTv = titleTv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root stays detached.
     */
    public static ItemVideoLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent, or addView throws NullPointerException.
     */
    public static ItemVideoLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_video_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks cover_ifv, info_tv and title_tv in that order. If cover_ifv and title_tv are both
     * absent, only cover_ifv is reported.
     */
    public static ItemVideoLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.cover_ifv;
            ImageFilterView coverIfv = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
            if (coverIfv == null) {
                break missingId;
            }

            id = R.id.info_tv;
            TextView infoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (infoTv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // All three lookups have succeeded by this point. The root cast throws
            // ClassCastException if the inflated root is not a ConstraintLayout.
            return new ItemVideoLayoutBinding((ConstraintLayout) rootView, coverIfv, infoTv, titleTv);
        }
        // Converts the id left by the failed lookup into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

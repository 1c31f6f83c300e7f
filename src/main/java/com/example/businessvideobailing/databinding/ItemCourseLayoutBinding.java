/*
 * Inflates item_course_layout and exposes its cover image and two text views as public final
 * fields. inflate expands the layout, attaches it only when asked, and always calls bind. bind
 * finds all three views in order and returns a binding whose root is a LinearLayoutCompat. If any
 * view is absent, it throws an exception naming the first missing id.
 */
package com.example.businessvideobailing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBindings;

import com.example.businessvideobailing.R;

import androidx.viewbinding.ViewBinding;

public final class ItemCourseLayoutBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;

    /**
     * Set once in the constructor. When the binding comes from bind, this field is never null.
     */
    public final ImageFilterView coverIfv;

    public final TextView infoTv;

    public final TextView titleTv;

    /**
     * Stores each argument as passed. bind guarantees they are non-null; a direct caller of this
     * constructor gets no such check.
     */
    public ItemCourseLayoutBinding(LinearLayoutCompat rootView,
                                   ImageFilterView coverIfv, TextView infoTv,
                                   TextView titleTv) {
        this.rootView = rootView;
        this.coverIfv = coverIfv;
        this.infoTv = infoTv;
        this.titleTv = titleTv;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the result is detached.
     */
    public static ItemCourseLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent for addView.
     */
    public static ItemCourseLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_course_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order cover_ifv, info_tv, title_tv, and the first null stops the search.
     * A view found under one of these ids but of another class throws ClassCastException at its
     * cast.
     */
    public static ItemCourseLayoutBinding bind(View rootView) {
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

            // Reached only with all three views found. The root must be a LinearLayoutCompat for
            // this cast to succeed.
            return new ItemCourseLayoutBinding((LinearLayoutCompat) rootView, coverIfv, infoTv, titleTv);
        }
        // id still holds the failing lookup, and getResourceName turns it into a readable name for
        // the error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

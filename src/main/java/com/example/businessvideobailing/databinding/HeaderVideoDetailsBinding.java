/*
 * Inflates header_video_details and validates its children in the same way as the other binding
 * classes. inflate expands the layout, attaches it to the parent if asked, and always calls bind.
 * bind checks eight ids in order. It returns a binding around the ConstraintLayout root, or throws
 * an exception naming the first id that was not found.
 */
package com.example.businessvideobailing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.example.businessvideobailing.R;

import androidx.viewbinding.ViewBinding;

public final class HeaderVideoDetailsBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Only rootView is kept. bind passes the remaining views after confirming that none is null.
     */
    public HeaderVideoDetailsBinding(ConstraintLayout rootView, TextView applyTv,
                                     TextView collectionTv, View divider1,
                                     View divider2, TextView otherTitleTv,
                                     TextView titleTv, TextView videoInfoTv,
                                     TextView videoTitleTv) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root is detached and has no parent-derived layout params.
     */
    public static HeaderVideoDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent with a null parent fails with NullPointerException at addView.
     */
    public static HeaderVideoDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
        View root = inflater.inflate(R.layout.header_video_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must contain all eight ids. The first absent one ends the search and is the only
     * one reported.
     */
    public static HeaderVideoDetailsBinding bind(View rootView) {
        // Always equals the id checked last, so the error message after a break names the missing
        // view.
        int id;
        missingId: {
            id = R.id.apply_tv;
            TextView applyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (applyTv == null) {
                break missingId;
            }

            id = R.id.collection_tv;
            TextView collectionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (collectionTv == null) {
                break missingId;
            }

            // Both dividers are taken as plain View with no cast. Any view class satisfies them,
            // and only their presence is checked.
            id = R.id.divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.other_title_tv;
            TextView otherTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (otherTitleTv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.video_info_tv;
            TextView videoInfoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (videoInfoTv == null) {
                break missingId;
            }

            id = R.id.video_title_tv;
            TextView videoTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (videoTitleTv == null) {
                break missingId;
            }

            // Runs only once all eight lookups have succeeded. The root must be a
            // ConstraintLayout, or the cast throws ClassCastException.
            return new HeaderVideoDetailsBinding((ConstraintLayout) rootView, applyTv,
                    collectionTv, divider1, divider2, otherTitleTv, titleTv, videoInfoTv,
                    videoTitleTv);
        }
        // Converts the failing numeric id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws at bind time, so no caller ever holds a binding for an incomplete header.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

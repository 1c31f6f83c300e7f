/*
 * Inflates item_message_layout and exposes its avatar image plus content, time and title texts as
 * fields. inflate always finishes in bind. bind checks four ids in a fixed order and returns a
 * binding around the ConstraintLayout root, or throws an exception naming the first absent id.
 * Because every field is final and set once, the bound views cannot be swapped later.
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

public final class ItemMessageLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Never null when the binding was produced by bind.
     */
    public final ImageFilterView avatarIfv;

    public final TextView contentTv;

    public final TextView timeTv;

    public final TextView titleTv;

    /**
     * Copies every argument into its field. Only bind checks the arguments for null beforehand.
     */
    public ItemMessageLayoutBinding(ConstraintLayout rootView,
                                    ImageFilterView avatarIfv,
                                    TextView contentTv, TextView timeTv,
                                    TextView titleTv) {
        this.rootView = rootView;
        this.avatarIfv = avatarIfv;
        this.contentTv = contentTv;
        this.timeTv = timeTv;
        this.titleTv = titleTv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Produces a detached root with no parent.
     */
    public static ItemMessageLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing true with a null parent throws at addView. Passing a parent with false only lets it
     * supply layout params.
     */
    public static ItemMessageLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_message_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order avatar_ifv, content_tv, time_tv, title_tv, and the first one that
     * returns null ends the search.
     */
    public static ItemMessageLayoutBinding bind(View rootView) {
        // After a break, this holds the id of the lookup that failed, so the message names the
        // right view.
        int id;
        missingId: {
            id = R.id.avatar_ifv;
            ImageFilterView avatarIfv = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
            if (avatarIfv == null) {
                break missingId;
            }

            id = R.id.content_tv;
            TextView contentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.time_tv;
            TextView timeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            // This is the last check. If only title_tv is missing, the three earlier lookups
            // succeed and the break happens here, with id equal to R.id.title_tv.
            id = R.id.title_tv;
            TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // Runs only when all four views were found. The root must be a ConstraintLayout, or
            // the cast throws ClassCastException.
            return new ItemMessageLayoutBinding((ConstraintLayout) rootView, avatarIfv, contentTv,
                    timeTv, titleTv);
        }
        // Turns the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

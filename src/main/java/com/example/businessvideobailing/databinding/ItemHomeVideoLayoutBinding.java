/*
 * Inflates item_home_video_layout and exposes its cover image, info text and title text as fields.
 * inflate ends in bind. bind checks the three ids in order and wraps the QMUILinearLayout root. If
 * any id is absent, bind throws an exception naming the first one it could not find.
 */
package com.example.businessvideobailing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBindings;

import com.example.businessvideobailing.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemHomeVideoLayoutBinding implements ViewBinding {
    /**
     * Must be a QMUILinearLayout at runtime, because bind casts the root to that type.
     */
    public final QMUILinearLayout rootView;

    public final ImageFilterView coverIfv;

    public final TextView infoTv;

    public final TextView titleTv;

    /**
     * Assigns each argument directly. The null checks happen in bind, not here.
     */
    public ItemHomeVideoLayoutBinding(QMUILinearLayout rootView,
                                      ImageFilterView coverIfv, TextView infoTv,
                                      TextView titleTv) {
        this.rootView = rootView;
        this.coverIfv = coverIfv;
        this.infoTv = infoTv;
        this.titleTv = titleTv;
    }

    @Override
    public QMUILinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root stays detached and lacks container layout params.
     */
    public static ItemHomeVideoLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, or addView throws.
     */
    public static ItemHomeVideoLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_video_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches rootView's children for cover_ifv, info_tv and title_tv in that order. For example,
     * if info_tv and title_tv are both absent, the message names info_tv.
     */
    public static ItemHomeVideoLayoutBinding bind(View rootView) {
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

            // Only reached when all three lookups succeeded. A root of any other class makes this
            // cast throw ClassCastException.
            return new ItemHomeVideoLayoutBinding((QMUILinearLayout) rootView, coverIfv, infoTv,
                    titleTv);
        }
        // Reports the id of the lookup that broke out of the block, using its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

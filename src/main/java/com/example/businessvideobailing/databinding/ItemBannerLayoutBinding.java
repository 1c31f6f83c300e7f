/*
 * Inflates item_banner_layout and checks that it contains both of its required text views. inflate
 * always goes through bind. bind returns a binding around the ConstraintLayout root, or throws an
 * exception naming the first missing id.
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

public final class ItemBannerLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public ItemBannerLayoutBinding(ConstraintLayout rootView,
                                   TextView videoInfoTv, TextView videoTitleTv) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemBannerLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must not be null, because addView is called on it.
     */
    public static ItemBannerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_banner_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks video_info_tv first and video_title_tv second. If both are missing, only
     * video_info_tv is named in the error.
     */
    public static ItemBannerLayoutBinding bind(View rootView) {
        int id;
        missingId: {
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

            // The root must be a ConstraintLayout, or this cast throws ClassCastException. Only
            // the root is kept by the constructor.
            return new ItemBannerLayoutBinding((ConstraintLayout) rootView, videoInfoTv,
                    videoTitleTv);
        }
        // Builds the error text from the id left in id by the failed lookup, turned into its
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

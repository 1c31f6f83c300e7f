/*
 * Inflates item_rank_layout and exposes its cover image, index image, info text and title text as
 * fields. inflate ends in bind. bind checks four child ids in order and wraps the
 * QMUIConstraintLayout root. If any child is absent, bind throws an exception naming the first
 * missing id.
 */
package com.example.businessvideobailing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBindings;

import com.example.businessvideobailing.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemRankLayoutBinding implements ViewBinding {
    /**
     * Must be a QMUIConstraintLayout, because bind casts the root to that type before
     * construction.
     */
    public final QMUIConstraintLayout rootView;

    public final ImageFilterView coverIfv;

    public final ImageView indexIv;

    public final TextView infoTv;

    public final TextView titleTv;

    /**
     * Receives the root twice, as rootView and as root. Both come from the same object in bind,
     * and only rootView is stored.
     */
    public ItemRankLayoutBinding(QMUIConstraintLayout rootView,
                                 ImageFilterView coverIfv, ImageView indexIv,
                                 TextView infoTv,
                                 QMUIConstraintLayout root, TextView titleTv) {
        this.rootView = rootView;
        this.coverIfv = coverIfv;
        this.indexIv = indexIv;
        this.infoTv = infoTv;
        this.titleTv = titleTv;
    }

    @Override
    public QMUIConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached.
     */
    public static ItemRankLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null for addView to succeed.
     */
    public static ItemRankLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_rank_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The ids cover_ifv, index_iv, info_tv and title_tv are checked in that order, and the first
     * null stops the search.
     */
    public static ItemRankLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.cover_ifv;
            ImageFilterView coverIfv = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
            if (coverIfv == null) {
                break missingId;
            }

            id = R.id.index_iv;
            ImageView indexIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (indexIv == null) {
                break missingId;
            }

            id = R.id.info_tv;
            TextView infoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (infoTv == null) {
                break missingId;
            }

            // Casts the same rootView that is cast again below. If the root is not a
            // QMUIConstraintLayout, the ClassCastException is thrown here, before title_tv is
            // looked up.
            QMUIConstraintLayout root = (QMUIConstraintLayout) rootView;

            id = R.id.title_tv;
            TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // Reached only with all four views present. It passes the cast root in both root
            // positions.
            return new ItemRankLayoutBinding((QMUIConstraintLayout) rootView, coverIfv, indexIv,
                    infoTv, root, titleTv);
        }
        // Names the id of the failing lookup by its resource name. Because the cast above runs
        // before the title_tv lookup, a wrong root type shows up as ClassCastException rather than
        // this error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates the header_my_layout resource and checks that it has all of its required child views.
 * Both inflate overloads end in bind. bind looks up thirteen child ids in a fixed order. If every
 * lookup succeeds, it returns a binding that wraps the ConstraintLayout root. Otherwise it throws
 * an exception that names the first id it could not find.
 */
package com.example.businessvideobailing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.example.businessvideobailing.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Callers get an instance from inflate or bind. bind only constructs it after every required child
 * has been found.
 */
public final class HeaderMyLayoutBinding implements ViewBinding {
    /**
     * The same object that getRoot returns. Its runtime type must be ConstraintLayout, because
     * bind casts to it.
     */
    public final ConstraintLayout rootView;

    /**
     * Only rootView is assigned here. Each child argument has already been checked for null by
     * bind before this constructor runs.
     */
    public HeaderMyLayoutBinding(ConstraintLayout rootView,
                                 TextView applyCountTv,
                                 TextView applyTv, ImageFilterView avatarIfv,
                                 TextView collectionCountTv,
                                 TextView collectionTv,
                                 TextView editInfoTv, ImageView eyeIv,
                                 QMUIAlphaTextView feedbackQtv,
                                 QMUIConstraintLayout infoQcl,
                                 TextView nameTv, TextView phoneTv,
                                 ImageButton settingIbtn,
                                 QMUIAlphaTextView shareQtv) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so the new root is not attached and gets no layout params from
     * a container.
     */
    public static HeaderMyLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or the addView call throws a
     * NullPointerException.
     */
    public static HeaderMyLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // Passing false here still lets a non-null parent shape the inflated root's layout params.
        // Attaching is then decided only by the flag below.
        View root = inflater.inflate(R.layout.header_my_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Every inflation path ends in bind, so a layout without a required id fails at inflation
        // time rather than on later use.
        return bind(root);
    }

    /**
     * rootView must be non-null and a ViewGroup that holds the ids below. A view with a matching
     * id but the wrong class throws ClassCastException at its cast, not the missing-view error.
     */
    public static HeaderMyLayoutBinding bind(View rootView) {
        // Holds the id of the most recent lookup. After a break, it therefore identifies exactly
        // the view that was missing.
        int id;
        // Any break in this block skips the return and falls to the error at the end. The only
        // normal exit is the return at the bottom of the block.
        missingId: {
            // Lookup order decides which id gets reported. For example, if apply_count_tv and
            // share_qtv are both absent, the check stops at apply_count_tv and only that name
            // appears in the message.
            id = R.id.apply_count_tv;
            TextView applyCountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (applyCountTv == null) {
                break missingId;
            }

            id = R.id.apply_tv;
            TextView applyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (applyTv == null) {
                break missingId;
            }

            id = R.id.avatar_ifv;
            ImageFilterView avatarIfv = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
            if (avatarIfv == null) {
                break missingId;
            }

            id = R.id.collection_count_tv;
            TextView collectionCountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (collectionCountTv == null) {
                break missingId;
            }

            id = R.id.collection_tv;
            TextView collectionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (collectionTv == null) {
                break missingId;
            }

            id = R.id.edit_info_tv;
            TextView editInfoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (editInfoTv == null) {
                break missingId;
            }

            id = R.id.eye_iv;
            ImageView eyeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (eyeIv == null) {
                break missingId;
            }

            id = R.id.feedback_qtv;
            QMUIAlphaTextView feedbackQtv = (QMUIAlphaTextView) ViewBindings.findChildViewById(rootView, id);
            if (feedbackQtv == null) {
                break missingId;
            }

            id = R.id.info_qcl;
            QMUIConstraintLayout infoQcl = (QMUIConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (infoQcl == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.phone_tv;
            TextView phoneTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (phoneTv == null) {
                break missingId;
            }

            id = R.id.setting_ibtn;
            ImageButton settingIbtn = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (settingIbtn == null) {
                break missingId;
            }

            id = R.id.share_qtv;
            QMUIAlphaTextView shareQtv = (QMUIAlphaTextView) ViewBindings.findChildViewById(rootView, id);
            if (shareQtv == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned non-null. The root cast throws
            // ClassCastException if the inflated root is not a ConstraintLayout.
            return new HeaderMyLayoutBinding((ConstraintLayout) rootView, applyCountTv, applyTv,
                    avatarIfv, collectionCountTv, collectionTv, editInfoTv, eyeIv, feedbackQtv,
                    infoQcl, nameTv, phoneTv, settingIbtn, shareQtv);
        }
        // Turns the numeric id into its full resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning, so callers never receive a binding for a layout that lacks
        // a required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

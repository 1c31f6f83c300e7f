/*
 * Gives typed access to the dialog_share_layout layout, whose root is a ConstraintLayout. inflate
 * inflates it and passes the root to bind. bind requires an ImageView cancle_iv and two TextViews,
 * friend_iv and wx_iv, looked up in that order, before it builds the binding. A missing view is
 * reported by its resource name.
 */
package com.example.businessvideobailing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.example.businessvideobailing.R;

import androidx.viewbinding.ViewBinding;

public final class DialogShareLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * friendIv and wxIv are TextViews even though their IDs end in iv; bind looks them up with that
   * type.
   */
  public DialogShareLayoutBinding(ConstraintLayout rootView,
      ImageView cancleIv, TextView friendIv, TextView wxIv) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogShareLayoutBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  public static DialogShareLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView below attaches only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogShareLayoutBinding bind(View rootView) {
    // Resolve each required child view; the first missing one is reported by its ID.
    int id;
    // id names the lookup that broke out of the block. If cancle_iv is found but friend_iv is not,
    // id stays R.id.friend_iv and wx_iv is never searched.
    missingId: {
      id = R.id.cancle_iv;
      ImageView cancleIv = ViewBindings.findChildViewById(rootView, id);
      if (cancleIv == null) {
        break missingId;
      }

      id = R.id.friend_iv;
      TextView friendIv = ViewBindings.findChildViewById(rootView, id);
      if (friendIv == null) {
        break missingId;
      }

      id = R.id.wx_iv;
      TextView wxIv = ViewBindings.findChildViewById(rootView, id);
      if (wxIv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new DialogShareLayoutBinding((ConstraintLayout) rootView, cancleIv, friendIv, wxIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

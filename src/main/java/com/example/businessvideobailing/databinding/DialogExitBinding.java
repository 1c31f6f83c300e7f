/*
 * Gives typed access to the dialog_exit layout, whose root is a ConstraintLayout. inflate creates
 * the views and passes the root to bind. bind checks four children in a fixed order: cancle_btn,
 * content_tv, exit_btn, then title_tv. It throws at the first absent one, so the views after it
 * are never looked up. Callers get the root through the field or getRoot.
 */
package com.example.businessvideobailing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.example.businessvideobailing.R;

import androidx.viewbinding.ViewBinding;

public final class DialogExitBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public DialogExitBinding(ConstraintLayout rootView, Button cancleBtn,
      TextView contenTv, Button exitBtn, TextView titleTv) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogExitBinding inflate(LayoutInflater inflater) {
    // With no parent, the root takes no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  public static DialogExitBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of inflation so that bind always sees the root view itself; addView
    // below attaches it on request.
    View root = inflater.inflate(R.layout.dialog_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogExitBinding bind(View rootView) {
    // Resolve each required child view; the first missing one is reported by its ID.
    int id;
    // The order of lookups decides which ID is reported when several are missing. For example, if
    // both exit_btn and title_tv are absent, only exit_btn is named, because the block breaks
    // there.
    missingId: {
      id = R.id.cancle_btn;
      Button cancleBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancleBtn == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contenTv = ViewBindings.findChildViewById(rootView, id);
      if (contenTv == null) {
        break missingId;
      }

      id = R.id.exit_btn;
      Button exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new DialogExitBinding((ConstraintLayout) rootView, cancleBtn, contenTv, exitBtn,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

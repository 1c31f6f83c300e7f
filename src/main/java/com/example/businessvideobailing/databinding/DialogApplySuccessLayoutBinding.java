/*
 * Gives typed access to the dialog_apply_success_layout layout, whose root is a
 * LinearLayoutCompat. inflate creates the views and passes the root to bind. bind requires two
 * children in order, a content_tv text view and a goto_btn button, and throws naming the first one
 * it does not find. The binding exposes only the root.
 */
package com.example.businessvideobailing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.example.businessvideobailing.R;

import androidx.viewbinding.ViewBinding;

public final class DialogApplySuccessLayoutBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public DialogApplySuccessLayoutBinding(LinearLayoutCompat rootView,
      TextView contenTv, Button gotoBtn) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static DialogApplySuccessLayoutBinding inflate(LayoutInflater inflater) {
    // No container and no attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  public static DialogApplySuccessLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached. When attachToParent is true, addView attaches the root and the parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.dialog_apply_success_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogApplySuccessLayoutBinding bind(View rootView) {
    // Resolve each required child view; the first missing one is reported by its ID.
    int id;
    // Each lookup first stores its ID in id, so a break carries the missing ID to the exception.
    // With content_tv present and goto_btn absent, the message names goto_btn.
    missingId: {
      id = R.id.content_tv;
      TextView contenTv = ViewBindings.findChildViewById(rootView, id);
      if (contenTv == null) {
        break missingId;
      }

      id = R.id.goto_btn;
      Button gotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (gotoBtn == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat throws ClassCastException for a root of another type.
      return new DialogApplySuccessLayoutBinding((LinearLayoutCompat) rootView, contenTv, gotoBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

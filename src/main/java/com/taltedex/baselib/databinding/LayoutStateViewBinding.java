/*
 * Binds layout_state_view, a ConstraintLayout root that also serves as the state layout and holds
 * progress, image and text children. Both inflate overloads call bind, which finds each child in
 * turn and throws a NullPointerException naming the first missing ID.
 */
package com.taltedex.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.taltedex.baselib.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutStateViewBinding implements ViewBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  public LayoutStateViewBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull ProgressBar stateProgress, @NonNull ImageView stateImage,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout stateLayout, @NonNull TextView stateText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied with attach set to false so layout params come from it, and attaching
    // is done manually below. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStateViewBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order progress, image, text, and id is set before each lookup,
    // so the thrown message names whichever lookup fails first.
    missingId: {
      id = R.id.state_progress;
      ProgressBar stateProgress = ViewBindings.findChildViewById(rootView, id);
      if (stateProgress == null) {
        break missingId;
      }

      id = R.id.state_image;
      ImageView stateImage = ViewBindings.findChildViewById(rootView, id);
      if (stateImage == null) {
        break missingId;
      }

      // This cast sits between the lookups, so a root of the wrong type throws ClassCastException
      // only after the progress and image checks pass.
      androidx.constraintlayout.widget.ConstraintLayout stateLayout = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

      id = R.id.state_text;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      // stateLayout is the cast root, so it fills both the root argument and the state layout
      // argument.
      return new LayoutStateViewBinding(stateLayout, stateProgress,
          stateImage, stateLayout, stateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

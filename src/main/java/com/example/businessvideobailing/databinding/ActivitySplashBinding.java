/*
 * Holds the activity_splash root as a ConstraintLayout. inflate builds the view from the layout
 * and passes it to bind, which returns a binding around it.
 */
package com.example.businessvideobailing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.businessvideobailing.R;

/**
 * Binding for activity_splash. The layout has no child IDs, so only the root is exposed.
 */
public final class ActivitySplashBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public ActivitySplashBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    // Typed as ConstraintLayout so callers need no cast.
    return rootView;
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater) {
    // Null parent and no attach; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent, when given, serves layout parameters only; attaching happens in addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySplashBinding bind(View rootView) {
    // With no child IDs to check, only a null root is rejected here. A root of another type fails
    // the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivitySplashBinding((ConstraintLayout) rootView);
  }
}

/*
 * Inflates or wraps activity_main and keeps its ConstraintLayout root, bottom navigation and
 * ViewPager2 as final fields. bind checks nav_view before view_pager and throws on the first
 * absent one, so a binding is built only when both are found below the root.
 */
package com.example.businessvideobailing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.businessvideobailing.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Typed references to the pager and the bottom navigation of activity_main.
 */
public final class ActivityMainBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final BottomNavigationView navView;

  public final ViewPager2 viewPager;

  public ActivityMainBinding(ConstraintLayout rootView, BottomNavigationView navView,
      ViewPager2 viewPager) {
    this.rootView = rootView;
    this.navView = navView;
    this.viewPager = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    // Returns the concrete ConstraintLayout so callers need no cast.
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, leaving the new root unattached.
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here. Attaching is the separate addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    // Resolve each required child view; the first missing one is reported by its ID.
    int id;
    // A break from this block skips the return and reaches the error code with id set to the
    // failed lookup.
    missingId: {
      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, navView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // E.g. a missing pager gives Missing required view with ID:
    // com.example.businessvideobailing:id/view_pager.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

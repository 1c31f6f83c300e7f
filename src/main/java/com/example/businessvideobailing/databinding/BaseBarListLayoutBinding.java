/*
 * Gives typed access to the base_bar_list_layout layout, a LinearLayoutCompat root with a toolbar
 * above a SmartRecyclerView. inflate produces the view tree and passes its root to bind. bind
 * requires both the toolbar and the recycler to exist before it builds the binding, so a layout
 * that lacks either fails at bind time, not later at first use.
 */
package com.example.businessvideobailing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.example.businessvideobailing.R;
import com.taltedex.baselib.widget.BaseToolBar;
import com.taltedex.baselib.widget.SmartRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class BaseBarListLayoutBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  /**
   * Bound from R.id.srv.
   */
  public final SmartRecyclerView srv;

  public BaseBarListLayoutBinding(LinearLayoutCompat rootView,
      BaseToolBar baseToolBar, SmartRecyclerView recyclerView) {
    this.rootView = rootView;
    this.srv = recyclerView;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static BaseBarListLayoutBinding inflate(LayoutInflater inflater) {
    // No container is given, so the result stays detached and takes no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  public static BaseBarListLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below attaches when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.base_bar_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BaseBarListLayoutBinding bind(View rootView) {
    // Resolve each required child view; the first missing one is reported by its ID.
    int id;
    // The block is left by break at the first null lookup; id then identifies the view that could
    // not be found. If baseToolBar is missing, for example, the message names that ID and srv is
    // never looked up.
    missingId: {
      id = R.id.baseToolBar;
      BaseToolBar baseToolBar = ViewBindings.findChildViewById(rootView, id);
      if (baseToolBar == null) {
        break missingId;
      }

      id = R.id.srv;
      SmartRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view of another type.
      return new BaseBarListLayoutBinding((LinearLayoutCompat) rootView, baseToolBar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

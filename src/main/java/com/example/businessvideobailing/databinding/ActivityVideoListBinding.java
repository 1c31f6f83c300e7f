/*
 * Gives typed access to the activity_video_list layout, a LinearLayoutCompat root holding a
 * BaseToolBar and a SmartRecyclerView. Both inflate overloads inflate the layout and pass the root
 * to bind. bind looks up each child by ID in a fixed order and either builds the binding or
 * throws, naming the first ID it could not find. Callers then reach the views through the public
 * fields or getRoot.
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

public final class ActivityVideoListBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  /**
   * Looked up under the ID baseToolBar, so the field name and the layout ID differ.
   */
  public final BaseToolBar toolBar;

  public final SmartRecyclerView srv;

  public ActivityVideoListBinding(LinearLayoutCompat rootView,
      BaseToolBar toolBar, SmartRecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.srv = recyclerView;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ActivityVideoListBinding inflate(LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static ActivityVideoListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is left to the
    // explicit addView below. With attachToParent true the parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityVideoListBinding bind(View rootView) {
    // Resolve each required child view; the first missing one is reported by its ID.
    int id;
    // id always holds the ID last tried, so after a break it names the missing view. For example,
    // if the toolbar is found but srv is absent, id stays R.id.srv and the message ends with its
    // resource name, such as ...:id/srv.
    missingId: {
      id = R.id.baseToolBar;
      BaseToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.srv;
      SmartRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a LinearLayoutCompat.
      return new ActivityVideoListBinding((LinearLayoutCompat) rootView, toolBar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

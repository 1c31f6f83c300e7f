/*
 * Gives typed access to the base_list_layout layout, whose root view is a SmartRecyclerView.
 * inflate produces that view and passes it to bind. bind needs no child lookups and simply casts
 * the root.
 */
package com.example.businessvideobailing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.businessvideobailing.R;
import com.taltedex.baselib.widget.SmartRecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * The layout's root is the recycler view itself, so rootView and srv refer to the same
 * object.
 */
public final class BaseListLayoutBinding implements ViewBinding {
  public final SmartRecyclerView rootView;

  public final SmartRecyclerView srv;

  public BaseListLayoutBinding(SmartRecyclerView rootView,
      SmartRecyclerView recyclerView) {
    this.rootView = rootView;
    this.srv = recyclerView;
  }

  @Override
  public SmartRecyclerView getRoot() {
    return rootView;
  }

  public static BaseListLayoutBinding inflate(LayoutInflater inflater) {
    // No container is given, so the recycler stays detached and takes no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  public static BaseListLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BaseListLayoutBinding bind(View rootView) {
    // With no child lookup to report a bad input, a null root is rejected here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a SmartRecyclerView; the same object is then
    // passed for both constructor arguments.
    SmartRecyclerView recyclerView = (SmartRecyclerView) rootView;

    return new BaseListLayoutBinding((SmartRecyclerView) rootView, recyclerView);
  }
}

/*
 * Binds layout_smart_recyclerview, whose root is the RecyclerView itself, so the binding needs no
 * child lookups. Both inflate overloads feed bind, which rejects a null root, casts it and wraps
 * it.
 */
package com.taltedex.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltedex.baselib.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutSmartRecyclerviewBinding implements ViewBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rootView;

  public LayoutSmartRecyclerviewBinding(@NonNull androidx.recyclerview.widget.RecyclerView rootView,
      @NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public androidx.recyclerview.widget.RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSmartRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSmartRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can produce matching layout
    // params. A null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_smart_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSmartRecyclerviewBinding bind(@NonNull View rootView) {
    // The annotation does not enforce non-null at run time, so a null root is rejected here with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    androidx.recyclerview.widget.RecyclerView recyclerView = (androidx.recyclerview.widget.RecyclerView) rootView;

    return new LayoutSmartRecyclerviewBinding((androidx.recyclerview.widget.RecyclerView) rootView, recyclerView);
  }
}

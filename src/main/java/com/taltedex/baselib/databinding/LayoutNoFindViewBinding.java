/*
 * Binds layout_no_find_view, whose root LinearLayoutCompat serves as the no-find layout and must
 * contain a tip_text TextView. Both inflate overloads delegate to bind, which either builds the
 * binding or throws a NullPointerException carrying the missing view's resource name.
 */
package com.taltedex.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.taltedex.baselib.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutNoFindViewBinding implements ViewBinding {
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat rootView;

  public LayoutNoFindViewBinding(@NonNull androidx.appcompat.widget.LinearLayoutCompat rootView,
      @NonNull TextView tipText, @NonNull androidx.appcompat.widget.LinearLayoutCompat noFindLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoFindViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoFindViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater derive layout params from it, while
    // the manual addView below does the attaching. That requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_no_find_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoFindViewBinding bind(@NonNull View rootView) {
    int id;
    // If tip_text is absent, control leaves this block and reaches the throw, with id naming
    // tip_text.
    missingId: {
      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // Here the no-find layout is simply the root cast, which fails with ClassCastException for
      // any other root type.
      androidx.appcompat.widget.LinearLayoutCompat noFindLayout = (androidx.appcompat.widget.LinearLayoutCompat) rootView;

      return new LayoutNoFindViewBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView, tipText,
          noFindLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps layout_input_code, whose root is the EditText itself, so both fields hold that one view.
 * bind does no child lookup, because findChildViewById searches below a root and would not find
 * it; it casts the root instead.
 */
package com.example.businessvideobailing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import com.example.businessvideobailing.R;

/**
 * The layout's root is the code field itself, so rootView and inputCode refer to the same object.
 * activity_login includes it under the ID input_code.
 */
public final class LayoutInputCodeBinding implements ViewBinding {
  public final EditText rootView;

  public final EditText inputCode;

  public LayoutInputCodeBinding(EditText rootView, EditText inputCode) {
    this.rootView = rootView;
    this.inputCode = inputCode;
  }

  @Override
  public EditText getRoot() {
    return rootView;
  }

  public static LayoutInputCodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutInputCodeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent only contributes layout parameters; attaching through addView needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_input_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutInputCodeBinding bind(View rootView) {
    // With no child IDs to check, only a null root is rejected here. A root of another type fails
    // the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Cast once and stored in both fields. ActivityLoginBinding calls bind with the view it found
    // under input_code, so its type check ends here.
    EditText inputCode = (EditText) rootView;

    return new LayoutInputCodeBinding((EditText) rootView, inputCode);
  }
}

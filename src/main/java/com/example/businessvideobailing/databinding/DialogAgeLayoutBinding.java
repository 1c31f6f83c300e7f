/*
 * Gives typed access to the dialog_age_layout layout, whose root is a LinearLayoutCompat. inflate
 * builds the view tree and passes its root to bind. bind checks that the age_llc container and the
 * title_tv text view are present before building the binding. Only the root is exposed, through
 * the field and getRoot.
 */
package com.example.businessvideobailing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.example.businessvideobailing.R;

import androidx.viewbinding.ViewBinding;

public final class DialogAgeLayoutBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public DialogAgeLayoutBinding(LinearLayoutCompat rootView,
      LinearLayoutCompat ageLayout, TextView titleText) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static DialogAgeLayoutBinding inflate(LayoutInflater inflater) {
    // A null parent with no attach means the caller places the returned root itself, for example
    // as a dialog's content.
    return inflate(inflater, null, false);
  }

  public static DialogAgeLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params; attaching happens only through addView below.
    View root = inflater.inflate(R.layout.dialog_age_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogAgeLayoutBinding bind(View rootView) {
    // Resolve each required child view; the first missing one is reported by its ID.
    int id;
    // id tracks the lookup in progress. If age_llc resolves but title_tv does not, the break
    // leaves id at R.id.title_tv, and that resource name appears in the exception.
    missingId: {
      id = R.id.age_llc;
      LinearLayoutCompat ageLayout = ViewBindings.findChildViewById(rootView, id);
      if (ageLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or the cast throws ClassCastException.
      return new DialogAgeLayoutBinding((LinearLayoutCompat) rootView, ageLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

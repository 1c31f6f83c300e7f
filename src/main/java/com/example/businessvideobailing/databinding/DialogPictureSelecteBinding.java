/*
 * Gives typed access to the dialog_picture_selecte layout, a LinearLayoutCompat root with three
 * text views: camera_tv, cancle_tv and picture_tv. inflate builds the tree and passes its root to
 * bind. bind verifies the three text views in that order before it creates the binding, and throws
 * naming the first one missing. Only the root is exposed.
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

public final class DialogPictureSelecteBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public DialogPictureSelecteBinding(LinearLayoutCompat rootView,
      TextView cameraTv, TextView cancleTv, TextView pictureTv) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static DialogPictureSelecteBinding inflate(LayoutInflater inflater) {
    // With no container, the root keeps only the layout params from its own XML.
    return inflate(inflater, null, false);
  }

  public static DialogPictureSelecteBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView attaches when attachToParent is true,
    // and then a null parent throws.
    View root = inflater.inflate(R.layout.dialog_picture_selecte, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPictureSelecteBinding bind(View rootView) {
    // Resolve each required child view; the first missing one is reported by its ID.
    int id;
    // id is reassigned before every lookup, so a break always leaves it pointing at the failed
    // view. With camera_tv and cancle_tv found but picture_tv missing, the message names
    // picture_tv.
    missingId: {
      id = R.id.camera_tv;
      TextView cameraTv = ViewBindings.findChildViewById(rootView, id);
      if (cameraTv == null) {
        break missingId;
      }

      id = R.id.cancle_tv;
      TextView cancleTv = ViewBindings.findChildViewById(rootView, id);
      if (cancleTv == null) {
        break missingId;
      }

      id = R.id.picture_tv;
      TextView pictureTv = ViewBindings.findChildViewById(rootView, id);
      if (pictureTv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayoutCompat.
      return new DialogPictureSelecteBinding((LinearLayoutCompat) rootView, cameraTv, cancleTv,
          pictureTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

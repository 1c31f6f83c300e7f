/*
 * Inflates or wraps activity_edit_layout and exposes its root and five child views as typed final
 * fields. Both inflate overloads end in bind. bind looks up each child by ID in a fixed order and
 * either builds the binding or throws, naming the first ID it could not find. The fields are set
 * once in the constructor, so a binding stays tied to the view tree it was made from.
 */
package com.example.businessvideobailing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.businessvideobailing.R;
import com.taltedex.baselib.widget.BaseToolBar;

/**
 * Typed references to the title bar and the profile fields of activity_edit_layout.
 */
public final class ActivityEditLayoutBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final ImageView avatarImage;

  public final TextView birthdayText;

  public final EditText nicknameText;

  public final TextView phoneText;

  public final BaseToolBar titleBar;

  public ActivityEditLayoutBinding(LinearLayoutCompat rootView, ImageView avatarImage,
      TextView birthdayText, EditText nicknameText, TextView phoneText, BaseToolBar titleBar) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.birthdayText = birthdayText;
    this.nicknameText = nicknameText;
    this.phoneText = phoneText;
    this.titleBar = titleBar;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    // Returned as LinearLayoutCompat rather than View, so callers reach layout-specific methods
    // without casting.
    return rootView;
  }

  public static ActivityEditLayoutBinding inflate(LayoutInflater inflater) {
    // No parent and no attach: the root gets no layout parameters from a container, and the caller
    // places getRoot() itself.
    return inflate(inflater, null, false);
  }

  public static ActivityEditLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here. Attaching is the separate addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityEditLayoutBinding bind(View rootView) {
    // Resolve each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The checks run in this order, so if both avatar_image and phone_text were absent only
      // avatar_image would be reported.
      id = R.id.avatar_image;
      // findChildViewById searches below rootView. A root that is not a ViewGroup makes this first
      // lookup fail, so such input ends in the missing-ID error rather than in the cast.
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.birthday_text;
      TextView birthdayText = ViewBindings.findChildViewById(rootView, id);
      if (birthdayText == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      EditText nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.title_bar;
      BaseToolBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayoutCompat.
      return new ActivityEditLayoutBinding((LinearLayoutCompat) rootView, avatarImage,
          birthdayText, nicknameText, phoneText, titleBar);
    }
    // getResourceName gives the full package:type/entry form, e.g.
    // com.example.businessvideobailing:id/nickname_text when nickname_text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

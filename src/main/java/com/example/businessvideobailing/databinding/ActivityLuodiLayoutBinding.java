/*
 * Inflates or wraps activity_luodi_layout, whose root is a ConstraintLayout. It exposes that root
 * with the back image, the get_btn button and the web view as final fields. inflate always ends in
 * bind, which checks back, get_btn and webview in that order and throws naming the first absent
 * one.
 */
package com.example.businessvideobailing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.businessvideobailing.R;

/**
 * Typed references to the back button, apply button and web view of activity_luodi_layout.
 */
public final class ActivityLuodiLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView back;

  public final Button getBtn;

  public final WebView webview;

  public ActivityLuodiLayoutBinding(ConstraintLayout rootView, ImageView back, Button getBtn,
      WebView webview) {
    this.rootView = rootView;
    this.back = back;
    this.getBtn = getBtn;
    this.webview = webview;
  }

  @Override
  public ConstraintLayout getRoot() {
    // Typed as ConstraintLayout, matching the cast in bind.
    return rootView;
  }

  public static ActivityLuodiLayoutBinding inflate(LayoutInflater inflater) {
    // No container is given, so the root gets no parent layout parameters and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  public static ActivityLuodiLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here. Attaching is the separate addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_luodi_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLuodiLayoutBinding bind(View rootView) {
    // Resolve each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.back;
      // If rootView is not a ViewGroup this lookup returns null, so the error names back rather
      // than failing the cast.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.get_btn;
      Button getBtn = ViewBindings.findChildViewById(rootView, id);
      if (getBtn == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new ActivityLuodiLayoutBinding((ConstraintLayout) rootView, back, getBtn, webview);
    }
    // For a missing web view this yields com.example.businessvideobailing:id/webview, which
    // becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

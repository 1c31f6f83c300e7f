/*
 * Inflates or wraps activity_message_details and exposes its tool bar and three text views as
 * final fields. bind looks them up in the order baseToolBar, title_tv, time_tv, content_tv and
 * throws with the first absent ID, so no binding is built with a gap.
 */
package com.example.businessvideobailing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.example.businessvideobailing.R;
import com.taltedex.baselib.widget.BaseToolBar;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for activity_message_details: the tool bar and the sender, time and content texts.
 */
public final class ActivityMessageDetailsBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  /**
   * Filled from the ID baseToolBar, so a missing tool bar is reported under that name, not
   * toolBar.
   */
  public final BaseToolBar toolBar;

  public final TextView titleTv;

  public final TextView timeTv;

  public final TextView contentTv;

  public ActivityMessageDetailsBinding(LinearLayoutCompat rootView, BaseToolBar toolBar,
      TextView titleTv, TextView timeTv, TextView contentTv) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.titleTv = titleTv;
    this.timeTv = timeTv;
    this.contentTv = contentTv;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ActivityMessageDetailsBinding inflate(LayoutInflater inflater) {
    // Equivalent to a null parent with no attach; the caller adds getRoot() to a window or
    // container.
    return inflate(inflater, null, false);
  }

  public static ActivityMessageDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater use it for layout parameters only. Adding
    // the view is left to addView, which fails on a null parent.
    View root = inflater.inflate(R.layout.activity_message_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMessageDetailsBinding bind(View rootView) {
    // Resolve each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.baseToolBar;
      BaseToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat makes this cast throw ClassCastException.
      return new ActivityMessageDetailsBinding((LinearLayoutCompat) rootView, toolBar, titleTv,
          timeTv, contentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the full name, e.g. com.example.businessvideobailing:id/time_tv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

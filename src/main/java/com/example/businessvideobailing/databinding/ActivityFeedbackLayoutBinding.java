/*
 * Inflates or wraps activity_feedback_layout and holds its root and three child views as typed
 * final fields. inflate hands the new root to bind. bind resolves feedback_input, picture_image
 * and submit_button in that order. On the first absent one it throws with that ID's resource name
 * instead of returning a partial binding.
 */
package com.example.businessvideobailing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.businessvideobailing.R;

/**
 * Typed references to the text field, picture and submit button of activity_feedback_layout.
 */
public final class ActivityFeedbackLayoutBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final EditText feedbackInput;

  public final ImageView pictureImage;

  public final Button submitButton;

  public ActivityFeedbackLayoutBinding(LinearLayoutCompat rootView, EditText feedbackInput,
      ImageView pictureImage, Button submitButton) {
    this.rootView = rootView;
    this.feedbackInput = feedbackInput;
    this.pictureImage = pictureImage;
    this.submitButton = submitButton;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    // Covariant return: the ViewBinding contract asks for a View, and this gives the
    // LinearLayoutCompat directly.
    return rootView;
  }

  public static ActivityFeedbackLayoutBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false; the returned root is not yet in any
    // view hierarchy.
    return inflate(inflater, null, false);
  }

  public static ActivityFeedbackLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here. Attaching is the separate addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFeedbackLayoutBinding bind(View rootView) {
    // Resolve each required child view; the first missing one is reported by its ID.
    int id;
    // Any break leaves this block with id still holding the ID just tried, which the code after
    // the block turns into the message.
    missingId: {
      id = R.id.feedback_input;
      EditText feedbackInput = ViewBindings.findChildViewById(rootView, id);
      if (feedbackInput == null) {
        break missingId;
      }

      id = R.id.picture_image;
      ImageView pictureImage = ViewBindings.findChildViewById(rootView, id);
      if (pictureImage == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayoutCompat.
      return new ActivityFeedbackLayoutBinding((LinearLayoutCompat) rootView, feedbackInput,
          pictureImage, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying text such as Missing required view with ID:
    // com.example.businessvideobailing:id/submit_button.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

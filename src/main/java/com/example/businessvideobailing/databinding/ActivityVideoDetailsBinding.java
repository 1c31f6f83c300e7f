/*
 * Inflates or wraps activity_video_details and exposes its ConstraintLayout root as a final field.
 * Alongside it sit the apply button, two image buttons, the SmartRecyclerView and the
 * CustomVideoPlayer. bind resolves apply_btn, back_ibtn, share_ibtn, srv and video_player in that
 * order and throws with the first ID it cannot find, so the constructor sees only non-null views.
 */
package com.example.businessvideobailing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.businessvideobailing.R;
import com.example.businessvideobailing.ui.widget.CustomVideoPlayer;
import com.taltedex.baselib.widget.SmartRecyclerView;

/**
 * Typed references to the player, the recommended list and the buttons of activity_video_details.
 */
public final class ActivityVideoDetailsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button applyBtn;

  public final ImageButton backIbtn;

  public final ImageButton shareIbtn;

  public final SmartRecyclerView srv;

  public final CustomVideoPlayer videoPlayer;

  public ActivityVideoDetailsBinding(ConstraintLayout rootView, Button applyBtn,
      ImageButton backIbtn, ImageButton shareIbtn, SmartRecyclerView srv,
      CustomVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.backIbtn = backIbtn;
    this.shareIbtn = shareIbtn;
    this.srv = srv;
    this.videoPlayer = videoPlayer;
  }

  @Override
  public ConstraintLayout getRoot() {
    // Covariant ConstraintLayout return, so callers need no cast.
    return rootView;
  }

  public static ActivityVideoDetailsBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and no attach; the root stays out of any hierarchy until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  public static ActivityVideoDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here. Attaching is the separate addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityVideoDetailsBinding bind(View rootView) {
    // Resolve each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // If rootView is not a ViewGroup, findChildViewById returns null here, so the failure names
      // apply_btn rather than hitting the cast.
      id = R.id.apply_btn;
      Button applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.back_ibtn;
      ImageButton backIbtn = ViewBindings.findChildViewById(rootView, id);
      if (backIbtn == null) {
        break missingId;
      }

      id = R.id.share_ibtn;
      ImageButton shareIbtn = ViewBindings.findChildViewById(rootView, id);
      if (shareIbtn == null) {
        break missingId;
      }

      id = R.id.srv;
      SmartRecyclerView srv = ViewBindings.findChildViewById(rootView, id);
      if (srv == null) {
        break missingId;
      }

      id = R.id.video_player;
      // The assignment casts the generic result to CustomVideoPlayer, so another view type under
      // video_player throws ClassCastException.
      CustomVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new ActivityVideoDetailsBinding((ConstraintLayout) rootView, applyBtn, backIbtn,
          shareIbtn, srv, videoPlayer);
    }
    // For a missing list this gives com.example.businessvideobailing:id/srv, appended to the
    // message below.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException even though the cause is a layout lacking the ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

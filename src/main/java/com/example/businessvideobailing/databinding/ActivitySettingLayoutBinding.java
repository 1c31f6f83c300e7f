/*
 * Inflates or wraps activity_setting_layout and exposes its root, exit button, three text rows and
 * the BaseToolBar version row as final fields. bind resolves exit_button, privacy_agreement_item,
 * tv_platform_name, user_agreement_item and version_item in that order. The first absent one ends
 * the lookup with an exception naming it, and only a full set reaches the constructor.
 */
package com.example.businessvideobailing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.businessvideobailing.R;
import com.taltedex.baselib.widget.BaseToolBar;

/**
 * Typed references to the rows and the exit button of activity_setting_layout. The version row is
 * a BaseToolBar so that it can show the version as its right text.
 */
public final class ActivitySettingLayoutBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final Button exitButton;

  public final TextView privacyAgreementItem;

  public final TextView tvPlatformName;

  public final TextView userAgreementItem;

  public final BaseToolBar versionItem;

  public ActivitySettingLayoutBinding(LinearLayoutCompat rootView, Button exitButton,
      TextView privacyAgreementItem, TextView tvPlatformName, TextView userAgreementItem,
      BaseToolBar versionItem) {
    this.rootView = rootView;
    this.exitButton = exitButton;
    this.privacyAgreementItem = privacyAgreementItem;
    this.tvPlatformName = tvPlatformName;
    this.userAgreementItem = userAgreementItem;
    this.versionItem = versionItem;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    // Returns the LinearLayoutCompat itself, typed so callers need no cast.
    return rootView;
  }

  public static ActivitySettingLayoutBinding inflate(LayoutInflater inflater) {
    // No parent and no attach: the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  public static ActivitySettingLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here. Attaching is the separate addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySettingLayoutBinding bind(View rootView) {
    // Resolve each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Order matters only for reporting: with exit_button and version_item both absent,
      // exit_button is named.
      id = R.id.exit_button;
      Button exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.privacy_agreement_item;
      TextView privacyAgreementItem = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreementItem == null) {
        break missingId;
      }

      id = R.id.tv_platform_name;
      TextView tvPlatformName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatformName == null) {
        break missingId;
      }

      id = R.id.user_agreement_item;
      TextView userAgreementItem = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementItem == null) {
        break missingId;
      }

      id = R.id.version_item;
      // The generic lookup result is cast to BaseToolBar on assignment, so a different view type
      // under version_item throws ClassCastException instead of returning null.
      BaseToolBar versionItem = ViewBindings.findChildViewById(rootView, id);
      if (versionItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayoutCompat.
      return new ActivitySettingLayoutBinding((LinearLayoutCompat) rootView, exitButton,
          privacyAgreementItem, tvPlatformName, userAgreementItem, versionItem);
    }
    // Turns the int ID into text such as com.example.businessvideobailing:id/tv_platform_name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces as NullPointerException; callers that tolerate missing rows must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an already inflated toolbar root, which may be any View type, after confirming that it
 * contains seven required child views. There is no inflate method, so the caller supplies the
 * root. bind returns the binding only when every child is found, and otherwise throws a
 * NullPointerException naming the first absent ID.
 */
package com.taltedex.baselib.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.taltedex.baselib.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutBaseToolbarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public LayoutBaseToolbarBinding(@NonNull View rootView, @NonNull ImageButton toolbarBack,
      @NonNull View toolbarDivider, @NonNull ImageButton toolbarAction, @NonNull ImageButton toolbarMenu,
      @NonNull ImageButton toolbarMore, @NonNull TextView toolbarRightText, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and id is updated before each one, so the first missing child
    // is the one reported. For example, if toolbar_back and toolbar_title are both absent, only
    // toolbar_back is named.
    missingId: {
      id = R.id.toolbar_back;
      ImageButton toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.toolbar_action;
      ImageButton toolbarAction = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAction == null) {
        break missingId;
      }

      id = R.id.toolbar_menu;
      ImageButton toolbarMenu = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMenu == null) {
        break missingId;
      }

      id = R.id.toolbar_more;
      ImageButton toolbarMore = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMore == null) {
        break missingId;
      }

      id = R.id.toolbar_right_text;
      TextView toolbarRightText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightText == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new LayoutBaseToolbarBinding(rootView, toolbarBack, toolbarDivider, toolbarAction, toolbarMenu,
          toolbarMore, toolbarRightText, toolbarTitle);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

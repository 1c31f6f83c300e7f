/*
 * Gives typed access to the activity_webview layout, a ConstraintLayout root holding a
 * BaseToolBar, a ProgressBar and a QDWebView. inflate creates the view tree and hands its root to
 * bind. bind resolves the three children in order (toolbar, progress bar, web view) and stops at
 * the first absent one. Nothing is cached beyond the references passed to the constructor, so each
 * inflate call yields a fresh, independent view tree.
 */
package com.example.businessvideobailing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.example.businessvideobailing.R;
import com.example.businessvideobailing.ui.widget.QDWebView;
import com.taltedex.baselib.widget.BaseToolBar;

import androidx.viewbinding.ViewBinding;

public final class ActivityWebviewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.baseToolBar, the same ID the list layouts use for their toolbar.
   */
  public final BaseToolBar toolBar;

  /**
   * Bound from R.id.progress_bar.
   */
  public final ProgressBar progressBar;

  /**
   * Bound from R.id.webview.
   */
  public final QDWebView webView;

  public ActivityWebviewBinding(ConstraintLayout rootView, BaseToolBar toolBar,
      ProgressBar progressBar, QDWebView webView) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityWebviewBinding inflate(LayoutInflater inflater) {
    // Equivalent to inflating with no container, so the root keeps only the layout params declared
    // in its own XML.
    return inflate(inflater, null, false);
  }

  public static ActivityWebviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets bind run on the detached root first; attaching happens
    // afterwards only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWebviewBinding bind(View rootView) {
    // Resolve each required child view; the first missing one is reported by its ID.
    int id;
    // On a break, id still holds the ID that failed. If the toolbar and progress bar resolve but
    // the web view does not, id is R.id.webview and the exception names that resource.
    missingId: {
      id = R.id.baseToolBar;
      BaseToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webview;
      QDWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new ActivityWebviewBinding((ConstraintLayout) rootView, toolBar, progressBar,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

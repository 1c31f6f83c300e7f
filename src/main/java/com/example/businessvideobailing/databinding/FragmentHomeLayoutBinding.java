/*
 * Gives typed access to the fragment_home_layout layout, a ConstraintLayout root that holds a
 * banner with a circle indicator, a tab indicator, a ViewPager2, a message image button, a button
 * and several text views. inflate produces the tree and passes the root to bind. bind looks up
 * eleven children one by one and throws at the first absent one, so the binding only exists when
 * the whole layout matches. Of those eleven, eight are kept in public fields for callers to
 * configure, and the root is available through getRoot.
 */
package com.example.businessvideobailing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.businessvideobailing.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.viewbinding.ViewBinding;

public final class FragmentHomeLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.banner.
   */
  public final Banner banner;

  /**
   * Bound from R.id.banner_indicator. It is a separate view from the banner, and this binding does
   * not connect the two.
   */
  public final CircleIndicator bannerIndicator;

  /**
   * Bound from R.id.message_ibtn.
   */
  public final ImageButton messageIbtn;

  /**
   * A MagicIndicator bound from R.id.tab. This binding does not link it to viewPager2.
   */
  public final MagicIndicator tab;

  /**
   * Bound from R.id.to_btn.
   */
  public final Button toBtn;

  /**
   * Bound from R.id.video_info_tv.
   */
  public final TextView videoInfoTv;

  /**
   * Bound from R.id.video_title_tv.
   */
  public final TextView videoTitleTv;

  /**
   * Bound from R.id.viewPager2.
   */
  public final ViewPager2 viewPager2;

  /**
   * The arguments follow the same order as the lookups in bind. bind passes twelve values, the
   * root plus eleven children, and only the root and eight of the children are assigned to fields.
   */
  public FragmentHomeLayoutBinding(ConstraintLayout rootView, Banner banner,
      CircleIndicator bannerIndicator, QMUIConstraintLayout homeTopQcl,
      TextView hotTitleTv, ImageButton messageIbtn, MagicIndicator tab,
      TextView titleTv, Button toBtn, TextView videoInfoTv,
      TextView videoTitleTv, ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerIndicator = bannerIndicator;
    this.messageIbtn = messageIbtn;
    this.tab = tab;
    this.toBtn = toBtn;
    this.videoInfoTv = videoInfoTv;
    this.videoTitleTv = videoTitleTv;
    this.viewPager2 = viewPager2;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentHomeLayoutBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  public static FragmentHomeLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind always works on the root; the explicit addView attaches it
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHomeLayoutBinding bind(View rootView) {
    // Resolve each required child view; the first missing one is reported by its ID.
    int id;
    // The lookups run in this fixed order, and the first null one ends the block with id still set
    // to its ID. For example, if banner, banner_indicator and home_top_qcl resolve but
    // hot_title_tv is absent, the exception names hot_title_tv and the seven remaining lookups
    // never run. home_top_qcl is looked up as a QMUIConstraintLayout, so a view of another type
    // with that ID fails with ClassCastException rather than this error.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_indicator;
      CircleIndicator bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.home_top_qcl;
      QMUIConstraintLayout homeTopQcl = ViewBindings.findChildViewById(rootView, id);
      if (homeTopQcl == null) {
        break missingId;
      }

      id = R.id.hot_title_tv;
      TextView hotTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (hotTitleTv == null) {
        break missingId;
      }

      id = R.id.message_ibtn;
      ImageButton messageIbtn = ViewBindings.findChildViewById(rootView, id);
      if (messageIbtn == null) {
        break missingId;
      }

      id = R.id.tab;
      MagicIndicator tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.to_btn;
      Button toBtn = ViewBindings.findChildViewById(rootView, id);
      if (toBtn == null) {
        break missingId;
      }

      id = R.id.video_info_tv;
      TextView videoInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoTv == null) {
        break missingId;
      }

      id = R.id.video_title_tv;
      TextView videoTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleTv == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentHomeLayoutBinding((ConstraintLayout) rootView, banner, bannerIndicator,
          homeTopQcl, hotTitleTv, messageIbtn, tab, titleTv, toBtn, videoInfoTv, videoTitleTv,
          viewPager2);
    }
    // getResourceName gives the full package:type/entry name of the failed ID, which makes up the
    // tail of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a placeholder layout under a ConstraintLayout root. It holds five ShimmerFrameLayout views
 * and two ConstraintLayout containers, with field names that follow those of MediumNativeAdBinding
 * plus a shimmer prefix. inflate builds the tree, and bind gathers the children by ID, failing on
 * the first one missing. Here every view is a plain ConstraintLayout or ShimmerFrameLayout, so
 * nothing in this binding is a NativeAdView or MediaView.
 */
package com.pelrebex.all.language.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.all.language.translator.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class MediumNativeShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view itself, cast to ConstraintLayout in bind, so it is the same object getRoot
   * returns and is never looked up by ID.
   */
  @NonNull
  public final ConstraintLayout nativeAdView;

  @NonNull
  public final ShimmerFrameLayout shimmerAdNotificationView;

  @NonNull
  public final ConstraintLayout shimmerBackground;

  @NonNull
  public final ShimmerFrameLayout shimmerBody;

  @NonNull
  public final ShimmerFrameLayout shimmerCta;

  @NonNull
  public final ShimmerFrameLayout shimmerMediaView;

  @NonNull
  public final ConstraintLayout shimmerMiddle;

  @NonNull
  public final ShimmerFrameLayout shimmerPrimary;

  private MediumNativeShimmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout nativeAdView,
      @NonNull ShimmerFrameLayout shimmerAdNotificationView,
      @NonNull ConstraintLayout shimmerBackground, @NonNull ShimmerFrameLayout shimmerBody,
      @NonNull ShimmerFrameLayout shimmerCta, @NonNull ShimmerFrameLayout shimmerMediaView,
      @NonNull ConstraintLayout shimmerMiddle, @NonNull ShimmerFrameLayout shimmerPrimary) {
    this.rootView = rootView;
    this.nativeAdView = nativeAdView;
    this.shimmerAdNotificationView = shimmerAdNotificationView;
    this.shimmerBackground = shimmerBackground;
    this.shimmerBody = shimmerBody;
    this.shimmerCta = shimmerCta;
    this.shimmerMediaView = shimmerMediaView;
    this.shimmerMiddle = shimmerMiddle;
    this.shimmerPrimary = shimmerPrimary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediumNativeShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediumNativeShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return this layout's root, the view bind must
    // receive; the parent only contributes layout params.
    View root = inflater.inflate(R.layout.medium_native_shimmer, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediumNativeShimmerBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the failing ID can be reported after the block.
    int id;
    // Seven lookups run in field order. A null result breaks out of the block with id set to that
    // view's ID, and only a complete set reaches the constructor.
    missingId: {
      // The root cast comes first and sets no id. A root that is not a ConstraintLayout throws
      // ClassCastException before any lookup, so the missing-view path never runs with id unset.
      ConstraintLayout nativeAdView = (ConstraintLayout) rootView;

      id = R.id.shimmer_ad_notification_view;
      ShimmerFrameLayout shimmerAdNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAdNotificationView == null) {
        break missingId;
      }

      id = R.id.shimmer_background;
      ConstraintLayout shimmerBackground = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBackground == null) {
        break missingId;
      }

      id = R.id.shimmer_body;
      ShimmerFrameLayout shimmerBody = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBody == null) {
        break missingId;
      }

      id = R.id.shimmer_cta;
      ShimmerFrameLayout shimmerCta = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCta == null) {
        break missingId;
      }

      id = R.id.shimmer_media_view;
      ShimmerFrameLayout shimmerMediaView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerMediaView == null) {
        break missingId;
      }

      id = R.id.shimmer_middle;
      ConstraintLayout shimmerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (shimmerMiddle == null) {
        break missingId;
      }

      id = R.id.shimmer_primary;
      ShimmerFrameLayout shimmerPrimary = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPrimary == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts yield the object also stored as
      // nativeAdView.
      return new MediumNativeShimmerBinding((ConstraintLayout) rootView, nativeAdView,
          shimmerAdNotificationView, shimmerBackground, shimmerBody, shimmerCta, shimmerMediaView,
          shimmerMiddle, shimmerPrimary);
    }
    // For instance, a layout lacking shimmer_cta ends here with a message naming that ID, since
    // the three earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

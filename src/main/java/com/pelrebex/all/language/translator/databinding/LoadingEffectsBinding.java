/*
 * Binds a layout of five ShimmerFrameLayout views under a ConstraintLayout root to fields named
 * first through fifth. inflate produces the view tree and passes it to bind, which looks up the
 * five children by ID and fails on the first one missing. A finished binding keeps fixed
 * references to the root and all five views.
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

public final class LoadingEffectsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerFrameLayout fifth;

  @NonNull
  public final ShimmerFrameLayout first;

  @NonNull
  public final ShimmerFrameLayout forth;

  @NonNull
  public final ShimmerFrameLayout second;

  @NonNull
  public final ShimmerFrameLayout third;

  private LoadingEffectsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerFrameLayout fifth, @NonNull ShimmerFrameLayout first,
      @NonNull ShimmerFrameLayout forth, @NonNull ShimmerFrameLayout second,
      @NonNull ShimmerFrameLayout third) {
    this.rootView = rootView;
    this.fifth = fifth;
    this.first = first;
    this.forth = forth;
    this.second = second;
    this.third = third;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingEffectsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingEffectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root, which is what bind needs; a
    // supplied parent is used only for layout params.
    View root = inflater.inflate(R.layout.loading_effects, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingEffectsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the failing ID can be reported after the block.
    int id;
    // Lookups run in the order fifth, first, forth, second, third, and the first null one breaks
    // out. For example, with both first and third absent, the error names first, since third is
    // never reached.
    missingId: {
      id = R.id.fifth;
      ShimmerFrameLayout fifth = ViewBindings.findChildViewById(rootView, id);
      if (fifth == null) {
        break missingId;
      }

      id = R.id.first;
      ShimmerFrameLayout first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.forth;
      ShimmerFrameLayout forth = ViewBindings.findChildViewById(rootView, id);
      if (forth == null) {
        break missingId;
      }

      id = R.id.second;
      ShimmerFrameLayout second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.third;
      ShimmerFrameLayout third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout raises ClassCastException here.
      return new LoadingEffectsBinding((ConstraintLayout) rootView, fifth, first, forth, second,
          third);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

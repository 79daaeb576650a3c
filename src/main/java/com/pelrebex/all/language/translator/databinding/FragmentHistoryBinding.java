/*
 * Binds the fragment_history layout to typed references: a ConstraintLayout root and seven
 * required children. Either inflate overload creates the root and calls bind. Bind finds each
 * child by id and calls the private constructor only if all seven exist; otherwise it throws with
 * the missing view's resource name.
 */
package com.pelrebex.all.language.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.all.language.translator.R;

public final class FragmentHistoryBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast in bind, and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView deleteImageView;

  @NonNull
  public final AppCompatImageView historyBackImageView;

  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final AppCompatTextView historyTitleTextView;

  @NonNull
  public final View historyToolbarView;

  /**
   * The placeholder field names match those in the conversation binding. Because each bind
   * searches only under its own root, the shared ids resolve to this layout's views.
   */
  @NonNull
  public final AppCompatImageView placeHolderImageView;

  @NonNull
  public final AppCompatTextView placeHolderTextView;

  /**
   * Called only from bind, after every lookup has produced a non-null view.
   */
  private FragmentHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView deleteImageView,
      @NonNull AppCompatImageView historyBackImageView, @NonNull RecyclerView historyRecyclerView,
      @NonNull AppCompatTextView historyTitleTextView, @NonNull View historyToolbarView,
      @NonNull AppCompatImageView placeHolderImageView,
      @NonNull AppCompatTextView placeHolderTextView) {
    this.rootView = rootView;
    this.deleteImageView = deleteImageView;
    this.historyBackImageView = historyBackImageView;
    this.historyRecyclerView = historyRecyclerView;
    this.historyTitleTextView = historyTitleTextView;
    this.historyToolbarView = historyToolbarView;
    this.placeHolderImageView = placeHolderImageView;
    this.placeHolderTextView = placeHolderTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent but not attached, so the layout's own root comes back for bind.
    // When attaching is requested, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups follow a fixed order and stop at the first miss. If deleteImageView is absent, id
    // stays R.id.deleteImageView and the other six views are never searched for.
    missingId: {
      id = R.id.deleteImageView;
      AppCompatImageView deleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageView == null) {
        break missingId;
      }

      id = R.id.historyBackImageView;
      AppCompatImageView historyBackImageView = ViewBindings.findChildViewById(rootView, id);
      if (historyBackImageView == null) {
        break missingId;
      }

      id = R.id.historyRecyclerView;
      RecyclerView historyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      id = R.id.historyTitleTextView;
      AppCompatTextView historyTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (historyTitleTextView == null) {
        break missingId;
      }

      id = R.id.historyToolbarView;
      View historyToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (historyToolbarView == null) {
        break missingId;
      }

      id = R.id.placeHolderImageView;
      AppCompatImageView placeHolderImageView = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderImageView == null) {
        break missingId;
      }

      id = R.id.placeHolderTextView;
      AppCompatTextView placeHolderTextView = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new FragmentHistoryBinding((ConstraintLayout) rootView, deleteImageView,
          historyBackImageView, historyRecyclerView, historyTitleTextView, historyToolbarView,
          placeHolderImageView, placeHolderTextView);
    }
    // Reached only by a break. It turns the failed id into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

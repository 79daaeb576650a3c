/*
 * Maps a loading screen's views onto typed fields: a message text view, a separate message view
 * and a circular progress bar, all under a ConstraintLayout root. The inflate overloads build the
 * view tree and hand its root to bind. bind finds each required child by ID and either returns a
 * complete binding or throws, and it also accepts a tree inflated elsewhere.
 */
package com.pelrebex.all.language.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.all.language.translator.R;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView messageTextView;

  @NonNull
  public final View messageView;

  @NonNull
  public final ProgressBar progressCircular;

  private LoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView messageTextView, @NonNull View messageView,
      @NonNull ProgressBar progressCircular) {
    this.rootView = rootView;
    this.messageTextView = messageTextView;
    this.messageView = messageView;
    this.progressCircular = progressCircular;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, the call returns the layout's own root rather than the parent, and
    // the parent only lends layout params; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.loading, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the failing ID can be reported after the block.
    int id;
    // A null lookup breaks out of the block with id still naming that view, so control reaches the
    // throw; the return runs only when all three views exist.
    missingId: {
      id = R.id.messageTextView;
      AppCompatTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.messageView;
      View messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new LoadingBinding((ConstraintLayout) rootView, messageTextView, messageView,
          progressCircular);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

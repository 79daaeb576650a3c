/*
 * Binds the rate_us_dialog layout: a title, a description, a latterBtn TextView and the project's
 * DragRatingView, plus the ConstraintLayout root. inflate creates the views and delegates to bind.
 * bind resolves each child by ID and returns the binding only when all four exist. Otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.pelrebex.all.language.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.all.language.translator.R;
import com.pelrebex.all.language.translator.customeviews.DragRatingView;

public final class RateUsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView exitDescTextID;

  @NonNull
  public final TextView exitTitleTextID;

  @NonNull
  public final TextView latterBtn;

  @NonNull
  public final DragRatingView rateusID;

  /**
   * Private, so only bind can build an instance, after confirming that all four views are present.
   */
  private RateUsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView exitDescTextID, @NonNull TextView exitTitleTextID,
      @NonNull TextView latterBtn, @NonNull DragRatingView rateusID) {
    this.rootView = rootView;
    this.exitDescTextID = exitDescTextID;
    this.exitTitleTextID = exitTitleTextID;
    this.latterBtn = latterBtn;
    this.rateusID = rateusID;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateUsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateUsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate from inflation, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.rate_us_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateUsDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so after a break it still names the view that was not
    // found. If latterBtn is absent, the message names latterBtn and rateusID is never looked up.
    missingId: {
      id = R.id.exitDescTextID;
      TextView exitDescTextID = ViewBindings.findChildViewById(rootView, id);
      if (exitDescTextID == null) {
        break missingId;
      }

      id = R.id.exitTitleTextID;
      TextView exitTitleTextID = ViewBindings.findChildViewById(rootView, id);
      if (exitTitleTextID == null) {
        break missingId;
      }

      id = R.id.latterBtn;
      TextView latterBtn = ViewBindings.findChildViewById(rootView, id);
      if (latterBtn == null) {
        break missingId;
      }

      id = R.id.rateusID;
      // findChildViewById is generic, so the result is cast to DragRatingView at this assignment.
      // A view with this ID of another class throws ClassCastException instead of returning null.
      DragRatingView rateusID = ViewBindings.findChildViewById(rootView, id);
      if (rateusID == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new RateUsDialogBinding((ConstraintLayout) rootView, exitDescTextID, exitTitleTextID,
          latterBtn, rateusID);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the rate_us_on_exit layout, five child views under a ConstraintLayout root, to typed
 * fields. It reuses the exitDescTextID, exitTitleTextID and rateusID names of RateUsDialogBinding
 * and adds exitTextID and notNowTextID in place of latterBtn. Because the two layouts share these
 * names, code can handle the rating view and texts of either layout in the same way. inflate
 * creates the tree and hands it to bind, which either returns a complete binding or throws a
 * NullPointerException naming the first missing ID.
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

public final class RateUsOnExitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView exitDescTextID;

  @NonNull
  public final TextView exitTextID;

  @NonNull
  public final TextView exitTitleTextID;

  @NonNull
  public final TextView notNowTextID;

  @NonNull
  public final DragRatingView rateusID;

  /**
   * Private; bind calls it only after every view has been found.
   */
  private RateUsOnExitBinding(@NonNull ConstraintLayout rootView, @NonNull TextView exitDescTextID,
      @NonNull TextView exitTextID, @NonNull TextView exitTitleTextID,
      @NonNull TextView notNowTextID, @NonNull DragRatingView rateusID) {
    this.rootView = rootView;
    this.exitDescTextID = exitDescTextID;
    this.exitTextID = exitTextID;
    this.exitTitleTextID = exitTitleTextID;
    this.notNowTextID = notNowTextID;
    this.rateusID = rateusID;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateUsOnExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateUsOnExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A supplied parent only provides layout params during inflation. The add happens below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.rate_us_on_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateUsOnExitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order written, and each stores its ID in id first. If exitTextID and
    // notNowTextID are both missing, the loop stops at exitTextID and that is the only ID
    // reported.
    missingId: {
      id = R.id.exitDescTextID;
      TextView exitDescTextID = ViewBindings.findChildViewById(rootView, id);
      if (exitDescTextID == null) {
        break missingId;
      }

      id = R.id.exitTextID;
      TextView exitTextID = ViewBindings.findChildViewById(rootView, id);
      if (exitTextID == null) {
        break missingId;
      }

      id = R.id.exitTitleTextID;
      TextView exitTitleTextID = ViewBindings.findChildViewById(rootView, id);
      if (exitTitleTextID == null) {
        break missingId;
      }

      id = R.id.notNowTextID;
      TextView notNowTextID = ViewBindings.findChildViewById(rootView, id);
      if (notNowTextID == null) {
        break missingId;
      }

      id = R.id.rateusID;
      // The generic lookup casts the result to DragRatingView here, so a view of another class
      // with this ID throws ClassCastException.
      DragRatingView rateusID = ViewBindings.findChildViewById(rootView, id);
      if (rateusID == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new RateUsOnExitBinding((ConstraintLayout) rootView, exitDescTextID, exitTextID,
          exitTitleTextID, notNowTextID, rateusID);
    }
    // getResourceName converts the numeric ID left in id into a resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

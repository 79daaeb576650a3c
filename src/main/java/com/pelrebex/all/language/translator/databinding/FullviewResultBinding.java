/*
 * Binds the full-view result layout, a close image, a scroll view and a text view, to typed
 * fields. Either inflate method inflates R.layout.fullview_result and passes its root to bind.
 * bind checks the three ids in order, throws naming the first that is absent, and otherwise wraps
 * them with the root cast to ConstraintLayout.
 */
package com.pelrebex.all.language.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.all.language.translator.R;

public final class FullviewResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeFullViewID;

  @NonNull
  public final ScrollView fullViewScrollID;

  @NonNull
  public final TextView fullViewTextID;

  private FullviewResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeFullViewID, @NonNull ScrollView fullViewScrollID,
      @NonNull TextView fullViewTextID) {
    this.rootView = rootView;
    this.closeFullViewID = closeFullViewID;
    this.fullViewScrollID = fullViewScrollID;
    this.fullViewTextID = fullViewTextID;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullviewResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout attributes on the layout's top element are not turned
    // into LayoutParams until the view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullviewResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build LayoutParams; attaching happens below and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fullview_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullviewResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so after a break it names the missing view; for example, if
    // only fullViewTextID is absent, the first two lookups succeed, the break leaves id as
    // R.id.fullViewTextID, and the message names it.
    missingId: {
      id = R.id.closeFullViewID;
      ImageView closeFullViewID = ViewBindings.findChildViewById(rootView, id);
      if (closeFullViewID == null) {
        break missingId;
      }

      id = R.id.fullViewScrollID;
      ScrollView fullViewScrollID = ViewBindings.findChildViewById(rootView, id);
      if (fullViewScrollID == null) {
        break missingId;
      }

      id = R.id.fullViewTextID;
      TextView fullViewTextID = ViewBindings.findChildViewById(rootView, id);
      if (fullViewTextID == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other type fails
      // here with a ClassCastException.
      return new FullviewResultBinding((ConstraintLayout) rootView, closeFullViewID,
          fullViewScrollID, fullViewTextID);
    }
    // Converts the int id into its readable resource name before the NullPointerException is
    // thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

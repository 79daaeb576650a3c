/*
 * Binds the history_item layout, a MaterialCardView root holding two TextViews, to typed fields.
 * Either inflate method inflates the layout and passes the root to bind. bind checks both ids in
 * order, throws naming the first one that is absent, and otherwise wraps them.
 */
package com.pelrebex.all.language.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.all.language.translator.R;
import com.google.android.material.card.MaterialCardView;

public final class HistoryItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView recentInputTextID;

  @NonNull
  public final TextView recentResultTextID;

  private HistoryItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView recentInputTextID, @NonNull TextView recentResultTextID) {
    this.rootView = rootView;
    this.recentInputTextID = recentInputTextID;
    this.recentResultTextID = recentResultTextID;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; when attachToParent is true the addView below needs
    // parent to be non-null, and bind runs after that attach.
    View root = inflater.inflate(R.layout.history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search so that the code after the block can name the missing one;
    // if recentInputTextID is absent, recentResultTextID is never searched and only the first id
    // is reported.
    missingId: {
      id = R.id.recentInputTextID;
      TextView recentInputTextID = ViewBindings.findChildViewById(rootView, id);
      if (recentInputTextID == null) {
        break missingId;
      }

      id = R.id.recentResultTextID;
      TextView recentResultTextID = ViewBindings.findChildViewById(rootView, id);
      if (recentResultTextID == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's top element stops being a
      // MaterialCardView.
      return new HistoryItemBinding((MaterialCardView) rootView, recentInputTextID,
          recentResultTextID);
    }
    // Turns the int id into its "package:type/entry" name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the history_date layout, a ConstraintLayout holding one TextView, to a typed field. Either
 * inflate method passes the inflated root to bind, which throws a NullPointerException naming
 * historyDate if that child is absent.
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

public final class HistoryDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView historyDate;

  private HistoryDateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView historyDate) {
    this.rootView = rootView;
    this.historyDate = historyDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; the attach below needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.history_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryDateBinding bind(@NonNull View rootView) {
    // With only one required view no labeled block is needed: the single id is checked once and
    // the exception is thrown inline.
    int id = R.id.historyDate;
    TextView historyDate = ViewBindings.findChildViewById(rootView, id);
    if (historyDate == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Fails with a ClassCastException if the layout's top element is not a ConstraintLayout.
    return new HistoryDateBinding((ConstraintLayout) rootView, historyDate);
  }
}

/*
 * Binds a small title layout: a ConstraintLayout root holding one AppCompatTextView,
 * languageTitleTextView. inflate builds the tree and passes its root to bind. Since bind needs
 * only that single view, it checks it directly instead of using a labeled block.
 */
package com.pelrebex.all.language.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.all.language.translator.R;

public final class MultiLangTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView languageTitleTextView;

  private MultiLangTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView languageTitleTextView) {
    this.rootView = rootView;
    this.languageTitleTextView = languageTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiLangTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiLangTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is this layout's root, not the parent; the parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.multi_lang_title, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiLangTitleBinding bind(@NonNull View rootView) {
    int id = R.id.languageTitleTextView;
    AppCompatTextView languageTitleTextView = ViewBindings.findChildViewById(rootView, id);
    if (languageTitleTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new MultiLangTitleBinding((ConstraintLayout) rootView, languageTitleTextView);
  }
}

/*
 * Binds one list row: an indicator AppCompatImageView, the languageFlag ImageFilterView, a name
 * AppCompatTextView and a ProgressBar, all under a ConstraintLayout root. inflate turns the layout
 * into a view tree. bind finds the four children by ID, building the binding only when all four
 * exist and throwing otherwise.
 */
package com.pelrebex.all.language.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.all.language.translator.R;

public final class MultiLanguageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView indicatorImageView;

  @NonNull
  public final ImageFilterView languageFlag;

  @NonNull
  public final AppCompatTextView languageNameTextView;

  @NonNull
  public final ProgressBar loadingProgressBar;

  private MultiLanguageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView indicatorImageView, @NonNull ImageFilterView languageFlag,
      @NonNull AppCompatTextView languageNameTextView, @NonNull ProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.indicatorImageView = indicatorImageView;
    this.languageFlag = languageFlag;
    this.languageNameTextView = languageNameTextView;
    this.loadingProgressBar = loadingProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no parent-derived layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated row root as the return value; a given parent only
    // shapes its layout params until it is added below.
    View root = inflater.inflate(R.layout.multi_language_item, parent, false);
    if (attachToParent) {
      // A null parent here with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiLanguageItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the failing ID can be reported after the block.
    int id;
    // The four lookups run in field order, and the first null ends the block. For example, if
    // languageFlag and loadingProgressBar are both absent, the message names languageFlag, because
    // checking stops at the second step.
    missingId: {
      id = R.id.indicatorImageView;
      AppCompatImageView indicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorImageView == null) {
        break missingId;
      }

      id = R.id.languageFlag;
      ImageFilterView languageFlag = ViewBindings.findChildViewById(rootView, id);
      if (languageFlag == null) {
        break missingId;
      }

      id = R.id.languageNameTextView;
      AppCompatTextView languageNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (languageNameTextView == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      // Reached only with all four views found; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new MultiLanguageItemBinding((ConstraintLayout) rootView, indicatorImageView,
          languageFlag, languageNameTextView, loadingProgressBar);
    }
    // Converts the failing int ID into its resource name, so the exception message shows a
    // readable name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

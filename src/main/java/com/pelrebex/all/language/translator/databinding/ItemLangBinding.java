/*
 * Binds the item_lang layout, made of a flag image, a language name and a tick image under a
 * ConstraintLayout root, to typed fields. Either inflate method inflates R.layout.item_lang and
 * hands the root to bind. bind checks the three ids in order, throws naming the first one that is
 * absent, and otherwise builds the binding.
 */
package com.pelrebex.all.language.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.all.language.translator.R;

public final class ItemLangBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ImageFilterView is an ImageView subclass from the ConstraintLayout library; the field keeps
   * that exact type so its extra setters can be used without a cast.
   */
  @NonNull
  public final ImageFilterView languageFlag;

  @NonNull
  public final AppCompatTextView languageNameTextView;

  @NonNull
  public final AppCompatImageView tickImageView;

  private ItemLangBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView languageFlag, @NonNull AppCompatTextView languageNameTextView,
      @NonNull AppCompatImageView tickImageView) {
    this.rootView = rootView;
    this.languageFlag = languageFlag;
    this.languageNameTextView = languageNameTextView;
    this.tickImageView = tickImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLangBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout attributes on the layout's top element are not applied until
    // the view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; when attachToParent is true the addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_lang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLangBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is assigned before its lookup, so a break leaves id on the missing view; for
    // example, if only tickImageView is absent, the first two lookups succeed and the message
    // names tickImageView.
    missingId: {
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

      id = R.id.tickImageView;
      AppCompatImageView tickImageView = ViewBindings.findChildViewById(rootView, id);
      if (tickImageView == null) {
        break missingId;
      }

      // Requires the layout's top element to be a ConstraintLayout; any other type fails here with
      // a ClassCastException instead of the missing-id exception.
      return new ItemLangBinding((ConstraintLayout) rootView, languageFlag, languageNameTextView,
          tickImageView);
    }
    // Converts the recorded id into its resource name so the NullPointerException message shows
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

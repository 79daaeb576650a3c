/*
 * Binds one translation row under a ConstraintLayout root. The row holds three AppCompatTextView
 * fields, inputLangNameTextView, outputLangNameTextView and outputTextView, plus six
 * AppCompatImageView fields, among them stopSpeaker and textSpeakerImageView. inflate builds the
 * tree, and bind resolves all nine children by ID in field order. It returns a binding only when
 * each one is present and otherwise throws with the first missing ID. The root and children stay
 * fixed once the binding exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.all.language.translator.R;

public final class MultiTranslatorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowImageView;

  @NonNull
  public final AppCompatImageView copyImageView;

  @NonNull
  public final AppCompatImageView fullImageView;

  @NonNull
  public final AppCompatTextView inputLangNameTextView;

  @NonNull
  public final AppCompatTextView outputLangNameTextView;

  @NonNull
  public final AppCompatTextView outputTextView;

  @NonNull
  public final AppCompatImageView shareImageView;

  @NonNull
  public final AppCompatImageView stopSpeaker;

  @NonNull
  public final AppCompatImageView textSpeakerImageView;

  private MultiTranslatorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowImageView, @NonNull AppCompatImageView copyImageView,
      @NonNull AppCompatImageView fullImageView, @NonNull AppCompatTextView inputLangNameTextView,
      @NonNull AppCompatTextView outputLangNameTextView, @NonNull AppCompatTextView outputTextView,
      @NonNull AppCompatImageView shareImageView, @NonNull AppCompatImageView stopSpeaker,
      @NonNull AppCompatImageView textSpeakerImageView) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.copyImageView = copyImageView;
    this.fullImageView = fullImageView;
    this.inputLangNameTextView = inputLangNameTextView;
    this.outputLangNameTextView = outputLangNameTextView;
    this.outputTextView = outputTextView;
    this.shareImageView = shareImageView;
    this.stopSpeaker = stopSpeaker;
    this.textSpeakerImageView = textSpeakerImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout passed to bind, typed more narrowly than the View that the
    // ViewBinding interface declares.
    return rootView;
  }

  @NonNull
  public static MultiTranslatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row root is returned detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiTranslatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the row's own root instead of the parent; any parent
    // only supplies layout params, and attaching is handled below.
    View root = inflater.inflate(R.layout.multi_translator_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiTranslatorItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the failing ID can be reported after the block.
    int id;
    // Nine lookups run from arrowImageView to textSpeakerImageView, and the first null one breaks
    // out. With outputTextView and stopSpeaker both missing, for example, outputTextView is
    // reported, since it is sixth and the eighth lookup is never reached.
    missingId: {
      id = R.id.arrowImageView;
      AppCompatImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.copyImageView;
      AppCompatImageView copyImageView = ViewBindings.findChildViewById(rootView, id);
      if (copyImageView == null) {
        break missingId;
      }

      id = R.id.fullImageView;
      AppCompatImageView fullImageView = ViewBindings.findChildViewById(rootView, id);
      if (fullImageView == null) {
        break missingId;
      }

      id = R.id.inputLangNameTextView;
      AppCompatTextView inputLangNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (inputLangNameTextView == null) {
        break missingId;
      }

      id = R.id.outputLangNameTextView;
      AppCompatTextView outputLangNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (outputLangNameTextView == null) {
        break missingId;
      }

      id = R.id.outputTextView;
      AppCompatTextView outputTextView = ViewBindings.findChildViewById(rootView, id);
      if (outputTextView == null) {
        break missingId;
      }

      id = R.id.shareImageView;
      AppCompatImageView shareImageView = ViewBindings.findChildViewById(rootView, id);
      if (shareImageView == null) {
        break missingId;
      }

      id = R.id.stopSpeaker;
      AppCompatImageView stopSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (stopSpeaker == null) {
        break missingId;
      }

      id = R.id.textSpeakerImageView;
      AppCompatImageView textSpeakerImageView = ViewBindings.findChildViewById(rootView, id);
      if (textSpeakerImageView == null) {
        break missingId;
      }

      // Runs only after all nine lookups return non-null; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new MultiTranslatorItemBinding((ConstraintLayout) rootView, arrowImageView,
          copyImageView, fullImageView, inputLangNameTextView, outputLangNameTextView,
          outputTextView, shareImageView, stopSpeaker, textSpeakerImageView);
    }
    // id still holds the ID of the view that broke out, so getResourceName yields, for example, a
    // name ending in id/stopSpeaker when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

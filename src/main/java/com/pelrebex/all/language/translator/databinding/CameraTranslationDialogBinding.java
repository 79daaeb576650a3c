/*
 * Binds the camera_translation_dialog layout: one text view and four image views under a
 * ConstraintLayout root. inflate creates the view tree and hands the root to bind. bind looks up
 * each child by id in field order and builds the binding only when all five are found; otherwise
 * it throws naming the first missing id. The binding just holds the view references, so getRoot
 * returns exactly the view given to bind.
 */
package com.pelrebex.all.language.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.all.language.translator.R;

public final class CameraTranslationDialogBinding implements ViewBinding {
  /**
   * Root handed to bind and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeImageView;

  @NonNull
  public final TextView imageTranslatedTextID;

  @NonNull
  public final AppCompatImageView inputCopyImageView;

  @NonNull
  public final AppCompatImageView inputShareImageView;

  @NonNull
  public final AppCompatImageView nextBtnImageView;

  /**
   * Reached only from bind, once every lookup has returned a view.
   */
  private CameraTranslationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeImageView, @NonNull TextView imageTranslatedTextID,
      @NonNull AppCompatImageView inputCopyImageView,
      @NonNull AppCompatImageView inputShareImageView,
      @NonNull AppCompatImageView nextBtnImageView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.imageTranslatedTextID = imageTranslatedTextID;
    this.inputCopyImageView = inputCopyImageView;
    this.inputShareImageView = inputShareImageView;
    this.nextBtnImageView = nextBtnImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraTranslationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraTranslationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches: parent only supplies layout params, and the addView below does the
    // attach, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.camera_translation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraTranslationDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Only the first failed lookup is reported; the lookups after it are never tried.
    missingId: {
      id = R.id.closeImageView;
      // Null means no view below rootView has this id; a view of another class under this id fails
      // with ClassCastException here.
      AppCompatImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.imageTranslatedTextID;
      TextView imageTranslatedTextID = ViewBindings.findChildViewById(rootView, id);
      if (imageTranslatedTextID == null) {
        break missingId;
      }

      id = R.id.inputCopyImageView;
      AppCompatImageView inputCopyImageView = ViewBindings.findChildViewById(rootView, id);
      if (inputCopyImageView == null) {
        break missingId;
      }

      id = R.id.inputShareImageView;
      AppCompatImageView inputShareImageView = ViewBindings.findChildViewById(rootView, id);
      if (inputShareImageView == null) {
        break missingId;
      }

      id = R.id.nextBtnImageView;
      AppCompatImageView nextBtnImageView = ViewBindings.findChildViewById(rootView, id);
      if (nextBtnImageView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a ConstraintLayout,
      // even when all five children were found.
      return new CameraTranslationDialogBinding((ConstraintLayout) rootView, closeImageView,
          imageTranslatedTextID, inputCopyImageView, inputShareImageView, nextBtnImageView);
    }
    // For example, if only nextBtnImageView is absent, id holds R.id.nextBtnImageView and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the conversation_item layout: four text views, six image views and one plain View under a
 * ConstraintLayout root. inflate builds the tree and passes the root to bind. bind searches for
 * the eleven children by id in field order and constructs the binding only when every one is
 * found. The first missing id ends binding with an exception naming it. Because the constructor is
 * private, every instance comes from bind with all fields set.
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

public final class ConversationItemBinding implements ViewBinding {
  /**
   * Root of the item layout; getRoot returns this same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowImageView;

  @NonNull
  public final AppCompatImageView copyImageView;

  @NonNull
  public final AppCompatImageView deleteImageView;

  @NonNull
  public final AppCompatTextView inputLangNameTextView;

  @NonNull
  public final AppCompatTextView inputTextView;

  /**
   * Declared as a plain View, so any widget class with the line id passes the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView outputLangNameTextView;

  @NonNull
  public final AppCompatTextView outputTextView;

  @NonNull
  public final AppCompatImageView shareImageView;

  @NonNull
  public final AppCompatImageView speakerImageView;

  @NonNull
  public final AppCompatImageView stopSpeakerImage;

  /**
   * Private, so bind is the only way to create a binding, and every field is set from a successful
   * lookup.
   */
  private ConversationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowImageView, @NonNull AppCompatImageView copyImageView,
      @NonNull AppCompatImageView deleteImageView, @NonNull AppCompatTextView inputLangNameTextView,
      @NonNull AppCompatTextView inputTextView, @NonNull View line,
      @NonNull AppCompatTextView outputLangNameTextView, @NonNull AppCompatTextView outputTextView,
      @NonNull AppCompatImageView shareImageView, @NonNull AppCompatImageView speakerImageView,
      @NonNull AppCompatImageView stopSpeakerImage) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.copyImageView = copyImageView;
    this.deleteImageView = deleteImageView;
    this.inputLangNameTextView = inputLangNameTextView;
    this.inputTextView = inputTextView;
    this.line = line;
    this.outputLangNameTextView = outputLangNameTextView;
    this.outputTextView = outputTextView;
    this.shareImageView = shareImageView;
    this.speakerImageView = speakerImageView;
    this.stopSpeakerImage = stopSpeakerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When a parent is given it only shapes the root's layout params,
    // and attaching is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.conversation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order, so with several views missing only the earliest, counting from
    // arrowImageView, is named.
    missingId: {
      id = R.id.arrowImageView;
      // findChildViewById returns null when no view below rootView has the id. The result is cast
      // to the declared class, so a view of a different class under this id throws
      // ClassCastException here.
      AppCompatImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.copyImageView;
      AppCompatImageView copyImageView = ViewBindings.findChildViewById(rootView, id);
      if (copyImageView == null) {
        break missingId;
      }

      id = R.id.deleteImageView;
      AppCompatImageView deleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageView == null) {
        break missingId;
      }

      id = R.id.inputLangNameTextView;
      AppCompatTextView inputLangNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (inputLangNameTextView == null) {
        break missingId;
      }

      id = R.id.inputTextView;
      AppCompatTextView inputTextView = ViewBindings.findChildViewById(rootView, id);
      if (inputTextView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      id = R.id.speakerImageView;
      AppCompatImageView speakerImageView = ViewBindings.findChildViewById(rootView, id);
      if (speakerImageView == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all eleven children were found.
      id = R.id.stopSpeakerImage;
      AppCompatImageView stopSpeakerImage = ViewBindings.findChildViewById(rootView, id);
      if (stopSpeakerImage == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout throws ClassCastException
      // only after all children were found.
      return new ConversationItemBinding((ConstraintLayout) rootView, arrowImageView, copyImageView,
          deleteImageView, inputLangNameTextView, inputTextView, line, outputLangNameTextView,
          outputTextView, shareImageView, speakerImageView, stopSpeakerImage);
    }
    // For example, if only outputTextView is missing, every earlier lookup succeeds, id holds
    // R.id.outputTextView, and the message ends with that id's resource name, such as
    // ...:id/outputTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

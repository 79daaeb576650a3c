/*
 * Gives typed access to the views of the activity_clipboard layout. inflate builds the view tree
 * from that layout and hands its root to bind. bind looks up each required child by id and passes
 * them all to the private constructor. The resulting object only holds references: getRoot returns
 * the same root that bind received, and the public fields never change afterwards. If a child
 * cannot be found, binding stops with an exception naming that id, so callers get either a fully
 * populated binding or none.
 */
package com.pelrebex.all.language.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.all.language.translator.R;

public final class ActivityClipboardBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; it is the same object
   * as parentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIconID;

  @NonNull
  public final ImageView clipResultCopyID;

  @NonNull
  public final TextView clipboardResultTextID;

  @NonNull
  public final ImageView closeClipIconID;

  @NonNull
  public final EditText copyTextID;

  @NonNull
  public final ConstraintLayout inputContainerID;

  @NonNull
  public final TextView langNameID;

  /**
   * Typed only as View, so any widget class carrying the line id passes the lookup, unlike the
   * other fields, whose lookups are cast to a specific widget class.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatButton newButtonID;

  @NonNull
  public final LinearLayoutCompat outputLangContainerID;

  /**
   * Not looked up by id: bind fills it with the root view itself, so this field and getRoot refer
   * to one view.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ImageView pronounceClipResultID;

  @NonNull
  public final ConstraintLayout resultContainerID;

  @NonNull
  public final ImageView translateImageID;

  @NonNull
  public final ConstraintLayout translationContainerID;

  /**
   * Only bind calls this, after every lookup has succeeded, so every argument here is a found
   * view.
   */
  private ActivityClipboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appIconID, @NonNull ImageView clipResultCopyID,
      @NonNull TextView clipboardResultTextID, @NonNull ImageView closeClipIconID,
      @NonNull EditText copyTextID, @NonNull ConstraintLayout inputContainerID,
      @NonNull TextView langNameID, @NonNull View line, @NonNull AppCompatButton newButtonID,
      @NonNull LinearLayoutCompat outputLangContainerID, @NonNull ConstraintLayout parentLayout,
      @NonNull ImageView pronounceClipResultID, @NonNull ConstraintLayout resultContainerID,
      @NonNull ImageView translateImageID, @NonNull ConstraintLayout translationContainerID) {
    this.rootView = rootView;
    this.appIconID = appIconID;
    this.clipResultCopyID = clipResultCopyID;
    this.clipboardResultTextID = clipboardResultTextID;
    this.closeClipIconID = closeClipIconID;
    this.copyTextID = copyTextID;
    this.inputContainerID = inputContainerID;
    this.langNameID = langNameID;
    this.line = line;
    this.newButtonID = newButtonID;
    this.outputLangContainerID = outputLangContainerID;
    this.parentLayout = parentLayout;
    this.pronounceClipResultID = pronounceClipResultID;
    this.resultContainerID = resultContainerID;
    this.translateImageID = translateImageID;
    this.translationContainerID = translationContainerID;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClipboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so no layout params from a container are
    // applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClipboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The parent is passed only so the inflater can build layout
    // params for the root, and the attach is done by hand below when requested.
    View root = inflater.inflate(R.layout.activity_clipboard, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClipboardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order, so if several views are missing only the first one checked is
    // reported: appIconID before clipResultCopyID, and so on.
    missingId: {
      id = R.id.appIconID;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id; a view that exists under this id but is of another class fails with ClassCastException
      // at this assignment instead.
      ImageView appIconID = ViewBindings.findChildViewById(rootView, id);
      if (appIconID == null) {
        break missingId;
      }

      id = R.id.clipResultCopyID;
      ImageView clipResultCopyID = ViewBindings.findChildViewById(rootView, id);
      if (clipResultCopyID == null) {
        break missingId;
      }

      id = R.id.clipboardResultTextID;
      TextView clipboardResultTextID = ViewBindings.findChildViewById(rootView, id);
      if (clipboardResultTextID == null) {
        break missingId;
      }

      id = R.id.closeClipIconID;
      ImageView closeClipIconID = ViewBindings.findChildViewById(rootView, id);
      if (closeClipIconID == null) {
        break missingId;
      }

      id = R.id.copyTextID;
      EditText copyTextID = ViewBindings.findChildViewById(rootView, id);
      if (copyTextID == null) {
        break missingId;
      }

      id = R.id.inputContainerID;
      ConstraintLayout inputContainerID = ViewBindings.findChildViewById(rootView, id);
      if (inputContainerID == null) {
        break missingId;
      }

      id = R.id.langNameID;
      TextView langNameID = ViewBindings.findChildViewById(rootView, id);
      if (langNameID == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.newButtonID;
      AppCompatButton newButtonID = ViewBindings.findChildViewById(rootView, id);
      if (newButtonID == null) {
        break missingId;
      }

      id = R.id.outputLangContainerID;
      LinearLayoutCompat outputLangContainerID = ViewBindings.findChildViewById(rootView, id);
      if (outputLangContainerID == null) {
        break missingId;
      }

      // The root itself becomes parentLayout, so this cast throws ClassCastException before any
      // later lookup runs if the layout's root is not a ConstraintLayout.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.pronounceClipResultID;
      ImageView pronounceClipResultID = ViewBindings.findChildViewById(rootView, id);
      if (pronounceClipResultID == null) {
        break missingId;
      }

      id = R.id.resultContainerID;
      ConstraintLayout resultContainerID = ViewBindings.findChildViewById(rootView, id);
      if (resultContainerID == null) {
        break missingId;
      }

      id = R.id.translateImageID;
      ImageView translateImageID = ViewBindings.findChildViewById(rootView, id);
      if (translateImageID == null) {
        break missingId;
      }

      id = R.id.translationContainerID;
      ConstraintLayout translationContainerID = ViewBindings.findChildViewById(rootView, id);
      if (translationContainerID == null) {
        break missingId;
      }

      // The first argument and parentLayout are the same root view, reached by two casts of
      // rootView.
      return new ActivityClipboardBinding((ConstraintLayout) rootView, appIconID,
          clipResultCopyID, clipboardResultTextID, closeClipIconID, copyTextID, inputContainerID,
          langNameID, line, newButtonID, outputLangContainerID, parentLayout, pronounceClipResultID,
          resultContainerID, translateImageID, translationContainerID);
    }
    // Turns the id last assigned before the break into its resource name, such as
    // ...:id/langNameID when langNameID is missing, so the message names the view rather than a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

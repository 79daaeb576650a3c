/*
 * Binds the dialog_speech_recognizer layout to typed fields. inflate builds the view tree, bind
 * finds the five required children by ID, and the private constructor stores them with the root.
 * An instance exists only after every lookup succeeds, so callers can use the public fields and
 * getRoot without null checks.
 */
package com.pelrebex.all.language.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.all.language.translator.R;

public final class DialogSpeechRecognizerBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, typed as ConstraintLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView languageNameTextView;

  @NonNull
  public final AppCompatImageView micIcon;

  @NonNull
  public final AppCompatTextView speakNowTextView;

  @NonNull
  public final AppCompatButton tryBtn;

  @NonNull
  public final AppCompatTextView trySayingSomethingTextView;

  /**
   * Private, so an instance can only come from bind, which has already checked that all five views
   * exist.
   */
  private DialogSpeechRecognizerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView languageNameTextView, @NonNull AppCompatImageView micIcon,
      @NonNull AppCompatTextView speakNowTextView, @NonNull AppCompatButton tryBtn,
      @NonNull AppCompatTextView trySayingSomethingTextView) {
    this.rootView = rootView;
    this.languageNameTextView = languageNameTextView;
    this.micIcon = micIcon;
    this.speakNowTextView = speakNowTextView;
    this.tryBtn = tryBtn;
    this.trySayingSomethingTextView = trySayingSomethingTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpeechRecognizerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpeechRecognizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the flag is applied by hand below; the parent is still
    // passed so its layout parameters apply to the root.
    View root = inflater.inflate(R.layout.dialog_speech_recognizer, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpeechRecognizerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.languageNameTextView;
      AppCompatTextView languageNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (languageNameTextView == null) {
        break missingId;
      }

      id = R.id.micIcon;
      AppCompatImageView micIcon = ViewBindings.findChildViewById(rootView, id);
      if (micIcon == null) {
        break missingId;
      }

      id = R.id.speakNowTextView;
      AppCompatTextView speakNowTextView = ViewBindings.findChildViewById(rootView, id);
      if (speakNowTextView == null) {
        break missingId;
      }

      id = R.id.tryBtn;
      AppCompatButton tryBtn = ViewBindings.findChildViewById(rootView, id);
      if (tryBtn == null) {
        break missingId;
      }

      id = R.id.trySayingSomethingTextView;
      AppCompatTextView trySayingSomethingTextView = ViewBindings.findChildViewById(rootView, id);
      if (trySayingSomethingTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root fails
      // here with ClassCastException.
      return new DialogSpeechRecognizerBinding((ConstraintLayout) rootView, languageNameTextView,
          micIcon, speakNowTextView, tryBtn, trySayingSomethingTextView);
    }
    // id still holds the lookup that failed: if micIcon is absent, id equals R.id.micIcon, the
    // three later lookups never run, and getResourceName turns it into a package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

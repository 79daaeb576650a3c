/*
 * Binds the translation screen's layout to typed fields so callers reach its widgets without
 * repeated lookups. Either inflate method inflates R.layout.fragment_translation and hands the
 * root to bind. bind looks up 34 required child ids in a fixed order, stops at the first one that
 * is absent and throws an exception naming it. If every id is found, bind passes the views to the
 * private constructor. The child with id translationLoading is not stored as a view but wrapped in
 * a LoadingEffectsBinding first, and every field is final, so the binding keeps returning the same
 * view objects.
 */
package com.pelrebex.all.language.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.all.language.translator.R;

/**
 * Instances come only from bind, because the constructor is private, so every field has already
 * passed bind's null check; each field refers to a view inside the tree returned by getRoot.
 */
public final class FragmentTranslationBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, as the ViewBinding interface requires; bind casts
   * the root to ConstraintLayout, so a layout whose top element is another type fails with a
   * ClassCastException rather than the missing-id exception.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView homeInputLangCode;

  @NonNull
  public final AppCompatTextView homeOutputLangCode;

  @NonNull
  public final AppCompatImageView inputSpeakerBtn;

  @NonNull
  public final AppCompatImageView outputSpeakerBtn;

  @NonNull
  public final AppCompatImageView stopInputSpeakerBtn;

  @NonNull
  public final AppCompatImageView stopOutputSpeakerBtn;

  /**
   * Declared as a plain ImageView while most image fields are AppCompatImageView, so bind's
   * assignment only needs the layout element to be some ImageView.
   */
  @NonNull
  public final ImageView textClearImageViewID;

  @NonNull
  public final AppCompatImageView translationBackImageView;

  @NonNull
  public final AppCompatImageView translationBtn;

  @NonNull
  public final AppCompatImageView translationCopyBtn;

  /**
   * A ConstraintLayout Group sets the visibility of all the widgets it references in the layout at
   * once, so changing this one view's visibility shows or hides that whole set.
   */
  @NonNull
  public final Group translationInputGroup;

  @NonNull
  public final AppCompatImageView translationInputLangIndicator;

  @NonNull
  public final AppCompatTextView translationInputLangNameTextView;

  /**
   * Fields typed as plain View expose only View methods; anything more specific needs a cast by
   * the caller.
   */
  @NonNull
  public final View translationInputLangView;

  @NonNull
  public final AppCompatEditText translationInputTextViw;

  @NonNull
  public final AppCompatImageView translationLangExImageView;

  @NonNull
  public final View translationLangLineView;

  /**
   * Unlike the other fields this holds a nested binding rather than a view: bind finds the child
   * with id translationLoading and wraps it, so that layout's contents are reached through this
   * object's own members.
   */
  @NonNull
  public final LoadingEffectsBinding translationLoading;

  @NonNull
  public final AppCompatImageView translationMicImageView;

  @NonNull
  public final AppCompatImageView translationNewBtn;

  @NonNull
  public final AppCompatImageView translationOutputLangIndicator;

  @NonNull
  public final AppCompatTextView translationOutputLangNameTextView;

  @NonNull
  public final View translationOutputLangView;

  @NonNull
  public final AppCompatImageView translationPasteBtn;

  @NonNull
  public final AppCompatImageView translationResultCopyBtn;

  @NonNull
  public final AppCompatImageView translationResultFullViewBtn;

  /**
   * A second Group, separate from translationInputGroup, so the result-side set of referenced
   * widgets can be shown or hidden without touching the input set.
   */
  @NonNull
  public final Group translationResultGroup;

  @NonNull
  public final AppCompatImageView translationResultShareBtn;

  @NonNull
  public final AppCompatTextView translationResultTextView;

  @NonNull
  public final View translationResultView;

  @NonNull
  public final AppCompatImageView translationShareBtn;

  @NonNull
  public final AppCompatTextView translationTitleTextView;

  @NonNull
  public final View translationToolbarView;

  @NonNull
  public final View translationView;

  /**
   * Stores its arguments as given, with no checks, relying on bind having rejected every null
   * beforehand. Many parameters share a type (17 are AppCompatImageView), so if the order here and
   * in bind's call drifted apart the code would still compile but fields would point at the wrong
   * widgets.
   */
  private FragmentTranslationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView homeInputLangCode, @NonNull AppCompatTextView homeOutputLangCode,
      @NonNull AppCompatImageView inputSpeakerBtn, @NonNull AppCompatImageView outputSpeakerBtn,
      @NonNull AppCompatImageView stopInputSpeakerBtn,
      @NonNull AppCompatImageView stopOutputSpeakerBtn, @NonNull ImageView textClearImageViewID,
      @NonNull AppCompatImageView translationBackImageView,
      @NonNull AppCompatImageView translationBtn,
      @NonNull AppCompatImageView translationCopyBtn, @NonNull Group translationInputGroup,
      @NonNull AppCompatImageView translationInputLangIndicator,
      @NonNull AppCompatTextView translationInputLangNameTextView,
      @NonNull View translationInputLangView, @NonNull AppCompatEditText translationInputTextViw,
      @NonNull AppCompatImageView translationLangExImageView,
      @NonNull View translationLangLineView, @NonNull LoadingEffectsBinding translationLoading,
      @NonNull AppCompatImageView translationMicImageView,
      @NonNull AppCompatImageView translationNewBtn,
      @NonNull AppCompatImageView translationOutputLangIndicator,
      @NonNull AppCompatTextView translationOutputLangNameTextView,
      @NonNull View translationOutputLangView, @NonNull AppCompatImageView translationPasteBtn,
      @NonNull AppCompatImageView translationResultCopyBtn,
      @NonNull AppCompatImageView translationResultFullViewBtn,
      @NonNull Group translationResultGroup,
      @NonNull AppCompatImageView translationResultShareBtn,
      @NonNull AppCompatTextView translationResultTextView,
      @NonNull View translationResultView, @NonNull AppCompatImageView translationShareBtn,
      @NonNull AppCompatTextView translationTitleTextView,
      @NonNull View translationToolbarView, @NonNull View translationView) {
    this.rootView = rootView;
    this.homeInputLangCode = homeInputLangCode;
    this.homeOutputLangCode = homeOutputLangCode;
    this.inputSpeakerBtn = inputSpeakerBtn;
    this.outputSpeakerBtn = outputSpeakerBtn;
    this.stopInputSpeakerBtn = stopInputSpeakerBtn;
    this.stopOutputSpeakerBtn = stopOutputSpeakerBtn;
    this.textClearImageViewID = textClearImageViewID;
    this.translationBackImageView = translationBackImageView;
    this.translationBtn = translationBtn;
    this.translationCopyBtn = translationCopyBtn;
    this.translationInputGroup = translationInputGroup;
    this.translationInputLangIndicator = translationInputLangIndicator;
    this.translationInputLangNameTextView = translationInputLangNameTextView;
    this.translationInputLangView = translationInputLangView;
    this.translationInputTextViw = translationInputTextViw;
    this.translationLangExImageView = translationLangExImageView;
    this.translationLangLineView = translationLangLineView;
    this.translationLoading = translationLoading;
    this.translationMicImageView = translationMicImageView;
    this.translationNewBtn = translationNewBtn;
    this.translationOutputLangIndicator = translationOutputLangIndicator;
    this.translationOutputLangNameTextView = translationOutputLangNameTextView;
    this.translationOutputLangView = translationOutputLangView;
    this.translationPasteBtn = translationPasteBtn;
    this.translationResultCopyBtn = translationResultCopyBtn;
    this.translationResultFullViewBtn = translationResultFullViewBtn;
    this.translationResultGroup = translationResultGroup;
    this.translationResultShareBtn = translationResultShareBtn;
    this.translationResultTextView = translationResultTextView;
    this.translationResultView = translationResultView;
    this.translationShareBtn = translationShareBtn;
    this.translationTitleTextView = translationTitleTextView;
    this.translationToolbarView = translationToolbarView;
    this.translationView = translationView;
  }

  /**
   * Returns exactly the view passed to bind, typed through the covariant override as
   * ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attach; with a null parent the
   * inflater has no ViewGroup from which to build LayoutParams, so the layout attributes on the
   * layout's top element are not applied until the view is added to a parent.
   */
  @NonNull
  public static FragmentTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method calls addView on it
   * directly.
   */
  @NonNull
  public static FragmentTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to parent
    // from the layout attributes while leaving the actual attach to the explicit step below.
    View root = inflater.inflate(R.layout.fragment_translation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree that contains these ids, not only one from inflate;
   * ViewBindings.findChildViewById searches the views below rootView rather than rootView itself,
   * and returns null when rootView is not a ViewGroup, so in that case the first lookup already
   * fails.
   */
  @NonNull
  public static FragmentTranslationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id before searching, so after a break the variable still holds the id
    // that was not found and the code after the block can name it; a full pass returns from inside
    // the block and never reaches the throw.
    missingId: {
      // Lookups run in this order and stop at the first null, so when several ids are missing only
      // the earliest one in this sequence is reported.
      id = R.id.homeInputLangCode;
      // findChildViewById is generic, and its result is cast to the declared type on assignment,
      // so changing a widget's class in the layout without changing the type here makes bind fail
      // with a ClassCastException.
      AppCompatTextView homeInputLangCode = ViewBindings.findChildViewById(rootView, id);
      if (homeInputLangCode == null) {
        break missingId;
      }

      id = R.id.homeOutputLangCode;
      AppCompatTextView homeOutputLangCode = ViewBindings.findChildViewById(rootView, id);
      if (homeOutputLangCode == null) {
        break missingId;
      }

      id = R.id.inputSpeakerBtn;
      AppCompatImageView inputSpeakerBtn = ViewBindings.findChildViewById(rootView, id);
      if (inputSpeakerBtn == null) {
        break missingId;
      }

      id = R.id.outputSpeakerBtn;
      AppCompatImageView outputSpeakerBtn = ViewBindings.findChildViewById(rootView, id);
      if (outputSpeakerBtn == null) {
        break missingId;
      }

      id = R.id.stopInputSpeakerBtn;
      AppCompatImageView stopInputSpeakerBtn = ViewBindings.findChildViewById(rootView, id);
      if (stopInputSpeakerBtn == null) {
        break missingId;
      }

      id = R.id.stopOutputSpeakerBtn;
      AppCompatImageView stopOutputSpeakerBtn = ViewBindings.findChildViewById(rootView, id);
      if (stopOutputSpeakerBtn == null) {
        break missingId;
      }

      id = R.id.textClearImageViewID;
      ImageView textClearImageViewID = ViewBindings.findChildViewById(rootView, id);
      if (textClearImageViewID == null) {
        break missingId;
      }

      id = R.id.translationBackImageView;
      AppCompatImageView translationBackImageView = ViewBindings.findChildViewById(rootView, id);
      if (translationBackImageView == null) {
        break missingId;
      }

      // Example: if only translationBtn, the ninth of the 34 lookups, is absent, id equals
      // R.id.translationBtn at the break, the remaining 25 lookups are skipped, and the message
      // ends with the resource name of translationBtn.
      id = R.id.translationBtn;
      AppCompatImageView translationBtn = ViewBindings.findChildViewById(rootView, id);
      if (translationBtn == null) {
        break missingId;
      }

      id = R.id.translationCopyBtn;
      AppCompatImageView translationCopyBtn = ViewBindings.findChildViewById(rootView, id);
      if (translationCopyBtn == null) {
        break missingId;
      }

      id = R.id.translationInputGroup;
      Group translationInputGroup = ViewBindings.findChildViewById(rootView, id);
      if (translationInputGroup == null) {
        break missingId;
      }

      id = R.id.translationInputLangIndicator;
      AppCompatImageView translationInputLangIndicator = ViewBindings.findChildViewById(rootView, id);
      if (translationInputLangIndicator == null) {
        break missingId;
      }

      id = R.id.translationInputLangNameTextView;
      AppCompatTextView translationInputLangNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (translationInputLangNameTextView == null) {
        break missingId;
      }

      id = R.id.translationInputLangView;
      View translationInputLangView = ViewBindings.findChildViewById(rootView, id);
      if (translationInputLangView == null) {
        break missingId;
      }

      id = R.id.translationInputTextViw;
      AppCompatEditText translationInputTextViw = ViewBindings.findChildViewById(rootView, id);
      if (translationInputTextViw == null) {
        break missingId;
      }

      id = R.id.translationLangExImageView;
      AppCompatImageView translationLangExImageView = ViewBindings.findChildViewById(rootView, id);
      if (translationLangExImageView == null) {
        break missingId;
      }

      id = R.id.translationLangLineView;
      View translationLangLineView = ViewBindings.findChildViewById(rootView, id);
      if (translationLangLineView == null) {
        break missingId;
      }

      id = R.id.translationLoading;
      // Only the presence of this id is checked here, so the view is kept as a plain View; the
      // next step gives typed access to what it contains.
      View translationLoading = ViewBindings.findChildViewById(rootView, id);
      if (translationLoading == null) {
        break missingId;
      }
      // Happens in the middle of the sequence, before the lookups that follow, and this wrapper
      // rather than the raw view is what the constructor receives.
      LoadingEffectsBinding translationLoadingBinding = LoadingEffectsBinding.bind(translationLoading);

      id = R.id.translationMicImageView;
      AppCompatImageView translationMicImageView = ViewBindings.findChildViewById(rootView, id);
      if (translationMicImageView == null) {
        break missingId;
      }

      id = R.id.translationNewBtn;
      AppCompatImageView translationNewBtn = ViewBindings.findChildViewById(rootView, id);
      if (translationNewBtn == null) {
        break missingId;
      }

      id = R.id.translationOutputLangIndicator;
      AppCompatImageView translationOutputLangIndicator = ViewBindings.findChildViewById(rootView, id);
      if (translationOutputLangIndicator == null) {
        break missingId;
      }

      id = R.id.translationOutputLangNameTextView;
      AppCompatTextView translationOutputLangNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (translationOutputLangNameTextView == null) {
        break missingId;
      }

      id = R.id.translationOutputLangView;
      View translationOutputLangView = ViewBindings.findChildViewById(rootView, id);
      if (translationOutputLangView == null) {
        break missingId;
      }

      id = R.id.translationPasteBtn;
      AppCompatImageView translationPasteBtn = ViewBindings.findChildViewById(rootView, id);
      if (translationPasteBtn == null) {
        break missingId;
      }

      id = R.id.translationResultCopyBtn;
      AppCompatImageView translationResultCopyBtn = ViewBindings.findChildViewById(rootView, id);
      if (translationResultCopyBtn == null) {
        break missingId;
      }

      id = R.id.translationResultFullViewBtn;
      AppCompatImageView translationResultFullViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (translationResultFullViewBtn == null) {
        break missingId;
      }

      id = R.id.translationResultGroup;
      Group translationResultGroup = ViewBindings.findChildViewById(rootView, id);
      if (translationResultGroup == null) {
        break missingId;
      }

      id = R.id.translationResultShareBtn;
      AppCompatImageView translationResultShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (translationResultShareBtn == null) {
        break missingId;
      }

      id = R.id.translationResultTextView;
      AppCompatTextView translationResultTextView = ViewBindings.findChildViewById(rootView, id);
      if (translationResultTextView == null) {
        break missingId;
      }

      id = R.id.translationResultView;
      View translationResultView = ViewBindings.findChildViewById(rootView, id);
      if (translationResultView == null) {
        break missingId;
      }

      id = R.id.translationShareBtn;
      AppCompatImageView translationShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (translationShareBtn == null) {
        break missingId;
      }

      id = R.id.translationTitleTextView;
      AppCompatTextView translationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (translationTitleTextView == null) {
        break missingId;
      }

      id = R.id.translationToolbarView;
      View translationToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (translationToolbarView == null) {
        break missingId;
      }

      id = R.id.translationView;
      View translationView = ViewBindings.findChildViewById(rootView, id);
      if (translationView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly, with translationLoadingBinding
      // filling the slot of the translationLoading field.
      return new FragmentTranslationBinding((ConstraintLayout) rootView, homeInputLangCode,
          homeOutputLangCode, inputSpeakerBtn, outputSpeakerBtn, stopInputSpeakerBtn,
          stopOutputSpeakerBtn, textClearImageViewID, translationBackImageView, translationBtn,
          translationCopyBtn, translationInputGroup, translationInputLangIndicator,
          translationInputLangNameTextView, translationInputLangView, translationInputTextViw,
          translationLangExImageView, translationLangLineView, translationLoadingBinding,
          translationMicImageView, translationNewBtn, translationOutputLangIndicator,
          translationOutputLangNameTextView, translationOutputLangView, translationPasteBtn,
          translationResultCopyBtn, translationResultFullViewBtn, translationResultGroup,
          translationResultShareBtn, translationResultTextView, translationResultView,
          translationShareBtn, translationTitleTextView, translationToolbarView, translationView);
    }
    // getResourceName turns the int id into its "package:type/entry" form, for example ending in
    // id/translationBtn, so the message names the view instead of printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that want to handle a
    // layout mismatch must catch that type; the block label and this local can both be called
    // missingId because Java keeps labels and variables in separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

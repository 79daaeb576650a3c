/*
 * Gives typed access to the views of the split conversation layout, so code can reach them without
 * looking each one up by id. Both inflate overloads build the view tree from
 * R.layout.fragment_split_conversation and hand its root to bind. bind finds every required child
 * by id in a fixed order and wraps the two loading containers in nested LoadingEffectsBinding
 * objects. It then passes all of these to the private constructor. If any child is missing, bind
 * throws a NullPointerException naming that id, so a returned binding always has every field
 * filled.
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

/**
 * Instances come only from bind, because the constructor is private, and every field is final, so
 * the references a binding holds never change after creation.
 */
public final class FragmentSplitConversationBinding implements ViewBinding {
  /**
   * The same object that bind received, cast to ConstraintLayout. A layout whose root is another
   * type passes every lookup but then fails that cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast. The same holds
   * for the other View-typed fields.
   */
  @NonNull
  public final View bottomLanguageView;

  @NonNull
  public final View bottomTextViewContainer;

  @NonNull
  public final AppCompatImageView inputCloseImageView;

  @NonNull
  public final AppCompatImageView inputCopyImageView;

  @NonNull
  public final AppCompatImageView inputDropImageView;

  @NonNull
  public final AppCompatImageView inputFullViewImageView;

  @NonNull
  public final View inputLanguageBtnView;

  @NonNull
  public final AppCompatImageView inputMicImageView;

  @NonNull
  public final AppCompatImageView inputShareImageView;

  @NonNull
  public final AppCompatImageView inputSpeakerImageView;

  /**
   * A nested binding rather than a view. bind builds it from the child found under
   * R.id.inputTextLoading, so that child's own views are reached through this object.
   */
  @NonNull
  public final LoadingEffectsBinding inputTextLoading;

  @NonNull
  public final AppCompatTextView inputTextView;

  @NonNull
  public final AppCompatImageView outDropImageView;

  @NonNull
  public final AppCompatImageView outputCloseImageView;

  @NonNull
  public final AppCompatImageView outputCopyImageView;

  @NonNull
  public final AppCompatImageView outputFullViewImageView;

  @NonNull
  public final View outputLanguageBtnView;

  @NonNull
  public final AppCompatImageView outputMicImageView;

  @NonNull
  public final AppCompatImageView outputShareImageView;

  @NonNull
  public final AppCompatImageView outputSpeakerImageView;

  /**
   * Built the same way as inputTextLoading, from the child found under R.id.outputTextLoading.
   */
  @NonNull
  public final LoadingEffectsBinding outputTextLoading;

  @NonNull
  public final AppCompatTextView outputTextView;

  @NonNull
  public final AppCompatTextView splitInputLanguageName;

  @NonNull
  public final AppCompatTextView splitOutputLanguageName;

  @NonNull
  public final AppCompatImageView stopInputSpeakerBtn;

  @NonNull
  public final AppCompatImageView stopOutputSpeakerBtn;

  @NonNull
  public final View topLanguageView;

  @NonNull
  public final View topTextViewContainer;

  /**
   * Arguments are matched by position, and many share the type AppCompatImageView. If two of them
   * are swapped in the call from bind, it still compiles but silently wires the wrong view to a
   * field, so this order must be kept in step with the argument list there.
   */
  private FragmentSplitConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLanguageView, @NonNull View bottomTextViewContainer,
      @NonNull AppCompatImageView inputCloseImageView,
      @NonNull AppCompatImageView inputCopyImageView,
      @NonNull AppCompatImageView inputDropImageView,
      @NonNull AppCompatImageView inputFullViewImageView, @NonNull View inputLanguageBtnView,
      @NonNull AppCompatImageView inputMicImageView,
      @NonNull AppCompatImageView inputShareImageView,
      @NonNull AppCompatImageView inputSpeakerImageView, @NonNull LoadingEffectsBinding inputTextLoading,
      @NonNull AppCompatTextView inputTextView, @NonNull AppCompatImageView outDropImageView,
      @NonNull AppCompatImageView outputCloseImageView,
      @NonNull AppCompatImageView outputCopyImageView,
      @NonNull AppCompatImageView outputFullViewImageView, @NonNull View outputLanguageBtnView,
      @NonNull AppCompatImageView outputMicImageView,
      @NonNull AppCompatImageView outputShareImageView,
      @NonNull AppCompatImageView outputSpeakerImageView, @NonNull LoadingEffectsBinding outputTextLoading,
      @NonNull AppCompatTextView outputTextView, @NonNull AppCompatTextView splitInputLanguageName,
      @NonNull AppCompatTextView splitOutputLanguageName,
      @NonNull AppCompatImageView stopInputSpeakerBtn,
      @NonNull AppCompatImageView stopOutputSpeakerBtn, @NonNull View topLanguageView,
      @NonNull View topTextViewContainer) {
    this.rootView = rootView;
    this.bottomLanguageView = bottomLanguageView;
    this.bottomTextViewContainer = bottomTextViewContainer;
    this.inputCloseImageView = inputCloseImageView;
    this.inputCopyImageView = inputCopyImageView;
    this.inputDropImageView = inputDropImageView;
    this.inputFullViewImageView = inputFullViewImageView;
    this.inputLanguageBtnView = inputLanguageBtnView;
    this.inputMicImageView = inputMicImageView;
    this.inputShareImageView = inputShareImageView;
    this.inputSpeakerImageView = inputSpeakerImageView;
    this.inputTextLoading = inputTextLoading;
    this.inputTextView = inputTextView;
    this.outDropImageView = outDropImageView;
    this.outputCloseImageView = outputCloseImageView;
    this.outputCopyImageView = outputCopyImageView;
    this.outputFullViewImageView = outputFullViewImageView;
    this.outputLanguageBtnView = outputLanguageBtnView;
    this.outputMicImageView = outputMicImageView;
    this.outputShareImageView = outputShareImageView;
    this.outputSpeakerImageView = outputSpeakerImageView;
    this.outputTextLoading = outputTextLoading;
    this.outputTextView = outputTextView;
    this.splitInputLanguageName = splitInputLanguageName;
    this.splitOutputLanguageName = splitOutputLanguageName;
    this.stopInputSpeakerBtn = stopInputSpeakerBtn;
    this.stopOutputSpeakerBtn = stopOutputSpeakerBtn;
    this.topLanguageView = topLanguageView;
    this.topTextViewContainer = topTextViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root handed to bind, which is the view a fragment or activity should display.
    // When inflate was called with attachToParent true, this root has already been added to the
    // parent.
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no parent to build LayoutParams from, and the root's
   * layout_* attributes from the XML are not turned into layout params. The caller must attach the
   * returned root itself.
   */
  @NonNull
  public static FragmentSplitConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplitConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards. The parent,
    // when given, is still used to generate the root's LayoutParams. Calling this with
    // attachToParent true and a null parent fails at addView, so that combination needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_split_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing child throws after the root has
    // already joined the parent.
    return bind(root);
  }

  /**
   * Works on a tree that is already inflated, so it can wrap a view that inflate did not create,
   * as long as the root is a ConstraintLayout with all the required ids below it.
   */
  @NonNull
  public static FragmentSplitConversationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    // Each step stores the id it is about to look up before searching, so on a break the variable
    // holds the failing id. For example, if the first seven lookups succeed and
    // R.id.inputMicImageView is absent, the break skips every later lookup and the message names
    // inputMicImageView. Only the first missing id in this order is reported, even when several
    // are missing.
    missingId: {
      id = R.id.bottomLanguageView;
      View bottomLanguageView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLanguageView == null) {
        break missingId;
      }

      id = R.id.bottomTextViewContainer;
      View bottomTextViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomTextViewContainer == null) {
        break missingId;
      }

      id = R.id.inputCloseImageView;
      AppCompatImageView inputCloseImageView = ViewBindings.findChildViewById(rootView, id);
      if (inputCloseImageView == null) {
        break missingId;
      }

      id = R.id.inputCopyImageView;
      AppCompatImageView inputCopyImageView = ViewBindings.findChildViewById(rootView, id);
      if (inputCopyImageView == null) {
        break missingId;
      }

      id = R.id.inputDropImageView;
      AppCompatImageView inputDropImageView = ViewBindings.findChildViewById(rootView, id);
      if (inputDropImageView == null) {
        break missingId;
      }

      id = R.id.inputFullViewImageView;
      AppCompatImageView inputFullViewImageView = ViewBindings.findChildViewById(rootView, id);
      if (inputFullViewImageView == null) {
        break missingId;
      }

      id = R.id.inputLanguageBtnView;
      View inputLanguageBtnView = ViewBindings.findChildViewById(rootView, id);
      if (inputLanguageBtnView == null) {
        break missingId;
      }

      id = R.id.inputMicImageView;
      AppCompatImageView inputMicImageView = ViewBindings.findChildViewById(rootView, id);
      if (inputMicImageView == null) {
        break missingId;
      }

      id = R.id.inputShareImageView;
      AppCompatImageView inputShareImageView = ViewBindings.findChildViewById(rootView, id);
      if (inputShareImageView == null) {
        break missingId;
      }

      id = R.id.inputSpeakerImageView;
      AppCompatImageView inputSpeakerImageView = ViewBindings.findChildViewById(rootView, id);
      if (inputSpeakerImageView == null) {
        break missingId;
      }

      id = R.id.inputTextLoading;
      View inputTextLoading = ViewBindings.findChildViewById(rootView, id);
      if (inputTextLoading == null) {
        break missingId;
      }
      // Only the nested binding is kept and passed to the constructor, not the raw container view.
      // It is created as soon as its container is found, before the remaining lookups run.
      LoadingEffectsBinding binding_inputTextLoading = LoadingEffectsBinding.bind(inputTextLoading);

      id = R.id.inputTextView;
      AppCompatTextView inputTextView = ViewBindings.findChildViewById(rootView, id);
      if (inputTextView == null) {
        break missingId;
      }

      id = R.id.outDropImageView;
      AppCompatImageView outDropImageView = ViewBindings.findChildViewById(rootView, id);
      if (outDropImageView == null) {
        break missingId;
      }

      id = R.id.outputCloseImageView;
      AppCompatImageView outputCloseImageView = ViewBindings.findChildViewById(rootView, id);
      if (outputCloseImageView == null) {
        break missingId;
      }

      id = R.id.outputCopyImageView;
      AppCompatImageView outputCopyImageView = ViewBindings.findChildViewById(rootView, id);
      if (outputCopyImageView == null) {
        break missingId;
      }

      id = R.id.outputFullViewImageView;
      AppCompatImageView outputFullViewImageView = ViewBindings.findChildViewById(rootView, id);
      if (outputFullViewImageView == null) {
        break missingId;
      }

      id = R.id.outputLanguageBtnView;
      View outputLanguageBtnView = ViewBindings.findChildViewById(rootView, id);
      if (outputLanguageBtnView == null) {
        break missingId;
      }

      id = R.id.outputMicImageView;
      AppCompatImageView outputMicImageView = ViewBindings.findChildViewById(rootView, id);
      if (outputMicImageView == null) {
        break missingId;
      }

      id = R.id.outputShareImageView;
      AppCompatImageView outputShareImageView = ViewBindings.findChildViewById(rootView, id);
      if (outputShareImageView == null) {
        break missingId;
      }

      id = R.id.outputSpeakerImageView;
      AppCompatImageView outputSpeakerImageView = ViewBindings.findChildViewById(rootView, id);
      if (outputSpeakerImageView == null) {
        break missingId;
      }

      id = R.id.outputTextLoading;
      View outputTextLoading = ViewBindings.findChildViewById(rootView, id);
      if (outputTextLoading == null) {
        break missingId;
      }
      // Mirrors the inputTextLoading step, and its result fills the outputTextLoading argument of
      // the constructor.
      LoadingEffectsBinding binding_outputTextLoading = LoadingEffectsBinding.bind(outputTextLoading);

      id = R.id.outputTextView;
      AppCompatTextView outputTextView = ViewBindings.findChildViewById(rootView, id);
      if (outputTextView == null) {
        break missingId;
      }

      id = R.id.splitInputLanguageName;
      AppCompatTextView splitInputLanguageName = ViewBindings.findChildViewById(rootView, id);
      if (splitInputLanguageName == null) {
        break missingId;
      }

      id = R.id.splitOutputLanguageName;
      AppCompatTextView splitOutputLanguageName = ViewBindings.findChildViewById(rootView, id);
      if (splitOutputLanguageName == null) {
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

      id = R.id.topLanguageView;
      View topLanguageView = ViewBindings.findChildViewById(rootView, id);
      if (topLanguageView == null) {
        break missingId;
      }

      id = R.id.topTextViewContainer;
      View topTextViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (topTextViewContainer == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups succeeded. The root itself is never searched
      // for by id; it is only cast here.
      return new FragmentSplitConversationBinding((ConstraintLayout) rootView, bottomLanguageView,
          bottomTextViewContainer, inputCloseImageView, inputCopyImageView, inputDropImageView,
          inputFullViewImageView, inputLanguageBtnView, inputMicImageView, inputShareImageView,
          inputSpeakerImageView, binding_inputTextLoading, inputTextView, outDropImageView,
          outputCloseImageView, outputCopyImageView, outputFullViewImageView, outputLanguageBtnView,
          outputMicImageView, outputShareImageView, outputSpeakerImageView, binding_outputTextLoading,
          outputTextView, splitInputLanguageName, splitOutputLanguageName, stopInputSpeakerBtn,
          stopOutputSpeakerBtn, topLanguageView, topTextViewContainer);
    }
    // Turns the numeric id back into its resource name so the error message identifies the view in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means callers never have to null-check
    // the result of bind, inflate or any field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

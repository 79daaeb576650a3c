/*
 * Binds the views of R.layout.fragment_multi_translation to twenty-four typed public final fields
 * so callers reach each child without repeated findViewById calls. Both inflate overloads build
 * the tree and pass its root to bind, which is the single place views are resolved. bind checks
 * each id in declaration order. It constructs the binding only when all are present, and otherwise
 * throws NullPointerException naming the first id it could not find. The root, which must be a
 * ConstraintLayout, is kept privately and returned from getRoot; no field changes after
 * construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.all.language.translator.R;

public final class FragmentMultiTranslationBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind casts the view it receives to this type,
   * so the layout's root element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView inputDropImageView;

  @NonNull
  public final AppCompatImageView inputSpeakerBtn;

  @NonNull
  public final AppCompatImageView multiCopyBtn;

  /**
   * A ConstraintLayout Group passes its visibility on to every view it references, so changing
   * this one field shows or hides a set of views together.
   */
  @NonNull
  public final Group multiInputGroup;

  @NonNull
  public final AppCompatTextView multiInputLangNameTextView;

  @NonNull
  public final View multiInputLangView;

  /**
   * The only AppCompatEditText among the fields, and so the one field here whose text the user can
   * edit directly.
   */
  @NonNull
  public final AppCompatEditText multiInputTextViw;

  @NonNull
  public final AppCompatImageView multiLangExImageView;

  @NonNull
  public final View multiLangLineView;

  @NonNull
  public final AppCompatImageView multiMicImageView;

  @NonNull
  public final AppCompatTextView multiOutputLangNameTextView;

  @NonNull
  public final AppCompatImageView multiPasteBtn;

  @NonNull
  public final AppCompatImageView multiShareBtn;

  @NonNull
  public final AppCompatImageView multiTranslationBackImageView;

  @NonNull
  public final RecyclerView multiTranslationRV;

  @NonNull
  public final AppCompatTextView multiTranslationTitleTextView;

  @NonNull
  public final View multiTranslationToolbarView;

  @NonNull
  public final AppCompatImageView multiTranslatorBtn;

  @NonNull
  public final View multiView;

  @NonNull
  public final AppCompatImageView outputDropImageView;

  @NonNull
  public final AppCompatImageView stopInputSpeakerBtn;

  @NonNull
  public final View targetLangView;

  /**
   * Typed as plain ImageView rather than AppCompatImageView like the other icons, so
   * AppCompat-specific methods need a cast on this one.
   */
  @NonNull
  public final ImageView textClearImageViewID;

  @NonNull
  public final AppCompatImageView translationNewBtn;

  private FragmentMultiTranslationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView inputDropImageView, @NonNull AppCompatImageView inputSpeakerBtn,
      @NonNull AppCompatImageView multiCopyBtn, @NonNull Group multiInputGroup,
      @NonNull AppCompatTextView multiInputLangNameTextView, @NonNull View multiInputLangView,
      @NonNull AppCompatEditText multiInputTextViw,
      @NonNull AppCompatImageView multiLangExImageView, @NonNull View multiLangLineView,
      @NonNull AppCompatImageView multiMicImageView,
      @NonNull AppCompatTextView multiOutputLangNameTextView,
      @NonNull AppCompatImageView multiPasteBtn, @NonNull AppCompatImageView multiShareBtn,
      @NonNull AppCompatImageView multiTranslationBackImageView,
      @NonNull RecyclerView multiTranslationRV,
      @NonNull AppCompatTextView multiTranslationTitleTextView,
      @NonNull View multiTranslationToolbarView,
      @NonNull AppCompatImageView multiTranslatorBtn, @NonNull View multiView,
      @NonNull AppCompatImageView outputDropImageView,
      @NonNull AppCompatImageView stopInputSpeakerBtn, @NonNull View targetLangView,
      @NonNull ImageView textClearImageViewID, @NonNull AppCompatImageView translationNewBtn) {
    this.rootView = rootView;
    this.inputDropImageView = inputDropImageView;
    this.inputSpeakerBtn = inputSpeakerBtn;
    this.multiCopyBtn = multiCopyBtn;
    this.multiInputGroup = multiInputGroup;
    this.multiInputLangNameTextView = multiInputLangNameTextView;
    this.multiInputLangView = multiInputLangView;
    this.multiInputTextViw = multiInputTextViw;
    this.multiLangExImageView = multiLangExImageView;
    this.multiLangLineView = multiLangLineView;
    this.multiMicImageView = multiMicImageView;
    this.multiOutputLangNameTextView = multiOutputLangNameTextView;
    this.multiPasteBtn = multiPasteBtn;
    this.multiShareBtn = multiShareBtn;
    this.multiTranslationBackImageView = multiTranslationBackImageView;
    this.multiTranslationRV = multiTranslationRV;
    this.multiTranslationTitleTextView = multiTranslationTitleTextView;
    this.multiTranslationToolbarView = multiTranslationToolbarView;
    this.multiTranslatorBtn = multiTranslatorBtn;
    this.multiView = multiView;
    this.outputDropImageView = outputDropImageView;
    this.stopInputSpeakerBtn = stopInputSpeakerBtn;
    this.targetLangView = targetLangView;
    this.textClearImageViewID = textClearImageViewID;
    this.translationNewBtn = translationNewBtn;
  }

  /**
   * Satisfies ViewBinding by returning the same ConstraintLayout that bind received, not the
   * parent it may have been added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root is left detached and without
   * parent-derived layout params.
   */
  @NonNull
  public static FragmentMultiTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root for bind; parent only
    // contributes layout params. Attachment happens in the addView call, so attachToParent true
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_multi_translation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiTranslationBinding bind(@NonNull View rootView) {
    // Set before every lookup, so at a failed check it still names the view that was not found,
    // for the message built after the block.
    int id;
    // Labelled block: a failed lookup breaks out past the return to the single throw below.
    // Because checks run top to bottom, the reported id is the first absent one in this order, not
    // necessarily the only one.
    missingId: {
      // findChildViewById returns a generic type, so the assignment casts the found view; a view
      // of an incompatible class under this id throws ClassCastException here instead of taking
      // the missing-id path. The same holds for every lookup below.
      id = R.id.inputDropImageView;
      AppCompatImageView inputDropImageView = ViewBindings.findChildViewById(rootView, id);
      if (inputDropImageView == null) {
        break missingId;
      }

      id = R.id.inputSpeakerBtn;
      AppCompatImageView inputSpeakerBtn = ViewBindings.findChildViewById(rootView, id);
      if (inputSpeakerBtn == null) {
        break missingId;
      }

      id = R.id.multiCopyBtn;
      AppCompatImageView multiCopyBtn = ViewBindings.findChildViewById(rootView, id);
      if (multiCopyBtn == null) {
        break missingId;
      }

      id = R.id.multiInputGroup;
      Group multiInputGroup = ViewBindings.findChildViewById(rootView, id);
      if (multiInputGroup == null) {
        break missingId;
      }

      id = R.id.multiInputLangNameTextView;
      AppCompatTextView multiInputLangNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (multiInputLangNameTextView == null) {
        break missingId;
      }

      id = R.id.multiInputLangView;
      View multiInputLangView = ViewBindings.findChildViewById(rootView, id);
      if (multiInputLangView == null) {
        break missingId;
      }

      id = R.id.multiInputTextViw;
      AppCompatEditText multiInputTextViw = ViewBindings.findChildViewById(rootView, id);
      if (multiInputTextViw == null) {
        break missingId;
      }

      id = R.id.multiLangExImageView;
      AppCompatImageView multiLangExImageView = ViewBindings.findChildViewById(rootView, id);
      if (multiLangExImageView == null) {
        break missingId;
      }

      id = R.id.multiLangLineView;
      View multiLangLineView = ViewBindings.findChildViewById(rootView, id);
      if (multiLangLineView == null) {
        break missingId;
      }

      id = R.id.multiMicImageView;
      AppCompatImageView multiMicImageView = ViewBindings.findChildViewById(rootView, id);
      if (multiMicImageView == null) {
        break missingId;
      }

      id = R.id.multiOutputLangNameTextView;
      AppCompatTextView multiOutputLangNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (multiOutputLangNameTextView == null) {
        break missingId;
      }

      id = R.id.multiPasteBtn;
      AppCompatImageView multiPasteBtn = ViewBindings.findChildViewById(rootView, id);
      if (multiPasteBtn == null) {
        break missingId;
      }

      id = R.id.multiShareBtn;
      AppCompatImageView multiShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (multiShareBtn == null) {
        break missingId;
      }

      id = R.id.multiTranslationBackImageView;
      AppCompatImageView multiTranslationBackImageView = ViewBindings.findChildViewById(rootView, id);
      if (multiTranslationBackImageView == null) {
        break missingId;
      }

      id = R.id.multiTranslationRV;
      RecyclerView multiTranslationRV = ViewBindings.findChildViewById(rootView, id);
      if (multiTranslationRV == null) {
        break missingId;
      }

      id = R.id.multiTranslationTitleTextView;
      AppCompatTextView multiTranslationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (multiTranslationTitleTextView == null) {
        break missingId;
      }

      id = R.id.multiTranslationToolbarView;
      View multiTranslationToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (multiTranslationToolbarView == null) {
        break missingId;
      }

      id = R.id.multiTranslatorBtn;
      AppCompatImageView multiTranslatorBtn = ViewBindings.findChildViewById(rootView, id);
      if (multiTranslatorBtn == null) {
        break missingId;
      }

      id = R.id.multiView;
      View multiView = ViewBindings.findChildViewById(rootView, id);
      if (multiView == null) {
        break missingId;
      }

      id = R.id.outputDropImageView;
      AppCompatImageView outputDropImageView = ViewBindings.findChildViewById(rootView, id);
      if (outputDropImageView == null) {
        break missingId;
      }

      id = R.id.stopInputSpeakerBtn;
      AppCompatImageView stopInputSpeakerBtn = ViewBindings.findChildViewById(rootView, id);
      if (stopInputSpeakerBtn == null) {
        break missingId;
      }

      id = R.id.targetLangView;
      View targetLangView = ViewBindings.findChildViewById(rootView, id);
      if (targetLangView == null) {
        break missingId;
      }

      id = R.id.textClearImageViewID;
      ImageView textClearImageViewID = ViewBindings.findChildViewById(rootView, id);
      if (textClearImageViewID == null) {
        break missingId;
      }

      id = R.id.translationNewBtn;
      AppCompatImageView translationNewBtn = ViewBindings.findChildViewById(rootView, id);
      if (translationNewBtn == null) {
        break missingId;
      }

      // Runs only once all twenty-four lookups have passed; a root that is not a ConstraintLayout
      // fails at this cast with ClassCastException, not with the missing-view message.
      return new FragmentMultiTranslationBinding((ConstraintLayout) rootView, inputDropImageView,
          inputSpeakerBtn, multiCopyBtn, multiInputGroup, multiInputLangNameTextView,
          multiInputLangView, multiInputTextViw, multiLangExImageView, multiLangLineView,
          multiMicImageView, multiOutputLangNameTextView, multiPasteBtn, multiShareBtn,
          multiTranslationBackImageView, multiTranslationRV, multiTranslationTitleTextView,
          multiTranslationToolbarView, multiTranslatorBtn, multiView, outputDropImageView,
          stopInputSpeakerBtn, targetLangView, textClearImageViewID, translationNewBtn);
    }
    // Reached only through a break. getResourceName maps the int id to a package:type/name string.
    // For example, if every view up to multiShareBtn exists but multiPasteBtn does not, id is
    // R.id.multiPasteBtn and the message ends in id/multiPasteBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps one inflated instance of the fragment_homes layout in an object that holds a typed
 * reference to each child view the screen code uses. Control runs from either inflate overload
 * into bind, which looks up every required child by its resource id and calls the private
 * constructor only after all lookups succeed. One nested layout is held through its own binding
 * type instead of a bare View. Instances share no state: each call to inflate or bind builds a new
 * object pointing at the views it was given.
 */
package com.pelrebex.all.language.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.all.language.translator.R;

/**
 * Implements ViewBinding so generic code can reach the layout through getRoot without knowing the
 * field set; every reference is final and set once in the constructor, though the views themselves
 * stay mutable.
 */
public final class FragmentHomesBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; callers reach it through getRoot, whose return
   * type narrows the ViewBinding one to match.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView adTxt;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final AppCompatTextView cameraLangTranslatorTextView;

  @NonNull
  public final AppCompatImageView cameraTranslatorImageView;

  /**
   * Fields declared with the base View type, like this one, expose only View methods, so any
   * subtype-specific call needs a cast by the caller.
   */
  @NonNull
  public final View cameraTranslatorView;

  /**
   * Typed as FrameLayout, so callers can add or remove children in it directly without a cast.
   */
  @NonNull
  public final FrameLayout containerAdId;

  @NonNull
  public final View crossMarketingView;

  @NonNull
  public final AppCompatImageView crossMarketingViewImgView;

  @NonNull
  public final AppCompatTextView crossMarketingViewTxtView;

  @NonNull
  public final AppCompatImageView dictionaryImageView;

  @NonNull
  public final AppCompatTextView dictionaryTextView;

  @NonNull
  public final View dictionaryTranslatorView;

  @NonNull
  public final AppCompatTextView enterTextView;

  @NonNull
  public final AppCompatTextView homeInputLangCode;

  @NonNull
  public final AppCompatImageView homeLanguageExchangeImageView;

  @NonNull
  public final AppCompatImageView homeMicImageView;

  @NonNull
  public final AppCompatTextView homeOutputLangCode;

  @NonNull
  public final AppCompatImageView homePremiumImageView;

  @NonNull
  public final AppCompatImageView homeSettingImageView;

  @NonNull
  public final AppCompatTextView homeTitleTextView;

  @NonNull
  public final View homeToolbarView;

  @NonNull
  public final AppCompatImageView inputLangIndicator;

  @NonNull
  public final AppCompatTextView inputLangNameTextView;

  @NonNull
  public final View inputLangView;

  @NonNull
  public final View instantChatView;

  @NonNull
  public final View languageLineView;

  /**
   * Unlike the other fields this holds a binding object, not a view; it is built in bind from the
   * view found under R.id.layoutShimmerId.
   */
  @NonNull
  public final MediumNativeShimmerBinding layoutShimmerId;

  @NonNull
  public final AppCompatImageView multiTranImgView;

  @NonNull
  public final AppCompatTextView multiTranTxtView;

  @NonNull
  public final View multiTranView;

  /**
   * offlineImageView and offlineImgView are separate fields bound to separate ids, so a change to
   * one does not touch the other.
   */
  @NonNull
  public final AppCompatImageView offlineImageView;

  @NonNull
  public final AppCompatImageView offlineImgView;

  @NonNull
  public final View offlineLangView;

  @NonNull
  public final AppCompatTextView offlineTxtView;

  @NonNull
  public final View offlineView;

  @NonNull
  public final AppCompatTextView offlineViewTextView;

  @NonNull
  public final AppCompatImageView outputLangIndicator;

  @NonNull
  public final AppCompatTextView outputLangNameTextView;

  @NonNull
  public final View outputLangView;

  @NonNull
  public final AppCompatImageView recentFarwardImageView;

  @NonNull
  public final AppCompatImageView recentTranslationImageView;

  @NonNull
  public final AppCompatImageView splitImageView;

  @NonNull
  public final AppCompatTextView splitTextView;

  @NonNull
  public final View translatorView;

  @NonNull
  public final View voiceChatView;

  @NonNull
  public final AppCompatImageView voiceImageView;

  @NonNull
  public final AppCompatTextView voiceTextView;

  /**
   * Private so that instances come only from bind, which has already checked each view argument
   * for null; the parameters are positional and many neighbours share a type, so this list, the
   * assignments and the call in bind must stay in the same order or views end up in the wrong
   * fields without a compile error.
   */
  private FragmentHomesBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView adTxt,
      @NonNull AppCompatImageView arrowIcon,
      @NonNull AppCompatTextView cameraLangTranslatorTextView,
      @NonNull AppCompatImageView cameraTranslatorImageView, @NonNull View cameraTranslatorView,
      @NonNull FrameLayout containerAdId, @NonNull View crossMarketingView,
      @NonNull AppCompatImageView crossMarketingViewImgView,
      @NonNull AppCompatTextView crossMarketingViewTxtView,
      @NonNull AppCompatImageView dictionaryImageView, @NonNull AppCompatTextView dictionaryTextView,
      @NonNull View dictionaryTranslatorView, @NonNull AppCompatTextView enterTextView,
      @NonNull AppCompatTextView homeInputLangCode,
      @NonNull AppCompatImageView homeLanguageExchangeImageView,
      @NonNull AppCompatImageView homeMicImageView, @NonNull AppCompatTextView homeOutputLangCode,
      @NonNull AppCompatImageView homePremiumImageView,
      @NonNull AppCompatImageView homeSettingImageView,
      @NonNull AppCompatTextView homeTitleTextView, @NonNull View homeToolbarView,
      @NonNull AppCompatImageView inputLangIndicator,
      @NonNull AppCompatTextView inputLangNameTextView, @NonNull View inputLangView,
      @NonNull View instantChatView, @NonNull View languageLineView,
      @NonNull MediumNativeShimmerBinding layoutShimmerId,
      @NonNull AppCompatImageView multiTranImgView, @NonNull AppCompatTextView multiTranTxtView,
      @NonNull View multiTranView, @NonNull AppCompatImageView offlineImageView,
      @NonNull AppCompatImageView offlineImgView, @NonNull View offlineLangView,
      @NonNull AppCompatTextView offlineTxtView, @NonNull View offlineView,
      @NonNull AppCompatTextView offlineViewTextView,
      @NonNull AppCompatImageView outputLangIndicator,
      @NonNull AppCompatTextView outputLangNameTextView, @NonNull View outputLangView,
      @NonNull AppCompatImageView recentFarwardImageView,
      @NonNull AppCompatImageView recentTranslationImageView,
      @NonNull AppCompatImageView splitImageView, @NonNull AppCompatTextView splitTextView,
      @NonNull View translatorView, @NonNull View voiceChatView,
      @NonNull AppCompatImageView voiceImageView, @NonNull AppCompatTextView voiceTextView) {
    // Each field is assigned exactly once from the matching parameter, with no further checks
    // here.
    this.rootView = rootView;
    this.adTxt = adTxt;
    this.arrowIcon = arrowIcon;
    this.cameraLangTranslatorTextView = cameraLangTranslatorTextView;
    this.cameraTranslatorImageView = cameraTranslatorImageView;
    this.cameraTranslatorView = cameraTranslatorView;
    this.containerAdId = containerAdId;
    this.crossMarketingView = crossMarketingView;
    this.crossMarketingViewImgView = crossMarketingViewImgView;
    this.crossMarketingViewTxtView = crossMarketingViewTxtView;
    this.dictionaryImageView = dictionaryImageView;
    this.dictionaryTextView = dictionaryTextView;
    this.dictionaryTranslatorView = dictionaryTranslatorView;
    this.enterTextView = enterTextView;
    this.homeInputLangCode = homeInputLangCode;
    this.homeLanguageExchangeImageView = homeLanguageExchangeImageView;
    this.homeMicImageView = homeMicImageView;
    this.homeOutputLangCode = homeOutputLangCode;
    this.homePremiumImageView = homePremiumImageView;
    this.homeSettingImageView = homeSettingImageView;
    this.homeTitleTextView = homeTitleTextView;
    this.homeToolbarView = homeToolbarView;
    this.inputLangIndicator = inputLangIndicator;
    this.inputLangNameTextView = inputLangNameTextView;
    this.inputLangView = inputLangView;
    this.instantChatView = instantChatView;
    this.languageLineView = languageLineView;
    this.layoutShimmerId = layoutShimmerId;
    this.multiTranImgView = multiTranImgView;
    this.multiTranTxtView = multiTranTxtView;
    this.multiTranView = multiTranView;
    this.offlineImageView = offlineImageView;
    this.offlineImgView = offlineImgView;
    this.offlineLangView = offlineLangView;
    this.offlineTxtView = offlineTxtView;
    this.offlineView = offlineView;
    this.offlineViewTextView = offlineViewTextView;
    this.outputLangIndicator = outputLangIndicator;
    this.outputLangNameTextView = outputLangNameTextView;
    this.outputLangView = outputLangView;
    this.recentFarwardImageView = recentFarwardImageView;
    this.recentTranslationImageView = recentTranslationImageView;
    this.splitImageView = splitImageView;
    this.splitTextView = splitTextView;
    this.translatorView = translatorView;
    this.voiceChatView = voiceChatView;
    this.voiceImageView = voiceImageView;
    this.voiceTextView = voiceTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed to the constructor, the same object on every call.
    return rootView;
  }

  /**
   * Overload for when no parent is known: it inflates with a null parent and no attachment, so the
   * caller must add the returned root to a hierarchy itself.
   */
  @NonNull
  public static FragmentHomesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent, because the root is then added with
   * parent.addView after inflation.
   */
  @NonNull
  public static FragmentHomesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent is passed only so layout params for
    // the root can be built from its layout attributes. Attaching by hand below keeps the value
    // bound the inflated root, since inflating with attach set to true would return the parent
    // instead.
    View root = inflater.inflate(R.layout.fragment_homes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root, attached or not, goes through the same lookups as a root handed straight to bind.
    return bind(root);
  }

  /**
   * Works on a root inflated elsewhere as well as one from inflate; the root must be a
   * ConstraintLayout, since it is cast to that type at the end.
   */
  @NonNull
  public static FragmentHomesBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so it still holds the last id tried when a break leaves
    // the block.
    int id;
    // Every null check below breaks out of this block, skipping the return and reaching the throw;
    // lookups run in the listed order, so if several views are missing only the first one in this
    // order is reported.
    missingId: {
      // Example: if adTxt is found but arrowIcon is not, id is R.id.arrowIcon at the break and the
      // error message names arrowIcon.
      id = R.id.adTxt;
      // findChildViewById searches the views below rootView for the id and returns the match typed
      // as the local variable through a generic return type.
      AppCompatTextView adTxt = ViewBindings.findChildViewById(rootView, id);
      if (adTxt == null) {
        break missingId;
      }

      id = R.id.arrowIcon;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.cameraLangTranslatorTextView;
      AppCompatTextView cameraLangTranslatorTextView = ViewBindings.findChildViewById(rootView, id);
      if (cameraLangTranslatorTextView == null) {
        break missingId;
      }

      id = R.id.cameraTranslatorImageView;
      AppCompatImageView cameraTranslatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (cameraTranslatorImageView == null) {
        break missingId;
      }

      id = R.id.cameraTranslatorView;
      View cameraTranslatorView = ViewBindings.findChildViewById(rootView, id);
      if (cameraTranslatorView == null) {
        break missingId;
      }

      id = R.id.containerAdId;
      // containerAdId is taken as a FrameLayout; if the view with that id has another class, the
      // assignment fails with ClassCastException rather than the missing-view error.
      FrameLayout containerAdId = ViewBindings.findChildViewById(rootView, id);
      if (containerAdId == null) {
        break missingId;
      }

      id = R.id.crossMarketingView;
      View crossMarketingView = ViewBindings.findChildViewById(rootView, id);
      if (crossMarketingView == null) {
        break missingId;
      }

      id = R.id.crossMarketingViewImgView;
      AppCompatImageView crossMarketingViewImgView = ViewBindings.findChildViewById(rootView, id);
      if (crossMarketingViewImgView == null) {
        break missingId;
      }

      id = R.id.crossMarketingViewTxtView;
      AppCompatTextView crossMarketingViewTxtView = ViewBindings.findChildViewById(rootView, id);
      if (crossMarketingViewTxtView == null) {
        break missingId;
      }

      id = R.id.dictionaryImageView;
      AppCompatImageView dictionaryImageView = ViewBindings.findChildViewById(rootView, id);
      if (dictionaryImageView == null) {
        break missingId;
      }

      id = R.id.dictionaryTextView;
      AppCompatTextView dictionaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (dictionaryTextView == null) {
        break missingId;
      }

      id = R.id.dictionaryTranslatorView;
      View dictionaryTranslatorView = ViewBindings.findChildViewById(rootView, id);
      if (dictionaryTranslatorView == null) {
        break missingId;
      }

      id = R.id.enterTextView;
      AppCompatTextView enterTextView = ViewBindings.findChildViewById(rootView, id);
      if (enterTextView == null) {
        break missingId;
      }

      id = R.id.homeInputLangCode;
      AppCompatTextView homeInputLangCode = ViewBindings.findChildViewById(rootView, id);
      if (homeInputLangCode == null) {
        break missingId;
      }

      id = R.id.homeLanguageExchangeImageView;
      AppCompatImageView homeLanguageExchangeImageView = ViewBindings.findChildViewById(rootView, id);
      if (homeLanguageExchangeImageView == null) {
        break missingId;
      }

      id = R.id.homeMicImageView;
      AppCompatImageView homeMicImageView = ViewBindings.findChildViewById(rootView, id);
      if (homeMicImageView == null) {
        break missingId;
      }

      id = R.id.homeOutputLangCode;
      AppCompatTextView homeOutputLangCode = ViewBindings.findChildViewById(rootView, id);
      if (homeOutputLangCode == null) {
        break missingId;
      }

      id = R.id.homePremiumImageView;
      AppCompatImageView homePremiumImageView = ViewBindings.findChildViewById(rootView, id);
      if (homePremiumImageView == null) {
        break missingId;
      }

      id = R.id.homeSettingImageView;
      AppCompatImageView homeSettingImageView = ViewBindings.findChildViewById(rootView, id);
      if (homeSettingImageView == null) {
        break missingId;
      }

      id = R.id.homeTitleTextView;
      AppCompatTextView homeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (homeTitleTextView == null) {
        break missingId;
      }

      id = R.id.homeToolbarView;
      View homeToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbarView == null) {
        break missingId;
      }

      id = R.id.inputLangIndicator;
      AppCompatImageView inputLangIndicator = ViewBindings.findChildViewById(rootView, id);
      if (inputLangIndicator == null) {
        break missingId;
      }

      id = R.id.inputLangNameTextView;
      AppCompatTextView inputLangNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (inputLangNameTextView == null) {
        break missingId;
      }

      id = R.id.inputLangView;
      View inputLangView = ViewBindings.findChildViewById(rootView, id);
      if (inputLangView == null) {
        break missingId;
      }

      id = R.id.instantChatView;
      View instantChatView = ViewBindings.findChildViewById(rootView, id);
      if (instantChatView == null) {
        break missingId;
      }

      id = R.id.languageLineView;
      View languageLineView = ViewBindings.findChildViewById(rootView, id);
      if (languageLineView == null) {
        break missingId;
      }

      id = R.id.layoutShimmerId;
      // The included layout's root is first found as a plain View, so its null check yields the
      // same missing-id error as any other view.
      View layoutShimmerId = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmerId == null) {
        break missingId;
      }
      // The found view is wrapped by MediumNativeShimmerBinding.bind and the wrapper, not the
      // view, goes to the constructor; anything that call throws does not pass through the
      // missingId break here.
      MediumNativeShimmerBinding binding_layoutShimmerId = MediumNativeShimmerBinding.bind(layoutShimmerId);

      id = R.id.multiTranImgView;
      AppCompatImageView multiTranImgView = ViewBindings.findChildViewById(rootView, id);
      if (multiTranImgView == null) {
        break missingId;
      }

      id = R.id.multiTranTxtView;
      AppCompatTextView multiTranTxtView = ViewBindings.findChildViewById(rootView, id);
      if (multiTranTxtView == null) {
        break missingId;
      }

      id = R.id.multiTranView;
      View multiTranView = ViewBindings.findChildViewById(rootView, id);
      if (multiTranView == null) {
        break missingId;
      }

      id = R.id.offlineImageView;
      AppCompatImageView offlineImageView = ViewBindings.findChildViewById(rootView, id);
      if (offlineImageView == null) {
        break missingId;
      }

      id = R.id.offlineImgView;
      AppCompatImageView offlineImgView = ViewBindings.findChildViewById(rootView, id);
      if (offlineImgView == null) {
        break missingId;
      }

      id = R.id.offlineLangView;
      View offlineLangView = ViewBindings.findChildViewById(rootView, id);
      if (offlineLangView == null) {
        break missingId;
      }

      id = R.id.offlineTxtView;
      AppCompatTextView offlineTxtView = ViewBindings.findChildViewById(rootView, id);
      if (offlineTxtView == null) {
        break missingId;
      }

      id = R.id.offlineView;
      View offlineView = ViewBindings.findChildViewById(rootView, id);
      if (offlineView == null) {
        break missingId;
      }

      id = R.id.offlineViewTextView;
      AppCompatTextView offlineViewTextView = ViewBindings.findChildViewById(rootView, id);
      if (offlineViewTextView == null) {
        break missingId;
      }

      id = R.id.outputLangIndicator;
      AppCompatImageView outputLangIndicator = ViewBindings.findChildViewById(rootView, id);
      if (outputLangIndicator == null) {
        break missingId;
      }

      id = R.id.outputLangNameTextView;
      AppCompatTextView outputLangNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (outputLangNameTextView == null) {
        break missingId;
      }

      id = R.id.outputLangView;
      View outputLangView = ViewBindings.findChildViewById(rootView, id);
      if (outputLangView == null) {
        break missingId;
      }

      // Matched by the id spelled recentFarwardImageView; renaming that id in the layout needs the
      // same change here.
      id = R.id.recentFarwardImageView;
      AppCompatImageView recentFarwardImageView = ViewBindings.findChildViewById(rootView, id);
      if (recentFarwardImageView == null) {
        break missingId;
      }

      id = R.id.recentTranslationImageView;
      AppCompatImageView recentTranslationImageView = ViewBindings.findChildViewById(rootView, id);
      if (recentTranslationImageView == null) {
        break missingId;
      }

      id = R.id.splitImageView;
      AppCompatImageView splitImageView = ViewBindings.findChildViewById(rootView, id);
      if (splitImageView == null) {
        break missingId;
      }

      id = R.id.splitTextView;
      AppCompatTextView splitTextView = ViewBindings.findChildViewById(rootView, id);
      if (splitTextView == null) {
        break missingId;
      }

      id = R.id.translatorView;
      View translatorView = ViewBindings.findChildViewById(rootView, id);
      if (translatorView == null) {
        break missingId;
      }

      id = R.id.voiceChatView;
      View voiceChatView = ViewBindings.findChildViewById(rootView, id);
      if (voiceChatView == null) {
        break missingId;
      }

      id = R.id.voiceImageView;
      AppCompatImageView voiceImageView = ViewBindings.findChildViewById(rootView, id);
      if (voiceImageView == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every required id in this method was found.
      id = R.id.voiceTextView;
      AppCompatTextView voiceTextView = ViewBindings.findChildViewById(rootView, id);
      if (voiceTextView == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here, even after every lookup has passed.
      return new FragmentHomesBinding((ConstraintLayout) rootView, adTxt, arrowIcon,
          cameraLangTranslatorTextView, cameraTranslatorImageView, cameraTranslatorView,
          containerAdId, crossMarketingView, crossMarketingViewImgView, crossMarketingViewTxtView,
          dictionaryImageView, dictionaryTextView, dictionaryTranslatorView, enterTextView,
          homeInputLangCode, homeLanguageExchangeImageView, homeMicImageView, homeOutputLangCode,
          homePremiumImageView, homeSettingImageView, homeTitleTextView, homeToolbarView,
          inputLangIndicator, inputLangNameTextView, inputLangView, instantChatView,
          languageLineView, binding_layoutShimmerId, multiTranImgView, multiTranTxtView,
          multiTranView, offlineImageView, offlineImgView, offlineLangView, offlineTxtView,
          offlineView, offlineViewTextView, outputLangIndicator, outputLangNameTextView,
          outputLangView, recentFarwardImageView, recentTranslationImageView, splitImageView,
          splitTextView, translatorView, voiceChatView, voiceImageView, voiceTextView);
    }
    // The numeric id is turned into its full resource name, such as
    // "com.pelrebex.all.language.translator:id/adTxt", so the failure is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null lets callers use bind's result without a null check;
    // concat appends the resource name to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

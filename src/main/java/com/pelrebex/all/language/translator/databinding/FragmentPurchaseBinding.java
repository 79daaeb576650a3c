/*
 * Wraps the inflated purchase screen layout so callers get typed views without repeated lookups.
 * inflate turns the layout resource into a view tree, optionally adds it to a parent, and hands
 * the root to bind. bind looks up every required child by id, stops at the first one not found and
 * throws, and otherwise passes all the views to the private constructor. The final fields keep the
 * references found at bind time, and getRoot returns the top of that tree for a host to attach or
 * use as its content view.
 */
package com.pelrebex.all.language.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.all.language.translator.R;

/**
 * Instances come only from bind, because the constructor is private, so a binding that exists has
 * every field filled with a view found in the layout.
 */
public final class FragmentPurchaseBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires; its
   * ConstraintLayout type is fixed by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adFreeIcon;

  @NonNull
  public final TextView adFreeText;

  @NonNull
  public final TextView cameraTranslator;

  @NonNull
  public final TextView cancelAnyTime;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ImageView conversationIcon;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final TextView getPremiumTextView;

  @NonNull
  public final View line;

  @NonNull
  public final ProgressBar loadingLifeTime;

  @NonNull
  public final ProgressBar loadingMonthly;

  @NonNull
  public final ProgressBar loadingYearly;

  @NonNull
  public final TextView multiTranslator;

  @NonNull
  public final ImageView multiTranslatorIcon;

  /**
   * The three plan fields are typed as plain View, so only base View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View planLifetime;

  @NonNull
  public final View planMonthly;

  @NonNull
  public final View planYearly;

  @NonNull
  public final AppCompatButton purchaseBtn;

  /**
   * The field keeps the spelling of its layout id, since bind finds it through R.id.scroolView;
   * renaming the field alone would not change which view is looked up.
   */
  @NonNull
  public final ScrollView scroolView;

  @NonNull
  public final ImageView splitIcon;

  @NonNull
  public final TextView subscribeBestPlan;

  @NonNull
  public final TextView textViewLifetime;

  @NonNull
  public final TextView textViewMonthly;

  @NonNull
  public final TextView textViewPayLifetime;

  @NonNull
  public final TextView textViewPayMonthly;

  @NonNull
  public final TextView textViewPayYearly;

  @NonNull
  public final TextView textViewPriceLifetime;

  @NonNull
  public final TextView textViewPriceMonthly;

  @NonNull
  public final TextView textViewPriceYearly;

  @NonNull
  public final TextView textViewYearly;

  @NonNull
  public final TextView unlockAllFeatures;

  @NonNull
  public final TextView voiceTranslator;

  private FragmentPurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adFreeIcon,
      @NonNull TextView adFreeText, @NonNull TextView cameraTranslator,
      @NonNull TextView cancelAnyTime, @NonNull ImageView closeImageView,
      @NonNull ImageView conversationIcon, @NonNull TextView detailsText,
      @NonNull TextView getPremiumTextView, @NonNull View line,
      @NonNull ProgressBar loadingLifeTime, @NonNull ProgressBar loadingMonthly,
      @NonNull ProgressBar loadingYearly, @NonNull TextView multiTranslator,
      @NonNull ImageView multiTranslatorIcon, @NonNull View planLifetime,
      @NonNull View planMonthly, @NonNull View planYearly, @NonNull AppCompatButton purchaseBtn,
      @NonNull ScrollView scroolView, @NonNull ImageView splitIcon,
      @NonNull TextView subscribeBestPlan, @NonNull TextView textViewLifetime,
      @NonNull TextView textViewMonthly, @NonNull TextView textViewPayLifetime,
      @NonNull TextView textViewPayMonthly, @NonNull TextView textViewPayYearly,
      @NonNull TextView textViewPriceLifetime, @NonNull TextView textViewPriceMonthly,
      @NonNull TextView textViewPriceYearly, @NonNull TextView textViewYearly,
      @NonNull TextView unlockAllFeatures, @NonNull TextView voiceTranslator) {
    this.rootView = rootView;
    this.adFreeIcon = adFreeIcon;
    this.adFreeText = adFreeText;
    this.cameraTranslator = cameraTranslator;
    this.cancelAnyTime = cancelAnyTime;
    this.closeImageView = closeImageView;
    this.conversationIcon = conversationIcon;
    this.detailsText = detailsText;
    this.getPremiumTextView = getPremiumTextView;
    this.line = line;
    this.loadingLifeTime = loadingLifeTime;
    this.loadingMonthly = loadingMonthly;
    this.loadingYearly = loadingYearly;
    this.multiTranslator = multiTranslator;
    this.multiTranslatorIcon = multiTranslatorIcon;
    this.planLifetime = planLifetime;
    this.planMonthly = planMonthly;
    this.planYearly = planYearly;
    this.purchaseBtn = purchaseBtn;
    this.scroolView = scroolView;
    this.splitIcon = splitIcon;
    this.subscribeBestPlan = subscribeBestPlan;
    this.textViewLifetime = textViewLifetime;
    this.textViewMonthly = textViewMonthly;
    this.textViewPayLifetime = textViewPayLifetime;
    this.textViewPayMonthly = textViewPayMonthly;
    this.textViewPayYearly = textViewPayYearly;
    this.textViewPriceLifetime = textViewPriceLifetime;
    this.textViewPriceMonthly = textViewPriceMonthly;
    this.textViewPriceYearly = textViewPriceYearly;
    this.textViewYearly = textViewYearly;
    this.unlockAllFeatures = unlockAllFeatures;
    this.voiceTranslator = voiceTranslator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance that bind received, the top of the inflated tree rather than one
    // of its children.
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to produce LayoutParams, and
    // the view is not attached, so the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout's own root rather than the
    // parent; a given parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.fragment_purchase, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and lookup are split so a view tree inflated elsewhere can also be bound through
    // bind alone.
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, when a lookup fails and control leaves the block, it
    // still holds the id of the view that was missing.
    int id;
    // The labeled block gives a single exit: any break skips the constructor and falls through to
    // the throw below, so the method either returns a complete binding or throws.
    missingId: {
      // Checks run in a fixed order, so if several views are missing only the first in this
      // sequence is reported; for example, with both adFreeText and line absent, the error names
      // adFreeText.
      id = R.id.adFreeIcon;
      // findChildViewById searches the descendants of rootView for this id, and a null result
      // means the layout holds no such view.
      ImageView adFreeIcon = ViewBindings.findChildViewById(rootView, id);
      if (adFreeIcon == null) {
        break missingId;
      }

      id = R.id.adFreeText;
      TextView adFreeText = ViewBindings.findChildViewById(rootView, id);
      if (adFreeText == null) {
        break missingId;
      }

      id = R.id.cameraTranslator;
      TextView cameraTranslator = ViewBindings.findChildViewById(rootView, id);
      if (cameraTranslator == null) {
        break missingId;
      }

      id = R.id.cancelAnyTime;
      TextView cancelAnyTime = ViewBindings.findChildViewById(rootView, id);
      if (cancelAnyTime == null) {
        break missingId;
      }

      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.conversationIcon;
      ImageView conversationIcon = ViewBindings.findChildViewById(rootView, id);
      if (conversationIcon == null) {
        break missingId;
      }

      id = R.id.detailsText;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.getPremiumTextView;
      TextView getPremiumTextView = ViewBindings.findChildViewById(rootView, id);
      if (getPremiumTextView == null) {
        break missingId;
      }

      id = R.id.line;
      // Looked up as a plain View, so any view type with this id in the layout satisfies the
      // check.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.loadingLifeTime;
      ProgressBar loadingLifeTime = ViewBindings.findChildViewById(rootView, id);
      if (loadingLifeTime == null) {
        break missingId;
      }

      id = R.id.loadingMonthly;
      ProgressBar loadingMonthly = ViewBindings.findChildViewById(rootView, id);
      if (loadingMonthly == null) {
        break missingId;
      }

      id = R.id.loadingYearly;
      ProgressBar loadingYearly = ViewBindings.findChildViewById(rootView, id);
      if (loadingYearly == null) {
        break missingId;
      }

      id = R.id.multiTranslator;
      TextView multiTranslator = ViewBindings.findChildViewById(rootView, id);
      if (multiTranslator == null) {
        break missingId;
      }

      id = R.id.multiTranslatorIcon;
      ImageView multiTranslatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (multiTranslatorIcon == null) {
        break missingId;
      }

      id = R.id.planLifetime;
      View planLifetime = ViewBindings.findChildViewById(rootView, id);
      if (planLifetime == null) {
        break missingId;
      }

      id = R.id.planMonthly;
      View planMonthly = ViewBindings.findChildViewById(rootView, id);
      if (planMonthly == null) {
        break missingId;
      }

      id = R.id.planYearly;
      View planYearly = ViewBindings.findChildViewById(rootView, id);
      if (planYearly == null) {
        break missingId;
      }

      // AppCompatButton is assigned without an explicit cast here, so a layout view of another
      // type under this id would fail with a ClassCastException on this line rather than reporting
      // a missing view.
      id = R.id.purchaseBtn;
      AppCompatButton purchaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (purchaseBtn == null) {
        break missingId;
      }

      id = R.id.scroolView;
      ScrollView scroolView = ViewBindings.findChildViewById(rootView, id);
      if (scroolView == null) {
        break missingId;
      }

      id = R.id.splitIcon;
      ImageView splitIcon = ViewBindings.findChildViewById(rootView, id);
      if (splitIcon == null) {
        break missingId;
      }

      id = R.id.subscribeBestPlan;
      TextView subscribeBestPlan = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBestPlan == null) {
        break missingId;
      }

      id = R.id.textViewLifetime;
      TextView textViewLifetime = ViewBindings.findChildViewById(rootView, id);
      if (textViewLifetime == null) {
        break missingId;
      }

      id = R.id.textViewMonthly;
      TextView textViewMonthly = ViewBindings.findChildViewById(rootView, id);
      if (textViewMonthly == null) {
        break missingId;
      }

      id = R.id.textViewPayLifetime;
      TextView textViewPayLifetime = ViewBindings.findChildViewById(rootView, id);
      if (textViewPayLifetime == null) {
        break missingId;
      }

      id = R.id.textViewPayMonthly;
      TextView textViewPayMonthly = ViewBindings.findChildViewById(rootView, id);
      if (textViewPayMonthly == null) {
        break missingId;
      }

      id = R.id.textViewPayYearly;
      TextView textViewPayYearly = ViewBindings.findChildViewById(rootView, id);
      if (textViewPayYearly == null) {
        break missingId;
      }

      id = R.id.textViewPriceLifetime;
      TextView textViewPriceLifetime = ViewBindings.findChildViewById(rootView, id);
      if (textViewPriceLifetime == null) {
        break missingId;
      }

      id = R.id.textViewPriceMonthly;
      TextView textViewPriceMonthly = ViewBindings.findChildViewById(rootView, id);
      if (textViewPriceMonthly == null) {
        break missingId;
      }

      id = R.id.textViewPriceYearly;
      TextView textViewPriceYearly = ViewBindings.findChildViewById(rootView, id);
      if (textViewPriceYearly == null) {
        break missingId;
      }

      id = R.id.textViewYearly;
      TextView textViewYearly = ViewBindings.findChildViewById(rootView, id);
      if (textViewYearly == null) {
        break missingId;
      }

      id = R.id.unlockAllFeatures;
      TextView unlockAllFeatures = ViewBindings.findChildViewById(rootView, id);
      if (unlockAllFeatures == null) {
        break missingId;
      }

      id = R.id.voiceTranslator;
      TextView voiceTranslator = ViewBindings.findChildViewById(rootView, id);
      if (voiceTranslator == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, and a different root type
      // fails here even after every child was found. Arguments match the constructor's parameter
      // order position by position; because many parameters share a type, a swapped pair would
      // still compile and store the wrong view.
      return new FragmentPurchaseBinding((ConstraintLayout) rootView, adFreeIcon, adFreeText,
          cameraTranslator, cancelAnyTime, closeImageView, conversationIcon, detailsText,
          getPremiumTextView, line, loadingLifeTime, loadingMonthly, loadingYearly, multiTranslator,
          multiTranslatorIcon, planLifetime, planMonthly, planYearly, purchaseBtn, scroolView,
          splitIcon, subscribeBestPlan, textViewLifetime, textViewMonthly, textViewPayLifetime,
          textViewPayMonthly, textViewPayYearly, textViewPriceLifetime, textViewPriceMonthly,
          textViewPriceYearly, textViewYearly, unlockAllFeatures, voiceTranslator);
    }
    // Reached only after a break; getResourceName turns the recorded numeric id into its full
    // resource name, so the message names the view instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here reports the missing view at bind time instead of leaving a null to be
    // dereferenced later by the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

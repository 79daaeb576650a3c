/*
 * Gives typed, ready-to-use references to the views of the fragment_conversation layout so callers
 * avoid repeated id lookups. Both inflate overloads produce the layout's own root and hand it to
 * bind, which finds each required child by id, wraps the layoutShimmerId child in a
 * MediumNativeShimmerBinding, and passes everything to the private constructor. Every field is
 * final and set only there, so one binding stays tied to one inflated view tree. If any required
 * child is absent, bind throws instead of returning a partly filled binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.all.language.translator.R;

public final class FragmentConversationBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as ConstraintLayout because bind casts the view it receives
   * to that type. Outside code reaches it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView chatImageView;

  @NonNull
  public final FrameLayout containerAdId;

  @NonNull
  public final ConstraintLayout converationContainer;

  @NonNull
  public final AppCompatImageView conversationBackImageView;

  @NonNull
  public final RecyclerView conversationRV;

  @NonNull
  public final AppCompatTextView conversationTitleTextView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View conversationToolbarView;

  @NonNull
  public final AppCompatTextView inputLangNameTextView;

  @NonNull
  public final AppCompatImageView inputMicImageView;

  @NonNull
  public final AppCompatImageView langExchangeImageView;

  /**
   * Holds a nested binding rather than a View. Bind wraps the child found under
   * R.id.layoutShimmerId with MediumNativeShimmerBinding.bind, so callers reach that child's own
   * views through this object.
   */
  @NonNull
  public final MediumNativeShimmerBinding layoutShimmerId;

  @NonNull
  public final AppCompatTextView outputLangNameTextView;

  @NonNull
  public final AppCompatImageView outputMicImageView;

  @NonNull
  public final AppCompatImageView placeHolderImageView;

  @NonNull
  public final AppCompatTextView placeHolderTextView;

  /**
   * Private, and in this class called only from bind after every lookup has succeeded, so each
   * field is non-null as its annotation states.
   */
  private FragmentConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView chatImageView, @NonNull FrameLayout containerAdId,
      @NonNull ConstraintLayout converationContainer,
      @NonNull AppCompatImageView conversationBackImageView,
      @NonNull RecyclerView conversationRV, @NonNull AppCompatTextView conversationTitleTextView,
      @NonNull View conversationToolbarView, @NonNull AppCompatTextView inputLangNameTextView,
      @NonNull AppCompatImageView inputMicImageView,
      @NonNull AppCompatImageView langExchangeImageView,
      @NonNull MediumNativeShimmerBinding layoutShimmerId,
      @NonNull AppCompatTextView outputLangNameTextView,
      @NonNull AppCompatImageView outputMicImageView,
      @NonNull AppCompatImageView placeHolderImageView,
      @NonNull AppCompatTextView placeHolderTextView) {
    this.rootView = rootView;
    this.chatImageView = chatImageView;
    this.containerAdId = containerAdId;
    this.converationContainer = converationContainer;
    this.conversationBackImageView = conversationBackImageView;
    this.conversationRV = conversationRV;
    this.conversationTitleTextView = conversationTitleTextView;
    this.conversationToolbarView = conversationToolbarView;
    this.inputLangNameTextView = inputLangNameTextView;
    this.inputMicImageView = inputMicImageView;
    this.langExchangeImageView = langExchangeImageView;
    this.layoutShimmerId = layoutShimmerId;
    this.outputLangNameTextView = outputLangNameTextView;
    this.outputMicImageView = outputMicImageView;
    this.placeHolderImageView = placeHolderImageView;
    this.placeHolderTextView = placeHolderTextView;
  }

  /**
   * Returns the view bind received, which is the top of the tree that every other field lives
   * under.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a parent and is returned
   * unattached.
   */
  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while asking not to attach lets the inflater build layout params suited to
    // the parent's type and still return the layout's own root, which bind needs. Attaching
    // happens in the next step instead.
    View root = inflater.inflate(R.layout.fragment_conversation, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Children are looked up in a fixed order, and the search stops at the first one that is
    // absent, so only that id is reported even if others are missing too. Example: chatImageView
    // is found but containerAdId is not; the block is left with id still equal to
    // R.id.containerAdId, and the message names that resource.
    missingId: {
      // Id is assigned before each lookup, so whichever break is taken, it holds the id that
      // failed.
      id = R.id.chatImageView;
      // FindChildViewById searches the views below rootView, not rootView itself.
      AppCompatImageView chatImageView = ViewBindings.findChildViewById(rootView, id);
      if (chatImageView == null) {
        break missingId;
      }

      id = R.id.containerAdId;
      FrameLayout containerAdId = ViewBindings.findChildViewById(rootView, id);
      if (containerAdId == null) {
        break missingId;
      }

      id = R.id.converationContainer;
      ConstraintLayout converationContainer = ViewBindings.findChildViewById(rootView, id);
      if (converationContainer == null) {
        break missingId;
      }

      id = R.id.conversationBackImageView;
      AppCompatImageView conversationBackImageView = ViewBindings.findChildViewById(rootView, id);
      if (conversationBackImageView == null) {
        break missingId;
      }

      id = R.id.conversationRV;
      RecyclerView conversationRV = ViewBindings.findChildViewById(rootView, id);
      if (conversationRV == null) {
        break missingId;
      }

      id = R.id.conversationTitleTextView;
      AppCompatTextView conversationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (conversationTitleTextView == null) {
        break missingId;
      }

      id = R.id.conversationToolbarView;
      View conversationToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (conversationToolbarView == null) {
        break missingId;
      }

      id = R.id.inputLangNameTextView;
      AppCompatTextView inputLangNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (inputLangNameTextView == null) {
        break missingId;
      }

      id = R.id.inputMicImageView;
      AppCompatImageView inputMicImageView = ViewBindings.findChildViewById(rootView, id);
      if (inputMicImageView == null) {
        break missingId;
      }

      id = R.id.langExchangeImageView;
      AppCompatImageView langExchangeImageView = ViewBindings.findChildViewById(rootView, id);
      if (langExchangeImageView == null) {
        break missingId;
      }

      id = R.id.layoutShimmerId;
      View layoutShimmerId = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmerId == null) {
        break missingId;
      }
      // The shimmer child is wrapped right after its null check, before the next lookup. The
      // constructor receives the wrapping binding, not the raw View.
      MediumNativeShimmerBinding binding_layoutShimmerId = MediumNativeShimmerBinding.bind(layoutShimmerId);

      id = R.id.outputLangNameTextView;
      AppCompatTextView outputLangNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (outputLangNameTextView == null) {
        break missingId;
      }

      id = R.id.outputMicImageView;
      AppCompatImageView outputMicImageView = ViewBindings.findChildViewById(rootView, id);
      if (outputMicImageView == null) {
        break missingId;
      }

      id = R.id.placeHolderImageView;
      AppCompatImageView placeHolderImageView = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderImageView == null) {
        break missingId;
      }

      id = R.id.placeHolderTextView;
      AppCompatTextView placeHolderTextView = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentConversationBinding((ConstraintLayout) rootView, chatImageView,
          containerAdId, converationContainer, conversationBackImageView, conversationRV,
          conversationTitleTextView, conversationToolbarView, inputLangNameTextView,
          inputMicImageView, langExchangeImageView, binding_layoutShimmerId, outputLangNameTextView,
          outputMicImageView, placeHolderImageView, placeHolderTextView);
    }
    // Reached only through a break. GetResourceName turns the numeric id into its full
    // package:type/entry name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so a caller never receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

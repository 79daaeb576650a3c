/*
 * Binds the language selection screen layout in the same way: inflate builds the view tree, bind
 * finds each required child by id and throws naming the first one missing, and the private
 * constructor stores the results. One child is an included layout, so its field holds a
 * MediumNativeShimmerBinding built from that child instead of a raw view, giving nested typed
 * access to the included views.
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

public final class FragmentSelectedLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView allLangRV;

  @NonNull
  public final FrameLayout containerAdId;

  @NonNull
  public final AppCompatTextView homeTitleTextView;

  /**
   * Holds a nested binding rather than the view found under the layoutShimmerId id.
   */
  @NonNull
  public final MediumNativeShimmerBinding layoutShimmerId;

  @NonNull
  public final AppCompatImageView multiLanguageBackImageView;

  @NonNull
  public final View multiLanguageToolbar;

  private FragmentSelectedLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView allLangRV, @NonNull FrameLayout containerAdId,
      @NonNull AppCompatTextView homeTitleTextView,
      @NonNull MediumNativeShimmerBinding layoutShimmerId,
      @NonNull AppCompatImageView multiLanguageBackImageView,
      @NonNull View multiLanguageToolbar) {
    this.rootView = rootView;
    this.allLangRV = allLangRV;
    this.containerAdId = containerAdId;
    this.homeTitleTextView = homeTitleTextView;
    this.layoutShimmerId = layoutShimmerId;
    this.multiLanguageBackImageView = multiLanguageBackImageView;
    this.multiLanguageToolbar = multiLanguageToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectedLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectedLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned; when attachToParent is true,
    // parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_selected_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectedLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block and reaches the throw below, with id still naming the view that
    // was not found.
    missingId: {
      id = R.id.allLangRV;
      RecyclerView allLangRV = ViewBindings.findChildViewById(rootView, id);
      if (allLangRV == null) {
        break missingId;
      }

      id = R.id.containerAdId;
      FrameLayout containerAdId = ViewBindings.findChildViewById(rootView, id);
      if (containerAdId == null) {
        break missingId;
      }

      id = R.id.homeTitleTextView;
      AppCompatTextView homeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (homeTitleTextView == null) {
        break missingId;
      }

      id = R.id.layoutShimmerId;
      // The include is found as a plain View because only its id is declared in this layout; its
      // own children are resolved by the nested bind call.
      View layoutShimmerId = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmerId == null) {
        break missingId;
      }
      // This nested bind runs before the last two lookups, so it happens even when a later view
      // turns out to be missing and the method throws.
      MediumNativeShimmerBinding binding_layoutShimmerId = MediumNativeShimmerBinding.bind(layoutShimmerId);

      id = R.id.multiLanguageBackImageView;
      AppCompatImageView multiLanguageBackImageView = ViewBindings.findChildViewById(rootView, id);
      if (multiLanguageBackImageView == null) {
        break missingId;
      }

      id = R.id.multiLanguageToolbar;
      View multiLanguageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (multiLanguageToolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, and the arguments follow the
      // constructor's parameter order.
      return new FragmentSelectedLanguageBinding((ConstraintLayout) rootView, allLangRV,
          containerAdId, homeTitleTextView, binding_layoutShimmerId, multiLanguageBackImageView,
          multiLanguageToolbar);
    }
    // getResourceName turns the recorded numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

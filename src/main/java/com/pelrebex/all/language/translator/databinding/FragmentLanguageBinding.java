/*
 * Wraps the view tree of R.layout.fragment_language and exposes its named children as sixteen
 * typed public final fields, so callers avoid repeated id lookups. Both inflate overloads build
 * the tree and pass its root to bind, which is the one place where views are resolved. bind
 * searches the ids in a fixed order. It constructs the binding only once every lookup succeeds,
 * and otherwise throws NullPointerException naming the first id it could not find. The included
 * shimmer layout is kept as its own MediumNativeShimmerBinding rather than as a bare view.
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
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.all.language.translator.R;

public final class FragmentLanguageBinding implements ViewBinding {
  /**
   * The layout's top view, handed out only through getRoot; bind casts to ConstraintLayout, so the
   * layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView allLanguageTextView;

  @NonNull
  public final FrameLayout containerAdId;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so toggling this
   * field shows or hides several views at once.
   */
  @NonNull
  public final Group detectLangGrp;

  @NonNull
  public final AppCompatImageView detectLangImageView;

  @NonNull
  public final AppCompatTextView detectLangTextView;

  @NonNull
  public final View detectLangView;

  @NonNull
  public final AppCompatTextView inputLangName;

  @NonNull
  public final View inputLangView;

  @NonNull
  public final RecyclerView langRecycler;

  @NonNull
  public final SearchView langSearchView;

  @NonNull
  public final AppCompatImageView languageBackImageView;

  @NonNull
  public final View languageToolbar;

  /**
   * Not a view but a nested binding over the included shimmer layout; the views inside that
   * include are reached through this object's own fields.
   */
  @NonNull
  public final MediumNativeShimmerBinding layoutShimmerId;

  @NonNull
  public final View lineView;

  @NonNull
  public final AppCompatTextView outputLangName;

  @NonNull
  public final View outputLangView;

  private FragmentLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView allLanguageTextView, @NonNull FrameLayout containerAdId,
      @NonNull Group detectLangGrp, @NonNull AppCompatImageView detectLangImageView,
      @NonNull AppCompatTextView detectLangTextView, @NonNull View detectLangView,
      @NonNull AppCompatTextView inputLangName, @NonNull View inputLangView,
      @NonNull RecyclerView langRecycler, @NonNull SearchView langSearchView,
      @NonNull AppCompatImageView languageBackImageView, @NonNull View languageToolbar,
      @NonNull MediumNativeShimmerBinding layoutShimmerId, @NonNull View lineView,
      @NonNull AppCompatTextView outputLangName, @NonNull View outputLangView) {
    this.rootView = rootView;
    this.allLanguageTextView = allLanguageTextView;
    this.containerAdId = containerAdId;
    this.detectLangGrp = detectLangGrp;
    this.detectLangImageView = detectLangImageView;
    this.detectLangTextView = detectLangTextView;
    this.detectLangView = detectLangView;
    this.inputLangName = inputLangName;
    this.inputLangView = inputLangView;
    this.langRecycler = langRecycler;
    this.langSearchView = langSearchView;
    this.languageBackImageView = languageBackImageView;
    this.languageToolbar = languageToolbar;
    this.layoutShimmerId = layoutShimmerId;
    this.lineView = lineView;
    this.outputLangName = outputLangName;
    this.outputLangView = outputLangView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the layout's own root, which bind needs;
    // parent, if given, only supplies layout params. Attachment is done separately by addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View rootView) {
    // Each step assigns id before searching, so after a failed lookup this still holds the id of
    // the absent view, which the code after the block reports.
    int id;
    // Labelled block: any failed lookup breaks to the code after it, skipping the return, so one
    // throw serves all sixteen checks. When several views are absent, only the first in this order
    // is reported.
    missingId: {
      id = R.id.allLanguageTextView;
      AppCompatTextView allLanguageTextView = ViewBindings.findChildViewById(rootView, id);
      if (allLanguageTextView == null) {
        break missingId;
      }

      id = R.id.containerAdId;
      FrameLayout containerAdId = ViewBindings.findChildViewById(rootView, id);
      if (containerAdId == null) {
        break missingId;
      }

      id = R.id.detectLangGrp;
      Group detectLangGrp = ViewBindings.findChildViewById(rootView, id);
      if (detectLangGrp == null) {
        break missingId;
      }

      id = R.id.detectLangImageView;
      AppCompatImageView detectLangImageView = ViewBindings.findChildViewById(rootView, id);
      if (detectLangImageView == null) {
        break missingId;
      }

      id = R.id.detectLangTextView;
      AppCompatTextView detectLangTextView = ViewBindings.findChildViewById(rootView, id);
      if (detectLangTextView == null) {
        break missingId;
      }

      id = R.id.detectLangView;
      View detectLangView = ViewBindings.findChildViewById(rootView, id);
      if (detectLangView == null) {
        break missingId;
      }

      id = R.id.inputLangName;
      AppCompatTextView inputLangName = ViewBindings.findChildViewById(rootView, id);
      if (inputLangName == null) {
        break missingId;
      }

      id = R.id.inputLangView;
      View inputLangView = ViewBindings.findChildViewById(rootView, id);
      if (inputLangView == null) {
        break missingId;
      }

      id = R.id.langRecycler;
      RecyclerView langRecycler = ViewBindings.findChildViewById(rootView, id);
      if (langRecycler == null) {
        break missingId;
      }

      id = R.id.langSearchView;
      SearchView langSearchView = ViewBindings.findChildViewById(rootView, id);
      if (langSearchView == null) {
        break missingId;
      }

      id = R.id.languageBackImageView;
      AppCompatImageView languageBackImageView = ViewBindings.findChildViewById(rootView, id);
      if (languageBackImageView == null) {
        break missingId;
      }

      id = R.id.languageToolbar;
      View languageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (languageToolbar == null) {
        break missingId;
      }

      id = R.id.layoutShimmerId;
      View layoutShimmerId = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmerId == null) {
        break missingId;
      }
      // The found include root is wrapped by MediumNativeShimmerBinding.bind; the field keeps that
      // binding, not the view.
      MediumNativeShimmerBinding binding_layoutShimmerId = MediumNativeShimmerBinding.bind(layoutShimmerId);

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.outputLangName;
      AppCompatTextView outputLangName = ViewBindings.findChildViewById(rootView, id);
      if (outputLangName == null) {
        break missingId;
      }

      id = R.id.outputLangView;
      View outputLangView = ViewBindings.findChildViewById(rootView, id);
      if (outputLangView == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass; a root of another class fails here with
      // ClassCastException rather than the missing-view message.
      return new FragmentLanguageBinding((ConstraintLayout) rootView, allLanguageTextView,
          containerAdId, detectLangGrp, detectLangImageView, detectLangTextView, detectLangView,
          inputLangName, inputLangView, langRecycler, langSearchView, languageBackImageView,
          languageToolbar, binding_layoutShimmerId, lineView, outputLangName, outputLangView);
    }
    // Reached only through a break. getResourceName turns the int id into a package:type/name
    // string. For instance, if langRecycler were the first view absent, id would still be
    // R.id.langRecycler and the message would end in id/langRecycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

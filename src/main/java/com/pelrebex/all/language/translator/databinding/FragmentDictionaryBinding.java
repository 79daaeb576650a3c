/*
 * Gives typed access to the 25 required child views of the fragment_dictionary layout and to its
 * ConstraintLayout root. Both inflate overloads create that root and pass it to bind. Bind
 * resolves every child by id in a fixed order, and only when all are present does it call the
 * private constructor, which stores them in final fields. A missing child stops the lookups and
 * raises an exception naming that child's resource, so a half-filled binding never exists. The
 * same instance can then be used for the life of that view tree, with getRoot giving the top view
 * to whoever hosts it.
 */
package com.pelrebex.all.language.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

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

public final class FragmentDictionaryBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout to match the cast in bind. It is exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView clearWordImageView;

  /**
   * The three container fields (definition, meaning, synonyms) are plain Views, so code using them
   * gets only the base View API unless it casts.
   */
  @NonNull
  public final View definitionContainerView;

  /**
   * Group is a ConstraintLayout helper that applies visibility and elevation to the views it
   * references, so changing it changes all of those views at once. Which views belong to it is set
   * in the layout, not here.
   */
  @NonNull
  public final Group definitionGrp;

  @NonNull
  public final AppCompatTextView definitionResultTextView;

  @NonNull
  public final AppCompatTextView definitionTextView;

  @NonNull
  public final AppCompatImageView dictionaryBackImageView;

  @NonNull
  public final AppCompatImageView dictionaryMic;

  @NonNull
  public final AppCompatTextView dictionaryTitleTextView;

  @NonNull
  public final View dictionaryToolbarView;

  @NonNull
  public final AppCompatTextView langNameTextView;

  /**
   * Line1 to line3 are bound as plain Views, like the containers, and need a cast for anything
   * beyond View methods.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View meaningContainerView;

  @NonNull
  public final Group meaningGrp;

  @NonNull
  public final AppCompatTextView meaningTextView;

  /**
   * A plain android.widget ScrollView rather than an AppCompat widget. Views nested inside it are
   * still reachable from bind, because the lookup searches the whole subtree under the root.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatImageView searchIcon;

  /**
   * The only editable field in this binding. Its getText returns an Editable that callers can read
   * or modify in place.
   */
  @NonNull
  public final AppCompatEditText searchWord;

  @NonNull
  public final View synonymsContainerView;

  @NonNull
  public final Group synonymsGrp;

  /**
   * Nothing here sets an adapter or a layout manager on this RecyclerView, so the code that uses
   * the binding must set both before items can appear.
   */
  @NonNull
  public final RecyclerView synonymsRecyclerViewID;

  @NonNull
  public final AppCompatTextView synonymsTextView;

  @NonNull
  public final AppCompatImageView translateIcon;

  @NonNull
  public final AppCompatTextView wordResultTextView;

  /**
   * Private, with bind as its only caller here. Bind calls it only after all 25 lookups return
   * non-null, which keeps every NonNull annotation true.
   */
  private FragmentDictionaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView clearWordImageView,
      @NonNull View definitionContainerView, @NonNull Group definitionGrp,
      @NonNull AppCompatTextView definitionResultTextView,
      @NonNull AppCompatTextView definitionTextView,
      @NonNull AppCompatImageView dictionaryBackImageView,
      @NonNull AppCompatImageView dictionaryMic,
      @NonNull AppCompatTextView dictionaryTitleTextView, @NonNull View dictionaryToolbarView,
      @NonNull AppCompatTextView langNameTextView, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull View meaningContainerView, @NonNull Group meaningGrp,
      @NonNull AppCompatTextView meaningTextView, @NonNull ScrollView scrollView,
      @NonNull AppCompatImageView searchIcon, @NonNull AppCompatEditText searchWord,
      @NonNull View synonymsContainerView, @NonNull Group synonymsGrp,
      @NonNull RecyclerView synonymsRecyclerViewID, @NonNull AppCompatTextView synonymsTextView,
      @NonNull AppCompatImageView translateIcon, @NonNull AppCompatTextView wordResultTextView) {
    this.rootView = rootView;
    this.clearWordImageView = clearWordImageView;
    this.definitionContainerView = definitionContainerView;
    this.definitionGrp = definitionGrp;
    this.definitionResultTextView = definitionResultTextView;
    this.definitionTextView = definitionTextView;
    this.dictionaryBackImageView = dictionaryBackImageView;
    this.dictionaryMic = dictionaryMic;
    this.dictionaryTitleTextView = dictionaryTitleTextView;
    this.dictionaryToolbarView = dictionaryToolbarView;
    this.langNameTextView = langNameTextView;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.meaningContainerView = meaningContainerView;
    this.meaningGrp = meaningGrp;
    this.meaningTextView = meaningTextView;
    this.scrollView = scrollView;
    this.searchIcon = searchIcon;
    this.searchWord = searchWord;
    this.synonymsContainerView = synonymsContainerView;
    this.synonymsGrp = synonymsGrp;
    this.synonymsRecyclerViewID = synonymsRecyclerViewID;
    this.synonymsTextView = synonymsTextView;
    this.translateIcon = translateIcon;
    this.wordResultTextView = wordResultTextView;
  }

  /**
   * Returns the root that bind was given, so the binding and the view tree stay paired.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach, so the root is created without parent-derived layout params
   * and left detached.
   */
  @NonNull
  public static FragmentDictionaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDictionaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching still returns the layout's own root rather than
    // the parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_dictionary, parent, false);
    // Attaching here requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDictionaryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Every lookup that fails jumps past the constructor call. Example: if the first eight views
    // exist but dictionaryToolbarView does not, the ninth check breaks with id equal to
    // R.id.dictionaryToolbarView, and the remaining sixteen lookups are skipped.
    missingId: {
      // Id is assigned before its lookup, so the value left after a break always matches the view
      // that was not found.
      id = R.id.clearWordImageView;
      AppCompatImageView clearWordImageView = ViewBindings.findChildViewById(rootView, id);
      if (clearWordImageView == null) {
        break missingId;
      }

      id = R.id.definitionContainerView;
      View definitionContainerView = ViewBindings.findChildViewById(rootView, id);
      if (definitionContainerView == null) {
        break missingId;
      }

      // FindChildViewById is generic, and the cast to Group happens at this assignment. A view
      // with this id but of another type would throw ClassCastException rather than count as
      // missing.
      id = R.id.definitionGrp;
      Group definitionGrp = ViewBindings.findChildViewById(rootView, id);
      if (definitionGrp == null) {
        break missingId;
      }

      id = R.id.definitionResultTextView;
      AppCompatTextView definitionResultTextView = ViewBindings.findChildViewById(rootView, id);
      if (definitionResultTextView == null) {
        break missingId;
      }

      id = R.id.definitionTextView;
      AppCompatTextView definitionTextView = ViewBindings.findChildViewById(rootView, id);
      if (definitionTextView == null) {
        break missingId;
      }

      id = R.id.dictionaryBackImageView;
      AppCompatImageView dictionaryBackImageView = ViewBindings.findChildViewById(rootView, id);
      if (dictionaryBackImageView == null) {
        break missingId;
      }

      id = R.id.dictionaryMic;
      AppCompatImageView dictionaryMic = ViewBindings.findChildViewById(rootView, id);
      if (dictionaryMic == null) {
        break missingId;
      }

      id = R.id.dictionaryTitleTextView;
      AppCompatTextView dictionaryTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dictionaryTitleTextView == null) {
        break missingId;
      }

      id = R.id.dictionaryToolbarView;
      View dictionaryToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (dictionaryToolbarView == null) {
        break missingId;
      }

      id = R.id.langNameTextView;
      AppCompatTextView langNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (langNameTextView == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.meaningContainerView;
      View meaningContainerView = ViewBindings.findChildViewById(rootView, id);
      if (meaningContainerView == null) {
        break missingId;
      }

      id = R.id.meaningGrp;
      Group meaningGrp = ViewBindings.findChildViewById(rootView, id);
      if (meaningGrp == null) {
        break missingId;
      }

      id = R.id.meaningTextView;
      AppCompatTextView meaningTextView = ViewBindings.findChildViewById(rootView, id);
      if (meaningTextView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchWord;
      AppCompatEditText searchWord = ViewBindings.findChildViewById(rootView, id);
      if (searchWord == null) {
        break missingId;
      }

      id = R.id.synonymsContainerView;
      View synonymsContainerView = ViewBindings.findChildViewById(rootView, id);
      if (synonymsContainerView == null) {
        break missingId;
      }

      id = R.id.synonymsGrp;
      Group synonymsGrp = ViewBindings.findChildViewById(rootView, id);
      if (synonymsGrp == null) {
        break missingId;
      }

      id = R.id.synonymsRecyclerViewID;
      RecyclerView synonymsRecyclerViewID = ViewBindings.findChildViewById(rootView, id);
      if (synonymsRecyclerViewID == null) {
        break missingId;
      }

      id = R.id.synonymsTextView;
      AppCompatTextView synonymsTextView = ViewBindings.findChildViewById(rootView, id);
      if (synonymsTextView == null) {
        break missingId;
      }

      id = R.id.translateIcon;
      AppCompatImageView translateIcon = ViewBindings.findChildViewById(rootView, id);
      if (translateIcon == null) {
        break missingId;
      }

      id = R.id.wordResultTextView;
      AppCompatTextView wordResultTextView = ViewBindings.findChildViewById(rootView, id);
      if (wordResultTextView == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top element is a ConstraintLayout. A different root
      // type throws ClassCastException even after every child was found.
      return new FragmentDictionaryBinding((ConstraintLayout) rootView, clearWordImageView,
          definitionContainerView, definitionGrp, definitionResultTextView, definitionTextView,
          dictionaryBackImageView, dictionaryMic, dictionaryTitleTextView, dictionaryToolbarView,
          langNameTextView, line1, line2, line3, meaningContainerView, meaningGrp, meaningTextView,
          scrollView, searchIcon, searchWord, synonymsContainerView, synonymsGrp,
          synonymsRecyclerViewID, synonymsTextView, translateIcon, wordResultTextView);
    }
    // Runs only after a break. GetResourceName converts the failed numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind either returns a complete binding or returns nothing at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

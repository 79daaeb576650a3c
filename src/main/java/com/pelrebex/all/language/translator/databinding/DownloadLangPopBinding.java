/*
 * Connects the download_lang_pop layout to twelve typed view fields. inflate creates the tree from
 * that layout, optionally adds it to a parent, and hands it to bind. bind resolves each child by
 * ID in a fixed order and passes all twelve plus the root to the private constructor. Lookups stop
 * at the first absent view, so a binding is either complete or not created at all, and the thrown
 * exception names only that first absent ID.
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

public final class DownloadLangPopBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the other fields are public and final, assigned once in the
   * constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bottomLangDownload;

  @NonNull
  public final AppCompatImageView closeIcID;

  @NonNull
  public final AppCompatImageView downloadIconID;

  @NonNull
  public final AppCompatTextView downloadTextDesTextID;

  @NonNull
  public final AppCompatTextView downloadTextID;

  @NonNull
  public final AppCompatTextView inputLangNameID;

  /**
   * Typed as ConstraintLayout, but bind finds it by searching below the root, so it is a nested
   * layout rather than the root itself.
   */
  @NonNull
  public final ConstraintLayout inputLanguageID;

  @NonNull
  public final AppCompatTextView languageNotSupportedID;

  /**
   * A separate view from languageNotSupportedID with its own ID; both must be present for bind to
   * succeed.
   */
  @NonNull
  public final AppCompatTextView languageNotSupportedID2;

  @NonNull
  public final ConstraintLayout outputLangID;

  @NonNull
  public final AppCompatTextView outputLangNameID;

  @NonNull
  public final AppCompatImageView topLangDownload;

  /**
   * Private, so instances only come from bind after all twelve lookups have passed; the parameter
   * order matches the field order.
   */
  private DownloadLangPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bottomLangDownload, @NonNull AppCompatImageView closeIcID,
      @NonNull AppCompatImageView downloadIconID,
      @NonNull AppCompatTextView downloadTextDesTextID, @NonNull AppCompatTextView downloadTextID,
      @NonNull AppCompatTextView inputLangNameID, @NonNull ConstraintLayout inputLanguageID,
      @NonNull AppCompatTextView languageNotSupportedID,
      @NonNull AppCompatTextView languageNotSupportedID2,
      @NonNull ConstraintLayout outputLangID, @NonNull AppCompatTextView outputLangNameID,
      @NonNull AppCompatImageView topLangDownload) {
    this.rootView = rootView;
    this.bottomLangDownload = bottomLangDownload;
    this.closeIcID = closeIcID;
    this.downloadIconID = downloadIconID;
    this.downloadTextDesTextID = downloadTextDesTextID;
    this.downloadTextID = downloadTextID;
    this.inputLangNameID = inputLangNameID;
    this.inputLanguageID = inputLanguageID;
    this.languageNotSupportedID = languageNotSupportedID;
    this.languageNotSupportedID2 = languageNotSupportedID2;
    this.outputLangID = outputLangID;
    this.outputLangNameID = outputLangNameID;
    this.topLangDownload = topLangDownload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadLangPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root that is not attached to any container, with no parent to supply layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadLangPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout's own root; attaching is done
    // below only when requested, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.download_lang_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadLangPopBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error path.
    missingId: {
      // Lookups run in field order, so if both closeIcID and topLangDownload are absent, only
      // closeIcID is reported, as it is checked second and ends the block.
      id = R.id.bottomLangDownload;
      AppCompatImageView bottomLangDownload = ViewBindings.findChildViewById(rootView, id);
      if (bottomLangDownload == null) {
        break missingId;
      }

      id = R.id.closeIcID;
      AppCompatImageView closeIcID = ViewBindings.findChildViewById(rootView, id);
      if (closeIcID == null) {
        break missingId;
      }

      id = R.id.downloadIconID;
      AppCompatImageView downloadIconID = ViewBindings.findChildViewById(rootView, id);
      if (downloadIconID == null) {
        break missingId;
      }

      id = R.id.downloadTextDesTextID;
      AppCompatTextView downloadTextDesTextID = ViewBindings.findChildViewById(rootView, id);
      if (downloadTextDesTextID == null) {
        break missingId;
      }

      id = R.id.downloadTextID;
      AppCompatTextView downloadTextID = ViewBindings.findChildViewById(rootView, id);
      if (downloadTextID == null) {
        break missingId;
      }

      id = R.id.inputLangNameID;
      AppCompatTextView inputLangNameID = ViewBindings.findChildViewById(rootView, id);
      if (inputLangNameID == null) {
        break missingId;
      }

      id = R.id.inputLanguageID;
      ConstraintLayout inputLanguageID = ViewBindings.findChildViewById(rootView, id);
      if (inputLanguageID == null) {
        break missingId;
      }

      id = R.id.languageNotSupportedID;
      AppCompatTextView languageNotSupportedID = ViewBindings.findChildViewById(rootView, id);
      if (languageNotSupportedID == null) {
        break missingId;
      }

      id = R.id.languageNotSupportedID2;
      AppCompatTextView languageNotSupportedID2 = ViewBindings.findChildViewById(rootView, id);
      if (languageNotSupportedID2 == null) {
        break missingId;
      }

      id = R.id.outputLangID;
      ConstraintLayout outputLangID = ViewBindings.findChildViewById(rootView, id);
      if (outputLangID == null) {
        break missingId;
      }

      id = R.id.outputLangNameID;
      AppCompatTextView outputLangNameID = ViewBindings.findChildViewById(rootView, id);
      if (outputLangNameID == null) {
        break missingId;
      }

      id = R.id.topLangDownload;
      AppCompatImageView topLangDownload = ViewBindings.findChildViewById(rootView, id);
      if (topLangDownload == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view; the cast assumes the layout's root
      // element is a ConstraintLayout.
      return new DownloadLangPopBinding((ConstraintLayout) rootView, bottomLangDownload,
          closeIcID, downloadIconID, downloadTextDesTextID, downloadTextID, inputLangNameID,
          inputLanguageID, languageNotSupportedID, languageNotSupportedID2, outputLangID,
          outputLangNameID, topLangDownload);
    }
    // getResourceName converts the failed numeric ID to its package:type/entry form for the
    // message; an ID unknown to these resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

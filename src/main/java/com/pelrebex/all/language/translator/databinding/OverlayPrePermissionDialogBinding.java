/*
 * Binds the overlay_pre_permission_dialog layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which looks up four TextViews by ID. If any of them is absent, bind
 * throws a NullPointerException that names the first one missing. Callers then use getRoot to
 * place the content and the public fields to set text or click handlers.
 */
package com.pelrebex.all.language.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.all.language.translator.R;

public final class OverlayPrePermissionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allowBtnID;

  @NonNull
  public final TextView cancelBtnID;

  @NonNull
  public final TextView dialogDesTextID;

  @NonNull
  public final TextView dialogTitleTextID;

  /**
   * Private, so bind is the only way to create an instance, and every view it passes in has
   * already been checked as non-null.
   */
  private OverlayPrePermissionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allowBtnID, @NonNull TextView cancelBtnID,
      @NonNull TextView dialogDesTextID, @NonNull TextView dialogTitleTextID) {
    this.rootView = rootView;
    this.allowBtnID = allowBtnID;
    this.cancelBtnID = cancelBtnID;
    this.dialogDesTextID = dialogDesTextID;
    this.dialogTitleTextID = dialogTitleTextID;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayPrePermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayPrePermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attach false lets the inflater take layout params from the
    // parent. The actual add is left to the attachToParent flag, and when that flag is true parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.overlay_pre_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayPrePermissionDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before the lookup, so a break leaves id holding the missing
    // view's ID. For example, if allowBtnID is found but cancelBtnID is not, the message names
    // cancelBtnID and the last two lookups never run.
    missingId: {
      id = R.id.allowBtnID;
      TextView allowBtnID = ViewBindings.findChildViewById(rootView, id);
      if (allowBtnID == null) {
        break missingId;
      }

      id = R.id.cancelBtnID;
      TextView cancelBtnID = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtnID == null) {
        break missingId;
      }

      id = R.id.dialogDesTextID;
      TextView dialogDesTextID = ViewBindings.findChildViewById(rootView, id);
      if (dialogDesTextID == null) {
        break missingId;
      }

      id = R.id.dialogTitleTextID;
      TextView dialogTitleTextID = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTextID == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new OverlayPrePermissionDialogBinding((ConstraintLayout) rootView, allowBtnID,
          cancelBtnID, dialogDesTextID, dialogTitleTextID);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

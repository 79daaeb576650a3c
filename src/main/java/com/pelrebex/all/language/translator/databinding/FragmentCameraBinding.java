/*
 * Binds the fragment_camera layout to twenty-three typed fields, including a PreviewView, a
 * CropImageView, an ImageFilterView, a ProgressBar, three Group helpers and six plain View fields.
 * inflate builds the tree and passes its root to bind, which resolves every child by ID in field
 * order and throws with the resource name of the first one absent. Only after all lookups succeed
 * does the private constructor store the views, so a caller holding an instance can use any field
 * without null checks.
 */
package com.pelrebex.all.language.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.all.language.translator.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class FragmentCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cameraBackPressImageView;

  /**
   * A ConstraintLayout Group: it is located by ID like any child, and visibility or elevation set
   * on it is applied to the views it references rather than drawn itself.
   */
  @NonNull
  public final Group cameraCaptureBtnGroup;

  @NonNull
  public final AppCompatTextView cameraInputLangNameTextView;

  @NonNull
  public final AppCompatImageView cameraLangExchange;

  @NonNull
  public final AppCompatTextView cameraOutputLangNameTextView;

  /**
   * Typed as plain View, so only the base View API is available through this field; the same holds
   * for the other View-typed fields.
   */
  @NonNull
  public final View cameraToolbarView;

  @NonNull
  public final ImageFilterView captureImageView;

  /**
   * Comes from the cropper library imported above; if the view under this ID is of another class,
   * the assignment in bind fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final View flashLightViewBg;

  @NonNull
  public final AppCompatImageView flashlightImageView;

  @NonNull
  public final AppCompatImageView galleryImageView;

  @NonNull
  public final View galleryImageViewBg;

  @NonNull
  public final AppCompatImageView inputDropImageView;

  @NonNull
  public final View inputLangView;

  @NonNull
  public final Group langGroup;

  @NonNull
  public final AppCompatImageView outputDropImageView;

  @NonNull
  public final View outputLangView;

  /**
   * The CameraX preview surface; this binding only holds the reference and does not start or bind
   * any camera use case.
   */
  @NonNull
  public final PreviewView previewView;

  /**
   * The only android.widget type among the fields; the rest come from AppCompat, ConstraintLayout,
   * CameraX and the cropper library, or are plain View.
   */
  @NonNull
  public final ProgressBar progressbarID;

  @NonNull
  public final AppCompatImageView retakeBtn;

  @NonNull
  public final View translateBtn;

  @NonNull
  public final Group translateBtnGroup;

  @NonNull
  public final AppCompatTextView translateTextView;

  /**
   * Private and reached only from bind; with twenty-three parameters in the same order as the
   * fields, adding a view means updating the field list, this signature and the call in bind
   * together.
   */
  private FragmentCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cameraBackPressImageView,
      @NonNull Group cameraCaptureBtnGroup,
      @NonNull AppCompatTextView cameraInputLangNameTextView,
      @NonNull AppCompatImageView cameraLangExchange,
      @NonNull AppCompatTextView cameraOutputLangNameTextView, @NonNull View cameraToolbarView,
      @NonNull ImageFilterView captureImageView, @NonNull CropImageView cropImageView,
      @NonNull View flashLightViewBg, @NonNull AppCompatImageView flashlightImageView,
      @NonNull AppCompatImageView galleryImageView, @NonNull View galleryImageViewBg,
      @NonNull AppCompatImageView inputDropImageView, @NonNull View inputLangView,
      @NonNull Group langGroup, @NonNull AppCompatImageView outputDropImageView,
      @NonNull View outputLangView, @NonNull PreviewView previewView,
      @NonNull ProgressBar progressbarID, @NonNull AppCompatImageView retakeBtn,
      @NonNull View translateBtn, @NonNull Group translateBtnGroup,
      @NonNull AppCompatTextView translateTextView) {
    // Each assignment runs once and the fields are final, so a binding always refers to the same
    // views for its lifetime.
    this.rootView = rootView;
    this.cameraBackPressImageView = cameraBackPressImageView;
    this.cameraCaptureBtnGroup = cameraCaptureBtnGroup;
    this.cameraInputLangNameTextView = cameraInputLangNameTextView;
    this.cameraLangExchange = cameraLangExchange;
    this.cameraOutputLangNameTextView = cameraOutputLangNameTextView;
    this.cameraToolbarView = cameraToolbarView;
    this.captureImageView = captureImageView;
    this.cropImageView = cropImageView;
    this.flashLightViewBg = flashLightViewBg;
    this.flashlightImageView = flashlightImageView;
    this.galleryImageView = galleryImageView;
    this.galleryImageViewBg = galleryImageViewBg;
    this.inputDropImageView = inputDropImageView;
    this.inputLangView = inputLangView;
    this.langGroup = langGroup;
    this.outputDropImageView = outputDropImageView;
    this.outputLangView = outputLangView;
    this.previewView = previewView;
    this.progressbarID = progressbarID;
    this.retakeBtn = retakeBtn;
    this.translateBtn = translateBtn;
    this.translateBtnGroup = translateBtnGroup;
    this.translateTextView = translateTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root passed to bind, typed as ConstraintLayout because of the cast there.
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is created unattached and without a parent's
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout root rather than the
    // parent; the flag is then applied by hand.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    // A true flag with a null parent reaches addView on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound the same way whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    // The labeled block turns each failed lookup into a single jump to the error path below,
    // skipping the constructor call.
    missingId: {
      id = R.id.cameraBackPressImageView;
      AppCompatImageView cameraBackPressImageView = ViewBindings.findChildViewById(rootView, id);
      if (cameraBackPressImageView == null) {
        break missingId;
      }

      id = R.id.cameraCaptureBtnGroup;
      Group cameraCaptureBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (cameraCaptureBtnGroup == null) {
        break missingId;
      }

      id = R.id.cameraInputLangNameTextView;
      AppCompatTextView cameraInputLangNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (cameraInputLangNameTextView == null) {
        break missingId;
      }

      id = R.id.cameraLangExchange;
      AppCompatImageView cameraLangExchange = ViewBindings.findChildViewById(rootView, id);
      if (cameraLangExchange == null) {
        break missingId;
      }

      id = R.id.cameraOutputLangNameTextView;
      AppCompatTextView cameraOutputLangNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (cameraOutputLangNameTextView == null) {
        break missingId;
      }

      id = R.id.cameraToolbarView;
      View cameraToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (cameraToolbarView == null) {
        break missingId;
      }

      id = R.id.captureImageView;
      ImageFilterView captureImageView = ViewBindings.findChildViewById(rootView, id);
      if (captureImageView == null) {
        break missingId;
      }

      // If cropImageView is the first absent view, the seven earlier lookups have already run and
      // the fifteen after it are skipped; the message then names cropImageView's resource.
      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.flashLightViewBg;
      View flashLightViewBg = ViewBindings.findChildViewById(rootView, id);
      if (flashLightViewBg == null) {
        break missingId;
      }

      id = R.id.flashlightImageView;
      AppCompatImageView flashlightImageView = ViewBindings.findChildViewById(rootView, id);
      if (flashlightImageView == null) {
        break missingId;
      }

      id = R.id.galleryImageView;
      AppCompatImageView galleryImageView = ViewBindings.findChildViewById(rootView, id);
      if (galleryImageView == null) {
        break missingId;
      }

      id = R.id.galleryImageViewBg;
      View galleryImageViewBg = ViewBindings.findChildViewById(rootView, id);
      if (galleryImageViewBg == null) {
        break missingId;
      }

      id = R.id.inputDropImageView;
      AppCompatImageView inputDropImageView = ViewBindings.findChildViewById(rootView, id);
      if (inputDropImageView == null) {
        break missingId;
      }

      id = R.id.inputLangView;
      View inputLangView = ViewBindings.findChildViewById(rootView, id);
      if (inputLangView == null) {
        break missingId;
      }

      id = R.id.langGroup;
      Group langGroup = ViewBindings.findChildViewById(rootView, id);
      if (langGroup == null) {
        break missingId;
      }

      id = R.id.outputDropImageView;
      AppCompatImageView outputDropImageView = ViewBindings.findChildViewById(rootView, id);
      if (outputDropImageView == null) {
        break missingId;
      }

      id = R.id.outputLangView;
      View outputLangView = ViewBindings.findChildViewById(rootView, id);
      if (outputLangView == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.progressbarID;
      ProgressBar progressbarID = ViewBindings.findChildViewById(rootView, id);
      if (progressbarID == null) {
        break missingId;
      }

      id = R.id.retakeBtn;
      AppCompatImageView retakeBtn = ViewBindings.findChildViewById(rootView, id);
      if (retakeBtn == null) {
        break missingId;
      }

      id = R.id.translateBtn;
      View translateBtn = ViewBindings.findChildViewById(rootView, id);
      if (translateBtn == null) {
        break missingId;
      }

      id = R.id.translateBtnGroup;
      Group translateBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (translateBtnGroup == null) {
        break missingId;
      }

      id = R.id.translateTextView;
      AppCompatTextView translateTextView = ViewBindings.findChildViewById(rootView, id);
      if (translateTextView == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups found a view; the cast requires the layout's
      // root element to be a ConstraintLayout, else ClassCastException.
      return new FragmentCameraBinding((ConstraintLayout) rootView, cameraBackPressImageView,
          cameraCaptureBtnGroup, cameraInputLangNameTextView, cameraLangExchange,
          cameraOutputLangNameTextView, cameraToolbarView, captureImageView, cropImageView,
          flashLightViewBg, flashlightImageView, galleryImageView, galleryImageViewBg,
          inputDropImageView, inputLangView, langGroup, outputDropImageView, outputLangView,
          previewView, progressbarID, retakeBtn, translateBtn, translateBtnGroup, translateTextView);
    }
    // id keeps the value assigned just before the failed check, so the message reports the exact
    // view that stopped binding, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

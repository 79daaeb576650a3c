/*
 * Builds the navigation actions that leave the camera screen: one to the language screen carrying
 * the selected language as a string argument, and one to the translation screen with no arguments.
 * Callers get instances only through the companion functions, because the constructor is private.
 */
package com.pelrebex.all.language.translator.camera

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelrebex.all.language.translator.R

public class CameraFragmentDirections private constructor() {
  private data class ActionCameraFragmentToLanguageFragment(
    public val selectedLang: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_cameraFragment_to_languageFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A new Bundle is built on every read, so a caller that changes it does not change this
        // object.
        result.putString("selectedLang", this.selectedLang)
        return result
      }
  }

  public companion object {
    public fun actionCameraFragmentToLanguageFragment(selectedLang: String): NavDirections =
        ActionCameraFragmentToLanguageFragment(selectedLang)

    public fun actionCameraFragmentToTranslationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_cameraFragment_to_translationFragment)
  }
}

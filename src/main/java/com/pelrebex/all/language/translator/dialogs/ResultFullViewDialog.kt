/*
 * Shows a translation result in a full-screen dialog, with a font size chosen from the word count
 * of the text. The text and the rotate flag are read back from the arguments each time they are
 * used. When the flag is set, the content is turned upside down and the dialog uses its own theme.
 * The close button dismisses the dialog.
 */
package com.pelrebex.all.language.translator.dialogs

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.databinding.FullviewResultBinding

/**
 * The text and the turn are kept in the arguments, so a dialog that the system recreates through
 * the no-argument constructor shows them again.
 */
class ResultFullViewDialog(resultString: String = "", isRotateScreen: Boolean = false) : DialogFragment() {
    init {
        arguments = bundleOf(RESULT_STRING to resultString, IS_ROTATE_SCREEN to isRotateScreen)
    }
    val resultString: String get() = requireArguments().getString(RESULT_STRING).orEmpty()
    val isRotateScreen: Boolean get() = requireArguments().getBoolean(IS_ROTATE_SCREEN)
    var rotateScreen:Boolean = isRotateScreen

    private var _binding: FullviewResultBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only view callbacks may use
     * it.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FullviewResultBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turns the whole content upside down; getTheme picks the matching theme from the same
        // flag.
        if(isRotateScreen)
            binding.root.rotation = 180F
        setText()
        binding.closeFullViewID.setOnClickListener { this.dismiss() }

    }
    // Shorter texts are shown with a larger font size
    private fun setText(){
        binding.fullViewTextID.text = resultString
        // Splits on runs of whitespace, so "hello world" gives 2 words and 150 px. An empty text
        // still gives one element and gets 150 px, and leading whitespace adds an empty first
        // element to the count.
        val words = resultString.split("\\s+".toRegex())

        // Sizes are in raw pixels, so they do not scale with screen density. Seven or more words
        // keep the layout's size.
        if (words.size in 1..2) {
            binding.fullViewTextID.setTextSize(TypedValue.COMPLEX_UNIT_PX, 150F)
        } else if (words.size in 3..4) {
            binding.fullViewTextID.setTextSize(TypedValue.COMPLEX_UNIT_PX, 100F)
        } else if (words.size in 5..6) {
            binding.fullViewTextID.setTextSize(TypedValue.COMPLEX_UNIT_PX, 80F)
        }

    }


    override fun onResume() {
        super.onResume()

    }

    companion object {
        const val TAG = "ResultFullViewDialog"
        private const val RESULT_STRING = "resultString"
        private const val IS_ROTATE_SCREEN = "isRotateScreen"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held while the fragment instance lives
        // on.
        _binding = null
    }

    override fun getTheme(): Int {
        // Called while the dialog is created, when the arguments are already in place.
        return if (isRotateScreen) R.style.ReverseTheme else R.style.FullScreenDialog
    }
}

/*
 * Exposes FragmentTranslationBinding's inflate as a function value, so callers can create the
 * fragment binding from a LayoutInflater.
 */
package com.pelrebex.all.language.translator.home

import android.view.LayoutInflater
import com.pelrebex.all.language.translator.databinding.FragmentTranslationBinding

internal val translationBindingInflater: (LayoutInflater) -> FragmentTranslationBinding =
    FragmentTranslationBinding::inflate

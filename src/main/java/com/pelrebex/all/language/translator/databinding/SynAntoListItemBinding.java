/*
 * Binds the syn_anto_list_item layout, whose root is itself a single TextView. The binding
 * therefore holds no child fields. inflate creates that TextView, and bind wraps it after a null
 * check.
 */
package com.pelrebex.all.language.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrebex.all.language.translator.R;

public final class SynAntoListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SynAntoListItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SynAntoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SynAntoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is separate from inflation, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.syn_anto_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SynAntoListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's root to be a TextView; any other root type throws
    // ClassCastException here.
    return new SynAntoListItemBinding((TextView) rootView);
  }
}

/*
 * Supplies, on demand, the object built from the activity's ViewModelStore and the activity
 * itself. ClipboardActivity hands it to TranslateViewModelProvider as the store provider. The
 * store is read from the activity each time invoke runs.
 */
package com.pelrebex.all.language.translator.views.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TranslateStoreProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        Intrinsics.checkNotNullParameter(activity, "storeOwner");
        ViewModelStore viewModelStore = activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return new yd.a_2(viewModelStore, activity);
    }

    public TranslateStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}

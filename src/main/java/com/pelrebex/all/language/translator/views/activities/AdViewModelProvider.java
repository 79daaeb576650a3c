/*
 * Produces the activity's AdViewModel. invoke passes the activity, the store provider and the
 * AdViewModel class to e_2.f and returns what it gives back. ClipboardActivity wraps this in a
 * Lazy, so invoke runs at the first read of that value.
 */
package com.pelrebex.all.language.translator.views.activities;

import a5.AdViewModel;

import androidx.activity.ComponentActivity;

import h1.e_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

public final class AdViewModelProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;
    public final Function0 storeProvider;

    @Override
    public Object invoke() {
        return e_2
                .f(activity, null, null, storeProvider, Reflection.getOrCreateKotlinClass(AdViewModel.class), null);
    }

    public AdViewModelProvider(ComponentActivity activity, Qualifier qualifier, Function0 stateProvider,
            Function0 storeProvider, Function0 parameters) {
        super(0);
        this.activity = activity;
        this.storeProvider = storeProvider;
    }
}

package com.pelrebex.all.language.translator.views.activities;

import a5.AdViewModel;

import androidx.activity.ComponentActivity;

import h1.e_2;

import nc.j_2;
import nc.t_2;

/**
 * Gets the AdViewModel for this activity through storeProvider. The qualifier, stateProvider and
 * parameters arguments are not kept.
 */
public final class AdViewModelProvider extends j_2 implements mc.a_2 {
    public final ComponentActivity activity;
    public final mc.a_2 storeProvider;

    @Override
    public Object a() {
        return e_2
                .f(activity, null, null, storeProvider, t_2.a(AdViewModel.class), null);
    }

    public AdViewModelProvider(ComponentActivity activity, ke.a_2 qualifier, mc.a_2 stateProvider,
            mc.a_2 storeProvider, mc.a_2 parameters) {
        super(0);
        this.activity = activity;
        this.storeProvider = storeProvider;
    }
}

package com.pelrebex.all.language.translator.views.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.n0_2;

import nc.j_2;

import v3.c_2;

/**
 * Does the same as TranslateStoreProvider: both return this activity's view-model store paired
 * with the activity.
 */
public final class AdStoreProvider extends j_2 implements mc.a_2 {
    public final ComponentActivity activity;

    @Override
    public Object a() {
        c_2.h(activity, "storeOwner");
        n0_2 viewModelStore = activity.t();
        c_2.g(viewModelStore, "storeOwner.viewModelStore");
        return new yd.a_2(viewModelStore, activity);
    }

    public AdStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}

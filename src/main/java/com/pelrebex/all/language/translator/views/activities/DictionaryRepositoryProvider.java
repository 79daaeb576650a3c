package com.pelrebex.all.language.translator.views.activities;

import a1.d_2;

import android.content.ComponentCallbacks;

import nc.j_2;
import nc.t_2;

import q.h_2;

import q4.DictionaryRepository;

/**
 * Returns the DictionaryRepository from the container reached through callbacks. Only callbacks is
 * kept from the constructor arguments.
 */
public final class DictionaryRepositoryProvider extends j_2 implements mc.a_2 {
    public final ComponentCallbacks callbacks;

    @Override
    public final Object a() {
        return ((h_2) d_2.c(callbacks).p).i().a(t_2.a(DictionaryRepository.class), null, null);
    }

    public DictionaryRepositoryProvider(ComponentCallbacks callbacks, ke.a_2 qualifier, mc.a_2 parameters) {
        super(0);
        this.callbacks = callbacks;
    }
}

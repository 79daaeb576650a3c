/*
 * Fetches the DictionaryRepository from Koin's root scope, with no qualifier and no parameters,
 * using the Koin instance reached from the given component callbacks. ClipboardActivity wraps this
 * in a synchronized Lazy, so the lookup happens at the first getStrings call.
 */
package com.pelrebex.all.language.translator.views.activities;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

import q4.DictionaryRepository;

public final class DictionaryRepositoryProvider extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;

    @Override
    public final Object invoke() {
        return ComponentCallbackExtKt.getKoin(callbacks).getScopeRegistry().getRootScope()
                .get(Reflection.getOrCreateKotlinClass(DictionaryRepository.class), null, null);
    }

    public DictionaryRepositoryProvider(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
    }
}

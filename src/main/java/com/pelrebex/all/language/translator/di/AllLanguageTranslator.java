/*
 * Runs once when Android creates the application process: it first starts ads initialization, then
 * builds and starts a Koin container. The ads part registers AdsInitListener under one lock, lets
 * only the first caller start the work, and then picks a background executor or the calling
 * thread. The Koin part declares a module built from the Android context, then five app modules,
 * and finally creates eager instances, all while holding a lock on a shared context object.
 */
package com.pelrebex.all.language.translator.di;

import android.app.Application;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.c_2;

import d6.l2_2;
import d6.m2_2;
import d6.o_2;

import g7.mw;
import g7.r30;
import g7.wn;
import g7.wo;
import g7.x30;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import modules.AdsInitListener;
import modules.FifthModule;
import modules.FirstModule;
import modules.FourthModule;
import modules.SecondModule;
import modules.ThirdModule;

import org.koin.core.Koin;
import org.koin.core.KoinApplication;
import org.koin.core.logger.Level;
import org.koin.core.logger.Logger;
import org.koin.core.module.Module;
import org.koin.core.time.MeasureKt;

import q.h_2;

public final class AllLanguageTranslator extends Application {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate() {
        Object obj;
        super.onCreate();
        AdsInitListener initializationListener = AdsInitListener.INSTANCE;
        c_2 settingManager = c_2.b();
        obj = settingManager.a;
        boolean startInitialization = false;
        // Three cases under this lock: if c is already set, the listener is queued in b; else if d
        // is set, the listener is called at once with a(); otherwise this call sets c, queues the
        // listener and becomes the only one to start initialization, because any later call finds
        // c set.
        synchronized (obj) {
            if (settingManager.c) {
                settingManager.b.add(initializationListener);
            } else if (settingManager.d) {
                initializationListener.a(settingManager.a());
            } else {
                settingManager.c = true;
                settingManager.b.add(initializationListener);
                startInitialization = true;
            }
        }
        // The ads initialization runs after the listener lock is released.
        if (startInitialization) {
            synchronized (settingManager.e) {
                try {
                    settingManager.e(this);
                    settingManager.f.o2(new m2_2(settingManager));
                    settingManager.f.e2(new mw());
                    Objects.requireNonNull(settingManager.g);
                    Objects.requireNonNull(settingManager.g);
                } catch (RemoteException e10) {
                    x30.h("MobileAdsSettingManager initialization failed", e10);
                }
                wn.c(this);
                // Each background branch needs both its own wo switch and the p8 flag; if neither
                // branch qualifies, initialization runs synchronously on the calling thread, which
                // in onCreate is the main thread.
                if (((Boolean) wo.a.j()).booleanValue() && ((Boolean) o_2.d.c.a(wn.p8)).booleanValue()) {
                    x30.b("Initializing on bg thread");
                    r30.a.execute(new l2_2(settingManager, this, initializationListener, 0));
                } else if (((Boolean) wo.b.j()).booleanValue() && ((Boolean) o_2.d.c.a(wn.p8)).booleanValue()) {
                    r30.b.execute(new l2_2(settingManager, this, initializationListener, 1));
                } else {
                    x30.b("Initializing on calling thread");
                    settingManager.d(this);
                }
            }
        }
        // Koin declaration that receives the KoinApplication: it hands over the context module
        // first, then the five app modules, and times the second step only when INFO logging is
        // enabled.
        final class KoinInit extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj2) {
                KoinApplication koinApplication = (KoinApplication) obj2;
                AllLanguageTranslator androidContext = AllLanguageTranslator.this;
                Logger logger = koinApplication.getKoin().getLogger();
                Level level = Level.INFO;
                if (logger.isAt(level)) {
                    Objects.requireNonNull(koinApplication.getKoin().getLogger());
                    logger.log(level, "[init] declare Android Context");
                }
                Koin koin = koinApplication.getKoin();
                xd.b_2 contextModule = new xd.b_2(androidContext);
                // The context module is handed over before the app module list is built, so it is
                // declared ahead of the app modules.
                g3.g_2.k(koin, CollectionsKt.listOf(g0.c_2.b(false, false, contextModule, 3)), false, 2);
                List<Module> moduleList = CollectionsKt.listOf(new Module[]{g0.c_2.b(false, false, FirstModule.INSTANCE, 3),
                        g0.c_2.b(false, false, SecondModule.INSTANCE, 3), g0.c_2.b(false, false, ThirdModule.INSTANCE, 3),
                        g0.c_2.b(false, false, FourthModule.INSTANCE, 3), g0.c_2.b(false, false, FifthModule.INSTANCE, 3)});
                if (logger.isAt(level)) {
                    // With INFO enabled, the module list goes to be.b_2 inside measureDuration, so
                    // the logged time covers that step; the else branch passes the list straight
                    // to g3.g_2.k without timing it.
                    double duration = MeasureKt.measureDuration(new be.b_2(koinApplication, moduleList));
                    Iterable values = ((HashMap) ((h_2) koinApplication.getKoin().getScopeRegistry()).r).values();
                    // collectionSizeOrDefault uses the size of values when it is a Collection and
                    // 10 otherwise; it only sets the initial capacity.
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(values, 10));
                    for (me.b_2 scopeDefinition : (Iterable<me.b_2>) values) {
                        Integer valueOf = Integer.valueOf(scopeDefinition.c.size());
                        arrayList.add(valueOf);
                    }
                    Iterator it = arrayList.iterator();
                    // The logged count is the sum of c sizes over all scope definitions; for
                    // example, two scopes with 12 and 3 entries produce "loaded 15 definitions - "
                    // followed by the duration and " ms".
                    int definitionCount = 0;
                    while (it.hasNext()) {
                        definitionCount += ((Number) it.next()).intValue();
                    }
                    logger.log(level, "loaded " + definitionCount + " definitions - " + duration + " ms");
                } else {
                    g3.g_2.k(koinApplication.getKoin(), moduleList, false, 2);
                }
                return Unit.INSTANCE;
            }

            public KoinInit() {
                super(1);
            }
        }
        Function1<KoinApplication, Unit> koinDeclaration = new KoinInit();
        de.a_2 koinContext = de.a_2.a;
        // The application is registered with koinContext before the declaration runs, all under
        // the same lock, so two starts cannot interleave. createEagerInstances() is called only after
        // every module is declared.
        synchronized (koinContext) {
            // A fresh KoinApplication is created on each call and registered with koinContext
            // before any module is declared on it.
            KoinApplication koinApplication = KoinApplication.Companion.init();
            koinContext.a(koinApplication);
            koinDeclaration.invoke(koinApplication);
            koinApplication.createEagerInstances();
        }
    }
}

// Stand-in for ML Kit's Translation (ML Kit is not served by the Maven registry): makes Translators.
// Translation is done by Apertium, Debian's machine translation (the `apertium` command), in
// place of ML Kit's on-device models: the text goes to `apertium -u <src>-<tgt>` on stdin, off the
// main thread, and the task completes with its output on the main looper. ML Kit's two-letter
// codes map to Apertium's three-letter ones (en -> eng, es -> spa, ...). The task fails when
// either language's model is not on the device (RemoteModelManager), when Apertium has no mode
// for the pair (`apertium -l` lists them) or when apertium fails.
package com.google.mlkit.nl.translate;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.model.RemoteModelManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stubsupport.Command;

public final class Translation {

    private static final long APERTIUM_TIMEOUT_SECONDS = 60;

    private static final ExecutorService WORKER = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "apertium-translate");
        thread.setDaemon(true);
        return thread;
    });

    /** The modes `apertium -l` lists, such as "eng-spa"; read once. */
    private static List<String> apertiumModes;

    private Translation() {
    }

    public static Translator getClient(TranslatorOptions options) {
        return new ApertiumTranslator(options);
    }

    private static final class ApertiumTranslator implements Translator {
        private final TranslatorOptions options;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        ApertiumTranslator(TranslatorOptions options) {
            this.options = options;
        }

        @Override
        public Task<String> translate(String text) {
            TaskCompletionSource<String> source = new TaskCompletionSource<>();
            String sourceLanguage = options.getSourceLanguage();
            String targetLanguage = options.getTargetLanguage();
            RemoteModelManager manager = RemoteModelManager.getInstance();
            Task<Boolean> sourcePresent = manager.isModelDownloaded(
                    new TranslateRemoteModel.Builder(sourceLanguage).build());
            Task<Boolean> targetPresent = manager.isModelDownloaded(
                    new TranslateRemoteModel.Builder(targetLanguage).build());
            Tasks.whenAll(sourcePresent, targetPresent).addOnCompleteListener(WORKER, checked -> {
                try {
                    if (!sourcePresent.isSuccessful() || !targetPresent.isSuccessful()) {
                        throw new IllegalStateException("Could not check the translation models");
                    }
                    if (!sourcePresent.getResult()) {
                        throw new IllegalStateException(
                                "The model for " + sourceLanguage + " is not downloaded");
                    }
                    if (!targetPresent.getResult()) {
                        throw new IllegalStateException(
                                "The model for " + targetLanguage + " is not downloaded");
                    }
                    String translated = runApertium(
                            apertiumMode(sourceLanguage, targetLanguage), text);
                    mainHandler.post(() -> source.setResult(translated));
                } catch (Exception e) {
                    mainHandler.post(() -> source.setException(e));
                }
            });
            return source.getTask();
        }
    }

    /** The Apertium mode translating between two ML Kit languages, e.g. "eng-spa" for en, es. */
    private static String apertiumMode(String sourceLanguage, String targetLanguage)
            throws IOException, InterruptedException {
        String mode = apertiumCode(sourceLanguage) + "-" + apertiumCode(targetLanguage);
        if (!installedModes().contains(mode)) {
            throw new IllegalArgumentException("Apertium cannot translate " + sourceLanguage
                    + " to " + targetLanguage + " (no mode " + mode + ")");
        }
        return mode;
    }

    /** ML Kit's ISO 639-1 code (possibly with a region, as in "zh-TW") as ISO 639-2/T. */
    private static String apertiumCode(String language) {
        Locale locale = Locale.forLanguageTag(language);
        try {
            String code = locale.getISO3Language();
            if (!code.isEmpty()) {
                return code;
            }
        } catch (MissingResourceException ignored) {
            // Falls through to the failure below.
        }
        throw new IllegalArgumentException("Unknown language code " + language);
    }

    private static synchronized List<String> installedModes()
            throws IOException, InterruptedException {
        if (apertiumModes == null) {
            String listing = Command.run(List.of("apertium", "-l"), "", APERTIUM_TIMEOUT_SECONDS, true);
            List<String> modes = new ArrayList<>();
            for (String line : listing.split("\n")) {
                if (!line.trim().isEmpty()) {
                    modes.add(line.trim());
                }
            }
            apertiumModes = Collections.unmodifiableList(modes);
        }
        return apertiumModes;
    }

    private static String runApertium(String mode, String text)
            throws IOException, InterruptedException {
        return Command.run(List.of("apertium", "-u", mode), text, APERTIUM_TIMEOUT_SECONDS, true);
    }
}

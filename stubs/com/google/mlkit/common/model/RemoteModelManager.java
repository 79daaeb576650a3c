// Stand-in for ML Kit's RemoteModelManager (ML Kit is not served by the Maven registry): manages
// the models present on the device. The device is a process-wide set: download adds the model to
// it, deleteDownloadedModel removes it, getDownloadedModels lists those of a class and
// isModelDownloaded answers from it. As in ML Kit, the English translation model is present from
// the start. Every task completes asynchronously on the main looper.
package com.google.mlkit.common.model;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.nl.translate.TranslateRemoteModel;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Callable;

public class RemoteModelManager {

    private static RemoteModelManager instance;

    private final Set<RemoteModel> modelsOnDevice = new LinkedHashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private RemoteModelManager() {
        modelsOnDevice.add(new TranslateRemoteModel.Builder("en").build());
    }

    public static synchronized RemoteModelManager getInstance() {
        if (instance == null) {
            instance = new RemoteModelManager();
        }
        return instance;
    }

    public Task<Void> download(RemoteModel model, DownloadConditions conditions) {
        return complete(() -> {
            synchronized (modelsOnDevice) {
                modelsOnDevice.add(model);
            }
            return null;
        });
    }

    public Task<Void> deleteDownloadedModel(RemoteModel model) {
        return complete(() -> {
            synchronized (modelsOnDevice) {
                modelsOnDevice.remove(model);
            }
            return null;
        });
    }

    public <T extends RemoteModel> Task<Set<T>> getDownloadedModels(Class<T> modelClass) {
        return complete(() -> {
            Set<T> models = new HashSet<>();
            synchronized (modelsOnDevice) {
                for (RemoteModel model : modelsOnDevice) {
                    if (modelClass.isInstance(model)) {
                        models.add(modelClass.cast(model));
                    }
                }
            }
            return Collections.unmodifiableSet(models);
        });
    }

    public Task<Boolean> isModelDownloaded(RemoteModel model) {
        return complete(() -> {
            synchronized (modelsOnDevice) {
                return modelsOnDevice.contains(model);
            }
        });
    }

    /** Runs the operation on the main looper and completes the returned task with its outcome. */
    private <R> Task<R> complete(Callable<R> operation) {
        TaskCompletionSource<R> source = new TaskCompletionSource<>();
        mainHandler.post(() -> {
            try {
                source.setResult(operation.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }
}

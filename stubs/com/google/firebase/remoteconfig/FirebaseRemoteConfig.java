// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config is not served by the
// Maven registry). The "remote project" is a local JSON file, an object of key -> string value,
// whose path is the Java system property "remoteconfig.file". fetchAndActivate reads it off the
// main thread and activates its values (the task completes on the main looper); without the
// property, or when the file cannot be read or parsed, the task fails as a fetch with no network
// would, and the values activated before stay. getString returns the activated value, or "" when
// the key is absent. Every fetchAndActivate reads the file: the minimum fetch interval is kept
// but does not throttle.
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {

    /** The system property naming the JSON file that stands for the remote project. */
    private static final String CONFIG_FILE_PROPERTY = "remoteconfig.file";

    /** The value getString returns for a key with no activated value. */
    private static final String DEFAULT_VALUE_FOR_STRING = "";

    private static FirebaseRemoteConfig instance;

    private final Executor fetchExecutor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "remote-config-fetch");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private volatile FirebaseRemoteConfigSettings settings =
            new FirebaseRemoteConfigSettings.Builder().build();
    private volatile Map<String, String> activated = Collections.emptyMap();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /**
     * Fetches the values of the remote project and activates them. The result is true when the
     * activated values changed, false when the fetched ones equal those already active.
     */
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        fetchExecutor.execute(() -> {
            try {
                Map<String, String> fetched = fetch();
                mainHandler.post(() -> source.setResult(activate(fetched)));
            } catch (Exception e) {
                mainHandler.post(() -> source.setException(e));
            }
        });
        return source.getTask();
    }

    public String getString(String key) {
        String value = activated.get(key);
        return value != null ? value : DEFAULT_VALUE_FOR_STRING;
    }

    private synchronized boolean activate(Map<String, String> fetched) {
        if (fetched.equals(activated)) {
            return false;
        }
        activated = fetched;
        return true;
    }

    private static Map<String, String> fetch() throws IOException {
        String path = System.getProperty(CONFIG_FILE_PROPERTY);
        if (path == null || path.isEmpty()) {
            throw new IOException("The client is offline: no remote project is set (system"
                    + " property " + CONFIG_FILE_PROPERTY + ")");
        }
        String json;
        try {
            json = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException | SecurityException e) {
            throw new IOException("The client is offline: cannot read " + path, e);
        }
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, object.getString(key));
            }
            return Collections.unmodifiableMap(values);
        } catch (JSONException e) {
            throw new IOException("The fetched config is not a JSON object of key to value: "
                    + path, e);
        }
    }
}

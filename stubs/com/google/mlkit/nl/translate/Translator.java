// Stand-in for ML Kit's Translator (ML Kit is not served by the Maven registry): translates text
// from the source to the target language of its TranslatorOptions; see Translation.getClient.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;

public interface Translator {

    Task<String> translate(String text);
}

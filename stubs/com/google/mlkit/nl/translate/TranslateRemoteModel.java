// Stand-in for ML Kit's TranslateRemoteModel (ML Kit is not served by the Maven registry): the
// on-device translation model of one language, named by its ML Kit (BCP-47) code such as "en".
package com.google.mlkit.nl.translate;

import com.google.mlkit.common.model.RemoteModel;

public class TranslateRemoteModel extends RemoteModel {

    private final String language;

    private TranslateRemoteModel(String language) {
        super(language);
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public static class Builder {
        private final String language;

        public Builder(String language) {
            if (language == null || language.isEmpty()) {
                throw new IllegalArgumentException("A language code is required");
            }
            this.language = language;
        }

        public TranslateRemoteModel build() {
            return new TranslateRemoteModel(language);
        }
    }
}

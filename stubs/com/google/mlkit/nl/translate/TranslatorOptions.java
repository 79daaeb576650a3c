// Stand-in for ML Kit's TranslatorOptions (ML Kit is not served by the Maven registry): the source
// and target languages of a Translator (ML Kit codes such as "en", "es"), made by its Builder.
package com.google.mlkit.nl.translate;

public class TranslatorOptions {

    private final String sourceLanguage;
    private final String targetLanguage;

    private TranslatorOptions(String sourceLanguage, String targetLanguage) {
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
    }

    String getSourceLanguage() {
        return sourceLanguage;
    }

    String getTargetLanguage() {
        return targetLanguage;
    }

    public static class Builder {
        private String sourceLanguage;
        private String targetLanguage;

        public Builder() {
        }

        public Builder setSourceLanguage(String language) {
            this.sourceLanguage = language;
            return this;
        }

        public Builder setTargetLanguage(String language) {
            this.targetLanguage = language;
            return this;
        }

        public TranslatorOptions build() {
            if (sourceLanguage == null || targetLanguage == null) {
                throw new IllegalArgumentException("Source and target languages are required");
            }
            return new TranslatorOptions(sourceLanguage, targetLanguage);
        }
    }
}

package com.google.mlkit.nl.translate;

/** Stand-in for ML Kit's TranslatorOptions: the source and target languages. */
public final class TranslatorOptions {
    final String targetLanguage;

    TranslatorOptions(String targetLanguage) {
        this.targetLanguage = targetLanguage;
    }

    public static final class Builder {
        private String targetLanguage;

        /**
         * The language is dropped here, where ML Kit's builder keeps it.
         */
        public Builder setSourceLanguage(String language) {
            return this;
        }

        public Builder setTargetLanguage(String language) {
            this.targetLanguage = language;
            return this;
        }

        public TranslatorOptions build() {
            return new TranslatorOptions(targetLanguage);
        }
    }
}

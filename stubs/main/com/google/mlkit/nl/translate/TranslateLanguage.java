package com.google.mlkit.nl.translate;

/** Stand-in for ML Kit's TranslateLanguage: the language codes that the app uses. */
public final class TranslateLanguage {
    public static final String ARABIC = "ar";
    public static final String ENGLISH = "en";
}

package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;

/** Stand-in for ML Kit's on-device Translator. */
public interface Translator {
    Task<String> translate(String text);

    void close();
}

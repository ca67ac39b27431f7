package com.google.mlkit.nl.translate;

import com.google.mlkit.common.model.RemoteModelManager;

import unnamed.TaskCompleter;

/**
 * Stand-in for ML Kit's Translation client factory. No translation model is here: its translator
 * fails while the target language's model isn't downloaded, as the real one does, and otherwise
 * answers each text unchanged.
 */
public final class Translation {
    public static Translator getClient(TranslatorOptions options) {
        return new Translator() {
            @Override
            public com.google.android.gms.tasks.Task<String> translate(String text) {
                TaskCompleter completer = new TaskCompleter();
                if (RemoteModelManager.getInstance().downloaded.contains(options.targetLanguage)) {
                    // The text comes back unchanged, where ML Kit's translator returns a
                    // translation.
                    completer.setResult(text);
                } else {
                    completer.setException(new IllegalStateException("Translation model is not downloaded"));
                }
                return completer.task;
            }

            @Override
            public void close() {
            }
        };
    }
}

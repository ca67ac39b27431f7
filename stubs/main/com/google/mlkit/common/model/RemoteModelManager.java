package com.google.mlkit.common.model;

import com.google.android.gms.tasks.Task;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.TaskCompleter;

/**
 * Stand-in for ML Kit's RemoteModelManager (com.google.mlkit, served by no registry here). It keeps
 * which models count as downloaded; no model is fetched, since no on-device model is here.
 */
public final class RemoteModelManager {
    private static final RemoteModelManager INSTANCE = new RemoteModelManager();
    public final Set<String> downloaded = ConcurrentHashMap.newKeySet();

    public static RemoteModelManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only the name is recorded and an already finished task returned, whereas ML Kit fetches the
     * model and completes later.
     */
    public Task<Void> download(RemoteModel model, DownloadConditions conditions) {
        downloaded.add(model.getModelName());
        return completed(null);
    }

    public Task<Void> deleteDownloadedModel(RemoteModel model) {
        downloaded.remove(model.getModelName());
        return completed(null);
    }

    public Task<Boolean> isModelDownloaded(RemoteModel model) {
        return completed(downloaded.contains(model.getModelName()));
    }

    private static Task completed(Object value) {
        TaskCompleter completer = new TaskCompleter();
        completer.setResult(value);
        return completer.task;
    }
}

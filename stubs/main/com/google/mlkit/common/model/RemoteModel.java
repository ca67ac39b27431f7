package com.google.mlkit.common.model;

/** Stand-in for ML Kit's RemoteModel: a model known by its name. */
public abstract class RemoteModel {
    public abstract String getModelName();
}

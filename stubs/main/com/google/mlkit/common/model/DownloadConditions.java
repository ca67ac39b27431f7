package com.google.mlkit.common.model;

/** Stand-in for ML Kit's DownloadConditions: no condition is kept, since nothing is fetched. */
public final class DownloadConditions {
    public static final class Builder {
        public DownloadConditions build() {
            return new DownloadConditions();
        }
    }
}

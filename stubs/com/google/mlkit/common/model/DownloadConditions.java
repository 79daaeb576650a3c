// Stand-in for ML Kit's DownloadConditions (ML Kit is not served by the Maven registry): the
// conditions a model download waits for, made by its Builder. The stand-in download has no
// network to wait for, so the conditions are recorded only.
package com.google.mlkit.common.model;

public class DownloadConditions {

    private final boolean wifiRequired;

    private DownloadConditions(Builder builder) {
        this.wifiRequired = builder.wifiRequired;
    }

    public static class Builder {
        private boolean wifiRequired;

        public Builder() {
        }

        public Builder requireWifi() {
            this.wifiRequired = true;
            return this;
        }

        public DownloadConditions build() {
            return new DownloadConditions(this);
        }
    }
}

// Stand-in for the ad SDK (com.szcx.fadck), which can't be had: a plain ad service with no network.
package com.szcx.fadck;

/**
 * What one ad request asks for: the source and target ids and, for a banner, its size in dp.
 */
public final class AdConfig {
    private final String idFrom;
    private final String idTo;
    private final int width;
    private final int height;

    private AdConfig(Builder builder) {
        idFrom = builder.idFrom;
        idTo = builder.idTo;
        width = builder.width;
        height = builder.height;
    }

    public String getIdFrom() {
        return idFrom;
    }

    public String getIdTo() {
        return idTo;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static final class Builder {
        private String idFrom;
        private String idTo;
        private int width;
        private int height;

        public Builder setIdFrom(String idFrom) {
            this.idFrom = idFrom;
            return this;
        }

        public Builder setIdTo(String idTo) {
            this.idTo = idTo;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public AdConfig build() {
            return new AdConfig(this);
        }
    }
}

package app.ad.selector;

/**
 * Supplies a provider ID when no configuration is available.
 */
public interface FallbackProvider {
    /**
     * Used by {@link AdRequestHelper#requestAd(int, AdResultCallback)} when the config cannot be loaded.
     *
     * @return Returns a fallback providerId.
     */
    int getFallbackValue();
}

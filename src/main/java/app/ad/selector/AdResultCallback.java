package app.ad.selector;

/**
 * Receives the chosen provider ID for a placement.
 */
public interface AdResultCallback {
    /**
     * {@link AdRequestHelper#requestAd(int, AdResultCallback)}
     *
     * @param providerId 不同条件下，返回值有3种情况：
     *                   1、条件匹配失败，返回-1；
     *                   2、条件匹配成功，返回广告提供商ID；
     *                   3、广告配置获取失败，调用getFallbackValue获取返回值，没有fallback时返回-1。
     */
    void onResult(int providerId);
}

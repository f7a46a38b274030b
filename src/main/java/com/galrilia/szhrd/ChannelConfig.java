/*
 * Holds app-wide constants as one shared instance: two preference key strings, the privacy and
 * service page addresses, and a channel lookup that picks a channel name from one of two sources
 * and never returns null.
 */
package com.galrilia.szhrd;

import android.content.Context;

import c.f.a.a.g;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ChannelConfig {

    @NotNull
    public static final ChannelConfig instance;

    @NotNull
    private static final String firstDayKey;

    @NotNull
    private static final String showKey;

    @NotNull
    private static final String privacyUrl;

    @NotNull
    private static final String serviceUrl;

    static {
        // All fields are assigned before instance is created, so getters called through instance
        // always see them set.
        firstDayKey = "first_day";
        showKey = "show";
        // The page name passed as the p query parameter is fixed text shared by both addresses.
        privacyUrl = "https://api.example/law/privacy3/?p=经典华容道软件";
        serviceUrl = "https://api.example/law/privacy3/service4.html?p=经典华容道软件";
        instance = new ChannelConfig();
    }

    private ChannelConfig() {
    }

    @NotNull
    public final String getChannel(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        boolean isTtBuild = Intrinsics.areEqual("tt", "tt");
        String fallback = "unnowchanel";
        String channel;
        // With the flag set the channel comes from c.b.a.a.a.e; otherwise the result of g.b is
        // read, and a null result there gives the fallback directly.
        if (isTtBuild) {
            channel = c.b.a.a.a.e(context);
        } else {
            c.f.a.a.b_2 channelInfo = g.b(context);
            if (channelInfo != null) {
                channel = channelInfo.a();
            } else {
                channel = fallback;
            }
        }
        // Either source may yield null; the fallback string replaces it so callers never get null.
        return channel != null ? channel : fallback;
    }

    @NotNull
    public final String getFirstDayKey() {
        return firstDayKey;
    }

    @NotNull
    public final String getPrivacyUrl() {
        return privacyUrl;
    }

    @NotNull
    public final String getShowKey() {
        return showKey;
    }

    @NotNull
    public final String getServiceUrl() {
        return serviceUrl;
    }
}

/*
 * Lets implementers queue runnables on one shared main-looper Handler. When the interface methods
 * delegate to MainThreadPosterUtil, a call runs post, then poster.postDelayed, then
 * poster.postAtTime, then Handler.postAtTime with the poster as token. Because of that token,
 * removeCallbacks(poster) cancels everything that poster has queued without touching other
 * posters' work.
 */
package com.galrilia.szhrd.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 主线程Handler辅助类.<br/>
 * 可用于向主线程发送 {@link Runnable}
 */
public interface MainThreadPoster {

    @NotNull
    MainHandlerHolder holder = MainHandlerHolder.instance;

    boolean postDelayed(@Nullable Runnable r, long delayMillis);

    boolean postAtTime(@Nullable Runnable r, long uptimeMillis);

    final class MainHandlerHolder {
        static final MainHandlerHolder instance = new MainHandlerHolder();
        @NotNull
        private static final Handler mainHandler = new Handler(Looper.getMainLooper());

        private MainHandlerHolder() {
        }

        @NotNull
        public final Handler getMainHandler() {
            return mainHandler;
        }
    }

    final class MainThreadPosterUtil {

        @NotNull
        public static Handler getHandler(@NotNull MainThreadPoster poster) {
            return MainThreadPoster.holder.getMainHandler();
        }

        public static boolean post(@NotNull MainThreadPoster poster, @Nullable Runnable r) {
            // A plain post is postDelayed with zero delay, routed back through the poster's own
            // methods.
            return poster.postDelayed(r, 0L);
        }

        public static boolean postAtTime(@NotNull MainThreadPoster poster, @Nullable Runnable r, long uptimeMillis) {
            Handler handler = MainThreadPoster.holder.getMainHandler();

            // A null runnable throws NullPointerException here, before anything is queued.
            Intrinsics.checkNotNull(r);

            // the poster is the token, so removeCallbacks can drop its pending runnables
            return handler.postAtTime(r, poster, uptimeMillis);
        }

        public static boolean postDelayed(@NotNull MainThreadPoster poster, @Nullable Runnable r, long delayMillis) {
            // A negative delay is clamped to 0, so a delay of -500 is scheduled for the current
            // uptime.
            long delay = delayMillis < 0L ? 0L : delayMillis;
            return poster.postAtTime(r, SystemClock.uptimeMillis() + delay);
        }

        public static void removeCallbacks(@NotNull MainThreadPoster poster) {
            // Removes both pending runnables and messages tagged with this poster; items from
            // other posters stay queued.
            MainThreadPoster.holder.getMainHandler().removeCallbacksAndMessages(poster);
        }
    }
}

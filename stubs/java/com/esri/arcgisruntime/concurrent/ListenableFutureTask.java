/* Stands in for the ArcGIS Runtime SDK 100 for Android: only what this project calls, written from its calls. */
package com.esri.arcgisruntime.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/** The futures the stand-in hands out: done listeners are posted to the main looper. */
public class ListenableFutureTask<V> extends FutureTask<V> implements ListenableFuture<V> {

    private final List<Runnable> listeners = new ArrayList<>();

    private ListenableFutureTask(Callable<V> work) {
        super(work);
    }

    /** A future that is already done with this value. */
    public static <V> ListenableFutureTask<V> done(V value) {
        ListenableFutureTask<V> future = new ListenableFutureTask<>(() -> value);
        future.run();
        return future;
    }

    /** A future for work done on a thread of its own (network requests). */
    public static <V> ListenableFutureTask<V> inBackground(Callable<V> work) {
        ListenableFutureTask<V> future = new ListenableFutureTask<>(work);
        Thread thread = new Thread(future, "arcgis-stand-in");
        thread.setDaemon(true);
        thread.start();
        return future;
    }

    @Override
    public synchronized void addDoneListener(Runnable listener) {
        if (isDone()) {
            new Handler(Looper.getMainLooper()).post(listener);
        } else {
            listeners.add(listener);
        }
    }

    @Override
    protected synchronized void done() {
        for (Runnable listener : listeners) {
            new Handler(Looper.getMainLooper()).post(listener);
        }
        listeners.clear();
    }
}

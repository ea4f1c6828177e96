/* Stands in for the ArcGIS Runtime SDK 100 for Android: only what this project calls, written from its calls. */
package com.esri.arcgisruntime.concurrent;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public interface ListenableFuture<V> extends Future<V> {

    /** The listener runs on the main thread once the result is there (at once if it already is). */
    void addDoneListener(Runnable listener);

    @Override
    V get() throws InterruptedException, ExecutionException;
}

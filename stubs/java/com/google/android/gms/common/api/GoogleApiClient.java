/*
 * Stand-in for Google Play services' com.google.android.gms.common.api.GoogleApiClient. Play
 * services is an app on a phone, absent here: connect() reports, on the main looper, that the
 * service is missing, and the client never becomes connected.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public abstract void connect();

    public abstract void disconnect();

    public static final class Builder {
        private final Context context;
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The API is not recorded; the Play services builder keeps each one, and its build()
         * throws when none was added, a check this stub never makes.
         */
        public Builder addApi(Api<? extends Api.ApiOptions.NotRequiredOptions> api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            // never called back: the client never connects
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient() {
                @Override
                public void connect() {
                    int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
                    new Handler(Looper.getMainLooper()).post(() -> {
                        for (OnConnectionFailedListener l : failedListeners) {
                            l.onConnectionFailed(new ConnectionResult(result));
                        }
                    });
                }

                @Override
                public void disconnect() {
                }
            };
        }
    }
}

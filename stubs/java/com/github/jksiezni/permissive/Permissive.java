// Stand-in for the permissive library (com.github.jksiezni.permissive): a runtime permission request that asks
// through the platform's permission dialog and calls the granted or refused listener with the outcome.
package com.github.jksiezni.permissive;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs a permission request: held permissions are granted at once; otherwise the rationale shows
 * first if asked, or the platform dialog is launched.
 */
public class Permissive {

    private static final AtomicInteger requests = new AtomicInteger();

    public static class Request {
        private final String[] permissions;
        private Rationale rationale;
        private boolean rationaleFirst;
        private PermissionsGrantedListener grantedListener;
        private PermissionsRefusedListener refusedListener;

        public Request(String... permissions) {
            this.permissions = permissions;
        }

        public Request withRationale(Rationale rationale) {
            this.rationale = rationale;
            return this;
        }

        public Request showRationaleFirst(boolean rationaleFirst) {
            this.rationaleFirst = rationaleFirst;
            return this;
        }

        public Request whenPermissionsGranted(PermissionsGrantedListener listener) {
            this.grantedListener = listener;
            return this;
        }

        public Request whenPermissionsRefused(PermissionsRefusedListener listener) {
            this.refusedListener = listener;
            return this;
        }

        /** Grants at once what is held already; otherwise shows the rationale first if asked to, then asks. */
        public void execute(Activity activity) {
            String[] missing = missing(activity);
            if (missing.length == 0) {
                grant();
            } else if (rationale != null && rationaleFirst) {
                rationale.onShowRationale(activity, missing, new PermissiveMessenger(this, activity));
            } else {
                ask(activity);
            }
        }

        String[] missing(Activity activity) {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            return missing.toArray(new String[0]);
        }

        /** Asks through the activity's result registry, which shows the platform's permission dialog. */
        void ask(Activity activity) {
            // The launcher sits in a one-element list so the result callback, created before
            // register returns, can unregister it.
            final List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>(1);
            launcher.add(((ComponentActivity) activity).getActivityResultRegistry().register(
                    "permissive#" + requests.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    (Map<String, Boolean> result) -> {
                        launcher.get(0).unregister();
                        List<String> refused = new ArrayList<>();
                        for (String permission : permissions) {
                            // A permission absent from the result map counts as refused.
                            if (!Boolean.TRUE.equals(result.get(permission))) {
                                refused.add(permission);
                            }
                        }
                        if (refused.isEmpty()) {
                            grant();
                        } else {
                            refuse(refused.toArray(new String[0]));
                        }
                    }));
            launcher.get(0).launch(permissions);
        }

        private void grant() {
            if (grantedListener != null) {
                grantedListener.onPermissionsGranted(permissions);
            }
        }

        void refuse(String[] refused) {
            if (refusedListener != null) {
                refusedListener.onPermissionsRefused(refused);
            }
        }
    }
}

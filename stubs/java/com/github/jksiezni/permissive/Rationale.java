// Stand-in for the permissive library (com.github.jksiezni.permissive): explains a request to the user, who then
// repeats or cancels it through the messenger.
package com.github.jksiezni.permissive;

import android.app.Activity;

public interface Rationale {
    void onShowRationale(Activity activity, String[] permissions, PermissiveMessenger messenger);
}

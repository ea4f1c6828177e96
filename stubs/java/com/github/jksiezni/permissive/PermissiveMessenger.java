// Stand-in for the permissive library (com.github.jksiezni.permissive): the user's answer to a rationale. Only the
// first answer counts (a dialog's button is followed by its dismissal).
package com.github.jksiezni.permissive;

import android.app.Activity;

public class PermissiveMessenger {

    private final Permissive.Request request;
    private final Activity activity;
    private boolean answered;

    PermissiveMessenger(Permissive.Request request, Activity activity) {
        this.request = request;
        this.activity = activity;
    }

    public void repeatRequest() {
        if (!answered) {
            answered = true;
            request.ask(activity);
        }
    }

    public void cancelRequest() {
        if (!answered) {
            answered = true;
            request.refuse(request.missing(activity));
        }
    }
}

// Stand-in for the permissive library (com.github.jksiezni.permissive): told which asked permissions were refused.
package com.github.jksiezni.permissive;

public interface PermissionsRefusedListener {
    void onPermissionsRefused(String[] permissions);
}

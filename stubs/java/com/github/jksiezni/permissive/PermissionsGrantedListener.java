// Stand-in for the permissive library (com.github.jksiezni.permissive): told when all asked permissions are granted.
package com.github.jksiezni.permissive;

public interface PermissionsGrantedListener {
    void onPermissionsGranted(String[] permissions) throws SecurityException;
}

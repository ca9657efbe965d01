// Stand-in for com.hjq.permissions.OnPermissionCallback (getActivity/XXPermissions, served only from JitPack).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** [allGranted] is false when only some of the requested permissions were granted. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** [doNotAskAgain]: the user has refused for good, so only the settings page can grant it. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}

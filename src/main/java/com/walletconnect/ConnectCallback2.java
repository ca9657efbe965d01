/*
 * Two-outcome callback: onConnected gets a possibly null address on success, onConnectFailed gets
 * a non-null ConnectError on failure.
 */
package com.walletconnect;

import com.connect.common.model.ConnectError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ConnectCallback2 {
    void onConnected(@Nullable String address);

    void onConnectFailed(@NotNull ConnectError error);
}

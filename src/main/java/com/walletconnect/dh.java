package com.walletconnect;

import com.zendetor.api.infrastructure.db.table.TransInfo;

import org.jetbrains.annotations.NotNull;

/**
 * The three holders are created up front, so they are never null after construction.
 */
public final class dh extends w {

    @NotNull
    public ad<TransInfo> a = new ad<>();
    @NotNull
    public ad<String> b = new ad<>();
    @NotNull
    public ad<String> c = new ad<>();
}

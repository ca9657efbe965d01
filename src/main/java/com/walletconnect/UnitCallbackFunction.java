/*
 * Adapts a Callback to Kotlin's Function0<Unit>, so Java code can go where a no-argument Kotlin
 * function is expected. Each invoke calls onResult(1) and returns the Unit that callback produces.
 */
package com.walletconnect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitCallbackFunction implements Function0<Unit> {
    public final UnitCallbackFunction.Callback callback;

    @Override
    public Unit invoke() {
        return this.callback.onResult(1);
    }

    public UnitCallbackFunction(UnitCallbackFunction.Callback callback, int id) {
        this.callback = callback;
    }

    public interface Callback {
        Unit onResult(int value);
    }
}

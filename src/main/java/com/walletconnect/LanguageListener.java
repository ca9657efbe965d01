/*
 * Callback that receives a LanguageEnum value and an int position.
 */
package com.walletconnect;

import com.zendetor.base.LanguageEnum;

import org.jetbrains.annotations.NotNull;

public interface LanguageListener {
    void onLanguageChanged(@NotNull LanguageEnum language, int position);
}

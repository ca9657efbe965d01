package com.walletconnect;

import com.zendetor.base.CurrencyEnum;

import org.jetbrains.annotations.NotNull;

/**
 * Implementations receive a non-null CurrencyEnum, as the parameter is NotNull.
 */
public interface CurrencySelectListener {
    /**
     * 记录选中的CurrencyEnum
     * @param currencyEnum 货币类型CurrencyEnum
     * @param position 当前选中的index
     */
    void onCurrencySelected(@NotNull CurrencyEnum currencyEnum, int position);
}

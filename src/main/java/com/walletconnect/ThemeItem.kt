/*
 * Pairs a ThemeEnum and an extra integer with the item type a multi-type list adapter uses to pick
 * a layout.
 */
package com.walletconnect

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zendetor.base.ThemeEnum

class ThemeItem(
    val themeEnum: ThemeEnum,
    val extra: Int,
    override val itemType: Int
) :
    MultiItemEntity

package com.walletconnect

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.blankj.utilcode.util.ConvertUtils

/**
 * Clips the NFT 3D viewer to the same 25dp rounded rectangle as the NFT image.
 */
class RoundedOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, ConvertUtils.dp2px(25f).toFloat())
    }
}

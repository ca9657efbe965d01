/*
 * Takes the one image chosen in the gallery and hands its file path to the scan activity's
 * ZXingView, so decoding ends in the same callback as a camera scan.
 */
package com.zendetor.gui.ui.qr

import com.blankj.utilcode.util.LogUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class GalleryResultListener(val activity: ScanQrActivity): OnResultCallbackListener<LocalMedia?> {
    override fun onResult(result: ArrayList<LocalMedia?>?) {
        // 结果回调
        val localMedia = result!![0]
        val path = localMedia!!.realPath;
        LogUtils.d("path = $path")
        // Lets onScanQRCodeSuccess tell that an empty result came from this image.
        activity.galleryPicked = true
        activity.mZXingView.showScanRect()
        activity.mZXingView.decodeQRCode(path)
    }

    override fun onCancel() {
        // 取消
    }
}

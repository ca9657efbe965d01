/*
 * Shows a camera QR scanner that handles decoded text in one of three ways: it returns an address
 * to the caller, it passes the text to WalletConnect, or it shows an error and restarts scanning
 * after a delay. The "from" extra sets the display mode, and only HOME shows the hint and can act
 * on WalletConnect URIs. Camera permission is requested on every resume. The camera stops in
 * onStop and the view is released in onDestroy. Gallery picks go through GalleryResultListener,
 * which decodes on the same view and sets galleryPicked first.
 */
package com.zendetor.gui.ui.qr

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import cn.bingoogolapple.qrcode.core.QRCodeView.Delegate
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.isTron
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.zendetor.gui.base.activity.BaseActivity
import com.zendetor.gui.ui.setting.connected_site.ConnectedSiteActivity
import com.zendetor.gui.utils.ToastyUtil
import com.zendetor.walletconnect.ParticleWalletConnect
import com.walletconnect.isParticleOrAuthCoreWallet
import com.walletconnect.AddressUtils
import com.walletconnect.setOnSafeClickListener
import com.walletconnect.QrScanBinding
import com.walletconnect.CoilImageEngine
import com.walletconnect.DisplayMode
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScanQrActivity : BaseActivity<QrScanBinding>(R.layout.pn_activity_scan_qr),
    Delegate {
    lateinit var mZXingView: ZXingView
    var source: DisplayMode = DisplayMode.NORMAL
    /**
     * Set by GalleryResultListener before it decodes an image, and cleared once an empty result
     * has been reported.
     */
    var galleryPicked = false
    /**
     * Stops onDenied from opening the permission settings page more than once, because onResume
     * asks for the permission again when the user comes back from that page.
     */
    private var permissionSettingsOpened = false

    override fun initView() {
        // 获取参数
        source = intent.getSerializableExtra("from") as DisplayMode? ?: DisplayMode.NORMAL
        if (source == DisplayMode.HOME) {
            binding.confirmButton.visibility = if (isWalletConnectSupported()) View.VISIBLE else View.GONE
            binding.hintText.visibility = View.VISIBLE
            binding.hintText.setText(if (isWalletConnectSupported()) R.string.pn_qr_scan_tips else R.string.pn_qr_scan_address_tips)
        } else {
            binding.hintText.visibility = View.GONE
            binding.confirmButton.visibility = View.GONE
        }
        // 二维码扫描
        mZXingView = binding.scannerView
        // Every decode result, whether from the camera or a gallery image, arrives in
        // onScanQRCodeSuccess through this delegate.
        mZXingView.setDelegate(this)
    }

    override fun setListeners() {
        binding.iconImage.setOnClickListener { finish() }
        binding.cancelButton.setOnSafeClickListener {
            // 去相册
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .isDisplayCamera(false)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setImageEngine(CoilImageEngine())
                .forResult(GalleryResultListener(this))
        }
        binding.confirmButton.setOnSafeClickListener {
            startActivity(Intent(this, ConnectedSiteActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on each resume, so the camera that onStop turned off comes back after the user
        // returns from the gallery, the settings page or another screen.
        XXPermissions
            .with(this)
            .permission(Manifest.permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    if (allGranted) {
                        mZXingView.startCamera()
                        mZXingView.startSpotAndShowRect()
                    }
                }

                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    // After a permanent denial, the settings page opens only once. Any other
                    // denial leaves the scanner off.
                    if (doNotAskAgain && !permissionSettingsOpened) {
                        permissionSettingsOpened = true
                        XXPermissions.startPermissionActivity(this@ScanQrActivity, permissions)
                    }
                }
            })
    }

    override fun onStop() {
        mZXingView.stopCamera()
        super.onStop()
    }

    override fun onDestroy() {
        mZXingView.onDestroy()
        super.onDestroy()
    }

    override fun onScanQRCodeSuccess(result: String?) {
        if (result != null) {
            // strip a scheme prefix such as "ethereum:" and a trailing "@..." part
            var address = result
            // For "ethereum:0xAb@1", start is 9 and end is the index of "@" (13), which gives
            // "0xAb". Without an "@", everything after the first colon is kept.
            if (result.contains(":")) {
                val start = result.indexOf(":") + 1
                var end = if (result.lastIndexOf("@") != -1) {
                    result.lastIndexOf("@")
                } else {
                    result.length
                }
                // If end is not after start, the raw text is kept. For example, in "a@b:c" end is
                // 1 and start is 4, and in "x:" start equals the length.
                if (end > start) {
                    address = result.substring(start, end)
                }
            }
            // EVM chains other than Tron accept only isEvmAddress matches. Tron and Solana accept only
            // isBase58Address matches. Any other chain falls through to the WalletConnect check.
            if (AddressUtils.isEvmAddress(address) && ParticleNetwork.getChainInfo().isEvmChain() && !ParticleNetwork.getChainInfo().isTron()
                || AddressUtils.isBase58Address(address) && (ParticleNetwork.getChainInfo().isTron() || ParticleNetwork.getChainInfo().isSolanaChain())
            ) {
                // Only the stripped address goes back to the caller, under the key QR_SCAN_RESULT.
                val intent = Intent()
                intent.putExtra("QR_SCAN_RESULT", address)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else if (isWalletConnectSupported() && ParticleWalletConnect.isWCUri(result) && source === DisplayMode.HOME) {
                // 扫描 WalletConnect 二维码进行连接
                ParticleWalletConnect.connect(result)
                finish()
            } else if (!TextUtils.isEmpty(result)) {
                ToastyUtil.showError(getString(R.string.pn_qr_scan_error))
                lifecycleScope.launch {
                    delay(2000)
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        mZXingView.startCamera() // 重新启动相机扫描
                        mZXingView.startSpotAndShowRect()
                    }
                }
            }
        }
        // Only a gallery pick reports an empty result. An empty or null result from the camera
        // does nothing.
        if (galleryPicked && TextUtils.isEmpty(result)) {
            galleryPicked = false
            // 相册中选择的二维码无法识别
            ToastyUtil.showError(getString(R.string.pn_qr_scan_error))
        }
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {}

    override fun onScanQRCodeOpenCameraError() {
    }

    /**
     * Requires a Particle or AuthCore wallet, an EVM chain and WalletConnect support. The result
     * controls both the confirm button and the WalletConnect URI branch.
     */
    fun isWalletConnectSupported(): Boolean {
        return ParticleWallet.wallet.isParticleOrAuthCoreWallet()
                && ParticleNetwork.getChainInfo().isEvmChain() && ParticleWallet.isSupportWalletConnect()
    }

    companion object
}

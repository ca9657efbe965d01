/*
 * Shows one Solana NFT and sends it to an address that is typed, scanned from a QR code or picked
 * from the address book; the NFT is drawn either as a rounded image or as a glTF model rendered by
 * Filament. initView takes the parameters from the activity-scoped view model and asks it to load
 * the NFT by mint. The NftInfo observer then picks 2D or 3D display, and for 3D it sets up
 * lighting and starts a download whose file is loaded into the ModelViewer. A Choreographer frame
 * callback drives rendering from onResume until onPause or onDestroy. The send button validates
 * the receiver, checks the native balance and passes a one-unit SPL transfer to the connect
 * adapter, whose callback resets the button and reports the result.
 */
package com.zendetor.gui.ui.nft_detail.sol

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Choreographer
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MarginLayoutParamsCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import coil.load
import coil.transform.RoundedCornersTransformation
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.connect.common.TransactionCallback
import com.connect.common.model.ConnectError
import com.google.android.filament.Fence
import com.google.android.filament.utils.AutomationEngine
import com.google.android.filament.utils.KTXLoader
import com.google.android.filament.utils.ModelViewer
import com.google.android.filament.utils.Utils
import com.google.android.material.appbar.AppBarLayout
import com.zendetor.api.infrastructure.db.table.NftInfo
import com.zendetor.api.logic.SolanaTransactionManager
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.ParticleWallet.getWalletAddress
import com.zendetor.gui.R
import com.zendetor.gui.data.config.ParticleWalletSetting
import com.zendetor.gui.ui.nft_detail.NftDetailParams
import com.zendetor.gui.ui.qr.ScanQrActivity
import com.zendetor.gui.ui.setting.address_book.AddressBookActivity
import com.zendetor.gui.utils.Constants
import com.zendetor.gui.utils.ToastyUtil
import com.zendetor.gui.utils.WalletUtils
import com.solana.adapter.SolanaConnectAdapter
import com.walletconnect.AddressUtils
import com.walletconnect.BaseBindingFragment
import com.walletconnect.NewAddressDialog
import com.walletconnect.NftDetailViewModel
import com.walletconnect.NoOpHolder
import com.walletconnect.NftDetailBinding3
import com.walletconnect.RecentAddress
import com.walletconnect.RoundedOutlineProvider
import com.walletconnect.loadSolRecentAddress
import com.walletconnect.SolNftUriResolver
import com.walletconnect.EditTextKt
import com.walletconnect.moveCursorToEnd
import com.walletconnect.setOnSafeClickListener
import com.walletconnect.textOrDefault
import particle.auth.adapter.ParticleConnectAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.io.readBytes
import org.greenrobot.eventbus.EventBus
import java.io.FileInputStream
import java.math.BigInteger
import java.nio.ByteBuffer

/**
 * Silences the lint warning raised because the surface view's touch listener consumes events
 * without calling performClick.
 */
@SuppressLint("ClickableViewAccessibility")
class SolWalletNftDetailSendFragment :
    BaseBindingFragment<NftDetailBinding3>(R.layout.pn_fragment_wallet_nft_detail_send_sol) {

    /**
     * Shared with the host activity. It supplies the detail parameters, NFT info, the download
     * file and progress, and the loading and hide events.
     */
    val viewModel2: NftDetailViewModel by activityViewModels()
    /**
     * Lazy, so the width is read on first use during a resize, after the fragment is attached.
     */
    private val screenWidth by lazy { ScreenUtils.getAppScreenWidth() }

    companion object {
        /**
         * Runs once when the class is loaded, so Filament's utilities are initialised before any
         * ModelViewer is built in initView.
         */
        init {
            Utils.init()
        }
    }

    private lateinit var modelViewer: ModelViewer
    /**
     * Registered in setObserver and launched by the QR and address-book listeners; it must be
     * registered before either is tapped.
     */
    private lateinit var launcherResult: ActivityResultLauncher<Intent>
    /**
     * Holds the latest address lookup so that each keystroke can cancel the one before it.
     */
    private var loadJob: Job? = null
    private val gestureListener = GestureListener()
    private val viewerContent = AutomationEngine.ViewerContent()
    private lateinit var doubleTapDetector: GestureDetector
    private val automationEngine = AutomationEngine()
    /**
     * Null until initView, so the safe calls in onResume, onPause and onDestroy do nothing before
     * then.
     */
    private var choreographer: Choreographer? = null
    private val frameCallback = FrameCallbackImpl()
    private var fence: Fence? = null
    private lateinit var nftDetailParams: NftDetailParams
    private var nftInfo: NftInfo? = null
    var recentAddress: RecentAddress? = null

    /**
     * Render loop: each frame reposts itself, polls the fence, advances the animation and renders;
     * it stops only when removeFrameCallback is called.
     */
    private inner class FrameCallbackImpl : Choreographer.FrameCallback {
        /**
         * Captured when the fragment object is created, so animation time counts from
         * construction, not from onResume.
         */
        val startTime = System.nanoTime()
        override fun doFrame(frameTimeNanos: Long) {
            choreographer?.postFrameCallback(this)
            fence?.let {
                // A zero timeout means the poll never blocks the UI thread; the fence is destroyed
                // once the GPU has passed it.
                if (it.wait(Fence.Mode.FLUSH, 0) == Fence.FenceStatus.CONDITION_SATISFIED) {
                    modelViewer.engine.destroyFence(it)
                    this@SolWalletNftDetailSendFragment.fence = null
                }
            }

            val animator = modelViewer.animator
            animator?.apply {
                // Only animation index 0 is played. For example, 2_500_000_000 ns after startTime,
                // elapsedTimeSeconds is 2.5.
                if (animationCount > 0) {
                    val elapsedTimeSeconds = (frameTimeNanos - startTime).toDouble() / 1_000_000_000
                    applyAnimation(0, elapsedTimeSeconds.toFloat())
                }
                // Bone matrices are refreshed every frame, whether or not the model has
                // animations.
                updateBoneMatrices()
            }

            modelViewer.render(frameTimeNanos)
        }
    }

    /**
     * Fed to doubleTapDetector; onDoubleTap only defers to the superclass.
     */
    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(event: MotionEvent): Boolean {
            return super.onDoubleTap(event)
        }
    }

    // Makes the view square: screen width minus the NFT container's start margin on both sides.
    private fun resizeNftView(imageNft: View) {
        val vp = imageNft.layoutParams
        val ml = binding.rootLayout.layoutParams
        // Example: with a screen width of 1080 px and a start margin of 24 px, the side is 1080 -
        // 48 = 1032 px.
        val wh = screenWidth - 2 * (if (ml is ViewGroup.MarginLayoutParams) {
            MarginLayoutParamsCompat.getMarginStart(ml)
        } else 0)
        vp.width = wh
        vp.height = wh
    }

    /**
     * Returns the whole asset as a buffer. Paths under models/data and any failure give an empty
     * buffer instead of throwing.
     */
    fun readAsset(assetName: String): ByteBuffer {
        try {
            if (assetName.startsWith("models/data")) {
                return ByteBuffer.wrap(byteArrayOf())
            }
            requireContext().assets.open(assetName).use { input ->
                val bytes = ByteArray(input.available())
                input.read(bytes)
                return ByteBuffer.wrap(bytes)
            }
        } catch (e: Exception) {
            return ByteBuffer.wrap(byteArrayOf())
        }
    }

    /**
     * Called only for 3D NFTs, after initView has created modelViewer. It loads image-based
     * lighting and a skybox from assets, and shares the light with viewerContent so both refer to
     * the same object.
     */
    private fun setupEnvironment() {
        val engine = modelViewer.engine
        modelViewer.scene.apply {
            val envName = "default_env"
            indirectLight = KTXLoader.createIndirectLight(
                engine,
                readAsset("envs/${envName}/${envName}_ibl.ktx")
            ).apply {
                intensity = 30_000f
            }
            viewerContent.indirectLight = modelViewer.scene.indirectLight
            skybox = KTXLoader.createSkybox(engine, readAsset("envs/${envName}/${envName}_skybox.ktx"))
        }
    }

    /**
     * Parameters are read first because loadNftByMint needs their mint. modelViewer is built here
     * because the observers and the frame callback use it later.
     */
    override fun initView() {
        LogUtils.d("initView")
        nftDetailParams = viewModel2.nftDetailParams
        viewModel2.loadNftByMint(nftDetailParams.mint)
        modelViewer = ModelViewer(binding.surfaceView)
        viewerContent.apply {
            view = modelViewer.view
            sunlight = modelViewer.light
            lightManager = modelViewer.engine.lightManager
            scene = modelViewer.scene
            renderer = modelViewer.renderer
        }
        choreographer = Choreographer.getInstance()
        doubleTapDetector = GestureDetector(requireContext().applicationContext, gestureListener)
        // Stopping the parent from intercepting lets drags reach the model viewer as orbit
        // gestures; returning true consumes every event.
        binding.surfaceView.setOnTouchListener { _: View, event: MotionEvent ->
            binding.surfaceView.parent.requestDisallowInterceptTouchEvent(true)
            modelViewer.onTouchEvent(event)
            doubleTapDetector.onTouchEvent(event)
            true
        }
        nftDetailParams.receiverAddress?.let {
            if (it.isNotEmpty()) {
                // The loadingState observer reacts to true by setting the button text to the send
                // label.
                viewModel2.setLoading(true)
                binding.editName.setText(nftDetailParams.receiverAddress)
            }
        }
    }

    override fun setListeners() {
        binding.iconBadge.setOnSafeClickListener {
            launcherResult.launch(Intent(requireActivity(), ScanQrActivity::class.java))
        }
        binding.imageCover.setOnClickListener {
            requireActivity().finish()
        }
        // On every edit, hides the recent-address hint. For a base58 address, it looks the address
        // up for this wallet and chain type: it shows titleText when no entry is found and hides
        // it when one is. For any other text, titleText is left unchanged.
        binding.editName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                val s = EditTextKt.getTrimmedText(binding.editName)
                hideRecentHint()
                if (AddressUtils.isBase58Address(s)) {
                    // Cancelling the earlier job keeps a slower, older lookup from overwriting the
                    // visibility set for newer text.
                    loadJob?.cancel()
                    loadJob = lifecycleScope.launch {
                        val addressInfo = DBService.addressInfoDao.getAddressInfoByAddress(
                            ParticleNetwork.getWalletAddress(),
                            ParticleNetwork.getChainInfo().chainType,
                            s
                        )
                        if (addressInfo == null) {
                            binding.titleText.visibility = View.VISIBLE
                        } else {
                            binding.titleText.visibility = View.INVISIBLE
                        }
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })
        // Checks run in order: empty, not base58, the wallet's own address. Each failure focuses
        // the field, sets an error and stops before anything is sent.
        binding.actionButton.setOnClickListener {
            val receiver = EditTextKt.getTrimmedText(binding.editName)
            if (receiver.isEmpty()) {
                binding.editName.requestFocus()
                binding.editName.error = getString(R.string.pn_address_is_empty)
                return@setOnClickListener
            }
            if (!AddressUtils.isBase58Address(receiver)) {
                binding.editName.requestFocus()
                binding.editName.error = getString(R.string.pn_address_incorrect)
                return@setOnClickListener
            }
            if (receiver == ParticleNetwork.getWalletAddress()) {
                binding.editName.requestFocus()
                binding.editName.error = getString(R.string.pn_trade_failed)
                return@setOnClickListener
            }

            // An empty label plus the spinner marks the send as in progress; resetSendButton
            // undoes both.
            binding.actionButton.text = ""
            binding.spinner.visibility = View.VISIBLE

            lifecycleScope.launch {
                val tokenInfo = DBService.tokenInfoDao.getTokenInfoJoinByAddress(
                    ParticleNetwork.getWalletAddress(),
                    ParticleNetwork.getChainName(),
                    ParticleNetwork.getChainId(),
                    Constants.NATIVE
                )
                // The native token balance must be at least Constants.solFreeAmount; below that,
                // the send stops and detailText turns red.
                if (tokenInfo.tokenInfo.amount < BigInteger.valueOf(Constants.solFreeAmount)) {
                    ToastyUtil.showError(R.string.pn_amount_insufficient)
                    binding.detailText.setTextColor(Color.RED)
                    resetSendButton()
                    return@launch
                }
                try {
                    val connectAdapter = WalletUtils.getConnectAdapter(ParticleWallet.wallet!!)
                    if (connectAdapter !is ParticleConnectAdapter && connectAdapter !is SolanaConnectAdapter) {
                        resetSendButton()
                    }
                    val address = ParticleNetwork.getWalletAddress()

                    // Transfers a raw amount of 1 of the NFT's mint from the wallet to the
                    // receiver.
                    val tx = SolanaTransactionManager.transferSplToken(
                        address,
                        receiver, nftDetailParams.mint,
                        BigInteger.valueOf(1 * 1)
                    )
                    // The result arrives later through the callback. An exception while building
                    // or submitting the transaction resets the button in the catch block.
                    connectAdapter?.signAndSendTransaction(
                        ParticleNetwork.getWalletAddress(),
                        tx,
                        SendNftCoroutine.TransactionCallbackImpl(this@SolWalletNftDetailSendFragment)
                    )
                } catch (e: Exception) {
                    resetSendButton()
                    ToastyUtil.showError(getString(R.string.pn_send_failed))
                }
            }
        }
        binding.iconVerified.setOnSafeClickListener {
            launcherResult.launch(AddressBookActivity.createIntent(requireActivity(), true))
        }
        // Copies the remembered recent address into the field and moves the cursor to its end.
        binding.priceText.setOnSafeClickListener {
            val recentAddress = this.recentAddress?.address
            binding.editName.setText(recentAddress)
            binding.editName.moveCursorToEnd()
            hideRecentHint()
        }
        // Opens the new-address dialog, prefilled with the current field text.
        binding.titleText.setOnSafeClickListener {
            val dialog = NewAddressDialog.Factory().newInstance(binding.editName.textOrDefault())
            dialog.setCallback(NewAddressCallback(this@SolWalletNftDetailSendFragment))
            dialog.show(childFragmentManager, "")
        }
        binding.appBar.addOnOffsetChangedListener { appBarLayout: AppBarLayout?, verticalOffset: Int ->
            val seekPosition = (-verticalOffset).toFloat()
            try {
                val max = ConvertUtils.dp2px(100f).toFloat()
                val progress = seekPosition / max
                var scale = 1 - progress / 4
                binding.rootLayout.scaleX = scale
                binding.rootLayout.scaleY = scale
                binding.rootLayout.translationY = -verticalOffset / 2f
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun setObserver() {
        // Chooses the display. 3D shows the surface and sets up lighting, then downloads
        // animationUrl if it is present. Otherwise it shows only the image. The image is loaded in
        // both cases.
        viewModel2.nftInfo.observe(this) { nftInfo: NftInfo ->
            this.nftInfo = nftInfo
            if (this.nftInfo == null) throw RuntimeException("No information on NFTs")
            if (nftInfo.is3d()) {
                binding.surfaceView.visibility = View.VISIBLE
                binding.imageFavorite.visibility = View.VISIBLE
                resizeNftView(binding.surfaceView)
                resizeNftView(binding.imageMedia)
                binding.surfaceView.outlineProvider = RoundedOutlineProvider()
                binding.surfaceView.clipToOutline = true
                setupEnvironment()
                nftInfo.animationUrl?.let { viewModel2.download(it) }
            } else {
                binding.surfaceView.visibility = View.GONE
                binding.imageMedia.visibility = View.VISIBLE
                binding.imageFavorite.visibility = View.GONE
                resizeNftView(binding.imageMedia)
            }
            binding.setViewModel(viewModel2)
            binding.setNftInfo(this.nftInfo)
            // When the hide-suspicious setting is on and the NFT is flagged with isScam == 1, a
            // fixed scam drawable replaces the NFT image.
            if (ParticleWalletSetting.isHideSuspiciousNFT && nftInfo.isScam == 1) {
                binding.imageMedia.load(R.drawable.pn_ic_nft_scam) {
                    transformations(RoundedCornersTransformation(ConvertUtils.dp2px(25f).toFloat()))
                }
            } else {
                binding.imageMedia.load(nftInfo.image) {
                    placeholder(R.drawable.pn_nft_loading_dark)
                    error(R.drawable.pn_nft_loading_error_dark)
                    transformations(RoundedCornersTransformation(ConvertUtils.dp2px(25f).toFloat()))
                }
            }
        }
        // Reads the whole downloaded file into memory and loads it as glTF, resolving external
        // resources through SolNftUriResolver. The fallback image is hidden whether or not loading
        // succeeds.
        viewModel2.downloadedFile.observe(this) {
            try {
                val input = FileInputStream(it).use { stream -> stream.readBytes() }
                val buffer = ByteBuffer.wrap(input)
                modelViewer.loadModelGltf(buffer, SolNftUriResolver(this@SolWalletNftDetailSendFragment))
                // With auto-scale on, the model is fitted into a unit cube; otherwise any root
                // transform is cleared.
                if (automationEngine.viewerOptions.autoScaleEnabled) {
                    modelViewer.transformToUnitCube()
                } else {
                    modelViewer.clearRootTransform()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastyUtil.showError(getString(R.string.pn_model_load_failed))
            }
            binding.imageMedia.visibility = View.GONE
        }
        // Shows the progress ring on the first update and hides it once the value passes 99, that
        // is, at 100.
        viewModel2.downloadProgress.observe(this) {
            if (binding.donutProgress.visibility != View.VISIBLE) {
                binding.donutProgress.visibility = View.VISIBLE
            }
            binding.donutProgress.progress = it
            if (it > 99) {
                binding.donutProgress.visibility = View.INVISIBLE
            }
        }
        // Both launches share this launcher, and the result code tells them apart. RESULT_OK
        // carries a QR scan, and the address-book code carries a chosen address; each fills the
        // field, moves the cursor to the end and clears the error.
        launcherResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val qrCodeContent = result.data?.getStringExtra("QR_SCAN_RESULT")
                binding.editName.setText(qrCodeContent)
                binding.editName.setSelection(binding.editName.text.length)
                binding.editName.error = null
            } else if (result.resultCode == Constants.ADDRESS_BOOK_ITEM_RESULT_OK) {
                val addressBookItem = result.data?.getStringExtra("ADDRESS_BOOK_ITEM_RESULT")
                    ?: ""
                binding.editName.setText(addressBookItem)
                binding.editName.setSelection(addressBookItem.length)
                binding.editName.error = null
            }
        }
        // Only true is handled; it restores the button's send label.
        viewModel2.loadingState.observe(this) {
            if (it) {
                binding.actionButton.text = getString(R.string.pn_send)
            }
        }
        // Any hide event closes the host activity.
        viewModel2.hideEvent.observe(this) {
            requireActivity().finish()
        }
    }

    /**
     * Restarts rendering and hides the add-address prompt. It loads a recent address only when the
     * trimmed field is empty, so typed text is never replaced.
     */
    override fun onResume() {
        super.onResume()
        choreographer?.postFrameCallback(this.frameCallback)
        binding.titleText.visibility = View.INVISIBLE
        if (TextUtils.isEmpty(binding.editName.text.trim().toString())) {
            lifecycleScope.launch {
                loadSolRecentAddress()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops frame callbacks so nothing renders while the fragment is paused.
        choreographer?.removeFrameCallback(frameCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        choreographer?.removeFrameCallback(frameCallback)
    }

    fun hideRecentHint() {
        binding.priceText.visibility = View.INVISIBLE
    }

    /**
     * Restores the idle state that the send click changed.
     */
    private fun resetSendButton() {
        binding.actionButton.text = getString(R.string.pn_send)
        binding.spinner.visibility = View.INVISIBLE
    }

    private class SendNftCoroutine {
        class TransactionCallbackImpl(private val fragment: SolWalletNftDetailSendFragment) :
            TransactionCallback {

            /**
             * Resets the button and shows the error message with its code; for either of the two
             * listed codes, the wallet is also logged out in the fragment's scope.
             */
            override fun onError(error: ConnectError) {
                fragment.resetSendButton()
                ToastyUtil.showError(error.message + " " + error.code)
                if (error.code == 10005 || error.code == 8005) {
                    fragment.lifecycleScope.launch {
                        WalletUtils.logout(ParticleWallet.wallet!!)
                    }
                }
            }

            /**
             * A non-empty receipt counts as success: assets are refreshed for the receiver
             * address, a success toast is shown and a NoOpHolder event is posted. An empty or null
             * receipt is reported as a failure.
             */
            override fun onTransaction(txReceipt: String?) {
                fragment.resetSendButton()
                if (!TextUtils.isEmpty(txReceipt)) {
                    fragment.viewModel2.refreshAssets(fragment.binding.editName.textOrDefault())
                    ToastyUtil.showSuccess(fragment.getString(R.string.pn_send_success))
                    EventBus.getDefault().post(NoOpHolder())
                } else {
                    ToastyUtil.showError(fragment.getString(R.string.pn_send_failed))
                }
            }
        }
    }
}

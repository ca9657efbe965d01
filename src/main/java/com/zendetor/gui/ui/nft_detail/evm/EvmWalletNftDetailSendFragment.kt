/*
 * Shows one NFT from the current wallet and lets the user send it to an EVM address, with the
 * network fee estimated and shown along the way. initView loads the NFT through the
 * activity-shared NftDetailViewModel. setObserver wires LiveData from that view model and the
 * shared GasViewModel, and setListeners handles scanning, the address book, recent addresses and
 * the send button. When the NFT info arrives it is shown as an image or, if it is 3D, downloaded
 * and rendered by a Filament ModelViewer driven by a Choreographer frame callback between onResume
 * and onPause. A valid typed address starts a gas estimate whose result feeds the fee panel and a
 * refresh countdown; sending runs through sendNft or, for the ERC-4337 fee choices returned as
 * activity results, through sendAATrans.
 */
package com.zendetor.gui.ui.nft_detail.evm

import com.zendetor.gui.ParticleWallet.getWalletAddress
import com.zendetor.gui.ParticleWallet.getEOAPublicAddress
import android.app.Activity
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Choreographer
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.marginStart
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import coil.load
import coil.transform.RoundedCornersTransformation
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.connect.common.TransactionCallback
import com.connect.common.model.ConnectError
import com.evm.adapter.EVMConnectAdapter
import com.google.android.filament.Fence
import com.google.android.filament.utils.AutomationEngine
import com.google.android.filament.utils.KTXLoader
import com.google.android.filament.utils.ModelViewer
import com.google.android.filament.utils.Utils
import com.google.android.material.appbar.AppBarLayout
import com.zendetor.api.infrastructure.db.table.NftInfo
import com.zendetor.api.infrastructure.net.data.resp.EvmGasResult
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.data.FeeQuote
import com.zendetor.base.data.FeeQuotesResult
import com.zendetor.base.ibiconomy.FeeMode
import com.zendetor.base.ibiconomy.FeeModeGasless
import com.zendetor.base.ibiconomy.FeeModeNative
import com.zendetor.base.ibiconomy.FeeModeToken
import com.zendetor.base.model.ChainType
import com.zendetor.connect.ParticleConnect
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.zendetor.gui.data.config.ParticleWalletSetting
import com.zendetor.gui.ui.nft_detail.NftDetailParams
import com.zendetor.gui.ui.qr.ScanQrActivity
import com.zendetor.gui.ui.send.viewmodel.GasFeeMode
import com.zendetor.gui.ui.setting.address_book.AddressBookActivity
import com.zendetor.gui.ui.setting.manage_wallet.dialog.WalletConnectQRFragment
import com.zendetor.gui.utils.ToastyUtil
import com.zendetor.gui.utils.WalletUtils
import com.zendetor.gui.viewmodel.EvmGasParams
import com.wallet.connect.adapter.WalletConnectAdapter
import com.walletconnect.getWalletPublicAddress
import com.walletconnect.DateFormatUtils
import com.walletconnect.AddressUtils
import com.walletconnect.setOnSafeClickListener
import com.walletconnect.ChainHelper
import com.walletconnect.BaseNftDetailBinding
import com.walletconnect.EvmNftUriResolver
import com.walletconnect.NftDetailViewModel
import com.walletconnect.loadEvmRecentAddress
import com.walletconnect.sendNft
import com.walletconnect.ErrorToastCoroutine
import com.walletconnect.SendSuccessLambda
import com.walletconnect.EditTextKt
import com.walletconnect.RoundedOutlineProvider
import com.walletconnect.textOrDefault
import com.walletconnect.moveCursorToEnd
import com.walletconnect.RecentAddress
import com.walletconnect.NetworkFee
import com.walletconnect.FeeEstimator
import com.walletconnect.NewAddressDialog
import com.walletconnect.BottomDialogFragment
import com.walletconnect.BaseBindingFragment
import com.walletconnect.SendInitData
import com.walletconnect.GasViewModel
import com.walletconnect.GasEstimateCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import particle.auth.adapter.ParticleConnectAdapter
import java.io.FileInputStream
import java.io.File
import java.nio.ByteBuffer
import kotlin.properties.Delegates
import com.zendetor.gui.utils.Constants

class EvmWalletNftDetailSendFragment :
    BaseBindingFragment<BaseNftDetailBinding>(R.layout.pn_fragment_wallet_nft_detail_send_evm) {
    companion object {
        /**
         * Runs once when the class is first loaded, so Filament's native code is initialised
         * before initView builds the ModelViewer.
         */
        init {
            Utils.init()
        }
    }

    /**
     * Assigned in setObserver and shared by the scan and address-book buttons; every result,
     * including the ERC-4337 fee choice, is routed by its resultCode in onActivityResultReceived.
     */
    lateinit var launcherResult: ActivityResultLauncher<Intent>

    /**
     * Both view models are scoped to the hosting activity, so values written here, such as
     * sendViewModel.gasParams, are seen by other fragments of the same activity.
     */
    val nftViewModel by activityViewModels<NftDetailViewModel>()
    private val sendViewModel by activityViewModels<GasViewModel>()
    /**
     * Read only by resizeNftView to size the NFT views as squares.
     */
    private val screenWidth by lazy { ScreenUtils.getAppScreenWidth() }

    private lateinit var modelViewer: ModelViewer
    private var fadeAnimator: ValueAnimator? = null

    /**
     * Collects references to the ModelViewer's view, light, scene and renderer in initView, and
     * gets the indirect light in setupEnvironment.
     */
    private val viewerContent = AutomationEngine.ViewerContent()
    /**
     * Consulted only for viewerOptions.autoScaleEnabled when a model file is loaded.
     */
    private val automationEngine = AutomationEngine()

    /**
     * Set in initView; onResume posts frameCallback to it and onPause and onDestroy remove it, so
     * rendering only runs while the fragment is resumed.
     */
    private var choreographer: Choreographer? = null
    private lateinit var doubleTapDetector: GestureDetector
    private val gestureListener = DoubleTapListener()
    private val frameCallback = FrameCallbackListener()

    /**
     * When set, doFrame destroys this fence once it has signalled and clears the field.
     */
    private var fence: Fence? = null

    lateinit var nftDetailParams: NftDetailParams
    /**
     * Filled by showNftInfo from the view model; while it is null, estimateGas and the amount
     * watcher do nothing.
     */
    var nftInfo: NftInfo? = null
    /**
     * Read when the recent-address text is tapped; a null value clears the address field.
     */
    var recentAddress: RecentAddress? = null

    /**
     * Delegates.notNull throws if this is read before initView assigns it, so fadeInGasFee(), estimateGas() and the
     * send click must not run earlier.
     */
    private var isChainEnableAndSupportedERC4337 by Delegates.notNull<Boolean>()

    /**
     * Kept so cancelSending can stop a running send and the address watcher can cancel a stale
     * address-book lookup.
     */
    private var sendJob: Job? = null
    private var addressCheckJob: Job? = null
    var qrFragment: WalletConnectQRFragment? = null


    /**
     * sendAATrans reads this with !!, so it must hold a value before that call.
     */
    var toAddress: String? = null
    /**
     * Source of the paymaster data that onActivityResultReceived passes into the chosen ERC-4337
     * fee mode.
     */
    var feeQuotesResult: FeeQuotesResult? = null
    private var ethPrice = 0.0
    /**
     * Set by onGasEstimateReceived; 0 means no estimate has arrived yet, which makes the send
     * click refuse unless ERC-4337 mode is on.
     */
    var gasLimit = 0
    /**
     * lateinit, so updateGasFeeDisplay in none mode and the fee panel click both depend on an
     * estimate having arrived first.
     */
    private lateinit var evmGasResult: EvmGasResult
    /**
     * none means the user has not picked a mode yet; every place that uses it treats none as
     * standard.
     */
    private var gasFeeMode: GasFeeMode = GasFeeMode.none
    private var gasParams: EvmGasParams? = null
    /**
     * Both are overwritten on each updateGasFeeDisplay from the chosen params or the medium tier
     * of the estimate.
     */
    var maxPriorityFee: Double = 0.0
    var maxFee: Double = 0.0

    /**
     * Written by updateSendButtonText; decides whether the send button starts a wallet connection
     * or a send.
     */
    private var connected = false

    override fun initView() {
        // Must come first, because the notNull delegate throws if estimateGas, fadeInGasFee or the
        // send click read the flag before it is set.
        isChainEnableAndSupportedERC4337 = ParticleNetwork.isBiconomyModeEnable()
        LogUtils.d("initView")
        nftDetailParams = nftViewModel.nftDetailParams
        // tokenId!! throws when the params carry no token id; the loaded info comes back through
        // nftViewModel.nftInfo to showNftInfo.
        nftViewModel.loadNftByMintAndTokenId(nftDetailParams.mint, nftDetailParams.tokenId!!)
        modelViewer = ModelViewer(binding.svGltf)
        viewerContent.apply {
            view = modelViewer.view
            sunlight = modelViewer.light
            lightManager = modelViewer.engine.lightManager
            scene = modelViewer.scene
            renderer = modelViewer.renderer
        }
        choreographer = Choreographer.getInstance()
        doubleTapDetector = GestureDetector(requireContext().applicationContext, gestureListener)
        // Each touch goes to both the model viewer, which moves the camera, and the double-tap
        // detector; returning true consumes the event so the surface keeps receiving the gesture.
        binding.svGltf.setOnTouchListener { _, event -> modelViewer.onTouchEvent(event); doubleTapDetector.onTouchEvent(event); true }
        // A receiver address passed in the params is placed in the field, with the view model's
        // loading state switched on.
        if (!nftDetailParams.receiverAddress.isNullOrEmpty()) {
            nftViewModel.setLoading(true)
            binding.etAddress.setText(nftDetailParams.receiverAddress)
        }
        // update hint title
        binding.etAddress.hint = ChainHelper.INSTANCE.getWalletTitle()
        // Sets connected and the button label before any click can happen.
        updateSendButtonText()
    }

    override fun setListeners() {
        binding.ivScan.setOnSafeClickListener {
            launcherResult.launch(Intent(requireActivity(), ScanQrActivity::class.java))
        }
        binding.ivBack.setOnClickListener { onCloseClick(it) }
        binding.btSend.setOnSafeClickListener {
            // When not connected, the button starts a connection on the wallet's adapter with a
            // callback bound to this fragment; for WalletConnect adapters the pairing URI is also
            // shown as a QR dialog, and uri!! throws if none is available.
            if (!connected) {
                val connectAdapter = WalletUtils.getConnectAdapter(ParticleWallet.wallet!!)
                connectAdapter!!.connect(
                    null,
                    EvmWalletNftDetailConnectCallback(this)
                )
                if (connectAdapter is WalletConnectAdapter) {
                    val uri = connectAdapter.qrCodeUri()
                    qrFragment = WalletConnectQRFragment.show(childFragmentManager, uri!!)
                }
            } else {
                WalletUtils.getConnectAdapter(ParticleWallet.wallet!!)
                // For semi-fungible NFTs an empty or non-positive amount is rejected; for example
                // "0" sets the amount error and stops here.
                if (nftInfo != null && nftInfo!!.isSemiFungible == true && (binding.etAmount.text.toString().isEmpty() || binding.etAmount.text.toString()
                        .toInt() <= 0)
                ) {
                    binding.etAmount.error = getString(R.string.pn_amount_is_empty)
                    return@setOnSafeClickListener
                }
                // A send needs either ERC-4337 mode or a finished gas estimate; otherwise only the
                // fee error toast is shown.
                if (isChainEnableAndSupportedERC4337 || gasLimit != 0) {
                    val toAddress = EditTextKt.getTrimmedText(binding.etAddress)
                    // Checks run in order: empty, not an EVM address, then equal to the user's own
                    // wallet address; each sets an error on the field and keeps focus there.
                    when {
                        toAddress.isEmpty() -> {
                            binding.etAddress.requestFocus()
                            binding.etAddress.error = getString(R.string.pn_address_is_empty)
                        }

                        !AddressUtils.isEvmAddress(toAddress) -> {
                            binding.etAddress.requestFocus()
                            binding.etAddress.error = getString(R.string.pn_address_incorrect)
                        }

                        toAddress == ParticleNetwork.getWalletAddress() -> {
                            binding.etAddress.requestFocus()
                            binding.etAddress.error = getString(R.string.pn_trade_failed)
                        }

                        else -> {
                            // The button text is cleared and the spinner shown until cancelSending
                            // restores them; a none mode is sent as standard.
                            binding.btSend.text = ""
                            binding.skLoading.visibility = View.VISIBLE
                            val mode =
                                if (gasFeeMode == GasFeeMode.none) GasFeeMode.standard else gasFeeMode
                            // Runs in lifecycleScope, so the send is cancelled with the fragment's
                            // lifecycle or by cancelSending through sendJob.
                            sendJob = lifecycleScope.launch { sendNft(this@EvmWalletNftDetailSendFragment, mode) }
                        }
                    }
                } else {
                    ToastyUtil.showError(R.string.pn_network_fee_must_set)
                }
            }
        }
        binding.clGasFee.setOnSafeClickListener {
            // The fee dialog only opens after the first estimate; it gets the last chosen params,
            // or new standard-mode params built from the estimate.
            if (this::evmGasResult.isInitialized) {
                if (gasParams != null) {
                    sendViewModel.gasParams = gasParams
                } else {
                    val mode = if (gasFeeMode == GasFeeMode.none) {
                        GasFeeMode.standard
                    } else {
                        gasFeeMode
                    }
                    sendViewModel.gasParams = EvmGasParams(
                        evmGasResult,
                        gasLimit,
                        ethPrice,
                        mode
                    )
                }
                BottomDialogFragment().show(childFragmentManager, "")
            }
        }
        binding.ivAddressBook.setOnSafeClickListener {
            launcherResult.launch(AddressBookActivity.createIntent(requireActivity(), true))
        }
        binding.recentAddressText.setOnSafeClickListener {
            // If recentAddress or its address is null, setText(null) clears the field.
            val address = recentAddress?.address
            binding.etAddress.setText(address)
            binding.etAddress.moveCursorToEnd()
            hideRecentAddresses()
        }
        binding.tvClickToAdd.setOnSafeClickListener {
            // Offers to save the typed address; the callback is bound to this fragment so it can
            // update the view after saving.
            NewAddressDialog.Factory().newInstance(binding.etAddress.textOrDefault())
                .apply {
                    setCallback(EvmWalletNftDetailAddAddressCallback(this@EvmWalletNftDetailSendFragment))
                }.show(childFragmentManager, "")
        }
        binding.etAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each edit that yields a valid address starts a new gas estimate and a new address
            // book lookup. The previous lookup is cancelled, so only the latest address sets
            // binding.tvClickToAdd. binding.tvClickToAdd is visible only when that address is not in the book.
            override fun afterTextChanged(s: Editable?) {
                val str = EditTextKt.getTrimmedText(binding.etAddress)
                if (AddressUtils.isEvmAddress(str)) {
                    estimateGas()
                }
                hideRecentAddresses()
                if (AddressUtils.isEvmAddress(str)) {
                    addressCheckJob?.cancel()
                    // The lookup is scoped to the current wallet address and chain type, so the
                    // same address saved under another chain still shows the add hint.
                    addressCheckJob = lifecycleScope.launch {
                        val info = DBService.addressInfoDao.getAddressInfoByAddress(
                            ParticleNetwork.getWalletAddress(),
                            ParticleNetwork.getChainInfo().chainType,
                            str
                        )
                        if (info == null) {
                            binding.tvClickToAdd.visibility = View.VISIBLE
                        } else {
                            binding.tvClickToAdd.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        })
        // Each scroll offset rescales and shifts the NFT frame through onAppBarOffsetChanged.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(appBarLayout, verticalOffset)
        })
    }

    override fun setObserver() {
        binding.etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Caps the amount at the NFT's token balance. With a balance of 3, typing 5
                // replaces the text with "3" and puts the cursor at the end; the setText re-enters
                // this watcher, but 3 is not above 3, so it stops there. tokenBalance!! throws if
                // the balance is null.
                if (nftInfo != null) {
                    val text = EditTextKt.getTrimmedText(binding.etAmount)
                    if (text.isNotEmpty()) {
                        val amount = text.toInt()
                        if (amount > nftInfo!!.tokenBalance!!) {
                            binding.etAmount.setText(nftInfo!!.tokenBalance!!.toString())
                            binding.etAmount.setSelection(binding.etAmount.text.toString().length)
                        }
                    }
                }
            }

        })
        // sendViewModel.gasParamsLiveData has a second observer below. Both get every value, and this one is
        // registered first, so it runs before onGasModeChanged.
        sendViewModel.gasParamsLiveData.observe(this) { onGasParamsChanged(it!!) }
        // Each emitted NftInfo goes to showNftInfo, which throws on null.
        nftViewModel.nftInfo.observe(this) {
            showNftInfo(it)
        }
        // Fires after nftViewModel.download finishes, handing the file to the 3D viewer.
        nftViewModel.downloadedFile.observe(this) {
            loadModelFile(it)
        }
        nftViewModel.downloadProgress.observe(this) {
            onLoadProgressChanged(it!!)
        }
        // Registered here and launched from the scan and address-book clicks; the result always
        // has a non-null ActivityResult.
        launcherResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                onActivityResultReceived(it!!)
            }
        // Only a true value changes the button, setting it back to the send label.
        nftViewModel.loadingState.observe(this) {
            onConnectStateChanged(it)
        }
        // Any emitted value finishes the activity.
        nftViewModel.hideEvent.observe(this) {
            onFinishRequested(it)
        }
        sendViewModel.gasParamsLiveData.observe(this) {
            onGasModeChanged(it!!)
        }
        // Delivers each new gas estimate, which restarts the countdown and refreshes the fee
        // panel.
        sendViewModel.walletLiveData.observe(this) {
            onGasEstimateReceived(it!!)
        }
        sendViewModel.countdownLiveData.observe(this) {
            onRefreshCountdownChanged(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes the render loop; the callback reposts itself each frame until removed.
        choreographer?.postFrameCallback(frameCallback)
        // The add hint is hidden until the next address-book lookup decides again.
        binding.tvClickToAdd.visibility = View.INVISIBLE
        // Recent addresses are loaded only when the address field is empty, so a typed or
        // prefilled address is never hidden by the list.
        if (TextUtils.isEmpty(binding.etAddress.text.toString().trim())) {
            lifecycleScope.launch { loadEvmRecentAddress() }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops rendering while the fragment is not in front.
        choreographer?.removeFrameCallback(frameCallback)
    }

    override fun onDetach() {
        super.onDetach()
        // Cancelling stops the update listener from writing to binding.clGasFee after the view is gone.
        fadeAnimator?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing a callback that is not posted has no effect, so this is harmless after onPause.
        choreographer?.removeFrameCallback(frameCallback)
    }

    private fun loadModelFile(file: File) {
        try {
            val fis = FileInputStream(file)
            // The whole file is read into memory and the stream is closed by use before the buffer
            // reaches Filament.
            val buffer = ByteBuffer.wrap(fis.use { it.readBytes() })
            // Filament resolves resources referenced by the glTF through the given callback, here
            // an EvmNftUriResolver built on this fragment.
            modelViewer.loadModelGltf(buffer, EvmNftUriResolver(this))
            // With auto-scale the model is fitted into a unit cube at the origin; otherwise its
            // root transform is reset.
            if (automationEngine.viewerOptions.autoScaleEnabled) {
                modelViewer.transformToUnitCube()
            } else {
                modelViewer.clearRootTransform()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastyUtil.showError(getString(R.string.pn_model_load_failed))
        }
        // Outside the try, so the flat image is hidden even when the model fails to load.
        binding.ivNFT.visibility = View.GONE
    }

    private fun onActivityResultReceived(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // Scanner result; a missing extra gives null, which clears the field.
            val data = result.data?.getStringExtra("QR_SCAN_RESULT")
            binding.etAddress.setText(data)
            binding.etAddress.setSelection(binding.etAddress.text.length)
            binding.etAddress.error = null
        } else if (result.resultCode == Constants.ADDRESS_BOOK_ITEM_RESULT_OK) {
            // Address-book result, defaulting to an empty string when the extra is missing.
            val data = result.data?.getStringExtra("ADDRESS_BOOK_ITEM_RESULT") ?: ""
            binding.etAddress.setText(data)
            binding.etAddress.setSelection(data.length)
            binding.etAddress.error = null
        } else if (result.resultCode == Constants.ChoiceERC4337FeeQuotesNO) {
            cancelSending()
        } else if (result.resultCode == Constants.ChoiceERC4337TokenPaid) {
            // Both !! throw if the fee quote extra or the token paymaster data is missing.
            val feeQuoteInfo =
                result.data?.getParcelableExtra<FeeQuote>("ChoiceERC4337FeeQuoteInfo")!!
            val tokenPaymasterAddress = feeQuotesResult?.tokenPaymaster?.tokenPaymasterAddress!!
            sendAATrans(FeeModeToken(feeQuoteInfo, tokenPaymasterAddress))
        } else if (result.resultCode == Constants.ChoiceERC4337Gasless) {
            // The gasless and native modes pass the matching paymaster data, which may be null.
            sendAATrans(FeeModeGasless(feeQuotesResult?.verifyingPaymasterGasless))
        } else if (result.resultCode == Constants.ChoiceERC4337NativePaid) { // NativeGasFee
            sendAATrans(FeeModeNative(feeQuotesResult?.verifyingPaymasterNative))
        }
    }

    /**
     * Signs and sends the NFT transfer with the chosen ERC-4337 fee mode, from the EOA address to
     * toAddress, through the wallet's connect adapter.
     */
    fun sendAATrans(
        feeMode: FeeMode?
    ) {
        val connectAdapter = WalletUtils.getConnectAdapter(ParticleWallet.wallet!!)
        if (connectAdapter !is ParticleConnectAdapter && connectAdapter !is EVMConnectAdapter) {
            cancelSending()
        }
        // The shared connect layer is pointed at the current chain before signing so the
        // transaction targets it.
        ParticleConnect.setChain(ParticleNetwork.getChainInfo())
        if (connectAdapter != null) {
            try {
                connectAdapter.signAndSendTransaction(
                    ParticleNetwork.getEOAPublicAddress(),
                    toAddress!!,
                    feeMode,
                    object : TransactionCallback {
                        override fun onError(error: ConnectError) {
                            // Every error resets the send button before the error toast is shown.
                            cancelSending()
                            lifecycleScope.launch { ErrorToastCoroutine(error.message, error.code).show() }
                            // For these two error codes the wallet is also logged out.
                            if (error.code == 10005 || error.code == 8005) {
                                lifecycleScope.launch {
                                    WalletUtils.logout(ParticleWallet.wallet!!)
                                }
                            }
                        }

                        override fun onTransaction(transaction: String?) {
                            cancelSending()
                            // A non-empty transaction string counts as success: assets are
                            // refreshed for the entered address and the success dialog is shown;
                            // an empty one shows the failure toast.
                            if (!TextUtils.isEmpty(transaction)) {
                                nftViewModel.refreshAssets(binding.etAddress.textOrDefault())
                                lifecycleScope.launch { SendSuccessLambda(this@EvmWalletNftDetailSendFragment).show() }
                            } else {
                                ToastyUtil.showErrorLong(getString(R.string.pn_failed))
                            }
                        }
                    })
            } catch (e: Exception) {
                // Exceptions thrown while starting the call are printed, the send UI is reset and
                // a failure toast is shown.
                e.printStackTrace()
                cancelSending()
                ToastyUtil.showErrorLong(getString(R.string.pn_send_failed))
            }
        }
    }

    private fun onCloseClick(view: View) {
        requireActivity().finish()
    }

    private fun onAppBarOffsetChanged(layout: AppBarLayout?, offset: Int) {
        try {
            // Scrolling up makes offset negative. At 3x density, an offset of -300px gives k = 300
            // / 300 = 1, scale 0.75 and translationY 150px, so the frame shrinks by a quarter per
            // 100dp while moving at half the scroll speed.
            val nftY = -offset.toFloat()
            val k = nftY / ConvertUtils.dp2px(100f)
            val scale = 1 - k / 4
            binding.flNFT.scaleX = scale
            binding.flNFT.scaleY = scale
            binding.flNFT.translationY = -offset / 2f
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun showNftInfo(it: NftInfo?) {
        nftInfo = it
        if (it != null) {
            // For 3D items both views are sized, the surface is clipped to a rounded outline, the
            // lighting is set up, and the animation URL is downloaded so downloadedFile triggers
            // loadModelFile.
            if (it.is3d) {
                binding.svGltf.visibility = View.VISIBLE
                binding.iv3d.visibility = View.VISIBLE
                resizeNftView(binding.svGltf)
                resizeNftView(binding.ivNFT)
                binding.svGltf.outlineProvider = RoundedOutlineProvider()
                binding.svGltf.clipToOutline = true
                setupEnvironment()
                nftInfo!!.animationUrl?.let {
                    nftViewModel.download(it)
                }
            } else {
                binding.svGltf.visibility = View.GONE
                binding.ivNFT.visibility = View.VISIBLE
                binding.iv3d.visibility = View.GONE
                resizeNftView(binding.ivNFT)
            }
            binding.setViewModel(nftViewModel)
            binding.setNftInfo(nftInfo)
            // When the suspicious-NFT setting is on, a flagged NFT shows the scam placeholder
            // instead of its own image.
            if (ParticleWalletSetting.isHideSuspiciousNFT && it.isScamNFT()) {
                binding.ivNFT.load(R.drawable.pn_ic_nft_scam) {
                    transformations(RoundedCornersTransformation(ConvertUtils.dp2px(25f).toFloat()))
                }
            } else {
                binding.ivNFT.load(it.image) {
                    placeholder(R.drawable.pn_nft_loading_dark)
                    error(R.drawable.pn_nft_loading_error_dark)
                    transformations(RoundedCornersTransformation(ConvertUtils.dp2px(25f).toFloat()))
                }
            }

            // estimateGas() does nothing while nftInfo is null, so the estimate is retried here once the
            // info exists.
            estimateGas()
        } else {
            // A null emission is treated as fatal, so nftViewModel.nftInfo must only emit loaded
            // info here.
            throw RuntimeException("No information on NFTs")
        }
    }

    private fun onLoadProgressChanged(it: Int) {
        if (binding.progressBar.visibility != View.VISIBLE) {
            binding.progressBar.visibility = View.VISIBLE
        }
        binding.progressBar.progress = it
        // The bar hides once progress passes 99, for example at 100.
        if (it > 99) {
            binding.progressBar.visibility = View.INVISIBLE
        }
    }

    private fun onConnectStateChanged(it: Boolean) {
        if (it) {
            binding.btSend.text = getString(R.string.pn_send)
        }
    }

    private fun onFinishRequested(it: Boolean) {
        requireActivity().finish()
    }

    /**
     * Unlike onGasParamsChanged, this also sets the wait-time text: standard uses the medium tier,
     * slow the low tier, and fastest and customize the high tier; none leaves the text unchanged.
     */
    private fun onGasModeChanged(it: EvmGasParams) {
        gasFeeMode = it.mode
        gasParams = it
        updateGasFeeDisplay()
        val wait = when (gasFeeMode) {
            GasFeeMode.standard -> {
                binding.tvGasFee.setTextColor(Color.parseColor("#53A351"))
                gasParams?.gasResult?.medium?.maxWaitTime
            }

            GasFeeMode.slow -> {
                binding.tvGasFee.setTextColor(Color.parseColor("#F55F0D"))
                gasParams?.gasResult?.low?.maxWaitTime
            }

            GasFeeMode.fastest -> {
                binding.tvGasFee.setTextColor(Color.parseColor("#53A351"))
                gasParams?.gasResult?.high?.maxWaitTime
            }

            GasFeeMode.customize -> {
                binding.tvGasFee.setTextColor(Color.parseColor("#53A351"))
                gasParams?.gasResult?.high?.maxWaitTime
            }

            else -> {
                null
            }
        }
        // formatElapsed turns the tier's maxWaitTime into the text shown in the fee panel.
        if (wait != null) {
            val format = DateFormatUtils.formatElapsed(wait)
            binding.tvGasFee.text = format
        }
    }

    private fun onGasParamsChanged(it: EvmGasParams) {
        gasFeeMode = it.mode
        gasParams = it
        updateGasFeeDisplay()
    }

    private fun onGasEstimateReceived(it: SendInitData) {
        // Each new estimate restarts the refresh countdown.
        sendViewModel.startCountdown()
        ethPrice = it.rate
        // These must be stored before updateGasFeeDisplay, which in none mode reads the lateinit
        // evmGasResult.
        evmGasResult = it.evmGasResult
        gasLimit = it.gasLimit
        // Until a mode is chosen, the medium tier's wait time is shown.
        if (gasFeeMode == GasFeeMode.none) {
            val format = DateFormatUtils.formatElapsed(evmGasResult.medium.maxWaitTime)
            binding.tvGasFee.setTextColor(Color.parseColor("#53A351"))
            binding.tvGasFee.text = format
        }
        // A customized fee does not fade in again on refresh.
        if (gasFeeMode != GasFeeMode.customize) {
            fadeInGasFee()
        }
        updateGasFeeDisplay()
    }

    /**
     * Customize hides the countdown. At 0 the job in sendViewModel.countdownJob is cancelled and "refreshing"
     * is shown.
     */
    private fun onRefreshCountdownChanged(it: Int?) {
        if (gasFeeMode == GasFeeMode.customize) {
            binding.tvRefresh.visibility = View.INVISIBLE
        } else {
            binding.tvRefresh.visibility = View.VISIBLE
            // The countdown value is shown as text, for example "5" while counting down.
            binding.tvRefresh.text = getString(R.string.pn_refresh_in, it.toString())
            if (it == 0) {
                sendViewModel.countdownJob?.cancel()
                binding.tvRefresh.text = getString(R.string.pn_refreshing)
            }
        }
    }

    /**
     * The view becomes a square whose side is the screen width minus binding.flNFT's start margin on
     * both sides. Example: 1080 - 2 * 48 = 984px.
     */
    private fun resizeNftView(view: View) {
        view.layoutParams.apply {
            width = screenWidth - binding.flNFT.marginStart * 2
            height = screenWidth - binding.flNFT.marginStart * 2
        }
    }

    fun loadAssetBuffer(path: String): ByteBuffer {
        return try {
            // Paths under "models/data" return an empty buffer without touching the assets.
            if (path.startsWith("models/data")) {
                return ByteBuffer.wrap(byteArrayOf())
            }
            val stream = requireContext().assets.open(path)
            // The buffer is sized from available(), which for asset streams normally equals the
            // file length; any exception returns an empty buffer.
            val buffer = stream.use { s -> ByteArray(s.available()).also { s.read(it) } }
            ByteBuffer.wrap(buffer)
        } catch (e: Exception) {
            ByteBuffer.wrap(byteArrayOf())
        }
    }

    /**
     * Loads the image-based light and skybox from KTX files in assets, for example
     * "envs/default_env/default_env_ibl.ktx", and sets the light's intensity to 30000.
     */
    private fun setupEnvironment() {
        val engine = modelViewer.engine
        val scene = modelViewer.scene
        val environment = "default_env"

        val ibl = "envs/$environment/${environment}_ibl.ktx"
        val ibl1 = loadAssetBuffer(ibl)
        scene.indirectLight = KTXLoader.createIndirectLight(engine, ibl1).apply {
            intensity = 30_000f
        }
        // viewerContent gets the same indirect light so the automation engine can adjust it.
        viewerContent.indirectLight = modelViewer.scene.indirectLight

        val skybox = "envs/$environment/${environment}_skybox.ktx"
        val sky = loadAssetBuffer(skybox)
        scene.skybox = KTXLoader.createSkybox(engine, sky)
    }

    /**
     * Called from the transaction callbacks, the fee-choice result and sendAATrans; exceptions are
     * printed and swallowed so any of them can reset the sending state.
     */
    fun cancelSending() {
        try {
            sendJob?.cancel()
            binding.btSend.text = getString(R.string.pn_send)
            binding.skLoading.visibility = View.INVISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Fades in the gas fee panel
    fun fadeInGasFee() {
        // In ERC-4337 mode the panel's alpha is left as it is.
        if (isChainEnableAndSupportedERC4337) {
            return
        }
        // Alpha rises from 0.05 to 1 over 2.5 seconds, slow at both ends; fadeInAnimation applies
        // each value.
        fadeAnimator = ValueAnimator.ofFloat(0.05f, 1.0f).also {
            it.addUpdateListener { fadeInAnimation(it) }
            it.interpolator = AccelerateDecelerateInterpolator()
            it.duration = 2500
            it.start()
        }
    }

    private fun fadeInAnimation(anim: ValueAnimator) {
        binding.clGasFee.alpha = anim.animatedValue as Float
    }

    /**
     * Passes the five values straight to FeeEstimator.estimate, which returns the formatted fee
     * amounts.
     */
    private fun currentNetworkFee(
        gasLimit: Int,   // 1. What the dapp set as the suggested gas limit
        ethPriceUSD: Double, // 2. ETH price in USD
        evmBaseFee: Double,  // 3. The latest 'base fee' from RPC
        maxPriorityFee: Double, // What the user wants to pay for earlier inclusion
        maxFee: Double, // The total amount the user vests the right to use for this transaction in the worst case
    ): NetworkFee {
        return FeeEstimator.estimate(
            gasLimit, ethPriceUSD, evmBaseFee, maxPriorityFee, maxFee
        )
    }

    private fun updateGasFeeDisplay() {
        val fee: NetworkFee
        // With a chosen mode the fee comes from gasParams, and the !! on gasParams, evmGasInfo and
        // baseFee throw if any is missing.
        if (gasFeeMode != GasFeeMode.none) {
            val gasParams = this.gasParams!!
            val gasInfo = gasParams.evmGasInfo!!
            val gasLimit = gasParams.gasLimit
            maxPriorityFee = gasInfo.maxPriorityFeePerGas.toDouble()
            maxFee = gasInfo.maxFeePerGas.toDouble()
            fee = currentNetworkFee(
                gasLimit, ethPrice, gasInfo.baseFee!!.toDouble(), maxPriorityFee, maxFee
            )
        } else {
            // Without a chosen mode the medium tier of the last estimate is used, and the
            // class-level gasLimit from that estimate.
            val gasResult = evmGasResult
            maxPriorityFee = gasResult.medium.maxPriorityFeePerGas.toDouble()
            maxFee = gasResult.medium.maxFeePerGas.toDouble()
            fee = currentNetworkFee(
                gasLimit, ethPrice,
                gasResult.baseFee.toDouble(),
                gasResult.medium.maxPriorityFeePerGas.toDouble(),
                evmGasResult.medium.maxFeePerGas.toDouble()
            )
        }
        binding.tvNormalFee.text = FeeEstimator.run { fee.formatFee() }
        binding.tvNormalFeeUsd.text = fee.normalFeeUSD
        binding.tvMaxFeeAmount.text = FeeEstimator.run { fee.formatMaxFeeLabel() }
        binding.tvMaxFeeUsd.text = fee.maxFeeUSD
        // The mode label shows standard while no mode is chosen.
        val text = if (gasFeeMode == GasFeeMode.none) GasFeeMode.standard.toString()
        else gasFeeMode.toString()
        binding.tvGasMode.text = text
    }

    fun hideRecentAddresses() {
        binding.recentAddressText.visibility = View.INVISIBLE
    }

    // Shows "Connect" or "Send" depending on whether the EVM adapter is connected
    fun updateSendButtonText() {
        val connectAdapter = WalletUtils.getConnectAdapter(ParticleWallet.wallet!!)
        val supportChains = connectAdapter?.getSupportChains()
        // A missing adapter, or one without EVM in its supported chains, counts as connected, so
        // the button sends directly.
        if (connectAdapter == null || supportChains == null || !supportChains.contains(ChainType.EVM)) {
            connected = true
            binding.btSend.text = getString(R.string.pn_send)
        } else {
            // Otherwise the adapter is asked whether the wallet's public address is connected.
            if (!connectAdapter.connected(ParticleWallet.wallet!!.getWalletPublicAddress())) {
                binding.btSend.text = getString(R.string.pn_connect)
                connected = false
            } else {
                binding.btSend.text = getString(R.string.pn_send)
                connected = true
            }
        }
    }

    // Estimates the gas for sending the NFT to the entered address
    fun estimateGas() {
        // Skipped in ERC-4337 mode and until nftInfo is loaded; showNftInfo calls this again when
        // the info arrives.
        if (!isChainEnableAndSupportedERC4337) {
            if (nftInfo != null) {
                val viewModel = sendViewModel
                val isSemiFungible = nftInfo!!.isSemiFungible ?: false
                val mintAddress = nftInfo!!.mint
                val address = binding.etAddress.textOrDefault()
                val tokenId = nftInfo!!.tokenId
                // The address, token id and contract address must all be non-empty before an
                // estimate starts.
                if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(tokenId) && !TextUtils.isEmpty(mintAddress)) {
                    // The previous estimate job is cancelled so only the latest address is
                    // estimated; the job runs in the view model's scope, not this fragment's.
                    viewModel.gasJob?.cancel()
                    viewModel.gasJob = viewModel.viewModelScope.launch {
                        GasEstimateCoroutine(viewModel, isSemiFungible, mintAddress, address, tokenId!!).run()
                    }
                }
            }
        }
    }

    /**
     * Defers to the base listener, which returns false, so double taps have no effect of their
     * own.
     */
    private inner class DoubleTapListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            return super.onDoubleTap(e)
        }
    }

    /**
     * Drives the Filament render loop: each frame reposts itself, releases a finished fence,
     * advances the first glTF animation and renders.
     */
    private inner class FrameCallbackListener : Choreographer.FrameCallback {
        /**
         * Captured when the fragment is constructed, so animation time counts from then, not from
         * when the model loads.
         */
        private val startNanos = System.nanoTime()
        private val that = this@EvmWalletNftDetailSendFragment
        override fun doFrame(frameTimeNanos: Long) {
            choreographer?.postFrameCallback(this)

            val fence = that.fence
            // A zero timeout makes the fence check non-blocking; an unsignalled fence is checked
            // again on the next frame.
            if (fence != null && fence.wait(Fence.Mode.FLUSH, 0) == Fence.FenceStatus.CONDITION_SATISFIED) {
                that.modelViewer.engine.destroyFence(fence)
                that.fence = null
            }

            that.modelViewer.animator?.apply {
                if (animationCount > 0) {
                    // Nanoseconds become seconds; for example, 1,500,000,000 ns elapsed gives 1.5
                    // s into animation 0.
                    val elapsedTimeSeconds = (frameTimeNanos - startNanos).toDouble() / 1_000_000_000
                    applyAnimation(0, elapsedTimeSeconds.toFloat())
                }
                // Bone matrices are refreshed every frame, even when the model has no animations.
                updateBoneMatrices()
            }

            that.modelViewer.render(frameTimeNanos)
        }
    }
}

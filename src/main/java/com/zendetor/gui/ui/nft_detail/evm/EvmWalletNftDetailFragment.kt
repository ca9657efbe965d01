/*
 * Shows the detail screen for one NFT on an EVM chain. It fills name, image, description and
 * attributes from detailViewModel.nftInfo, and for 3D items it renders a downloaded glTF model
 * with Filament into binding.svGltf. initView must run first: it builds modelViewer, shares its
 * objects into viewerContent, takes the Choreographer and requests the NFT. The observers in
 * setObserver then react as the info arrives (environment and download), as the model file arrives
 * (loading it) and as download progress changes. FrameCallbackRenderer animates and renders that
 * same modelViewer on every vsync between onResume and onPause, and a true loadingState opens
 * EvmWalletNftDetailSendActivity.
 */
package com.zendetor.gui.ui.nft_detail.evm

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.text.TextUtils
import android.view.Choreographer
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.marginStart
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.filament.Fence
import com.google.android.filament.utils.AutomationEngine
import com.google.android.filament.utils.AutomationEngine.ViewerContent
import com.google.android.filament.utils.KTXLoader
import com.google.android.filament.utils.ModelViewer
import com.google.android.filament.utils.Utils
import com.zendetor.api.infrastructure.db.table.NftInfo
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.browser.utils.auth.BrowserUtils
import com.zendetor.gui.R
import com.zendetor.gui.data.config.ParticleWalletSetting
import com.zendetor.gui.router.RouterPath
import com.zendetor.gui.ui.nft_detail.NftDetailParams
import com.zendetor.gui.ui.send.viewmodel.GasFeeMode
import com.zendetor.gui.utils.ToastyUtil
import com.zendetor.gui.viewmodel.EvmGasParams
import com.walletconnect.NftModelFetcher
import com.walletconnect.RoundedOutlineProvider
import com.walletconnect.NftDetailBindingBase
import com.walletconnect.QueryUrlBuilder
import com.walletconnect.setOnSafeClickListener
import com.walletconnect.NftDetailViewModel
import com.walletconnect.NftAttributeAdapter
import com.walletconnect.StringPair
import com.walletconnect.FeeEstimator
import com.walletconnect.BaseBindingFragment
import com.walletconnect.GasViewModel
import java.io.FileInputStream
import java.nio.ByteBuffer

class EvmWalletNftDetailFragment :
    BaseBindingFragment<NftDetailBindingBase>(R.layout.pn_fragment_wallet_nft_detail_evm) {

    /**
     * Both view models are activity-scoped, so this fragment shares NftDetailViewModel and
     * GasViewModel state with its host activity and any sibling fragments.
     */
    private val detailViewModel: NftDetailViewModel by activityViewModels()

    private val gasViewModel: GasViewModel by activityViewModels()

    /**
     * Read once, on the first fitViewToSquare call, and reused for every later square sizing.
     */
    private val screenWidth by lazy {
        ScreenUtils.getAppScreenWidth()
    }

    // kotlin3d
    private lateinit var modelViewer: ModelViewer

    /**
     * Defers to SimpleOnGestureListener's default, which returns false, so a double tap on the
     * model triggers no action of its own.
     */
    inner class DoubleTapListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(event: MotionEvent): Boolean {
            return super.onDoubleTap(event)
        }
    }

    private val gestureListener = DoubleTapListener()

    /**
     * Filled in initView with modelViewer's view, light, scene and renderer, and given the
     * indirect light in loadEnvironment.
     */
    private val viewerContent = ViewerContent()
    private lateinit var doubleTapDetector: GestureDetector

    /**
     * Only its viewerOptions.autoScaleEnabled is read, to choose how a loaded model is scaled.
     */
    private val automationEngine = AutomationEngine()

    /**
     * Stays null until initView, so the null-safe post and remove calls in the lifecycle methods
     * do nothing before then.
     */
    private var choreographer: Choreographer? = null

    inner class FrameCallbackRenderer : Choreographer.FrameCallback {
        private val startTime = System.nanoTime()
        /**
         * Re-posts itself first so the loop keeps running every frame until removed. The fence is
         * polled with a zero timeout, so a frame never blocks, and it is destroyed once signalled.
         * Animation time is seconds since this renderer was created, e.g. 1,500,000,000 ns gives
         * 1.5f. Only animation index 0 is applied, while bone matrices update on every frame
         * whenever an animator exists.
         */
        override fun doFrame(currentTimeNanos: Long) {
            choreographer?.postFrameCallback(this)

            fence?.let {
                if (it.wait(Fence.Mode.FLUSH, 0) == Fence.FenceStatus.CONDITION_SATISFIED) {
                    modelViewer.engine.destroyFence(it)
                    fence = null
                }
            }
            modelViewer.animator?.apply {
                if (animationCount > 0) {
                    applyAnimation(
                        0,
                        ((currentTimeNanos - startTime).toDouble() / 1_000_000_000).toFloat()
                    )
                }
                updateBoneMatrices()
            }
            modelViewer.render(currentTimeNanos)
        }
    }

    private val frameCallback = FrameCallbackRenderer()

    private var fence: Fence? = null


    /**
     * Set in initView; the back-query click reads it, so initView must run before setListeners'
     * handlers can fire.
     */
    private lateinit var nftDetailParams: NftDetailParams

    private var nftInfo: NftInfo? = null

    // gas

    private var gasFeeMode = GasFeeMode.none

    /**
     * Written by the gas observer on each emission, together with the mode and the two fee fields
     * below.
     */
    private var evmGasResult: EvmGasParams? = null

    private var maxPriorityFee: Double = 0.0
    private var maxFee: Double = 0.0

    /**
     * Runs once when the class is first loaded, so Filament's utilities are initialized before any
     * ModelViewer or KTXLoader is used in this fragment.
     */
    companion object {
        init {
            Utils.init()
        }
    }

    // helpers
    private fun fitViewToSquare(view: View) {
        val layoutParams = view.layoutParams
        // Square side is the screen width minus the start margin of binding.flNFT on both sides, e.g.
        // 1080 - 2 * 48 = 984 px.
        layoutParams.width = screenWidth - binding.flNFT.marginStart * 2
        layoutParams.height = layoutParams.width
    }

    /**
     * Never throws: paths starting with "models/data" and any read failure both yield an empty
     * buffer. Otherwise the asset is read into one array and wrapped without copying.
     */
    fun readAssetBuffer(path: String): ByteBuffer {
        try {
            if (path.startsWith("models/data")) {
                return ByteBuffer.wrap(ByteArray(0))
            }
            val bytes = requireContext().assets.open(path).use { input ->
                ByteArray(input.available()).also { input.read(it) }
            }
            return ByteBuffer.wrap(bytes)
        } catch (e: Exception) {
            return ByteBuffer.wrap(ByteArray(0))
        }
    }

    /**
     * Loads the indirect light and skybox from envs/default_env/ and sets the light's intensity to
     * 30000. It is called from the nftInfo observer for 3D items, so each such emission replaces
     * both in the scene.
     */
    private fun loadEnvironment() {

        // Create the indirect light source and add it to the scene.
        val engine = modelViewer.engine
        val scene = modelViewer.scene
        val ibl = "default_env"
        readAssetBuffer("envs/$ibl/${ibl}_ibl.ktx").let {
            scene.indirectLight = KTXLoader.createIndirectLight(engine, it)
            scene.indirectLight!!.intensity = 30_000.0f
            viewerContent.indirectLight = modelViewer.scene.indirectLight
        }
        readAssetBuffer("envs/$ibl/${ibl}_skybox.ktx").let {
            scene.skybox = KTXLoader.createSkybox(engine, it)
        }
    }


    // end helpers


    override fun initView() {
        LogUtils.d("initView")
        nftDetailParams = detailViewModel.nftDetailParams

        // The tokenId!! throws if the params carry no token id.
        detailViewModel.loadNftByMintAndTokenId(
            nftDetailParams.mint, nftDetailParams.tokenId!!
        )

        // The viewer draws into binding.svGltf. viewerContent shares its view, light, scene and
        // renderer so the automation engine works on the same objects.
        modelViewer = ModelViewer(binding.svGltf)
        viewerContent.view = modelViewer.view
        viewerContent.sunlight = modelViewer.light
        viewerContent.lightManager = modelViewer.engine.lightManager
        viewerContent.scene = modelViewer.scene
        viewerContent.renderer = modelViewer.renderer

        choreographer = Choreographer.getInstance()

        doubleTapDetector = GestureDetector(requireContext().applicationContext, gestureListener)

        binding.tvWebsite.paint.apply {
            flags = Paint.UNDERLINE_TEXT_FLAG
            isAntiAlias = true
        }

        // Every touch goes to modelViewer, which moves the camera, and to the double-tap detector;
        // returning true consumes it, so no other touch handling on the view runs.
        binding.svGltf.setOnTouchListener { view, event ->
            modelViewer.onTouchEvent(event)
            doubleTapDetector.onTouchEvent(event)
            true
        }

        // Turning loading on here feeds the loadingState observer: once setObserver registers it,
        // LiveData delivers the current true value and the send screen opens.
        if (!TextUtils.isEmpty(nftDetailParams.receiverAddress)) {
            detailViewModel.setLoading(true)
        }
    }

    override fun setListeners() {
        binding.ivBack.setOnClickListener {
            // Finishes the whole host activity rather than only leaving this fragment.
            requireActivity().finish()
        }
        binding.ivQuery.setOnSafeClickListener {
            BrowserUtils.loadURI(
                requireActivity(),
                Uri.parse(
                    QueryUrlBuilder.nftAssetUrl(
                        nftDetailParams.mint, nftDetailParams.tokenId!!
                    )
                )
            )
        }
        binding.websiteLayout.setOnClickListener {
            if (nftInfo != null) {
                // Opens the NFT's externalUrl only after an nftInfo emission has stored a non-null
                // value.
                BrowserUtils.loadURI(requireActivity(), Uri.parse(nftInfo!!.externalUrl))
            }
        }
        binding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val offset = (0 - verticalOffset).toFloat()
            try {
                val heightPercent = offset / ConvertUtils.dp2px(100f)
                val scale = 1 - heightPercent / 4
                binding.flNFT.scaleX = scale
                binding.flNFT.scaleY = scale
                binding.flNFT.translationY = -verticalOffset / 2f
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        binding.tvTokenId.setOnClickListener {
            // Copies the trimmed token id shown on screen, not the value in nftDetailParams.
            ClipboardUtils.copyText(binding.tvTokenId.text.toString().trim())
            ToastyUtil.showSuccess(R.string.pn_copied_to_clipboard)
        }
        binding.tvMint.setOnClickListener {
            ClipboardUtils.copyText(binding.tvMint.text.toString().trim())
            ToastyUtil.showSuccess(R.string.pn_copied_to_clipboard)
        }
    }

    override fun setObserver() {
        gasViewModel.gasParamsLiveData.observe(this) {
            // The cast throws ClassCastException if GasViewModel emits any other params type.
            val evmParams = it as EvmGasParams
            gasFeeMode = evmParams.mode
            evmGasResult = evmParams

            // For any mode other than none, evmGasInfo and baseFee are read with !!, so both must
            // be present in the emitted params.
            if (gasFeeMode != GasFeeMode.none) {
                val gasInfo = evmGasResult!!.evmGasInfo!!
                val gas = evmGasResult!!.gasLimit
                maxPriorityFee = gasInfo.maxPriorityFeePerGas.toDouble()
                maxFee = gasInfo.maxFeePerGas.toDouble()
                FeeEstimator.estimate(
                    gas, 0.0, gasInfo.baseFee!!.toDouble(), maxPriorityFee, maxFee
                )
            } else {
                throw UninitializedPropertyAccessException("lateinit property evmGasResult has not been initialized")
            }
        }
        // ui
        detailViewModel.nftInfo.observe(this) {
            nftInfo = it
            if (nftInfo != null) {
                binding.tvNftName.text = nftInfo!!.nftName
                // In the 3D branch ivNFT stays visible as a preview until the downloadedFile
                // observer hides it. Without an animationUrl nothing is downloaded, so the image
                // remains.
                if (nftInfo!!.is3d) {
                    binding.svGltf.visibility = View.VISIBLE
                    binding.iv3d.visibility = View.VISIBLE
                    // Both views are sized to the same square so the model and the preview image
                    // overlap exactly.
                    fitViewToSquare(binding.svGltf)
                    fitViewToSquare(binding.ivNFT)
                    binding.svGltf.outlineProvider = RoundedOutlineProvider()
                    binding.svGltf.clipToOutline = true
                    loadEnvironment()
                    if (nftInfo!!.animationUrl != null) {
                        detailViewModel.download(nftInfo!!.animationUrl!!)
                    }
                } else {
                    binding.svGltf.visibility = View.GONE
                    binding.ivNFT.visibility = View.VISIBLE
                    binding.iv3d.visibility = View.GONE
                    fitViewToSquare(binding.ivNFT)
                }
                binding.setActions(detailViewModel)
                binding.setNftInfo(nftInfo)
                // When the setting hides suspicious NFTs and this one is flagged, a local scam
                // drawable replaces the remote image. Both paths round corners by 25 dp.
                if (ParticleWalletSetting.isHideSuspiciousNFT && nftInfo!!.isScamNFT) {
                    binding.ivNFT.load(R.drawable.pn_ic_nft_scam) {
                        transformations(RoundedCornersTransformation(ConvertUtils.dp2px(25f).toFloat()))
                    }
                } else {
                    binding.ivNFT.load(nftInfo!!.image) {
                        placeholder(R.drawable.pn_nft_loading_dark)
                        error(R.drawable.pn_nft_loading_error_dark)
                        transformations(RoundedCornersTransformation(ConvertUtils.dp2px(25f).toFloat()))
                    }
                }

                // The title comes from the current chain's name, not from the NFT.
                binding.setTitle(ParticleNetwork.getChainInfo().name)
                // A null or empty description shows binding.tvNoDescription in place of binding.etvDescription.
                if (TextUtils.isEmpty(nftInfo!!.evmData?.description)) {
                    binding.tvNoDescription.visibility = View.VISIBLE
                    binding.etvDescription.visibility = View.GONE
                } else {
                    binding.etvDescription.visibility = View.VISIBLE
                    val description = nftInfo!!.evmData?.description
                    binding.etvDescription.setText(description)
                }
                // Each EVM attribute becomes a pair of its trait_type and value, in source order.
                val stringPairList: MutableList<StringPair> = ArrayList()
                nftInfo?.evmData?.attributes?.forEach {
                    stringPairList.add(StringPair(it.trait_type, it.value))
                }
                // With no attributes binding.tvNoAttributes is shown and the list gets neither layout manager
                // nor adapter.
                if (stringPairList.isEmpty()) {
                    binding.tvNoAttributes.visibility = View.VISIBLE
                } else {
                    binding.rvAttributes.layoutManager =
                        LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                    binding.rvAttributes.adapter = NftAttributeAdapter(stringPairList)
                }
            } else {
                LogUtils.w("No information on NFTs")
            }
        }
        // Reads the whole file into memory before handing it to Filament. Auto-scale fits the
        // model into a unit cube, and otherwise any root transform is cleared. ivNFT is hidden in
        // both outcomes, after an error toast if loading failed.
        detailViewModel.downloadedFile.observe(this) { file ->
            try {
                val buffer = FileInputStream(file).use { it.readBytes() }.let {
                    ByteBuffer.wrap(it)
                }
                modelViewer.loadModelGltf(buffer, NftModelFetcher(this))
                if (automationEngine.viewerOptions.autoScaleEnabled) {
                    modelViewer.transformToUnitCube()
                } else {
                    modelViewer.clearRootTransform()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastyUtil.showError(getString(R.string.pn_model_load_failed))
            }
            binding.ivNFT.visibility = View.GONE
        }

        // The bar appears on the first update and becomes INVISIBLE, keeping its layout space,
        // once progress exceeds 99, i.e. at 100.
        detailViewModel.downloadProgress.observe(this) { progress ->
            if (binding.progressBar.visibility != View.VISIBLE) {
                binding.progressBar.visibility = View.VISIBLE
            }
            binding.progressBar.progress = progress
            if (progress > 99) {
                binding.progressBar.visibility = View.INVISIBLE
            }
        }
        // Each true emission opens the send screen with the current NftDetailParams as the extra.
        detailViewModel.loadingState.observe(this) { isLoading ->
            if (isLoading == true) {
                requireActivity().apply {
                    startActivity(
                        Intent(this, EvmWalletNftDetailSendActivity::class.java).apply {
                            putExtra(RouterPath.NftDetails.toString(), detailViewModel.nftDetailParams)
                        })
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Starts the render loop whenever the fragment is resumed; onPause removes it, so frames
        // render only while resumed.
        choreographer?.postFrameCallback(frameCallback)
    }

    override fun onPause() {
        super.onPause()
        choreographer?.removeFrameCallback(frameCallback)
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the callback once more in case the loop was still posted when the fragment is
        // destroyed.
        choreographer?.removeFrameCallback(frameCallback)
    }
}

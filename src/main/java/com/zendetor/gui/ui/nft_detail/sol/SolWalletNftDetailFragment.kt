/*
 * Shows the detail screen for a Solana NFT: a 2D image or an interactive glTF model, plus the
 * description, attributes and website link. initView reads the detail params from the
 * activity-scoped view model, asks it to load the NFT by mint, and builds a Filament ModelViewer
 * on the svGltf surface. The LiveData observers then drive the screen: nftInfo fills in the views
 * and, for 3D items, loads the lighting and requests the model download. downloadedFile hands the
 * file to the viewer, and downloadProgress drives the progress bar. A Choreographer frame callback
 * renders the model each vsync, but only between onResume and onPause, and it needs modelViewer to
 * be assigned first.
 */
package com.zendetor.gui.ui.nft_detail.sol

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.text.TextUtils
import android.view.Choreographer
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MarginLayoutParamsCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import coil.transform.RoundedCornersTransformation
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.filament.Fence
import com.google.android.filament.utils.AutomationEngine
import com.google.android.filament.utils.KTXLoader
import com.google.android.filament.utils.ModelViewer
import com.google.android.filament.utils.Utils
import com.google.android.material.appbar.AppBarLayout
import com.zendetor.api.infrastructure.db.table.NftInfo
import com.zendetor.base.browser.utils.auth.BrowserUtils
import com.zendetor.gui.R
import com.zendetor.gui.data.config.ParticleWalletSetting
import com.zendetor.gui.router.RouterPath
import com.zendetor.gui.ui.nft_detail.NftDetailParams
import com.zendetor.gui.utils.QueryType
import com.zendetor.gui.utils.ToastyUtil
import com.walletconnect.AbstractNftDetailBinding
import com.walletconnect.BaseBindingFragment
import com.walletconnect.NftAttributeAdapter
import com.walletconnect.NftDetailViewModel
import com.walletconnect.NftModelLoader
import com.walletconnect.RoundedOutlineProvider
import com.walletconnect.QueryUrlBuilder
import com.walletconnect.StringPair
import com.walletconnect.setOnSafeClickListener
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer

class SolWalletNftDetailFragment : BaseBindingFragment<AbstractNftDetailBinding>(R.layout.pn_fragment_wallet_nft_detail_sol) {
    /**
     * Scoped to the host activity, so the detail params and loaded NFT are the same instance the
     * activity and other fragments see.
     */
    private val walletViewModel: NftDetailViewModel by activityViewModels()
    /**
     * Lazy, so the screen width is read once, on the first adjustViewSize call.
     */
    private val screenWidth by lazy {
        ScreenUtils.getAppScreenWidth()
    }

    /**
     * Assigned in initView; a 3D nftInfo update or a frame callback that arrives earlier would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var modelViewer: ModelViewer

    private val gestureListener = DoubleTapListener()
    /**
     * Gathers the viewer's view, sunlight, light manager, scene and renderer in initView, and the
     * indirect light in loadEnvironment, for the automation engine.
     */
    private val viewerContent = AutomationEngine.ViewerContent()
    private lateinit var doubleTapDetector: GestureDetector
    private val automationEngine: AutomationEngine = AutomationEngine()

    private var choreographer: Choreographer? = null

    private val frameCallback = FrameCallbackListener()
    /**
     * Polled without blocking in doFrame and destroyed on the engine once it reports signaled.
     */
    private var fence: Fence? = null

    private lateinit var nftDetailParams: NftDetailParams

    private var nftInfo: NftInfo?= null


    companion object {
        /**
         * Runs once when the class is first initialized, so Filament's native libraries are loaded
         * before any ModelViewer is created.
         */
        init {
            Utils.init()
        }
        var counter = 0
    }

    private fun onNftInfoChanged(it: NftInfo) {
        nftInfo = it
        if (it != null) {
            // The 3D path shows the model surface and 3D badge and sizes all three views to the
            // same square; the image stays visible until the model file is parsed.
            if (it.is3d()) {
                binding.svGltf.visibility = View.VISIBLE
                binding.iv3d.visibility = View.VISIBLE
                binding.flGltf.adjustViewSize()
                binding.svGltf.adjustViewSize()
                binding.ivNFT.adjustViewSize()
                // Clips the surface view to a rounded outline so the rendered model matches the
                // rounded 2D image.
                binding.svGltf.outlineProvider = RoundedOutlineProvider()
                binding.svGltf.clipToOutline = true
                // Uses modelViewer, so initView must have built it before this observer fires.
                loadEnvironment()
                val nftInfo = nftInfo!!
                // The download result comes back through the downloadedFile observer into
                // onModelFileReady; with no animationUrl no model is ever loaded.
                nftInfo.animationUrl?.let {
                    walletViewModel.download(
                        it
                    )
                }
            } else {
                binding.svGltf.visibility = View.GONE
                binding.ivNFT.visibility = View.VISIBLE
                binding.iv3d.visibility = View.GONE
                binding.ivNFT.adjustViewSize()
            }

            binding.setViewModel(walletViewModel)
            binding.setNft(nftInfo)
            val nftInfo = nftInfo!!
            // When hiding suspicious NFTs is enabled, a scam item shows the local warning drawable
            // instead of its own image URL.
            if (ParticleWalletSetting.isHideSuspiciousNFT() && nftInfo.isScamNFT()) {
                binding.ivNFT.load(R.drawable.pn_ic_nft_scam) {
                    // 25dp is converted to pixels, e.g. 75px at density 3, to match the rounded
                    // frame.
                    transformations(RoundedCornersTransformation(ConvertUtils.dp2px(25f).toFloat()))
                }
            } else {
                binding.ivNFT.load(nftInfo.image) {
                    placeholder(R.drawable.pn_nft_loading_dark)
                    error(R.drawable.pn_nft_loading_error_dark)
                    transformations(RoundedCornersTransformation(ConvertUtils.dp2px(25f).toFloat()))
                }
            }
            binding.tvWebSite.text = nftInfo.externalUrl
            if (TextUtils.isEmpty(nftInfo.description)) {
                binding.tvNoDescription.visibility = View.VISIBLE
                binding.etvDescription.visibility = View.GONE
            } else {
                binding.etvDescription.visibility = View.VISIBLE
                binding.etvDescription.text = nftInfo.description
            }

            val attrList = ArrayList<StringPair>()
            // Any null along the chain leaves the list empty, which falls into the "no attributes"
            // branch.
            nftInfo?.solData?.data?.uriData?.attributes?.forEach {
                // Each attribute becomes a trait-type/value pair for the horizontal attribute
                // list.
                attrList.add(StringPair(it.trait_type, it.value))
            }
            if (attrList.isEmpty()) {
                binding.tvNoAttributes.visibility = View.VISIBLE
            } else {
                val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                binding.rvAttributes.layoutManager = layoutManager
                binding.rvAttributes.adapter = NftAttributeAdapter(attrList)
            }
        } else {
            LogUtils.w("No information on NFTs")
        }
    }

    private fun onModelFileReady(file: File) {
        try {
            // Reads the whole file into memory in one go; use closes the stream even if reading
            // fails.
            val buffer = ByteBuffer.wrap(FileInputStream(file).use { it.readBytes() })
            modelViewer.loadModelGltf(buffer, NftModelLoader(this))
            // With auto-scale on, the model is fitted into a unit cube at the origin, so models of
            // any size fill the view; otherwise its own root transform is cleared.
            if (automationEngine.viewerOptions.autoScaleEnabled) {
                modelViewer.transformToUnitCube()
            } else {
                modelViewer.clearRootTransform()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A read or parse failure only shows a toast; the steps below still run.
            ToastyUtil.showError(getString(R.string.pn_model_load_failed))
        }

        // Runs after failure too, so the 2D image is hidden whether or not the model loaded.
        binding.ivNFT.visibility = View.GONE
    }

    private fun onLoadProgress(progress: Int) {
        if (binding.progressBar.visibility != View.VISIBLE) {
            binding.progressBar.visibility = View.VISIBLE
        }
        binding.progressBar.progress = progress
        // The bar disappears only at 100: a value of 99 stays visible, and 100 hides it.
        if (progress > 99) {
            binding.progressBar.visibility = View.INVISIBLE
        }
    }

    private fun onLoadingChanged(loading: Boolean) {
    }

    private fun openSendScreen(hasBalance: Boolean) {
        requireActivity().startActivity(Intent(requireActivity(), SolWalletNftDetailSendActivity::class.java).apply {
            putExtra(RouterPath.NftDetails.toString(), walletViewModel.nftDetailParams)
        })
    }

    // Makes the view a square as wide as the screen minus the NFT frame's side margins
    private fun View.adjustViewSize() {
        val lp = this.layoutParams
        // The start margin is counted for both sides, e.g. a 1080px screen and a 48px margin give
        // a 984×984 square.
        val size = screenWidth - ((binding.flNFT.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            MarginLayoutParamsCompat.getMarginStart(it)
        } ?: 0) * 2
        // Changes the existing params object in place rather than assigning new params.
        lp.apply {
            width = size
            height = size
        }
    }

    fun loadAssetBuffer(path: String): ByteBuffer {
        try {
            // Paths under "models/data" get an empty buffer instead of being opened.
            if (path.startsWith("models/data")) {
                return ByteBuffer.wrap(ByteArray(0))
            } else {
                // Open the asset as a byte array
                val inputStream = requireContext().assets.open(path)
                // Sizes the array from available() and fills it with a single read.
                val bytes = inputStream.use { ByteArray(it.available()).also { b -> it.read(b) } }
                return ByteBuffer.wrap(bytes)
            }
        }catch (e: Exception) {
            // Any failure, such as a missing asset, yields an empty buffer rather than an
            // exception, so callers always get a buffer back.
            return ByteBuffer.wrap(ByteArray(0))
        }
    }


    private fun loadEnvironment() {
        viewerContent.apply {
            val engine = modelViewer.engine
            val scene = modelViewer.scene
            // Resolves to assets such as envs/default_env/default_env_ibl.ktx and
            // envs/default_env/default_env_skybox.ktx.
            val ibl = "default_env"
            val buffer = loadAssetBuffer("envs/$ibl/${ibl}_ibl.ktx")
            scene.apply {
                // The KTX image-based light becomes the scene's indirect light, scaled to an
                // intensity of 30000.
                indirectLight = KTXLoader.createIndirectLight(engine, buffer).apply {
                    intensity = 30_000.0f
                }
            }
            // Records the same light in viewerContent so the automation engine sees the one
            // actually in the scene.
            indirectLight = modelViewer.scene.indirectLight

            val skyboxAsset = "envs/$ibl/${ibl}_skybox.ktx"
            val skyboxBuffer = loadAssetBuffer(skyboxAsset)
            val skybox = KTXLoader.createSkybox(engine, skyboxBuffer)
            scene.skybox = skybox
        }
    }

    private fun handleTouch(v: View, event: MotionEvent): Boolean {
        // Stops the scrolling parent from taking over drags, so rotating the model does not also
        // collapse the app bar.
        binding.svGltf.parent.requestDisallowInterceptTouchEvent(true)
        modelViewer.onTouchEvent(event)
        doubleTapDetector.onTouchEvent(event)
        // Returns true, so the surface consumes every touch event it receives.
        return true
    }

    private fun onBackClick(v: View) {
        requireActivity().finish()
    }

    private fun openExternalUrl(v: View) {
        if (nftInfo != null) {
            BrowserUtils.loadURI(requireActivity(), Uri.parse(nftInfo!!.externalUrl))
        }
    }


    private fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // verticalOffset is 0 when expanded and negative while collapsing, e.g. -200px gives a
        // scroll range of 200.
        val scrollRange = (0 - verticalOffset).toFloat()
        try {
            // At density 2, a 200px range over dp2px(100)=200 gives 1/4, so the frame scales to
            // 0.75 and moves down 100px.
            val scaleValue = (scrollRange / ConvertUtils.dp2px(100f)) / 4
            binding.flNFT.scaleX = 1 - scaleValue
            binding.flNFT.scaleY = 1 - scaleValue
            binding.flNFT.translationY = -verticalOffset / 2f
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initView() {
        LogUtils.d("initView")
        // Must be set before loadNftByMint, because the mint it carries identifies the NFT to
        // load.
        nftDetailParams = walletViewModel.nftDetailParams
        walletViewModel.loadNftByMint(nftDetailParams.mint)
        binding.svGltf.let {
            // The viewer attaches to the surface view and owns the engine, scene and renderer
            // copied into viewerContent below.
            modelViewer = ModelViewer(it)
            viewerContent.view = modelViewer.view
            viewerContent.sunlight = modelViewer.light
            viewerContent.lightManager = modelViewer.engine.lightManager
            viewerContent.scene = modelViewer.scene
            viewerContent.renderer = modelViewer.renderer
        }
        choreographer = Choreographer.getInstance()
        doubleTapDetector = GestureDetector(requireContext().applicationContext, gestureListener)

        binding.svGltf.setOnTouchListener { v, event ->
            handleTouch(v, event)
        }

        binding.tvWebSite.apply {
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
            paint.isAntiAlias = true
        }

        val receiverAddress = nftDetailParams.receiverAddress
        // A non-empty receiver address puts the view model into its loading state on entry.
        if (!receiverAddress.isNullOrEmpty()) {
            walletViewModel.setLoading(true)
        }
        binding.tvNftDetail.setOnSafeClickListener {
            // Copies the trimmed label text to the clipboard, then confirms with a toast.
            ClipboardUtils.copyText(binding.tvNftDetail.text.trim().toString())
            ToastyUtil.showSuccess(R.string.pn_copied_to_clipboard)
        }
    }

    override fun setListeners() {
        binding.ivBack.setOnClickListener {
            onBackClick(it)
        }
        binding.btQuery.setOnSafeClickListener {
            // Opens the block-explorer account page for the NFT's mint in the in-app browser.
            BrowserUtils.loadURI(requireActivity(), Uri.parse(QueryUrlBuilder.solanaQueryUrl(QueryType.Account, nftDetailParams.mint)))
        }
        binding.llOutLayout.setOnClickListener {
            openExternalUrl(it)
        }
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onOffsetChanged(appBarLayout, verticalOffset)
        })
    }

    override fun setObserver() {
        // Uses the fragment as lifecycle owner, so updates are delivered only while it is at least
        // started.
        walletViewModel.nftInfo.observe(this) {
            onNftInfoChanged(it)
        }

        walletViewModel.downloadedFile.observe(this) { file ->
            onModelFileReady(file)
        }

        walletViewModel.downloadProgress.observe(this) { progress ->
            onLoadProgress(progress)
        }

        walletViewModel.hideEvent.observe(this) { loading ->
            onLoadingChanged(loading)
        }

        // Each loadingState emission starts the send activity with the current detail params.
        walletViewModel.loadingState.observe(this) { hasBalance ->
            openSendScreen(hasBalance)
        }
    }

    inner class DoubleTapListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            return super.onDoubleTap(e)
        }
    }

    override fun onResume() {
        super.onResume()
        // The render loop runs only while the fragment is resumed.
        choreographer?.postFrameCallback(frameCallback)
    }

    override fun onPause() {
        super.onPause()
        choreographer?.removeFrameCallback(frameCallback)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Removing the callback again here is harmless if onPause already removed it.
        choreographer?.removeFrameCallback(frameCallback)
    }

    inner class FrameCallbackListener : Choreographer.FrameCallback {
        /**
         * Captured when the fragment's fields are initialized, so animation time counts from
         * fragment creation rather than from model load.
         */
        private val startNanos = System.nanoTime()

        override fun doFrame(frameTimeNanos: Long) {
            // Re-posts itself first, so the loop continues on every vsync even if the rest of this
            // frame throws.
            choreographer?.postFrameCallback(this)

            fence?.let {
                // A timeout of 0 polls the fence without blocking the UI thread.
                if (it.wait(Fence.Mode.FLUSH, 0) == Fence.FenceStatus.CONDITION_SATISFIED) {
                    modelViewer.engine.destroyFence(it)
                    fence = null
                }
            }
            modelViewer.animator?.apply {
                if (animationCount > 0) {
                    // Converts nanoseconds to seconds, e.g. 1_500_000_000ns elapsed gives 1.5s.
                    val elapsedTimeSeconds = (frameTimeNanos - startNanos).toDouble() / 1_000_000_000
                    // Only the first animation, index 0, is played.
                    applyAnimation(0, elapsedTimeSeconds.toFloat())
                }
                // Bone matrices are updated every frame, even for models with no animations.
                updateBoneMatrices()
            }
            modelViewer.render(frameTimeNanos)

        }
    }
}

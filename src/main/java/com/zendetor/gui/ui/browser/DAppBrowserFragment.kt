/*
 * Runs an in-app browser for decentralized apps inside a fragment, switching by visibility between
 * a landing view (coordinatorLayout), the WebView, and an error panel (rlTop). navigateTo checks
 * the typed address, and setupWebView configures the WebView and installs InitWebViewClient. On
 * each page start, InitWebViewClient injects a bundled wallet script and an init script, hands
 * "wc:" links to ParticleWalletConnect, and sends load failures to showErrorPage. The error path
 * loads a local empty.html, which onPageFinished then treats as a marker for stepping back or
 * resetting. Current chain data from ParticleNetwork fills the header and is pushed into the page
 * on resume.
 */
package com.zendetor.gui.ui.browser

import com.zendetor.gui.ParticleWallet.getWalletAddress
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import coil.load
import coil.transform.CircleCropTransformation
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RegexUtils
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.zendetor.gui.data.event.ChainChangeEvent
import com.zendetor.gui.ui.browser.webinterface.WebAppInterface
import com.zendetor.gui.ui.setting.manage_wallet.ManageWalletActivity
import com.zendetor.gui.view.PnWebView
import com.zendetor.walletconnect.ParticleWalletConnect
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.walletconnect.BaseBindingFragment
import com.walletconnect.ConnectEventLambda
import com.walletconnect.DAppListLoader
import com.walletconnect.QueryUrlBuilder
import com.walletconnect.WebPageBinding
import com.walletconnect.setOnSafeClickListener
import com.walletconnect.withHttps
import kotlinx.coroutines.launch
import okhttp3.internal.toHexString
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.net.URL

class DAppBrowserFragment : BaseBindingFragment<WebPageBinding>(R.layout.pn_fragment_deep_browser) {

    /**
     * Assigned in setObserver, so the search clicks that launch it only work after that
     * registration has run.
     */
    lateinit var launcherResult: ActivityResultLauncher<Intent>
    /**
     * Holds the address exactly as passed to navigateTo, before trimming or withHttps;
     * onReceivedError compares a scheme-stripped request URL against it.
     */
    var currentUrl = ""
    /**
     * Replaced with a new InitWebViewClient on every setupWebView call, so it always carries the
     * most recently navigated URL.
     */
    var webViewClient: WebViewClient? = null

    fun updateChainInfo() {
        val chainInfo = ParticleNetwork.getChainInfo()
        // On mainnet the " Mainnet" suffix is dropped, so a fullname of "Ethereum Mainnet" shows
        // as "Ethereum"; other networks keep the full name.
        binding.titleText.text = if (chainInfo.isMainnet) chainInfo.fullname.replace(" Mainnet", "")
        else chainInfo.fullname
        binding.ivIcon.load(ParticleNetwork.getChainInfo().icon)

    }

    /**
     * ivShare, which closes the activity, is shown only while the WebView has history to go back
     * to.
     */
    fun updateBackButton() {
        if (binding.browser.canGoBack()) {
            binding.ivShare.visibility = View.VISIBLE
        } else {
            binding.ivShare.visibility = View.GONE
        }
    }

    /**
     * Switches from the landing view to the browser layout before validating, so an invalid
     * address still ends up on the error panel rather than the landing view.
     */
    fun navigateTo(url: String) {
        binding.coordinatorLayout.visibility = View.GONE
        binding.llHeader.visibility = View.VISIBLE
        binding.browser.visibility = View.VISIBLE
        binding.refreshLayout.visibility = View.VISIBLE
        binding.rlTop.visibility = View.GONE
        currentUrl = url
        val formattedUrl = url.trimStart().trimEnd().withHttps()
        // Input without any dot is rejected before the regex, so "localhost" goes to the error
        // page even with a scheme.
        val requiredMatch = if (!formattedUrl.contains(".")) {
            false
        } else {
            RegexUtils.isMatch(
                "(https?|ftp|file)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]",
                formattedUrl
            )
        }
        if (!requiredMatch) {
            showErrorPage()
        } else {
            setupWebView(formattedUrl)
        }
    }


    /**
     * Runs on every navigateTo, so the settings, JavaScript interface and clients are applied
     * again for each new address.
     */
    @SuppressLint("JavascriptInterface", "InflateParams", "ObsoleteSdkInt")
    fun setupWebView(url: String) {
        //Set WebView Settings
        val webSettings = binding.browser.settings
        // JavaScript and DOM storage must be on for the injected wallet scripts and for most dApp
        // pages to run.
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true

        // Disable debugging
        WebView.setWebContentsDebuggingEnabled(false)
        // Set user-agent
        webSettings.userAgentString = webSettings.userAgentString + " Particle/DAppBrowser"
        // Set WebViewClient and WebChromeClient
        binding.browser.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                try {
                    binding.progressBar.progress = newProgress
                    // At 100 the load is treated as done: the back/close button is re-evaluated, a
                    // pull-to-refresh is ended and the bar is hidden.
                    if (newProgress == 100) {
                        updateBackButton()
                        binding.refreshLayout.finishRefresh()
                        binding.progressBar.visibility = View.GONE
                    } else {
                        binding.progressBar.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Exposes WebAppInterface to page scripts as the global object "_particle_", giving it the
        // WebView, the lifecycle scope and the fragment manager it needs.
        binding.browser.addJavascriptInterface(
            WebAppInterface(
                binding.browser,
                lifecycleScope,
                childFragmentManager,
                requireActivity()
            ), "_particle_"
        )
        // Initialize DApp script
        val dAppPageScript =
            resources.openRawResource(R.raw.particle_wallet).bufferedReader(Charsets.UTF_8)
                .use { it.readText() }
        // Uses the chain selected at setup time; later chain switches reach the page only through
        // the onChainChanged call in onResume.
        val initJs = buildInitScript(
            ParticleNetwork.getChainInfo().id,
            ParticleNetwork.getProjectUUID(),
            ParticleNetwork.getProjectClientID()
        )
        // The client receives both scripts and the starting URL, and it also keeps a reference to
        // this fragment so it can drive the error, reset and title methods.
        webViewClient = InitWebViewClient(dAppPageScript, initJs, this, url)
        binding.browser.webViewClient = webViewClient!!
        binding.browser.loadUrl(url)
        updateTitleAndIcon(url)
    }


    /**
     * The three values are inserted verbatim into the JavaScript text, with the ID as a number and
     * the UUID and key inside single quotes. For example, chainId 1 becomes "chainId: 1". The
     * script assumes particlewallet was already defined by the bundled wallet script.
     */
    fun buildInitScript(chainId: Long, projectUuid: String, projectKey: String): String {
        return """
           (function() {
                const options = {
                    config: {                
                        chainId: $chainId,
                        projectUuid: '$projectUuid',
                        projectKey: '$projectKey'
                    },
                    rpcBaseUrl: 'https://rpc.particle.network',
                };
                particlewallet.initialize(options);
            })();
        """
    }


    /**
     * The url field is the address given to setupWebView, not whichever page is currently loading,
     * and it is the value passed to ConnectEventLambda.
     */
    class InitWebViewClient(
        private val dappScript: String,
        private val initJs: String,
        private val webPageFragment: DAppBrowserFragment,
        private val url: String,
    ) : WebViewClient() {

        /**
         * Both scripts are evaluated at every page start, including redirects and empty.html. The
         * wallet script is queued before initJs because initJs calls particlewallet.initialize.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            view?.evaluateJavascript(dappScript) {
                LogUtils.d("initJs", it)
            }
            view?.evaluateJavascript(initJs) {
                LogUtils.d("initJs", it)
                // Runs only after initJs has returned, launching ConnectEventLambda in the
                // fragment's lifecycle scope with the construction-time URL.
                webPageFragment.lifecycleScope.launch {
                    ConnectEventLambda(webPageFragment, this@InitWebViewClient.url)()
                }
            }
        }

        @SuppressLint("ObsoleteSdkInt")
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            val urlString = request?.url?.toString()
            LogUtils.d("shouldOverrideUrlLoading url = $urlString")
            // Uri.getQueryParameter throws for non-hierarchical URIs such as "mailto:x", and that
            // case falls back to the full request URL.
            var wcUrl = try {
                Uri.parse(urlString).getQueryParameter("uri")
            } catch (e: Exception) {
                null
            }
            wcUrl = if (wcUrl.isNullOrEmpty()) {
                urlString
            } else {
                wcUrl
            }
            if (wcUrl != null && !wcUrl.startsWith("wc:")) {
                view?.loadUrl(urlString!!)
                return true
            }
            if (wcUrl != null && ParticleWalletConnect.isWCUri(wcUrl)) {
                ParticleWalletConnect.connect(wcUrl)
            }
            // Returning true in every branch means the WebView never handles a navigation on its
            // own, and a null request URL results in no action.
            return true
        }

        @SuppressLint("WebViewClientOnReceivedSslError")
        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // Any certificate problem cancels the load without asking the user.
            handler?.cancel()
        }

        @RequiresApi(Build.VERSION_CODES.M)
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // The callback is tied to API 23 because the request-based overload and isForMainFrame
            // come from that level.
            val url = request?.url?.toString()
            LogUtils.e("onReceivedError", url, error!!.errorCode, error.description)
            // if not http or https
            if (url == null) {
                return
            }
            // Schemes that are not http, such as "intent:", always switch to the error panel.
            if (!url.startsWith("http")) {
                webPageFragment.showErrorPage()
            } else {
                val currentUrl = webPageFragment.currentUrl
                val formattedUrl = when {
                    url.isEmpty() -> ""
                    url.endsWith("/") -> url.substring(0, url.length - 1)
                    else -> url
                }.replace("https://", "").replace("http://", "")

                // Main-frame failures always show the error page, while a subresource failure does
                // so only when its stripped URL equals the address the user typed.
                if (request.isForMainFrame || currentUrl == formattedUrl) {
                    webPageFragment.showErrorPage()
                }
            }
        }


        /**
         * When the landing or error view is up, any real page that finishes is backed out of so
         * that it stays hidden. empty.html finishing during browsing steps back past the marker,
         * or returns to the landing view when there is no history.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (webPageFragment.isShowingWebContent()) {
                if (url?.startsWith("file:///android_asset/empty.html") != true) {
                    view?.goBack()
                }
            } else if (url?.startsWith("file:///android_asset/empty.html") == true) {
                if (view?.canGoBack() == true) {
                    view.goBack()
                } else {
                    webPageFragment.resetView()
                }
            } else {
                // Normal pages refresh the host title and favicon after every finished load,
                // including in-page navigations.
                webPageFragment.updateTitleAndIcon(url!!)
                LogUtils.d("onPageFinished", url)
            }

        }
    }

    /**
     * Loading empty.html leaves a marker entry in history that onPageFinished and back navigation
     * recognise. Any exception is printed and swallowed, keeping whatever views were already
     * changed.
     */
    fun showErrorPage() {
        try {
            binding.browser.loadUrl("file:///android_asset/empty.html")
            binding.browser.visibility = View.GONE
            binding.rlTop.visibility = View.VISIBLE
            binding.includedNoRecord.setTitle(ParticleNetwork.getContext().getString(R.string.pn_web_error_title))
            binding.includedNoRecord.setContent(ParticleNetwork.getContext().getString(R.string.pn_web_error_tips))
            binding.refreshLayout.visibility = View.GONE
            binding.tvTitle.text = ""
            binding.ivFavicon.load("")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * History is cleared so that going back from the landing view cannot reopen a previous dApp
     * page.
     */
    fun resetView() {
        binding.browser.clearHistory()
        binding.browser.visibility = View.GONE
        binding.refreshLayout.visibility = View.GONE
        binding.rlTop.visibility = View.GONE
        binding.coordinatorLayout.visibility = View.VISIBLE
        binding.ivFavicon.load("")
        binding.tvTitle.text = ""
    }

    /**
     * Returns true when the landing view or the error panel is visible, meaning the WebView is
     * hidden. An exception also counts as true, so the back button then defers to the activity.
     */
    fun isShowingWebContent(): Boolean {
        return try {
            binding.coordinatorLayout.visibility == View.VISIBLE || binding.rlTop.visibility == View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
    }


    fun updateTitleAndIcon(url: String) {
        // Load icon
        try {
            val faviconUrl = QueryUrlBuilder.faviconUrl(url)
            binding.ivFavicon.load(faviconUrl) {
                transformations(CircleCropTransformation())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            binding.tvTitle.text = ""
            return
        }
        // Get title
        val title = try {
            URL(url).host
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        // Set title
        try {
            binding.tvTitle.text = title
        } catch (e: Exception) {
            e.printStackTrace()
            binding.tvTitle.text = ""
        }
    }

    /**
     * Starts the dApp list load in the background, then applies the arguments set by newInstance,
     * navigating only when the "URL" value is non-empty.
     */
    override fun initView() {
        super.initView()
        updateChainInfo()
        lifecycleScope.launch {
            DAppListLoader(this@DAppBrowserFragment).loadDApps()
        }
        val url = arguments?.getString("URL")
        if (arguments?.getBoolean("hiddenTitle") == true) {
            binding.toolbar.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(url)) {
            navigateTo(url!!)
        }
        updateBackButton()
    }

    override fun onResume() {
        super.onResume()
        // The chain ID is sent as hex, so 137 becomes "0x89". An EVM chain calls
        // window.ethereum.onChainChanged and any other chain calls window.solana.onChainChanged.
        binding.ivAddressIcon.setAddress(ParticleNetwork.getWalletAddress())

        val chainIdHex = "0x" + ParticleNetwork.getChainInfo().id.toHexString()
        val evm = ParticleNetwork.getChainInfo().isEvmChain
        var functionName = if (evm) "ethereum" else "solana"
        functionName += ".onChainChanged"
        val js = "window.$functionName('$chainIdHex')"
        // Posting queues the call on the view's message queue, so it runs after the current
        // main-thread work finishes.
        binding.browser.post {
            binding.browser.evaluateJavascript(js, null)
        }
    }


    /**
     * The search icon and the search bar open the same search screen, and both results come back
     * through launcherResult.
     */
    override fun setListeners() {
        super.setListeners()
        // Touch event
        binding.ivAddressIcon.setOnSafeClickListener {
            // start wallet manager activity
            val intent = Intent(requireActivity(), ManageWalletActivity::class.java)
            intent.putExtra("canEdit", false)
            startActivity(intent)
        }
        binding.cardView.setOnClickListener {
            onSearchIconClick(it)
        }
        binding.llContent.setOnClickListener {
            onSearchBarClick(it)
        }
        binding.ivBack.setOnClickListener {
            onBackClick(it)
        }

        binding.ivShare.setOnClickListener {
            onCloseClick(it)
        }

        // reset web view
        binding.actionButton.setOnClickListener {
            onResetClick(it)
        }
        // refresh
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.setOnRefreshListener {
            onRefresh(it)
        }
        // PnWebView reports when pull-to-refresh should be allowed, for example to stop the
        // refresh gesture from competing with page scrolling.
        binding.browser.setRefreshStateListener(object : PnWebView.RefreshStateListener {
            override fun onRefreshStateChanged(enable: Boolean) {
                binding.refreshLayout.setEnableRefresh(enable)
            }
        })

    }

    /**
     * The launcher is registered here so the activity-result contract is set up as part of the
     * fragment's setup, ahead of any click that launches it.
     */
    override fun setObserver() {
        super.setObserver()

        // search result
        launcherResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                onSearchResult(it)
            }

    }

    /**
     * EventBus delivers this on the main thread, and only the header is refreshed; the page learns
     * of the switch on the next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChainChangeEvent) {
        updateChainInfo()
    }


    companion object Factory {
        /**
         * The keys "URL" and "hiddenTitle" must match those read in initView; a null url leaves
         * the landing view showing.
         */
        fun newInstance(url: String?, hiddenTitle: Boolean): DAppBrowserFragment {
            val fragment = DAppBrowserFragment()
            val bundle = Bundle()
            bundle.putString("URL", url)
            bundle.putBoolean("hiddenTitle", hiddenTitle)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun onSearchIconClick(it: View) {
        launcherResult.launch(Intent(requireActivity(), DAppBrowserSearchActivity::class.java))
    }

    private fun onSearchBarClick(it: View) {
        launcherResult.launch(Intent(requireActivity(), DAppBrowserSearchActivity::class.java))
    }

    /**
     * If the WebView is hidden, the press goes to the activity. Otherwise it walks browser
     * history, then falls back to the landing view, and only then to the activity.
     */
    private fun onBackClick(it: View) {
        if (isShowingWebContent()) {
            requireActivity().onBackPressed()
        } else {
            if (binding.browser.canGoBack()) {
                binding.browser.goBack()
            } else if (binding.coordinatorLayout.visibility != View.VISIBLE) {
                resetView()
            } else requireActivity().onBackPressed()
        }
        updateBackButton()
    }

    /**
     * Finishes the whole hosting activity, not just this fragment.
     */
    private fun onCloseClick(it: View) {
        // close self
        requireActivity().finish()
    }

    private fun onResetClick(it: View) {
        resetView()
    }

    private fun onRefresh(it: RefreshLayout) {
        // Reload repeats the current page, so the scripts are injected again in onPageStarted.
        binding.browser.reload()
    }

    /**
     * Cancelled searches are ignored. A RESULT_OK without the SEARCH_HISTORY_RESULT_DATA extra
     * throws at the non-null assertion.
     */
    private fun onSearchResult(it: ActivityResult) {
        if (it.resultCode == Activity.RESULT_OK) {
            val resultData = it.data?.getStringExtra("SEARCH_HISTORY_RESULT_DATA")
            navigateTo(resultData!!)
        }
    }

}

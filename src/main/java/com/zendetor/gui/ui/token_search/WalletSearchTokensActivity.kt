/*
 * Searches token entries with a paged query whose remote mediator and paging source are both built
 * from the trimmed search text. Each text change detaches the previous LiveData observer and
 * builds a new Pager, and the adapter receives its PagingData through the activity lifecycle. A
 * load-state listener hides the list when a finished load has no items, and scrolls to the top
 * once on first display. Other controls toggle the hide-suspicious setting and post a refresh
 * event, open the hidden-token screen, or launch the custom-token screen and close this one when
 * it returns RESULT_OK.
 */
package com.zendetor.gui.ui.token_search

import androidx.paging.ExperimentalPagingApi
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.zendetor.api.infrastructure.db.result.SplTokenJoinTokenInfo
import androidx.paging.liveData
import coil.Coil
import coil.request.ImageRequest
import com.blankj.utilcode.util.KeyboardUtils
import com.zendetor.gui.R
import com.zendetor.gui.base.activity.BaseActivity
import com.zendetor.gui.data.config.ParticleWalletSetting
import com.zendetor.gui.data.event.TokenRefreshEvent
import com.zendetor.gui.ui.add_custom_token.AddCustomTokenActivity
import com.zendetor.gui.ui.token_search.hidden_token.HiddenTokenActivity
import com.walletconnect.setOnSafeClickListener
import com.walletconnect.TokenListAdapter
import com.walletconnect.SplTokenSearchLambda
import com.walletconnect.SeparateAddressViewModel
import com.walletconnect.UpdateHiddenStatusLambda
import com.walletconnect.TokenTransRemoteMediator
import com.walletconnect.WalletListBinding3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class WalletSearchTokensActivity : BaseActivity<WalletListBinding3>(R.layout.pn_activity_wallet_search_tokens) {

    private val viewModel by viewModels<SeparateAddressViewModel>()
    lateinit var searchTokensAdapter: TokenListAdapter
    lateinit var launcherResult: ActivityResultLauncher<Intent>
    /**
     * Cleared the first time a non-empty list shows, so later reloads and new searches keep the
     * user's scroll position.
     */
    private var shouldScrollToTop = true

    /**
     * Kept so that searchTokens can detach the previous query's observer before it starts a new
     * one.
     */
    private var searchLiveData: LiveData<PagingData<SplTokenJoinTokenInfo>>? = null

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onClearClicked(view: View) {
        binding.etSearch.setText("")
        KeyboardUtils.hideSoftInput(view.rootView)
    }

    private fun onActivityResult(result: ActivityResult) {
        // Only a successful result from the custom-token screen closes this search; any other
        // result leaves it open.
        if (result.resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    private fun submitPagingData(it: PagingData<SplTokenJoinTokenInfo>) {
        searchTokensAdapter.submitData(lifecycle, it)
    }

    override fun initView() {
        searchTokensAdapter = TokenListAdapter(viewModel)
        binding.recyclerView.adapter = searchTokensAdapter
        refreshSuspiciousTokenIcon()
    }

    override fun setListeners() {
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked)
        searchTokensAdapter.addLoadStateListener { loadState ->
            if (loadState.refresh is LoadState.NotLoading && loadState.append.endOfPaginationReached && searchTokensAdapter.itemCount < 1) {
                binding.recyclerView.visibility = View.GONE
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                // 只在第一次显示列表时滚动到顶部
                if (shouldScrollToTop) {
                    shouldScrollToTop = false
                    binding.recyclerView.scrollToPosition(0)
                }
            }
        }
        binding.ivAdd.setOnClickListener(this::onClearClicked)
        binding.rlBottom.setOnSafeClickListener {
            launcherResult.launch(Intent(this, AddCustomTokenActivity::class.java))
        }
        binding.rlEmpty.setOnSafeClickListener {
            val intent = Intent(this, HiddenTokenActivity::class.java)
            startActivity(intent)
        }
        binding.ivClear.setOnSafeClickListener {
            // The setting is flipped first, so both the icon refresh and the event subscribers see
            // the new value.
            ParticleWalletSetting.isHideSuspiciousToken = !ParticleWalletSetting.isHideSuspiciousToken
            refreshSuspiciousTokenIcon()
            EventBus.getDefault().post(TokenRefreshEvent())
        }
    }

    override fun setObserver() {
        // Runs an initial search with empty text, so the screen starts with the unfiltered query.
        lifecycleScope.launch {
            viewModel.updateDisplayStatuses()
            searchTokens("")
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The text is trimmed, so whitespace-only input counts as empty: it hides ivAdd
                // and searches with an empty string.
                val trim = binding.etSearch.text.toString().trim()
                if (trim.isEmpty()) {
                    binding.ivAdd.visibility = View.INVISIBLE
                } else {
                    binding.ivAdd.visibility = View.VISIBLE
                }
                searchTokens(trim)
            }
        })
        launcherResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                onActivityResult(it)
            }
    }

    override fun onResume() {
        super.onResume()
        // Re-runs the hidden-status and display-status updates every time the screen resumes, for
        // example after returning from the hidden-token screen.
        viewModel.viewModelScope.launch { UpdateHiddenStatusLambda() }
        viewModel.updateDisplayStatuses()
    }

    @OptIn(ExperimentalPagingApi::class)
    private fun searchTokens(likeName: String) {
        // Removing the old observer stops results from an earlier query from reaching the adapter
        // after the text changes.
        searchLiveData?.removeObservers(this)
        // A page holds up to 1000 items and placeholders are off, so the item count reflects only
        // loaded rows, which the empty check relies on.
        val data = Pager(
            PagingConfig(pageSize = 1000, enablePlaceholders = false),
            remoteMediator = TokenTransRemoteMediator(likeName),
            pagingSourceFactory = SplTokenSearchLambda(likeName)
        ).liveData
        searchLiveData = data
        data.observe(this) {
            submitPagingData(it)
        }
    }

    private fun refreshSuspiciousTokenIcon() {
        val imageView = binding.ivClear
        // Picks the switch-on or switch-off drawable from the current setting and loads it into
        // ivClear through Coil.
        val icon = if (ParticleWalletSetting.isHideSuspiciousToken) R.drawable.pn_ic_switch_on else R.drawable.pn_ic_switch_off
        val loader = Coil.imageLoader(imageView.context)
        com.walletconnect.PlaceholderImageLoader.load(ImageRequest.Builder(imageView.context), icon, imageView, loader)
    }

    companion object
}

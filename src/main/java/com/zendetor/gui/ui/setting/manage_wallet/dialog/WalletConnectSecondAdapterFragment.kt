/*
 * Shows one page of at most eight wallet adapters and connects through the one the user taps. The
 * page index comes from arguments under Key. initView filters out WalletConnectAdapter, slices the
 * page and binds it to the list. On a tap it connects through the adapter if its wallet app is
 * installed, or else opens the store listing. Results go to the callback from setConnectCallback;
 * while that is null they are dropped.
 */
package com.zendetor.gui.ui.setting.manage_wallet.dialog

import android.content.Intent
import android.net.Uri
import androidx.annotation.Keep
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.connect.common.ConnectCallback
import com.connect.common.ConnectManager
import com.connect.common.model.Account
import com.connect.common.model.ConnectError
import com.connect.common.utils.AppUtils
import com.zendetor.base.ParticleNetwork
import com.zendetor.connect.ParticleConnect
import com.zendetor.gui.R
import com.wallet.connect.adapter.BaseWalletConnectAdapter
import com.wallet.connect.adapter.WalletConnectAdapter
import com.walletconnect.RecyclerBaseBinding
import com.walletconnect.SmartAccountViewModel
import com.walletconnect.BaseBindingFragment
import com.walletconnect.SecondaryWalletAdapter
import kotlinx.coroutines.launch
import network.particle.chains.ChainInfo

@Keep
class WalletConnectSecondAdapterFragment(): BaseBindingFragment<RecyclerBaseBinding>(R.layout.pn_fragment_connect_second_adapter) {

    val viewModel: SmartAccountViewModel by activityViewModels()

    var callback: WallectConnectTabCallback? = null

    companion object {
        const val Key = "Key"
    }

    fun setConnectCallback(callback: WallectConnectTabCallback?) {
        this.callback = callback;
    }

    val maxCount = 8

    private fun generateQrCode(data: String) {}

    override fun initView() {
        super.initView()
        // Missing arguments or a missing key both give page 0.
        var index = arguments?.getInt(Key)?:0

        val adapters = ParticleConnect.getAdapters().filterIsInstance<BaseWalletConnectAdapter>().filter {
            it !is WalletConnectAdapter
        }
        // pageEnd is capped at the list size. With 19 adapters, page 0 covers 0 until 8 and page 2
        // covers 16 until 19, because 24 > 19. Page 3 gives 24 until 19, an empty range, so the
        // page is empty.
        val pageEnd =  if( (index + 1) * maxCount > adapters.count() ) adapters.count() else (index + 1) * maxCount
        val subAdapters = adapters.slice(index * maxCount until pageEnd)

        val walletAdapter = SecondaryWalletAdapter()

        binding.recyclerView.adapter = walletAdapter
        walletAdapter.setList(subAdapters)
        walletAdapter.setOnItemClickListener { adapter, view, position ->

            val chainInfo = ParticleNetwork.getChainInfo()
            if (!ParticleNetwork.isEvmChain()) {
                ParticleConnect.setChain(ChainInfo.ethereum)
            }

            // position indexes the page slice, not the full adapter list.
            val adapter = subAdapters[position]

            if (AppUtils.isAppInstalled(ConnectManager.getContext(), adapter.mobileWallet.packageName)) {
                adapter.connect(null, object : ConnectCallback {

                    override fun onConnected(account: Account) {
                        LogUtils.d("onConnected = $account")
                        // The success callback runs in a coroutine tied to this fragment's
                        // lifecycle. The chain switch made above is kept after a successful
                        // connection.
                        lifecycleScope.launch {
                            callback?.onConnect(account, adapter.name)
                        }
                    }

                    override fun onError(error: ConnectError) {
                        callback?.onConnectError(error)
                        ParticleConnect.setChain(chainInfo)
                        LogUtils.d("onError = $error")
                    }
                })
            } else {
                // A market URI is handled by an installed store app. If no app can open it,
                // startActivity throws, and the catch only prints the error.
                val uri = Uri.parse("market://details?id=${adapter.mobileWallet.packageName}")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                try {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    requireActivity().startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun setListeners() {
        super.setListeners()
    }

}

/*
 * Shows the user's stored wallets grouped by kind, and lets them open a wallet's details, switch
 * the active wallet, add a wallet, or log in through the Particle adapter. initView sets canEdit,
 * attaches the list adapter and its listener, then does the first loadWalletItems. setObserver
 * writes every non-null wallet set on walletInfoLiveData to the database and reloads. Each refresh
 * rebuilds the whole row list from DBService and gives it to the adapter. canEdit sits in the
 * companion object, so all instances share one value.
 */
package com.zendetor.gui.ui.setting.manage_wallet

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import auth.core.adapter.AuthCoreAdapter
import com.connect.common.ConnectCallback
import com.connect.common.model.Account
import com.connect.common.model.ConnectError
import com.zendetor.api.infrastructure.db.table.WalletInfo
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.model.LoginType
import com.zendetor.base.model.MobileWCWalletName
import com.zendetor.base.model.SupportAuthType
import com.zendetor.connect.ParticleConnect
import com.zendetor.gui.R
import com.zendetor.gui.base.activity.BaseActivity
import com.zendetor.gui.ui.setting.manage_wallet.model.ManageWalletItem
import com.zendetor.gui.utils.ToastyUtil
import com.zendetor.gui.utils.WalletUtils
import com.walletconnect.AbstractWalletListBinding
import com.walletconnect.PageType
import com.walletconnect.setOnSafeClickListener
import com.walletconnect.WalletDetailFragment
import com.walletconnect.AddWalletFragment
import com.walletconnect.WalletListAdapter
import com.walletconnect.refreshWalletSecurityStatus
import com.walletconnect.SmartAccountViewModel
import com.walletconnect.ManageWalletListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import particle.auth.adapter.ParticleConnectAdapter
import particle.auth.adapter.ParticleConnectConfig

class ManageWalletActivity : BaseActivity<AbstractWalletListBinding>(R.layout.pn_activity_manage_wallet) {

    val viewModel: SmartAccountViewModel by viewModels()

    override fun initView() {
        // Defaults to true when the extra is absent. Because this writes the shared companion
        // field, the value stays in place for later loads until another initView sets it.
        canEdit = intent.getBooleanExtra("canEdit", true)

        binding.recyclerView.adapter = adapter

        adapter.listener = object : ManageWalletListener {
            override fun onRefresh() {
                // first throws NoSuchElementException if no adapter named Particle is registered,
                // so a refresh needs that adapter to be configured.
                ParticleConnect.getAdapters()
                    .first { it.name == MobileWCWalletName.Particle.name }
                    .let { connectAdapter ->
                        connectAdapter.connect(
                            ParticleConnectConfig(
                                LoginType.EMAIL,
                                SupportAuthType.ALL.value
                            ),
                            object : ConnectCallback {
                                override fun onConnected(account: Account) {
                                    lifecycleScope.launch {
                                        // Builds the record for the connected address on the
                                        // current chain. setWalletChain and loadWalletItems then
                                        // run in order inside this coroutine, so the reload reads
                                        // the database only after the chain is set.
                                        val walletInfo = WalletInfo.createWallet(
                                            account.publicAddress,
                                            ParticleNetwork.getChainInfo().name,
                                            ParticleNetwork.getChainInfo().id,
                                            1,
                                            WalletUtils.getWalletName(connectAdapter.name),
                                            connectAdapter.name,
                                        )
                                        // Keyed on the connected public address, so the smart
                                        // account data matches the wallet just built.
                                        viewModel.loadSmartAccount(account.publicAddress)
                                        WalletUtils.setWalletChain(walletInfo)
                                        loadWalletItems()
                                    }

                                    // refreshWalletSecurityStatus is the view model's own suspend task, started in its scope
                                    viewModel.viewModelScope.launch { refreshWalletSecurityStatus() }
                                }

                                // On failure only a toast appears: nothing is stored and the list
                                // is not reloaded.
                                override fun onError(error: ConnectError) {
                                    ToastyUtil.showError(error.message)
                                }

                            }
                        )
                    }


            }

            override fun onItemClick(
                item: ManageWalletItem,
                index: Int
            ) {
                // The detail fragment shares this activity-scoped view model, so the chosen wallet
                // is set before the fragment is shown. The !! means this must only run for rows
                // that carry a walletInfo, which are the WALLET rows.
                viewModel.walletInfoEvent.value = item.walletInfo!!
                val wallet = WalletDetailFragment()
                wallet.show(supportFragmentManager, "javaClass")
            }

            override fun onItemEdit(
                walletItem: ManageWalletItem,
                index: Int
            ) {
                // Runs in lifecycleScope, so it is cancelled if the activity is destroyed. The
                // reload waits until setWalletChain has finished.
                lifecycleScope.launch {
                    WalletUtils.setWalletChain(walletItem.walletInfo!!)
                    loadWalletItems()
                }
            }
        }

        // First fill of the list. Later fills come from the listener callbacks and the observer.
        lifecycleScope.launch {
            loadWalletItems()
        }
    }

    override fun setListeners() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.btAddNewWallet.setOnSafeClickListener {
            // The observer returns early on null, so clearing the value here writes nothing to the
            // database.
            viewModel.walletInfoLiveData.value = null
            val wallet = AddWalletFragment()
            wallet.show(supportFragmentManager, "javaClass")
        }
    }

    override fun setObserver() {
        // Any non-null wallet set on the shared LiveData is saved with updateWallet, and then the
        // list is rebuilt from the database.
        viewModel.walletInfoLiveData.observe(this) { walletInfo ->
            walletInfo?:return@observe
            lifecycleScope.launch {
                DBService.walletInfoDao.updateWallet(walletInfo)
                loadWalletItems()
            }

        }
    }


    /**
     * Lazy, so the adapter is built on first use in initView, after the activity exists.
     */
    val adapter by lazy {
        WalletListAdapter(this)
    }

    /**
     * Builds a flat list of TITLE, WALLET and PN_LOGIN rows, section by section. The order of the
     * blocks below is the order shown on screen. Each section's title is added only when that
     * section has wallets.
     */
    suspend fun loadWalletItems() {
        val walletInfos = mutableListOf<ManageWalletItem>()

        val pnString = ParticleNetwork.context.getString(R.string.pn_particle_auth_wallet)


        // pn
        val hasParticleOrAuthCoreSupport = ParticleConnect.getAdapters().any {
            it is ParticleConnectAdapter || it is AuthCoreAdapter
        }

        // One header covers both the Particle and AuthCore rows below it.
        if (hasParticleOrAuthCoreSupport) {
            walletInfos.add(ManageWalletItem(PageType.TITLE, pnString, null))
        }

        // Stored Particle wallets are listed as rows. If there are none, a PN_LOGIN row is added
        // unless AuthCore wallets exist. For example, with both adapters, no Particle rows and two
        // AuthCore rows, no login row appears here and the two AuthCore rows come from the next
        // block.
        if (ParticleConnect.getAdapters().any { it is ParticleConnectAdapter }) {
            DBService.walletInfoDao.getWalletByName(MobileWCWalletName.Particle.name)
                .takeIf { it.isNotEmpty() }
                ?.forEach {
                    walletInfos.add(ManageWalletItem(PageType.WALLET, walletInfo = it))
                }
                ?: run {
                    if (ParticleConnect.getAdapters().any { it is AuthCoreAdapter }) {
                        DBService.walletInfoDao.getWalletByName(MobileWCWalletName.AuthCore.name)
                            .ifEmpty {
                                walletInfos.add(ManageWalletItem(PageType.PN_LOGIN, pnString, null))
                            }
                    } else {
                        walletInfos.add(ManageWalletItem(PageType.PN_LOGIN, pnString, null))
                    }
                }
        }

        // AuthCore wallets go under the same header, after any Particle wallets.
        if (ParticleConnect.getAdapters().any { it is AuthCoreAdapter }) {
            DBService.walletInfoDao.getWalletByName(MobileWCWalletName.AuthCore.name)
                .forEach {
                    walletInfos.add(ManageWalletItem(PageType.WALLET, walletInfo = it))
                }
        }

        // EVM wallet
        if (canEdit || ParticleNetwork.getChainInfo().isEvmChain()) {
            // Imported EVM wallets are shown when editing or when the current chain is EVM.
            DBService.walletInfoDao.getWalletByName(MobileWCWalletName.EVMConnect.name)
                .takeIf { it.isNotEmpty() }
                ?.let {
                    walletInfos.add(
                        ManageWalletItem(
                            PageType.TITLE,
                            getString(R.string.pn_import_eth_wallet),
                            null
                        )
                    )
                    it.forEach {
                        walletInfos.add(ManageWalletItem(PageType.WALLET, walletInfo = it))
                    }
                }
        }

        //sol wallet
        if (
            (canEdit || !ParticleNetwork.getChainInfo().isEvmChain())
            && !ParticleNetwork.isBiconomyModeEnable()
        ) {
            // Imported Solana wallets need editing or a non-EVM chain, and are hidden while
            // Biconomy mode is on.
            DBService.walletInfoDao.getWalletByName(MobileWCWalletName.SolanaConnect.name)
                .takeIf { it.isNotEmpty() }
                ?.let {
                    walletInfos.add(
                        ManageWalletItem(
                            PageType.TITLE,
                            getString(R.string.pn_import_sol_wallet),
                            null
                        )
                    )
                    it.forEach {
                        walletInfos.add(ManageWalletItem(PageType.WALLET, walletInfo = it))
                    }
                }
        }


        //WalletConnect wallet
        val names = listOf(
            MobileWCWalletName.MetaMask.name,
            MobileWCWalletName.Rainbow.name,
            MobileWCWalletName.Trust.name,
            MobileWCWalletName.ImToken.name,
            MobileWCWalletName.BitKeep.name,
            MobileWCWalletName.WalletConnect.name,
        )

        // A single query returns wallets for all of these WalletConnect-style names together.
        val connectWallets = DBService.walletInfoDao.getConnectWallet(names)
        if (connectWallets.isNotEmpty() && (canEdit || ParticleNetwork.getChainInfo().isEvmChain())) {
            walletInfos.add(ManageWalletItem(PageType.TITLE, getString(R.string.pn_connect_wallet), null))
            connectWallets.forEach {
                walletInfos.add(ManageWalletItem(PageType.WALLET, walletInfo = it))
            }
        }

        if (!ParticleNetwork.isBiconomyModeEnable()) {
            val solanaConnectWallets = DBService.walletInfoDao.getConnectWallet(
                listOf(
                    MobileWCWalletName.Phantom.name
                )
            )
            if (solanaConnectWallets.isNotEmpty() &&
                (!ParticleNetwork.isBiconomyModeEnable()) // hidden in Biconomy mode
                && (canEdit || !ParticleNetwork.getChainInfo().isEvmChain()) // shown when editing or on a non-EVM chain
            ) {
                // Adds the connect header only if the EVM block above did not add it. When canEdit
                // is false, that block needs an EVM chain while this one needs a non-EVM chain, so
                // only one of them can show. Example: canEdit true with two MetaMask and one
                // Phantom gives one header and three rows.
                if (connectWallets.isEmpty() || !canEdit) {
                    // 入口的时候，walletconnect 显示title
                    walletInfos.add(
                        ManageWalletItem(
                            PageType.TITLE,
                            getString(R.string.pn_connect_wallet),
                            null
                        )
                    )
                }

                solanaConnectWallets.forEach {
                    walletInfos.add(ManageWalletItem(PageType.WALLET, walletInfo = it))
                }
            }
        }


        // Row options are shown only in edit mode.
        adapter.optionsVisible = canEdit
        adapter.items = walletInfos
        adapter.notifyDataSetChanged()
        adapter.notifyDataSetChanged()
    }


    /**
     * A companion object, so canEdit is one shared value for every instance, not per screen.
     */
    companion object ManageWalletCompanion {
        var canEdit = true
    }

}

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
import com.walletconnect.a5
import com.walletconnect.bg
import com.walletconnect.ef
import com.walletconnect.h0
import com.walletconnect.i
import com.walletconnect.l3
import com.walletconnect.m3
import com.walletconnect.n3
import com.walletconnect.w3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import particle.auth.adapter.ParticleConnectAdapter
import particle.auth.adapter.ParticleConnectConfig

class ManageWalletActivity : BaseActivity<a5>(R.layout.pn_activity_manage_wallet) {

    val viewModel: n3 by viewModels()

    override fun initView() {
        // This defaults to true when the extra is absent. It must be set before loadWalletItems
        // runs, because that method reads it.
        canEdit = intent.getBooleanExtra("canEdit", true)

        binding.b.adapter = adapter

        adapter.c = object : w3 {
            override fun a() {
                // first throws NoSuchElementException if no adapter named Particle is registered.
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
                                        val walletInfo = WalletInfo.createWallet(
                                            account.publicAddress,
                                            ParticleNetwork.getChainInfo().name,
                                            ParticleNetwork.getChainInfo().id,
                                            1,
                                            WalletUtils.getWalletName(connectAdapter.name),
                                            connectAdapter.name,
                                        )
                                        viewModel.a(account.publicAddress)
                                        WalletUtils.setWalletChain(walletInfo)
                                        loadWalletItems()
                                    }

                                    // m3 is the view model's own suspend task, started in its scope
                                    @Suppress("UNCHECKED_CAST")
                                    val refreshTask = m3(null) as suspend CoroutineScope.() -> Unit
                                    viewModel.viewModelScope.launch(block = refreshTask)
                                }

                                override fun onError(error: ConnectError) {
                                    ToastyUtil.showError(error.message)
                                }

                            }
                        )
                    }


            }

            override fun a(
                item: ManageWalletItem,
                index: Int
            ) {
                // Only WALLET rows carry a walletInfo; TITLE and PN_LOGIN rows are built with
                // null, and reaching this with one of them throws.
                viewModel.a.value = item.walletInfo!!
                val wallet = h0()
                wallet.show(supportFragmentManager, "javaClass")
            }

            override fun b(
                walletItem: ManageWalletItem,
                index: Int
            ) {
                lifecycleScope.launch {
                    // Reloading waits until the chain wallet is set, so the list shows the new
                    // selection.
                    WalletUtils.setWalletChain(walletItem.walletInfo!!)
                    loadWalletItems()
                }
            }
        }

        lifecycleScope.launch {
            loadWalletItems()
        }
    }

    override fun setListeners() {
        binding.c.setNavigationOnClickListener {
            finish()
        }

        ef.a(binding.a) {
            viewModel.b.value = null
            val wallet = i()
            wallet.show(supportFragmentManager, "javaClass")
        }
    }

    override fun setObserver() {
        viewModel.b.observe(this) { walletInfo ->
            walletInfo?:return@observe
            lifecycleScope.launch {
                // The update finishes before the reload, so the list reads the saved row.
                DBService.walletInfoDao.updateWallet(walletInfo)
                loadWalletItems()
            }

        }
    }


    val adapter by lazy {
        l3(this)
    }

    /**
     * Rows are rebuilt from the database in a fixed order: Particle/AuthCore, EVM imports, Solana
     * imports, WalletConnect, Phantom. Apart from the first one, a title is added only when its
     * section has rows.
     */
    suspend fun loadWalletItems() {
        val walletInfos = mutableListOf<ManageWalletItem>()

        val pnString = ParticleNetwork.context.getString(R.string.pn_particle_auth_wallet)


        // pn
        val hasParticleOrAuthCoreSupport = ParticleConnect.getAdapters().any {
            it is ParticleConnectAdapter || it is AuthCoreAdapter
        }

        // One shared title covers both the Particle and AuthCore rows and is added whenever either
        // adapter exists, even if no wallet rows follow.
        if (hasParticleOrAuthCoreSupport) {
            walletInfos.add(ManageWalletItem(bg.TITLE, pnString, null))
        }

        // If Particle wallets are stored they are listed; otherwise a PN_LOGIN row is added,
        // except when an AuthCore adapter exists and AuthCore wallets are stored, since those are
        // listed below instead. For example, with no Particle wallets and two AuthCore wallets,
        // the section shows one TITLE and two WALLET rows and no PN_LOGIN row.
        if (ParticleConnect.getAdapters().any { it is ParticleConnectAdapter }) {
            DBService.walletInfoDao.getWalletByName(MobileWCWalletName.Particle.name)
                .takeIf { it.isNotEmpty() }
                ?.forEach {
                    walletInfos.add(ManageWalletItem(bg.WALLET, walletInfo = it))
                }
                ?: run {
                    if (ParticleConnect.getAdapters().any { it is AuthCoreAdapter }) {
                        DBService.walletInfoDao.getWalletByName(MobileWCWalletName.AuthCore.name)
                            .ifEmpty {
                                walletInfos.add(ManageWalletItem(bg.PN_LOGIN, pnString, null))
                            }
                    } else {
                        walletInfos.add(ManageWalletItem(bg.PN_LOGIN, pnString, null))
                    }
                }
        }

        if (ParticleConnect.getAdapters().any { it is AuthCoreAdapter }) {
            DBService.walletInfoDao.getWalletByName(MobileWCWalletName.AuthCore.name)
                .forEach {
                    walletInfos.add(ManageWalletItem(bg.WALLET, walletInfo = it))
                }
        }

        // EVM wallet
        if (canEdit || ParticleNetwork.getChainInfo().isEvmChain()) {
            DBService.walletInfoDao.getWalletByName(MobileWCWalletName.EVMConnect.name)
                .takeIf { it.isNotEmpty() }
                ?.let {
                    walletInfos.add(
                        ManageWalletItem(
                            bg.TITLE,
                            getString(R.string.pn_import_eth_wallet),
                            null
                        )
                    )
                    it.forEach {
                        walletInfos.add(ManageWalletItem(bg.WALLET, walletInfo = it))
                    }
                }
        }

        //sol wallet
        if (
            (canEdit || !ParticleNetwork.getChainInfo().isEvmChain())
            && !ParticleNetwork.isBiconomyModeEnable()
        ) {
            DBService.walletInfoDao.getWalletByName(MobileWCWalletName.SolanaConnect.name)
                .takeIf { it.isNotEmpty() }
                ?.let {
                    walletInfos.add(
                        ManageWalletItem(
                            bg.TITLE,
                            getString(R.string.pn_import_sol_wallet),
                            null
                        )
                    )
                    it.forEach {
                        walletInfos.add(ManageWalletItem(bg.WALLET, walletInfo = it))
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

        // This is queried even when its section is hidden, because the Phantom section checks
        // whether it is empty.
        val connectWallets = DBService.walletInfoDao.getConnectWallet(names)
        if (connectWallets.isNotEmpty() && (canEdit || ParticleNetwork.getChainInfo().isEvmChain())) {
            walletInfos.add(ManageWalletItem(bg.TITLE, getString(R.string.pn_connect_wallet), null))
            connectWallets.forEach {
                walletInfos.add(ManageWalletItem(bg.WALLET, walletInfo = it))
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
                // The WalletConnect section and this section share one title. When editing, the
                // title was already added above if connectWallets is non-empty. When not editing,
                // the two sections need opposite chain types, so at most one of them is shown. For
                // example, editing with one MetaMask and one Phantom wallet gives one title and
                // two rows.
                if (connectWallets.isEmpty() || !canEdit) {
                    // 入口的时候，walletconnect 显示title
                    walletInfos.add(
                        ManageWalletItem(
                            bg.TITLE,
                            getString(R.string.pn_connect_wallet),
                            null
                        )
                    )
                }

                solanaConnectWallets.forEach {
                    walletInfos.add(ManageWalletItem(bg.WALLET, walletInfo = it))
                }
            }
        }


        adapter.b = canEdit
        adapter.a = walletInfos
        adapter.notifyDataSetChanged()
        adapter.notifyDataSetChanged()
    }


    companion object ManageWalletCompanion {
        private var canEdit = true
    }

}

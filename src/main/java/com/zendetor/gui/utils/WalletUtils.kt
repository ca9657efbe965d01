/*
 * Keeps track of which stored wallet is the current one and applies its chain to the SDK
 * singletons. A selection is saved in two places: a selected flag on the database row, and a JSON
 * copy under KEY_WALLET_SELECTED in shared preferences. setWalletChain writes both places,
 * initWalletChain reads the JSON back at startup, and isWalletLogin only inspects it. Older saved
 * records without a walletName are converted from their raw "type" and "chainIdName" keys. The
 * remaining helpers resolve connect adapters by name, build display names, create wallet records
 * and, on logout, pick the next selected wallet.
 */
package com.zendetor.gui.utils

import android.content.Intent
import android.text.TextUtils

import androidx.annotation.Keep

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.connect.common.IConnectAdapter
import com.connect.common.IParticleConnectAdapter
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zendetor.api.infrastructure.db.table.WalletInfo
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.isSupportedERC4337
import com.zendetor.base.model.MobileWCWalletName
import com.zendetor.connect.ParticleConnect
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.walletconnect.MessageEvent

import network.particle.chains.ChainInfo

import org.greenrobot.eventbus.EventBus

@Keep
object WalletUtils {
    /**
     * An empty string here means no wallet is selected. cleanSelectedWallet writes that value, and
     * isWalletLogin and initWalletChain both check for it.
     */
    val KEY_WALLET_SELECTED = "wallet_selected"

    /**
     * Calls updateSelectedStatus first, then sets isSelected to 1 on this wallet and saves it
     * through addWallet. Last, it stores the same object as JSON in preferences so initWalletChain
     * can restore it.
     */
    private suspend fun selectedWallet(wallet: WalletInfo) {
        DBService.walletInfoDao.updateSelectedStatus()
        wallet.isSelected = 1
        DBService.walletInfoDao.addWallet(wallet)
        SPUtils.getInstance().put(KEY_WALLET_SELECTED, GsonUtils.toJson(wallet))
    }

    /**
     * Converts an older record's chain name plus network label into a numeric chainId. For
     * example, chainName "Ethereum" with "Sepolia" gives 11155111. If the chain name is known but
     * the label is not, chainId is left unchanged.
     */
    private fun setChainId(wallet: WalletInfo, chainIdName: JsonElement) {
        if ("Solana" == wallet.chainName) {
            if (chainIdName.asString == "Mainnet") {
                wallet.chainId = 101L
            } else if (chainIdName.asString == "Testnet") {
                wallet.chainId = 102L
            } else if (chainIdName.asString == "Devnet") {
                wallet.chainId = 103L
            }
        } else if ("Ethereum" == wallet.chainName) {
            if (chainIdName.asString == "Mainnet") {
                wallet.chainId = 1L
            } else if (chainIdName.asString == "Goerli") {
                wallet.chainId = 5L
            } else if (chainIdName.asString == "Sepolia") {
                wallet.chainId = 11155111
            }
        } else if ("BSC" == wallet.chainName) {
            if (chainIdName.asString == "Mainnet") {
                wallet.chainId = 56L
            } else if (chainIdName.asString == "Testnet") {
                wallet.chainId = 97L
            }
        } else if ("Polygon" == wallet.chainName) {
            if (chainIdName.asString == "Mainnet") {
                wallet.chainId = 137L
            } else if (chainIdName.asString == "Mumbai") {
                wallet.chainId = 80001L
            }
        } else if ("Avalanche" == wallet.chainName) {
            if (chainIdName.asString == "Mainnet") {
                wallet.chainId = 43114L
            } else if (chainIdName.asString == "Testnet") {
                wallet.chainId = 43113L
            }
        } else if ("Fantom" == wallet.chainName) {
            if (chainIdName.asString == "Mainnet") {
                wallet.chainId = 250L
            } else if (chainIdName.asString == "Testnet") {
                wallet.chainId = 4002L
            }
        } else if ("Arbitrum" == wallet.chainName) {
            if (chainIdName.asString == "One") {
                wallet.chainId = 42161L
            } else if (chainIdName.asString == "Nova") {
                wallet.chainId = 42170L
            } else if (chainIdName.asString == "Goerli") {
                wallet.chainId = 421613L
            }
        } else if ("Moonbeam" == wallet.chainName) {
            if (chainIdName.asString == "Mainnet") {
                wallet.chainId = 1284L
            } else if (chainIdName.asString == "Testnet") {
                wallet.chainId = 1287L
            }
        } else if ("Moonriver" == wallet.chainName) {
            if (chainIdName.asString == "Mainnet") {
                wallet.chainId = 1285L
            } else if (chainIdName.asString == "Testnet") {
                wallet.chainId = 1287L
            }
        } else if ("Heco" == wallet.chainName) {
            if (chainIdName.asString == "Mainnet") {
                wallet.chainId = 128L
            }
        } else if ("Aurora" == wallet.chainName) {
            if (chainIdName.asString == "Mainnet") {
                wallet.chainId = 1313161554
            } else if (chainIdName.asString == "Testnet") {
                wallet.chainId = 1313161555
            }
        } else if ("Optimism" == wallet.chainName) {
            if (chainIdName.asString == "Mainnet") {
                wallet.chainId = 10L
            } else if (chainIdName.asString == "Goerli") {
                wallet.chainId = 420L
            }
        } else if ("KCC" == wallet.chainName) {
            if (chainIdName.asString == "Mainnet") {
                wallet.chainId = 321L
            } else if (chainIdName.asString == "Testnet") {
                wallet.chainId = 322L
            }
        } else if ("Harmony" == wallet.chainName) {
            if (chainIdName.asString == "Mainnet") {
                wallet.chainId = 1666600000
            } else if (chainIdName.asString == "Testnet") {
                wallet.chainId = 1666700000
            }
        } else if ("PlatON" == wallet.chainName) {
            if (chainIdName.asString == "Mainnet") {
                wallet.chainId = 210425L
            } else if (chainIdName.asString == "Testnet") {
                wallet.chainId = 2206132L
            }
        } else if ("Tron" == wallet.chainName) {
            if (chainIdName.asString == "Mainnet") {
                wallet.chainId = 728126428
            } else if (chainIdName.asString == "Shasta") {
                wallet.chainId = 2494104990
            } else if (chainIdName.asString == "Nile") {
                wallet.chainId = 3448148188
            }
        } else if ("OKC" == wallet.chainName) {
            if (chainIdName.asString == "Mainnet") {
                wallet.chainId = 66
            } else if (chainIdName.asString == "Testnet") {
                wallet.chainId = 65
            }
        } else if ("ThunderCore" == wallet.chainName) {
            if (chainIdName.asString == "Mainnet") {
                wallet.chainId = 108L
            } else if (chainIdName.asString == "Testnet") {
                wallet.chainId = 18L
            }
        } else if ("Cronos" == wallet.chainName) {
            if (chainIdName.asString == "Mainnet") {
                wallet.chainId = 25L
            } else if (chainIdName.asString == "Testnet") {
                wallet.chainId = 338L
            }
        } else if ("OasisEmerald" == wallet.chainName) {
            if (chainIdName.asString == "Mainnet") {
                wallet.chainId = 42262L
            } else if (chainIdName.asString == "Testnet") {
                wallet.chainId = 42261L
            }
        } else if ("Gnosis" == wallet.chainName) {
            if (chainIdName.asString == "Mainnet") {
                wallet.chainId = 100L
            } else if (chainIdName.asString == "Testnet") {
                wallet.chainId = 10200L
            }
        } else if ("Celo" == wallet.chainName) {
            if (chainIdName.asString == "Mainnet") {
                wallet.chainId = 42220L
            } else if (chainIdName.asString == "Testnet") {
                wallet.chainId = 44787L
            }
        } else if ("Klaytn" == wallet.chainName) {
            if (chainIdName.asString == "Mainnet") {
                wallet.chainId = 8217L
            } else if (chainIdName.asString == "Testnet") {
                wallet.chainId = 1001L
            }
        } else {
            // Any chain name not listed above, including a null chainName, falls through to
            // chainId 1. The label is ignored in this case.
            wallet.chainId = 1
        }
    }

    /**
     * Maps the older type strings to MobileWCWalletName names, for example "ETH_IMPORT" becomes
     * EVMConnect. Any string not listed maps to Particle.
     */
    private fun oldWalletType2Name(type: String): String {
        return when (type) {
            "CONNET_TRUST" -> {
                MobileWCWalletName.Trust.name
            }
            "CONNET_BITKEEP" -> {
                MobileWCWalletName.BitKeep.name
            }
            "CONNET_METAMASK" -> {
                MobileWCWalletName.MetaMask.name
            }
            "ETH_IMPORT" -> {
                MobileWCWalletName.EVMConnect.name
            }
            "CONNET_RAINBOW" -> {
                MobileWCWalletName.Rainbow.name
            }
            "CONNET_WALLET" -> {
                MobileWCWalletName.WalletConnect.name
            }
            "SOL_IMPORT" -> {
                MobileWCWalletName.SolanaConnect.name
            }
            "CONNET_IMTOKEN" -> {
                MobileWCWalletName.ImToken.name
            }
            "CONNET_PHANTOM" -> {
                MobileWCWalletName.Phantom.name
            }
            else -> {
                MobileWCWalletName.Particle.name
            }
        }
    }

    /**
     * Writes an empty string rather than removing the key. Readers of this key treat empty as
     * "nothing selected".
     */
    fun cleanSelectedWallet() {
        SPUtils.getInstance().put(KEY_WALLET_SELECTED, "")
    }

    /**
     * Looks up the chain from the wallet's id and name, falling back to Ethereum if nothing
     * matches. The global chain info, ParticleWallet.wallet and the connect chain are set first,
     * and the selection is saved last.
     */
    suspend fun setWalletChain(wallet: WalletInfo) {
        val name = wallet.chainName
        val id = wallet.chainId
        val chain = ChainInfo.getChain(id, name) ?: ChainInfo.Ethereum
        if (ParticleNetwork.isBiconomyModeEnable) {
            if (chain.isSupportedERC4337) {
                ParticleNetwork.setChainInfo(chain)
                ParticleWallet.wallet = wallet
                ParticleConnect.setChain(chain)
                selectedWallet(wallet)
            } else {
                // In Biconomy mode, a chain without ERC-4337 support is replaced by Ethereum.
                val chainInfo = ChainInfo.Ethereum
                ParticleNetwork.setChainInfo(chainInfo)
                // The wallet's chain fields are rewritten before selectedWallet, so the database
                // row and the preferences JSON record Ethereum instead of the unsupported chain.
                wallet.chainId = chainInfo.id
                wallet.chainName = chainInfo.name
                ParticleWallet.wallet = wallet
                ParticleConnect.setChain(chainInfo)
                selectedWallet(wallet)
            }
        } else {
            ParticleNetwork.setChainInfo(chain)
            ParticleWallet.wallet = wallet
            ParticleConnect.setChain(chain)
            selectedWallet(wallet)
        }
    }

    /**
     * Not a suspend function and does not touch the database. It only sets ParticleWallet.wallet
     * and the connect chain from the saved JSON. Unlike setWalletChain, it does not call
     * ParticleNetwork.setChainInfo.
     */
    fun initWalletChain() {
        val json =
            SPUtils.getInstance().getString(KEY_WALLET_SELECTED)
        if (json.isNotEmpty()) {
            val wallet: WalletInfo = GsonUtils.fromJson(json, WalletInfo::class.java)
            // An empty walletName marks an older record. The same JSON is parsed again as a plain
            // JsonObject to read its raw "type" and "chainIdName" keys.
            if (TextUtils.isEmpty(wallet.walletName)) {
                val obj = GsonUtils.fromJson(json, JsonObject::class.java)
                val type = obj["type"]
                if (type != null) {
                    wallet.walletName = oldWalletType2Name(type.asString)
                }
                val chainIdName = obj["chainIdName"]
                if (chainIdName != null) {
                    setChainId(wallet, chainIdName)
                }
            }
            // Converted values live only in memory here. The JSON in preferences is not rewritten.
            ParticleWallet.wallet = wallet
            val name = wallet.chainName
            val id = wallet.chainId
            // Same lookup and Ethereum fallback as getChainInfo.
            val chain = ChainInfo.getChain(id, name) ?: ChainInfo.Ethereum
            ParticleConnect.setChain(chain)
        }
    }

    /**
     * Returns true only when the saved JSON is non-empty and Gson parses it into a WalletInfo
     * without throwing. The database is not checked.
     */
    fun isWalletLogin(): Boolean {
        val json =
            SPUtils.getInstance().getString(KEY_WALLET_SELECTED)
        return if (TextUtils.isEmpty(json)) {
            false
        } else {
            try {
                GsonUtils.fromJson(json, WalletInfo::class.java)
                true
            } catch (ignored: Exception) {
                false
            }
        }
    }

    /**
     * Has no side effects. Returns Ethereum whenever getChain finds no match for the wallet's id
     * and name.
     */
    fun getChainInfo(wallet: WalletInfo): ChainInfo {
        val name = wallet.chainName
        val id = wallet.chainId
        return ChainInfo.getChain(id, name) ?: ChainInfo.Ethereum
    }

    /**
     * Compares walletName exactly against each adapter's name. If several adapters match, the
     * first in getAdapters order is returned. If none match, the result is null.
     */
    fun getConnectAdapter(walletName: String): IConnectAdapter? {
        val localAdapters = ParticleConnect.getAdapters()
        val adapters = localAdapters.filter {
            it.name == walletName
        }
        if (adapters.isNotEmpty()) {
            return adapters[0]
        }
        return null
    }

    fun getConnectAdapter(wallet: WalletInfo): IConnectAdapter? {
        return getConnectAdapter(wallet.walletName)
    }

    /**
     * Also returns false when no adapter matches, because null is never an
     * IParticleConnectAdapter.
     */
    fun isParticleAdapter(wallet: WalletInfo): Boolean {
        return getConnectAdapter(wallet) is IParticleConnectAdapter
    }

    /**
     * Particle and AuthCore always get the fixed "prefix wallet" label without a number. Other
     * types get a label plus a number: the count of existing rows of that type plus 1. For
     * example, two saved EVMConnect wallets produce "<pn_eth text> <pn_wallet text> 3". The
     * database query runs even on the Particle path.
     */
    suspend fun getWalletName(walletName: String): String {
        val list = DBService.walletInfoDao.getAllWalletsByType(walletName)
        if (walletName == MobileWCWalletName.Particle.name || walletName == MobileWCWalletName.AuthCore.name) {
            val prefix = ParticleNetwork.context.getString(R.string.pn_particle_prefix)
            return "$prefix ${ParticleNetwork.context.getString(R.string.pn_wallet)}"
        }
        var name = walletName
        if (walletName == MobileWCWalletName.SolanaConnect.name) {
            name = ParticleNetwork.context.getString(R.string.pn_sol)
        } else if (walletName == MobileWCWalletName.EVMConnect.name) {
            name = ParticleNetwork.context.getString(R.string.pn_eth)
        }
        return "$name ${ParticleNetwork.context.getString(R.string.pn_wallet)} ${list.size + 1}"
    }

    /**
     * For Particle-style adapters, existing rows of that adapter's type are deleted first. The
     * record takes the current ParticleNetwork chain and a selected flag of 1. Apart from that
     * deletion, this method writes nothing itself.
     */
    suspend fun createSelectedWallet(address: String, adapter: IConnectAdapter): WalletInfo {
        if (adapter is IParticleConnectAdapter) {
            DBService.walletInfoDao.deleteWalletByType(adapter.name)
        }
        return WalletInfo.createWallet(
            address,
            ParticleNetwork.getChainInfo().name,
            ParticleNetwork.getChainInfo().id,
            1,
            getWalletName(adapter.name),
            adapter.name
        )
    }

    /**
     * No rows are deleted here. walletName is used both as the stored type and as the base for the
     * display name.
     */
    suspend fun createSelectedWallet(address: String, walletName: String): WalletInfo {
        return WalletInfo.createWallet( address,
            ParticleNetwork.getChainInfo().name,
            ParticleNetwork.getChainInfo().id,
            1,
            getWalletName(walletName),
            walletName)
    }

    suspend fun getCurrentWallet(): WalletInfo? {
        return DBService.walletInfoDao.getSelectedWallet()
    }

    suspend fun getWallet(address: String, walletName: String): WalletInfo? {
        return DBService.walletInfoDao.getWallet(address, walletName)
    }

    /**
     * The wallet's position is found among the connected wallets of every MobileWCWalletName type
     * before its row is deleted. That position is used below to choose the next wallet.
     */
    suspend fun logout(wallet: WalletInfo, openIntent: Boolean = true) {
        val walletTypes = MobileWCWalletName.values().map { it.name }
        val connectedWallets = DBService.walletInfoDao.getConnectWallet(walletTypes)
        // indexOf relies on WalletInfo's equals to find the wallet among the rows loaded from the
        // database.
        var index = connectedWallets.indexOf(wallet)
        DBService.walletInfoDao.deleteWallet(wallet.address, wallet.walletName)
        // clear db
        val list = connectedWallets.toMutableList()
        // Removing the wallet from this local copy makes the next entry shift into its index.
        list.removeAt(index)
        // Runs on every logout, before the checks for an empty list or a selected wallet.
        DBService.kvDao.cleanAll()
        // When no wallets remain, the selection is cleared and the exit action is broadcast.
        // Failures to start it, such as no matching activity, are only logged. The MessageEvent event is
        // posted even when openIntent is false.
        if (list.isEmpty()) {
            WalletUtils.cleanSelectedWallet()
            if (openIntent) {
                try {
                    val intent = Intent()
                    intent.action = "network.particle.action.allwallet_exit"
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    ParticleNetwork.context.startActivity(intent)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            EventBus.getDefault().post(MessageEvent())
            return
        }
        // If the removed wallet was not the selected one, the current selection and the saved JSON
        // are kept.
        if (wallet.isSelected != 1) {
            return
        }
        // Takes the wallet that moved into the removed wallet's position, or the first one if the
        // removed wallet was last. For example, in [A,B,C], removing B selects C, and removing C
        // leaves [A,B], where size 2 is not greater than index 2, so A is selected.
        val newSelectedWallet = if (list.size > index) {
            list[index]
        } else {
            list.first()
        }

        // The new selection is saved with updateWallet and passed to ParticleWallet.setWallet.
        // This method does not write KEY_WALLET_SELECTED itself.
        newSelectedWallet.isSelected = 1
        DBService.walletInfoDao.updateWallet(newSelectedWallet)
        ParticleWallet.setWallet(newSelectedWallet)
    }
}

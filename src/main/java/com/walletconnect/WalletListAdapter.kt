/*
 * Shows a mixed list of section titles, login entries and wallet rows in a RecyclerView.
 * getItemViewType maps each item's itemType to a layout, and onCreateViewHolder picks the holder
 * class from that type. onBindViewHolder fills wallet rows with a name, an icon loaded through
 * Coil, a selection mark and a shortened address. Taps are forwarded to the optional
 * ManageWalletListener. Callers replace items and are responsible for notifying the adapter of
 * changes.
 */
package com.walletconnect

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

import com.blankj.utilcode.util.ConvertUtils
import com.connect.common.IConnectAdapter
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.utils.toTronBase58
import com.zendetor.connect.ParticleConnect
import com.zendetor.gui.R
import com.zendetor.gui.data.config.ParticleWalletSetting
import com.zendetor.gui.ui.setting.manage_wallet.model.ManageWalletItem

import particle.auth.adapter.ParticleConnectAdapter

class WalletListAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Titles, login entries and wallets share this one list, and each item's itemType decides how
     * its row is built.
     */
    var items: MutableList<ManageWalletItem> = mutableListOf()
    /**
     * When false, the option button is set to INVISIBLE rather than GONE, so the row keeps its
     * layout space.
     */
    var optionsVisible: Boolean = true
    var listener: ManageWalletListener? = null

    class WalletHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = itemView.findViewById(R.id.ivWalletIcon)
        val name: TextView = itemView.findViewById(R.id.tvWalletName)
        val selectStatus: ImageView = itemView.findViewById(R.id.ivSelectStatus)
        val optionButton: ImageView = itemView.findViewById(R.id.ivOption)
        val address:TextView = itemView.findViewById(R.id.tvAddress)
    }

    class TitleHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView

        init {
            title = itemView.findViewById(R.id.tvWalletTitle)
        }
    }

    class LoginHolder(view: View) : RecyclerView.ViewHolder(view)

    private val selectedList: MutableMap<Int, MutableList<Int>> = mutableMapOf()

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): RecyclerView.ViewHolder {
        /**
         * The type arrives from getItemViewType. Both login kinds are inflated with the same login
         * layout.
         */
        return when (type) {
            PageType.TITLE.ordinal -> {
                val v = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.pn_item_wallet_title, viewGroup, false)
                TitleHolder(v)
            }

            PageType.PN_LOGIN.ordinal, PageType.PN_CORE_LOGIN.ordinal -> {
                val v = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.pn_item_wallet_pn_login, viewGroup, false)
                LoginHolder(v)
            }

            else -> {
                val v = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.pn_item_wallet, viewGroup, false)
                WalletHolder(v)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TitleHolder) {
            holder.title.text = items[position].name
        } else if (holder is WalletHolder) {
            val walletItem = items[position]
            holder.name.text = walletItem.walletInfo?.name
            holder.icon.outlineProvider = ImageBindingAdapter.RoundRectOutlineProvider(ConvertUtils.dp2px(6f).toFloat())
            holder.icon.clipToOutline = true
            // A wallet row requires walletInfo; the non-null assertion throws if it is missing.
            val walletName = walletItem.walletInfo!!.walletName
            // The connect adapter is found by matching walletName, and the first match wins. When
            // nothing matches, the row falls back to the Ethereum chain drawable.
            val adapter: IConnectAdapter? = ParticleConnect.getAdapters().firstOrNull { it.name == walletName }
            // Particle's own adapter prefers the icon configured in the wallet settings
            val walletIcon: Any = if (adapter is ParticleConnectAdapter && ParticleWalletSetting.walletIcon != null) {
                ParticleWalletSetting.walletIcon!!
            } else {
                adapter?.icon ?: R.drawable.pn_ic_chain_ethereum
            }
            val imageLoader = Coil.imageLoader(holder.icon.context)
            val request = ImageRequest.Builder(holder.icon.context)
                .transformations(CircleCropTransformation())
                .data(walletIcon)
                .target(holder.icon)
                .build()
            imageLoader.enqueue(request)
            // The selection mark is shown only when isSelected equals 1.
            holder.selectStatus.isVisible = walletItem.walletInfo?.isSelected == 1
            var publicAddress = walletItem.walletInfo.getWalletPublicAddress()
            // In Biconomy mode the smart-account address replaces the wallet address. If the
            // lookup throws or returns null, the assignment is skipped and the plain address
            // stays.
            if (ParticleNetwork.isBiconomyModeEnable()) {
                try {
                    publicAddress = ParticleNetwork.getBiconomyService().getSmartAddress(publicAddress)!!
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            // Particle and Auth Core wallets pass the address through toTronBase58 before
            // shortening; other wallets are shortened as they are.
            if(walletItem.walletInfo.isParticleOrAuthCoreWallet()){
                holder.address.text = publicAddress.toTronBase58().truncateMiddle()
            }else{
                holder.address.text =  publicAddress.truncateMiddle()
            }

        }

        // Title rows get no click handling. For login rows, the listener set here is replaced a
        // few lines below.
        if (getItemViewType(position) != PageType.TITLE.ordinal) {
            holder.itemView.setOnClickListener {
                onItemClick( position)
            }

            if (holder is WalletHolder) {
                // 处理点击事件
                holder.optionButton.visibility = if (optionsVisible) View.VISIBLE else View.INVISIBLE
                // The option button reports through the listener's onItemClick, while a tap on the
                // whole row goes to onItemEdit.
                holder.optionButton.setOnClickListener { onOptionClick(position) }
            }

            if (holder is LoginHolder) {
                // This replaces the edit listener set above, so a tap on a login row only triggers
                // a refresh.
                holder.itemView.setOnClickListener {
                    onLoginClick()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position].itemType) {
            PageType.TITLE -> PageType.TITLE.ordinal
            // PN_CORE_LOGIN reuses the PN_LOGIN type, so both share one holder pool. Every other
            // item type is treated as a wallet row.
            PageType.PN_LOGIN, PageType.PN_CORE_LOGIN -> PageType.PN_LOGIN.ordinal
            else -> PageType.WALLET.ordinal
        }
    }

    /**
     * When no listener is set, row taps, option taps and login taps are ignored.
     */
    private fun onItemClick(position: Int) {
        listener?.onItemEdit(items[position], position)
    }

    private fun onOptionClick(position: Int) {
        listener?.onItemClick(items[position], position)
    }

    private fun onLoginClick() {
        listener?.onRefresh()
    }
}

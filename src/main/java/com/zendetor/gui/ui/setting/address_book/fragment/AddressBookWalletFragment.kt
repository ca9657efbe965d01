/*
 * Lists the wallets recorded as connected in the database so one can be picked or copied like an
 * address-book entry. Which wallets are queried depends on the chain. Non-EVM chains ask for four
 * named wallets. EVM chains ask for every known wallet name except SolanaConnect and Phantom,
 * ordered by sort key. On Tron only Particle and AuthCore entries are kept. A tapped address is
 * either returned to the calling activity or copied, depending on the shared view model.
 */
package com.zendetor.gui.ui.setting.address_book.fragment

import android.content.Intent

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ClipboardUtils
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.isTron
import com.zendetor.base.model.MobileWCWalletName
import com.zendetor.gui.R
import com.zendetor.gui.utils.ToastyUtil
import com.walletconnect.AbstractNoRecordBinding
import com.walletconnect.ToggleState
import com.walletconnect.WalletListAdapter2
import com.walletconnect.BaseBindingFragment

import kotlinx.coroutines.launch
import com.zendetor.gui.utils.Constants

class AddressBookWalletFragment : BaseBindingFragment<AbstractNoRecordBinding>(R.layout.pn_fragment_address_wallet) {

    /**
     * The adapter is created with the fragment, so it already exists when initView attaches it.
     */
    private val adapter = WalletListAdapter2()


    private val viewModel by activityViewModels<ToggleState>()

    override fun initView() {
        super.initView()
        binding.recyclerView.adapter = adapter

        // The query runs in a coroutine, so the listener below is set before the wallet list
        // arrives.
        lifecycleScope.launch {
            val localMW = MobileWCWalletName.values().toList()
            val wallets = if (!ParticleNetwork.isEvmChain()) {
                DBService.walletInfoDao.getConnectWallet(
                    listOf(MobileWCWalletName.Particle.name,
                        MobileWCWalletName.AuthCore.name,
                        MobileWCWalletName.SolanaConnect.name,
                        MobileWCWalletName.Phantom.name))
            } else {
                DBService.walletInfoDao.getConnectWalletBySortKey(localMW.filter { it.name != MobileWCWalletName.SolanaConnect.name && it.name != MobileWCWalletName.Phantom.name }.map { it.name })
            }
             // The match ignores case, so a stored walletName such as "particle" still matches
             // Particle.
             if(ParticleNetwork.chainInfo.isTron()){
                 adapter.wallets = wallets.filter {
                     it.walletName.equals(MobileWCWalletName.Particle.name,ignoreCase = true) || it.walletName.equals(MobileWCWalletName.AuthCore.name,ignoreCase = true)
                 }
                 adapter.notifyDataSetChanged()
            }else{
                 adapter.wallets = wallets
                 adapter.notifyDataSetChanged()
            }
            adapter.notifyDataSetChanged()


        }

        adapter.listener = object : WalletListAdapter2.OnAddressSelectedListener {
            override fun onAddressSelected(address: String) {
                // enabled is read at tap time, unlike AddressBookFragment, which caches it in
                // pickMode when its view is built.
                if (viewModel.enabled) {
                    val intent = Intent()
                    intent.putExtra("ADDRESS_BOOK_ITEM_RESULT", address)
                    requireActivity().setResult(Constants.ADDRESS_BOOK_ITEM_RESULT_OK, intent)
                    requireActivity().finish()
                } else {
                    ClipboardUtils.copyText(address)
                    ToastyUtil.showSuccess(R.string.pn_copied_to_clipboard)
                }
            }

        }
    }

    override fun setListeners() {
        super.setListeners()
    }

    override fun setObserver() {
        super.setObserver()
    }

}

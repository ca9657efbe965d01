/*
 * Shows a paged list of saved addresses from the local database and reacts to taps and long-press
 * menu choices on its rows. Rows are wired by the companion's binding adapter, which has no
 * fragment reference. It therefore passes the chosen entry through the static deleteEvent or
 * selectEvent. The fragment observes those events and either confirms and deletes the entry,
 * returns the address to the calling activity, or copies it. setListeners reads the lateinit
 * adapter, so initView must have run first.
 */
package com.zendetor.gui.ui.setting.address_book.fragment

import com.zendetor.gui.ParticleWallet.getWalletAddressWithTron
import android.content.Intent
import android.graphics.Point
import android.view.View
import android.widget.RelativeLayout

import androidx.databinding.BindingAdapter
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.liveData

import com.blankj.utilcode.util.ClipboardUtils
import com.noober.menu.FloatMenu
import com.zendetor.api.infrastructure.db.table.AddressInfo
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.zendetor.gui.ui.setting.address_book.NewOrEditAddressActivity
import com.zendetor.gui.utils.ToastyUtil
import com.walletconnect.MutableLiveValue
import com.walletconnect.AddressRemoteMediator
import com.walletconnect.ToggleState
import com.walletconnect.AddressInfoAdapter
import com.walletconnect.ConfirmDialogFragment
import com.walletconnect.BaseBindingFragment
import com.walletconnect.ButtonListBinding

import kotlinx.coroutines.launch
import com.zendetor.gui.utils.Constants

class AddressBookFragment : BaseBindingFragment<ButtonListBinding>(R.layout.pn_fragment_address_book) {
    private val viewModel by activityViewModels<ToggleState>()

    lateinit var addressInfoAdapter: AddressInfoAdapter

    override fun initView() {
        // pickMode lives in the companion, so it outlives this instance; it is refreshed from the
        // activity-scoped view model each time the view is built.
        pickMode = viewModel.enabled

        addressInfoAdapter = AddressInfoAdapter(viewModel)
        binding.recyclerView.adapter = addressInfoAdapter
    }

    override fun setListeners() {
        binding.button.setOnClickListener {
            startActivity(NewOrEditAddressActivity.createIntent(requireActivity(), ""))
        }

        // The empty-list tip appears only after a refresh has finished with zero items; while
        // loading or after an error the bar stays hidden.
        addressInfoAdapter.addLoadStateListener { loadStates ->
            // show empty list
            if (loadStates.refresh is LoadState.NotLoading && addressInfoAdapter.itemCount < 1) {
                binding.buttonBar.rootLayout.visibility = View.VISIBLE
                binding.buttonBar.setTitle(getString(R.string.pn_no_address_tips))
            } else {
                binding.buttonBar.rootLayout.visibility = View.GONE
            }
        }
    }

    @OptIn(androidx.paging.ExperimentalPagingApi::class)
    override fun setObserver() {
        // The factory lambda builds a fresh paging source whenever the previous one is
        // invalidated. With a page size of 1000 and no placeholders, one page holds the whole book
        // in most cases.
        Pager(
            PagingConfig(pageSize = 1000, enablePlaceholders = false),
            remoteMediator = AddressRemoteMediator(),
        ) {
            DBService.addressInfoDao.getAddressInfos()
        }.liveData.observe(this) {
            // Passing the fragment lifecycle stops collecting the paging data when the fragment is
            // destroyed.
            addressInfoAdapter.submitData(lifecycle, it)
        }

        deleteEvent.observe(this) {
            // A tap is handled once and cleared, so a screen opened later is not handed it again.
            if (it == null) return@observe
            deleteEvent.value = null
            val dialog = ConfirmDialogFragment()
            dialog.title = ""
            dialog.message = getString(R.string.pn_delete_confirm)
            dialog.listener = object : ConfirmDialogFragment.Listener {
                override fun onConfirm() {
                    // The delete is keyed by the current wallet address, chain type and entry
                    // address, so only this account's entry on this chain is removed. It runs in
                    // lifecycleScope and is cancelled if the fragment goes away first.
                    lifecycleScope.launch {
                        DBService.addressInfoDao.deleteAddressInfoByAddress(
                            ParticleNetwork.getWalletAddressWithTron(),
                            ParticleNetwork.chainInfo.chainType,
                            it.address
                        )
                    }
                }

                override fun cancel() {
                }

            }
            dialog.show(childFragmentManager, "")
        }

        selectEvent.observe(this) {
            if (it == null) return@observe
            selectEvent.value = null
            // In pick mode the address is returned to the caller and the screen closes; otherwise
            // the address is copied and a toast confirms it.
            if (pickMode) {
                val intent = Intent()
                // The caller must read this extra key and result code; AddressBookWalletFragment
                // uses the same pair.
                intent.putExtra("ADDRESS_BOOK_ITEM_RESULT", it.address)
                requireActivity().setResult(Constants.ADDRESS_BOOK_ITEM_RESULT_OK, intent)
                requireActivity().finish()
            } else {
                ClipboardUtils.copyText(it.address)
                ToastyUtil.showSuccess(R.string.pn_copied_to_clipboard)
            }
        }
    }

    companion object {

        /**
         * These fields are static, so every instance and the binding adapter share one event
         * stream and one mode flag.
         */
        var deleteEvent = MutableLiveValue<AddressInfo>()
        var selectEvent = MutableLiveValue<AddressInfo>()
        var pickMode = false

        /**
         * Anchor for the long-press menu; Point() starts it at (0,0) until it is assigned.
         */
        var menuAnchorPoint = Point()

        /**
         * Layouts bind an AddressInfo through the address_book_long_click attribute. A long press
         * opens the edit/delete menu, and a plain click posts the row to selectEvent.
         */
        @JvmStatic
        @BindingAdapter("address_book_long_click")
        fun bindLongClick(rl: RelativeLayout, addressInfo: AddressInfo) {
            val ctx = rl.context
            rl.setOnLongClickListener {
                val menu = FloatMenu(ctx, rl)
                menu.items(
                    ctx.getString(R.string.pn_edit),
                    ctx.getString(R.string.pn_delete)
                )
                menu.setOnItemClickListener { view, position ->
                    when (position) {
                        // Menu positions follow the order of items above: 0 is Edit, which opens
                        // the editor for this address. 1 is Delete, which only posts the event so
                        // the fragment can ask for confirmation.
                        0 -> {
                            ctx.startActivity(
                                NewOrEditAddressActivity.createIntent(
                                    ctx,
                                    addressInfo.address
                                )
                            )
                        }
                        1 -> {
                            deleteEvent.value = addressInfo
                        }
                    }
                }
                val point = menuAnchorPoint
                menu.show(point)

                // Returning true consumes the long press, so the click listener does not also fire
                // and select the row.
                true
            }

            rl.setOnClickListener {
                selectEvent.value = addressInfo
            }
        }

    }

}

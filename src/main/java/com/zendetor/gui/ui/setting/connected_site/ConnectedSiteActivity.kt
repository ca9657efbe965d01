/*
 * Lists the active sign sessions whose Eth accounts include the current wallet's address, and lets
 * the user disconnect one. initView shows the empty state straight away when
 * isParticleOrAuthCoreWallet is false. Otherwise it filters the sessions into SessionListAdapter
 * and installs a click listener that opens a DisconnectDialog. Confirming calls
 * SignClient.disconnect, and its callbacks update the list or show a toast on the main thread.
 * updateEmptyState switches between the list and the empty view, and is called wherever the
 * session list changes.
 */
package com.zendetor.gui.ui.setting.connected_site

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.zendetor.base.model.Eth
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.zendetor.gui.base.activity.BaseActivity
import com.walletconnect.getWalletPublicAddress
import com.walletconnect.isParticleOrAuthCoreWallet
import com.walletconnect.RecordListBaseBinding
import com.walletconnect.DisconnectDialog
import com.walletconnect.SessionListAdapter
import com.walletconnect.sign.client.Sign
import com.walletconnect.sign.client.SignClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConnectedSiteActivity :
    BaseActivity<RecordListBaseBinding>(R.layout.pn_activity_connected_site) {

    private val adapter = SessionListAdapter()

    override fun initView() {
        super.initView()
        binding.recyclerView.adapter = adapter
        if(!ParticleWallet.wallet.isParticleOrAuthCoreWallet()){
            updateEmptyState(0)
            return
        }

        // keep only the sessions whose accounts include the current wallet address
        val list = SignClient.getListOfActiveSessions().filter { session ->
            session.namespaces[Eth.chain]?.let{
                // Each account has the form "namespace:chainId:address", so "eip155:1:0xAbC"
                // yields "0XABC" at index 2. Upper-casing both sides makes the address match
                // case-insensitive. A session without an Eth namespace makes the let yield null,
                // and the trailing ?: false drops it.
                val addressList = it.accounts.map { it -> it.split(":")[2].uppercase() }
                addressList.contains(ParticleWallet.wallet!!.getWalletPublicAddress().uppercase())
            }?:false
        }

        // The empty state is set before the adapter gets its data, so zero matches hide the list
        // at once.
        updateEmptyState(list.size)
        adapter.sessions = list
        adapter.notifyDataSetChanged()
        adapter.listener = object: SessionListAdapter.SiteClickListener{
            override fun onSessionClick(session: Sign.Model.Session) {
                val dialog = DisconnectDialog()
                // The dialog shows the URL when it is non-empty and otherwise falls back to the
                // name. It shows "" when metaData or the chosen field is null.
                dialog.message =  if (session.metaData?.url.isNullOrEmpty()) {
                    session.metaData?.name
                } else {
                    session.metaData?.url
                } ?: ""
                dialog.listener = object: DisconnectDialog.DisconnectListener{
                    override fun cancel() {
                    }

                    override fun onConfirm() {
                        SignClient.disconnect(
                            Sign.Params.Disconnect(sessionTopic = session.topic),
                            {
                                lifecycleScope.launch {
                                    withContext(Dispatchers.Main) {
                                        // Re-filtering the active sessions against the ones
                                        // already shown removes the disconnected topic. Sessions
                                        // belonging to other wallets never reappear, because
                                        // adapter.sessions only ever held the filtered list.
                                        val list = SignClient.getListOfActiveSessions().filter { it in adapter.sessions }
                                        updateEmptyState(list.size)
                                        adapter.sessions = list
                                        adapter.notifyDataSetChanged()
                                    }
                                }
                            },
                            { error ->
                                lifecycleScope.launch {
                                    // The error callback may also arrive off the main thread.
                                    withContext(Dispatchers.Main) {
                                        Toast.makeText(
                                            this@ConnectedSiteActivity,
                                            error.throwable.message ?: error.throwable.toString(),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            }
                        )
                    }
                }
                // The dialog is shown with an empty tag, so nothing here looks it up again by tag.
                dialog.show(supportFragmentManager,"")
            }

        }

    }

    private fun onNavigationClick(view: View) {
        finish()
    }

    override fun setListeners() {
        binding.toolbar.setNavigationOnClickListener {
            onNavigationClick(it)
        }
    }

    private fun updateEmptyState(size: Int){
        // With no sessions, the title is INVISIBLE rather than GONE, so it keeps its space in the
        // empty layout while only the subtitle text shows.
        if(size<=0){
            binding.recyclerView.visibility = View.GONE
            binding.tokenRecordEmpty.rootLayout.visibility = View.VISIBLE
            binding.tokenRecordEmpty.subtitle.text = getString(R.string.pn_connect_sites_empyt)
            binding.tokenRecordEmpty.title.visibility = View.INVISIBLE
        }else{
            // This branch only toggles visibility; the empty view's subtitle text set in the other
            // branch is left as it was.
            binding.tokenRecordEmpty.rootLayout.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
    }
}

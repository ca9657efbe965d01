/*
 * Lets the user import a wallet by typing a name and a secret, then hands the resulting WalletInfo
 * back to the caller as the activity result. initView picks EVM or Solana from the intent extra,
 * the global setting or Biconomy mode, and records the choice in isEvm. The chain picker reports
 * changes back through launcherResult, and onResume refills the default name from isEvm. On login,
 * importWallet runs in a coroutine: it calls the adapter chosen by ParticleNetwork.isEvmChain()
 * (not by isEvm), rejects duplicate addresses, saves the chain and, in Biconomy mode, fetches the
 * smart account before finishing. setObserver must have assigned launcherResult before the network
 * row is clicked.
 */
package com.zendetor.gui.ui.setting.manage_wallet.private_login

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.lifecycle.lifecycleScope
import coil.load
import com.connect.common.ILocalAdapter
import com.connect.common.model.WalletImportedException
import com.evm.adapter.EVMConnectAdapter
import com.zendetor.api.infrastructure.db.table.WalletInfo
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.model.MobileWCWalletName
import com.zendetor.connect.ParticleConnect
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.zendetor.gui.SupportChainType
import com.zendetor.gui.base.activity.BaseActivity
import com.zendetor.gui.utils.ToastyUtil
import com.zendetor.gui.utils.WalletUtils
import com.solana.adapter.SolanaConnectAdapter
import com.walletconnect.AbstractPrivateKeyLoginBinding
import com.walletconnect.setOnSafeClickListener
import kotlinx.coroutines.launch
import network.particle.chains.ChainInfo

@Keep
class PrivateKeyLoginActivity(
) : BaseActivity<AbstractPrivateKeyLoginBinding>(R.layout.pn_activity_private_key_login) {

    /**
     * Assigned in setObserver; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var launcherResult: ActivityResultLauncher<Intent>
    /**
     * Selects the default wallet name in onResume and the index sent to the chain picker; it does
     * not select the import adapter.
     */
    var isEvm = true
    /**
     * Set only from the intent extra; when it is null, initView falls back to
     * ParticleWallet.supportChainType.
     */
    var supportChainType: SupportChainType? = null

    /**
     * INVISIBLE keeps the arrow's layout space, so the row does not shift when it is hidden.
     */
    private fun hideArrow() {
        binding.ivArrow.visibility = View.INVISIBLE
    }

    private fun initLoginBtnStatus() {
        // Both fields must be non-blank after trimming, so a name of "  " keeps the button
        // disabled.
        binding.btLogin.isEnabled = binding.etWalletName.text.trim().isNotEmpty() && binding.etPrivateKey.text.trim().isNotEmpty()
    }

    private fun importWallet(secret: String) {
        try {
            // The outer try only catches failures while launching the coroutine; errors inside it
            // reach the inner catch blocks.
            lifecycleScope.launch {
                try {
                    val adapter = getAdapter()
                    // A secret containing spaces is treated as a mnemonic phrase, otherwise as a private key
                    val account = if (secret.contains(" ")) {
                        adapter.importWalletFromMnemonic(secret)
                    } else {
                        adapter.importWalletFromPrivateKey(secret)
                    }

                    // A null account stops the import before the database is checked or anything
                    // is stored.
                    if (account == null) {
                        ToastyUtil.showError(getString(R.string.pn_import_wallet_error_tips))
                        return@launch
                    }
                    val address = account.publicAddress

                    // This duplicate check pairs the address with the wallet name of the chain
                    // the adapter was chosen for.
                    val walletName = if (ParticleNetwork.isEvmChain()) MobileWCWalletName.EVMConnect.name else MobileWCWalletName.SolanaConnect.name
                    // An existing address and wallet-name pair aborts with a toast, so the same
                    // account is never returned twice.
                    if (DBService.walletInfoDao.isAddressExist(address, walletName)) {
                        ToastyUtil.showError(getString(R.string.pn_address_exist))
                        return@launch
                    }

                    val walletInfo = if (ParticleNetwork.isEvmChain()) {
                        WalletInfo.createETHImportWallet(address, ChainInfo.ethereum.name, ChainInfo.ethereum.id, 1, binding.etWalletName.text.toString())
                    } else {
                        WalletInfo.createSOLImportWallet(address, ChainInfo.solana.name, ChainInfo.solana.id, 1, binding.etWalletName.text.toString())
                    }
                    WalletUtils.setWalletChain(walletInfo)

                    // This suspends, so in Biconomy mode the activity finishes only after the
                    // smart account lookup returns or throws.
                    syncSmartAddress(address)

                    val intent = Intent()
                    // The caller reads the imported wallet back under this key.
                    intent.putExtra("PRIVATE_KEY_LOGIN_CHAIN_WALLET", walletInfo)
                    setResult(RESULT_OK, intent)
                    finish()
                } catch (ex: WalletImportedException) {
                    ex.printStackTrace()
                    ToastyUtil.showError(ex.message ?: getString(R.string.pn_import_wallet_error_tips))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    ToastyUtil.showError(getString(R.string.pn_import_wallet_error_tips))
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            ToastyUtil.showError(ex.message ?: ex.toString())
        }
    }

    private fun selectEvm() {
        val chainEnum = ChainInfo.ethereum
        binding.ivChainIcon.load(chainEnum.icon)
        binding.tvChainName.text = getString(R.string.pn_eth_wallet)
        ParticleConnect.setChain(chainEnum)
    }

    private fun selectSol() {
        val chainEnum = ChainInfo.solana
        binding.ivChainIcon.load(chainEnum.icon)
        binding.tvChainName.text = getString(R.string.pn_solana_wallet)
        ParticleConnect.setChain(chainEnum)
    }

    override fun initView() {
        super.initView()
        val extra = intent.getSerializableExtra("supportChainType")
        if (extra != null) {
            supportChainType = extra as SupportChainType
        }
        // The intent extra overrides the global setting. For example, EVMSOL falls into else: EVM
        // is preselected, and the arrow and picker stay enabled.
        when (supportChainType ?: ParticleWallet.supportChainType) {
            SupportChainType.EVM -> {
                selectEvm()
                hideArrow()
                isEvm = true
                binding.rlChooseNetwork.isEnabled = false
            }
            SupportChainType.SOL -> {
                selectSol()
                hideArrow()
                isEvm = false
                binding.rlChooseNetwork.isEnabled = false
            }
            else -> {
                selectEvm()
                isEvm = true
            }
        }
        // Biconomy mode forces EVM and locks the picker, even after the SOL branch has run.
        if (ParticleNetwork.isBiconomyModeEnable()) {
            isEvm = true
            hideArrow()
            binding.rlChooseNetwork.isEnabled = false
            selectEvm()
            isEvm = true
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including after the picker returns, because the result callback
        // runs first. The name field is therefore reset to the default for the current isEvm,
        // replacing any edited name.
        lifecycleScope.launch {
            val walletName = if (isEvm) MobileWCWalletName.EVMConnect.name else MobileWCWalletName.SolanaConnect.name
            val name = WalletUtils.getWalletName(walletName)
            binding.etWalletName.setText(name)
        }
    }

    override fun setListeners() {
        super.setListeners()
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.rlChooseNetwork.setOnSafeClickListener {
            // The picker opens only in EVMSOL mode; 1 marks the current choice as EVM and 0 as
            // Solana.
            if (ParticleWallet.supportChainType == SupportChainType.EVMSOL) {
                launcherResult.launch(Intent(this@PrivateKeyLoginActivity, PrivateKeyLoginSelectChainActivity::class.java).apply {
                    putExtra("KEY_CHAIN_INDEX", if (isEvm) 1 else 0)
                })
            }
        }

        binding.btLogin.setOnSafeClickListener {
            // The trimmed text is passed on, so leading or trailing blanks never reach the
            // adapter.
            val private = binding.etPrivateKey.text.trim()
            if (private.isNotEmpty()) {
                importWallet(private.toString())
            } else {
                ToastyUtil.showError(getString(R.string.pn_import_wallet_error_tips))
            }
        }
        // Each field's watcher re-checks both fields, so the button follows whichever one changes.
        binding.etWalletName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                initLoginBtnStatus()
            }
        })
        binding.etPrivateKey.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                initLoginBtnStatus()
            }
        })
        // Sets the initial button state before the user types anything.
        initLoginBtnStatus()
    }

    override fun setObserver() {
        super.setObserver()
        launcherResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data!!
                // A missing extra reads as false, which selects Solana.
                isEvm = data.getBooleanExtra("PRIVATE_KEY_LOGIN_CHAIN_ISEVM", false)
                if (isEvm) {
                    selectEvm()
                } else {
                    selectSol()
                }
            }
        }
    }

    /**
     * first throws NoSuchElementException if no matching adapter is registered; inside
     * importWallet this becomes the generic error toast.
     */
    internal fun getAdapter(): ILocalAdapter {
        return if (ParticleNetwork.isEvmChain()) {
            ParticleConnect.getAdapters().first { it is EVMConnectAdapter } as ILocalAdapter
        } else {
            ParticleConnect.getAdapters().first { it is SolanaConnectAdapter } as ILocalAdapter
        }
    }

    suspend fun syncSmartAddress(eoaAddress: String) {
        // Outside Biconomy mode this returns without calling any service.
        if (ParticleNetwork.isBiconomyModeEnable()) {
            ParticleNetwork.getBiconomyService().getSmartAccount(eoaAddress)
        }
    }

    @Keep
    companion object {

        /**
         * Without an extra, the screen uses ParticleWallet.supportChainType.
         */
        fun newIntent(
            activity: Activity,
        ): Intent {
            return Intent(activity, PrivateKeyLoginActivity::class.java)
        }

        fun newIntent(
            activity: Activity,
            supportChainType: SupportChainType,
        ): Intent {
            val intent = Intent(activity, PrivateKeyLoginActivity::class.java)
            // The key must match what initView reads, and the value must be a SupportChainType
            // because initView casts to it.
            intent.putExtra("supportChainType", supportChainType)
            return intent
        }

    }

}

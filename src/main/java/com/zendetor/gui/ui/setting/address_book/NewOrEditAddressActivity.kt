/*
 * Runs the screen for adding or editing one address-book entry on the current chain. initView
 * picks the mode from the address extra, and in edit mode loads the stored entry from the
 * database. The address input is re-validated on each text change and after a QR scan, and the
 * save button is enabled only for a valid address. Stored rows are keyed by the wallet address,
 * the chain type and the entry address. scanQr needs setObserver to have assigned launcherResult
 * first.
 */
package com.zendetor.gui.ui.setting.address_book

import com.zendetor.gui.ParticleWallet.getWalletAddressWithTron
import com.zendetor.gui.ParticleWallet.getWalletAddress
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import coil.load
import com.zendetor.api.infrastructure.db.table.AddressInfo
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.isTron
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.R
import com.zendetor.gui.base.activity.BaseActivity
import com.zendetor.gui.ui.qr.ScanQrActivity
import com.walletconnect.AddressUtils
import com.walletconnect.ConfirmDialogFragment
import com.walletconnect.SaveAddressInfo
import com.walletconnect.NewAddressBinding
import com.walletconnect.moveCursorToEnd
import com.walletconnect.textOrDefault
import kotlinx.coroutines.launch

internal class NewOrEditAddressActivity : BaseActivity<NewAddressBinding>(R.layout.pn_activity_new_address) {

    /**
     * Assigned only in setObserver, so calling scanQr before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var launcherResult: ActivityResultLauncher<Intent>

    companion object AddressIntentFactory {
        private const val ADDRESS_KEY = "ADDRESS_KEY"

        // 创建Intent的方法
        fun createIntent(context: Context, address: String): Intent {
            return Intent(context, NewOrEditAddressActivity::class.java).apply {
                putExtra(ADDRESS_KEY, address)
            }
        }
    }

    var isEditMode = false
    /**
     * Stays null in add mode, and also when the lookup finds no row. For that reason confirmDelete
     * falls back to the intent extra.
     */
    var addressInfo: AddressInfo? = null

    fun finishActivity(view: View) {
        finish()
    }

    /**
     * Both fields are read when the button is clicked. SaveAddressInfo stores them in
     * lifecycleScope, so the work is cancelled if the activity is destroyed.
     */
    fun saveAddress(view: View) {
        val address = binding.addressInput.textOrDefault()
        val name = binding.nameInput.textOrDefault()

        lifecycleScope.launch { SaveAddressInfo(this@NewOrEditAddressActivity, address, name).save() }
    }

    fun confirmDelete(view: View) {

        val dialog = ConfirmDialogFragment()
        dialog.title = ""
        dialog.message = getString(R.string.pn_delete_confirm)
        dialog.listener = object : ConfirmDialogFragment.Listener {
            override fun onConfirm() {
                lifecycleScope.launch {
                    val addressInfoDao = DBService.getAddressInfoDao()
                    // If addressInfo and the extra are both null, return@launch ends the coroutine
                    // before the delete. finish is then skipped, and the screen stays open.
                    addressInfoDao.deleteAddressInfoByAddress(
                        ParticleNetwork.getWalletAddressWithTron(),
                        ParticleNetwork.getChainInfo().chainType,
                        addressInfo?.address ?: intent.getStringExtra(ADDRESS_KEY) ?: return@launch
                    )
                    finish()
                }
            }

            override fun cancel() {
            }
        }
        // The dialog is shown with an empty title and an empty fragment tag.
        dialog.show(supportFragmentManager, "")
    }

    // 二维码扫描功能实现
    fun scanQr(view: View) {
        val intent = Intent(this, ScanQrActivity::class.java)
        launcherResult.launch(intent)
    }

    /**
     * Any result other than RESULT_OK leaves the input unchanged. If the extra is missing, the
     * empty string clears the field.
     */
    private fun handleScanResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val scanResult = result.data?.getStringExtra("QR_SCAN_RESULT") ?: ""
            binding.addressInput.apply {
                // This setText fires the TextWatcher from setListeners, so the scanned text is
                // validated at once.
                setText(scanResult)
                setSelection(scanResult.length)
                error = null  // 清除可能存在的错误提示
            }
        }
    }


    override fun initView() {
        // 获取传入的地址参数
        val passedAddress = intent.getStringExtra("ADDRESS_KEY")
        // The icon, label and hint all come from the chain currently selected in ParticleNetwork.
        binding.icon.load(ParticleNetwork.getChainInfo().icon)
        binding.addressError.text = getString(R.string.pn_address_information,ParticleNetwork.getChainInfo().name)
        binding.addressInput.hint = getString(R.string.pn_address_information_hint,ParticleNetwork.getChainInfo().name)

        // 判断模式（编辑/新增）
        if (!passedAddress.isNullOrEmpty()) {
            // 编辑模式
            isEditMode = true
            binding.title.setText(R.string.pn_edit_address)
            binding.deleteButton.visibility = View.VISIBLE
            binding.nameInput.requestFocus()
            // The fields are filled only after the database lookup returns. Setting addressInput
            // goes through the TextWatcher, which can show the tip for an invalid stored address.
            lifecycleScope.launch {
                val addressInfoDao = DBService.getAddressInfoDao()
                addressInfo = addressInfoDao.getAddressInfoByAddress(
                    ParticleNetwork.getWalletAddressWithTron(),
                    ParticleNetwork.getChainInfo().chainType,
                    passedAddress
                )
                binding.addressInput.setText(passedAddress)
                binding.nameInput.setText(addressInfo?.name)
                binding.nameInput.moveCursorToEnd()
            }

        } else {
            // 新增模式
           isEditMode = false
            binding.deleteButton.visibility = View.GONE
            binding.addressInput.requestFocus()
        }

        // With init=true, the save button is disabled for the empty field without showing the
        // error tip when the screen first appears.
        updateSaveState(true)
    }

    override fun setListeners() {
        binding.toolbar.setNavigationOnClickListener { finishActivity(it) }
        binding.saveButton.setOnClickListener { saveAddress(it) }
        binding.deleteButton.setOnClickListener { confirmDelete(it) }
        binding.scanIcon.setOnClickListener { scanQr(it) }

        // 地址输入框变化监听，更新保存按钮状态
        binding.addressInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSaveState()
            }
        })
    }

    override fun setObserver() {
        launcherResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleScanResult(result)
        }
    }

    /**
     * Chooses the check by chain. An EVM chain that is not Tron uses isEvmAddress. Every other
     * chain, Tron included even when isEvmChain is true, uses isBase58Address.
     */
    fun updateSaveState(init: Boolean = false) {
        val address = binding.addressInput.textOrDefault()
        val isAddressValid = if (ParticleNetwork.isEvmChain() &&  !ParticleNetwork.getChainInfo().isTron()) {
                 AddressUtils.isEvmAddress(address)
              }else {
                     // 非EVM链或TRON链的地址校验
                     AddressUtils.isBase58Address(address)
              }
        binding.saveButton.isEnabled = isAddressValid
        if (!init) {
            // INVISIBLE hides the tip but keeps its space, so the layout does not shift as
            // validity changes.
            binding.addressTips.visibility = if (isAddressValid) View.INVISIBLE else View.VISIBLE
        }
    }
}

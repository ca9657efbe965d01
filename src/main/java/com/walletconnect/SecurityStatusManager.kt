/*
 * Keeps two password flags, payment and master, as "1" or "0" strings in the key-value table.
 * saveSecurityStatus refreshes both flags from the remote user-info call and records today's date
 * in shared preferences. markPasswordsSet writes both flags as "1" locally, and
 * hasBothPasswordsSet reads them back.
 */
package com.walletconnect

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.connect.common.IParticleConnectAdapter
import com.zendetor.api.infrastructure.db.dao.KVType
import com.zendetor.api.infrastructure.db.table.KeyValue
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.utils.WalletUtils

object SecurityStatusManager {

    // 获取保存的安全状态
    suspend fun hasBothPasswordsSet(): Boolean {
        val hasSetMasterPassword = DBService.kvDao.hasSetMasterPassword()
        val hasSetPaymentPassword = DBService.kvDao.hasSetPaymentPassword()
        // A missing row gives null and counts as not set, so both values must be exactly "1".
        return hasSetPaymentPassword?.value == "1" && hasSetMasterPassword?.value == "1"
    }

    // 标记已设置密码
    suspend fun markPasswordsSet() {
        // Sets both flags to "1" with no server call.
        DBService.kvDao.insert(
            KeyValue(KVType.HasSetPaymentPassword.value, "has_set_payment_password", System.currentTimeMillis(), "1")
        )
        DBService.kvDao.insert(
            KeyValue(KVType.HasSetPaymentPassword.value, "has_set_master_password", System.currentTimeMillis(), "1")
        )
    }

    // 保存安全状态
    suspend fun saveSecurityStatus() {
        try {
            // Day-precision yyyy-MM-dd string, stored below under last_update_data.
            val currentDate = TimeUtils.getSafeDateFormat("yyyy-MM-dd").format(System.currentTimeMillis())

            val token = (WalletUtils.getConnectAdapter(ParticleWallet.wallet!!) as? IParticleConnectAdapter)
                ?.userInfo?.token
            val projectAppUUID = ParticleNetwork.getProjectAppUUID()
            // token!! and the second !! throw if the adapter is not an IParticleConnectAdapter,
            // lacks user info or a token, or the call returns null. The catch then only logs,
            // leaving the stored date and flags unchanged.
            val simpleInfo = ParticleApiHolder.apiService.userInfo(projectAppUUID, token!!)!!
            val hasSetPayPassword = simpleInfo.securityAccount.hasSetPaymentPassword
            val hasSetPrimaryPassword = simpleInfo.securityAccount.hasSetMasterPassword

            SPUtils.getInstance().put("last_update_data", currentDate)

            // Each boolean becomes "1" or "0", the encoding hasBothPasswordsSet checks.
            DBService.kvDao.insert(
                KeyValue(
                    KVType.HasSetPaymentPassword.value,
                    "has_set_payment_password",
                    System.currentTimeMillis(),
                    if (hasSetPayPassword) "1" else "0"
                )
            )
            DBService.kvDao.insert(
                KeyValue(
                    KVType.HasSetPaymentPassword.value,
                    "has_set_master_password",
                    System.currentTimeMillis(),
                    if (hasSetPrimaryPassword) "1" else "0"
                )
            )

        } catch (e: Exception) {
            // Any failure is swallowed here, including a failed insert after the date was already
            // saved.
            e.printStackTrace()
        }
    }
}

/*
 * Saves one address-book entry for the current wallet and chain, then closes the editing activity.
 * Each row is keyed by the owner wallet address, the chain type and the saved address. When an
 * edit changes the address, the old row is deleted first so it does not remain next to the new
 * one.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet.getWalletAddressWithTron
import com.zendetor.api.infrastructure.db.table.AddressInfo
import com.zendetor.api.service.DBService
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet
import com.zendetor.gui.ui.setting.address_book.NewOrEditAddressActivity

internal class SaveAddressInfo(
    private val activity: NewOrEditAddressActivity,
    private val address: String,
    private val name: String
) {
    suspend fun save() {
        val chainType = ParticleNetwork.chainInfo.chainType
        val updateTime = System.currentTimeMillis()
        // A new entry takes the current time as both created and updated time, and an edited entry
        // keeps its first createdTime.
        val createTime = activity.addressInfo?.createdTime ?: updateTime
        //判断如果当前的地址有改变就将原来的数据从数据库中删除
        if (activity.isEditMode && activity.addressInfo != null && activity.addressInfo!!.address != address) {
            // For example, editing an entry from address A to address B removes the row for A
            // under this owner and chain, and the insert below then writes B.
            DBService.addressInfoDao
                .deleteAddressInfoByAddress(
                    ParticleNetwork.getWalletAddressWithTron(),
                    ParticleNetwork.chainInfo.chainType,
                    activity.addressInfo!!.address
                )
        }
        //保存或更新一条记录到数据库中
        DBService.addressInfoDao.insert(
            AddressInfo(
                owner = ParticleNetwork.getWalletAddressWithTron(),
                chainType = chainType,
                address = address,
                name = name,
                createdTime = createTime,
                updatedTime = updateTime,
                deletedTime = 0,
            )
        )
        // finish() runs only after both database calls return, so a throwing call leaves the
        // screen open.
        activity.finish()
    }
}

/*
 * Marks a stored SOL or token transfer as outgoing or incoming for the current wallet. It compares
 * sender and receiver to the wallet address, ignoring case, then checks the sign of the amount.
 * Other types, and transfers naming neither side, give UNKNOWN.
 */
package com.walletconnect

import com.zendetor.gui.ParticleWallet.getWalletAddress
import com.zendetor.api.infrastructure.db.table.TransInfo
import com.zendetor.api.infrastructure.db.table.TransInfoInOutStatus
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.ParticleWallet

val TransInfo.inOutStatus get() = if (TransInfo.Type.TransferSol.value == type) {
    if (data!!.sender!!.lowercase() == ParticleNetwork.getWalletAddress().lowercase()) {
        // As sender, a positive amount gives SEND, and zero or negative gives RECEIVE. For
        // example, -5 gives RECEIVE. The sender check runs first, so a self-transfer of 5 is SEND.
        if (data!!.lamportsTransfered!! > 0) {
            TransInfoInOutStatus.SEND
        } else {
            TransInfoInOutStatus.RECEIVE
        }
    } else if (data!!.receiver!!.lowercase() == ParticleNetwork.getWalletAddress().lowercase()) {
        if (data!!.lamportsTransfered!! >= 0) {
            TransInfoInOutStatus.RECEIVE
        } else {
            TransInfoInOutStatus.SEND
        }
    } else {
        TransInfoInOutStatus.UNKNOWN
    }
} else if (TransInfo.Type.TransferToken.value == type) {
    if (data!!.sender!!.lowercase() == ParticleNetwork.getWalletAddress().lowercase()) {
        if (data!!.amountTransfered!! > 0) {
            TransInfoInOutStatus.SEND
        } else {
            TransInfoInOutStatus.RECEIVE
        }
    } else if (data!!.receiver!!.lowercase() == ParticleNetwork.getWalletAddress().lowercase()) {
        if (data!!.amountTransfered!! >= 0) {
            TransInfoInOutStatus.RECEIVE
        } else {
            TransInfoInOutStatus.SEND
        }
    } else {
        TransInfoInOutStatus.UNKNOWN
    }
} else {
    TransInfoInOutStatus.UNKNOWN
}

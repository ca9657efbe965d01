/*
 * Fetches the token list for the current chain type, EVM or Solana. Returns true on success; on
 * any exception it prints the stack trace and returns false.
 */
package com.walletconnect

import com.zendetor.api.evm
import com.zendetor.api.solana
import com.zendetor.base.ParticleNetwork

object TokenSyncPrep {

    suspend fun loadTokenList(): Boolean {
        return try {
            if (ParticleNetwork.isEvmChain()){
                ParticleNetwork.evm.getTokenList()
            }else{
                ParticleNetwork.solana.getTokenList()
            }
            true
        }catch (e:Exception){
            e.printStackTrace()
            false
        }
    }
}

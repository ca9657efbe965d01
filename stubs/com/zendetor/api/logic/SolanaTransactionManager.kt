// Stand-in for the maker's SolanaTransactionManager: builds an unsigned SPL-token (or NFT) transfer
// on the current Solana ledger, for the wallet to sign and send.
package com.zendetor.api.logic

import com.zendetor.api.ledger.Ledgers
import com.zendetor.base.ParticleNetwork
import java.math.BigInteger

object SolanaTransactionManager {
    suspend fun transferSplToken(from: String, to: String, mint: String, amount: BigInteger): String =
        Ledgers.solana(ParticleNetwork.chainId).transfer(from, to, mint, amount)
}

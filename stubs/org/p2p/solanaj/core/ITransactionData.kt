// Stand-in for org.p2p.solanaj.core.ITransactionData (p2p-org's solanaj fork, served only from JitPack;
// com.mmorrell:solanaj has no such type): a transaction that encodes itself for signing and sending.
package org.p2p.solanaj.core

interface ITransactionData {
    fun encode(): String
}

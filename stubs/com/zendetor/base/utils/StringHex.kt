// Stand-in for the SDK maker's String extensions in com.zendetor.base.utils: decimal / gwei to
// 0x-hex, hex parsing, and Tron address forms (Base58Check of 0x41 + the 20-byte address).
// toDecimalInt's property form, and the Java-static forms of toHexStr / gweiToHexStr, are in
// StringHexForms.kt (same names, other JVM class).
package com.zendetor.base.utils

import com.zendetor.base.ParticleNetwork
import com.zendetor.base.isTron
import java.math.BigDecimal
import java.math.BigInteger
import java.security.MessageDigest

private val HEX = Regex("^0[xX][0-9a-fA-F]*$")
private val EVM_ADDRESS = Regex("^(0[xX]|41)[0-9a-fA-F]{40}$")

/** Decimal string to "0x" hex; a string already in 0x form is returned as is. */
fun String.toHexStr(): String = if (isHexStr()) this else "0x" + BigDecimal(trim()).toBigInteger().toString(16)

/** Gwei (decimal, may have a fraction) to wei, as "0x" hex. */
fun String.gweiToHexStr(): String = "0x" + BigDecimal(trim()).movePointRight(9).toBigInteger().toString(16)

fun String.isHexStr(): Boolean = HEX.matches(this)

fun String.prefixedHexToBigInteger(): BigInteger =
    removePrefix("0x").removePrefix("0X").let { if (it.isEmpty()) BigInteger.ZERO else BigInteger(it, 16) }

fun String.toDecimalInt(): Int = prefixedHexToBigInteger().toInt()

private fun sha256(b: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(b)

/** On a Tron chain a hex address (0x… or 41…) becomes its T… form; anything else is returned unchanged. */
fun String.toTronBase58(): String {
    if (!ParticleNetwork.getChainInfo().isTron || !EVM_ADDRESS.matches(this)) return this
    val payload = byteArrayOf(0x41) + HexUtils.decode(takeLast(40))
    return Base58Utils.encode(payload + sha256(sha256(payload)).copyOfRange(0, 4))
}

/** A T… address (checksum verified) to "0x" + 40 hex; a hex address to its 0x form; otherwise null. */
fun String.toTronHex(): String? {
    if (EVM_ADDRESS.matches(this)) return "0x" + takeLast(40).lowercase()
    val raw = try { Base58Utils.decode(this) } catch (e: IllegalArgumentException) { return null }
    if (raw.size != 25 || raw[0] != 0x41.toByte()) return null
    val payload = raw.copyOfRange(0, 21)
    if (!sha256(sha256(payload)).copyOfRange(0, 4).contentEquals(raw.copyOfRange(21, 25))) return null
    return HexUtils.encodeWithPrefix(payload.copyOfRange(1, 21))
}

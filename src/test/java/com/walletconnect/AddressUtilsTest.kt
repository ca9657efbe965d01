/*
 * Checks isEvmAddress and isBase58Address, each against one or two valid inputs and several
 * invalid ones.
 */
package com.walletconnect

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The address rules that the scanner, the sends and the address book check a recipient with.
@RunWith(RobolectricTestRunner::class)
class AddressUtilsTest {
    @Test
    fun evmAddressNeedsPrefixAndFortyHexDigits() {
        assertTrue(AddressUtils.isEvmAddress("0x52908400098527886E0F7030069857D2E4169EE7"))
        // 42 characters with no 0x prefix.
        assertFalse(AddressUtils.isEvmAddress("52908400098527886E0F7030069857D2E4169EE7aa"))
        // The last character is G, which is not a hex digit.
        assertFalse(AddressUtils.isEvmAddress("0x52908400098527886E0F7030069857D2E4169EEG"))
        // Only 38 hex digits after the prefix.
        assertFalse(AddressUtils.isEvmAddress("0x52908400098527886E0F7030069857D2E4169E"))
    }

    @Test
    fun base58AddressRejectsCharactersOutsideTheAlphabet() {
        assertTrue(AddressUtils.isBase58Address("11111111111111111111111111111111"))
        assertTrue(AddressUtils.isBase58Address("TJRabPrwbZy45sbavfcjinPJC18kjpRTv8"))
        assertFalse(AddressUtils.isBase58Address("0OIl1111111111111111111111111111"))
        // Four characters are too short.
        assertFalse(AddressUtils.isBase58Address("1111"))
    }
}

/*
 * Event payload naming a chain; built without an argument it holds ChainInfo.ethereum.
 */
package com.zendetor.gui.data.event

import androidx.annotation.Keep

import network.particle.chains.ChainInfo

@Keep
data class ChainChangeEvent(
  val chainInfo: ChainInfo = ChainInfo.ethereum
) {

}

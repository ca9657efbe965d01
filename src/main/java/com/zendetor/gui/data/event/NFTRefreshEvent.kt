package com.zendetor.gui.data.event

import androidx.annotation.Keep

/**
 * Posted when the NFT list must be reloaded (e.g. the hide-suspicious setting changed).
 */
@Keep
class NFTRefreshEvent

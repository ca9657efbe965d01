// Stand-in for the SDK maker's com.zendetor.base.analytics: analytics events are recorded locally
// (kept in memory and written to the log), never sent anywhere.
package com.zendetor.base.analytics

import android.util.Log
import com.zendetor.base.model.AnalyticsBody
import java.util.Collections

enum class AnalyticsAction { OPEN_WALLET }

/** The event name reported for an action. */
fun AnalyticsAction.value(): String = name.lowercase()

object AnalyticsService {
    /** Every event recorded so far, oldest first. */
    val events: MutableList<String> = Collections.synchronizedList(ArrayList())

    fun logWithParticle(action: AnalyticsAction) = record("action=${action.value()}")

    fun active(body: AnalyticsBody) = record(body.toString())

    private fun record(event: String) {
        events.add(event)
        Log.i("Analytics", event)
    }
}

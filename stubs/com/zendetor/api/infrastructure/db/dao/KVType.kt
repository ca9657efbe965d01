// Stand-in for the maker's key-value row types (com.zendetor.api.infrastructure.db.dao.KVType): the
// `type` column of KeyValue rows that KeyValueDao keeps.
package com.zendetor.api.infrastructure.db.dao

enum class KVType(@get:JvmName("valueString") val value: String) {
    DeepBrowserApprovedAddress("deep_browser_approved_address"),
    SearchHistory("search_history"),
    HasSetPaymentPassword("has_set_payment_password");

    fun getValue(): String = value
}

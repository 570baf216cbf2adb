/*
 * Gson model of a purchase receipt that maps seven string properties to capitalized JSON keys such
 * as ProductId and ExpiresDate.
 */
package com.calderix.cantoneseguru.classes

import com.google.gson.annotations.SerializedName

/**
 * No property has a default, so Kotlin callers must pass all seven values.
 */
data class JsonReceipt(
    @SerializedName("Platform")
    val platform: String,
    @SerializedName("ProductId")
    val productId: String,
    @SerializedName("Token")
    val token: String,
    @SerializedName("ExpiresDate")
    val expiresDate: String,
    @SerializedName("OriginalPurchaseDate")
    val originalPurchaseDate: String,
    @SerializedName("OriginalTransactionId")
    val originalTransactionId: String,
    @SerializedName("TransactionId")
    val transactionId: String,
)

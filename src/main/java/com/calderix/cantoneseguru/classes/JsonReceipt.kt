package com.calderix.cantoneseguru.classes

import r5.b_2

/**
 * Every receipt field is required here, because none has a default value.
 */
data class JsonReceipt(
    @b_2("Platform")
    val platform: String,
    @b_2("ProductId")
    val productId: String,
    @b_2("Token")
    val token: String,
    @b_2("ExpiresDate")
    val expiresDate: String,
    @b_2("OriginalPurchaseDate")
    val originalPurchaseDate: String,
    @b_2("OriginalTransactionId")
    val originalTransactionId: String,
    @b_2("TransactionId")
    val transactionId: String,
)

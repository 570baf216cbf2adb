package app.database;

/**
 * The receipt validator's verdict on a purchase, as TaskRunner reads it and PurchaseResultHandler
 * acts on it (by ordinal: Valid 0, Fraud 1, Error 2).
 */
public enum PurchaseStatus {
    Valid,
    Fraud,
    Error
}

package core

/** MainActivity's subscription manager is the BillingManager the subscriptions screen also uses. */
typealias SubscriptionManager = app.database.BillingManager

package com.calderix.cantoneseguru;

/**
 * The build's constants, as the Android build would generate them: this is the "google" flavour,
 * whose purchases go through Google Play billing.
 */
public final class BuildConfig {
    public static final String FLAVOR = "google";
    public static final String AD_SKUS = "google";
}

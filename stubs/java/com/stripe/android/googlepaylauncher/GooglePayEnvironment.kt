// Stand-in for the Stripe Android SDK: which Google Pay environment to use.
package com.stripe.android.googlepaylauncher

enum class GooglePayEnvironment {
    Production,
    Test
}

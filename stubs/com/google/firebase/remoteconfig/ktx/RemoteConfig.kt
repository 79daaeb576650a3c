// Stand-in for Firebase Remote Config's Kotlin extensions (firebase-config-ktx is not served by
// the Maven registry): the remoteConfigSettings { } DSL, which runs the block on a fresh
// FirebaseRemoteConfigSettings.Builder and builds it.
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

fun remoteConfigSettings(
    init: FirebaseRemoteConfigSettings.Builder.() -> Unit
): FirebaseRemoteConfigSettings {
    val builder = FirebaseRemoteConfigSettings.Builder()
    builder.init()
    return builder.build()
}

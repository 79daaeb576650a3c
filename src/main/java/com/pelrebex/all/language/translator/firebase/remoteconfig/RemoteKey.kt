/*
 * Constants naming the remote config parameter and the minimum fetch interval.
 */
package com.pelrebex.all.language.translator.firebase.remoteconfig

import java.util.concurrent.TimeUnit

object RemoteKey {
    const val TRANSLATOR_REMOTE_DEBUG_KEY = "translator_debug_v2"
    const val TRANSLATOR_REMOTE_RELEASE_KEY = "translator_release_v2"
    /**
     * Resolves to the release key, so the debug key is not selected here.
     */
    val TRANSLATOR_REMOTE_CONFIG_KEY = TRANSLATOR_REMOTE_RELEASE_KEY
    /**
     * Converting seconds to seconds returns 3600 unchanged, which is one hour.
     */
    val TRANSLATOR_REMOTE_FETCH_INTERVAL_TIME = TimeUnit.SECONDS.toSeconds(60*60)
}

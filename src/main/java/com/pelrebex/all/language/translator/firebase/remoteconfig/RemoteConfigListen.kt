/*
 * Callback for a remote config lookup: success delivers one AdModels, and failure passes nothing.
 */
package com.pelrebex.all.language.translator.firebase.remoteconfig

interface RemoteConfigListen {
    fun remoteSuccess(adModels : AdModels)
    fun remoteFailed()
}

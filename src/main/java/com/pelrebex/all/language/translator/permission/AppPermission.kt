/*
 * Reports whether the camera or microphone permission is granted right now by comparing
 * checkSelfPermission with PERMISSION_GRANTED. It only checks and never asks the user.
 */
package com.pelrebex.all.language.translator.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object AppPermission {
    fun checkCameraPermission(context: Context): Boolean = isGranted(context, Manifest.permission.CAMERA)

    fun checkMicPermission(context: Context): Boolean = isGranted(context, Manifest.permission.RECORD_AUDIO)

    private fun isGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}

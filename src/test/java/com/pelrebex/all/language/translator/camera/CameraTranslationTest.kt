/*
 * Drives the camera screen end to end under Robolectric with native graphics, so the bitmaps the
 * test draws hold real pixels for the text recognizer to read. Each test starts the app at home
 * through TestApp and walks the permission prompts in the order the app raises them with
 * answerPermission. Images go in through pickFromGallery, and translate waits for the result; both
 * poll the UI, because loading, recognition and translation finish asynchronously. The stub
 * translation server runs only where a translation has to succeed, and saved rows are read
 * straight from the Room database that Koin holds.
 */
package com.pelrebex.all.language.translator.camera

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.TestApp
import com.pelrebex.all.language.translator.base.HostActivity
import com.pelrebex.all.language.translator.localdb.AppDataBase
import com.theartofdev.edmodo.cropper.CropImageView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import stubserver.TranslationServer
import java.io.File

/** The camera screen's gallery path: pick, crop, recognise (Tesseract), translate (en -> es), result. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraTranslationTest {
    @After
    fun tearDown() {
        // stopKoin clears the global container the app registered at start; without it, the next
        // test's app start would find Koin already running.
        stopKoin()
    }

    @Test
    fun galleryImageIsReadTranslatedSavedAndOpenedInTranslation() {
        // use closes both even when an assertion throws, the activity controller first and the
        // stub server after it.
        TranslationServer.start().use {
            TestApp.startAtHome().use { controller ->
                val activity = controller.get()
                openCamera(activity)
                // Reaching the camera destination confirms the camera permission was granted
                // before the gallery is touched.
                assertEquals(R.id.cameraFragment, TestApp.nav(activity).currentDestination?.id)
                pickFromGallery(activity, textImage("The red house"))
                translate(activity)

                // The result comes up in a dialog rather than a new screen, so it is fetched as
                // the latest dialog Robolectric recorded.
                val dialog = ShadowDialog.getLatestDialog()
                assertTrue(dialog.isShowing)
                assertEquals("La casa roja", dialog.findViewById<TextView>(R.id.imageTranslatedTextID).text.toString())
                // Copy puts the translated text on the system clipboard, not the recognised source
                // text.
                dialog.findViewById<View>(R.id.inputCopyImageView).performClick()
                val clipboard = activity.getSystemService(ClipboardManager::class.java)
                assertEquals("La casa roja", clipboard.primaryClip!!.getItemAt(0).text.toString())
                dialog.findViewById<View>(R.id.inputShareImageView).performClick()
                // The share button starts a chooser, and the text travels in the intent wrapped
                // under EXTRA_INTENT.
                val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
                assertEquals("La casa roja", share.getStringExtra(Intent.EXTRA_TEXT))
                // Exactly one row, holding the recognised input and its translation, proves the
                // result was saved once by the time the dialog appears.
                assertEquals(listOf("The red house" to "La casa roja"), history())

                // Next closes the dialog and carries both texts into the translation screen; the
                // settle gives navigation time to finish.
                dialog.findViewById<View>(R.id.nextBtnImageView).performClick()
                TestApp.settle(1000)
                assertFalse(dialog.isShowing)
                assertEquals(R.id.translationFragment, TestApp.nav(activity).currentDestination?.id)
                assertEquals("The red house", activity.findViewById<TextView>(R.id.translationInputTextViw).text.toString())
                assertEquals("La casa roja", activity.findViewById<TextView>(R.id.translationResultTextView).text.toString())
            }
        }
    }

    @Test
    fun imageWithoutTextOrOfflineShowsErrorAndRetakeReturnsToCamera() {
        // No stub server runs here: the first half fails before any network call because no text
        // is found, and the second half is offline.
        TestApp.startAtHome().use { controller ->
            val activity = controller.get()
            openCamera(activity)
            // An empty string draws nothing, so the image is plain white and recognition finds no
            // text.
            pickFromGallery(activity, textImage(""))
            translate(activity)
            assertEquals(activity.getString(R.string.text_not_detected_please_try_again), ShadowToast.getTextOfLatestToast())

            activity.findViewById<View>(R.id.retakeBtn).performClick()
            // Retake clears the crop view's image, brings back the capture button and hides
            // translate, so a new pick starts from the camera state.
            assertNull(activity.findViewById<CropImageView>(R.id.cropImageView).imageUri)
            assertTrue(activity.findViewById<View>(R.id.captureImageView).isShown)
            assertFalse(activity.findViewById<View>(R.id.translateBtn).isShown)

            // text is found, but it is translated only online
            TestApp.setOnline(false)
            pickFromGallery(activity, textImage("The red house"))
            translate(activity)
            assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast())
            // A failed translation leaves the table empty, even though recognition found text.
            assertEquals(emptyList<Pair<String, String>>(), history())
        }
    }

    @Test
    fun swapPickLanguagesFlashAndBack() {
        TestApp.startAtHome().use { controller ->
            val activity = controller.get()
            openCamera(activity)
            // The exchange swaps the default English -> Spanish pair shown on the camera screen.
            activity.findViewById<View>(R.id.cameraLangExchange).performClick()
            assertEquals("Spanish", activity.findViewById<TextView>(R.id.cameraInputLangNameTextView).text.toString())
            assertEquals("English", activity.findViewById<TextView>(R.id.cameraOutputLangNameTextView).text.toString())

            val flash = activity.findViewById<ImageView>(R.id.flashlightImageView)
            // The flash mode is read from the drawable's source resource id through its shadow
            // after each tap; three taps give off, on, auto in that order.
            val icons = (1..3).map {
                activity.findViewById<View>(R.id.flashLightViewBg).performClick()
                shadowOf(flash.drawable).createdFromResId
            }
            assertEquals(listOf(R.drawable.torch_icon_off, R.drawable.torch_icon_on, R.drawable.torch_auto), icons)

            activity.findViewById<View>(R.id.outputLangView).performClick()
            TestApp.settle(1000)
            assertEquals(R.id.languageFragment, TestApp.nav(activity).currentDestination?.id)
            // The query filters the list so that French is its first child; false only filters and
            // does not submit the query.
            activity.findViewById<SearchView>(R.id.langSearchView).setQuery("French", false)
            TestApp.settle(1000)
            activity.findViewById<RecyclerView>(R.id.langRecycler).getChildAt(0).performClick()
            TestApp.settle(1000)
            assertEquals(R.id.cameraFragment, TestApp.nav(activity).currentDestination?.id)
            assertEquals("French", activity.findViewById<TextView>(R.id.cameraOutputLangNameTextView).text.toString())

            // The back icon goes to home even though the language picker was opened in between, so
            // the picker is not left on the back stack.
            activity.findViewById<View>(R.id.cameraBackPressImageView).performClick()
            TestApp.settle(1000)
            assertEquals(R.id.homesFragment, TestApp.nav(activity).currentDestination?.id)
        }
    }

    @Test
    fun cameraPermissionDeniedStaysHome() {
        TestApp.startAtHome().use { controller ->
            val activity = controller.get()
            // Home's notification prompt is still allowed by openCamera; only the camera request
            // is denied.
            openCamera(activity, grantCamera = false)
            assertEquals(activity.getString(R.string.camera_permission_denied), ShadowToast.getTextOfLatestToast())
            assertEquals(R.id.homesFragment, TestApp.nav(activity).currentDestination?.id)
        }
    }

    /** Up to API 32 the gallery asks for storage, then opens a GET_CONTENT chooser. */
    @Test
    fun galleryBelowApi33AsksForStorage() {
        TestApp.startAtHome().use { controller ->
            val activity = controller.get()
            openCamera(activity)
            // SDK_INT is saved and then patched by reflection to API 32; finally restores it, so
            // later tests in the same process see the real level.
            val sdk = Build.VERSION.SDK_INT
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.S_V2)
            try {
                val storage = Manifest.permission.READ_EXTERNAL_STORAGE
                val gallery = activity.findViewById<View>(R.id.galleryImageViewBg)
                // With a rationale to show, a denial points the user to app settings; the second
                // round, without one, gives the plain denial message.
                shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(storage, true)
                gallery.performClick()
                answerPermission(activity, storage, granted = false)
                assertEquals(activity.getString(R.string.allow_storage_permission_from_app_setting), ShadowToast.getTextOfLatestToast())

                shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(storage, false)
                gallery.performClick()
                answerPermission(activity, storage, granted = false)
                assertEquals(activity.getString(R.string.storage_permission_denied), ShadowToast.getTextOfLatestToast())

                gallery.performClick()
                answerPermission(activity, storage, granted = true)
                val chooser = shadowOf(activity).nextStartedActivityForResult.intent
                val getContent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
                assertEquals(Intent.ACTION_GET_CONTENT, getContent.action)
                assertEquals("image/*", getContent.type)
                val image = textImage("The red house")
                // The chooser's result carries the picked uri as data; the crop view then shows
                // that same uri and the translate button appears.
                shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(image))
                TestApp.settle(1000)
                assertEquals(image, activity.findViewById<CropImageView>(R.id.cropImageView).imageUri)
                assertTrue(activity.findViewById<View>(R.id.translateBtn).isShown)
            } finally {
                ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
            }
        }
    }

    /** Home asks for notifications first (allowed); then its camera button, the camera permission answered. */
    private fun openCamera(activity: HostActivity, grantCamera: Boolean = true) {
        // Home requests notifications first, so that request has to be answered before the camera
        // request becomes the latest one that answerPermission checks.
        answerPermission(activity, Manifest.permission.POST_NOTIFICATIONS, granted = true)
        activity.findViewById<View>(R.id.cameraTranslatorView).performClick()
        answerPermission(activity, Manifest.permission.CAMERA, grantCamera)
    }

    /** Answers the app's last permission request through the system's request activity, as its dialog would. */
    private fun answerPermission(activity: HostActivity, permission: String, granted: Boolean) {
        // Fails unless this single permission was the latest request, which pins the order of the
        // prompts.
        assertEquals(listOf(permission), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        // The request is recorded as an activity started for result; taking it here also consumes
        // it, so later lookups of started activities see only what follows.
        val ask = shadowOf(activity).nextStartedActivityForResult.intent
        // The grant is set before the result is delivered, so a permission check the app makes in
        // its callback agrees with the answer.
        if (granted) shadowOf(activity.application).grantPermissions(permission)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // The extras copy the platform's permission result intent: one name and one matching
        // result code.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(permission))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result)))
        // Settling lets the result callback and any navigation it triggers run.
        TestApp.settle(1000)
    }

    /** Clicks the gallery button and answers the photo picker with [uri]; the image is shown to crop. */
    private fun pickFromGallery(activity: HostActivity, uri: Uri) {
        activity.findViewById<View>(R.id.galleryImageViewBg).performClick()
        // The picker is whatever activity was last started for result; it is answered with the uri
        // as its data.
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri))
        val crop = activity.findViewById<CropImageView>(R.id.cropImageView)
        // The image loads asynchronously, so the loop settles in 100 ms steps for up to 10 s until
        // the crop view has a uri; after a timeout the assertion fails.
        val end = System.currentTimeMillis() + 10_000
        while (crop.imageUri == null && System.currentTimeMillis() < end) TestApp.settle(100)
        assertEquals(uri, crop.imageUri)
    }

    /** Clicks "translate" and waits (up to a minute) for recognition and translation to end. */
    private fun translate(activity: HostActivity) {
        // Progress shown right after the click proves the work started. The loop polls every 200
        // ms for up to 60 s until it hides, then waits 500 ms more for the dialog or toast posted
        // afterwards.
        val progress = activity.findViewById<View>(R.id.progressbarID)
        activity.findViewById<View>(R.id.translateBtn).performClick()
        assertTrue(progress.isShown)
        val end = System.currentTimeMillis() + 60_000
        while (progress.isShown && System.currentTimeMillis() < end) TestApp.settle(200)
        assertFalse(progress.isShown)
        TestApp.settle(500)
    }

    /** Large black text on white, saved as a PNG file. */
    private fun textImage(text: String): Uri {
        // The text is drawn 80 px high on a baseline at y 130 and starts at x 40, so it fits
        // inside the 200 px tall white bitmap with a margin.
        val bitmap = Bitmap.createBitmap(900, 200, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        canvas.drawText(text, 40f, 130f, Paint().apply { color = Color.BLACK; textSize = 80f; isAntiAlias = true })
        // The temp file is deleted when the JVM exits; PNG is lossless, and Uri.fromFile gives a
        // file uri the app's loader can open.
        val file = File.createTempFile("gallery", ".png")
        file.deleteOnExit()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /**
     * Reads the table directly through Room's open helper, without any DAO. generateSequence ends
     * at the first null, which comes when the cursor has no further row, and use closes the
     * cursor. Row order is the table's, since there is no ORDER BY.
     */
    private fun history(): List<Pair<String, String>> =
        GlobalContext.get().get<AppDataBase>().openHelper.readableDatabase
            .query("SELECT inputText, outputText FROM translations").use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) to c.getString(1) else null }.toList()
            }
}

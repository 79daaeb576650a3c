/*
 * Lets the user photograph text with CameraX or pick an image from the gallery, crop it, run text
 * recognition on the crop, and translate the result between the two languages held in
 * preferencesViewModel. The screen switches between two modes. In camera mode, the preview, image
 * analysis and capture use cases are bound to the fragment lifecycle. In crop mode, every use case
 * is unbound and cropImageView shows the image. A capture or a pick moves the screen into crop
 * mode, and retake or back calls cameraXBindPreview to return to the camera. A translation is
 * saved as a HistoryModel and shown in a dialog. From that dialog, and also on leaving the screen,
 * an interstitial ad kept in remoteViewModel.backIntAdCamera may be shown first, with navigation
 * happening in the ad callbacks.
 */
package com.pelrebex.all.language.translator.camera

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.MeteringPointFactory
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.pelrebex.all.language.translator.R
import com.pelrebex.all.language.translator.base.BaseFragment
import com.pelrebex.all.language.translator.databinding.CameraTranslationDialogBinding
import com.pelrebex.all.language.translator.databinding.FragmentCameraBinding
import com.pelrebex.all.language.translator.extensions.adLogs
import com.pelrebex.all.language.translator.extensions.adToast
import com.pelrebex.all.language.translator.extensions.copyText
import com.pelrebex.all.language.translator.extensions.gone
import com.pelrebex.all.language.translator.extensions.isAlive
import com.pelrebex.all.language.translator.extensions.isNetworkAvailable
import com.pelrebex.all.language.translator.extensions.shareText
import com.pelrebex.all.language.translator.extensions.showToast
import com.pelrebex.all.language.translator.extensions.toastMessage
import com.pelrebex.all.language.translator.extensions.visible
import com.pelrebex.all.language.translator.localdb.models.HistoryModel
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class CameraFragment : BaseFragment<FragmentCameraBinding>() {
    override val statusBarContentColor: Boolean get() = false

    override val setStatusBarColor: Int get() = R.color.camera_status_bar_color

    override val bindingInflater: (LayoutInflater) -> FragmentCameraBinding
        get() = FragmentCameraBinding::inflate

    /**
     * Request code passed to startActivityForResult for the gallery chooser used up to API 32, and
     * matched again in onActivityResult.
     */
    private val PICK_IMAGE = 100
    /**
     * Set to the captured file's Uri once the photo is saved, and set back to null after each OCR
     * outcome, success or failure.
     */
    var savedUri: Uri? = null
    private lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>

    var viewAlertDialog: AlertDialog? = null
    private var cameraDialogBinding: CameraTranslationDialogBinding? = null

    /**
     * One background thread shared by the frame analyzer and the image-saved callbacks. It is shut
     * down in onDestroy, so no capture or analysis can be queued on it after that.
     */
    private val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>? = null
    var cameraProvider: ProcessCameraProvider? = null
    private var imageCapture: ImageCapture? = null
    private var imageAnalysis: ImageAnalysis? = null

    private var cameraControl: CameraControl? = null
    private var cameraInfo: CameraInfo? = null
    /**
     * Holds one of the ImageCapture flash mode constants. setFlashLightWhileCaptureImage cycles
     * it, and it is applied when the capture use case is built and again right before each shot.
     */
    private var flashMode = 0

    /**
     * Stops a second interstitial load from starting while one is pending; both load callbacks
     * clear it.
     */
    private var isRequestResponse = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and language labels are set up first. cameraXInit finishes asynchronously, so
        // cameraControl and cameraInfo stay null for a while and the zoom and focus gestures do
        // nothing until the camera is bound.
        btnListener()
        setSelectedLanguage()
        cameraXInit()
        setupZoomAndTapToFocus()
        adRequest()
        // pickMedia is registered only on API 33 and up. pickImageFromGallery reads it only on
        // those versions, so the lateinit is never read before it is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            initPhotoPickerAboveFrom12()
    }

    //Register picker activity result
    private fun initPhotoPickerAboveFrom12() {
        // A picked image is loaded into cropImageView, the screen switches to crop mode and the
        // camera is unbound. A cancelled pick gives a null uri and leaves everything unchanged.
        pickMedia =
            registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
                if (uri != null)  {
                    binding?.cropImageView?.setImageUriAsync(uri)
                    visibleWhenCropImage()
                    cameraProvider?.unbindAll()
                }
            }
    }

    private fun btnListener() {
        binding?.apply {

            // System back press callback, registered disabled
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, false) {
                clearCamera()
            }
            cameraBackPressImageView.setOnClickListener {
                cameraBackPress()
            }

            cameraLangExchange.setOnClickListener { languageExchange() }

            inputLangView.setOnClickListener {
                // Tells the language screen which side to change: false means the input language,
                // true means the output language.
                preferencesViewModel.outputLangSelected = false
                navigate2NextScreen(R.id.action_cameraFragment_to_languageFragment)
            }
            outputLangView.setOnClickListener {
                preferencesViewModel.outputLangSelected = true
                navigate2NextScreen(R.id.action_cameraFragment_to_languageFragment)
            }

            galleryImageViewBg.setOnClickListener {
                pickImageFromGallery()
            }
            flashLightViewBg.setOnClickListener {
                setFlashLightWhileCaptureImage()
            }
            captureImageView.setOnClickListener {
                takePicture()
            }

            translateBtn.setOnClickListener { imageOCR() }
            retakeBtn.setOnClickListener { clearCamera() }
        }
    }

    private fun navigate2NextScreen(action: Int) {
        // Navigates only while the current destination is still cameraFragment. A second tap or a
        // late callback after the first navigation therefore never calls an action unknown at the
        // new destination.
        isAlive {
            val currentDestination = findNavController().currentDestination
            if (currentDestination != null && currentDestination.id == R.id.cameraFragment) {
                findNavController().navigate(action)
            }
        }
    }

    private fun languageExchange() {
        // The view model swaps the two languages, and setSelectedLanguage then refreshes both
        // labels from the new values.
        preferencesViewModel.languageExchange()
        val animationRotation: Animation =
            AnimationUtils.loadAnimation(context, R.drawable.language_exchange_rotation)
        binding?.cameraLangExchange?.startAnimation(animationRotation)
        setSelectedLanguage()
    }

    private fun setSelectedLanguage() {
        binding?.apply {
            cameraInputLangNameTextView.text = preferencesViewModel.getInputLangName()
            cameraOutputLangNameTextView.text = preferencesViewModel.getOutputLangName()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupZoomAndTapToFocus() {
        val listener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // Zoom is multiplicative. For example, a current ratio of 2.0 and a pinch
                // scaleFactor of 1.1 request 2.2. Before any zoom state is known, the ratio starts
                // from 1.
                val currentZoomRatio: Float = cameraInfo?.zoomState?.value?.zoomRatio ?: 1F
                val delta = detector.scaleFactor
                cameraControl?.setZoomRatio(currentZoomRatio * delta)
                return true
            }
        }
        val scaleGestureDetector =
            binding?.previewView?.context?.let { ScaleGestureDetector(it, listener) }

        binding?.previewView?.setOnTouchListener { _, event ->
            scaleGestureDetector?.onTouchEvent(event)
            if (event.action == MotionEvent.ACTION_DOWN) {
                val factory: MeteringPointFactory? = binding?.previewView?.meteringPointFactory
                // The preview's metering point factory maps the touch's view coordinates to a
                // point the camera can meter on.
                val point = factory?.createPoint(event.x, event.y)

                val action = point?.let {
                    // Requests autofocus only, at the touched point, and the focus lock is
                    // released after 5 seconds.
                    FocusMeteringAction.Builder(it, FocusMeteringAction.FLAG_AF).setAutoCancelDuration(5, TimeUnit.SECONDS).build()
                }

                action?.let { cameraControl?.startFocusAndMetering(it) }
            }
            true
        }
    }

    // Set Flash ON/OFF While Capture Image
    private fun setFlashLightWhileCaptureImage() {
        // Cycles OFF to ON to AUTO and back to OFF, swapping the icon each time. A value outside
        // these three constants matches no branch and stays unchanged.
        when (flashMode) {
            ImageCapture.FLASH_MODE_OFF -> {
                flashMode = ImageCapture.FLASH_MODE_ON
                binding?.flashlightImageView?.setImageResource(R.drawable.torch_icon_on)
            }
            ImageCapture.FLASH_MODE_ON -> {
                flashMode = ImageCapture.FLASH_MODE_AUTO
                binding?.flashlightImageView?.setImageResource(R.drawable.torch_auto)
            }
            ImageCapture.FLASH_MODE_AUTO -> {
                flashMode = ImageCapture.FLASH_MODE_OFF
                binding?.flashlightImageView?.setImageResource(R.drawable.torch_icon_off)
            }
        }
    }

    private fun cameraXInit() {
        val context = this.context ?: return
        // The provider comes back as a future. The listener runs on the main executor once the
        // future is complete, so get() returns at once there.
        cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        cameraProviderFuture?.addListener({
            cameraProvider = cameraProviderFuture?.get()
            cameraXBindPreview(cameraProvider)
        }, ContextCompat.getMainExecutor(context))
    }

    @SuppressLint("RestrictedApi")
    private fun cameraXBindPreview(cameraProvider: ProcessCameraProvider?) {
        try {
            val preview: Preview = Preview.Builder().build()
            // imageCapture is built only when previewView already has a display to read the
            // rotation from; otherwise it stays null and takePicture does nothing.
            imageCapture = binding?.previewView?.display?.rotation?.let { rotation ->
                ImageCapture.Builder()
                    .setTargetAspectRatio(AspectRatio.RATIO_DEFAULT).setCaptureMode(
                        ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY
                    ).setTargetRotation(rotation)
                    .setFlashMode(flashMode)
                    .build()
            }

            // The analyzer runs on cameraExecutor, off the main thread.
            imageAnalysis = ImageAnalysis.Builder()
                .setImageQueueDepth(0).build()
            imageAnalysis?.setAnalyzer(cameraExecutor, LuminosityAnalyzer())

            val cameraSelector = CameraSelector.Builder()
                .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                .build()

            // Anything bound earlier is removed first, so rebinding from clearCamera starts from a
            // clean set of use cases.
            cameraProvider?.unbindAll()

            preview.setSurfaceProvider(binding?.previewView?.surfaceProvider)
            // Bound to the fragment itself, so the camera starts and stops with the fragment's
            // lifecycle, not the view's.
            val camera = cameraProvider?.bindToLifecycle(
                this, cameraSelector, preview, imageAnalysis, imageCapture
            )

            // Kept for the pinch-zoom and tap-to-focus handlers.
            cameraControl = camera?.cameraControl
            cameraInfo = camera?.cameraInfo

            binding?.previewView?.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    private fun clearCamera() {
        // In crop mode, this discards the image, restores the camera controls and rebinds the
        // preview. With no image loaded, it behaves like leaving the screen.
        if (binding?.cropImageView?.imageUri != null) {
            savedUri = null
            binding?.cropImageView?.clearImage()
            visibleWhenCameraOpen()
            cameraXBindPreview(cameraProvider)
        } else cameraBackPress()
    }

    private fun takePicture() {
        binding?.progressbarID?.visible()
        // Get a stable reference of the modifiable image capture use case
        imageCapture?.let { imageCapture ->
            imageCapture.flashMode = flashMode

            // Create output options object which contains the file
            val photoFile = context?.let {
                // The file name is the current time in milliseconds with a .png suffix, inside the
                // external cache directory.
                File("${it.externalCacheDir}${File.separator}${System.currentTimeMillis()}.png")
            }
            val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile!!).build()

            // Set up image capture listener, which is triggered after photo has
            // been taken
            imageCapture.takePicture(outputOptions, cameraExecutor,
                object : ImageCapture.OnImageSavedCallback {
                    override fun onError(exc: ImageCaptureException) {
                        lifecycleScope.launch {
                            binding?.progressbarID?.gone()
                            context?.showToast("${exc.message}")
                        }
                    }

                    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                        // savedUri is set on the executor thread before the UI update is posted.
                        savedUri = Uri.fromFile(photoFile)
                        lifecycleScope.launch {
                            binding?.progressbarID?.gone()
                            binding?.cropImageView?.setImageUriAsync(savedUri)
                            visibleWhenCropImage()
                            // The camera is unbound while the user crops, and clearCamera binds it
                            // again.
                            cameraProvider?.unbindAll()
                        }
                    }
                })
        }
    }

    // Translation Start
    private fun imageOCR() {
        binding?.progressbarID?.visible()
        // croppedImage is the bitmap inside the crop rectangle. When no image is loaded it is null
        // and OCR is not started.
        binding?.cropImageView?.croppedImage?.let { bitmap ->
            homeViewModel.ocrApplyOnBitmapImage(bitmap) { (text, response) ->
                isAlive {
                    when (response) {
                        OCRResponse.SUCCESS -> {
                            // Translation goes through the network, so connectivity is checked
                            // only after text has been recognized.
                            if (context?.isNetworkAvailable() == true) translateOCRText(text)
                            else ocrFailed(getString(R.string.network_error))
                        }
                        OCRResponse.FAILED -> ocrFailed(getString(R.string.text_not_detected_please_try_again))
                        OCRResponse.EXCEPTION -> ocrFailed(text)
                        else -> return@isAlive
                    }
                }
            }
        }
    }

    private fun translateOCRText(text: String) {
        // The callback receives the translated text. The record is saved to history with the
        // language names, the codes and the current time before the dialog appears.
        homeViewModel.translateText(
            text,
            preferencesViewModel.getInputLangCode(),
            preferencesViewModel.getOutputLangCode()
        ) { translatedText ->
            val resultModel = HistoryModel(
                text,
                translatedText,
                preferencesViewModel.getInputLangName(),
                preferencesViewModel.getOutputLangName(),
                preferencesViewModel.getInputLangCode(),
                preferencesViewModel.getOutputLangCode(),
                false,
                System.currentTimeMillis()
            )
            homeViewModel.addTranslationText(resultModel)

            // Dispatched to Main explicitly because the thread the translation callback runs on is
            // not fixed here.
            lifecycleScope.launch(Dispatchers.Main) {
                savedUri = null
                binding?.progressbarID?.gone()
                showTranslationDialog(resultModel)
            }
        }
    }

    private fun ocrFailed(message: String) {
        isAlive {
            lifecycleScope.launch(Dispatchers.Main) {
                // Clearing savedUri and hiding the progress bar match the success path, so the
                // user can try again with a new crop.
                savedUri = null
                binding?.progressbarID?.gone()
                context?.showToast(message)
            }
        }
    }

    private fun pickImageFromGallery() {
        // Up to API 32, the screen uses an ACTION_GET_CONTENT chooser guarded by
        // READ_EXTERNAL_STORAGE. From API 33 on, it uses the system photo picker, which needs no
        // storage permission.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            if (isStoragePermissionGranted()) {
                val intent = Intent()
                intent.type = "image/*"
                intent.action = Intent.ACTION_GET_CONTENT
                startActivityForResult(
                    Intent.createChooser(intent, "Select Picture"),
                    PICK_IMAGE
                )
            } else storagePermission.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            try {
                pickMedia.launch(
                    PickVisualMediaRequest(
                        ActivityResultContracts.PickVisualMedia.ImageOnly
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A null context gives a null result, which is not PERMISSION_GRANTED, so the check returns
     * false.
     */
    private fun isStoragePermissionGranted() =
        context?.let {
            ContextCompat.checkSelfPermission(
                it, Manifest.permission.READ_EXTERNAL_STORAGE
            )
        } == PackageManager.PERMISSION_GRANTED

    /**
     * Registered in a property initializer, so it exists before the fragment is created, as the
     * Activity Result API expects.
     */
    private val storagePermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) pickImageFromGallery()
        else {
            // The toast depends on shouldShowRequestPermissionRationale: one message when it is
            // true, and the other when the system will no longer ask.
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE))
                toastMessage(getString(R.string.allow_storage_permission_from_app_setting))
            else toastMessage(getString(R.string.storage_permission_denied))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The screen switches to crop mode and the camera is unbound before the image loads.
        // normalizeScheme lowercases the Uri scheme.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK) {
            visibleWhenCropImage()
            cameraProvider?.unbindAll()
            binding?.cropImageView?.setImageUriAsync(data?.data?.normalizeScheme())
        }
    }

    private fun visibleWhenCropImage() {
        // Crop mode shows the translate and retake buttons and hides the capture controls and
        // language bar; visibleWhenCameraOpen does the reverse.
        binding?.translateBtnGroup?.visible()
        binding?.cameraCaptureBtnGroup?.gone()
        binding?.langGroup?.gone()
    }

    private fun visibleWhenCameraOpen() {
        binding?.translateBtnGroup?.gone()
        binding?.cameraCaptureBtnGroup?.visible()
        binding?.langGroup?.visible()
    }

    private fun showTranslationDialog(resultModel: HistoryModel) {
        context?.let {
            // A new binding and dialog are built for every result, replacing the previous
            // viewAlertDialog reference.
            cameraDialogBinding = CameraTranslationDialogBinding.inflate(layoutInflater)

            // Create AlertDialog
            viewAlertDialog = AlertDialog.Builder(it, R.style.Exit_DIA_THEME).create()

            // Bind dialog view
            viewAlertDialog?.setView(cameraDialogBinding?.root)

            cameraDialogBinding?.imageTranslatedTextID?.apply {
                text = resultModel.outputText
                movementMethod = ScrollingMovementMethod()
            }

            // The progress bar is hidden again here, so this method can also be called directly.
            binding?.progressbarID?.gone()
            viewAlertDialog?.show()

            cameraDialogBinding?.closeImageView?.setOnClickListener {
                viewAlertDialog?.dismiss()
            }

            cameraDialogBinding?.inputShareImageView?.setOnClickListener {
                resultModel.outputText?.let { text -> context?.shareText(text) }
            }

            cameraDialogBinding?.inputCopyImageView?.setOnClickListener {
                resultModel.outputText?.let { text -> context?.copyText(text) }
            }

            // Dismisses the dialog and stores the result in homeViewModel for the translation
            // screen. When an ad is loaded and the user has not purchased, navigation happens
            // later in the ad callbacks.
            cameraDialogBinding?.nextBtnImageView?.setOnClickListener {
                dismissResultDialog()
                preferencesViewModel.userInputTextPress = 2
                homeViewModel.resultTranslate = resultModel

                if (remoteViewModel.backIntAdCamera != null && !purchaseViewModel.isPurchaseUser()) {
                    remoteViewModel.isFromCameraAd = true
                    showCameraIntAd(true)
                } else {
                    remoteViewModel.isFromCameraAd = false
                    navigate2NextScreen(R.id.action_cameraFragment_to_translationFragment)
                }
            }
        }
    }

    override fun onDestroy() {
        // shutdown lets queued tasks finish but accepts no new ones.
        cameraExecutor.shutdown()
        super.onDestroy()
    }

    private fun cameraBackPress() {
        // Uses the same ad gate as the dialog's next button, but the ad then leads back instead of
        // forward.
        if (remoteViewModel.backIntAdCamera != null && !purchaseViewModel.isPurchaseUser()) showCameraIntAd(
            false
        )
        else findNavController().navigateUp()
    }

    private fun adRequest() {
        // Loads an ad only when online and when the user has not purchased.
        if (context?.isNetworkAvailable() == true && !purchaseViewModel.isPurchaseUser()) cameraInterstitialAdRequest()
    }

    private fun cameraInterstitialAdRequest() {
        val ctx = context ?: return
        // Skips loading when an ad is already held in remoteViewModel, so each ad is loaded once
        // and kept until it is shown.
        if (remoteViewModel.backIntAdCamera == null) {
            remoteViewModel.cameraBackIntAdModel?.let {
                // Loads only when the model's isShow flag is set and no earlier request is still
                // pending.
                if (it.isShow && !isRequestResponse) {
                    isRequestResponse = true
                    val adRequest: AdRequest? = AdRequest.Builder().build()
                    adRequest?.let { request ->
                        InterstitialAd.load(ctx, it.adId, request, object :
                            InterstitialAdLoadCallback() {
                            override fun onAdFailedToLoad(error: LoadAdError) {
                                adLogs("adLogs", "camera-> Int Ad onAdFailedToLoad")
                                isRequestResponse = false
                                remoteViewModel.backIntAdCamera = null
                            }

                            // The loaded ad is kept in remoteViewModel, so showCameraIntAd can use
                            // it later from either the dialog or the back button.
                            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                                context?.adToast("camera IntAd loaded")
                                adLogs("adLogs", "camera-> Int Ad onAdLoaded")
                                isRequestResponse = false
                                remoteViewModel.backIntAdCamera = interstitialAd
                            }
                        })
                    }
                }
            }
        }
    }

    private fun showCameraIntAd(toTranslation: Boolean) {
        activity?.let {
            remoteViewModel.backIntAdCamera?.apply {
                fullScreenContentCallback = object : FullScreenContentCallback() {
                    // An interstitial can be shown once, so the reference is cleared after it is
                    // dismissed or fails to show.
                    override fun onAdDismissedFullScreenContent() {
                        remoteViewModel.backIntAdCamera = null
                    }

                    // The screen navigates as soon as the ad appears, so the next screen is
                    // already in place when the ad closes.
                    override fun onAdShowedFullScreenContent() {
                        if (toTranslation) navigate2NextScreen(R.id.action_cameraFragment_to_translationFragment) else findNavController().navigateUp()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        remoteViewModel.backIntAdCamera = null
                        if (toTranslation) navigate2NextScreen(R.id.action_cameraFragment_to_translationFragment) else findNavController().navigateUp()
                    }
                }
            }
            // The ad is shown only while the activity is alive and this fragment is resumed.
            if (!it.isFinishing && !it.isDestroyed && isResumed)
                remoteViewModel.backIntAdCamera?.show(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses the result dialog together with the view, so it does not outlive the layout it
        // was built from.
        dismissResultDialog()
    }

    private fun dismissResultDialog() {
        if (viewAlertDialog?.isShowing == true) viewAlertDialog?.dismiss()
    }

    /**
     * Called on cameraExecutor for each frame the analysis use case delivers.
     */
    private class LuminosityAnalyzer : ImageAnalysis.Analyzer {
        /**
         * Time of the last processed frame in milliseconds. It starts at 0, so the first frame is
         * always processed.
         */
        private var lastAnalyzedTimestamp = 0L

        private fun ByteBuffer.toByteArray(): ByteArray {
            rewind()    // Rewind the buffer to zero
            // After rewind, remaining() covers the whole buffer up to its limit, so the array
            // holds every byte of the plane.
            val data = ByteArray(remaining())
            get(data)   // Copy the buffer into a byte array
            return data // Return the byte array
        }

        override fun analyze(image: ImageProxy) {
            val currentTimestamp = System.currentTimeMillis()
            // Calculate the average luma no more often than every second
            if (currentTimestamp - lastAnalyzedTimestamp >= TimeUnit.SECONDS.toMillis(1)) {
                // Since format in ImageAnalysis is YUV, image.planes[0]
                // contains the Y (luminance) plane
                val buffer = image.planes[0].buffer
                // toByteArray() is a function the reads the bytes
                // remaining in the buffer and return them in a ByteArray.
                val data = buffer.toByteArray()
                // Convert the data into an array of pixel values
                // between 0 and 255.
                val pixels = data.asIterable().map { it.toInt() and 0xFF }
                pixels.average()
                lastAnalyzedTimestamp = currentTimestamp
            }

            // Every frame is closed, including the ones skipped by the one-second check, because
            // CameraX delivers no new frames until the current one is closed.
            image.close()
        }
    }
}

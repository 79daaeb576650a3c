/*
 * Runs a camera screen where the user photographs or picks an image, crops it, and sends the
 * cropped bitmap to on-device text recognition, with source and target language pickers and an
 * optional interstitial ad on exit. onViewCreated wires the clicks, builds the recognizer, loads
 * an ad when allowed, and then either starts the CameraX provider or, when imageUri is already
 * set, shows the crop panel. bindCameraUseCases recreates the preview, capture and analysis use
 * cases and binds them to the back lens. showLoading and resetCropView switch between the crop
 * panel and the live camera. Back and the close button follow the same order: clear a loaded image
 * first, else show a held ad, else navigate up.
 */
package com.pelrebex.all.language.translator.views.fragments;

import a5.AdViewModel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraFilter;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageAnalysisAbstractAnalyzer;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ImageAnalysisConfig;
import androidx.camera.core.impl.ImageCaptureConfig;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.LensFacingCameraFilter;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.all.language.translator.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.text.internal.TextRecognizerImpl;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import e5.CameraFragmentCallback;
import e5.CropTouchListener;
import e5.InterstitialLoadCallback;
import e5.NavigateToTranslateAction;
import e5.PhotoCaptureCallback;
import e5.ScaleGestureListener;

import i2.q_2;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

import m7.c0_2;

import n7.h6_2;
import n7.h9_2;
import n7.l6_2;
import n7.m6_2;
import n7.m9_2;
import n7.o9_2;
import n7.r6_2;
import n7.s9_2;

import o7.fc_2;
import o7.xb_2;

import p4.FragmentCameraBinding;
import p4.FragmentLanguageBinding;

import q4.DictionaryRepository;
import q4.PreferenceKeys;

import t.k1_2;
import t.n_2;

import z.o_2;
import z.r_2;
import z.y_2;

import z4.ActivityHelper;

/**
 * One onClick handles all nine clickable views by comparing the clicked view with the binding's
 * fields, so a new button needs both a listener in onViewCreated and a branch in onClick.
 */
public final class CameraFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onCreateView and set to null in onDestroyView, so every method that dereferences it
     * must run while the fragment's view exists.
     */
    public FragmentCameraBinding binding;
    public FragmentLanguageBinding languageBinding;
    /**
     * When it is non-null as the view is created, onViewCreated shows the crop panel instead of
     * starting the camera. Back and the close button set it to null before calling resetCropView,
     * so a recreated view starts on the live camera again.
     */
    public Uri imageUri;
    /**
     * Holds either "fromLang" or "toLang"; onClick assigns it just before navigateToSelectedLang
     * reads it and passes it to the language screen.
     */
    public String selectedLang;
    /**
     * A single thread runs the analyzer and the photo-save callback in order. It is shut down in
     * onDestroyView, and onCreateView starts a new one when the view is created again.
     */
    public ExecutorService cameraExecutor;
    public CameraControl cameraControl;
    /**
     * onActivityResult compares against this code to tell gallery results apart from any other
     * result this fragment receives.
     */
    public final int pickImageRequestCode = 100;
    /**
     * Created in the constructor because AndroidX only allows registerForActivityResult before the
     * fragment is created; each permission result goes to CameraFragmentCallback with selector 2.
     */
    public final ActivityResultLauncher<String> permissionLauncher;
    public ImageCapture imageCapture;
    public ImageAnalysis imageAnalysis;
    /**
     * Null until onViewCreated builds it; the translate branch checks for null before it starts
     * recognition.
     */
    public sb.b_2 textRecognizer;
    /**
     * Starts off and is cycled by the flash button. bindCameraUseCases reads it when it builds the
     * capture use case, and the capture branch applies it again before each photo, so a change
     * made after the last bind still takes effect.
     */
    public int flashMode = ImageCapture.FLASH_MODE_OFF;
    public CameraInfo cameraInfo;
    /**
     * May be null; resetCropView, onActivityResult and bindCameraUseCases all allow for a missing
     * provider.
     */
    public ProcessCameraProvider cameraProvider;
    /**
     * Holds the provider future built in onViewCreated; its listener runs on the main thread once
     * the provider is ready.
     */
    public ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    /**
     * Resolved on first read without any locking (LazyThreadSafetyMode.NONE), so the first read
     * must not race between threads.
     */
    public final Lazy viewModel;
    /**
     * Resolved once from the Koin root scope on first read, under a lock; later reads return the
     * same repository.
     */
    public final Lazy resourceProvider;

    public CameraFragment() {
        super();

        // The ViewModelStore comes from the host activity, not from this fragment, so the
        // AdViewModel resolved below lives in the activity's store and can outlast this fragment's
        // view.
        final Function0 storeFactory = new Function0() {
            @Override
            public Object invoke() {
                ComponentActivity owner = requireActivity();
                FragmentActivity activity = CameraFragment.this.requireActivity();

                ViewModelStore store = owner.getViewModelStore();

                return new yd.a_2(store, activity);
            }
        };

        // A null qualifier and null parameters select the default AdViewModel definition with no
        // extra arguments.
        final Qualifier qualifier = null;
        final Function0 params = null;
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0() {
            @Override
            public Object invoke() {
                return androidx.activity.l_2.c(CameraFragment.this, qualifier, null, storeFactory,
                        Reflection.getOrCreateKotlinClass(AdViewModel.class), params);
            }
        });

        // As above, null qualifier and parameters ask Koin for the unqualified
        // DictionaryRepository definition.
        final Qualifier resourceQualifier = null;
        final Function0 resourceParams = null;

        this.resourceProvider = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0() {
            @Override
            public Object invoke() {
                return ComponentCallbackExtKt.getKoin(CameraFragment.this).getScopeRegistry().getRootScope()
                        .get(Reflection.getOrCreateKotlinClass(DictionaryRepository.class), resourceQualifier,
                                resourceParams);
            }
        });

        this.cameraExecutor = Executors.newSingleThreadExecutor();

        ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
        this.permissionLauncher = registerForActivityResult(contract, new CameraFragmentCallback(this, 2));
    }

    /**
     * The first call resolves the view model; it needs the fragment attached, because the store
     * factory calls requireActivity, which throws otherwise.
     */
    public final AdViewModel getViewModel() {
        return (AdViewModel) viewModel.getValue();
    }

    /**
     * The first call resolves the repository through Koin; every later call returns the same
     * cached instance.
     */
    public final DictionaryRepository getResourceProvider() {
        return (DictionaryRepository) resourceProvider.getValue();
    }

    // Release the binding and stop the camera executor
    @Override
    public void onDestroyView() {
        // shutdown lets tasks already queued, such as a pending photo-save callback, finish but
        // rejects new ones; onCreateView replaces the executor when the view is built again.
        super.onDestroyView();
        binding = null;
        cameraExecutor.shutdown();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A shut-down executor rejects new work, and the analyzer and the photo callback are both
        // handed this executor, so it must be live again before any use cases are bound.
        if (cameraExecutor.isShutdown()) {
            cameraExecutor = Executors.newSingleThreadExecutor();
        }
        View view = inflater.inflate(R.layout.fragment_camera, container, false);

        // id is reassigned before each lookup, so when a lookup fails the throw at the end names
        // exactly that view. For example, if the preview view were absent, id would still hold
        // R.id.previewView and the message would end with its resource name.
        int id = R.id.cameraImageID;
        ImageView cameraImage = ViewBindings.findChildViewById(view, id);
        if (cameraImage != null) {
            id = R.id.captureImageContainerID;
            ConstraintLayout captureImageContainer = ViewBindings.findChildViewById(view, id);
            if (captureImageContainer != null) {
                id = R.id.clearCameraID;
                ImageView clearCamera = ViewBindings.findChildViewById(view, id);
                if (clearCamera != null) {
                    id = R.id.cropImageView;
                    CropImageView cropImageView = ViewBindings.findChildViewById(view, id);
                    if (cropImageView != null) {
                        id = R.id.exchangeLangID;
                        ImageView exchangeLang = ViewBindings.findChildViewById(view, id);
                        if (exchangeLang != null) {
                            id = R.id.flashImageViewID;
                            ImageView flashImage = ViewBindings.findChildViewById(view, id);
                            if (flashImage != null) {
                                id = R.id.fromCamLangID;
                                LinearLayout fromCamLang = ViewBindings.findChildViewById(view, id);
                                if (fromCamLang != null) {
                                    id = R.id.fromLangFlagID;
                                    CircleImageView fromLangFlag = ViewBindings.findChildViewById(view, id);
                                    if (fromLangFlag != null) {
                                        id = R.id.fromLangTextID;
                                        TextView fromLangText = ViewBindings.findChildViewById(view, id);
                                        if (fromLangText != null) {
                                            id = R.id.galleryImageID;
                                            ImageView galleryImage = ViewBindings.findChildViewById(view, id);
                                            if (galleryImage != null) {
                                                id = R.id.languageContainerID;
                                                ConstraintLayout languageContainer = ViewBindings.findChildViewById(view, id);
                                                if (languageContainer != null) {
                                                    id = R.id.previewView;
                                                    PreviewView previewView = ViewBindings.findChildViewById(view, id);
                                                    if (previewView != null) {
                                                        id = R.id.progressbarID;
                                                        ProgressBar progressbar = ViewBindings.findChildViewById(view, id);
                                                        if (progressbar != null) {
                                                            id = R.id.retakeCaptureID;
                                                            ImageView retakeCapture = ViewBindings.findChildViewById(view, id);
                                                            if (retakeCapture != null) {
                                                                id = R.id.rotateImageID;
                                                                ImageView rotateImage = ViewBindings.findChildViewById(view, id);
                                                                if (rotateImage != null) {
                                                                    id = R.id.toCamLangID;
                                                                    LinearLayout toCamLang = ViewBindings.findChildViewById(view, id);
                                                                    if (toCamLang != null) {
                                                                        id = R.id.toLangFlagID;
                                                                        CircleImageView toLangFlag = ViewBindings.findChildViewById(view, id);
                                                                        if (toLangFlag != null) {
                                                                            id = R.id.toLangTextID;
                                                                            TextView toLangText = ViewBindings.findChildViewById(view, id);
                                                                            if (toLangText != null) {
                                                                                id = R.id.translateBtnID;
                                                                                TextView translateBtn = ViewBindings.findChildViewById(view, id);
                                                                                if (translateBtn != null) {
                                                                                    id = R.id.translateContainerID;
                                                                                    ConstraintLayout translateContainer = ViewBindings.findChildViewById(view, id);
                                                                                    if (translateContainer != null) {
                                                                                        // Reached only when all twenty child views were
                                                                                        // found; this is the single path that sets binding
                                                                                        // and returns the root.
                                                                                        this.binding = new FragmentCameraBinding(
                                                                                            (ConstraintLayout) view,
                                                                                            cameraImage,
                                                                                            captureImageContainer,
                                                                                            clearCamera,
                                                                                            cropImageView,
                                                                                            exchangeLang,
                                                                                            flashImage,
                                                                                            fromCamLang,
                                                                                            fromLangFlag,
                                                                                            fromLangText,
                                                                                            galleryImage,
                                                                                            languageContainer,
                                                                                            previewView,
                                                                                            progressbar,
                                                                                            retakeCapture,
                                                                                            rotateImage,
                                                                                            toCamLang,
                                                                                            toLangFlag,
                                                                                            toLangText,
                                                                                            translateBtn,
                                                                                            translateContainer
                                                                                        );
                                                                                        return view;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one lookup returned null; id still holds that view's id at this point.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Undoes showLoading: clears the cropped image, hides the translate panel, restores the
     * capture controls and a transparent language bar, then rebinds the camera. Rebinding is
     * needed because a gallery pick unbinds every use case. With a null provider the use cases are
     * built but nothing is bound.
     */
    public final void resetCropView() {
        CropImageView cropImageView = this.binding.cropImageView;
        cropImageView.clearImage();
        this.binding.translateContainerID.setVisibility(View.GONE);
        this.binding.captureImageContainerID.setVisibility(View.VISIBLE);
        Context context = getContext();
        if (context != null) {
            this.binding.languageContainerID.setBackgroundColor(
                    ContextCompat.getColor(context, android.R.color.transparent));
        }
        bindCameraUseCases(this.cameraProvider);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, so a cancelled pick leaves the camera running and the screen
        // unchanged.
        if (requestCode == this.pickImageRequestCode && resultCode == -1) {
            showLoading();
            ProcessCameraProvider processCameraProvider = this.cameraProvider;
            if (processCameraProvider != null) {
                // Unbinding stops the preview, analysis and capture while the picked image is
                // being cropped; resetCropView binds them again.
                processCameraProvider.unbindAll();
            }
            CropImageView cropImageView = this.binding.cropImageView;
            Uri uri = null;
            if (data != null && data.getData() != null) {
                // normalizeScheme lowercases the scheme, so a scheme written in capitals still
                // matches what the crop view expects.
                uri = data.getData().normalizeScheme();
            }
            cropImageView.setImageUriAsync(uri);
        }
    }

    /**
     * Shows the crop and translate panel, hides the capture controls and tints the language bar;
     * resetCropView does the reverse. It is called after a gallery pick and when the view is
     * created with imageUri already set.
     */
    public final void showLoading() {
        this.binding.translateContainerID.setVisibility(View.VISIBLE);
        this.binding.captureImageContainerID.setVisibility(View.GONE);
        Context context = getContext();
        if (context != null) {
            this.binding.languageContainerID.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.download_tit_txt_color));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // All nine views share this fragment as their listener; onClick tells them apart by
        // identity.
        this.binding.fromCamLangID.setOnClickListener(this);
        this.binding.toCamLangID.setOnClickListener(this);
        this.binding.galleryImageID.setOnClickListener(this);
        this.binding.cameraImageID.setOnClickListener(this);
        this.binding.flashImageViewID.setOnClickListener(this);
        this.binding.rotateImageID.setOnClickListener(this);
        this.binding.translateBtnID.setOnClickListener(this);
        this.binding.clearCameraID.setOnClickListener(this);
        this.binding.retakeCaptureID.setOnClickListener(this);

        // Initialize text recognizer
        ub.a_2 options = ub.a_2.c;
        tb.l_2 component = (tb.l_2) ob.h_2.c().a(tb.l_2.class);
        Objects.requireNonNull(component);
        // The model handle is created from the default recognizer options before the executor is
        // chosen.
        tb.b_2 modelHandle = (tb.b_2) component.a.c(options);
        ob.d_2 executorFactory = component.b;
        Executor executor = options.g();
        Objects.requireNonNull(executorFactory);
        // Uses the executor from the options when they supply one; otherwise it falls back to the
        // component's shared executor from its factory.
        executor = executor == null ? (Executor) executorFactory.a.get() : executor;
        xb_2 fc = fc_2.e(options.a());
        this.textRecognizer = new TextRecognizerImpl(modelHandle, executor, fc, options);

        Context context = getContext();
        // An ad is loaded only when canShowAds allows it and the view model holds no ad yet.
        // Because the view model lives in the activity's store, an ad loaded earlier is reused
        // rather than loaded a second time.
        if (context != null && ActivityHelper.canShowAds(context)) {
            Context adContext = getContext();
            if (adContext != null) {
                InterstitialAd interstitialAd = getViewModel().interstitialAd;
                if (interstitialAd == null) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    String interstitialAdId = getResources().getString(R.string.interstitial_ad);
                    InterstitialAd.load(adContext, interstitialAdId, adRequest, new InterstitialLoadCallback(adContext, this));
                }
            }
        }

        // Start the camera unless an image is already loaded
        if (this.imageUri != null) {
            showLoading();
        } else {
            Context providerContext = getContext();
            if (providerContext != null) {
                ProcessCameraProvider companion = ProcessCameraProvider.g;
                ProcessCameraProvider instance = ProcessCameraProvider.g;
                ListenableFuture future;
                // The provider's initialization future is created at most once, under the instance
                // lock, and cached in instance.b, so later views and calls reuse the same
                // initialization.
                synchronized (instance.a) {
                    future = instance.b;
                    if (future == null) {
                        r_2 cameraXConfig = new r_2(providerContext, null);
                        future = p0.b_2.a(new k1_2(instance, cameraXConfig));
                        instance.b = future;
                    }
                }

                n_2 defaultConfig = new n_2(providerContext);
                Executor executor2 = s9_2.b();
                d0.e_2 transform = new d0.e_2(defaultConfig);
                // Wraps the shared future in a transform built from defaultConfig; the listener
                // added next completes the wrapper once the underlying future finishes.
                d0.b_2 providerFuture = new d0.b_2<>(transform, future);
                future.addListener(providerFuture, executor2);
                this.cameraProviderFuture = providerFuture;
                // This listener runs on the main thread once the provider future completes.
                this.cameraProviderFuture.addListener(new androidx.activity.c_2(this),
                        ContextCompat.getMainExecutor(providerContext));
            }
        }
        // Pinch gestures on the preview go to ScaleGestureListener; CropTouchListener receives
        // both the detector and this fragment.
        ScaleGestureListener listener = new ScaleGestureListener(this);

        Context previewContext = this.binding.previewView.getContext();
        ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(previewContext, listener);

        this.binding.previewView.setOnTouchListener(new CropTouchListener(scaleGestureDetector, this));

        TextView textView = this.binding.fromLangTextID;
        // The language labels and flag images come from the values stored in the repository, so a
        // choice made on the language screen shows here when the view is built again.
        textView.setText(this.getResourceProvider().getString(PreferenceKeys.FROM_LANG));
        this.binding.toLangTextID.setText(this.getResourceProvider().getString(PreferenceKeys.TO_LANG));
        Context context2 = getContext();
        if (context2 != null) {
            String imageUrl = this.getResourceProvider().getFlag(PreferenceKeys.FROM_FLAG);
            com.bumptech.glide.b_2.d(context2).l(imageUrl).B(this.binding.fromLangFlagID);

            imageUrl = this.getResourceProvider().getFlag(PreferenceKeys.TO_FLAG);
            com.bumptech.glide.b_2.d(context2).l(imageUrl).B(this.binding.toLangFlagID);
        }

        // Handle the system back button
        ComponentActivity componentActivity = this.getActivity();

        OnBackPressedDispatcher dispatcher;
        if (componentActivity != null) {
            if ((dispatcher = componentActivity.getOnBackPressedDispatcher()) != null) {
                Function1 backPressedCallback = new Function1() {
                    @Override
                    public Object invoke(Object callback) {
                        if (binding.cropImageView.getImageUri() != null) {
                            imageUri = null;
                            resetCropView();
                        } else if (getViewModel().interstitialAd != null) {
                            showInterstitialAd();
                        } else {
                            NavHostFragment.findNavController(CameraFragment.this).navigateUp();
                        }
                        return Unit.INSTANCE;
                    }
                };
                // Registered with the view's lifecycle owner, so the callback is removed when the
                // view is destroyed and cannot touch a null binding. The callback starts enabled.
                OnBackPressedDispatcherKt.addCallback(dispatcher, this.getViewLifecycleOwner(), true,
                        backPressedCallback);
            }
        }

    }

    /**
     * Builds new preview, capture and analysis use cases on every call, then replaces whatever was
     * bound before. binding must be set and previewView attached to a window, because its Display
     * supplies the target rotation.
     */
    public final void bindCameraUseCases(ProcessCameraProvider cameraProvider) {
        // Preview use case
        Preview preview = new Preview.Builder().build();

        // ImageCapture use case
        ImageCapture.Builder imageCaptureBuilder = new ImageCapture.Builder();
        Config.Option aspectRatioOption = ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO;
        Integer defaultValue = 0;
        Config.OptionPriority priority = Config.OptionPriority.OPTIONAL;
        // All options go in with OPTIONAL priority, so values set elsewhere with a higher priority
        // take precedence.
        imageCaptureBuilder.getMutableConfig().insertOption(aspectRatioOption, priority, defaultValue);
        imageCaptureBuilder.getMutableConfig().insertOption(ImageCaptureConfig.z, priority, defaultValue);

        // The capture's target rotation follows the display's current rotation at bind time, so a
        // captured photo matches the orientation of the screen as it was then.
        int rotation = binding.previewView.getDisplay().getRotation();
        imageCaptureBuilder.getMutableConfig()
                .insertOption(ImageOutputConfig.OPTION_TARGET_ROTATION, priority, rotation);

        // Set flash mode
        imageCaptureBuilder.getMutableConfig().insertOption(ImageCaptureConfig.OPTION_FLASH_MODE, priority, flashMode);

        imageCapture = imageCaptureBuilder.build();

        // ImageAnalysis use case
        MutableOptionsBundle analysisConfig = MutableOptionsBundle.create();
        ImageAnalysis.Builder imageAnalysisBuilder = new ImageAnalysis.Builder(analysisConfig);
        analysisConfig.insertOption(ImageAnalysisConfig.A, priority, defaultValue);
        // analysisConfig only receives option A above, so neither the aspect-ratio nor the
        // target-resolution option is present here and this check passes. It rejects configs that
        // carry both.
        if (analysisConfig.retrieveOption(aspectRatioOption, null) != null
                && analysisConfig.retrieveOption(ImageOutputConfig.OPTION_TARGET_RESOLUTION, null) != null) {
            throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
        }

        imageAnalysis = new ImageAnalysis(imageAnalysisBuilder.getUseCaseConfig());
        LuminosityAnalyzer luminosityAnalyzer = new LuminosityAnalyzer();
        // Attach the analyzer, running on the camera executor
        synchronized (imageAnalysis.m) {
            ImageAnalysisAbstractAnalyzer abstractAnalyzer = imageAnalysis.l;
            y_2 analyzerWrapper = new y_2(luminosityAnalyzer);
            synchronized (abstractAnalyzer.r) {
                abstractAnalyzer.a = analyzerWrapper;
                abstractAnalyzer.g = cameraExecutor;
            }
            if (imageAnalysis.n == null) {
                imageAnalysis.k();
            }
            imageAnalysis.n = luminosityAnalyzer;
        }

        // Camera selector
        LinkedHashSet<CameraFilter> filters = new LinkedHashSet<CameraFilter>();
        // Only back-facing cameras pass this filter.
        filters.add(new LensFacingCameraFilter(CameraSelector.LENS_FACING_BACK));
        o_2 cameraSelector = new o_2(filters);

        if (cameraProvider != null) {
            // Old use cases from an earlier call must be released before the new set is bound,
            // because this method always builds fresh instances.
            cameraProvider.unbindAll();
        }

        // Set up preview output
        preview.setSurfaceProvider(binding.previewView.getSurfaceProvider());

        // Bind use cases to the camera provider
        Camera boundCamera = cameraProvider != null
                ? cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis, imageCapture)
                : null;
        // With no provider nothing is bound, and cameraControl and cameraInfo both end up null. Code that
        // reads them must allow for that.
        cameraInfo = boundCamera != null ? boundCamera.getCameraInfo() : null;
        this.cameraControl = boundCamera != null ? boundCamera.getCameraControl() : null;

        // Set up the implementation mode for PreviewView
        binding.previewView.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE);
    }



    /**
     * Opens a chooser for any image type; the picked image comes back to onActivityResult with
     * code 100.
     */
    public final void pickImageFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), this.pickImageRequestCode);
    }

    /**
     * Logs the average of the first image plane at most once per second and closes every frame it
     * receives. Analysis frames default to YUV_420_888, where plane 0 holds luminance.
     */
    public static final class LuminosityAnalyzer implements ImageAnalysis.Analyzer {
        /**
         * Starts at 0, so the first frame always passes the one-second check.
         */
        public long lastAnalysisTime;

        @Override
        public void analyze(@NonNull ImageProxy image) {
            long currentTime = System.currentTimeMillis();

            // Example: if the last frame analyzed was at 5000 ms, a frame at 5400 ms is skipped
            // (400 < 1000), and one at 6000 ms is analyzed (exactly 1000).
            if (currentTime - this.lastAnalysisTime >= TimeUnit.SECONDS.toMillis(1L)) {
                ImageProxy.PlaneProxy[] planes = image.getPlanes();
                ByteBuffer buffer = planes[0].getBuffer();

                ((Buffer) buffer).rewind();

                // Copy the plane's bytes
                byte[] data = new byte[buffer.remaining()];
                buffer.get(data);

                // Convert bytes to unsigned and add to the list
                ArrayList<Integer> list = new ArrayList<>(data.length);
                for (byte b : data) {
                    // Masking with 0xFF turns the signed byte into its unsigned value: a byte of
                    // -16 becomes 240. Example: bytes 16 and -16 give 16 and 240, and an average
                    // of 128.0.
                    list.add(b & 0xFF);
                }

                // Calculate the average luminosity
                double sum = 0.0;
                int count = 0;
                for (Iterator iterator = list.iterator(); iterator.hasNext();) {
                    int element = ((Number) iterator.next()).intValue();
                    sum += element;
                    // count can only go negative if it passes Integer.MAX_VALUE, so this guard
                    // stops a wrapped count from producing a wrong average.
                    if (++count < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
                // An empty plane gives a count of 0, so the average is NaN instead of a division
                // by zero.
                double luminosity = count == 0 ? Double.NaN : sum / (double) count;

                // Log the average luminosity
                Log.d("CameraXApp", "Average luminosity: " + luminosity);

                // Update the last analysis time
                this.lastAnalysisTime = currentTime;
            }

            // Runs for skipped frames too; CameraX delivers no further frames to the analyzer
            // until the current image is closed.
            image.close();
        }

        @Override
        public Size getDefaultTargetResolution() {
            return ImageAnalysis.Analyzer.super.getDefaultTargetResolution();
        }
    }

    public final void navigateToSelectedLang() {
        // The second constructor argument is null; only selectedLang is passed on to the language
        // screen.
        final NavigateToTranslateAction action = new NavigateToTranslateAction(selectedLang, null);
        NavHostFragment.findNavController(this).navigate(action);
    }

    @Override
    public void onClick(View view) {
        if (Objects.equals(view, this.binding.fromCamLangID)) {
            // selectedLang tells the language screen which side of the language pair is being
            // picked.
            this.selectedLang = "fromLang";
            this.navigateToSelectedLang();
        } else if (Objects.equals(view, this.binding.toCamLangID)) {
            this.selectedLang = "toLang";
            this.navigateToSelectedLang();
        } else {
            if (Objects.equals(view, this.binding.galleryImageID)) {
                // From API 23 on, storage access is a runtime permission, and 0 is
                // PackageManager.PERMISSION_GRANTED; on older versions the install-time grant lets
                // the picker open directly.
                if (Build.VERSION.SDK_INT > 22) {
                    Context context = getContext();
                    if (context != null && ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                        this.pickImageFromGallery();
                    }
                } else {
                    this.pickImageFromGallery();
                }
                this.permissionLauncher.launch("android.permission.READ_EXTERNAL_STORAGE", null);
            } else if (Objects.equals(view, this.binding.cameraImageID)) {
                this.binding.progressbarID.setVisibility(View.VISIBLE);
                // Capture only happens once bindCameraUseCases has built imageCapture; before
                // that, the tap just shows the progress bar.
                if (this.imageCapture != null) {
                    int mode = this.flashMode;
                    // CameraX defines only three flash modes, AUTO (0), ON (1) and OFF (2); any
                    // other stored value throws before the capture starts.
                    if (mode != 0 && mode != 1 && mode != 2) {
                        throw new IllegalArgumentException(androidx.activity.m_2.a("Invalid flash mode: ", mode));
                    }

                    // Apply the selected flash mode to the capture use case
                    synchronized (this.imageCapture.o) {
                        this.imageCapture.q = mode;
                        this.imageCapture.I();
                    }

                    Context context = this.getContext();
                    // Each photo gets a fresh file in the external cache, named by the current
                    // time in milliseconds with a .png suffix, so two captures never share a name
                    // unless taken in the same millisecond.
                    File photoFile = new File(context != null ? context.getExternalCacheDir() + File.separator + System.currentTimeMillis() + ".png" : null);
                    ImageCapture.OutputFileOptions outputFileOptions = new ImageCapture.OutputFileOptions(photoFile, null, null, null, null, null);

                    if (this.imageCapture != null) {
                        // The result callback runs on cameraExecutor, not the main thread, and
                        // receives the same photoFile that was written.
                        this.imageCapture.takePicture(outputFileOptions,
                                cameraExecutor,
                            new PhotoCaptureCallback(this, photoFile)
                        );
                    }
                }
            } else if (Objects.equals(view, this.binding.flashImageViewID)) {
                ImageView flashIcon;
                int iconRes;
                switch (this.flashMode) {
                    case ImageCapture.FLASH_MODE_AUTO:
                        // Each tap cycles auto -> off -> on -> auto, and the icon shows the mode just
                        // selected. Any other stored value leaves both mode and icon unchanged.
                        this.flashMode = ImageCapture.FLASH_MODE_OFF;
                        flashIcon = this.binding.flashImageViewID;
                        iconRes = R.drawable.ic_flash_off_icon;
                        break;
                    case ImageCapture.FLASH_MODE_ON:
                        this.flashMode = ImageCapture.FLASH_MODE_AUTO;
                        flashIcon = this.binding.flashImageViewID;
                        iconRes = R.drawable.ic_flash_auto_icon;
                        break;
                    case ImageCapture.FLASH_MODE_OFF:
                        this.flashMode = ImageCapture.FLASH_MODE_ON;
                        flashIcon = this.binding.flashImageViewID;
                        iconRes = R.drawable.ic_flash_on_icon;
                        break;
                    default:
                        return;
                }

                flashIcon.setImageResource(iconRes);
            } else if (Objects.equals(view, this.binding.translateBtnID)) {
                this.binding.progressbarID.setVisibility(View.VISIBLE);
                // Nothing below runs when the crop view returns no image; in that case only the
                // progress bar is shown.
                Bitmap croppedImage = this.binding.cropImageView.getCroppedImage();
                if (croppedImage != null) {
                    // The elapsed time measured from here covers building the input image and
                    // getting the vision client; it is reported in the log event below.
                    long start = SystemClock.elapsedRealtime();
                    // The input image is built from the cropped bitmap with a rotation of 0.
                    qb.a_2 image = new qb.a_2(croppedImage, 0);
                    int height = croppedImage.getHeight();
                    int width = croppedImage.getWidth();
                    int byteCount = croppedImage.getAllocationByteCount();
                    m9_2 visionClient;
                    synchronized (s9_2.class) {
                        // flags is always 3 here, so both bits are set and the missing-properties
                        // exception is never thrown on this path.
                        byte flags = (byte) (2 | (byte) 1);
                        if (flags != 3) {
                            StringBuilder missing = new StringBuilder();
                            if ((flags & 1) == 0) {
                                missing.append(" enableFirelog");
                            }
                            if ((flags & 2) == 0) {
                                missing.append(" firelogEventType");
                            }
                            throw new IllegalStateException("Missing required properties:"
                                    .concat(missing.toString()));
                        }
                        h9_2 clientOptions = new h9_2("vision-common", true, 1);
                        synchronized (s9_2.class) {
                            if (s9_2.a == null) {
                                s9_2.a = new c0_2(1);
                            }
                            visionClient = (m9_2) s9_2.a.c(clientOptions);
                        }
                    }
                    long executionTimeMs = SystemClock.elapsedRealtime() - start;
                    r6_2 eventType = r6_2.INPUT_IMAGE_CONSTRUCTION;
                    Objects.requireNonNull(visionClient);
                    // Log the image construction at most every 30 seconds
                    long now = SystemClock.elapsedRealtime();
                    // A log event is sent when no time is stored for this event type yet, or when
                    // the stored one is more than 30 s old. Example: stored 10000 ms, now 35000 ms
                    // gives 25000 and is skipped; now 41000 ms gives 31000 and is logged, and
                    // 41000 is stored.
                    if (visionClient.i.get(eventType) == null
                            || now - (Long) visionClient.i.get(eventType) > TimeUnit.SECONDS.toMillis(30L)) {
                        visionClient.i.put(eventType, now);
                        p4.g_2 imageInfoBuilder = new p4.g_2(5);
                        imageInfoBuilder.r = h6_2.BITMAP;
                        imageInfoBuilder.q = l6_2.BITMAP;
                        // Each mask clears the sign bit, so every stored size is non-negative; for
                        // example, -1 & 0x7fffffff gives 2147483647.
                        imageInfoBuilder.t = byteCount & 0x7fffffff;
                        imageInfoBuilder.s = height & 0x7fffffff;
                        imageInfoBuilder.u = width & 0x7fffffff;
                        imageInfoBuilder.p = executionTimeMs & 0x7fffffffffffffffL;
                        imageInfoBuilder.v = 0 & 0x7fffffff;
                        m6_2 imageInfo = new m6_2(imageInfoBuilder);
                        q_2 eventBuilder = new q_2(9);
                        eventBuilder.s = imageInfo;
                        o9_2 logEvent = new o9_2(eventBuilder, 0);
                        // The app version comes from the client's stored value when one is
                        // present; otherwise it is computed from visionClient.g.
                        String appVersion = visionClient.e.o() ? (String) visionClient.e.l() : w6.i_2.c.a(visionClient.g);
                        Object ignored = ob.f_2.b;
                        ob.q_2.INSTANCE.execute(new l6.b_2(visionClient, logEvent, eventType, appVersion));
                    }

                    sb.b_2 recognizer = this.textRecognizer;
                    if (recognizer != null) {
                        // Success goes to CameraFragmentCallback with selector 0 and failure with
                        // selector 1; each listener is added only when the previous call returned
                        // a task.
                        Task recognitionTask = recognizer.g(image);
                        if (recognitionTask != null) {
                            Task successTask = recognitionTask.addOnSuccessListener(new CameraFragmentCallback(this, 0));
                            if (successTask != null) {
                                successTask.addOnFailureListener(new CameraFragmentCallback(this, 1));
                            }
                        }
                    }
                }
            } else if (Objects.equals(view, this.binding.rotateImageID)) {
                this.binding.cropImageView.e(90);
            } else {
                // With no image loaded, the close button leaves the screen, through the ad when
                // one is held. With an image loaded, it clears imageUri and falls through to
                // resetCropView.
                if (Objects.equals(view, this.binding.clearCameraID)) {
                    if (this.binding.cropImageView.getImageUri() == null) {
                        if (this.getViewModel().interstitialAd != null) {
                            showInterstitialAd();
                        } else {
                            NavHostFragment.findNavController(this).navigateUp();
                        }
                        return;
                    } else {
                        this.imageUri = null;
                    }
                } else {
                    // Views that match no branch return here without changing anything.
                    if (!Objects.equals(view, this.binding.retakeCaptureID)) {
                        return;
                    }

                    // Retake only resets when an image is loaded; with the live camera showing, it
                    // does nothing.
                    if (this.binding.cropImageView.getImageUri() == null) {
                        return;
                    }
                }

                // Shared by close-with-image and retake: both return to the live camera with
                // freshly bound use cases.
                this.resetCropView();
            }
        }
    }

    /**
     * The content callback is set before show, so every show event for this ad is handled. Leaving
     * the screen happens when the ad appears, not when it is dismissed.
     */
    public final void showInterstitialAd() {
        final FragmentActivity activity = this.getActivity();
        if (activity != null) {
            InterstitialAd ad = this.getViewModel().interstitialAd;
            if (ad != null) {
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    // Ad shown: leave the camera screen
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // The camera screen is popped as soon as the ad covers it, so dismissing
                        // the ad returns the user to the previous screen.
                        NavHostFragment.findNavController(CameraFragment.this).navigateUp();
                        ActivityHelper.logEvent(activity, "onAdShowedFullScreenContent");
                    }

                    // Ad dismissed
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        ActivityHelper.logEvent(activity, "onAdDismissedFullScreenContent");
                        // Clearing the reference keeps an ad already shown from being shown again,
                        // and lets the next onViewCreated load a new one.
                        getViewModel().interstitialAd = null;
                    }

                    // Ad failed to show
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError error) {
                        // After a failure, no navigation happens; the next back or close press
                        // finds no ad and navigates up directly.
                        getViewModel().interstitialAd = null;
                    }

                    // Ad impression
                    @Override
                    public void onAdImpression() {
                        ActivityHelper.logEvent(activity, "onAdImpression");
                    }

                    // Ad clicked
                    @Override
                    public void onAdClicked() {
                        ActivityHelper.logEvent(activity, "onAdClicked");
                    }
                });
            }

            // Showing is skipped while the activity is finishing. The ad is read again because the
            // view model reference may have changed since it was first read.
            if (!activity.isFinishing()) {
                ad = this.getViewModel().interstitialAd;
                if (ad != null) {
                    ad.show(activity);
                }
            }

        }
    }

}

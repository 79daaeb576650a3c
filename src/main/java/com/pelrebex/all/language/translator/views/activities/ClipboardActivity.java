/*
 * Shows a translation screen for text handed in by the launching intent. onCreate binds the layout
 * by hand, reads the selected or passed text and calls translate, then wires the click and focus
 * listeners. translate fills the input, shows a waiting message and launches a TranslateAction in
 * the TranslateViewModel's scope. Its callback either shows the result and saves a HistoryModel,
 * or shows the no-result state. Source and target languages come from the DictionaryRepository,
 * which is read lazily through getStrings. The binding field stays null until onCreate finishes
 * binding, and translate re-checks it on every read.
 */
package com.pelrebex.all.language.translator.views.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.viewbinding.ViewBindings;

import b5.ClipLanguageAction;
import b5.ViewClickListener;
import b5.CopyClickListener;
import b5.NoOpClickListener;
import b5.FocusChangeListener;

import a5.AdViewModel;
import a5.SaveHistoryAction;
import a5.TranslateAction;
import a5.TranslateViewModel;

import c5.LanguagesAdapter;

import com.pelrebex.all.language.translator.R;
import com.pelrebex.all.language.translator.databinding.ActivityClipboardBinding;
import com.pelrebex.all.language.translator.models.HistoryModel;
import com.pelrebex.all.language.translator.models.LanguagesModel;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import q4.DictionaryRepository;
import q4.PreferenceKeys;

import t.n_2;

import t4.ClipboardCallbacks;

import z4.ActivityHelper;
import z4.LanguageClickListener;

/**
 * Acts as the click target for languageAdapter's language entries and as a ClipboardCallbacks
 * receiver. onDismissed, onStopCallback and onSelectionChanged do nothing here.
 */
public final class ClipboardActivity extends AppCompatActivity implements LanguageClickListener, ClipboardCallbacks {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Null until onCreate has found every view. translate reads it fresh for each view and skips
     * any view it cannot reach.
     */
    public ActivityClipboardBinding binding;
    public PopupWindow popupWindow;
    /**
     * Created at the first getValue through TranslateViewModelProvider and TranslateStoreProvider.
     * The NONE mode takes no lock. translate reads the value before launching the request, so when
     * the callback reads it again, it already exists.
     */
    public final Lazy translateViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE,
            new TranslateViewModelProvider(this, null, null, new TranslateStoreProvider(this), null));
    /**
     * Built the same way for the AdViewModel. Its first read comes at the end of onCreate, which
     * is where it gets created.
     */
    public final Lazy clipViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE,
            new AdViewModelProvider(this, null, null, new AdStoreProvider(this), null));
    /**
     * onLanguageClick looks up the clicked entry in this adapter's data by position.
     */
    public LanguagesAdapter languageAdapter = new LanguagesAdapter(this);
    /**
     * Resolved once through Koin. The SYNCHRONIZED mode keeps that one-time lookup correct even if
     * the first read happens on another thread.
     */
    public final Lazy strings =
            LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DictionaryRepositoryProvider(this, null, null));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached. setContentView attaches the root only once
        // every required view has been found.
        View view = getLayoutInflater().inflate(R.layout.activity_clipboard, null, false);
        int missingId;
        // Looks up every view of the layout; the first one missing ends in the exception below.
        bindViews:
        {
            missingId = R.id.appIconID;
            ImageView appIconView = ViewBindings.findChildViewById(view, missingId);
            if (appIconView == null) {
                break bindViews;
            }
            missingId = R.id.clipResultCopyID;
            ImageView clipResultCopyView = ViewBindings.findChildViewById(view, missingId);
            if (clipResultCopyView == null) {
                break bindViews;
            }
            missingId = R.id.clipboardResultTextID;
            TextView clipboardResultTextView = ViewBindings.findChildViewById(view, missingId);
            if (clipboardResultTextView == null) {
                break bindViews;
            }
            missingId = R.id.closeClipIconID;
            ImageView closeClipIconView = ViewBindings.findChildViewById(view, missingId);
            if (closeClipIconView == null) {
                break bindViews;
            }
            missingId = R.id.copyTextID;
            EditText copyTextView = ViewBindings.findChildViewById(view, missingId);
            if (copyTextView == null) {
                break bindViews;
            }
            missingId = R.id.inputContainerID;
            ConstraintLayout inputContainerLayout = ViewBindings.findChildViewById(view, missingId);
            if (inputContainerLayout == null) {
                break bindViews;
            }
            missingId = R.id.langNameID;
            TextView langNameView = ViewBindings.findChildViewById(view, missingId);
            if (langNameView == null) {
                break bindViews;
            }
            missingId = R.id.line;
            View lineView = ViewBindings.findChildViewById(view, missingId);
            if (lineView == null) {
                break bindViews;
            }
            missingId = R.id.newButtonID;
            AppCompatButton newButtonView = ViewBindings.findChildViewById(view, missingId);
            if (newButtonView == null) {
                break bindViews;
            }
            missingId = R.id.outputLangContainerID;
            LinearLayoutCompat outputLangContainerView = ViewBindings.findChildViewById(view, missingId);
            if (outputLangContainerView == null) {
                break bindViews;
            }
            // The inflated root is itself the ConstraintLayout. It is passed to the binding twice,
            // once as the root and once as parentLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            missingId = R.id.pronounceClipResultID;
            ImageView pronounceClipResultView = ViewBindings.findChildViewById(view, missingId);
            if (pronounceClipResultView == null) {
                break bindViews;
            }
            missingId = R.id.resultContainerID;
            ConstraintLayout resultContainerLayout = ViewBindings.findChildViewById(view, missingId);
            if (resultContainerLayout == null) {
                break bindViews;
            }
            missingId = R.id.translateImageID;
            ImageView translateImageView = ViewBindings.findChildViewById(view, missingId);
            if (translateImageView == null) {
                break bindViews;
            }
            missingId = R.id.translationContainerID;
            ConstraintLayout translationContainerLayout = ViewBindings.findChildViewById(view, missingId);
            if (translationContainerLayout == null) {
                break bindViews;
            }
            binding = new ActivityClipboardBinding(rootLayout, appIconView, clipResultCopyView,
                    clipboardResultTextView, closeClipIconView, copyTextView, inputContainerLayout, langNameView,
                    lineView, newButtonView, outputLangContainerView, rootLayout, pronounceClipResultView,
                    resultContainerLayout, translateImageView, translationContainerLayout);
            setContentView(rootLayout);
            // Below API level M, no text is read from the intent and no translation starts here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // String.valueOf turns an absent extra into the text "null", which is why that
                // value is tested next. If "CopyTextKey" is absent too, the text is empty.
                String newString =
                        String.valueOf(getIntent().getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT));
                if (Intrinsics.areEqual(newString, "null") || newString.length() <= 0) {
                    newString = Objects.toString(getIntent().getStringExtra("CopyTextKey"), "");
                }
                // For example, with EXTRA_PROCESS_TEXT set to "bonjour", that text is translated.
                // With neither extra set, translate("") runs and still shows the waiting text.
                translate(newString);
            }
            ImageView copyResultIcon = binding.clipResultCopyID;
            if (copyResultIcon != null) {
                copyResultIcon.setOnClickListener(
                        new ViewClickListener(this, 0));
            }
            ImageView closeIcon = binding.closeClipIconID;
            if (closeIcon != null) {
                closeIcon.setOnClickListener(
                        new ViewClickListener(this, 2));
            }
            EditText copyText = binding.copyTextID;
            if (copyText != null) {
                copyText.setOnClickListener(
                        new ViewClickListener(this, 3));
            }
            ImageView pronounceIcon = binding.pronounceClipResultID;
            if (pronounceIcon != null) {
                pronounceIcon.setOnClickListener(
                        new CopyClickListener(this, rootLayout));
            }
            EditText inputTextField = binding.copyTextID;
            if (inputTextField != null) {
                inputTextField.setOnClickListener(
                        new ViewClickListener(this, 4));
            }
            ViewGroup parentLayout = binding.parentLayout;
            if (parentLayout != null) {
                parentLayout.setOnClickListener(
                        new ViewClickListener(this, 5));
            }
            EditText inputText = binding.copyTextID;
            if (inputText != null) {
                inputText.setOnFocusChangeListener(
                        new FocusChangeListener(this));
            }
            ViewGroup translationContainer = binding.translationContainerID;
            if (translationContainer != null) {
                // A click listener here makes the translation container clickable. Taps inside it
                // are then consumed and never reach parentLayout's listener.
                translationContainer.setOnClickListener(NoOpClickListener.INSTANCE);
            }
            Button newButton = binding.newButtonID;
            if (newButton != null) {
                newButton.setOnClickListener(
                        new ViewClickListener(this, 6));
            }
            ViewGroup outputLangContainer = binding.outputLangContainerID;
            if (outputLangContainer != null) {
                outputLangContainer.setOnClickListener(
                        new ViewClickListener(this, 7));
            }
            ImageView translateIcon = binding.translateImageID;
            if (translateIcon != null) {
                translateIcon.setOnClickListener(
                        new ViewClickListener(this, 1));
            }
            ((AdViewModel) clipViewModel.getValue()).repository.source.getData().f(this, new n_2(this));
            return;
        }
        // Reached only through a break. At that point missingId still holds the ID whose lookup
        // failed, and its resource name goes into the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDismissed() {
    }

    @Override
    public void onStopCallback() {
    }

    @Override
    public void onBackPressed() {
        // The dispatcher runs first, so registered back callbacks still see the press. finish then
        // closes the activity even if one of those callbacks consumed it.
        getOnBackPressedDispatcher().onBackPressed();
        finish();
    }

    /**
     * The first call performs the Koin lookup. Later calls return the same repository.
     */
    public final DictionaryRepository getStrings() {
        return (DictionaryRepository) this.strings.getValue();
    }

    /**
     * Puts word in the input, shows a placeholder, and starts translating from the stored source
     * language to the stored target language. The result area and the new button are made visible
     * only if they are still GONE, as on the first call.
     */
    public final void translate(String word) {
        ActivityHelper.hideKeyboard(this);
        ActivityClipboardBinding bindingSnapshot = binding;
        TextView outputView = null;
        ViewGroup resultView;
        // Only a GONE result area switches both views to VISIBLE. Once they are visible, later
        // calls leave them alone, and a null binding skips this step.
        if (bindingSnapshot != null && (resultView = bindingSnapshot.resultContainerID) != null
                && resultView.getVisibility() == View.GONE) {
            ActivityClipboardBinding binding1 = binding;
            ViewGroup resultLayout;
            if (binding1 != null) {
                resultLayout = binding1.resultContainerID;
            } else {
                resultLayout = null;
            }
            if (resultLayout != null) {
                resultLayout.setVisibility(View.VISIBLE);
            }
            ActivityClipboardBinding binding3 = binding;
            Button newButton;
            if (binding3 != null) {
                newButton = binding3.newButtonID;
            } else {
                newButton = null;
            }
            if (newButton != null) {
                newButton.setVisibility(View.VISIBLE);
            }
        }
        ActivityClipboardBinding binding1 = binding;
        TextView resultText;
        if (binding1 != null) {
            resultText = binding1.clipboardResultTextID;
        } else {
            resultText = null;
        }
        if (resultText != null) {
            // Makes the result and the input scrollable inside their fixed size. A new
            // ScrollingMovementMethod is set on every call.
            resultText.setMovementMethod(new ScrollingMovementMethod());
        }
        ActivityClipboardBinding binding3 = binding;
        EditText inputText;
        if (binding3 != null) {
            inputText = binding3.copyTextID;
        } else {
            inputText = null;
        }
        if (inputText != null) {
            inputText.setMovementMethod(new ScrollingMovementMethod());
        }
        ActivityClipboardBinding binding4 = binding;
        TextView txtLanguageName;
        if (binding4 != null) {
            txtLanguageName = binding4.langNameID;
        } else {
            txtLanguageName = null;
        }
        if (txtLanguageName != null) {
            // The label shows the stored target language name, read at call time.
            txtLanguageName.setText(getStrings().getString(PreferenceKeys.TARGET_LANGUAGE_NAME));
        }
        ActivityClipboardBinding binding5 = binding;
        if (binding5 != null) {
            EditText inputEdit = binding5.copyTextID;
            if (inputEdit != null) {
                inputEdit.setText(word);
            }
        }
        ActivityClipboardBinding binding6 = binding;
        if (binding6 != null) {
            outputView = binding6.clipboardResultTextID;
        }
        if (outputView != null) {
            // This placeholder is shown while the request runs.
            outputView.setText(getResources().getString(R.string.waiting_clipboard_result));
        }
        TranslateViewModel vm = (TranslateViewModel) translateViewModel.getValue();
        // These codes are read now and fixed for this request. The callback rereads names, codes
        // and indexes when the result arrives. So a language change in between reaches the history
        // entry but not the request.
        String sourceLang = getStrings().getString(PreferenceKeys.SOURCE_LANGUAGE);
        String targetLang = getStrings().getString(PreferenceKeys.TARGET_LANGUAGE);
        // Shows the translation and stores it in the history, or reports an empty result.
        Function1 callback = translatedResult -> {
            String translatedString = (String) translatedResult;
            Intrinsics.checkNotNullParameter(translatedString, "resultString");
            // An empty string counts as no result. For example, "" launches ShowNoResultAction and
            // saves nothing.
            if (translatedString.length() > 0) {
                // Runs on the main dispatcher in the activity's lifecycle scope, so it is
                // cancelled if the activity is destroyed first.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                        new ShowResultAction(this, translatedString, null));
                String sourceLangName = getStrings().getString(PreferenceKeys.SOURCE_LANGUAGE_NAME);
                String targetLangName = getStrings().getString(PreferenceKeys.TARGET_LANGUAGE_NAME);
                String sourceLangCode = getStrings().getString(PreferenceKeys.SOURCE_LANGUAGE);
                String targetLangCode = getStrings().getString(PreferenceKeys.TARGET_LANGUAGE);
                int targetLangIndex = getStrings().getInt(PreferenceKeys.TARGET_LANGUAGE_INDEX);
                int sourceLangIndex = getStrings().getInt(PreferenceKeys.SOURCE_LANGUAGE_INDEX);
                // Epoch milliseconds, stored as the entry's time.
                long updatedAt = System.currentTimeMillis();
                // The entry pairs the original word with the result, plus the language names,
                // codes and indexes current at this moment.
                HistoryModel toSave =
                        new HistoryModel(word, translatedString, sourceLangName, targetLangName, sourceLangCode,
                                targetLangCode, targetLangIndex, sourceLangIndex, false, updatedAt);
                TranslateViewModel historyViewModel = (TranslateViewModel) translateViewModel.getValue();
                // Saving runs on the IO dispatcher in the view model's scope rather than the
                // activity's lifecycle scope. It therefore follows the view model's lifetime.
                BuildersKt.launch(ViewModelKt.getViewModelScope(historyViewModel), Dispatchers.getIO(),
                        CoroutineStart.DEFAULT, new SaveHistoryAction(historyViewModel, toSave, null));
            } else {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                        new ShowNoResultAction(this, null));
            }
            return Unit.INSTANCE;
        };
        // A null view model, word or language code throws here, before any request is launched. By
        // then the input and the placeholder have already been set.
        Objects.requireNonNull(vm);
        Intrinsics.checkNotNullParameter(word, "text");
        Intrinsics.checkNotNullParameter(sourceLang, "sourceLang");
        Intrinsics.checkNotNullParameter(targetLang, "targetLang");
        // The request runs on the IO dispatcher in the view model's scope and reports back through
        // the callback.
        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new TranslateAction(vm, word, sourceLang, targetLang, callback, null));
    }

    @Override
    public void onPause() {
        // Speech output stops whenever the activity pauses, and again when it is destroyed.
        ActivityHelper.stopSpeaking();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        ActivityHelper.stopSpeaking();
        super.onDestroy();
    }

    @Override
    public void onSelectionChanged(int type) {
    }

    @Override
    public void onLanguageClick(int i) {
        // Without a network connection the click is ignored. Otherwise the chosen LanguagesModel
        // goes to ClipLanguageAction on the IO dispatcher in the lifecycle scope.
        if (ActivityHelper.isNetworkAvailable(this)) {
            Object obj = this.languageAdapter.data.get(i);
            Intrinsics.checkNotNullExpressionValue(obj, "mallRecyclerAdapter.data[position]");
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    new ClipLanguageAction((LanguagesModel) obj, this, null));
        }
    }
}

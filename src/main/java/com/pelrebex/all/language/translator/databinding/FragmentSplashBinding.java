/*
 * Holds typed references to the children of the fragment_splash layout. inflate builds the tree
 * without attaching it, adds it to the parent only on request, and passes the root to bind. bind
 * looks up each required child by id, and either throws with the first missing id's name or
 * returns a filled binding whose root must be a ConstraintLayout.
 */
package com.pelrebex.all.language.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.all.language.translator.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentSplashBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView appDescNameID;

    @NonNull
    public final TextView appNameID;

    @NonNull
    public final TextView containAd;

    /**
     * Declared with the fully qualified AppCompatButton type because that class is not imported;
     * the matching lookup in bind casts to the same type.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton getStartedButton;

    /**
     * A Guideline is a child view of the ConstraintLayout, so bind finds and requires it like the
     * visible children.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final LinearProgressIndicator myProgressBar;

    @NonNull
    public final TextView privacyDescription;

    @NonNull
    public final TextView privacyText;

    @NonNull
    public final AppCompatImageView splashImageView;

    /**
     * Parameters are ordered by name, and several are TextView, so their argument order in bind
     * alone decides which view each field gets; the compiler cannot catch a swap.
     */
    private FragmentSplashBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull TextView appDescNameID,
                                  @NonNull TextView appNameID,
                                  @NonNull TextView containAd,
                                  @NonNull androidx.appcompat.widget.AppCompatButton getStartedButton,
                                  @NonNull Guideline guideline,
                                  @NonNull LinearProgressIndicator myProgressBar,
                                  @NonNull TextView privacyDescription,
                                  @NonNull TextView privacyText,
                                  @NonNull AppCompatImageView splashImageView) {
        this.rootView = rootView;
        this.appDescNameID = appDescNameID;
        this.appNameID = appNameID;
        this.containAd = containAd;
        this.getStartedButton = getStartedButton;
        this.guideline = guideline;
        this.myProgressBar = myProgressBar;
        this.privacyDescription = privacyDescription;
        this.privacyText = privacyText;
        this.splashImageView = splashImageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout root, while parent only shapes its
        // layout parameters; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FragmentSplashBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still set to the id just tried, so
        // the code after the block reports that view.
        missingId: {
            id = R.id.appDescNameID;
            TextView appDescNameID = ViewBindings.findChildViewById(rootView, id);
            if (appDescNameID == null) {
                break missingId;
            }

            id = R.id.appNameID;
            TextView appNameID = ViewBindings.findChildViewById(rootView, id);
            if (appNameID == null) {
                break missingId;
            }

            id = R.id.containAd;
            TextView containAd = ViewBindings.findChildViewById(rootView, id);
            if (containAd == null) {
                break missingId;
            }

            id = R.id.getStartedButton;
            androidx.appcompat.widget.AppCompatButton getStartedButton = ViewBindings.findChildViewById(rootView, id);
            if (getStartedButton == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            // The id resource is my_progressBar while the field is myProgressBar; renaming the id
            // in the layout requires changing this reference as well.
            id = R.id.my_progressBar;
            LinearProgressIndicator myProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (myProgressBar == null) {
                break missingId;
            }

            id = R.id.privacyDescription;
            TextView privacyDescription = ViewBindings.findChildViewById(rootView, id);
            if (privacyDescription == null) {
                break missingId;
            }

            id = R.id.privacyText;
            TextView privacyText = ViewBindings.findChildViewById(rootView, id);
            if (privacyText == null) {
                break missingId;
            }

            id = R.id.splashImageView;
            AppCompatImageView splashImageView = ViewBindings.findChildViewById(rootView, id);
            if (splashImageView == null) {
                break missingId;
            }

            // The root cast runs only after all nine children are found, so a wrong root type
            // surfaces as ClassCastException, not as a missing-view error.
            return new FragmentSplashBinding((ConstraintLayout) rootView, appDescNameID, appNameID,
                    containAd, getStartedButton, guideline, myProgressBar, privacyDescription, privacyText,
                    splashImageView);
        }
        // Reached only after a break; getResourceName resolves the last id tried to its full
        // resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

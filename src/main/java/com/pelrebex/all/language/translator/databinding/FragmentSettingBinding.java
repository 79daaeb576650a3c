/*
 * Wraps the view tree of the fragment_setting layout so callers reach each child view through a
 * final field instead of repeated lookups. Either inflate overload builds the tree and hands its
 * root to bind. bind finds every required child by id in a fixed order, stops at the first one
 * that is absent and throws an exception naming it. Otherwise it passes all the views to the
 * private constructor. A caller can also call bind directly on a root it built itself, provided
 * that root is a ConstraintLayout with the same child ids, and the binding keeps no state besides
 * these references.
 */
package com.pelrebex.all.language.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.all.language.translator.R;

/**
 * The constructor is private, so instances exist only through bind, and every field is non-null
 * once a binding has been returned.
 */
public final class FragmentSettingBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; bind casts the root it receives to
     * ConstraintLayout, so this type is the required root type of the layout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The fields come in groups that share a prefix, such as feedbackImageView, feedbackView,
     * feedbackViewFwd and feedbackViewTextView. Each member has its own id and its own lookup in
     * bind, so removing one view from the layout makes bind fail even when the rest of its group
     * is present.
     */
    @NonNull
    public final View contentView;

    @NonNull
    public final AppCompatImageView feedbackImageView;

    @NonNull
    public final View feedbackView;

    @NonNull
    public final AppCompatImageView privacyImageView;

    @NonNull
    public final View privacyView;

    @NonNull
    public final AppCompatImageView privacyViewFwd;

    @NonNull
    public final AppCompatTextView privacyViewTextView;

    @NonNull
    public final AppCompatImageView rateImageView;

    @NonNull
    public final View rateView;

    @NonNull
    public final AppCompatImageView rateViewFwd;

    @NonNull
    public final AppCompatTextView rateViewTextView;

    @NonNull
    public final ScrollView scrollViewIDHome;

    @NonNull
    public final AppCompatImageView settingBackImageView;

    @NonNull
    public final AppCompatTextView settingTitleTextView;

    @NonNull
    public final View settingToolbarView;

    @NonNull
    public final AppCompatImageView shareImageView;

    @NonNull
    public final View shareView;

    @NonNull
    public final AppCompatImageView shareViewFwd;

    @NonNull
    public final AppCompatTextView shareViewTextView;

    @NonNull
    public final AppCompatImageView updateImageView;

    @NonNull
    public final View updateView;

    @NonNull
    public final AppCompatImageView updateViewFwd;

    @NonNull
    public final AppCompatTextView updateViewTextView;

    @NonNull
    public final AppCompatImageView historyImageView;

    @NonNull
    public final View historyView;

    @NonNull
    public final AppCompatImageView historyViewFwd;

    @NonNull
    public final AppCompatTextView historyViewTextView;

    /**
     * The moreApps group has an extra text view beside the usual image, view, Fwd and text
     * members, and bind requires it like any other.
     */
    @NonNull
    public final AppCompatTextView moreAppsAdTextView;

    @NonNull
    public final AppCompatImageView moreAppsImageView;

    @NonNull
    public final View moreAppsView;

    @NonNull
    public final AppCompatImageView moreAppsViewFwd;

    @NonNull
    public final AppCompatTextView moreAppsViewTextView;

    /**
     * The offline group names its arrow offlineFwdIcon instead of following the ViewFwd pattern,
     * and adds a description text view; bind looks these up by exactly these ids.
     */
    @NonNull
    public final AppCompatTextView offlineDescriptionTextView;

    @NonNull
    public final AppCompatImageView offlineFwdIcon;

    @NonNull
    public final AppCompatImageView offlineImageView;

    @NonNull
    public final View offlineView;

    @NonNull
    public final AppCompatTextView offlineViewTextView;

    /**
     * A plain View with no image or text companions among the fields of this class.
     */
    @NonNull
    public final View premiumView;

    @NonNull
    public final AppCompatImageView feedbackViewFwd;

    @NonNull
    public final AppCompatTextView feedbackViewTextView;

    /**
     * Declared last among the fields, but like every field it receives the view passed in its
     * constructor parameter's position, not a view matched by name.
     */
    @NonNull
    public final AppCompatTextView versionTextView;

    /**
     * Takes the root followed by every child view sorted by name, which differs from the
     * declaration order of the fields above. Many parameters share a type, so two
     * AppCompatImageView or AppCompatTextView arguments in swapped order still compile and
     * silently wire the wrong views. The argument list in bind must keep exactly this order.
     */
    private FragmentSettingBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull View contentView,
                                   @NonNull AppCompatImageView feedbackImageView,
                                   @NonNull View feedbackView,
                                   @NonNull AppCompatImageView feedbackViewFwd,
                                   @NonNull AppCompatTextView feedbackViewTextView,
                                   @NonNull AppCompatImageView historyImageView,
                                   @NonNull View historyView,
                                   @NonNull AppCompatImageView historyViewFwd,
                                   @NonNull AppCompatTextView historyViewTextView,
                                   @NonNull AppCompatTextView moreAppsAdTextView,
                                   @NonNull AppCompatImageView moreAppsImageView,
                                   @NonNull View moreAppsView,
                                   @NonNull AppCompatImageView moreAppsViewFwd,
                                   @NonNull AppCompatTextView moreAppsViewTextView,
                                   @NonNull AppCompatTextView offlineDescriptionTextView,
                                   @NonNull AppCompatImageView offlineFwdIcon,
                                   @NonNull AppCompatImageView offlineImageView,
                                   @NonNull View offlineView,
                                   @NonNull AppCompatTextView offlineViewTextView,
                                   @NonNull View premiumView,
                                   @NonNull AppCompatImageView privacyImageView,
                                   @NonNull View privacyView,
                                   @NonNull AppCompatImageView privacyViewFwd,
                                   @NonNull AppCompatTextView privacyViewTextView,
                                   @NonNull AppCompatImageView rateImageView,
                                   @NonNull View rateView,
                                   @NonNull AppCompatImageView rateViewFwd,
                                   @NonNull AppCompatTextView rateViewTextView,
                                   @NonNull ScrollView scrollViewIDHome,
                                   @NonNull AppCompatImageView settingBackImageView,
                                   @NonNull AppCompatTextView settingTitleTextView,
                                   @NonNull View settingToolbarView,
                                   @NonNull AppCompatImageView shareImageView,
                                   @NonNull View shareView,
                                   @NonNull AppCompatImageView shareViewFwd,
                                   @NonNull AppCompatTextView shareViewTextView,
                                   @NonNull AppCompatImageView updateImageView,
                                   @NonNull View updateView,
                                   @NonNull AppCompatImageView updateViewFwd,
                                   @NonNull AppCompatTextView updateViewTextView,
                                   @NonNull AppCompatTextView versionTextView) {
        // Plain reference assignments with no checks; the non-null guarantee rests on bind having
        // tested each view before calling this constructor.
        this.rootView = rootView;
        this.contentView = contentView;
        this.feedbackImageView = feedbackImageView;
        this.feedbackView = feedbackView;
        this.feedbackViewFwd = feedbackViewFwd;
        this.feedbackViewTextView = feedbackViewTextView;
        this.historyImageView = historyImageView;
        this.historyView = historyView;
        this.historyViewFwd = historyViewFwd;
        this.historyViewTextView = historyViewTextView;
        this.moreAppsAdTextView = moreAppsAdTextView;
        this.moreAppsImageView = moreAppsImageView;
        this.moreAppsView = moreAppsView;
        this.moreAppsViewFwd = moreAppsViewFwd;
        this.moreAppsViewTextView = moreAppsViewTextView;
        this.offlineDescriptionTextView = offlineDescriptionTextView;
        this.offlineFwdIcon = offlineFwdIcon;
        this.offlineImageView = offlineImageView;
        this.offlineView = offlineView;
        this.offlineViewTextView = offlineViewTextView;
        this.premiumView = premiumView;
        this.privacyImageView = privacyImageView;
        this.privacyView = privacyView;
        this.privacyViewFwd = privacyViewFwd;
        this.privacyViewTextView = privacyViewTextView;
        this.rateImageView = rateImageView;
        this.rateView = rateView;
        this.rateViewFwd = rateViewFwd;
        this.rateViewTextView = rateViewTextView;
        this.scrollViewIDHome = scrollViewIDHome;
        this.settingBackImageView = settingBackImageView;
        this.settingTitleTextView = settingTitleTextView;
        this.settingToolbarView = settingToolbarView;
        this.shareImageView = shareImageView;
        this.shareView = shareView;
        this.shareViewFwd = shareViewFwd;
        this.shareViewTextView = shareViewTextView;
        this.updateImageView = updateImageView;
        this.updateView = updateView;
        this.updateViewFwd = updateViewFwd;
        this.updateViewTextView = updateViewTextView;
        this.versionTextView = versionTextView;
    }

    /**
     * Returns the same view bind received; every public field refers to a descendant of it.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so layout parameters declared on the layout's root are not turned
     * into LayoutParams; callers that need them should use the three-argument overload with a
     * container.
     */
    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it
     * directly; when it is false, parent may be null and only affects inflation.
     */
    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than parent, which is
        // the view bind needs. Parent is still passed so the root gets layout parameters suited to
        // that container.
        View root = inflater.inflate(R.layout.fragment_setting, parent, false);
        // Adding the view here, after inflation, has the same effect as inflating with attachment
        // on, while root still refers to the layout's root for binding.
        if (attachToParent) {
            parent.addView(root);
        }

        // If a child is missing, bind throws, so no partly built binding is returned, though the
        // root may already have been added to parent by then.
        return bind(root);
    }

    /**
     * Does not inflate anything, so it works on any root whose descendants carry the expected ids,
     * whoever created it.
     */
    @NonNull
    public static FragmentSettingBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup currently being tried. It is set before each search so that,
        // after a break, it names exactly the view that was not found.
        int id;
        // A labeled block used as a jump target: each failed lookup breaks out to the error code
        // after the block, and full success returns from inside it. The code after the block
        // therefore runs only on failure.
        missingId: {
            id = R.id.contentView;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself, and returns null when no view has the id. If rootView is not a
            // ViewGroup, it finds nothing, and this first lookup already fails.
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                // With contentView absent, id still holds R.id.contentView, so the thrown message
                // names contentView and no further lookups run.
                break missingId;
            }

            id = R.id.feedbackImageView;
            // The result is cast to AppCompatImageView on assignment. A view with this id but of
            // another class throws ClassCastException here instead of taking the null branch.
            AppCompatImageView feedbackImageView = ViewBindings.findChildViewById(rootView, id);
            if (feedbackImageView == null) {
                break missingId;
            }

            id = R.id.feedbackView;
            View feedbackView = ViewBindings.findChildViewById(rootView, id);
            if (feedbackView == null) {
                break missingId;
            }

            id = R.id.feedbackViewFwd;
            AppCompatImageView feedbackViewFwd = ViewBindings.findChildViewById(rootView, id);
            if (feedbackViewFwd == null) {
                break missingId;
            }

            id = R.id.feedbackViewTextView;
            AppCompatTextView feedbackViewTextView = ViewBindings.findChildViewById(rootView, id);
            if (feedbackViewTextView == null) {
                break missingId;
            }

            id = R.id.historyImageView;
            AppCompatImageView historyImageView = ViewBindings.findChildViewById(rootView, id);
            if (historyImageView == null) {
                break missingId;
            }

            id = R.id.historyView;
            View historyView = ViewBindings.findChildViewById(rootView, id);
            if (historyView == null) {
                break missingId;
            }

            id = R.id.historyViewFwd;
            AppCompatImageView historyViewFwd = ViewBindings.findChildViewById(rootView, id);
            if (historyViewFwd == null) {
                break missingId;
            }

            id = R.id.historyViewTextView;
            AppCompatTextView historyViewTextView = ViewBindings.findChildViewById(rootView, id);
            if (historyViewTextView == null) {
                break missingId;
            }

            id = R.id.moreAppsAdTextView;
            AppCompatTextView moreAppsAdTextView = ViewBindings.findChildViewById(rootView, id);
            if (moreAppsAdTextView == null) {
                break missingId;
            }

            id = R.id.moreAppsImageView;
            AppCompatImageView moreAppsImageView = ViewBindings.findChildViewById(rootView, id);
            if (moreAppsImageView == null) {
                break missingId;
            }

            id = R.id.moreAppsView;
            View moreAppsView = ViewBindings.findChildViewById(rootView, id);
            if (moreAppsView == null) {
                break missingId;
            }

            id = R.id.moreAppsViewFwd;
            AppCompatImageView moreAppsViewFwd = ViewBindings.findChildViewById(rootView, id);
            if (moreAppsViewFwd == null) {
                break missingId;
            }

            id = R.id.moreAppsViewTextView;
            AppCompatTextView moreAppsViewTextView = ViewBindings.findChildViewById(rootView, id);
            if (moreAppsViewTextView == null) {
                break missingId;
            }

            id = R.id.offlineDescriptionTextView;
            AppCompatTextView offlineDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (offlineDescriptionTextView == null) {
                break missingId;
            }

            id = R.id.offlineFwdIcon;
            AppCompatImageView offlineFwdIcon = ViewBindings.findChildViewById(rootView, id);
            if (offlineFwdIcon == null) {
                break missingId;
            }

            id = R.id.offlineImageView;
            AppCompatImageView offlineImageView = ViewBindings.findChildViewById(rootView, id);
            if (offlineImageView == null) {
                break missingId;
            }

            id = R.id.offlineView;
            View offlineView = ViewBindings.findChildViewById(rootView, id);
            if (offlineView == null) {
                break missingId;
            }

            id = R.id.offlineViewTextView;
            AppCompatTextView offlineViewTextView = ViewBindings.findChildViewById(rootView, id);
            if (offlineViewTextView == null) {
                break missingId;
            }

            id = R.id.premiumView;
            View premiumView = ViewBindings.findChildViewById(rootView, id);
            if (premiumView == null) {
                break missingId;
            }

            // Lookups run in the same name order as the constructor parameters, so when several
            // views are missing, only the first one in this order is reported.
            id = R.id.privacyImageView;
            AppCompatImageView privacyImageView = ViewBindings.findChildViewById(rootView, id);
            if (privacyImageView == null) {
                break missingId;
            }

            id = R.id.privacyView;
            View privacyView = ViewBindings.findChildViewById(rootView, id);
            if (privacyView == null) {
                break missingId;
            }

            id = R.id.privacyViewFwd;
            AppCompatImageView privacyViewFwd = ViewBindings.findChildViewById(rootView, id);
            if (privacyViewFwd == null) {
                break missingId;
            }

            id = R.id.privacyViewTextView;
            AppCompatTextView privacyViewTextView = ViewBindings.findChildViewById(rootView, id);
            if (privacyViewTextView == null) {
                break missingId;
            }

            id = R.id.rateImageView;
            AppCompatImageView rateImageView = ViewBindings.findChildViewById(rootView, id);
            if (rateImageView == null) {
                break missingId;
            }

            id = R.id.rateView;
            View rateView = ViewBindings.findChildViewById(rootView, id);
            if (rateView == null) {
                break missingId;
            }

            id = R.id.rateViewFwd;
            AppCompatImageView rateViewFwd = ViewBindings.findChildViewById(rootView, id);
            if (rateViewFwd == null) {
                break missingId;
            }

            id = R.id.rateViewTextView;
            AppCompatTextView rateViewTextView = ViewBindings.findChildViewById(rootView, id);
            if (rateViewTextView == null) {
                break missingId;
            }

            // Typed as the framework ScrollView, not an AppCompat class; the view with this id
            // must be a ScrollView or a subclass for the cast to succeed.
            id = R.id.scrollViewIDHome;
            ScrollView scrollViewIDHome = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewIDHome == null) {
                break missingId;
            }

            id = R.id.settingBackImageView;
            AppCompatImageView settingBackImageView = ViewBindings.findChildViewById(rootView, id);
            if (settingBackImageView == null) {
                break missingId;
            }

            id = R.id.settingTitleTextView;
            AppCompatTextView settingTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (settingTitleTextView == null) {
                break missingId;
            }

            // Declared as plain View, so a view of any class with this id satisfies the lookup.
            id = R.id.settingToolbarView;
            View settingToolbarView = ViewBindings.findChildViewById(rootView, id);
            if (settingToolbarView == null) {
                break missingId;
            }

            id = R.id.shareImageView;
            AppCompatImageView shareImageView = ViewBindings.findChildViewById(rootView, id);
            if (shareImageView == null) {
                break missingId;
            }

            id = R.id.shareView;
            View shareView = ViewBindings.findChildViewById(rootView, id);
            if (shareView == null) {
                break missingId;
            }

            id = R.id.shareViewFwd;
            AppCompatImageView shareViewFwd = ViewBindings.findChildViewById(rootView, id);
            if (shareViewFwd == null) {
                break missingId;
            }

            id = R.id.shareViewTextView;
            AppCompatTextView shareViewTextView = ViewBindings.findChildViewById(rootView, id);
            if (shareViewTextView == null) {
                break missingId;
            }

            id = R.id.updateImageView;
            AppCompatImageView updateImageView = ViewBindings.findChildViewById(rootView, id);
            if (updateImageView == null) {
                break missingId;
            }

            id = R.id.updateView;
            View updateView = ViewBindings.findChildViewById(rootView, id);
            if (updateView == null) {
                break missingId;
            }

            id = R.id.updateViewFwd;
            AppCompatImageView updateViewFwd = ViewBindings.findChildViewById(rootView, id);
            if (updateViewFwd == null) {
                break missingId;
            }

            id = R.id.updateViewTextView;
            AppCompatTextView updateViewTextView = ViewBindings.findChildViewById(rootView, id);
            if (updateViewTextView == null) {
                break missingId;
            }

            // The final lookup; passing this check means every required child was found.
            id = R.id.versionTextView;
            AppCompatTextView versionTextView = ViewBindings.findChildViewById(rootView, id);
            if (versionTextView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all children are found, so a layout
            // with another root type fails with ClassCastException rather than the missing-view
            // message. The arguments follow the constructor's parameter order, which matches the
            // lookup order above.
            return new FragmentSettingBinding((ConstraintLayout) rootView, contentView, feedbackImageView, feedbackView,
                    feedbackViewFwd, feedbackViewTextView, historyImageView, historyView, historyViewFwd,
                    historyViewTextView, moreAppsAdTextView, moreAppsImageView, moreAppsView, moreAppsViewFwd,
                    moreAppsViewTextView, offlineDescriptionTextView, offlineFwdIcon, offlineImageView,
                    offlineView, offlineViewTextView, premiumView, privacyImageView, privacyView, privacyViewFwd,
                    privacyViewTextView, rateImageView, rateView, rateViewFwd, rateViewTextView,
                    scrollViewIDHome, settingBackImageView, settingTitleTextView, settingToolbarView,
                    shareImageView, shareView, shareViewFwd, shareViewTextView, updateImageView, updateView,
                    updateViewFwd, updateViewTextView, versionTextView);
        }
        // getResourceName turns the numeric id into its full name, of the form package:id/entry,
        // with entry being for example feedbackView if that lookup failed. It throws
        // Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws NullPointerException carrying that name, so the error points at the missing view
        // instead of showing up later as a null field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

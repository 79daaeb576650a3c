/*
 * Inflates the privacy policy layout, or takes a view already inflated from it, and holds typed
 * references to its root and its child views. Both inflate overloads end in bind, which looks up
 * each child by resource ID, casts it to the type of its field and passes all of them to the
 * private constructor. An instance therefore only exists when every listed view was found, so
 * callers never need to null-check a field. Nothing changes after construction, and the references
 * stay tied to the one view tree that was bound.
 */
package com.pelrebex.all.language.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.all.language.translator.R;

/**
 * Each instance wraps a single view tree, so a fragment that inflates its layout again needs a new
 * binding rather than reusing the old one.
 */
public final class FragmentPrivacyPolicyBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same object that bind
   * received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ChangesPPolicy;

  @NonNull
  public final TextView ChangesPPolicyDes;

  @NonNull
  public final TextView admobTextID;

  @NonNull
  public final TextView appNameID;

  @NonNull
  public final TextView applovinID;

  @NonNull
  public final TextView childernPrivacy;

  @NonNull
  public final TextView childernPrivacyDes;

  @NonNull
  public final TextView contact;

  @NonNull
  public final TextView contactID;

  @NonNull
  public final TextView cookies;

  @NonNull
  public final TextView cookiesDes;

  @NonNull
  public final TextView facebookID;

  @NonNull
  public final TextView firebaseCrashID;

  @NonNull
  public final TextView googleAnalytics;

  @NonNull
  public final TextView googlePlayServiceID;

  /**
   * Unlike most fields this is a TableLayout, so the view with this ID in the layout must be a
   * TableLayout or a subclass of it.
   */
  @NonNull
  public final TableLayout hyperLinTextID;

  @NonNull
  public final TextView infoDesc;

  @NonNull
  public final TextView information;

  @NonNull
  public final TextView intro;

  /**
   * Typed as plain View, so any view class in the layout satisfies this lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView linksSites;

  @NonNull
  public final TextView linksSitesDes;

  @NonNull
  public final TextView logeData;

  @NonNull
  public final TextView logeDataDes;

  @NonNull
  public final ImageView privacyIconID;

  @NonNull
  public final TextView privacyTitleID;

  @NonNull
  public final ScrollView scrollviewID;

  @NonNull
  public final TextView security;

  @NonNull
  public final TextView securityDes;

  @NonNull
  public final TextView serviceProvider;

  @NonNull
  public final TextView serviceProviderDes;

  @NonNull
  public final TextView title;

  /**
   * A nested container found below the root, not the root itself, even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout titleContainerID;

  /**
   * This is the androidx appcompat Toolbar, so a layout that used the platform
   * android.widget.Toolbar under this ID would fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbarID;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup returned a non-null view.
   */
  private FragmentPrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ChangesPPolicy, @NonNull TextView ChangesPPolicyDes,
      @NonNull TextView admobTextID, @NonNull TextView appNameID, @NonNull TextView applovinID,
      @NonNull TextView childernPrivacy, @NonNull TextView childernPrivacyDes,
      @NonNull TextView contact, @NonNull TextView contactID, @NonNull TextView cookies,
      @NonNull TextView cookiesDes, @NonNull TextView facebookID, @NonNull TextView firebaseCrashID,
      @NonNull TextView googleAnalytics, @NonNull TextView googlePlayServiceID,
      @NonNull TableLayout hyperLinTextID, @NonNull TextView infoDesc, @NonNull TextView information,
      @NonNull TextView intro, @NonNull View line, @NonNull TextView linksSites,
      @NonNull TextView linksSitesDes, @NonNull TextView logeData, @NonNull TextView logeDataDes,
      @NonNull ImageView privacyIconID, @NonNull TextView privacyTitleID,
      @NonNull ScrollView scrollviewID, @NonNull TextView security, @NonNull TextView securityDes,
      @NonNull TextView serviceProvider, @NonNull TextView serviceProviderDes,
      @NonNull TextView title, @NonNull ConstraintLayout titleContainerID,
      @NonNull Toolbar toolbarID) {
    // Plain assignments with no checks, relying on bind having already rejected any missing view.
    this.rootView = rootView;
    this.ChangesPPolicy = ChangesPPolicy;
    this.ChangesPPolicyDes = ChangesPPolicyDes;
    this.admobTextID = admobTextID;
    this.appNameID = appNameID;
    this.applovinID = applovinID;
    this.childernPrivacy = childernPrivacy;
    this.childernPrivacyDes = childernPrivacyDes;
    this.contact = contact;
    this.contactID = contactID;
    this.cookies = cookies;
    this.cookiesDes = cookiesDes;
    this.facebookID = facebookID;
    this.firebaseCrashID = firebaseCrashID;
    this.googleAnalytics = googleAnalytics;
    this.googlePlayServiceID = googlePlayServiceID;
    this.hyperLinTextID = hyperLinTextID;
    this.infoDesc = infoDesc;
    this.information = information;
    this.intro = intro;
    this.line = line;
    this.linksSites = linksSites;
    this.linksSitesDes = linksSitesDes;
    this.logeData = logeData;
    this.logeDataDes = logeDataDes;
    this.privacyIconID = privacyIconID;
    this.privacyTitleID = privacyTitleID;
    this.scrollviewID = scrollviewID;
    this.security = security;
    this.securityDes = securityDes;
    this.serviceProvider = serviceProvider;
    this.serviceProviderDes = serviceProviderDes;
    this.title = title;
    this.titleContainerID = titleContainerID;
    this.toolbarID = toolbarID;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view handed to bind, which is the layout's root when one of the inflate
    // methods was used.
    return rootView;
  }

  /**
   * With no parent, the root's XML layout parameters are not resolved against any container, and
   * the returned tree is detached, so the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that it can produce layout parameters for the root, but attachToRoot
    // is false so the inflater returns the layout root and not the parent; attaching then happens
    // below when asked for.
    View root = inflater.inflate(R.layout.fragment_privacy_policy, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child surfaces as the exception from bind
    // even though the tree may already be in the parent.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, provided it came from the same layout and its root
   * is a ConstraintLayout, which the constructor call below requires.
   */
  @NonNull
  public static FragmentPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing breaks out so its ID is reported.
    int id;
    // The id variable is declared outside the labelled block, so after a break it still holds the
    // ID that failed; for example, if the first two views are found and the third is not, id
    // equals R.id.admobTextID when control leaves the block.
    missingId: {
      id = R.id.ChangesPPolicy;
      // findChildViewById searches below rootView, and because it is generic, assigning its result
      // to a TextView makes Java cast it here, so a view of the wrong class throws
      // ClassCastException instead of being reported as missing.
      TextView ChangesPPolicy = ViewBindings.findChildViewById(rootView, id);
      if (ChangesPPolicy == null) {
        break missingId;
      }

      id = R.id.ChangesPPolicyDes;
      TextView ChangesPPolicyDes = ViewBindings.findChildViewById(rootView, id);
      if (ChangesPPolicyDes == null) {
        break missingId;
      }

      id = R.id.admobTextID;
      TextView admobTextID = ViewBindings.findChildViewById(rootView, id);
      if (admobTextID == null) {
        break missingId;
      }

      id = R.id.appNameID;
      TextView appNameID = ViewBindings.findChildViewById(rootView, id);
      if (appNameID == null) {
        break missingId;
      }

      id = R.id.applovinID;
      TextView applovinID = ViewBindings.findChildViewById(rootView, id);
      if (applovinID == null) {
        break missingId;
      }

      id = R.id.childernPrivacy;
      TextView childernPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (childernPrivacy == null) {
        break missingId;
      }

      id = R.id.childernPrivacyDes;
      TextView childernPrivacyDes = ViewBindings.findChildViewById(rootView, id);
      if (childernPrivacyDes == null) {
        break missingId;
      }

      id = R.id.contact;
      TextView contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.contactID;
      TextView contactID = ViewBindings.findChildViewById(rootView, id);
      if (contactID == null) {
        break missingId;
      }

      id = R.id.cookies;
      TextView cookies = ViewBindings.findChildViewById(rootView, id);
      if (cookies == null) {
        break missingId;
      }

      id = R.id.cookiesDes;
      TextView cookiesDes = ViewBindings.findChildViewById(rootView, id);
      if (cookiesDes == null) {
        break missingId;
      }

      id = R.id.facebookID;
      TextView facebookID = ViewBindings.findChildViewById(rootView, id);
      if (facebookID == null) {
        break missingId;
      }

      id = R.id.firebaseCrashID;
      TextView firebaseCrashID = ViewBindings.findChildViewById(rootView, id);
      if (firebaseCrashID == null) {
        break missingId;
      }

      id = R.id.googleAnalytics;
      TextView googleAnalytics = ViewBindings.findChildViewById(rootView, id);
      if (googleAnalytics == null) {
        break missingId;
      }

      id = R.id.googlePlayServiceID;
      TextView googlePlayServiceID = ViewBindings.findChildViewById(rootView, id);
      if (googlePlayServiceID == null) {
        break missingId;
      }

      id = R.id.hyperLinTextID;
      // The cast to TableLayout happens at this assignment, so a layout change to another
      // container type fails here.
      TableLayout hyperLinTextID = ViewBindings.findChildViewById(rootView, id);
      if (hyperLinTextID == null) {
        break missingId;
      }

      id = R.id.infoDesc;
      TextView infoDesc = ViewBindings.findChildViewById(rootView, id);
      if (infoDesc == null) {
        break missingId;
      }

      id = R.id.information;
      TextView information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.intro;
      TextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.line;
      // No cast beyond View is needed, so only absence, not the view's class, can make this step
      // fail.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.linksSites;
      TextView linksSites = ViewBindings.findChildViewById(rootView, id);
      if (linksSites == null) {
        break missingId;
      }

      id = R.id.linksSitesDes;
      TextView linksSitesDes = ViewBindings.findChildViewById(rootView, id);
      if (linksSitesDes == null) {
        break missingId;
      }

      id = R.id.logeData;
      TextView logeData = ViewBindings.findChildViewById(rootView, id);
      if (logeData == null) {
        break missingId;
      }

      id = R.id.logeDataDes;
      TextView logeDataDes = ViewBindings.findChildViewById(rootView, id);
      if (logeDataDes == null) {
        break missingId;
      }

      id = R.id.privacyIconID;
      ImageView privacyIconID = ViewBindings.findChildViewById(rootView, id);
      if (privacyIconID == null) {
        break missingId;
      }

      id = R.id.privacyTitleID;
      TextView privacyTitleID = ViewBindings.findChildViewById(rootView, id);
      if (privacyTitleID == null) {
        break missingId;
      }

      id = R.id.scrollviewID;
      ScrollView scrollviewID = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewID == null) {
        break missingId;
      }

      id = R.id.security;
      TextView security = ViewBindings.findChildViewById(rootView, id);
      if (security == null) {
        break missingId;
      }

      id = R.id.securityDes;
      TextView securityDes = ViewBindings.findChildViewById(rootView, id);
      if (securityDes == null) {
        break missingId;
      }

      id = R.id.serviceProvider;
      TextView serviceProvider = ViewBindings.findChildViewById(rootView, id);
      if (serviceProvider == null) {
        break missingId;
      }

      id = R.id.serviceProviderDes;
      TextView serviceProviderDes = ViewBindings.findChildViewById(rootView, id);
      if (serviceProviderDes == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleContainerID;
      // Found as a descendant of rootView, so it cannot be satisfied by the root itself even
      // though the types match.
      ConstraintLayout titleContainerID = ViewBindings.findChildViewById(rootView, id);
      if (titleContainerID == null) {
        break missingId;
      }

      id = R.id.toolbarID;
      // Lookups run in a fixed order and stop at the first miss, so when several views are absent
      // only the earliest in this sequence is named in the exception.
      Toolbar toolbarID = ViewBindings.findChildViewById(rootView, id);
      if (toolbarID == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a root of another class throws
      // ClassCastException at this point rather than the missing view exception.
      return new FragmentPrivacyPolicyBinding((ConstraintLayout) rootView, ChangesPPolicy,
          ChangesPPolicyDes, admobTextID, appNameID, applovinID, childernPrivacy, childernPrivacyDes,
          contact, contactID, cookies, cookiesDes, facebookID, firebaseCrashID, googleAnalytics,
          googlePlayServiceID, hyperLinTextID, infoDesc, information, intro, line, linksSites,
          linksSitesDes, logeData, logeDataDes, privacyIconID, privacyTitleID, scrollviewID,
          security, securityDes, serviceProvider, serviceProviderDes, title, titleContainerID,
          toolbarID);
    }
    // The name has the form package:type/entry, so a missing title view reads "Missing required
    // view with ID: com.pelrebex.all.language.translator:id/title".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break from the block above, because a successful pass returns from
    // inside it; throwing instead of returning null keeps the non-null promise on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

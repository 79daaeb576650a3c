/*
 * Binds the product_subscription_details layout, a title, five numbered heading and point TextView
 * pairs and an ok button, to typed fields. inflate creates the view tree and hands its root to
 * bind. bind checks all twelve child views in a fixed sequence and either returns a fully
 * populated binding or throws a NullPointerException naming the first ID it could not find.
 * Because every field is final and checked before construction, holders of an instance can use any
 * field without null checks.
 */
package com.pelrebex.all.language.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.all.language.translator.R;

public final class ProductSubscriptionDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fifthHeadingTextView;

  @NonNull
  public final TextView fifthPoint;

  @NonNull
  public final TextView firstHeadingTextView;

  @NonNull
  public final TextView firstPoint;

  @NonNull
  public final TextView forthHeadingTextView;

  @NonNull
  public final TextView forthPoint;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final TextView secondHeadingTextView;

  @NonNull
  public final TextView secondPoint;

  @NonNull
  public final TextView thirdHeadingTextView;

  @NonNull
  public final TextView thirdPoint;

  @NonNull
  public final TextView titleSubscription;

  /**
   * Private; instances come only from bind, which passes the twelve views in the same order as the
   * fields.
   */
  private ProductSubscriptionDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fifthHeadingTextView, @NonNull TextView fifthPoint,
      @NonNull TextView firstHeadingTextView, @NonNull TextView firstPoint,
      @NonNull TextView forthHeadingTextView, @NonNull TextView forthPoint, @NonNull TextView okBtn,
      @NonNull TextView secondHeadingTextView, @NonNull TextView secondPoint,
      @NonNull TextView thirdHeadingTextView, @NonNull TextView thirdPoint,
      @NonNull TextView titleSubscription) {
    this.rootView = rootView;
    this.fifthHeadingTextView = fifthHeadingTextView;
    this.fifthPoint = fifthPoint;
    this.firstHeadingTextView = firstHeadingTextView;
    this.firstPoint = firstPoint;
    this.forthHeadingTextView = forthHeadingTextView;
    this.forthPoint = forthPoint;
    this.okBtn = okBtn;
    this.secondHeadingTextView = secondHeadingTextView;
    this.secondPoint = secondPoint;
    this.thirdHeadingTextView = thirdHeadingTextView;
    this.thirdPoint = thirdPoint;
    this.titleSubscription = titleSubscription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSubscriptionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, so
    // whoever later adds getRoot to a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSubscriptionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here. Attaching is done
    // explicitly below, so attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.product_subscription_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSubscriptionDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The twelve lookups run in the order listed and stop at the first null. The order therefore
    // decides which ID is reported when several are missing. For example, if firstPoint and
    // thirdPoint are both absent, only firstPoint appears in the message.
    missingId: {
      id = R.id.fifthHeadingTextView;
      TextView fifthHeadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthHeadingTextView == null) {
        break missingId;
      }

      id = R.id.fifthPoint;
      TextView fifthPoint = ViewBindings.findChildViewById(rootView, id);
      if (fifthPoint == null) {
        break missingId;
      }

      id = R.id.firstHeadingTextView;
      TextView firstHeadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstHeadingTextView == null) {
        break missingId;
      }

      id = R.id.firstPoint;
      TextView firstPoint = ViewBindings.findChildViewById(rootView, id);
      if (firstPoint == null) {
        break missingId;
      }

      id = R.id.forthHeadingTextView;
      TextView forthHeadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (forthHeadingTextView == null) {
        break missingId;
      }

      id = R.id.forthPoint;
      TextView forthPoint = ViewBindings.findChildViewById(rootView, id);
      if (forthPoint == null) {
        break missingId;
      }

      // okBtn is a TextView like the text fields, so click handling is attached to a TextView
      // rather than a Button type.
      id = R.id.okBtn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.secondHeadingTextView;
      TextView secondHeadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondHeadingTextView == null) {
        break missingId;
      }

      id = R.id.secondPoint;
      TextView secondPoint = ViewBindings.findChildViewById(rootView, id);
      if (secondPoint == null) {
        break missingId;
      }

      id = R.id.thirdHeadingTextView;
      TextView thirdHeadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdHeadingTextView == null) {
        break missingId;
      }

      id = R.id.thirdPoint;
      TextView thirdPoint = ViewBindings.findChildViewById(rootView, id);
      if (thirdPoint == null) {
        break missingId;
      }

      id = R.id.titleSubscription;
      TextView titleSubscription = ViewBindings.findChildViewById(rootView, id);
      if (titleSubscription == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout; a different root type makes this cast throw
      // ClassCastException.
      return new ProductSubscriptionDetailsBinding((ConstraintLayout) rootView,
          fifthHeadingTextView, fifthPoint, firstHeadingTextView, firstPoint, forthHeadingTextView,
          forthPoint, okBtn, secondHeadingTextView, secondPoint, thirdHeadingTextView, thirdPoint,
          titleSubscription);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns that number into
    // a readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

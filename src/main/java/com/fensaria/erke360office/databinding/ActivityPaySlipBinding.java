/*
 * Binds R.layout.activity_pay_slip. Its CoordinatorLayout root contains a toolbar, an address
 * ConstraintLayout, a pay-slip RecyclerView, a no-data text view, and year and township text
 * views. Both inflate methods end in bind, which looks up the six children in field order, stops
 * at the first id not found and throws with its resource name. On success every field is non-null,
 * and getRoot returns the root typed as CoordinatorLayout.
 */
package com.fensaria.erke360office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensaria.erke360office.R;

public final class ActivityPaySlipBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final RecyclerView paySlipRecyclerview;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPaySlipNoData;

  @NonNull
  public final TextView tvTownShip;

  @NonNull
  public final TextView tvYear;

  /**
   * Only bind calls this, and only once every view has been found.
   */
  private ActivityPaySlipBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout clAddress, @NonNull RecyclerView paySlipRecyclerview,
      @NonNull Toolbar toolbar, @NonNull TextView tvPaySlipNoData, @NonNull TextView tvTownShip,
      @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.clAddress = clAddress;
    this.paySlipRecyclerview = paySlipRecyclerview;
    this.toolbar = toolbar;
    this.tvPaySlipNoData = tvPaySlipNoData;
    this.tvTownShip = tvTownShip;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaySlipBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and returns a binding whose root is not yet
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaySlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root. The manual addView below
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pay_slip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaySlipBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // id is reassigned before every lookup, so when a break happens it names that exact view,
      // for example R.id.toolbar if only the toolbar is missing.
      id = R.id.clAddress;
      ConstraintLayout clAddress = ViewBindings.findChildViewById(rootView, id);
      if (clAddress == null) {
        break missingId;
      }

      id = R.id.paySlipRecyclerview;
      RecyclerView paySlipRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (paySlipRecyclerview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPaySlipNoData;
      TextView tvPaySlipNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvPaySlipNoData == null) {
        break missingId;
      }

      id = R.id.tvTownShip;
      TextView tvTownShip = ViewBindings.findChildViewById(rootView, id);
      if (tvTownShip == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout throws ClassCastException if bind is called on a view of
      // another type.
      return new ActivityPaySlipBinding((CoordinatorLayout) rootView, clAddress, paySlipRecyclerview,
          toolbar, tvPaySlipNoData, tvTownShip, tvYear);
    }
    // The message carries the full resource name, e.g. "com.fensaria.erke360office:id/tvYear", not the
    // raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

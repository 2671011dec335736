/*
 * View binding for the pay slip detail screen. inflate loads R.layout.activity_pay_slip_detail and
 * always hands the root to bind. bind looks up every required child by id, in field order, and
 * builds one immutable holder with the root cast to CoordinatorLayout. Callers then use the public
 * final fields for the download icon, the scroll container, the four RecyclerViews, the toolbar
 * and the two text views.
 */
package com.fensaria.erke360office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensaria.erke360office.R;

/**
 * Holds the views of R.layout.activity_pay_slip_detail under a CoordinatorLayout root.
 */
public final class ActivityPaySlipDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final NestedScrollView nestedData;

  @NonNull
  public final RecyclerView paySlipData1;

  @NonNull
  public final RecyclerView paySlipData2;

  @NonNull
  public final RecyclerView paySlipData3;

  @NonNull
  public final RecyclerView paySlipData4;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalValue;

  /**
   * Private: only bind creates instances, and only after it has found every view.
   */
  private ActivityPaySlipDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView ivDownload, @NonNull NestedScrollView nestedData,
      @NonNull RecyclerView paySlipData1, @NonNull RecyclerView paySlipData2,
      @NonNull RecyclerView paySlipData3, @NonNull RecyclerView paySlipData4,
      @NonNull Toolbar toolbar, @NonNull TextView tvTitle, @NonNull TextView tvTotalValue) {
    this.rootView = rootView;
    this.ivDownload = ivDownload;
    this.nestedData = nestedData;
    this.paySlipData1 = paySlipData1;
    this.paySlipData2 = paySlipData2;
    this.paySlipData3 = paySlipData3;
    this.paySlipData4 = paySlipData4;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.tvTotalValue = tvTotalValue;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaySlipDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout_ attributes are dropped, and the caller attaches
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaySlipDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent. parent still supplies the layout params, and the add is done by hand below.
    View root = inflater.inflate(R.layout.activity_pay_slip_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaySlipDetailBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed.
      id = R.id.ivDownload;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.nestedData;
      NestedScrollView nestedData = ViewBindings.findChildViewById(rootView, id);
      if (nestedData == null) {
        break missingId;
      }

      id = R.id.paySlipData1;
      RecyclerView paySlipData1 = ViewBindings.findChildViewById(rootView, id);
      if (paySlipData1 == null) {
        break missingId;
      }

      id = R.id.paySlipData2;
      RecyclerView paySlipData2 = ViewBindings.findChildViewById(rootView, id);
      if (paySlipData2 == null) {
        break missingId;
      }

      id = R.id.paySlipData3;
      RecyclerView paySlipData3 = ViewBindings.findChildViewById(rootView, id);
      if (paySlipData3 == null) {
        break missingId;
      }

      id = R.id.paySlipData4;
      RecyclerView paySlipData4 = ViewBindings.findChildViewById(rootView, id);
      if (paySlipData4 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalValue;
      TextView tvTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind gets a view that is not this layout's
      // CoordinatorLayout root, such as one of its children.
      return new ActivityPaySlipDetailBinding((CoordinatorLayout) rootView, ivDownload,
          nestedData, paySlipData1, paySlipData2, paySlipData3, paySlipData4, toolbar, tvTitle,
          tvTotalValue);
    }
    // getResourceName gives the package:type/entry form, so a missing tvTitle is reported as
    // com.fensaria.erke360office:id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, rather than binding with a null field, keeps every public field non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

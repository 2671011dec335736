/*
 * Maps the row_mo_form_history_item layout, a CardView with two calendar icons, a from-date
 * RelativeLayout and nine text views, onto typed final fields. It shares the approval row's date
 * and remark views but has no buttons and no tvName, and its date field is tvdate with ID
 * R.id.tvdate. Both inflate overloads inflate the layout detached, add it to parent on request and
 * pass the root to bind. bind resolves twelve children in declaration order and returns an
 * instance only when all twelve exist.
 */
package com.fensaria.erke360office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensaria.erke360office.R;

/**
 * Every view reference is final and assigned once by the private constructor, which only bind
 * reaches, so an instance never holds a partial set of views.
 */
public final class RowMoFormHistoryItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgCalendar;

  @NonNull
  public final ImageView imgToCalendar;

  @NonNull
  public final RelativeLayout layFromDate;

  @NonNull
  public final TextView lblFromDate;

  @NonNull
  public final TextView lblRemark;

  @NonNull
  public final TextView lblToDate;

  @NonNull
  public final TextView tvBranchName;

  @NonNull
  public final TextView tvFromDate;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvToDate;

  @NonNull
  public final TextView tvdate;

  /**
   * Arguments come in lookup order; because most are TextViews, swapping two of them would still
   * compile and would bind the wrong views.
   */
  private RowMoFormHistoryItemBinding(@NonNull CardView rootView, @NonNull ImageView imgCalendar,
      @NonNull ImageView imgToCalendar, @NonNull RelativeLayout layFromDate,
      @NonNull TextView lblFromDate, @NonNull TextView lblRemark, @NonNull TextView lblToDate,
      @NonNull TextView tvBranchName, @NonNull TextView tvFromDate, @NonNull TextView tvRemark,
      @NonNull TextView tvStatus, @NonNull TextView tvToDate, @NonNull TextView tvdate) {
    this.rootView = rootView;
    this.imgCalendar = imgCalendar;
    this.imgToCalendar = imgToCalendar;
    this.layFromDate = layFromDate;
    this.lblFromDate = lblFromDate;
    this.lblRemark = lblRemark;
    this.lblToDate = lblToDate;
    this.tvBranchName = tvBranchName;
    this.tvFromDate = tvFromDate;
    this.tvRemark = tvRemark;
    this.tvStatus = tvStatus;
    this.tvToDate = tvToDate;
    this.tvdate = tvdate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMoFormHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the row comes back detached and without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMoFormHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping the third argument false returns the CardView itself, while parent, when present,
    // only provides LayoutParams.
    View root = inflater.inflate(R.layout.row_mo_form_history_item, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMoFormHistoryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block ends in a return, so a break is the only path to the error code below, and id
    // still holds the ID of the failed lookup.
    missingId: {
      id = R.id.imgCalendar;
      ImageView imgCalendar = ViewBindings.findChildViewById(rootView, id);
      if (imgCalendar == null) {
        break missingId;
      }

      id = R.id.imgToCalendar;
      ImageView imgToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (imgToCalendar == null) {
        break missingId;
      }

      // The generic lookup is cast at this assignment, so if the view with this ID is not a
      // RelativeLayout, bind throws a ClassCastException rather than the missing-view message.
      id = R.id.layFromDate;
      RelativeLayout layFromDate = ViewBindings.findChildViewById(rootView, id);
      if (layFromDate == null) {
        break missingId;
      }

      id = R.id.lblFromDate;
      TextView lblFromDate = ViewBindings.findChildViewById(rootView, id);
      if (lblFromDate == null) {
        break missingId;
      }

      id = R.id.lblRemark;
      TextView lblRemark = ViewBindings.findChildViewById(rootView, id);
      if (lblRemark == null) {
        break missingId;
      }

      id = R.id.lblToDate;
      TextView lblToDate = ViewBindings.findChildViewById(rootView, id);
      if (lblToDate == null) {
        break missingId;
      }

      id = R.id.tvBranchName;
      TextView tvBranchName = ViewBindings.findChildViewById(rootView, id);
      if (tvBranchName == null) {
        break missingId;
      }

      id = R.id.tvFromDate;
      TextView tvFromDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFromDate == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvToDate;
      TextView tvToDate = ViewBindings.findChildViewById(rootView, id);
      if (tvToDate == null) {
        break missingId;
      }

      // tvdate is checked last and is reached only after the other eleven views were found; when
      // it alone is missing, the message names tvdate.
      id = R.id.tvdate;
      TextView tvdate = ViewBindings.findChildViewById(rootView, id);
      if (tvdate == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws a ClassCastException after every child
      // was found.
      return new RowMoFormHistoryItemBinding((CardView) rootView, imgCalendar, imgToCalendar,
          layFromDate, lblFromDate, lblRemark, lblToDate, tvBranchName, tvFromDate, tvRemark,
          tvStatus, tvToDate, tvdate);
    }
    // getResourceName turns the failed id into its package-qualified resource name, which becomes
    // the suffix of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds R.layout.activity_mo_form, a RelativeLayout form. It has start and end date rows (each
 * with a container, label, value text and icon), a customer container, a searchable target-branch
 * spinner, a remark field and a submit button. Inflation goes through bind, which resolves twelve
 * child ids in field order and stops at the first one not found. The root itself fills layMoform.
 * Every public field is final and non-null once bind returns, so screen code can use the fields
 * without null checks.
 */
package com.fensaria.erke360office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensaria.erke360office.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public final class ActivityMoFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtRemark;

  @NonNull
  public final ImageView imgEndDate;

  @NonNull
  public final ImageView imgStartDate;

  @NonNull
  public final LinearLayout layCustomer;

  @NonNull
  public final RelativeLayout layEndDate;

  /**
   * layMoform is the same object as rootView, so getRoot() and layMoform are interchangeable.
   */
  @NonNull
  public final RelativeLayout layMoform;

  @NonNull
  public final RelativeLayout layStartDate;

  @NonNull
  public final TextView lblEndDate;

  @NonNull
  public final TextView lblStartDate;

  @NonNull
  public final SearchableSpinner spnTargetBranch;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvStartDate;

  /**
   * Parameters follow field order, including layMoform, which bind fills with the cast root.
   */
  private ActivityMoFormBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText edtRemark, @NonNull ImageView imgEndDate, @NonNull ImageView imgStartDate,
      @NonNull LinearLayout layCustomer, @NonNull RelativeLayout layEndDate,
      @NonNull RelativeLayout layMoform, @NonNull RelativeLayout layStartDate,
      @NonNull TextView lblEndDate, @NonNull TextView lblStartDate,
      @NonNull SearchableSpinner spnTargetBranch, @NonNull TextView tvEndDate,
      @NonNull TextView tvStartDate) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtRemark = edtRemark;
    this.imgEndDate = imgEndDate;
    this.imgStartDate = imgStartDate;
    this.layCustomer = layCustomer;
    this.layEndDate = layEndDate;
    this.layMoform = layMoform;
    this.layStartDate = layStartDate;
    this.lblEndDate = lblEndDate;
    this.lblStartDate = lblStartDate;
    this.spnTargetBranch = spnTargetBranch;
    this.tvEndDate = tvEndDate;
    this.tvStartDate = tvStartDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params; the caller sets it as the content
    // view or adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mo_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoFormBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // Each step first stores the sought id in id, so a break leaves id naming the missing view.
      // For example, if edtRemark is absent, id is R.id.edtRemark and all later lookups are
      // skipped.
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edtRemark;
      EditText edtRemark = ViewBindings.findChildViewById(rootView, id);
      if (edtRemark == null) {
        break missingId;
      }

      id = R.id.imgEndDate;
      ImageView imgEndDate = ViewBindings.findChildViewById(rootView, id);
      if (imgEndDate == null) {
        break missingId;
      }

      id = R.id.imgStartDate;
      ImageView imgStartDate = ViewBindings.findChildViewById(rootView, id);
      if (imgStartDate == null) {
        break missingId;
      }

      id = R.id.layCustomer;
      LinearLayout layCustomer = ViewBindings.findChildViewById(rootView, id);
      if (layCustomer == null) {
        break missingId;
      }

      id = R.id.layEndDate;
      RelativeLayout layEndDate = ViewBindings.findChildViewById(rootView, id);
      if (layEndDate == null) {
        break missingId;
      }

      // layMoform is the root itself, so it is cast from rootView rather than looked up among its
      // children. No id is set because nothing can be missing at this step.
      RelativeLayout layMoform = (RelativeLayout) rootView;

      id = R.id.layStartDate;
      RelativeLayout layStartDate = ViewBindings.findChildViewById(rootView, id);
      if (layStartDate == null) {
        break missingId;
      }

      id = R.id.lblEndDate;
      TextView lblEndDate = ViewBindings.findChildViewById(rootView, id);
      if (lblEndDate == null) {
        break missingId;
      }

      id = R.id.lblStartDate;
      TextView lblStartDate = ViewBindings.findChildViewById(rootView, id);
      if (lblStartDate == null) {
        break missingId;
      }

      id = R.id.spnTargetBranch;
      // The lookup only checks that a view with this id exists. The result is assigned through the
      // generic return type, so a view of the wrong type fails here with ClassCastException.
      SearchableSpinner spnTargetBranch = ViewBindings.findChildViewById(rootView, id);
      if (spnTargetBranch == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      // The root, cast to RelativeLayout, is passed twice: as rootView and as layMoform.
      return new ActivityMoFormBinding((RelativeLayout) rootView, btnSubmit, edtRemark, imgEndDate,
          imgStartDate, layCustomer, layEndDate, layMoform, layStartDate, lblEndDate, lblStartDate,
          spnTargetBranch, tvEndDate, tvStartDate);
    }
    // getResourceName gives the full name, e.g. "com.fensaria.erke360office:id/tvStartDate". That name
    // is more useful in the message than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

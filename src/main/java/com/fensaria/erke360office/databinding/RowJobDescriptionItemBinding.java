/*
 * Maps the row_job_description_item layout, a CardView with four TextViews named pmCode,
 * tvJobDesc, tvJobStatus and tvdate, onto final fields. Both inflate overloads inflate without
 * attaching, optionally add the root to parent, then pass it to bind. bind finds each text view by
 * ID and throws naming the first missing one, so a returned instance always has all four views.
 */
package com.fensaria.erke360office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensaria.erke360office.R;

public final class RowJobDescriptionItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView pmCode;

  @NonNull
  public final TextView tvJobDesc;

  @NonNull
  public final TextView tvJobStatus;

  @NonNull
  public final TextView tvdate;

  /**
   * Private so that bind, after checking each view for null, is the only way to create an
   * instance.
   */
  private RowJobDescriptionItemBinding(@NonNull CardView rootView, @NonNull TextView pmCode,
      @NonNull TextView tvJobDesc, @NonNull TextView tvJobStatus, @NonNull TextView tvdate) {
    this.rootView = rootView;
    this.pmCode = pmCode;
    this.tvJobDesc = tvJobDesc;
    this.tvJobStatus = tvJobStatus;
    this.tvdate = tvdate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowJobDescriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowJobDescriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the CardView as the returned root while parent, when present, only
    // supplies its LayoutParams.
    View root = inflater.inflate(R.layout.row_job_description_item, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowJobDescriptionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The four lookups run in field order and stop at the first miss; if tvJobStatus and tvdate
    // were both absent, id would hold R.id.tvJobStatus when the block is left.
    missingId: {
      id = R.id.pmCode;
      TextView pmCode = ViewBindings.findChildViewById(rootView, id);
      if (pmCode == null) {
        break missingId;
      }

      id = R.id.tvJobDesc;
      TextView tvJobDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvJobDesc == null) {
        break missingId;
      }

      id = R.id.tvJobStatus;
      TextView tvJobStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvJobStatus == null) {
        break missingId;
      }

      id = R.id.tvdate;
      TextView tvdate = ViewBindings.findChildViewById(rootView, id);
      if (tvdate == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws a ClassCastException once all four
      // children have been found.
      return new RowJobDescriptionItemBinding((CardView) rootView, pmCode, tvJobDesc, tvJobStatus,
          tvdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * View binding for one pay slip row: bind finds the paySlipMonth, tvNetAmount and tvPayMonth text
 * views under a CardView root. It throws a NullPointerException naming the first one missing. Both
 * inflate overloads route through bind, so a binding never holds a null view.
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

/**
 * Binding for row_pay_slip_item: a CardView root with three required text views.
 */
public final class RowPaySlipItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView paySlipMonth;

  @NonNull
  public final TextView tvNetAmount;

  @NonNull
  public final TextView tvPayMonth;

  private RowPaySlipItemBinding(@NonNull CardView rootView, @NonNull TextView paySlipMonth,
      @NonNull TextView tvNetAmount, @NonNull TextView tvPayMonth) {
    this.rootView = rootView;
    this.paySlipMonth = paySlipMonth;
    this.tvNetAmount = tvNetAmount;
    this.tvPayMonth = tvPayMonth;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPaySlipItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so a row made this way lacks its XML layout_ attributes until it is added to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPaySlipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For a RecyclerView row, pass the RecyclerView as parent with attachToParent false. The card
    // then gets layout params suited to it, while RecyclerView adds the row itself and rejects a
    // view that already has a parent.
    View root = inflater.inflate(R.layout.row_pay_slip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPaySlipItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.paySlipMonth;
      TextView paySlipMonth = ViewBindings.findChildViewById(rootView, id);
      if (paySlipMonth == null) {
        break missingId;
      }

      id = R.id.tvNetAmount;
      TextView tvNetAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvNetAmount == null) {
        break missingId;
      }

      id = R.id.tvPayMonth;
      TextView tvPayMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMonth == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView.
      return new RowPaySlipItemBinding((CardView) rootView, paySlipMonth, tvNetAmount,
          tvPayMonth);
    }
    // A missing tvNetAmount, for example, is reported as
    // com.fensaria.erke360office:id/tvNetAmount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * View binding for one product card: inflate loads R.layout.row_product_list_item. bind looks up
 * price_sale, product_img and product_name under the CardView root, in that order, stopping with a
 * NullPointerException at the first one absent. The fields take camelCase names from those ids, so
 * product_img is reached as productImg.
 */
package com.fensaria.erke360office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensaria.erke360office.R;

/**
 * Binding for row_product_list_item: a CardView root with the product image, name and price.
 */
public final class RowProductListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView priceSale;

  @NonNull
  public final ImageView productImg;

  @NonNull
  public final TextView productName;

  private RowProductListItemBinding(@NonNull CardView rootView, @NonNull TextView priceSale,
      @NonNull ImageView productImg, @NonNull TextView productName) {
    this.rootView = rootView;
    this.priceSale = priceSale;
    this.productImg = productImg;
    this.productName = productName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProductListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProductListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the card itself. Inside a RecyclerView adapter,
    // pass attachToParent false: the RecyclerView adds rows itself and rejects a view that already
    // has a parent.
    View root = inflater.inflate(R.layout.row_product_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProductListItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // Looked up first, so it is the one named when several views are missing.
      id = R.id.price_sale;
      TextView priceSale = ViewBindings.findChildViewById(rootView, id);
      if (priceSale == null) {
        break missingId;
      }

      id = R.id.product_img;
      ImageView productImg = ViewBindings.findChildViewById(rootView, id);
      if (productImg == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a CardView, such as when bind is
      // given a child of the card.
      return new RowProductListItemBinding((CardView) rootView, priceSale, productImg,
          productName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

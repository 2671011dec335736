/*
 * Binds the row_main_item layout, a CardView root containing a label, an image and a count text
 * view. The root is exposed twice, as the private rootView returned by getRoot and as the public
 * androidCustomGridviewLayout, and both refer to the same object. inflate routes into bind, which
 * resolves the three children by ID and throws naming the first one it cannot find.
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

public final class RowMainItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView; bind takes it from the root by cast instead of looking it up by ID.
   */
  @NonNull
  public final CardView androidCustomGridviewLayout;

  @NonNull
  public final TextView androidGridviewText;

  @NonNull
  public final ImageView imgMain;

  @NonNull
  public final TextView tvCount;

  private RowMainItemBinding(@NonNull CardView rootView,
      @NonNull CardView androidCustomGridviewLayout, @NonNull TextView androidGridviewText,
      @NonNull ImageView imgMain, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.androidCustomGridviewLayout = androidCustomGridviewLayout;
    this.androidGridviewText = androidGridviewText;
    this.imgMain = imgMain;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument returns the row's own CardView while parent, when present, only supplies
    // its LayoutParams.
    View root = inflater.inflate(R.layout.row_main_item, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMainItemBinding bind(@NonNull View rootView) {
    // The root card itself is the grid item layout.
    CardView androidCustomGridviewLayout = (CardView) rootView;

    // The root is taken by cast rather than looked up because findChildViewById only searches the
    // root's children and would return null for the root's own ID; a root that is not a CardView
    // fails with a ClassCastException before any lookup runs.
    int id;
    missingId: {
      // If both android_gridview_text and tvCount are missing, the message names
      // android_gridview_text, since the lookups stop at the first null.
      id = R.id.android_gridview_text;
      TextView androidGridviewText = ViewBindings.findChildViewById(rootView, id);
      if (androidGridviewText == null) {
        break missingId;
      }

      id = R.id.imgMain;
      ImageView imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      return new RowMainItemBinding((CardView) rootView, androidCustomGridviewLayout,
          androidGridviewText, imgMain, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

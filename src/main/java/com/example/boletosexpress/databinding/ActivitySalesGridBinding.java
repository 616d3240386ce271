/*
 * Gives typed access to the views of the activity_sales_grid layout: a back image, a header
 * layout, a footer layout, a sales list and four texts for amount, no-data, title and total.
 * inflate builds the view tree from the layout and passes its root to bind, and bind can also be
 * called on a root inflated elsewhere. bind resolves the eight views by id in a fixed order and
 * constructs the binding only when all are found; otherwise it throws an exception naming the
 * first missing id.
 */
package com.example.boletosexpress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.boletosexpress.R;

public final class ActivitySalesGridBinding implements ViewBinding {
  /**
   * Stored apart from the child views and exposed only as a RelativeLayout through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RecyclerView rvSalesGrid;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  private ActivitySalesGridBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
      @NonNull LinearLayout llFooter, @NonNull RelativeLayout rlHeader,
      @NonNull RecyclerView rvSalesGrid, @NonNull TextView tvAmount, @NonNull TextView tvNoData,
      @NonNull TextView tvTitle, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.llFooter = llFooter;
    this.rlHeader = rlHeader;
    this.rvSalesGrid = rvSalesGrid;
    this.tvAmount = tvAmount;
    this.tvNoData = tvNoData;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySalesGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached and has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySalesGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while a non-null parent still
    // shapes its layout parameters; addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_sales_grid, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; a null one here throws NullPointerException before any lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySalesGridBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.imgBack;
      // findViewById matches rootView itself as well as anything in its subtree.
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.llFooter;
      LinearLayout llFooter = rootView.findViewById(id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rvSalesGrid;
      RecyclerView rvSalesGrid = rootView.findViewById(id);
      if (rvSalesGrid == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout, even though all
      // eight lookups succeeded.
      return new ActivitySalesGridBinding((RelativeLayout) rootView, imgBack, llFooter, rlHeader,
          rvSalesGrid, tvAmount, tvNoData, tvTitle, tvTotal);
    }
    // Only reachable through a break, with id still holding the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

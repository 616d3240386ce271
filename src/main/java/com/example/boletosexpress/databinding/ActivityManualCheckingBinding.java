/*
 * Gives typed access to the views of the activity_manual_checking layout: a search field, a back
 * image, a header, two tab labels, a check-in list, an empty-state text and a title. An instance
 * comes from inflate, which inflates the layout and passes its root to bind, or from bind called
 * on a root inflated elsewhere. bind looks up the ten views by id in a fixed order and builds the
 * object only when all are present; a missing one ends in an exception instead. The final fields
 * keep the binding tied to the one view tree it was built from.
 */
package com.example.boletosexpress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.boletosexpress.R;

public final class ActivityManualCheckingBinding implements ViewBinding {
  /**
   * Private so that callers reach the root only through getRoot, which returns it typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llTabs;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RecyclerView rvCheckIn;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvTabName;

  @NonNull
  public final TextView tvTabOrder;

  @NonNull
  public final TextView tvTitle;

  private ActivityManualCheckingBinding(@NonNull RelativeLayout rootView, @NonNull EditText edSearch,
      @NonNull ImageView imgBack, @NonNull LinearLayout llSearch, @NonNull LinearLayout llTabs,
      @NonNull RelativeLayout rlHeader, @NonNull RecyclerView rvCheckIn, @NonNull TextView tvNoData,
      @NonNull TextView tvTabName, @NonNull TextView tvTabOrder, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.edSearch = edSearch;
    this.imgBack = imgBack;
    this.llSearch = llSearch;
    this.llTabs = llTabs;
    this.rlHeader = rlHeader;
    this.rvCheckIn = rvCheckIn;
    this.tvNoData = tvNoData;
    this.tvTabName = tvTabName;
    this.tvTabOrder = tvTabOrder;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManualCheckingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManualCheckingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false, so it never attaches the root itself; a non-null parent still
    // lets it build layout parameters for the root, and attaching is left to the step below.
    View root = inflater.inflate(R.layout.activity_manual_checking, parent, false);
    // If attachToParent is true while parent is null, addView throws NullPointerException and bind
    // never runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManualCheckingBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.edSearch;
      // findViewById searches rootView and its whole subtree; a view with this id that is not an
      // EditText throws ClassCastException here instead of taking the null path.
      EditText edSearch = rootView.findViewById(id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.llTabs;
      LinearLayout llTabs = rootView.findViewById(id);
      if (llTabs == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rvCheckIn;
      RecyclerView rvCheckIn = rootView.findViewById(id);
      if (rvCheckIn == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvTabName;
      TextView tvTabName = rootView.findViewById(id);
      if (tvTabName == null) {
        break missingId;
      }

      id = R.id.tvTabOrder;
      TextView tvTabOrder = rootView.findViewById(id);
      if (tvTabOrder == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; any other root class throws ClassCastException
      // here even after all ten lookups succeed.
      return new ActivityManualCheckingBinding((RelativeLayout) rootView, edSearch, imgBack,
          llSearch, llTabs, rlHeader, rvCheckIn, tvNoData, tvTabName, tvTabOrder, tvTitle);
    }
    // Reached only by a break, so id is the first absent view; getResourceName gives its full
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

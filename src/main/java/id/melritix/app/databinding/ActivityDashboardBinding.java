/*
 * Binds the dashboard layout's logout button, header card, shortcut list, swipe-refresh container
 * and the empty-state and school-name texts to typed fields. Inflating goes through bind, which
 * checks the six required children one by one and fails on the first that is absent. Fields are
 * final and set once in the private constructor, so each instance reflects a single inflated tree.
 */
package id.melritix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.melritix.app.R;

public final class ActivityDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnLogout;

  @NonNull
  public final CardView headerCard;

  @NonNull
  public final RecyclerView rvShortcuts;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvEmptyState;

  @NonNull
  public final TextView tvSchoolName;

  private ActivityDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnLogout, @NonNull CardView headerCard,
      @NonNull RecyclerView rvShortcuts, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvEmptyState, @NonNull TextView tvSchoolName) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.headerCard = headerCard;
    this.rvShortcuts = rvShortcuts;
    this.swipeRefresh = swipeRefresh;
    this.tvEmptyState = tvEmptyState;
    this.tvSchoolName = tvSchoolName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflater returns the layout's own root; attaching it to
    // parent happens next.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, which is what the error path reports if the block is left
    // early.
    int id;
    // Six lookups in alphabetical order; the first null breaks out, e.g. a missing rvShortcuts
    // means swipeRefresh, tvEmptyState and tvSchoolName are never searched.
    missingId: {
      id = R.id.btnLogout;
      ImageButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.headerCard;
      CardView headerCard = ViewBindings.findChildViewById(rootView, id);
      if (headerCard == null) {
        break missingId;
      }

      id = R.id.rvShortcuts;
      RecyclerView rvShortcuts = ViewBindings.findChildViewById(rootView, id);
      if (rvShortcuts == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvEmptyState;
      TextView tvEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyState == null) {
        break missingId;
      }

      id = R.id.tvSchoolName;
      TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolName == null) {
        break missingId;
      }

      // Casting requires the dashboard layout's root to be a ConstraintLayout.
      return new ActivityDashboardBinding((ConstraintLayout) rootView, btnLogout, headerCard,
          rvShortcuts, swipeRefresh, tvEmptyState, tvSchoolName);
    }
    // Turns the numeric id into its package:type/entry resource name so the exception names the
    // view, such as id.melritix.app:id/headerCard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

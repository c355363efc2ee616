/*
 * Gives the activation screen's logo, title and description texts, activation-code field and its
 * layout, scan and activate buttons and progress bar as typed, non-null fields, so callers need no
 * lookups of their own. Both inflate overloads end in bind, which resolves each required child by
 * id and either builds the holder or throws naming the first id it could not find. Apart from
 * these references it keeps no state, so one instance belongs to one inflated view tree.
 */
package id.melritix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.melritix.app.R;

public final class ActivityActivationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnActivate;

  @NonNull
  public final Button btnScanQr;

  @NonNull
  public final TextInputEditText etActivationCode;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilActivationCode;

  @NonNull
  public final TextView tvAppDesc;

  @NonNull
  public final TextView tvAppTitle;

  private ActivityActivationBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnActivate,
      @NonNull Button btnScanQr, @NonNull TextInputEditText etActivationCode,
      @NonNull ImageView ivLogo, @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout tilActivationCode, @NonNull TextView tvAppDesc,
      @NonNull TextView tvAppTitle) {
    this.rootView = rootView;
    this.btnActivate = btnActivate;
    this.btnScanQr = btnScanQr;
    this.etActivationCode = etActivationCode;
    this.ivLogo = ivLogo;
    this.progressBar = progressBar;
    this.tilActivationCode = tilActivationCode;
    this.tvAppDesc = tvAppDesc;
    this.tvAppTitle = tvAppTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build matching layout params; attaching is done by
    // hand below because inflating with attach true would return parent instead of the layout root
    // that bind needs.
    View root = inflater.inflate(R.layout.activity_activation, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivationBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it names the missing view.
    int id;
    // A failed lookup breaks out of this block and skips the return; lookups run in field-name
    // order, so only the first absent view is reported.
    missingId: {
      id = R.id.btnActivate;
      Button btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.btnScanQr;
      Button btnScanQr = ViewBindings.findChildViewById(rootView, id);
      if (btnScanQr == null) {
        break missingId;
      }

      id = R.id.etActivationCode;
      TextInputEditText etActivationCode = ViewBindings.findChildViewById(rootView, id);
      if (etActivationCode == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tilActivationCode;
      TextInputLayout tilActivationCode = ViewBindings.findChildViewById(rootView, id);
      if (tilActivationCode == null) {
        break missingId;
      }

      id = R.id.tvAppDesc;
      TextView tvAppDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAppDesc == null) {
        break missingId;
      }

      id = R.id.tvAppTitle;
      TextView tvAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppTitle == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityActivationBinding((ConstraintLayout) rootView, btnActivate, btnScanQr,
          etActivationCode, ivLogo, progressBar, tilActivationCode, tvAppDesc, tvAppTitle);
    }
    // For example, with btnActivate found but btnScanQr missing, the message reads "Missing
    // required view with ID: id.melritix.app:id/btnScanQr".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

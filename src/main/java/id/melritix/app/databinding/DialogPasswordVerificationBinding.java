/*
 * Binds the password dialog's title text, password field and its layout, cancel and verify buttons
 * and progress bar, with a CardView as the layout root instead of a ConstraintLayout. bind looks
 * up the six required children in turn and throws on the first one missing, naming it by resource
 * name. The inflate overloads only produce the view tree and pass it to bind.
 */
package id.melritix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.melritix.app.R;

public final class DialogPasswordVerificationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnVerify;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogPasswordVerificationBinding(@NonNull CardView rootView, @NonNull Button btnCancel,
      @NonNull Button btnVerify, @NonNull TextInputEditText etPassword,
      @NonNull ProgressBar progressBar, @NonNull TextInputLayout tilPassword,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnVerify = btnVerify;
    this.etPassword = etPassword;
    this.progressBar = progressBar;
    this.tilPassword = tilPassword;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView root, the same object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static DialogPasswordVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPasswordVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the card itself; passing parent only
    // supplies layout params for it.
    View root = inflater.inflate(R.layout.dialog_password_verification, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPasswordVerificationBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on a break, it identifies the absent view.
    int id;
    // Leaving this block early skips construction; e.g. with btnCancel and btnVerify present but
    // etPassword missing, the error names etPassword while progressBar, tilPassword and
    // tvDialogTitle go unchecked.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnVerify;
      Button btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new DialogPasswordVerificationBinding((CardView) rootView, btnCancel, btnVerify,
          etPassword, progressBar, tilPassword, tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

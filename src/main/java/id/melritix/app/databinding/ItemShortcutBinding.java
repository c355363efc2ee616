/*
 * Exposes one shortcut card's icon, title, description, entry- and exit-password badges and start
 * button as typed fields over a CardView root. Every path into the class runs through bind, which
 * looks the six children up by id and builds the holder only when all are present. Each instance
 * is bound to the single card tree it was built from, so a separate card needs a separate inflate
 * or bind.
 */
package id.melritix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.melritix.app.R;

public final class ItemShortcutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView badgeEntryPassword;

  @NonNull
  public final TextView badgeExitPassword;

  @NonNull
  public final Button btnStartExam;

  @NonNull
  public final ImageView ivShortcutIcon;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private ItemShortcutBinding(@NonNull CardView rootView, @NonNull TextView badgeEntryPassword,
      @NonNull TextView badgeExitPassword, @NonNull Button btnStartExam,
      @NonNull ImageView ivShortcutIcon, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.badgeEntryPassword = badgeEntryPassword;
    this.badgeExitPassword = badgeExitPassword;
    this.btnStartExam = btnStartExam;
    this.ivShortcutIcon = ivShortcutIcon;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params while attach stays false, so the card itself is returned and
    // bound rather than parent.
    View root = inflater.inflate(R.layout.item_shortcut, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortcutBinding bind(@NonNull View rootView) {
    // Set before every lookup, so the error path reports whichever id failed.
    int id;
    // First missing view wins: if badgeEntryPassword is absent, the error names it and the other
    // five are never searched.
    missingId: {
      id = R.id.badgeEntryPassword;
      TextView badgeEntryPassword = ViewBindings.findChildViewById(rootView, id);
      if (badgeEntryPassword == null) {
        break missingId;
      }

      id = R.id.badgeExitPassword;
      TextView badgeExitPassword = ViewBindings.findChildViewById(rootView, id);
      if (badgeExitPassword == null) {
        break missingId;
      }

      id = R.id.btnStartExam;
      Button btnStartExam = ViewBindings.findChildViewById(rootView, id);
      if (btnStartExam == null) {
        break missingId;
      }

      id = R.id.ivShortcutIcon;
      ImageView ivShortcutIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShortcutIcon == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The item layout's root must be a CardView; any other type fails this cast.
      return new ItemShortcutBinding((CardView) rootView, badgeEntryPassword, badgeExitPassword,
          btnStartExam, ivShortcutIcon, tvDescription, tvTitle);
    }
    // Builds the message from the full resource name, e.g. "Missing required view with ID:
    // id.melritix.app:id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

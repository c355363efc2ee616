/*
 * Holds typed references to the exam screen's header bar, title text, reload and exit buttons,
 * progress bar and web view, all found beneath one ConstraintLayout root. Callers either inflate
 * the layout through this class or hand an existing tree to bind; in both cases bind verifies
 * every child before any field exists. A missing view ends in an exception rather than a holder
 * with null fields.
 */
package id.melritix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.melritix.app.R;

public final class ActivityExamWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final ImageButton btnReload;

  @NonNull
  public final LinearLayout headerBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvExamTitle;

  @NonNull
  public final WebView webView;

  private ActivityExamWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnExit,
      @NonNull ImageButton btnReload, @NonNull LinearLayout headerBar,
      @NonNull ProgressBar progressBar, @NonNull TextView tvExamTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnReload = btnReload;
    this.headerBar = headerBar;
    this.progressBar = progressBar;
    this.tvExamTitle = tvExamTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExamWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExamWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_exam_web_view, parent, false);
    // When attachToParent is true parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExamWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Reaching the return proves all six views were found; any null lookup breaks out. Since
    // webView is checked last, its absence is only reported after the other five lookups succeed.
    missingId: {
      id = R.id.btnExit;
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btnReload;
      ImageButton btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.headerBar;
      LinearLayout headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvExamTitle;
      TextView tvExamTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExamTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityExamWebViewBinding((ConstraintLayout) rootView, btnExit, btnReload,
          headerBar, progressBar, tvExamTitle, webView);
    }
    // Uses the id left in place by the failed step, e.g. id.melritix.app:id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

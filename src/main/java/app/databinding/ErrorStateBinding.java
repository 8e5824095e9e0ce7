/*
 * Binds an error state view made of a message text and a retry button inside a ConstraintLayout.
 * There are no inflate methods, so the caller must supply an existing view to bind, which throws
 * if either child is missing.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylenor.yunhan.R;

public final class ErrorStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button retryButton;

  private ErrorStateBinding(@NonNull ConstraintLayout root, @NonNull TextView errorText,
      @NonNull Button retryButton) {
    this.root = root;
    this.errorText = errorText;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Performs no inflation. It only looks up R.id.errorTv and R.id.retryBtn under rootView and then
   * casts rootView to ConstraintLayout.
   */
  @NonNull
  public static ErrorStateBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.errorTv;
      TextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.retryBtn;
      Button retryButton = rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even when both
      // children were found.
      return new ErrorStateBinding((ConstraintLayout) rootView, errorText, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

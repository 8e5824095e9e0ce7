/*
 * Collects the six child views of a confirm dialog layout rooted at a ConstraintLayout into one
 * immutable holder. bind searches the given root for each id in declaration order. At the first id
 * whose lookup returns null it throws a NullPointerException carrying that id's resource name.
 * Otherwise it casts the root and passes every view it found to the private constructor. This
 * class has no inflate method, so the caller must supply a view that is already inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylenor.yunhan.R;

public final class DialogConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Typed only as View, so callers cannot assume any subclass for this child.
   */
  @NonNull
  public final View devices;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView titleTv;

  private DialogConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull View devices, @NonNull TextView messageTv,
      @NonNull Button negativeButton, @NonNull Button positiveButton, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.devices = devices;
    this.messageTv = messageTv;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The lookups run contentLayout, devices, messageTv, negativeButton, positiveButton, titleTv; if
   * both buttons are absent, only negativeButton is reported because it is checked first.
   */
  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.devices;
      View devices = rootView.findViewById(id);
      if (devices == null) {
        break missingId;
      }

      id = R.id.messageTv;
      TextView messageTv = rootView.findViewById(id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      Button negativeButton = rootView.findViewById(id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogConfirmBinding((ConstraintLayout) rootView, contentLayout, devices, messageTv,
          negativeButton, positiveButton, titleTv);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

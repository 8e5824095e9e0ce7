/*
 * Binds a single-entry row, a LabelBarView inside a LinearLayout root, inflated from row_consult.
 * inflate creates the view and passes it to bind. bind either returns the holder or throws a
 * NullPointerException naming consultLab when that child is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylenor.weight.LabelBarView;
import com.cylenor.yunhan.R;

public final class RowConsultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelBarView consultLab;

  private RowConsultBinding(@NonNull LinearLayout rootView, @NonNull LabelBarView consultLab) {
    this.rootView = rootView;
    this.consultLab = consultLab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then calls parent.addView when attachToParent is true, so parent
   * must be non-null in that case.
   */
  @NonNull
  public static RowConsultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_consult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowConsultBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.consultLab;
      LabelBarView consultLab = rootView.findViewById(id);
      if (consultLab == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes the lookup and fails here with a
      // ClassCastException.
      return new RowConsultBinding((LinearLayout) rootView, consultLab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

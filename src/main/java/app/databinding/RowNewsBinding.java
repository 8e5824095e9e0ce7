/*
 * Wraps an inflated notice row so callers reach its three text views through typed fields. inflate
 * builds the row without attaching it, adds it to the parent only when asked, and passes it to
 * bind. bind looks each view up by id and fails on the first one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylenor.yunhan.R;

/**
 * Binds R.layout.row_news, the notice row of the home tab and the news list.
 */
public final class RowNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  private RowNewsBinding(@NonNull LinearLayout rootView, @NonNull TextView remarkText,
      @NonNull TextView timeText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.remarkText = remarkText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding by hand means the view passed to bind is always the row
    // itself, not the parent. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.row_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNewsBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block and skips the constructor. id still holds the
    // last id tried, so the error names the view that was missing.
    missingId: {
      id = R.id.remarkText;
      TextView remarkText = rootView.findViewById(id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the row's root is a LinearLayout, and any other root type throws
      // ClassCastException here.
      return new RowNewsBinding((LinearLayout) rootView, remarkText, timeText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the six child views of a consult list item whose root is a
 * LinearLayout, found once by id so callers can fill in the consult and reply texts without
 * searching again. The static bind method walks the ids in a fixed order and stops at the first
 * one it cannot find. It then either builds the immutable holder or throws an exception naming
 * that id. Only bind creates instances, so each field is set once and is non-null from then on.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylenor.yunhan.R;

public final class ConsultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView consultContent;

  @NonNull
  public final TextView consultTime;

  @NonNull
  public final TextView consultTitle;

  @NonNull
  public final TextView replyContent;

  @NonNull
  public final ConstraintLayout replyLayout;

  @NonNull
  public final TextView replyTitle;

  private ConsultItemBinding(@NonNull LinearLayout rootView, @NonNull TextView consultContent,
      @NonNull TextView consultTime, @NonNull TextView consultTitle,
      @NonNull TextView replyContent, @NonNull ConstraintLayout replyLayout,
      @NonNull TextView replyTitle) {
    this.rootView = rootView;
    this.consultContent = consultContent;
    this.consultTime = consultTime;
    this.consultTitle = consultTitle;
    this.replyContent = replyContent;
    this.replyLayout = replyLayout;
    this.replyTitle = replyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a LinearLayout; any other type passes every lookup and then fails with a
   * ClassCastException at the final cast.
   */
  @NonNull
  public static ConsultItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.consultContent;
      TextView consultContent = rootView.findViewById(id);
      if (consultContent == null) {
        break missingId;
      }

      id = R.id.consultTime;
      TextView consultTime = rootView.findViewById(id);
      if (consultTime == null) {
        break missingId;
      }

      id = R.id.consultTitle;
      TextView consultTitle = rootView.findViewById(id);
      if (consultTitle == null) {
        break missingId;
      }

      id = R.id.replyContent;
      TextView replyContent = rootView.findViewById(id);
      if (replyContent == null) {
        break missingId;
      }

      id = R.id.replyLayout;
      ConstraintLayout replyLayout = rootView.findViewById(id);
      if (replyLayout == null) {
        break missingId;
      }

      id = R.id.replyTitle;
      TextView replyTitle = rootView.findViewById(id);
      if (replyTitle == null) {
        break missingId;
      }

      return new ConsultItemBinding((LinearLayout) rootView, consultContent, consultTime,
          consultTitle, replyContent, replyLayout, replyTitle);
    }
    // Here id still holds the last id tried, so if consultTitle is missing the message names that
    // id and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

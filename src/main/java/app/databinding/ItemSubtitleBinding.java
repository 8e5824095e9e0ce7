/*
 * Binds a row layout to one immutable holder. The row has a title, a right-hand title, a subtitle,
 * a content text and three images, grouped under two inner ConstraintLayouts. bind searches the
 * given root for nine ids in a fixed order and throws a NullPointerException naming the first one
 * that is absent. The root is then cast and stored twice, as the private root and as container.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylenor.yunhan.R;

public final class ItemSubtitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrows;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView ico;

  @NonNull
  public final ConstraintLayout labContent;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView subtitleImg;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleRight;

  /**
   * The same object as the root returned by getRoot, obtained by cast, so it is never the subject
   * of a missing-view report.
   */
  @NonNull
  public final ConstraintLayout container;

  private ItemSubtitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrows,
      @NonNull TextView content, @NonNull ImageView ico, @NonNull ConstraintLayout labContent,
      @NonNull ConstraintLayout rightLayout, @NonNull TextView subtitle,
      @NonNull ImageView subtitleImg, @NonNull TextView title, @NonNull TextView titleRight,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.arrows = arrows;
    this.content = content;
    this.ico = ico;
    this.labContent = labContent;
    this.rightLayout = rightLayout;
    this.subtitle = subtitle;
    this.subtitleImg = subtitleImg;
    this.title = title;
    this.titleRight = titleRight;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout; the cast happens only after all nine children are found,
   * so a wrong root type raises a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public static ItemSubtitleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.arrows;
      ImageView arrows = rootView.findViewById(id);
      if (arrows == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ico;
      ImageView ico = rootView.findViewById(id);
      if (ico == null) {
        break missingId;
      }

      id = R.id.labContent;
      ConstraintLayout labContent = rootView.findViewById(id);
      if (labContent == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      ConstraintLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.subtitleImg;
      ImageView subtitleImg = rootView.findViewById(id);
      if (subtitleImg == null) {
        break missingId;
      }

      // title and titleRight are checked in this order, so if both are missing the report names
      // title.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleRight;
      TextView titleRight = rootView.findViewById(id);
      if (titleRight == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ItemSubtitleBinding((ConstraintLayout) rootView, arrows, content, ico, labContent,
          rightLayout, subtitle, subtitleImg, title, titleRight, container);
    }
    // For example, if every view through rightLayout is found but subtitle is not, id equals
    // R.id.subtitle here and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the guide activity layout: an image and a clickable view under a ConstraintLayout root.
 * inflate builds the tree and passes it to bind, which resolves both children by id and throws
 * with the missing id's resource name if either is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylenor.yunhan.R;

public final class GuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView guideImage;

  /**
   * Typed as plain View, so any view at R.id.guideBtn passes the lookup; setting a click listener
   * needs nothing more specific.
   */
  @NonNull
  public final View guideButton;

  private GuideBinding(@NonNull ConstraintLayout root, @NonNull ImageView guideImage,
      @NonNull View guideButton) {
    this.root = root;
    this.guideImage = guideImage;
    this.guideButton = guideButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attaching during inflation keeps the returned view as the layout root that bind casts.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.guide;
      ImageView guideImage = rootView.findViewById(id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.guideBtn;
      View guideButton = rootView.findViewById(id);
      if (guideButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new GuideBinding((ConstraintLayout) rootView, guideImage, guideButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the splash activity layout, a single background image under a ConstraintLayout root.
 * inflate builds the tree, and bind checks that one child.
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

public final class SplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView backgroundImage;

  private SplashBinding(@NonNull ConstraintLayout root, @NonNull ImageView backgroundImage) {
    this.root = root;
    this.backgroundImage = backgroundImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root that bind casts.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // With only one lookup, the labeled block exits early only when R.id.bg is absent, so the
    // exception message always names that id.
    int id;
    missingId: {
      id = R.id.bg;
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even after the image
      // was found.
      return new SplashBinding((ConstraintLayout) rootView, backgroundImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the consult data activity layout: a background view, an included item layout, an edit
 * field and an included toolbar, all under a ConstraintLayout root. bind resolves the views in
 * order and wraps the two included layouts in their own binding classes. Callers therefore reach
 * the nested views through consultData and toolbar.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylenor.yunhan.R;

public final class ConsultDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View consultBg;

  @NonNull
  public final ConsultItemBinding consultData;

  @NonNull
  public final EditText consultEdit;

  @NonNull
  public final ToolbarBinding toolbar;

  private ConsultDataBinding(@NonNull ConstraintLayout root, @NonNull View consultBg,
      @NonNull ConsultItemBinding consultData, @NonNull EditText consultEdit,
      @NonNull ToolbarBinding toolbar) {
    this.root = root;
    this.consultBg = consultBg;
    this.consultData = consultData;
    this.consultEdit = consultEdit;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConsultDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsultDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the layout root that bind casts. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_consult_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsultDataBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.consultBg;
      View consultBg = rootView.findViewById(id);
      if (consultBg == null) {
        break missingId;
      }

      id = R.id.consultData;
      View consultData = rootView.findViewById(id);
      if (consultData == null) {
        break missingId;
      }
      // The consultData field holds this nested binding, not the raw view found at
      // R.id.consultData. It is built only after that view was confirmed present.
      ConsultItemBinding consultDataBinding = ConsultItemBinding.bind(consultData);

      id = R.id.consultEdit;
      EditText consultEdit = rootView.findViewById(id);
      if (consultEdit == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarLayout);

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here
      // after every lookup has passed.
      return new ConsultDataBinding((ConstraintLayout) rootView, consultBg, consultDataBinding,
          consultEdit, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

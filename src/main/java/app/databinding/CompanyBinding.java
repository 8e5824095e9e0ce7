/*
 * Binds the company activity layout, a ConstraintLayout holding a title, a content text and an
 * included toolbar. The inflate overloads create the tree and delegate to bind. bind resolves the
 * three children by id and fails with the missing view's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylenor.yunhan.R;

public final class CompanyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ToolbarBinding toolbar;

  private CompanyBinding(@NonNull ConstraintLayout root, @NonNull TextView contentText,
      @NonNull TextView titleText, @NonNull ToolbarBinding toolbar) {
    this.root = root;
    this.contentText = contentText;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root for bind. attachToParent
    // true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // contentText comes from R.id.companyContent and titleText from R.id.companyTitle, so the
      // field names do not match the ids.
      id = R.id.companyContent;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.companyTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested toolbar binding is created only once its container is known to exist.
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarLayout);

      return new CompanyBinding((ConstraintLayout) rootView, contentText, titleText, toolbar);
    }
    // id holds whichever lookup failed; for example, it is R.id.companyTitle when only the title
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

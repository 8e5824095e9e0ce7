/*
 * Binds the business activity layout: four text views, a background image and an included toolbar
 * under a ConstraintLayout root. bind checks each view in turn and builds the binding only after
 * all six lookups succeed, so every public field is non-null afterwards. The two inflate overloads
 * differ only in whether a parent is supplied.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylenor.yunhan.R;

public final class BusinessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final ImageView businessBg;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final ToolbarBinding toolbar;

  private BusinessBinding(@NonNull ConstraintLayout root, @NonNull TextView addressText,
      @NonNull ImageView businessBg, @NonNull TextView emailText, @NonNull TextView nameText,
      @NonNull TextView phoneText, @NonNull ToolbarBinding toolbar) {
    this.root = root;
    this.addressText = addressText;
    this.businessBg = businessBg;
    this.emailText = emailText;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BusinessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-supplied layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the layout root that bind casts. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants. The order of these lookups only
      // decides which id is reported when several views are missing.
      id = R.id.address;
      TextView addressText = rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.businessBg;
      ImageView businessBg = rootView.findViewById(id);
      if (businessBg == null) {
        break missingId;
      }

      id = R.id.email;
      TextView emailText = rootView.findViewById(id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar is bound only after its container was found, so the nested binding never gets
      // null.
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarLayout);

      // The cast needs the layout's root element to be a ConstraintLayout; otherwise
      // ClassCastException is thrown here, after all lookups have passed.
      return new BusinessBinding((ConstraintLayout) rootView, addressText, businessBg, emailText,
          nameText, phoneText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the login activity layout under a ConstraintLayout root. Its children are the loginPhone
 * and loginPsd edit fields, the loginSubmit and loginVsCode texts, a check image, three agreement
 * texts, a title, a background view and a ConstraintLayout found by id. inflate builds the tree,
 * and bind checks the eleven children in a fixed order, building the binding only after every
 * lookup succeeds. A missing view stops the chain at its id, so the views after it are never
 * looked up.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylenor.yunhan.R;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView agreementText;

  /**
   * A plain View, so only View-level calls such as visibility or background apply without a cast.
   */
  @NonNull
  public final View loginBg;

  @NonNull
  public final ImageView loginCheck;

  @NonNull
  public final ConstraintLayout loginLayout;

  @NonNull
  public final EditText loginPhone;

  @NonNull
  public final EditText loginPsd;

  /**
   * Declared as TextView, so any TextView subclass at R.id.loginSubmit satisfies the lookup.
   */
  @NonNull
  public final TextView loginSubmit;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final TextView loginVsCode;

  @NonNull
  public final TextView privacyAgreement;

  @NonNull
  public final TextView userAgreement;

  private LoginBinding(@NonNull ConstraintLayout root, @NonNull TextView agreementText,
      @NonNull View loginBg, @NonNull ImageView loginCheck,
      @NonNull ConstraintLayout loginLayout, @NonNull EditText loginPhone,
      @NonNull EditText loginPsd, @NonNull TextView loginSubmit, @NonNull TextView loginTitle,
      @NonNull TextView loginVsCode, @NonNull TextView privacyAgreement,
      @NonNull TextView userAgreement) {
    this.root = root;
    this.agreementText = agreementText;
    this.loginBg = loginBg;
    this.loginCheck = loginCheck;
    this.loginLayout = loginLayout;
    this.loginPhone = loginPhone;
    this.loginPsd = loginPsd;
    this.loginSubmit = loginSubmit;
    this.loginTitle = loginTitle;
    this.loginVsCode = loginVsCode;
    this.privacyAgreement = privacyAgreement;
    this.userAgreement = userAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root bind expects. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.agreement;
      TextView agreementText = rootView.findViewById(id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.loginBg;
      View loginBg = rootView.findViewById(id);
      if (loginBg == null) {
        break missingId;
      }

      id = R.id.loginCheck;
      ImageView loginCheck = rootView.findViewById(id);
      if (loginCheck == null) {
        break missingId;
      }

      id = R.id.loginLayout;
      // findViewById also matches the view it is called on, so this returns root itself if the
      // root carries R.id.loginLayout.
      ConstraintLayout loginLayout = rootView.findViewById(id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.loginPhone;
      EditText loginPhone = rootView.findViewById(id);
      if (loginPhone == null) {
        break missingId;
      }

      id = R.id.loginPsd;
      EditText loginPsd = rootView.findViewById(id);
      if (loginPsd == null) {
        break missingId;
      }

      id = R.id.loginSubmit;
      TextView loginSubmit = rootView.findViewById(id);
      if (loginSubmit == null) {
        break missingId;
      }

      id = R.id.loginTitle;
      TextView loginTitle = rootView.findViewById(id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.loginVsCode;
      TextView loginVsCode = rootView.findViewById(id);
      if (loginVsCode == null) {
        break missingId;
      }

      id = R.id.privacyAgreement;
      TextView privacyAgreement = rootView.findViewById(id);
      if (privacyAgreement == null) {
        break missingId;
      }

      id = R.id.userAgreement;
      TextView userAgreement = rootView.findViewById(id);
      if (userAgreement == null) {
        break missingId;
      }

      // All eleven children are non-null at this point. The root cast still throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new LoginBinding((ConstraintLayout) rootView, agreementText, loginBg, loginCheck,
          loginLayout, loginPhone, loginPsd, loginSubmit, loginTitle, loginVsCode, privacyAgreement,
          userAgreement);
    }
    // For example, if loginPsd is missing, id is R.id.loginPsd and the message names it, while
    // loginSubmit and the lookups after it never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the consult fragment layout: a background view, an edit field, a send button, a TabLayout,
 * a ViewPager2 and an included toolbar under a ConstraintLayout root. inflate creates the
 * unattached tree, and bind checks the six children in a fixed order, throwing with the resource
 * name of the first missing id. SendConsultBinding looks up the same R.id.consultEdit and
 * R.id.sendConsult ids in its own layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.cylenor.yunhan.R;

public final class ConsultFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View consultBg;

  @NonNull
  public final EditText consultEdit;

  @NonNull
  public final TabLayout navigationBottom;

  /**
   * Declared as TextView, so the element at R.id.sendConsult may be a TextView or any subclass of
   * it.
   */
  @NonNull
  public final TextView sendButton;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private ConsultFragmentBinding(@NonNull ConstraintLayout root, @NonNull View consultBg,
      @NonNull EditText consultEdit, @NonNull TabLayout navigationBottom,
      @NonNull TextView sendButton, @NonNull ToolbarBinding toolbar,
      @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.consultBg = consultBg;
    this.consultEdit = consultEdit;
    this.navigationBottom = navigationBottom;
    this.sendButton = sendButton;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConsultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but not attaching gives it a say in layout params while returning the
    // fragment's own root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_consult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsultFragmentBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.consultBg;
      View consultBg = rootView.findViewById(id);
      if (consultBg == null) {
        break missingId;
      }

      id = R.id.consultEdit;
      EditText consultEdit = rootView.findViewById(id);
      if (consultEdit == null) {
        break missingId;
      }

      id = R.id.navigationBottom;
      TabLayout navigationBottom = rootView.findViewById(id);
      if (navigationBottom == null) {
        break missingId;
      }

      id = R.id.sendConsult;
      TextView sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar binding is created only after its container lookup succeeded.
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarLayout);

      // The pager comes from R.id.vp, the same id MainBinding uses for its ViewPager2.
      id = R.id.vp;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ConsultFragmentBinding((ConstraintLayout) rootView, consultBg, consultEdit,
          navigationBottom, sendButton, toolbar, viewPager);
    }
    // For example, with every view present except the pager, id is R.id.vp and the message carries
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

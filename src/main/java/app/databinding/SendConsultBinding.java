/*
 * Binds the send consult activity layout: an input field, a send text and an included toolbar
 * under a ConstraintLayout root. inflate builds the tree, and bind resolves the three children,
 * failing with the resource name of the first missing id.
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
import androidx.viewbinding.ViewBinding;

import com.cylenor.yunhan.R;

public final class SendConsultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Found at R.id.consultEdit, so the field name does not match the id.
   */
  @NonNull
  public final EditText consultInput;

  /**
   * Found at R.id.sendConsult and typed as TextView, so any TextView subclass there passes.
   */
  @NonNull
  public final TextView sendButton;

  @NonNull
  public final ToolbarBinding toolbar;

  private SendConsultBinding(@NonNull ConstraintLayout root, @NonNull EditText consultInput,
      @NonNull TextView sendButton, @NonNull ToolbarBinding toolbar) {
    this.root = root;
    this.consultInput = consultInput;
    this.sendButton = sendButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SendConsultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendConsultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching keeps the returned view as the layout root for bind. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_send_consult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendConsultBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.consultEdit;
      EditText consultInput = rootView.findViewById(id);
      if (consultInput == null) {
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
      // The nested toolbar binding is created only once its container is known to exist.
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarLayout);

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here.
      return new SendConsultBinding((ConstraintLayout) rootView, consultInput, sendButton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * View binding for the about dialog layout, holding its root FrameLayout, the app name text and
 * two image views. Callers either inflate the layout through one of the inflate methods, which
 * always end in bind, or call bind on a root that is already inflated. bind looks up each required
 * child by id and throws if any is absent, so a returned binding never holds null views.
 */
package dk.velrimex.parkd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.velrimex.parkd.R;

public final class AboutDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView appNameAndVersion;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView share;

  private AboutDialogFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView appNameAndVersion, @NonNull ImageView logoImage,
      @NonNull ImageView share) {
    this.rootView = rootView;
    this.appNameAndVersion = appNameAndVersion;
    this.logoImage = logoImage;
    this.share = share;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent, which bind needs; attaching is then done by hand.
    View root = inflater.inflate(R.layout.about_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutDialogFragmentBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error
    int id;
    // Each missing view breaks out of this block with id still set to that view, so the code after
    // the block runs only on failure.
    missingId: {
      id = R.id.app_name_and_version;
      TextView appNameAndVersion = ViewBindings.findChildViewById(rootView, id);
      if (appNameAndVersion == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a FrameLayout.
      return new AboutDialogFragmentBinding((FrameLayout) rootView, appNameAndVersion, logoImage,
          share);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

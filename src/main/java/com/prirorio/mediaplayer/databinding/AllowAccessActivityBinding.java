/*
 * Inflates or binds the allow_access_activity layout and exposes a Button, an ImageView and a
 * TextView from it as final fields. bind looks the three up in order and throws for the first one
 * absent, so a returned instance always has every field set.
 */
package com.prirorio.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirorio.mediaplayer.R;

public final class AllowAccessActivityBinding implements ViewBinding {
  /**
   * The root must be a RelativeLayout, because bind casts the given view to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button allowAccess;

  @NonNull
  public final ImageView privacyicon;

  @NonNull
  public final TextView thanks;

  /**
   * Private, so instances come only from bind after all lookups succeed.
   */
  private AllowAccessActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button allowAccess, @NonNull ImageView privacyicon, @NonNull TextView thanks) {
    this.rootView = rootView;
    this.allowAccess = allowAccess;
    this.privacyicon = privacyicon;
    this.thanks = thanks;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllowAccessActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllowAccessActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true the root is added on the next line,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.allow_access_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllowAccessActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it identifies the view that was not
    // found.
    missingId: {
      id = R.id.allowAccess;
      Button allowAccess = ViewBindings.findChildViewById(rootView, id);
      if (allowAccess == null) {
        break missingId;
      }

      id = R.id.privacyicon;
      ImageView privacyicon = ViewBindings.findChildViewById(rootView, id);
      if (privacyicon == null) {
        break missingId;
      }

      id = R.id.thanks;
      TextView thanks = ViewBindings.findChildViewById(rootView, id);
      if (thanks == null) {
        break missingId;
      }

      return new AllowAccessActivityBinding((RelativeLayout) rootView, allowAccess, privacyicon,
          thanks);
    }
    // For example, if allowAccess and privacyicon are found but thanks is not, id equals
    // R.id.thanks and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the video_bs_layout_audio views, a LinearLayout root and five required LinearLayout
 * children, in public final fields. The root is cast before any lookup and stored twice, as
 * rootView and as bottomSheet. bind then finds bs_delete, bs_play, bs_property, bs_rename and
 * bs_share in that order and throws naming the first one missing.
 */
package com.prirorio.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirorio.mediaplayer.R;

/**
 * View binding for {@link R.layout#video_bs_layout_audio}.
 */
public final class VideoBsLayoutAudioBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * Not looked up: bind passes the root itself here, so bottomSheet and getRoot return the same
   * view.
   */
  @NonNull public final LinearLayout bottomSheet;

  @NonNull public final LinearLayout bsDelete;

  @NonNull public final LinearLayout bsPlay;

  @NonNull public final LinearLayout bsProperty;

  @NonNull public final LinearLayout bsRename;

  @NonNull public final LinearLayout bsShare;

  private VideoBsLayoutAudioBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull LinearLayout bsDelete,
      @NonNull LinearLayout bsPlay, @NonNull LinearLayout bsProperty,
      @NonNull LinearLayout bsRename, @NonNull LinearLayout bsShare) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.bsDelete = bsDelete;
    this.bsPlay = bsPlay;
    this.bsProperty = bsProperty;
    this.bsRename = bsRename;
    this.bsShare = bsShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoBsLayoutAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoBsLayoutAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is left to addView so bind gets
    // the root, not the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.video_bs_layout_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoBsLayoutAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a LinearLayout fails with ClassCastException
      // before any child is checked.
      LinearLayout rootView2 = (LinearLayout) rootView;
      // There is no bs_edit lookup; the scan goes straight from bs_delete to bs_play.
      id = R.id.bs_delete;
      LinearLayout bsDelete = ViewBindings.findChildViewById(rootView, id);
      if (bsDelete == null) {
        break missingId;
      }

      id = R.id.bs_play;
      LinearLayout bsPlay = ViewBindings.findChildViewById(rootView, id);
      if (bsPlay == null) {
        break missingId;
      }

      id = R.id.bs_property;
      LinearLayout bsProperty = ViewBindings.findChildViewById(rootView, id);
      if (bsProperty == null) {
        break missingId;
      }

      id = R.id.bs_rename;
      LinearLayout bsRename = ViewBindings.findChildViewById(rootView, id);
      if (bsRename == null) {
        break missingId;
      }

      id = R.id.bs_share;
      LinearLayout bsShare = ViewBindings.findChildViewById(rootView, id);
      if (bsShare == null) {
        break missingId;
      }

      return new VideoBsLayoutAudioBinding(rootView2, rootView2, bsDelete, bsPlay, bsProperty,
          bsRename, bsShare);
    }
    // Example: with bs_rename absent, bs_delete, bs_play and bs_property pass, and the message
    // ends in package:id/bs_rename.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

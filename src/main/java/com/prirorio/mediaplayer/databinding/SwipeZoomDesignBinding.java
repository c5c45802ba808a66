/*
 * Gives direct access to the swipe_zoom_design views, a RelativeLayout root with ten required
 * children, through public final fields. The children form two parallel sets of five, one prefixed
 * brt and one vol. Each set has an ImageView, a ProgressBar, a TextView and two LinearLayout
 * containers. bind looks all ten up in turn, brt set first, and either returns a complete binding
 * or throws naming the first absent id.
 */
package com.prirorio.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirorio.mediaplayer.R;

/**
 * View binding for {@link R.layout#swipe_zoom_design}.
 */
public final class SwipeZoomDesignBinding implements ViewBinding {
  /**
   * Root passed to bind and returned as is by getRoot.
   */
  @NonNull private final RelativeLayout rootView;

  @NonNull public final ImageView brtIcon;

  @NonNull public final ProgressBar brtProgress;

  @NonNull public final LinearLayout brtProgressContainer;

  @NonNull public final TextView brtText;

  @NonNull public final LinearLayout brtTextContainer;

  @NonNull public final LinearLayout volProgressContainer;

  /**
   * The vol set mixes prefixes: its text and containers use vol, while its icon and ProgressBar
   * use volume, matching ids vol_text and volume_icon.
   */
  @NonNull public final TextView volText;

  @NonNull public final LinearLayout volTextContainer;

  @NonNull public final ImageView volumeIcon;

  @NonNull public final ProgressBar volumeProgress;

  /**
   * Stores the views bind already found, in the same order bind looks them up; it does no checks
   * of its own.
   */
  private SwipeZoomDesignBinding(@NonNull RelativeLayout rootView, @NonNull ImageView brtIcon,
      @NonNull ProgressBar brtProgress, @NonNull LinearLayout brtProgressContainer,
      @NonNull TextView brtText, @NonNull LinearLayout brtTextContainer,
      @NonNull LinearLayout volProgressContainer, @NonNull TextView volText,
      @NonNull LinearLayout volTextContainer, @NonNull ImageView volumeIcon,
      @NonNull ProgressBar volumeProgress) {
    this.rootView = rootView;
    this.brtIcon = brtIcon;
    this.brtProgress = brtProgress;
    this.brtProgressContainer = brtProgressContainer;
    this.brtText = brtText;
    this.brtTextContainer = brtTextContainer;
    this.volProgressContainer = volProgressContainer;
    this.volText = volText;
    this.volTextContainer = volTextContainer;
    this.volumeIcon = volumeIcon;
    this.volumeProgress = volumeProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeZoomDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeZoomDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; inflating with attach false returns the root itself,
    // which the addView then places in parent on request. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.swipe_zoom_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeZoomDesignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The five brt lookups come first, so a layout lacking both brt_text and vol_text reports
      // brt_text.
      id = R.id.brt_icon;
      ImageView brtIcon = ViewBindings.findChildViewById(rootView, id);
      if (brtIcon == null) {
        break missingId;
      }

      id = R.id.brt_progress;
      ProgressBar brtProgress = ViewBindings.findChildViewById(rootView, id);
      if (brtProgress == null) {
        break missingId;
      }

      id = R.id.brt_progress_container;
      LinearLayout brtProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (brtProgressContainer == null) {
        break missingId;
      }

      id = R.id.brt_text;
      TextView brtText = ViewBindings.findChildViewById(rootView, id);
      if (brtText == null) {
        break missingId;
      }

      id = R.id.brt_text_container;
      LinearLayout brtTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (brtTextContainer == null) {
        break missingId;
      }

      // The vol set starts with its progress container rather than its icon, so the scan order
      // differs between the two sets.
      id = R.id.vol_progress_container;
      LinearLayout volProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (volProgressContainer == null) {
        break missingId;
      }

      id = R.id.vol_text;
      TextView volText = ViewBindings.findChildViewById(rootView, id);
      if (volText == null) {
        break missingId;
      }

      id = R.id.vol_text_container;
      LinearLayout volTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (volTextContainer == null) {
        break missingId;
      }

      id = R.id.volume_icon;
      ImageView volumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (volumeIcon == null) {
        break missingId;
      }

      id = R.id.volume_progress;
      ProgressBar volumeProgress = ViewBindings.findChildViewById(rootView, id);
      if (volumeProgress == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all ten lookups succeed.
      return new SwipeZoomDesignBinding((RelativeLayout) rootView, brtIcon, brtProgress,
          brtProgressContainer, brtText, brtTextContainer, volProgressContainer, volText,
          volTextContainer, volumeIcon, volumeProgress);
    }
    // Example: if volume_progress alone is missing, nine lookups pass, id still holds
    // R.id.volume_progress, and the message ends in package:id/volume_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

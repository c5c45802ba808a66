/*
 * View binding for one video_row item: inflate loads the layout and bind resolves seven child
 * views by ID before calling the private constructor. The root RelativeLayout is exposed as
 * fileContainer and kept as the root view. If any child is missing, bind stops at the first one in
 * lookup order and throws NullPointerException with that ID's resource name, so the binding never
 * exists in a half-filled state.
 */
package com.prirorio.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirorio.mediaplayer.R;

public final class VideoRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final RelativeLayout fileContainer;

  @NonNull
  public final ImageView imageViewThumbnail;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView size;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup has returned non-null.
   */
  private VideoRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView date,
      @NonNull RelativeLayout fileContainer, @NonNull ImageView imageViewThumbnail,
      @NonNull ImageView more, @NonNull TextView size, @NonNull RelativeLayout top,
      @NonNull TextView tvDuration, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.date = date;
    this.fileContainer = fileContainer;
    this.imageViewThumbnail = imageViewThumbnail;
    this.more = more;
    this.size = size;
    this.top = top;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same pattern as the fragment binding: inflate unattached, then add to parent only on
    // request.
    View root = inflater.inflate(R.layout.video_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the ID tried last, so after a break it names the view that was not found.
    // For example, a layout lacking tv_duration fails after date through top succeed.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // No lookup is needed here because the root itself is fileContainer; a root that is not a
      // RelativeLayout throws ClassCastException.
      RelativeLayout fileContainer = (RelativeLayout) rootView;

      id = R.id.imageView_thumbnail;
      ImageView imageViewThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThumbnail == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All eight views are non-null at this point, matching the @NonNull fields.
      return new VideoRowBinding((RelativeLayout) rootView, date, fileContainer, imageViewThumbnail,
          more, size, top, tvDuration, tvTitle);
    }
    // getResourceName gives the "package:id/name" form, for example
    // "com.prirorio.mediaplayer:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

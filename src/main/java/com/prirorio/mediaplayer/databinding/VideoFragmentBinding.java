/*
 * View binding for the video_fragment layout: the inflate overloads load the layout and pass it to
 * bind, which looks up the RecyclerView by ID and builds the binding. The root is itself a
 * RelativeLayout, so it is stored both as the root view and as container. A missing RecyclerView
 * makes bind throw NullPointerException naming that ID.
 */
package com.prirorio.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirorio.mediaplayer.R;

public final class VideoFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView recyclerViewVideos;

  private VideoFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull RecyclerView recyclerViewVideos) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerViewVideos = recyclerViewVideos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not generated from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the parent only supplies layout parameters.
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.video_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    RelativeLayout container = (RelativeLayout) rootView;

    int id_videos;
    // Leaving this labeled block by break skips the return and reaches the throw, so each lookup
    // costs only a null test.
    missingId: {
      id_videos = R.id.recyclerView_videos;
      RecyclerView recyclerViewVideos = ViewBindings.findChildViewById(rootView, id_videos);
      if (recyclerViewVideos == null) {
        break missingId;
      }

      return new VideoFragmentBinding((RelativeLayout) rootView, container, recyclerViewVideos);
    }
    String missingId = rootView.getResources().getResourceName(id_videos);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

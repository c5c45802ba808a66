/*
 * Holds the views of the playlist_bs_layout resource, a RelativeLayout root with a TextView and a
 * RecyclerView, in final fields. Both inflate overloads end in bind, which looks each child up
 * once by id and either builds the binding or throws naming the first id it could not find.
 */
package com.prirorio.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirorio.mediaplayer.R;

/**
 * View binding for {@link R.layout#playlist_bs_layout}.
 */
public final class PlaylistBsLayoutBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final TextView playlistName;

  @NonNull public final RecyclerView playlistRecyclerView;

  private PlaylistBsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView playlistName, @NonNull RecyclerView playlistRecyclerView) {
    this.rootView = rootView;
    this.playlistName = playlistName;
    this.playlistRecyclerView = playlistRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistBsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistBsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching separately keeps the inflated root,
    // not the parent, as the view passed to bind. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.playlist_bs_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistBsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.playlist_Name;
      TextView playlistName = ViewBindings.findChildViewById(rootView, id);
      if (playlistName == null) {
        break missingId;
      }

      id = R.id.playlist_recycler_view;
      RecyclerView playlistRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (playlistRecyclerView == null) {
        break missingId;
      }

      // The cast runs after both lookups, so a root that is not a RelativeLayout fails with
      // ClassCastException only once both children are found.
      return new PlaylistBsLayoutBinding((RelativeLayout) rootView, playlistName,
          playlistRecyclerView);
    }
    // Example: with playlist_Name absent, id still holds that id and the message ends in its
    // package:id/playlist_Name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

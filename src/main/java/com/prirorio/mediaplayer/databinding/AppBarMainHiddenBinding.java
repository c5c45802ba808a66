/*
 * Inflates or binds the app_bar_main_hidden layout, exposing an AppBarLayout, an ad banner view, a
 * RecyclerView and a Toolbar under a RelativeLayout root. The inflate methods delegate to bind,
 * which checks each ID in turn and throws for the first one absent, so a returned object has no
 * null fields. It shares the applovingBanner and toolbar IDs with the app_bar_main binding but
 * binds them in its own layout.
 */
package com.prirorio.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.prirorio.mediaplayer.R;

public final class AppBarMainHiddenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaxAdView applovingBanner;

  /**
   * Bound from the ID recyclerView_videos; the field name drops the underscore, so code searching
   * by field name will not match the resource ID text.
   */
  @NonNull
  public final RecyclerView recyclerViewVideos;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes from bind with all four views already found.
   */
  private AppBarMainHiddenBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MaxAdView applovingBanner, @NonNull RecyclerView recyclerViewVideos,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.applovingBanner = applovingBanner;
    this.recyclerViewVideos = recyclerViewVideos;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainHiddenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainHiddenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false; a true attachToParent then calls addView directly,
    // which throws if parent is null.
    View root = inflater.inflate(R.layout.app_bar_main_hidden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainHiddenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress so the shared error path below can report it after a break.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.applovingBanner;
      MaxAdView applovingBanner = ViewBindings.findChildViewById(rootView, id);
      if (applovingBanner == null) {
        break missingId;
      }

      // This resource ID is also looked up by the audio_fragment binding; each binding searches
      // only its own root.
      id = R.id.recyclerView_videos;
      RecyclerView recyclerViewVideos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewVideos == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AppBarMainHiddenBinding((RelativeLayout) rootView, appBar, applovingBanner,
          recyclerViewVideos, toolbar);
    }
    // For example, if appBar is found but the banner is not, id is R.id.applovingBanner and the
    // message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

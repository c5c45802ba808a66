/*
 * Inflates or binds the audio_player_layout layout, exposing five ImageView controls and one
 * TextView under a RelativeLayout root. The inflate methods both delegate to bind, which resolves
 * the six IDs in a fixed order and throws for the first one absent. A returned instance therefore
 * has every field set, and all references belong to the one view tree that was bound.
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

public final class AudioPlayerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the ID audio_next; as with audio_pause, audio_play and audio_previous, the field
   * name drops the underscore and capitalizes the next letter.
   */
  @NonNull
  public final ImageView audioNext;

  @NonNull
  public final ImageView audioPause;

  @NonNull
  public final ImageView audioPlay;

  @NonNull
  public final ImageView audioPrevious;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView titleTrack;

  /**
   * Private, so callers obtain instances only through inflate or bind, which never pass null here.
   */
  private AudioPlayerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView audioNext, @NonNull ImageView audioPause, @NonNull ImageView audioPlay,
      @NonNull ImageView audioPrevious, @NonNull ImageView close, @NonNull TextView titleTrack) {
    this.rootView = rootView;
    this.audioNext = audioNext;
    this.audioPause = audioPause;
    this.audioPlay = audioPlay;
    this.audioPrevious = audioPrevious;
    this.close = close;
    this.titleTrack = titleTrack;
  }

  /**
   * Narrowed to RelativeLayout, matching the cast bind applies to the given root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach always false; a true attachToParent relies on a non-null parent for the
    // addView call below.
    View root = inflater.inflate(R.layout.audio_player_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioPlayerLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is next, pause, play, previous, close, titleTrack, and id holds whichever was
    // last tried when a break occurs.
    missingId: {
      id = R.id.audio_next;
      ImageView audioNext = ViewBindings.findChildViewById(rootView, id);
      if (audioNext == null) {
        break missingId;
      }

      id = R.id.audio_pause;
      ImageView audioPause = ViewBindings.findChildViewById(rootView, id);
      if (audioPause == null) {
        break missingId;
      }

      id = R.id.audio_play;
      ImageView audioPlay = ViewBindings.findChildViewById(rootView, id);
      if (audioPlay == null) {
        break missingId;
      }

      id = R.id.audio_previous;
      ImageView audioPrevious = ViewBindings.findChildViewById(rootView, id);
      if (audioPrevious == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The only TextView among the six children, so a layout using another class for this ID
      // fails with ClassCastException.
      id = R.id.titleTrack;
      TextView titleTrack = ViewBindings.findChildViewById(rootView, id);
      if (titleTrack == null) {
        break missingId;
      }

      return new AudioPlayerLayoutBinding((RelativeLayout) rootView, audioNext, audioPause,
          audioPlay, audioPrevious, close, titleTrack);
    }
    // For example, if the first four controls are found but close is not, id is R.id.close and the
    // exception message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

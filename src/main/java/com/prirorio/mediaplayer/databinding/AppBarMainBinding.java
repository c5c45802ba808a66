/*
 * Inflates or binds the app_bar_main layout, holding an ad banner view, a TabLayout, a Toolbar and
 * a ViewPager under a RelativeLayout root. Both inflate methods end in bind, which resolves the
 * four IDs in a fixed order and either builds the binding or throws naming the first one missing.
 * Fields are public and final, so callers read them directly and cannot replace them.
 */
package com.prirorio.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.material.tabs.TabLayout;
import com.prirorio.mediaplayer.R;

public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed MaxAdView from the AppLovin mediation library, so the layout must use that class for
   * this ID or bind fails with ClassCastException.
   */
  @NonNull
  public final MaxAdView applovingBanner;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewpager;

  private AppBarMainBinding(@NonNull RelativeLayout rootView, @NonNull MaxAdView applovingBanner,
      @NonNull TabLayout tabs, @NonNull Toolbar toolbar, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.applovingBanner = applovingBanner;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  /**
   * Returns the root typed as RelativeLayout, so no cast is needed when using it as a content
   * view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent, when given, only supplies layout params until addView
    // below.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order banner, tabs, toolbar, pager, and the first null stops the block
    // with id still set to that view's ID.
    missingId: {
      id = R.id.applovingBanner;
      MaxAdView applovingBanner = ViewBindings.findChildViewById(rootView, id);
      if (applovingBanner == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Only reached when all four lookups returned views.
      return new AppBarMainBinding((RelativeLayout) rootView, applovingBanner, tabs, toolbar,
          viewpager);
    }
    // For example, a layout without the pager has id equal to R.id.viewpager here, and the
    // exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

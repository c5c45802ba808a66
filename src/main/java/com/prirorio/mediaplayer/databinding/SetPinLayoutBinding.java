/*
 * Exposes the set_pin_layout views, a RelativeLayout root holding nineteen required children, as
 * public final fields. Both inflate overloads inflate the layout and hand the root to bind, which
 * looks the children up one at a time in a fixed order. The first lookup that comes back null
 * stops the scan, and the failure message names that id. Only when all nineteen are found does the
 * private constructor run, so a returned binding never has a missing field.
 */
package com.prirorio.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirorio.mediaplayer.R;

/**
 * View binding for {@link R.layout#set_pin_layout}.
 */
public final class SetPinLayoutBinding implements ViewBinding {
  /**
   * Root handed to bind and returned unchanged by getRoot; every public field is a descendant of
   * it.
   */
  @NonNull private final RelativeLayout rootView;

  @NonNull public final TextView clear;

  /**
   * code1 through code4 are four separate TextViews, each found by its own id.
   */
  @NonNull public final TextView code1;

  @NonNull public final TextView code2;

  @NonNull public final TextView code3;

  @NonNull public final TextView code4;

  @NonNull public final LinearLayout codeLayout;

  /**
   * The only EditText bound here; the other children are TextViews or LinearLayouts.
   */
  @NonNull public final EditText forgetAnswer;

  /**
   * no0 through no9 are ten distinct TextViews with ids no0 to no9, kept in digit order.
   */
  @NonNull public final TextView no0;

  @NonNull public final TextView no1;

  @NonNull public final TextView no2;

  @NonNull public final TextView no3;

  @NonNull public final TextView no4;

  @NonNull public final TextView no5;

  @NonNull public final TextView no6;

  @NonNull public final TextView no7;

  @NonNull public final TextView no8;

  @NonNull public final TextView no9;

  @NonNull public final LinearLayout numberlayout;

  @NonNull public final TextView setPin;

  /**
   * Takes views that bind has already resolved; it does no lookups and is reached only from bind.
   */
  private SetPinLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView clear,
      @NonNull TextView code1, @NonNull TextView code2, @NonNull TextView code3,
      @NonNull TextView code4, @NonNull LinearLayout codeLayout,
      @NonNull EditText forgetAnswer, @NonNull TextView no0, @NonNull TextView no1,
      @NonNull TextView no2, @NonNull TextView no3, @NonNull TextView no4,
      @NonNull TextView no5, @NonNull TextView no6, @NonNull TextView no7,
      @NonNull TextView no8, @NonNull TextView no9, @NonNull LinearLayout numberlayout,
      @NonNull TextView setPin) {
    this.rootView = rootView;
    this.clear = clear;
    this.code1 = code1;
    this.code2 = code2;
    this.code3 = code3;
    this.code4 = code4;
    this.codeLayout = codeLayout;
    this.forgetAnswer = forgetAnswer;
    this.no0 = no0;
    this.no1 = no1;
    this.no2 = no2;
    this.no3 = no3;
    this.no4 = no4;
    this.no5 = no5;
    this.no6 = no6;
    this.no7 = no7;
    this.no8 = no8;
    this.no9 = no9;
    this.numberlayout = numberlayout;
    this.setPin = setPin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetPinLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetPinLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root for that parent while still
    // returning the root itself. The addView then attaches it only on request. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.set_pin_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetPinLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are missing the earliest wins: with both
      // code3 and no5 absent, the message names code3.
      id = R.id.clear;
      TextView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.code1;
      TextView code1 = ViewBindings.findChildViewById(rootView, id);
      if (code1 == null) {
        break missingId;
      }

      id = R.id.code2;
      TextView code2 = ViewBindings.findChildViewById(rootView, id);
      if (code2 == null) {
        break missingId;
      }

      id = R.id.code3;
      TextView code3 = ViewBindings.findChildViewById(rootView, id);
      if (code3 == null) {
        break missingId;
      }

      id = R.id.code4;
      TextView code4 = ViewBindings.findChildViewById(rootView, id);
      if (code4 == null) {
        break missingId;
      }

      id = R.id.codeLayout;
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      // A view of the wrong type under this id would fail the assignment with ClassCastException,
      // not with the missing-view error.
      id = R.id.forgetAnswer;
      EditText forgetAnswer = ViewBindings.findChildViewById(rootView, id);
      if (forgetAnswer == null) {
        break missingId;
      }

      id = R.id.no0;
      TextView no0 = ViewBindings.findChildViewById(rootView, id);
      if (no0 == null) {
        break missingId;
      }

      id = R.id.no1;
      TextView no1 = ViewBindings.findChildViewById(rootView, id);
      if (no1 == null) {
        break missingId;
      }

      id = R.id.no2;
      TextView no2 = ViewBindings.findChildViewById(rootView, id);
      if (no2 == null) {
        break missingId;
      }

      id = R.id.no3;
      TextView no3 = ViewBindings.findChildViewById(rootView, id);
      if (no3 == null) {
        break missingId;
      }

      id = R.id.no4;
      TextView no4 = ViewBindings.findChildViewById(rootView, id);
      if (no4 == null) {
        break missingId;
      }

      id = R.id.no5;
      TextView no5 = ViewBindings.findChildViewById(rootView, id);
      if (no5 == null) {
        break missingId;
      }

      id = R.id.no6;
      TextView no6 = ViewBindings.findChildViewById(rootView, id);
      if (no6 == null) {
        break missingId;
      }

      id = R.id.no7;
      TextView no7 = ViewBindings.findChildViewById(rootView, id);
      if (no7 == null) {
        break missingId;
      }

      id = R.id.no8;
      TextView no8 = ViewBindings.findChildViewById(rootView, id);
      if (no8 == null) {
        break missingId;
      }

      id = R.id.no9;
      TextView no9 = ViewBindings.findChildViewById(rootView, id);
      if (no9 == null) {
        break missingId;
      }

      id = R.id.numberlayout;
      LinearLayout numberlayout = ViewBindings.findChildViewById(rootView, id);
      if (numberlayout == null) {
        break missingId;
      }

      id = R.id.setPin;
      TextView setPin = ViewBindings.findChildViewById(rootView, id);
      if (setPin == null) {
        break missingId;
      }

      // Reached only after all nineteen checks pass; the RelativeLayout cast sits here, so a root
      // of another type is detected last.
      return new SetPinLayoutBinding((RelativeLayout) rootView, clear, code1, code2, code3, code4,
          codeLayout, forgetAnswer, no0, no1, no2, no3, no4, no5, no6, no7, no8, no9,
          numberlayout, setPin);
    }
    // id holds the id of the lookup that failed; getResourceName turns it into a package:id/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the activity_set_pin layout, or wraps an already inflated root, and exposes twenty-two
 * of its descendant views as public final fields so callers reach them without their own lookups.
 * The two inflate methods both end in bind, which is the only place an instance is built. bind
 * resolves every ID in a fixed order and either returns a fully populated object or throws, naming
 * the first ID it could not find. The object holds only view references, which stay tied to the
 * view tree they came from.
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

public final class ActivitySetPinBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the incoming view to RelativeLayout,
   * so a layout with a different root type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView clear;

  @NonNull
  public final TextView code1;

  @NonNull
  public final TextView code2;

  @NonNull
  public final TextView code3;

  @NonNull
  public final TextView code4;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final TextView favourite;

  /**
   * The only field typed EditText; every other child field is a TextView or LinearLayout, so
   * callers can use editing calls on this one without a cast.
   */
  @NonNull
  public final EditText forgetAnswer;

  @NonNull
  public final TextView no0;

  @NonNull
  public final TextView no1;

  @NonNull
  public final TextView no2;

  @NonNull
  public final TextView no3;

  @NonNull
  public final TextView no4;

  @NonNull
  public final TextView no5;

  @NonNull
  public final TextView no6;

  @NonNull
  public final TextView no7;

  @NonNull
  public final TextView no8;

  @NonNull
  public final TextView no9;

  @NonNull
  public final LinearLayout numberlayout;

  @NonNull
  public final TextView setPin;

  @NonNull
  public final TextView toptext;

  @NonNull
  public final TextView willbeused;

  /**
   * Private so bind is the single entry point, which guarantees no field is null: bind throws
   * before reaching this constructor if any lookup fails.
   */
  private ActivitySetPinBinding(@NonNull RelativeLayout rootView, @NonNull TextView clear,
      @NonNull TextView code1, @NonNull TextView code2, @NonNull TextView code3,
      @NonNull TextView code4, @NonNull LinearLayout codeLayout, @NonNull TextView favourite,
      @NonNull EditText forgetAnswer, @NonNull TextView no0, @NonNull TextView no1,
      @NonNull TextView no2, @NonNull TextView no3, @NonNull TextView no4, @NonNull TextView no5,
      @NonNull TextView no6, @NonNull TextView no7, @NonNull TextView no8, @NonNull TextView no9,
      @NonNull LinearLayout numberlayout, @NonNull TextView setPin, @NonNull TextView toptext,
      @NonNull TextView willbeused) {
    this.rootView = rootView;
    this.clear = clear;
    this.code1 = code1;
    this.code2 = code2;
    this.code3 = code3;
    this.code4 = code4;
    this.codeLayout = codeLayout;
    this.favourite = favourite;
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
    this.toptext = toptext;
    this.willbeused = willbeused;
  }

  /**
   * The return type is narrowed from View to RelativeLayout, so callers get the concrete root type
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is not attached and no parent is used to build its
   * layout params.
   */
  @NonNull
  public static ActivitySetPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent whenever attachToParent is true, because parent.addView is then
   * called directly and a null parent throws NullPointerException.
   */
  @NonNull
  public static ActivitySetPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false even when attachToParent is true: the parent, if
    // given, still supplies layout params for the root, and attaching is done by hand on the next
    // lines so the inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.activity_set_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the required IDs, not only one produced by inflate; callers
   * that already have the inflated view can bind it directly.
   */
  @NonNull
  public static ActivitySetPinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path; id is assigned
    // before each lookup so that after a break it still holds the ID that came back null.
    missingId: {
      id = R.id.clear;
      // findChildViewById returns a generic view type, so a view that has the right ID but a
      // different class fails here with ClassCastException rather than returning null.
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

      id = R.id.favourite;
      TextView favourite = ViewBindings.findChildViewById(rootView, id);
      if (favourite == null) {
        break missingId;
      }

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

      id = R.id.toptext;
      TextView toptext = ViewBindings.findChildViewById(rootView, id);
      if (toptext == null) {
        break missingId;
      }

      id = R.id.willbeused;
      TextView willbeused = ViewBindings.findChildViewById(rootView, id);
      if (willbeused == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded, so every argument is non-null.
      return new ActivitySetPinBinding((RelativeLayout) rootView, clear, code1, code2, code3, code4,
          codeLayout, favourite, forgetAnswer, no0, no1, no2, no3, no4, no5, no6, no7, no8, no9,
          numberlayout, setPin, toptext, willbeused);
    }
    // Turns the numeric ID left over from the failed lookup into its resource name, in
    // package:type/entry form; for example, if code1 and code2 are found but code3 is absent, id
    // is R.id.code3 at the break and the message names id/code3.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so that a missing view surfaces as one clear failure at bind
    // time instead of a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

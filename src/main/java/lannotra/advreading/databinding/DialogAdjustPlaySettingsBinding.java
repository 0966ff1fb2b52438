/*
 * Binds the views of the dialog_adjust_play_settings layout to typed, non-null final fields.
 * Either inflate overload inflates that layout and hands the root to bind. bind looks up each
 * required child by id in a fixed order and builds the instance only when all nineteen are found.
 * The root must be a LinearLayout, since bind casts it. The fields never change after
 * construction, so one instance is a fixed handle to one inflated view tree.
 */
package lannotra.advreading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.hoang8f.android.segmented.SegmentedGroup;

import lannotra.advreading.R;

/**
 * Final with a private constructor, so instances come only from bind, either directly or through
 * inflate.
 */
public final class DialogAdjustPlaySettingsBinding implements ViewBinding {
  /**
   * The inflated root, exposed only through getRoot, unlike the child views, which are public
   * fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hintLineSpacing;

  @NonNull
  public final ImageView hintSpeechRate;

  @NonNull
  public final ImageView hintTextSize;

  @NonNull
  public final TextView labelLineSpacing;

  @NonNull
  public final TextView labelSpeechRate;

  @NonNull
  public final TextView labelTextSize;

  /**
   * Bound from R.id.lineSpacing_1_5; the field name drops the underscores, as lineSpacing2 and
   * lineSpacing25 do for their ids.
   */
  @NonNull
  public final RadioButton lineSpacing15;

  @NonNull
  public final RadioButton lineSpacing2;

  @NonNull
  public final RadioButton lineSpacing25;

  @NonNull
  public final SeekBar seekSpeechRate;

  @NonNull
  public final SegmentedGroup selectorLineSpacing;

  @NonNull
  public final SegmentedGroup selectorTextSize;

  @NonNull
  public final RelativeLayout speedLayout;

  /**
   * The five text-size buttons come from ids with underscores and mixed case; for example,
   * R.id.textSize_xLarge becomes textSizeXLarge.
   */
  @NonNull
  public final RadioButton textSizeLarge;

  @NonNull
  public final RadioButton textSizeRegular;

  @NonNull
  public final RadioButton textSizeSmall;

  @NonNull
  public final RadioButton textSizeXLarge;

  @NonNull
  public final RadioButton textSizeXSmall;

  /**
   * Bound from R.id.tv_speed.
   */
  @NonNull
  public final TextView tvSpeed;

  /**
   * Private and does no checks of its own; bind guarantees that every argument is non-null before
   * calling it.
   */
  private DialogAdjustPlaySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView hintLineSpacing, @NonNull ImageView hintSpeechRate,
      @NonNull ImageView hintTextSize, @NonNull TextView labelLineSpacing,
      @NonNull TextView labelSpeechRate, @NonNull TextView labelTextSize,
      @NonNull RadioButton lineSpacing15, @NonNull RadioButton lineSpacing2,
      @NonNull RadioButton lineSpacing25, @NonNull SeekBar seekSpeechRate,
      @NonNull SegmentedGroup selectorLineSpacing, @NonNull SegmentedGroup selectorTextSize,
      @NonNull RelativeLayout speedLayout, @NonNull RadioButton textSizeLarge,
      @NonNull RadioButton textSizeRegular, @NonNull RadioButton textSizeSmall,
      @NonNull RadioButton textSizeXLarge, @NonNull RadioButton textSizeXSmall,
      @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.hintLineSpacing = hintLineSpacing;
    this.hintSpeechRate = hintSpeechRate;
    this.hintTextSize = hintTextSize;
    this.labelLineSpacing = labelLineSpacing;
    this.labelSpeechRate = labelSpeechRate;
    this.labelTextSize = labelTextSize;
    this.lineSpacing15 = lineSpacing15;
    this.lineSpacing2 = lineSpacing2;
    this.lineSpacing25 = lineSpacing25;
    this.seekSpeechRate = seekSpeechRate;
    this.selectorLineSpacing = selectorLineSpacing;
    this.selectorTextSize = selectorTextSize;
    this.speedLayout = speedLayout;
    this.textSizeLarge = textSizeLarge;
    this.textSizeRegular = textSizeRegular;
    this.textSizeSmall = textSizeSmall;
    this.textSizeXLarge = textSizeXLarge;
    this.textSizeXSmall = textSizeXSmall;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static DialogAdjustPlaySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdjustPlaySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching. The parent still lets the inflater build layout params
    // for the root. If the inflater attached the view itself, it would return the parent instead
    // of the new root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.dialog_adjust_play_settings, parent, false);
    // With attachToParent true, the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks nineteen required children in order, and the first lookup that yields null ends the
   * search, so only that one id is reported. A child of the wrong class fails instead on the typed
   * assignment, with ClassCastException.
   */
  @NonNull
  public static DialogAdjustPlaySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and falls through to the throw, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.hintLineSpacing;
      ImageView hintLineSpacing = ViewBindings.findChildViewById(rootView, id);
      if (hintLineSpacing == null) {
        break missingId;
      }

      id = R.id.hintSpeechRate;
      ImageView hintSpeechRate = ViewBindings.findChildViewById(rootView, id);
      if (hintSpeechRate == null) {
        break missingId;
      }

      id = R.id.hintTextSize;
      ImageView hintTextSize = ViewBindings.findChildViewById(rootView, id);
      if (hintTextSize == null) {
        break missingId;
      }

      id = R.id.labelLineSpacing;
      TextView labelLineSpacing = ViewBindings.findChildViewById(rootView, id);
      if (labelLineSpacing == null) {
        break missingId;
      }

      id = R.id.labelSpeechRate;
      TextView labelSpeechRate = ViewBindings.findChildViewById(rootView, id);
      if (labelSpeechRate == null) {
        break missingId;
      }

      id = R.id.labelTextSize;
      TextView labelTextSize = ViewBindings.findChildViewById(rootView, id);
      if (labelTextSize == null) {
        break missingId;
      }

      // The line-spacing ids use underscores, e.g. lineSpacing_1_5, unlike the camelCase ids
      // above.
      id = R.id.lineSpacing_1_5;
      RadioButton lineSpacing15 = ViewBindings.findChildViewById(rootView, id);
      if (lineSpacing15 == null) {
        break missingId;
      }

      id = R.id.lineSpacing_2;
      RadioButton lineSpacing2 = ViewBindings.findChildViewById(rootView, id);
      if (lineSpacing2 == null) {
        break missingId;
      }

      id = R.id.lineSpacing_2_5;
      RadioButton lineSpacing25 = ViewBindings.findChildViewById(rootView, id);
      if (lineSpacing25 == null) {
        break missingId;
      }

      id = R.id.seekSpeechRate;
      SeekBar seekSpeechRate = ViewBindings.findChildViewById(rootView, id);
      if (seekSpeechRate == null) {
        break missingId;
      }

      id = R.id.selectorLineSpacing;
      SegmentedGroup selectorLineSpacing = ViewBindings.findChildViewById(rootView, id);
      if (selectorLineSpacing == null) {
        break missingId;
      }

      id = R.id.selectorTextSize;
      SegmentedGroup selectorTextSize = ViewBindings.findChildViewById(rootView, id);
      if (selectorTextSize == null) {
        break missingId;
      }

      id = R.id.speedLayout;
      RelativeLayout speedLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedLayout == null) {
        break missingId;
      }

      id = R.id.textSize_Large;
      RadioButton textSizeLarge = ViewBindings.findChildViewById(rootView, id);
      if (textSizeLarge == null) {
        break missingId;
      }

      id = R.id.textSize_Regular;
      RadioButton textSizeRegular = ViewBindings.findChildViewById(rootView, id);
      if (textSizeRegular == null) {
        break missingId;
      }

      id = R.id.textSize_Small;
      RadioButton textSizeSmall = ViewBindings.findChildViewById(rootView, id);
      if (textSizeSmall == null) {
        break missingId;
      }

      id = R.id.textSize_xLarge;
      RadioButton textSizeXLarge = ViewBindings.findChildViewById(rootView, id);
      if (textSizeXLarge == null) {
        break missingId;
      }

      id = R.id.textSize_xSmall;
      RadioButton textSizeXSmall = ViewBindings.findChildViewById(rootView, id);
      if (textSizeXSmall == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root throws ClassCastException even after
      // all children were found.
      return new DialogAdjustPlaySettingsBinding((LinearLayout) rootView, hintLineSpacing,
          hintSpeechRate, hintTextSize, labelLineSpacing, labelSpeechRate, labelTextSize,
          lineSpacing15, lineSpacing2, lineSpacing25, seekSpeechRate, selectorLineSpacing,
          selectorTextSize, speedLayout, textSizeLarge, textSizeRegular, textSizeSmall,
          textSizeXLarge, textSizeXSmall, tvSpeed);
    }
    // getResourceName returns the full name, e.g. "lannotra.advreading:id/tv_speed", so the message
    // names the exact id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see an unchecked NullPointerException when the layout lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the preference_speed layout: bind finds a custom ImageButton, a RelativeLayout container,
 * a SeekBar, a TextView and the child with id we, which it wraps via PreferencesHintBinding.bind.
 * It also treats the RelativeLayout root itself as helpFrameLayout. inflate loads the layout and
 * hands its root to bind. bind either returns a binding with every field set or throws a
 * NullPointerException naming the first id it could not find.
 */
package lannotra.therapylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.therapylib.R;
import lannotra.therapylib.ui.view.ImageButton;

public final class PreferenceSpeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnTest;

  @NonNull
  public final RelativeLayout containerSpeed;

  /**
   * Same object as rootView, not a child looked up by id.
   */
  @NonNull
  public final RelativeLayout helpFrameLayout;

  @NonNull
  public final SeekBar seekSpeed;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final PreferencesHintBinding we;

  private PreferenceSpeedBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnTest,
      @NonNull RelativeLayout containerSpeed, @NonNull RelativeLayout helpFrameLayout,
      @NonNull SeekBar seekSpeed, @NonNull TextView tvSpeed, @NonNull PreferencesHintBinding we) {
    this.rootView = rootView;
    this.btnTest = btnTest;
    this.containerSpeed = containerSpeed;
    this.helpFrameLayout = helpFrameLayout;
    this.seekSpeed = seekSpeed;
    this.tvSpeed = tvSpeed;
    this.we = we;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams; addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.preference_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceSpeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run btn_test, container_speed, seek_speed, tv_speed, we, and id holds the last one
    // tried when the block is left, so with btn_test and container_speed found but seek_speed
    // absent, the message names seek_speed.
    missingId: {
      id = R.id.btn_test;
      // btnTest is lannotra.therapylib.ui.view.ImageButton, not android.widget.ImageButton. A view
      // of another class with this id throws ClassCastException at this assignment instead of
      // breaking out.
      ImageButton btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.container_speed;
      RelativeLayout containerSpeed = ViewBindings.findChildViewById(rootView, id);
      if (containerSpeed == null) {
        break missingId;
      }

      // This cast sets no id and sits between lookups, so a root that is a ViewGroup but not a
      // RelativeLayout passes the first two lookups and then throws ClassCastException here.
      RelativeLayout helpFrameLayout = (RelativeLayout) rootView;

      id = R.id.seek_speed;
      SeekBar seekSpeed = ViewBindings.findChildViewById(rootView, id);
      if (seekSpeed == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.we;
      View we = ViewBindings.findChildViewById(rootView, id);
      if (we == null) {
        break missingId;
      }
      // The nested binding replaces the raw view, which is not stored.
      PreferencesHintBinding binding_we = PreferencesHintBinding.bind(we);

      return new PreferenceSpeedBinding((RelativeLayout) rootView, btnTest, containerSpeed,
          helpFrameLayout, seekSpeed, tvSpeed, binding_we);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the small sound_container layout, whose root RelativeLayout doubles as the play-sound
 * container and holds one lannotra.therapylib ImageButton. inflate builds the tree and passes its
 * root to bind, which resolves the button by id and throws if it is absent.
 */
package com.zennedex.advancednaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.advancednaming.R;

import lannotra.therapylib.ui.view.ImageButton;

public final class SoundContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerPlaySound;

  /**
   * Typed as the library ImageButton, so a layout using another class for iv_play_sound fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final ImageButton ivPlaySound;

  private SoundContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerPlaySound, @NonNull ImageButton ivPlaySound) {
    this.rootView = rootView;
    this.containerPlaySound = containerPlaySound;
    this.ivPlaySound = ivPlaySound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sound_container, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundContainerBinding bind(@NonNull View rootView) {
    // The root view itself is the play-sound container.
    RelativeLayout containerPlaySound = (RelativeLayout) rootView;

    // Only one lookup follows, so on failure id is R.id.iv_play_sound.
    int id;
    missingId: {
      id = R.id.iv_play_sound;
      ImageButton ivPlaySound = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaySound == null) {
        break missingId;
      }

      // rootView and containerPlaySound are the same object cast twice, so getRoot() and
      // containerPlaySound return one view.
      return new SoundContainerBinding((RelativeLayout) rootView, containerPlaySound, ivPlaySound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the nt_play_dialog layout, a RelativeLayout holding a list, a settings
 * area and a title block. inflate creates the layout and passes it to bind, which looks up six
 * required children in order and throws naming the first absent id. The title_container child is
 * not kept as a plain view. It is handed to NtDialogTitleResultBinding.bind, and the resulting
 * nested binding is what the titleContainer field holds.
 */
package com.zennedex.advancednaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.advancednaming.R;

public final class NtPlayDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dialogListContainer;

  @NonNull
  public final ImageView ivDialogSettings;

  @NonNull
  public final ListView ntDialogList;

  @NonNull
  public final RelativeLayout settingContainer;

  /**
   * A nested binding rather than a view. Its getRoot returns the title container itself, and its
   * title field returns the text view inside it.
   */
  @NonNull
  public final NtDialogTitleResultBinding titleContainer;

  @NonNull
  public final TextView tvSettings;

  private NtPlayDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogListContainer, @NonNull ImageView ivDialogSettings,
      @NonNull ListView ntDialogList, @NonNull RelativeLayout settingContainer,
      @NonNull NtDialogTitleResultBinding titleContainer, @NonNull TextView tvSettings) {
    this.rootView = rootView;
    this.dialogListContainer = dialogListContainer;
    this.ivDialogSettings = ivDialogSettings;
    this.ntDialogList = ntDialogList;
    this.settingContainer = settingContainer;
    this.titleContainer = titleContainer;
    this.tvSettings = tvSettings;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NtPlayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NtPlayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root instead of the parent, and that root is what bind
    // searches.
    View root = inflater.inflate(R.layout.nt_play_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NtPlayDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.dialog_list_container;
      RelativeLayout dialogListContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogListContainer == null) {
        break missingId;
      }

      id = R.id.iv_dialog_settings;
      ImageView ivDialogSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogSettings == null) {
        break missingId;
      }

      id = R.id.nt_dialog_list;
      ListView ntDialogList = ViewBindings.findChildViewById(rootView, id);
      if (ntDialogList == null) {
        break missingId;
      }

      id = R.id.setting_container;
      RelativeLayout settingContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingContainer == null) {
        break missingId;
      }

      id = R.id.title_container;
      // Fetched as a plain View, because it is only passed on to the nested bind, which does its
      // own cast to LinearLayout.
      View titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }
      // The nested bind runs before tv_settings is checked. A title container without a title
      // child therefore throws there, naming title, even if tv_settings is also missing. That
      // exception is not caught here.
      NtDialogTitleResultBinding binding_titleContainer = NtDialogTitleResultBinding.bind(titleContainer);

      id = R.id.tv_settings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      return new NtPlayDialogBinding((RelativeLayout) rootView, dialogListContainer,
          ivDialogSettings, ntDialogList, settingContainer, binding_titleContainer, tvSettings);
    }
    // id holds the last id assigned before the break. For example, it is tv_settings when every
    // earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

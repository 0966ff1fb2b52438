package lannotra.therapylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lannotra.therapylib.R;

/**
 * The type Tl play whats next dialog binding.
 */
public final class TlPlayWhatsNextDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout; all five fields below are children found beneath it.
   */
  private final RelativeLayout rootView;

  /**
   * The Dialog list container.
   */
  public final RelativeLayout dialogListContainer;

  /**
   * The Nt dialog list.
   */
  public final ListView ntDialogList;

  /**
   * The Setting container.
   */
  public final RelativeLayout settingContainer;

  /**
   * The Title container.
   */
  public final TlDialogTitleResultBinding titleContainer;

  /**
   * The Tv settings.
   */
  public final TextView tvSettings;

  /**
   * Reached only from bind, with every argument already checked as non-null.
   */
  private TlPlayWhatsNextDialogBinding(RelativeLayout rootView, RelativeLayout dialogListContainer,
      ListView ntDialogList, RelativeLayout settingContainer,
      TlDialogTitleResultBinding titleContainer, TextView tvSettings) {
    this.rootView = rootView;
    this.dialogListContainer = dialogListContainer;
    this.ntDialogList = ntDialogList;
    this.settingContainer = settingContainer;
    this.titleContainer = titleContainer;
    this.tvSettings = tvSettings;
  }

  @Override
  public @NonNull RelativeLayout getRoot() {
    return rootView;
  }

  /*
   * Inflate, bind and .addView()/setContentView() returned view
   */
  public static @NonNull TlPlayWhatsNextDialogBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
  }

  /**
   * Inflate tl play whats next dialog binding.
   *
   * @param inflater    the inflater
   * @param parent      the parent
   * @param attachToParent the attach to parent
   * @return the tl play whats next dialog binding
   */
  public static @NonNull TlPlayWhatsNextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. attachToParent true requires a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.tl_play_whats_next_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind tl play whats next dialog binding.
   *
   * @param rootView the root view
   * @return the tl play whats next dialog binding
   */
  public static @NonNull TlPlayWhatsNextDialogBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in field order. id is set before each one, so a break reports the first
    // view not found.
    missingId: {
      id = R.id.dialog_list_container;
      RelativeLayout dialogListContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogListContainer == null) {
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
      // The include is fetched as a plain View because its own binding resolves and checks its
      // children.
      View titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }
      // A child missing inside the include throws here, before tvSettings is checked. The
      // include's root must be a LinearLayout.
      TlDialogTitleResultBinding binding_titleContainer = TlDialogTitleResultBinding.bind(titleContainer);

      id = R.id.tv_settings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      // The root is cast at the end, so it must be a RelativeLayout.
      return new TlPlayWhatsNextDialogBinding((RelativeLayout) rootView, dialogListContainer,
          ntDialogList, settingContainer, binding_titleContainer, tvSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

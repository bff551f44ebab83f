/*
 * Runs a settings panel for an optional button: a switch enables it, two text fields edit its
 * description and label, and a horizontal list picks its color. A live preview updates as the user
 * types or taps. Callers set the enabled flag, the listener and an optional JSON config before the
 * view is created. onViewCreated then binds views, applies the config, wires listeners and builds
 * the color list, in that order. Saving hands both texts and a 1-based color number to
 * ButtonSaveListener.onSave and closes the panel, while errors are logged through ExceptionLogger
 * rather than thrown.
 */
package app.util;

import app.stream2.BadgeAdapter;
import app.stream2.BadgeItem;

import app.listener.ButtonSaveListener;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.viewutils.CustomCheckBox;
import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ViewIds;

public class ButtonSettingsFragment extends Fragment implements BadgeAdapter.OnItemClickListener {
   /**
    * BadgeItem entries built in setupColorList. The item marked visible is the selected color.
    */
   ArrayList colorOptions;
   BadgeAdapter adapter;
   /**
    * Zero-based position of the chosen color in colorOptions. onSave receives this value plus one.
    */
   int selectedIndex = 0;
   ImageView closeButton;
   CustomTextView resetButton;
   CustomTextView saveButton;
   Group detailsGroup;
   /**
    * Read during view setup to seed the switch, then kept in step with the switch. Save is refused
    * while this is false.
    */
   boolean enabled = false;
   CustomTextView headerText;
   SwitchCompat enableSwitch;
   CustomTextView titleText;
   RelativeLayout previewContainer;
   CustomTextView buttonPreview;
   CustomEditText descriptionInput;
   CustomEditText buttonTextInput;
   CustomCheckBox confirmCheckBox;
   /**
    * Optional keys read by applyConfig: buttonText, description, and color (1-based).
    */
   public JSONObject config;
   RelativeLayout colorContainer;
   /**
    * Zero-based color position stored as a string and taken from config. setupColorList selects
    * the matching item, then empties this field.
    */
   String colorKey = "";
   /**
    * May be null. Then the switch notifies no one, and Save does nothing even while enabled.
    */
   ButtonSaveListener listener;

   static void refreshVisibility(ButtonSettingsFragment fragment) {
      fragment.updateDetailsVisibility();
   }

   /**
    * Looks up every view and fills the two inputs with default localized texts, which applyConfig
    * may overwrite. If a lookup or cast fails, the remaining fields stay null, and later steps
    * throw and log instead of running.
    */
   private void bindViews(View root) {
      try {
         this.enableSwitch = (SwitchCompat)root.findViewById(ResIdsMain.enableSwitch);
         this.headerText = (CustomTextView)root.findViewById(ResIdsMain.headerText);
         this.titleText = (CustomTextView)root.findViewById(ResIdsMain.titleText);
         this.buttonPreview = (CustomTextView)root.findViewById(ResIdsMain.buttonPreview);
         this.previewContainer = (RelativeLayout)root.findViewById(ResIdsMain.previewContainer);
         this.colorContainer = (RelativeLayout)root.findViewById(ResIdsMain.colorContainer);
         this.resetButton = (CustomTextView)root.findViewById(ResIdsMain.resetButton);
         this.saveButton = (CustomTextView)root.findViewById(ResIdsMain.saveButton);
         this.closeButton = (ImageView)root.findViewById(ResIdsMain.closeButton);
         this.detailsGroup = (Group)root.findViewById(ResIdsMain.detailsGroup);
         this.descriptionInput = (CustomEditText)root.findViewById(ResIdsMain.descriptionInput);
         this.descriptionInput.setText(new AppUtils().getLocalizedString(this.requireContext(), ResourceIds.defaultButtonDescription));
         this.buttonTextInput = (CustomEditText)root.findViewById(ResIdsMain.buttonTextInput);
         this.buttonTextInput.setText(new AppUtils().getLocalizedString(this.requireContext(), ResourceIds.defaultButtonText));
         this.confirmCheckBox = (CustomCheckBox)root.findViewById(ResIdsMain.confirmCheckBox);
         // The confirm check box is shown but cannot be toggled.
         this.confirmCheckBox.setEnabled(false);
      } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
      }
   }

   private void setupListeners() {
      try {
         this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ButtonSettingsFragment.this.dismiss();
            }
         });
         // Save checks, in order, that the button is enabled, that a listener exists, and that
         // neither input is empty. Only when all pass does it report the texts with the color as
         // selectedIndex + 1, then close. Example: the third color, index 2, is saved as 3.
         this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               try {
                  ButtonSettingsFragment currentObj = ButtonSettingsFragment.this;
                  if (currentObj.enabled) {
                     if (currentObj.listener != null) {
                        if (TextUtils.isEmpty(ButtonSettingsFragment.this.descriptionInput.getText().toString())) {
                           // A failed check keeps the panel open.
                           Toast.makeText(ButtonSettingsFragment.this.getContext(), new AppUtils().getLocalizedString(ButtonSettingsFragment.this.requireContext(), ResourceIds.emptyDescriptionMessage), Toast.LENGTH_LONG).show();
                        } else if (TextUtils.isEmpty(ButtonSettingsFragment.this.buttonTextInput.getText().toString())) {
                           Toast.makeText(ButtonSettingsFragment.this.getContext(), new AppUtils().getLocalizedString(ButtonSettingsFragment.this.requireContext(), ResourceIds.emptyButtonTextMessage), Toast.LENGTH_LONG).show();
                        } else {
                           ButtonSettingsFragment currentObj2 = ButtonSettingsFragment.this;
                           currentObj2.listener.onSave(currentObj2.descriptionInput.getText().toString(), ButtonSettingsFragment.this.buttonTextInput.getText().toString(), ButtonSettingsFragment.this.selectedIndex + 1);
                           ButtonSettingsFragment.this.dismiss();
                        }
                     }
                  } else {
                     Toast.makeText(currentObj.getContext(), new AppUtils().getLocalizedString(ButtonSettingsFragment.this.requireContext(), ResourceIds.enableButtonMessage), Toast.LENGTH_LONG).show();
                  }
               } catch (Exception e) {
                  ExceptionLogger.logThrowable(e);
               }
            }
         });
         // Reset restores both default texts in the inputs and the preview, and reselects the
         // first color through onItemClick(view, 0).
         this.resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               try {
                  ButtonSettingsFragment.this.titleText.setText(new AppUtils().getLocalizedString(ButtonSettingsFragment.this.requireContext(), ResourceIds.defaultButtonDescription));
                  ButtonSettingsFragment.this.descriptionInput.setText(new AppUtils().getLocalizedString(ButtonSettingsFragment.this.requireContext(), ResourceIds.defaultButtonDescription));
                  ButtonSettingsFragment.this.buttonTextInput.setText(new AppUtils().getLocalizedString(ButtonSettingsFragment.this.requireContext(), ResourceIds.defaultButtonText));
                  ButtonSettingsFragment.this.buttonPreview.setText(new AppUtils().getLocalizedString(ButtonSettingsFragment.this.requireContext(), ResourceIds.defaultButtonText));
                  ButtonSettingsFragment.this.onItemClick(view, 0);
               } catch (Exception e) {
                  ExceptionLogger.logThrowable(e);
               }
            }
         });
         // The switch is set from enabled before its listener is attached, so this initial state
         // is not reported to onEnabledChanged.
         this.enableSwitch.setChecked(this.enabled);
         this.updateDetailsVisibility();
         this.enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               // The listener is told first. enabled and the details group change only after it
               // returns.
               ButtonSaveListener sw = ButtonSettingsFragment.this.listener;
               if (sw != null) {
                  sw.onEnabledChanged(isChecked);
               }

               ButtonSettingsFragment currentObj = ButtonSettingsFragment.this;
               currentObj.enabled = isChecked;
               ButtonSettingsFragment.refreshVisibility(currentObj);
            }
         });
         // Both watchers copy each edit straight into the preview: the description into titleText,
         // and the button text into buttonPreview.
         this.descriptionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
               ButtonSettingsFragment.this.titleText.setText(s);
            }
         });
         this.buttonTextInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
               ButtonSettingsFragment.this.buttonPreview.setText(s);
            }
         });
      } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
      }
   }

   /**
    * Copies config values into both the preview and the input of each pair. Missing keys leave the
    * defaults from bindViews. A value of the wrong type throws, is logged, and skips the keys
    * after it.
    */
   private void applyConfig() {
      try {
         if (this.config != null) {
            try {
               if (this.config.has("buttonText")) {
                  this.buttonPreview.setText(this.config.getString("buttonText"));
                  this.buttonTextInput.setText(this.config.getString("buttonText"));
               }

               if (this.config.has("description")) {
                  this.titleText.setText(this.config.getString("description"));
                  this.descriptionInput.setText(this.config.getString("description"));
               }

               if (this.config.has("color")) {
                  // Converts the config's 1-based color to a zero-based string key, so a color of
                  // 3 becomes "2". setupColorList runs later and consumes this key, so this step
                  // must come first.
                  this.colorKey = this.config.getInt("color") - 1 + "";
               }
            } catch (Exception e) {
               ExceptionLogger.logThrowable(e);
            }
         }
      } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
      }
   }

   /**
    * Shows the detail views while enabled, and takes them out of layout with GONE otherwise.
    */
   private void updateDetailsVisibility() {
      if (this.enabled) {
         this.detailsGroup.setVisibility(View.VISIBLE);
      } else {
         this.detailsGroup.setVisibility(View.GONE);
      }
   }

   /**
    * Called both by the color list adapter and by Reset. It records the position, marks only that
    * item as selected, and paints the preview with its color. A position past the end of the list
    * throws and is logged.
    */
   @Override
   public void onItemClick(View view, int position) {
      try {
         this.selectedIndex = position;
         this.selectColor(position);
         this.applyColor(((BadgeItem)this.colorOptions.get(position)).getColor());
      } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
      }
   }

   /**
    * Expects six hex digits without a leading '#'. Prefixing "30" gives an ARGB value at about 19%
    * opacity for the container. For example, "FF0000" gives a faint red #30FF0000 behind an opaque
    * red #FF0000 button. Text that Color.parseColor rejects throws and is logged.
    */
   public void applyColor(String hex) {
      try {
         int bgColor = Color.parseColor("#30" + hex);
         int textColor = Color.parseColor("#" + hex);
         this.previewContainer.setBackgroundColor(bgColor);
         this.buttonPreview.setBackgroundColor(textColor);
         this.buttonPreview.setDrawBackground(true);
         this.buttonPreview.setBgColor(textColor);
         this.buttonPreview.setCornerRadius(15);
      } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
      }
   }

   /**
    * Sets the visible flag on the item at position and clears it on all others. It then pushes the
    * list back to the adapter so the marks redraw.
    */
   public void selectColor(int position) {
      if (this.colorOptions != null) {
         for(int i = 0; i < this.colorOptions.size(); ++i) {
            if (position == i) {
               ((BadgeItem)this.colorOptions.get(i)).setVisible(true);
            } else {
               ((BadgeItem)this.colorOptions.get(i)).setVisible(false);
            }
         }
      }

      BadgeAdapter badgeAdapter = this.adapter;
      if (badgeAdapter != null) {
         badgeAdapter.setItems(this.colorOptions);
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflates the layout without a parent, so it is not attached to container.
      return LayoutInflater.from(this.getActivity()).inflate(ViewIds.fragmentButtonSettings, null);
   }

   @Override
   public void onResume() {
      super.onResume();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // The order matters. Views must be bound before the config fills them, the config's color
      // key must be set before setupColorList reads it, and the preview must exist before a color
      // is applied.
      this.bindViews(view);
      this.applyConfig();
      this.setupListeners();
      this.setupColorList(view);
      this.hideKeyboardDelayed(200L);
   }

   /**
    * Posts the hide onto a Handler bound to the calling thread's looper, so it must be called from
    * a thread with a looper, as onViewCreated's main thread is. A failure inside the delayed run
    * is logged.
    */
   public void hideKeyboardDelayed(long delay) {
      try {
         (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
               try {
                  UiHelper.hideKeyboard(ButtonSettingsFragment.this.getActivity());
               } catch (Exception e) {
                  ExceptionLogger.logThrowable(e);
               }

            }
         }, delay);
      } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
      }
   }

   /**
    * Hides the keyboard, then pops the top entry of the parent fragment manager's back stack.
    * popBackStack is asynchronous, so the panel goes away after this returns.
    */
   public void dismiss() {
      try {
         UiHelper.hideKeyboard(this.getActivity());
         FragmentManager fm = this.getParentFragmentManager();
         fm.beginTransaction().remove(this);
         fm.popBackStack();
      } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
      }

   }

   /**
    * The switch reads this only during view setup, while Save reads it at click time.
    */
   public void setEnabledFlag(boolean flag) {
      this.enabled = flag;
   }

   public void setListener(ButtonSaveListener listener) {
      this.listener = listener;
   }

   /**
    * Must be set before onViewCreated, where applyConfig reads it once.
    */
   public void setConfig(JSONObject config) {
      this.config = config;
   }

   /**
    * Reads AppUtils.getMustReadColors and makes one BadgeItem for each existing key "0", "1", and
    * so on up to the length minus one. If colorKey is set, the item whose index equals it is
    * selected and applied; if none matches, nothing is selected and no color is applied. Without a
    * colorKey, item 0 is selected. Clicks in the adapter are routed to onItemClick.
    */
   public void setupColorList(View rootView) {
      try {
         RecyclerView colorRecycler = (RecyclerView)rootView.findViewById(ResIdsMain.colorRecycler);
         // 0 is LinearLayoutManager.HORIZONTAL, which gives a single sideways row of colors.
         colorRecycler.setLayoutManager(new LinearLayoutManager(this.getContext(), 0, false));
         JSONObject jsonObject = AppUtils.getMustReadColors();
         this.colorOptions = new ArrayList();

         for(int i = 0; i < jsonObject.length(); ++i) {
            if (jsonObject.has(i + "")) {
               BadgeItem m = new BadgeItem();

               try {
                  m.setColor(jsonObject.getString(i + ""));
                  if (!TextUtils.isEmpty(this.colorKey)) {
                     if ((i + "").equalsIgnoreCase(this.colorKey)) {
                        this.applyColor(m.getColor());
                        m.setVisible(true);
                        this.selectedIndex = i;
                        // Once the key is cleared, later items take the else branch, so each item
                        // after the match is explicitly unmarked.
                        this.colorKey = "";
                     }

                     this.colorOptions.add(m);
                  } else {
                     if (i == 0) {
                        this.applyColor(m.getColor());
                        m.setVisible(true);
                     } else {
                        m.setVisible(false);
                     }

                     this.colorOptions.add(m);
                  }
               } catch (JSONException e) {
                  ExceptionLogger.logThrowable(e);
               }
            }
         }

         this.adapter = new BadgeAdapter(this.getContext(), this.colorOptions);
         this.adapter.setListener(this::onItemClick);
         colorRecycler.setAdapter(this.adapter);
      } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
      }

   }
}

/*
 * Turns an inflated data binding layout into its generated binding class, and maps between layout
 * ids, root view tags and bindable property names. A layout resource id is first translated
 * through INTERNAL_LAYOUT_ID_LOOKUP into a small local code. The root view's tag then decides
 * which implementation to build, so the landscape and default variants of the Bluetooth settings
 * layout get different classes. getLayoutId works the other way, from tag to layout id, and
 * convertBrIdToString turns a BR id back into its name. Each lookup table is filled once in a
 * static initializer and is only read after that.
 */
package dk.velrimex.parkd;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.velrimex.parkd.databinding.ActivityMainBindingImpl;
import dk.velrimex.parkd.databinding.BluetoothSettingsFragmentBindingImpl;
import dk.velrimex.parkd.databinding.BluetoothSettingsFragmentBindingLandImpl;
import dk.velrimex.parkd.databinding.FragmentHomeBindingImpl;
import dk.velrimex.parkd.databinding.FragmentHomeMotionSceneEndBindingImpl;
import dk.velrimex.parkd.databinding.FragmentHomeMotionSceneStartBindingImpl;
import dk.velrimex.parkd.databinding.WelcomeScreen2BindingImpl;
import dk.velrimex.parkd.databinding.WidgetManualParkDialogFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_BLUETOOTHSETTINGSFRAGMENT = 2;

  private static final int LAYOUT_FRAGMENTHOME = 3;

  private static final int LAYOUT_FRAGMENTHOMEMOTIONSCENEEND = 4;

  private static final int LAYOUT_FRAGMENTHOMEMOTIONSCENESTART = 5;

  private static final int LAYOUT_WELCOMESCREEN2 = 6;

  private static final int LAYOUT_WIDGETMANUALPARKDIALOGFRAGMENT = 7;

  /**
   * Local codes start at 1, so SparseIntArray's default of 0 for an absent key can stand for "not
   * one of these seven layouts".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bluetooth_settings_fragment, LAYOUT_BLUETOOTHSETTINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_motion_scene_end, LAYOUT_FRAGMENTHOMEMOTIONSCENEEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_motion_scene_start, LAYOUT_FRAGMENTHOMEMOTIONSCENESTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welcome_screen_2, LAYOUT_WELCOMESCREEN2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_manual_park_dialog_fragment, LAYOUT_WIDGETMANUALPARKDIALOGFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id missing from the table, such as R.layout.about_dialog_fragment, gives
    // 0, fails the check below, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A matched layout must carry a tag on its root, because the tag string is what selects the
      // binding class below.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // Two tags share this layout: the one from the layout-land folder builds the landscape
        // implementation, the other builds the default one, and any third tag is rejected.
        case  LAYOUT_BLUETOOTHSETTINGSFRAGMENT: {
          if("layout-land/bluetooth_settings_fragment_0".equals(tag)) {
            return new BluetoothSettingsFragmentBindingLandImpl(component, view);
          }
          if("layout/bluetooth_settings_fragment_0".equals(tag)) {
            return new BluetoothSettingsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bluetooth_settings_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEMOTIONSCENEEND: {
          if("layout/fragment_home_motion_scene_end_0".equals(tag)) {
            return new FragmentHomeMotionSceneEndBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_motion_scene_end is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEMOTIONSCENESTART: {
          if("layout/fragment_home_motion_scene_start_0".equals(tag)) {
            return new FragmentHomeMotionSceneStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_motion_scene_start is invalid. Received: " + tag);
        }
        case  LAYOUT_WELCOMESCREEN2: {
          if("layout/welcome_screen_2_0".equals(tag)) {
            return new WelcomeScreen2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for welcome_screen_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETMANUALPARKDIALOGFRAGMENT: {
          if("layout/widget_manual_park_dialog_fragment_0".equals(tag)) {
            return new WidgetManualParkDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_manual_park_dialog_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not one of the seven in the table.
    return null;
  }

  /**
   * The multi-root form has no case that builds a binding: a known layout with an untagged first
   * view throws, and every other input returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty view arrays return null at once, before the lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: maps a root tag to its layout id, and returns 0 for
   * a null or unknown tag. Both Bluetooth settings tags map to the same
   * R.layout.bluetooth_settings_fragment.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks the id up in InnerBrLookup; SparseArray.get yields null for an id outside 0 to 7, such
   * as 8.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a list of one further mapper, from the data binding library's base adapters, which the
   * framework consults alongside this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Index-to-name table that mirrors the constants in BR; each key equals the BR field of the same
   * name.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "address");
      sKeys.put(2, "bondedDevices");
      sKeys.put(3, "date");
      sKeys.put(4, "isAddressFound");
      sKeys.put(5, "isHomeFragmentShown");
      sKeys.put(6, "pairedDevices");
      sKeys.put(7, "positionsSize");
    }
  }

  /**
   * Tag-to-layout table read by getLayoutId. It holds eight tags for seven layouts because the
   * Bluetooth settings layout has both a landscape tag and a default tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout-land/bluetooth_settings_fragment_0", R.layout.bluetooth_settings_fragment);
      sKeys.put("layout/bluetooth_settings_fragment_0", R.layout.bluetooth_settings_fragment);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_home_motion_scene_end_0", R.layout.fragment_home_motion_scene_end);
      sKeys.put("layout/fragment_home_motion_scene_start_0", R.layout.fragment_home_motion_scene_start);
      sKeys.put("layout/welcome_screen_2_0", R.layout.welcome_screen_2);
      sKeys.put("layout/widget_manual_park_dialog_fragment_0", R.layout.widget_manual_park_dialog_fragment);
    }
  }
}

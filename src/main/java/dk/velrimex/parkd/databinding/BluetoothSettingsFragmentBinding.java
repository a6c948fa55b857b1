/*
 * Abstract data binding for the Bluetooth settings layout. It exposes two RecyclerViews and two
 * TextViews, plus two boolean bindable variables whose setters are implemented by the concrete
 * classes. Creation goes through ViewDataBinding.inflateInternal or bind with this layout id, so
 * the app's mapper picks the landscape or default implementation from the root's tag. The inflate
 * and bind overloads without a component fill in DataBindingUtil's default component and delegate
 * to the deprecated forms.
 */
package dk.velrimex.parkd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.velrimex.parkd.R;

public abstract class BluetoothSettingsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView bondedList;

  @NonNull
  public final TextView noBondedDevices;

  @NonNull
  public final TextView noPairedDevices;

  @NonNull
  public final RecyclerView pairedList;

  /**
   * Stored here but written by the subclass setters; the getters below read these fields directly.
   */
  @Bindable
  protected boolean mBondedDevices;

  @Bindable
  protected boolean mPairedDevices;

  protected BluetoothSettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView bondedList, TextView noBondedDevices, TextView noPairedDevices,
      RecyclerView pairedList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bondedList = bondedList;
    this.noBondedDevices = noBondedDevices;
    this.noPairedDevices = noPairedDevices;
    this.pairedList = pairedList;
  }

  /**
   * Abstract, so each implementation decides how the value affects the views.
   */
  public abstract void setPairedDevices(boolean pairedDevices);

  public boolean getPairedDevices() {
    return mPairedDevices;
  }

  public abstract void setBondedDevices(boolean bondedDevices);

  public boolean getBondedDevices() {
    return mBondedDevices;
  }

  @NonNull
  public static BluetoothSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BluetoothSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic argument casts the binding built for this layout; both implementations extend
    // this class, so either orientation satisfies the cast.
    return ViewDataBinding.<BluetoothSettingsFragmentBinding>inflateInternal(inflater, R.layout.bluetooth_settings_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BluetoothSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BluetoothSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BluetoothSettingsFragmentBinding>inflateInternal(inflater, R.layout.bluetooth_settings_fragment, null, false, component);
  }

  public static BluetoothSettingsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BluetoothSettingsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // If the view's tag matches neither of this layout's two tags, the mapper's getDataBinder
    // throws IllegalArgumentException.
    return (BluetoothSettingsFragmentBinding)bind(component, view, R.layout.bluetooth_settings_fragment);
  }
}

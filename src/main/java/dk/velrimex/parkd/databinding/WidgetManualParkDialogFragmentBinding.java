/*
 * Abstract binding for the widget_manual_park_dialog_fragment layout. It has three bindable
 * values, the address and date strings and an isAddressFound flag, and no view fields. Each value
 * has an abstract setter for the subclass and a getter that returns the protected field. The
 * static inflate and bind overloads hand R.layout.widget_manual_park_dialog_fragment to
 * ViewDataBinding, using DataBindingUtil's default component when none is passed.
 */
package dk.velrimex.parkd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.velrimex.parkd.R;

public abstract class WidgetManualParkDialogFragmentBinding extends ViewDataBinding {

    /**
     * May be null, as the getter and setter annotations allow.
     */
    @Bindable
    protected String mAddress;
    @Bindable
    protected String mDate;
    @Bindable
    protected boolean mIsAddressFound;

    /**
     * Takes no view references, so code reaches the layout's views only through getRoot.
     */
    protected WidgetManualParkDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setAddress(@Nullable String Address);
    @Nullable
    public String getAddress() {
        return mAddress;
    }
    public abstract void setDate(@Nullable String Date);
    @Nullable
    public String getDate() {
        return mDate;
    }
    /**
     * The subclass decides how the flag reaches the views; the getter just returns the stored
     * value.
     */
    public abstract void setIsAddressFound(boolean IsAddressFound);
    public boolean getIsAddressFound() {
        return mIsAddressFound;
    }

    @NonNull
    public static WidgetManualParkDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetManualParkDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root provides layout params even when attachToRoot is false.
        return ViewDataBinding.<WidgetManualParkDialogFragmentBinding>inflateInternal(inflater, R.layout.widget_manual_park_dialog_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static WidgetManualParkDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetManualParkDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the root gets no container layout params.
        return ViewDataBinding.<WidgetManualParkDialogFragmentBinding>inflateInternal(inflater, R.layout.widget_manual_park_dialog_fragment, null, false, component);
    }
    public static WidgetManualParkDialogFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WidgetManualParkDialogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from widget_manual_park_dialog_fragment for the cast to
        // hold.
        return (WidgetManualParkDialogFragmentBinding)bind(component, view, R.layout.widget_manual_park_dialog_fragment);
    }
}

/*
 * Declares the views of the welcome_screen_2 layout for the data binding library: a floating
 * action button, two LinearLayouts and a RelativeLayout. Every inflate overload funnels into
 * ViewDataBinding.inflateInternal with the layout id, and every bind overload into
 * ViewDataBinding.bind, the shorter forms adding DataBindingUtil's default component. No bindable
 * variables are declared here, so the object only gives typed access to the views.
 */
package dk.velrimex.parkd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dk.velrimex.parkd.R;

public abstract class WelcomeScreen2Binding extends ViewDataBinding {

    @NonNull
    public final FloatingActionButton fabLocation;
    @NonNull
    public final LinearLayout fabLocationLayout;
    @NonNull
    public final LinearLayout slideTexts;
    @NonNull
    public final RelativeLayout welcomsScreen2Fragment;

    protected WelcomeScreen2Binding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton fabLocation, LinearLayout fabLocationLayout, LinearLayout slideTexts, RelativeLayout welcomsScreen2Fragment) {
        // _localFieldCount is forwarded to the base class, which uses it to size its tracking of
        // observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.fabLocation = fabLocation;
        this.fabLocationLayout = fabLocationLayout;
        this.slideTexts = slideTexts;
        this.welcomsScreen2Fragment = welcomsScreen2Fragment;
    }

    @NonNull
    public static WelcomeScreen2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WelcomeScreen2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WelcomeScreen2Binding>inflateInternal(inflater, R.layout.welcome_screen_2, root, attachToRoot, component);
    }
    @NonNull
    public static WelcomeScreen2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WelcomeScreen2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and false, so the view is returned unattached.
        return ViewDataBinding.<WelcomeScreen2Binding>inflateInternal(inflater, R.layout.welcome_screen_2, null, false, component);
    }
    public static WelcomeScreen2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WelcomeScreen2Binding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so view must come from welcome_screen_2 for the binding
        // to match.
        return (WelcomeScreen2Binding)bind(component, view, R.layout.welcome_screen_2);
    }
}

/*
 * Abstract binding for the activity_main layout. It keeps the drawer, the root constraint layout,
 * the navigation view and the toolbar as final view references, plus one bindable flag,
 * mIsHomeFragmentShown. Every static inflate and bind factory ends in ViewDataBinding with
 * R.layout.activity_main, and the registered mapper supplies the concrete subclass. Overloads
 * without a component pass DataBindingUtil's default component. A subclass supplies
 * setIsHomeFragmentShown, and the getter only reads the protected field.
 */
package dk.velrimex.parkd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import dk.velrimex.parkd.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final ConstraintLayout mainRootLayout;
    @NonNull
    public final NavigationView navView;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Only the subclass writes this, through setIsHomeFragmentShown; getIsHomeFragmentShown
     * returns it unchanged.
     */
    @Bindable
    protected boolean mIsHomeFragmentShown;

    /**
     * _localFieldCount is the number of observable fields the binding watches. The four views are
     * stored once in the order given, and the fields are final, so they cannot be swapped later.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, DrawerLayout drawerLayout, ConstraintLayout mainRootLayout, NavigationView navView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.mainRootLayout = mainRootLayout;
        this.navView = navView;
        this.toolbar = toolbar;
    }

    public abstract void setIsHomeFragmentShown(boolean IsHomeFragmentShown);
    public boolean getIsHomeFragmentShown() {
        return mIsHomeFragmentShown;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing attachToRoot false still lets root supply layout params, but the new view is not
        // added to it.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated root gets no layout params from a container.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from activity_main. The cast relies on the mapper
        // returning an ActivityMainBinding for that layout.
        return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
    }
}

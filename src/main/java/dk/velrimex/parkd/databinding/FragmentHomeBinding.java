/*
 * Abstract binding for the fragment_home layout. It exposes seven views (a floating action button,
 * two text views, two image views, a map view and a recycler view) as final fields, plus one
 * bindable int, mPositionsSize. Every inflate and bind overload goes through ViewDataBinding with
 * R.layout.fragment_home. When no component is given, DataBindingUtil's default component is used.
 * The concrete subclass implements setPositionsSize, and the getter returns the stored field.
 */
package dk.velrimex.parkd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.velrimex.parkd.R;

public abstract class FragmentHomeBinding extends ViewDataBinding {

    /**
     * Holds the last count given to setPositionsSize. FragmentHomeBindingImpl turns it into the
     * text of textView.
     */
    @Bindable
    protected int mPositionsSize;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    @NonNull
    public final TextView fragmentAddress;
    @NonNull
    public final ImageView hamburgerMenu;
    @NonNull
    public final com.google.android.gms.maps.MapView mapView;
    @NonNull
    public final ImageView marker;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final TextView textView;

    /**
     * FragmentHomeBindingImpl passes 0 for _localFieldCount, since it watches no observable
     * fields. Each view reference is assigned once and cannot change.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.floatingactionbutton.FloatingActionButton fab, TextView fragmentAddress, ImageView hamburgerMenu, com.google.android.gms.maps.MapView mapView, ImageView marker, androidx.recyclerview.widget.RecyclerView recyclerView, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.fragmentAddress = fragmentAddress;
        this.hamburgerMenu = hamburgerMenu;
        this.mapView = mapView;
        this.marker = marker;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }
    /**
     * FragmentHomeBindingImpl stores the value, sets dirty bit 0x1 and requests a rebind, so
     * textView updates on the next pass.
     */
    public abstract void setPositionsSize(int PositionsSize);
    public int getPositionsSize() {
        return mPositionsSize;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params; the view is attached to it only when attachToRoot is true.
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflating without a parent means the root view has no container layout params.
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
    }
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from fragment_home for the mapper to build this binding type.
        return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
    }
}

/*
 * Abstract data-binding base for the fragment_home_motion_scene_end layout, whose static inflate
 * and bind methods produce the concrete binding that subclasses it. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads that take one.
 * The inflate paths go through ViewDataBinding.inflateInternal and the bind paths through
 * ViewDataBinding.bind, all with this layout's id. The constructor keeps the nine views it is
 * given, and mPositionsSize is the one bindable variable: a subclass writes it through
 * setPositionsSize, and getPositionsSize reads it.
 */
package dk.velrimex.parkd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.velrimex.parkd.R;

/**
 * Base binding for the fragment_home_motion_scene_end layout. It holds the nine views reachable
 * from code and the positions count shown in textView.
 */
public abstract class FragmentHomeMotionSceneEndBinding extends ViewDataBinding {

    /**
     * Holds 0 until setPositionsSize runs, since Java zeroes int fields; this class only reads it,
     * in getPositionsSize.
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
    public final LinearLayout menuLayout;
    @NonNull
    public final ConstraintLayout parkingsLayout;
    @NonNull
    public final LinearLayout recyclerLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final TextView textView;

    /**
     * _bindingComponent, _root and _localFieldCount go unchanged to ViewDataBinding, and each view
     * argument is stored in the field of the same name.
     */
    protected FragmentHomeMotionSceneEndBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.floatingactionbutton.FloatingActionButton fab, TextView fragmentAddress, ImageView hamburgerMenu, com.google.android.gms.maps.MapView mapView, LinearLayout menuLayout, ConstraintLayout parkingsLayout, LinearLayout recyclerLayout, androidx.recyclerview.widget.RecyclerView recyclerView, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.fragmentAddress = fragmentAddress;
        this.hamburgerMenu = hamburgerMenu;
        this.mapView = mapView;
        this.menuLayout = menuLayout;
        this.parkingsLayout = parkingsLayout;
        this.recyclerLayout = recyclerLayout;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }
    /**
     * Left abstract, so the concrete binding supplies the write, while this base class supplies
     * only the getter.
     */
    public abstract void setPositionsSize(int PositionsSize);
    public int getPositionsSize() {
        return mPositionsSize;
    }

    @NonNull
    public static FragmentHomeMotionSceneEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component to the four-argument overload, so both
        // inflate paths reach inflateInternal with the same layout id.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHomeMotionSceneEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return ViewDataBinding.<FragmentHomeMotionSceneEndBinding>inflateInternal(inflater, R.layout.fragment_home_motion_scene_end, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentHomeMotionSceneEndBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHomeMotionSceneEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the returned root view stands alone
        // until the caller adds it somewhere.
        return ViewDataBinding.<FragmentHomeMotionSceneEndBinding>inflateInternal(inflater, R.layout.fragment_home_motion_scene_end, null, false, component);
    }
    public static FragmentHomeMotionSceneEndBinding bind(@NonNull View view) {
        // Uses the default component, the same one the inflate overloads without a component use.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Returns ViewDataBinding.bind's result for this layout id, cast to this base type.
     */
    @Deprecated
    public static FragmentHomeMotionSceneEndBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from fragment_home_motion_scene_end.
        return (FragmentHomeMotionSceneEndBinding)bind(component, view, R.layout.fragment_home_motion_scene_end);
    }
}

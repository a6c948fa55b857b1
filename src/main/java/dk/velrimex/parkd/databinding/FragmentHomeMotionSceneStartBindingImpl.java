/*
 * Implements the start-state home screen binding: the layout's views are located once into a
 * ten-slot array and handed to the superclass, and one int, positionsSize, sets the text of
 * textView. Setters mark bits in mDirtyFlags and request a rebind; executeBindings then takes
 * those bits under the object lock, picks either the counted parking_positions string or
 * no_positions_added, and applies it. The setter and the bind pass share mDirtyFlags, so both
 * change it only while holding the lock.
 */
package dk.velrimex.parkd.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.velrimex.parkd.BR;
import dk.velrimex.parkd.R;

public class FragmentHomeMotionSceneStartBindingImpl extends FragmentHomeMotionSceneStartBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers here must agree with the bindings[] indices cast in the private constructor;
     * indices 0 and 1 are filled by mapBindings without this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mapView, 2);
        sViewsWithIds.put(R.id.menu_layout, 3);
        sViewsWithIds.put(R.id.hamburgerMenu, 4);
        sViewsWithIds.put(R.id.fragmentAddress, 5);
        sViewsWithIds.put(R.id.parkings_layout, 6);
        sViewsWithIds.put(R.id.fab, 7);
        sViewsWithIds.put(R.id.recycler_layout, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHomeMotionSceneStartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The 10 is the slot count, one past the largest index, 9, used for recyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentHomeMotionSceneStartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass constructor exactly; a layout view of a
        // different type throws ClassCastException on these casts.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.gms.maps.MapView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags on the root and text view; setRootTag then attaches this binding to
        // root.
        this.textView.setTag(null);
        setRootTag(root);
        // Ensures textView receives its text on the first frame even when positionsSize is never
        // set, in which case it holds 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites all bits with 0x2 so the next pass refreshes everything regardless of
                // what was dirty.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains, including before the first executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // IDs other than positionsSize return false. A null value would fail on unboxing.
        if (BR.positionsSize == variableId) {
            setPositionsSize((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPositionsSize(int PositionsSize) {
        // Storing the value before marking bit 0x1 lets the next bind pass read the new count.
        this.mPositionsSize = PositionsSize;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.positionsSize);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, as the 0 passed to the
        // superclass constructor shows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock; a value set after this point
            // re-marks the flags and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int positionsSize = mPositionsSize;
        String positionsSizeTextViewResourcesGetStringRParkingPositionsPositionsSize = null;
        int hasAnyPositions = 0;
        java.lang.String textViewResourcesGetStringTextViewAndroidStringNoPositionsAdded = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // read positionsSize > 0
                hasAnyPositions = ((positionsSize) > (0)) ? 1 : 0;
            if((dirtyFlags & 0x3L) != 0) {
                if(hasAnyPositions != 0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read @string/parking_positions
                if ((dirtyFlags & 0x8L) != 0) {
                    // The formatted string is built only on the 0x8 branch, so no_positions_added
                    // never pays for formatting the count.
                    positionsSizeTextViewResourcesGetStringRParkingPositionsPositionsSize = textView.getResources().getString(R.string.parking_positions, positionsSize);
                }


                // read hasAnyPositions? @string/parking_positions : @string/no_positions_added
                textViewResourcesGetStringTextViewAndroidStringNoPositionsAdded = ((hasAnyPositions != 0) ? (positionsSizeTextViewResourcesGetStringRParkingPositionsPositionsSize) : (textView.getResources().getString(R.string.no_positions_added)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs only when bit 0x1 or 0x2 was set, so an unchanged count leaves the text alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, textViewResourcesGetStringTextViewAndroidStringNoPositionsAdded);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): positionsSize
        flag 1 (0x2L): null
        flag 2 (0x4L): hasAnyPositions ? @string/parking_positions : @string/no_positions_added
        flag 3 (0x8L): hasAnyPositions ? @string/parking_positions : @string/no_positions_added
    flag mapping end*/
}

/*
 * Binds the end-state home screen layout: the view tree is mapped into a ten-slot array, each slot
 * is cast into a view field, and one int variable, positionsSize, drives the text of textView.
 * setPositionsSize and invalidateAll set bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits under the object lock, picks a counted or an empty-list
 * message, and writes it to textView.
 */
package dk.velrimex.parkd.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.velrimex.parkd.BR;
import dk.velrimex.parkd.R;

public class FragmentHomeMotionSceneEndBindingImpl extends FragmentHomeMotionSceneEndBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array; slots 0 (root) and 1 (textView) are not
     * listed, so mapBindings fills them without this table.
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

    public FragmentHomeMotionSceneEndBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks root once and returns 10 slots, indices 0 to 9, matching the highest
        // index cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentHomeMotionSceneEndBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order; a view of another
        // type in the layout fails here with ClassCastException. The 0 means no observable fields
        // are tracked, which is why onFieldChange returns false.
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
        this.textView.setTag(null);
        // Records this binding on the root view once the root and text view tags are cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces, not ORs, the flags with 0x2, the full-refresh bit, which alone passes
                // the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any ID other than positionsSize is ignored and reported with false.
        if (BR.positionsSize == variableId) {
            setPositionsSize((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPositionsSize(int PositionsSize) {
        // The field is written before the dirty bit, and requestRebind defers executeBindings
        // rather than running it here.
        this.mPositionsSize = PositionsSize;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.positionsSize);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setPositionsSize during
            // this pass sets a fresh bit and triggers another rebind instead of being lost.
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
                    positionsSizeTextViewResourcesGetStringRParkingPositionsPositionsSize = textView.getResources().getString(R.string.parking_positions, positionsSize);
                }


                // read hasAnyPositions? @string/parking_positions : @string/no_positions_added
                textViewResourcesGetStringTextViewAndroidStringNoPositionsAdded = ((hasAnyPositions != 0) ? (positionsSizeTextViewResourcesGetStringRParkingPositionsPositionsSize) : (textView.getResources().getString(R.string.no_positions_added)));
        }
        // Bits 0x4 and 0x8 only pick a branch above; textView is written only after a value change
        // or a full refresh.
        if ((dirtyFlags & 0x3L) != 0) {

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

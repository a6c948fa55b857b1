/*
 * Concrete binding for fragment_home that sets textView's text from one int variable,
 * positionsSize. setPositionsSize stores the count, marks bit 0x1 and requests a rebind, while
 * invalidateAll marks bit 0x2. executeBindings takes and clears the mask, and if either bit is set
 * it chooses between the formatted parking_positions string and no_positions_added. The other six
 * views have no expressions; they are only located by ID and exposed through the base class
 * fields.
 */
package dk.velrimex.parkd.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.velrimex.parkd.BR;
import dk.velrimex.parkd.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without expressions are found by resource ID and stored at these slot indexes.
        // Slots 0 and 1 (the root and textView) are found by binding tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mapView, 2);
        sViewsWithIds.put(R.id.hamburgerMenu, 3);
        sViewsWithIds.put(R.id.fragmentAddress, 4);
        sViewsWithIds.put(R.id.fab, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.marker, 7);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Fills 8 slots: the root at 0, textView at 1 and the six ID-mapped views at 2 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.gms.maps.MapView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only these two views carried binding tags, so only their tags are reset.
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone is enough, because the binding step tests 0x3, which covers it.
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
        if (BR.positionsSize == variableId) {
            // The (int) cast unboxes an Integer, so null or another type throws.
            setPositionsSize((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The value is written before bit 0x1 is set, so the scheduled pass reads the new count.
     */
    public void setPositionsSize(int PositionsSize) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The count is read after the mask is cleared. A later setter call sets a new bit and
        // schedules another pass.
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
                    // Runs only on the positive branch, where bit 0x8 was just set. For example, a
                    // count of 3 is passed as the format argument to parking_positions.
                    positionsSizeTextViewResourcesGetStringRParkingPositionsPositionsSize = textView.getResources().getString(R.string.parking_positions, positionsSize);
                }


                // read hasAnyPositions? @string/parking_positions : @string/no_positions_added
                textViewResourcesGetStringTextViewAndroidStringNoPositionsAdded = ((hasAnyPositions != 0) ? (positionsSizeTextViewResourcesGetStringRParkingPositionsPositionsSize) : (textView.getResources().getString(R.string.no_positions_added)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // textView is written whenever bit 0x1 or 0x2 was set. For example,
            // setPositionsSize(0) leads to the no_positions_added text.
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

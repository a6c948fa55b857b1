/*
 * Binds an address, a date and a found flag into a layout of two text views. Callers set values
 * through setVariable or the typed setters, and each setter stores the value, sets one bit in
 * mDirtyFlags and asks for a rebind. executeBindings then rewrites only the views whose bits are
 * set. The first text shows the address or, when none was found, a no-positions string. The second
 * shows the date and is hidden when no address was found.
 */
package dk.velrimex.parkd.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.velrimex.parkd.BR;
import dk.velrimex.parkd.R;

public class WidgetManualParkDialogFragmentBindingImpl extends WidgetManualParkDialogFragmentBinding {

    /**
     * Both stay null because the layout has no included layouts and no views with ids, so
     * mapBindings finds the three views only by their tags, which the constructor clears
     * afterwards.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView1;
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView2;

    public WidgetManualParkDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The 3 is the number of bound views; bindings[0] to bindings[2] are read in that order
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WidgetManualParkDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks every view dirty so the first binding pass writes all of them, even if no variable
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x8 alone is inside every mask executeBindings
                // tests (0xc, 0xd and 0xa), so each view is rewritten on the next pass.
                mDirtyFlags = 0x8L;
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
        // Unknown ids leave everything untouched and return false, so the caller can tell the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.address == variableId) {
            setAddress((java.lang.String) variable);
        }
        else if (BR.date == variableId) {
            setDate((java.lang.String) variable);
        }
        else if (BR.isAddressFound == variableId) {
            setIsAddressFound((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAddress(@Nullable java.lang.String Address) {
        this.mAddress = Address;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.address);
        super.requestRebind();
    }
    public void setDate(@Nullable java.lang.String Date) {
        this.mDate = Date;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.date);
        super.requestRebind();
    }
    public void setIsAddressFound(boolean IsAddressFound) {
        this.mIsAddressFound = IsAddressFound;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isAddressFound);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one step under the same lock the setters use, so a bit set
        // by a setter during a pass is kept for the following pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String address = mAddress;
        java.lang.String date = mDate;
        boolean isAddressFound = mIsAddressFound;
        java.lang.String isAddressFoundAddressMboundView1AndroidStringNoPositionsAdded = null;
        int isAddressFoundViewVISIBLEViewGONE = 0;

        // 0xc is the found bit or a full invalidation; only then is the visibility value computed,
        // giving VISIBLE for true and GONE for false.
        if ((dirtyFlags & 0xcL) != 0) {
            if((dirtyFlags & 0xcL) != 0) {
                if(isAddressFound) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read isAddressFound ? View.VISIBLE : View.GONE
                isAddressFoundViewVISIBLEViewGONE = ((isAddressFound) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xd covers address, found flag and full invalidation, since the first text depends on
        // both values: with isAddressFound false the string resource is shown whatever the address
        // holds.
        if ((dirtyFlags & 0xdL) != 0) {

                // read isAddressFound ? address : @string/no_positions_added
                isAddressFoundAddressMboundView1AndroidStringNoPositionsAdded = ((isAddressFound) ? (address) : (mboundView1.getResources().getString(R.string.no_positions_added)));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, isAddressFoundAddressMboundView1AndroidStringNoPositionsAdded);
        }
        // 0xa is the date bit or full invalidation; for example setDate alone leaves 0x2, which
        // passes 0xa but fails 0xd and 0xc, so only the date text is rewritten.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, date);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView2.setVisibility(isAddressFoundViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): address
        flag 1 (0x2L): date
        flag 2 (0x4L): isAddressFound
        flag 3 (0x8L): null
        flag 4 (0x10L): isAddressFound ? address : @string/no_positions_added
        flag 5 (0x20L): isAddressFound ? address : @string/no_positions_added
        flag 6 (0x40L): isAddressFound ? View.VISIBLE : View.GONE
        flag 7 (0x80L): isAddressFound ? View.VISIBLE : View.GONE
    flag mapping end*/
}

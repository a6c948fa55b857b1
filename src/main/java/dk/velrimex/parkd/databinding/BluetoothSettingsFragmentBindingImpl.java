/*
 * Concrete binding for the bluetooth settings layout. It shows or hides two device lists from two
 * boolean variables. Each setter stores its value, sets one dirty bit and requests a rebind.
 * executeBindings later takes and clears the dirty mask under the lock, then updates only the
 * views whose group is dirty. bondedDevices gives bondedList and noBondedDevices opposite
 * visibilities, and pairedDevices does the same for pairedList and noPairedDevices.
 */
package dk.velrimex.parkd.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.velrimex.parkd.BR;

public class BluetoothSettingsFragmentBindingImpl extends BluetoothSettingsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every slot is found by its binding tag, so no view needs an ID entry.
        sViewsWithIds = null;
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the inflated tree and fills an array of 5 views indexed by binding tag.
     * Slot 0 is the root LinearLayout, and the other four are cast to the base class's list and
     * text fields.
     */
    public BluetoothSettingsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BluetoothSettingsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Clears the binding tags mapBindings used to find these views. setRootTag then tags the
        // root with this binding so it can be looked up from the view later.
        this.bondedList.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noBondedDevices.setTag(null);
        this.noPairedDevices.setTag(null);
        this.pairedList.setTag(null);
        setRootTag(root);
        // The constructor ends by marking the binding dirty and scheduling the first pass, so
        // every view gets its initial visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 2 (0x4) is set. Both visibility groups test masks that include it (0x5
                // and 0x6), so this one bit refreshes all four views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings zeroes the mask. The field starts with all bits
            // set, so a new binding reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the BR id and returns false for an id this layout does not declare. The
     * (boolean) cast unboxes, so a null or non-Boolean value throws.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.bondedDevices == variableId) {
            setBondedDevices((boolean) variable);
        }
        else if (BR.pairedDevices == variableId) {
            setPairedDevices((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value before setting bit 0 (0x1), so the next executeBindings reads the new
     * value. notifyPropertyChanged tells any registered property callbacks.
     */
    public void setBondedDevices(boolean BondedDevices) {
        this.mBondedDevices = BondedDevices;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bondedDevices);
        super.requestRebind();
    }
    /**
     * Same pattern as setBondedDevices, but it uses bit 1 (0x2).
     */
    public void setPairedDevices(boolean PairedDevices) {
        this.mPairedDevices = PairedDevices;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.pairedDevices);
        super.requestRebind();
    }

    /**
     * The binding tracks no observable fields (local field count 0), so no field change is ever
     * handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the mask under the lock. A setter that runs during binding then sets a
        // fresh bit and schedules another pass, and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean bondedDevices = mBondedDevices;
        boolean pairedDevices = mPairedDevices;
        int bondedDevicesViewVISIBLEViewGONE = 0;
        int bondedDevicesViewGONEViewVISIBLE = 0;
        int pairedDevicesViewVISIBLEViewGONE = 0;
        int pairedDevicesViewGONEViewVISIBLE = 0;

        // This block runs when bit 0x1 (bondedDevices) or bit 0x4 (invalidate all) is set. For
        // example, after setBondedDevices(false) the mask is 0x1, so bondedList becomes GONE and
        // noBondedDevices VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {
            if((dirtyFlags & 0x5L) != 0) {
                if(bondedDevices) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read bondedDevices ? View.VISIBLE : View.GONE
                bondedDevicesViewVISIBLEViewGONE = ((bondedDevices) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read bondedDevices ? View.GONE : View.VISIBLE
                bondedDevicesViewGONEViewVISIBLE = ((bondedDevices) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // This block runs for bit 0x2 or bit 0x4. With pairedDevices true, pairedList gets VISIBLE
        // and noPairedDevices gets GONE.
        if ((dirtyFlags & 0x6L) != 0) {
            if((dirtyFlags & 0x6L) != 0) {
                if(pairedDevices) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }


                // read pairedDevices ? View.VISIBLE : View.GONE
                pairedDevicesViewVISIBLEViewGONE = ((pairedDevices) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read pairedDevices ? View.GONE : View.VISIBLE
                pairedDevicesViewGONEViewVISIBLE = ((pairedDevices) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Views are touched only when their own group is dirty. A change to one flag therefore
        // leaves the other pair's visibility as it was.
        if ((dirtyFlags & 0x5L) != 0) {

            this.bondedList.setVisibility(bondedDevicesViewVISIBLEViewGONE);
            this.noBondedDevices.setVisibility(bondedDevicesViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.noPairedDevices.setVisibility(pairedDevicesViewGONEViewVISIBLE);
            this.pairedList.setVisibility(pairedDevicesViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bondedDevices
        flag 1 (0x2L): pairedDevices
        flag 2 (0x4L): null
        flag 3 (0x8L): bondedDevices ? View.VISIBLE : View.GONE
        flag 4 (0x10L): bondedDevices ? View.VISIBLE : View.GONE
        flag 5 (0x20L): bondedDevices ? View.GONE : View.VISIBLE
        flag 6 (0x40L): bondedDevices ? View.GONE : View.VISIBLE
        flag 7 (0x80L): pairedDevices ? View.VISIBLE : View.GONE
        flag 8 (0x100L): pairedDevices ? View.VISIBLE : View.GONE
        flag 9 (0x200L): pairedDevices ? View.GONE : View.VISIBLE
        flag 10 (0x400L): pairedDevices ? View.GONE : View.VISIBLE
    flag mapping end*/
}

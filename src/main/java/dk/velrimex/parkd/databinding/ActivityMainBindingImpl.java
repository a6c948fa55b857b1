/*
 * Generated data binding for the main activity layout, which hides the toolbar whenever
 * isHomeFragmentShown is true and shows it otherwise. Pending work is kept in mDirtyFlags under
 * the object's lock: bit 0x1 marks a changed variable and bit 0x2 a full invalidation. Setters
 * only set bits and request a rebind; executeBindings later takes and clears the flags in one
 * locked step.
 */
package dk.velrimex.parkd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.velrimex.parkd.BR;
import dk.velrimex.parkd.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that bindings[] holds by index with no binding expression: the drawer layout at
        // slot 2 and the navigation view at slot 3. Slots 0 and 1 hold the root and the toolbar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.drawer_layout, 2);
        sViewsWithIds.put(R.id.nav_view, 3);
    }

    /**
     * -1 sets every bit until invalidateAll, called in the constructor, narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityMainBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.drawerlayout.widget.DrawerLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.google.android.material.navigation.NavigationView) bindings[3]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
        this.mainRootLayout.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so the toolbar gets its visibility before anything
        // sets the variable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.isHomeFragmentShown == variableId) {
            // Only the isHomeFragmentShown id is accepted; any other id returns false, telling the
            // caller the variable was not set here.
            setIsHomeFragmentShown((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsHomeFragmentShown(boolean IsHomeFragmentShown) {
        // The field is written before the flag is set under the lock, so a pass that sees bit 0x1
        // also sees the new value.
        this.mIsHomeFragmentShown = IsHomeFragmentShown;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isHomeFragmentShown);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Used for data binding expressions.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setter that runs during this pass
        // leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean IsHomeFragmentShown = mIsHomeFragmentShown;
        int IsHomeFragmentShownVisibilityViewGONEViewVISIBLE = 0;

        // Example: setIsHomeFragmentShown(true) leaves the flags at 0x1; 0x1 & 0x3 is nonzero, so
        // the visibility becomes View.GONE and is applied below. With the flags at 0, the toolbar
        // is left as it is.
        if ((dirtyFlags & 0x3L) != 0) {


            if ((dirtyFlags & 0x3L) != 0) {
                if (IsHomeFragmentShown) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // the toolbar is hidden while the home fragment is shown
            if (IsHomeFragmentShown) {
                IsHomeFragmentShownVisibilityViewGONEViewVISIBLE = View.GONE;
            } else {
                IsHomeFragmentShownVisibilityViewGONEViewVISIBLE = View.VISIBLE;
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            this.toolbar.setVisibility(IsHomeFragmentShownVisibilityViewGONEViewVISIBLE);
        }
    }
}

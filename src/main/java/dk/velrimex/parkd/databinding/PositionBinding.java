/*
 * Wraps the position layout: a LinearLayout root containing address and time text views, a nested
 * location LinearLayout and a parkMode image view. inflate creates the tree and hands it to bind,
 * which locates the four children by id and returns the holder, or throws with the name of the
 * first one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.velrimex.parkd.R;

/**
 * A view binding class for the layout position.xml
 *
 */
public final class PositionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final LinearLayout location;

    @NonNull
    public final ImageView parkMode;

    @NonNull
    public final TextView timeText;

    private PositionBinding(@NonNull LinearLayout rootView, @NonNull TextView addressText,
            @NonNull LinearLayout location, @NonNull ImageView parkMode,
            @NonNull TextView timeText) {
        this.rootView = rootView;
        this.addressText = addressText;
        this.location = location;
        this.parkMode = parkMode;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PositionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PositionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and calling addView afterwards keeps bind working on the new root
        // whether or not attachToParent is set.
        View root = inflater.inflate(R.layout.position, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PositionBinding bind(@NonNull View rootView) {
        int id;
        // Children are checked in order addressText, location, parkMode, timeText; the first
        // absent one ends the search and the rest are not looked up.
        missingId: {
            id = R.id.addressText;
            TextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            id = R.id.location;
            LinearLayout location = ViewBindings.findChildViewById(rootView, id);
            if (location == null) {
                break missingId;
            }

            id = R.id.parkMode;
            ImageView parkMode = ViewBindings.findChildViewById(rootView, id);
            if (parkMode == null) {
                break missingId;
            }

            id = R.id.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, or this cast throws ClassCastException.
            return new PositionBinding((LinearLayout) rootView, addressText, location, parkMode,
                    timeText);
        }
        // The resource name of the unmatched id goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

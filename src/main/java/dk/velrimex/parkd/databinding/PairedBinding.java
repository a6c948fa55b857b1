/*
 * Wraps the paired layout: a LinearLayout root with two text views and two image views. inflate
 * builds the tree and calls bind, which fetches the four children by id in a fixed order and
 * either returns the holder or throws naming the first child not found.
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
 * A view binding class for the layout paired.xml
 *
 */
public final class PairedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btName;

    @NonNull
    public final ImageView connectedDot;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView pairedType;

    private PairedBinding(@NonNull LinearLayout rootView, @NonNull TextView btName,
            @NonNull ImageView connectedDot, @NonNull TextView name,
            @NonNull ImageView pairedType) {
        this.rootView = rootView;
        this.btName = btName;
        this.connectedDot = connectedDot;
        this.name = name;
        this.pairedType = pairedType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PairedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PairedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters during inflation; attachment happens
        // afterwards through addView when attachToParent is true.
        View root = inflater.inflate(R.layout.paired, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PairedBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this labeled block skips the constructor call; id still holds the id whose
        // lookup returned null.
        missingId: {
            id = R.id.btName;
            TextView btName = ViewBindings.findChildViewById(rootView, id);
            if (btName == null) {
                break missingId;
            }

            id = R.id.connected_dot;
            ImageView connectedDot = ViewBindings.findChildViewById(rootView, id);
            if (connectedDot == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.paired_type;
            ImageView pairedType = ViewBindings.findChildViewById(rootView, id);
            if (pairedType == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a LinearLayout; any other type
            // throws ClassCastException.
            return new PairedBinding((LinearLayout) rootView, btName, connectedDot, name,
                    pairedType);
        }
        // Turns the failing id into its resource name so the exception says which required view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

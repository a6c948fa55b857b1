/*
 * Wraps the nav_header_main layout, whose root is a LinearLayout holding two image views and a
 * text view. inflate creates the view tree and passes it to bind, which looks up each required
 * child by id and builds the holder, or throws if one is absent. The root LinearLayout is exposed
 * both through getRoot and as the navHeaderMain field.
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
 * A view binding class for the layout nav_header_main.xml
 *
 */
public final class NavHeaderMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView connectedDot;

    @NonNull
    public final TextView connectedName;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout navHeaderMain;

    private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView connectedDot,
            @NonNull TextView connectedName, @NonNull ImageView imageView,
            @NonNull LinearLayout navHeaderMain) {
        this.rootView = rootView;
        this.connectedDot = connectedDot;
        this.connectedName = connectedName;
        this.imageView = imageView;
        this.navHeaderMain = navHeaderMain;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachment off and adds the view separately, so bind always receives the
        // inflated root rather than the parent.
        View root = inflater.inflate(R.layout.nav_header_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavHeaderMainBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so when a child is absent and the block is left the id names
        // exactly that view in the exception.
        missingId: {
            id = R.id.connected_dot;
            ImageView connectedDot = ViewBindings.findChildViewById(rootView, id);
            if (connectedDot == null) {
                break missingId;
            }

            id = R.id.connected_name;
            TextView connectedName = ViewBindings.findChildViewById(rootView, id);
            if (connectedName == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // No lookup is needed here: navHeaderMain is the root view itself, the same object
            // stored in rootView.
            LinearLayout navHeaderMain = (LinearLayout) rootView;

            return new NavHeaderMainBinding((LinearLayout) rootView, connectedDot, connectedName,
                    imageView, navHeaderMain);
        }
        // Converts the numeric id to its resource name for the message, such as the entry for
        // connected_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

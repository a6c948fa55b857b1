/*
 * Wraps the welcome_screen_1 layout, whose only exposed view is its root LinearLayout; inflate
 * creates that root and bind checks it and stores it.
 */
package dk.velrimex.parkd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dk.velrimex.parkd.R;

/**
 * A view binding class for the layout welcome_screen_1.xml
 *
 */
public final class WelcomeScreen1Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private WelcomeScreen1Binding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WelcomeScreen1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WelcomeScreen1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.welcome_screen_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WelcomeScreen1Binding bind(@NonNull View rootView) {
        // A null view fails here with a NullPointerException named rootView instead of producing a
        // holder with no root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Requires the layout's top element to be a LinearLayout; otherwise this cast throws
        // ClassCastException.
        return new WelcomeScreen1Binding((LinearLayout) rootView);
    }
}

/*
 * Looks up the nameText view inside a LayoutContainer; a null containerView throws.
 */
package kotlinx.android.synthetic.main.bonded

import android.widget.TextView
import dk.velrimex.parkd.R
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.nameText: TextView
    get() = containerView!!.findViewById(R.id.nameText)

/*
 * Looks up the btName view inside a LayoutContainer; a null containerView throws.
 */
package kotlinx.android.synthetic.main.paired

import android.widget.TextView
import dk.velrimex.parkd.R
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.btName: TextView
    get() = containerView!!.findViewById(R.id.btName)

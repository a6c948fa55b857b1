/*
 * Three view lookups by id inside a LayoutContainer, each searching the view tree again on every
 * access and throwing when containerView is null.
 */
package kotlinx.android.synthetic.main.position

import android.widget.ImageView
import android.widget.TextView
import dk.velrimex.parkd.R
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.addressText: TextView
    get() = containerView!!.findViewById(R.id.addressText)

val LayoutContainer.timeText: TextView
    get() = containerView!!.findViewById(R.id.timeText)

val LayoutContainer.parkMode: ImageView
    get() = containerView!!.findViewById(R.id.parkMode)

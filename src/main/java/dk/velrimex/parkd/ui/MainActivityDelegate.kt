/*
 * Drawer controls a host activity exposes; MainActivity implements both.
 */
package dk.velrimex.parkd.ui

interface MainActivityDelegate {
    /**
     * MainActivity only shows or hides the toggle indicator here.
     */
    fun enableNavDrawer(enable: Boolean)
    fun openNavDrawer()
}

package dk.velrimex.parkd.model

/**
 * Class to wrap a bonded device
 */
data class Bonded(var name: String, var address: String) {

}

package dk.velrimex.parkd.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Entity to represent paired devices
 */
@Entity(indices = [androidx.room.Index(value = ["address"], unique = true)])
data class Paired(
    @PrimaryKey
    var address: String = "",
    var name: String = "",
    var connected: Boolean = false
)

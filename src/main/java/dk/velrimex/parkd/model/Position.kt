package dk.velrimex.parkd.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Entity to wrap a position
 * latitude and longitude as doubles
 */
@Entity(
    indices = [androidx.room.Index(value = ["pairedId"])])
/**
 * An id of 0 lets Room assign a new row id on insert. pairedId is indexed for lookups by device.
 */
data class Position(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var address: String = "",
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    @ColumnInfo(name = "date")
    var time: Long = 0,
    var triggerType: Int = 0,
    var pairedId: Long = 0,
) {
}

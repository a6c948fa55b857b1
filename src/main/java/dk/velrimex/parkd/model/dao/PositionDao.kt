/*
 * Room access to stored parking positions, listed oldest first by date, with a count, an
 * oldest-row lookup and a bulk delete of the oldest rows for trimming history. The two non-suspend
 * queries block, so callers must run them off the main thread.
 */
package dk.velrimex.parkd.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import dk.velrimex.parkd.model.Position

@Dao
interface PositionDao {
    @Query("SELECT * FROM position ORDER BY date ASC")
    fun getAllPositions(): LiveData<List<Position>>

    @Insert
    suspend fun insertPosition(position: Position)

    @Delete
    suspend fun deletePosition(position: Position)

    @Query("SELECT COUNT(id) FROM position")
    fun countPosition(): Int

    /**
     * Returns the row with the earliest date, or null when the table is empty.
     */
    @Query("SELECT * FROM position ORDER BY date ASC LIMIT 1")
    fun getFirstPosition(): Position?

    @Query("DELETE FROM position WHERE id IN (SELECT id FROM position ORDER BY date ASC LIMIT :limit)")
    suspend fun deleteOldestPositions(limit: Int)
}

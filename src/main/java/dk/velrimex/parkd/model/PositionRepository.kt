/*
 * Wraps PositionDao to store, prune and read location records, exposing the full list as LiveData.
 * Insert and delete run as suspend calls, while size and getFirst are plain calls on the caller's
 * thread.
 */
package dk.velrimex.parkd.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import dk.velrimex.parkd.model.dao.PositionDao

/**
 * Wrapper class for the [PositionDao]
 */
class PositionRepository private constructor(private val positionDao: PositionDao) {
    // The DAO lists oldest first; readers take element 0 as the latest, so the list is reversed.
    val positions: LiveData<List<Position>> =
        Transformations.map(positionDao.getAllPositions()) { ArrayList(it).apply { reverse() } }
    suspend fun insert(position: Position) = positionDao.insertPosition(position)
    suspend fun delete(position: Position) = positionDao.deletePosition(position)
    /**
     * The limit is passed through unchanged, and the DAO query decides which rows are removed.
     */
    suspend fun deleteOldest(limit: Int) = positionDao.deleteOldestPositions(limit)
    /**
     * Runs the count synchronously, so it blocks whichever thread calls it.
     */
    fun size(): Int = positionDao.countPosition()
    fun getFirst() = positionDao.getFirstPosition()

    companion object {
        @Volatile
        private var instance: PositionRepository? = null
        // One repository per process, so a DAO passed after the first call is not used.
        fun getInstance(positionDao: PositionDao): PositionRepository {
            return instance ?: synchronized(this) {
                instance ?: PositionRepository(positionDao).also { instance = it }
            }
        }
    }
}

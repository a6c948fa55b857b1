package dk.velrimex.parkd.model

import dk.velrimex.parkd.model.dao.PositionDao

/**
 * Wrapper class for the [PositionDao]
 */
class PositionRepository private constructor(private val positionDao: PositionDao) {
    val positions = positionDao.getAllPositions()
    suspend fun insert(position: Position) = positionDao.insertPosition(position)
    suspend fun delete(position: Position) = positionDao.deletePosition(position)
    suspend fun deleteOldest(limit: Int) = positionDao.deleteOldestPositions(limit)
    /**
     * size and getFirst are not suspend, so they block the calling thread. Room rejects such
     * queries on the main thread unless the builder allows them.
     */
    fun size(): Int = positionDao.countPosition()
    fun getFirst() = positionDao.getFirstPosition()

    companion object {
        @Volatile
        private var instance: PositionRepository? = null
        fun getInstance(positionDao: PositionDao): PositionRepository {
            // The second null check under the lock keeps a single instance. Once it is created,
            // later positionDao arguments are ignored.
            return instance ?: synchronized(this) {
                instance ?: PositionRepository(positionDao).also { instance = it }
            }
        }
    }
}

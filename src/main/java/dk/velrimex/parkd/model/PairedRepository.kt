/*
 * Forwards each call directly to the PairedDao it was built with. One repository is kept per
 * process, so after the first getInstance call any other DAO passed in is ignored.
 */
package dk.velrimex.parkd.model

import dk.velrimex.parkd.model.dao.PairedDao

/**
 * Wrapper class for the [PairedDao]
 */
class PairedRepository private constructor(private val pairedDao: PairedDao) {
    /**
     * Fetched once at construction, so every reader shares this same query result object.
     */
    val paired = pairedDao.getAllPaired()
    suspend fun insert(paired: Paired) = pairedDao.insert(paired)
    suspend fun get(address: String) = pairedDao.get(address)
    suspend fun delete(paired: Paired) = pairedDao.delete(paired)
    suspend fun update(paired: Paired) = pairedDao.update(paired)
    suspend fun getConnected() = pairedDao.getConnected()
    suspend fun getPairedCount() = pairedDao.getPairedCount()

    companion object {
        @Volatile
        private var instance: PairedRepository? = null
        fun getInstance(pairedDao: PairedDao): PairedRepository {
            return instance ?: synchronized(this) {
                instance ?: PairedRepository(pairedDao).also { instance = it }
            }
        }
    }
}

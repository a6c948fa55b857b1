package dk.velrimex.parkd.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import dk.velrimex.parkd.model.Paired

@Dao
interface PairedDao {
    @Query("SELECT * FROM paired ORDER BY name ASC")
    fun getAllPaired(): LiveData<List<Paired>>

    @Query("SELECT * FROM paired WHERE address = :address")
    suspend fun get(address: String?): Paired?

    /**
     * LIMIT 1 returns only the first flagged row, even if several rows are marked connected.
     */
    @Query("SELECT * FROM paired WHERE connected = 1 LIMIT 1")
    suspend fun getConnected(): Paired?

    @Query("SELECT COUNT(*) FROM paired")
    suspend fun getPairedCount(): Int

    /**
     * IGNORE keeps the stored row when the address is already there and returns -1, which tells
     * the caller that the device was added before.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(paired: Paired): Long

    @Update
    suspend fun update(paired: Paired)

    @Delete
    suspend fun delete(paired: Paired)
}

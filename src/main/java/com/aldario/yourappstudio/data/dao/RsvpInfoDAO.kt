/*
 * Room access to the RsvpInfoModel table: list all rows, insert or replace one, or delete one,
 * each as a suspend call made from a coroutine.
 */
package com.aldario.yourappstudio.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.aldario.yourappstudio.models.RsvpInfoModel

@Dao
interface RsvpInfoDAO {
    @Query("SELECT * FROM RsvpInfoModel")
    suspend fun getAllRsvpInfoModels(): MutableList<RsvpInfoModel>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRsvpInfoModel(rsvpInfoModel: RsvpInfoModel): Long

    /**
     * Returns the number of rows removed, 0 when no row matches.
     */
    @Delete
    suspend fun deleteRsvpInfoModel(rsvpInfoModel: RsvpInfoModel): Int
}

/*
 * Room database that holds the translations and mylanguages tables at schema version 4 and exposes
 * AppDao to query both.
 */
package com.pelrebex.all.language.translator.localdb

import androidx.room.Database
import androidx.room.RoomDatabase
import com.pelrebex.all.language.translator.localdb.models.HistoryModel
import com.pelrebex.all.language.translator.localdb.models.LanguagesModel

@Database(entities = [HistoryModel::class,LanguagesModel::class], version = 4)
abstract class AppDataBase : RoomDatabase() {
    abstract fun appDao() : AppDao
}

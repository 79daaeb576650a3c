/*
 * Declares the Room database type whose only abstract method supplies the AppStateStore DAO.
 */
package com.pelrebex.all.language.translator.db;

import androidx.room.RoomDatabase;

import dao.AppStateStore;

public abstract class AppDataBase extends RoomDatabase {

    public abstract AppStateStore getDao();

}

/*
 * Implements the abstract database with Room: it builds an open helper that creates, validates and
 * opens three tables, and it hands out one shared DAO. Room calls createOpenHelper, whose delegate
 * runs createAllTables and onCreate for a new file, onValidateSchema to compare the live tables
 * with the expected layout, and onOpen to store the database and start the invalidation tracker.
 * The table names in createAllTables, dropAllTables, onValidateSchema and
 * createInvalidationTracker must stay in step. The hash written into room_master_table must also
 * equal the first hash given to RoomOpenHelper.
 */
package com.pelrebex.all.language.translator.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import dao.AppStateStore;
import dao.AppStateStoreImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {

    // Cached DAO; volatile so that a thread reading it outside the lock in getDao sees the
    // instance another thread published.
    public volatile AppStateStore dao;

    public AppDataBase_Impl() {
    }

    // Wraps a version-1 schema delegate in a RoomOpenHelper together with two schema hash strings,
    // then asks the configured factory to build the helper for the database named in config.
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper openCallback = new RoomOpenHelper(config,
                new RoomOpenHelper.Delegate(1) {

                    @Override
                    public void dropAllTables(SupportSQLiteDatabase db) {
                        db.execSQL("DROP TABLE IF EXISTS `language_tb`");
                        db.execSQL("DROP TABLE IF EXISTS `translation_tb`");
                        db.execSQL("DROP TABLE IF EXISTS `conversation_tb`");
                        // mCallbacks may be null when no callbacks were registered; here each
                        // entry is only checked for null.
                        List<RoomDatabase.Callback> list = AppDataBase_Impl.this.mCallbacks;
                        if (list != null) {
                            int size = list.size();
                            for (int i = 0;
                                 i < size;
                                 i++) {
                                Objects.requireNonNull(AppDataBase_Impl.this.mCallbacks.get(i));
                            }
                        }
                    }

                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        List<RoomDatabase.Callback> list = AppDataBase_Impl.this.mCallbacks;
                        if (list != null) {
                            int size = list.size();
                            for (int i = 0;
                                 i < size;
                                 i++) {
                                Objects.requireNonNull(AppDataBase_Impl.this.mCallbacks.get(i));
                            }
                        }
                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase db) {
                        AppDataBase_Impl.this.mDatabase = db;
                        AppDataBase_Impl.this.internalInitInvalidationTracker(db);
                        List<RoomDatabase.Callback> list = AppDataBase_Impl.this.mCallbacks;
                        if (list != null) {
                            int size = list.size();
                            for (int i = 0;
                                 i < size;
                                 i++) {
                                AppDataBase_Impl.this.mCallbacks.get(i).onOpen(db);
                            }
                        }
                    }

                    @Override
                    public void createAllTables(SupportSQLiteDatabase db) {
                        db.execSQL("CREATE TABLE IF NOT EXISTS `language_tb` (`language_name` TEXT, `language_code` TEXT, `language_status` INTEGER NOT NULL, `country_flag` INTEGER NOT NULL, `offline_model` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                        db.execSQL("CREATE TABLE IF NOT EXISTS `translation_tb` (`translator_txt` TEXT, `translated_txt` TEXT, `input_lang_name` TEXT, `output_lang_name` TEXT, `from_lang_code` TEXT, `to_lang_code` TEXT, `from_flag` INTEGER NOT NULL, `to_flag` INTEGER NOT NULL, `text_bookmark` INTEGER NOT NULL, `translate_time` INTEGER NOT NULL, `historyID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                        db.execSQL("CREATE TABLE IF NOT EXISTS `conversation_tb` (`inputConv` TEXT NOT NULL, `outputConv` TEXT NOT NULL, `convTime` INTEGER NOT NULL, `viewType` INTEGER NOT NULL, `conversationID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // INSERT OR REPLACE with the fixed id 42 keeps a single row; its hash must
                        // equal the first hash passed to RoomOpenHelper below, or the stored
                        // schema will not be recognised.
                        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a64e97d8ae5a9a9f39dba1bab2a538d7')");
                    }

                    @Override
                    public void onPreMigrate(SupportSQLiteDatabase db) {
                    }

                    @Override
                    public void onPostMigrate(SupportSQLiteDatabase db) {
                        // None of the three tables uses FTS, so this library step finds no
                        // schema-specific triggers to remove.
                        DBUtil.dropFtsSyncTriggers(db);
                    }

                    @Override
                    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                        // Capacity 6 matches the six columns; a new column must be added both here
                        // and in createAllTables.
                        HashMap languageColumns = new HashMap(6);
                        // Each Column gives the name, the SQLite type, whether NOT NULL is
                        // required and the primary-key position (1 for the key column, 0
                        // otherwise); language_name is nullable because createAllTables declares
                        // it without NOT NULL.
                        languageColumns.put("language_name", new TableInfo.Column("language_name", "TEXT", false, 0, null, 1));
                        languageColumns.put("language_code", new TableInfo.Column("language_code", "TEXT", false, 0, null, 1));
                        languageColumns.put("language_status", new TableInfo.Column("language_status", "INTEGER", true, 0, null, 1));
                        languageColumns.put("country_flag", new TableInfo.Column("country_flag", "INTEGER", true, 0, null, 1));
                        languageColumns.put("offline_model", new TableInfo.Column("offline_model", "INTEGER", true, 0, null, 1));
                        languageColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                        // No foreign keys and no indices are expected. Adding either to a table
                        // needs matching sets here and matching SQL in createAllTables.
                        HashSet languageForeignKeys = new HashSet(0);
                        HashSet languageIndices = new HashSet(0);
                        TableInfo expectedLanguageTb = new TableInfo("language_tb", languageColumns, languageForeignKeys, languageIndices);
                        // TableInfo equality compares columns, foreign keys and indices, so a
                        // missing column or a changed NOT NULL flag fails validation.
                        TableInfo existingLanguageTb = TableInfo.read(db, "language_tb");
                        if (!expectedLanguageTb.equals(existingLanguageTb)) {
                            return new RoomOpenHelper.ValidationResult(false, "language_tb(com.pelrebex.all.language.translator.models.LanguagesModel).\n Expected:\n" + expectedLanguageTb + "\n Found:\n" + existingLanguageTb);
                        }
                        // Eleven columns with historyID as the autoincrement key; the text columns
                        // are nullable and the integer columns are NOT NULL.
                        HashMap historyColumns = new HashMap(11);
                        historyColumns.put("translator_txt", new TableInfo.Column("translator_txt", "TEXT", false, 0, null, 1));
                        historyColumns.put("translated_txt", new TableInfo.Column("translated_txt", "TEXT", false, 0, null, 1));
                        historyColumns.put("input_lang_name", new TableInfo.Column("input_lang_name", "TEXT", false, 0, null, 1));
                        historyColumns.put("output_lang_name", new TableInfo.Column("output_lang_name", "TEXT", false, 0, null, 1));
                        historyColumns.put("from_lang_code", new TableInfo.Column("from_lang_code", "TEXT", false, 0, null, 1));
                        historyColumns.put("to_lang_code", new TableInfo.Column("to_lang_code", "TEXT", false, 0, null, 1));
                        historyColumns.put("from_flag", new TableInfo.Column("from_flag", "INTEGER", true, 0, null, 1));
                        historyColumns.put("to_flag", new TableInfo.Column("to_flag", "INTEGER", true, 0, null, 1));
                        historyColumns.put("text_bookmark", new TableInfo.Column("text_bookmark", "INTEGER", true, 0, null, 1));
                        historyColumns.put("translate_time", new TableInfo.Column("translate_time", "INTEGER", true, 0, null, 1));
                        historyColumns.put("historyID", new TableInfo.Column("historyID", "INTEGER", true, 1, null, 1));
                        HashSet historyForeignKeys = new HashSet(0);
                        HashSet historyIndices = new HashSet(0);
                        TableInfo expectedTranslationTb = new TableInfo("translation_tb", historyColumns, historyForeignKeys, historyIndices);
                        TableInfo existingTranslationTb = TableInfo.read(db, "translation_tb");
                        if (!expectedTranslationTb.equals(existingTranslationTb)) {
                            return new RoomOpenHelper.ValidationResult(false, "translation_tb(com.pelrebex.all.language.translator.models.HistoryModel).\n Expected:\n" + expectedTranslationTb + "\n Found:\n" + existingTranslationTb);
                        }
                        HashMap conversationColumns = new HashMap(5);
                        // Unlike the other tables, both text columns here are NOT NULL, matching
                        // conversation_tb in createAllTables.
                        conversationColumns.put("inputConv", new TableInfo.Column("inputConv", "TEXT", true, 0, null, 1));
                        conversationColumns.put("outputConv", new TableInfo.Column("outputConv", "TEXT", true, 0, null, 1));
                        conversationColumns.put("convTime", new TableInfo.Column("convTime", "INTEGER", true, 0, null, 1));
                        conversationColumns.put("viewType", new TableInfo.Column("viewType", "INTEGER", true, 0, null, 1));
                        conversationColumns.put("conversationID", new TableInfo.Column("conversationID", "INTEGER", true, 1, null, 1));
                        HashSet conversationForeignKeys = new HashSet(0);
                        HashSet conversationIndices = new HashSet(0);
                        TableInfo expectedConversationTb = new TableInfo("conversation_tb", conversationColumns, conversationForeignKeys, conversationIndices);
                        TableInfo existingConversationTb = TableInfo.read(db, "conversation_tb");
                        if (!expectedConversationTb.equals(existingConversationTb)) {
                            return new RoomOpenHelper.ValidationResult(false, "conversation_tb(com.pelrebex.all.language.translator.models.ConversationModel).\n Expected:\n" + expectedConversationTb + "\n Found:\n" + existingConversationTb);
                        }
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }, "a64e97d8ae5a9a9f39dba1bab2a538d7", "17ac4a7d4d15408b5423fc5888da4dad");
        Context context = config.context;
        // A null context cannot build the helper configuration, so this fails fast with
        // IllegalArgumentException instead of returning a helper.
        if (context != null) {
            return config.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, config.name, openCallback, false));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap typeConverters = new HashMap();
        typeConverters.put(AppStateStore.class, Collections.emptyList());
        return typeConverters;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "language_tb", "translation_tb", "conversation_tb");
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public AppStateStore getDao() {
        if (this.dao != null) {
            return this.dao;
        }
        synchronized (this) {
            if (this.dao == null) {
                this.dao = new AppStateStoreImpl(this);
            }
            return this.dao;
        }
    }
}

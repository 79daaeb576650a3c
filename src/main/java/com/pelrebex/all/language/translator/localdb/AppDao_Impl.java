/*
 * Stores and reads translation history and language settings in two SQLite tables through Room:
 * translation_tb holds one row per translation and language_tb one row per language. Write methods
 * return the result of CoroutinesRoom.execute, whose Callable opens a transaction, runs one
 * insert, update or delete, and commits. Read methods work in one of three ways: they wrap a query
 * in LiveData that re-runs after writes to its table, they run a query once inside a coroutine, or
 * they run it on the calling thread. Each write query is compiled once and then shared between
 * calls through acquire and release, so two calls never bind the same statement at the same time.
 */
package com.pelrebex.all.language.translator.localdb;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelrebex.all.language.translator.localdb.models.HistoryModel;
import com.pelrebex.all.language.translator.localdb.models.LanguagesModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Holds one insertion adapter per table and one shared statement per fixed write query. All of
 * them are tied to the RoomDatabase passed to the constructor, so every call uses that database's
 * transactions, connection and invalidation tracker.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDao_Impl implements AppDao {
  // Runs every transaction and cursor query here. Its invalidation tracker links the writes in
  // this class to the LiveData reads, because a committed change to a table makes each observed
  // query on that table run again.
  private final RoomDatabase db;

  // Turns a HistoryModel into one INSERT row for translation_tb. Values are bound in the same
  // order as the columns named in its query.
  private final EntityInsertionAdapter<HistoryModel> __insertionAdapterOfHistoryModel;

  // Turns a LanguagesModel into one INSERT row for language_tb. Fields are bound in column order,
  // and the id goes last.
  private final EntityInsertionAdapter<LanguagesModel> __insertionAdapterOfLanguagesModel;

  // Compiled once and then reused. Each caller must acquire it, bind it, run it and release it in
  // a finally block, or later calls cannot reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteConversationById;

  // Shared statement that deletes the whole history table. It takes no arguments, so it only needs
  // acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfClearHistory;

  // Shared statement that sets select_multi_lang for the language rows that match a code.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSelectedLangStatus;

  // Shared statement that sets multi_translator_show for all history rows of one translation type.
  private final SharedSQLiteStatement __preparedStmtOfHideMultiTranslation;

  // Shared statement that sets is_offline_mode for the language rows that match a code.
  private final SharedSQLiteStatement __preparedStmtOfChangeStatusOfflineLang;

  // Only builds the adapters and statements. Each compiles its SQL when first used, so creating
  // this object runs no query.
  public AppDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfHistoryModel = new EntityInsertionAdapter<HistoryModel>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint conflict throw and undo only this statement. nullif(?, 0)
        // turns an id of 0 into NULL, so a new model with no id is stored without an explicit key
        // and the database picks one. A nonzero id is stored as given.
        return "INSERT OR ABORT INTO `translation_tb` (`translator_txt`,`translated_txt`,`input_lang_name`,`output_lang_name`,`from_lang_code`,`to_lang_code`,`text_bookmark`,`translate_time`,`translation_type`,`multi_translator_show`,`historyID`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, HistoryModel value) {
        // A Java null is bound as SQL NULL rather than passed to bindString. The same pattern
        // repeats for each of the six string columns.
        if (value.getInputText() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getInputText());
        }
        if (value.getOutputText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOutputText());
        }
        if (value.getInputLangName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInputLangName());
        }
        if (value.getOutputLangName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOutputLangName());
        }
        if (value.getInputLangCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInputLangCode());
        }
        if (value.getOutputLangCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOutputLangCode());
        }
        final int _tmp;
        // The flag is stored as an integer, 1 for true and 0 for false. The read methods turn any
        // nonzero value back into true.
        _tmp = value.isBookMark() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // The time is stored unchanged as a 64-bit integer, so its unit is whatever the model
        // holds.
        stmt.bindLong(8, value.getTTime());
        if (value.getTranlationType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTranlationType());
        }
        // The visibility integer is stored as is. hideMultiTranslation and showMultiTranslation
        // later compare against this same column.
        stmt.bindLong(10, value.getMultiTranslatorShow());
        // Fills the nullif placeholder. Example: getHID() of 0 stores NULL and lets the database
        // choose the key, while 42 stores key 42 and throws if that key already exists.
        stmt.bindLong(11, value.getHID());
      }
    };
    this.__insertionAdapterOfLanguagesModel = new EntityInsertionAdapter<LanguagesModel>(__db) {
      @Override
      protected String createQuery() {
        // Same scheme as the history insert: a langId of 0 becomes NULL, and a conflict aborts the
        // statement with an exception.
        return "INSERT OR ABORT INTO `language_tb` (`lang_name`,`lang_code`,`select_multi_lang`,`is_offline_mode`,`langId`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LanguagesModel value) {
        if (value.getLanguageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLanguageName());
        }
        if (value.getLanguageCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLanguageCode());
        }
        // Both status fields are integers bound unchanged. fetchMultiLanguages and
        // fetchSelectedLanguage filter on the first one, select_multi_lang.
        stmt.bindLong(3, value.getLanguageStatus());
        stmt.bindLong(4, value.getOffLineModel());
        // Bound last so it lands on the nullif(?, 0) placeholder at position 5.
        stmt.bindLong(5, value.getLId());
      }
    };
    this.__preparedStmtOfDeleteConversationById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A row is deleted only when both the id and the type match. A NULL type matches nothing,
        // because comparing with NULL is never true in SQL.
        final String _query = "DELETE FROM translation_tb WHERE historyID = ? AND translation_type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every history row of every type.
        final String _query = "delete  from translation_tb";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSelectedLangStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes every row with that code. An unknown code or a NULL code changes zero rows and
        // does not raise an error.
        final String _query = "update language_tb set select_multi_lang=? where lang_code=?";
        return _query;
      }
    };
    this.__preparedStmtOfHideMultiTranslation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Applies the value to every row of the given type at once, not to a single translation.
        final String _query = "update translation_tb set multi_translator_show=? where translation_type=?";
        return _query;
      }
    };
    this.__preparedStmtOfChangeStatusOfflineLang = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same matching as the selection update, but it writes the offline column instead.
        final String _query = "update language_tb set is_offline_mode =? where lang_code=?";
        return _query;
      }
    };
  }

  @Override
  public Object addTranslation(final HistoryModel translation,
      final Continuation<? super Unit> continuation) {
    // The true flag asks Room to run the Callable as a transaction on its transaction executor and
    // to resume the caller's coroutine with the returned Unit.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction means a failed insert leaves the table as it was. The change
        // only becomes visible to the LiveData queries after the commit.
        db.beginTransaction();
        try {
          __insertionAdapterOfHistoryModel.insert(translation);
          // Only reached when the insert did not throw. endTransaction then commits; without this
          // mark, endTransaction rolls the work back.
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object addMultiLangToDB(final List<LanguagesModel> languagesModels,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // Inserts the whole list in one transaction. Example: with three models where the second
          // hits a key conflict, the exception skips setTransactionSuccessful, so the first row is
          // rolled back too and nothing is stored.
          __insertionAdapterOfLanguagesModel.insert(languagesModels);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteConversationById(final int historyID, final String type,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquire comes before binding so this call gets the statement to itself. Argument
        // positions start at 1 and follow the ? order in the query.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteConversationById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, historyID);
        _argIndex = 2;
        // A null type is bound as NULL, so the delete matches no row and leaves the table
        // unchanged.
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, type);
        }
        // Two nested finally blocks: the inner one ends the transaction, and the outer one returns
        // the statement even when beginTransaction or the delete throws.
        try {
          db.beginTransaction();
          try {
            // The count of affected rows is ignored, so deleting an id that does not exist
            // finishes normally.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteConversationById.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object clearHistory(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement has no arguments to bind, so it goes straight to the transaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearHistory.acquire();
        try {
          db.beginTransaction();
          try {
            // Removes all rows in one statement. Observers of showTranslation, showConversation
            // and showMultiTranslation each get an empty list after the commit.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearHistory.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateSelectedLangStatus(final int status, final String langCode,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSelectedLangStatus.acquire();
        int _argIndex = 1;
        // The status integer is written as given. Nothing here limits it to 0 or 1, so any other
        // value drops the row out of fetchMultiLanguages.
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        if (langCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, langCode);
        }
        try {
          db.beginTransaction();
          try {
            // Runs the update inside its own transaction and releases the statement afterwards,
            // following the same order as deleteConversationById.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateSelectedLangStatus.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object hideMultiTranslation(final int visibility, final String translationType,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfHideMultiTranslation.acquire();
        int _argIndex = 1;
        // The visibility value goes to position 1 and the type to position 2, matching the SET and
        // WHERE placeholders.
        _stmt.bindLong(_argIndex, visibility);
        _argIndex = 2;
        if (translationType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, translationType);
        }
        try {
          db.beginTransaction();
          try {
            // Example: visibility 0 for type T updates every T row. A showMultiTranslation
            // observer that is bound to 1 and T then receives an empty list.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          __preparedStmtOfHideMultiTranslation.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object changeStatusOfflineLang(final int downloadStatus, final String langCode,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfChangeStatusOfflineLang.acquire();
        int _argIndex = 1;
        // The value is stored in is_offline_mode for rows that match langCode.
        // checkLangStillDownloading can read it back later.
        _stmt.bindLong(_argIndex, downloadStatus);
        _argIndex = 2;
        if (langCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, langCode);
        }
        try {
          db.beginTransaction();
          try {
            // The affected-row count is ignored, so a code that is not in the table is silently a
            // no-op.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          __preparedStmtOfChangeStatusOfflineLang.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<HistoryModel>> showTranslation() {
    // Returns all history rows, with the lowest historyID first.
    final String _sql = "select * from translation_tb order by historyID ASC";
    // Takes zero arguments. The query object stays alive as long as the LiveData, so it is not
    // released after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list names translation_tb, so any committed write to that table re-runs the
    // Callable while the LiveData is observed. The false flag runs the query outside a
    // transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"translation_tb"}, false, new Callable<List<HistoryModel>>() {
      @Override
      public List<HistoryModel> call() throws Exception {
        // Each run opens a new cursor. No cancellation signal is passed, so a run in progress is
        // not aborted.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are looked up once per run, before the loop. A missing column throws
          // here rather than giving wrong data later.
          final int _cursorIndexOfInputText = CursorUtil.getColumnIndexOrThrow(_cursor, "translator_txt");
          final int _cursorIndexOfOutputText = CursorUtil.getColumnIndexOrThrow(_cursor, "translated_txt");
          final int _cursorIndexOfInputLangName = CursorUtil.getColumnIndexOrThrow(_cursor, "input_lang_name");
          final int _cursorIndexOfOutputLangName = CursorUtil.getColumnIndexOrThrow(_cursor, "output_lang_name");
          final int _cursorIndexOfInputLangCode = CursorUtil.getColumnIndexOrThrow(_cursor, "from_lang_code");
          final int _cursorIndexOfOutputLangCode = CursorUtil.getColumnIndexOrThrow(_cursor, "to_lang_code");
          final int _cursorIndexOfIsBookMark = CursorUtil.getColumnIndexOrThrow(_cursor, "text_bookmark");
          final int _cursorIndexOfTTime = CursorUtil.getColumnIndexOrThrow(_cursor, "translate_time");
          final int _cursorIndexOfTranlationType = CursorUtil.getColumnIndexOrThrow(_cursor, "translation_type");
          final int _cursorIndexOfMultiTranslatorShow = CursorUtil.getColumnIndexOrThrow(_cursor, "multi_translator_show");
          final int _cursorIndexOfHID = CursorUtil.getColumnIndexOrThrow(_cursor, "historyID");
          // Preallocated to the row count. An empty table gives an empty list, not null.
          final List<HistoryModel> _result = new ArrayList<HistoryModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HistoryModel _item;
            final String _tmpInputText;
            // NULL columns stay null in the model instead of becoming empty strings.
            if (_cursor.isNull(_cursorIndexOfInputText)) {
              _tmpInputText = null;
            } else {
              _tmpInputText = _cursor.getString(_cursorIndexOfInputText);
            }
            final String _tmpOutputText;
            if (_cursor.isNull(_cursorIndexOfOutputText)) {
              _tmpOutputText = null;
            } else {
              _tmpOutputText = _cursor.getString(_cursorIndexOfOutputText);
            }
            final String _tmpInputLangName;
            if (_cursor.isNull(_cursorIndexOfInputLangName)) {
              _tmpInputLangName = null;
            } else {
              _tmpInputLangName = _cursor.getString(_cursorIndexOfInputLangName);
            }
            final String _tmpOutputLangName;
            if (_cursor.isNull(_cursorIndexOfOutputLangName)) {
              _tmpOutputLangName = null;
            } else {
              _tmpOutputLangName = _cursor.getString(_cursorIndexOfOutputLangName);
            }
            final String _tmpInputLangCode;
            if (_cursor.isNull(_cursorIndexOfInputLangCode)) {
              _tmpInputLangCode = null;
            } else {
              _tmpInputLangCode = _cursor.getString(_cursorIndexOfInputLangCode);
            }
            final String _tmpOutputLangCode;
            if (_cursor.isNull(_cursorIndexOfOutputLangCode)) {
              _tmpOutputLangCode = null;
            } else {
              _tmpOutputLangCode = _cursor.getString(_cursorIndexOfOutputLangCode);
            }
            final boolean _tmpIsBookMark;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsBookMark);
            // Any nonzero stored value reads as true, so 1 and 5 are both bookmarked.
            _tmpIsBookMark = _tmp != 0;
            final long _tmpTTime;
            _tmpTTime = _cursor.getLong(_cursorIndexOfTTime);
            final String _tmpTranlationType;
            if (_cursor.isNull(_cursorIndexOfTranlationType)) {
              _tmpTranlationType = null;
            } else {
              _tmpTranlationType = _cursor.getString(_cursorIndexOfTranlationType);
            }
            final int _tmpMultiTranslatorShow;
            _tmpMultiTranslatorShow = _cursor.getInt(_cursorIndexOfMultiTranslatorShow);
            // The constructor takes ten values and not the id, so the id is set afterwards with
            // setHID.
            _item = new HistoryModel(_tmpInputText,_tmpOutputText,_tmpInputLangName,_tmpOutputLangName,_tmpInputLangCode,_tmpOutputLangCode,_tmpIsBookMark,_tmpTTime,_tmpTranlationType,_tmpMultiTranslatorShow);
            final int _tmpHID;
            _tmpHID = _cursor.getInt(_cursorIndexOfHID);
            _item.setHID(_tmpHID);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every run, including when building a model throws.
          _cursor.close();
        }
      }

      // Returns the pooled query only when the Callable is garbage-collected, because every re-run
      // reuses the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<HistoryModel>> showConversation(final String translationType) {
    // Returns the history rows of one translation type, with the lowest id first.
    final String _sql = "SELECT * FROM translation_tb WHERE translation_type = ? ORDER BY historyID ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound once here, when the LiveData is created, and every re-run reuses it.
    // Observing a different type needs a new call.
    if (translationType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, translationType);
    }
    // Re-runs on any change to translation_tb, even when the changed rows have a different type,
    // and then delivers the newly filtered list.
    return db.getInvalidationTracker().createLiveData(new String[]{"translation_tb"}, false, new Callable<List<HistoryModel>>() {
      @Override
      public List<HistoryModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfInputText = CursorUtil.getColumnIndexOrThrow(_cursor, "translator_txt");
          final int _cursorIndexOfOutputText = CursorUtil.getColumnIndexOrThrow(_cursor, "translated_txt");
          final int _cursorIndexOfInputLangName = CursorUtil.getColumnIndexOrThrow(_cursor, "input_lang_name");
          final int _cursorIndexOfOutputLangName = CursorUtil.getColumnIndexOrThrow(_cursor, "output_lang_name");
          final int _cursorIndexOfInputLangCode = CursorUtil.getColumnIndexOrThrow(_cursor, "from_lang_code");
          final int _cursorIndexOfOutputLangCode = CursorUtil.getColumnIndexOrThrow(_cursor, "to_lang_code");
          final int _cursorIndexOfIsBookMark = CursorUtil.getColumnIndexOrThrow(_cursor, "text_bookmark");
          final int _cursorIndexOfTTime = CursorUtil.getColumnIndexOrThrow(_cursor, "translate_time");
          final int _cursorIndexOfTranlationType = CursorUtil.getColumnIndexOrThrow(_cursor, "translation_type");
          final int _cursorIndexOfMultiTranslatorShow = CursorUtil.getColumnIndexOrThrow(_cursor, "multi_translator_show");
          final int _cursorIndexOfHID = CursorUtil.getColumnIndexOrThrow(_cursor, "historyID");
          // Holds only rows of the bound type. A null type gives an empty list, because = NULL
          // never matches.
          final List<HistoryModel> _result = new ArrayList<HistoryModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HistoryModel _item;
            final String _tmpInputText;
            if (_cursor.isNull(_cursorIndexOfInputText)) {
              _tmpInputText = null;
            } else {
              _tmpInputText = _cursor.getString(_cursorIndexOfInputText);
            }
            final String _tmpOutputText;
            if (_cursor.isNull(_cursorIndexOfOutputText)) {
              _tmpOutputText = null;
            } else {
              _tmpOutputText = _cursor.getString(_cursorIndexOfOutputText);
            }
            final String _tmpInputLangName;
            if (_cursor.isNull(_cursorIndexOfInputLangName)) {
              _tmpInputLangName = null;
            } else {
              _tmpInputLangName = _cursor.getString(_cursorIndexOfInputLangName);
            }
            final String _tmpOutputLangName;
            if (_cursor.isNull(_cursorIndexOfOutputLangName)) {
              _tmpOutputLangName = null;
            } else {
              _tmpOutputLangName = _cursor.getString(_cursorIndexOfOutputLangName);
            }
            final String _tmpInputLangCode;
            if (_cursor.isNull(_cursorIndexOfInputLangCode)) {
              _tmpInputLangCode = null;
            } else {
              _tmpInputLangCode = _cursor.getString(_cursorIndexOfInputLangCode);
            }
            final String _tmpOutputLangCode;
            if (_cursor.isNull(_cursorIndexOfOutputLangCode)) {
              _tmpOutputLangCode = null;
            } else {
              _tmpOutputLangCode = _cursor.getString(_cursorIndexOfOutputLangCode);
            }
            final boolean _tmpIsBookMark;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsBookMark);
            _tmpIsBookMark = _tmp != 0;
            final long _tmpTTime;
            _tmpTTime = _cursor.getLong(_cursorIndexOfTTime);
            final String _tmpTranlationType;
            if (_cursor.isNull(_cursorIndexOfTranlationType)) {
              _tmpTranlationType = null;
            } else {
              _tmpTranlationType = _cursor.getString(_cursorIndexOfTranlationType);
            }
            final int _tmpMultiTranslatorShow;
            _tmpMultiTranslatorShow = _cursor.getInt(_cursorIndexOfMultiTranslatorShow);
            _item = new HistoryModel(_tmpInputText,_tmpOutputText,_tmpInputLangName,_tmpOutputLangName,_tmpInputLangCode,_tmpOutputLangCode,_tmpIsBookMark,_tmpTTime,_tmpTranlationType,_tmpMultiTranslatorShow);
            final int _tmpHID;
            _tmpHID = _cursor.getInt(_cursorIndexOfHID);
            // The key comes from historyID, so it can be passed back to deleteConversationById
            // together with the row's type.
            _item.setHID(_tmpHID);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when the Callable is collected. Re-runs triggered by the
        // tracker still need its bound argument.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<LanguagesModel>> fetchMultiLanguages() {
    // Keeps only rows whose status is 1 or 0, and puts 1 first. Example: rows with status 0, 1 and
    // 2 return the 1 row, then the 0 row, and the row with 2 is dropped. Rows with equal status
    // come in no set order.
    final String _sql = "SELECT * FROM language_tb WHERE select_multi_lang IN (1, 0) ORDER BY select_multi_lang DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches language_tb instead of the history table, so the language updates and the language
    // insert re-run it.
    return db.getInvalidationTracker().createLiveData(new String[]{"language_tb"}, false, new Callable<List<LanguagesModel>>() {
      @Override
      public List<LanguagesModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfLanguageName = CursorUtil.getColumnIndexOrThrow(_cursor, "lang_name");
          final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "lang_code");
          final int _cursorIndexOfLanguageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "select_multi_lang");
          final int _cursorIndexOfOffLineModel = CursorUtil.getColumnIndexOrThrow(_cursor, "is_offline_mode");
          final int _cursorIndexOfLId = CursorUtil.getColumnIndexOrThrow(_cursor, "langId");
          // Sized to the row count. No language rows, or none with status 0 or 1, gives an empty
          // list.
          final List<LanguagesModel> _result = new ArrayList<LanguagesModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LanguagesModel _item;
            final String _tmpLanguageName;
            if (_cursor.isNull(_cursorIndexOfLanguageName)) {
              _tmpLanguageName = null;
            } else {
              _tmpLanguageName = _cursor.getString(_cursorIndexOfLanguageName);
            }
            final String _tmpLanguageCode;
            if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
              _tmpLanguageCode = null;
            } else {
              _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
            }
            final int _tmpLanguageStatus;
            // The status stays a raw integer in the model and is not turned into a boolean.
            _tmpLanguageStatus = _cursor.getInt(_cursorIndexOfLanguageStatus);
            final int _tmpOffLineModel;
            _tmpOffLineModel = _cursor.getInt(_cursorIndexOfOffLineModel);
            // The constructor takes four values and not langId, so the id is set separately with
            // setLId.
            _item = new LanguagesModel(_tmpLanguageName,_tmpLanguageCode,_tmpLanguageStatus,_tmpOffLineModel);
            final int _tmpLId;
            _tmpLId = _cursor.getInt(_cursorIndexOfLId);
            _item.setLId(_tmpLId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the query the same way as the other LiveData reads, once the Callable can no
        // longer run.
        _statement.release();
      }
    });
  }

  @Override
  public Object isLanguageTableHavingRecord(final Continuation<? super Integer> continuation) {
    // COUNT(*) always returns exactly one row, so an empty table gives 0 and not null.
    final String _sql = "SELECT COUNT(*) FROM language_tb";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // If the calling coroutine is cancelled, this signal lets Room abort the query while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means the query runs without a transaction on Room's query executor, and its
    // result resumes the caller.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
        try {
          final Integer _result;
          // The fallback branches return null when there is no row or the value is NULL. For
          // COUNT(*) the caller gets the count itself.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query runs only once, so it is released right after the cursor closes, unlike the
          // LiveData reads that run again.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<HistoryModel>> showMultiTranslation(final int showFavTranslations,
      final String translationType) {
    // Filters on both visibility and type, and puts the highest historyID first, the reverse of
    // the other two history queries.
    final String _sql = "SELECT * FROM translation_tb WHERE multi_translator_show=? and translation_type = ?  ORDER BY historyID DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Example: passing 1 and type T keeps the T rows that hideMultiTranslation has not set to
    // another value. Both arguments stay fixed for this LiveData.
    _statement.bindLong(_argIndex, showFavTranslations);
    _argIndex = 2;
    if (translationType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, translationType);
    }
    // Listens to translation_tb, so changing the visibility of a type re-runs the query and
    // removes or restores those rows.
    return db.getInvalidationTracker().createLiveData(new String[]{"translation_tb"}, false, new Callable<List<HistoryModel>>() {
      @Override
      public List<HistoryModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfInputText = CursorUtil.getColumnIndexOrThrow(_cursor, "translator_txt");
          final int _cursorIndexOfOutputText = CursorUtil.getColumnIndexOrThrow(_cursor, "translated_txt");
          final int _cursorIndexOfInputLangName = CursorUtil.getColumnIndexOrThrow(_cursor, "input_lang_name");
          final int _cursorIndexOfOutputLangName = CursorUtil.getColumnIndexOrThrow(_cursor, "output_lang_name");
          final int _cursorIndexOfInputLangCode = CursorUtil.getColumnIndexOrThrow(_cursor, "from_lang_code");
          final int _cursorIndexOfOutputLangCode = CursorUtil.getColumnIndexOrThrow(_cursor, "to_lang_code");
          final int _cursorIndexOfIsBookMark = CursorUtil.getColumnIndexOrThrow(_cursor, "text_bookmark");
          final int _cursorIndexOfTTime = CursorUtil.getColumnIndexOrThrow(_cursor, "translate_time");
          final int _cursorIndexOfTranlationType = CursorUtil.getColumnIndexOrThrow(_cursor, "translation_type");
          final int _cursorIndexOfMultiTranslatorShow = CursorUtil.getColumnIndexOrThrow(_cursor, "multi_translator_show");
          final int _cursorIndexOfHID = CursorUtil.getColumnIndexOrThrow(_cursor, "historyID");
          // Rows come out in the order the cursor returns them, newest id first. No sorting
          // happens in Java.
          final List<HistoryModel> _result = new ArrayList<HistoryModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HistoryModel _item;
            final String _tmpInputText;
            if (_cursor.isNull(_cursorIndexOfInputText)) {
              _tmpInputText = null;
            } else {
              _tmpInputText = _cursor.getString(_cursorIndexOfInputText);
            }
            final String _tmpOutputText;
            if (_cursor.isNull(_cursorIndexOfOutputText)) {
              _tmpOutputText = null;
            } else {
              _tmpOutputText = _cursor.getString(_cursorIndexOfOutputText);
            }
            final String _tmpInputLangName;
            if (_cursor.isNull(_cursorIndexOfInputLangName)) {
              _tmpInputLangName = null;
            } else {
              _tmpInputLangName = _cursor.getString(_cursorIndexOfInputLangName);
            }
            final String _tmpOutputLangName;
            if (_cursor.isNull(_cursorIndexOfOutputLangName)) {
              _tmpOutputLangName = null;
            } else {
              _tmpOutputLangName = _cursor.getString(_cursorIndexOfOutputLangName);
            }
            final String _tmpInputLangCode;
            if (_cursor.isNull(_cursorIndexOfInputLangCode)) {
              _tmpInputLangCode = null;
            } else {
              _tmpInputLangCode = _cursor.getString(_cursorIndexOfInputLangCode);
            }
            final String _tmpOutputLangCode;
            if (_cursor.isNull(_cursorIndexOfOutputLangCode)) {
              _tmpOutputLangCode = null;
            } else {
              _tmpOutputLangCode = _cursor.getString(_cursorIndexOfOutputLangCode);
            }
            final boolean _tmpIsBookMark;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsBookMark);
            _tmpIsBookMark = _tmp != 0;
            final long _tmpTTime;
            _tmpTTime = _cursor.getLong(_cursorIndexOfTTime);
            final String _tmpTranlationType;
            if (_cursor.isNull(_cursorIndexOfTranlationType)) {
              _tmpTranlationType = null;
            } else {
              _tmpTranlationType = _cursor.getString(_cursorIndexOfTranlationType);
            }
            final int _tmpMultiTranslatorShow;
            _tmpMultiTranslatorShow = _cursor.getInt(_cursorIndexOfMultiTranslatorShow);
            _item = new HistoryModel(_tmpInputText,_tmpOutputText,_tmpInputLangName,_tmpOutputLangName,_tmpInputLangCode,_tmpOutputLangCode,_tmpIsBookMark,_tmpTTime,_tmpTranlationType,_tmpMultiTranslatorShow);
            final int _tmpHID;
            _tmpHID = _cursor.getInt(_cursorIndexOfHID);
            // The id is read from its own column after construction, the same as in the other
            // history readers.
            _item.setHID(_tmpHID);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Frees the two-argument query once the LiveData's Callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public List<LanguagesModel> fetchSelectedLanguage(final int downLoadLang) {
    // Returns every language whose select_multi_lang equals the given value, in no set order.
    final String _sql = "SELECT * FROM language_tb WHERE select_multi_lang=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, downLoadLang);
    // Guards against calling this blocking read from inside a suspending transaction, where Room
    // does not allow it.
    db.assertNotSuspendingTransaction();
    // Runs on the caller's thread and blocks until every row is read, so callers must keep it off
    // the main thread.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfLanguageName = CursorUtil.getColumnIndexOrThrow(_cursor, "lang_name");
      final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "lang_code");
      final int _cursorIndexOfLanguageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "select_multi_lang");
      final int _cursorIndexOfOffLineModel = CursorUtil.getColumnIndexOrThrow(_cursor, "is_offline_mode");
      final int _cursorIndexOfLId = CursorUtil.getColumnIndexOrThrow(_cursor, "langId");
      // An unmatched value gives an empty list, never null.
      final List<LanguagesModel> _result = new ArrayList<LanguagesModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LanguagesModel _item;
        final String _tmpLanguageName;
        if (_cursor.isNull(_cursorIndexOfLanguageName)) {
          _tmpLanguageName = null;
        } else {
          _tmpLanguageName = _cursor.getString(_cursorIndexOfLanguageName);
        }
        final String _tmpLanguageCode;
        if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
          _tmpLanguageCode = null;
        } else {
          _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
        }
        final int _tmpLanguageStatus;
        _tmpLanguageStatus = _cursor.getInt(_cursorIndexOfLanguageStatus);
        final int _tmpOffLineModel;
        _tmpOffLineModel = _cursor.getInt(_cursorIndexOfOffLineModel);
        _item = new LanguagesModel(_tmpLanguageName,_tmpLanguageCode,_tmpLanguageStatus,_tmpOffLineModel);
        final int _tmpLId;
        _tmpLId = _cursor.getInt(_cursorIndexOfLId);
        _item.setLId(_tmpLId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query runs only once, so the statement is released together with the cursor.
      _statement.release();
    }
  }

  @Override
  public Object checkLangStillDownloading(final String langCode,
      final Continuation<? super LanguagesModel> continuation) {
    // Has no ORDER BY and no LIMIT. If several rows share a code, only the first one the cursor
    // returns is used.
    final String _sql = "SELECT * FROM language_tb WHERE lang_code=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (langCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langCode);
    }
    // Lets a cancelled coroutine stop the lookup midway.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<LanguagesModel>() {
      @Override
      public LanguagesModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfLanguageName = CursorUtil.getColumnIndexOrThrow(_cursor, "lang_name");
          final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "lang_code");
          final int _cursorIndexOfLanguageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "select_multi_lang");
          final int _cursorIndexOfOffLineModel = CursorUtil.getColumnIndexOrThrow(_cursor, "is_offline_mode");
          final int _cursorIndexOfLId = CursorUtil.getColumnIndexOrThrow(_cursor, "langId");
          final LanguagesModel _result;
          // Builds a model only from the first row. If no row matches, or the code is null, the
          // coroutine resumes with null, so callers must handle that case.
          if(_cursor.moveToFirst()) {
            final String _tmpLanguageName;
            if (_cursor.isNull(_cursorIndexOfLanguageName)) {
              _tmpLanguageName = null;
            } else {
              _tmpLanguageName = _cursor.getString(_cursorIndexOfLanguageName);
            }
            final String _tmpLanguageCode;
            if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
              _tmpLanguageCode = null;
            } else {
              _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
            }
            final int _tmpLanguageStatus;
            _tmpLanguageStatus = _cursor.getInt(_cursorIndexOfLanguageStatus);
            final int _tmpOffLineModel;
            _tmpOffLineModel = _cursor.getInt(_cursorIndexOfOffLineModel);
            _result = new LanguagesModel(_tmpLanguageName,_tmpLanguageCode,_tmpLanguageStatus,_tmpOffLineModel);
            final int _tmpLId;
            _tmpLId = _cursor.getInt(_cursorIndexOfLId);
            _result.setLId(_tmpLId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released in finally, so the query goes back to the pool whether the lookup succeeds,
          // returns null or throws.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns an empty list because no column in these queries needs a type converter. Every value
  // maps directly to a string or an integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

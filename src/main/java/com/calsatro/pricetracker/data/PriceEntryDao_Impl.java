/*
 * Implements PriceEntryDao on top of a Room database for the price_entries table. Two statement
 * adapters are built once in the constructor and reused. One is for insert and one is for update,
 * and each copies a PriceEntry's fields into numbered SQL parameters. The read methods run SELECT
 * queries and copy each cursor row back into a new PriceEntry. Writes run inside their own
 * transaction, which is marked successful only after the statement returns, so an exception ends
 * it without committing. Every method first asserts it is not inside a suspending transaction, and
 * every query closes its cursor and releases its pooled statement in a finally block.
 */
package com.calsatro.pricetracker.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PriceEntryDao_Impl implements PriceEntryDao {
  // Shared by both adapters and every query method, so all reads and writes go through the same
  // connection and transaction state.
  private final RoomDatabase __db;

  // Built once and reused for every insert; its bind method must fill parameters in the same order
  // as the column list in its SQL.
  private final EntityInsertionAdapter<PriceEntry> __insertionAdapterOfPriceEntry;

  // Reused for every update; it matches the target row by the entry's id.
  private final EntityDeletionOrUpdateAdapter<PriceEntry> __updateAdapterOfPriceEntry;

  public PriceEntryDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPriceEntry = new EntityInsertionAdapter<PriceEntry>(__db) {
      @NonNull
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entry still holding the default id is not
        // stored with the literal key 0. Any other id is written as given. OR ABORT makes a
        // constraint conflict throw instead of silently replacing a row.
        return "INSERT OR ABORT INTO `price_entries` (`id`,`barcode`,`location`,`priceSar`,`numPcs`,`vatIncluded`,`isOffer`,`perPieceRate`,`normalSellingPrice`,`ourSellingPrice`,`profitPerPiece`,`dateCreated`,`uniqueId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PriceEntry entity) {
        // Parameter numbers follow the column list above: 1 is id, 2 is barcode, and so on up to
        // 13 for uniqueId. Reordering either side shifts values into the wrong columns.
        statement.bindLong(1, entity.id);
        // Nullable strings are checked one by one and bound as SQL NULL explicitly rather than
        // passed to bindString.
        if (entity.barcode == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.barcode);
        }
        if (entity.location == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.location);
        }
        statement.bindDouble(4, entity.priceSar);
        statement.bindLong(5, entity.numPcs);
        // Booleans are stored as the integers 1 and 0; the readers map any nonzero value back to
        // true.
        final int _tmp = entity.vatIncluded ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1 = entity.isOffer ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        statement.bindDouble(8, entity.perPieceRate);
        statement.bindDouble(9, entity.normalSellingPrice);
        statement.bindDouble(10, entity.ourSellingPrice);
        statement.bindDouble(11, entity.profitPerPiece);
        statement.bindLong(12, entity.dateCreated);
        if (entity.uniqueId == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.uniqueId);
        }
      }
    };
    this.__updateAdapterOfPriceEntry = new EntityDeletionOrUpdateAdapter<PriceEntry>(__db) {
      @NonNull
      @Override
      protected String createQuery() {
        // The SET list rewrites every column, including id, from the entry; the fourteenth
        // parameter in the WHERE clause picks which row is changed.
        return "UPDATE OR ABORT `price_entries` SET `id` = ?,`barcode` = ?,`location` = ?,`priceSar` = ?,`numPcs` = ?,`vatIncluded` = ?,`isOffer` = ?,`perPieceRate` = ?,`normalSellingPrice` = ?,`ourSellingPrice` = ?,`profitPerPiece` = ?,`dateCreated` = ?,`uniqueId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PriceEntry entity) {
        statement.bindLong(1, entity.id);
        if (entity.barcode == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.barcode);
        }
        if (entity.location == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.location);
        }
        statement.bindDouble(4, entity.priceSar);
        statement.bindLong(5, entity.numPcs);
        final int _tmp = entity.vatIncluded ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1 = entity.isOffer ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        statement.bindDouble(8, entity.perPieceRate);
        statement.bindDouble(9, entity.normalSellingPrice);
        statement.bindDouble(10, entity.ourSellingPrice);
        statement.bindDouble(11, entity.profitPerPiece);
        statement.bindLong(12, entity.dateCreated);
        if (entity.uniqueId == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.uniqueId);
        }
        // Parameter 14 is the same id as parameter 1, so the row keeps its key. If no row has this
        // id, nothing changes and handle reports 0.
        statement.bindLong(14, entity.id);
      }
    };
  }

  @Override
  public long insert(final PriceEntry entry) {
    // Room rejects this blocking call while a coroutine-based transaction is open on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row's id. If the insert throws, setTransactionSuccessful is skipped and
      // the finally block ends the transaction without committing.
      final long _result = __insertionAdapterOfPriceEntry.insertAndReturnId(entry);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final PriceEntry entry) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed. It is added to a running total, so a caller
      // gets 0 when the id matched nothing.
      _total +=__updateAdapterOfPriceEntry.handle(entry);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PriceEntry> getEntriesByBarcode(final String barcode) {
    // Cheapest per-piece rate comes first, and equal rates show the newest entry first. For
    // example, rates 2.5, 2.0 and 2.0 with dateCreated 100 and 200 on the two 2.0 rows come back
    // as (2.0, 200), (2.0, 100), (2.5).
    final String _sql = "SELECT * FROM price_entries WHERE barcode = ? ORDER BY perPieceRate ASC, dateCreated DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null barcode is bound as NULL, and in SQL "barcode = NULL" is never true, so a null
    // argument returns an empty list rather than the rows with no barcode.
    if (barcode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, barcode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop; a missing column throws here
      // instead of returning partial entries.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfPriceSar = CursorUtil.getColumnIndexOrThrow(_cursor, "priceSar");
      final int _cursorIndexOfNumPcs = CursorUtil.getColumnIndexOrThrow(_cursor, "numPcs");
      final int _cursorIndexOfVatIncluded = CursorUtil.getColumnIndexOrThrow(_cursor, "vatIncluded");
      final int _cursorIndexOfIsOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "isOffer");
      final int _cursorIndexOfPerPieceRate = CursorUtil.getColumnIndexOrThrow(_cursor, "perPieceRate");
      final int _cursorIndexOfNormalSellingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "normalSellingPrice");
      final int _cursorIndexOfOurSellingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "ourSellingPrice");
      final int _cursorIndexOfProfitPerPiece = CursorUtil.getColumnIndexOrThrow(_cursor, "profitPerPiece");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      // The list is presized from the row count; with no matches the loop never runs and an empty
      // list, not null, is returned.
      final List<PriceEntry> _result = new ArrayList<PriceEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PriceEntry _item;
        _item = new PriceEntry();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _item.barcode = null;
        } else {
          _item.barcode = _cursor.getString(_cursorIndexOfBarcode);
        }
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _item.location = null;
        } else {
          _item.location = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.priceSar = _cursor.getDouble(_cursorIndexOfPriceSar);
        _item.numPcs = _cursor.getInt(_cursorIndexOfNumPcs);
        // Any nonzero stored value becomes true, matching the 1/0 written by the adapters.
        final int _tmp = _cursor.getInt(_cursorIndexOfVatIncluded);
        _item.vatIncluded = _tmp != 0;
        final int _tmp_1 = _cursor.getInt(_cursorIndexOfIsOffer);
        _item.isOffer = _tmp_1 != 0;
        _item.perPieceRate = _cursor.getDouble(_cursorIndexOfPerPieceRate);
        _item.normalSellingPrice = _cursor.getDouble(_cursorIndexOfNormalSellingPrice);
        _item.ourSellingPrice = _cursor.getDouble(_cursorIndexOfOurSellingPrice);
        _item.profitPerPiece = _cursor.getDouble(_cursorIndexOfProfitPerPiece);
        _item.dateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _item.uniqueId = null;
        } else {
          _item.uniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PriceEntry getById(final long id) {
    // LIMIT 1 stops the scan after the first match; at most one entry is built.
    final String _sql = "SELECT * FROM price_entries WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfPriceSar = CursorUtil.getColumnIndexOrThrow(_cursor, "priceSar");
      final int _cursorIndexOfNumPcs = CursorUtil.getColumnIndexOrThrow(_cursor, "numPcs");
      final int _cursorIndexOfVatIncluded = CursorUtil.getColumnIndexOrThrow(_cursor, "vatIncluded");
      final int _cursorIndexOfIsOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "isOffer");
      final int _cursorIndexOfPerPieceRate = CursorUtil.getColumnIndexOrThrow(_cursor, "perPieceRate");
      final int _cursorIndexOfNormalSellingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "normalSellingPrice");
      final int _cursorIndexOfOurSellingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "ourSellingPrice");
      final int _cursorIndexOfProfitPerPiece = CursorUtil.getColumnIndexOrThrow(_cursor, "profitPerPiece");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final PriceEntry _result;
      // When no row has this id the cursor is empty and the method returns null, so callers must
      // check for it.
      if (_cursor.moveToFirst()) {
        _result = new PriceEntry();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _result.barcode = null;
        } else {
          _result.barcode = _cursor.getString(_cursorIndexOfBarcode);
        }
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _result.location = null;
        } else {
          _result.location = _cursor.getString(_cursorIndexOfLocation);
        }
        _result.priceSar = _cursor.getDouble(_cursorIndexOfPriceSar);
        _result.numPcs = _cursor.getInt(_cursorIndexOfNumPcs);
        final int _tmp = _cursor.getInt(_cursorIndexOfVatIncluded);
        _result.vatIncluded = _tmp != 0;
        final int _tmp_1 = _cursor.getInt(_cursorIndexOfIsOffer);
        _result.isOffer = _tmp_1 != 0;
        _result.perPieceRate = _cursor.getDouble(_cursorIndexOfPerPieceRate);
        _result.normalSellingPrice = _cursor.getDouble(_cursorIndexOfNormalSellingPrice);
        _result.ourSellingPrice = _cursor.getDouble(_cursorIndexOfOurSellingPrice);
        _result.profitPerPiece = _cursor.getDouble(_cursorIndexOfProfitPerPiece);
        _result.dateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _result.uniqueId = null;
        } else {
          _result.uniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getDistinctLocations() {
    // NULL locations, empty strings and the single dash character are all filtered out. DISTINCT
    // then removes repeats and the result is sorted by location. For example, stored values A, A,
    // an empty string and B come back as [A, B].
    final String _sql = "SELECT DISTINCT location FROM price_entries WHERE location IS NOT NULL AND location != '' AND location != '—' ORDER BY location";
    // This query takes no arguments, so the statement is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Only column 0 exists, because the query selects just location.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are registered, because every field maps directly to a SQLite integer, real
  // or text value as bound above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Implements MedicineUserDao over a RoomDatabase with SQL statements whose parameters are bound by
 * hand. The insert and both deletes run through DBUtil.performBlocking, so they finish on the
 * calling thread inside a write transaction. The lookup is wrapped by GuavaRoom into a
 * ListenableFuture that runs the read later. Every prepared statement is closed in a finally
 * block, so a failed bind or step still releases it.
 */
package com.lanleren.accessiblemedicine.model.userData;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.guava.GuavaRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MedicineUserDao_Impl implements MedicineUserDao {
  private final RoomDatabase __db;

  // Built once per DAO instance; its SQL and its bind order must agree: position 1 is idHistorial
  // and position 2 is id_user.
  private final EntityInsertAdapter<MedicineUserData> __insertAdapterOfMedicineUserData;

  public MedicineUserDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfMedicineUserData = new EntityInsertAdapter<MedicineUserData>() {
      @Override
      protected @NonNull String createQuery() {
        return "INSERT OR IGNORE INTO `T_UserMedicine` (`idHistorial`,`id_user`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MedicineUserData entity) {
        statement.bindLong(1, entity.idHistorial);
        // A null id_user is stored as SQL NULL rather than failing the bind.
        if (entity.id_user == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.id_user);
        }
      }
    };
  }

  @Override
  public void insertMedicineUser(final MedicineUserData user) {
    // The flags ask for a writable connection inside a transaction; the lambda returns null only
    // because the block must produce a value.
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      __insertAdapterOfMedicineUserData.insert(_connection, user);
      return null;
    });
  }

  @Override
  public ListenableFuture<List<MedicineUserData>> getMedicineUserByMedicineId(final int idHistorial) {
    return GuavaRoom.createListenableFuture(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM T_UserMedicine WHERE idHistorial=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, idHistorial);
        // Columns are found by name, so the order in which SELECT * returns them does not matter,
        // and a missing column throws instead of reading the wrong one.
        final int _columnIndexOfIdHistorial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "idHistorial");
        final int _columnIndexOfIdUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id_user");
        final List<MedicineUserData> _result = new ArrayList<MedicineUserData>();
        while (_stmt.step()) {
          final MedicineUserData _item;
          final int _tmpIdHistorial;
          // SQLite integers come back as long and are narrowed to int to match the entity field.
          _tmpIdHistorial = (int) (_stmt.getLong(_columnIndexOfIdHistorial));
          final String _tmpId_user;
          if (_stmt.isNull(_columnIndexOfIdUser)) {
            _tmpId_user = null;
          } else {
            _tmpId_user = _stmt.getText(_columnIndexOfIdUser);
          }
          _item = new MedicineUserData(_tmpIdHistorial,_tmpId_user);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteMedicineUser(final String id_user) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM T_UserMedicine WHERE id_user=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id_user binds NULL, and id_user=NULL is never true in SQL, so that call deletes
        // no rows.
        if (id_user == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id_user);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteMedicineUser(final String id_user, final int idHistorial) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM T_UserMedicine WHERE id_user=? and idHistorial=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id_user == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id_user);
        }
        // Parameters are 1-based and follow the order of the ? marks in the SQL: id_user first,
        // idHistorial second.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, idHistorial);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns an empty list because no column used here needs a type converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

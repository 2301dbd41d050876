/*
 * Stores and reads user profiles in T_UserData, and through the T_UserMedicine junction table it
 * also reads the MedicineDetail rows linked to each user, all on the RoomDatabase given to the
 * constructor. Inserts, updates and deletes block the calling thread through
 * DBUtil.performBlocking. Every query instead returns a Guava ListenableFuture built by
 * GuavaRoom.createListenableFuture. Each operation prepares one SQLite statement, binds arguments
 * by 1-based position, steps through rows, maps columns by name into objects and closes the
 * statement in a finally block. The user-with-medicines queries work in three stages. They step
 * once to collect the distinct id_user keys into an ArrayMap, and the private fetch helper fills
 * every key's list with one batched IN query. They then reset and step again to build
 * UserWithMedicine objects that share those filled lists.
 */
package com.lanleren.accessiblemedicine.model.userData;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.guava.GuavaRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.google.common.util.concurrent.ListenableFuture;
import com.lanleren.accessiblemedicine.model.detail.MedicineDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

/**
 * Holds only the three final fields set in the constructor. Every method prepares, uses and closes
 * its own statement, so no per-call state is kept on the instance between calls.
 */
@SuppressWarnings({"deprecation", "unchecked"})
public final class UserDataDao_Impl implements UserDataDao {
  // The database that every operation runs against. DBUtil and GuavaRoom take it and supply the
  // SQLiteConnection that each lambda below receives.
  private final RoomDatabase __db;

  // Binds a UserData to an INSERT OR IGNORE statement. If the row would break a uniqueness or
  // primary-key constraint, SQLite skips it silently instead of raising an error.
  private final EntityInsertAdapter<UserData> __insertAdapterOfUserData;

  // Binds a UserData to an UPDATE OR ABORT statement that finds the existing row by its id_user.
  private final EntityDeleteOrUpdateAdapter<UserData> __updateAdapterOfUserData;

  // Only builds the two adapters and stores the database reference; the database is not touched
  // until a DAO method is called.
  public UserDataDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfUserData = new EntityInsertAdapter<UserData>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final UserData entity) {
        // Parameter indexes 1 to 5 follow the column order listed in createQuery. Each nullable
        // string field is bound as SQL NULL instead of as text.
        if (entity.id_user == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.id_user);
        }
        if (entity.nombrePerfil == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.nombrePerfil);
        }
        if (entity.alertas == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.alertas);
        }
        // The booleans are stored as integers, true as 1 and false as 0. The read paths turn any
        // nonzero value back into true.
        final int _tmp = entity.esMascota ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1 = entity.notificaciones ? 1 : 0;
        statement.bindLong(5, _tmp_1);
      }

      @Override
      @NonNull
      protected String createQuery() {
        // The column list and the bind indexes 1 to 5 above must stay in step. Adding or
        // reordering a UserData column means changing both places.
        return "INSERT OR IGNORE INTO `T_UserData` (`id_user`,`nombrePerfil`,`alertas`,`esMascota`,`notificaciones`) VALUES (?,?,?,?,?)";
      }
    };
    // Binds the same five SET values as the insert adapter, then binds id_user a second time at
    // index 6 for the WHERE clause.
    this.__updateAdapterOfUserData = new EntityDeleteOrUpdateAdapter<UserData>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final UserData entity) {
        if (entity.id_user == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.id_user);
        }
        if (entity.nombrePerfil == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.nombrePerfil);
        }
        if (entity.alertas == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.alertas);
        }
        final int _tmp = entity.esMascota ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1 = entity.notificaciones ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        // Index 6 takes the same id_user as index 1, so the update never changes a row's key. If
        // id_user is null, "WHERE id_user = NULL" is never true in SQL, so no row is updated.
        if (entity.id_user == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.id_user);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // With OR ABORT, a constraint violation stops this statement, undoes its partial changes
        // and raises an exception, which comes out of updateUser.
        return "UPDATE OR ABORT `T_UserData` SET `id_user` = ?,`nombrePerfil` = ?,`alertas` = ?,`esMascota` = ?,`notificaciones` = ? WHERE `id_user` = ?";
      }
    };
  }

  @Override
  public void insertUserData(final UserData newUser) {
    // The flags are false for "not read-only" and true for "run in a transaction". The call blocks
    // the calling thread until the insert finishes.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Because the statement is INSERT OR IGNORE, inserting a user whose key already exists keeps
      // the stored row unchanged and throws nothing.
      __insertAdapterOfUserData.insert(_connection, newUser);
      return null;
    });
  }

  @Override
  public void updateUser(final UserData updatedUser) {
    // Runs in a write transaction on the calling thread, the same way insertUserData does.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // If no stored row has this id_user, the UPDATE matches nothing and the call returns without
      // an error.
      __updateAdapterOfUserData.handle(_connection, updatedUser);
      return null;
    });
  }

  @Override
  public ListenableFuture<List<UserData>> getUserDataList() {
    // Returns rows in ascending rowid order, using the same key that getLastId reads in descending
    // order.
    final String _sql = "select * from T_UserData order by rowid asc";
    // The flags are true for read-only and false for no transaction. The future completes with the
    // list, or fails with any exception the lambda throws.
    return GuavaRoom.createListenableFuture(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Looking columns up by name throws when a column is missing, so a schema mismatch makes
        // the future fail instead of returning wrongly mapped data.
        final int _columnIndexOfIdUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id_user");
        final int _columnIndexOfNombrePerfil = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nombrePerfil");
        final int _columnIndexOfAlertas = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alertas");
        final int _columnIndexOfEsMascota = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "esMascota");
        final int _columnIndexOfNotificaciones = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificaciones");
        // An empty table gives an empty list, not null.
        final List<UserData> _result = new ArrayList<UserData>();
        while (_stmt.step()) {
          final UserData _item;
          final String _tmpNombrePerfil;
          if (_stmt.isNull(_columnIndexOfNombrePerfil)) {
            _tmpNombrePerfil = null;
          } else {
            _tmpNombrePerfil = _stmt.getText(_columnIndexOfNombrePerfil);
          }
          final String _tmpId_user;
          if (_stmt.isNull(_columnIndexOfIdUser)) {
            _tmpId_user = null;
          } else {
            _tmpId_user = _stmt.getText(_columnIndexOfIdUser);
          }
          // The UserData constructor takes nombrePerfil first and id_user second, which is the
          // reverse of the column order. alertas and the two flags are set on the object
          // afterwards.
          _item = new UserData(_tmpNombrePerfil,_tmpId_user);
          if (_stmt.isNull(_columnIndexOfAlertas)) {
            _item.alertas = null;
          } else {
            _item.alertas = _stmt.getText(_columnIndexOfAlertas);
          }
          final boolean _tmpEsMascota;
          final int _tmp;
          // A NULL in esMascota comes back from getLong as 0, so it maps to false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfEsMascota));
          _tmpEsMascota = _tmp != 0;
          _item.esMascota = _tmpEsMascota;
          final boolean _tmpNotificaciones;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfNotificaciones));
          _tmpNotificaciones = _tmp_1 != 0;
          _item.notificaciones = _tmpNotificaciones;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public ListenableFuture<UserData> getUserData(final String id) {
    // Looks up one user by id_user, and the future completes with null when no row matches.
    final String _sql = "select * from T_UserData where id_user=?";
    return GuavaRoom.createListenableFuture(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id is bound as NULL. "id_user=NULL" matches no row, so the result is null.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfIdUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id_user");
        final int _columnIndexOfNombrePerfil = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nombrePerfil");
        final int _columnIndexOfAlertas = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alertas");
        final int _columnIndexOfEsMascota = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "esMascota");
        final int _columnIndexOfNotificaciones = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificaciones");
        final UserData _result;
        // Only the first matching row is read. Any further rows with the same id_user are ignored.
        if (_stmt.step()) {
          final UserData _tmp;
          final String _tmpNombrePerfil;
          if (_stmt.isNull(_columnIndexOfNombrePerfil)) {
            _tmpNombrePerfil = null;
          } else {
            _tmpNombrePerfil = _stmt.getText(_columnIndexOfNombrePerfil);
          }
          final String _tmpId_user;
          if (_stmt.isNull(_columnIndexOfIdUser)) {
            _tmpId_user = null;
          } else {
            _tmpId_user = _stmt.getText(_columnIndexOfIdUser);
          }
          _tmp = new UserData(_tmpNombrePerfil,_tmpId_user);
          if (_stmt.isNull(_columnIndexOfAlertas)) {
            _tmp.alertas = null;
          } else {
            _tmp.alertas = _stmt.getText(_columnIndexOfAlertas);
          }
          final boolean _tmpEsMascota;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfEsMascota));
          _tmpEsMascota = _tmp_1 != 0;
          _tmp.esMascota = _tmpEsMascota;
          final boolean _tmpNotificaciones;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfNotificaciones));
          _tmpNotificaciones = _tmp_2 != 0;
          _tmp.notificaciones = _tmpNotificaciones;
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public ListenableFuture<Integer> getLastId() {
    // Reads the largest rowid in T_UserData, or null when the table is empty.
    final String _sql = "SELECT rowid from T_UserData order by ROWID DESC limit 1";
    return GuavaRoom.createListenableFuture(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Integer _result;
        // The query has LIMIT 1, so it gives at most one row. When there is no row, step() returns
        // false and the result is null.
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            // The (int) cast keeps only the low 32 bits of the long. A rowid above 2147483647
            // would come back as a different number.
            _tmp = (int) (_stmt.getLong(0));
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public ListenableFuture<UserWithMedicine> userWithMedicines(final String id) {
    final String _sql = "SELECT * FROM T_UserData WHERE id_user=?";
    // The flags are read-only and in a transaction, so the user query and the relation query
    // inside the fetch helper run in one transaction.
    return GuavaRoom.createListenableFuture(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfIdUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id_user");
        final int _columnIndexOfNombrePerfil = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nombrePerfil");
        final int _columnIndexOfAlertas = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alertas");
        final int _columnIndexOfEsMascota = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "esMascota");
        final int _columnIndexOfNotificaciones = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificaciones");
        // Maps each distinct id_user to a list that the fetch helper fills. The same list objects
        // are later placed into the result.
        final ArrayMap<String, ArrayList<MedicineDetail>> _collectionMedicineList = new ArrayMap<String, ArrayList<MedicineDetail>>();
        // This first pass only gathers keys. A row whose id_user is NULL gets no map entry, and a
        // key seen more than once gets a single list.
        while (_stmt.step()) {
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfIdUser)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfIdUser);
          }
          if (_tmpKey != null) {
            if (!_collectionMedicineList.containsKey(_tmpKey)) {
              _collectionMedicineList.put(_tmpKey, new ArrayList<MedicineDetail>());
            }
          }
        }
        // reset rewinds the statement and keeps its bound id, so the second pass reads the same
        // rows again. Without it, step() would report that no rows are left.
        _stmt.reset();
        // This must run before the second pass, because that pass only looks up lists that are
        // already filled.
        __fetchRelationshipTMedicineDetailAscomLanlerenAccessiblemedicineModelDetailMedicineDetail(_connection, _collectionMedicineList);
        final UserWithMedicine _result;
        // Only the first row is turned into a result. When no user matches, the future completes
        // with null.
        if (_stmt.step()) {
          final UserData _tmpUser;
          final boolean _tmp;
          // The user becomes null only when all five columns are NULL together. A row with any
          // non-null column still produces a UserData.
          _tmp = _stmt.isNull(_columnIndexOfIdUser) && _stmt.isNull(_columnIndexOfNombrePerfil) && _stmt.isNull(_columnIndexOfAlertas) && _stmt.isNull(_columnIndexOfEsMascota) && _stmt.isNull(_columnIndexOfNotificaciones);
          if (_tmp) {
            _tmpUser = null;
          } else {
            final String _tmpNombrePerfil;
            if (_stmt.isNull(_columnIndexOfNombrePerfil)) {
              _tmpNombrePerfil = null;
            } else {
              _tmpNombrePerfil = _stmt.getText(_columnIndexOfNombrePerfil);
            }
            final String _tmpId_user;
            if (_stmt.isNull(_columnIndexOfIdUser)) {
              _tmpId_user = null;
            } else {
              _tmpId_user = _stmt.getText(_columnIndexOfIdUser);
            }
            _tmpUser = new UserData(_tmpNombrePerfil,_tmpId_user);
            if (_stmt.isNull(_columnIndexOfAlertas)) {
              _tmpUser.alertas = null;
            } else {
              _tmpUser.alertas = _stmt.getText(_columnIndexOfAlertas);
            }
            final boolean _tmpEsMascota;
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfEsMascota));
            _tmpEsMascota = _tmp_1 != 0;
            _tmpUser.esMascota = _tmpEsMascota;
            final boolean _tmpNotificaciones;
            final int _tmp_2;
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfNotificaciones));
            _tmpNotificaciones = _tmp_2 != 0;
            _tmpUser.notificaciones = _tmpNotificaciones;
          }
          final ArrayList<MedicineDetail> _tmpMedicineListCollection;
          final String _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfIdUser)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfIdUser);
          }
          // A null key has no map entry, so it gets a new empty list. A non-null key always has an
          // entry, because the first pass added every non-null key.
          if (_tmpKey_1 != null) {
            _tmpMedicineListCollection = _collectionMedicineList.get(_tmpKey_1);
          } else {
            _tmpMedicineListCollection = new ArrayList<MedicineDetail>();
          }
          _result = new UserWithMedicine();
          _result.user = _tmpUser;
          _result.medicineList = _tmpMedicineListCollection;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public ListenableFuture<Integer> userDuplicateName(final String name, final String idUser) {
    // Counts profiles whose trimmed, lowercased name equals the argument, leaving out the profile
    // with idUser. The argument is compared as given, so it must already be trimmed and
    // lowercased: a stored " Ana " matches "ana" but not "Ana". SQLite's built-in lower() only
    // folds ASCII letters.
    final String _sql = "SELECT count('x') FROM T_UserData WHERE lower(trim(T_UserData.nombrePerfil))=? and id_user<>?";
    return GuavaRoom.createListenableFuture(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, name);
        }
        // If idUser is null, "id_user<>NULL" is NULL for every row, so no row passes the filter
        // and the count is 0.
        _argIndex = 2;
        if (idUser == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, idUser);
        }
        final Integer _result;
        // An aggregate count with no GROUP BY always returns exactly one row, so a successful
        // query takes this branch with a non-null number.
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public ListenableFuture<Integer> userDuplicateName(final String name) {
    // Same name test as the overload above, but with no excluded profile, so the count includes
    // every matching profile.
    final String _sql = "SELECT count('x') FROM T_UserData WHERE lower(trim(T_UserData.nombrePerfil))=?";
    return GuavaRoom.createListenableFuture(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, name);
        }
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public ListenableFuture<MedicineDetail> specificMedicineFromUser(final String id_user,
      final String codigo, final String lote, final String serial) {
    // Joins the junction table to the details on idHistorial, then filters on the user, national
    // code, batch and serial number. lote and numeroSerie are not table-qualified. Only the first
    // matching row is mapped, and no match gives null.
    final String _sql = "SELECT * FROM T_UserMedicine, T_MedicineDetail WHERE id_user=? AND T_medicineDetail.idHistorial=T_UserMedicine.idHistorial AND T_MedicineDetail.codNacional=? AND lote = ? AND numeroSerie = ?";
    return GuavaRoom.createListenableFuture(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id_user == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id_user);
        }
        _argIndex = 2;
        if (codigo == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, codigo);
        }
        _argIndex = 3;
        if (lote == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, lote);
        }
        _argIndex = 4;
        if (serial == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, serial);
        }
        // idHistorial exists in both joined tables. The join condition makes the two copies equal,
        // so whichever index the lookup returns gives the same value.
        final int _columnIndexOfIdHistorial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "idHistorial");
        final int _columnIndexOfIdMedicine = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id_medicine");
        final int _columnIndexOfCodNacional = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "codNacional");
        final int _columnIndexOfFechaCaducidad = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fechaCaducidad");
        final int _columnIndexOfLote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lote");
        final int _columnIndexOfNumeroSerie = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numeroSerie");
        final int _columnIndexOfNombre = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nombre");
        final int _columnIndexOfDescripcion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "descripcion");
        final int _columnIndexOfConReceta = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "conReceta");
        final int _columnIndexOfAceptaMedicinaCaducada = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aceptaMedicinaCaducada");
        final int _columnIndexOfAceptaMedicinaCaducaEnUnMes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aceptaMedicinaCaducaEnUnMes");
        final int _columnIndexOfComposicionPor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "composicionPor");
        final int _columnIndexOfFormaFarmaceutica = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formaFarmaceutica");
        final int _columnIndexOfTextoHml = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "textoHml");
        final int _columnIndexOfGuardadoParaTodos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "guardadoParaTodos");
        final MedicineDetail _result;
        if (_stmt.step()) {
          // Every column is copied through a setter. A NULL text column becomes a null string, and
          // each integer flag becomes true when it is nonzero.
          _result = new MedicineDetail();
          final int _tmpIdHistorial;
          // The long read here is cast to int, so only values that fit in 32 bits come back
          // unchanged.
          _tmpIdHistorial = (int) (_stmt.getLong(_columnIndexOfIdHistorial));
          _result.setIdHistorial(_tmpIdHistorial);
          final String _tmpId_medicine;
          if (_stmt.isNull(_columnIndexOfIdMedicine)) {
            _tmpId_medicine = null;
          } else {
            _tmpId_medicine = _stmt.getText(_columnIndexOfIdMedicine);
          }
          _result.setId_medicine(_tmpId_medicine);
          final String _tmpCodNacional;
          if (_stmt.isNull(_columnIndexOfCodNacional)) {
            _tmpCodNacional = null;
          } else {
            _tmpCodNacional = _stmt.getText(_columnIndexOfCodNacional);
          }
          _result.setCodNacional(_tmpCodNacional);
          final String _tmpFechaCaducidad;
          if (_stmt.isNull(_columnIndexOfFechaCaducidad)) {
            _tmpFechaCaducidad = null;
          } else {
            _tmpFechaCaducidad = _stmt.getText(_columnIndexOfFechaCaducidad);
          }
          _result.setFechaCaducidad(_tmpFechaCaducidad);
          final String _tmpLote;
          if (_stmt.isNull(_columnIndexOfLote)) {
            _tmpLote = null;
          } else {
            _tmpLote = _stmt.getText(_columnIndexOfLote);
          }
          _result.setLote(_tmpLote);
          final String _tmpNumeroSerie;
          if (_stmt.isNull(_columnIndexOfNumeroSerie)) {
            _tmpNumeroSerie = null;
          } else {
            _tmpNumeroSerie = _stmt.getText(_columnIndexOfNumeroSerie);
          }
          _result.setNumeroSerie(_tmpNumeroSerie);
          final String _tmpNombre;
          if (_stmt.isNull(_columnIndexOfNombre)) {
            _tmpNombre = null;
          } else {
            _tmpNombre = _stmt.getText(_columnIndexOfNombre);
          }
          _result.setNombre(_tmpNombre);
          final String _tmpDescripcion;
          if (_stmt.isNull(_columnIndexOfDescripcion)) {
            _tmpDescripcion = null;
          } else {
            _tmpDescripcion = _stmt.getText(_columnIndexOfDescripcion);
          }
          _result.setDescripcion(_tmpDescripcion);
          final boolean _tmpConReceta;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfConReceta));
          _tmpConReceta = _tmp != 0;
          _result.setConReceta(_tmpConReceta);
          final boolean _tmpAceptaMedicinaCaducada;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfAceptaMedicinaCaducada));
          _tmpAceptaMedicinaCaducada = _tmp_1 != 0;
          _result.setAceptaMedicinaCaducada(_tmpAceptaMedicinaCaducada);
          final boolean _tmpAceptaMedicinaCaducaEnUnMes;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfAceptaMedicinaCaducaEnUnMes));
          _tmpAceptaMedicinaCaducaEnUnMes = _tmp_2 != 0;
          _result.setAceptaMedicinaCaducaEnUnMes(_tmpAceptaMedicinaCaducaEnUnMes);
          final String _tmpComposicionPor;
          if (_stmt.isNull(_columnIndexOfComposicionPor)) {
            _tmpComposicionPor = null;
          } else {
            _tmpComposicionPor = _stmt.getText(_columnIndexOfComposicionPor);
          }
          _result.setComposicionPor(_tmpComposicionPor);
          final String _tmpFormaFarmaceutica;
          if (_stmt.isNull(_columnIndexOfFormaFarmaceutica)) {
            _tmpFormaFarmaceutica = null;
          } else {
            _tmpFormaFarmaceutica = _stmt.getText(_columnIndexOfFormaFarmaceutica);
          }
          _result.setFormaFarmaceutica(_tmpFormaFarmaceutica);
          final String _tmpTextoHml;
          if (_stmt.isNull(_columnIndexOfTextoHml)) {
            _tmpTextoHml = null;
          } else {
            _tmpTextoHml = _stmt.getText(_columnIndexOfTextoHml);
          }
          _result.setTextoHml(_tmpTextoHml);
          final boolean _tmpGuardadoParaTodos;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfGuardadoParaTodos));
          _tmpGuardadoParaTodos = _tmp_3 != 0;
          _result.setGuardadoParaTodos(_tmpGuardadoParaTodos);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public ListenableFuture<MedicineDetail> specificMedicineFromUser(final String id_user,
      final int idHistorial) {
    // Same mapping as the overload above, but it selects the linked detail by idHistorial instead
    // of by code, batch and serial.
    final String _sql = "SELECT * FROM T_UserMedicine, T_MedicineDetail WHERE id_user=? AND T_medicineDetail.idHistorial=T_UserMedicine.idHistorial AND T_MedicineDetail.idHistorial=?";
    return GuavaRoom.createListenableFuture(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id_user == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id_user);
        }
        _argIndex = 2;
        // The int argument is widened to long for binding; no nullable path applies here.
        _stmt.bindLong(_argIndex, idHistorial);
        final int _columnIndexOfIdHistorial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "idHistorial");
        final int _columnIndexOfIdMedicine = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id_medicine");
        final int _columnIndexOfCodNacional = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "codNacional");
        final int _columnIndexOfFechaCaducidad = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fechaCaducidad");
        final int _columnIndexOfLote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lote");
        final int _columnIndexOfNumeroSerie = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numeroSerie");
        final int _columnIndexOfNombre = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nombre");
        final int _columnIndexOfDescripcion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "descripcion");
        final int _columnIndexOfConReceta = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "conReceta");
        final int _columnIndexOfAceptaMedicinaCaducada = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aceptaMedicinaCaducada");
        final int _columnIndexOfAceptaMedicinaCaducaEnUnMes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aceptaMedicinaCaducaEnUnMes");
        final int _columnIndexOfComposicionPor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "composicionPor");
        final int _columnIndexOfFormaFarmaceutica = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "formaFarmaceutica");
        final int _columnIndexOfTextoHml = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "textoHml");
        final int _columnIndexOfGuardadoParaTodos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "guardadoParaTodos");
        final MedicineDetail _result;
        if (_stmt.step()) {
          _result = new MedicineDetail();
          final int _tmpIdHistorial;
          _tmpIdHistorial = (int) (_stmt.getLong(_columnIndexOfIdHistorial));
          _result.setIdHistorial(_tmpIdHistorial);
          final String _tmpId_medicine;
          if (_stmt.isNull(_columnIndexOfIdMedicine)) {
            _tmpId_medicine = null;
          } else {
            _tmpId_medicine = _stmt.getText(_columnIndexOfIdMedicine);
          }
          _result.setId_medicine(_tmpId_medicine);
          final String _tmpCodNacional;
          if (_stmt.isNull(_columnIndexOfCodNacional)) {
            _tmpCodNacional = null;
          } else {
            _tmpCodNacional = _stmt.getText(_columnIndexOfCodNacional);
          }
          _result.setCodNacional(_tmpCodNacional);
          final String _tmpFechaCaducidad;
          if (_stmt.isNull(_columnIndexOfFechaCaducidad)) {
            _tmpFechaCaducidad = null;
          } else {
            _tmpFechaCaducidad = _stmt.getText(_columnIndexOfFechaCaducidad);
          }
          _result.setFechaCaducidad(_tmpFechaCaducidad);
          final String _tmpLote;
          if (_stmt.isNull(_columnIndexOfLote)) {
            _tmpLote = null;
          } else {
            _tmpLote = _stmt.getText(_columnIndexOfLote);
          }
          _result.setLote(_tmpLote);
          final String _tmpNumeroSerie;
          if (_stmt.isNull(_columnIndexOfNumeroSerie)) {
            _tmpNumeroSerie = null;
          } else {
            _tmpNumeroSerie = _stmt.getText(_columnIndexOfNumeroSerie);
          }
          _result.setNumeroSerie(_tmpNumeroSerie);
          final String _tmpNombre;
          if (_stmt.isNull(_columnIndexOfNombre)) {
            _tmpNombre = null;
          } else {
            _tmpNombre = _stmt.getText(_columnIndexOfNombre);
          }
          _result.setNombre(_tmpNombre);
          final String _tmpDescripcion;
          if (_stmt.isNull(_columnIndexOfDescripcion)) {
            _tmpDescripcion = null;
          } else {
            _tmpDescripcion = _stmt.getText(_columnIndexOfDescripcion);
          }
          _result.setDescripcion(_tmpDescripcion);
          final boolean _tmpConReceta;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfConReceta));
          _tmpConReceta = _tmp != 0;
          _result.setConReceta(_tmpConReceta);
          final boolean _tmpAceptaMedicinaCaducada;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfAceptaMedicinaCaducada));
          _tmpAceptaMedicinaCaducada = _tmp_1 != 0;
          _result.setAceptaMedicinaCaducada(_tmpAceptaMedicinaCaducada);
          final boolean _tmpAceptaMedicinaCaducaEnUnMes;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfAceptaMedicinaCaducaEnUnMes));
          _tmpAceptaMedicinaCaducaEnUnMes = _tmp_2 != 0;
          _result.setAceptaMedicinaCaducaEnUnMes(_tmpAceptaMedicinaCaducaEnUnMes);
          final String _tmpComposicionPor;
          if (_stmt.isNull(_columnIndexOfComposicionPor)) {
            _tmpComposicionPor = null;
          } else {
            _tmpComposicionPor = _stmt.getText(_columnIndexOfComposicionPor);
          }
          _result.setComposicionPor(_tmpComposicionPor);
          final String _tmpFormaFarmaceutica;
          if (_stmt.isNull(_columnIndexOfFormaFarmaceutica)) {
            _tmpFormaFarmaceutica = null;
          } else {
            _tmpFormaFarmaceutica = _stmt.getText(_columnIndexOfFormaFarmaceutica);
          }
          _result.setFormaFarmaceutica(_tmpFormaFarmaceutica);
          final String _tmpTextoHml;
          if (_stmt.isNull(_columnIndexOfTextoHml)) {
            _tmpTextoHml = null;
          } else {
            _tmpTextoHml = _stmt.getText(_columnIndexOfTextoHml);
          }
          _result.setTextoHml(_tmpTextoHml);
          final boolean _tmpGuardadoParaTodos;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfGuardadoParaTodos));
          _tmpGuardadoParaTodos = _tmp_3 != 0;
          _result.setGuardadoParaTodos(_tmpGuardadoParaTodos);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public ListenableFuture<UserWithMedicine> userWithSpecificMedicineId(final String id_user,
      final int id_medicine) {
    // Reads only junction rows, so the UserData it builds has nothing but id_user. The value
    // passed as id_medicine is matched against the idHistorial column.
    final String _sql = "SELECT * FROM T_UserMedicine WHERE id_user=? AND idHistorial=?";
    return GuavaRoom.createListenableFuture(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id_user == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id_user);
        }
        _argIndex = 2;
        // Binds the second argument to the idHistorial placeholder.
        _stmt.bindLong(_argIndex, id_medicine);
        final int _columnIndexOfIdUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id_user");
        final ArrayMap<String, ArrayList<MedicineDetail>> _collectionMedicineList = new ArrayMap<String, ArrayList<MedicineDetail>>();
        while (_stmt.step()) {
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfIdUser)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfIdUser);
          }
          if (_tmpKey != null) {
            if (!_collectionMedicineList.containsKey(_tmpKey)) {
              _collectionMedicineList.put(_tmpKey, new ArrayList<MedicineDetail>());
            }
          }
        }
        _stmt.reset();
        // The fetch helper selects medicines by id_user alone. The resulting list therefore holds
        // every medicine linked to this user, not only the one with the requested idHistorial.
        __fetchRelationshipTMedicineDetailAscomLanlerenAccessiblemedicineModelDetailMedicineDetail(_connection, _collectionMedicineList);
        final UserWithMedicine _result;
        if (_stmt.step()) {
          final UserData _tmpUser;
          final boolean _tmp;
          // T_UserMedicine has no profile columns, so the user is built from id_user only and its
          // name is passed as null.
          _tmp = !(_stmt.isNull(_columnIndexOfIdUser));
          if (_tmp) {
            final String _tmpUserId_user;
            if (_stmt.isNull(_columnIndexOfIdUser)) {
              _tmpUserId_user = null;
            } else {
              _tmpUserId_user = _stmt.getText(_columnIndexOfIdUser);
            }
            _tmpUser = new UserData(null,_tmpUserId_user);
          } else {
            _tmpUser = null;
          }
          final ArrayList<MedicineDetail> _tmpMedicineListCollection;
          final String _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfIdUser)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfIdUser);
          }
          // As in the other relation reads, a null key gets a fresh empty list, while a non-null
          // key reuses the list filled by the helper.
          if (_tmpKey_1 != null) {
            _tmpMedicineListCollection = _collectionMedicineList.get(_tmpKey_1);
          } else {
            _tmpMedicineListCollection = new ArrayList<MedicineDetail>();
          }
          _result = new UserWithMedicine();
          _result.user = _tmpUser;
          _result.medicineList = _tmpMedicineListCollection;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public ListenableFuture<List<UserWithMedicine>> usersWithSpecificMedicine(final int id_medicine) {
    // The IN subquery lists each matching user once, even when the user has several junction rows
    // for this idHistorial.
    final String _sql = "SELECT * FROM T_UserData WHERE id_user IN (SELECT id_user FROM T_UserMedicine WHERE idHistorial = ?)";
    return GuavaRoom.createListenableFuture(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id_medicine);
        final int _columnIndexOfIdUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id_user");
        final int _columnIndexOfNombrePerfil = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nombrePerfil");
        final int _columnIndexOfAlertas = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alertas");
        final int _columnIndexOfEsMascota = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "esMascota");
        final int _columnIndexOfNotificaciones = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificaciones");
        final ArrayMap<String, ArrayList<MedicineDetail>> _collectionMedicineList = new ArrayMap<String, ArrayList<MedicineDetail>>();
        while (_stmt.step()) {
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfIdUser)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfIdUser);
          }
          if (_tmpKey != null) {
            if (!_collectionMedicineList.containsKey(_tmpKey)) {
              _collectionMedicineList.put(_tmpKey, new ArrayList<MedicineDetail>());
            }
          }
        }
        _stmt.reset();
        // Each user's list is filled with all of that user's linked medicines, not only the one
        // passed in.
        __fetchRelationshipTMedicineDetailAscomLanlerenAccessiblemedicineModelDetailMedicineDetail(_connection, _collectionMedicineList);
        final List<UserWithMedicine> _result = new ArrayList<UserWithMedicine>();
        // One result item is produced per user linked to the medicine.
        while (_stmt.step()) {
          final UserWithMedicine _item;
          final UserData _tmpUser;
          final boolean _tmp;
          // The user is null only if all five profile columns are NULL.
          _tmp = _stmt.isNull(_columnIndexOfIdUser) && _stmt.isNull(_columnIndexOfNombrePerfil) && _stmt.isNull(_columnIndexOfAlertas) && _stmt.isNull(_columnIndexOfEsMascota) && _stmt.isNull(_columnIndexOfNotificaciones);
          if (_tmp) {
            _tmpUser = null;
          } else {
            final String _tmpNombrePerfil;
            if (_stmt.isNull(_columnIndexOfNombrePerfil)) {
              _tmpNombrePerfil = null;
            } else {
              _tmpNombrePerfil = _stmt.getText(_columnIndexOfNombrePerfil);
            }
            final String _tmpId_user;
            if (_stmt.isNull(_columnIndexOfIdUser)) {
              _tmpId_user = null;
            } else {
              _tmpId_user = _stmt.getText(_columnIndexOfIdUser);
            }
            _tmpUser = new UserData(_tmpNombrePerfil,_tmpId_user);
            if (_stmt.isNull(_columnIndexOfAlertas)) {
              _tmpUser.alertas = null;
            } else {
              _tmpUser.alertas = _stmt.getText(_columnIndexOfAlertas);
            }
            final boolean _tmpEsMascota;
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfEsMascota));
            _tmpEsMascota = _tmp_1 != 0;
            _tmpUser.esMascota = _tmpEsMascota;
            final boolean _tmpNotificaciones;
            final int _tmp_2;
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfNotificaciones));
            _tmpNotificaciones = _tmp_2 != 0;
            _tmpUser.notificaciones = _tmpNotificaciones;
          }
          final ArrayList<MedicineDetail> _tmpMedicineListCollection;
          final String _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfIdUser)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfIdUser);
          }
          if (_tmpKey_1 != null) {
            _tmpMedicineListCollection = _collectionMedicineList.get(_tmpKey_1);
          } else {
            _tmpMedicineListCollection = new ArrayList<MedicineDetail>();
          }
          _item = new UserWithMedicine();
          _item.user = _tmpUser;
          _item.medicineList = _tmpMedicineListCollection;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public ListenableFuture<List<UserWithMedicine>> getAllUsersWithMedicines() {
    // The join gives one row per junction row. A user linked to three medicines therefore appears
    // as three items, and all three share the same list of three details. Users with no junction
    // row do not appear.
    final String _sql = "SELECT * FROM T_UserMedicine, T_UserData where T_UserMedicine.id_user = T_UserData.id_user";
    return GuavaRoom.createListenableFuture(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // id_user exists in both joined tables. The join condition makes both copies equal, so
        // either index gives the same key.
        final int _columnIndexOfIdUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id_user");
        final int _columnIndexOfNombrePerfil = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nombrePerfil");
        final int _columnIndexOfAlertas = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alertas");
        final int _columnIndexOfEsMascota = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "esMascota");
        final int _columnIndexOfNotificaciones = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificaciones");
        final ArrayMap<String, ArrayList<MedicineDetail>> _collectionMedicineList = new ArrayMap<String, ArrayList<MedicineDetail>>();
        while (_stmt.step()) {
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfIdUser)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfIdUser);
          }
          if (_tmpKey != null) {
            if (!_collectionMedicineList.containsKey(_tmpKey)) {
              _collectionMedicineList.put(_tmpKey, new ArrayList<MedicineDetail>());
            }
          }
        }
        _stmt.reset();
        __fetchRelationshipTMedicineDetailAscomLanlerenAccessiblemedicineModelDetailMedicineDetail(_connection, _collectionMedicineList);
        final List<UserWithMedicine> _result = new ArrayList<UserWithMedicine>();
        // Steps through the same joined rows a second time after the reset, building one item per
        // row.
        while (_stmt.step()) {
          final UserWithMedicine _item;
          final UserData _tmpUser;
          final boolean _tmp;
          _tmp = _stmt.isNull(_columnIndexOfIdUser) && _stmt.isNull(_columnIndexOfNombrePerfil) && _stmt.isNull(_columnIndexOfAlertas) && _stmt.isNull(_columnIndexOfEsMascota) && _stmt.isNull(_columnIndexOfNotificaciones);
          if (_tmp) {
            _tmpUser = null;
          } else {
            final String _tmpNombrePerfil;
            if (_stmt.isNull(_columnIndexOfNombrePerfil)) {
              _tmpNombrePerfil = null;
            } else {
              _tmpNombrePerfil = _stmt.getText(_columnIndexOfNombrePerfil);
            }
            final String _tmpId_user;
            if (_stmt.isNull(_columnIndexOfIdUser)) {
              _tmpId_user = null;
            } else {
              _tmpId_user = _stmt.getText(_columnIndexOfIdUser);
            }
            _tmpUser = new UserData(_tmpNombrePerfil,_tmpId_user);
            if (_stmt.isNull(_columnIndexOfAlertas)) {
              _tmpUser.alertas = null;
            } else {
              _tmpUser.alertas = _stmt.getText(_columnIndexOfAlertas);
            }
            final boolean _tmpEsMascota;
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfEsMascota));
            _tmpEsMascota = _tmp_1 != 0;
            _tmpUser.esMascota = _tmpEsMascota;
            final boolean _tmpNotificaciones;
            final int _tmp_2;
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfNotificaciones));
            _tmpNotificaciones = _tmp_2 != 0;
            _tmpUser.notificaciones = _tmpNotificaciones;
          }
          final ArrayList<MedicineDetail> _tmpMedicineListCollection;
          final String _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfIdUser)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfIdUser);
          }
          if (_tmpKey_1 != null) {
            _tmpMedicineListCollection = _collectionMedicineList.get(_tmpKey_1);
          } else {
            _tmpMedicineListCollection = new ArrayList<MedicineDetail>();
          }
          _item = new UserWithMedicine();
          _item.user = _tmpUser;
          _item.medicineList = _tmpMedicineListCollection;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteUser(final String id) {
    // Runs in a write transaction on the calling thread.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "delete from T_UserData where id_user=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // step() runs the DELETE. When no row matches, or the id is null, nothing is removed and
        // no error is raised.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns an empty list because every column mapped here is a String, int or boolean, so no type
  // converter is needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills each list in the map with the MedicineDetail rows linked through T_UserMedicine to that
  // list's id_user key. It fills the lists in place, and the callers rely on that.
  private void __fetchRelationshipTMedicineDetailAscomLanlerenAccessiblemedicineModelDetailMedicineDetail(
      @NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, ArrayList<MedicineDetail>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to fetch, and running the query would build an empty IN list.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // The query binds one parameter per key, so big key sets are split to stay within SQLite's
    // default limit of 999 bound parameters. RelationUtil calls this method again for sub-maps of
    // at most 999 keys, so 2500 keys are fetched as 999, 999 and 502.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipTMedicineDetailAscomLanlerenAccessiblemedicineModelDetailMedicineDetail(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Selects the fifteen detail columns at positions 0 to 14, then _junction.id_user at position
    // 15. The index constants below depend on this order.
    _stringBuilder.append("SELECT `T_MedicineDetail`.`idHistorial` AS `idHistorial`,`T_MedicineDetail`.`id_medicine` AS `id_medicine`,`T_MedicineDetail`.`codNacional` AS `codNacional`,`T_MedicineDetail`.`fechaCaducidad` AS `fechaCaducidad`,`T_MedicineDetail`.`lote` AS `lote`,`T_MedicineDetail`.`numeroSerie` AS `numeroSerie`,`T_MedicineDetail`.`nombre` AS `nombre`,`T_MedicineDetail`.`descripcion` AS `descripcion`,`T_MedicineDetail`.`conReceta` AS `conReceta`,`T_MedicineDetail`.`aceptaMedicinaCaducada` AS `aceptaMedicinaCaducada`,`T_MedicineDetail`.`aceptaMedicinaCaducaEnUnMes` AS `aceptaMedicinaCaducaEnUnMes`,`T_MedicineDetail`.`composicionPor` AS `composicionPor`,`T_MedicineDetail`.`formaFarmaceutica` AS `formaFarmaceutica`,`T_MedicineDetail`.`textoHml` AS `textoHml`,`T_MedicineDetail`.`guardadoParaTodos` AS `guardadoParaTodos`,_junction.`id_user` FROM `T_UserMedicine` AS _junction INNER JOIN `T_MedicineDetail` ON (_junction.`idHistorial` = `T_MedicineDetail`.`idHistorial`) WHERE _junction.`id_user` IN (");
    // Writes one placeholder for each key, so three keys produce "?,?,?" inside the IN list.
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    if (__mapKeySet == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // Binds the keys in key-set order, starting at index 1 and increasing by one for each key,
      // so the last index used equals the number of keys.
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    try {
      // _junction.id_user
      final int _itemKeyIndex = 15;
      // These positions are fixed because the SELECT lists aliased columns in a known order.
      // Changing that SELECT means renumbering these constants.
      final int _columnIndexOfIdHistorial = 0;
      final int _columnIndexOfIdMedicine = 1;
      final int _columnIndexOfCodNacional = 2;
      final int _columnIndexOfFechaCaducidad = 3;
      final int _columnIndexOfLote = 4;
      final int _columnIndexOfNumeroSerie = 5;
      final int _columnIndexOfNombre = 6;
      final int _columnIndexOfDescripcion = 7;
      final int _columnIndexOfConReceta = 8;
      final int _columnIndexOfAceptaMedicinaCaducada = 9;
      final int _columnIndexOfAceptaMedicinaCaducaEnUnMes = 10;
      final int _columnIndexOfComposicionPor = 11;
      final int _columnIndexOfFormaFarmaceutica = 12;
      final int _columnIndexOfTextoHml = 13;
      final int _columnIndexOfGuardadoParaTodos = 14;
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        // Rows whose junction id_user is NULL cannot be matched to any list, so they are skipped.
        if (_tmpKey == null) {
          continue;
        }
        // A key outside this map, as can happen when the work is split into chunks, returns null
        // here and the row is skipped.
        final ArrayList<MedicineDetail> _values = _map.get(_tmpKey);
        if (_values == null) {
          continue;
        }
        final MedicineDetail _item_1;
        _item_1 = new MedicineDetail();
        final int _tmpIdHistorial;
        // idHistorial is read as a long and cast to int, the same narrowing used in the other
        // mapping methods.
        _tmpIdHistorial = (int) (_stmt.getLong(_columnIndexOfIdHistorial));
        _item_1.setIdHistorial(_tmpIdHistorial);
        final String _tmpId_medicine;
        if (_stmt.isNull(_columnIndexOfIdMedicine)) {
          _tmpId_medicine = null;
        } else {
          _tmpId_medicine = _stmt.getText(_columnIndexOfIdMedicine);
        }
        _item_1.setId_medicine(_tmpId_medicine);
        final String _tmpCodNacional;
        if (_stmt.isNull(_columnIndexOfCodNacional)) {
          _tmpCodNacional = null;
        } else {
          _tmpCodNacional = _stmt.getText(_columnIndexOfCodNacional);
        }
        _item_1.setCodNacional(_tmpCodNacional);
        final String _tmpFechaCaducidad;
        if (_stmt.isNull(_columnIndexOfFechaCaducidad)) {
          _tmpFechaCaducidad = null;
        } else {
          _tmpFechaCaducidad = _stmt.getText(_columnIndexOfFechaCaducidad);
        }
        _item_1.setFechaCaducidad(_tmpFechaCaducidad);
        final String _tmpLote;
        if (_stmt.isNull(_columnIndexOfLote)) {
          _tmpLote = null;
        } else {
          _tmpLote = _stmt.getText(_columnIndexOfLote);
        }
        _item_1.setLote(_tmpLote);
        final String _tmpNumeroSerie;
        if (_stmt.isNull(_columnIndexOfNumeroSerie)) {
          _tmpNumeroSerie = null;
        } else {
          _tmpNumeroSerie = _stmt.getText(_columnIndexOfNumeroSerie);
        }
        _item_1.setNumeroSerie(_tmpNumeroSerie);
        final String _tmpNombre;
        if (_stmt.isNull(_columnIndexOfNombre)) {
          _tmpNombre = null;
        } else {
          _tmpNombre = _stmt.getText(_columnIndexOfNombre);
        }
        _item_1.setNombre(_tmpNombre);
        final String _tmpDescripcion;
        if (_stmt.isNull(_columnIndexOfDescripcion)) {
          _tmpDescripcion = null;
        } else {
          _tmpDescripcion = _stmt.getText(_columnIndexOfDescripcion);
        }
        _item_1.setDescripcion(_tmpDescripcion);
        final boolean _tmpConReceta;
        final int _tmp;
        _tmp = (int) (_stmt.getLong(_columnIndexOfConReceta));
        _tmpConReceta = _tmp != 0;
        _item_1.setConReceta(_tmpConReceta);
        final boolean _tmpAceptaMedicinaCaducada;
        final int _tmp_1;
        _tmp_1 = (int) (_stmt.getLong(_columnIndexOfAceptaMedicinaCaducada));
        _tmpAceptaMedicinaCaducada = _tmp_1 != 0;
        _item_1.setAceptaMedicinaCaducada(_tmpAceptaMedicinaCaducada);
        final boolean _tmpAceptaMedicinaCaducaEnUnMes;
        final int _tmp_2;
        _tmp_2 = (int) (_stmt.getLong(_columnIndexOfAceptaMedicinaCaducaEnUnMes));
        _tmpAceptaMedicinaCaducaEnUnMes = _tmp_2 != 0;
        _item_1.setAceptaMedicinaCaducaEnUnMes(_tmpAceptaMedicinaCaducaEnUnMes);
        final String _tmpComposicionPor;
        if (_stmt.isNull(_columnIndexOfComposicionPor)) {
          _tmpComposicionPor = null;
        } else {
          _tmpComposicionPor = _stmt.getText(_columnIndexOfComposicionPor);
        }
        _item_1.setComposicionPor(_tmpComposicionPor);
        final String _tmpFormaFarmaceutica;
        if (_stmt.isNull(_columnIndexOfFormaFarmaceutica)) {
          _tmpFormaFarmaceutica = null;
        } else {
          _tmpFormaFarmaceutica = _stmt.getText(_columnIndexOfFormaFarmaceutica);
        }
        _item_1.setFormaFarmaceutica(_tmpFormaFarmaceutica);
        final String _tmpTextoHml;
        if (_stmt.isNull(_columnIndexOfTextoHml)) {
          _tmpTextoHml = null;
        } else {
          _tmpTextoHml = _stmt.getText(_columnIndexOfTextoHml);
        }
        _item_1.setTextoHml(_tmpTextoHml);
        final boolean _tmpGuardadoParaTodos;
        final int _tmp_3;
        _tmp_3 = (int) (_stmt.getLong(_columnIndexOfGuardadoParaTodos));
        _tmpGuardadoParaTodos = _tmp_3 != 0;
        _item_1.setGuardadoParaTodos(_tmpGuardadoParaTodos);
        // A medicine linked to several of the requested users is built once for each such user, as
        // a separate MedicineDetail object in each user's list.
        _values.add(_item_1);
      }
    } finally {
      _stmt.close();
    }
  }
}

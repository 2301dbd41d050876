/*
 * Stores MedicineDetail objects in the T_MedicineDetail table and answers lookups that join that
 * table with T_UserMedicine and T_UserData. The constructor builds three statement adapters once,
 * and insertMedicine, deleteMedicine and update each pass an entity to one of them inside a
 * blocking write transaction. Each read prepares SQL on a connection lent by the RoomDatabase,
 * binds its arguments in placeholder order, finds columns by name, copies rows into new objects
 * and closes the statement in a finally block. Results come back in three forms: directly on the
 * calling thread, as Guava ListenableFutures, or as LiveData that runs the query again when a
 * watched table is written.
 */
package com.lanleren.accessiblemedicine.model.detail;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.guava.GuavaRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.google.common.util.concurrent.ListenableFuture;
import com.lanleren.accessiblemedicine.model.userData.UserData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The class holds only final fields set in the constructor. Every call keeps its state in local
 * statements that it closes itself, so one instance can serve many calls without carrying anything
 * from one call to the next.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MedicineDetailDao_Impl implements MedicineDetailDao {
  // Database whose connections, transactions and invalidation tracker every method here goes
  // through. The caller supplies it to the constructor and it is never replaced.
  private final RoomDatabase __db;

  // Builds and binds the 15-column INSERT. It is created once in the constructor and reused by
  // every insertMedicine call, so the SQL text is not rebuilt per call.
  private final EntityInsertAdapter<MedicineDetail> __insertAdapterOfMedicineDetail;

  // Deletes by idHistorial alone, so every other field of the passed entity has no effect on which
  // row goes.
  private final EntityDeleteOrUpdateAdapter<MedicineDetail> __deleteAdapterOfMedicineDetail;

  // Rewrites all 15 columns of the row whose idHistorial equals the entity's own idHistorial. An
  // entity whose key matches no row changes nothing.
  private final EntityDeleteOrUpdateAdapter<MedicineDetail> __updateAdapterOfMedicineDetail;

  // Only wires the three adapters. No SQL runs until one of the DAO methods is called.
  public MedicineDetailDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfMedicineDetail = new EntityInsertAdapter<MedicineDetail>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The first placeholder goes through nullif(?, 0). An idHistorial of 0 is stored as NULL,
        // which lets SQLite choose the key when the column is an INTEGER PRIMARY KEY, while any
        // other value, such as 12, is inserted as given. OR ABORT makes a constraint conflict undo
        // just this statement and raise an error instead of replacing the existing row.
        return "INSERT OR ABORT INTO `T_MedicineDetail` (`idHistorial`,`id_medicine`,`codNacional`,`fechaCaducidad`,`lote`,`numeroSerie`,`nombre`,`descripcion`,`conReceta`,`aceptaMedicinaCaducada`,`aceptaMedicinaCaducaEnUnMes`,`composicionPor`,`formaFarmaceutica`,`textoHml`,`guardadoParaTodos`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MedicineDetail entity) {
        // Placeholder numbers follow the column list of the INSERT, from 1 for idHistorial to 15
        // for guardadoParaTodos. Reordering either side without the other stores values in the
        // wrong columns. The key is bound as a plain long even when it is 0, because the nullif in
        // the SQL does the conversion.
        statement.bindLong(1, entity.getIdHistorial());
        // A text field whose getter returns null is bound as SQL NULL, and bindText only ever
        // receives a non-null string. The same pattern repeats for each nullable String column
        // below.
        if (entity.getId_medicine() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getId_medicine());
        }
        if (entity.getCodNacional() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getCodNacional());
        }
        if (entity.getFechaCaducidad() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getFechaCaducidad());
        }
        if (entity.getLote() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getLote());
        }
        if (entity.getNumeroSerie() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getNumeroSerie());
        }
        if (entity.getNombre() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getNombre());
        }
        if (entity.getDescripcion() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getDescripcion());
        }
        // Booleans are stored as the integers 1 and 0. The readers further down turn any nonzero
        // value back into true.
        final int _tmp = entity.isConReceta() ? 1 : 0;
        statement.bindLong(9, _tmp);
        final int _tmp_1 = entity.isAceptaMedicinaCaducada() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        final int _tmp_2 = entity.isAceptaMedicinaCaducaEnUnMes() ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        if (entity.getComposicionPor() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getComposicionPor());
        }
        if (entity.getFormaFarmaceutica() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getFormaFarmaceutica());
        }
        if (entity.getTextoHml() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getTextoHml());
        }
        // guardadoParaTodos is last in the column list, so it takes the last placeholder, 15.
        final int _tmp_3 = entity.isGuardadoParaTodos() ? 1 : 0;
        statement.bindLong(15, _tmp_3);
      }
    };
    this.__deleteAdapterOfMedicineDetail = new EntityDeleteOrUpdateAdapter<MedicineDetail>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Only idHistorial identifies the row. If no row has that value, the statement deletes
        // nothing and raises no error.
        return "DELETE FROM `T_MedicineDetail` WHERE `idHistorial` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MedicineDetail entity) {
        // The key is the sole parameter. A row saved under a different idHistorial than the one
        // the entity now holds will not be found.
        statement.bindLong(1, entity.getIdHistorial());
      }
    };
    this.__updateAdapterOfMedicineDetail = new EntityDeleteOrUpdateAdapter<MedicineDetail>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Placeholders 1 to 15 carry the new values and placeholder 16 selects the row. Both come
        // from getIdHistorial, so the key column is rewritten to the value it already has. OR
        // ABORT turns a constraint conflict into an error and leaves the table as it was before
        // this statement.
        return "UPDATE OR ABORT `T_MedicineDetail` SET `idHistorial` = ?,`id_medicine` = ?,`codNacional` = ?,`fechaCaducidad` = ?,`lote` = ?,`numeroSerie` = ?,`nombre` = ?,`descripcion` = ?,`conReceta` = ?,`aceptaMedicinaCaducada` = ?,`aceptaMedicinaCaducaEnUnMes` = ?,`composicionPor` = ?,`formaFarmaceutica` = ?,`textoHml` = ?,`guardadoParaTodos` = ? WHERE `idHistorial` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MedicineDetail entity) {
        // Slots 1 to 15 mirror the insert adapter's binding order. When a column is added, keep
        // both adapters in step and keep the WHERE slot last.
        statement.bindLong(1, entity.getIdHistorial());
        if (entity.getId_medicine() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getId_medicine());
        }
        if (entity.getCodNacional() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getCodNacional());
        }
        if (entity.getFechaCaducidad() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getFechaCaducidad());
        }
        if (entity.getLote() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getLote());
        }
        if (entity.getNumeroSerie() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getNumeroSerie());
        }
        if (entity.getNombre() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getNombre());
        }
        if (entity.getDescripcion() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getDescripcion());
        }
        final int _tmp = entity.isConReceta() ? 1 : 0;
        statement.bindLong(9, _tmp);
        final int _tmp_1 = entity.isAceptaMedicinaCaducada() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        final int _tmp_2 = entity.isAceptaMedicinaCaducaEnUnMes() ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        if (entity.getComposicionPor() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getComposicionPor());
        }
        if (entity.getFormaFarmaceutica() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getFormaFarmaceutica());
        }
        if (entity.getTextoHml() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getTextoHml());
        }
        final int _tmp_3 = entity.isGuardadoParaTodos() ? 1 : 0;
        statement.bindLong(15, _tmp_3);
        // Slot 16 fills the WHERE clause. If no row has this idHistorial, the update matches zero
        // rows and changes nothing.
        statement.bindLong(16, entity.getIdHistorial());
      }
    };
  }

  // Runs on the calling thread in a writable transaction (read-only false, transaction true) and
  // returns the row id SQLite reports for the new row. When idHistorial was 0, that id is the key
  // the database picked, so callers can use the return value instead of their own unchanged entity
  // field.
  @Override
  public Long insertMedicine(final MedicineDetail medicineDetail) {
    // The transaction commits only if the insert returns normally. An abort from a constraint
    // conflict propagates out of this call as an exception.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfMedicineDetail.insertAndReturnId(_connection, medicineDetail);
    });
  }

  // Passes the entity to the delete adapter inside a write transaction. The count of removed rows
  // that the adapter produces is not passed back to the caller.
  @Override
  public void deleteMedicine(final MedicineDetail medicineDetail) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfMedicineDetail.handle(_connection, medicineDetail);
      // The lambda returns null because performBlocking expects a value from its block and this
      // void method has none to give.
      return null;
    });
  }

  // Same path as deleteMedicine but through the update adapter. The new column values are
  // committed together when the transaction ends without an error.
  @Override
  public void update(final MedicineDetail medicineDetail) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfMedicineDetail.handle(_connection, medicineDetail);
      return null;
    });
  }

  // Returns LiveData whose query runs while the LiveData has active observers and runs again
  // whenever the invalidation tracker reports a write to t_medicinedetail. SQLite treats table
  // names case-insensitively, so the lowercase spelling names the same table as T_MedicineDetail.
  // Each run builds a fresh list, empty when the table has no rows, in whatever order the database
  // returns, since the SQL has no ORDER BY.
  @Override
  public LiveData<List<MedicineDetail>> getMedicines() {
    // select * returns every column, and the reader below looks each one up by name, so the column
    // order in the table does not matter.
    final String _sql = "select * from t_medicinedetail";
    return __db.getInvalidationTracker().createLiveData(new String[] {"t_medicinedetail"}, false, (_connection) -> {
      // The statement is prepared inside the callback, so each rerun gets its own statement. The
      // finally block closes it whether reading succeeds or throws.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Looking columns up by name throws if a column is absent, so a schema that lost a column
        // fails loudly instead of filling the wrong field. Each MedicineDetail reader in this
        // class repeats this lookup and the copy block that follows. A new column must therefore
        // be added to every reader as well as to both adapters.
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
        final List<MedicineDetail> _result = new ArrayList<MedicineDetail>();
        // step advances one row per pass and returns false after the last one. An empty table ends
        // the loop at once and yields an empty list, never null.
        while (_stmt.step()) {
          final MedicineDetail _item;
          _item = new MedicineDetail();
          final int _tmpIdHistorial;
          // idHistorial is read as a long and cast to int. A stored value outside the int range
          // would keep only its low 32 bits.
          _tmpIdHistorial = (int) (_stmt.getLong(_columnIndexOfIdHistorial));
          _item.setIdHistorial(_tmpIdHistorial);
          final String _tmpId_medicine;
          // isNull is checked before getText, so a NULL column becomes a null field. The same
          // check guards each text column that follows.
          if (_stmt.isNull(_columnIndexOfIdMedicine)) {
            _tmpId_medicine = null;
          } else {
            _tmpId_medicine = _stmt.getText(_columnIndexOfIdMedicine);
          }
          _item.setId_medicine(_tmpId_medicine);
          final String _tmpCodNacional;
          if (_stmt.isNull(_columnIndexOfCodNacional)) {
            _tmpCodNacional = null;
          } else {
            _tmpCodNacional = _stmt.getText(_columnIndexOfCodNacional);
          }
          _item.setCodNacional(_tmpCodNacional);
          final String _tmpFechaCaducidad;
          if (_stmt.isNull(_columnIndexOfFechaCaducidad)) {
            _tmpFechaCaducidad = null;
          } else {
            _tmpFechaCaducidad = _stmt.getText(_columnIndexOfFechaCaducidad);
          }
          _item.setFechaCaducidad(_tmpFechaCaducidad);
          final String _tmpLote;
          if (_stmt.isNull(_columnIndexOfLote)) {
            _tmpLote = null;
          } else {
            _tmpLote = _stmt.getText(_columnIndexOfLote);
          }
          _item.setLote(_tmpLote);
          final String _tmpNumeroSerie;
          if (_stmt.isNull(_columnIndexOfNumeroSerie)) {
            _tmpNumeroSerie = null;
          } else {
            _tmpNumeroSerie = _stmt.getText(_columnIndexOfNumeroSerie);
          }
          _item.setNumeroSerie(_tmpNumeroSerie);
          final String _tmpNombre;
          if (_stmt.isNull(_columnIndexOfNombre)) {
            _tmpNombre = null;
          } else {
            _tmpNombre = _stmt.getText(_columnIndexOfNombre);
          }
          _item.setNombre(_tmpNombre);
          final String _tmpDescripcion;
          if (_stmt.isNull(_columnIndexOfDescripcion)) {
            _tmpDescripcion = null;
          } else {
            _tmpDescripcion = _stmt.getText(_columnIndexOfDescripcion);
          }
          _item.setDescripcion(_tmpDescripcion);
          final boolean _tmpConReceta;
          final int _tmp;
          // Read as an integer and compared with zero: 1, or any nonzero value such as 2, becomes
          // true, and 0 becomes false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfConReceta));
          _tmpConReceta = _tmp != 0;
          _item.setConReceta(_tmpConReceta);
          final boolean _tmpAceptaMedicinaCaducada;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfAceptaMedicinaCaducada));
          _tmpAceptaMedicinaCaducada = _tmp_1 != 0;
          _item.setAceptaMedicinaCaducada(_tmpAceptaMedicinaCaducada);
          final boolean _tmpAceptaMedicinaCaducaEnUnMes;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfAceptaMedicinaCaducaEnUnMes));
          _tmpAceptaMedicinaCaducaEnUnMes = _tmp_2 != 0;
          _item.setAceptaMedicinaCaducaEnUnMes(_tmpAceptaMedicinaCaducaEnUnMes);
          final String _tmpComposicionPor;
          if (_stmt.isNull(_columnIndexOfComposicionPor)) {
            _tmpComposicionPor = null;
          } else {
            _tmpComposicionPor = _stmt.getText(_columnIndexOfComposicionPor);
          }
          _item.setComposicionPor(_tmpComposicionPor);
          final String _tmpFormaFarmaceutica;
          if (_stmt.isNull(_columnIndexOfFormaFarmaceutica)) {
            _tmpFormaFarmaceutica = null;
          } else {
            _tmpFormaFarmaceutica = _stmt.getText(_columnIndexOfFormaFarmaceutica);
          }
          _item.setFormaFarmaceutica(_tmpFormaFarmaceutica);
          final String _tmpTextoHml;
          if (_stmt.isNull(_columnIndexOfTextoHml)) {
            _tmpTextoHml = null;
          } else {
            _tmpTextoHml = _stmt.getText(_columnIndexOfTextoHml);
          }
          _item.setTextoHml(_tmpTextoHml);
          final boolean _tmpGuardadoParaTodos;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfGuardadoParaTodos));
          _tmpGuardadoParaTodos = _tmp_3 != 0;
          _item.setGuardadoParaTodos(_tmpGuardadoParaTodos);
          // Each row gets its own new MedicineDetail. Changing a returned object does not touch
          // the database or the objects of other rows.
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Runs the same query as getMedicines but only once, through a future, on a read-only connection
  // without a transaction (read-only true, transaction false). The future completes with the list,
  // or fails with whatever the query threw, and does not refresh when the table later changes.
  @Override
  public ListenableFuture<List<MedicineDetail>> getMedicineList() {
    final String _sql = "select * from t_medicinedetail";
    return GuavaRoom.createListenableFuture(__db, true, false, (_connection) -> {
      // Preparing, binding and reading all happen in this lambda. It runs when the future's task
      // executes, not when getMedicineList returns.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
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
        final List<MedicineDetail> _result = new ArrayList<MedicineDetail>();
        // The row copying matches getMedicines field for field. An empty table completes the
        // future with an empty list.
        while (_stmt.step()) {
          final MedicineDetail _item;
          _item = new MedicineDetail();
          final int _tmpIdHistorial;
          _tmpIdHistorial = (int) (_stmt.getLong(_columnIndexOfIdHistorial));
          _item.setIdHistorial(_tmpIdHistorial);
          final String _tmpId_medicine;
          if (_stmt.isNull(_columnIndexOfIdMedicine)) {
            _tmpId_medicine = null;
          } else {
            _tmpId_medicine = _stmt.getText(_columnIndexOfIdMedicine);
          }
          _item.setId_medicine(_tmpId_medicine);
          final String _tmpCodNacional;
          if (_stmt.isNull(_columnIndexOfCodNacional)) {
            _tmpCodNacional = null;
          } else {
            _tmpCodNacional = _stmt.getText(_columnIndexOfCodNacional);
          }
          _item.setCodNacional(_tmpCodNacional);
          final String _tmpFechaCaducidad;
          if (_stmt.isNull(_columnIndexOfFechaCaducidad)) {
            _tmpFechaCaducidad = null;
          } else {
            _tmpFechaCaducidad = _stmt.getText(_columnIndexOfFechaCaducidad);
          }
          _item.setFechaCaducidad(_tmpFechaCaducidad);
          final String _tmpLote;
          if (_stmt.isNull(_columnIndexOfLote)) {
            _tmpLote = null;
          } else {
            _tmpLote = _stmt.getText(_columnIndexOfLote);
          }
          _item.setLote(_tmpLote);
          final String _tmpNumeroSerie;
          if (_stmt.isNull(_columnIndexOfNumeroSerie)) {
            _tmpNumeroSerie = null;
          } else {
            _tmpNumeroSerie = _stmt.getText(_columnIndexOfNumeroSerie);
          }
          _item.setNumeroSerie(_tmpNumeroSerie);
          final String _tmpNombre;
          if (_stmt.isNull(_columnIndexOfNombre)) {
            _tmpNombre = null;
          } else {
            _tmpNombre = _stmt.getText(_columnIndexOfNombre);
          }
          _item.setNombre(_tmpNombre);
          final String _tmpDescripcion;
          if (_stmt.isNull(_columnIndexOfDescripcion)) {
            _tmpDescripcion = null;
          } else {
            _tmpDescripcion = _stmt.getText(_columnIndexOfDescripcion);
          }
          _item.setDescripcion(_tmpDescripcion);
          final boolean _tmpConReceta;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfConReceta));
          _tmpConReceta = _tmp != 0;
          _item.setConReceta(_tmpConReceta);
          final boolean _tmpAceptaMedicinaCaducada;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfAceptaMedicinaCaducada));
          _tmpAceptaMedicinaCaducada = _tmp_1 != 0;
          _item.setAceptaMedicinaCaducada(_tmpAceptaMedicinaCaducada);
          final boolean _tmpAceptaMedicinaCaducaEnUnMes;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfAceptaMedicinaCaducaEnUnMes));
          _tmpAceptaMedicinaCaducaEnUnMes = _tmp_2 != 0;
          _item.setAceptaMedicinaCaducaEnUnMes(_tmpAceptaMedicinaCaducaEnUnMes);
          final String _tmpComposicionPor;
          if (_stmt.isNull(_columnIndexOfComposicionPor)) {
            _tmpComposicionPor = null;
          } else {
            _tmpComposicionPor = _stmt.getText(_columnIndexOfComposicionPor);
          }
          _item.setComposicionPor(_tmpComposicionPor);
          final String _tmpFormaFarmaceutica;
          if (_stmt.isNull(_columnIndexOfFormaFarmaceutica)) {
            _tmpFormaFarmaceutica = null;
          } else {
            _tmpFormaFarmaceutica = _stmt.getText(_columnIndexOfFormaFarmaceutica);
          }
          _item.setFormaFarmaceutica(_tmpFormaFarmaceutica);
          final String _tmpTextoHml;
          if (_stmt.isNull(_columnIndexOfTextoHml)) {
            _tmpTextoHml = null;
          } else {
            _tmpTextoHml = _stmt.getText(_columnIndexOfTextoHml);
          }
          _item.setTextoHml(_tmpTextoHml);
          final boolean _tmpGuardadoParaTodos;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfGuardadoParaTodos));
          _tmpGuardadoParaTodos = _tmp_3 != 0;
          _item.setGuardadoParaTodos(_tmpGuardadoParaTodos);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Lists the medicine rows linked to one user through T_UserMedicine. A pair is kept when the two
  // idHistorial values agree and id_user equals the argument. A medicine linked to the user twice
  // appears twice, because the join yields one row per link. A null idUser binds NULL, which
  // equals nothing in SQL, so the list is then empty.
  @Override
  public ListenableFuture<List<MedicineDetail>> getMedicineListByUser(final String idUser) {
    // select * over two tables returns idHistorial twice. The join condition makes both copies
    // equal, so whichever one the name lookup finds gives the same number.
    final String _sql = "select * from T_MedicineDetail, T_UserMedicine where id_user=? and T_MedicineDetail.idHistorial=T_UserMedicine.idHistorial";
    return GuavaRoom.createListenableFuture(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The only argument fills the single placeholder in id_user=?.
        int _argIndex = 1;
        if (idUser == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, idUser);
        }
        // Only the fifteen MedicineDetail column names are looked up. Any other column the join
        // adds stays unread.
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
        final List<MedicineDetail> _result = new ArrayList<MedicineDetail>();
        // Rows are copied in the order the join returns them. There is no ORDER BY, so the list
        // order is not fixed between calls.
        while (_stmt.step()) {
          final MedicineDetail _item;
          _item = new MedicineDetail();
          final int _tmpIdHistorial;
          _tmpIdHistorial = (int) (_stmt.getLong(_columnIndexOfIdHistorial));
          _item.setIdHistorial(_tmpIdHistorial);
          final String _tmpId_medicine;
          if (_stmt.isNull(_columnIndexOfIdMedicine)) {
            _tmpId_medicine = null;
          } else {
            _tmpId_medicine = _stmt.getText(_columnIndexOfIdMedicine);
          }
          _item.setId_medicine(_tmpId_medicine);
          final String _tmpCodNacional;
          if (_stmt.isNull(_columnIndexOfCodNacional)) {
            _tmpCodNacional = null;
          } else {
            _tmpCodNacional = _stmt.getText(_columnIndexOfCodNacional);
          }
          _item.setCodNacional(_tmpCodNacional);
          final String _tmpFechaCaducidad;
          if (_stmt.isNull(_columnIndexOfFechaCaducidad)) {
            _tmpFechaCaducidad = null;
          } else {
            _tmpFechaCaducidad = _stmt.getText(_columnIndexOfFechaCaducidad);
          }
          _item.setFechaCaducidad(_tmpFechaCaducidad);
          final String _tmpLote;
          if (_stmt.isNull(_columnIndexOfLote)) {
            _tmpLote = null;
          } else {
            _tmpLote = _stmt.getText(_columnIndexOfLote);
          }
          _item.setLote(_tmpLote);
          final String _tmpNumeroSerie;
          if (_stmt.isNull(_columnIndexOfNumeroSerie)) {
            _tmpNumeroSerie = null;
          } else {
            _tmpNumeroSerie = _stmt.getText(_columnIndexOfNumeroSerie);
          }
          _item.setNumeroSerie(_tmpNumeroSerie);
          final String _tmpNombre;
          if (_stmt.isNull(_columnIndexOfNombre)) {
            _tmpNombre = null;
          } else {
            _tmpNombre = _stmt.getText(_columnIndexOfNombre);
          }
          _item.setNombre(_tmpNombre);
          final String _tmpDescripcion;
          if (_stmt.isNull(_columnIndexOfDescripcion)) {
            _tmpDescripcion = null;
          } else {
            _tmpDescripcion = _stmt.getText(_columnIndexOfDescripcion);
          }
          _item.setDescripcion(_tmpDescripcion);
          final boolean _tmpConReceta;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfConReceta));
          _tmpConReceta = _tmp != 0;
          _item.setConReceta(_tmpConReceta);
          final boolean _tmpAceptaMedicinaCaducada;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfAceptaMedicinaCaducada));
          _tmpAceptaMedicinaCaducada = _tmp_1 != 0;
          _item.setAceptaMedicinaCaducada(_tmpAceptaMedicinaCaducada);
          final boolean _tmpAceptaMedicinaCaducaEnUnMes;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfAceptaMedicinaCaducaEnUnMes));
          _tmpAceptaMedicinaCaducaEnUnMes = _tmp_2 != 0;
          _item.setAceptaMedicinaCaducaEnUnMes(_tmpAceptaMedicinaCaducaEnUnMes);
          final String _tmpComposicionPor;
          if (_stmt.isNull(_columnIndexOfComposicionPor)) {
            _tmpComposicionPor = null;
          } else {
            _tmpComposicionPor = _stmt.getText(_columnIndexOfComposicionPor);
          }
          _item.setComposicionPor(_tmpComposicionPor);
          final String _tmpFormaFarmaceutica;
          if (_stmt.isNull(_columnIndexOfFormaFarmaceutica)) {
            _tmpFormaFarmaceutica = null;
          } else {
            _tmpFormaFarmaceutica = _stmt.getText(_columnIndexOfFormaFarmaceutica);
          }
          _item.setFormaFarmaceutica(_tmpFormaFarmaceutica);
          final String _tmpTextoHml;
          if (_stmt.isNull(_columnIndexOfTextoHml)) {
            _tmpTextoHml = null;
          } else {
            _tmpTextoHml = _stmt.getText(_columnIndexOfTextoHml);
          }
          _item.setTextoHml(_tmpTextoHml);
          final boolean _tmpGuardadoParaTodos;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfGuardadoParaTodos));
          _tmpGuardadoParaTodos = _tmp_3 != 0;
          _item.setGuardadoParaTodos(_tmpGuardadoParaTodos);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Observes one row by key. The LiveData emits null while no row has this idHistorial. It emits
  // again after any insert, update or delete on T_MedicineDetail, because the tracker watches the
  // whole table, not just this row.
  @Override
  public LiveData<MedicineDetail> getMedicineById(final int idHistorial) {
    final String _sql = "select * from T_MedicineDetail where idHistorial = ?";
    // The table is named here in its mixed-case form and in the other LiveData methods in
    // lowercase. Both spellings name the same SQLite table.
    return __db.getInvalidationTracker().createLiveData(new String[] {"T_MedicineDetail"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // idHistorial is a primitive int, so there is no null branch and it is always bound as a
        // number.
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
        // step is called once. The first matching row is copied, any further matches are ignored,
        // and with no match the result is null.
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

  // One-shot counterpart of getMedicineById. The future completes with the row, or with null when
  // none matches, and later writes do not update it.
  @Override
  public ListenableFuture<MedicineDetail> getMedicineByIdAsync(final int idHistorial) {
    final String _sql = "select * from T_MedicineDetail where idHistorial = ?";
    // Read-only true and transaction false, as for every future-based read here. The lambda runs
    // on the database's query executor rather than the caller's thread.
    return GuavaRoom.createListenableFuture(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The key is bound before the column lookups. Binding does not depend on them, and the
        // result columns are known once the statement is prepared.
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
        // Returns null rather than throwing when no row has this key, so callers must check the
        // value the future delivers.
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

  // Looks a row up by its id_medicine text, not by idHistorial, and blocks the calling thread on a
  // read-only connection without a transaction. Several rows can share an id_medicine while
  // differing in lote or numeroSerie. In that case the first row the database returns is used, the
  // rest are ignored, and with no ORDER BY which row comes first is not fixed.
  @Override
  public MedicineDetail getMedicineByIdSync(final String id) {
    final String _sql = "select * from t_medicinedetail where id_medicine = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id binds NULL. The comparison id_medicine = NULL is never true, so the method
        // then returns null.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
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
        // A single step reads at most one row. The null branch below is what callers receive when
        // nothing matched.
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

  // Compares only a prefix: SUBSTR(id_medicine,1,6) takes the first six characters. An argument
  // "123456" matches a stored id_medicine "1234567890". An argument "12345" matches only a stored
  // id that is exactly those five characters, because SUBSTR of a shorter string returns the whole
  // string.
  @Override
  public LiveData<MedicineDetail> getMedicineByIdContains(final String id) {
    // LIMIT 1 lets the database stop after the first match. Without ORDER BY, which of several
    // matching rows comes first is not fixed.
    final String _sql = "select * from t_medicinedetail where SUBSTR(id_medicine,1,6)=? limit 1";
    // The LiveData reruns on each write to the table, so the emitted row can switch to another
    // prefix match after inserts or deletes.
    return __db.getInvalidationTracker().createLiveData(new String[] {"t_medicinedetail"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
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
        // With LIMIT 1 the statement has at most one row, so the single step below either finds it
        // or leaves the result null.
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

  // Returns a row only when id_medicine, lote and numeroSerie all match. A null in any argument
  // binds NULL, which never equals a stored value, so the LiveData then emits null even if a row
  // holds NULL in that column.
  @Override
  public LiveData<MedicineDetail> getMedicineByIdLotSerial(final String id, final String lote,
      final String numeroSerie) {
    final String _sql = "select * from t_medicinedetail where id_medicine = ? AND lote = ? AND numeroSerie = ?";
    // Watches t_medicinedetail. Changing any of the three matched fields in the database makes the
    // next emission null, or a different row.
    return __db.getInvalidationTracker().createLiveData(new String[] {"t_medicinedetail"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // Each argument fills its own placeholder in the SQL order id, lote, numeroSerie. Swapping
        // these assignments would compare lote against numeroSerie.
        _argIndex = 2;
        if (lote == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, lote);
        }
        _argIndex = 3;
        if (numeroSerie == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, numeroSerie);
        }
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
        // If several rows share all three values, only the first one the database returns is
        // copied.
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

  // Like getMedicineByIdLotSerial but matched on codNacional instead of id_medicine, and delivered
  // once through a future on a read-only connection. A null result means no row matched all three
  // values.
  @Override
  public ListenableFuture<MedicineDetail> getMedicineByCodNacionalLotSerial(final String codNacional,
      final String lote, final String numeroSerie) {
    final String _sql = "select * from t_medicinedetail where codNacional=? AND lote=? AND numeroSerie=?";
    // Each call prepares the statement anew. Nothing from an earlier call is cached, so repeated
    // calls see the current table contents.
    return GuavaRoom.createListenableFuture(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (codNacional == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, codNacional);
        }
        // Arguments bind in the order codNacional, lote, numeroSerie, matching the three
        // placeholders of the WHERE clause.
        _argIndex = 2;
        if (lote == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, lote);
        }
        _argIndex = 3;
        if (numeroSerie == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, numeroSerie);
        }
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
        // Only the first matching row is read. A null argument or a missing row leaves the result
        // null.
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

  // Same SQL and binding as getMedicineByCodNacionalLotSerial, but returned as LiveData that
  // queries again after each write to t_medicinedetail. An observer sees the row appear, change,
  // or vanish as a null emission.
  @Override
  public LiveData<MedicineDetail> getMedicineByCodNacionalLotSerial2(final String codNacional,
      final String lote, final String numeroSerie) {
    final String _sql = "select * from t_medicinedetail where codNacional=? AND lote=? AND numeroSerie=?";
    // The query runs while observers are active, so the first value can arrive after the caller
    // has returned from this method.
    return __db.getInvalidationTracker().createLiveData(new String[] {"t_medicinedetail"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (codNacional == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, codNacional);
        }
        _argIndex = 2;
        if (lote == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, lote);
        }
        _argIndex = 3;
        if (numeroSerie == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, numeroSerie);
        }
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
        // A single step takes the first match. With no match the LiveData receives null, not an
        // empty object.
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

  // Combines the codNacional, lote and numeroSerie match with ownership: a row is returned only if
  // T_UserMedicine links its idHistorial to idUser. When several rows satisfy all four conditions,
  // the first one returned is used. When none do, including when any argument is null, the future
  // completes with null.
  @Override
  public ListenableFuture<MedicineDetail> getMedicineByIdLotSerialAndUser(final String codNacional,
      final String lote, final String numeroSerie, final String idUser) {
    // The final equality ties each medicine row to its link rows. Without it, every medicine row
    // would pair with every link row of the user.
    final String _sql = "select * from t_medicinedetail, T_UserMedicine where codNacional = ? AND lote = ? AND numeroSerie = ? AND id_user=? AND t_medicinedetail.idHistorial=T_UserMedicine.idHistorial";
    return GuavaRoom.createListenableFuture(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (codNacional == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, codNacional);
        }
        _argIndex = 2;
        if (lote == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, lote);
        }
        _argIndex = 3;
        if (numeroSerie == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, numeroSerie);
        }
        // idUser takes the fourth placeholder because id_user=? follows the three medicine
        // conditions in the SQL.
        _argIndex = 4;
        if (idUser == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, idUser);
        }
        // The joined row carries idHistorial from both tables. The equality in the WHERE clause
        // makes them the same number, so the name lookup cannot pick up a different value.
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
        // One step: the first row meeting all four conditions, or null.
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

  // Counts how many T_UserMedicine links point at one idHistorial, blocking on a read-only
  // connection. count always yields exactly one row: 0 when nothing links to the medicine, 3 when
  // three link rows point to it. A null idHistorial binds NULL, matches no row, and so also gives
  // 0.
  @Override
  public Integer getMedicineUsersSync(final Integer idHistorial) {
    // count('x') counts rows, because the constant is non-null in every row. It therefore equals
    // count(*).
    final String _sql = "select count('x') from T_UserMedicine where T_UserMedicine.idHistorial = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (idHistorial == null) {
          _stmt.bindNull(_argIndex);
        } else {
          // The Integer unboxes to a long here. The null check above keeps this line from throwing
          // on a null argument.
          _stmt.bindLong(_argIndex, idHistorial);
        }
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          // Column 0 is the only column, the count. The null and no-row branches map a missing
          // value to a null result.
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

  // Returns the largest idHistorial through a one-shot future: with keys 3, 7 and 5 it yields 7.
  // For an empty table max() gives NULL, so the future completes with null rather than 0. A caller
  // that unboxes the result to int would throw on that null.
  @Override
  public ListenableFuture<Integer> getLastId() {
    final String _sql = "select max(idHistorial) from T_MedicineDetail";
    // Read-only and outside a transaction, so a concurrent insert may or may not be reflected,
    // depending on when the query runs.
    return GuavaRoom.createListenableFuture(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            // The long from max() is cast to int, matching the int that the readers use for
            // idHistorial.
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

  // Finds the users linked through T_UserMedicine to medicine rows matching all four arguments,
  // sorted by T_UserData rowid. A user linked to two matching medicine rows appears twice. Any
  // null argument binds NULL, so the list is then empty.
  @Override
  public LiveData<List<UserData>> getUserByMedicine(final String numeroSerie, final String lote,
      final String codNacional, final String idMedicine) {
    // Placeholders come in the order numeroSerie, lote, codNacional, id_medicine, the same as this
    // method's parameters. The bindings below follow that order.
    final String _sql = "select user.* from T_UserData user inner join T_UserMedicine usermedicine on user.id_user = usermedicine.id_user inner join T_MedicineDetail medicine on  medicine.idHistorial=usermedicine.idHistorial where medicine.numeroSerie=? and medicine.lote =? and codNacional=?  and  medicine.id_medicine=? order by user.rowid";
    // All three joined tables are watched, so a write to any of them reruns the query and emits a
    // new list.
    return __db.getInvalidationTracker().createLiveData(new String[] {"T_UserData",
        "T_UserMedicine",
        "T_MedicineDetail"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (numeroSerie == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, numeroSerie);
        }
        _argIndex = 2;
        if (lote == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, lote);
        }
        _argIndex = 3;
        if (codNacional == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, codNacional);
        }
        _argIndex = 4;
        if (idMedicine == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, idMedicine);
        }
        // user.* limits the selected columns to T_UserData, so names from the joined tables cannot
        // clash with the five looked up here.
        final int _columnIndexOfIdUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id_user");
        final int _columnIndexOfNombrePerfil = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nombrePerfil");
        final int _columnIndexOfAlertas = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alertas");
        final int _columnIndexOfEsMascota = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "esMascota");
        final int _columnIndexOfNotificaciones = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notificaciones");
        final List<UserData> _result = new ArrayList<UserData>();
        while (_stmt.step()) {
          final UserData _item;
          final String _tmpId_user;
          if (_stmt.isNull(_columnIndexOfIdUser)) {
            _tmpId_user = null;
          } else {
            _tmpId_user = _stmt.getText(_columnIndexOfIdUser);
          }
          final String _tmpNombrePerfil;
          if (_stmt.isNull(_columnIndexOfNombrePerfil)) {
            _tmpNombrePerfil = null;
          } else {
            _tmpNombrePerfil = _stmt.getText(_columnIndexOfNombrePerfil);
          }
          // id_user and nombrePerfil go through the constructor, profile name first and id second.
          // alertas, esMascota and notificaciones are then assigned to public fields.
          _item = new UserData(_tmpNombrePerfil,_tmpId_user);
          if (_stmt.isNull(_columnIndexOfAlertas)) {
            _item.alertas = null;
          } else {
            _item.alertas = _stmt.getText(_columnIndexOfAlertas);
          }
          final int _tmp;
          // esMascota and notificaciones are stored as integers where nonzero means true, like the
          // MedicineDetail flags.
          _tmp = (int) (_stmt.getLong(_columnIndexOfEsMascota));
          _item.esMascota = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfNotificaciones));
          _item.notificaciones = _tmp_1 != 0;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Deletes by key without loading an entity first, in a blocking write transaction. A missing id
  // removes nothing and raises no error. Unlike deleteMedicine, it needs only the number, not the
  // whole object.
  @Override
  public void deleteMedicineById(final int id) {
    final String _sql = "delete from t_medicinedetail where idHistorial = ?";
    // Read-only false and transaction true. The delete commits only when the block returns
    // normally.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        // step runs the DELETE. Its return value is ignored because a DELETE produces no result
        // rows.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Removes every row with this id_medicine, lote and numeroSerie, not just the first, since a
  // DELETE applies to all matches. Any null argument matches nothing and so deletes nothing.
  @Override
  public void deleteMedicineByIdLotSerial(final String id, final String lote,
      final String numeroSerie) {
    final String _sql = "delete from t_medicinedetail where id_medicine = ? AND lote = ? AND numeroSerie = ?";
    // Runs in its own write transaction, so all matching rows are removed together or, on failure,
    // none are.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        _argIndex = 2;
        if (lote == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, lote);
        }
        _argIndex = 3;
        if (numeroSerie == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, numeroSerie);
        }
        // A single step executes the statement. How many rows it removed is not reported to the
        // caller.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Returns an empty list because each column here maps straight to text or an integer. No
  // type-converter classes need to be supplied for this DAO.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

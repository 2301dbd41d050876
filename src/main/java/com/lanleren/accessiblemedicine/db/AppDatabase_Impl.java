/*
 * Maps the app's Room database onto three SQLite tables (medicine details, user profiles, and a
 * join table linking the two) and hands out one lazily built DAO of each kind. When a database
 * file is opened, the open delegate creates or drops the tables, turns on foreign keys for the
 * connection, and checks the live schema against the expected columns, keys and indices, one table
 * at a time. The delegate reports the first table that differs. The invalidation tracker and
 * clearAllTables cover the same three tables. Each DAO receives this instance as its database
 * handle.
 */
package com.lanleren.accessiblemedicine.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.lanleren.accessiblemedicine.model.detail.MedicineDetailDao;
import com.lanleren.accessiblemedicine.model.detail.MedicineDetailDao_Impl;
import com.lanleren.accessiblemedicine.model.userData.MedicineUserDao;
import com.lanleren.accessiblemedicine.model.userData.MedicineUserDao_Impl;
import com.lanleren.accessiblemedicine.model.userData.UserDataDao;
import com.lanleren.accessiblemedicine.model.userData.UserDataDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // DAO cached after the first call to its getter. The field is volatile so that a thread reading
  // a non-null value under double-checked locking also sees the fully built object. The same holds
  // for the two fields below.
  private volatile MedicineDetailDao _medicineDetailDao;

  private volatile UserDataDao _userDataDao;

  private volatile MedicineUserDao _medicineUserDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Passes schema version 10 and two identity hashes. The first hash is the same value written
    // into room_master_table in createAllTables, and Room compares the stored hash with it when
    // opening.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(10, "02eb8d8c0cc5be1085267a9503c00690", "7b73eb89eb6d4284bc2df6e5a4781a77") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // T_MedicineDetail owns the autoincrement idHistorial key that T_UserMedicine references.
        // Each INTEGER NOT NULL column here must match a Column marked not-null in
        // onValidateSchema.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `T_MedicineDetail` (`idHistorial` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_medicine` TEXT, `codNacional` TEXT, `fechaCaducidad` TEXT, `lote` TEXT, `numeroSerie` TEXT, `nombre` TEXT, `descripcion` TEXT, `conReceta` INTEGER NOT NULL, `aceptaMedicinaCaducada` INTEGER NOT NULL, `aceptaMedicinaCaducaEnUnMes` INTEGER NOT NULL, `composicionPor` TEXT, `formaFarmaceutica` TEXT, `textoHml` TEXT, `guardadoParaTodos` INTEGER NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `T_UserData` (`id_user` TEXT NOT NULL, `nombrePerfil` TEXT, `alertas` TEXT, `esMascota` INTEGER NOT NULL, `notificaciones` INTEGER NOT NULL, PRIMARY KEY(`id_user`))");
        // The join table is keyed on the pair (idHistorial, id_user), so a medicine can be linked
        // to many profiles but each pair only once. Deleting a medicine cascades to its links.
        // Deleting a profile that still has links is refused while foreign keys are on, so callers
        // must remove links first.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `T_UserMedicine` (`idHistorial` INTEGER NOT NULL, `id_user` TEXT NOT NULL, PRIMARY KEY(`idHistorial`, `id_user`), FOREIGN KEY(`idHistorial`) REFERENCES `T_MedicineDetail`(`idHistorial`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_user`) REFERENCES `T_UserData`(`id_user`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row holding the current identity hash,
        // however many times this runs.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '02eb8d8c0cc5be1085267a9503c00690')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Drops only the three entity tables; room_master_table is left in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `T_MedicineDetail`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `T_UserData`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `T_UserMedicine`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // SQLite leaves foreign keys off per connection unless told otherwise. Without this, the
        // cascade from T_MedicineDetail and the NO ACTION restriction on T_UserData declared above
        // would not be enforced.
        SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
        // Connects the tracker built in createInvalidationTracker to this connection so that later
        // changes to the three tables can be reported to observers.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Removes FTS sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Expected shape of T_MedicineDetail. Each Column gives the name, type affinity, not-null
        // flag and primary-key position (1 for idHistorial, 0 for non-key columns). The whole
        // TableInfo is then compared with what TableInfo.read finds in the file.
        final Map<String, TableInfo.Column> _columnsTMedicineDetail = new HashMap<String, TableInfo.Column>(15);
        _columnsTMedicineDetail.put("idHistorial", new TableInfo.Column("idHistorial", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTMedicineDetail.put("id_medicine", new TableInfo.Column("id_medicine", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTMedicineDetail.put("codNacional", new TableInfo.Column("codNacional", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTMedicineDetail.put("fechaCaducidad", new TableInfo.Column("fechaCaducidad", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTMedicineDetail.put("lote", new TableInfo.Column("lote", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTMedicineDetail.put("numeroSerie", new TableInfo.Column("numeroSerie", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTMedicineDetail.put("nombre", new TableInfo.Column("nombre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTMedicineDetail.put("descripcion", new TableInfo.Column("descripcion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTMedicineDetail.put("conReceta", new TableInfo.Column("conReceta", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTMedicineDetail.put("aceptaMedicinaCaducada", new TableInfo.Column("aceptaMedicinaCaducada", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTMedicineDetail.put("aceptaMedicinaCaducaEnUnMes", new TableInfo.Column("aceptaMedicinaCaducaEnUnMes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTMedicineDetail.put("composicionPor", new TableInfo.Column("composicionPor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTMedicineDetail.put("formaFarmaceutica", new TableInfo.Column("formaFarmaceutica", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTMedicineDetail.put("textoHml", new TableInfo.Column("textoHml", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTMedicineDetail.put("guardadoParaTodos", new TableInfo.Column("guardadoParaTodos", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysTMedicineDetail = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesTMedicineDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTMedicineDetail = new TableInfo("T_MedicineDetail", _columnsTMedicineDetail, _foreignKeysTMedicineDetail, _indicesTMedicineDetail);
        final TableInfo _existingTMedicineDetail = TableInfo.read(connection, "T_MedicineDetail");
        // Any difference in columns, keys or indices stops validation here and returns false with
        // an expected-versus-found description. Tables after this one are not checked.
        if (!_infoTMedicineDetail.equals(_existingTMedicineDetail)) {
          return new RoomOpenDelegate.ValidationResult(false, "T_MedicineDetail(com.lanleren.accessiblemedicine.model.detail.MedicineDetail).\n"
                  + " Expected:\n" + _infoTMedicineDetail + "\n"
                  + " Found:\n" + _existingTMedicineDetail);
        }
        // Expected shape of T_UserData: id_user is the only key column, and the two INTEGER flags
        // are not-null.
        final Map<String, TableInfo.Column> _columnsTUserData = new HashMap<String, TableInfo.Column>(5);
        _columnsTUserData.put("id_user", new TableInfo.Column("id_user", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTUserData.put("nombrePerfil", new TableInfo.Column("nombrePerfil", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTUserData.put("alertas", new TableInfo.Column("alertas", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTUserData.put("esMascota", new TableInfo.Column("esMascota", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTUserData.put("notificaciones", new TableInfo.Column("notificaciones", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysTUserData = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesTUserData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTUserData = new TableInfo("T_UserData", _columnsTUserData, _foreignKeysTUserData, _indicesTUserData);
        final TableInfo _existingTUserData = TableInfo.read(connection, "T_UserData");
        if (!_infoTUserData.equals(_existingTUserData)) {
          return new RoomOpenDelegate.ValidationResult(false, "T_UserData(com.lanleren.accessiblemedicine.model.userData.UserData).\n"
                  + " Expected:\n" + _infoTUserData + "\n"
                  + " Found:\n" + _existingTUserData);
        }
        final Map<String, TableInfo.Column> _columnsTUserMedicine = new HashMap<String, TableInfo.Column>(2);
        // Key positions 1 and 2 record the composite key order (idHistorial, id_user). Listing the
        // key columns in another order in the CREATE statement would fail validation.
        _columnsTUserMedicine.put("idHistorial", new TableInfo.Column("idHistorial", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTUserMedicine.put("id_user", new TableInfo.Column("id_user", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysTUserMedicine = new HashSet<TableInfo.ForeignKey>(2);
        // The arguments are parent table, on-delete action, on-update action, child columns and
        // parent columns. They must match the FOREIGN KEY clauses in createAllTables exactly for
        // the comparison to pass.
        _foreignKeysTUserMedicine.add(new TableInfo.ForeignKey("T_MedicineDetail", "CASCADE", "NO ACTION", Arrays.asList("idHistorial"), Arrays.asList("idHistorial")));
        _foreignKeysTUserMedicine.add(new TableInfo.ForeignKey("T_UserData", "NO ACTION", "NO ACTION", Arrays.asList("id_user"), Arrays.asList("id_user")));
        final Set<TableInfo.Index> _indicesTUserMedicine = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTUserMedicine = new TableInfo("T_UserMedicine", _columnsTUserMedicine, _foreignKeysTUserMedicine, _indicesTUserMedicine);
        final TableInfo _existingTUserMedicine = TableInfo.read(connection, "T_UserMedicine");
        if (!_infoTUserMedicine.equals(_existingTUserMedicine)) {
          return new RoomOpenDelegate.ValidationResult(false, "T_UserMedicine(com.lanleren.accessiblemedicine.model.userData.MedicineUserData).\n"
                  + " Expected:\n" + _infoTUserMedicine + "\n"
                  + " Found:\n" + _existingTUserMedicine);
        }
        // Reached only when all three tables matched their expected shapes.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so only these three table names are observed.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "T_MedicineDetail","T_UserData","T_UserMedicine");
  }

  @Override
  public void clearAllTables() {
    // Lists the join table before T_UserData, so links are cleared before the profiles they
    // reference. The true flag tells performClear that foreign keys are declared.
    super.performClear(true, "T_MedicineDetail", "T_UserMedicine", "T_UserData");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO interface to the converter classes its implementation reports needing.
    _typeConvertersMap.put(MedicineDetailDao.class, MedicineDetailDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDataDao.class, UserDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MedicineUserDao.class, MedicineUserDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set because this database declares no auto-migration specs.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns an empty list because no automatic migrations are declared, whatever specs are
    // passed in.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public MedicineDetailDao medicineDetailModel() {
    // Fast path with no locking once the DAO exists. Otherwise, locking on this instance and
    // re-checking inside the lock ensure that concurrent first callers all get the same DAO.
    if (_medicineDetailDao != null) {
      return _medicineDetailDao;
    } else {
      synchronized(this) {
        if(_medicineDetailDao == null) {
          _medicineDetailDao = new MedicineDetailDao_Impl(this);
        }
        return _medicineDetailDao;
      }
    }
  }

  @Override
  public UserDataDao userDataModel() {
    // Same double-checked pattern as medicineDetailModel, applied to the profile DAO.
    if (_userDataDao != null) {
      return _userDataDao;
    } else {
      synchronized(this) {
        if(_userDataDao == null) {
          _userDataDao = new UserDataDao_Impl(this);
        }
        return _userDataDao;
      }
    }
  }

  @Override
  public MedicineUserDao medicineUserDataModel() {
    // Same double-checked pattern, applied to the DAO for the join table.
    if (_medicineUserDao != null) {
      return _medicineUserDao;
    } else {
      synchronized(this) {
        if(_medicineUserDao == null) {
          _medicineUserDao = new MedicineUserDao_Impl(this);
        }
        return _medicineUserDao;
      }
    }
  }
}

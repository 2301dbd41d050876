/*
 * Defines the app's Room database: three DAO accessors, one cached instance, and the schema
 * migrations from version 1 up to 10. getDatabase builds the database once with every migration
 * registered and returns the same object afterwards; destroyInstance clears it so the next call
 * builds a new one. Each migration checks the live schema first, using doesColumnExistInTable and
 * doesTableExists, so its changes run only when the target column or table is absent. Besides the
 * single-step chain there is a direct 2→9 migration, so a database at version 2 can reach version
 * 9 by more than one path. printTables logs the table names for debugging.
 */
package com.lanleren.accessiblemedicine.db;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanleren.accessiblemedicine.model.detail.MedicineDetailDao;
import com.lanleren.accessiblemedicine.model.userData.MedicineUserDao;
import com.lanleren.accessiblemedicine.model.userData.UserDataDao;

/**
 * The class is abstract because Room generates the concrete subclass, including the bodies of the
 * three DAO accessors.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract UserDataDao userDataModel();
    public abstract MedicineDetailDao medicineDetailModel();
    public abstract MedicineUserDao medicineUserDataModel();
    /**
     * Holds the instance shared by all callers of getDatabase. It is null until the first call and
     * again after destroyInstance.
     */
    private static AppDatabase INSTANCE;

    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The single check on fechaCaducidad stands for all five columns. If that one column
            // exists, none of the five ALTERs run.
            if (!doesColumnExistInTable(database, "T_MedicineDetail", "fechaCaducidad")) {
                database.execSQL("ALTER TABLE T_MedicineDetail "
                        + " ADD COLUMN fechaCaducidad TEXT default null");
                database.execSQL("ALTER TABLE T_MedicineDetail "
                        + " ADD COLUMN lote TEXT default null");
                database.execSQL("ALTER TABLE T_MedicineDetail "
                        + " ADD COLUMN numeroSerie TEXT default null");
                // SQLite rejects ADD COLUMN with NOT NULL unless a default is given. The default 0
                // fills existing rows.
                database.execSQL("ALTER TABLE T_MedicineDetail "
                        + " ADD COLUMN aceptaMedicinaCaducada INTEGER default 0 NOT NULL");
                database.execSQL("ALTER TABLE T_MedicineDetail "
                        + " ADD COLUMN aceptaMedicinaCaducaEnUnMes INTEGER default 0 NOT NULL");
            }}
    };

    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            if (!doesTableExists(database, "T_UserData"))
                database.execSQL("CREATE TABLE `T_UserData` ( `nombrePerfil` TEXT, `idUser` TEXT NOT NULL PRIMARY KEY)");

            if ( !doesColumnExistInTable(database, "T_MedicineDetail", "fechaCaducidad") ) {
                database.execSQL("ALTER TABLE T_MedicineDetail "
                        + " ADD COLUMN idUser TEXT");
            }
        }
    };


    static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            // esMascota is checked, but alertas is added too. Both columns are added together or
            // neither is.
            if (!doesColumnExistInTable(database, "T_UserData", "esMascota")) {
                database.execSQL("ALTER TABLE T_UserData "
                        + " ADD COLUMN alertas TEXT");
                database.execSQL("ALTER TABLE T_UserData "
                        + " ADD COLUMN esMascota BOOLEAN");
            }
        }
    };

    static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            // When T_UserData has no id column, the table is dropped and recreated. Existing
            // profile rows are lost, and the new primary key is id.
            if (!doesColumnExistInTable(database, "T_UserData", "id")) {
                database.execSQL("DROP TABLE T_UserData");
                database.execSQL("CREATE TABLE `T_UserData` ( `alertas` TEXT, `esMascota` INTEGER NOT NULL, `id` TEXT NOT NULL PRIMARY KEY, `nombrePerfil` TEXT)");
            }
        }
    };

    static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            // The old history table is dropped only if it exists. Running DROP TABLE on an absent
            // table would raise an error.
            if (doesTableExists(database, "T_UserDataHistory"))
                database.execSQL("DROP TABLE T_UserDataHistory");

            if ( !doesColumnExistInTable(database, "T_MedicineDetail", "id_medicine") ) {
                database.execSQL("ALTER TABLE T_MedicineDetail "
                        + " RENAME COLUMN id to id_medicine");
            }

            if ( !doesColumnExistInTable(database, "T_UserData", "id_user") ) {
                database.execSQL("ALTER TABLE T_UserData "
                        + " RENAME COLUMN id to id_user");
            }

            // This join table links medicines to users through a composite key. ON DELETE CASCADE
            // removes links when their medicine row is deleted.
            if (!doesTableExists(database, "T_UserMedicine")) {
                database.execSQL(
                    "CREATE TABLE T_UserMedicine (" +
                    "`id_medicine` TEXT NOT NULL," +
                    "`id_user` TEXT NOT NULL," +
                    "PRIMARY KEY (id_medicine, id_user)," +
                    "FOREIGN KEY (id_medicine) REFERENCES T_MedicineDetail(id_medicine) ON DELETE CASCADE," +
                    "FOREIGN KEY (id_user) REFERENCES T_UserData (id_user))");
            }
        }
    };

    static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            if (doesTableExists(database, "T_UserdataHistory"))
                database.execSQL("DROP TABLE T_UserdataHistory");

            // T_MedicineDetail is dropped and rebuilt with idHistorial as a text primary key, so
            // its stored rows are discarded. T_UserMedicine is rebuilt after it because its
            // foreign key now targets idHistorial and not id_medicine.
            if (doesTableExists(database, "T_MedicineDetail")) {
                database.execSQL("DROP TABLE T_MedicineDetail");
                database.execSQL("CREATE TABLE T_MedicineDetail ("+
                        " `descripcion` TEXT,"+
                        " `fechaCaducidad` TEXT,"+
                        " `numeroSerie` TEXT,"+
                        " `composicionPor` TEXT,"+
                        " `lote` TEXT,"+
                        " `id_medicine` TEXT,"+
                        " `nombre` TEXT,"+
                        " `aceptaMedicinaCaducada` INTEGER NOT NULL,"+
                        " `codNacional` TEXT,"+
                        " `conReceta` INTEGER NOT NULL,"+
                        " `aceptaMedicinaCaducaEnUnMes` INTEGER NOT NULL,"+
                        " `idHistorial` TEXT PRIMARY KEY NOT NULL,"+
                        " `textoHml` TEXT,"+
                        " `formaFarmaceutica` TEXT)");

                database.execSQL("DROP TABLE T_UserMedicine");
                database.execSQL("CREATE TABLE T_UserMedicine (" +
                    "`idHistorial` TEXT NOT NULL," +
                    "`id_user` TEXT NOT NULL," +
                    "PRIMARY KEY (idHistorial, id_user)," +
                    "FOREIGN KEY (idHistorial) REFERENCES T_MedicineDetail(idHistorial) ON DELETE CASCADE," +
                    "FOREIGN KEY (id_user) REFERENCES T_UserData (id_user))");
            }
        }
    };

    static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            if (!doesColumnExistInTable(database, "guardadoParaTodos","T_MedicineDetail")) {
                // Rows already in the table get guardadoParaTodos = 1 from the default.
                database.execSQL("ALTER TABLE T_MedicineDetail ADD COLUMN `guardadoParaTodos` INTEGER NOT NULL DEFAULT 1");
            }
        }
    };

    static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            // This rebuild is the same as in 6→7, but idHistorial becomes INTEGER PRIMARY KEY. In
            // SQLite that makes it an alias of the rowid, so an insert that omits it gets the next
            // integer automatically. T_UserMedicine is rebuilt to match the new key type.
            if (doesTableExists(database, "T_MedicineDetail")) {
                database.execSQL("DROP TABLE T_MedicineDetail");
                database.execSQL("CREATE TABLE T_MedicineDetail ("+
                        " `descripcion` TEXT,"+
                        " `fechaCaducidad` TEXT,"+
                        " `numeroSerie` TEXT,"+
                        " `composicionPor` TEXT,"+
                        " `lote` TEXT,"+
                        " `id_medicine` TEXT,"+
                        " `nombre` TEXT,"+
                        " `aceptaMedicinaCaducada` INTEGER NOT NULL,"+
                        " `codNacional` TEXT,"+
                        " `conReceta` INTEGER NOT NULL,"+
                        " `aceptaMedicinaCaducaEnUnMes` INTEGER NOT NULL,"+
                        " `idHistorial` INTEGER PRIMARY KEY NOT NULL,"+
                        " `textoHml` TEXT,"+
                        " `formaFarmaceutica` TEXT,"+
                        " `guardadoParaTodos` INTEGER NOT NULL DEFAULT 1)");

                database.execSQL("DROP TABLE T_UserMedicine");
                database.execSQL("CREATE TABLE T_UserMedicine (" +
                        "`idHistorial` INTEGER NOT NULL," +
                        "`id_user` TEXT NOT NULL," +
                        "PRIMARY KEY (idHistorial, id_user)," +
                        "FOREIGN KEY (idHistorial) REFERENCES T_MedicineDetail(idHistorial) ON DELETE CASCADE," +
                        "FOREIGN KEY (id_user) REFERENCES T_UserData (id_user))");
            }
        }
    };


    /**
     * This direct 2→9 path keeps medicine rows instead of dropping them. It copies them into a new
     * table because SQLite's ALTER TABLE cannot change a primary key. The steps are create, copy,
     * drop and rename, in that order; dropping first would lose the rows. Room checks the
     * resulting schema against its entities after migrating, so this path must end at the same
     * layout as the step-by-step chain.
     */
    public static final Migration MIGRATION_2_9 = new Migration(2, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            // The copy runs only while id_medicine is absent. In that case the old table still has
            // the id column that the SELECT below reads.
            if ( !doesColumnExistInTable(database, "T_MedicineDetail", "id_medicine") ) {
                database.execSQL("CREATE TABLE T_MedicineDetailAux ("+
                        " `descripcion` TEXT,"+
                        " `fechaCaducidad` TEXT,"+
                        " `numeroSerie` TEXT,"+
                        " `composicionPor` TEXT,"+
                        " `lote` TEXT,"+
                        " `id_medicine` TEXT,"+
                        " `nombre` TEXT,"+
                        " `aceptaMedicinaCaducada` INTEGER NOT NULL,"+
                        " `codNacional` TEXT,"+
                        " `conReceta` INTEGER NOT NULL,"+
                        " `aceptaMedicinaCaducaEnUnMes` INTEGER NOT NULL,"+
                        " `idHistorial` INTEGER PRIMARY KEY NOT NULL,"+
                        " `textoHml` TEXT,"+
                        " `formaFarmaceutica` TEXT,"+
                        " `guardadoParaTodos` INTEGER NOT NULL DEFAULT 0)");

                // idHistorial and guardadoParaTodos are left out of the column list. idHistorial
                // takes the next rowid, so copying three rows into the empty table numbers them 1,
                // 2 and 3. The old id value moves into id_medicine.
                database.execSQL("INSERT INTO T_MedicineDetailAux (descripcion, "
                        +"fechaCaducidad, "
                        +"numeroSerie, "
                        +"composicionPor, "
                        +"lote, "
                        +"id_medicine, "
                        +"nombre, "
                        +"aceptaMedicinaCaducada, "
                        +"codNacional, "
                        +"conReceta, "
                        +"aceptaMedicinaCaducaEnUnMes, "
                        +"textoHml, "
                        +"formaFarmaceutica) "
                        + "SELECT descripcion,"
                        +"fechaCaducidad,"
                        +"numeroSerie,"
                        +"composicionPor,"
                        +"lote,"
                        +"id,"
                        +"nombre,"
                        +"aceptaMedicinaCaducada,"
                        +"codNacional,"
                        +"conReceta,"
                        +"aceptaMedicinaCaducaEnUnMes,"
                        +"textoHml,"
                        +"formaFarmaceutica"
                        +" FROM T_MedicineDetail");
                database.execSQL("DROP TABLE T_MedicineDetail");
                database.execSQL("ALTER TABLE T_MedicineDetailAux RENAME TO T_MedicineDetail");
            }

            // T_UserData is created only if absent. An existing table is left exactly as it is.
            if (!doesTableExists(database, "T_UserData")) {
                database.execSQL("CREATE TABLE `T_UserData` ( `alertas` TEXT, `esMascota` INTEGER NOT NULL, `id_user` TEXT NOT NULL PRIMARY KEY, `nombrePerfil` TEXT)");
            }

            // The join table is created last, after T_MedicineDetail and T_UserData exist, because
            // its foreign keys name both.
            if (!doesTableExists(database, "T_UserMedicine")) {
                database.execSQL("CREATE TABLE T_UserMedicine (" +
                        "`idHistorial` INTEGER NOT NULL," +
                        "`id_user` TEXT NOT NULL," +
                        "PRIMARY KEY (idHistorial, id_user)," +
                        "FOREIGN KEY (idHistorial) REFERENCES T_MedicineDetail(idHistorial) ON DELETE CASCADE," +
                        "FOREIGN KEY (id_user) REFERENCES T_UserData (id_user))");
            }
        }
    };

    static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            if (doesTableExists(database, "T_UserData")){
                // The profiles are kept. notificaciones is added with default 0.
                String sql = "ALTER TABLE T_UserData ADD COLUMN `notificaciones` INTEGER NOT NULL DEFAULT 0";
               database.execSQL(sql);
            }
        }
    };


    /**
     * Only the first call's context is used. Later calls return the cached instance whatever
     * context they pass.
     */
    public static AppDatabase getDatabase(final Context context ) {
        if (INSTANCE == null) {
            // The application context keeps the singleton from holding on to an Activity.
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "database_medicine")
                    .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9, MIGRATION_2_9, MIGRATION_9_10)
                    .build();
        }
        return INSTANCE;
    }

    /**
     * Reads every table name from sqlite_master and logs the names in one line under the tag
     * "tablas". Each name is followed by "1", so tables A and B log as "A1B1".
     */
    public static void printTables(AppDatabase db){
        Cursor cursor = db.query(
                "SELECT name FROM sqlite_master WHERE type='table'", null);
        StringBuffer strBuffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                strBuffer.append(cursor.getString(0)+"1");
                cursor.moveToNext();
            }
        }
        Log.d("tablas",strBuffer.toString());
        cursor.close();
    }



    /**
     * Selecting at most one row is enough, because the cursor's column names are known even when
     * the table is empty. getColumnIndex returns -1 for a name that is not there. Any exception,
     * such as a missing table, is reported as false.
     */
    private static boolean doesColumnExistInTable(SupportSQLiteDatabase database, String tableName, String columnToCheck) {
        try {
            Cursor cursor = database.query("SELECT * FROM " + tableName + " LIMIT 1");
            return cursor.getColumnIndex(columnToCheck) != -1;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean doesTableExists( final SupportSQLiteDatabase database, String tableName){
        // Matches tbl_name exactly in sqlite_master. DISTINCT collapses the several entries (the
        // table, its indexes, its triggers) that share one tbl_name, and any row at all counts as
        // existing.
        String sql = "select DISTINCT tbl_name from sqlite_master where tbl_name = " + "'" + tableName + "'";
        try{
            Cursor cursor = database.query(sql);
            int cont = cursor.getCount();
            return cont > 0 ;
        }catch(Exception e){
            Log.e("Consulta DB", e.toString());
        }
        return false;
    }

    /**
     * Clearing the reference makes the next getDatabase call build and cache a new instance.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }
}

/*
 * Runs database reads and writes on background threads through one AsyncTask subclass, choosing
 * the operation from the integer code passed to execute. Each static helper builds a task through
 * the constructor that stores the data its operation needs, then starts it. Most helpers return at
 * once, while getMedicinesAsync blocks until its task ends and then reads the list the task
 * stored. Results reach callers only through an optional listener called from onPostExecute or
 * through task fields. Deletions that touch the join table follow an order set by its foreign
 * keys.
 */
package com.lanleren.accessiblemedicine.db;

import android.os.AsyncTask;
import android.util.Log;

import com.lanleren.accessiblemedicine.model.detail.MedicineDetail;
import com.lanleren.accessiblemedicine.model.userData.MedicineUserData;
import com.lanleren.accessiblemedicine.model.userData.UserData;
import com.lanleren.accessiblemedicine.model.userData.UserWithMedicine;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class DatabaseAsync {
    /**
     * Operation codes that doInBackground switches on. Helpers taking opHilo run whatever code is
     * given, against whichever fields their constructor set.
     */
    public static final int SAVE_MEDICINE = 0;
    public static final int DELETE_MEDICINE = 1;
    public static final int UPDATE_MEDICINE = 2;
    public static final int GET_MEDICINES = 3;
    public static final int GET_MEDICINE = 4;
    public static final int SAVE_USER = 5;
    public static final int DELETE_USER = 6;
    public static final int UPDATE_USER = 7;
    public static final int GET_USER = 8;
    public static final int SAVE_MEDICINE_USER = 9;
    public static final int DELETE_MEDICINE_USER = 10;
    public static final int RESET_DATABASE = 11;
    public static final int ADD_MEDICINE_USER = 12; // añadir usuario de medicina sin eliminarla del anterior
    public static final int GET_TOTALMEDICINES_USER = 13; // no. users of medicine

    /**
     * Result callback, invoked from onPostExecute on the main thread.
     */
    public interface OnOperationCompleteListener<T> {
        void onSuccess(T result);
        void onError(Exception e);
    }
    /**
     * Each instance runs one operation once. Its fields carry that operation's input and, for
     * GET_MEDICINES, the loaded list.
     */
    private static class PopulateDbAsync extends AsyncTask<Integer, Void, Integer> {

        private final AppDatabase mDb;
        private MedicineDetail mMedicineDetail = null;
        private UserData mUserData = null;
        private MedicineUserData mMedicineUserData = null;
        private List<MedicineDetail> mMedicineDetailList = null;
        private String mMedicineId = null;
        private Integer idHistorial = null;
        /**
         * Raw type, so onSuccess accepts the Integer result without a cast. Only the two listener
         * constructors set it.
         */
        private OnOperationCompleteListener mListener;
        private int mOperationType; // Necesario saber el tipo de operación relacionada con el listener una vez tenemos el resultado.
        private boolean mSameMedicineForAll;

        PopulateDbAsync(AppDatabase db) {
            mDb = db;
        }

        PopulateDbAsync(AppDatabase db, String id_medicine) {
            mDb = db;
            mMedicineId = id_medicine;
        }

        PopulateDbAsync(AppDatabase db, MedicineDetail medicineDetail) {
            mDb = db;
            mMedicineDetail = medicineDetail;
        }

        /**
         * Records SAVE_MEDICINE as the operation type so that onPostExecute forwards the new row
         * id to the listener.
         */
        public PopulateDbAsync(AppDatabase db, MedicineDetail medicineDetail,
                               OnOperationCompleteListener<Integer> listener) {
            mDb = db;
            mMedicineDetail = medicineDetail;
            mListener = listener;
            mOperationType = SAVE_MEDICINE;
        }

        PopulateDbAsync(AppDatabase db, UserData userData) {
            mDb = db;
            mUserData = userData;
        }

        public PopulateDbAsync(AppDatabase db, UserData userData, MedicineDetail medicineDetail, boolean sameMedicineForAll) {
            mDb = db;
            mUserData = userData;
            mMedicineDetail = medicineDetail;
            mSameMedicineForAll = sameMedicineForAll;
            // Builds the link from the detail's idHistorial and the profile id at construction
            // time, so both arguments must be non-null. SAVE_MEDICINE_USER reads idHistorial again
            // when the task runs.
            mMedicineUserData = new MedicineUserData(mMedicineDetail.getIdHistorial(), userData.id_user);
        }

        PopulateDbAsync(AppDatabase db, MedicineUserData medicineUserData, MedicineDetail medicineDetail) {
            mDb = db;
            mMedicineUserData = medicineUserData;
            mMedicineDetail = medicineDetail;
        }

        PopulateDbAsync(AppDatabase db, MedicineUserData medicineUserData) {
            mDb = db;
            mMedicineUserData = medicineUserData;
        }
        /**
         * mOperationType keeps its default of 0, which equals SAVE_MEDICINE, so onPostExecute
         * passes this task's count to onSuccess.
         */
        public PopulateDbAsync(AppDatabase db, Integer midHistorial, OnOperationCompleteListener<Integer> listener) {
            mDb = db;
            mListener = listener;
            idHistorial = midHistorial;
        }

        @Override
        protected Integer doInBackground(final Integer... params) {
            switch (params[0]){
                case SAVE_MEDICINE:
                    // The inserted row id is cast to int to fit the task's Integer result. For
                    // example, 42L becomes 42, and that id, not the op code, reaches the listener.
                    long id = mDb.medicineDetailModel().insertMedicine(mMedicineDetail);
                    return (int) id;
                case DELETE_MEDICINE :
                    mDb.medicineDetailModel().deleteMedicine(mMedicineDetail);
                    break;
                case UPDATE_MEDICINE:
                    mDb.medicineDetailModel().update(mMedicineDetail);
                    break;
                case GET_MEDICINES:
                    // The list is kept for getMedicinesAsync, which waits for this task.
                    try {
                        // Waits on the DAO's future from this background thread. If it fails, the
                        // list stays null, and the getMedicinesAsync caller receives null.
                        mMedicineDetailList = mDb.medicineDetailModel().getMedicineList().get();
                    } catch (ExecutionException | InterruptedException e) {
                        Log.e("Exception", e.toString());
                    }
                    break;
                case GET_MEDICINE :
                    // TODO devolver Medicina y decidir comportamientos
                    mDb.medicineDetailModel().getMedicineByIdLotSerial(
                            mMedicineDetail.getId_medicine(),
                            mMedicineDetail.getLote(),
                            mMedicineDetail.getNumeroSerie());
                    break;
                case SAVE_USER:
                    mDb.userDataModel().insertUserData(mUserData);
                    break;
                case DELETE_USER:
                    /* Borramos los datos de las medicinas dadas de alta por el usuario y su relacion con las medicinas.
                    * Por ultimo, borramos el usuario*/
                    try {
                        UserWithMedicine userWithMedicine = mDb.userDataModel().userWithMedicines(mUserData.id_user).get();

                        List<MedicineDetail> medicinesList;

                        // A missing profile gives an empty list, so the delete loop does nothing.
                        if (userWithMedicine != null) {
                            medicinesList = userWithMedicine.getMedicineList();

                        } else {
                            medicinesList = List.of();
                        }
                        for(MedicineDetail medicine : medicinesList){
                            // Deleting each medicine also removes its T_UserMedicine rows through
                            // the ON DELETE CASCADE key. This works because the database turns
                            // foreign keys on when it opens.
                            mDb.medicineDetailModel().deleteMedicine(medicine);
                        }
                    } catch (ExecutionException e) {
                        Log.e("ExecutionException", e.toString());
                    } catch (InterruptedException e) {
                        Log.e("InterruptedException", e.toString());
                    }
                    // Runs even if loading the medicines failed. It removes any links that remain,
                    // so the profile row, which T_UserMedicine references with NO ACTION, can then
                    // be deleted without a foreign key error.
                    mDb.medicineUserDataModel().deleteMedicineUser(mUserData.id_user);
                    mDb.userDataModel().deleteUser(mUserData.id_user);
                    break;
                case UPDATE_USER:
                    mDb.userDataModel().updateUser(mUserData);
                    break;
                case GET_USER:
                    mDb.userDataModel().getUserData(mUserData.id_user);
                    break;
                case SAVE_MEDICINE_USER:
                    try {
                        // Update id_historial...
                        mMedicineUserData.idHistorial = mMedicineDetail.getIdHistorial();
                        mDb.medicineUserDataModel().insertMedicineUser(mMedicineUserData);
                    } catch (Exception e){
                        Log.e("Exception", e.toString());
                    }
                    break;
                case DELETE_MEDICINE_USER:
                    mDb.medicineUserDataModel().deleteMedicineUser(mMedicineUserData.id_user, mMedicineUserData.idHistorial);
                    break;
                case RESET_DATABASE:
                    try {
                        // For each profile, its links go first and then the profile itself, which
                        // keeps the T_UserData foreign key satisfied. All medicines are removed
                        // afterwards, and one default profile is inserted at the end.
                        List<UserData> userDataList = mDb.userDataModel().getUserDataList().get();
                        for (UserData user : userDataList) {
                            mDb.medicineUserDataModel().deleteMedicineUser(user.id_user);
                            mDb.userDataModel().deleteUser(user.id_user);
                        }

                        List<MedicineDetail> medicineDetailList = mDb.medicineDetailModel().getMedicineList().get();
                        for (MedicineDetail medicine : medicineDetailList) {
                            mDb.medicineDetailModel().deleteMedicine(medicine);
                        }

                        mDb.userDataModel().insertUserData(
                                new UserData("Mi perfil", false, "1", false));
                    } catch (ExecutionException e) {
                        Log.e("ExecutionException", e.toString());
                    } catch (InterruptedException e) {
                        Log.e("InterruptedException", e.toString());
                    }
                    break;
                case ADD_MEDICINE_USER: // Añade la relación usuario-medicina
                    mDb.medicineUserDataModel().insertMedicineUser(mMedicineUserData);
                    break;
                case GET_TOTALMEDICINES_USER : // Número total de usuarios de una medicina
                    // Returns the DAO's count in place of the op code, and that count is the value
                    // the listener receives.
                    return mDb.medicineDetailModel().getMedicineUsersSync(idHistorial);
                default:
                    break;
            }
            // Every other operation returns its own code, so their result is never null.
            return params[0];
        }
        @Override
        protected void onPostExecute(final Integer result) {
            // Only tasks built with a listener report back. A non-null result goes to onSuccess
            // only when the recorded type is SAVE_MEDICINE or SAVE_MEDICINE_USER, and a null
            // result goes to onError.
            if (mListener != null) {
                if (result != null) {
                    if (mOperationType == SAVE_MEDICINE || mOperationType == SAVE_MEDICINE_USER) {
                        mListener.onSuccess(result);
                    }
                } else {
                    mListener.onError(new Exception("Operation failed or returned null result for type: " + mOperationType));
                }
            }
        }
    }

    public static void resetDatabase(final AppDatabase db) {
        // Gives the caller no signal of completion or failure.
        new PopulateDbAsync(db).execute(RESET_DATABASE);
    }

    // Save
    public static void saveMedicineAsync(final AppDatabase db,
                                          final MedicineDetail medicineDetail, int opHilo) {
        // Runs the given code against the detail only, so the code chosen decides what happens to
        // it.
        new PopulateDbAsync(db, medicineDetail).execute(opHilo);
    }

    public static void saveMedicineAsync(final AppDatabase db,
                                         final MedicineDetail medicineDetail,
                                         final OnOperationCompleteListener<Integer> listener) {
        // The listener's onSuccess receives the new row id on the main thread after the insert.
        new PopulateDbAsync(db, medicineDetail, listener).execute(SAVE_MEDICINE);
    }
    // Delete
    public static void deleteMedicineAsync(final AppDatabase db,
                                            final MedicineDetail medicineDetail, int opHilo) {
        new PopulateDbAsync(db, medicineDetail).execute(opHilo);
    }

    // Update
    public static void updateMedicineAsync(final AppDatabase db,
                                           final MedicineDetail medicineDetail, int opHilo) {
        new PopulateDbAsync(db, medicineDetail).execute(opHilo);
    }

    // Get
    public static List<MedicineDetail> getMedicinesAsync(final AppDatabase db, int opHilo) {
        // get() blocks the calling thread until doInBackground has finished, so the stored list is
        // complete when read. It returns null unless opHilo is GET_MEDICINES and the load
        // succeeded.
        PopulateDbAsync task = new PopulateDbAsync(db);
        try {
            task.execute(opHilo).get();
        } catch (ExecutionException | InterruptedException e) {
            Log.e("Exception", e.toString());
        }
        return task.mMedicineDetailList;
    }


    // Save
    public static void saveUserAsync(final AppDatabase db, final UserData userData, int opHilo) {
        new PopulateDbAsync(db, userData).execute(opHilo);
    }

    // Delete
    public static void deleteUserAsync(final AppDatabase db, final UserData userData, int opHilo) {
        new PopulateDbAsync(db, userData).execute(opHilo);
    }

    // Update
    public static void updateUserAsync(final AppDatabase db, final UserData userData) {
        // Always runs UPDATE_USER, unlike the save and delete helpers, which take the code from
        // the caller.
        new PopulateDbAsync(db, userData).execute(UPDATE_USER);
    }

    public static void saveMedicineUser(final AppDatabase db, final UserData user,
                                        final MedicineDetail medicineDetail, final boolean dontIncrement) {
        // Runs SAVE_MEDICINE_USER, linking the profile to the detail's idHistorial as it stands
        // when the task runs.
        new PopulateDbAsync(db, user, medicineDetail, dontIncrement).execute(SAVE_MEDICINE_USER);
    }

    public static void deleteMedicineUser(final AppDatabase db,
                                          final MedicineUserData medicineUserData,
                                          final MedicineDetail medicineDetail) {
        // Removes only the link named by the pair's id_user and idHistorial; the medicine and the
        // profile rows stay.
        new PopulateDbAsync(db, medicineUserData, medicineDetail).execute(DELETE_MEDICINE_USER);
    }

    public static void addMedicineUser(final AppDatabase db, final MedicineUserData medicineUserData) {
        // Inserts the link exactly as given, without refreshing its idHistorial from any detail.
        new PopulateDbAsync(db, medicineUserData).execute(ADD_MEDICINE_USER);
    }
    public static void getTotalUserByMedicine(final AppDatabase db, Integer idHistorial, final OnOperationCompleteListener<Integer> listener) {
        // The count arrives through listener.onSuccess, because this constructor leaves the
        // operation type equal to SAVE_MEDICINE.
        new PopulateDbAsync(db,idHistorial, listener).execute(GET_TOTALMEDICINES_USER);
    }
}

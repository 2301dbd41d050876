/*
 * Runs as a WorkManager job that checks every stored medicine's expiry and posts notifications.
 * doWork first registers the channel, which also sets mNotifyManager, and only then calls
 * SendNotification for each medicine that is expired or expires soon and has not been accepted by
 * the user. Each notification opens the detail screen over MainControllerActivity through a task
 * stack, and a second action leads to the dismiss intent.
 */
package com.lanleren.accessiblemedicine.comm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.app.MainControllerActivity;
import com.lanleren.accessiblemedicine.app.NotificationActivity;
import com.lanleren.accessiblemedicine.db.AppDatabase;
import com.lanleren.accessiblemedicine.medicines.online.detail.MedicineDetailControllerActivity;
import com.lanleren.accessiblemedicine.model.detail.MedicineDetail;
import com.lanleren.accessiblemedicine.utils.Utils;

import java.util.List;

public class DailyWorker extends Worker {
    /**
     * Put into the "fragment" extra of MainControllerActivity so that the back stack under the
     * detail screen shows that fragment.
     */
    final String TAG_FRAGMENT_LOCAL_MEDICINES = "tag_frag_local_medicines";
    /**
     * Null until createNotificationChannel runs, and SendNotification depends on it.
     */
    NotificationManager mNotifyManager;
    private static final String PRIMARY_CHANNEL_ID =
            "primary_notification_channel";

    public DailyWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @Override
    public Result doWork() {
        Context thisContext = getApplicationContext();

        try {
            createNotificationChannel(thisContext);
            Context context = this.getApplicationContext();
            try {
                List<MedicineDetail> medicinesTemp = AppDatabase.getDatabase(this.getApplicationContext()).medicineDetailModel().getMedicineList().get();
                // The counter is prefixed to the medicine's real id to form the notification id.
                // For example, counter 3 and real id "42" give "342", and then notification 342. A
                // long id that exceeds int range makes Integer.parseInt throw.
                int idNotifiacion = 1;
                for (MedicineDetail medicine : medicinesTemp) {
                    // Each medicine gets at most one notification per run. The first branch
                    // applies when isExpired with false holds. The second applies only when that
                    // is false but isExpired with true holds. Each branch is skipped when its
                    // acceptance flag is set.
                    if (Utils.isExpired(medicine.getFechaCaducidad(), false) && !medicine.isAceptaMedicinaCaducada() ){
                        SendNotification(thisContext, context, medicine, "medicinaNotificacion", Integer.toString(idNotifiacion) + medicine.getRealId(), R.string.medicina_caducada);
                        idNotifiacion++;
                    }else{
                        if(!Utils.isExpired(medicine.getFechaCaducidad(), false) && Utils.isExpired(medicine.getFechaCaducidad(), true) && !medicine.isAceptaMedicinaCaducaEnUnMes()) {
                            SendNotification(thisContext, context, medicine, "medicinaNotificacionMes", Integer.toString(idNotifiacion) + medicine.getRealId(), R.string.medicina_caduca_en_un_mes);
                            idNotifiacion++;
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return Result.success();
        } catch (Throwable throwable) {
            return Result.failure();
        }
    }

    private void SendNotification(Context thisContext, Context context, MedicineDetail medicine, String medicinaNotificacion, String idNotificacion, int titleRes) {
        //Creo el manejador para abrir el MedicineDetailControllerActivity dado que no estoy cargando Ninguna Activitu se tengo que poner un TaskStack para generar el back
        Intent medicineDetailControllerActivity = new Intent(context, MedicineDetailControllerActivity.class);
        // The medicine travels as JSON under the key the caller chose, so the detail activity can
        // tell an expired notice from a one-month notice by which extra is present.
        medicineDetailControllerActivity.putExtra(medicinaNotificacion, new Gson().toJson(medicine));
        medicineDetailControllerActivity.putExtra("numeroNotificacion", idNotificacion);
        Intent mainControllerActivity = new Intent(context, MainControllerActivity.class);
        mainControllerActivity.putExtra("fragment", TAG_FRAGMENT_LOCAL_MEDICINES);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder
                .addParentStack(MainControllerActivity.class)
                .addNextIntent(mainControllerActivity)
                .addNextIntent(medicineDetailControllerActivity);

        // The request code is the real id, so each medicine has its own PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes the extras when the same medicine is notified again.
        PendingIntent medicineDetailControllerTask = stackBuilder.getPendingIntent(
                Integer.parseInt(medicine.getRealId()), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // The dismiss action is keyed by the same number used as the notification id, so it refers
        // to this notification.
        PendingIntent pendingIntent = NotificationActivity.getDismissIntent(Integer.parseInt(idNotificacion), context);
        //construir la notificación
        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(context, PRIMARY_CHANNEL_ID)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(String.format(thisContext.getString(R.string.medicina_y_fechacaducidad), medicine.getFechaCaducidad())))
                .setContentTitle(String.format(thisContext.getString(titleRes), medicine.getNombre()))
                .setSmallIcon(R.drawable.logo_trans)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .addAction(R.drawable.button_enabled, thisContext.getString(R.string.noleido), pendingIntent)
                .addAction(R.drawable.button_enabled, thisContext.getString(R.string.leido), medicineDetailControllerTask)
                .setAutoCancel(false);

        //Envío la notificación se coge como id el código de la medicina y modificado.
        mNotifyManager.notify(Integer.parseInt(idNotificacion), notifyBuilder.build());
    }

    /**
     * NotificationChannel needs API 26 or higher. Registering the same channel id on every run is
     * accepted by Android and does not create duplicate channels.
     */
    public void createNotificationChannel(Context context) {
        // Define notification manager object.
        mNotifyManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Create the NotificationChannel with all the parameters.

        NotificationChannel notificationChannel = new NotificationChannel
                (PRIMARY_CHANNEL_ID,
                        "Job service notification",
                        NotificationManager.IMPORTANCE_HIGH);

        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.RED);
        notificationChannel.enableVibration(true);
        notificationChannel.setDescription
                ("notification_channel_description");

        mNotifyManager.createNotificationChannel(notificationChannel);
    }
}

/*
 * Foreground service that polls the web service for four kinds of notices (plain info, yes/no
 * questions, options and multiple-choice alternatives) and posts each one in a single channel,
 * grouped by client id. onStartCommand creates the channel, enters the foreground and starts a
 * Timer through handleAction. onDestroy and onTaskRemoved stop that timer, and onTaskRemoved also
 * broadcasts to Restarter. Each response is split on "<@>" and posted only when it has enough
 * parts. The static pausa flag, set by pausarDescarga and cleared by reiniciarDescarga, makes the
 * polls skip their requests while it is true.
 */
package com.zenterex.scanaps.notificaciones;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.intfs.RequestWSLic;
import com.zenterex.scanaps.singles.LicenciaSingle;
import com.zenterex.scanaps.singles.Serial;
import com.zenterex.scanaps.singles.SerialSingle;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;
import java.util.function.Consumer;

public class NotiService extends Service {
    private final String CHANNEL_ID = "ScanaPs_Noti01";
    private final String CHANNEL_NAME = "Canal_ScanaPs_Noti_01";
    private final String CHANNEL_DESCRIPTION = "Canal de comunicación de ScanaPs Franquicia con los stores";
    private final int DELAY = 30000; // Delay de 30 segundos
    private final int PERIOD = 30000; // Intervalo de 30 segundos
    /**
     * Read once when the service is constructed, so a later change of client is only picked up by
     * a new instance.
     */
    private final String GRUPO = LicenciaSingle.getInstance().getId_cliente();
    /**
     * Info notices carry only text, with noti[1] as the short line and noti[2] as the expanded
     * one; they have no action or pending intent.
     */
    private final Consumer<String[]> genNoti = noti -> {
        Notification notification = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher_foreground)
                .setContentTitle(LicenciaSingle.getInstance().getNombre())
                .setContentText(noti[1])
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(noti[2]))
                .setGroup(GRUPO)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .build();
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Info notices take ids 100-199, and the other kinds take 1000-1099, 2000-2099 and
        // 3000-3099, so one kind never replaces another's notification nor the service's own (1);
        // an id repeated within a kind replaces the earlier one.
        notificationManager.notify((int) (Math.random() * 100) + 100, notification);
        Intent broadcastIntent = new Intent();
        sendBroadcast(broadcastIntent);
    };
    /**
     * A response with fewer than three "<@>"-separated parts, such as an empty one, posts nothing.
     */
    private final Consumer<String> generaNotificacion = noti -> {
        String[] s = noti.split("<@>");
        if (s.length > 2) genNoti.accept(s);
    };
    /**
     * Passes the notification id and the split notice to SiNo. Alternativas follows the same
     * contract and cancels that id after answering.
     */
    private final Consumer<String[]> genNotiSN = noti -> {
        int notificationId = (int) (Math.random() * 100) + 1000;
        Intent answerIntent = new Intent(this, SiNo.class);
        answerIntent.putExtra("id", notificationId);
        answerIntent.putExtra("noti", noti);
        // Extras take no part in PendingIntent matching, so the notification id is the request
        // code and each notice keeps its own pending intent; FLAG_ONE_SHOT lets it be used once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                notificationId,
                answerIntent,
                PendingIntent.FLAG_ONE_SHOT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher_foreground)
                .setContentTitle(LicenciaSingle.getInstance().getNombre())
                .setContentText(noti[2])
                .setStyle(new NotificationCompat.BigTextStyle().bigText(noti[3]))
                .setGroup(GRUPO)
                .addAction(R.drawable.gradiente_a, "Sí/No", pendingIntent)
                .setAutoCancel(false);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notificationBuilder.build());
        Intent broadcastIntent = new Intent();
        sendBroadcast(broadcastIntent);
    };
    private final Consumer<String> generaNotificacionSN = noti -> {
        String[] s = noti.split("<@>");
        // At least four parts are needed because noti[3] is read for the expanded text.
        if (s.length > 3) genNotiSN.accept(s);
    };
    /**
     * Same shape as the yes/no notice, but it opens Opciones, with fixed short text and noti[2] as
     * the expanded text.
     */
    private final Consumer<String[]> genNotiOPC = noti -> {
        int notificationId = (int) (Math.random() * 100) + 2000;
        Intent answerIntent = new Intent(this, Opciones.class);
        answerIntent.putExtra("id", notificationId);
        answerIntent.putExtra("noti", noti);
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                notificationId,
                answerIntent,
                PendingIntent.FLAG_ONE_SHOT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher_foreground)
                .setContentTitle(LicenciaSingle.getInstance().getNombre())
                .setContentText("Seleccione una opción")
                .setStyle(new NotificationCompat.BigTextStyle().bigText(noti[2]))
                .setGroup(GRUPO)
                .addAction(R.drawable.gradiente_a, "Opciones", pendingIntent)
                .setAutoCancel(false);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notificationBuilder.build());
        Intent broadcastIntent = new Intent();
        sendBroadcast(broadcastIntent);
    };
    private final Consumer<String> generaNotificacionOPC = noti -> {
        String[] s = noti.split("<@>");
        if (s.length > 3) genNotiOPC.accept(s);
    };
    private final Consumer<String[]> genNotiALT = noti -> {
        int notificationId = (int) (Math.random() * 100) + 3000;
        Intent answerIntent = new Intent(this, Alternativas.class);
        answerIntent.putExtra("id", notificationId);
        answerIntent.putExtra("noti", noti);
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                notificationId,
                answerIntent,
                PendingIntent.FLAG_ONE_SHOT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher_foreground)
                .setContentTitle(LicenciaSingle.getInstance().getNombre())
                .setContentText("Marque las alternativas")
                .setStyle(new NotificationCompat.BigTextStyle().bigText(noti[2]))
                .setGroup(GRUPO)
                .addAction(R.drawable.gradiente_a, "Alternativas", pendingIntent)
                .setAutoCancel(false);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notificationBuilder.build());
        Intent broadcastIntent = new Intent();
        sendBroadcast(broadcastIntent);
    };
    private final Consumer<String> generaNotificacionALT = noti -> {
        String[] s = noti.split("<@>");
        // At least four parts are needed because Alternativas reads noti[3] as its list of
        // alternatives.
        if (s.length > 3) genNotiALT.accept(s);
    };
    /**
     * Non-null only between handleAction and stopTimerTask.
     */
    private Timer reloj;
    private TimerTask notificationTask;
    /**
     * Static, so the pause applies to every instance of the service.
     */
    static boolean pausa = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // The channel must exist before the foreground notification names it.
        createNotificationChannel();
        // Crear notificación requerida para servicio en primer plano
        Notification notification = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                .build();
        startForeground(1, notification);
        handleAction();
        // START_STICKY makes the system recreate the service after killing it and call
        // onStartCommand again, possibly with a null intent; the intent is not read here.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        stopTimerTask();
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // When the app's task is removed, polling stops and an explicit "restartservice" broadcast
        // goes to Restarter.
        stopTimerTask();
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("restartservice");
        broadcastIntent.setClass(this, Restarter.class);
        sendBroadcast(broadcastIntent);
    }

    /**
     * A timer left by an earlier start is stopped first, so one timer polls at a time.
     */
    public void handleAction() {
        stopTimerTask();
        reloj = new Timer();
        notificationTask = new TimerTask() {
            @Override
            public void run() {
                if (!pausa) {
                    // The store id is read again on every poll.
                    String base = SerialSingle.getInstance().get().get(Serial.ID_STORE_PRO);
                    // Each kind has its own try, so one failing request does not stop the other
                    // three. The first two discard their errors, and the last two print them.
                    try {
                        generaNotificacion.accept(RequestWSLic.WS_getNoti_info_send.apply(base));
                    } catch (ExecutionException | InterruptedException | IOException ignored) {
                    }
                    try {
                        generaNotificacionSN.accept(RequestWSLic.WS_getNoti_sn_send.apply(base));
                    } catch (ExecutionException | InterruptedException | IOException ignored) {
                    }
                    try {
                        generaNotificacionOPC.accept(RequestWSLic.WS_getNoti_opcs_send.apply(base));
                    } catch (ExecutionException | InterruptedException | IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        generaNotificacionALT.accept(RequestWSLic.WS_getNoti_alters_send.apply(base));
                    } catch (ExecutionException | InterruptedException | IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // First poll after 5000 ms, then every PERIOD (30 s) with fixed delay, so a slow round
        // pushes later rounds back.
        reloj.schedule(notificationTask, 5000, PERIOD);
    }

    public void stopTimerTask() {
        if (reloj != null) {
            // Cancelling discards the scheduled runs, but a run already in progress finishes.
            reloj.cancel();
            reloj = null;
            notificationTask = null;
        }
    }

    public void createNotificationChannel() {
        // Recreating a channel that already exists with the same values does nothing, so calling
        // this on every start adds no duplicate channels.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(CHANNEL_DESCRIPTION);
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(channel);
    }

    public void pausarDescarga() {
        // The timer keeps firing, but each run skips its requests while the flag is set.
        pausa = true;
    }

    public void reiniciarDescarga() {
        pausa = false;
    }
}

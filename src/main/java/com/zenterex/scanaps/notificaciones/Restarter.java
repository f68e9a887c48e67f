package com.zenterex.scanaps.notificaciones;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the "restartservice" broadcast that NotiService sends when its task is removed, and
 * starts NotiService again.
 */
public class Restarter extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent notiService = new Intent(context, NotiService.class);
        // From Android 8 (API 26) on, the service must be started with startForegroundService.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            context.startForegroundService(notiService);
        } else {
            context.startService(notiService);
        }
    }
}

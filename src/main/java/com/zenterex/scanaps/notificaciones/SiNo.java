/*
 * Shows a yes/no question from a notification and sends the answer through RequestWSLic. onCreate
 * reads a string array and a notification id from the intent extras and fills the title, short and
 * long labels from LicenciaSingle, noti[2] and noti[3]. The two buttons call resp with "1" or "0".
 * resp sends that string with noti[1], and only after a successful send does it cancel the
 * notification and close the task; on failure it shows DialogoError and the screen stays open.
 */
package com.zenterex.scanaps.notificaciones;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.dialogos.DialogoError;
import com.zenterex.scanaps.intfs.LbdStrings;
import com.zenterex.scanaps.intfs.RequestWSLic;
import com.zenterex.scanaps.singles.LicenciaSingle;

import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.function.Consumer;

public class SiNo extends AppCompatActivity {
    String[] noti;
    /**
     * Id of the notification to cancel after answering; it stays 0 when the intent has no extras.
     */
    int id = 0;

    /**
     * Receives "1" from the yes button or "0" from the no button and passes it unchanged to the
     * web-service call.
     */
    private final Consumer<String> resp =
            b -> {
            try {
                RequestWSLic.WS_setRespuesta_sn.apply(noti[1], b);

                NotificationManager nMgr = (NotificationManager) this.getApplicationContext()
                                            .getSystemService(Context.NOTIFICATION_SERVICE);
                nMgr.cancel(id);
                finishAndRemoveTask();

            } catch(ExecutionException | InterruptedException | IOException e) {
                new DialogoError(this, e,false);
            }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.notify_si_no);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            noti = bundle.getStringArray("noti");
            id = bundle.getInt("id");
        }

        LbdStrings.setTextViewText.accept(findViewById(R.id.lbl_titulo), LicenciaSingle.getInstance().getNombre());
        LbdStrings.setTextViewText.accept(findViewById(R.id.lbl_short), noti[2]);
        LbdStrings.setTextViewText.accept(findViewById(R.id.lbl_large), noti[3]);

        findViewById(R.id.btn_si).setOnClickListener(v -> resp.accept("1"));

        findViewById(R.id.btn_no).setOnClickListener(v -> resp.accept("0"));
    }
}

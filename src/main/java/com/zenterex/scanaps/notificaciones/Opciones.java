/*
 * Shows a question from a notification as a list of radio options and sends the chosen one back
 * through RequestWSLic. onCreate reads a string array and a notification id from the launching
 * intent's extras. It fills the title, prompt and question labels and builds one radio button per
 * option. Each button's click stores its zero-based index in respuesta, and the send button runs
 * resp, which uses noti[1], respuesta and id.
 */
package com.zenterex.scanaps.notificaciones;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.dialogos.DialogoError;
import com.zenterex.scanaps.intfs.LbdStrings;
import com.zenterex.scanaps.intfs.RequestWSLic;
import com.zenterex.scanaps.singles.LicenciaSingle;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

public class Opciones extends AppCompatActivity {
    /**
     * Payload from the intent extra "noti": index 1 goes to the web-service call, index 2 is the
     * question text, and index 3 holds the options separated by "<p>".
     */
    String[] noti;
    /**
     * Id of the notification to cancel after a successful send; it stays 0 when the intent carries
     * no extras.
     */
    int id = 0;
    /**
     * Zero-based index of the tapped option, or -1 while no radio button has been clicked.
     */
    int respuesta = -1;

    /**
     * Nothing is sent until an option is tapped. Order matters: the answer is sent first. Only
     * after a successful send is the notification removed and the task closed. If the send fails,
     * the error dialog shows and the screen stays open.
     */
    Runnable resp =
            () -> {
            if (respuesta < 0)
                return;
            try {
                // The selected option is sent 1-based
                RequestWSLic.WS_setRespuesta_opcs.apply(noti[1], respuesta + 1);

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
        this.setContentView(R.layout.notify_opciones);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            noti = bundle.getStringArray("noti");
            id = bundle.getInt("id");
        }

        LbdStrings.setTextViewText.accept(findViewById(R.id.lbl_titulo), LicenciaSingle.getInstance().getNombre());
        LbdStrings.setTextViewText.accept(findViewById(R.id.lbl_short), "Seleccione una opción");
        LbdStrings.setTextViewText.accept(findViewById(R.id.lbl_pregunta), noti[2]);


        RadioGroup rg = findViewById(R.id.rbt_opc);

        // For example, "A<p>B<p>C" yields three buttons; tapping B stores 1, which resp sends as
        // 2.
        String[] opc = noti[3].split("<p>");

        for(int i = 0; i < opc.length; i++) {
            RadioButton rb = new RadioButton(new ContextThemeWrapper(this, R.style.Theme_ScanaPs_Radio));

            rb.setText(opc[i]);
            rg.addView(rb);

            // Copied into an effectively final local, so each listener captures its own index
            // instead of the loop variable.
            int iFinal = i;
            rb.setOnClickListener(v -> respuesta = iFinal);
        }

        findViewById(R.id.btn_send).setOnClickListener(v -> resp.run());
    }
}

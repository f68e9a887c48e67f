/*
 * Screen opened from a multiple-choice notification. It shows the question, adds one checkbox per
 * alternative and, on send, posts the ticked choices as a string of 0s and 1s, cancels the
 * notification and closes its task. It reads the extras "noti", the split notice (index 1 is sent
 * back, index 2 is the question, index 3 holds the alternatives separated by "<p>"), and "id", the
 * notification to cancel.
 */
package com.zenterex.scanaps.notificaciones;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.dialogos.DialogoError;
import com.zenterex.scanaps.intfs.LbdStrings;
import com.zenterex.scanaps.intfs.RequestWSLic;
import com.zenterex.scanaps.singles.LicenciaSingle;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.ExecutionException;

public class Alternativas extends AppCompatActivity {
    String[] noti;
    boolean[] respuesta;
    int id=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notify_alternativas);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            noti = bundle.getStringArray("noti");
            id = bundle.getInt("id");
        }
        LbdStrings.setTextViewText.accept(findViewById(R.id.lbl_titulo), LicenciaSingle.getInstance().getNombre());
        LbdStrings.setTextViewText.accept(findViewById(R.id.lbl_short), "marque las alternativas");
        LbdStrings.setTextViewText.accept(findViewById(R.id.lbl_pregunta), noti[2]);
        // E.g. "A<p>B<p>C" gives three checkboxes and a respuesta of length 3.
        String[] alt = noti[3].split("<p>");
        respuesta = new boolean[alt.length];
        Arrays.fill(respuesta,false);
        LinearLayout cb_alt = findViewById(R.id.cbt_alt);
        for (int i = 0; i < alt.length; i++) {
            CheckBox cb = new CheckBox(new ContextThemeWrapper(this, R.style.Theme_ScanaPs_Check));
            cb.setText(alt[i]);
            cb_alt.addView(cb);
            int iFinal = i;
            // Each click flips its own entry, so respuesta mirrors the checkbox states, which all
            // start unticked.
            cb.setOnClickListener(view -> {
                respuesta[iFinal] = !respuesta[iFinal];
            });
        }
        Button btn_alter = findViewById(R.id.btn_send);
        btn_alter.setOnClickListener(view -> resp.run());
    }
    private final Runnable resp = () -> {
        try {
            // E.g. ticks on the first and third of three alternatives give "101". The builder
            // grows past the initial capacity of 24 when there are more alternatives.
            StringBuilder sb = new StringBuilder(24);
            for (int i = 0; i < respuesta.length; i++) {
                sb.append(respuesta[i] ? "1" : "0");
            }
            // noti[1] and the answer string are passed to the web service. Cancelling and closing
            // happen only after this call returns without an exception.
            RequestWSLic.WS_setRespuesta_alters.apply(noti[1],sb.toString());
            NotificationManager nMgr = (NotificationManager) getApplicationContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            nMgr.cancel(id);
            finishAndRemoveTask();
        } catch (ExecutionException | InterruptedException | IOException e) {
            // On failure the error dialog is shown, while the notification and the screen stay
            // open for another try.
            new DialogoError(this, e,false);
        }
    };
}

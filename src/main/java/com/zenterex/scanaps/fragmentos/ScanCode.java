/*
 * Collects a key into one text field, either typed or scanned by camera, and hands each complete
 * key to the registered OnRegisteredListener. The camera button runs scanCamara, which checks for
 * a camera and for the CAMERA permission before it launches ScanCamera through scanCameraLauncher.
 * The PUT_CODE extra that comes back is written into the field. Both the camera result and the
 * Enter key pass the text through LbdStrings.addSaltoLinea before calling setText. The TextWatcher
 * fires the listener only when LbdStrings.contieneSaltoLinea accepts the text, so each setText is
 * what drives registration. Hosts should call setOnRegisteredListener before any text arrives,
 * because afterTextChanged calls the listener directly.
 */
package com.zenterex.scanaps.fragmentos;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.actividades.ScanCamera;
import com.zenterex.scanaps.dialogos.DialogoToast;
import com.zenterex.scanaps.intfs.Delays;
import com.zenterex.scanaps.intfs.LbdAnimacion;
import com.zenterex.scanaps.intfs.LbdStrings;

import java.util.concurrent.ExecutionException;

public class ScanCode extends Fragment {

    private OnRegisteredListener listener = null;

    public interface OnRegisteredListener {
        void onKeyRegistered(String key) throws ExecutionException, InterruptedException;
    }

    public void setOnRegisteredListener(OnRegisteredListener listener) {
        this.listener = listener;
    }

    public static final String PUT_CODE = "code";
    public static final String PUT_TOUCH = "touch";
    public static final String PUT_CUADRADO = "cuadrado";
    public static final String PUT_FORMAT = "format";
    public static final int RESULT = 1253;
    public static final int REQUEST_CODE = 201;
    public static final int ALL_FORMATS = 0;
    public EditText fsc_et_key;

    /**
     * This is a field initializer because the Activity Result API requires registration before the
     * fragment is created. Results with any code other than RESULT are ignored, and a RESULT
     * without a data Intent raises AssertionError.
     */
    private final ActivityResultLauncher<Intent> scanCameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == ScanCode.RESULT) {
                    fsc_et_key.requestFocus();
                    if(result.getData()==null){
                        throw new AssertionError();
                    }
                    // setText triggers afterTextChanged below, which is how a camera scan reaches
                    // the listener.
                    fsc_et_key.setText(LbdStrings.addSaltoLinea.apply(result.getData().getStringExtra(PUT_CODE)));
                }});


    private final Runnable scanCamara = () -> {
        // On a device without any camera, a DialogoToast shows str_200 for Delays.TOAST_LONG and
        // nothing is launched.
        if (requireActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                scanCameraLauncher.launch(new Intent(getActivity(), ScanCamera.class));
            } else {
                // The user's answer goes to the activity's permission callback under REQUEST_CODE.
                // This runnable launches the scanner only when the permission is already granted
                // at the time of the tap.
                ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.CAMERA},
                        REQUEST_CODE);
            }
        } else {
            new DialogoToast(this, getString(R.string.str_200), Delays.TOAST_LONG);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View vista=inflater.inflate(R.layout.fragment_scan_code, container, false);
        fsc_et_key = vista.findViewById(R.id.fsc_et_key);

        ImageButton fsc_btn_camera = vista.findViewById(R.id.fsc_btn_camera);
        LbdAnimacion.Animation_blink_imgbtn.accept(getContext(), fsc_btn_camera);
        fsc_btn_camera.setOnClickListener(view -> scanCamara.run());

        // On Enter key-down, the current text is rewritten through addSaltoLinea, which fires
        // afterTextChanged. Returning false leaves the event unconsumed, so the EditText still
        // handles it.
        fsc_et_key.setOnKeyListener((view, i, keyEvent) -> {
            if(keyEvent.getAction() == KeyEvent.ACTION_DOWN){
                if(i == KeyEvent.KEYCODE_ENTER){
                    fsc_et_key.setText(LbdStrings.addSaltoLinea.apply(fsc_et_key.getText().toString()));
                }
            }
            return false;
        });

        fsc_et_key.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void afterTextChanged(Editable editable) {
                if(LbdStrings.contieneSaltoLinea.apply(editable.toString())){
                    String key=editable.toString();
                    // The text is trimmed before it goes through delSaltoLinea, and the listener
                    // runs only if what remains is non-empty.
                    key=LbdStrings.delSaltoLinea.apply(key.trim());
                    if(!key.isEmpty()) {
                        try {
                            // Checked listener exceptions are printed and not rethrown, so one
                            // failed registration does not stop the watcher from handling later
                            // text.
                            listener.onKeyRegistered(key);
                        } catch (ExecutionException | InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        // Focusing on creation lets keyboard or scanner input land in the key field without a tap.
        fsc_et_key.requestFocus();
        return vista;
    }

    /**
     * Lets the host move focus back to the key field. It is only valid after onCreateView has
     * assigned fsc_et_key.
     */
    public void tomarFoco(){
        fsc_et_key.requestFocus();
    }
}

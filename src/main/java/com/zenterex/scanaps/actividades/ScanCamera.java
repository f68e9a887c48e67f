package com.zenterex.scanaps.actividades;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.dialogos.DialogoError;
import com.zenterex.scanaps.fragmentos.ScanCode;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;

/*----------------ESCÁNER BASADO EN CÁMARA-------------------*/
//actividad que muestra el escaneo de códigos de barras por cámara
public class ScanCamera extends AppCompatActivity {
    //Variables de caracter global en la clase
    private final int ANCHO_MARCO=3;
    private SurfaceView surfaceView;
    private CameraSource cameraSource;
    private String barcodeData;
    private TextView barcodeText;
    private Canvas canvas; //lienzo
    private SurfaceHolder holderTransparent; //portador de view
    private boolean isPressed; //comprueba el estado activo del PRESS en la pantalla
    private final Paint paint= new Paint(); //objeto de dibujar sobre el marco.



    //Método onCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //se deja la orientación sin especificar para permitir la rotación.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        //se adjunta al activity
        setContentView(R.layout.activity_scan_camera);

        //se toma la instancia al TextView para depositar el texto leido por el escaner
        barcodeText = findViewById(R.id.tv_barcode_dialogo_escaneo);

        //Se prepara la instancia del surfaceView
        surfaceView = findViewById(R.id.mngscan_surface_view_dialogo_escaneo);

        //Se prepara la instancia para el holder para el SurfaceView secundario donde
        //se dibujaran los marcos
        SurfaceView transparentView = findViewById(R.id.mngscan_transparent_view_dialogo_escaneo);

        //se establece para que sea transparente el holderTransparent
        holderTransparent = transparentView.getHolder();
        // The overlay surface is transparent so the frames drawn on it sit over the camera preview
        // without hiding it.
        holderTransparent.setFormat(PixelFormat.TRANSPARENT);

        //si existe parametro "touch" verifica si se pone o no, el listener en el surfaceView
        //y según sea el caso activa la bandera.
        if (getIntent().getBooleanExtra("touch",true)){
            //SetOnTouchListener para saber cuando se esta tocando y cuando no. se valida la bandera con isPressed
            surfaceView.setOnTouchListener((v, event) -> {
                //si está presionado, se activa la bandera y se habilita el scaneo. Si no se deja libre la bandera.
                if (event.getAction()==MotionEvent.ACTION_DOWN){
                    // With "touch" enabled (the default), detections are used only while a finger
                    // is down.
                    isPressed=true;
                } else{
                    if (event.getAction()==MotionEvent.ACTION_UP){
                        // On release, the overlay is locked and posted once without drawing, and
                        // scanning is switched off.
                        canvas=holderTransparent.lockCanvas();
                        holderTransparent.unlockCanvasAndPost(canvas);
                        isPressed=false;
                    }
                }
                // Returning true consumes ACTION_DOWN, which is what lets the matching ACTION_UP
                // reach this listener.
                return true;
            });
        } else {
            // With "touch" false there is no listener, and every detection is used for the whole
            // session.
            isPressed=true;
        }
        initialiseDetectorsAndSources();
    }

    //Inicializa el escaner
    private void initialiseDetectorsAndSources() {
        //detector de barcodes
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(getIntent().getIntExtra("format",Barcode.ALL_FORMATS))
                .build();

        //inicia el objeto del reconocedor
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setAutoFocusEnabled(true)
                .build();

        //asigna el operador para crear cámara
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            //se añade la capa al precibir efecto creado iniciado start dentro de una excepción.
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // A failed start is shown in an error dialog; the preview stays empty.
                try {
                    //función que se inicia al abrir la cámara
                    cameraSource.start(surfaceView.getHolder());
                } catch (IOException ie) {
                    new DialogoError(ScanCamera.this, ie, false);
                }
            }

            //cambio de estado de la superficie
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            //se detiene la cámara cuando se destruye la superficie
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                cameraSource.stop();
            }
        });

        // Detections arrive off the UI thread, which is why the text update and the second frame
        // are posted to barcodeText. The guide frame is drawn directly on the overlay holder.
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            //Se setea el detección. cuando se recibe el barcode, se lee su información y se escribe en el barcodeText
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                //obtiene fragmentos coincidentes
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                // Each batch of detections clears the overlay and redraws a fixed guide band: 60%
                // of the width and 20% of the height, centred. For a 1080x1920 view, that is
                // (216,768)-(864,1152).
                if (getIntent().getBooleanExtra("cuadrado",true)) {
                    //Se dibuja el 'cuadrado' por defecto
                    canvas = holderTransparent.lockCanvas();
                    canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    paint.setColor(getColor(R.color.marco));
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(ANCHO_MARCO);
                    canvas.drawRect((int) (surfaceView.getWidth() * .2), //left
                            (int) (surfaceView.getHeight() * .4), //top
                            (int) (surfaceView.getWidth() * .8), //right
                            (int) (surfaceView.getHeight() * .6), //bottom
                            paint);
                    holderTransparent.unlockCanvasAndPost(canvas);
                }
                //Si la bandera de touch esta encendida, y si barcodes lee cualquier cosa, se registra en la variable
                if (isPressed && barcodes.size() != 0) {
                    barcodeText.post(() -> {
                        //Se muestra el valor leido sin mostrar el tipo de variable leido.
                        barcodeData=barcodes.valueAt(0).displayValue;
                        barcodeText.setText(barcodeData);
                        //ahora, se cambian el tamaño del marco según el código de barras escaneado
                        //solo si la bandera cuadrado está activa.
                        if (getIntent().getBooleanExtra("cuadrado",true)) {
                            //se prepara y posiciona el 'cuadrado mas grande'
                            Rect boundingRect = barcodes.valueAt(0).getBoundingBox();
                            canvas = holderTransparent.lockCanvas();
                            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                            paint.setColor(getColor(R.color.marco));
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setStrokeWidth(ANCHO_MARCO);
                            // The frame grows by 10% of the view width on each side and by 10% of
                            // the view height above and below; for a width of 1000, left 300
                            // becomes 200 and right 700 becomes 800.
                            canvas.drawRect(boundingRect.left-(int) (surfaceView.getWidth() * .1), //left
                                    boundingRect.top-(int) (surfaceView.getHeight() * .1), //top
                                    boundingRect.right+(int) (surfaceView.getWidth() * .1), //right
                                    boundingRect.bottom+(int) (surfaceView.getHeight() * .1), //bottom
                                    paint);
                            holderTransparent.unlockCanvasAndPost(canvas);
                        }
                    });
                }
            }
        });

        //se observa el texto para cuando lleguen los datos se finalice el escáner
        barcodeText.addTextChangedListener(new TextWatcher() {
            //se establecen los eventos
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }//antes
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }//al cambiar
            // The first text change ends the scan: it returns result code 1253 with the read value
            // under "code".
            @Override
            public void afterTextChanged(Editable s) {
                //cuando el leido barcode cambie de datos, se termina la escáner y regresa a la activity que hizo el llamado
                setResult(ScanCode.RESULT, new Intent().putExtra("code", barcodeData));
                finish();
            }//después
        });
    }
    @Override
    protected void onPause() {
        super.onPause();
        // The camera source is released on pause, and onResume builds a new detector and source
        // instead of reusing it.
        cameraSource.release();
    }
    @Override
    protected void onResume() {
        //vuelve a inicializar el detector de códigos y la fuente de la cámara.
        super.onResume();
        initialiseDetectorsAndSources();
    }

}

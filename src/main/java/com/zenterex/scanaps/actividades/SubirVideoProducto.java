/*
 * Records a video with the camera or picks one from the gallery for the product set in onCreate,
 * checks its size, plays it back and uploads the local file. A result code of 1 or 2 in
 * onActivityReenter runs agregarCamara or agregarGaleria; each sets camara and launches
 * videoLauncher, whose callback runs addVideo or addGaleria. crearVideo makes the local file and
 * records its path in rutaVideo, which the size check, deletion and upload all read. The upload
 * button runs subir, which sends that file and deletes it once the upload succeeds. product must
 * be set before either source is used, because the file name carries its id.
 */
package com.zenterex.scanaps.actividades;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.abst.ActividadCancelable;
import com.zenterex.scanaps.dialogos.DialogoError;
import com.zenterex.scanaps.dialogos.DialogoScanImage;
import com.zenterex.scanaps.dialogos.DialogoToast;
import com.zenterex.scanaps.fragmentos.ScanCode;
import com.zenterex.scanaps.intfs.Delays;
import com.zenterex.scanaps.intfs.Functional;
import com.zenterex.scanaps.intfs.GetData;
import com.zenterex.scanaps.intfs.RequestWSLic;
import com.zenterex.scanaps.libs.Modulo;
import com.zenterex.scanaps.pojos.products.ProductIdName;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.function.Consumer;

/**
 * Screen to record or pick one video for a product and upload it. camara tells the shared result
 * callback which source launched the request.
 */
public class SubirVideoProducto extends ActividadCancelable {

    private String rutaVideo = "";
    private boolean camara = true;
    private Uri videoUri;

    /**
     * Creates an empty file named producto_<id>_<random>.mp4 in the app's external Movies folder.
     * As a side effect it stores the path in rutaVideo, so every later step works on the newest
     * file.
     */
    private final Functional.SupplierIOException<File> crearVideo = () -> {
        String VIDEO_NAME = "producto_";
        String EXT = ".mp4";

        File archivo = File.createTempFile(
                VIDEO_NAME + product.getId() + "_",  /* prefijo */
                EXT,         /* extensión */
                getExternalFilesDir(Environment.DIRECTORY_MOVIES)      /* directorio */
        );

        rutaVideo = archivo.getAbsolutePath();
        return archivo;
    };

    /**
     * Plays videoUri rather than rutaVideo: the camera's content uri for a recording, or the
     * picked uri for a gallery video. The MediaController gives the user play and seek controls.
     */
    private final Runnable playbackRecordedVideo = () -> {
        VideoView mVideoView = findViewById(R.id.videoView);
        mVideoView.setVideoURI(videoUri);

        MediaController mediaController = new MediaController(SubirVideoProducto.this);

        mVideoView.setMediaController(mediaController);
        mVideoView.requestFocus();
        mVideoView.start();
    };

    private final Runnable addVideo = () -> {

        // Integer division gives whole MiB, so anything under 51 MiB passes: 53,477,375 bytes
        // gives 52223 KiB, then 50 MiB. A refused video is deleted and rutaVideo emptied, so it
        // is neither shown nor offered for upload.
        if((new File(rutaVideo).length() / 1024 / 1024) > 50){
            new DialogoError(this, new Exception(getString(R.string.str_366)), false);
            new File(rutaVideo).delete();
            rutaVideo = "";
        }else {
            playbackRecordedVideo.run();
        }
    };

    /**
     * Copies the picked content into a fresh local file so that rutaVideo points to a copy for
     * upload, while playback uses the picked uri. The copy goes through the same size check as a
     * recorded video. If the copy throws, a toast tells so, the partial copy is deleted and
     * rutaVideo emptied, and nothing is played.
     */
    private final Consumer<Uri> addGaleria = uri -> {
        // When the picked uri has no path, nothing is copied or played.
        if (uri.getPath() != null) {
            // crearVideo runs in the resource list, so rutaVideo already names the new file when
            // the copy starts. Both streams are closed when the block ends, whether or not the
            // copy succeeds.
            try (InputStream videoStream = getContentResolver().openInputStream(uri);
                 FileOutputStream out = new FileOutputStream(crearVideo.get())) {

                // Copies 1024 bytes at a time and writes only bytesRead bytes, since the last
                // chunk may be short; a 2500-byte video is read as 1024, 1024 and 452 bytes, and
                // read returns -1 at the end.
                byte[] buffer = new byte[1024];
                int bytesRead = videoStream.read(buffer);
                while (bytesRead != -1) {
                    out.write(buffer, 0, bytesRead);
                    bytesRead = videoStream.read(buffer);
                }

                // videoUri is set only after the whole copy succeeds.
                videoUri = uri;

            } catch (IOException e) {
                new DialogoToast(this, getString(R.string.str_002), Delays.TOAST_LONG);
                new File(rutaVideo).delete();
                rutaVideo = "";
                return;
            }

            // The size check runs on the local copy, so a picked video faces the same 50 MiB limit
            // as a recording.
            addVideo.run();
        }
    };

    /**
     * One launcher serves both camera and gallery, so camara must be set before each launch. Only
     * RESULT_OK with a video kept in rutaVideo changes the views, so a cancelled, refused or
     * failed pick leaves the upload button hidden.
     */
    private final ActivityResultLauncher<Intent> videoLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            (result) -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    if (camara) {
                        addVideo.run();
                    } else {
                        // If a RESULT_OK reply carries no data intent, requireNonNull throws a
                        // NullPointerException here.
                        addGaleria.accept(Objects.requireNonNull(result.getData()).getData());
                    }
                    // addVideo and addGaleria empty rutaVideo when a video is refused or a copy
                    // fails, so this test keeps the upload button hidden.
                    if (!rutaVideo.isEmpty()) {
                        findViewById(R.id.img_up).setVisibility(View.GONE);
                        findViewById(R.id.btn_subir_video).setVisibility(View.VISIBLE);
                        findViewById(R.id.videoView).setVisibility(View.VISIBLE);
                    }
                }
            });

    /**
     * The camera is used only if the device has one and the permission is already granted.
     * Otherwise the permission is requested and nothing is launched, so the user must choose the
     * camera again after granting it.
     */
    private final Runnable agregarCamara = () -> {
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

                // If the file cannot be created, a toast is shown and no capture is launched.
                File videoArchivo = null;
                try {
                    videoArchivo = crearVideo.get();
                } catch (IOException ex) {
                    new DialogoToast(this, getString(R.string.str_354), Delays.TOAST_LONG);
                }

                if (videoArchivo != null) {
                    Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    // getUriForFile turns the temp file into a content uri that the camera app can
                    // write to through EXTRA_OUTPUT.
                    videoUri = FileProvider.getUriForFile(this,
                            "com.zenterex.scanaps.fileprovider",
                            videoArchivo);
                    takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
                    // Set just before launching, so the shared callback runs addVideo on the file
                    // the camera wrote.
                    camara = true;
                    videoLauncher.launch(takeVideoIntent);
                }
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA}, ScanCode.REQUEST_CODE);
            }
        } else {
            new DialogoToast(this, getString(R.string.str_200), Delays.TOAST_LONG);
        }
    };

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // 1: captura con cámara, 2: selección desde galería
        if (resultCode == 1) {
            // Any result code other than 1 or 2 does nothing.
            agregarCamara.run();
        } else if (resultCode == 2) {
            agregarGaleria.run();
        }
    }

    private final Runnable agregarGaleria = () -> {
        Intent intent = new Intent();
        String TYPE = "video/*";
        intent.setType(TYPE);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        camara = false;
        videoLauncher.launch(intent);
    };

    /**
     * Runs on the calling thread between showLoading and closeLoading, and finally closes the
     * loading view on every path.
     */
    private final Runnable subir = () -> {
        try {
            showLoading.run();

            // upVideo returns true for a successful upload; false shows the str_367 error and
            // keeps the file and the button, so the user can retry.
            if(GetData.upVideo.apply(String.valueOf(product.getId()), new File(rutaVideo))){
                new DialogoToast(this, getString(R.string.str_361), Delays.TOAST_LONG);

                try {
                    // Records an "up" step with the module and product ids. Failures here are
                    // ignored, so they cannot hide an upload that succeeded.
                    RequestWSLic.WS_insertSecuencia.apply(String.valueOf(ejecuta.getEjecuta()), "up", String.valueOf(product.getId()));
                } catch (ExecutionException | InterruptedException | IOException ignored) {
                }

                findViewById(R.id.videoView).setVisibility(View.GONE);
                findViewById(R.id.img_up).setVisibility(View.VISIBLE);
                findViewById(R.id.btn_subir_video).setVisibility(View.INVISIBLE);
                // Once uploaded, the local copy is deleted and the views go back to the initial
                // picture.
                new File(rutaVideo).delete();

            }else {
                new DialogoError(this, new Exception(getString(R.string.str_367)), false);
            }
        } catch (ExecutionException | InterruptedException | IOException e) {
            new DialogoError(this, e, false);
        }finally {
            closeLoading.run();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subir_video_producto);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // product and ejecuta come from the launching intent. crearVideo and subir need
            // product, and the action bar title needs ejecuta.
            product = (ProductIdName) extras.getSerializable("product");
            ejecuta = (Modulo) extras.getSerializable("ejecuta");
        }

        getActionBar.apply(null, ejecuta.getLabel());
        asignaProducto.accept(0);

        findViewById(R.id.img_up).setOnClickListener((view) -> new DialogoScanImage(this));

        findViewById(R.id.btn_subir_video).setOnClickListener((v) -> subir.run());
    }
}

package com.zenterex.scanaps.actividades;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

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
import java.util.function.Function;

/**
 * Takes an image from the camera or the gallery, rescales it and writes it as a JPEG in the app's
 * pictures directory, then uploads that file for the product. redim scales by the larger of the
 * two ratios, so the shorter side becomes 1024: 4000x3000 gives 1365x1024, and 800x600 is enlarged
 * to 1365x1024.
 */
public class SubirFotoProducto extends ActividadCancelable {
    //indica si la imagen se obtuvo por cámara (true) o por galería (false)
    private boolean foto = false;
    //directorio de la imagen
    private String rutaImagen;
    //crea la imagen en archivo
    private final Functional.SupplierIOException<File> crearImagen = () -> {
        //constante nombre de la imagen
        final String IMG_NAME = "producto_";
        //crea el archivo de la imagen vacío
        File imagen = File.createTempFile(IMG_NAME, ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        //obtiene la ruta de la imagen
        rutaImagen = imagen.getAbsolutePath();
        //salida
        return imagen;
    };
    //redimensiona la imagen
    private final Function<Bitmap, Bitmap> redim = bmp -> {
        //dimensión mayor de la imagen
        final int DIM_MAX = 1024;
        //obtiene el ratio
        float ratio = Math.max(DIM_MAX / (float) bmp.getWidth(), DIM_MAX / (float) bmp.getHeight());
        //redimensiona el bitmap
        return Bitmap.createScaledBitmap(bmp, Math.round(bmp.getWidth() * ratio),
                Math.round(bmp.getHeight() * ratio), false);
    };
    //añade la imagen al contenedor imageView
    private final Runnable addFoto = () -> {
        //obtiene el archivo
        File file = new File(rutaImagen);
        //obtiene el bitmap
        Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
        //redimensiona
        Bitmap bmp_resize = redim.apply(bmp);
        //borra el archivo original
        file.delete();
        // The camera wrote the full photo to rutaImagen. The original is deleted and the same path
        // is rewritten with the rescaled JPEG at quality 100, so the upload sends the rescaled
        // version.
        try {
            //obtiene el archivo output
            file = new File(rutaImagen);
            //prepara el output
            FileOutputStream out = new FileOutputStream(file);
            //compress bimap to jpg
            bmp_resize.compress(Bitmap.CompressFormat.JPEG, 100, out);
            //flush
            out.flush();
            //y cierra conexión
            out.close();
            //obtiene el imageView
            ImageView img = findViewById(R.id.img_up);
            //lo rellena
            img.setImageBitmap(bmp_resize);
        } catch (Exception e) {
            new DialogoError(this, e, false);
        }
    };
    //consumidor que obtiene imagen de galeria y añade al contenedor imageView
    private final Consumer<Uri> addGaleria = uri -> {
        // Gallery content is decoded, rescaled and copied into a new temporary file. crearImagen
        // also repoints rutaImagen, so the upload uses this copy and not the picked content.
        if (uri.getPath() != null) {
            //obtiene el inputReader
            try (InputStream imageStream = getContentResolver().openInputStream(uri)) {
                //crea el bitmap
                Bitmap bmp = BitmapFactory.decodeStream(imageStream);
                // content that is no image decodes to null, and is reported as a failed read
                if (bmp == null) throw new IOException(uri.toString());
                //redimensiona
                Bitmap bmp_resize = redim.apply(bmp);
                //crea ruta archivo
                crearImagen.get();
                //crea archivo
                File file = new File(rutaImagen);
                //prepara el output
                FileOutputStream out = new FileOutputStream(file);
                //compress bimap to jpg
                bmp_resize.compress(Bitmap.CompressFormat.JPEG, 100, out);
                //flush
                out.flush();
                //y cierra conexión
                out.close();
                //obtiene el imageView
                ImageView img = findViewById(R.id.img_up);
                //lo rellena
                img.setImageBitmap(bmp_resize);
            } catch (IOException e) {
                // On a read or write failure only a toast appears, and the image view keeps its
                // previous picture.
                new DialogoToast(this, getString(R.string.str_002), Delays.TOAST_LONG);
            }
        }
    };
    //recibe la imagen obtenida y la añade a la vista
    private final ActivityResultLauncher<Intent> fotoLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                //si el resultado es correcto
                if (result.getResultCode() == Activity.RESULT_OK) {
                    //verifica si la acción fue tomada por Camara
                    if (foto) {
                        //añade nueva imagen
                        addFoto.run();
                    } else {
                        //añade la imagen de la galeria
                        addGaleria.accept(Objects.requireNonNull(result.getData()).getData());
                    }
                    //muestra el botón de subir imagen
                    // only while rutaImagen names a file to upload; a failed pick writes none
                    if (rutaImagen != null && new File(rutaImagen).exists())
                        findViewById(R.id.btn_subir_foto).setVisibility(View.VISIBLE);
                }
            });
    //agrega foto por camara
    private final Runnable agregarCamara = () -> {
        //verifica si el dispositivo tiene cámara
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            //verifica si el permiso de cámara esta concedido
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                //Crea el archivo donde se guardará la foto
                File imagenArchivo = null;
                // This point is reached only with the camera permission granted; otherwise the
                // permission is requested with code 201 and nothing is launched. crearImagen sets
                // rutaImagen as a side effect. If it fails, the camera is not launched. The file
                // reaches the camera through FileProvider, whose authority string must match the
                // provider declared for the app. foto is set to true just before launch so the
                // shared result handler takes the camera path.
                try {
                    imagenArchivo = crearImagen.get();
                } catch (IOException e) {
                    //se notifica el error
                    new DialogoToast(this, getString(R.string.str_354), Delays.TOAST_LONG);
                }
                //si el archivo existe
                if (imagenArchivo != null) {
                    //inicia la cámara
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    //obtiene el URI
                    Uri fotoUri = FileProvider.getUriForFile(this,
                            "com.zenterex.scanaps.fileprovider", imagenArchivo);
                    //agrega valor Extra
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fotoUri);
                    //enciende código del método foto por cámara
                    foto = true;
                    //lanza la actividad
                    fotoLauncher.launch(intent);
                }
            } else {
                //solicita permiso de la camara
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA}, ScanCode.REQUEST_CODE);
            }
        } else {
            // On devices without any camera only a toast is shown.
            new DialogoToast(this, getString(R.string.str_200),
                    Delays.TOAST_LONG);
        }
    };
    //agrega imagen de galeria
    private final Runnable agregarGaleria = () -> {
        // Setting foto to false sends the result through addGaleria. There, requireNonNull throws
        // if the picker returns OK without data.
        Intent intent = new Intent();
        final String TYPE = "image/*";
        intent.setType(TYPE);
        //almacenamiento
        intent.setAction(Intent.ACTION_GET_CONTENT);
        //cambia el código del método foto
        foto = false;
        fotoLauncher.launch(intent);
    };
    //sube la imagen al servidor y elimina el archivo
    private final Runnable subir = () -> {
        // The loading indicator is closed on both branches. After a successful upload, the local
        // file is deleted and the upload button hidden. After a failure, the file stays so the
        // upload can be retried.
        showLoading.run();
        //obtiene y sube la foto
        if (GetData.upFoto.apply(String.valueOf(product.getId()), new File(rutaImagen))) {
            //informa el estado de carga
            new DialogoToast(this, getString(R.string.str_351), Delays.TOAST_LONG);
            //almacena tarea en conteo de trabajo
            try {
                // A failure to record the sequence is ignored and does not undo the success
                // already reported.
                RequestWSLic.WS_insertSecuencia.apply(String.valueOf(ejecuta.getEjecuta()), "up", String.valueOf(product.getId()));
            } catch (ExecutionException | InterruptedException | IOException e) {
            }
            //oculta el botón de subir imagen
            findViewById(R.id.btn_subir_foto).setVisibility(View.INVISIBLE);
            //elimina el archivo de la imagen
            new File(rutaImagen).delete();
        } else {
            //reporta falta de conexión
            new DialogoError(this, new Exception("No existe conexión en el servidor de imagenes"), false);
        }
        closeLoading.run();
    };

    /**
     * Tapping the image opens DialogoScanImage. The source choice comes back through
     * onActivityReenter, where code 1 starts the camera flow, code 2 the gallery flow, and any
     * other code does nothing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //establece la orientación de la actividad en vertical
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subir_foto_producto);
        //prepara la obtención de parametros
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            //obtiene el producto serializado
            product = (ProductIdName) bundle.getSerializable("product");
            //obtiene el objeto ejecuta
            ejecuta = (Modulo) bundle.getSerializable("ejecuta");
        }
        //asigna el titulo del menu ejecuta al action bar
        getActionBar.apply(null, ejecuta.getLabel());
        //prepara los datos el producto
        asignaProducto.accept(0);
        //agrega evento al canvas
        findViewById(R.id.img_up).setOnClickListener(view -> new DialogoScanImage(this));
        //agrega evento al botón subir imagen
        findViewById(R.id.btn_subir_foto).setOnClickListener(view -> subir.run());
    }

    //ejecuta la acción elegida según el código recibido
    @Override
    public void onActivityReenter(int requestCode, Intent data) {
        //se llama a la function super
        super.onActivityReenter(requestCode, data);
        //si el request code fue abrir la camara
        if (requestCode == 1) {
            //ejecuta proceso
            agregarCamara.run();
        } else if (requestCode == 2) {
            //ejecuta proceso
            agregarGaleria.run();
        }

    }
}

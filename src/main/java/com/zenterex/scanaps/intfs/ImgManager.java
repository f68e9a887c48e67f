package com.zenterex.scanaps.intfs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BiConsumer;

/**
 * Loads product images from the shop's /api/images/products/<id>/<img> on a new thread, so the UI
 * thread never waits for them; the bitmap is then set on the UI thread. A failed load leaves the
 * view as it was.
 */
public interface ImgManager {

    /**
     * The image at url, or null when its bytes are no image.
     */
    static Bitmap descarga(String url) throws IOException {
        HttpURLConnection conexion = (HttpURLConnection) new URL(url).openConnection();
        conexion.setConnectTimeout(Request.TIMEOUT);
        Bitmap imagen;
        try (InputStream input = conexion.getInputStream()) {
            imagen = BitmapFactory.decodeStream(input);
        }
        conexion.disconnect();
        return imagen;
    }

    /**
     * url is a full image address, as GetData.getUrlImgProduct builds it.
     */
    BiConsumer<ImageView, String> setImageViewUrl = (iv, url) -> new Thread(() -> {
        try {
            Bitmap imagen = descarga(url);
            if (imagen != null) iv.post(() -> iv.setImageBitmap(imagen));
        } catch (IOException ignored) {
        }
    }).start();

    /**
     * Loads image id_img of product id_product into iv.
     */
    Functional.QuadConsumer<Activity, ImageView, String, String> setImg = (activity, iv, id_product, id_img) -> new Thread(() -> {
        try {
            Bitmap imagen = descarga(GetData.getUrlImgProduct.apply(id_product, id_img));
            if (imagen != null) activity.runOnUiThread(() -> iv.setImageBitmap(imagen));
        } catch (IOException ignored) {
        }
    }).start();
}

/*
 * Numbers each app module and maps R.id keys to Modulo records. Each record carries that number,
 * an icon, a label string and an activity class, which is null for some entries. mapa is built
 * once when the interface initializes, and CANT_APPS caches its size. getKeyfromEjecuta reverses
 * the map: it turns a module number back into its R.id key by scanning every entry.
 */
package com.zenterex.scanaps.intfs;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.actividades.ActualizaEanCombinacion;
import com.zenterex.scanaps.actividades.ActualizaRefCombinacion;
import com.zenterex.scanaps.actividades.ActualizaStockCombinacion;
import com.zenterex.scanaps.actividades.ActualizaUpcCombinacion;
import com.zenterex.scanaps.actividades.ActualizaVentaCajaCombinacion;
import com.zenterex.scanaps.actividades.Asociar;
import com.zenterex.scanaps.actividades.AsociarDestacados;
import com.zenterex.scanaps.actividades.Caracteristicas;
import com.zenterex.scanaps.actividades.DescripcionesDictadas;
import com.zenterex.scanaps.actividades.Descuentos;
import com.zenterex.scanaps.actividades.Packs;
import com.zenterex.scanaps.actividades.ProductosRelacionados;
import com.zenterex.scanaps.actividades.SubirFotoProducto;
import com.zenterex.scanaps.actividades.SubirVideoProducto;
import com.zenterex.scanaps.libs.Modulo;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Each value is the first argument of its Modulo entry in mapa. getKeyfromEjecuta looks entries up
 * by this value, so values must stay unique.
 */
public interface Ejecuta {
    /**
     * Numbers run from 0 to 27 without gaps, one per mapa entry.
     */
    int ASOCIAR_DESTACADOS=0;
    int ACTUALIZA_STOCK=1;
    int ASOCIAR_CATEGORIAS=2;
    int INVENTARIO=3;
    int ACTUALIZA_EAN=4;
    int PROMOCIONES_DESCUENTOS=5;
    int PRODUCTOS_RELACIONADOS=6;
    int PACKS=7;
    int DESCRIPCIONES_DICTADAS=8;
    int SUBIR_FOTO=9;
    int VENTA_DISPOSITIVO=10;
    int DATOS_AMAZON=11;
    int INTEGRACION_ZALANDO=12;
    int INFORMES_KPIS=13;
    int GESTION_DEVOLUCIONES=14;
    int AVISO_DISPONIBILIDADES=15;
    int SUBIR_VIDEOS=16;
    int ACTUALIZA_UPC=17;
    int ACTUALIZA_REF=18;
    int EDITAR_CARACTERISTICA=19;
    int RESERVA_TIENDAS=20;
    int RECOGIDA_TIENDAS=21;
    int CHAT_CONSULTAS=22;
    int CONTROL_EXPOSICION=23;
    int GESTION_DEFECTUOSOSN=24;
    int TIENDAS=25;
    int PRODUCTOS=26;
    int DESCUENTA_VENTA_CAJA=27;

    /**
     * LBL_PR2 and PR2 have no entry in mapa, so getKeyfromEjecuta.apply(PR2) scans all entries and
     * returns -1.
     */
    int LBL_PR2= R.string.str_127;
    int PR2=212;


    /**
     * Collectors.toMap throws IllegalStateException on a repeated key, so each R.id may appear
     * only once. Because the SimpleEntry array is raw, keys and values are cast back to int and
     * Modulo. The resulting map does not promise to keep this listing order.
     */
    Map<Integer, Modulo> mapa=Stream.of(new AbstractMap.SimpleEntry[]{
            new AbstractMap.SimpleEntry(R.id.ASOCIAR_DESTACADOS, new Modulo(ASOCIAR_DESTACADOS, R.drawable.ic_featured_play_list, R.string.str_100, AsociarDestacados.class)),
            new AbstractMap.SimpleEntry(R.id.ACTUALIZA_STOCK, new Modulo(ACTUALIZA_STOCK, R.drawable.ic_update, R.string.str_101, ActualizaStockCombinacion.class)),
            new AbstractMap.SimpleEntry(R.id.ASOCIAR_CATEGORIAS, new Modulo(ASOCIAR_CATEGORIAS, R.drawable.ic_category, R.string.str_102, Asociar.class)),
            new AbstractMap.SimpleEntry(R.id.INVENTARIO, new Modulo(INVENTARIO, R.drawable.ic_inventory, R.string.str_103, null)),
            new AbstractMap.SimpleEntry(R.id.ACTUALIZA_EAN, new Modulo(ACTUALIZA_EAN, R.drawable.lectura_codigo_barras_24, R.string.str_104, ActualizaEanCombinacion.class)),
            new AbstractMap.SimpleEntry(R.id.PROMOCIONES_DESCUENTOS, new Modulo(PROMOCIONES_DESCUENTOS, R.drawable.ic_baseline_discount, R.string.str_105, Descuentos.class)),
            new AbstractMap.SimpleEntry(R.id.PRODUCTOS_RELACIONADOS, new Modulo(PRODUCTOS_RELACIONADOS, R.drawable.ic_account_tree, R.string.str_106, ProductosRelacionados.class)),
            new AbstractMap.SimpleEntry(R.id.PACKS, new Modulo(PACKS, R.drawable.ic_backpack, R.string.str_107, Packs.class)),
            new AbstractMap.SimpleEntry(R.id.DESCRIPCIONES_DICTADAS, new Modulo(DESCRIPCIONES_DICTADAS, R.drawable.ic_mic, R.string.str_108, DescripcionesDictadas.class)),
            new AbstractMap.SimpleEntry(R.id.SUBIR_FOTO, new Modulo(SUBIR_FOTO, R.drawable.ic_library_add, R.string.str_109, SubirFotoProducto.class)),
            new AbstractMap.SimpleEntry(R.id.VENTA_DISPOSITIVO, new Modulo(VENTA_DISPOSITIVO, R.drawable.ic_point_of_sale, R.string.str_110, null)),
            new AbstractMap.SimpleEntry(R.id.DATOS_AMAZON, new Modulo(DATOS_AMAZON, R.drawable.ic_mode_edit, R.string.str_111, null)),
            new AbstractMap.SimpleEntry(R.id.INTEGRACION_ZALANDO, new Modulo(INTEGRACION_ZALANDO, R.drawable.ic_integration_instructions, R.string.str_112, null)),
            new AbstractMap.SimpleEntry(R.id.INFORMES_KPIS, new Modulo(INFORMES_KPIS, R.drawable.ic_medical_information, R.string.str_113, null)),
            new AbstractMap.SimpleEntry(R.id.GESTION_DEVOLUCIONES, new Modulo(GESTION_DEVOLUCIONES, R.drawable.ic_compare_arrows, R.string.str_114, null)),
            new AbstractMap.SimpleEntry(R.id.AVISO_DISPONIBILIDADES, new Modulo(AVISO_DISPONIBILIDADES, R.drawable.ic_domain_verification, R.string.str_115, null)),
            new AbstractMap.SimpleEntry(R.id.SUBIR_VIDEOS, new Modulo(SUBIR_VIDEOS, R.drawable.ic_library_add, R.string.str_126, SubirVideoProducto.class)),
            new AbstractMap.SimpleEntry(R.id.ACTUALIZA_UPC, new Modulo(ACTUALIZA_UPC, R.drawable.lectura_codigo_barras_24, R.string.str_130, ActualizaUpcCombinacion.class)),
            new AbstractMap.SimpleEntry(R.id.ACTUALIZA_REF, new Modulo(ACTUALIZA_REF, R.drawable.lectura_codigo_barras_24, R.string.str_131, ActualizaRefCombinacion.class)),
            new AbstractMap.SimpleEntry(R.id.EDITAR_CARACTERISTICA, new Modulo(EDITAR_CARACTERISTICA, R.drawable.ic_category, R.string.mnu_007, Caracteristicas.class)),
            new AbstractMap.SimpleEntry(R.id.RESERVA_TIENDAS, new Modulo(RESERVA_TIENDAS, R.drawable.minus_24, R.string.mnu_003, null)),
            new AbstractMap.SimpleEntry(R.id.RECOGIDA_TIENDAS, new Modulo(RECOGIDA_TIENDAS, R.drawable.minus_24, R.string.mnu_004, null)),
            new AbstractMap.SimpleEntry(R.id.CHAT_CONSULTAS, new Modulo(CHAT_CONSULTAS, R.drawable.minus_24, R.string.mnu_006, null)),
            new AbstractMap.SimpleEntry(R.id.CONTROL_EXPOSICION, new Modulo(CONTROL_EXPOSICION, R.drawable.minus_24, R.string.mnu_009, null)),
            new AbstractMap.SimpleEntry(R.id.GESTION_DEFECTUOSOSN, new Modulo(GESTION_DEFECTUOSOSN, R.drawable.minus_24, R.string.mnu_010, null)),
            new AbstractMap.SimpleEntry(R.id.TIENDAS, new Modulo(TIENDAS, R.drawable.minus_24, R.string.mnu_001, null)),
            new AbstractMap.SimpleEntry(R.id.PRODUCTOS, new Modulo(PRODUCTOS, R.drawable.minus_24, R.string.mnu_002, null)),
            new AbstractMap.SimpleEntry(R.id.DESCUENTA_VENTA_CAJA, new Modulo(DESCUENTA_VENTA_CAJA, R.drawable.lectura_codigo_barras_24, R.string.mnu_011, ActualizaVentaCajaCombinacion.class))
            }).collect(Collectors.toMap(e -> (int) e.getKey(), e -> (Modulo) e.getValue()));

    /**
     * This is evaluated after mapa during interface initialization, so it equals the entry count,
     * 28 here.
     */
    int CANT_APPS=mapa.size();

    /**
     * A linear search over all keys on every call. For example, apply(PACKS) compares each
     * Modulo's getEjecuta with 7 until one matches, then returns R.id.PACKS. Map iteration order
     * is not fixed, so a duplicated module number would make the returned key unpredictable.
     */
    Function<Integer, Integer> getKeyfromEjecuta = ejecuta -> {
        for (int k : mapa.keySet()) {
            // This never throws here, because every value in mapa is a new Modulo.
            if (Objects.requireNonNull(mapa.get(k)).getEjecuta() == ejecuta) {
                return k;
            }
        }
        // Callers must check for -1 before treating the result as an R.id.
        return -1; // Si no se encuentra, devolvemos -1
    };
}

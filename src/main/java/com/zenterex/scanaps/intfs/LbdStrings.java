package com.zenterex.scanaps.intfs;

import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Text helpers. A line break at the end of a field's text marks the value as entered (Enter, a
 * scanner's newline, focus loss or a scan result add it), so the watchers test for it and strip
 * it before use.
 */
public interface LbdStrings {

    Function<String, String> addSaltoLinea = s -> s + "\n";

    /**
     * Removes every "\n" and "\r", wherever they are. For example "12\n34\r\n" gives "1234".
     */
    Function<String, String> delSaltoLinea = s -> s.replace("\r", "").replace("\n", "");

    Function<String, Boolean> contieneSaltoLinea = s -> s.indexOf('\n') >= 0 || s.indexOf('\r') >= 0;

    BiFunction<String, String, String> concatena = (a, b) -> a + b;

    Function<String, String> delComillaDoble = s -> s.replace("\"", "");

    Function<EditText, String> getEditTextText = et -> et.getText().toString();

    BiConsumer<EditText, String> setEditTextText = (et, s) -> et.setText(s);

    BiConsumer<TextView, String> setTextViewText = (tv, s) -> tv.setText(s);

    BiConsumer<TextInputEditText, String> setTextInputEditTextText = (et, s) -> et.setText(s);

    /**
     * Lowercase hex MD5 of the UTF-8 bytes, always 32 characters. For example "" gives
     * "d41d8cd98f00b204e9800998ecf8427e".
     */
    Functional.FunctionSuchAlgorithm<String, String> md5 = s -> {
        byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    };

    /**
     * Reads "year-month-day hour:minute", e.g. "2024-3-5 9:07"; anything after the minutes, such as
     * the seconds of "2024-03-05 09:07:00", is ignored. Text that does not parse gives null.
     */
    Function<String, Date> parseDateYMdHm = s -> {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).parse(s);
        } catch (ParseException e) {
            return null;
        }
    };

    /**
     * The form the shop stores dates in, e.g. "2024-03-05 09:07:00".
     */
    Function<Date, String> getYMdHms = d -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(d);

    Function<Date, String> getYMd = d -> new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(d);

    Function<Date, String> getHm = d -> new SimpleDateFormat("HH:mm", Locale.ROOT).format(d);

    /**
     * Tidies dictated text: runs of spaces and tabs become one space, spaces before , . ; : ? ! are
     * dropped, and a sentence (the text, or what follows . ? !) that starts with a letter gets it in
     * upper case. Text inside HTML tags is left as it is. For example "hola  mundo . adios" gives
     * "Hola mundo. Adios", and "pesa 3.5 kg" keeps "3.5 kg".
     */
    Function<String, String> correctorSintactico = texto -> {
        StringBuilder sb = new StringBuilder(texto.trim()
                .replaceAll("[ \\t]+", " ")
                .replaceAll(" ([,.;:?!])", "$1"));
        boolean inicio = true;
        boolean enEtiqueta = false;
        for (int i = 0; i < sb.length(); i++) {
            char c = sb.charAt(i);
            if (c == '<') {
                enEtiqueta = true;
            } else if (c == '>') {
                enEtiqueta = false;
            } else if (!enEtiqueta) {
                if (inicio && Character.isLetterOrDigit(c)) {
                    sb.setCharAt(i, Character.toUpperCase(c));
                    inicio = false;
                } else if (c == '.' || c == '?' || c == '!') {
                    inicio = true;
                }
            }
        }
        return sb.toString();
    };
}

/*
 * Lazily created shared holder for the UsesApps counters, with a view that ranks apps by how often
 * they were used.
 */
package com.zenterex.scanaps.singles;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class UsesAppsSingle {

    public final static String fileName = "UsesApps.dat";

    private static UsesAppsSingle Instancia = null;

    UsesApps usesapps = new UsesApps();

    /**
     * Each get() rebuilds the list from whatever usesapps currently holds, pairing app index with
     * count and sorting by count, highest first. Example: counts [3,0,5] give (2,5), (0,3), (1,0).
     * Apps with equal counts keep the HashMap's entry order, since ArrayList's sort is stable.
     */
    final public Supplier<List<Map.Entry<Integer,Integer>>> getListaOrdenada = () -> {
        Map<Integer, Integer> m = new HashMap<>();
        for (int i=0; i< usesapps.getSize(); i++) { m.put(i,usesapps.getContador(i)); }
        List<Map.Entry<Integer, Integer>> lista = new ArrayList<>(m.entrySet());
        lista.sort(Collections.reverseOrder(Map.Entry.comparingByValue()));
        return lista;
    };

    private UsesAppsSingle(){
    }

    public static UsesAppsSingle getInstance(){
        if(Instancia==null) {
            Instancia = new UsesAppsSingle();
        }
        return Instancia;
    }

    public UsesApps getUsesApps() {
        return usesapps;
    }

    public void setUsesApps(UsesApps usesapps) {
        this.usesapps = usesapps;
    }

    public void resetea() {
        this.usesapps.resetea();
    }
 }

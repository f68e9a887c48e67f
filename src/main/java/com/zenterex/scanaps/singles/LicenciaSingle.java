/*
 * Keeps one shared record of the current licence and session setup: client and store ids, licence
 * type, multi-store flag, selected and default language and shop, store details, the web service
 * URL and key, and module/licence pairings. Languages and Shops results are loaded into paired
 * maps, one from id to name and one from name to id, so callers can translate either way. Values
 * start as empty strings or -1 and change only through the setters, so readers see those defaults
 * until something fills them in.
 */
package com.zenterex.scanaps.singles;

import com.zenterex.scanaps.pojos.languages.Languages;
import com.zenterex.scanaps.pojos.shops.Shops;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class LicenciaSingle  {
 /**
  * Created lazily by getInstance; the private constructor leaves no other way to obtain an
  * instance.
  */
 private static LicenciaSingle Instancia = null;

 /**
  * Both arrays stay null until their setters run, so the counting and indexed getters throw
  * NullPointerException before then.
  */
 private String[] languagePermitido;
 private String[] shopPermitido;
 private String id_cliente="";
 private String id_store="";
 public final int LIC_FREE=0;
 public final int LIC_PRO=1;
 public final int LIC_FRANQ=2;
 /**
  * Stays -1 until setTipoLicencia runs; compare with LIC_FREE, LIC_PRO or LIC_FRANQ, which are
  * instance fields and not static.
  */
 private int tipo_licencia=-1;
 private String MultiTienda="";		// 0 = false; 1 = true
 private String id_language_default="";
 private String id_language="";
 private String language="";
 private Map<String,String> langs = new HashMap<>();
 private Map<String,String> langsIds = new HashMap<>();

 private String id_shop="";
 private String id_shop_default="";
 private String shop="";
 private Map<String,String> shops = new HashMap<>();
 private Map<String,String> shopsIds = new HashMap<>();

 private String ciudad="";
 private String nombre="";
 private String direccion="";
 private String cliente="";
 private String url="";
 private String wsKey="";
 private Map<String,String> LicenciaModulo = new HashMap<>();
 private Map<String,String> ModuloLicencia = new HashMap<>();
 
 private LicenciaSingle(){
 }
 
 public void setId_cliente(String id_cliente) {
  this.id_cliente = id_cliente;
 }
 
 public String getId_cliente() {
  return id_cliente;
 }

 public void setId_store(String id_store) {
  this.id_store = id_store;
 }

 public String getId_store() {
  return id_store;
 }

 public void setTipoLicencia(int tipo) {
  tipo_licencia = tipo;
 }

 public int getTipoLicencia() {
  return tipo_licencia;
 }

 public void setMultiTienda(String mt) {
  MultiTienda = mt;
 }

 /**
  * True only when the stored text is exactly "1"; any other value, including the initial empty
  * string, gives false, and a null passed to setMultiTienda makes this throw.
  */
 public Boolean isMultiTienda() {
   return (MultiTienda.contentEquals("1")) ; 
 }

 public void setId_language_default(String id_language) {
  id_language_default = id_language;
 }

 public String getId_language_default() {
  return id_language_default;
 }

 public void setId_language(String id_language) {
  this.id_language = id_language;
 }

 public String getId_language() {
  return id_language;
 }

 public void setLanguage(String language) {
  this.language = language;
 }

 public String getLanguage() {
  return language;
 }

 public int cuantosLanguagesPermitidos() {
     return languagePermitido.length;
 }

 public void setLanguagePermitido(String[] language) {
  languagePermitido = language;
 }

 public String getLanguagePermitido(int index) {
     return languagePermitido[index];
 }

 public String isLanguagePermitido(int index) {
  getLangs(languagePermitido[index]).isEmpty();
  return null;
 }

 /**
  * Adds entries without clearing earlier ones, so a second load merges with the first, and ids are
  * stored as strings via String.valueOf. If two languages share a name, langsIds keeps the id of
  * the later one while langs keeps both. Example: id 1 "English" and id 2 "Spanish" give langs
  * {"1":"English","2":"Spanish"} and langsIds the reverse.
  */
 public void setLangs(Languages lng) {
   for (int i = 0; i < lng.getLanguages().length; i++) {
     langs.put(String.valueOf(lng.getLanguage(i).getId()),lng.getLanguage(i).getName());
     langsIds.put(lng.getLanguage(i).getName(),String.valueOf(lng.getLanguage(i).getId()));
   }
  }

 public String getLangs(String id) {
  return langs.get(id);
 }

 /**
  * Returns the HashMap's live key view, so removing a key through it also drops the entry from
  * langs but not from langsIds.
  */
 public Set<String> getKeysLangs() {
  return langs.keySet();
 }
 
 public String getlangsIds(String name) {
   return langsIds.get(name);
 }
 
 public void setId_shop(String id_shop) {
  this.id_shop = id_shop;
 }

 public String getId_shop() {
  return id_shop;
 }

 public void setId_shop_default(String id_shop) {
  id_shop_default = id_shop;
 }

 public String getId_shop_default() {
  return id_shop_default;
 }

 public void setShop(String shop) {
  this.shop = shop;
 }

 public String getShop() {
  return shop;
 }

 public int cuantosshopsPermitidos() {
  return shopPermitido.length;
 }

 public void setShopPermitido(String[] shop) {
  shopPermitido = shop;
 }

 public String getShopPermitido(int index) {
   return shopPermitido[index];
 }

 public String isShopPermitido(int index) {
  getShops(shopPermitido[index]).isEmpty();
  return null;
 }

 /**
  * Works like setLangs: it merges without clearing, and a repeated shop name maps to the last id
  * seen.
  */
 public void setShops(Shops shp) {
   for (int i = 0; i < shp.getShops().length; i++) {
     shops.put(String.valueOf(shp.getShop(i).getId()),shp.getShop(i).getName());
     shopsIds.put(shp.getShop(i).getName(),String.valueOf(shp.getShop(i).getId()));
   }
 }

 public String getShops(String id) {
  return shops.get(id);
 }

 public Set<String> getKeysShops() {
  return shops.keySet();
 }

 public String getshopsIds(String name) {
  return shopsIds.get(name);
 }

 public void setCiudad(String ciudad) {
  this.ciudad = ciudad;
 }

 public String getCiudad() {
  return ciudad;
 }

 public void setNombre(String nombre) {
  this.nombre = nombre;
 }

 public String getNombre() {
  return nombre;
 }

 public void setDireccion(String direccion) {
  this.direccion = direccion;
 }

 public String getDireccion() {
  return direccion;
 }

 public void setCliente(String cliente) {
  this.cliente = cliente;
 }

 public String getCliente() {
  return cliente;
 }

 public String getUrl() {
  return url;
 }

 public void setUrl(String url) {
  this.url = url;
 }

 public String getWsKey() {
  return wsKey;
 }

 public void setWsKey(String wsKey) {
  this.wsKey = wsKey;
 }

 /**
  * LicenciaModulo and ModuloLicencia are filled by separate calls, so the two maps are inverses of
  * each other only if callers put both directions.
  */
 public void putLicenciaModulo(String md_licencia,String id_modulo) {
  LicenciaModulo.put(md_licencia,id_modulo);
 }

 public String getLicenciaModulo(String md_licencia) {
  return LicenciaModulo.get(md_licencia);
 }

 public Set<String> getKeysLicenciaModulo() {
  return LicenciaModulo.keySet();
 }

 public void putModuloLicencia(String id_modulo,String md_licencia) {
  ModuloLicencia.put(id_modulo,md_licencia);
 }

 public String getModuloLicencia(String id_modulo) {
   return ModuloLicencia.get(id_modulo);
 }

 public Set<String> getKeysModuloLicencia() {
  return ModuloLicencia.keySet();
  }

 public static LicenciaSingle getInstance(){
  if(Instancia==null) {
   Instancia = new LicenciaSingle();
  }
  return Instancia;
 }
}

package com.zenterex.scanaps;

public final class R {

    public static final class anim {
        public static final int blink = 2130903052;
        public static final int bounce = 2130903053;
        public static final int flip = 2130903070;

        private anim() {
        }
    }

    public static final class color {
        public static final int azure_radiance = 2131034141;
        public static final int black = 2131034146;
        public static final int black_squeeze = 2131034147;
        public static final int ceramic = 2131034160;
        public static final int cranberry = 2131034172;
        public static final int ga_1 = 2131034219;
        public static final int ga_2 = 2131034220;
        public static final int gris = 2131034221;
        public static final int gris25 = 2131034222;
        public static final int hint = 2131034225;
        public static final int icono = 2131034226;
        public static final int light_grayish_orange = 2131034227;
        public static final int loafer = 2131034228;
        public static final int marco = 2131034564;
        public static final int papaya_whip = 2131034752;
        public static final int pastel_azul_mono_x = 2131034753;
        public static final int pastel_rojo = 2131034754;
        public static final int purple_500 = 2131034763;
        public static final int quill_gray = 2131034764;
        public static final int razzmatazz = 2131034765;
        public static final int sombra = 2131034772;
        public static final int stroke = 2131034773;
        public static final int texto = 2131034780;
        public static final int transparente = 2131034783;
        public static final int transparente_2 = 2131034784;
        public static final int white = 2131034785;
        public static final int white_blue = 2131034786;
        public static final int yale_blue = 2131034787;

        private color() {
        }
    }

    public static final class dimen {
        public static final int D = 2131099648;
        public static final int S = 2131099649;
        public static final int cuartoD = 2131099743;
        public static final int cuatrupleD = 2131099744;
        public static final int dobleD = 2131099796;
        public static final int dobleS = 2131099797;
        public static final int fab_margin = 2131099798;
        public static final int linea = 2131099812;
        public static final int lineas = 2131099813;
        public static final int mediaS = 2131100145;
        public static final int medioD = 2131100146;
        public static final int ochoterciosD = 2131100357;
        public static final int octavoD = 2131100358;
        public static final int trescuartosD = 2131100368;
        public static final int trescuartosS = 2131100369;
        public static final int tresmediosD = 2131100370;
        public static final int tresmediosS = 2131100371;
        public static final int tripleD = 2131100372;
        public static final int tripleS = 2131100373;
        public static final int veitisieteD = 2131100374;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int a_circulo_24 = 2131165224;
        public static final int actualizar_24 = 2131165304;
        public static final int agregar_24 = 2131165305;
        public static final int arbol_de_carpetas_24 = 2131165306;
        public static final int borrar_24 = 2131165309;
        public static final int box_bg = 2131165310;
        public static final int box_bg_image = 2131165311;
        public static final int box_borde_gray_linea = 2131165312;
        public static final int exit_24 = 2131165345;
        public static final int fuente_del_libro_24 = 2131165346;
        public static final int gradiente_a = 2131165349;
        public static final int gradiente_error = 2131165350;
        public static final int gradiente_toast = 2131165351;
        public static final int ic_account_tree = 2131165352;
        public static final int ic_backpack = 2131165354;
        public static final int ic_baseline_discount = 2131165355;
        public static final int ic_baseline_menu_open_24 = 2131165356;
        public static final int ic_baseline_navigate_before_24 = 2131165357;
        public static final int ic_baseline_navigate_next_24 = 2131165358;
        public static final int ic_category = 2131165359;
        public static final int ic_codigo_creativo_logo = 2131165362;
        public static final int ic_compare_arrows = 2131165363;
        public static final int ic_domain_verification = 2131165364;
        public static final int ic_featured_play_list = 2131165365;
        public static final int ic_integration_instructions = 2131165366;
        public static final int ic_inventory = 2131165367;
        public static final int ic_library_add = 2131165369;
        public static final int ic_medical_information = 2131165373;
        public static final int ic_mic = 2131165374;
        public static final int ic_mode_edit = 2131165375;
        public static final int ic_point_of_sale = 2131165380;
        public static final int ic_post_add = 2131165381;
        public static final int ic_update = 2131165383;
        public static final int info_24 = 2131165384;
        public static final int informacion_24 = 2131165385;
        public static final int lectura_codigo_barras_24 = 2131165386;
        public static final int mas_24 = 2131165398;
        public static final int menos_pequeno_24 = 2131165409;
        public static final int menu_hamburguesa_24 = 2131165410;
        public static final int microfono_24 = 2131165411;
        public static final int minus_24 = 2131165412;
        public static final int plus_pequeno_24 = 2131165463;
        public static final int rectangle_xmark_24 = 2131165464;
        public static final int text_check_24 = 2131165466;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ACTUALIZA_EAN = 2131230720;
        public static final int ACTUALIZA_REF = 2131230721;
        public static final int ACTUALIZA_STOCK = 2131230722;
        public static final int ACTUALIZA_UPC = 2131230723;
        public static final int ASOCIAR_CATEGORIAS = 2131230725;
        public static final int ASOCIAR_DESTACADOS = 2131230726;
        public static final int AVISO_DISPONIBILIDADES = 2131230727;
        public static final int CHAT_CONSULTAS = 2131230730;
        public static final int CONTROL_EXPOSICION = 2131230731;
        public static final int ContenedorScanCode = 2131230733;
        public static final int DATOS_AMAZON = 2131230734;
        public static final int DESCRIPCIONES_DICTADAS = 2131230735;
        public static final int DESCUENTA_VENTA_CAJA = 2131230736;
        public static final int EDITAR_CARACTERISTICA = 2131230737;
        public static final int GESTION_DEFECTUOSOSN = 2131230739;
        public static final int GESTION_DEVOLUCIONES = 2131230740;
        public static final int INFORMES_KPIS = 2131230741;
        public static final int INTEGRACION_ZALANDO = 2131230742;
        public static final int INVENTARIO = 2131230743;
        public static final int PACKS = 2131230746;
        public static final int PRODUCTOS = 2131230747;
        public static final int PRODUCTOS_RELACIONADOS = 2131230748;
        public static final int PROMOCIONES_DESCUENTOS = 2131230749;
        public static final int RECOGIDA_TIENDAS = 2131230750;
        public static final int RESERVA_TIENDAS = 2131230751;
        public static final int SUBIR_FOTO = 2131230756;
        public static final int SUBIR_VIDEOS = 2131230757;
        public static final int TIENDAS = 2131230759;
        public static final int VENTA_DISPOSITIVO = 2131230762;
        public static final int abc = 2131230763;
        public static final int add = 2131230820;
        public static final int btn_1 = 2131230851;
        public static final int btn_2 = 2131230852;
        public static final int btn_3 = 2131230853;
        public static final int btn_4 = 2131230854;
        public static final int btn_agregar = 2131230855;
        public static final int btn_camara = 2131230856;
        public static final int btn_cancelar = 2131230857;
        public static final int btn_check_corta = 2131230858;
        public static final int btn_check_larga = 2131230859;
        public static final int btn_combi_reg_close = 2131230860;
        public static final int btn_del = 2131230861;
        public static final int btn_del_pack_map = 2131230862;
        public static final int btn_dismis = 2131230863;
        public static final int btn_eliminar = 2131230864;
        public static final int btn_galeria = 2131230865;
        public static final int btn_graba_corta = 2131230866;
        public static final int btn_graba_larga = 2131230867;
        public static final int btn_guardar_corta = 2131230868;
        public static final int btn_guardar_larga = 2131230869;
        public static final int btn_menu = 2131230870;
        public static final int btn_no = 2131230871;
        public static final int btn_popup = 2131230872;
        public static final int btn_reciente_1 = 2131230873;
        public static final int btn_reciente_2 = 2131230874;
        public static final int btn_reciente_3 = 2131230875;
        public static final int btn_reciente_4 = 2131230876;
        public static final int btn_reciente_5 = 2131230877;
        public static final int btn_reciente_6 = 2131230878;
        public static final int btn_send = 2131230879;
        public static final int btn_si = 2131230880;
        public static final int btn_subir_foto = 2131230881;
        public static final int btn_subir_video = 2131230882;
        public static final int btn_validar = 2131230883;
        public static final int btn_values = 2131230884;
        public static final int busca = 2131230885;
        public static final int capture_text = 2131230890;
        public static final int capture_text_long = 2131230891;
        public static final int capture_text_short = 2131230892;
        public static final int categoria = 2131230894;
        public static final int categoria_check = 2131230895;
        public static final int cbt_alt = 2131230896;
        public static final int checkBox_destacado = 2131230905;
        public static final int cl = 2131230910;
        public static final int cv = 2131230933;
        public static final int descripcion = 2131230942;
        public static final int dlg_err = 2131230956;
        public static final int dlg_err_btn = 2131230957;
        public static final int dlg_img = 2131230958;
        public static final int dlg_img_btn = 2131230959;
        public static final int dlg_toast = 2131230960;
        public static final int ean_ref_upc = 2131230970;
        public static final int fecha1 = 2131230986;
        public static final int fecha2 = 2131230987;
        public static final int fechafrom = 2131230988;
        public static final int fechato = 2131230989;
        public static final int fsc_btn_camera = 2131231005;
        public static final int fsc_et_key = 2131231006;
        public static final int grupo_paginado = 2131231016;
        public static final int hijo = 2131231019;
        public static final int horafrom = 2131231023;
        public static final int horato = 2131231024;
        public static final int i003 = 2131231026;
        public static final int i004 = 2131231027;
        public static final int id = 2131231031;
        public static final int img = 2131231036;
        public static final int img_logo = 2131231037;
        public static final int img_up = 2131231038;
        public static final int importe = 2131231040;
        public static final int input_md1 = 2131231044;
        public static final int input_md2 = 2131231045;
        public static final int isproducto = 2131231048;
        public static final int lbl_categoria_name = 2131231055;
        public static final int lbl_large = 2131231056;
        public static final int lbl_pregunta = 2131231057;
        public static final int lbl_short = 2131231058;
        public static final int lbl_titulo = 2131231059;
        public static final int ll_comb_pack = 2131231069;
        public static final int ll_comb_pack_scroll = 2131231070;
        public static final int llh_categoria = 2131231071;
        public static final int llv = 2131231072;
        public static final int llv_arbol = 2131231073;
        public static final int llv_combinaciones = 2131231074;
        public static final int llv_pc = 2131231075;
        public static final int locateproduct = 2131231077;
        public static final int logo = 2131231078;
        public static final int lst_destacados = 2131231079;
        public static final int mngscan_surface_view_dialogo_escaneo = 2131231110;
        public static final int mngscan_transparent_view_dialogo_escaneo = 2131231111;
        public static final int mnu_cancelar = 2131231112;
        public static final int mnu_destacado_01 = 2131231113;
        public static final int mnu_destacado_02 = 2131231114;
        public static final int mnu_pack_01 = 2131231115;
        public static final int mnu_pack_02 = 2131231116;
        public static final int mnu_pack_03 = 2131231117;
        public static final int mnu_prodcat_01 = 2131231118;
        public static final int mnu_prodcat_02 = 2131231119;
        public static final int name = 2131231151;
        public static final int openclose = 2131231175;
        public static final int pag_before = 2131231180;
        public static final int pag_next = 2131231181;
        public static final int porcentaje = 2131231193;
        public static final int price = 2131231197;
        public static final int progressBar = 2131231198;
        public static final int quantity = 2131231201;
        public static final int rbt_opc = 2131231204;
        public static final int rbtn_franquicia = 2131231205;
        public static final int rbtn_free = 2131231206;
        public static final int rbtn_pro = 2131231207;
        public static final int save = 2131231217;
        public static final int scrollView2 = 2131231227;
        public static final int scrollView3 = 2131231228;
        public static final int scrollView4 = 2131231229;
        public static final int shop = 2131231260;
        public static final int showArbol = 2131231262;
        public static final int spinnerLang = 2131231279;
        public static final int spinnerShop = 2131231280;
        public static final int spinnerSpecificPriceRule = 2131231281;
        public static final int textView = 2131231324;
        public static final int tiene_hijos = 2131231334;
        public static final int tipo = 2131231336;
        public static final int tv_barcode_dialogo_escaneo = 2131231352;
        public static final int txt_ciudad = 2131231353;
        public static final int txt_language = 2131231354;
        public static final int txt_licencia = 2131231355;
        public static final int txt_pack_product = 2131231356;
        public static final int txt_paginado = 2131231357;
        public static final int txt_serial = 2131231358;
        public static final int txt_shop = 2131231359;
        public static final int txt_tienda = 2131231360;
        public static final int txt_url = 2131231361;
        public static final int txt_usuario = 2131231362;
        public static final int txt_version = 2131231363;
        public static final int videoView = 2131231370;

        private id() {
        }
    }

    public static final class layout {
        public static final int act__caracteristica_line = 2131427356;
        public static final int act__venta_caja_line = 2131427357;
        public static final int act_ean_ref_upc_line = 2131427358;
        public static final int act_stock_line = 2131427359;
        public static final int activity_actualiza_ean_combinacion = 2131427360;
        public static final int activity_actualiza_ref_combinacion = 2131427361;
        public static final int activity_actualiza_stock_combinacion = 2131427362;
        public static final int activity_actualiza_upc_combinacion = 2131427363;
        public static final int activity_actualiza_venta_caja_combinacion = 2131427364;
        public static final int activity_asociar = 2131427365;
        public static final int activity_asociar_categoria_producto = 2131427366;
        public static final int activity_asociar_destacados = 2131427367;
        public static final int activity_asociar_producto_categoria = 2131427368;
        public static final int activity_busca_producto = 2131427369;
        public static final int activity_caracteristicas = 2131427370;
        public static final int activity_caracteristicas_editar = 2131427371;
        public static final int activity_caracteristicas_editar_new = 2131427372;
        public static final int activity_caracteristicas_editar_valores = 2131427373;
        public static final int activity_carga_inicial = 2131427374;
        public static final int activity_descripciones_dictadas = 2131427375;
        public static final int activity_descuento_ampliar = 2131427376;
        public static final int activity_descuento_asociar = 2131427377;
        public static final int activity_descuento_crear_reglas = 2131427378;
        public static final int activity_descuento_eliminar = 2131427379;
        public static final int activity_descuentos = 2131427380;
        public static final int activity_main = 2131427381;
        public static final int activity_new_pack = 2131427382;
        public static final int activity_packs = 2131427383;
        public static final int activity_productos_relacionados = 2131427384;
        public static final int activity_reg_franq = 2131427385;
        public static final int activity_reg_free = 2131427386;
        public static final int activity_reg_pro = 2131427387;
        public static final int activity_scan_camera = 2131427388;
        public static final int activity_scana_ps = 2131427389;
        public static final int activity_subir_foto_producto = 2131427390;
        public static final int activity_subir_video_producto = 2131427391;
        public static final int arbol_grupo = 2131427392;
        public static final int arbol_grupo_btn = 2131427393;
        public static final int dialogo_about = 2131427410;
        public static final int dialogo_add_pack = 2131427411;
        public static final int dialogo_arbol_categoria = 2131427412;
        public static final int dialogo_error = 2131427413;
        public static final int dialogo_img = 2131427414;
        public static final int dialogo_info = 2131427415;
        public static final int dialogo_progress_indeter = 2131427416;
        public static final int dialogo_scan_image = 2131427417;
        public static final int dialogo_toast = 2131427418;
        public static final int fragment_scan_code = 2131427419;
        public static final int locate_product = 2131427420;
        public static final int locate_product_del = 2131427421;
        public static final int locate_product_destacado = 2131427422;
        public static final int locate_product_pack = 2131427423;
        public static final int mensaje_enviar = 2131427443;
        public static final int notify_alternativas = 2131427482;
        public static final int notify_opciones = 2131427483;
        public static final int notify_si_no = 2131427484;
        public static final int pack_line = 2131427485;

        private layout() {
        }
    }

    public static final class menu {
        public static final int cancelar = 2131558400;
        public static final int menudestacados = 2131558401;
        public static final int menupack = 2131558402;
        public static final int menuppal = 2131558403;
        public static final int menuprodcat = 2131558404;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_banner_foreground = 2131623936;
        public static final int ic_codigo_creativo_logo = 2131623937;
        public static final int ic_launcher = 2131623938;
        public static final int ic_launcher_background = 2131623939;
        public static final int ic_launcher_foreground = 2131623940;
        public static final int ic_launcher_round = 2131623941;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755036;
        public static final int des_01 = 2131755066;
        public static final int des_02 = 2131755067;
        public static final int des_03 = 2131755068;
        public static final int des_04 = 2131755069;
        public static final int des_05 = 2131755070;
        public static final int des_06 = 2131755071;
        public static final int des_07 = 2131755072;
        public static final int mnu_001 = 2131755114;
        public static final int mnu_002 = 2131755115;
        public static final int mnu_003 = 2131755116;
        public static final int mnu_004 = 2131755117;
        public static final int mnu_005 = 2131755118;
        public static final int mnu_006 = 2131755119;
        public static final int mnu_007 = 2131755120;
        public static final int mnu_008 = 2131755121;
        public static final int mnu_009 = 2131755122;
        public static final int mnu_010 = 2131755123;
        public static final int mnu_011 = 2131755124;
        public static final int str_001 = 2131755201;
        public static final int str_002 = 2131755202;
        public static final int str_003 = 2131755203;
        public static final int str_004 = 2131755204;
        public static final int str_005 = 2131755205;
        public static final int str_006 = 2131755206;
        public static final int str_007 = 2131755207;
        public static final int str_008 = 2131755208;
        public static final int str_009 = 2131755209;
        public static final int str_010 = 2131755210;
        public static final int str_011 = 2131755211;
        public static final int str_012 = 2131755212;
        public static final int str_015 = 2131755213;
        public static final int str_016 = 2131755214;
        public static final int str_022 = 2131755215;
        public static final int str_023 = 2131755216;
        public static final int str_024 = 2131755217;
        public static final int str_025 = 2131755218;
        public static final int str_100 = 2131755219;
        public static final int str_101 = 2131755220;
        public static final int str_102 = 2131755221;
        public static final int str_103 = 2131755222;
        public static final int str_104 = 2131755223;
        public static final int str_105 = 2131755224;
        public static final int str_106 = 2131755225;
        public static final int str_107 = 2131755226;
        public static final int str_108 = 2131755227;
        public static final int str_109 = 2131755228;
        public static final int str_110 = 2131755229;
        public static final int str_111 = 2131755230;
        public static final int str_112 = 2131755231;
        public static final int str_113 = 2131755232;
        public static final int str_114 = 2131755233;
        public static final int str_115 = 2131755234;
        public static final int str_120 = 2131755235;
        public static final int str_121 = 2131755236;
        public static final int str_126 = 2131755237;
        public static final int str_127 = 2131755238;
        public static final int str_130 = 2131755239;
        public static final int str_131 = 2131755240;
        public static final int str_146 = 2131755241;
        public static final int str_147 = 2131755242;
        public static final int str_148 = 2131755243;
        public static final int str_149 = 2131755244;
        public static final int str_150 = 2131755245;
        public static final int str_151 = 2131755246;
        public static final int str_152 = 2131755247;
        public static final int str_153 = 2131755248;
        public static final int str_154 = 2131755249;
        public static final int str_155 = 2131755250;
        public static final int str_156 = 2131755251;
        public static final int str_157 = 2131755252;
        public static final int str_158 = 2131755253;
        public static final int str_159 = 2131755254;
        public static final int str_160 = 2131755255;
        public static final int str_169 = 2131755256;
        public static final int str_170 = 2131755257;
        public static final int str_178 = 2131755258;
        public static final int str_200 = 2131755259;
        public static final int str_201 = 2131755260;
        public static final int str_202 = 2131755261;
        public static final int str_300 = 2131755262;
        public static final int str_301 = 2131755263;
        public static final int str_302 = 2131755264;
        public static final int str_305 = 2131755265;
        public static final int str_306 = 2131755266;
        public static final int str_310 = 2131755267;
        public static final int str_311 = 2131755268;
        public static final int str_312 = 2131755269;
        public static final int str_313 = 2131755270;
        public static final int str_314 = 2131755271;
        public static final int str_320 = 2131755272;
        public static final int str_321 = 2131755273;
        public static final int str_350 = 2131755274;
        public static final int str_351 = 2131755275;
        public static final int str_352 = 2131755276;
        public static final int str_353 = 2131755277;
        public static final int str_354 = 2131755278;
        public static final int str_355 = 2131755279;
        public static final int str_356 = 2131755280;
        public static final int str_360 = 2131755281;
        public static final int str_361 = 2131755282;
        public static final int str_363 = 2131755283;
        public static final int str_364 = 2131755284;
        public static final int str_365 = 2131755285;
        public static final int str_366 = 2131755286;
        public static final int str_367 = 2131755287;
        public static final int str_400 = 2131755288;
        public static final int str_401 = 2131755289;
        public static final int str_402 = 2131755290;
        public static final int str_403 = 2131755291;
        public static final int str_404 = 2131755292;
        public static final int str_405 = 2131755293;
        public static final int str_406 = 2131755294;
        public static final int str_407 = 2131755295;
        public static final int str_408 = 2131755296;
        public static final int str_409 = 2131755297;
        public static final int str_420 = 2131755298;
        public static final int str_421 = 2131755299;
        public static final int str_422 = 2131755300;
        public static final int str_423 = 2131755301;
        public static final int str_450 = 2131755302;
        public static final int str_451 = 2131755303;
        public static final int str_452 = 2131755304;
        public static final int str_455 = 2131755305;
        public static final int str_456 = 2131755306;
        public static final int str_457 = 2131755307;
        public static final int str_458 = 2131755308;
        public static final int str_459 = 2131755309;
        public static final int str_460 = 2131755310;
        public static final int str_461 = 2131755311;
        public static final int str_463 = 2131755312;
        public static final int str_550 = 2131755313;
        public static final int str_551 = 2131755314;
        public static final int str_700 = 2131755315;
        public static final int str_701 = 2131755316;
        public static final int str_702 = 2131755317;
        public static final int str_703 = 2131755318;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_ScanaPs = 2131821154;
        public static final int Theme_ScanaPs_AppBarOverlay = 2131821155;
        public static final int Theme_ScanaPs_App_Name = 2131821156;
        public static final int Theme_ScanaPs_ButtonAct = 2131821157;
        public static final int Theme_ScanaPs_ButtonFab = 2131821158;
        public static final int Theme_ScanaPs_ButtonFabInv = 2131821159;
        public static final int Theme_ScanaPs_ButtonMenu = 2131821160;
        public static final int Theme_ScanaPs_ButtonReciente = 2131821161;
        public static final int Theme_ScanaPs_ButtonTab = 2131821162;
        public static final int Theme_ScanaPs_CardView = 2131821163;
        public static final int Theme_ScanaPs_CardViewLine = 2131821164;
        public static final int Theme_ScanaPs_CardViewLocalProductLine = 2131821165;
        public static final int Theme_ScanaPs_Check = 2131821166;
        public static final int Theme_ScanaPs_CheckBox = 2131821167;
        public static final int Theme_ScanaPs_Ean = 2131821168;
        public static final int Theme_ScanaPs_IdBox = 2131821169;
        public static final int Theme_ScanaPs_ImageButton = 2131821170;
        public static final int Theme_ScanaPs_ImgBox = 2131821171;
        public static final int Theme_ScanaPs_LayoutBoxSpinner = 2131821172;
        public static final int Theme_ScanaPs_Lbl_Titulo = 2131821173;
        public static final int Theme_ScanaPs_LocateProduct = 2131821174;
        public static final int Theme_ScanaPs_NameBox = 2131821175;
        public static final int Theme_ScanaPs_NoActionBar = 2131821176;
        public static final int Theme_ScanaPs_PopupOverlay = 2131821177;
        public static final int Theme_ScanaPs_Price = 2131821178;
        public static final int Theme_ScanaPs_Progress_indeter = 2131821179;
        public static final int Theme_ScanaPs_Progress_indeter_H = 2131821180;
        public static final int Theme_ScanaPs_Quantity = 2131821181;
        public static final int Theme_ScanaPs_Radio = 2131821182;
        public static final int Theme_ScanaPs_RadioButton = 2131821183;
        public static final int Theme_ScanaPs_SiActionBar = 2131821184;
        public static final int Theme_ScanaPs_TextInputLayout = 2131821185;
        public static final int Theme_ScanaPs_TextSimple = 2131821186;
        public static final int Theme_ScanaPs_txt_cabecera = 2131821187;
        public static final int Theme_ScanaPs_txt_input_edit = 2131821188;
        public static final int popupMenuStyle = 2131821672;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2131951616;
        public static final int data_extraction_rules = 2131951617;
        public static final int file_paths = 2131951618;

        private xml() {
        }
    }

    private R() {
    }
}

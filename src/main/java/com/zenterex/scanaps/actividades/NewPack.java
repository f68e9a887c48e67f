/*
 * Builds a pack product from combinations of other products, then walks through optional photo and
 * description steps. The user picks a product in BuscaProducto, a dialog lists its combinations,
 * and each quantity typed there is stored in map and drawn as a line in the activity. Saving
 * checks the name, the price and the total units, asks for confirmation showing the price against
 * the summed component prices, then creates the pack on the server and attaches every map entry.
 * The status field, the FOTO and DES flags and onResume together decide which follow-up screens
 * open before the activity finishes.
 */
package com.zenterex.scanaps.actividades;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.abst.ActividadCancelable;
import com.zenterex.scanaps.dialogos.DialogoError;
import com.zenterex.scanaps.dialogos.DialogoToast;
import com.zenterex.scanaps.intfs.Delays;
import com.zenterex.scanaps.intfs.GetData;
import com.zenterex.scanaps.intfs.LbdStrings;
import com.zenterex.scanaps.intfs.RequestWSLic;
import com.zenterex.scanaps.libs.Modulo;
import com.zenterex.scanaps.pojos.combinations.Combinations;
import com.zenterex.scanaps.pojos.products.ProductIdName;
import com.zenterex.scanaps.pojos.products.ProductsIdName;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class NewPack extends ActividadCancelable {

    /**
     * The key is idpp+"-"+idc, so there is one entry per product/combination. Editing the same
     * quantity field again replaces its entry.
     */
    private final Map<String,datapack> map= new HashMap<>();
    /**
     * Product read back after creation; it is sent to the photo and description screens.
     */
    private ProductIdName pin;
    private TextInputEditText name,price;
    // 0 = editing, 1 = pack created, 2 = description step reached
    private int status=0;
    /**
     * FOTO and DES come from the intent extras and decide whether the photo upload and description
     * screens open after creation; false skips that step.
     */
    boolean FOTO=false;
    boolean DES=false;

    /**
     * Each entry's precio is multiplied by its cantidad. A null or empty quantity counts as 0, as
     * in cantidad.
     */
    private final Supplier<Float> totalprice = () -> {
        float p=0F;
        for (Map.Entry<String,datapack> d:this.map.entrySet()){
            p+=d.getValue().precio*(d.getValue().cantidad==null||d.getValue().cantidad.isEmpty()?0: Integer.parseInt(d.getValue().cantidad));
        }
        return p;
    };
    /**
     * Total units across all entries, with the same null-or-empty rule as totalprice; crear
     * requires at least 2. Example: quantities "1" and "1" on two combinations give 2, which
     * passes.
     */
    private final Supplier<Integer> cantidad = () -> {
        int c=0;
        for (Map.Entry<String,datapack> d:this.map.entrySet()){
            c+=(d.getValue().cantidad==null||d.getValue().cantidad.isEmpty()?0: Integer.parseInt(d.getValue().cantidad));
        }
        return c;
    };
    /**
     * Takes the JSON reply of the read-back, keeps its first product and moves status to 1. With
     * FOTO set it opens the photo screen, and the onResume that runs on return continues the
     * sequence; without it onResume is called at once.
     */
    private final Consumer<String> abrirPackCreado= (jsipn) -> {
        this.pin=new Gson().fromJson(jsipn,ProductsIdName.class).getProduct(0);
        this.status=1;
        Intent intent = new Intent(this, SubirFotoProducto.class);
        intent.putExtra("product",this.pin);
        intent.putExtra("ejecuta",this.ejecuta);
        if(FOTO) this.startActivity(intent); else this.onResume();
    };
    /**
     * The steps run in order. First the pack is created and its id s is returned, with quotes and
     * line breaks stripped. Then every map entry is attached to s and the sequence is recorded.
     * Last, the new product is read back. s must parse as an int, or Integer.parseInt throws here.
     */
    private final BiConsumer<String,String> registrarPack=(n,p) -> {
        try {
            String s= LbdStrings.delSaltoLinea.apply(
                    LbdStrings.delComillaDoble.apply(
                            GetData.addPack.apply(n, p)
                    )
            );
            for (Map.Entry<String,datapack> d:this.map.entrySet()){
                GetData.addCombPack.apply(
                        s,
                        d.getValue().idproduct,
                        d.getValue().idcombination,
                        d.getValue().cantidad
                );
            }
            // Records the creation with the module's ejecuta id, the action "New" and the pack
            // name.
            RequestWSLic.WS_insertSecuencia.apply(String.valueOf(this.ejecuta.getEjecuta()),"New", String.valueOf(n));
            String jsipn= GetData.getProductIdNameImg.apply(Integer.parseInt(s));
            // An empty read-back reply leaves status at 0, so no follow-up screen opens and the
            // activity stays on the form.
            if (!jsipn.isEmpty()){
                this.abrirPackCreado.accept(jsipn);
            }
        } catch (ExecutionException | InterruptedException | IOException e) {
            // Any exception from these calls stops the remaining steps and is shown in an error
            // dialog.
            new DialogoError(this,e,false);
        }
    };
    private final BiConsumer<String, String> confirmarPack=(n,p) -> {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.str_408).replace("@p",p).replace("@tp",this.totalprice.get().toString()));
        builder.setTitle(getString(R.string.str_409));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.str_008),(dialog, which) -> {
            this.registrarPack.accept(n,p);
            dialog.cancel();
        });
        builder.setNegativeButton(getString(R.string.str_009),(dialog, which) -> dialog.cancel());
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    };
    /**
     * Redraws the given layout from map. Entries with an empty quantity or a value of 0 or less
     * stay in map but get no line. Each delete icon removes its own key and redraws the same
     * layout.
     */
    private Consumer<LinearLayout> pintarmap = ll -> {
        ll.removeAllViews();
        for (Map.Entry<String, datapack> prmap:this.map.entrySet()) {
            if (!prmap.getValue().cantidad.isEmpty() && Integer.parseInt(prmap.getValue().cantidad) > 0) {
                View lineapack = LayoutInflater.from(NewPack.this).inflate(R.layout.pack_line, null);
                LbdStrings.setTextViewText.accept(lineapack.findViewById(R.id.txt_pack_product),prmap.getValue().product);
                LbdStrings.setTextViewText.accept(lineapack.findViewById(R.id.name),prmap.getValue().attrib);
                LbdStrings.setTextViewText.accept(lineapack.findViewById(R.id.quantity),prmap.getValue().cantidad);
                LbdStrings.setTextViewText.accept(lineapack.findViewById(R.id.price), String.valueOf(prmap.getValue().precio));
                ImageView del= lineapack.findViewById(R.id.btn_del_pack_map);
                del.setOnClickListener(view -> {
                    // The removal happens in a later click, after the loop has ended, so the map
                    // is not changed while it is being iterated.
                    this.map.remove(prmap.getKey());
                    this.pintarmap.accept(ll);
                });
                ll.addView(lineapack);
            }
        }
    };
    /**
     * Fetches the combinations of the chosen product and shows them in a non-cancelable dialog,
     * one row per combination with its id, attribute text and a quantity field. If the reply is
     * empty, no dialog appears.
     */
    private final Consumer<ProductIdName> popupCombinaciones =pp -> {
        try {
            String jsCombi= GetData.getIdOptionsFromCombination.apply(String.valueOf(pp.getId()));
            if (!jsCombi.isEmpty()){
                Combinations c=new Gson().fromJson(jsCombi,Combinations.class);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                @SuppressLint("InflateParams") View customLayout = getLayoutInflater().inflate(R.layout.dialogo_add_pack, null);
                builder.setView(customLayout);
                builder.setCancelable(false);
                AlertDialog dialog=builder.create();
                LinearLayout comb=customLayout.findViewById(R.id.llv_pc);
                for(int i=0; i<c.getCombinations().length;i++){
                    View ll=LayoutInflater.from(this).inflate(R.layout.act_stock_line,null);
                    LbdStrings.setTextViewText.accept(ll.findViewById(R.id.id),String.valueOf(c.getCombination(i).getId()));
                    String attrib=GetData.getAtributosCombinacion.apply(c.getCombination(i).getAssociations().getProduct_option_values());
                    LbdStrings.setTextViewText.accept(ll.findViewById(R.id.name),attrib);
                    TextInputEditText quantity=ll.findViewById(R.id.quantity);
                    String idpp=String.valueOf(pp.getId());
                    String idc=String.valueOf(c.getCombination(i).getId());
                    // Copied so the anonymous TextWatcher can capture the loop index, which must
                    // be effectively final.
                    int finalI = i;
                    quantity.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }
                        @Override
                        public void afterTextChanged(Editable editable) {
                            // The TextWatcher has no findViewById of its own, so this call
                            // resolves to the activity and returns the pack list in its layout,
                            // not a view inside the dialog.
                            LinearLayout ll= findViewById(R.id.ll_comb_pack);
                            String key=idpp+"-"+idc;
                            try {
                                // The price from getPriceCombination is used when it is not empty;
                                // otherwise the combination's own price from the earlier reply is
                                // used.
                                String precioCombi= GetData.getPriceCombination.apply(idpp,idc);
                                datapack dp=new datapack(idpp,
                                        idc,
                                        pp.getName(),
                                        attrib,
                                        precioCombi.isEmpty()?c.getCombination(finalI).getPrice():Float.parseFloat(precioCombi),
                                        Objects.requireNonNull(quantity.getText()).toString());
                                // This runs on every text change, so typing "12" stores "1" and
                                // then "12", each time with a new price request.
                                NewPack.this.map.put(key,dp);
                                NewPack.this.pintarmap.accept(ll);
                            } catch (ExecutionException | InterruptedException | IOException e) {
                                new DialogoError(NewPack.this.act,e,false);
                            }
                        }
                    });
                    comb.addView(ll);
                }
                // Closing the dialog keeps the entries already typed; they remain in map and on
                // the form.
                Button btn1=customLayout.findViewById(R.id.btn_combi_reg_close);
                btn1.setOnClickListener(view -> dialog.dismiss());
                dialog.show();
            }
        } catch (ExecutionException | InterruptedException | IOException e) {
            new DialogoError(NewPack.this,e,false);
        }

    };
    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity is started. A RESULT_OK reply carries the chosen product under "product" and
     * opens its combinations dialog; other result codes are ignored.
     */
    private final ActivityResultLauncher<Intent> buscaProductoLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // There are no request codes
                        Intent data = result.getData();
                        if(data!=null){
                            ProductIdName pp= (ProductIdName) data.getExtras().get("product");
                            NewPack.this.popupCombinaciones.accept(pp);
                        }
                        else {
                            throw new AssertionError();
                        }
                    }
                }
            });
    /**
     * The search result arrives in buscaProductoLauncher.
     */
    private final Runnable buscaproducto=() -> {
        Intent i= new Intent(this, BuscaProducto.class);
        i.putExtra("ejecuta", this.ejecuta);
        buscaProductoLauncher.launch(i);
    };
    /**
     * Validates the form before confirming. Line breaks are stripped from the name and the price,
     * and an empty price becomes "0" so it fails the price check with a message instead of parsing
     * an empty string. Example: name "Box" with price "" gives "0", which is not above 0, so
     * str_405 is shown. The price must parse as a whole number.
     */
    private final Runnable crear=() -> {
        String n= LbdStrings.delSaltoLinea.apply(Objects.requireNonNull(name.getText()).toString());
        String p=LbdStrings.delSaltoLinea.apply(Objects.requireNonNull(price.getText()).toString());
        p=p.isEmpty()?"0":p;
        if(n.isEmpty()){
            new DialogoToast(this, getString(R.string.str_404), Delays.TOAST_LONG);
        }else if(Integer.parseInt(p)<=0){
            new DialogoToast(this, getString(R.string.str_405), Delays.TOAST_LONG);
        }else if(this.cantidad.get()<2){
            new DialogoToast(this, getString(R.string.str_406), Delays.TOAST_LONG);
        }else{
            this.confirmarPack.accept(n,p);
        }
    };

    /**
     * Reads the module and both flags from the extras; a missing boolean extra reads as false. The
     * search and save buttons are the two entry points of the flow.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pack);
        Bundle b;
        if ((b = getIntent().getExtras()) != null) {
            this.ejecuta = (Modulo) b.getSerializable("ejecuta");
            this.FOTO =b.getBoolean("FOTO");
            this.DES =b.getBoolean("DES");
        }
        getActionBar.apply(null,this.ejecuta.getLabel());
        this.name=findViewById(R.id.name);
        this.price=findViewById(R.id.price);
        findViewById(R.id.busca).setOnClickListener(v -> this.buscaproducto.run());
        findViewById(R.id.save).setOnClickListener(v -> this.crear.run());
    }
    /**
     * This is a small state machine driven by status. At 1 it moves to 2 and opens the description
     * screen when DES is set. At 2 it finishes. With FOTO and DES both false, abrirPackCreado sets 1, and
     * the two direct onResume calls then go 1 → 2 → finish.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.status==1) {
            this.status=2;
            Intent intent = new Intent(this, DescripcionesDictadas.class);
            intent.putExtra("product",this.pin);
            intent.putExtra("ejecuta",this.ejecuta);
            if(DES) this.startActivity(intent); else this.onResume();
        } else if (this.status==2) {
            this.finish();
        }
    }
}

/*
 * Lists the packs read from the server and lets the user add, illustrate, describe or delete them.
 * onResume starts hiloRefresh, which loads the list off the UI thread and rebuilds the rows on it,
 * so the list reloads whenever the user returns from another screen. Tapping a row stores it in
 * productPack and opens a popup menu whose photo and description items follow the FOTO and DES
 * flags; deleting a pack triggers another refresh.
 */
package com.zenterex.scanaps.actividades;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.abst.Actividad;
import com.zenterex.scanaps.dialogos.DialogoError;
import com.zenterex.scanaps.dialogos.DialogoImg;
import com.zenterex.scanaps.intfs.Delays;
import com.zenterex.scanaps.intfs.GetData;
import com.zenterex.scanaps.intfs.ImgManager;
import com.zenterex.scanaps.intfs.LbdStrings;
import com.zenterex.scanaps.libs.Modulo;
import com.zenterex.scanaps.pojos.products.ProductIdName;
import com.zenterex.scanaps.pojos.products.ProductPack;
import com.zenterex.scanaps.pojos.products.ProductsPacks;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

public class Packs extends Actividad {

	private ProductsPacks products;
	/**
	 * Row last tapped; showPopup reads it, so it must be set before the popup opens.
	 */
	private ProductPack productPack;
	boolean FOTO=false;
	boolean DES=false;

	/**
	 * Passes FOTO and DES on so NewPack runs the same optional steps that this screen's menu
	 * offers.
	 */
	private final Runnable agregar= () -> {
		Intent i = new Intent(getApplicationContext(), NewPack.class);
		i.putExtra("ejecuta",this.ejecuta);
		i.putExtra("FOTO",this.FOTO);
		i.putExtra("DES",this.DES);
		startActivity(i);
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_packs);
		Bundle b;
		if ((b = getIntent().getExtras()) != null) {
			this.ejecuta = (Modulo) b.getSerializable("ejecuta");
			this.FOTO =b.getBoolean("FOTO");
			this.DES =b.getBoolean("DES");
		}
		getActionBar.apply(null,this.ejecuta.getLabel());
		findViewById(R.id.add).setOnClickListener(v -> this.agregar.run());

	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading here, not only in onCreate, makes the list show packs created in NewPack once
		// it finishes.
		this.hiloRefresh.run();
	}
	/**
	 * Every call starts a new thread. It waits 200 ms, makes the getPacks request and then posts
	 * the rows to the UI thread. The synchronized block exists because wait() needs the thread's
	 * own monitor.
	 */
	private final Runnable hiloRefresh = () -> new Thread() {
		@Override
		public void run() {
			try {
				synchronized (this) {
					this.wait(Delays.DELAY);
					Packs.this.showLoading.run();
					try{
						// Removing "[]" turns an empty-list reply into an empty string, so
						// parsing is skipped. The rows are cleared either way.
						String jspp = LbdStrings.delSaltoLinea.apply(GetData.getPacks.get()).replace("[]","");
						Packs.this.runOnUiThread(() -> {
							LinearLayout ll_pc= findViewById(R.id.llv_pc);
							ll_pc.removeAllViews();
							if(!jspp.isEmpty()){
								Packs.this.products=new Gson().fromJson(jspp,ProductsPacks.class);
								LayoutInflater inflater = LayoutInflater.from(act);
								for (ProductPack pp:products.getProducts()) {
									View locate_product = inflater.inflate(R.layout.locate_product_pack, null);
									LbdStrings.setTextViewText.accept(locate_product.findViewById(R.id.id),String.valueOf(pp.getId()));
									LbdStrings.setTextViewText.accept(locate_product.findViewById(R.id.name),pp.getName());
									// Two decimals in the device locale; a price of 12.5 shows as
									// 12.50, or as 12,50 where the separator is a comma.
									LbdStrings.setTextViewText.accept(locate_product.findViewById(R.id.price),String.format("%.2f",pp.getPrice()));
									// Rows without a default image id load no image and get no tap
									// action on it.
									if(!pp.getId_default_image().isEmpty()){
										ImageView iv=locate_product.findViewById(R.id.img);
										ImgManager.setImageViewUrl.accept(iv,GetData.getUrlImgProduct.apply(String.valueOf(pp.getId()),pp.getId_default_image()));
										iv.setOnClickListener( view -> new DialogoImg(Packs.this.act,String.valueOf(pp.getId()),String.valueOf(pp.getId_default_image())) );
									}
									// The pack captured here becomes productPack when the row is
									// tapped.
									locate_product.setOnClickListener(view -> {
										Packs.this.productPack=pp;
										Packs.this.showPopup(view);
									});
									ll_pc.addView(locate_product);
								}
							}
						});
					}catch (ExecutionException | InterruptedException | IOException e) {
						new DialogoError(Packs.this.act, e,false);
					}finally {
						// Runs after both success and failure, so the loading indicator closes
						// even when the request throws.
						Packs.this.closeLoading.run();
					}
				}
			} catch (InterruptedException e){
				new DialogoError(Packs.this.act, e,false);
			}
		}
	}.start();
	@Override
	public boolean onSupportNavigateUp() {
		super.onBackPressed();
		return true;
	}
	public void showPopup(View v) {
		PopupMenu popup = new PopupMenu(this, v);
		MenuInflater inflater = popup.getMenuInflater();
		inflater.inflate(R.menu.menupack, popup.getMenu());
		// The first two menu items are hidden when their flag is false.
		if(!FOTO){ popup.getMenu().getItem(0).setVisible(false); }
		if(!DES){ popup.getMenu().getItem(1).setVisible(false); }
		// The photo and description screens take a ProductIdName, so one is built from the tapped
		// pack with an empty image id.
		ProductIdName product=new ProductIdName();
		product.setId(productPack.getId());
		product.setName(productPack.getName());
		product.setId_default_image("");
		popup.setOnMenuItemClickListener(item -> {
			if(item.getItemId()==R.id.mnu_pack_01){
				Intent intent = new Intent(getApplicationContext(), SubirFotoProducto.class);
				intent.putExtra("product",product);
				intent.putExtra("ejecuta",this.ejecuta);
				startActivity(intent);
			}else if(item.getItemId()==R.id.mnu_pack_02){
				Intent intent = new Intent(getApplicationContext(), DescripcionesDictadas.class);
				intent.putExtra("product",product);
				intent.putExtra("ejecuta",this.ejecuta);
				startActivity(intent);
			}else if(item.getItemId()==R.id.mnu_pack_03){
				// The delete request runs on its own thread, and the refresh it then starts opens
				// yet another thread that reloads the list.
				new Thread(() -> {
					try {
						GetData.delPack.apply(String.valueOf(product.getId()));
						this.hiloRefresh.run();
					} catch (ExecutionException | InterruptedException | IOException e) {
						new DialogoError(this, e,false);
					}
				}).start();
			}
			return true;
		});
		popup.show();
	}
}

/*
 * Abstract base for search screens: a key from the ScanCode fragment is turned into a list of ids
 * by GetData.MapaIds, that list is split into pages of MAX_SIZE, and the subclass's pintar draws
 * the page held in pagina. startSearch must run after the layout is set, since it binds the paging
 * views, the fragment and every listener. The before, next and page-number controls only change
 * pagina and call pintar again.
 */
package com.zenterex.scanaps.abst;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zenterex.scanaps.R;
import com.zenterex.scanaps.dialogos.DialogoError;
import com.zenterex.scanaps.fragmentos.ScanCode;
import com.zenterex.scanaps.intfs.Functional;
import com.zenterex.scanaps.intfs.GetData;
import com.zenterex.scanaps.intfs.ImgManager;
import com.zenterex.scanaps.intfs.LbdStrings;
import com.zenterex.scanaps.pojos.products.ProductsIdName;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.function.Supplier;

public abstract class Buscador extends Actividad {


	/**
	 * Rows per page; cuentaPaginas and the subclass's page drawing depend on it.
	 */
	final protected int MAX_SIZE = 7;
	protected TextView txt_paginado;
	protected CardView grupo_paginado;
	/**
	 * La cantidad de paginas
	 */
	protected int cant_pags = 0;
	/**
	 * El numero de pagina seleccionado
	 */
	protected int pagina = 0;
	protected ScanCode scanCode;
	protected List<Integer> listado;

	/**
	 * Dismisses any loading dialog still open when the screen comes back into view.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		this.closeLoading.run();
	}

	/**
	 * Ceiling division of listado's size by MAX_SIZE. With 15 ids, floorDiv gives 2 and 15/7 is
	 * about 2.14, so a leftover exists and the result is 3. With 14 ids it is 2, and with 0 ids it
	 * is 0. listado must already be set.
	 */
	protected final Supplier<Integer> cuentaPaginas = () -> Math.floorDiv(this.listado.size(), this.MAX_SIZE) + ((((float) this.listado.size() / this.MAX_SIZE) - Math.floorDiv(this.listado.size(), this.MAX_SIZE)) > 0 ? 1 : 0);


	/**
	 * Gives concatena the one-based page number, a slash and cant_pags, so pagina 0 of 3 pages
	 * yields 1, "/" and 3.
	 */
	final protected Supplier<String> PagPags = () -> LbdStrings.concatena.apply(String.valueOf(pagina + 1), LbdStrings.concatena.apply("/", String.valueOf(cant_pags)));


	protected abstract void pintar();

	/**
	 * Parses the JSON reply and fills the row. The id text comes from listado at index, not from
	 * the reply, and the name comes from the reply's first product. The image loads only when its
	 * default image id is not empty.
	 */
	final protected Functional.TriFunctionEException<ProductsIdName, String ,View ,Integer> getProductsIdName = (respuesta, layout,index) -> {
		final Gson gson = new Gson();
		ProductsIdName product = gson.fromJson(respuesta, ProductsIdName.class);
		LbdStrings.setTextViewText.accept(layout.findViewById(R.id.id), String.valueOf(this.listado.get(index)));
		LbdStrings.setTextViewText.accept(layout.findViewById(R.id.name), product.getProduct(0).getName());
		if (!product.getProduct(0).getId_default_image().isEmpty())
			ImgManager.setImg.accept(this, layout.findViewById(R.id.img), String.valueOf(product.getProduct(0).getId()), product.getProduct(0).getId_default_image());

		return product;
	};



	/**
	 * Builds the row for a search with no results, showing str_202 in capitals, and returns focus
	 * to the scan field.
	 */
	final protected Supplier<View> noSearch = () -> {
		final LayoutInflater inflater = LayoutInflater.from(this);
		final View custom = inflater.inflate(R.layout.locate_product, null);
		final TextView tv = custom.findViewById(R.id.name);
		tv.setAllCaps(true);
		tv.setTextColor(getResources().getColor(R.color.texto, null));
		tv.setText(getResources().getString(R.string.str_202));
		Buscador.this.scanCode.tomarFoco();
		return custom;
	};

	/**
	 * Asks for a page number. A blank entry just closes the dialog.
	 */
	final protected Runnable inputPagina = () -> {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		EditText editTextPagina = new EditText(act.getBaseContext());
		editTextPagina.setInputType(InputType.TYPE_CLASS_NUMBER);
		editTextPagina.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
		builder.setTitle(getString(R.string.str_703));
		builder.setView(editTextPagina);
		LinearLayout layoutName = new LinearLayout(this);
		layoutName.setOrientation(LinearLayout.VERTICAL);
		layoutName.addView(editTextPagina); // displays the user input bar
		builder.setView(layoutName);
		builder.setPositiveButton(getString(R.string.str_701), (dialog, whichButton) -> {
			String txt = editTextPagina.getText().toString();
			if (txt ==null || txt.trim().equals("")) {
				dialog.cancel();
			} else {
				int p;
				try {
					p = Integer.valueOf(txt);
				} catch (NumberFormatException e) {
					return;
				}
				// Numbers outside 1..cant_pags, or too long for an int, leave the page unchanged.
				if (p <= 0 || p > cant_pags)
					return;
				// Stores the entry as a zero-based index: page 3 becomes pagina 2.
				pagina = p - 1;
				pintar();
				dialog.cancel();
			}
		});

		builder.setNegativeButton(getString(R.string.str_702), (dialog, whichButton) -> dialog.cancel());

		AlertDialog dlg = builder.create();
		dlg.show();
	};
	final protected Runnable startSearch = () -> {
		this.txt_paginado = findViewById(R.id.txt_paginado);
		this.grupo_paginado = findViewById(R.id.i003);
		this.scanCode = (ScanCode) getSupportFragmentManager().findFragmentById(R.id.ContenedorScanCode);

		// Paging stays hidden until a search yields more than one page.
		this.grupo_paginado.setVisibility(View.INVISIBLE);
		// Asigna el evento navegacion atras
		findViewById(R.id.pag_before).setOnClickListener(view -> {
			if (Buscador.this.pagina > 0) {
				Buscador.this.pagina--;
				Buscador.this.pintar();
			}
		});
		// Asigna el evento navegacion siguiente
		findViewById(R.id.pag_next).setOnClickListener(view -> {
			// Stops at the last page, whose index is cant_pags - 1.
			if (Buscador.this.pagina < cant_pags - 1) {
				Buscador.this.pagina++;
				Buscador.this.pintar();

			}
		});
		findViewById(R.id.txt_paginado).setOnClickListener(view -> inputPagina.run());
		assert this.scanCode != null;
		// For each key, fetches the ids, recounts the pages and goes back to the first page. It
		// then removes line breaks from the key field and repaints. On failure it shows an error
		// and hides the progress bar.
		this.scanCode.setOnRegisteredListener(key -> {
			visiblePB.accept(true);
			try {
				Buscador.this.listado = GetData.MapaIds.apply(key);
				this.cant_pags = cuentaPaginas.get();

				Buscador.this.grupo_paginado.setVisibility(this.cant_pags > 1 ? View.VISIBLE : View.INVISIBLE);

				Buscador.this.pagina = 0;
				Buscador.this.scanCode.fsc_et_key.setText(LbdStrings.delSaltoLinea.apply(Buscador.this.scanCode.fsc_et_key.getText().toString()));
				pintar();
			} catch (ExecutionException | InterruptedException | IOException e) {
				new DialogoError(act, e, false);
				visiblePB.accept(false);
			}
		});
	};
}

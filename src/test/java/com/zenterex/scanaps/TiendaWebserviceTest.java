package com.zenterex.scanaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenterex.scanaps.intfs.GetData;
import com.zenterex.scanaps.libs.XMLPut;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** The shop stand-in through the app's own GetData and XMLPut. */
@RunWith(RobolectricTestRunner.class)
public class TiendaWebserviceTest {

	@Before
	public void abrir() throws Exception {
		// Licence type 1 is pro, so every language and shop of the data file is allowed; module 1
		// is the only one licensed.
		Tienda.abrir(1, 1);
	}

	@After
	public void cerrar() {
		Tienda.cerrar();
	}

	@Test
	public void findsProductsByEanReferenceAndName() throws Exception {
		assertEquals(List.of(2), GetData.MapaIds.apply("8412345000027"));
		assertEquals(List.of(3), GetData.MapaIds.apply("BUF03"));
		assertEquals(List.of(3), GetData.MapaIds.apply("bufanda"));
		// a combination's EAN finds its product
		assertEquals(List.of(1), GetData.MapaIds.apply("8412345000126"));
		// A term that matches nothing gives an empty list, not null.
		assertEquals(Collections.emptyList(), GetData.MapaIds.apply("NADA-QUE-VER"));
	}

	@Test
	public void readOnlyFieldIsDroppedByItsOwnElementOnly() throws Exception {
		// a reference that holds the read-only field's name, before that field's line
		String xml = GetData.getProductXML.apply("3").replace("BUF03", "quantity-3");
		XMLPut put = new XMLPut(xml, GetData.getProductsSynopsisXML.get());
		// The reference keeps its text even though it contains the read-only field's name.
		assertTrue(put.getData().contains("<reference><![CDATA[quantity-3]]></reference>"));
		assertFalse(put.getData().contains("<quantity>"));
	}

	@Test
	public void stockQuantityPutThroughXmlPutIsReadBack() throws Exception {
		String xml = GetData.StockAvailableCombinationXML.apply("3");
		XMLPut put = new XMLPut(xml, GetData.StocksAvailablesSynopsisXML.get());
		put.modificarKeyValue.accept("quantity", "42");
		assertTrue(GetData.putQuantityCombination.apply("3", put.getData()));
		assertEquals("42", Tienda.shop.get("stock_availables", 3).get("quantity").getAsString());
	}
}

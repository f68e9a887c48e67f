/*
 * Shared builder and dialog for subclasses; dismiss needs alertDialog set first.
 */
package com.zenterex.scanaps.abst;

import android.app.AlertDialog;

public abstract class Dialogo {

	protected AlertDialog.Builder builder;
	protected AlertDialog alertDialog;

	public void dismiss() {
		alertDialog.dismiss();
	}
}

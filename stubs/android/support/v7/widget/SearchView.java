/*
 * Stand-in for the support library's SearchView, which no registry here serves: the platform
 * SearchView, made by the platform menu inflater through the (Context) constructor. Its query
 * listener is a platform listener, so the inherited setOnQueryTextListener hands it on.
 */
package android.support.v7.widget;

import android.content.Context;

public class SearchView extends android.widget.SearchView {

	public SearchView(Context context) {
		super(context);
	}

	/**
	 * The support library's listener is its own type, not a platform subtype.
	 */
	public interface OnQueryTextListener extends android.widget.SearchView.OnQueryTextListener {
	}
}

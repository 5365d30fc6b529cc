package com.belvetix.VitaminsWellness.interfaces;

/**
 * Intent extra keys and list-mode values. FAVOURITE_LIST is the favourites-only selection in
 * DataBaseHelper.
 */
public interface Extras {
	public String DATA = "id";
	public String SELECTION = "from";
	public int ALL_LIST = 0;
	public int FAVOURITE_LIST = 1;
}

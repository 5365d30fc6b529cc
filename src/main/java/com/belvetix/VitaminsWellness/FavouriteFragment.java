package com.belvetix.VitaminsWellness;

import com.belvetix.VitaminsWellness.adapter.ItemAdapter;
import com.belvetix.VitaminsWellness.helper.DataBaseHelper;
import com.belvetix.VitaminsWellness.interfaces.Extras;

/**
 * Favourites tab: the browse list limited to the vitamins marked as favourite.
 */
public class FavouriteFragment extends ListFragment {

    @Override
    protected ItemAdapter createAdapter(DataBaseHelper helper) {
        return new ItemAdapter(getActivity(), helper.getAllFavouritesRecords(), Extras.FAVOURITE_LIST);
    }
}

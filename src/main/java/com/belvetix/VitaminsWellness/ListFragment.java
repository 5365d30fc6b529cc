/*
 * Shows vitamins from the database in a vertical RecyclerView with dividers, building a fresh
 * adapter from createAdapter on each load; FavouriteFragment overrides createAdapter to list
 * favourites only. A load runs when the view is created and again each time the tab becomes
 * visible after that.
 */
package com.belvetix.VitaminsWellness;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvetix.VitaminsWellness.adapter.ItemAdapter;
import com.belvetix.VitaminsWellness.helper.DataBaseHelper;
import com.belvetix.VitaminsWellness.interfaces.Extras;
import com.belvetix.VitaminsWellness.utils.DividerItemDecoration;

/**
 * Browse tab: every vitamin in the database. The list is read again each time the tab is shown,
 * so favourites changed on the other tab show here too.
 */
public class ListFragment extends Fragment {
    /**
     * Null until onCreateView runs; the visibility hint checks it so that no load is tried before
     * the list exists.
     */
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
        // A hint that arrives before the view exists loads nothing, so the first load is done
        // here.
        loadList();
        return recyclerView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && recyclerView != null) {
            loadList();
        }
    }

    private void loadList() {
        recyclerView.setAdapter(createAdapter(new DataBaseHelper(getActivity())));
    }

    protected ItemAdapter createAdapter(DataBaseHelper helper) {
        return new ItemAdapter(getActivity(), helper.getAllRecords(), Extras.ALL_LIST);
    }
}

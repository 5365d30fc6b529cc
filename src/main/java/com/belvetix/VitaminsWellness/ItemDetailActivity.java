package com.belvetix.VitaminsWellness;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belvetix.VitaminsWellness.helper.DataBaseHelper;
import com.belvetix.VitaminsWellness.interfaces.Extras;
import com.belvetix.VitaminsWellness.models.ItemDetails;

/**
 * Detail screen: title and description of the vitamin whose id comes under Extras.DATA. Next and
 * previous step through the list given by Extras.SELECTION (all vitamins or favourites only).
 */
public class ItemDetailActivity extends AppCompatActivity implements View.OnClickListener {
    private DataBaseHelper helper;
    private TextView tvTitle;
    private TextView tvDescription;
    private int selection;
    private String itemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_detail);
        helper = new DataBaseHelper(this);
        selection = getIntent().getIntExtra(Extras.SELECTION, Extras.ALL_LIST);
        tvTitle = findViewById(R.id.tvDetailTitle);
        tvDescription = findViewById(R.id.tvDetailDescription);
        findViewById(R.id.btnPrevious).setOnClickListener(this);
        findViewById(R.id.btnNext).setOnClickListener(this);
        showItem(getIntent().getStringExtra(Extras.DATA));
    }

    /**
     * getRecordUsingid also opens the helper's shared database, which getNextItemId reads.
     */
    private void showItem(String id) {
        ItemDetails item = helper.getRecordUsingid(id);
        itemId = id;
        tvTitle.setText(item.getTitle());
        tvDescription.setText(item.getDescription());
    }

    @Override
    protected void onDestroy() {
        // getPrevItemId opens the helper's own database; release it with the screen.
        helper.close();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        boolean next = view.getId() == R.id.btnNext;
        int current = Integer.parseInt(itemId);
        int id = next ? helper.getNextItemId(selection, current) : helper.getPrevItemId(selection, current);
        // 0 means there is no vitamin that way: the screen stays where it is.
        if (id == 0) {
            Toast.makeText(this, next ? R.string.no_next : R.string.no_previous, Toast.LENGTH_SHORT).show();
        } else {
            showItem(String.valueOf(id));
        }
    }
}

/*
 * Builds the list once in initView. It puts the caller's six chosen name and phone pairs into a
 * set, then reads every phone row of the contacts provider, sorted by display name. It keeps the
 * rows whose name and phone together are not in that set. Tapping a row returns it and closes the
 * screen. A contact with several numbers shows one row per number.
 */
package com.evsadex.perbangan.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evsadex.perbangan.R;
import com.evsadex.perbangan.base.BaseActivity;
import com.evsadex.perbangan.base.BasePresenter;
import com.wdjk.jrweidlib.adapter.CommonAdapter;
import com.wdjk.jrweidlib.adapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the phone numbers of the phone's contacts (READ_CONTACTS is asked for by the caller) and
 * returns the one tapped as "name" and "phone". The contacts already chosen in the caller's slots
 * (extras contactName1..6 with contactPhone1..6) are left out, so one contact fills one slot.
 */
public class SelectContactActivity extends BaseActivity {

    private List<String[]> contactList = new ArrayList<>();

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_select_contact;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbar(R.mipmap.icon_back, R.string.select_contact);
        // Each key is name, newline, phone, the same form built for each row below, so a row is
        // skipped only when both its name and number match one slot; a missing extra becomes the
        // text null in the key.
        Set<String> chosen = new HashSet<>();
        for (int i = 1; i <= 6; i++) {
            chosen.add(getIntent().getStringExtra("contactName" + i) + "\n" + getIntent().getStringExtra("contactPhone" + i));
        }
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        // try-with-resources closes the cursor and skips the close when the query returns null;
        // the null check in the loop stops at once in that case.
        try (Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)) {
            while (cursor != null && cursor.moveToNext()) {
                // Column indexes follow the projection: 0 is the display name, 1 the number.
                String name = cursor.getString(0);
                String phone = cursor.getString(1);
                if (!chosen.contains(name + "\n" + phone)) {
                    contactList.add(new String[]{name, phone});
                }
            }
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Reuses the area row layout; its one text view shows the name above the number.
        recyclerView.setAdapter(new CommonAdapter<String[]>(context, R.layout.item_list_area, contactList) {
            @Override
            protected void convert(ViewHolder holder, final String[] item, int position) {
                holder.setText(R.id.tv_area, item[0] + "\n" + item[1]);
                holder.setOnClickListener(R.id.tv_area, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The pair goes back to the caller, which fills the slot it asked for.
                        Intent intent = new Intent();
                        intent.putExtra("name", item[0]);
                        intent.putExtra("phone", item[1]);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        });
    }
}

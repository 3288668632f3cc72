/*
 * Drives a four-step drill-down through one list. level tells which step is showing, and the id
 * picked one step above is the parent passed to AreaDbManager.getAreas for the next list.
 * selectedIds and selectedNames keep one slot per level; each pick writes its slot, and a later
 * pick at the same level after going back overwrites it. Each area row is an id and name pair.
 */
package com.evsadex.perbangan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evsadex.perbangan.R;
import com.evsadex.perbangan.base.BaseActivity;
import com.evsadex.perbangan.base.BasePresenter;
import com.evsadex.perbangan.manager.AreaDbManager;
import com.wdjk.jrweidlib.adapter.CommonAdapter;
import com.wdjk.jrweidlib.adapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Walks the area database from province to city, region and village. The village ends the walk:
 * the result holds "area" (the four names, one per line) and provinceId, cityId, regionId and
 * villageId. Back goes up one level, or closes from the provinces.
 */
public class SelectAreaActivity extends BaseActivity {

    /**
     * Result keys in level order; key i carries selectedIds[i].
     */
    private static final String[] ID_KEYS = {"provinceId", "cityId", "regionId", "villageId"};

    private AreaDbManager dbManager;
    private CommonAdapter<String[]> adapter;
    private List<String[]> areaList = new ArrayList<>();
    /**
     * Slots above the current level may be left over from a walk that went back up, but the result
     * is built only at level 3, when every lower slot was just written on the way down.
     */
    private String[] selectedIds = new String[4];
    private String[] selectedNames = new String[4];
    private int level = 0;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_select_area;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbar(R.mipmap.icon_back, R.string.select_area);
        dbManager = new AreaDbManager(context);
        // Runs before refreshAreaList makes the first getAreas query.
        dbManager.copyDBFile();

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<String[]>(context, R.layout.item_list_area, areaList) {
            @Override
            protected void convert(ViewHolder holder, final String[] item, int position) {
                // item[0] is the area id and item[1] its name, the order onAreaSelected reads them
                // in.
                holder.setText(R.id.tv_area, item[1]);
                holder.setOnClickListener(R.id.tv_area, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAreaSelected(item);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        refreshAreaList();
    }

    private void onAreaSelected(String[] item) {
        selectedIds[level] = item[0];
        selectedNames[level] = item[1];
        // A pick at level 0, 1 or 2 moves down one step and reloads; only a pick at level 3 builds
        // the result.
        if (level < 3) {
            level++;
            refreshAreaList();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("area", selectedNames[0] + "\n" + selectedNames[1] + "\n" + selectedNames[2] + "\n" + selectedNames[3]);
        for (int i = 0; i < ID_KEYS.length; i++) {
            intent.putExtra(ID_KEYS[i], selectedIds[i]);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    private void refreshAreaList() {
        areaList.clear();
        // Level 0 asks for the areas under parent "0"; each deeper level asks for the children of
        // the id picked one level up. For example, at level 2 it lists the regions under
        // selectedIds[1].
        areaList.addAll(dbManager.getAreas(level == 0 ? "0" : selectedIds[level - 1]));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Going up reloads the parent level's list without clearing its slot; the next pick there
        // overwrites it.
        if (level == 0) {
            finish();
        } else {
            level--;
            refreshAreaList();
        }
    }
}

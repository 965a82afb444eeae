/*
 * Shows a city picker: a sectioned RecyclerView of every City stored in Realm, a letter bar that
 * jumps to sections, and a row showing the saved current city. Views are bound in onCreate, while
 * the Realm is opened in onStart and closed in onStop. initData runs on every start and rebuilds
 * the list, adapters and listeners each time. Picking a city from the list or tapping the
 * current-city row finishes the activity with result code 101 and the chosen name in the "city"
 * extra.
 */
package com.pririnor.nuonuo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.LetterBar;
import com.pririnor.nuonuo.model.beans.CityBean;
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.db.bean.City;
import com.pririnor.nuonuo.tools.PreferencesUtil;
import com.pririnor.nuonuo.ui.adapter.CityAdapter;
import com.pririnor.nuonuo.ui.adapter.SectionedRecyclerAdapter;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class CityActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.textFloat)
    TextView textFloat;
    @BindView(R.id.customLetterBar)
    LetterBar customLetterBar;
    @BindView(R.id.textCity)
    TextView textCity;
    @BindView(R.id.linCity)
    LinearLayout linCity;
    @BindView(R.id.listCity)
    RecyclerView listCity;

    /**
     * Assigned in initData after the letter listener is registered; the listener reads it only
     * when a letter is picked, by which time it is set.
     */
    private SectionedRecyclerAdapter mRecyclerAdapter;
    /**
     * Open only between onStart and onStop; initData queries it for the city list.
     */
    private Realm realm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        realm = RealmWrapper.realm();
        initData();
    }

    private void initData() {
        final LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listCity.setLayoutManager(manager);

        // Scroll the list to the section of the selected letter
        customLetterBar.setOnLetterSelectListener((index, indexStr, showSelect) -> {
            textFloat.setText(indexStr);
            if (showSelect) {
                textFloat.setVisibility(View.GONE);
            } else {
                textFloat.setVisibility(View.VISIBLE);
            }
            // Null means the adapter has no section for this letter, so the list stays where it
            // is.
            Integer position = mRecyclerAdapter.getSectionPosition(index);
            if (position != null) {
                // An offset of 0 puts the section header at the top edge of the list.
                manager.scrollToPositionWithOffset(position, 0);
            }
        });
        RealmResults<City> cityRealmResults = realm.where(City.class).findAll();
        List<CityBean> cities = new ArrayList<>();
        // Copies only the city name from each Realm object into a plain bean, so the adapter does
        // not hold Realm objects after the Realm is closed in onStop.
        for (City c : cityRealmResults) {
            CityBean cityBean = new CityBean();
            cityBean.setCity(c.getCity());
            cities.add(cityBean);
        }
        CityAdapter adapter = new CityAdapter(this, cities);
        adapter.setOnCityItemClickListener(city -> {
            Intent intent = new Intent();
            intent.putExtra("city", city);
            setResult(101, intent);
            finish();
        });
        mRecyclerAdapter = new SectionedRecyclerAdapter(this,
                R.layout.city_section, R.id.textSection, adapter);
        listCity.setAdapter(mRecyclerAdapter);
        // Fills the current-city row from the stored preference; tapping the row returns that text
        // in the same way as a pick from the list.
        textCity.setText(PreferencesUtil.getInstance().getCity());
        linCity.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("city", textCity.getText().toString());
            setResult(101, intent);
            finish();
        });
    }

    @Override
    protected void onStop() {
        // Closed before super.onStop, balancing the Realm opened in onStart.
        realm.close();
        super.onStop();
    }

    private void initView() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.btn_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
    }
}

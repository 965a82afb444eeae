/*
 * Lists hospitals stored in Realm and hands the one tapped back to the calling activity. onCreate
 * inflates the layout, binds views and sets up the toolbar and RecyclerView. onStart opens a Realm
 * and loads every Hospital into the adapter, and onStop closes it, so realm is only usable between
 * those callbacks. A tap sets result code 110 with the id and name as extras and finishes.
 */
package com.pririnor.nuonuo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.db.bean.Hospital;
import com.pririnor.nuonuo.tools.RecyclerViewItemDecoration;
import com.pririnor.nuonuo.ui.adapter.HospitalAdapter;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class HospitalActivity extends BaseActivity{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textCity)
    TextView textCity;
    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.listHospital)
    RecyclerView listHospital;
    private HospitalAdapter adapter;
    /**
     * Starts empty; the adapter is built on it and later receives query results through setData.
     */
    private List<Hospital> hospitals=new ArrayList<>();
    private Realm realm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hospital);
        ButterKnife.bind(this);
        initView();
    }
    private void initView(){
        // An empty title hides the default activity label; the back arrow finishes without setting
        // a result.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.btn_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> finish());
        listHospital.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        listHospital.addItemDecoration(new RecyclerViewItemDecoration(this,LinearLayoutManager.VERTICAL));
        adapter=new HospitalAdapter(this,hospitals);
        // Hand the chosen hospital back to the caller
        adapter.setOnHospitalItemClickListener((hospitalId, name) -> {
            Intent intent=new Intent();
            intent.putExtra("hospitalId",hospitalId);
            intent.putExtra("hospitalName",name);
            setResult(110,intent);
            finish();
        });
        listHospital.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Opened in onStart to pair with the close in onStop, so every return to the foreground
        // reopens Realm and reloads the list.
        realm= RealmWrapper.realm();
        getHospital();
    }

    private void getHospital(){
        // No filter is applied, so all Hospital records are shown; these results depend on the
        // realm that onStop closes.
        RealmResults<Hospital> res=realm.where(Hospital.class).findAll();
        adapter.setData(res);
    }

    @Override
    protected void onStop() {
        realm.close();
        super.onStop();
    }
}

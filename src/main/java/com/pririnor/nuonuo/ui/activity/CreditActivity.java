/*
 * Shows the user's identity verification details and lets them apply for credit from the options
 * menu. onCreate binds the views, sets up the toolbar, then fetches the identity record.
 * configData shows a dialog that closes the screen for states 0, 1 and 2. Any other state fills
 * the name, id number, phone and school fields. Selecting any menu item sends the credit request,
 * which shows a success toast and closes the screen when the server's status code equals
 * REQ_SUCCESS_CODE.
 */
package com.pririnor.nuonuo.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.CustomDialog;
import com.pririnor.nuonuo.custom.SpecialToast;
import com.pririnor.nuonuo.model.beans.Identifier;
import com.pririnor.nuonuo.model.beans.responses.IdentifierResponse;
import com.pririnor.nuonuo.model.beans.responses.StatusBean;
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.db.bean.Profile;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.model.net.ResponseConfig;
import com.pririnor.nuonuo.tools.PreferencesUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreditActivity extends BaseActivity{

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.textRealName)
    TextView textRealName;

    @BindView(R.id.textIdNumber)
    TextView textIdNumber;

    @BindView(R.id.textPhone)
    TextView textPhone;

    @BindView(R.id.textSchool)
    TextView textSchool;

    @BindView(R.id.relSchool)
    RelativeLayout relSchool;

    /**
     * Unmanaged copy of the stored Profile for the identifier's user, used only as a phone
     * fallback. It stays null when no such row is stored.
     */
    private Profile profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credit);
        ButterKnife.bind(this);
        // initView needs the toolbar bound by ButterKnife, and getAuth runs last so its callback
        // can fill bound views.
        initView();
        getAuth();
    }

    private void initView(){
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.btn_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v-> finish());
    }

    private void getAuth(){
        RequestFactory.getInstance().getAuth(new Callback<IdentifierResponse>() {
            @Override
            public void onResponse(Call<IdentifierResponse> call, Response<IdentifierResponse> response) {
                Log.e("real info",call.request().url().toString());
                Log.e("real info",response.message());
                Log.e("real info",""+response.code());
                // A non-2xx response or a status code other than REQ_SUCCESS_CODE leaves the
                // fields unfilled; only the codes are logged.
                if (response.isSuccessful()){
                    IdentifierResponse ir = response.body();
                    if (ir.getStatusCode()==ResponseConfig.REQ_SUCCESS_CODE){
                        configData(ir.getIdentifier());
                    }else {
                        int code = ir.getStatusCode();
                        Log.e("real info",""+code);
                    }
                }
            }

            @Override
            public void onFailure(Call<IdentifierResponse> call, Throwable t) {

            }
        });
    }

    private void configData(Identifier identifier){
        if (identifier != null){
            System.out.println(identifier.toString());
            int state = identifier.getState();
            // Going by the dialog texts, state 0 is not verified, 1 is pending and 2 is failed.
            // Any other value, such as 3, is treated as verified and fills the fields.
            if (state==0){
                showDialog("您还未进行身份认证");
            }else if (state==1){
                showDialog("请耐心等待身份认证通过");
            }else if (state==2){
                showDialog("您的身份认证失败，请重新认证后重试");
            }else {
                // copyFromRealm detaches the row, so profile stays readable after the Realm
                // operation ends.
                RealmWrapper.operate(realm -> {
                    Profile cached = realm.where(Profile.class).equalTo("userId",identifier.getUserId()).findFirst();
                    // the profile may not be stored locally yet
                    if (cached != null) {
                        profile=realm.copyFromRealm(cached);
                    }
                });
                textIdNumber.setText(identifier.getIdCardNumber());
                textRealName.setText(identifier.getName());
                // The phone falls back in order: the identifier's phone, then the cached profile's
                // phone, then the phone saved in preferences. For example, with no phone on the
                // identifier and no stored profile, the preferences value is shown.
                textPhone.setText(identifier.getPhone()==null?profile==null?PreferencesUtil.getInstance().getPhone():profile.getPhone():identifier.getPhone());
                int type = identifier.getType();
                // Type 1 shows the school row with the school name and type 2 hides it. Any other
                // type leaves the row's visibility as the layout set it.
                if (type==1) {
                    relSchool.setVisibility(View.VISIBLE);
                    textSchool.setText(identifier.getSchool());
                }else if (type==2){
                    relSchool.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The dialog's only button dismisses it and closes the activity, so confirming any of the
     * three state messages leaves this screen.
     */
    private void showDialog(String message){
        new CustomDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                })
                .create().show();
    }

    /**
     * Sends the credit application. A success status shows a toast and closes the screen; any
     * other status is logged and the screen stays open.
     */
    private void credit(){
        RequestFactory.getInstance().credit(new Callback<StatusBean>() {
            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                Log.e("credit",call.request().url().toString());
                Log.e("credit",response.message());
                Log.e("credit",""+response.code());
                if (response.isSuccessful()){
                    int code=response.body().getStatusCode();
                    if (code==ResponseConfig.REQ_SUCCESS_CODE){
                        SpecialToast.make(CreditActivity.this,SpecialToast.TYPE_SUCCESS,"申请授信成功",Toast.LENGTH_SHORT).show();
                        finish();
                    }else {
                        Log.e("credit",""+code);
                    }
                }
            }

            @Override
            public void onFailure(Call<StatusBean> call, Throwable t) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_credit, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected item, whatever its id, sends the credit request before the default
        // handling runs.
        credit();
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Hosts four tab fragments in one container, swapping them as the radio group changes and
 * adjusting the top bar for each tab. The city button and search box feed the fragments' remote
 * queries: a search action queries the checked tab, while a city picked in CityActivity or a
 * location result posts message 1, which reloads every created fragment. Location uses the AMap
 * client once the runtime permissions of request code 100 are granted. A chat connection listener
 * posts message 2 when the account logs in elsewhere, ending the session. The presenter is
 * subscribed only between onStart and onStop.
 */
package com.pririnor.nuonuo.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.CustomDialog;
import com.pririnor.nuonuo.model.beans.LocationBean;
import com.pririnor.nuonuo.model.beans.responses.StatusBean;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.presenter.IMainPresenter;
import com.pririnor.nuonuo.presenter.impl.MainPresenter;
import com.pririnor.nuonuo.tools.PreferencesUtil;
import com.pririnor.nuonuo.ui.fragment.CommunityFragment;
import com.pririnor.nuonuo.ui.fragment.DoctorFragment;
import com.pririnor.nuonuo.ui.fragment.MeFragment;
import com.pririnor.nuonuo.ui.fragment.SaleFragment;
import com.pririnor.nuonuo.ui.interfaces.MainView;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Represents main page of the app which includes community frame , sale frame ,
 * doctor frame and me frame
 *
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
        CommunityFragment.CommunityInteractionListener, SaleFragment.SaleInteractionListener,
        DoctorFragment.DoctorInteractionListener, MeFragment.MeInteractionListener, AMapLocationListener, MainView {

    /**
     * Points to the activity most recently created; it is set in onCreate.
     */
    public static MainActivity instance;

    /**
     * The fragment now on screen; switchFragment hides it before showing another, so it has to
     * match what the container shows.
     */
    private Fragment currentFragment;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.btnCity)
    Button btnCity;
    @BindView(R.id.groupHome)
    RadioGroup groupHome;
    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.btnSetting)
    ImageButton btnSetting;
    @BindView(R.id.btnPublish)
    ImageButton btnPublish;
    @BindView(R.id.relTopBar)
    RelativeLayout relTopBar;
    /**
     * Each tab fragment is created on the first selection of its tab, so it may be null; the code
     * here checks for null before every use.
     */
    DoctorFragment doctorFragment;
    SaleFragment saleFragment;
    CommunityFragment communityFragment;
    private MeFragment meFragment;

    /**
     * Id of the tab last shown; when the user is not logged in, the Me tab falls back to it.
     */
    private int curCheckId;
    private int oldCheckId;

    private AMapLocationClientOption mapLocationClientOption;
    private AMapLocationClient mapLocationClient;

    private IMainPresenter presenter;
    private boolean initialized;

    /**
     * Reacts only to the account being logged in on another device, posting message 2 so the
     * handler shows the dialog on the thread that created it.
     */
    private EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {

        }

        @Override
        public void onDisconnected(int error) {
            if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                handler.sendEmptyMessage(2);
            }
        }
    };

    /**
     * Message 1 reloads each created fragment's list with the normalised city and keywords,
     * starting community and sale from page 1; message 2 ends the session.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (communityFragment != null)
                    communityFragment.getPostRemote(getCity(), getKeywords(), 1);
                if (saleFragment != null)
                    saleFragment.getSalesRemote(getCity(), getKeywords(), 1);
                if (doctorFragment != null) {
                    System.out.println("handler : " + getCity() + " ," + getKeywords());
                    doctorFragment.getDoctorRemote(getCity(), getKeywords());
                }
            } else if (msg.what == 2) {
                Log.e("another device :", "logout");
                // Logs out of chat and clears stored preferences before telling the user; the OK
                // button then opens the login screen.
                EMClient.getInstance().logout(true);
                PreferencesUtil.getInstance().clear();

                new CustomDialog.Builder(MainActivity.this).setTitle("提示")
                        .setMessage("您的账号在其他设备登录").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                            }
                        }).create().show();
            }
        }
    };

    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        instance = this;
        // Binding has to follow setContentView, since the views are looked up in that layout, and
        // come before initViews uses them.
        ButterKnife.bind(this);

        // The presenter has to exist before onStart, which subscribes it.
        presenter = new MainPresenter(this);
        initViews();
        initDefaultFragment();

        // An index extra of 3 opens the Me tab; checking it runs onCheckedChanged, login check
        // included. Any other value keeps the community tab.
        int index = getIntent().getIntExtra("index", 0);
        if (index == 3) {
            groupHome.check(R.id.radioMe);
        }

        EMClient.getInstance().addConnectionListener(connectionListener);
    }

    @Override
    protected void onDestroy() {
        EMClient.getInstance().removeConnectionListener(connectionListener);
        super.onDestroy();
    }

    /**
     * Init views
     */
    private void initViews() {

        groupHome.setOnCheckedChangeListener(this);
        // Seeds the fallback tab with the layout's initial selection.
        curCheckId = groupHome.getCheckedRadioButtonId();

        String city = PreferencesUtil.getInstance().getCity();
        System.out.println(city + " city");
        // A stored real city is shown. An empty value or the placeholder starts location instead,
        // and its result arrives later in onLocationChanged.
        if (!TextUtils.isEmpty(city) && !city.equals("定位")) {
            btnCity.setText(city);
        } else {
            initLBS();
        }

        // Shows the placeholder when nothing is stored, otherwise the stored value; e.g. a stored
        // "" gives "定位" and a stored "杭州" gives "杭州".
        btnCity.setText(TextUtils.isEmpty(city) ? "定位" : city);

        // Only the search key is handled: it hides the keyboard and queries the checked tab's
        // fragment. Other actions return false, so the default editor handling goes on.
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) v.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                switch (groupHome.getCheckedRadioButtonId()) {
                    case R.id.radioCommunity:
                        if (communityFragment != null)
                            communityFragment.getPostRemote(btnCity.getText().toString(),
                                    editSearch.getText().toString(), 1);
                        break;
                    case R.id.radioSale:
                        if (saleFragment != null)
                            saleFragment.getSalesRemote(btnCity.getText().toString(), editSearch.getText().toString(), 1);
                        break;
                    case R.id.radioDoctor:
                        if (doctorFragment != null)
                            doctorFragment.getDoctorRemote(btnCity.getText().toString(), editSearch.getText().toString());
                        break;
                    default:
                        break;
                }

                // Reported as handled even on the Me tab, where no query is sent.
                handled = true;

            }
            return handled;
        });
    }

    /**
     * Clear the content in the search edit text
     */
    public void clearSearch() {
        editSearch.setText("");
    }

    /**
     * Get the name of the city
     * 
     * @return The name of the city
     */
    public String getCity() {
        // Empty text or the placeholder maps to "$". Otherwise every occurrence of 市, 省 and 区 is
        // removed, e.g. "北京市" becomes "北京" and "浦东新区" becomes "浦东新".
        String cityName = btnCity.getText().toString();
        if (TextUtils.isEmpty(cityName)) {
            cityName = "$";
        }
        if (cityName.equals("定位")) {
            cityName = "$";
        }
        if (cityName.contains("市")) {
            cityName = cityName.replace("市", "");
        }
        if (cityName.contains("省")) {
            cityName = cityName.replace("省", "");
        }
        if (cityName.contains("区")) {
            cityName = cityName.replace("区", "");
        }
        return cityName;
    }

    /**
     * Get the keywords
     * 
     * @return The key words
     */
    public String getKeywords() {
        // An empty box yields "$" rather than an empty string, so callers always get a non-empty
        // value.
        String keywords = editSearch.getText().toString();
        if (TextUtils.isEmpty(keywords)) {
            keywords = "$";
        }
        return keywords;
    }

    @OnClick({R.id.btnPublish, R.id.btnCity, R.id.btnSetting})
    public void onClick(View view) {
        // While the city button still shows the placeholder, it starts locating. Otherwise it
        // opens CityActivity under request code 100, and the result comes back in
        // onActivityResult.
        switch (view.getId()) {
            case R.id.btnCity:
                if (btnCity.getText().toString().equals("定位")) {
                    // From Android 6.0 (API 23), location needs runtime permission. The answer
                    // comes back through onRequestPermissionsResult to locationPermissionGrant or
                    // locationPermissionDenied.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        MPermissions.requestPermissions(this, 100, Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
                    } else {
                        initLBS();
                    }
                } else {
                    Intent cityIntent = new Intent(this, CityActivity.class);
                    startActivityForResult(cityIntent, 100);
                }
                break;
            case R.id.btnPublish:
                Intent intent = new Intent(this, PostsEditActivity.class);
                startActivity(intent);
                break;
            case R.id.btnSetting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Init the default fragment , the community fragment
     */
    private void initDefaultFragment() {
        // Replaces whatever the container holds with the community fragment and marks it current.
        // Committing with state loss allowed still goes through after the activity's state is
        // saved, as when this is called from onRestoreInstanceState.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (communityFragment == null) {
            communityFragment = CommunityFragment.newInstance("name", "community");
        }
        currentFragment = communityFragment;
        ft.replace(R.id.frameContainer, communityFragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * Switch the fragment
     * 
     * @param from
     *            From page
     * @param to
     *            To page
     */
    public void switchFragment(Fragment from, Fragment to) {
        // Does nothing when to is already current. The first visit adds to to the container and
        // later visits only show it, so each fragment keeps its views while hidden; from is hidden
        // in the same transaction.
        if (currentFragment != to) {
            currentFragment = to;
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            if (!to.isAdded()) {
                ft.hide(from).add(R.id.frameContainer, to).commitAllowingStateLoss();
            } else {
                ft.hide(from).show(to).commitAllowingStateLoss();
            }
        }
    }

    public void onReceivePush(int type) {
        // Push events reach only the Me fragment and are dropped until that tab has been opened
        // once.
        if (meFragment != null) {
            meFragment.onReceivePush(type);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // MPermissions dispatches the result by request code to the annotated grant or denied
        // method.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(100)
    public void locationPermissionGrant() {
        // Location begins only once the grant arrives.
        initLBS();
    }

    @PermissionDenied(100)
    public void locationPermissionDenied() {

        // A denial asks again for the same five permissions straight away, unless the user chose
        // not to be asked again (no rationale to show): that request would be denied at once.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            MPermissions.requestPermissions(this, 100, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result of 101 for request 100, the city picker, changes the city, and only when
        // data is present; the lists reload one second later through message 1.
        if (requestCode == 100 && resultCode == 101) {
            if (data != null) {
                String city = data.getStringExtra("city");
                btnCity.setText(city);

                handler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        initDefaultFragment();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Each tab creates its fragment on first use, switches to it, records curCheckId and sets
        // the top bar. Search and city show on the list tabs, publish only on community, and the
        // title and settings only on Me.
        switch (checkedId) {
            case R.id.radioCommunity:
                if (communityFragment == null) {
                    communityFragment = CommunityFragment.newInstance("name", "community");
                }
                switchFragment(currentFragment, communityFragment);
                curCheckId = R.id.radioCommunity;
                textTitle.setVisibility(View.GONE);
                btnCity.setVisibility(View.VISIBLE);
                editSearch.setVisibility(View.VISIBLE);
                editSearch.setHint("请输入您要搜索的帖子");
                btnPublish.setVisibility(View.VISIBLE);
                btnSetting.setVisibility(View.GONE);
                break;
            case R.id.radioSale:
                if (saleFragment == null) {
                    saleFragment = SaleFragment.newInstance("name", "sale");
                }
                switchFragment(currentFragment, saleFragment);
                curCheckId = R.id.radioSale;
                textTitle.setVisibility(View.GONE);
                btnCity.setVisibility(View.VISIBLE);
                editSearch.setVisibility(View.VISIBLE);
                editSearch.setHint("请输入您要搜索的项目");
                btnPublish.setVisibility(View.GONE);
                btnSetting.setVisibility(View.GONE);
                break;
            case R.id.radioDoctor:
                if (doctorFragment == null) {
                    doctorFragment = DoctorFragment.newInstance("name", "doctor");
                }
                switchFragment(currentFragment, doctorFragment);
                curCheckId = R.id.radioDoctor;
                textTitle.setVisibility(View.GONE);
                editSearch.setVisibility(View.VISIBLE);
                editSearch.setHint("请输入您要搜索的医生");
                btnPublish.setVisibility(View.GONE);
                btnSetting.setVisibility(View.GONE);
                btnCity.setVisibility(View.VISIBLE);
                break;
            case R.id.radioMe:
                // Without login, the previous tab is checked again, which re-enters this method
                // for that tab. switchFragment then does nothing, since that fragment is still
                // current, and the login screen opens.
                if (!PreferencesUtil.getInstance().isLogined()) {
                    group.check(curCheckId);
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                if (meFragment == null) {
                    meFragment = MeFragment.newInstance("name", "me");
                }
                switchFragment(currentFragment, meFragment);
                oldCheckId = curCheckId;
                curCheckId = R.id.radioMe;
                textTitle.setVisibility(View.VISIBLE);
                textTitle.setText(R.string.me);
                editSearch.setVisibility(View.GONE);
                btnCity.setVisibility(View.GONE);
                btnPublish.setVisibility(View.GONE);
                btnSetting.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        ft.commitAllowingStateLoss();

    }

    /**
     * Changes the radiogroup state back to the community fragment
     */
    public void checkOld() {
        // Checking the button runs onCheckedChanged, which switches the fragment back and restores
        // the community top bar.
        groupHome.check(R.id.radioCommunity);
    }

    /**
     * Change the color of the status bar
     * 
     * @param color
     *            The color resource id
     */
    private void changeStatusBarColor(int color) {
        // A status bar color can only be set from Android 5.0 (API 21); older versions keep
        // theirs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(color));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unSubscribe in onStop, so the subscription lasts only while the activity is
        // started.
        presenter.subscribe();
        // The first start fetches the resources, hospitals and projects the tabs read locally.
        if (!initialized) {
            initialized = true;
            presenter.init();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.unSubscribe();
    }

    @Override
    public void onBackPressed() {
        if (doctorFragment != null && doctorFragment.isAdded() && doctorFragment.isVisible()) {
            // The doctor page may consume the back press itself
            if (!doctorFragment.onBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The community, sale and doctor fragments can each ask the presenter to fetch its startup
     * data again.
     */
    @Override
    public void onCommunityInteraction() {
        presenter.init();
    }

    @Override
    public void onDoctorInteraction() {
        presenter.init();
    }

    @Override
    public void onMeInteraction(Uri uri) {

    }

    @Override
    public void onSaleInteraction() {
        presenter.init();
    }

    private void initLBS() {
        // The request is asynchronous, so location starts when the grant calls this again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED) {
            // Asks for the same five permissions as the city button, all under code 100.
            MPermissions.requestPermissions(this, 100, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
            return;
        }

        // The client is created at most once per activity and started on every call, so the call
        // after a grant, or a tap on the placeholder after a failed fix, locates again.
        if (mapLocationClient == null) {
            mapLocationClient = new AMapLocationClient(this);
            mapLocationClientOption = new AMapLocationClientOption();
            mapLocationClient.setLocationListener(this);
            // High-accuracy mode; with this activity as the listener, results arrive in
            // onLocationChanged.
            mapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mapLocationClient.setLocationOption(mapLocationClientOption);
        }
        mapLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        // A null callback does nothing and leaves location running.
        if (aMapLocation != null) {
            System.out.println("main location success");
            System.out.println(aMapLocation.getCity());
            // The first non-null answer is enough. Location stops; a failed fix (an error code)
            // keeps the stored city, a good one is stored, shown and sent to the server.
            mapLocationClient.stopLocation();
            if (aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                return;
            }
            PreferencesUtil.getInstance().setCity(aMapLocation.getCity());

            System.out.println(aMapLocation.getCity());
            btnCity.setText(aMapLocation.getCity());
            // The lists reload for the located city, as after a pick in CityActivity.
            handler.sendEmptyMessage(1);
            LocationBean bean = new LocationBean();
            bean.setCity(aMapLocation.getCity());
            bean.setDistrict(aMapLocation.getDistrict());
            bean.setProvince(aMapLocation.getProvince());
            bean.setLatitude(aMapLocation.getLatitude());
            bean.setLongitude(aMapLocation.getLongitude());
            // Sends city, district, province and coordinates to the server. A failure is ignored,
            // and a success only logs the status and shows the city again.
            RequestFactory.getInstance().updateLocation(bean, new Callback<StatusBean>() {
                @Override
                public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                    if (response.isSuccessful()) {
                        Log.e("location", response.body().getStatusInfo());

                        btnCity.setText(aMapLocation.getCity());
                    }
                }

                @Override
                public void onFailure(Call<StatusBean> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Callbacks of the presenter's MainView; this activity takes no action on them.
     */
    @Override
    public void initDoctors() {

    }

    @Override
    public void initPosts() {

    }

    @Override
    public void initSales() {

    }
}

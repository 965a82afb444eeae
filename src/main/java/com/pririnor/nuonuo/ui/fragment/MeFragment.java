/*
 * Shows the user's profile page: avatar, nickname, fan and follow counts, identity and credit
 * status, agent rows and unread dots. Taps on its rows open the matching screens. It is the view
 * for an IMePresenter created in onCreate; onStart subscribes and requests data, onStop
 * unsubscribes, and results come back through the UserInfoView callbacks initData, initAuth,
 * initCredit and initRecommend. The two flags isAuthRefresh and isCreditRefresh tell those
 * callbacks whether a result answers a background load, which only updates labels, or a button
 * tap, which also opens a screen or dialog. onReceivePush shows unread dots, and the matching taps
 * in onClick hide them.
 */
package com.pririnor.nuonuo.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.custom.CircleImageView;
import com.pririnor.nuonuo.custom.CustomDialog;
import com.pririnor.nuonuo.model.beans.Credit;
import com.pririnor.nuonuo.model.beans.Distribution;
import com.pririnor.nuonuo.model.beans.Identifier;
import com.pririnor.nuonuo.model.db.bean.Profile;
import com.pririnor.nuonuo.presenter.IMePresenter;
import com.pririnor.nuonuo.presenter.impl.MePresenter;
import com.pririnor.nuonuo.tools.PreferencesUtil;
import com.pririnor.nuonuo.ui.activity.AgentActivity;
import com.pririnor.nuonuo.ui.activity.AgentOrderActivity;
import com.pririnor.nuonuo.ui.activity.AuthActivity;
import com.pririnor.nuonuo.ui.activity.BigImageActivity;
import com.pririnor.nuonuo.ui.activity.CreditActivity;
import com.pririnor.nuonuo.ui.activity.FansActivity;
import com.pririnor.nuonuo.ui.activity.InfoActivity;
import com.pririnor.nuonuo.ui.activity.LoginActivity;
import com.pririnor.nuonuo.ui.activity.MessageActivity;
import com.pririnor.nuonuo.ui.activity.OrderActivity;
import com.pririnor.nuonuo.ui.activity.PostsActivity;
import com.pririnor.nuonuo.ui.activity.RecommendActivity;
import com.pririnor.nuonuo.ui.activity.WalletActivity;
import com.pririnor.nuonuo.ui.interfaces.UserInfoView;

/**
 *
 * 个人资料
 */
public class MeFragment extends Fragment implements UserInfoView{

    /**
     * Bundle keys shared by newInstance, which writes the two string arguments, and onCreate,
     * which reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Set in onAttach from the host activity and cleared in onDetach; onButtonPressed checks for
     * null because the listener exists only between those two calls.
     */
    private MeInteractionListener mListener;
    /**
     * Created in onCreate, which runs before onCreateView and onStart use it.
     */
    private IMePresenter presenter;
    /**
     * Last non-null profile passed to initData; it stays null until the first load, a case the
     * wallet and credit branches of onClick handle on their own.
     */
    private Profile profile;
    private Identifier identifier;
    private Credit credit;
    /**
     * True for loads started by onStart or pull-to-refresh, false after a tap on btnAuth; initAuth
     * opens screens or dialogs only when it is false.
     */
    private boolean isAuthRefresh;
    /**
     * Same role as isAuthRefresh for initCredit: true for background loads, false after a tap on
     * btnCredit that passed the auth check.
     */
    private boolean isCreditRefresh;

    /**
     * This field and the view fields below are filled by ButterKnife.bind in onCreateView and are
     * null before that.
     */
    @BindView(R.id.refreshMe)
    SwipeRefreshLayout refreshMe;
    @BindView(R.id.imgAvatar)
    CircleImageView imgAvatar;
    @BindView(R.id.imgVLabel)
    ImageView imgVLabel;
    @BindView(R.id.textNickname)
    TextView textNickname;
    @BindView(R.id.imgLevel)
    ImageView imgLevel;
    @BindView(R.id.textFansCount)
    TextView textFansCount;
    @BindView(R.id.textFollowCount)
    TextView textFollowCount;
    @BindView(R.id.textAuth)
    TextView textAuth;
    @BindView(R.id.textCredit)
    TextView textCredit;
    @BindView(R.id.textAgent)
    TextView textAgent;
    @BindView(R.id.relAgent)
    RelativeLayout relAgent;
    @BindView(R.id.textRecommend)
    TextView textRecommend;
    @BindView(R.id.relRecommend)
    RelativeLayout relRecommend;
    @BindView(R.id.imgMessageDot)
    ImageView imgMessageDot;
    @BindView(R.id.imgWalletDot)
    ImageView imgWalletDot;
    @BindView(R.id.imgOrderDot)
    ImageView imgOrderDot;
    @BindView(R.id.imgAuthDot)
    ImageView imgAuthDot;
    /**
     * Bound to the layout id imgAgentOrderDot; push type 31 shows it and a tap on textUserOrder
     * hides it.
     */
    @BindView(R.id.imgAgentOrderDot)
    ImageView imgAgentDot;
    @BindView(R.id.textUserOrder)
    TextView textUserOrder;

    public MeFragment() {
    }

    /**
     * The arguments travel in a Bundle so that they survive when the system recreates the fragment
     * through the empty constructor.
     */
    public static MeFragment newInstance(String param1, String param2) {
        MeFragment fragment = new MeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the plain constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        presenter=new MePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_me, container, false);
        // Binding must come before initView, which dereferences refreshMe.
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    private void initView() {
        // A pull marks both flags as background loads, so the callbacks that answer it only update
        // labels and open no screens.
        refreshMe.setOnRefreshListener(() -> {
            isAuthRefresh=true;
            isCreditRefresh=true;
            presenter.initData();
        });

    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onMeInteraction(uri);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribes before requesting data and marks both flags as background, so every return to
        // the foreground reloads the page without opening screens.
        presenter.subscribe();
        isAuthRefresh=true;
        isCreditRefresh=true;
        presenter.initData();
    }

    @Override
    public void onStop() {
        // Unsubscribes before super.onStop, pairing with the subscribe in onStart.
        presenter.unSubscribe();
        super.onStop();
    }

    @OnClick({R.id.linFans,R.id.linFollow,R.id.relInfo,R.id.relMessage,R.id.relWallet,R.id.relOrder,R.id.relPosts,R.id.btnCredit,R.id.btnAuth,R.id.btnAgent,R.id.btnRecommend,R.id.textUserOrder})
    public void onClick(View view){
        // One handler serves every listed view, chosen by id; an id with no case falls through
        // with no action.
        switch (view.getId()){
            case R.id.relInfo:
                startActivity(new Intent(getActivity(), InfoActivity.class));
                break;
            // The follow and fans rows open the same screen.
            case R.id.linFollow:
            case R.id.linFans:
                startActivity(new Intent(getActivity(), FansActivity.class));
                break;
            case R.id.relMessage:
                // Tapping a row hides its unread dot before the screen opens.
                imgMessageDot.setVisibility(View.GONE);
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.relWallet:
                // A certify state of 0 blocks the wallet. The break inside the if leaves the
                // switch early, so the wallet dot stays visible. With no profile read yet the
                // wallet opens and checks the identity itself.
                if(profile!=null&&profile.getCertifyState()==0){
                    new CustomDialog.Builder(getActivity())
                            .setMessage("您还未进行身份认证")
                            .setPositiveButton("确定", (dialog, which) -> {
                                dialog.dismiss();
                            }).create().show();
                    break;
                }
                imgWalletDot.setVisibility(View.GONE);
                startActivity(new Intent(getActivity(), WalletActivity.class));
                break;
            case R.id.relOrder:
                imgOrderDot.setVisibility(View.GONE);
                startActivity(new Intent(getActivity(), OrderActivity.class));
                break;
            case R.id.relPosts:
                startActivity(new Intent(getActivity(), PostsActivity.class));
                break;
            case R.id.btnAuth:
                // Marks the request as a tap, so initAuth answers it with a screen or dialog
                // instead of only relabelling.
                isAuthRefresh=false;
                imgAuthDot.setVisibility(View.GONE);
                presenter.getAuth();
                break;
            case R.id.btnCredit:
                // The credit path depends on the auth label's text: only the approved text, which
                // initData sets for certify states 1 and 2 and initAuth sets for state 3, passes;
                // anything else shows a dialog and leaves the switch.
                if(!textAuth.getText().toString().equals("已通过认证")){
                    new CustomDialog.Builder(getActivity())
                            .setMessage("您还未完成身份认证")
                            .setPositiveButton("确定", (dialog, which) -> {
                                dialog.dismiss();
                            }).create().show();
                    break;
                }
                // A credit of -1 is the value initData shows as not granted. It goes straight to
                // the application screen without a request; with no profile read yet the credit
                // is asked for.
                if(profile!=null&&profile.getCredit()==-1){
                    startActivity(new Intent(getActivity(), CreditActivity.class));
                    break;
                }
                // Marks the request as a tap, so initCredit's answer opens a screen or dialog.
                isCreditRefresh=false;
                presenter.getCredit();
                break;
            case R.id.btnAgent:
                startActivity(new Intent(getActivity(), AgentActivity.class));
                break;
            case R.id.btnRecommend:
                startActivity(new Intent(getActivity(), RecommendActivity.class));
                break;
            case R.id.textUserOrder:
                // The agent order dot is hidden only by this tap on textUserOrder.
                imgAgentDot.setVisibility(View.GONE);
                startActivity(new Intent(getActivity(), AgentOrderActivity.class));
                break;

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement MeInteractionListener; attaching to any other context
        // throws.
        if (context instanceof MeInteractionListener) {
            mListener = (MeInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void initData(Profile profile) {
        // A null profile leaves every view and the stored profile unchanged.
        if(profile!=null) {
            this.profile=profile;
            Glide.with(this)
                    .load(profile.getAvatar())
                    .error(R.drawable.img_avatar_default)
                    .into(imgAvatar);
            // The listener is replaced on each load and captures this profile, so a tap opens the
            // avatar URL from the latest load.
            imgAvatar.setOnClickListener(v->{
                Intent intent=new Intent(getActivity(), BigImageActivity.class);
                intent.putExtra("url",profile.getAvatar());
                startActivity(intent);
            });

            // imgVLabel is shown for every certify state other than 0.
            if(profile.getCertifyState()!=0){
                imgVLabel.setVisibility(View.VISIBLE);
            }else{
                imgVLabel.setVisibility(View.GONE);
            }
            textNickname.setText(profile.getNickname());

            // Agent levels 1 to 3 show the level badge and the agent and recommend rows, differ
            // only in the badge image, and each requests recommend data that arrives in
            // initRecommend. Level 0 hides all three; any other value leaves them as they were.
            switch (profile.getAgent()){
                case 0:
                    imgLevel.setVisibility(View.GONE);
                    relAgent.setVisibility(View.GONE);
                    relRecommend.setVisibility(View.GONE);
                    break;
                case 1:
                    imgLevel.setVisibility(View.VISIBLE);
                    relAgent.setVisibility(View.VISIBLE);
                    relRecommend.setVisibility(View.VISIBLE);
                    textAgent.setText("管理");
                    imgLevel.setImageResource(R.drawable.icon_label_a);
                    presenter.getRecommend();
                    break;
                case 2:
                    imgLevel.setVisibility(View.VISIBLE);
                    relAgent.setVisibility(View.VISIBLE);
                    relRecommend.setVisibility(View.VISIBLE);
                    textAgent.setText("管理");
                    imgLevel.setImageResource(R.drawable.icon_label_b);
                    presenter.getRecommend();
                    break;
                case 3:
                    imgLevel.setVisibility(View.VISIBLE);
                    relAgent.setVisibility(View.VISIBLE);
                    relRecommend.setVisibility(View.VISIBLE);
                    textAgent.setText("管理");
                    imgLevel.setImageResource(R.drawable.icon_label_c);
                    presenter.getRecommend();
                    break;
            }
            textFansCount.setText(String.valueOf(profile.getFansCount()));
            textFollowCount.setText(String.valueOf(profile.getFollowCount()));


            // A credit of -1 gets the not-granted text; any other value is formatted with the
            // credit_amount resource.
            if(profile.getCredit()==-1){
                textCredit.setText("未授信");
            }else{
                String format = getResources().getString(R.string.credit_amount);
                String amount=String.format(format,profile.getCredit());
                textCredit.setText(amount);
            }
            // States 1 and 2 both show the approved text. State 0 shows the unapproved text and
            // requests auth details, which only relabel during an onStart or refresh load because
            // isAuthRefresh is then true. Other states keep the current label.
            if(profile.getCertifyState()==1){
                textAuth.setText("已通过认证");
            }else if(profile.getCertifyState()==2){
                textAuth.setText("已通过认证");
            }else if(profile.getCertifyState()==0){
                textAuth.setText("未认证");
                presenter.getAuth();
            }
        }
    }

    @Override
    public void initAuth(Identifier identifier) {
        this.identifier=identifier;
        // Identifier states: 0 and 2 show the unapproved text and, after a tap, open AuthActivity;
        // 1 shows the pending text and, after a tap, a dialog; 3 shows the approved text with a
        // dialog worded by type 1 or type 2. State 3 with another type, or any other state, keeps
        // the label.
        if(identifier.getState()==0){
            textAuth.setText("未认证");
            if(!isAuthRefresh) {
                startActivity(new Intent(getActivity(), AuthActivity.class));
            }
        }else if(identifier.getState()==1){
            textAuth.setText("审核中");
            if(!isAuthRefresh){
                new CustomDialog.Builder(getActivity())
                        .setTitle("提示")
                        .setMessage("您的身份认证正在审核中")
                        .setPositiveButton("确定", (dialog, which) -> {
                            dialog.dismiss();
                        }).create().show();
            }
        }else if(identifier.getState()==2){
            textAuth.setText("未认证");
            if(!isAuthRefresh){
                startActivity(new Intent(getActivity(), AuthActivity.class));
            }
        }else if(identifier.getState()==3){
            if(identifier.getType()==1){
                textAuth.setText("已通过认证");
                if(!isAuthRefresh) {
                    // The dialog body is the layout_auth view, filled with the identifier's name
                    // and id-card number before it is handed to the dialog.
                    View authView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_auth, null);
                    ((TextView) authView.findViewById(R.id.textContent)).setText("您已通过学生认证");
                    TextView textName = authView.findViewById(R.id.textName);
                    TextView textNum = authView.findViewById(R.id.textIdNumber);
                    textName.setText("姓名:" + identifier.getName());
                    textNum.setText("身份证号:" + identifier.getIdCardNumber());
                    new CustomDialog.Builder(getActivity())
                            .setTitle("提示")
                            .setContentView(authView)
                            .setPositiveButton("确定", (dialog, which) -> {
                                dialog.dismiss();
                            }).create().show();
                }
            }else if(identifier.getType()==2){
                textAuth.setText("已通过认证");
                if(!isAuthRefresh) {
                    View authView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_auth, null);
                    ((TextView) authView.findViewById(R.id.textContent)).setText("您已通过非学生认证");
                    TextView textName = authView.findViewById(R.id.textName);
                    TextView textNum = authView.findViewById(R.id.textIdNumber);
                    textName.setText("姓名:" + identifier.getName());
                    textNum.setText("身份证号:" + identifier.getIdCardNumber());
                    new CustomDialog.Builder(getActivity())
                            .setTitle("提示")
                            .setContentView(authView)
                            .setPositiveButton("确定", (dialog, which) -> {
                                dialog.dismiss();
                            }).create().show();
                }
            }

        }
    }

    @Override
    public void initCredit(Credit credit) {
        this.credit=credit;
        // Credit states 4 and 6 show the not-granted text and, after a tap, open CreditActivity; 5
        // shows the pending text and, after a tap, a dialog; 7 shows the amount. Any other state
        // changes nothing.
        if(credit.getState()==4){
            textCredit.setText("未授信");
            if(!isCreditRefresh){
                startActivity(new Intent(getActivity(), CreditActivity.class));
            }
        }else if(credit.getState()==5){
            textCredit.setText("审核中");
            if(!isCreditRefresh){
                new CustomDialog.Builder(getActivity())
                        .setTitle("提示")
                        .setMessage("您的授信正在审核中")
                        .setPositiveButton("确定", (dialog, which) -> {
                            dialog.dismiss();
                        }).create().show();
            }
        }else if(credit.getState()==6){
            textCredit.setText("未授信");
            if(!isCreditRefresh){
                startActivity(new Intent(getActivity(), CreditActivity.class));
            }
        }else if(credit.getState()==7){
            String format=getResources().getString(R.string.credit_amount);
            // The label formats the amount cast to int, while the dialog below appends the uncast
            // value, so a fractional amount keeps its fraction only in the dialog.
            String amount=String.format(format,(int)credit.getCredit());
            textCredit.setText(amount);
            if(!isCreditRefresh){
                new CustomDialog.Builder(getActivity())
                        .setTitle("提示")
                        .setMessage("授信额度:￥"+credit.getCredit())
                        .setPositiveButton("确定", (dialog, which) -> {
                            dialog.dismiss();
                        }).create().show();
            }
        }
    }

    public void onReceivePush(int type){
        // Maps push codes to unread dots: 10 to 13 to messages, 20 to wallet, 30 to orders, 31 to
        // agent orders and 40 to auth; other codes are ignored. It touches bound views, so it
        // needs onCreateView to have run.
        switch (type){
            case 10:
            case 11:
            case 12:
            case 13:
                imgMessageDot.setVisibility(View.VISIBLE);
                break;
            case 20:
                imgWalletDot.setVisibility(View.VISIBLE);
                break;
            case 30:
                imgOrderDot.setVisibility(View.VISIBLE);
                break;
            case 31:
                imgAgentDot.setVisibility(View.VISIBLE);
                break;
            case 40:
                imgAuthDot.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void initRecommend(Distribution distribution) {
        // A null or an empty children list gives the same no-recommendation text; otherwise the
        // label is built from the list size, so three children give a label containing 3.
        if(distribution.getChildren()==null||distribution.getChildren().size()==0){
            textRecommend.setText("暂无推荐用户");
        }else{
            textRecommend.setText("已推荐"+distribution.getChildren().size()+"人");
        }
    }

    public interface MeInteractionListener {
        void onMeInteraction(Uri uri);
    }

    @Override
    public void showProgress() {
        // Progress is the swipe layout's spinner, so loads from onStart and from pull-to-refresh
        // share one indicator.
        refreshMe.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        refreshMe.setRefreshing(false);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void invalid() {
        // Reacts only while a token is still stored, so with no token no dialog appears;
        // confirming clears all stored preferences before the login screen opens.
        if(!TextUtils.isEmpty(PreferencesUtil.getInstance().getToken())){
            new CustomDialog.Builder(getActivity())
                    .setTitle("提示")
                    .setMessage("您的账号已在其他设备上登录,请重新登录")
                    .setPositiveButton("确定", (dialog, which) -> {
                        dialog.dismiss();
                        PreferencesUtil.getInstance().clear();
                        Intent intent=new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }).create().show();
        }
    }

    @Override
    public void navigate() {

    }
}

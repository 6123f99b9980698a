/*
 * Shows a membership purchase screen with two feature lists, a tab bar that follows the scroll
 * position, an image banner and a pay view that holds the price plans. Plans come from a local
 * cache or, when it is empty, from a network request observed as LiveData. The pay view's
 * callbacks record the chosen plan in currentBean, and a pay click either pays at once or opens
 * the login dialog. A sticky login-success event then either closes the screen for a user who is
 * already VIP or pays for currentBean. isBack gates finish(): until it is set, closing can be held
 * back when the pay view shows a discounts dialog.
 */
package com.dalrofen.pic.picturerepair.controller;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.baselibrary.bean.DataBean;
import com.jess.baselibrary.utils.PostEeventUtils;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jess.baselibrary.view.CustomeTitleBar;
import com.jk.fufeicommon.base.VipBaseActivity;
import com.jk.fufeicommon.bean.FufeiCommonPlanBean.PlanData;
import com.jk.fufeicommon.event.FufeiCommonEventMessage;
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;
import com.jk.fufeicommon.views.FufeiCommonPayView;
import com.dalrofen.pic.picturerepair.R;
import com.dalrofen.pic.picturerepair.adapter.ImageAdapter;
import com.dalrofen.pic.picturerepair.adapter.LifememberAdapter;
import com.dalrofen.pic.picturerepair.dialog.DiscountsDialog;
import com.dalrofen.pic.picturerepair.util.ActivityUtil;
import com.dalrofen.pic.picturerepair.util.AdapterUtil;
import com.dalrofen.pic.picturerepair.util.AdapterUtils;
import com.dalrofen.pic.picturerepair.util.EventBusUtil;
import com.dalrofen.pic.picturerepair.view.MyScrollView;
import com.dalrofen.pic.picturerepair.view.headerScrollHelper.CoordinatorScrollview;
import com.youth.banner.Banner;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LifememberActivity extends VipBaseActivity {

    private List<PlanData> dataBeans = new ArrayList<>();
    /**
     * Starts as an empty PlanData, so a login event that arrives before any pay-view callback
     * still passes a non-null plan to pay().
     */
    private PlanData currentBean = new PlanData();//当前VIP档位
    private PlanData permanentBean = new PlanData();//永久VIP档位
    @BindView(R.id.recyclerview1)
    RecyclerView recyclerview1;
    private LifememberAdapter lifememberAdapter;
    private LifememberAdapter lifememberAdapter2;
    @BindView(R.id.recyclerview2)
    RecyclerView recyclerview2;
    @BindView(R.id.head_layout_lifemember)
    LinearLayout headLayoutLifemember;
    private DecimalFormat format = new DecimalFormat("####.##");
    @BindView(R.id.payView)
    FufeiCommonPayView payView;
    @BindView(R.id.title_custome)
    CustomeTitleBar titleCustome;
    @BindView(R.id.scroll_view)
    CoordinatorScrollview scrollView;
    @BindView(R.id.banner)
    Banner banner;
    private String pay_type = "0";

    @Override
    public int setPayTypeCode() {
        return 1;
    }

    /**
     * isBack is set before finish() so the discount-dialog check is skipped and the screen closes
     * right after a successful payment.
     */
    @Override
    protected void paySuccess() {
        isBack = true;
        PostEeventUtils.post(this, "", "20006");
        finish();
    }

    /**
     * Closes only when isBack is set or checkShowDiscountsDialog() returns false; when it returns
     * true the activity stays open. The back key and the title button both come through here, so
     * paths that must always close set isBack first.
     */
    @Override
    public void finish() {
        if (isBack || !payView.checkShowDiscountsDialog()) {
            super.finish();
        }
    }

    /**
     * Uses the cached plan list when it is non-empty. Otherwise the observer on the request
     * model's LiveData is registered before the request starts, and it hands the data to the pay
     * view. This also runs again when the pay view's countdown ends.
     */
    private void loadVipPrice() {
        List<PlanData> planList = FufeiCommonDataUtil.getPlanList(this, true);
        if (Utils.isEmpty(planList)) {
            FufeiCommonHttpRequest requestModel = new ViewModelProvider(this).get(FufeiCommonHttpRequest.class);
            requestModel.getPlanListData().observe(this, data -> {
                payView.setPlanList(this, data);
            });
            requestModel.getPlanList(this);
        } else {
            payView.setPlanList(this, planList);
        }
    }

    /**
     * Sends the back key through finish() so the discount check applies, and returns true to
     * consume it; other keys return false without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @BindView(R.id.layout_tab)
    LinearLayout layoutTab;
    @BindView(R.id.scale_scroll_wheel)
    MyScrollView scaleScrollWheel;
    @BindView(R.id.lifemember_txt_first)
    TextView lifememberTxtFirst;
    @BindView(R.id.lifemember_txt_second)
    TextView lifememberTxtSecond;
    @BindView(R.id.line_first)
    View lineFirst;
    @BindView(R.id.line_second)
    View lineSecond;

    /**
     * The first tab scrolls the wheel to its top. The second scrolls down by half the wheel's
     * height, the same split the scroll listener in init() uses. refreshView() highlights the tab
     * at once instead of waiting for scroll callbacks.
     */
    @OnClick({R.id.lifemember_txt_first, R.id.lifemember_txt_second})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lifemember_txt_first:
                scaleScrollWheel.fullScroll(ViewGroup.FOCUS_UP);

                refreshView(0);
                break;
            case R.id.lifemember_txt_second:
                scaleScrollWheel.smoothScrollBy(0, scaleScrollWheel.getHeight() / 2);
                refreshView(1);
                break;
        }
    }

    private boolean isshow;
    /**
     * For tab i (0 first, 1 second) its text gets textColor and its underline is shown. The other
     * tab gets grey_666 and an INVISIBLE underline, which keeps its layout space. Any other i
     * greys both tabs and hides both lines.
     */
    private void refreshView(int i) {
        Resources resources = getResources();
        lifememberTxtFirst.setTextColor(i == 0 ? resources.getColor(R.color.textColor) : resources.getColor(R.color.grey_666));
        lifememberTxtSecond.setTextColor(i == 1 ? getResources().getColor(R.color.textColor) : getResources().getColor(R.color.grey_666));
        lineFirst.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
        lineSecond.setVisibility(i == 1 ? View.VISIBLE : View.INVISIBLE);
    }




    /**
     * The sticky subscription delivers a login event posted before registration in init(), on the
     * main thread. A user who is already VIP gets a toast, and the screen closes with isBack set;
     * otherwise the plan last reported by the pay view is paid for. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveEvent(FufeiCommonEventMessage<Object> event) {
        switch (event.getCode()) {
            case LOGIN_SUCCESS:
                if (Utils.isVip()) {
                    isBack = true;
                    ToastUtils.showToast("您已经是会员，请勿重复付费！");
                    finish();

                } else {//支付
                    pay(currentBean);
                }
                break;
        }
    }

    /**
     * Banner images; init() replaces this list with AdapterUtils.getStanderData() before passing
     * it to the ImageAdapter.
     */
    private List<DataBean> list = new ArrayList<>(3);

    /**
     * Order matters: the event bus registration comes before views are used, and views are bound
     * before the lists, banner, title button, scroll tracking, pay callbacks and deferred sizing
     * are wired; prices are loaded last, once the pay view's callbacks are in place.
     */
    @Override
    protected void init() {
        PostEeventUtils.post(this, "", "20005");
        EventBusUtil.register(this);
        ButterKnife.bind(this);

        setWebview(findViewById(R.id.webview));
        lifememberAdapter = new LifememberAdapter(this);
        lifememberAdapter2 = new LifememberAdapter(this);

        lifememberAdapter.setList(AdapterUtil.getLifememberFirst(this));
        lifememberAdapter2.setList(AdapterUtil.getLifememberSecond(this));
        list = AdapterUtils.getStanderData();
        recyclerview1.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerview1.setAdapter(lifememberAdapter);

        recyclerview2.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerview2.setAdapter(lifememberAdapter2);

        recyclerview1.setHasFixedSize(true);
        // With nested scrolling off, drags on the lists are left to the surrounding scroll views.
        recyclerview1.setNestedScrollingEnabled(false);
        recyclerview1.setNestedScrollingEnabled(false);

        recyclerview2.setHasFixedSize(true);
        recyclerview2.setNestedScrollingEnabled(false);
        recyclerview2.setNestedScrollingEnabled(false);
        refreshView(0);
        banner.setIntercept(false);
        banner.setAdapter(new ImageAdapter(list))
                .setOnBannerListener((data, position) -> {
                });

        titleCustome.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Posted so the wheel has been laid out and getHeight() is real; the half height is
        // captured once. The listener compares the previous offset oldt with it: a 1200 px wheel
        // gives 600, so oldt 601 selects tab 1 and oldt 600 selects tab 0.
        scaleScrollWheel.post(new Runnable() {
            @Override
            public void run() {
                final int height = scaleScrollWheel.getHeight() / 2;
                scaleScrollWheel.setOnScrollChanged(new MyScrollView.OnScrollChanged() {
                    @Override
                    public void onScroll(int l, int t, int oldl, int oldt) {
                        if (oldt > height) {
                            refreshView(1);
                        } else {
                            refreshView(0);
                        }
                    }
                });

            }
        });
        // clickItem, defaultItem and clickPayButton all overwrite currentBean, so a later login
        // event pays for the last plan the pay view reported.
        payView.setPayViewCallback(new FufeiCommonPayView.PayViewCallback() {
            @Override
            public void countdownEnd() {
                loadVipPrice();
            }

            @Override
            public void finishActivity() {
                isBack = true;
                finish();
            }

            @Override
            public void getAgency(String mAgency) {
                setMAgency(mAgency);
            }

            @Override
            public void clickItem(PlanData data) {
                currentBean = data;
            }

            @Override
            public void defaultItem(PlanData data) {
                currentBean = data;
            }

            // A logged-in user pays now; others get the login dialog, and the LOGIN_SUCCESS
            // handler finishes the payment with currentBean.
            @Override
            public void clickPayButton(PlanData data) {
                currentBean = data;
                if (Utils.isLogin()) {
                    pay(currentBean);
                } else {
                    ActivityUtil.toDialog(LifememberActivity.this);
                }
            }
        });

        // Runs after layout so heights are measured: the inner scroller gets the outer scroll
        // view's height minus the tab bar, e.g. 1800 - 120 = 1680 px.
        headLayoutLifemember.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = layout_scroller.getLayoutParams();
                params.height = scrollView.getHeight() - layoutTab.getHeight();
                layout_scroller.setLayoutParams(params);
            }
        });
        // After layout, the header's measured height is passed as the outer scroll view's maximum
        // scroll offset.
        titleLinerLayout.post(new Runnable() {
            @Override
            public void run() {
                scrollView.setMaxScrollY(headLayoutLifemember.getHeight());
            }
        });
        loadVipPrice();


    }

    @BindView(R.id.titleLinerLayout)
    RelativeLayout titleLinerLayout;
    @BindView(R.id.layout_scroller)
    ViewGroup layout_scroller;
    private DiscountsDialog discountDialog;
    private boolean isDiscountPay;
    /**
     * Set before finish() on every path here that must close without the discount-dialog check.
     */
    private boolean isBack;


    /**
     * Removes the event bus registration made in init().
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_lifemember;
    }


}

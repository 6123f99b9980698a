/*
 * Shows a paid-membership page: it loads plan data from a cache or an HTTP view model, lists the
 * plans in a RecyclerView, and pays for the chosen plan through the inherited pay(). currentBean
 * holds the selected plan, and permanentBean holds the plan flagged as default. On back,
 * permanentBean may be offered again in a discount dialog. pay_type ("0" or "1"), the agreement
 * checkbox state and isDiscountPay are shared by the click handlers, the login event handler and
 * the pay paths. A logged-out user is sent to login, and a sticky login-success event resumes the
 * payment.
 */
package com.dalrofen.pic.picturerepair.controller;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.utils.ContextUtils;
import com.jess.baselibrary.utils.PostEeventUtils;
import com.jess.baselibrary.utils.ScreenUtils;
import com.jess.baselibrary.utils.Storage;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jess.baselibrary.view.CustomeTitleBar;
import com.jk.fufeicommon.base.VipBaseActivity;
import com.jk.fufeicommon.bean.FufeiCommonPlanBean;
import com.jk.fufeicommon.event.FufeiCommonEventMessage;
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;
import com.umeng.analytics.MobclickAgent;
import com.dalrofen.pic.picturerepair.R;
import com.dalrofen.pic.picturerepair.adapter.VipAdapter;
import com.dalrofen.pic.picturerepair.dialog.AutoHintDialog;
import com.dalrofen.pic.picturerepair.dialog.DiscountsDialog;
import com.dalrofen.pic.picturerepair.dialog.ShowDialog;
import com.dalrofen.pic.picturerepair.model.bean.DateModel;
import com.dalrofen.pic.picturerepair.util.ActivityUtil;
import com.dalrofen.pic.picturerepair.util.DataUtils;
import com.dalrofen.pic.picturerepair.util.DateUtils;
import com.dalrofen.pic.picturerepair.util.EventBusUtil;
import com.dalrofen.pic.picturerepair.util.GlideUtil;
import com.dalrofen.pic.picturerepair.util.InstallApp;
import com.dalrofen.pic.picturerepair.view.CenterLayoutManager;
import com.dalrofen.pic.picturerepair.view.CuClickText;
import com.dalrofen.pic.picturerepair.view.MyClickText;
import com.dalrofen.pic.picturerepair.view.MyGridLayoutManager;
import com.dalrofen.pic.picturerepair.view.MyScrollView;
import com.dalrofen.pic.picturerepair.view.ShadowLayout;
import com.dalrofen.pic.picturerepair.view.SnapDownTimer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipPayActivity extends VipBaseActivity {
    @BindView(R.id.pay_image_tx)
    ImageView payImageTx;
    @BindView(R.id.pay_txt_id)
    TextView payTxtId;
    @BindView(R.id.weixin_gou)
    ImageView weixinGou;
    @BindView(R.id.weixin_lay)
    LinearLayout weixinLay;
    @BindView(R.id.zhifubao_gou)
    ImageView zhifubaoGou;
    @BindView(R.id.zhifubao_lay)
    LinearLayout zhifubaoLay;
    @BindView(R.id.curr_time)
    SnapDownTimer snapDownTimer;
    @BindView(R.id.scroll_view)
    MyScrollView scroll_view;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.pay_btn)
    TextView pay_btn;
    @BindView(R.id.txt_no_time)
    TextView txt_no_time;
    @BindView(R.id.image_to_top)
    ImageView image_to_top;
    @BindView(R.id.image_question)
    ImageView image_question;
    @BindView(R.id.layout_tuijian)
    ViewGroup layout_tuijian;
    @BindView(R.id.layout_time)
    ViewGroup layout_time;
    @BindView(R.id.txt_title_money)
    TextView txt_title_money;
    @BindView(R.id.txt_buy_title)
    TextView txt_buy_title;
    @BindView(R.id.txt_own_money)
    TextView txt_own_money;
    @BindView(R.id.txt_count_price)
    TextView txt_count_price;
    @BindView(R.id.title_custome)
    CustomeTitleBar customeTitleBar;
    @BindView(R.id.layout_bottom)
    ViewGroup layout_bottom;
    @BindView(R.id.shadowlayout)
    ShadowLayout shadowlayout;
    @BindView(R.id.shadowlayout1)
    ViewGroup shadowlayout1;
    @BindView(R.id.txt_vip_title)
    TextView title_vip_title;
    @BindView(R.id.post_vip_layout_select)
    ViewGroup post_vip_layout_select;
    @BindView(R.id.txt_auto_content)
    TextView txt_auto_content;
    @BindView(R.id.txt_bottom_content)
    TextView txt_bottom_content;
    @BindView(R.id.layout_free_show)
    ViewGroup layout_free_show;
    @BindView(R.id.vip_pay_discount)
    ViewGroup vip_pay_discount;
    @BindView(R.id.txt_user_info)
    TextView txt_user_info;
    @BindView(R.id.vip_pay_discount_price)
    TextView vip_pay_discount_price;
    @BindView(R.id.txt_show)
    TextView txt_show;
    @BindView(R.id.txt_money)
    TextView txt_money;
    @BindView(R.id.txt_use_limits)
    TextView txt_use_limits;
    @BindView(R.id.image_no_time)
    ImageView image_no_time;

    /**
     * Set from DataUtils.isShow in setPrice. It gates the discount dialog on back, the visibility
     * of layout_time, the shadow top and the RecyclerView top margin.
     */
    private boolean isshow;

    private VipAdapter vipAdapter;
    /**
     * Either "0" or "1", stored by setweixinzhifubao, which also passes it to setMAgency.
     */
    private String pay_type = "0";
    private int load_num = 30;
    private int load = 0;
    /**
     * Only read in paySuccess, where it picks the success toast text.
     */
    private boolean isUpgrade = false;//是否是升级
    /**
     * Set true when the discount dialog confirms, and never reset in this activity. A later login
     * success then pays with permanentBean instead of currentBean.
     */
    private boolean isDiscountPay;
    /**
     * Replaced by the loaded plan list in initPrice.
     */
    private List<FufeiCommonPlanBean.PlanData> dataBeans = new ArrayList<>();
    /**
     * Starts as an empty PlanData rather than null. setPrice replaces it with the default plan,
     * and each plan click replaces it again.
     */
    private FufeiCommonPlanBean.PlanData currentBean = new FufeiCommonPlanBean.PlanData();
    /**
     * The last plan whose is_default is 1, as chosen in setPrice. If no plan is flagged, it stays
     * the empty PlanData.
     */
    private FufeiCommonPlanBean.PlanData permanentBean = new FufeiCommonPlanBean.PlanData();

    /**
     * At most two decimals and no trailing zeros. For example, 1990 cents / 100 gives "19.9" and
     * 3000 / 100 gives "30".
     */
    private DecimalFormat format = new DecimalFormat("####.##");

    boolean isResume = true;

    @BindView(R.id.checkBox)
    CheckBox checkBox;
    /**
     * Starts true and is mirrored by the checkbox listener set in init.
     */
    private boolean check = true;


    /**
     * Shared by the hardware back key and the title bar's left text. It offers the default plan at
     * a discount only when isshow is on, the default plan exists, and its first month price is 0.
     * Otherwise the page just closes.
     */
    private void goBack() {
        PostEeventUtils.post(this, "event_14", "20004", true);
        if (isshow && !Utils.isEmpty(permanentBean) && permanentBean.getFirst_month_price() == 0) {
            DiscountsDialog discountsDialog = new DiscountsDialog(this, permanentBean);
            discountsDialog.setOnDialogClickListener(new DiscountsDialog.OnDialogClickListener() {
                @Override
                public void onConfirm(String pay_type, FufeiCommonPlanBean.PlanData discountBean) {
                    // The dialog's chosen pay type becomes the active type and agency before any
                    // payment starts.
                    VipPayActivity.this.pay_type = pay_type;
                    setMAgency(VipPayActivity.this.pay_type);
                    setweixinzhifubao(VipPayActivity.this.pay_type);
                    isDiscountPay = true;
                    // Login happens in another screen. The LOGIN_SUCCESS handler later calls
                    // payOrderDiscount, because isDiscountPay is already true.
                    if (!Utils.isLogin()) {
                        ActivityUtil.toLogin(VipPayActivity.this);
                    } else {
                        payOrderDiscount();

                    }
                }

                @Override
                public void onClose() {
                    VipPayActivity.this.finish();
                }
            });
            // Closing the dialog finishes the activity, so declining the offer also leaves the
            // page.
            discountsDialog.show();
        } else {
            finish();
        }
    }

    /**
     * A plan with trial days or a first month price renews automatically. Such a plan needs the
     * agreement box ticked, otherwise a toast is shown and nothing is paid.
     */
    private void payOrder() {
        if (currentBean != null) {
            if ((currentBean.getTrial_days() > 0 || currentBean.getFirst_month_price() > 0) && !check) {
                ToastUtils.showToast("请勾选同意自动续费协议");
                return;
            }
            pay(currentBean);
        }
    }

    /**
     * Same rule as payOrder, applied to the default plan offered by the discount dialog.
     */
    private void payOrderDiscount() {
        if (permanentBean != null) {
            if ((permanentBean.getTrial_days() > 0 || permanentBean.getFirst_month_price() > 0) && !check) {
                ToastUtils.showToast("请勾选同意自动续费协议");
                return;
            }
            pay(permanentBean);

        }
    }

    /**
     * The back key is consumed and routed to goBack. Other keys return false without reaching
     * super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return false;
    }


    //登录成功
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(FufeiCommonEventMessage<Object> event) {
        switch (event.getCode()) {
            case LOGIN_SUCCESS:
                if (Utils.isVip()) {
                    ToastUtils.showToast("您已经是会员，请勿重复付费！");
                    finish();
                    return;
                }
                if (isDiscountPay) {
                    payOrderDiscount();
                } else {
                    payOrder();
                }
                break;
        }
    }

    /**
     * getPayagency2 lists the allowed pay types as characters. Each row is shown only if its type
     * is listed and its install check passes. This method only ever makes rows visible and never
     * hides them. The selection then falls back to the saved agency, or "0" if none is saved.
     */
    private void setPayState() {
        if (!Utils.isEmpty(FufeiCommonDataUtil.getPayagency2(this))) {
            if (FufeiCommonDataUtil.getPayagency2(this).contains("0")) {
                if (InstallApp.isWeixinAvilible(this)) {
                    weixinLay.setVisibility(View.VISIBLE);
                }

            }
            if (FufeiCommonDataUtil.getPayagency2(this).contains("1")) {
                if (InstallApp.checkAliPayInstalled(this)) {
                    zhifubaoLay.setVisibility(View.VISIBLE);
                }
            }
            if (!Utils.isEmpty(FufeiCommonDataUtil.getPayagency(this))) {
                setweixinzhifubao(FufeiCommonDataUtil.getPayagency(this));
            } else {
                setweixinzhifubao("0");
            }
        } else {
            // With no allowed-type list, both rows are shown without an install check.
            weixinLay.setVisibility(View.VISIBLE);
            zhifubaoLay.setVisibility(View.VISIBLE);
            if (!Utils.isEmpty(FufeiCommonDataUtil.getPayagency(this))) {
                setweixinzhifubao(FufeiCommonDataUtil.getPayagency(this));
            } else {
                setweixinzhifubao("0");
            }
        }

    }

    /**
     * Called only after initPrice has stored a non-empty list. Fewer than 4 plans get
     * MyGridLayoutManager built with the plan count; for example, 3 plans pass 3. Four or more
     * plans scroll horizontally in CenterLayoutManager.
     */
    private void initRecyclerView() {
        if (!Utils.isEmpty(dataBeans) && dataBeans.size() < 4) {
            MyGridLayoutManager myLayoutManager = new MyGridLayoutManager(this, dataBeans.size(), 1, false);
            mRecyclerView.setLayoutManager(myLayoutManager);
            mRecyclerView.setAdapter(vipAdapter);
        } else if (dataBeans.size() >= 4) {
            CenterLayoutManager layoutManager = new CenterLayoutManager(this, RecyclerView.HORIZONTAL, false);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(vipAdapter);
        }


        vipAdapter.setOnItemClick(new VipAdapter.onItemClick() {
            @Override
            public void onShow(View v) {

            }

            // A click scrolls the item into view, makes it the selected plan, then refreshes the
            // price text, the renewal text and the savings figure in that order.
            @Override
            public void onClick(FufeiCommonPlanBean.PlanData bean, int postion, ViewGroup view) {

                RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.smoothScrollToPosition(mRecyclerView, new RecyclerView.State(), postion);
                }
                currentBean = bean;
                setPriceView(postion);
                changeAutoView(currentBean);
                intPrice();

            }
        });
        // Disabled so that vertical scrolling stays with the outer scroll view.
        mRecyclerView.setNestedScrollingEnabled(false);

        // When the plan list scrolls out of view, the to-top button and shadowlayout1 appear. They
        // hide again once any part of the list is visible.
        scroll_view.setOnScrollChanged(new MyScrollView.OnScrollChanged() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                if (mRecyclerView != null) {
                    image_to_top.setVisibility(checkIfVisable(mRecyclerView) ? View.GONE : View.VISIBLE);
                    shadowlayout1.setVisibility(!checkIfVisable(mRecyclerView) ? View.VISIBLE : View.GONE);
                }

            }
        });
    }

    @OnClick({R.id.layout_bottom_btn, R.id.layout_state, R.id.image_question, R.id.txt_user_info, R.id.image_to_top, R.id.weixin_lay, R.id.zhifubao_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only routes to login when the user is logged out, and does nothing otherwise.
            case R.id.txt_user_info:
                if (!Utils.isLogin()) {
                    ActivityUtil.toLogin(this);
                }
                break;


            case R.id.weixin_lay:
                setweixinzhifubao("0");
                break;
            case R.id.zhifubao_lay:
                setweixinzhifubao("1");
                break;
            // Both views start payment of currentBean. If login is needed, LOGIN_SUCCESS resumes
            // the payment with payOrder, unless the discount dialog set isDiscountPay earlier.
            case R.id.layout_bottom_btn:
            case R.id.layout_state:
                PostEeventUtils.post(this, "event_3", "10027");
                if (!Utils.isLogin()) {
                    ActivityUtil.toLogin(this);
                } else {
                    payOrder();
                }

                break;
            case R.id.image_question:
                // The hint dialog receives the currently selected plan.
                AutoHintDialog autoHintDialog = new AutoHintDialog(this, currentBean);
                autoHintDialog.show();
                break;
            case R.id.image_to_top:
                scroll_view.scrollTo(0, 0);
                break;
        }
    }

    /**
     * layout_time is shown only when isshow is on and the selected plan has the same id as the
     * default plan. The renewal text and the bottom layout then switch between the one-time and
     * the auto-renew forms.
     */
    private void changeAutoView(FufeiCommonPlanBean.PlanData planData) {
        if (isshow && !Utils.isEmpty(permanentBean) && permanentBean.getId() == planData.getId()) {
            layout_time.setVisibility(View.VISIBLE);
        } else {
            layout_time.setVisibility(View.GONE);
        }
        // && binds tighter than ||, so this branch runs for an empty plan, or for a plan with
        // neither trial days nor a first month price.
        if (Utils.isEmpty(planData) || planData.getTrial_days() <= 0 && planData.getFirst_month_price() <= 0) {
            SpannableString span = new SpannableString("开通即同意《会员协议》");
            // Offsets 5 to 10 of this fixed text make the agreement name clickable. Editing the
            // text means editing these offsets.
            span.setSpan(new CuClickText(this, getResources().getColor(R.color.grey_999), 2), 5, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setweixinzhifubao(pay_type);
            txt_auto_content.setText(span);
            txt_auto_content.setMovementMethod(LinkMovementMethod.getInstance());
            image_question.setVisibility(View.GONE);
            layout_bottom.setVisibility(View.VISIBLE);
        } else {
            // Auto-renew plans force agency "1" without changing pay_type or the ticked row.
            setMAgency("1");
            String unit;
            // A months value of 12 or 24 gives "/年", and so does 0. A value of 1 or -1 gives "/月",
            // since -1 % 12 is -1.
            if (planData.getMonths() % 12 == 0) {
                unit = "/年";
            } else {
                unit = "/月";
            }
            String renew_text = "同意《自动续费协议》，到期自动续费￥" + Utils.format(planData.getPrice() / 100.0) + unit + "，可随时取消";
            SpannableString span = new SpannableString(renew_text);
            // Offsets 3 to 9 cover the six characters inside the brackets of the fixed prefix. The
            // price and unit follow after that prefix, so the offsets stay valid.
            span.setSpan(new CuClickText(this, getResources().getColor(R.color.grey_999), 3), 3, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txt_auto_content.setText(span);
            txt_auto_content.setMovementMethod(LinkMovementMethod.getInstance());
            image_question.setVisibility(View.VISIBLE);
            layout_bottom.setVisibility(View.GONE);

        }
    }

    /**
     * The order matters here: choose the default plan, write the texts, then give the adapter the
     * list together with the default plan.
     */
    private void setPrice() {
        if (!Utils.isEmpty(dataBeans)) {
            isshow = DataUtils.isShow(this);
            for (int i = 0; i < dataBeans.size(); i++) {
                // No break, so if several plans are flagged default, the last one wins.
                if (dataBeans.get(i).is_default() == 1) {
                    currentBean = dataBeans.get(i);
                    permanentBean = dataBeans.get(i);
                }
            }
            if (!Utils.isEmpty(currentBean)) {
                changeAutoView(currentBean);
                if (currentBean.getTrial_days() <= 0 && currentBean.getFirst_month_price() <= 0) {
                    title_vip_title.setText("\u540e\u5c06\u5173\u95ed" + currentBean.getName() + "\u5957\u9910)");
                } else {
                    title_vip_title.setText("\u540e\u5c06\u5173\u95ed" + currentBean.getShow_name() + "\u5957\u9910)");
                }

            }
            // The argument is not read, so the bottom text always follows currentBean.
            setPriceView(0);


            // This overrides the visibility that changeAutoView set just before, so on first load
            // layout_time follows isshow alone.
            layout_time.setVisibility(isshow ? View.VISIBLE : View.GONE);

            shadowlayout.setTopShow(isshow);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
            // 15dp of extra top space when the highlight area is shown, and none otherwise.
            params.topMargin = isshow ? ScreenUtils.dip2px(this, 15) : 0;
            mRecyclerView.setLayoutParams(params);

            DateModel dateModel = DateUtils.timeConversionHour(this);
            // Without a time model, the countdown is not started, and the recommend and time areas
            // are hidden together with the shadow top.
            if (!Utils.isEmpty(dateModel)) {
                snapDownTimer.setTime(dateModel.getHour(), dateModel.getMin(), dateModel.getSecond(), 60);
                snapDownTimer.start();
            } else {
                layout_tuijian.setVisibility(View.GONE);
                layout_time.setVisibility(View.GONE);
                shadowlayout.setTopShow(false);
            }
            intPrice();
            vipAdapter.setList(dataBeans, permanentBean);
        }
    }

    /**
     * An empty plan name or an original price of 0 blanks the bottom text but leaves txt_money
     * unchanged. Otherwise the charged figure is the trial price, then the first month price, then
     * the full price, in that order of precedence. For example, original 9900 with trial 100 shows
     * 99 as the original price and 1 as the charge.
     */
    private void setPriceView(int pos) {
        if (currentBean != null) {
            if (Utils.isEmpty(currentBean.getName()) || currentBean.getOriginal_price() == 0) {

                txt_bottom_content.setText("");
            } else {
                if (currentBean.getTrial_days() > 0) {
                    txt_bottom_content.setText("已选" + currentBean.getShow_name() + "\t｜\t原价" + Utils.format(currentBean.getOriginal_price() / 100.0) + "元");
                    txt_money.setText(Utils.format(currentBean.getTrial_price() / 100.0) + "元");
                } else if (currentBean.getFirst_month_price() > 0) {
                    txt_bottom_content.setText("已选" + currentBean.getShow_name() + "\t｜\t原价" + Utils.format(currentBean.getOriginal_price() / 100.0) + "元");
                    txt_money.setText(Utils.format(currentBean.getFirst_month_price() / 100.0) + "元");
                } else {
                    txt_bottom_content.setText("已选" + currentBean.getName() + "\t｜\t原价" + Utils.format(currentBean.getOriginal_price() / 100.0) + "元");
                    txt_money.setText(Utils.format(currentBean.getPrice() / 100.0) + "元");
                }
            }

        }


    }

    /**
     * Savings are the original price minus the amount charged now, where that amount is the trial
     * price, the first month price or the full price, as in setPriceView. For example, original
     * 19800 and price 9900 with no trial give "已减99元".
     */
    private void intPrice() {
        if (!Utils.isEmpty(currentBean)) {
            String money = format(((double) currentBean.getPrice()) / 100);
            if (currentBean.getTrial_days() > 0) {
                String saved_money = format(((double) (currentBean.getOriginal_price() - currentBean.getTrial_price())) / 100);
                vip_pay_discount_price.setText("已减" + saved_money + "元");
            } else if (currentBean.getFirst_month_price() > 0) {
                String saved_money = format(((double) (currentBean.getOriginal_price() - currentBean.getFirst_month_price())) / 100);
                vip_pay_discount_price.setText("已减" + saved_money + "元");
            } else {
                String saved_money = format(((double) (currentBean.getOriginal_price() - currentBean.getPrice())) / 100);
                vip_pay_discount_price.setText("已减" + saved_money + "元");
            }

            // The default text for dated plans. The branch below replaces it for plans with no
            // time limit.
            txt_use_limits.setText("相应权限");
            // Months and days both -1 switch on the no-time views; any other plan switches them
            // off again.
            if (currentBean.getMonths() == -1 && currentBean.getDays() == -1) {
                txt_show.setText("\t&\t");
                txt_no_time.setVisibility(View.VISIBLE);
                image_no_time.setVisibility(View.VISIBLE);
                txt_use_limits.setText("使用相应权限");
            } else {
                txt_show.setText("元即可");
                txt_no_time.setVisibility(View.GONE);
                image_no_time.setVisibility(View.GONE);
            }
            txt_buy_title.setText("购买" + currentBean.getName() + "是否划算？");
            // The full price in cents / 100 through the "####.##" format. For example, 9900 shows
            // "99".
            txt_own_money.setText(money);
        }
    }

    /**
     * A cached plan list skips the network. Otherwise the activity-scoped view model is fetched;
     * ViewModelProvider returns the same instance for this activity, so retries reuse its
     * LiveData. Results arrive in initPrice on the activity lifecycle, and an empty result leads
     * back to the fail dialog.
     */
    private void loadVipPrice() {
        List<FufeiCommonPlanBean.PlanData> planList = FufeiCommonDataUtil.getPlanList(this);
        if (Utils.isEmpty(planList)) {
            FufeiCommonHttpRequest requestModel = new ViewModelProvider(this).get(FufeiCommonHttpRequest.class);
            // One observer serves every attempt.
            if (!requestModel.getPlanListData().hasObservers()) {
                requestModel.getPlanListData().observe(this, planList1 -> {
                    initPrice(planList1);
                });
            }
            requestModel.getPlanList(this);
        } else {
            initPrice(planList);
        }
    }

    /**
     * An empty or missing plan list asks the user whether to request the plans again.
     */
    private void initPrice(List<FufeiCommonPlanBean.PlanData> dataList) {//得到价格，初始化界面
        // setPrice runs before initRecyclerView, so the selection and the adapter list exist
        // before the layout manager is chosen from the list size.
        if (!Utils.isEmpty(dataList)) {
            dataBeans = dataList;
            setPrice();
            initRecyclerView();
        } else {
            showPriceFailDialog();
        }
    }

    /**
     * Retry repeats the whole load, cache check included. Cancel does nothing, so the page stays
     * without plans.
     */
    private void showPriceFailDialog() {
        new ShowDialog(this, "提示", "价格获取失败，请重试", "重试", "取消").setItemClickListener(new ShowDialog.OnItemClickListener() {
            @Override
            public void onClick() {
                loadVipPrice();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private String format(double d) {
        return format.format(d);
    }

    @Override
    public void onResume() {
        super.onResume();
        setPayState();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    /**
     * The type must not be null, since equals is called on it. Any value other than "0" or "1" is
     * still stored and passed on, but leaves both rows unticked.
     */
    private void setweixinzhifubao(String type) {
        pay_type = type;
        setMAgency(pay_type);
        weixinGou.setImageResource(type.equals("0") ? R.mipmap.vip_state_pay_select : R.mipmap.vip_state_pay_unselect);
        zhifubaoGou.setImageResource(type.equals("1") ? R.mipmap.vip_state_pay_select : R.mipmap.vip_state_pay_unselect);
    }

    /**
     * Sets a click span on every occurrence of text that has content after it. For example, "A X B
     * X C" split on "X" gives three pieces, and spans go on offsets 2 to 3 and 6 to 7. split
     * treats text as a regular expression and drops trailing empty pieces.
     */
    private void setTxtSpan(SpannableString spanString, String str, String text) {
        String[] split = spanString.toString().split(text);
        String substring = split[0];
        for (int i = 0; i <= split.length - 2; i++) {
            spanString.setSpan(new MyClickText(this, str, getResources().getColor(R.color.main_color)),
                    substring.length(), substring.length() + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            substring = substring + text + split[i + 1];
        }
    }

    /**
     * Gives item spacing per column, using the adapter position modulo itemNum. The first column
     * gets the outer gap on its left, the last column gets it on its right, and inner edges get
     * half the center gap. For example, with itemNum 3, left 20 and center 10, positions 0, 1 and
     * 2 get left/right offsets of 20/5, 5/5 and 5/20. An itemNum of 1 always takes the first
     * branch.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int itemSpaceLeft, itemSpaceCenter;

        private int itemNum;
        int delta = ScreenUtils.dip2px(VipPayActivity.this, 5);

        public SpacesItemDecoration(int itemSpaceLeft, int itemSpaceCenter, int itemNum) {
            this.itemSpaceLeft = itemSpaceLeft;
            this.itemSpaceCenter = itemSpaceCenter;
            this.itemNum = itemNum;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            if (parent.getChildAdapterPosition(view) % itemNum == 0) {
                outRect.left = itemSpaceLeft;
                outRect.right = itemSpaceCenter / 2;

            } else if (parent.getChildAdapterPosition(view) % itemNum == itemNum - 1) {
                outRect.left = itemSpaceCenter / 2;
                outRect.right = itemSpaceLeft;

            } else {
                outRect.left = itemSpaceCenter / 2;
                outRect.right = itemSpaceCenter / 2;
            }
        }
    }

    /**
     * The adapter must exist before loadVipPrice, because a cached plan list goes straight into
     * setPrice, which calls vipAdapter.setList. Event bus registration here is paired with
     * unregistering in onDestroy.
     */
    @Override
    protected void init() {
        ButterKnife.bind(this);
        EventBusUtil.register(this);
        vipAdapter = new VipAdapter(this);
        setWebview(findViewById(R.id.webview));
        customeTitleBar.getCenterTextView().setText("支付中心");
        // The box starts ticked, matching the initial value of check.
        checkBox.setChecked(check);


        loadVipPrice();
        // With a cached plan list, this runs after setPrice, so its setweixinzhifubao call is the
        // last to set the agency.
        setPayState();

        PostEeventUtils.post(this, "event_13", "20002", true);
        String txt = getResources().getString(R.string.secret_info);
        SpannableString spanString = new SpannableString(txt);
        setTxtSpan(spanString,
                "privacy-policy", getResources().getString(R.string.yinsizhengce));
        setTxtSpan(spanString,
                "agreement", getResources().getString(R.string.yonghuxieyi));

        customeTitleBar.getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
        GlideUtil.loadWXImage(FufeiCommonDataUtil.getUserAvatar(ContextUtils.getContext()), payImageTx);
        // The user line is built from the cached user name and id, shown as "name（ID:id）".
        payTxtId.setText(FufeiCommonDataUtil.getUserName(ContextUtils.getContext()) + "（ID:" + FufeiCommonDataUtil.getUserId(ContextUtils.getContext()) + "）");

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                check = isChecked;
            }
        });
    }

    /**
     * Marks the user as a member locally: it copies the member type name and end date into the
     * shared settings and saves VIP as 1. It then records analytics events before closing the
     * page.
     */
    @Override
    protected void paySuccess() {
        AppApplication.settingsBean.vipname = FufeiCommonDataUtil.getUserVipTypeName(VipPayActivity.this);
        AppApplication.settingsBean.end_date = FufeiCommonDataUtil.getUserVIPEndDate(VipPayActivity.this);
        Storage.saveInt(this, "VIP", 1);
        MobclickAgent.onEvent(this, "pay_success_id");
        PostEeventUtils.post(this, "event_14", "20003", true);
        ToastUtils.showLongToast(isUpgrade ? "升级成功，您已经是会员了！" : "支付成功，您已经是会员了！");
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Views are bound after super.onCreate, and init binds them again.
        ButterKnife.bind(this);
    }

    /**
     * 判断一个控件是否在当前window可见
     *
     * @param view
     * @return
     */
    private boolean checkIfVisable(View view) {
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        Rect rect = new Rect(0, 0, point.x, point.y);

        // 控件在当前window的坐标位置
        int location[] = new int[2];
        view.getLocationInWindow(location);
        if (view.getLocalVisibleRect(rect)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The layout the base activity inflates for this page.
     */
    @Override
    protected int setContentViewId() {
        return R.layout.activity_vip_pay;
    }

    /**
     * Supplies the fixed pay type code 2 through this override.
     */
    @Override
    public int setPayTypeCode() {
        return 2;
    }
}

/*
 * Shows a coupon picker in a PopupWindow built from a layout inflated at construction. A
 * RecyclerView backed by CouponAdapter lists coupons, two radio tabs swap the list shown, and the
 * adapter reports each tick back through onSelectChanged, which stores the chosen coupon code.
 * setCoupons loads the lists and sets the first tab's view. The submit view dismisses the popup,
 * posts a ToggleState3 event on EventBus and hands the stored code to the listener. Closing the
 * popup in any way posts the same event. The listener is called without a null check, so it must
 * be set before submit can be tapped.
 */
package app.core;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.kit.common.view.CustomFontRadioButton;
import com.android.order.R;
import com.android.order.view.OrderCheckOutActivity;
import com.android.vmalldata.bean.order.CouponInfo;
import com.android.vmalldata.constant.Constants;
import com.ixlavik.framework.CommonApplication;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public final class CouponPopup implements CouponAdapter.CouponSelectListener {

    public CouponSubmitListener listener;

    public PopupWindow popupWindow;

    public View anchorView;

    RecyclerView recyclerView;

    RelativeLayout emptyLayout;

    List<CouponInfo> availableCoupons = new ArrayList<>();

    CouponInfo selectedCoupon;

    String selectedCouponCode;

    TextView submitView;

    /**
     * Initial selected index passed to the adapter when the expired radio is clicked.
     */
    int expiredSelectedIndex = 1;

    private List<CouponInfo> allCoupons = new ArrayList<>();

    List<CouponInfo> expiredCoupons = new ArrayList<>();

    /**
     * Initial selected index passed to the adapter by setCoupons and by the available radio click.
     */
    int availableSelectedIndex = 0;

    CouponAdapter adapter;

    private CustomFontRadioButton availableRadio;

    private CustomFontRadioButton expiredRadio;

    private Button closeButton;

    private OrderCheckOutActivity activity;

    public CouponPopup(OrderCheckOutActivity activity, List<CouponInfo> coupons, View anchor) {
        this.activity = activity;
        // The caller's list itself is kept, and the adapter below is built on this same reference.
        // setCoupons later clears and refills it, so the caller's list changes too.
        this.allCoupons = coupons;

        // 锚点View
        this.anchorView = anchor;
        // 根据layout文件生成View对象
        View contentView = View.inflate(CommonApplication.getApplication(), R.layout.ordercheck_coupon_pop, null);

        // 生成一个PopupWindow对象，width和height指定弹出框的大小
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (Constants.getScreenHeight() * 0.8F));

        // 查找子控件
        recyclerView = contentView.findViewById(R.id.coupon_recyclerview);
        emptyLayout = contentView.findViewById(R.id.no_content_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        adapter = new CouponAdapter(this.activity, this.allCoupons);
        recyclerView.setAdapter(adapter);
        availableRadio = contentView.findViewById(R.id.available_rb);
        expiredRadio = contentView.findViewById(R.id.expired_rb);
        submitView = contentView.findViewById(R.id.cftv_submit);

        availableRadio.setTypeface(this.activity, "fonts/Font_huawei_Medium.ttf");
        expiredRadio.setTypeface(this.activity, "fonts/Font_huawei_Medium.ttf");

        // Routes the adapter's check and uncheck events to onSelectChanged, which is the only
        // place selectedCouponCode is set.
        adapter.selectListener = this;
        availableRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing to list, the empty layout is shown and the list and submit view are
                // hidden, so submit cannot be tapped on an empty tab.
                if (expiredCoupons == null || expiredCoupons.size() <= 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    submitView.setVisibility(View.GONE);
                    return;
                }
                emptyLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // Shows the expiredCoupons list, using availableSelectedIndex and the coupon
                // passed to setCoupons.
                adapter.update(expiredCoupons, availableSelectedIndex,
                        selectedCoupon);
                submitView.setVisibility(View.VISIBLE);
            }
        });
        expiredRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (availableCoupons == null || availableCoupons.size() <= 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    submitView.setVisibility(View.GONE);
                    return;
                }
                emptyLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // Shows the availableCoupons list with expiredSelectedIndex. The submit view stays
                // hidden on this tab even when the list has items.
                adapter.update(availableCoupons, expiredSelectedIndex,
                        selectedCoupon);
                submitView.setVisibility(View.GONE);
            }
        });

        // set click listener for submit button
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss popupwindow
                if (popupWindow != null) {
                    // Dismissing also runs the OnDismissListener below, which posts its own
                    // ToggleState3.
                    popupWindow.dismiss();
                }
                ToggleState3 event = new ToggleState3();
                event.label = "OrderCheckOutAcitvity";
                event.selected = true;
                EventBus.getDefault().post(event);

                // The flag is true only when a code has been picked. Otherwise null is passed with
                // false.
                if (selectedCouponCode != null) {
                    listener.onSubmit(selectedCouponCode, true);
                } else {
                    listener.onSubmit(selectedCouponCode, false);
                }
            }
        });
        closeButton = contentView.findViewById(R.id.attr_close_btn);

        popupWindow.setAnimationStyle(R.style.BuyParametesAnimation);
        // A background drawable together with outside touch and focus lets a touch outside the
        // window dismiss it, which also triggers the dismiss listener.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // Runs on every dismissal, whether from submit, close or an outside touch, and posts
        // ToggleState3 with selected set to true.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ToggleState3 toggle = new ToggleState3();
                toggle.label = "OrderCheckOutAcitvity";
                toggle.selected = true;
                EventBus.getDefault().post(toggle);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                ToggleState3 event = new ToggleState3();
                event.label = "OrderCheckOutAcitvity";
                event.selected = true;
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * 根据卡券可用状态区分,切换卡券页显示
     * @param expired   参数
     * @param available 参数
     * @param selected  参数
     */
    public void setCoupons(List<CouponInfo> expired, List<CouponInfo> available, CouponInfo selected) {
        availableRadio.setChecked(true);
        // Both lists must be non-null, since size is read without a check. This first check also
        // decides the submit view, which the later check leaves alone.
        if (expired.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            submitView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            submitView.setVisibility(View.VISIBLE);
        }
        expiredCoupons.clear();
        // This clears the list the constructor received, then fills it with the expired coupons.
        // onSelectChanged resolves positions against this list.
        allCoupons.clear();
        expiredCoupons.addAll(expired);
        allCoupons.addAll(expired);
        availableCoupons.clear();
        availableCoupons.addAll(available);
        selectedCoupon = selected;
        // allCoupons now holds the same items as expired, so this repeats the empty or non-empty
        // result for the list and empty layout.
        if (allCoupons == null || allCoupons.size() <= 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        // The constructor always creates the adapter, so this branch runs only if adapter has been
        // set to null since then.
        if (adapter == null) {
            adapter = new CouponAdapter(activity, allCoupons);
            recyclerView.setAdapter(adapter);
        }
        adapter.update(expiredCoupons, availableSelectedIndex, selected);
    }

    public interface CouponSubmitListener {
        void onSubmit(String code, boolean value);
    }

    @Override
    public void onSelectChanged(boolean isChecked, int position) {
        if (isChecked) {
            // A position outside the list leaves the previous code in place. For example, with 3
            // coupons, position 3 returns early.
            if (allCoupons == null || allCoupons.size() <= 0 || allCoupons.size() <= position) {
                return;
            }
            if (position < 0) {
                return;
            }
            selectedCouponCode = allCoupons.get(position).getCouponCode();
        } else {
            // Unticking clears the code, so a later submit reports null with false.
            selectedCouponCode = null;
        }
    }

}

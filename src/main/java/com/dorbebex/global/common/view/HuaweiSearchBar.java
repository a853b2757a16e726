package com.dorbebex.global.common.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.vmalldata.bean.TabShowEventEntity;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.android.vmalldata.utils.ToastUtils;
import com.dorbebex.global.R;
import com.ixlavik.framework.utils.BaseUtils;

import app.core.LogMaker;

/**
 * Search bar with rotating hints, an unread mark and a cart count. Only the cart entry acts on
 * taps.
 */
public class HuaweiSearchBar extends RelativeLayout implements View.OnClickListener {

    private Context context;

    private RelativeLayout messageLayout;
    private ImageView unreadMark;
    private TextView searchHint;

    private RelativeLayout shopCartLayout;
    private TextView shopCartNum;
    private String[] hints;
    private int hintCount;
    private int hintIndex;
    /**
     * Bound to the looper of the thread that builds the view, so hint updates run there.
     */
    private Handler handler = new Handler();

    private Runnable hintRotator = new Runnable() {
        @Override
        public final void run() {
            // Cycles through the hints and wraps to 0 after the last one.
            if (hintIndex < hintCount - 1) {
                hintIndex++;
            } else {
                hintIndex = 0;
            }
            // Removes any pending run first so only one rotation is ever queued.
            handler.removeCallbacks(hintRotator);
            showHint(hintIndex);
            handler.postDelayed(hintRotator, 8000);
        }
    };

    public HuaweiSearchBar(Context context) {
        this(context, null);
    }

    public HuaweiSearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HuaweiSearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.huawei_search_bar, this);

        this.context = context;

        messageLayout = findViewById(R.id.message_layout);
        unreadMark = findViewById(R.id.unread_mark);

        searchHint = findViewById(R.id.search_hint);

        shopCartLayout = findViewById(R.id.shop_cart_layout);
        shopCartNum = findViewById(R.id.shop_cart_num);

        messageLayout.setOnClickListener(this);
        searchHint.setOnClickListener(this);
        shopCartLayout.setOnClickListener(this);
    }

    public void setUnReadMarkVisibility(int visibility) {
        unreadMark.setVisibility(visibility);
    }

    public void setShopCartNum(int num) {
        LogMaker.getInstance().logInfo("SearchBar", "num = " + num);

        // Zero hides the badge but keeps its space. The range 1–99 shows the number, and anything
        // else, negatives included, shows "99+".
        if (num == 0) {
            shopCartNum.setText("");
            shopCartNum.setVisibility(View.INVISIBLE);

        } else if (num > 0 && num <= 99) {
            shopCartNum.setText(String.valueOf(num));
            shopCartNum.setVisibility(View.VISIBLE);

        } else {
            shopCartNum.setText("99+");
            shopCartNum.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

        // The network check runs before the id check, so every listened view shows the toast when
        // offline.
        if (!BaseUtils.isConnectionAvailable(context)) {

            ToastUtils.getInstance().showImageToastSingle(context, getResources().getString(R.string.net_error_toast), null, 0);
            return;
        }

        // 只有购物车入口响应点击
        int id = v.getId();
        if (id == R.id.shop_cart_layout) {
            JumpActivityUtils.jump2HomeFragment(context, true, true);
            TabShowEventEntity entity = new TabShowEventEntity(111);
            entity.sendToTarget();
        }
    }

    private void showHint(int index) {
        // An index outside the current hints is ignored, so the old text stays.
        if (hints != null && hintCount > 0 && index >= 0 && index < hintCount) {
            if (searchHint != null) {
                searchHint.setText(hints[index]);
            }
        }
    }

    public void setHint(String hint) {

        // Stops the old rotation before the hint array is replaced.
        handler.removeCallbacks(hintRotator);

        if (hint.indexOf("|") != -1) {
            // The pipe is escaped because split takes a regex. For example, "a|b" gives two hints.
            // hintIndex is not reset, so it may fall outside a shorter array.
            hints = hint.split("\\|");
        } else {
            hints = new String[]{hint};
        }

        hintCount = hints.length;
        showHint(hintIndex);
        // Rotation every 8000 ms only runs when there is more than one hint.
        if (hintCount > 1) {
            handler.postDelayed(hintRotator, 8000);
        }
    }
}

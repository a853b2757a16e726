package app.core;

import android.content.Context;
import android.util.ArrayMap;
import android.view.View;

import com.android.order.R;
import com.android.order.info.OrderItemInfo;
import com.android.order.request.RmaListReq;
import com.android.vmalldata.bean.order.PromoDepositSku;
import com.android.vmalldata.utils.CoinUtils;
import com.android.vmalldata.utils.URLUtils;

/**
 * Helpers of the order list: the page request of a tab, the return list's page request, and the
 * deposit and balance rows of an order whose product is sold with a deposit.
 */
public final class OrderPayHelper {
    /** Rows asked for per page. */
    static final int PAGE_SIZE = 20;

    private OrderPayHelper() {
    }

    /** The parameters of one page of a tab (orderType 0 all, 1 unpaid, 2 being delivered). */
    public static ArrayMap<String, String> buildRequest(int pageIndex, int orderType) {
        ArrayMap<String, String> params = URLUtils.initRequestParams();
        params.put("pageNum", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        params.put("orderType", String.valueOf(orderType));
        return params;
    }

    /** Asks for one page of the return list (/mcp/queryRmaRecodeList). */
    public static void loadRmaList(int pageIndex, OrderApi api) {
        RmaListReq req = new RmaListReq();
        req.pageNumber = String.valueOf(pageIndex);
        req.pageSize = "10";
        req.onlyOpen = true;
        BaseHttpClient.runTask(new RmaListRunnable(api.context, req));
    }

    /**
     * The balance row of an order whose deposit is due or paid: the balance amount, or "price
     * pending" while the price is not final; the pay button is greyed out and does nothing while
     * the deposit is paid but the balance cannot be paid yet.
     */
    public static void bindPromoPayInfo(OrderItemAdapter.ViewHolder holder, PromoDepositSku sku, OrderItemInfo item,
            Context context) {
        holder.balanceLayout.setVisibility(View.VISIBLE);
        holder.balanceInfo.setText(context.getResources().getString(R.string.balance_due));
        if (sku.getIsSurePrice() == 1 && sku.getBalancePrice() != null) {
            holder.balanceAmount.setText(CoinUtils.getCoin(sku.getBalancePrice().doubleValue(), "#,##0.00"));
        } else {
            holder.balanceAmount.setText(context.getString(R.string.price_pending));
        }
        boolean payable = sku.getDepositPayStatus() != 1
                || ("1".equals(sku.getCouldPayBalancePrice()) && sku.getIsSurePrice() == 1);
        if (!payable || item.skuStatus == 12 || item.skuStatus == 8) {
            holder.payBtn.setTextColor(context.getResources().getColor(R.color.font_color_9));
            holder.payBtn.setBackground(context.getResources().getDrawable(R.drawable.order_detail_cancel_bg_press));
            holder.payBtn.setClickable(false);
        }
    }
}

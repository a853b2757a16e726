/*
 * Prepares order line items for display and counts their pieces. processItems walks a product list
 * depth-first, building attributes for each product, each of its gifts and, recursively, its
 * sub-items. countTotalQuantity sums quantities over one level: each product, its gifts scaled by
 * the product's quantity, and its sub, accident, extend and care lists at their own quantities.
 */
package app.core;

import android.content.Context;
import android.widget.TextView;

import com.android.vmalldata.bean.GiftVO;
import com.android.vmalldata.bean.Merchandise;
import com.android.vmalldata.bean.SingleProductVO;
import com.android.vmallpay.view.MyListView;
import com.ixlavik.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

public final class ProductListHelper {
    public Context context;

    public List<SingleProductVO> items = new ArrayList<>();

    public List<SingleProductVO> selectedItems = new ArrayList<>();

    public TextView titleText;

    public TextView countText;

    public MyListView listView;

    private OrderUtils priceCalculator;

    public OrderSummaryAdapter adapter;

    /**
     * 商品帮助类
     *
     * @param context - 上下文
     */
    public ProductListHelper(Context context) {
        this.context = context;
        priceCalculator = new OrderUtils(context);
    }

    /**
     * 处理商品：为商品及其赠品、子商品构建商品属性
     *
     * @param itemList 商品列表
     */
    public void processItems(List<SingleProductVO> itemList) {
        for (int i = 0; i < itemList.size(); i++) {
            // 获取每一个商品信息
            Merchandise item = itemList.get(i);
            // 处理单个商品
            OrderUtils.buildPrdAttr(item);

            // The parameter type guarantees each element is a SingleProductVO, so this cast holds.
            SingleProductVO vo = (SingleProductVO) item;
            // 处理该商品的礼品列表
            if (!BaseUtils.isListEmpty(vo.getGiftList())) {
                List<GiftVO> gifts = vo.getGiftList();
                for (int j = 0; j < gifts.size(); j++) {
                    OrderUtils.buildPrdAttr(gifts.get(j));
                }
            }

            if (!BaseUtils.isListEmpty(vo.getSubOrderItemVOs())) {
                // The recursion stops only when a product has no sub-items.
                processItems(vo.getSubOrderItemVOs());
            }
        }
    }

    /**
     * 计算总件数
     * List<SingleProductVO> data - 待计算的物品列表
     * @return int - 总件数
     */
    public static int countTotalQuantity(List<SingleProductVO> data) {
        // Only lists attached directly to each product are counted, not lists nested inside them.
        int count = data.size();
        int qty = 0;
        int goodsQty;
        for (int j = 0; j < count; j++) {
            goodsQty = BaseUtils.string2Int((data.get(j)).getQuantity());
            List<GiftVO> giftVOList = data.get(j).getGiftList();
            if (!BaseUtils.isListEmpty(giftVOList)) {
                for (int i = 0; i < giftVOList.size(); i++) {
                    // Gift quantity counts per unit of the product. Example: product quantity 3
                    // with one gift of quantity 2 adds 6, then the product's own 3 gives 9.
                    qty = qty + BaseUtils.string2Int(giftVOList.get(i).getQuantity()) * goodsQty;
                }
            }

            List<SingleProductVO> bbList =
                    data.get(j).getSubOrderItemVOs();
            if (!BaseUtils.isListEmpty(bbList)) {
                for (int i = 0; i < bbList.size(); i++) {
                    // Sub-items, like accident, extend and care entries below, count at their own
                    // quantity and are not multiplied by the product quantity.
                    qty = qty + BaseUtils.string2Int(bbList.get(i).getQuantity());
                }
            }

            List<SingleProductVO> accList =
                    data.get(j).getAccidentList();
            if (!BaseUtils.isListEmpty(accList)) {
                for (int i = 0; i < accList.size(); i++) {
                    qty = qty + BaseUtils.string2Int(accList.get(i).getQuantity());
                }
            }

            List<SingleProductVO> extList =
                    data.get(j).getExtendList();
            if (!BaseUtils.isListEmpty(extList)) {
                for (int i = 0; i < extList.size(); i++) {
                    qty = qty + BaseUtils.string2Int(extList.get(i).getQuantity());
                }
            }

            List<SingleProductVO> uCare =
                    data.get(j).getCareUList();
            if (!BaseUtils.isListEmpty(uCare)) {
                for (int i = 0; i < uCare.size(); i++) {
                    qty = qty + BaseUtils.string2Int(uCare.get(i).getQuantity());
                }
            }
            // The product's own quantity is added after its attachments.
            qty = qty + goodsQty;
        }
        return qty;
    }
}

/*
 * Order helpers. The instance method sends an order-detail query for one order code through
 * BaseHttpClient. The static methods build a display string from a merchandise's attributes and
 * pick a representative product from a confirmation object.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.kit.common.utils.Utils;
import com.android.vmalldata.bean.Merchandise;
import com.android.vmalldata.bean.SingleProductVO;
import com.android.vmalldata.bean.order.ConfirmVO;
import com.ixlavik.framework.entities.GbomAttr;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;

import java.util.List;

public final class OrderUtils {
   public Context context;

   public OrderUtils(Context context) {
      this.context = context;
   }

   /**
    * An empty or null orderCode sends nothing. Otherwise the request always carries orderCode and
    * isReturnNewPackage "1", and taxReqArg is added only when a non-empty OVERSEA_TAX_DEFAULT
    * value is stored; tag travels with the OrderDetailQueryTask.
    */
   public final void sendOrderRequest(String orderCode, String tag) {
      if(!TextUtils.isEmpty(orderCode)) {
         ArrayMap<String, String> params = new ArrayMap<>();
         params.put("orderCode", orderCode);
         params.put("isReturnNewPackage", "1");
         SharedPerformanceManager manager = SharedPerformanceManager.newInstance();
         if(!TextUtils.isEmpty(manager.getString("OVERSEA_TAX_DEFAULT", ""))) {
            params.put("taxReqArg", manager.getString("OVERSEA_TAX_DEFAULT", ""));
         }

         BaseHttpClient.runTask(new OrderDetailQueryTask(this.context, params, tag));
      }
   }

   public static void buildPrdAttr(Merchandise merchandise) {
      // With no attributes, prdAttr is left as it was rather than cleared.
      if(!BaseUtils.isListEmpty(merchandise.getGbomAttrList())) {
         List<GbomAttr> attrs = merchandise.getGbomAttrList();
         StringBuilder builder = new StringBuilder();
         int index = 0;

         while(index < attrs.size()) {
            StringBuilder next;
            // Attributes whose name Utils.isNonDisPlay flags are skipped, as are empty values;
            // every other value is followed by ", ".
            if(!Utils.isNonDisPlay(attrs.get(index).getAttrName())) {
               String value = attrs.get(index).getAttrValue();
               next = builder;
               if(!TextUtils.isEmpty(value)) {
                  builder.append(value).append(", ");
                  next = builder;
               }
            } else {
               next = builder;
            }

            ++index;
            builder = next;
         }

         // Drop the trailing ", " separator
         StringBuilder result;
         if(!TextUtils.isEmpty(builder)) {
            // Removes the last two characters: values "Black" and "128GB" build "Black, 128GB, ",
            // which becomes "Black, 128GB". If every attribute was skipped the builder stays empty
            // and prdAttr is set to "".
            result = (new StringBuilder()).append(builder.substring(0, builder.length() - 2));
         } else {
            result = builder;
         }

         String prdAttr = result.toString();
         merchandise.setPrdAttr(prdAttr);
      }

   }

   /**
    * Prefers the first single product, then the first sub-item of the first package product;
    * otherwise it returns a fresh empty SingleProductVO, so callers never get null.
    */
   public static SingleProductVO getFirstProduct(ConfirmVO vo) {
      SingleProductVO product;
      if(!BaseUtils.isListEmpty(vo.getSinglePrdList()) && vo.getSinglePrdList().get(0) != null) {
         product = (SingleProductVO)vo.getSinglePrdList().get(0);
      } else if(!BaseUtils.isListEmpty(vo.getPackagePrdList()) && !BaseUtils.isListEmpty(((SingleProductVO)vo.getPackagePrdList().get(0)).getSubOrderItemVOs()) && ((SingleProductVO)vo.getPackagePrdList().get(0)).getSubOrderItemVOs().get(0) != null) {
         product = (SingleProductVO)((SingleProductVO)vo.getPackagePrdList().get(0)).getSubOrderItemVOs().get(0);
      } else {
         product = new SingleProductVO();
      }

      return product;
   }
}

/*
 * Adds a product to the shopping cart over HTTP and reports the outcome as an AddResultToast
 * posted on the EventBus. One constructor takes a full ProductDetailState selection, and the other
 * takes a bare SKU code with a quantity of one. execute() calls requestCartItems(), which builds
 * the item list, posts it as JSON and parses the reply. It then turns the reply into the toast. A
 * null reply, whether from an empty body or a JSON parse error, is shown as the blocking message.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.bean.AddResultToast;
import com.android.vmalldata.bean.BaseHttpResp;
import com.android.vmalldata.bean.uikit.CartItem;
import com.android.vmalldata.manager.CartNumberManager;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.jallevio.login.LoginManager;
import com.jallevio.login.constants.LoginConstants;
import com.jallevio.product.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public final class AddCartItemTask
  extends BaseMessageTask
{
  /**
   * Set only by the SKU constructor, so the success toast carries a null SKU when the task was
   * built from a selection.
   */
  private String skuCode;
  private ProductDetailState selection;
  private int count;
  
  public AddCartItemTask(Context context, ProductDetailState productDetailState)
  {
    super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/v1/addMutilCartItem");
    selection = productDetailState;
  }

  public AddCartItemTask(Context context, String sku)
  {
    super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/v1/addMutilCartItem");
    skuCode = sku;
    count = 1;
  }
  
  @Override
  public final void execute()
  {
    BaseHttpResp response = requestCartItems();
    AddResultToast toast = new AddResultToast();
    // A toast is posted on every path. When the server fails with an empty info text, it is posted
    // with no text set.
    if (response == null) {
      toast.setToastTxt(context.getString(R.string.shop_cart_blocking));
    } else if ("0".equals(response.getCode())) {
      // On success the cart badge count is re-requested so it reflects the added item.
      CartNumberManager.getInstance();
      CartNumberManager.requestShopCartNumber(context);
      toast.setSuccess(true);
      toast.setSkuCode(skuCode);
      toast.setToastTxt(context.getString(R.string.add_shopcart_sucess));
    } else if ("TV0004".equals(response.getResultCode())) {
      toast.setToastTxt(context.getString(R.string.add_prd_too_full));
    } else {
      if (!TextUtils.isEmpty(response.getInfo())) {
        toast.setToastTxt(response.getInfo());
      }
    }
    EventBus.getDefault().post(toast);
  }
  
  private BaseHttpResp requestCartItems()
  {
    BaseUtils.getCallerClazzName("AddPrdRunnable");
    // Asks for a CSRF token to go with this post.
    CSRFConextHolder.setNeedCsrfToken(Boolean.valueOf(true));
    List<CartItem> cartItems = new ArrayList<>();
    CartItem cartItem = new CartItem();
    ProductDetailState detail = selection;
    if (detail != null) {
      int quantity = detail.quantity;
      CartItemPopulator.populate(cartItem, detail.selectedTag, detail.productId, quantity);
      CartItemPopulator.populate(cartItem, detail.selectedSku.getSelectedGift(), quantity);
      if (!TextUtils.isEmpty(detail.selectedTag)) {
        // Package contents are added only when a tag is selected.
        CartItemPopulator.populate(cartItem, detail.selectedSku.getSelectedPackageMap(), quantity);
      }
      // Combination SKUs are appended first, and the main item is then inserted at index 0 below,
      // so it always leads the "mainItems" list.
      CartItemPopulator.populate(cartItems, detail.combSkuList);
      CartItemPopulator.populateExtendInfos(cartItem, detail.extendInfos, quantity);
    } else {
      CartItemPopulator.populate(cartItem, null, skuCode, count);
    }
    cartItems.add(0, cartItem);
    ArrayMap<String, String> map = URLUtils.initRequestParams();
    map.put("mainItems", SafeGsonUtils.toJson(cartItems));
    RequestParams params = new RequestParams(url);
    // The whole parameter map is serialized to JSON and sent under an empty parameter name as the
    // JSON body.
    params.addParameter("", SafeGsonUtils.toJson(map));
    params.setAsJsonContent(true);
    URLUtils.initCookies(params);
    String json = BaseHttpClient.postWithCallback(params, false, false, String.class, new SignedRequestCallback(false, context,
            LoginManager.getInstance().getLoginState(LoginConstants.LoginFunction.NATIVE_UP)));
    if (!TextUtils.isEmpty(json)) {
      try {
        return SafeGsonUtils.fromJson(json, BaseHttpResp.class);
      } catch (JsonSyntaxException e) {
        LogMaker.companion.getInstance().logError("AddPrdRunnable", "JsonSyntaxException");
      }
    }
    return null;
  }
}

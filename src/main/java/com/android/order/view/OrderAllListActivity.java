/*
 * Shows a paged list of the user's orders, filtered by the integer "orderType" extra, and handles
 * every server reply as an EventBus event on the main thread. Requests go out through an OrderApi
 * built on this activity. Each OrderList reply is reshaped and appended to orderItems, which the
 * OrderItemAdapter draws. pageIndex, isloading and noMoreData decide whether the footer button may
 * ask for another page. Delete results, login results, cart counts and refresh flags also arrive
 * as events, so the activity registers in onCreate and unregisters in onDestroy.
 */
package com.android.order.view;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.kit.common.manager.DapReportManager;
import com.android.kit.common.utils.Utils;
import com.android.kit.common.view.SearchBar;
import com.android.order.R;
import com.android.order.entities.OrderList;
import com.android.order.info.DeleteOrderInfo;
import com.android.order.info.OrderItemInfo;
import com.android.vmalldata.base.activity.BaseActivity;
import com.android.vmalldata.bean.ShopCartNumEventEntity;
import com.android.vmalldata.bean.order.OrderBundle;
import com.android.vmalldata.bean.order.OrderProduct;
import com.android.vmalldata.constant.LoginConstants;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.utils.UIUtils;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.ProgressDialogUtil;
import com.jallevio.login.LoginManager;
import com.jallevio.login.entities.LoginEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import com.android.vmalldata.manager.CartNumberManager;
import app.core.EcommerceTracker;
import org.greenrobot.eventbus.EventBus;
import app.core.FlagHolder;
import app.core.OrderApi;
import app.core.OrderItemAdapter;
import app.core.OrderPayHelper;
import app.core.ShopHomeMessage;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.xutils.x;

/**
 * Opened through the router path above. Order type 5 (RMA_ORDER) loads through
 * OrderPayHelper.loadRmaList instead of loadOrderList, and its rows do not open the detail screen.
 */
@Route(path = "/order/orderlist")
public class OrderAllListActivity extends BaseActivity implements View.OnClickListener {

  private ListView sourceView;

  /**
   * Row view of the order last opened from the list. onActivityResult uses it to show or hide that
   * row's pay button when the detail screen returns.
   */
  View clickedItemView;

  private LinearLayout emptyView;

  private TextView shopNowButton;

  private View footView;

  /**
   * The popup view and window are built once in onCreate and reused for every tip the adapter asks
   * to show.
   */
  View taxPopupView;
  PopupWindow taxPopupWindow;

  private OrderItemAdapter orderAdapter;

  /**
   * Rows collected across all loaded pages. The list is cleared on refresh and handed to the
   * adapter in onCreate, and notifyDataSetChanged is called after changes.
   */
  List<OrderItemInfo> orderItems;

  private final int pageSize = 20;

  private final int pageThreshold = 6;

  /**
   * Passed to startLogin as the origin tag. onEvent(LoginEvent) ignores any event whose from
   * differs, so logins started elsewhere do not reload this list.
   */
  private final String loginFrom = "orderlist";

  /**
   * Set just before each loadOrderList call and cleared when the OrderList reply arrives, so the
   * footer button cannot start a second request. RMA loads never set it.
   */
  boolean isloading;

  OrderApi orderPresenter;

  private LinearLayout dataLayout;

  /**
   * Page to request next. It starts at 1, goes back to 1 on every refresh, and is replaced from
   * each successful non-empty reply.
   */
  int pageIndex = 1;

  /**
   * Set once the number of loaded rows reaches the reply's currentPage value. It blocks footer
   * loads until a refresh clears it.
   */
  boolean noMoreData;

  private SearchBar searchBar;

  int orderType;

  private final int RMA_ORDER = 5;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.order_all_list_layout);
    sourceView = (ListView) findViewById(R.id.order_lv);
    emptyView = (LinearLayout) findViewById(R.id.order_nodata_layout);
    dataLayout = (LinearLayout) findViewById(R.id.data_layout);
    shopNowButton = (TextView) findViewById(R.id.shop_now_btn);
    Utils.setImmersionWhite(this);
    EventBus.getDefault().register(this);
    x.view().inject(this);
    searchBar = (SearchBar) findViewById(R.id.search_bar);
    shopNowButton.setOnClickListener(this);
    footView = LayoutInflater.from(this).inflate(R.layout.order_list_footview, null);
    Button footViewBtn = (Button) footView.findViewById(R.id.footview_btn);
    footViewBtn.setOnClickListener(this);
    sourceView.addFooterView(footView);
    sourceView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Taps within 800 ms of the previous one are dropped. When offline, a toast is shown and
        // nothing opens.
        if (!UIUtils.isFastClick(800L)) {
          if (!BaseUtils.isConnectionAvailable(OrderAllListActivity.this)) {
            ToastUtils.getInstance()
                .showImageToast(OrderAllListActivity.this,
                    getResources().getString(R.string.net_error), null, Toast.LENGTH_SHORT);
            return;
          }
          if (orderType != RMA_ORDER) {
            // The size check skips positions with no order, such as the footer row, whose position
            // equals orderItems.size().
            if (orderItems != null && orderItems.size() > position) {
              clickedItemView = view;
              Intent intent = new Intent(OrderAllListActivity.this, OrderDetailActivity.class);
              intent.putExtra("order_code", orderItems.get(position).skuId);
              // Request code 100 is the only one onActivityResult handles.
              startActivityForResult(intent, 100);
            }
          }
        }
      }
    });
    if (pullRefreshAdapterview != null) {
      // A tap restarts from page 1: the list is emptied and noMoreData is cleared. RMA types then
      // reload through loadRmaList, and other types through loadOrderList with the progress
      // dialog.
      pullRefreshAdapterview.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          pageIndex = 1;
          orderItems.clear();
          noMoreData = false;
          if (orderType == RMA_ORDER) {
            OrderPayHelper.loadRmaList(pageIndex, orderPresenter);
          } else {
            isloading = true;
            orderPresenter.loadOrderList(
                OrderPayHelper.buildRequest(pageIndex, orderType));
              if (!ProgressDialogUtil.isProgressShow()) {
                  ProgressDialogUtil.showProgress(OrderAllListActivity.this, R.string.rush_is_loading, false, false);
              }
          }
        }
      });
    }
    final SafeIntentEx intent = new SafeIntentEx(getIntent());
    // orderType must be read before the first request, because buildRequest encodes it together
    // with the page.
    orderType = intent.getIntExtra("orderType", 0);
    orderPresenter = new OrderApi(this);
    isloading = true;
    orderPresenter.loadOrderList(OrderPayHelper.buildRequest(pageIndex, orderType));
      if (!ProgressDialogUtil.isProgressShow()) {
          ProgressDialogUtil.showProgress(this, R.string.rush_is_loading, false, false);
      }
    orderItems = new ArrayList<>();
    orderAdapter = new OrderItemAdapter(this, orderItems);
    sourceView.setAdapter(orderAdapter);
    // The popup is focusable but not touchable and ignores outside touches, so dispatchTouchEvent
    // is what dismisses it. The empty ColorDrawable gives it a background.
    taxPopupView = LayoutInflater.from(this).inflate(R.layout.popwindow_tax_calculated, null, false);
    taxPopupWindow = new PopupWindow(taxPopupView, ActionBar.LayoutParams.WRAP_CONTENT,
        ActionBar.LayoutParams.WRAP_CONTENT, true);
    taxPopupWindow.setBackgroundDrawable(new ColorDrawable());
    taxPopupWindow.setOutsideTouchable(false);
    taxPopupWindow.setTouchable(false);
    taxPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override public void onDismiss() {
        UIUtils.setBackgroundAlpha(OrderAllListActivity.this, 1f);
      }
    });
    // Shows the adapter's tip text in the popup under the anchor and dims the screen to 0.9. The y
    // offset is 6dp minus half the anchor's height; for example, on a density-2 screen with a 40px
    // anchor, 12 − 20 = −8, so the popup rises 8px into the anchor.
    orderAdapter.itemListener = new OrderItemAdapter.OnItemActionListener() {
      @Override public void onItemAction(View anchor, String tip) {
        TextView tipTextView = (TextView) taxPopupView.findViewById(R.id.tip_info);
        tipTextView.setText(tip);
        if (taxPopupWindow != null && !taxPopupWindow.isShowing()) {
          UIUtils.setBackgroundAlpha(OrderAllListActivity.this, 0.9f);
          taxPopupWindow.showAsDropDown(anchor, 0, UIUtils.dpToPx(OrderAllListActivity.this, 6.0f) - anchor.getHeight() / 2);
        }
      }
    };
    // After the network and index checks, the delete request carries the row position. The reply
    // comes back as a DeleteOrderInfo event with that position in status.
    orderAdapter.deleteListener = new OrderItemAdapter.OnDeleteListener() {
      @Override public void deleteItem(int position) {
        if (!BaseUtils.isConnectionAvailable(OrderAllListActivity.this)) {
          ToastUtils.getInstance()
              .showImageToastSingle(OrderAllListActivity.this,
                  getResources().getString(R.string.net_error_toast),
                  null, Toast.LENGTH_SHORT);
          return;
        }
        if (BaseUtils.isListEmpty(orderItems) || position < 0 || position >= orderItems.size()) {
          return;
        }
        orderPresenter.deleteOrder(orderItems.get(position).skuId, position);
      }
    };
    DapReportManager.getInstance();
    reportEvent(this, orderType);
  }

	/**
	 * Maps order types 0, 1 and 2 to categories 1, 2 and 3. Any other type, including RMA, keeps
	 * category 1.
	 */
	private static void reportEvent(Context context,int orderType) {
		int orderCategory=1;
		switch (orderType) {
		case 0:
			orderCategory =1;
			break;
		case 1:
			orderCategory =2;
			break;
		case 2:
			orderCategory =3;
			break;
		default:
			break;
		}
		LinkedHashMap<String,Object> map=new LinkedHashMap<>();
		map.put("orderCategory", orderCategory);
		map.put("load", "1");
		DapReportManager.reportEvent(context, "100330001", map);
	}

	/**
	 * Logs a screen-view event named after the order type. Types other than 0, 1, 2 and 5 log
	 * nothing. Clearing isPause here lets FlagHolder events refresh the list at once again.
	 */
	@Override public void onResume() {
		super.onResume();
		EcommerceTracker ecommerceTracker = EcommerceTracker.Holder.getInstance();
		switch (orderType) {
			case 0:
				Bundle allOrderListPage = new Bundle();
				allOrderListPage.putString("screenName","AllOrderListPage");
				ecommerceTracker.logEvent("screenView",allOrderListPage);
				break;
			case 1:
				Bundle unpaidOrderListPage = new Bundle();
				unpaidOrderListPage.putString("screenName","UnpaidOrderListPage");
				ecommerceTracker.logEvent("screenView",unpaidOrderListPage);
				break;
			case 2:
				Bundle shippingOrderListPage = new Bundle();
				shippingOrderListPage.putString("screenName","ShippingOrderListPage");
				ecommerceTracker.logEvent("screenView",shippingOrderListPage);
				break;
			case 5:
				Bundle rmaOrderListPage = new Bundle();
				rmaOrderListPage.putString("screenName","RMAOrderListActivity");
				ecommerceTracker.logEvent("screenView",rmaOrderListPage);
				break;
		}

		isPause = false;
	}

	/**
	 * Runs a refresh that was put off because a FlagHolder event arrived while the activity was
	 * paused.
	 */
	@Override protected void onRestart() {
		super.onRestart();
		if (refreshOrder) {
			refreshOrderOnce();
		}
	}

	/**
	 * Clears refreshOrder first, so the same deferred refresh cannot run twice. It then empties
	 * the rows, resets paging, hides the footer and requests page 1 with the progress dialog.
	 */
	private void refreshOrderOnce() {
		refreshOrder = false;
		if (!BaseUtils.isListEmpty(orderItems)) {
			orderItems.clear();
			if (orderAdapter != null) {
				orderAdapter.notifyDataSetChanged();
			}
		}
		pageIndex = 1;
		noMoreData = false;
		footView.setVisibility(View.GONE);
		isloading = true;
		orderPresenter.loadOrderList(OrderPayHelper.buildRequest(pageIndex, orderType));
		if (!ProgressDialogUtil.isProgressShow()) {
			ProgressDialogUtil.showProgress(this, R.string.rush_is_loading, false, false);
		}
	}

	private boolean refreshOrder;
    /**
     * Any state other than 0 also hides the data layout. onEvent(OrderList) calls super directly
     * for state 0 and sets the layout itself.
     */
    @Override
	public final void showLoadState(int state) {
		super.showLoadState(state);
		if (state != 0) {
			dataLayout.setVisibility(View.GONE);
		} else
			dataLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * An enabled flag refreshes the list at once when visible. While paused, it only sets
	 * refreshOrder for onRestart.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)public void onEvent(FlagHolder flagEnabled){
		if(flagEnabled.enabled){
			if (!isPause) {
				refreshOrderOnce();
			} else {
				refreshOrder = true;
			}
		}
	}

	private boolean isPause = false;

	@Override public void onPause() {
		super.onPause();
		isPause = true;
	}

	/**
	 * Unregistering stops events from reaching this finished activity, and the progress dialog is
	 * closed so it does not outlive the screen.
	 */
	@Override public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		ProgressDialogUtil.dismissProgress();
	}



	/**
	 * While the tip popup is showing, any touch only closes it. Returning false keeps that touch
	 * from reaching the list underneath.
	 */
	@Override public boolean dispatchTouchEvent(MotionEvent ev) {
		if (taxPopupWindow != null && taxPopupWindow.isShowing()) {
			if (taxPopupWindow != null && taxPopupWindow.isShowing()) {
				taxPopupWindow.dismiss();
			}
			return false;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(DeleteOrderInfo deleteOrderInfo)
	{
		if(deleteOrderInfo!= null)
		{
			if (deleteOrderInfo.isSuccess()) {
				// status holds the row position that was passed to deleteOrder. remove(int)
				// removes by that index.
				int removedPos = deleteOrderInfo.status;

				final List<OrderItemInfo> orderBeans = OrderAllListActivity.this.orderItems;
				final BaseAdapter adapter = OrderAllListActivity.this.orderAdapter;
				final View listView = OrderAllListActivity.this.sourceView;
				final View emptyView = OrderAllListActivity.this.emptyView;

				orderBeans.remove(removedPos);
				adapter.notifyDataSetChanged();

				// Removing the last row swaps the list for the empty view.
				if (orderBeans.size() == 0) {
					listView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
				}
			} else {
				ToastUtils.getInstance().showShortToast(OrderAllListActivity.this, deleteOrderInfo.getInfo());
			}
		}
	}

	/**
	 * Every reply ends the loading state and closes the dialog. A result code of "200916" starts
	 * login tagged "orderlist", and onEvent(LoginEvent) then requests pageIndex again.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(OrderList result) {
		isloading = false;
		ProgressDialogUtil.dismissProgress();
		if (TextUtils.equals(result.getResultCode(), "200916")) {
			LoginManager.getInstance().startLogin(this, loginFrom);
			return;
		}
		boolean isNetworkConnected = BaseUtils.isConnectionAvailable(this.getApplicationContext());
		if (!isNetworkConnected) {
			// 未联网的状态,不往下继续执行
			this.showLoadState(1);
		}
		if (!isNetworkConnected) {
			return;
		}
		// A reply counts as success only when isSuccess is true and its result code is empty.
		// Anything else shows load state 2.
		if (result.isSuccess() && TextUtils.isEmpty(result.getResultCode())) {
			super.showLoadState(0);
			dataLayout.setVisibility(View.VISIBLE);
			List<OrderItemInfo> source = result.orderItems;

			// An empty first page shows the empty view. An empty later page still falls through,
			// appends nothing and updates the footer.
			if (BaseUtils.isListEmpty(source) && pageIndex == 1) {
				emptyView.setVisibility(View.VISIBLE);
				sourceView.setVisibility(View.GONE);
				return;
			}
			// The next page comes from the reply's pageSize field plus one. For example, a reply
			// with pageSize 2 makes the next footer load request page 3.
			pageIndex = result.pageSize + 1;
			emptyView.setVisibility(View.GONE);
			sourceView.setVisibility(View.VISIBLE);
			List<OrderItemInfo> tmp = new ArrayList<>();

			if (!BaseUtils.isListEmpty(source)) {
				for (int i = 0; i < source.size(); i++) {
					OrderItemInfo temp = source.get(i);
					if (!BaseUtils.isListEmpty(temp.products)) {
						// Each product is normalised. A product with sub-products becomes one
						// OrderBundle listing the product followed by its subs, priced and named
						// from the product. The order's products list is then replaced with an
						// empty list, which also ends this loop.
						for (int j = 0; j < temp.products.size(); j++) {
							List<OrderProduct> packetList = temp.products.get(j).getSubOrderProductInfos();
							OrderApi.normalizeProduct(temp.products.get(j));
							if (BaseUtils.isListEmpty(packetList)) {
								temp.products = temp.products;
								temp.bundles = new ArrayList<>();
							} else {
								OrderProduct productInfo = temp.products.get(j);

								OrderBundle item = new OrderBundle();

								List<OrderProduct> products = new ArrayList<>();
								products.add(productInfo);
								products.addAll(productInfo.getSubOrderProductInfos());

								item.setPrdList(products);
								item.setShowBundleTag(OrderApi.hasBundleTag(productInfo.getSubOrderProductInfos()));
								item.setName(productInfo.getName());
								item.setPrdAttr(productInfo.getPrdAttr());
								item.setOrderPrice(productInfo.getOrderPrice());
								item.setSalePrice(productInfo.getSalePrice());

								List<OrderBundle> bundles = new ArrayList<>();
								bundles.add(item);

								temp.products = new ArrayList<>();
								temp.bundles = bundles;
							}
						}
					}
					tmp.add(temp);
				}
			}
			orderItems.addAll(tmp);
			orderAdapter.notifyDataSetChanged();
			// Compares the total loaded rows with the reply's currentPage. For example, 20 rows
			// against currentPage 20 sets noMoreData and hides the footer, while 20 against 45
			// keeps it visible.
			if (orderItems.size() >= result.currentPage) {
				// 没有更新的数据
				noMoreData = true;
				footView.setVisibility(View.GONE);
			} else {
				footView.setVisibility(View.VISIBLE);
			}
		} else {
			super.showLoadState(2);
			dataLayout.setVisibility(View.GONE);
			return;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(LoginEvent event) {
		if (!TextUtils.equals(event.from, loginFrom)) {
			return;
		}
		// LOGIN_SERVER_SUCCESS requests the current page again, and LOGIN_FAIL closes the screen.
		if (event.getEventCode() == LoginConstants.LOGIN_SERVER_SUCCESS) {
			if(orderType == RMA_ORDER){
				OrderPayHelper.loadRmaList(pageIndex,orderPresenter);
			}else{

				isloading = true;
				orderPresenter.loadOrderList(OrderPayHelper.buildRequest(pageIndex, orderType));
				if (!ProgressDialogUtil.isProgressShow()) {
					ProgressDialogUtil.showProgress(this, R.string.rush_is_loading, false, false);
				}
			}

		} else if (event.getEventCode() == LoginConstants.LOGIN_FAIL) {
			finish();
		}
	}



	@Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(ShopCartNumEventEntity event) {
		// The shared cart count is changed and listeners are notified only when the number
		// differs. The search bar is updated every time.
		CartNumberManager cartNumberManager = CartNumberManager.getInstance();
		int result = event.obtainCartnum();
		if (result != cartNumberManager.shopCartNumber) {
			cartNumberManager.shopCartNumber = result;
			cartNumberManager.notifyNumChange();
		}
		searchBar.setCartNum(event.obtainCartnum());
	}




	/**
	 * Runs only for the detail screen opened with request code 100 that returned result 101. A
	 * cancelled order reloads the whole list. Otherwise, pay button status 0 hides and 1 shows the
	 * stored row's pay button, and any other value, including the default −1, leaves it unchanged.
	 */
	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		final SafeIntentEx intent = new SafeIntentEx(data);

		// 仅处理 订单列表 -> "订单详情" 此一种情况
		if (requestCode == 100 && resultCode == 101) {
			// 1、是否被取消
			if (intent.getBooleanExtra("ORDER_DETAIL_CANCELED_KEY", false)) {
				refreshOrderOnce();
				return;
			}

			// 2、支付按钮状态
			final View clickedItemView = this.clickedItemView;
			final int payButtonStatus = intent.getIntExtra("order_detail_page_pay_button_status", -1);
			if (payButtonStatus == 0) {
				OrderItemAdapter.setPayButtonVisible(clickedItemView, false);
			} else if (payButtonStatus == 1) {
				OrderItemAdapter.setPayButtonVisible(clickedItemView, true);
			}
		}
	}

	/**
	 * "Shop now" posts a ShopHomeMessage, then jumps to the home fragment. The footer button loads
	 * pageIndex only when online, more data remains and no request is running.
	 */
	@Override public void onClick(View v) {
		int id = v.getId();

		if (id == R.id.shop_now_btn) {
            new ShopHomeMessage().sendToTarget();
            JumpActivityUtils.jump2HomeFragment(this, true, true);
			return;
		}
		if (id == R.id.footview_btn) {
			if (!BaseUtils.isConnectionAvailable(this)) {
				ToastUtils.getInstance()
						.showImageToastSingle(this, getResources().getString(R.string.net_error_toast),
								null, Toast.LENGTH_SHORT);
				return;
			}
			if (!noMoreData && !isloading) {
				if(orderType == RMA_ORDER){
					OrderPayHelper.loadRmaList(pageIndex,orderPresenter);
				}else{
					isloading = true;
					orderPresenter.loadOrderList(OrderPayHelper.buildRequest(pageIndex, orderType));
					if (!ProgressDialogUtil.isProgressShow()) {
						ProgressDialogUtil.showProgress(this, R.string.rush_is_loading, false, false);
					}
				}
			}
		}
	}
}

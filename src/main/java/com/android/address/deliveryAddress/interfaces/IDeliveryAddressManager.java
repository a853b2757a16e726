package com.android.address.deliveryAddress.interfaces;

import android.content.Context;

import com.android.vmalldata.base.mvpbase.IModel;
import com.ixlavik.framework.entities.PlaceDetailRequest;
import com.ixlavik.framework.entities.PlaceSearchRequest;
import com.ixlavik.framework.entities.OrderAddressInfo;

import java.util.Map;

/**
 * Model for all address requests. Each TAG_ string names one request kind.
 */
public interface IDeliveryAddressManager extends IModel {
	/**
	 * Interface fields are implicitly public static final, so countryId is one shared constant
	 * "0", not per-instance state.
	 */
	String countryId = "0";
	/** 获取地址列表tag*/
	public static final String TAG_GET_ADDRESS_LIST = "address_list";
	/** 增加地址tag*/
	public static final String TAG_ADD_ADDRESS = "address_add";
	/** 修改地址tag*/
	public static final String TAG_MODIFY_ADDRESS = "address_modify";
	/** 删除地址 tag*/
	public static final String TAG_DELETE_ADDRESS = "address_delete";
	/** 设置默认地址tag*/
	public static final String TAG_SET_DEFAULT_ADDRESS = "address_set_default";
	
	/**
	 * 根据keyword模糊搜索地址
	 * @param ctx
	 * @param params
	 */
	public void searchAddress(Context ctx, PlaceSearchRequest params);
	
	/**
	 * 根据id获得地址详情
	 * @param ctx
	 * @param params
	 */
	public void getDetailAddressById(Context ctx, PlaceDetailRequest params);
	
	/**
	 * 获取地址列表
	 * @param ctx
	 * @param params
	 */
	public void getAddressList(Context ctx, Map<String, String> params);
	
	/**
	 * 新增地址
	 * @param ctx
	 * @param shoppingConfigEntity
	 */
	public void addAddress(Context ctx,
									OrderAddressInfo shoppingConfigEntity);
	
	/**
	 * 修改地址
	 * @param ctx
	 * @param shoppingConfigEntity
	 */
	public void modifyAddress(Context ctx,
									OrderAddressInfo shoppingConfigEntity);
	
	/**
	 * 删除地址
	 * @param ctx
	 * @param addressId
	 * @param params
	 */
	public void deleteAddress(Context ctx, String addressId, Map<String, String> params);
	
	/**
	 * 设置默认地址
	 * @param ctx
	 * @param params
	 */
	public void setDefaultAddress(Context ctx, Map<String, String> params);
	
	/**
	 * 获取默认地址
	 * @param ctx
	 * @param params
	 * @param userId
	 */
	public void getDefaultAddress(Context ctx,
									Map<String, String> params, String userId);
	
	/**
	 * 获取国家以下的所有地址
	 * @param ctx
	 * @param parentId
	 * @param level
	 * @param queryParams
	 */
	public void getChildAddress(Context ctx, String parentId, int level, Map<String, String> queryParams);

}

/*
 * Builds list adapters for address screens: one from PlaceVO search results, one from RegionEntity
 * choices; the implementer decides which adapter classes are returned.
 */
package com.android.address.dynamicAddress.interfaces;

import android.content.Context;
import android.widget.BaseAdapter;

import com.ixlavik.framework.entities.PlaceVO;
import com.ixlavik.framework.entities.RegionEntity;

import java.util.List;

/**
 * 地址搜索结果和选择的adapter 接口
 */
public interface IAddressAdapterConstructor {

    BaseAdapter getAddressSearchAdapter(Context context, List<PlaceVO> list);

    BaseAdapter getAddressChooseAdapter(Context context, List<RegionEntity> list);
}

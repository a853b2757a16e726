package app.core;

import android.content.Context;
import android.widget.BaseAdapter;

import com.android.vmalldata.bean.RegionRelVO;
import com.ixlavik.framework.entities.PlaceVO;
import com.ixlavik.framework.entities.RegionEntity;

import java.util.List;

/**
 * Makes the list adapters of the address form: found places, cities and regions.
 */
public interface AdapterFactory {
    BaseAdapter createPlaceAdapter(Context context, List<PlaceVO> data);

    BaseAdapter createRegionRelAdapter(Context context, List<RegionRelVO> data);

    BaseAdapter createRegionAdapter(Context context, List<RegionEntity> data);
}

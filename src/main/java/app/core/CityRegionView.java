/*
 * Address form item in which the user types a city, filters a list of regions, and picks one that
 * also fills the linked state field. The constructor binds the views and attaches a text watcher,
 * a focus listener and an item-click listener, which all share this object's package-visible
 * fields. setDataAndShowListView loads the cities. validate accepts only text that exactly equals
 * a loaded city name. setStrContent defers its work while the content view is hidden, and
 * onContentShown replays it.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.hw.address.R;
import com.android.vmalldata.bean.RegionRelVO;
import com.android.vmalldata.constant.Constants;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.view.CustomFontTextView;
import com.ixlavik.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

public final class CityRegionView extends BaseAddressItemView {

    /**
     * This is null when the item manager has no adapter factory, so every use checks it first.
     */
    BaseAdapter cityAdapter;
    /**
     * Master list of loaded cities. Filtering and validation read from it.
     */
    List<RegionRelVO> allCities = new ArrayList<RegionRelVO>();
    /**
     * This exact list instance backs the adapter, so it is only cleared and refilled, never
     * reassigned.
     */
    List<RegionRelVO> filteredCities = new ArrayList<RegionRelVO>();
    /**
     * Set when content arrives while the content view is hidden. It is cleared once onContentShown
     * replays that content.
     */
    private boolean pendingSetContent;
    private String pendingContent;
    TextView titleView;

    CustomFontTextView noResultView;
    ViewGroup listContainer;
    ListView cityList;

    /**
     * hideContent binds the views and attaches the listeners. The listeners use the fields it
     * sets, so it must run before any input reaches them.
     */
    public CityRegionView(Context context, AddressFormConfig config, ItemListController listener) {
        super(context, config, listener);
        hideContent();
    }

    @Override
    protected void createChildViews() {
        contentView =  LayoutInflater.from(context).inflate(R.layout.address_choose_by_zipcode_view,
                this,true);
    }

    /**
     * 设置各种属性
     */
    @Override
    protected void hideContent() {
        super.hideContent();
        titleView = (TextView) contentView.findViewById(R.id.til);
        titleView.setText(config.label);
        inputField = (EditText)findViewById(R.id.et_content);
        itemContainer = findViewById(R.id.tip_line);

        errorText = (TextView) findViewById(R.id.error_message);
        noResultView = (CustomFontTextView) findViewById(R.id.tv_no_result);
        listContainer = (ViewGroup) findViewById(R.id.ll_list);
        cityList = (ListView) findViewById(R.id.city_list);
        // The adapter wraps filteredCities itself, which is why later updates only mutate that
        // list and then notify.
        cityAdapter = itemManager.adapterFactory != null
                ? itemManager.adapterFactory.createRegionRelAdapter(context, filteredCities) : null;
        if(cityAdapter != null) {
            cityList.setAdapter(cityAdapter);
        }

        cityList.setOnItemClickListener(new CityItemClickListener(this));
        inputField.addTextChangedListener(new CityFilterWatcher(this));
        inputField.setOnFocusChangeListener(new CityFocusChangeListener(this));
    }

    /**
     * 更新城市数据；show为true时同时刷新并显示列表
     */
    public void setDataAndShowListView(List<RegionRelVO> data, boolean show) {
        // When show is false, only the master list changes. The visible list and the view states
        // stay as they were until the next text change filters again.
        if(show) {
            listContainer.setVisibility(View.VISIBLE);
            // With no data, both lists are emptied and the "no result" view replaces the list.
            if (BaseUtils.isListEmpty(data)) {
                allCities.clear();
                filteredCities.clear();
                cityList.setVisibility(View.GONE);
                noResultView.setVisibility(View.VISIBLE);
            } else {
                if(allCities == null) {
                    allCities = new ArrayList<RegionRelVO>();
                }
                allCities.clear();
                allCities.addAll(data);
                filteredCities.clear();
                filteredCities.addAll(data);
                cityList.setVisibility(View.VISIBLE);
                noResultView.setVisibility(View.GONE);
            }

            if(cityAdapter != null) {
                cityAdapter.notifyDataSetChanged();
            }
        } else {
            if (BaseUtils.isListEmpty(data)) {
                allCities.clear();
            } else {
                allCities.clear();
                allCities.addAll(data);
            }
        }

    }

    /*城市是否有效*/
    @Override
    public boolean validate() {
        // The dropdown is hidden before any check, so validating always closes it.
        listContainer.setVisibility(View.GONE);
        if (!super.validate()) {
            return super.validate();
        }

        boolean valid = false;
        // The match is exact and case-sensitive. For example, "sao paulo" fails against "São
        // Paulo" even though the filter listed that city.
        String content = inputField.getText().toString();
        for (RegionRelVO city:allCities){
            if(TextUtils.equals(content, city.getCityName())) {
                valid = true;
                break;
            }
        }
        if (!valid) {
            String country =CommonUtils.getCountry();
            String countryCode = Constants.Country.getCountryCodeByBeCode(country);
            // The country code "MX" gets the select_city message; every other country gets
            // select_valid_city.
            boolean isFr = TextUtils.equals("MX", countryCode);
            String limitNote;
            if(isFr){
                limitNote = context.getResources().getString(R.string.select_city);
            }else{
                limitNote = context.getResources().getString(R.string.select_valid_city);
            }
            showError(itemContainer, errorText, limitNote);
            return false;
        }
        return valid;
    }

    @Override
    public void refreshState() {

    }

    @Override
    public void setStrContent(String content) {
        super.setStrContent(content);
        // The base class stores the content first. Only the label animation is postponed when the
        // content view is not visible.
        if (contentView.getVisibility() != VISIBLE) {
            pendingSetContent = true;
            pendingContent = content;
            return;
        } else {
            pendingSetContent = false;
            pendingContent = "";
        }

        // The label change is posted to run later on the UI thread: non-empty content shrinks the
        // label and empty content restores it.
        if(!TextUtils.isEmpty(content) && content.length() > 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    shrinkLabel(titleView);
                }
            });
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    restoreLabel(titleView);
                }
            });
        }
    }

    @Override
    protected void onContentShown() {
        super.onContentShown();
        // The flag is cleared before the replay. The content is now visible, so setStrContent
        // takes its immediate path and does not queue the content again.
        if (pendingSetContent) {
            pendingSetContent = false;
            setStrContent(pendingContent);
        }
    }
}

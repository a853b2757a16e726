package app.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;

import com.ixlavik.framework.entities.RegionEntity;
import com.ixlavik.framework.entities.RegionListEntity;

import java.util.List;

/**
 * Region field of the address form (viewType 2): a tap asks the presenter for the regions of this
 * field's level, under the region chosen in the field it depends on (/mcp/address/getAddressChildren) and lists them; the chosen region's name is
 * shown and its code kept as the field's id.
 */
public final class PickerFormItem extends BaseAddressItemView implements ResponseCallback<RegionListEntity> {
    private boolean waiting;

    public PickerFormItem(Context context, AddressFormConfig config, ItemListController itemManager) {
        super(context, config, itemManager);
    }

    @Override
    protected final void createChildViews() {
        contentView = SearchFormItem.FormItemViews.build(this, InputType.TYPE_NULL);
        inputField.setFocusable(false);
        inputField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestRegions();
            }
        });
    }

    private void requestRegions() {
        AddressActions source = itemManager.dataSource;
        if (source == null) {
            return;
        }
        // A region field that depends on another one (its association) lists the children of the
        // region chosen there; otherwise it lists the top level.
        String parentCode = null;
        if (config.association != null && config.association.ids != null && !config.association.ids.isEmpty()) {
            BaseAddressItemView parent = itemManager.getItemById(config.association.ids.get(0));
            if (parent != null) {
                parentCode = parent.getAddressId();
            }
        }
        waiting = true;
        source.addRegionListener(this);
        source.fetchRegions(parentCode, config.configId);
    }

    @Override
    public void onResponse(RegionListEntity response) {
        if (!waiting || itemManager.dataSource == null) {
            return;
        }
        waiting = false;
        itemManager.dataSource.removeRegionListener(this);
        final List<RegionEntity> regions = response == null ? null : response.getRegionInfos();
        if (regions == null || regions.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(context).setTitle(config.title)
                .setAdapter(new RegionAdapter(context, regions), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setStrContent(regions.get(which).getName());
                        setAddressIdContent(regions.get(which).getId());
                    }
                }).show();
    }

    @Override
    public final void refreshState() {
        SearchFormItem.FormItemViews.clearError(this);
    }
}

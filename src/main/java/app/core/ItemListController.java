/*
 * Holds the address item views of one form, both as a list and as an id-keyed map, along with the
 * listeners, data source, views and texts that callers assign directly. applyTheme colors an
 * AddressTitleView header and shows every item's content, setting its flag only once the item list
 * is non-empty. notifyItemChanged passes a change to the selection listener only while notifyDepth
 * is zero or below. refreshAssociations and getItemById work only on itemsById and never read
 * items.
 */
package app.core;

import android.content.Context;
import android.util.SparseArray;
import android.widget.LinearLayout;

import com.android.hw.address.R;
import com.ixlavik.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

public final class ItemListController {

    /**
     * Set only after a non-empty item list was shown, so calls made before items are filled run
     * again later.
     */
    private boolean themeApplied = false;
    
    /**
     * Within this class it is only raised, so after the first forwarded change a caller must reset
     * it to zero to let another through.
     */
    public int notifyDepth = 0;

    public Context context;
    
    public FormEventListener selectionListener;

    public AddressActions dataSource;
    
    public AdapterFactory adapterFactory;
    
    public LoadingHandler callback;
    
    public BaseAddressItemView headerItem;

    // The item whose content the linked items follow (association pageSize 1), and those items.
    public BaseAddressItemView sourceItem;

    public List<BaseAddressItemView> linkedItems = new ArrayList<>();

    public List<BaseAddressItemView> items;
    
    /**
     * Keyed by int id and filled by callers; getItemById and refreshAssociations depend on it
     * being filled.
     */
    public SparseArray<BaseAddressItemView> itemsById;
    
    public LinearLayout container;
    
    public ToastListener toastListener;
    
    public SoftInputListener softInputListener;
    
    public String titleText;
    
    public String subtitleText;
    
    public String footerText;
    
    public String hintText;
    
    public boolean expanded;

    // Number of fields that failed the last check of the form.
    public int errorCount;

    /**
     * The listeners, views and texts stay null until assigned, and applyTheme needs context
     * whenever the header is an AddressTitleView.
     */
    public ItemListController(Context context) {
        items = new ArrayList<>();
        this.context = context;
        itemsById = new SparseArray<>();
    }

    // Forwards only the first change; later calls are ignored once notifyDepth is raised.
    public final void notifyItemChanged(int itemType) {
        if (selectionListener != null && notifyDepth <= 0) {
            ++notifyDepth;
            selectionListener.onItemScrolled(itemType);
        }
    }

    public final void applyTheme() {
        if (!themeApplied) {
            // Headers of other types keep their color.
            if (headerItem != null && headerItem instanceof AddressTitleView) {
                ((AddressTitleView)headerItem).setTitleColor(context.getResources().getColor(R.color.font_color_1D));
            }
            // With an empty list the flag stays false, so the next call retries both the header
            // and the items.
            if (!BaseUtils.isListEmpty(items)) {
                for (BaseAddressItemView item : items) {
                    item.showContent();
                }
                themeApplied = true;
            }
        }
    }

    public final void refreshAssociations() {
        // A null or empty map makes this a no-op.
        if (itemsById == null || itemsById.size() <= 0) {
            return;
        }
        for (int i = 0; i < itemsById.size(); i++) {
            itemsById.valueAt(i).setAssociation();
        }
    }

    public final BaseAddressItemView getItemById(Integer id) {
        if (itemsById == null || itemsById.size() <= 0) {
            return null;
        }
        else {
            // The id is unboxed, so a null id throws once the map has entries; an id not in the
            // map gives null.
            return itemsById.get(id.intValue());
        }
    }
}

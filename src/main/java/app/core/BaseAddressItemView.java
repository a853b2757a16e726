/*
 * Base view for one field of a dynamic address form: subclasses build the child views, while this
 * class reads and writes the field's text and address id, validates it against its config and
 * animates its floating label. setAssociation wires fields together by association type,
 * installing a listener on another field so that field's address id or selection index updates
 * state held here; isInputValid then reads that state. Only a field whose content view is visible
 * takes part: hidden fields read as empty, ignore writes and pass validation. An error turns the
 * container red, sets the error text and notifies the ItemListController with the field's config
 * id.
 */
package app.core;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.address.dynamicAddress.entities.AddressErrorTipsEnum;
import com.android.hw.address.R;
import com.ixlavik.framework.utils.BaseUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.PatternSyntaxException;

public abstract class BaseAddressItemView extends LinearLayout {
    /**
     * Set by setAssociation from the association's pageSize (1, 2 or 3) and read by isInputValid;
     * 0 is also kept for pageSize 4 and means no extra check.
     */
    public int inputMode = 0;
    public Context context;
    public AddressFormConfig config;
    public View contentView;
    public TextView errorText;
    public View itemContainer;
    public ItemListController itemManager;
    public EditText inputField;
    public SelectionCallback selectionCallback;
    /**
     * Written by TextChangeListener when the associated field's address id changes; read in
     * inputMode 2.
     */
    boolean hasText = false;
    /**
     * Written by LinkedItemSelectionListener; validateLength adds it to this field's typed length
     * before comparing with pageNum.
     */
    int selectedIndex = 0;
    private TextCallback textCallback;
    private ViewCallback viewCallback;
    /**
     * The ratio of these two sizes, 12/14 or about 0.857, is the scale the floating label shrinks
     * to.
     */
    private float minTextSize;
    private float maxTextSize;
    /**
     * Read once at construction; decides which way the label shifts in shrinkLabel and
     * restoreLabel.
     */
    private boolean isRtl = false;

    public BaseAddressItemView(Context context, AddressFormConfig config, ItemListController itemManager) {
        super(context);
        this.context = context;
        this.config = config;
        this.itemManager = itemManager;
        setOrientation(VERTICAL);
        // This abstract call runs inside the superclass constructor, so subclass overrides execute
        // before any subclass field initializers.
        createChildViews();
        getFirstValue();
        minTextSize = 12f;
        maxTextSize = 14f;
        Resources res = this.context.getResources();
        // Layout direction needs API 17; on older versions isRtl stays false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && res.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            isRtl = true;
        }
    }

    protected abstract void createChildViews();

    // Links this item to the items listed in its association config, depending on the association type
    public void setAssociation() {
        if (config.association != null) {
            // For pageSize 1 the manager records the field with this config id as sourceItem and
            // adds to linkedItems the field fetched from manager.items by each listed id's int
            // value, skipping nulls. With no items registered yet nothing is linked, so this has
            // to run after the items exist.
            if (config.association.pageSize == 1) {
                inputMode = 1;
                List<Integer> ids = config.association.ids;
                if (!BaseUtils.isListEmpty(ids)) {
                    ItemListController manager = itemManager;
                    int configId = config.configId;
                    if (manager.items != null && manager.items.size() > 0) {
                        manager.sourceItem = manager.getItemById(configId);
                        for (int i = 0; i < ids.size(); i++) {
                            BaseAddressItemView item = manager.items.get(ids.get(i).intValue());
                            if (item != null) {
                                manager.linkedItems.add(item);
                            }
                        }
                    }
                }
            } else if (config.association.pageSize == 2) {
                inputMode = 2;
                List<Integer> ids = config.association.ids;
                if (!BaseUtils.isListEmpty(ids)) {
                    // Only the first listed id is used; the listener goes on that other field and
                    // replaces any TextCallback it already had, so that field's address id changes
                    // now set this field's hasText.
                    BaseAddressItemView item = itemManager.getItemById(ids.get(0));
                    if (item != null) {
                        item.textCallback = new TextChangeListener(this);
                    }
                }
            } else if (config.association.pageSize == 3) {
                inputMode = 3;
                List<Integer> ids = config.association.ids;
                if (!BaseUtils.isListEmpty(ids)) {
                    // Same pattern: the other field's selection index will be copied into this
                    // field's selectedIndex, replacing any earlier SelectionCallback there.
                    BaseAddressItemView item = itemManager.getItemById(ids.get(0));
                    if (item != null) {
                        item.selectionCallback = new LinkedItemSelectionListener(this);
                    }
                }
            } else if (config.association.pageSize == 4) {
                // pageSize 4 installs a PlaceholderListener, whose callback type has no methods,
                // and leaves inputMode unchanged.
                List<Integer> ids = config.association.ids;
                if (!BaseUtils.isListEmpty(ids)) {
                    BaseAddressItemView item = itemManager.getItemById(ids.get(0));
                    if (item != null) {
                        item.viewCallback = new PlaceholderListener(this);
                    }
                }
            }
        }
    }

    protected void hideContent() {
        // With keepContent the field stays visible; otherwise hiding drops it from reads, writes
        // and validation.
        if (!config.keepContent) {
            contentView.setVisibility(GONE);
        }
    }

    public final void showContent() {
        contentView.setVisibility(VISIBLE);
        // The hook runs only after visibility is set, so overrides see the content as visible.
        onContentShown();
    }

    protected void onContentShown() {
    }

    /**
     * Returns the trimmed text, or "" when the content is hidden or there is no input field.
     */
    public final String getInputText() {
        String result = "";
        if (contentView != null
                && contentView.getVisibility() == View.VISIBLE
                && inputField != null) {
            result = inputField.getText().toString().trim();
        }
        return result;
    }

    /**
     * The address id lives in the input field's tag; no tag, hidden content or no input field all
     * give "".
     */
    public final String getAddressId() {
        String result = "";
        if (contentView != null
                && contentView.getVisibility() == View.VISIBLE
                && inputField != null) {
            if (inputField.getTag() == null) {
                return "";
            }
            result = inputField.getTag().toString();
        }
        return result;
    }

    /**
     * Returns true for hidden content or no input field. Otherwise an empty required field fails
     * first; then every regex rule must match the trimmed text, each match clearing the error
     * display, and the first failing rule shows its message and returns false. A pattern that does
     * not compile counts as a non-match.
     */
    public boolean validate() {
        boolean isActive = contentView != null && contentView.getVisibility() == View.VISIBLE;
        if (!isActive) {
            return true;
        }
        if (inputField != null) {
            String text = inputField.getText().toString().trim();
            if (config.required && TextUtils.isEmpty(text)) {
                showError(itemContainer, errorText, context.getString(R.string.field_can_not_null));
                return false;
            }
            Map<Integer, String> regexRules = config.regexRules;
            if (regexRules == null) {
                return true;
            }
            Set<Integer> keys = regexRules.keySet();
            // The map's iteration order decides which message appears when several rules fail.
            for (Integer key : keys) {
                String rule = regexRules.get(key);
                boolean matched = false;
                try {
                    matched = text.matches(rule);
                } catch (PatternSyntaxException e) {
                    LogMaker.getInstance().logInfo("BaseAddressItemView","PatternSyntaxException");
                }
                if (matched) {
                    itemContainer.setBackgroundColor(itemContainer.getContext().getResources().getColor(R.color.font_color_F0));
                    errorText.setText(null);
                    continue;
                }
                // The first key of firstValueMap selects the message built from its value
                int firstValueId = 0;
                if (config.firstValueMap != null) {
                    Set<Integer> firstValueIds = config.firstValueMap.keySet();
                    Iterator<Integer> iterator = firstValueIds.iterator();
                    if (iterator.hasNext()) {
                        Integer firstValue = iterator.next();
                        firstValueId = firstValue;
                    }
                }
                String errorMessage;
                // With a null or empty firstValueMap, firstValueId stays 0, so only a rule keyed 0
                // would take this branch, with an empty first value.
                if (key == firstValueId) {
                    errorMessage = AddressErrorTipsEnum.AddressErrorTips.formatErrorMessage(context, key, getFirstValue());
                } else if (key == 10004) {
                    String invalidStr = BaseUtils.getInvalidCharStr(getInputText(), rule);
                    errorMessage = AddressErrorTipsEnum.AddressErrorTips.getErrorMessageWithDetail(context, key, invalidStr);
                } else {
                    errorMessage = AddressErrorTipsEnum.AddressErrorTips.getErrorMessage(context, key);
                }
                showError(itemContainer, errorText, errorMessage);
                return false;
            }
        }
        return true;
    }

    /**
     * Mode 1 and any unlisted mode pass; mode 2 needs the associated field to hold a non-empty
     * address id; mode 3 runs the combined length check.
     */
    protected final boolean isInputValid() {
        if (inputMode == 1) {
            return true;
        }
        if (inputMode == 2) {
            return hasText;
        }
        if (inputMode == 3) {
            return validateLength();
        }
        return true;
    }

    /**
     * Example: pageNum 10 and selectedIndex 3 with 8 typed characters gives 11 > 10, so an error
     * built from association.total and pageNum is shown; 7 characters gives exactly 10 and clears
     * the error. The check is skipped, returning true, when the first id is this field itself or
     * the linked field fails validate; a hidden linked field validates true, so the check still
     * runs.
     */
    private boolean validateLength() {
        if (config.association != null) {
            List<Integer> ids = config.association.ids;
            if (!BaseUtils.isListEmpty(ids)) {
                Integer id = ids.get(0);
                int configId = config != null ? config.configId : -1;
                if (id == configId) {
                    return true;
                }
                boolean isActive = itemManager.getItemById(id).validate();
                if (isActive && inputField != null) {
                    int inputLength = inputField.getText().length();
                    int total = config.association.pageNum;
                    if (inputLength + selectedIndex > total) {
                        String errorMessage = AddressErrorTipsEnum.AddressErrorTips.formatErrorMessageWithCode(context, config.association.total, total);
                        showError(itemContainer, errorText, errorMessage);
                        return false;
                    } else {
                        itemContainer.setBackgroundColor( itemContainer.getContext().getResources().getColor(R.color.font_color_F0));
                        errorText.setText(null);
                    }
                }
            }
        }
        return true;
    }

    public abstract void refreshState();

    /**
     * Writes only while the content is visible; otherwise the value is dropped. Unlike
     * setAddressIdContent it notifies no callback.
     */
    public void setStrContent(String content) {
        boolean isActive = contentView != null && contentView.getVisibility() == View.VISIBLE;
        if (isActive && inputField != null) {
            inputField.setText(content);
        }
    }

    /**
     * Stores the id in the tag, where getAddressId reads it, then hands it to the TextCallback a
     * dependent field installed through setAssociation.
     */
    public void setAddressIdContent(String content) {
        boolean isActive = contentView != null && contentView.getVisibility() == View.VISIBLE;
        if (isActive && inputField != null) {
            inputField.setTag(content);
            if (textCallback != null) {
                textCallback.onTextChanged(content);
            }
        }
    }

    /**
     * Colour, message and manager notification go together here; the clearing paths in validate
     * and validateLength reset only colour and text, without notifying.
     */
    protected final void showError(View view, TextView errorText, String message) {
        view.setBackgroundColor( view.getContext().getResources().getColor(R.color.fail_text_color));
        errorText.setText(message);
        itemManager.notifyItemChanged(config.configId);
    }

    /**
     * Returns the value of the first entry the map's iterator yields, or "" for a null or empty
     * map; validate reads the first key the same way to pair with it.
     */
    private String getFirstValue() {
        if (config.firstValueMap != null) {
            Map<Integer, String> map = config.firstValueMap;
            for (Map.Entry<Integer, String> entry : map.entrySet()) {
                return map.get(entry.getKey());
            }
        }
        return "";
    }

    /**
     * The label's tag holds its state: TRUE once shrunk, FALSE or null otherwise; any other tag
     * type would fail the Boolean cast. The guard keeps a second call from re-animating.
     */
    protected final void shrinkLabel(TextView label) {
        if (label.getTag() != null && (Boolean) label.getTag()) {
            return;
        }
        int width = label.getMeasuredWidth();
        int height = label.getMeasuredHeight();
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds 4dp to whole pixels: density 3.0 gives 12.5, truncated to 12.
        float verticalMargin = (int) (density * 4.0f + 0.5f);
        // Scaling about the centre pulls each side in by width*(1-scale)/2, and shifting by that
        // keeps the leading edge in place: width 140 gives 10 pixels, to the left for LTR and to
        // the right for RTL.
        float horizontalMargin = width * (1.0f - minTextSize / maxTextSize) / 2.0f;
        float scalingFactor = minTextSize / maxTextSize;
        // Lifts the label by its own height plus the margin, e.g. height 40 and margin 12 move it
        // up 52 pixels.
        float translationY = height + verticalMargin;
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(label, "TranslationY", 0.0f, -translationY);
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(label, "TranslationX", 0.0f,
                isRtl ? horizontalMargin : -horizontalMargin);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(label, "scaleX", 1.0f, scalingFactor);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(label, "scaleY", 1.0f, scalingFactor);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationYAnimator, translationXAnimator, scaleXAnimator, scaleYAnimator);
        animatorSet.setDuration(200L);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.start();

        label.setTextColor(context.getResources().getColor(R.color.address_input_title_text_color));
        // The state is marked as soon as the 200 ms animation starts, so a restoreLabel during it
        // animates back from the final position.
        label.setTag(Boolean.TRUE);
    }

    /**
     * Only a label marked shrunk is animated back; start values are recomputed from the current
     * measured size, not read from the label's current translation and scale.
     */
    protected final void restoreLabel(TextView label) {
        if (label.getTag() != null && (Boolean) label.getTag()) {
            int width = label.getMeasuredWidth();
            int height = label.getMeasuredHeight();
            float density = context.getResources().getDisplayMetrics().density;
            float verticalMargin = (int) (density * 4.0f + 0.5f);
            float horizontalMargin = width * (1.0f - minTextSize / maxTextSize) / 2.0f;
            float scalingFactor = minTextSize / maxTextSize;
            float translationY = height + verticalMargin;

            ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(label, "TranslationY", -translationY, 0.0f);
            ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(label, "TranslationX",
                    isRtl ? horizontalMargin : -horizontalMargin, 0.0f);
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(label, "scaleX", scalingFactor, 1.0f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(label, "scaleY", scalingFactor, 1.0f);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(translationYAnimator, translationXAnimator, scaleXAnimator, scaleYAnimator);
            animatorSet.setDuration(200L);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.start();

            label.setTextColor(context.getResources().getColor(R.color.address_input_hint_text_color));
            // Stored as FALSE, so shrinkLabel will act on the next call.
            label.setTag(Boolean.FALSE);
        }
    }

    /**
     * Fired by setAddressIdContent with the new address id.
     */
    interface TextCallback {
        void onTextChanged(String text);
    }

    /**
     * Has no methods; PlaceholderListener only keeps a reference to its owner.
     */
    interface ViewCallback {}

    /**
     * Implemented by LinkedItemSelectionListener, which copies the index into its owner.
     */
    interface SelectionCallback {
        void onIndexChanged(int index);
    }
}

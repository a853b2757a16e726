package app.core;

import com.android.address.dynamicAddress.entities.RelyConfig;

import java.util.Map;

/**
 * One field of the address form template (/mcp/address template "fields"): its ids, the view that
 * shows it (viewType 0 text, 1 choice, 2 region picker, 3 city, 4 title), its label and title,
 * whether it is required, its checks (regexRules: error code to pattern) and the fields it is
 * checked with.
 */
public class AddressFormConfig {
    public int itemId;
    public int configId;
    /** Which address field it fills: 1 consignee, 2 email, 3 phone, 4 address, 5 building, 6 zip code, 7 state, 8 city, 10 first name, 11 last name. */
    public int fieldCode;
    public int viewType;
    public String title;
    public String titleColor;
    public String label;
    public boolean required;
    public boolean keepContent;
    public Map<Integer, String> regexRules;
    public Map<Integer, String> firstValueMap;
    public RelyConfig association;
    public RelyConfig page;
    public int stateId;
    public boolean fillStateName;
    public int listVisibility;
}

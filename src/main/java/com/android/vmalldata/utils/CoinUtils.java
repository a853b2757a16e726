/*
 * Formats prices for display as text with the current country's currency symbol. The numeric part
 * comes from a DecimalFormat pattern, and the symbol comes from Constants.Country for
 * CommonUtils.getCountry(). Both are combined through one of two string resources.
 */
package com.android.vmalldata.utils;

import android.content.Context;
import android.text.TextUtils;

import com.android.hw.vmalldata.R;
import com.android.vmalldata.constant.Constants;
import com.ixlavik.framework.CommonApplication;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;

public class CoinUtils {
    /**
     * Pattern examples: FORMAT turns 1234.5 into "1,234" (no fraction, half-even rounding),
     * FORMAT_WITH_0_00 turns 1234.5 into "1,234.50", and FORMAT_WITHOUT_COMMA turns 12.5 into
     * "12.5" and 12 into "12"; separators follow the default locale.
     */
    public static final String FORMAT = "###,###";
    public static final String FORMAT_WITH_00 = "#######.00";
    public static final String FORMAT_WITHOUT_COMMA = "###.##";
    public static final String FORMAT_WITH_D = "#######.##";
    public static final String FORMAT_WITH_0_00 = "#,##0.00";
    public static final String CURRENCY_FORMAT = "######.##";

    public static String getCoin(double price) {
        return getCoin(price, null);
    }

    public static String getCoin(float price, String format) {
        // The float is widened to double before conversion, so the BigDecimal holds its exact
        // binary value rather than the decimal digits as written.
        return getCoin(new BigDecimal(price), format);
    }

    public static String getCoin(double price, String format) {
        return getCoin(new BigDecimal(price), format);
    }

    /**
     * A null or empty format falls back to FORMAT.
     */
    public static String getCoin(BigDecimal priceBigDecimal, String format) {
        DecimalFormat decimalFormat = new DecimalFormat(FORMAT);
        if (!TextUtils.isEmpty(format)) {
            decimalFormat = new DecimalFormat(format);
        }
        String priceFormat = decimalFormat.format(priceBigDecimal);
        Context mContext = CommonApplication.getApplication().getApplicationContext();
        // Locale.getDefault() applies to the resource's own format specifiers; the number text was
        // already built above.
        String formattedString = String.format(Locale.getDefault(), mContext.getString(R.string.pay_icon), getPayIcon(), priceFormat);
        return formattedString;
    }


    public static String getCoinWithoutBlank(double price) {
        return getCoinWithoutBlank(price, FORMAT_WITHOUT_COMMA);
    }

    public static String getCoinWithoutBlank(double price, String format) {
        DecimalFormat decimalFormat = new DecimalFormat(format);
        String priceFormat = decimalFormat.format(price);
        Context mContext = CommonApplication.getApplication().getApplicationContext();
        String formattedString = String.format(Locale.getDefault(), mContext.getString(R.string.pay_icon_no_blank), getPayIcon(), priceFormat);
        return formattedString;
    }


    public static String getPayIcon() {
        return Constants.Country.getCoinSymbol(CommonUtils.getCountry());
    }


    /**
     * Passes an empty symbol to the no-blank resource, so only the formatted number remains, plus
     * any fixed text the resource holds.
     */
    public static String getNoCoinFormatPrice(double price, String format) {
        DecimalFormat decimalFormat = new DecimalFormat(format);
        String priceFormat = decimalFormat.format(price);
        Context mContext = CommonApplication.getApplication().getApplicationContext();
        return String.format(Locale.getDefault(), mContext.getString(R.string.pay_icon_no_blank), "", priceFormat);
    }
}

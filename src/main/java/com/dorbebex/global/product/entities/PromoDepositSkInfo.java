/*
 * Holds the deposit details for one SKU: its sbom code, a deposit price and an amount price as
 * BigDecimal, and an int flag that tells whether the amount is fixed. The class has no superclass,
 * so its JSON object contains only these four values. writeFields writes the code, the deposit,
 * the amount and the flag in that order. readFields reads keys through the FieldIndexReader and
 * discards any key it does not recognise.
 */
package com.dorbebex.global.product.entities;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.TypeAdapterHelper;

public class PromoDepositSkInfo
{

    /** 商品sku编码 */
    private String sbomCode;

    /**
     * This is null when the key is missing or sent as JSON null. BigDecimal keeps decimal amounts
     * such as 0.10 exact.
     */
    private BigDecimal depositPrice;

    private BigDecimal amountPrice;

    /** 金额是否固定 0-不固定 */
    private int isSurePrice;

    public String getSbomCode()
    {
        return sbomCode;
    }

    public void setSbomCode(String aSbomCode)
    {
        sbomCode = aSbomCode;
    }

    public BigDecimal getDepositPrice()
    {
        return depositPrice;
    }

    public void setDepositPrice(BigDecimal aDepositPrice)
    {
        depositPrice = aDepositPrice;
    }

    public BigDecimal getAmountPrice()
    {
        return amountPrice;
    }

    public void setAmountPrice(BigDecimal aAmountPrice)
    {
        amountPrice = aAmountPrice;
    }

    public int getIsSurePrice()
    {
        return isSurePrice;
    }

    public void setIsSurePrice(int aIsSurePrice)
    {
        isSurePrice = aIsSurePrice;
    }

    public boolean isUnSure()
    {
        // Returns true only for 0; any other value, such as 1 or -1, counts as fixed. An object
        // whose flag JSON never set holds 0, so it reads as unsure.
        return 0 == isSurePrice;
    }

    public final void writeFields(Gson gson, JsonWriter out, FieldNameWriter nameWriter)
            throws IOException
    {
        out.beginObject();
        if ((Object) this != sbomCode)
        {
            nameWriter.writeName(out, 581);
            out.value(sbomCode);
        }
        if ((Object) this != depositPrice)
        {
            nameWriter.writeName(out, 649);
            Class<BigDecimal> bigdecimal = BigDecimal.class;
            BigDecimal value = depositPrice;
            // BigDecimal values are written by the adapter TypeAdapterHelper returns for
            // BigDecimal.class instead of by out.value.
            TypeAdapterHelper.adapterForClass(gson, bigdecimal, value).write(out, value);
        }
        if ((Object) this != amountPrice)
        {
            nameWriter.writeName(out, 871);
            Class<BigDecimal> bigDecimalClass = BigDecimal.class;
            BigDecimal value = amountPrice;
            TypeAdapterHelper.adapterForClass(gson, bigDecimalClass, value).write(out, value);
        }
        nameWriter.writeName(out, 997);
        // The flag is written on every call, 0 included, because an int has no absent state.
        out.value(Integer.valueOf(isSurePrice));
        out.endObject();
    }

    public final void readFields(Gson gson, JsonReader in, FieldIndexReader reader)
            throws IOException
    {
        in.beginObject();
        while (in.hasNext())
        {
            int i = reader.readIndex(in);
            boolean isReading = in.peek() != JsonToken.NULL;
            switch (i)
            {
                case 56:
                    if (isReading)
                    {
                        // Only non-null tokens reach the BigDecimal adapter; a null is consumed in
                        // the else branch, and the price is set to null.
                        depositPrice = (BigDecimal) gson.getAdapter(BigDecimal.class)
                                .read(in);
                    } else
                    {
                        depositPrice = null;
                        in.nextNull();
                    }
                    break;

                case 193:
                    if (isReading)
                    {
                        // A boolean token becomes the text "true" or "false"; other tokens are
                        // read with nextString, so a numeric code like 1001 is stored as "1001".
                        sbomCode = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                                : Boolean.toString(in.nextBoolean());
                    } else
                    {
                        sbomCode = null;
                        in.nextNull();
                    }
                    break;

                case 943:
                    if (isReading)
                    {
                        try
                        {
                            // A value that is not an exact int, such as 1.5 or "abc", makes
                            // nextInt throw NumberFormatException, which is rethrown as
                            // JsonSyntaxException.
                            isSurePrice = in.nextInt();
                        } catch (NumberFormatException e)
                        {
                            throw new JsonSyntaxException(e);
                        }
                    } else
                    {
                        // A null flag is consumed and leaves isSurePrice unchanged. On a fresh
                        // object it stays 0, so isUnSure returns true.
                        in.nextNull();
                    }
                    break;

                case 1148:
                    if (isReading)
                    {
                        amountPrice = (BigDecimal) gson.getAdapter(BigDecimal.class)
                                .read(in);
                    } else
                    {
                        amountPrice = null;
                        in.nextNull();
                    }
                    break;

                default:
                    // Unknown keys are dropped with skipValue, which also consumes a whole nested
                    // array or object, so the loop resumes at the next name.
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
    }
}

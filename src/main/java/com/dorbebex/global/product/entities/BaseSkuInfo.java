/*
 * Holds one SKU's data in mutable fields and converts it to and from JSON by hand with Gson's
 * streaming reader and writer. readJson opens an object and, for each member, asks a
 * FieldIndexReader for a number that readField maps to a field. writeJson opens an object, and
 * writeFields emits the fields under numbers that a FieldNameWriter turns into keys. Strings go
 * straight through JsonReader/JsonWriter, while boxed numbers, decimals, lists, maps and the
 * rush-buy rule go through Gson adapters. The getters and setters just expose the fields, apart
 * from getInventory, which reports a missing count as 0.
 */
package com.dorbebex.global.product.entities;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.ixlavik.framework.entities.GiftInfo;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;

import o.BundleListAdapter;
import o.CombListAdapter;
import o.ExtendListAdapter;
import o.FieldIndexReader;
import o.FieldNameWriter;
import o.GiftListAdapter;
import o.GiftMapAdapter;
import o.PackageListAdapter;
import o.PackageMapAdapter;
import o.PhotoListAdapter;
import o.SkuAttrListAdapter;
import o.TypeAdapterHelper;

/**
 * Every field stays null until readJson finds a matching non-null member or a setter assigns it,
 * so callers must expect null from every getter except getInventory.
 */
public class BaseSkuInfo
{
  List<SkuAttrValue> gbomAttrList;

  String buttonMode;

  String microPromWord;

  String saleType;

  String promotionWord;

  /**
   * Kept as the raw JSON text with no date parsing here, so any check on its format has to happen
   * in callers.
   */
  String endTime;

  String timerPromLink4WAP;

  String appUrl;

  /**
   * Boxed so that an absent or null count stays distinguishable in the field, even though
   * getInventory hides that difference.
   */
  Integer inventory;

  String seoKeyword;

  Integer isShowReminder;

  String sbomCode;

  String isCod;

  Integer defaultSbom;

  String sbomPromWordLink;

  String name;

  String promoLabel;

  String timerPromWord;

  String timerPromLink4PC;

  Integer limitedQuantity;

  String seoDescription;

  List<ExtendInfo> extendList;

  Integer status;

  String seoTitle;

  String photoPath;

  List<Photo> groupPhotoList;

  String pcUrl;

  List<Package> sbomPackageList;

  List<CombInfo> combList;

  String buttonText;

  String sbomPromWord;

  String photoName;

  List<GiftInfo> giftList;

  /**
   * BigDecimal keeps the decimal text exactly, so a value read as 199.90 keeps scale 2 and is
   * written back as 199.90.
   */
  BigDecimal price;

  TimingRushBuyRule timingRushBuyRule;

  String wapUrl;

  String startTime;

  BigDecimal promPrice;

  String timerPromEndTime;

  String timerPromStartTime;

  String timerPromLink4APP;

  String priceMode;

  List<BundleInfo> bundleList;

  /**
   * readField casts the map adapter's result to LinkedHashMap, so that adapter must yield one or
   * the read fails with a ClassCastException.
   */
  LinkedHashMap<String, GiftInfo> selectedGiftMap;

  LinkedHashMap<String, SbomPackageInfo> selectedPackageMap;

  public String getPromoLabel()
  {
    return this.promoLabel;
  }

  public void setPromoLabel(String promoLabel)
  {
    this.promoLabel = promoLabel;
  }

  public String getPromotionWord() {
    return this.promotionWord;
  }

  public void setPromotionWord(String promotionWord)
  {
    this.promotionWord = promotionWord;
  }

  public TimingRushBuyRule getTimingRushBuyRule()
  {
    return this.timingRushBuyRule;
  }

  public void setTimingRushBuyRule(TimingRushBuyRule timingRushBuyRule)
  {
    this.timingRushBuyRule = timingRushBuyRule;
  }

  public String getStartTime()
  {
    return this.startTime;
  }

  public String getEndTime()
  {
    return this.endTime;
  }

  /**
   * Returns the stored list itself, not a copy, so changes a caller makes to it show up in later
   * writeJson output.
   */
  public List<Package> getSbomPackageList()
  {
    return this.sbomPackageList;
  }

  /**
   * Returns the live map from the last read; the cast in readField means it is a LinkedHashMap
   * whenever it is not null.
   */
  public LinkedHashMap<String, SbomPackageInfo> getSelectedPackageMap()
  {
    return this.selectedPackageMap;
  }

  public String getIsCod()
  {
    return this.isCod;
  }

  public void setIsCod(String isCod)
  {
    this.isCod = isCod;
  }

  public Integer getLimitedQuantity()
  {
    return this.limitedQuantity;
  }

  /**
   * Stores the caller's list reference, so later changes to that list by the caller also change
   * what writeFields emits.
   */
  public void setGroupPhotoList(List<Photo> groupPhotoList)
  {
    this.groupPhotoList = groupPhotoList;
  }

  public List<Photo> getGroupPhotoList()
  {
    return this.groupPhotoList;
  }

  public String getSbomCode()
  {
    return this.sbomCode;
  }

  public String getButtonMode()
  {
    return this.buttonMode;
  }

  public String getName()
  {
    return this.name;
  }

  public String getSbomPromWord()
  {
    return this.sbomPromWord;
  }

  public String getPhotoPath()
  {
    return this.photoPath;
  }

  public String getPhotoName()
  {
    return this.photoName;
  }

  public List<GiftInfo> getGiftList()
  {
    return this.giftList;
  }

  public BigDecimal getPrice()
  {
    return this.price;
  }

  public String getTimerPromWord() {
    return this.timerPromWord;
  }

  public String getTimerPromStartTime()
  {
    return this.timerPromStartTime;
  }

  public String getTimerPromEndTime()
  {
    return this.timerPromEndTime;
  }

  public String getTimerPromLink4APP()
  {
    return this.timerPromLink4APP;
  }

  public String getPriceMode()
  {
    return this.priceMode;
  }

  public void setPriceMode(String priceMode)
  {
    this.priceMode = priceMode;
  }

  public List<BundleInfo> getBundleList()
  {
    return this.bundleList;
  }

  public void setInventory(Integer inventory)
  {
    this.inventory = inventory;
  }

  /**
   * Unboxes with 0 for null, so a member that is missing, a JSON null and a real count of 0 all
   * give 0 here; only the field keeps them apart.
   */
  public int getInventory() {
    if (this.inventory == null) {
      return 0;
    }
    return this.inventory.intValue();
  }

  public void setPromPrice(BigDecimal promPrice) {
    this.promPrice = promPrice;
  }

  public BigDecimal getPromPrice() {
    return this.promPrice;
  }

  public List<CombInfo> getCombList() {
    return this.combList;
  }

  public void setCombList(List<CombInfo> combList)
  {
    this.combList = combList;
  }

  public List<SkuAttrValue> getGbomAttrList()
  {
    return this.gbomAttrList;
  }

  public void setGbomAttrList(List<SkuAttrValue> gbomAttrList)
  {
    this.gbomAttrList = gbomAttrList;
  }

  public String getButtonText()
  {
    return this.buttonText;
  }

  public String getAppUrl()
  {
    return this.appUrl;
  }

  public List<ExtendInfo> getExtendList()
  {
    return this.extendList;
  }

  /**
   * writeFields emits only name/value pairs, so it must run inside an open object like the one
   * begun here; calling it elsewhere leaves the writer in an invalid state.
   */
  public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter indexWriter) throws IOException
  {
    writer.beginObject();
    writeFields(gson, writer, indexWriter);
    writer.endObject();
  }

  /**
   * Each turn of the loop must consume exactly one name and one value: readIndex takes the name
   * and readField the value, or skips it, so that hasNext next sees another name or the closing
   * brace.
   */
  public final void readJson(Gson gson, JsonReader reader, FieldIndexReader fieldIndexReader) throws IOException {
    reader.beginObject();
    while (reader.hasNext()) {
      int fieldIndex = fieldIndexReader.readIndex(reader);
      readField(gson, reader, fieldIndex);
    }
    reader.endObject();
  }

  // Reads the value of the field identified by the given name index.
  protected final void readField(Gson gson, JsonReader reader, int fieldIndex) throws IOException
  {
    // peek does not consume the token, so each case inspects the same token again; this flag is
    // computed once, before the switch, for every case.
    boolean notNull = reader.peek() != JsonToken.NULL;
    switch (fieldIndex) {
    // String fields accept a JSON string, a number (nextString returns its text, so 12.50 becomes
    // "12.50") or a boolean (true becomes "true"); an object or array makes nextString throw.
    case 193:
      if (notNull) {
        if (reader.peek() != JsonToken.BOOLEAN) {
          this.sbomCode = reader.nextString();
        } else {
          this.sbomCode = Boolean.toString(reader.nextBoolean());
        }
      } else {
        this.sbomCode = null;
        // The null token must still be consumed; otherwise the next readIndex would meet a value
        // where a member name is expected.
        reader.nextNull();
      }
      break;
    case 754:
      if (notNull) {
        if (reader.peek() != JsonToken.BOOLEAN) {
          this.name = reader.nextString();
        } else {
          this.name = Boolean.toString(reader.nextBoolean());
        }
      } else {
        this.name = null;
        reader.nextNull();
      }
      break;
    case 1040:
      if (notNull) {
        if (reader.peek() != JsonToken.BOOLEAN) {
          this.sbomPromWord = reader.nextString();
        } else {
          this.sbomPromWord = Boolean.toString(reader.nextBoolean());
        }
      } else {
        this.sbomPromWord = null;
        reader.nextNull();
      }
      break;
    case 316:
      if (notNull) {
        if (reader.peek() != JsonToken.BOOLEAN) {
          this.sbomPromWordLink = reader.nextString();
        } else {
          this.sbomPromWordLink = Boolean.toString(reader.nextBoolean());
        }
      } else {
        this.sbomPromWordLink = null;
        reader.nextNull();
      }
      break;
    case 985:
      if (notNull) {
        if (reader.peek() != JsonToken.BOOLEAN) {
          this.microPromWord = reader.nextString();
        } else {
          this.microPromWord = Boolean.toString(reader.nextBoolean());
        }
      } else {
        this.microPromWord = null;
        reader.nextNull();
      }
      break;
    case 454:
      if (notNull) {
        if (reader.peek() != JsonToken.BOOLEAN) {
          this.saleType = reader.nextString();
        } else {
          this.saleType = Boolean.toString(reader.nextBoolean());
        }
      } else {
        this.saleType = null;
        reader.nextNull();
      }
      break;
    case 67:
      if (notNull) {
        if (reader.peek() != JsonToken.BOOLEAN) {
          this.priceMode = reader.nextString();
        } else {
          this.priceMode = Boolean.toString(reader.nextBoolean());
        }
      } else {
        this.priceMode = null;
        reader.nextNull();
      }
      break;
    case 947:
      if (notNull) {
        if (reader.peek() != JsonToken.BOOLEAN) {
          this.buttonMode = reader.nextString();
        } else {
          this.buttonMode = Boolean.toString(reader.nextBoolean());
        }
      } else {
        this.buttonMode = null;
        reader.nextNull();
      }
      break;
    // Integer fields use the Gson instance's adapter for Integer; the built-in one reads with
    // nextInt, so a numeric string such as "3" gives 3, but 1.5 fails.
    case 496:
      if (notNull) {
        this.defaultSbom = gson.getAdapter(Integer.class).read(reader);
      } else {
        this.defaultSbom = null;
        reader.nextNull();
      }
      break;
    case 579:
      if (notNull) {
        if (reader.peek() != JsonToken.BOOLEAN) {
          this.seoTitle = reader.nextString();
        } else {
          this.seoTitle = Boolean.toString(reader.nextBoolean());
        }
      } else {
        this.seoTitle = null;
        reader.nextNull();
      }
      break;
    case 516:
      if (notNull) {
        if (reader.peek() != JsonToken.BOOLEAN) {
          this.seoKeyword = reader.nextString();
        } else {
          this.seoKeyword = Boolean.toString(reader.nextBoolean());
        }
      } else {
        this.seoKeyword = null;
        reader.nextNull();
      }
      break;
    case 45:
      if (notNull) {
        if (reader.peek() != JsonToken.BOOLEAN) {
          this.seoDescription = reader.nextString();
        } else {
          this.seoDescription = Boolean.toString(reader.nextBoolean());
        }
      } else {
        this.seoDescription = null;
        reader.nextNull();
      }
      break;
    case 413:
      if (notNull) {
        this.limitedQuantity = gson.getAdapter(Integer.class).read(reader);
      } else {
        this.limitedQuantity = null;
        reader.nextNull();
      }
      break;
    case 673:
      if (notNull) {
        if (reader.peek() != JsonToken.BOOLEAN) {
          this.photoName = reader.nextString();
        } else {
          this.photoName = Boolean.toString(reader.nextBoolean());
        }
      } else {
        this.photoName = null;
        reader.nextNull();
      }
      break;
    case 380:
      if (notNull) {
        if (reader.peek() != JsonToken.BOOLEAN) {
          this.photoPath = reader.nextString();
        } else {
          this.photoPath = Boolean.toString(reader.nextBoolean());
        }
      } else {
        this.photoPath = null;
        reader.nextNull();
      }
      break;
    case 132:
      if (notNull) {
        // The list type token passed here makes Gson look up an adapter for the full generic list
        // type, not a bare List, and the raw cast relies on that adapter's element type.
        this.groupPhotoList = ((List)gson.getAdapter(new PhotoListAdapter()).read(reader));
      } else {
        this.groupPhotoList = null;
        reader.nextNull();
      }
      break;
    case 503:
      if (notNull)
        this.gbomAttrList = ((List)gson.getAdapter(new SkuAttrListAdapter()).read(reader));
      else {
        this.gbomAttrList = null;
        reader.nextNull();
      }
      break;
    case 75:
      if (notNull) {
        if (reader.peek() != JsonToken.BOOLEAN) {
          this.startTime = reader.nextString();
        } else {
          this.startTime = Boolean.toString(reader.nextBoolean());
        }
      } else {
        this.startTime = null;
        reader.nextNull();
      }
      break;
    case 888:
      if (notNull) {
        this.status = gson.getAdapter(Integer.class).read(reader);
      } else {
        this.status = null;
        reader.nextNull();
      }
      break;
    case 1058:
      if (notNull)
        this.bundleList = ((List)gson.getAdapter(new BundleListAdapter()).read(reader));
      else {
        this.bundleList = null;
        reader.nextNull();
      }
      break;
    case 248:
      if (notNull)
        this.giftList = ((List)gson.getAdapter(new GiftListAdapter()).read(reader));
      else {
        this.giftList = null;
        reader.nextNull();
      }
      break;
    case 1129:
      // Fails with a ClassCastException if the adapter returns a map that is not a LinkedHashMap,
      // because the field's declared type demands one.
      if (notNull)
        this.selectedGiftMap = ((LinkedHashMap)gson.getAdapter(new GiftMapAdapter()).read(reader));
      else {
        this.selectedGiftMap = null;
        reader.nextNull();
      }
      break;
    case 894:
      if (notNull)
        this.selectedPackageMap = ((LinkedHashMap)gson.getAdapter(new PackageMapAdapter()).read(reader));
      else {
        this.selectedPackageMap = null;
        reader.nextNull();
      }
      break;
    case 141:
      if (notNull)
        this.combList = ((List)gson.getAdapter(new CombListAdapter()).read(reader));
      else {
        this.combList = null;
        reader.nextNull();
      }
      break;
    case 230:
      if (notNull)
        this.extendList = ((List)gson.getAdapter(new ExtendListAdapter()).read(reader));
      else {
        this.extendList = null;
        reader.nextNull();
      }
      break;
    case 450:
      if (notNull) {
        // Gson's built-in BigDecimal adapter parses the number's text, so 199.90 arrives with
        // scale 2 instead of being rounded through a double.
        this.price = ((BigDecimal)gson.getAdapter(BigDecimal.class).read(reader));
      } else {
        this.price = null;
        reader.nextNull();
      }
      break;
    case 487:
      if (notNull) {
        if (reader.peek() != JsonToken.BOOLEAN) {
          this.timerPromWord = reader.nextString();
        } else {
          this.timerPromWord = Boolean.toString(reader.nextBoolean());
        }
      } else {
        this.timerPromWord = null;
        reader.nextNull();
      }
      break;
    case 732:
      if (notNull) {
        if (reader.peek() != JsonToken.BOOLEAN) {
          this.timerPromStartTime = reader.nextString();
        } else {
          this.timerPromStartTime = Boolean.toString(reader.nextBoolean());
        }
      } else {
        this.timerPromStartTime = null;
        reader.nextNull();
      }
      break;
    case 237:
      if (notNull) {
        if (reader.peek() != JsonToken.BOOLEAN) {
          this.timerPromEndTime = reader.nextString();
        } else {
          this.timerPromEndTime = Boolean.toString(reader.nextBoolean());
        }
      } else {
        this.timerPromEndTime = null;
        reader.nextNull();
      }
      break;
    case 811:
      if (notNull) {
        if (reader.peek() != JsonToken.BOOLEAN) {
          this.timerPromLink4PC = reader.nextString();
        } else {
          this.timerPromLink4PC = Boolean.toString(reader.nextBoolean());
        }
      } else {
        this.timerPromLink4PC = null;
        reader.nextNull();
      }
      break;
    case 361:
      if (notNull) {
        if (reader.peek() != JsonToken.BOOLEAN) {
          this.timerPromLink4WAP = reader.nextString();
        } else {
          this.timerPromLink4WAP = Boolean.toString(reader.nextBoolean());
        }
      } else {
        this.timerPromLink4WAP = null;
        reader.nextNull();
      }
      break;
    case 722:
      if (notNull) {
        if (reader.peek() != JsonToken.BOOLEAN) {
          this.timerPromLink4APP = reader.nextString();
        } else {
          this.timerPromLink4APP = Boolean.toString(reader.nextBoolean());
        }
      } else {
        this.timerPromLink4APP = null;
        reader.nextNull();
      }
      break;
    case 1140:
      if (notNull) {
        if (reader.peek() != JsonToken.BOOLEAN) {
          this.endTime = reader.nextString();
        } else {
          this.endTime = Boolean.toString(reader.nextBoolean());
        }
      } else {
        this.endTime = null;
        reader.nextNull();
      }
      break;
    case 691:
      if (notNull) {
        this.isShowReminder = gson.getAdapter(Integer.class).read(reader);
      } else {
        this.isShowReminder = null;
        reader.nextNull();
      }
      break;
    case 520:
      if (notNull) {
        if (reader.peek() != JsonToken.BOOLEAN) {
          this.buttonText = reader.nextString();
        } else {
          this.buttonText = Boolean.toString(reader.nextBoolean());
        }
      } else {
        this.buttonText = null;
        reader.nextNull();
      }
      break;
    case 274:
      if (notNull) {
        if (reader.peek() != JsonToken.BOOLEAN) {
          this.appUrl = reader.nextString();
        } else {
          this.appUrl = Boolean.toString(reader.nextBoolean());
        }
      } else {
        this.appUrl = null;
        reader.nextNull();
      }
      break;
    case 953:
      if (notNull) {
        if (reader.peek() != JsonToken.BOOLEAN) {
          this.wapUrl = reader.nextString();
        } else {
          this.wapUrl = Boolean.toString(reader.nextBoolean());
        }
      } else {
        this.wapUrl = null;
        reader.nextNull();
      }
      break;
    case 929:
      if (notNull) {
        if (reader.peek() != JsonToken.BOOLEAN) {
          this.pcUrl = reader.nextString();
        } else {
          this.pcUrl = Boolean.toString(reader.nextBoolean());
        }
      } else {
        this.pcUrl = null;
        reader.nextNull();
      }
      break;
    case 62:
      if (notNull)
        this.sbomPackageList = ((List)gson.getAdapter(new PackageListAdapter()).read(reader));
      else {
        this.sbomPackageList = null;
        reader.nextNull();
      }
      break;
    case 1085:
      if (notNull) {
        // Reading a JSON null stores null here, not 0, so a later writeFields sends null back out.
        this.inventory = gson.getAdapter(Integer.class).read(reader);
      } else {
        this.inventory = null;
        reader.nextNull();
      }
      break;
    case 1045:
      if (notNull) {
        this.promPrice = ((BigDecimal)gson.getAdapter(BigDecimal.class).read(reader));
      } else {
        this.promPrice = null;
        reader.nextNull();
      }
      break;
    case 590:
      if (notNull) {
        if (reader.peek() != JsonToken.BOOLEAN) {
          this.isCod = reader.nextString();
        } else {
          this.isCod = Boolean.toString(reader.nextBoolean());
        }
      } else {
        this.isCod = null;
        reader.nextNull();
      }
      break;
    case 967:
      if (notNull) {
        // Nested members are handled entirely by whatever adapter Gson resolves for
        // TimingRushBuyRule, so their rules live with that type.
        this.timingRushBuyRule = ((TimingRushBuyRule)gson.getAdapter(TimingRushBuyRule.class).read(reader));
      }
      else {
        this.timingRushBuyRule = null;
        reader.nextNull();
      }
      break;
    case 337:
      if (notNull) {
        if (reader.peek() != JsonToken.BOOLEAN) {
          this.promotionWord = reader.nextString();
        } else {
          this.promotionWord = Boolean.toString(reader.nextBoolean());
        }
      } else {
        this.promotionWord = null;
        reader.nextNull();
      }
      break;
    case 671:
      if (notNull) {
        if (reader.peek() != JsonToken.BOOLEAN) {
          this.promoLabel = reader.nextString();
        } else {
          this.promoLabel = Boolean.toString(reader.nextBoolean());
        }
      } else {
        this.promoLabel = null;
        reader.nextNull();
      }
      break;
    // Unmapped indexes skip the whole value, including any nested object or array, so unknown
    // members are ignored instead of failing the read.
    default:
      reader.skipValue();
    }
  }

  // Writes every field under its name index; the reference checks never fail, so null values are written too.
  protected final void writeFields(Gson gson, JsonWriter writer, FieldNameWriter indexWriter) throws IOException
  {
    if ((Object) this != this.sbomCode) {
      // This number goes to indexWriter to produce the key; it is not the case label readField
      // uses for the same field (193 there), so adding a field needs both a case and a write
      // block.
      indexWriter.writeName(writer, 581);
      // A null string is passed to writer.value as well, and whether it appears as a JSON null
      // depends on the writer's null handling.
      writer.value(this.sbomCode);
    }

    if ((Object) this != this.name) {
      indexWriter.writeName(writer, 1133);
      writer.value(this.name);
    }

    if ((Object) this != this.sbomPromWord) {
      indexWriter.writeName(writer, 241);
      writer.value(this.sbomPromWord);
    }

    if ((Object) this != this.sbomPromWordLink) {
      indexWriter.writeName(writer, 250);
      writer.value(this.sbomPromWordLink);
    }

    if ((Object) this != this.microPromWord) {
      indexWriter.writeName(writer, 605);
      writer.value(this.microPromWord);
    }

    if ((Object) this != this.saleType) {
      indexWriter.writeName(writer, 773);
      writer.value(this.saleType);
    }

    if ((Object) this != this.priceMode) {
      indexWriter.writeName(writer, 670);
      writer.value(this.priceMode);
    }

    if ((Object) this != this.buttonMode) {
      indexWriter.writeName(writer, 1053);
      writer.value(this.buttonMode);
    }

    if ((Object) this != this.defaultSbom) {
      indexWriter.writeName(writer, 1078);
      // Boxed numbers are written by the adapter that TypeAdapterHelper.typeAdapterOf returns for
      // the Gson instance, the declared class and the current value, which may be null.
      TypeAdapterHelper.typeAdapterOf(gson, Integer.class, this.defaultSbom).write(writer, this.defaultSbom);
    }

    if ((Object) this != this.seoTitle) {
      indexWriter.writeName(writer, 181);
      writer.value(this.seoTitle);
    }

    if ((Object) this != this.seoKeyword) {
      indexWriter.writeName(writer, 455);
      writer.value(this.seoKeyword);
    }

    if ((Object) this != this.seoDescription) {
      indexWriter.writeName(writer, 90);
      writer.value(this.seoDescription);
    }

    if ((Object) this != this.limitedQuantity) {
      indexWriter.writeName(writer, 245);
      TypeAdapterHelper.typeAdapterOf(gson, Integer.class, this.limitedQuantity).write(writer, this.limitedQuantity);
    }

    if ((Object) this != this.photoName) {
      indexWriter.writeName(writer, 564);
      writer.value(this.photoName);
    }

    if ((Object) this != this.photoPath) {
      indexWriter.writeName(writer, 165);
      writer.value(this.photoPath);
    }

    if (this != this.groupPhotoList) {
      indexWriter.writeName(writer, 674);
      // A fresh list type token is created on every call so that the adapter is looked up for the
      // full generic type, matching what readField uses for this field.
      TypeAdapterHelper.valueAdapterOf(gson, new PhotoListAdapter(), this.groupPhotoList).write(writer, this.groupPhotoList);
    }

    if (this != this.gbomAttrList) {
      indexWriter.writeName(writer, 156);
      TypeAdapterHelper.valueAdapterOf(gson, new SkuAttrListAdapter(), this.gbomAttrList).write(writer, this.gbomAttrList);
    }

    if ((Object) this != this.startTime) {
      indexWriter.writeName(writer, 2);
      writer.value(this.startTime);
    }

    if ((Object) this != this.status) {
      indexWriter.writeName(writer, 401);
      TypeAdapterHelper.typeAdapterOf(gson, Integer.class, this.status).write(writer, this.status);
    }

    if (this != this.bundleList) {
      indexWriter.writeName(writer, 233);
      TypeAdapterHelper.valueAdapterOf(gson, new BundleListAdapter(), this.bundleList).write(writer, this.bundleList);
    }

    if (this != this.giftList) {
      indexWriter.writeName(writer, 1139);
      TypeAdapterHelper.valueAdapterOf(gson, new GiftListAdapter(), this.giftList).write(writer, this.giftList);
    }

    if ((Object) this != this.selectedGiftMap) {
      indexWriter.writeName(writer, 712);
      // Writes the map with the map type token; for a LinkedHashMap the entries come out in the
      // order in which they were inserted.
      TypeAdapterHelper.valueAdapterOf(gson, new GiftMapAdapter(), this.selectedGiftMap).write(writer, this.selectedGiftMap);
    }

    if ((Object) this != this.selectedPackageMap) {
      indexWriter.writeName(writer, 689);
      TypeAdapterHelper.valueAdapterOf(gson, new PackageMapAdapter(), this.selectedPackageMap).write(writer, this.selectedPackageMap);
    }

    if (this != this.combList) {
      indexWriter.writeName(writer, 367);
      TypeAdapterHelper.valueAdapterOf(gson, new CombListAdapter(), this.combList).write(writer, this.combList);
    }

    if (this != this.extendList) {
      indexWriter.writeName(writer, 1041);
      TypeAdapterHelper.valueAdapterOf(gson, new ExtendListAdapter(), this.extendList).write(writer, this.extendList);
    }

    if ((Object) this != this.price) {
      indexWriter.writeName(writer, 719);
      // Writing through the BigDecimal adapter keeps the stored scale, so a price read as 199.90
      // goes out as 199.90, not 199.9.
      TypeAdapterHelper.typeAdapterOf(gson, BigDecimal.class, this.price).write(writer, this.price);
    }

    if ((Object) this != this.timerPromWord) {
      indexWriter.writeName(writer, 346);
      writer.value(this.timerPromWord);
    }

    if ((Object) this != this.timerPromStartTime) {
      indexWriter.writeName(writer, 755);
      writer.value(this.timerPromStartTime);
    }

    if ((Object) this != this.timerPromEndTime) {
      indexWriter.writeName(writer, 1065);
      writer.value(this.timerPromEndTime);
    }

    if ((Object) this != this.timerPromLink4PC) {
      indexWriter.writeName(writer, 1125);
      writer.value(this.timerPromLink4PC);
    }

    if ((Object) this != this.timerPromLink4WAP) {
      indexWriter.writeName(writer, 105);
      writer.value(this.timerPromLink4WAP);
    }

    if ((Object) this != this.timerPromLink4APP) {
      indexWriter.writeName(writer, 995);
      writer.value(this.timerPromLink4APP);
    }

    if ((Object) this != this.endTime) {
      indexWriter.writeName(writer, 627);
      writer.value(this.endTime);
    }

    if ((Object) this != this.isShowReminder) {
      indexWriter.writeName(writer, 205);
      TypeAdapterHelper.typeAdapterOf(gson, Integer.class, this.isShowReminder).write(writer, this.isShowReminder);
    }

    if ((Object) this != this.buttonText) {
      indexWriter.writeName(writer, 484);
      writer.value(this.buttonText);
    }

    if ((Object) this != this.appUrl) {
      indexWriter.writeName(writer, 1195);
      writer.value(this.appUrl);
    }

    if ((Object) this != this.wapUrl) {
      indexWriter.writeName(writer, 324);
      writer.value(this.wapUrl);
    }

    if ((Object) this != this.pcUrl) {
      indexWriter.writeName(writer, 79);
      writer.value(this.pcUrl);
    }

    if (this != this.sbomPackageList) {
      indexWriter.writeName(writer, 900);
      TypeAdapterHelper.valueAdapterOf(gson, new PackageListAdapter(), this.sbomPackageList).write(writer, this.sbomPackageList);
    }

    if ((Object) this != this.inventory) {
      indexWriter.writeName(writer, 259);
      // The field is written as stored, so a null count goes out as null even though getInventory
      // reports 0; a round trip keeps the null.
      TypeAdapterHelper.typeAdapterOf(gson, Integer.class, this.inventory).write(writer, this.inventory);
    }

    if ((Object) this != this.promPrice) {
      indexWriter.writeName(writer, 3);
      TypeAdapterHelper.typeAdapterOf(gson, BigDecimal.class, this.promPrice).write(writer, this.promPrice);
    }

    if ((Object) this != this.isCod) {
      indexWriter.writeName(writer, 430);
      writer.value(this.isCod);
    }

    if ((Object) this != this.timingRushBuyRule) {
      indexWriter.writeName(writer, 153);
      // Delegates the nested object to the adapter TypeAdapterHelper picks for TimingRushBuyRule,
      // with the current value, which may be null.
      TypeAdapterHelper.typeAdapterOf(gson, TimingRushBuyRule.class, this.timingRushBuyRule).write(writer, this.timingRushBuyRule);
    }

    if ((Object) this != this.promotionWord) {
      indexWriter.writeName(writer, 762);
      writer.value(this.promotionWord);
    }

    if ((Object) this != this.promoLabel) {
      indexWriter.writeName(writer, 1014);
      // The order of these blocks sets the key order of the output; readField does not depend on
      // it, because it dispatches on each member's index.
      writer.value(this.promoLabel);
    }
  }
}

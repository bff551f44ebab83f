/*
 * Holds one custom field record as a mutable bean of forty nullable properties. Gson reads and
 * writes them under the JSON keys given in each @SerializedName, and Android can pass the record
 * between components as a Parcelable. Instances come from the full constructor, from the
 * no-argument constructor (which fills defaults through the masked constructor), from Gson, or
 * from ModelCreator.createFromParcel, and are then read and changed through plain getters and
 * setters. writeToParcel and ModelCreator share one positional layout: strings are written
 * directly, while nullable Boolean and Integer values and the options list are preceded by a
 * presence flag, so both sides must keep the same field order. equals and hashCode both cover all
 * forty fields, so two models match only when every field matches.
 */
package app.customfields;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import app.tasks.TaskStatusPriorityItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CustomFieldsModel implements Parcelable {
   /**
    * Android looks up this static CREATOR field by name to rebuild instances from a Parcel. It
    * delegates to ModelCreator, which must read fields in the exact order writeToParcel writes
    * them.
    */
   public static final Creator<CustomFieldsModel> CREATOR = new ModelCreator();
   @Expose
   @SerializedName("id")
   private String id;
   @Expose
   @SerializedName("name")
   private String name;
   @Expose
   @SerializedName("placeholder")
   private String placeholder;
   @Expose
   @SerializedName("type")
   private String type;
   @Expose
   @SerializedName("typeOrder")
   private String typeOrder;
   @Expose
   @SerializedName("value")
   private String value;
   /**
    * Stays null when the JSON lacks the key. The no-argument constructor sets it to Boolean.FALSE
    * instead, and writeToParcel encodes it as a presence flag followed by 1 or 0.
    */
   @Expose
   @SerializedName("isMandatory")
   private Boolean isMandatory;
   /**
    * The no-argument constructor sets this to 0 rather than null. It is parcelled as a presence
    * flag followed by the int value.
    */
   @Expose
   @SerializedName("maxLength")
   private Integer maxLength;
   @Expose
   @SerializedName("hour")
   private String hour;
   /**
    * Unlike hour, which defaults to null, minute defaults to the empty string in the no-argument
    * constructor.
    */
   @Expose
   @SerializedName("minute")
   private String minute;
   /**
    * scrollX and scrollY both default to 0 in the no-argument constructor. Like maxLength, each
    * travels in the parcel as a flag-plus-int pair.
    */
   @Expose
   @SerializedName("scrollX")
   private Integer scrollX;
   @Expose
   @SerializedName("scrollY")
   private Integer scrollY;
   @Expose
   @SerializedName("prefix")
   private String prefix;
   @Expose
   @SerializedName("suffix")
   private String suffix;
   /**
    * The only list-valued field. writeToParcel writes a presence flag, then the size, then each
    * item through TaskStatusPriorityItem.writeToParcel, so every element must be a non-null
    * TaskStatusPriorityItem or parcelling throws.
    */
   @Expose
   @SerializedName("options")
   private ArrayList<TaskStatusPriorityItem> options;
   @Expose
   @SerializedName("optionName")
   private String optionName;
   @Expose
   @SerializedName("optionStringArray")
   private String optionStringArray;
   @Expose
   @SerializedName("multiSelectedOption")
   private String multiSelectedOption;
   @Expose
   @SerializedName("originalFieldValue")
   private String originalFieldValue;
   @Expose
   @SerializedName("uploadContentType")
   private String uploadContentType;
   @Expose
   @SerializedName("uploadFileName")
   private String uploadFileName;
   @Expose
   @SerializedName("originalOptionId")
   private String originalOptionId;
   @Expose
   @SerializedName("originalUploadID")
   private String originalUploadID;
   @Expose
   @SerializedName("originalMultiSelectedOption")
   private String originalMultiSelectedOption;
   @Expose
   @SerializedName("attachmentFile")
   private String attachmentFile;
   @Expose
   @SerializedName("uploadFileId")
   private String uploadFileId;
   @Expose
   @SerializedName("fileName")
   private String fileName;
   @Expose
   @SerializedName("contentType")
   private String contentType;
   @Expose
   @SerializedName("optionID")
   private String optionID;
   @Expose
   @SerializedName("year")
   private String year;
   @Expose
   @SerializedName("month")
   private String month;
   /**
    * Defaults to the empty string in the no-argument constructor. Its default is controlled by bit
    * 0x80000000 of mask, which is the int's sign bit.
    */
   @Expose
   @SerializedName("day")
   private String day;
   /**
    * The first field governed by mask2 rather than mask, because mask's 32 bits are used up by the
    * 32 fields from id through day.
    */
   @Expose
   @SerializedName("time")
   private String time;
   @Expose
   @SerializedName("date")
   private String date;
   @Expose
   @SerializedName("fieldRecordId")
   private String fieldRecordId;
   /**
    * This flag and the three that follow it default to Boolean.FALSE in the no-argument
    * constructor. They are parcelled as flag-plus-value pairs in declaration order.
    */
   @Expose
   @SerializedName("isCanShowPastDate")
   private Boolean isCanShowPastDate;
   @Expose
   @SerializedName("isEditable")
   private Boolean isEditable;
   @Expose
   @SerializedName("isCustom")
   private Boolean isCustom;
   @Expose
   @SerializedName("isLocal")
   private Boolean isLocal;
   /**
    * The last field in every member that walks the fields: writeToParcel writes it last,
    * ModelCreator reads it last, and hashCode adds it without a final multiply.
    */
   @Expose
   @SerializedName("sdcardPath")
   private String sdcardPath;

   // Default-argument constructor: each set bit in mask/mask2 replaces the matching argument with its default.
   public CustomFieldsModel(String id, String name, String placeholder, String type, String typeOrder, String value, Boolean isMandatory, Integer maxLength, String hour, String minute, Integer scrollX, Integer scrollY, String prefix, String suffix, ArrayList options, String optionName, String optionStringArray, String multiSelectedOption, String originalFieldValue, String uploadContentType, String uploadFileName, String originalOptionId, String originalUploadID, String originalMultiSelectedOption, String attachmentFile, String uploadFileId, String fileName, String contentType, String optionID, String year, String month, String day, String time, String date, String fieldRecordId, Boolean isCanShowPastDate, Boolean isEditable, Boolean isCustom, Boolean isLocal, String sdcardPath, int mask, int mask2, DefaultConstructorMarker marker) {
      // Bits map to parameters in order: mask bit 1 is id and so on up to bit 0x80000000 for day,
      // then mask2 bit 1 is time and so on up to 0x80 for sdcardPath. For example, mask 0x41 with
      // mask2 0 replaces id with null and isMandatory with FALSE, and passes the other
      // thirty-eight arguments through. A cleared bit passes the caller's value unchanged, even
      // when that value is null. The marker argument is not read.
      this((mask & 1) != 0 ? null : id,
            (mask & 2) != 0 ? null : name,
            (mask & 4) != 0 ? null : placeholder,
            (mask & 8) != 0 ? null : type,
            (mask & 0x10) != 0 ? null : typeOrder,
            (mask & 0x20) != 0 ? null : value,
            (mask & 0x40) != 0 ? Boolean.FALSE : isMandatory,
            (mask & 0x80) != 0 ? Integer.valueOf(0) : maxLength,
            (mask & 0x100) != 0 ? null : hour,
            (mask & 0x200) != 0 ? "" : minute,
            (mask & 0x400) != 0 ? Integer.valueOf(0) : scrollX,
            (mask & 0x800) != 0 ? Integer.valueOf(0) : scrollY,
            (mask & 0x1000) != 0 ? null : prefix,
            (mask & 0x2000) != 0 ? null : suffix,
            (mask & 0x4000) != 0 ? null : options,
            (mask & 0x8000) != 0 ? null : optionName,
            (mask & 0x10000) != 0 ? null : optionStringArray,
            (mask & 0x20000) != 0 ? null : multiSelectedOption,
            (mask & 0x40000) != 0 ? null : originalFieldValue,
            (mask & 0x80000) != 0 ? null : uploadContentType,
            (mask & 0x100000) != 0 ? null : uploadFileName,
            (mask & 0x200000) != 0 ? null : originalOptionId,
            (mask & 0x400000) != 0 ? null : originalUploadID,
            (mask & 0x800000) != 0 ? null : originalMultiSelectedOption,
            (mask & 0x1000000) != 0 ? null : attachmentFile,
            (mask & 0x2000000) != 0 ? null : uploadFileId,
            (mask & 0x4000000) != 0 ? null : fileName,
            (mask & 0x8000000) != 0 ? null : contentType,
            (mask & 0x10000000) != 0 ? null : optionID,
            (mask & 0x20000000) != 0 ? null : year,
            (mask & 0x40000000) != 0 ? null : month,
            (mask & 0x80000000) != 0 ? "" : day,
            (mask2 & 1) != 0 ? null : time,
            (mask2 & 2) != 0 ? null : date,
            (mask2 & 4) != 0 ? null : fieldRecordId,
            (mask2 & 8) != 0 ? Boolean.FALSE : isCanShowPastDate,
            (mask2 & 0x10) != 0 ? Boolean.FALSE : isEditable,
            (mask2 & 0x20) != 0 ? Boolean.FALSE : isCustom,
            (mask2 & 0x40) != 0 ? Boolean.FALSE : isLocal,
            (mask2 & 0x80) != 0 ? "" : sdcardPath);
   }

   @Override
   public int describeContents() {
      // Returns 0 because no field is a file descriptor or other special object that Parcel must
      // handle separately.
      return 0;
   }

   /**
    * Getters and setters read and write the fields directly with no checks, so callers see nulls
    * from JSON or parcels exactly as stored.
    */
   public final String getAttachmentFile() {
      return this.attachmentFile;
   }

   public final String getContentType() {
      return this.contentType;
   }

   public final String getDate() {
      return this.date;
   }

   public final String getDay() {
      return this.day;
   }

   public final String getFieldRecordId() {
      return this.fieldRecordId;
   }

   public final String getFileName() {
      return this.fileName;
   }

   public final String getHour() {
      return this.hour;
   }

   public final String getId() {
      return this.id;
   }

   public final Boolean getIsCanShowPastDate() {
      return this.isCanShowPastDate;
   }

   public final Boolean getIsCustom() {
      return this.isCustom;
   }

   public final Boolean getIsEditable() {
      return this.isEditable;
   }

   public final Boolean getIsLocal() {
      return this.isLocal;
   }

   public final Boolean getIsMandatory() {
      return this.isMandatory;
   }

   public final Integer getMaxLength() {
      return this.maxLength;
   }

   public final String getMinute() {
      return this.minute;
   }

   public final String getMonth() {
      return this.month;
   }

   public final String getMultiSelectedOption() {
      return this.multiSelectedOption;
   }

   public final String getName() {
      return this.name;
   }

   public final String getOptionID() {
      return this.optionID;
   }

   public final String getOptionName() {
      return this.optionName;
   }

   public final String getOptionStringArray() {
      return this.optionStringArray;
   }

   /**
    * Returns the stored list itself, so changes a caller makes to it show up in this model, in
    * writeToParcel and in equals and hashCode.
    */
   public final ArrayList getOptions() {
      return this.options;
   }

   public final String getOriginalFieldValue() {
      return this.originalFieldValue;
   }

   public final String getOriginalMultiSelectedOption() {
      return this.originalMultiSelectedOption;
   }

   public final String getOriginalOptionId() {
      return this.originalOptionId;
   }

   public final String getOriginalUploadID() {
      return this.originalUploadID;
   }

   public final String getPlaceholder() {
      return this.placeholder;
   }

   public final String getPrefix() {
      return this.prefix;
   }

   public final Integer getScrollY() {
      return this.scrollY;
   }

   public final String getSdcardPath() {
      return this.sdcardPath;
   }

   public final String getSuffix() {
      return this.suffix;
   }

   public final String getTime() {
      return this.time;
   }

   public final String getType() {
      return this.type;
   }

   public final String getUploadFileId() {
      return this.uploadFileId;
   }

   public final String getValue() {
      return this.value;
   }

   public final String getYear() {
      return this.year;
   }

   public final void setAttachmentFile(String attachmentFile) {
      this.attachmentFile = attachmentFile;
   }

   public final void setContentType(String contentType) {
      this.contentType = contentType;
   }

   public final void setDate(String date) {
      this.date = date;
   }

   public final void setDay(String day) {
      this.day = day;
   }

   public final void setFieldRecordId(String fieldRecordId) {
      this.fieldRecordId = fieldRecordId;
   }

   public final void setFileName(String fileName) {
      this.fileName = fileName;
   }

   public final void setHour(String hour) {
      this.hour = hour;
   }

   public final void setId(String id) {
      this.id = id;
   }

   public final void setIsCanShowPastDate(Boolean isCanShowPastDate) {
      this.isCanShowPastDate = isCanShowPastDate;
   }

   public final void setIsCustom(Boolean isCustom) {
      this.isCustom = isCustom;
   }

   public final void setIsEditable(Boolean isEditable) {
      this.isEditable = isEditable;
   }

   public final void setIsLocal(Boolean isLocal) {
      this.isLocal = isLocal;
   }

   public final void setIsMandatory(Boolean isMandatory) {
      this.isMandatory = isMandatory;
   }

   public final void setMaxLength(Integer maxLength) {
      this.maxLength = maxLength;
   }

   public final void setMinute(String minute) {
      this.minute = minute;
   }

   public final void setMonth(String month) {
      this.month = month;
   }

   public final void setMultiSelectedOption(String multiSelectedOption) {
      this.multiSelectedOption = multiSelectedOption;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final void setOptionID(String optionID) {
      this.optionID = optionID;
   }

   public final void setOptionName(String optionName) {
      this.optionName = optionName;
   }

   public final void setOptionStringArray(String optionStringArray) {
      this.optionStringArray = optionStringArray;
   }

   /**
    * Stores the given list reference unchanged. Its elements must be TaskStatusPriorityItem
    * instances, because writeToParcel casts each one while iterating.
    */
   public final void setOptions(ArrayList options) {
      this.options = options;
   }

   public final void setOriginalMultiSelectedOption(String originalMultiSelectedOption) {
      this.originalMultiSelectedOption = originalMultiSelectedOption;
   }

   public final void setOriginalUploadID(String originalUploadID) {
      this.originalUploadID = originalUploadID;
   }

   public final void setPlaceholder(String placeholder) {
      this.placeholder = placeholder;
   }

   public final void setPrefix(String prefix) {
      this.prefix = prefix;
   }

   public final void setScrollX(Integer scrollX) {
      this.scrollX = scrollX;
   }

   public final Integer getScrollX() {
      return this.scrollX;
   }

   public final String getUploadFileName() {
      return this.uploadFileName;
   }

   public final void setScrollY(Integer scrollY) {
      this.scrollY = scrollY;
   }

   public final void setSdcardPath(String sdcardPath) {
      this.sdcardPath = sdcardPath;
   }

   public final void setSuffix(String suffix) {
      this.suffix = suffix;
   }

   public final void setTime(String time) {
      this.time = time;
   }

   public final void setType(String type) {
      this.type = type;
   }

   public final void setTypeOrder(String typeOrder) {
      this.typeOrder = typeOrder;
   }

   public final void setUploadContentType(String uploadContentType) {
      this.uploadContentType = uploadContentType;
   }

   public final void setUploadFileId(String uploadFileId) {
      this.uploadFileId = uploadFileId;
   }

   public final void setUploadFileName(String uploadFileName) {
      this.uploadFileName = uploadFileName;
   }

   public final void setValue(String value) {
      this.value = value;
   }

   public final void setYear(String year) {
      this.year = year;
   }

   @Override
   public String toString() {
      // Prints all forty fields in declaration order. Null values appear as the text null through
      // string concatenation, and options prints through ArrayList's own toString.
      return "CustomFieldsModel(id=" + this.id + ", name=" + this.name + ", placeholder=" + this.placeholder
            + ", type=" + this.type + ", typeOrder=" + this.typeOrder + ", value=" + this.value
            + ", isMandatory=" + this.isMandatory + ", maxLength=" + this.maxLength + ", hour=" + this.hour
            + ", minute=" + this.minute + ", scrollX=" + this.scrollX + ", scrollY=" + this.scrollY
            + ", prefix=" + this.prefix + ", suffix=" + this.suffix + ", options=" + this.options
            + ", optionName=" + this.optionName + ", optionStringArray=" + this.optionStringArray
            + ", multiSelectedOption=" + this.multiSelectedOption + ", originalFieldValue=" + this.originalFieldValue
            + ", uploadContentType=" + this.uploadContentType + ", uploadFileName=" + this.uploadFileName
            + ", originalOptionId=" + this.originalOptionId + ", originalUploadID=" + this.originalUploadID
            + ", originalMultiSelectedOption=" + this.originalMultiSelectedOption
            + ", attachmentFile=" + this.attachmentFile + ", uploadFileId=" + this.uploadFileId
            + ", fileName=" + this.fileName + ", contentType=" + this.contentType + ", optionID=" + this.optionID
            + ", year=" + this.year + ", month=" + this.month + ", day=" + this.day + ", time=" + this.time
            + ", date=" + this.date + ", fieldRecordId=" + this.fieldRecordId
            + ", isCanShowPastDate=" + this.isCanShowPastDate + ", isEditable=" + this.isEditable
            + ", isCustom=" + this.isCustom + ", isLocal=" + this.isLocal + ", sdcardPath=" + this.sdcardPath + ")";
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      // writeString accepts null, so strings need no presence flag. ModelCreator reads each back
      // with readString at the same position.
      out.writeString(this.id);
      out.writeString(this.name);
      out.writeString(this.placeholder);
      out.writeString(this.type);
      out.writeString(this.typeOrder);
      out.writeString(this.value);
      // Nullable Boolean encoding: a lone 0 for null, or 1 followed by 1 for true or 0 for false.
      // For isMandatory = FALSE the parcel gets the ints 1, 0; for null it gets only 0.
      Boolean flag = this.isMandatory;
      if (flag == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         out.writeInt(flag.booleanValue() ? 1 : 0);
      }

      // Nullable Integer values use the same presence flag. For example, maxLength = 250 becomes
      // the ints 1, 250, and null becomes a single 0.
      Integer number = this.maxLength;
      if (number == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         out.writeInt(number.intValue());
      }

      out.writeString(this.hour);
      out.writeString(this.minute);
      // The local number is reused for scrollX and then scrollY. Each write must stay in this
      // position, because ModelCreator reads fields by position, not by name.
      number = this.scrollX;
      if (number == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         out.writeInt(number.intValue());
      }

      number = this.scrollY;
      if (number == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         out.writeInt(number.intValue());
      }

      out.writeString(this.prefix);
      out.writeString(this.suffix);
      // A list of three options writes 1, 3 and then three item records. A null list writes only
      // 0, and an empty list writes 1, 0, so the reader can tell null from empty.
      ArrayList<TaskStatusPriorityItem> optionList = this.options;
      if (optionList == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         out.writeInt(optionList.size());
         for (TaskStatusPriorityItem option : optionList) {
            option.writeToParcel(out, flags);
         }
      }

      // The twenty writeString calls from optionName through fieldRecordId must match the twenty
      // readString calls in ModelCreator one for one.
      out.writeString(this.optionName);
      out.writeString(this.optionStringArray);
      out.writeString(this.multiSelectedOption);
      out.writeString(this.originalFieldValue);
      out.writeString(this.uploadContentType);
      out.writeString(this.uploadFileName);
      out.writeString(this.originalOptionId);
      out.writeString(this.originalUploadID);
      out.writeString(this.originalMultiSelectedOption);
      out.writeString(this.attachmentFile);
      out.writeString(this.uploadFileId);
      out.writeString(this.fileName);
      out.writeString(this.contentType);
      out.writeString(this.optionID);
      out.writeString(this.year);
      out.writeString(this.month);
      out.writeString(this.day);
      out.writeString(this.time);
      out.writeString(this.date);
      out.writeString(this.fieldRecordId);
      // The four trailing flags reuse the Boolean encoding above, in the order isCanShowPastDate,
      // isEditable, isCustom, isLocal.
      flag = this.isCanShowPastDate;
      if (flag == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         out.writeInt(flag.booleanValue() ? 1 : 0);
      }

      flag = this.isEditable;
      if (flag == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         out.writeInt(flag.booleanValue() ? 1 : 0);
      }

      flag = this.isCustom;
      if (flag == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         out.writeInt(flag.booleanValue() ? 1 : 0);
      }

      flag = this.isLocal;
      if (flag == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         out.writeInt(flag.booleanValue() ? 1 : 0);
      }

      // Written after the four flags, so a reader that skips any flag's second int would read part
      // of a flag as this string.
      out.writeString(this.sdcardPath);
   }

   public CustomFieldsModel() {
      // Passes -1 as mask, which sets all 32 bits, and 255 as mask2, which sets its low eight
      // bits, so every argument is replaced. Most fields become null; the five Boolean fields
      // become FALSE, the three Integer fields become 0, and minute, day and sdcardPath become the
      // empty string.
      this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, -1, 255, null);
   }

   /**
    * Assigns every argument directly, without null checks or copying. createFromParcel and the
    * masked constructor both end here.
    */
   public CustomFieldsModel(String id, String name, String placeholder, String type, String typeOrder, String value, Boolean isMandatory, Integer maxLength, String hour, String minute, Integer scrollX, Integer scrollY, String prefix, String suffix, ArrayList options, String optionName, String optionStringArray, String multiSelectedOption, String originalFieldValue, String uploadContentType, String uploadFileName, String originalOptionId, String originalUploadID, String originalMultiSelectedOption, String attachmentFile, String uploadFileId, String fileName, String contentType, String optionID, String year, String month, String day, String time, String date, String fieldRecordId, Boolean isCanShowPastDate, Boolean isEditable, Boolean isCustom, Boolean isLocal, String sdcardPath) {
      this.id = id;
      this.name = name;
      this.placeholder = placeholder;
      this.type = type;
      this.typeOrder = typeOrder;
      this.value = value;
      this.isMandatory = isMandatory;
      this.maxLength = maxLength;
      this.hour = hour;
      this.minute = minute;
      this.scrollX = scrollX;
      this.scrollY = scrollY;
      this.prefix = prefix;
      this.suffix = suffix;
      this.options = options;
      this.optionName = optionName;
      this.optionStringArray = optionStringArray;
      this.multiSelectedOption = multiSelectedOption;
      this.originalFieldValue = originalFieldValue;
      this.uploadContentType = uploadContentType;
      this.uploadFileName = uploadFileName;
      this.originalOptionId = originalOptionId;
      this.originalUploadID = originalUploadID;
      this.originalMultiSelectedOption = originalMultiSelectedOption;
      this.attachmentFile = attachmentFile;
      this.uploadFileId = uploadFileId;
      this.fileName = fileName;
      this.contentType = contentType;
      this.optionID = optionID;
      this.year = year;
      this.month = month;
      this.day = day;
      this.time = time;
      this.date = date;
      this.fieldRecordId = fieldRecordId;
      this.isCanShowPastDate = isCanShowPastDate;
      this.isEditable = isEditable;
      this.isCustom = isCustom;
      this.isLocal = isLocal;
      this.sdcardPath = sdcardPath;
   }

   @Override
   public int hashCode() {
      // Folds the forty fields in declaration order with the usual 31 multiplier, counting a null
      // field as 0 and letting int overflow wrap. With every field null the result is 0. With only
      // sdcardPath set it equals sdcardPath.hashCode(), since that term is added after the last
      // multiply. With only id set it is id.hashCode() times 31 to the 39th power, wrapped to int.
      int result = (this.id == null ? 0 : this.id.hashCode()) * 31;
      result = (result + (this.name == null ? 0 : this.name.hashCode())) * 31;
      result = (result + (this.placeholder == null ? 0 : this.placeholder.hashCode())) * 31;
      result = (result + (this.type == null ? 0 : this.type.hashCode())) * 31;
      result = (result + (this.typeOrder == null ? 0 : this.typeOrder.hashCode())) * 31;
      result = (result + (this.value == null ? 0 : this.value.hashCode())) * 31;
      result = (result + (this.isMandatory == null ? 0 : this.isMandatory.hashCode())) * 31;
      result = (result + (this.maxLength == null ? 0 : this.maxLength.hashCode())) * 31;
      result = (result + (this.hour == null ? 0 : this.hour.hashCode())) * 31;
      result = (result + (this.minute == null ? 0 : this.minute.hashCode())) * 31;
      result = (result + (this.scrollX == null ? 0 : this.scrollX.hashCode())) * 31;
      result = (result + (this.scrollY == null ? 0 : this.scrollY.hashCode())) * 31;
      result = (result + (this.prefix == null ? 0 : this.prefix.hashCode())) * 31;
      result = (result + (this.suffix == null ? 0 : this.suffix.hashCode())) * 31;
      // options contributes through ArrayList.hashCode, so the result depends on each item's
      // hashCode and on the order of the list.
      result = (result + (this.options == null ? 0 : this.options.hashCode())) * 31;
      result = (result + (this.optionName == null ? 0 : this.optionName.hashCode())) * 31;
      result = (result + (this.optionStringArray == null ? 0 : this.optionStringArray.hashCode())) * 31;
      result = (result + (this.multiSelectedOption == null ? 0 : this.multiSelectedOption.hashCode())) * 31;
      result = (result + (this.originalFieldValue == null ? 0 : this.originalFieldValue.hashCode())) * 31;
      result = (result + (this.uploadContentType == null ? 0 : this.uploadContentType.hashCode())) * 31;
      result = (result + (this.uploadFileName == null ? 0 : this.uploadFileName.hashCode())) * 31;
      result = (result + (this.originalOptionId == null ? 0 : this.originalOptionId.hashCode())) * 31;
      result = (result + (this.originalUploadID == null ? 0 : this.originalUploadID.hashCode())) * 31;
      result = (result + (this.originalMultiSelectedOption == null ? 0 : this.originalMultiSelectedOption.hashCode())) * 31;
      result = (result + (this.attachmentFile == null ? 0 : this.attachmentFile.hashCode())) * 31;
      result = (result + (this.uploadFileId == null ? 0 : this.uploadFileId.hashCode())) * 31;
      result = (result + (this.fileName == null ? 0 : this.fileName.hashCode())) * 31;
      result = (result + (this.contentType == null ? 0 : this.contentType.hashCode())) * 31;
      result = (result + (this.optionID == null ? 0 : this.optionID.hashCode())) * 31;
      result = (result + (this.year == null ? 0 : this.year.hashCode())) * 31;
      result = (result + (this.month == null ? 0 : this.month.hashCode())) * 31;
      result = (result + (this.day == null ? 0 : this.day.hashCode())) * 31;
      result = (result + (this.time == null ? 0 : this.time.hashCode())) * 31;
      result = (result + (this.date == null ? 0 : this.date.hashCode())) * 31;
      result = (result + (this.fieldRecordId == null ? 0 : this.fieldRecordId.hashCode())) * 31;
      result = (result + (this.isCanShowPastDate == null ? 0 : this.isCanShowPastDate.hashCode())) * 31;
      result = (result + (this.isEditable == null ? 0 : this.isEditable.hashCode())) * 31;
      result = (result + (this.isCustom == null ? 0 : this.isCustom.hashCode())) * 31;
      result = (result + (this.isLocal == null ? 0 : this.isLocal.hashCode())) * 31;
      return result + (this.sdcardPath == null ? 0 : this.sdcardPath.hashCode());
   }

   @Override
   public boolean equals(Object other) {
      // The class is final, so the instanceof test cannot admit a subclass that would break
      // symmetry.
      if (this == other) {
         return true;
      } else if (!(other instanceof CustomFieldsModel)) {
         return false;
      } else {
         CustomFieldsModel model = (CustomFieldsModel)other;
         // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first
         // value. The chain compares the same forty fields that hashCode uses and returns false at
         // the first difference, so equal objects always get equal hash codes. options compares
         // element by element in order, so the same items in another order make two models
         // unequal.
         if (!Intrinsics.areEqual(this.id, model.id)) {
            return false;
         } else if (!Intrinsics.areEqual(this.name, model.name)) {
            return false;
         } else if (!Intrinsics.areEqual(this.placeholder, model.placeholder)) {
            return false;
         } else if (!Intrinsics.areEqual(this.type, model.type)) {
            return false;
         } else if (!Intrinsics.areEqual(this.typeOrder, model.typeOrder)) {
            return false;
         } else if (!Intrinsics.areEqual(this.value, model.value)) {
            return false;
         } else if (!Intrinsics.areEqual(this.isMandatory, model.isMandatory)) {
            return false;
         } else if (!Intrinsics.areEqual(this.maxLength, model.maxLength)) {
            return false;
         } else if (!Intrinsics.areEqual(this.hour, model.hour)) {
            return false;
         } else if (!Intrinsics.areEqual(this.minute, model.minute)) {
            return false;
         } else if (!Intrinsics.areEqual(this.scrollX, model.scrollX)) {
            return false;
         } else if (!Intrinsics.areEqual(this.scrollY, model.scrollY)) {
            return false;
         } else if (!Intrinsics.areEqual(this.prefix, model.prefix)) {
            return false;
         } else if (!Intrinsics.areEqual(this.suffix, model.suffix)) {
            return false;
         } else if (!Intrinsics.areEqual(this.options, model.options)) {
            return false;
         } else if (!Intrinsics.areEqual(this.optionName, model.optionName)) {
            return false;
         } else if (!Intrinsics.areEqual(this.optionStringArray, model.optionStringArray)) {
            return false;
         } else if (!Intrinsics.areEqual(this.multiSelectedOption, model.multiSelectedOption)) {
            return false;
         } else if (!Intrinsics.areEqual(this.originalFieldValue, model.originalFieldValue)) {
            return false;
         } else if (!Intrinsics.areEqual(this.uploadContentType, model.uploadContentType)) {
            return false;
         } else if (!Intrinsics.areEqual(this.uploadFileName, model.uploadFileName)) {
            return false;
         } else if (!Intrinsics.areEqual(this.originalOptionId, model.originalOptionId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.originalUploadID, model.originalUploadID)) {
            return false;
         } else if (!Intrinsics.areEqual(this.originalMultiSelectedOption, model.originalMultiSelectedOption)) {
            return false;
         } else if (!Intrinsics.areEqual(this.attachmentFile, model.attachmentFile)) {
            return false;
         } else if (!Intrinsics.areEqual(this.uploadFileId, model.uploadFileId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.fileName, model.fileName)) {
            return false;
         } else if (!Intrinsics.areEqual(this.contentType, model.contentType)) {
            return false;
         } else if (!Intrinsics.areEqual(this.optionID, model.optionID)) {
            return false;
         } else if (!Intrinsics.areEqual(this.year, model.year)) {
            return false;
         } else if (!Intrinsics.areEqual(this.month, model.month)) {
            return false;
         } else if (!Intrinsics.areEqual(this.day, model.day)) {
            return false;
         } else if (!Intrinsics.areEqual(this.time, model.time)) {
            return false;
         } else if (!Intrinsics.areEqual(this.date, model.date)) {
            return false;
         } else if (!Intrinsics.areEqual(this.fieldRecordId, model.fieldRecordId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.isCanShowPastDate, model.isCanShowPastDate)) {
            return false;
         } else if (!Intrinsics.areEqual(this.isEditable, model.isEditable)) {
            return false;
         } else if (!Intrinsics.areEqual(this.isCustom, model.isCustom)) {
            return false;
         } else if (!Intrinsics.areEqual(this.isLocal, model.isLocal)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.sdcardPath, model.sdcardPath);
         }
      }
   }

   public static final class ModelCreator implements Creator {
      @Override
      public CustomFieldsModel createFromParcel(Parcel parcel) {
         // Reads fields back in exactly the order writeToParcel wrote them; a single read out of
         // place shifts every value after it.
         String id = parcel.readString();
         String name = parcel.readString();
         String placeholder = parcel.readString();
         String type = parcel.readString();
         String typeOrder = parcel.readString();
         String value = parcel.readString();
         // Reads the presence flag first, and only when it is nonzero consumes a second int for
         // the value, matching the one-or-two-int encoding. The ints 1, 0 give FALSE; a lone 0
         // gives null and leaves the next int for maxLength.
         Boolean isMandatory = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
         Integer maxLength = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
         String hour = parcel.readString();
         String minute = parcel.readString();
         Integer scrollX = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
         Integer scrollY = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
         String prefix = parcel.readString();
         String suffix = parcel.readString();
         ArrayList<TaskStatusPriorityItem> options;
         // Mirrors the options encoding: a 0 flag gives null; otherwise the next int is the size,
         // and that many items are built through TaskStatusPriorityItem.CREATOR. A flag of 1 with
         // size 0 gives an empty list, not null.
         if (parcel.readInt() == 0) {
            options = null;
         } else {
            int size = parcel.readInt();
            options = new ArrayList<>(size);
            for (int index = 0; index != size; index++) {
               options.add(TaskStatusPriorityItem.CREATOR.createFromParcel(parcel));
            }
         }

         // Twenty strings in the same order as the writeString run in writeToParcel, from
         // optionName through fieldRecordId.
         String optionName = parcel.readString();
         String optionStringArray = parcel.readString();
         String multiSelectedOption = parcel.readString();
         String originalFieldValue = parcel.readString();
         String uploadContentType = parcel.readString();
         String uploadFileName = parcel.readString();
         String originalOptionId = parcel.readString();
         String originalUploadID = parcel.readString();
         String originalMultiSelectedOption = parcel.readString();
         String attachmentFile = parcel.readString();
         String uploadFileId = parcel.readString();
         String fileName = parcel.readString();
         String contentType = parcel.readString();
         String optionID = parcel.readString();
         String year = parcel.readString();
         String month = parcel.readString();
         String day = parcel.readString();
         String time = parcel.readString();
         String date = parcel.readString();
         String fieldRecordId = parcel.readString();
         // Four Booleans decoded with the same flag-then-value rule as isMandatory, in the order
         // they were written.
         Boolean isCanShowPastDate = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
         Boolean isEditable = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
         Boolean isCustom = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
         Boolean isLocal = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
         String sdcardPath = parcel.readString();
         // Builds the object through the full constructor, so values that were null when parcelled
         // stay null instead of taking the no-argument constructor's defaults.
         return new CustomFieldsModel(id, name, placeholder, type, typeOrder, value, isMandatory, maxLength, hour, minute, scrollX, scrollY, prefix, suffix, options, optionName, optionStringArray, multiSelectedOption, originalFieldValue, uploadContentType, uploadFileName, originalOptionId, originalUploadID, originalMultiSelectedOption, attachmentFile, uploadFileId, fileName, contentType, optionID, year, month, day, time, date, fieldRecordId, isCanShowPastDate, isEditable, isCustom, isLocal, sdcardPath);
      }

      @Override
      public CustomFieldsModel[] newArray(int size) {
         // Returns an array of the requested length filled with nulls, as the Parcelable.Creator
         // contract expects.
         return new CustomFieldsModel[size];
      }
   }
}

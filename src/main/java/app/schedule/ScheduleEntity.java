/*
 * Carries one schedule item as Gson fills it from JSON and as Android moves it between components
 * in a Parcel. The private Parcel constructor and writeToParcel must handle the same fields in the
 * same order, since a Parcel stores values by position, not by name; CREATOR links the two for the
 * platform. Any field absent from JSON or written as null stays null after a round trip.
 */
package app.schedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;

/**
 * One entry of the schedule reply (a task, checklist, event or townhall) as ScheduleViewModel,
 * ScheduleAdapter and the schedule row bindings read it: its ids, type and subType, title/name,
 * start and end date parts (month is 1-based), the start timestamp, the all-day flag ("true"),
 * the board/group it belongs to and its author. Every field may be null.
 */
public final class ScheduleEntity implements Parcelable {
    /**
     * Android finds this field by its name CREATOR when unparcelling; newArray sizes the array for
     * typed array reads.
     */
    public static final Parcelable.Creator<ScheduleEntity> CREATOR = new Parcelable.Creator<ScheduleEntity>() {
        @Override
        public ScheduleEntity createFromParcel(Parcel parcel) {
            return new ScheduleEntity(parcel);
        }

        @Override
        public ScheduleEntity[] newArray(int size) {
            return new ScheduleEntity[size];
        }
    };

    @Expose @SerializedName("id") private String id;
    @Expose @SerializedName("streamId") private String streamId;
    @Expose @SerializedName("type") private String type;
    @Expose @SerializedName("subType") private String subType;
    @Expose @SerializedName("title") private String title;
    @Expose @SerializedName("name") private String name;
    @Expose @SerializedName("subtitle") private String subtitle;
    @Expose @SerializedName("entityDetail") private String entityDetail;
    /**
     * Held as a String, not a boolean, so callers compare text; a missing key leaves it null
     * rather than false.
     */
    @Expose @SerializedName("allDay") private String allDay;
    @Expose @SerializedName("endDate") private String endDate;
    /**
     * Boxed Long and Integer types let a missing JSON key stay null instead of becoming 0, which
     * matters for the date parts since month 0 is not a valid 1-based month.
     */
    @Expose @SerializedName("timestamp") private Long timestamp;
    @Expose @SerializedName("day") private Integer day;
    @Expose @SerializedName("month") private Integer month;
    @Expose @SerializedName("year") private Integer year;
    @Expose @SerializedName("hour") private Integer hour;
    @Expose @SerializedName("minute") private Integer minute;
    @Expose @SerializedName("endDay") private Integer endDay;
    @Expose @SerializedName("endMonth") private Integer endMonth;
    @Expose @SerializedName("endYear") private Integer endYear;
    @Expose @SerializedName("endHour") private Integer endHour;
    @Expose @SerializedName("endMinute") private Integer endMinute;
    @Expose @SerializedName("partition") private PartitionMainModel partition;
    @Expose @SerializedName("user") private UserDetailsMainModel user;

    /**
     * Gson uses this no-argument constructor when it builds an instance before filling fields.
     */
    public ScheduleEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field on one
     * side only shifts every later value into the wrong field.
     */
    private ScheduleEntity(Parcel in) {
        id = in.readString();
        streamId = in.readString();
        type = in.readString();
        subType = in.readString();
        title = in.readString();
        name = in.readString();
        subtitle = in.readString();
        entityDetail = in.readString();
        allDay = in.readString();
        endDate = in.readString();
        // readValue returns the boxed object or null as written by writeValue, which tags each
        // value with its type, so null timestamps and date parts survive.
        timestamp = (Long) in.readValue(Long.class.getClassLoader());
        day = (Integer) in.readValue(Integer.class.getClassLoader());
        month = (Integer) in.readValue(Integer.class.getClassLoader());
        year = (Integer) in.readValue(Integer.class.getClassLoader());
        hour = (Integer) in.readValue(Integer.class.getClassLoader());
        minute = (Integer) in.readValue(Integer.class.getClassLoader());
        endDay = (Integer) in.readValue(Integer.class.getClassLoader());
        endMonth = (Integer) in.readValue(Integer.class.getClassLoader());
        endYear = (Integer) in.readValue(Integer.class.getClassLoader());
        endHour = (Integer) in.readValue(Integer.class.getClassLoader());
        endMinute = (Integer) in.readValue(Integer.class.getClassLoader());
        // readParcelable uses the model's class loader to find its CREATOR; a null written by
        // writeParcelable comes back as null.
        partition = in.readParcelable(PartitionMainModel.class.getClassLoader());
        user = in.readParcelable(UserDetailsMainModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(streamId);
        out.writeString(type);
        out.writeString(subType);
        out.writeString(title);
        out.writeString(name);
        out.writeString(subtitle);
        out.writeString(entityDetail);
        out.writeString(allDay);
        out.writeString(endDate);
        // writeValue is used instead of writeLong or writeInt because those take primitives and
        // would throw NullPointerException when unboxing a null field.
        out.writeValue(timestamp);
        out.writeValue(day);
        out.writeValue(month);
        out.writeValue(year);
        out.writeValue(hour);
        out.writeValue(minute);
        out.writeValue(endDay);
        out.writeValue(endMonth);
        out.writeValue(endYear);
        out.writeValue(endHour);
        out.writeValue(endMinute);
        // flags are passed on to the nested models unchanged.
        out.writeParcelable(partition, flags);
        out.writeParcelable(user, flags);
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Getters return the stored references as they are, including null; the partition and user
     * objects are shared with the caller, not copied.
     */
    public String getId() { return id; }
    public String getStreamId() { return streamId; }
    public String getType() { return type; }
    public String getSubType() { return subType; }
    public String getTitle() { return title; }
    public String getName() { return name; }
    public String getSubtitle() { return subtitle; }
    public String getEntityDetail() { return entityDetail; }
    public String getAllDay() { return allDay; }
    public String getEndDate() { return endDate; }
    public Long getTimestamp() { return timestamp; }
    public Integer getDay() { return day; }
    public Integer getMonth() { return month; }
    public Integer getYear() { return year; }
    public Integer getHour() { return hour; }
    public Integer getMinute() { return minute; }
    public Integer getEndDay() { return endDay; }
    public Integer getEndMonth() { return endMonth; }
    public Integer getEndYear() { return endYear; }
    public Integer getEndHour() { return endHour; }
    public Integer getEndMinute() { return endMinute; }
    public PartitionMainModel getPartition() { return partition; }
    public UserDetailsMainModel getUser() { return user; }
}

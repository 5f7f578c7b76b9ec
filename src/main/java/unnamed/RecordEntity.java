package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "record")
public final class RecordEntity {
    public long createTime;

    public long expireTime;

    /**
     * Room treats an id of 0 as unset and assigns a new one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int recordId;

    @NotNull
    public String text = "";

    @NotNull
    public String title = "";

    public long updateTime;

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(@NotNull String title) {
        // A null title throws here, so the field keeps its non-null rule; setText does the same
        // for text.
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    @NotNull
    public final String getText() {
        return this.text;
    }

    public final void setText(@NotNull String text) {
        Intrinsics.checkNotNullParameter(text, "<set-?>");
        this.text = text;
    }

    public final int getRecordId() {
        return this.recordId;
    }

    public final void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public final long getUpdateTime() {
        return updateTime;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public final long getCreateTime() {
        return createTime;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final long getExpireTime() {
        return expireTime;
    }

    public final void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}

/*
 * Holds one row of ad_provider_selected_record: a num counted for an enabled entry on a date kept
 * as an int in the yyyyMMdd column. AdDao reads rows into this object and merges counts by enabled
 * id and date.
 */
package ad.model;

import android.content.ContentValues;

/**
 * 描述：广告选中的记录
 */
public class AdProviderSelectedRecord {
    private int date;
    private int enabledId;
    private int id;
    private int num;

    public int getEnabledId() {
        return enabledId;
    }

    public int getId() {
        return id;
    }

    public int getNum() {
        return num;
    }

    public int getDate() {
        return date;
    }

    public void setEnabledId(int enabledId) {
        this.enabledId = enabledId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setDate(int date) {
        this.date = date;
    }

    /**
     * The id is left out, so an insert lets the table assign one, and an update keyed by id keeps
     * the row's existing id.
     */
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("enabled_id", getEnabledId());
        cv.put("num", getNum());
        cv.put("yyyyMMdd", getDate());
        return cv;
    }
}

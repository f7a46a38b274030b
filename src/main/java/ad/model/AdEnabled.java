/*
 * Holds one row of the ad_enabled table. AdDao fills it column by column, and toContentValues
 * turns it back into values under the same column names for insertion. setLabel and setTitle
 * accept values without keeping them, so only the fields below survive a round trip.
 */
package ad.model;

import android.content.ContentValues;

/**
 * 描述：广告可用内容
 */
public class AdEnabled {
    private int id;
    private int appId;
    /**
     * Declared as a Boolean object, so it stays null until set; AdDao sets it from whether the
     * stored value equals 1.
     */
    private Boolean enabled;
    private int num;
    private int weight;
    private int providerId;
    private int placementId;

    private String name;

    public int getAppId() {
        return appId;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getPlacementId() {
        return placementId;
    }

    public int getProviderId() {
        return providerId;
    }

    public int getWeight() {
        return weight;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabel(String label) {
        // Not stored.
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPlacementId(int placementId) {
        this.placementId = placementId;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public void setTitle(String title) {
        // Not stored.
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * The id is written too, so an insert stores the object's own id rather than letting the table
     * assign one.
     */
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("id", getId());
        cv.put("app_id", getAppId());
        cv.put("name", getName());
        // Android stores a Boolean value as 1 or 0, which matches the == 1 test in
        // AdDao.fromCursor.
        cv.put("enabled", getEnabled());
        cv.put("num", getNum());
        cv.put("weight", getWeight());
        cv.put("provider_id", getProviderId());
        cv.put("placement_id", getPlacementId());
        return cv;
    }
}

/*
 * Identifies a period by uid plus its ad position and serves as a value key, with equals and
 * hashCode using all three fields.
 */
package media;

import java.util.Objects;

/** A period of a timeline, or an ad in one of its ad groups (indices -1 for content). */
public final class PeriodId {
    public final Object uid;
    public final int adGroupIndex;
    public final int adIndexInAdGroup;

    public PeriodId(Object uid, int adGroupIndex, int adIndexInAdGroup) {
        this.uid = uid;
        this.adGroupIndex = adGroupIndex;
        this.adIndexInAdGroup = adIndexInAdGroup;
    }

    public boolean isAd() {
        // Only adGroupIndex decides this. Content uses -1, so any other group index, even 0, means
        // an ad.
        return adGroupIndex != -1;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PeriodId)) return false;
        PeriodId id = (PeriodId) other;
        // Objects.equals allows a null uid, so two ids with null uids and the same indices are
        // equal.
        return Objects.equals(uid, id.uid) && adGroupIndex == id.adGroupIndex && adIndexInAdGroup == id.adIndexInAdGroup;
    }

    @Override
    public int hashCode() {
        return Objects.hash(uid, adGroupIndex, adIndexInAdGroup);
    }
}

/*
 * Immutable badge value holding a level, a count and an Urgency, with equality over all three. The
 * icon is the same drawable whatever the fields hold.
 */
package app.model8;

import app.R;
import com.evmelin.api.v2.resources.Urgency;

public final class UrgencyBadge {
    private final int count;
    private final int level;
    private final Urgency urgency;

    public UrgencyBadge(int level, int count, Urgency urgency) {
        this.level = level;
        this.count = count;
        this.urgency = urgency;
    }

    public int getCount() {
        return this.count;
    }

    // drawable resource id
    public int getIconResId() {
        return R.drawable.edit_notification_rules_icon;
    }

    public int getLevel() {
        return this.level;
    }

    public Urgency getUrgency() {
        return this.urgency;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || UrgencyBadge.class != obj.getClass()) {
            return false;
        }
        UrgencyBadge urgencyBadge = (UrgencyBadge) obj;
        // Urgency is compared by reference, and null matches only null.
        if (this.level != urgencyBadge.level || this.count != urgencyBadge.count || this.urgency != urgencyBadge.urgency) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Example: level 2 and count 3 give (2 * 31 + 3) * 31 = 2015, then urgency's hash is
        // added, or 0 when urgency is null.
        int result = ((this.level * 31) + this.count) * 31;
        Urgency urgency = this.urgency;
        return result + (urgency != null ? urgency.hashCode() : 0);
    }
}

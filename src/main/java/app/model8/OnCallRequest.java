/*
 * Holds the details of an on-call request, built field by field through OnCallRequestBuilder
 * because the constructor is private. A finished request is immutable. To change one, the copying
 * builder constructor loads every field from it, setters replace some of them, and build makes a
 * new request. isIncomplete reports whether required fields are missing, while equals and hashCode
 * look at only name, shiftId, contact and notes.
 */
package app.model8;

import java.util.Objects;

import accounts.AccountProvider;

import app.incident.actions3.ShiftTimeRange;

public final class OnCallRequest {
    private final AccountProvider contact;
    private final String description;
    private final String endTime;
    private final String code;
    private final String label;
    private final String name;
    private final String notes;
    /**
     * Set either directly or parsed from text by setRangeText.
     */
    private final ShiftTimeRange range;
    private final String reason;
    private final String shiftId;
    private final String subtitle;
    private final String title;

    /**
     * Every setter returns the builder for chaining, and no setter checks its input. Any field
     * left unset stays null, and build can be called at any point, even with nothing set.
     */
    public static class OnCallRequestBuilder {
        private AccountProvider contact;
        private String description;
        private String endTime;
        private String code;
        private String label;
        private String name;
        private String notes;
        private ShiftTimeRange range;
        private String reason;
        private String shiftId;
        private String subtitle;
        private String title;

        public OnCallRequestBuilder() {
        }

        /**
         * Each call makes a new request from the builder's current values, so one builder can
         * produce several requests.
         */
        public OnCallRequest build() {
            return new OnCallRequest(this);
        }

        public OnCallRequestBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public OnCallRequestBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public OnCallRequestBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        public OnCallRequestBuilder setContact(AccountProvider contact) {
            this.contact = contact;
            return this;
        }

        public OnCallRequestBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public OnCallRequestBuilder setRange(ShiftTimeRange range) {
            this.range = range;
            return this;
        }

        /**
         * Replaces any range set through setRange with whatever ShiftTimeRange.fromString returns
         * for the text; whichever of the two setters runs later wins.
         */
        public OnCallRequestBuilder setRangeText(String rangeText) {
            this.range = ShiftTimeRange.fromString(rangeText);
            return this;
        }

        public OnCallRequestBuilder setReason(String reason) {
            this.reason = reason;
            return this;
        }

        public OnCallRequestBuilder setNotes(String notes) {
            this.notes = notes;
            return this;
        }

        public OnCallRequestBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public OnCallRequestBuilder setEndTime(String endTime) {
            this.endTime = endTime;
            return this;
        }

        public OnCallRequestBuilder setShiftId(String shiftId) {
            this.shiftId = shiftId;
            return this;
        }

        public OnCallRequestBuilder setCode(String code) {
            this.code = code;
            return this;
        }

        /**
         * Copies all twelve fields, so a built request can be changed and rebuilt without touching
         * the original.
         */
        public OnCallRequestBuilder(OnCallRequest other) {
            this.title = other.title;
            this.subtitle = other.subtitle;
            this.name = other.name;
            this.label = other.label;
            this.shiftId = other.shiftId;
            this.endTime = other.endTime;
            this.range = other.range;
            this.contact = other.contact;
            this.notes = other.notes;
            this.reason = other.reason;
            this.description = other.description;
            this.code = other.code;
        }
    }

    /**
     * Copies each builder field once, so later setter calls on the builder do not reach this
     * request.
     */
    private OnCallRequest(OnCallRequestBuilder builder) {
        this.title = builder.title;
        this.subtitle = builder.subtitle;
        this.name = builder.name;
        this.label = builder.label;
        this.shiftId = builder.shiftId;
        this.endTime = builder.endTime;
        this.range = builder.range;
        this.contact = builder.contact;
        this.notes = builder.notes;
        this.reason = builder.reason;
        this.description = builder.description;
        this.code = builder.code;
    }

    /**
     * Example: a request with endTime "17:00", name "x", a contact and notes but a null reason is
     * incomplete. An empty notes or reason still counts as present, since only endTime and name
     * are checked for emptiness.
     */
    public boolean isIncomplete() {
        String str = this.endTime;
        if (str == null || str.isEmpty()) {
            return true;
        }
        String str2 = this.name;
        if (str2 == null || str2.isEmpty() || this.contact == null || this.notes == null || this.reason == null) {
            return true;
        }
        return false;
    }

    /**
     * Two requests are equal when name, shiftId and notes match by equals and both hold the very
     * same contact object. Title, range, reason and the other fields are ignored.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || OnCallRequest.class != obj.getClass()) {
            return false;
        }
        OnCallRequest onCallRequest = (OnCallRequest) obj;
        // Name, shiftId and notes are dereferenced on this instance, so they must be non-null
        // here; contact may be null on both sides.
        if (!this.name.equals(onCallRequest.name) || !this.shiftId.equals(onCallRequest.shiftId) || this.contact != onCallRequest.contact || !this.notes.equals(onCallRequest.notes)) {
            return false;
        }
        return true;
    }

    /**
     * Hashes the same four fields that equals reads, so equal requests get equal hash codes.
     */
    public int hashCode() {
        return Objects.hash(new Object[]{this.name, this.shiftId, this.contact, this.notes});
    }

    public String getTitle() {
        return this.title;
    }

    public String getDescription() {
        return this.description;
    }

    public String getLabel() {
        return this.label;
    }

    public AccountProvider getContact() {
        return this.contact;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public ShiftTimeRange getRange() {
        return this.range;
    }

    public String getReason() {
        return this.reason;
    }

    public String getNotes() {
        return this.notes;
    }

    public String getName() {
        return this.name;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public String getShiftId() {
        return this.shiftId;
    }

    public String getCode() {
        return this.code;
    }
}

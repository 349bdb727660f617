/*
 * Immutable record of creation and update timestamps plus an optional status, count, label, item
 * list and metadata. It can only be created through the nested Builder because the constructor is
 * private. The Builder holds the two timestamps as boxed Longs so build() can tell an unset value
 * from zero; it checks only those two, so the other five fields may stay null. equals and hashCode
 * cover all seven fields, and equals accepts any PageRecordBase, comparing through its getters.
 */
package app.api.models;

import app.strings.TextDecoder;
import java.util.List;

final class PageRecord extends PageRecordBase {
    private final long createdAt;
    private final long updatedAt;
    private final StageField status;
    private final Integer count;
    private final String label;
    private final List items;
    private final PageMetadata metadata;

    @Override
    public StageField getStatus() {
        return status;
    }

    @Override
    public List getItems() {
        return items;
    }

    @Override
    public Integer getCount() {
        return count;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PageRecordBase) {
            PageRecordBase pageRecordBase = (PageRecordBase) obj;
            // The primitive timestamps are compared first with ==. The nullable fields are checked
            // only when both timestamps match, and two nulls count as equal.
            if (this.createdAt == pageRecordBase.getCreatedAt() && this.updatedAt == pageRecordBase.getUpdatedAt()) {
                StageField stageField = this.status;
                Integer num = this.count;
                String str = this.label;
                List list = this.items;
                if ((stageField == null ? pageRecordBase.getStatus() == null : stageField.equals(pageRecordBase.getStatus())) && (num == null ? pageRecordBase.getCount() == null : num.equals(pageRecordBase.getCount())) && (str == null ? pageRecordBase.getLabel() == null : str.equals(pageRecordBase.getLabel())) && (list == null ? pageRecordBase.getItems() == null : list.equals(pageRecordBase.getItems()))) {
                    // Metadata is checked last: reaching this point means every other field
                    // matched, so the result depends on this comparison alone.
                    PageMetadata pageMetadata = this.metadata;
                    if (pageMetadata == null) {
                        if (pageRecordBase.getMetadata() == null) {
                            return true;
                        }
                    } else if (pageMetadata.equals(pageRecordBase.getMetadata())) {
                        return true;
                    }
                }
            }
            // Reached when a timestamp or any nullable field differs.
            return false;
        }
        return false;
    }

    @Override
    public PageMetadata getMetadata() {
        return metadata;
    }

    @Override
    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public long getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public int hashCode() {
        long created = this.createdAt;
        long updated = this.updatedAt;
        StageField stageField = this.status;
        // Each long is folded to an int as (int)(v ^ (v >>> 32)), the same as Long.hashCode. The
        // running value is then XORed with each field hash and multiplied by 1000003, in the order
        // createdAt, updatedAt, status, count, label, items, metadata. For example, createdAt = 1
        // folds to 1, and 1 ^ 1000003 = 1000002 before the first multiply.
        int i = (((((((int) (created ^ (created >>> 32))) ^ 1000003) * 1000003) ^ ((int) (updated ^ (updated >>> 32)))) * 1000003) ^ (stageField == null ? 0 : stageField.hashCode())) * 1000003;
        Integer num = this.count;
        int i2 = 0;
        // A null field contributes 0, which keeps the hash consistent with equals, where two nulls
        // are equal.
        int hashCode = (i ^ (num == null ? 0 : num.hashCode())) * 1000003;
        String str = this.label;
        int hashCode2 = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
        List list = this.items;
        int hashCode3 = (hashCode2 ^ (list == null ? 0 : list.hashCode())) * 1000003;
        PageMetadata pageMetadata = this.metadata;
        if (pageMetadata != null) {
            i2 = pageMetadata.hashCode();
        }
        return hashCode3 ^ i2;
    }

    @Override
    public String toString() {
        return TextDecoder.decode("jcYhy") + this.createdAt + TextDecoder.decode("jcYhu") + this.updatedAt + TextDecoder.decode("jcYh8") + this.status + TextDecoder.decode("jcYh2") + this.count + TextDecoder.decode("jcYhw") + this.label + TextDecoder.decode("jcYh1") + this.items + TextDecoder.decode("jcYh6") + this.metadata + TextDecoder.decode("jcYhC");
    }

    private PageRecord(long createdAt, long updatedAt, StageField stageField, Integer num, String str, List list, PageMetadata pageMetadata) {
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.status = stageField;
        this.count = num;
        this.label = str;
        this.items = list;
        this.metadata = pageMetadata;
    }

    static final class Builder extends PageRecordBase.Builder {
        /**
         * Boxed so that null means never set; a primitive long could not tell an unset timestamp
         * from an explicit 0.
         */
        private Long createdAt;
        private Long updatedAt;
        private StageField status;
        private Integer count;
        private String label;
        private List items;
        private PageMetadata metadata;

        Builder() {
        }

        @Override
        public PageRecordBase.Builder setStatus(StageField stageField) {
            this.status = stageField;
            return this;
        }

        @Override
        public PageRecordBase.Builder setItems(List list) {
            this.items = list;
            return this;
        }

        @Override
        PageRecordBase.Builder setCount(Integer num) {
            this.count = num;
            return this;
        }

        @Override
        PageRecordBase.Builder setLabel(String str) {
            this.label = str;
            return this;
        }

        @Override
        public PageRecordBase.Builder setMetadata(PageMetadata pageMetadata) {
            this.metadata = pageMetadata;
            return this;
        }

        @Override
        public PageRecordBase.Builder setCreatedAt(long createdAt) {
            // Boxing records that a value was supplied, even when that value is 0.
            this.createdAt = Long.valueOf(createdAt);
            return this;
        }

        @Override
        public PageRecordBase.Builder setUpdatedAt(long updatedAt) {
            this.updatedAt = Long.valueOf(updatedAt);
            return this;
        }

        @Override
        public PageRecordBase build() {
            // Collects the names of required properties that were never set.
            String missing = TextDecoder.decode("jcYj5");
            // Each null timestamp appends its own fragment to the accumulated text, so both checks
            // always run and together decide whether build() succeeds.
            if (this.createdAt == null) {
                missing = missing + TextDecoder.decode("jcYj0");
            }
            if (this.updatedAt == null) {
                missing = missing + TextDecoder.decode("jcYjO");
            }
            // Only the two timestamps are checked; status, count, label, items and metadata are
            // passed as set, possibly null.
            if (missing.isEmpty()) {
                return new PageRecord(this.createdAt.longValue(), this.updatedAt.longValue(), this.status, this.count, this.label, this.items, this.metadata);
            }
            // Thrown instead of building when the accumulated text is not empty, with that text
            // appended to the message.
            throw new IllegalStateException(TextDecoder.decode("jcYj4") + missing);
        }
    }
}

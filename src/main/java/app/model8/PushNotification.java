/*
 * Reads a push message's string fields, from either a string map or an Android Bundle, into
 * nineteen immutable fields, using the same decoded key for each field in both paths. The fromMap
 * and fromBundle factories are the only ways in, and a null source yields an instance with every
 * field null. Getters return the raw strings. The predicates compare kind, status, policy,
 * category or enabled against decoded constants, while getTargetId and getCount derive values from
 * the text.
 */
package app.model8;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Map;

import app.strings.TextDecoder;

public final class PushNotification {
    private final String alias;
    private final String body;
    private final String category;
    private final String channel;
    private final String countText;
    private final String detail;
    private final String enabled;
    private final String extra;
    private final String kind;
    private final String label;
    private final String note;
    private final String policy;
    private final String ref;
    private final String source;
    private final String status;
    private final String summary;
    private final String targetIds;
    private final String title;
    private final String updated;

    private PushNotification(Map<String, String> map) {
        if (map != null) {
            // The Bundle constructor below reads the same keys (the push data copied into a
            // Bundle). When adding a field, update both constructors.
            this.kind = map.get(TextDecoder.decode("j0s6"));
            this.title = map.get(TextDecoder.decode("j0sC"));
            this.status = map.get(TextDecoder.decode("j0so"));
            this.source = map.get(TextDecoder.decode("j0sl"));
            this.channel = map.get(TextDecoder.decode("j0sP"));
            this.body = map.get(TextDecoder.decode("j0sB"));
            this.category = map.get(TextDecoder.decode("j0s9"));
            this.targetIds = map.get(TextDecoder.decode("j0sb"));
            this.ref = map.get(TextDecoder.decode("j0s3"));
            this.extra = map.get(TextDecoder.decode("j0sG"));
            this.updated = map.get(TextDecoder.decode("j0sM"));
            this.policy = map.get(TextDecoder.decode("j0sI"));
            this.detail = map.get(TextDecoder.decode("j0sp"));
            this.label = map.get(TextDecoder.decode("j0sF"));
            this.countText = map.get(TextDecoder.decode("j0sU"));
            this.alias = map.get(TextDecoder.decode("j0sY"));
            this.summary = map.get(TextDecoder.decode("j0sN"));
            this.note = map.get(TextDecoder.decode("j0sv"));
            this.enabled = map.get(TextDecoder.decode("j0sn"));
            return;
        }
        // Every final field must be assigned on this path too. With all of them null, each getter
        // returns null, getCount returns 0, getTargetId returns null and each predicate returns
        // false.
        this.kind = null;
        this.title = null;
        this.status = null;
        this.source = null;
        this.channel = null;
        this.body = null;
        this.category = null;
        this.targetIds = null;
        this.ref = null;
        this.extra = null;
        this.updated = null;
        this.policy = null;
        this.detail = null;
        this.label = null;
        this.countText = null;
        this.alias = null;
        this.summary = null;
        this.note = null;
        this.enabled = null;
    }

    /**
     * Bundle.getString yields null for a missing key or a non-string value, so absent entries
     * become null fields, just as with the map.
     */
    private PushNotification(Bundle bundle) {
        if (bundle != null) {
            this.kind = bundle.getString(TextDecoder.decode("j0s6"));
            this.title = bundle.getString(TextDecoder.decode("j0sC"));
            this.status = bundle.getString(TextDecoder.decode("j0so"));
            this.source = bundle.getString(TextDecoder.decode("j0sl"));
            this.channel = bundle.getString(TextDecoder.decode("j0sP"));
            this.body = bundle.getString(TextDecoder.decode("j0sB"));
            this.category = bundle.getString(TextDecoder.decode("j0s9"));
            this.targetIds = bundle.getString(TextDecoder.decode("j0sb"));
            this.ref = bundle.getString(TextDecoder.decode("j0s3"));
            this.extra = bundle.getString(TextDecoder.decode("j0sG"));
            this.updated = bundle.getString(TextDecoder.decode("j0sM"));
            this.policy = bundle.getString(TextDecoder.decode("j0sI"));
            this.detail = bundle.getString(TextDecoder.decode("j0sp"));
            this.label = bundle.getString(TextDecoder.decode("j0sF"));
            this.countText = bundle.getString(TextDecoder.decode("j0sU"));
            this.alias = bundle.getString(TextDecoder.decode("j0sY"));
            this.summary = bundle.getString(TextDecoder.decode("j0sN"));
            this.note = bundle.getString(TextDecoder.decode("j0sv"));
            this.enabled = bundle.getString(TextDecoder.decode("j0sn"));
            return;
        }
        this.kind = null;
        this.title = null;
        this.status = null;
        this.source = null;
        this.channel = null;
        this.body = null;
        this.category = null;
        this.targetIds = null;
        this.ref = null;
        this.extra = null;
        this.updated = null;
        this.policy = null;
        this.detail = null;
        this.label = null;
        this.countText = null;
        this.alias = null;
        this.summary = null;
        this.note = null;
        this.enabled = null;
    }

    /**
     * No reference to the bundle is kept; only the strings read during construction are stored.
     */
    public static PushNotification fromBundle(Bundle bundle) {
        return new PushNotification(bundle);
    }

    /**
     * The map is read once during construction, so later changes to it are not seen here.
     */
    public static PushNotification fromMap(Map<String, String> map) {
        return new PushNotification(map);
    }

    public String getRef() {
        return this.ref;
    }

    /**
     * Returns an id only when targetIds holds exactly one. Text containing a separator, even at
     * the end, yields null.
     */
    public String getTargetId() {
        String str = this.targetIds;
        if (str == null || TextUtils.isEmpty(str)) {
            return null;
        }
        // The limit of -1 keeps trailing empty pieces, so "a" followed by a separator splits into
        // two parts and returns null instead of "a". String.split reads the decoded separator as a
        // regular expression.
        String[] split = this.targetIds.split(TextDecoder.decode("j0se"), -1);
        if (split.length == 1) {
            return split[0];
        }
        return null;
    }

    public String getUpdated() {
        return this.updated;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getAlias() {
        return this.alias;
    }

    public String getTitle() {
        return this.title;
    }

    public String getChannel() {
        return this.channel;
    }

    public String getLabel() {
        return this.label;
    }

    public String getBody() {
        return this.body;
    }

    public String getKind() {
        return this.kind;
    }

    public String getSource() {
        return this.source;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, empty or non-numeric text. So "12"
     * gives 12, while null, "" or "x" give 0, and so does a value beyond the int range.
     */
    public int getCount() {
        try {
            return Integer.parseInt(this.countText);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * True only when kind equals one constant and status equals any of four others; a null status
     * or kind gives false.
     */
    public boolean isEligible() {
        boolean statusMatches;
        // Each comparison calls equals on the constant, so a null field never throws.
        if (TextDecoder.decode("j0sW").equals(this.status) || TextDecoder.decode("j0ss").equals(this.status) || TextDecoder.decode("j0sf").equals(this.status) || TextDecoder.decode("j0sd").equals(this.status)) {
            statusMatches = true;
        } else {
            statusMatches = false;
        }
        if (!TextDecoder.decode("j0sz").equals(this.kind) || !statusMatches) {
            return false;
        }
        return true;
    }

    public boolean isPrimary() {
        return TextDecoder.decode("j0shE").equals(this.kind);
    }

    /**
     * True for a direct kind unless policy marks it as an override, so a direct notification with
     * an override policy gives false.
     */
    public boolean isManaged() {
        if (isDirect() && !isOverride()) {
            return true;
        }
        return false;
    }

    public boolean isOverride() {
        return TextDecoder.decode("j0shh").equals(this.policy);
    }

    public boolean isDirect() {
        return TextDecoder.decode("j0shj").equals(this.kind);
    }

    public boolean isModeActive() {
        return TextDecoder.decode("j0shc").equals(this.category);
    }

    public boolean isAlternate() {
        return TextDecoder.decode("j0shq").equals(this.kind);
    }

    /**
     * Both kind and status must match their constants; a match on only one gives false.
     */
    public boolean isOpen() {
        if (!TextDecoder.decode("j0shZ").equals(this.kind) || !TextDecoder.decode("j0shR").equals(this.status)) {
            return false;
        }
        return true;
    }

    public boolean isLocked() {
        return TextDecoder.decode("j0shL").equals(this.kind);
    }

    public boolean isArchived() {
        return TextDecoder.decode("j0sh7").equals(this.kind);
    }

    /**
     * Returns a boxed Boolean that is never null: false when enabled is null or holds any other
     * text.
     */
    public Boolean isEnabled() {
        return TextDecoder.decode("j0shi").equals(this.enabled);
    }
}

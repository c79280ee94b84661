package android.support.v4.view.accessibility;

import android.os.Build;
import android.view.accessibility.AccessibilityRecord;

// Wraps an AccessibilityRecord and forwards calls to it
public class AccessibilityRecordCompat
{
    /**
     * May be null when the deprecated constructor is given null; equals and hashCode handle that,
     * the instance setters do not.
     */
    private final AccessibilityRecord mRecord;
    
    @Deprecated
    public AccessibilityRecordCompat(final Object record) {
        // The cast throws ClassCastException for any non-null object that is not an
        // AccessibilityRecord; null is accepted and leaves the wrapper empty.
        this.mRecord = (AccessibilityRecord)record;
    }
    
    // Sets the maximum horizontal scroll on API 15 and above
    public static void setMaxScrollX(final AccessibilityRecord accessibilityRecord, final int maxScrollX) {
        // setMaxScrollX exists only from API 15, so on older devices the call is skipped and the
        // value silently dropped.
        if (Build.VERSION.SDK_INT >= 15) {
            accessibilityRecord.setMaxScrollX(maxScrollX);
        }
    }
    
    // Sets the maximum vertical scroll on API 15 and above
    public static void setMaxScrollY(final AccessibilityRecord accessibilityRecord, final int maxScrollY) {
        // Same API 15 guard as setMaxScrollX; on older devices the value is silently dropped.
        if (Build.VERSION.SDK_INT >= 15) {
            accessibilityRecord.setMaxScrollY(maxScrollY);
        }
    }
    
    @Override
    @Deprecated
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class comparison rather than instanceof keeps equality symmetric if a subclass is
        // ever compared with this class.
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final AccessibilityRecordCompat other = (AccessibilityRecordCompat)obj;
        // Two wrappers around null records count as equal, matching hashCode returning 0 for a
        // null record.
        if (this.mRecord == null) {
            if (other.mRecord != null) {
                return false;
            }
        }
        else if (!this.mRecord.equals(other.mRecord)) {
            return false;
        }
        return true;
    }
    
    @Override
    @Deprecated
    public int hashCode() {
        int hashCode;
        // A null record hashes to 0 and any other uses the record's own hash, so the result agrees
        // with equals as long as the record's equals and hashCode agree.
        if (this.mRecord == null) {
            hashCode = 0;
        }
        else {
            hashCode = this.mRecord.hashCode();
        }
        return hashCode;
    }
    
    // Sets the index of the first visible item
    @Deprecated
    public void setFromIndex(final int n) {
        // These instance setters dereference the wrapped record directly and throw
        // NullPointerException if it was constructed with null.
        this.mRecord.setFromIndex(n);
    }
    
    // Sets the number of items
    @Deprecated
    public void setItemCount(final int n) {
        this.mRecord.setItemCount(n);
    }
    
    // Sets whether the source is scrollable
    @Deprecated
    public void setScrollable(final boolean b) {
        this.mRecord.setScrollable(b);
    }
    
    // Sets the index of the last visible item
    @Deprecated
    public void setToIndex(final int n) {
        this.mRecord.setToIndex(n);
    }
}

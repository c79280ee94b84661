/*
 * Robolectric tests checking that AccessibilityRecordCompat passes its instance setters and its
 * static max-scroll setters through to the wrapped AccessibilityRecord. They also check that
 * equals and hashCode follow the wrapped record, so two wrappers of null are equal and hash to
 * zero.
 */
package android.support.v4.view.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.accessibility.AccessibilityRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityRecordCompatTest {

    @Test
    public void settersReachTheWrappedRecord() {
        AccessibilityRecord record = AccessibilityRecord.obtain();
        AccessibilityRecordCompat wrapper = new AccessibilityRecordCompat(record);
        wrapper.setItemCount(9);
        wrapper.setFromIndex(2);
        wrapper.setToIndex(5);
        wrapper.setScrollable(true);
        // The max-scroll setters are static and take the bare record rather than the wrapper, so
        // both routes must reach the same object for the getters below to read 40 and 60.
        AccessibilityRecordCompat.setMaxScrollX(record, 40);
        AccessibilityRecordCompat.setMaxScrollY(record, 60);
        assertEquals(9, record.getItemCount());
        assertEquals(2, record.getFromIndex());
        assertEquals(5, record.getToIndex());
        assertTrue(record.isScrollable());
        assertEquals(40, record.getMaxScrollX());
        assertEquals(60, record.getMaxScrollY());
    }

    @Test
    public void wrappersOfTheSameRecordOrOfNullAreEqual() {
        AccessibilityRecord record = AccessibilityRecord.obtain();
        // Equality follows the wrapped record, not the wrapper: two separate wrappers of one
        // record match and share a hash code.
        assertEquals(new AccessibilityRecordCompat(record), new AccessibilityRecordCompat(record));
        assertEquals(new AccessibilityRecordCompat(record).hashCode(), new AccessibilityRecordCompat(record).hashCode());
        assertEquals(new AccessibilityRecordCompat(null), new AccessibilityRecordCompat(null));
        assertEquals(0, new AccessibilityRecordCompat(null).hashCode());
        // A null wrapper and a non-null one differ in both orders, so equals must not throw or
        // answer differently when its receiver wraps null.
        assertNotEquals(new AccessibilityRecordCompat(record), new AccessibilityRecordCompat(null));
        assertNotEquals(new AccessibilityRecordCompat(null), new AccessibilityRecordCompat(record));
    }
}

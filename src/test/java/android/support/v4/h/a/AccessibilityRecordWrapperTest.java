package android.support.v4.h.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.accessibility.AccessibilityRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityRecordWrapperTest {

    @Test
    public void settersReachTheWrappedRecord() {
        AccessibilityRecord record = AccessibilityRecord.obtain();
        d wrapper = new d(record);
        wrapper.a(9);
        wrapper.b(2);
        wrapper.c(5);
        wrapper.a(true);
        d.a(record, 40);
        d.b(record, 60);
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
        assertEquals(new d(record), new d(record));
        assertEquals(new d(record).hashCode(), new d(record).hashCode());
        assertEquals(new d(null), new d(null));
        assertEquals(0, new d(null).hashCode());
        assertNotEquals(new d(record), new d(null));
        assertNotEquals(new d(null), new d(record));
    }
}

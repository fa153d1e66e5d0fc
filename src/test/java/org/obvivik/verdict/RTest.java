/*
 * Reflects over the nested classes of R and checks that each field's id has top byte 0x7f, one
 * second byte per class that no other class shares, and no id repeated across classes.
 */
package org.obvivik.verdict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void idsLieInAppPackageWithOneTypeBytePerTypeAndNoneRepeats() throws Exception {
        Set<Integer> ids = new HashSet<>();
        Set<Integer> types = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            int typeByte = -1;
            for (Field field : type.getDeclaredFields()) {
                // getInt with a null target reads a static field.
                int id = field.getInt(null);
                // Shift binds before the mask, so 0x7f030005 yields type byte 0x03.
                int idType = id >> 16 & 0xff;
                assertEquals(field.getName(), 0x7f, id >>> 24);
                // The first field of a class fixes its type byte.
                if (typeByte < 0) {
                    typeByte = idType;
                    assertTrue(type.getSimpleName(), types.add(typeByte));
                }
                assertEquals(field.getName(), typeByte, idType);
                assertTrue(field.getName(), ids.add(id));
            }
        }
        // Classes without fields add no type byte, so they do not count toward the seven.
        assertEquals(7, types.size());
    }
}

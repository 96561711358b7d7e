/*
 * Checks the generated R class through reflection. The first test checks every nested class except
 * styleable: each id has package byte 0x7f, and each class has a type byte that no other class
 * uses. No id may repeat anywhere, and each class must have a fixed number of fields. The second
 * test checks that each int[] styleable table's index fields stay in range and point at the
 * matching attribute.
 */
package com.soltanix.ydbfortutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class RTest {

    @Test
    public void eachTypeHoldsItsIdsUnderItsOwnTypeByte() throws Exception {
        Map<String, Integer> expectedCounts = new HashMap<>();
        expectedCounts.put("anim", 78);
        expectedCounts.put("array", 5);
        expectedCounts.put("attr", 116);
        expectedCounts.put("drawable", 830);
        expectedCounts.put("id", 756);
        expectedCounts.put("layout", 206);
        expectedCounts.put("raw", 7);
        expectedCounts.put("string", 75);
        expectedCounts.put("style", 75);
        Map<String, Integer> counts = new HashMap<>();
        Map<Integer, String> typeOwners = new HashMap<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> type : R.class.getClasses()) {
            if (type == R.styleable.class) {
                continue;
            }
            String typeName = type.getSimpleName();
            Field[] fields = type.getFields();
            counts.put(typeName, fields.length);
            // The type byte is bits 16 to 23, so 0x7f030012 gives 0x03; reading fields[0] requires
            // every class to have at least one field.
            int typeByte = fields[0].getInt(null) >> 16 & 0xff;
            // put returns the previous owner, so a non-null result means two classes share a type
            // byte.
            assertNull(typeName + " shares its type byte", typeOwners.put(typeByte, typeName));
            for (Field field : fields) {
                int id = field.getInt(null);
                String name = typeName + "." + field.getName();
                assertEquals(name, 0x7f, id >>> 24);
                assertEquals(name, typeByte, id >> 16 & 0xff);
                // The ids set spans all classes, so a repeat across two types also fails.
                assertTrue(name + " repeats an id", ids.add(id));
            }
        }
        // Map equality fails on any extra, missing or miscounted class.
        assertEquals(expectedCounts, counts);
    }

    @Test
    public void eachStyleableIndexPointsAtItsAttribute() throws Exception {
        Field[] fields = R.styleable.class.getFields();
        int tables = 0;
        int indices = 0;
        for (Field table : fields) {
            if (table.getType() != int[].class) {
                continue;
            }
            tables++;
            int[] attrs = (int[]) table.get(null);
            String prefix = table.getName() + "_";
            int tableIndices = 0;
            for (Field index : fields) {
                // Index fields are plain ints named table_attr; the trailing underscore keeps
                // table Foo from claiming a field such as FooBar_x.
                if (index.getType() != int.class || !index.getName().startsWith(prefix)) {
                    continue;
                }
                tableIndices++;
                int i = index.getInt(null);
                String attr = index.getName().substring(prefix.length());
                assertTrue(index.getName() + " out of range", i >= 0 && i < attrs.length);
                if (attr.startsWith("android_")) {
                    // Framework attributes have no R.attr field, so only their 0x01 package byte
                    // is checked.
                    assertEquals(index.getName(), 0x01, attrs[i] >>> 24);
                } else {
                    assertEquals(index.getName(), R.attr.class.getField(attr).getInt(null), attrs[i]);
                }
            }
            // The table must have exactly as many index fields as slots.
            assertEquals(table.getName(), attrs.length, tableIndices);
            indices += tableIndices;
        }
        // Every non-table field must be counted under some table, so an int matching no table's
        // prefix leaves the total short.
        assertEquals("indices outside any table", fields.length - tables, indices);
    }
}

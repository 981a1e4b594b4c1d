/*
 * Pins down how JsonUtility handles absent, null, empty and mistyped values, and how
 * BaseRecyclerAdapter holds the list it is given; it runs with Robolectric alone, without signing
 * in.
 */
package com.solridor.studentapp.framework;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solridor.android.adapters.BaseRecyclerAdapter;
import com.solridor.android.utilities.JsonUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JsonAndAdapterRulesTest {

    @Test
    public void missingAndNullKeysGiveNullAndArraysStayUsable() {
        // a is JSON null, n and b hold a number and a boolean as strings, d is empty, and o is an
        // object.
        JsonObject json = JsonParser.parseString("{\"a\":null,\"n\":\"12\",\"b\":\"true\",\"d\":\"\",\"o\":{\"x\":1}}").getAsJsonObject();
        assertNull(JsonUtility.getString(json, "missing"));
        assertNull(JsonUtility.getString(json, "a"));
        assertNull(JsonUtility.getInt(json, "missing"));
        // An empty string gives null from getDouble rather than an exception.
        assertNull(JsonUtility.getDouble(json, "d"));
        assertNull(JsonUtility.getBoolean(json, "a"));
        // String values are parsed: "12" gives Integer 12 and "true" gives Boolean.TRUE.
        assertEquals(Integer.valueOf(12), JsonUtility.getInt(json, "n"));
        assertEquals(Boolean.TRUE, JsonUtility.getBoolean(json, "b"));
        // getString on an object returns that object's JSON text.
        assertEquals("{\"x\":1}", JsonUtility.getString(json, "o"));
        assertEquals(0, JsonUtility.getJsonArray(json, "missing").size());
        // A key holding an object and text that parses to an object both give an empty array, not
        // null.
        assertEquals(0, JsonUtility.getJsonArray(json, "o").size());
        assertEquals(0, JsonUtility.parseToJsonArray("{\"not\":\"an array\"}").size());
        // Index 0 of an empty array gives null rather than an exception.
        assertNull(JsonUtility.getJsonObject(JsonUtility.parseToJsonArray("[]"), 0));
    }

    @Test
    public void adapterKeepsTheCallersList() {
        List<String> list = new ArrayList<>();
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<>(list);
        // The adapter counts an item added after construction, so it reads the caller's list
        // rather than a copy.
        list.add("first");
        assertEquals(1, adapter.getItemCount());
        // Passing the same list back keeps its contents, and a later add still shows in the count.
        adapter.setDataList(list);
        list.add("second");
        assertEquals(2, adapter.getItemCount());
        assertTrue(list.contains("first"));
    }
}

/*
 * Exposes a libGDX JsonValue tree through the Settings interface. Reads delegate to the JsonValue
 * getters with defaults. Writes find or create a named child of the root by linking nodes by hand
 * into its child/next/prev sibling chain while keeping root.size in step. Child and element
 * wrappers share nodes with this tree, so writing through them changes this tree, and setChild or
 * addElement links the other wrapper's root node in directly.
 */
package com.vm.settings;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;
import com.badlogic.gdx.utils.SerializationException;
import com.vm.logging.Logger;
import com.vm.config.Settings;

public final class JsonSettings implements Settings {
    
    private JsonValue root;
    
    public JsonSettings() {
        this(false);
    }
    
    /**
     * Wraps an existing node without copying it; getChild, optChild and getElement use this, so
     * their writes land in the parent tree.
     */
    private JsonSettings(JsonValue root) {
        this.root = root;
    }
    
    /**
     * Null or unparsable json gives an empty object root, and the parse error is logged.
     */
    public JsonSettings(String json) {
        if (json != null) {
            try {
                final JsonReader reader = new JsonReader();
                root = reader.parse(json);
                // Empty text parses to no value at all
                if (root != null) {
                    return;
                }
            } catch(SerializationException ex) {
                Logger.error("JsonValuesHolder", "error parsing settings", ex);
            }
        }
        // No or unparsable input: start with an empty object
        root = newRoot(false);
    }
    
    public JsonSettings(boolean array) {
        root = newRoot(array);
    }
    
    private static JsonValue newRoot(boolean array) {
        final JsonValue json;
        if (!array) {
            json = new JsonValue(JsonValue.ValueType.object);
        } else {
            json = new JsonValue(JsonValue.ValueType.array);
        }
        return json;
    }
    
    /**
     * Valid only while the root has no children: it makes the node the sole child and sets size to
     * 1.
     */
    private JsonValue attachFirstChild(String name, JsonValue child) {
        root.child = child;
        root.child.name = name;
        root.size = 1;
        return root.child;
    }

    private boolean hasNoChildren() {
        return root.child == null;
    }
    
    // Links the value after the current last child of the root
    private JsonValue appendChild(String name, JsonValue next) {
        next.name = name;
        // The root must already have at least one child; get(size - 1) walks the sibling chain to
        // the last node, so size has to match the chain length.
        final JsonValue last = root.get(root.size - 1);
        last.next = next;
        next.prev = last;
        ++root.size;
        return next;
    }
    
    /**
     * The key is looked up only when the root has children; a missing key gets a new node of the
     * given type appended at the end.
     */
    private JsonValue childOrCreate(String key, JsonValue.ValueType type) {
        if (hasNoChildren()) {
            return attachFirstChild(key, new JsonValue(type));
        } else {
            JsonValue existing = root.get(key);
            if (existing == null) {
                existing = appendChild(key, new JsonValue(type));
            }
            return existing;
        }
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return root.getBoolean(key, defaultValue);
    }

    @Override
    public Settings optChild(String key, boolean defaultValue) {
        // Only a present key yields a wrapper around the existing node; an absent key gives null.
        if (root.hasChild(key)) {
            return new JsonSettings(root.get(key));
        }
        return null;
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return root.getInt(key, defaultValue);
    }

    @Override
    public Settings getChild(String key) {
        return new JsonSettings(root.get(key));
    }

    @Override
    public String getString(String key, String defaultValue) {
        return root.getString(key, defaultValue);
    }

    @Override
    public void putInt(String key, int value) {
        // The found or created child's value is set in place, so repeated puts with the same key
        // keep a single child.
        childOrCreate(key, JsonValue.ValueType.longValue).set(value, null);
    }

    @Override
    public void putString(String key, String value) {
        childOrCreate(key, JsonValue.ValueType.stringValue).set(value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        childOrCreate(key, JsonValue.ValueType.booleanValue).set(value);
    }

    @Override
    public void putDouble(String key, double value) {
        childOrCreate(key, JsonValue.ValueType.doubleValue).set(value, null);
    }

    @Override
    public double getDouble(String key, double defaultValue) {
        return root.getDouble(key, defaultValue);
    }

    @Override
    public String toJson() {
        return root.prettyPrint(JsonWriter.OutputType.json, 0);
    }

    @Override
    public int size() {
        // Counts the root's direct children, kept up to date by attachFirstChild, appendChild and
        // addElement; setChild's replace branch leaves it unchanged because the count stays the
        // same.
        return root.size;
    }

    @Override
    public Settings getElement(int index) {
        return new JsonSettings(root.get(index));
    }

    @Override
    public void addElement(Settings obj) {
        // Only an array root takes elements; on an object root the call does nothing. The argument
        // must be a JsonSettings, because its root node is linked in by a cast.
        if (root.isArray()) {
            if (root.child == null) {
                root.child = ((JsonSettings)obj).root;
                root.size = 1;
            } else {
                final JsonValue last = root.get(root.size - 1);
                last.next = ((JsonSettings)obj).root;
                last.next.prev = last;
                ++root.size;
            }
        }
    }

    @Override
    public void setChild(String key, Settings object) {
        // The argument must be a JsonSettings; its root node becomes part of this tree rather than
        // a copy.
        final JsonValue objectJson = ((JsonSettings)object).root;
        if (hasNoChildren()) {
            attachFirstChild(key, objectJson);
        } else {
            final JsonValue existing = root.get(key);
            if (existing == null) {
                appendChild(key, objectJson);
            } else {
                // Replace the existing child in place within the sibling chain
                if (existing.prev != null) {
                    existing.prev.next = objectJson;
                }
                if (existing.next != null) {
                    existing.next.prev = objectJson;
                }
                objectJson.prev = existing.prev;
                objectJson.next = existing.next;
                objectJson.name = key;
                // Replacing the first child also moves the root's child pointer, or the root would
                // still point at the old node.
                if (root.child == existing) {
                    root.child = objectJson;
                }
            }
        }
    }

    @Override
    public boolean hasChild(String key) {
        return root.hasChild(key);
    }

}

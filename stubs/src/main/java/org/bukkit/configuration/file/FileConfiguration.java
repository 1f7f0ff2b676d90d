// Stand-in for the Bukkit server API: a config read from YAML.
package org.bukkit.configuration.file;

import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> root;

    public FileConfiguration(Map<String, Object> root) {
        this.root = root;
    }

    /** Reads a dotted path such as a.b. */
    private Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map<?, ?> map ? map.get(key) : null;
        }
        return value;
    }

    public String getString(String path) {
        return Objects.toString(get(path), null);
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List<?> values) {
            values.forEach(value -> list.add(String.valueOf(value)));
        }
        return list;
    }

    /**
     * Stores the whole path as one top-level key, unlike Bukkit, which splits a dotted path into
     * nested sections.
     */
    public void set(String path, Object value) {
        root.put(path, value);
    }

    public String saveToString() {
        return new Yaml().dumpAsMap(root);
    }
}

// Stand-in for the Cooling Boots mod: text resolved through the mod's en_us.json.
package net.minecraft.network.chat;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import net.minecraft.ChatFormatting;

public final class Component {
    /** The only language file on the stand-in's class path is the mod's. */
    private static final String LANGUAGE_FILE = "/assets/coolingboots/lang/en_us.json";
    private static Map<String, String> language;

    private final String text;
    private final String key;
    private final Object[] args;

    private Component(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public static Component literal(String text) {
        return new Component(text, null, new Object[0]);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(null, key, args);
    }

    /** The stand-in shows plain text, so the style is dropped. */
    public Component withStyle(ChatFormatting style) {
        return this;
    }

    /** The text as shown; a key without an entry shows as itself. */
    public String getString() {
        if (key == null) return text;
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        return String.format(language().getOrDefault(key, key), shown);
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            try (Reader in = new InputStreamReader(Component.class.getResourceAsStream(LANGUAGE_FILE), StandardCharsets.UTF_8)) {
                language = new Gson().fromJson(in, new TypeToken<Map<String, String>>() {}.getType());
            } catch (Exception e) {
                throw new IllegalStateException("Can't read " + LANGUAGE_FILE, e);
            }
        }
        return language;
    }
}

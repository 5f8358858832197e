/*
 * Builds the toggle-mode key mapping, defaulting to V, and exposes its bound key text for
 * tooltips. The mapping needs a KeyMapping.Category, which category() looks up by reflection
 * through three fallback stages. If every stage fails, registration is skipped and TOGGLE_MODE
 * stays null, in which case getToggleKeyText reports "V".
 */
package com.example.coolingboots.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import org.lwjgl.glfw.GLFW;

public final class ClientKeybinds {

    /**
     * Null until onRegisterKeyMappings finds a category, so every reader must handle null.
     */
    public static KeyMapping TOGGLE_MODE;

    private ClientKeybinds() {}

    /**
     * Returns null when every stage fails. Each stage swallows all throwables, so a failure only
     * falls through to the next stage.
     */
    private static KeyMapping.Category category() {
        // Try to use a known instance first (MISC), then any public Category constant,
        // otherwise register a custom category via reflection.
        try {
            Object misc = KeyMapping.Category.class.getField("MISC").get(null);
            if (misc instanceof KeyMapping.Category cat) return cat;
        } catch (Throwable ignored) {}

        try {
            // Takes the first public field typed as Category that holds an instance; the JDK
            // leaves the order of getFields unspecified, so which constant wins is not fixed.
            for (Field f : KeyMapping.Category.class.getFields()) {
                if (f.getType() != KeyMapping.Category.class) continue;
                Object val = f.get(null);
                if (val instanceof KeyMapping.Category cat) return cat;
            }
        } catch (Throwable ignored) {}

        try {
            for (Method m : KeyMapping.Category.class.getDeclaredMethods()) {
                if (!m.getName().equals("register")) continue;
                m.setAccessible(true);
                Class<?>[] params = m.getParameterTypes();
                // Only single-argument register methods are tried, and the first one that returns
                // a Category ends the search.
                if (params.length != 1) continue;

                // Try translation-key string variant
                if (params[0] == String.class) {
                    Object reg = m.invoke(null, "key.categories.coolingboots");
                    if (reg instanceof KeyMapping.Category cat) return cat;
                }

                // Try ResourceLocation/Identifier variant
                if (params[0].getName().equals("net.minecraft.resources.Identifier")
                        || params[0].getName().equals("net.minecraft.resources.ResourceLocation")) {
                    // Both namespace and path are "coolingboots", giving the id
                    // coolingboots:coolingboots.
                    Object id = createIdentifier(params[0], "coolingboots", "coolingboots");
                    if (id != null) {
                        Object reg = m.invoke(null, id);
                        if (reg instanceof KeyMapping.Category cat) return cat;
                    }
                }
            }
        } catch (Throwable ignored) {}

        return null;
    }

    /**
     * Tries a static fromNamespaceAndPath factory, then a (namespace, path) constructor, then a
     * single-string constructor. For example, ("coolingboots", "coolingboots") becomes
     * "coolingboots:coolingboots" in the last form. Returns null if all three throw.
     */
    private static Object createIdentifier(Class<?> idClass, String namespace, String path) {
        try {
            // Standard factory
            try {
                Method m = idClass.getMethod("fromNamespaceAndPath", String.class, String.class);
                return m.invoke(null, namespace, path);
            } catch (NoSuchMethodException ignored) {}

            // Constructor(namespace,path)
            try {
                return idClass.getConstructor(String.class, String.class).newInstance(namespace, path);
            } catch (NoSuchMethodException ignored) {}

            // Constructor("namespace:path")
            return idClass.getConstructor(String.class).newInstance(namespace + ":" + path);
        } catch (Throwable ignored) {}
        return null;
    }

    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        KeyMapping.Category cat = category();
        // Without a category no mapping is created or registered, so the key cannot be bound and
        // TOGGLE_MODE stays null.
        if (cat == null) return;

        // Default key: V
        TOGGLE_MODE = new KeyMapping(
                "key.coolingboots.toggle_mode",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_V,
                cat
        );

        event.register(TOGGLE_MODE);
    }

    /** Returns the currently bound key for Toggle Mode, e.g. "V" (client-side). */
    public static String getToggleKeyText() {
        try {
            // "V" matches the default binding and is also returned when reading the bound key's
            // text throws.
            if (TOGGLE_MODE == null) return "V";
            return TOGGLE_MODE.getTranslatedKeyMessage().getString();
        } catch (Throwable ignored) {
            return "V";
        }
    }
}

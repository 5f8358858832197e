// Stand-in for the Cooling Boots mod.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class KeyMapping {
    private int key;
    private int clicks;

    public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
        this.key = key;
    }

    public boolean matches(int keyCode) {
        return key == keyCode;
    }

    /** Rebinds the mapping, as the controls screen does. */
    public void setKey(int keyCode) {
        key = keyCode;
    }

    /** The bound key was pressed. */
    public void click() {
        clicks++;
    }

    /** True once for each press not yet read. */
    public boolean consumeClick() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }

    /** The bound key's name; GLFW's codes of letters and digits are their characters. */
    public Component getTranslatedKeyMessage() {
        return Component.literal(String.valueOf((char) key));
    }

    public record Category(Identifier id) {
        public static final Category MISC = new Category(Identifier.withDefaultNamespace("misc"));
    }
}

package com.example.coolingboots;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Properties;
import java.util.WeakHashMap;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.LevelResource;

/**
 * Server-wide rules of the mod, one set per world, kept in a small file in the world folder so
 * that a restart keeps them.
 */
public final class ServerRules {
    private static final String FILE_NAME = "coolingboots.properties";
    private static final String PERMANENT_ALLOWED = "permanent_allowed";

    /** The file is read once per server, since the rule is checked on every player tick. */
    private static final Map<MinecraftServer, Boolean> PERMANENT_ALLOWED_BY_SERVER = new WeakHashMap<>();

    private ServerRules() {}

    /** PERMANENT is allowed until an operator forbids it. */
    public static boolean isPermanentAllowed(MinecraftServer server) {
        // Entries are weak, so a stopped server that is collected drops out and a new server on
        // the same world reads the file again.
        return PERMANENT_ALLOWED_BY_SERVER.computeIfAbsent(server, ServerRules::load);
    }

    public static void setPermanentAllowed(MinecraftServer server, boolean allowed) {
        Properties rules = new Properties();
        rules.setProperty(PERMANENT_ALLOWED, String.valueOf(allowed));
        // Written before the cached value changes, so a failed write leaves the rule as it was.
        try (Writer out = Files.newBufferedWriter(file(server))) {
            rules.store(out, "Cooling Boots server rules");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        PERMANENT_ALLOWED_BY_SERVER.put(server, allowed);
    }

    private static boolean load(MinecraftServer server) {
        Properties rules = new Properties();
        try (Reader in = Files.newBufferedReader(file(server))) {
            rules.load(in);
        } catch (IOException ignored) {
            // No operator has set a rule for this world yet.
        }
        // A missing or unreadable file or key gives true; any stored value other than "true",
        // ignoring case, gives false.
        return Boolean.parseBoolean(rules.getProperty(PERMANENT_ALLOWED, "true"));
    }

    private static Path file(MinecraftServer server) {
        // In the world's root folder, so each world keeps its own rule.
        return server.getWorldPath(LevelResource.ROOT).resolve(FILE_NAME);
    }
}

// Stand-in for Forge's FML loader: constructs the mods on the classpath, then posts the registration.
package net.minecraftforge.fml;

import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    public static void load() throws Exception {
        // 1. Each class of each classpath root (folder or jar) that holds META-INF/mods.toml
        for (URL modsToml : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
            URI uri = modsToml.toURI();
            if (uri.getScheme().equals("jar")) {
                FileSystems.newFileSystem(uri, Map.of());
            }
            Path root = Path.of(uri).getParent().getParent();
            List<String> files;
            try (Stream<Path> walk = Files.walk(root)) {
                files = walk.map(file -> root.relativize(file).toString()).filter(file -> file.endsWith(".class")).toList();
            }
            // 2. The mods are constructed, the subscribers registered on the Forge bus
            for (String file : files) {
                Class<?> type = Class.forName(file.substring(0, file.length() - 6).replace('/', '.'));
                if (type.isAnnotationPresent(Mod.class)) {
                    type.getConstructor().newInstance();
                }
                // The Dist list is ignored here; Forge registers a subscriber only on its named
                // sides.
                if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) {
                    MinecraftForge.EVENT_BUS.register(type);
                }
            }
        }
        // 3. The registration, on the mod bus
        FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterEvent());
    }
}

package net.zenvalio;

import dev.architectury.injectables.annotations.ExpectPlatform;

import java.nio.file.Path;
import java.util.function.Supplier;

import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_4158;

public class ExampleExpectPlatform {
    /**
     * This must be a <b>public static</b> method. The platform implementation must be under the
     * platform package with the same name and suffix where the arch class ({@link ExpectPlatform}
     * holder class) resides.
     *
     * @return The path to the config folder.
     */
    @ExpectPlatform
    public static Path getConfigDirectory() {
        throw new AssertionError();
    }
    
    @ExpectPlatform
    public static void create_profession(String name, Supplier<class_2248> poi_block, class_3414 sound)
    {
		throw new AssertionError();
    }
    
    @ExpectPlatform
    public static void register_professions()
    {
		throw new AssertionError();
    }
    
    @ExpectPlatform
    public static boolean is_forge()
    {
		throw new AssertionError();
    }

	@ExpectPlatform
	public static class_4158 reg_poi(class_2960 id, Supplier<class_2248> block)
	{
		throw new AssertionError();
	}

	@ExpectPlatform
	public static void finish_poi()
	{
		throw new AssertionError();
		
	}
}

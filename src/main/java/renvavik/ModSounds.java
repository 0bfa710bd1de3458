/*
 * Creates the wildfire's ambient, hurt and death sound events and queues each in a deferred
 * register that the mod constructor attaches to the mod event bus.
 */
package renvavik;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModSounds {

	public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, Reference.MOD_ID);

	public static final SoundEvent WILDFIRE_LIVING = register("entity.wildfire.ambient");
	public static final SoundEvent WILDFIRE_HURT = register("entity.wildfire.hurt");
	public static final SoundEvent WILDFIRE_DEATH = register("entity.wildfire.death");

	private static SoundEvent register(String name) {
		SoundEvent sound = new SoundEvent(new ResourceLocation(Reference.MOD_ID, name));
		// The supplier returns the instance built above, so each public field is the very object
		// that ends up registered.
		SOUNDS.register(name, () -> sound);
		return sound;
	}
}

/*
 * Turns a short particle name into a vanilla particle type and adds one particle to the client's
 * world, in a class marked client-only.
 */
package renvavik.particles;

import net.minecraft.client.Minecraft;
import net.minecraft.particles.IParticleData;
import net.minecraft.particles.ParticleTypes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ClientParticles {

	/**
	 * Adds "smoke", "large_smoke" or "flame" to the client's world; any other name spawns nothing.
	 */
	public static void spawnCustomParticle(String name, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		IParticleData particle;
		switch (name) {
		case "smoke":
			particle = ParticleTypes.field_197601_L;
			break;
		case "large_smoke":
			particle = ParticleTypes.field_197594_E;
			break;
		case "flame":
			particle = ParticleTypes.field_197631_x;
			break;
		default:
			return;
		}
		// Callers must be on the client thread, as QuenchMessage.handle ensures by queueing this
		// call through enqueueWork.
		Minecraft.func_71410_x().field_71441_e.func_195594_a(particle, x, y, z, xSpeed, ySpeed, zSpeed);
	}
}

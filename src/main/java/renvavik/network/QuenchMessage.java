/*
 * Carries a position and a one-byte kind to the receiving side. encode writes x, y and z as floats
 * and then the kind, and decode reads them back in that same order, so the two must change
 * together. handle queues the particle on the main thread and marks the packet handled.
 */
package renvavik.network;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

import renvavik.particles.ClientParticles;

/**
 * Sent only to clients: type 0 shows the wet quench, type 1 the fire-spreading attempt.
 */
public class QuenchMessage {

	private final float x;
	private final float y;
	private final float z;
	private final byte type;

	public QuenchMessage(float x, float y, float z, byte type) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.type = type;
	}

	public static void encode(QuenchMessage message, PacketBuffer buffer) {
		buffer.writeFloat(message.x);
		buffer.writeFloat(message.y);
		buffer.writeFloat(message.z);
		buffer.writeByte(message.type);
	}

	public static QuenchMessage decode(PacketBuffer buffer) {
		return new QuenchMessage(buffer.readFloat(), buffer.readFloat(), buffer.readFloat(), buffer.readByte());
	}

	public static void handle(QuenchMessage message, Supplier<NetworkEvent.Context> context) {
		// Any kind other than 0 shows flame.
		context.get().enqueueWork(() -> ClientParticles.spawnCustomParticle(message.type == 0 ? "large_smoke" : "flame", message.x, message.y, message.z, 0.0D, 0.01D, 0.0D));
		context.get().setPacketHandled(true);
	}
}

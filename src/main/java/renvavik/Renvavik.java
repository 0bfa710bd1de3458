/*
 * Wires the wildfire entity, its sounds, its config and its network message into Forge loading.
 * The constructor attaches both deferred registers and the setup and attribute listeners to the
 * mod bus, puts the biome listener on the Forge bus, and registers the common config and the
 * quench message. The listeners then run later as Forge fires each event, and they read WILDFIRE
 * only after its registration has happened.
 */
package renvavik;

import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntitySpawnPlacementRegistry;
import net.minecraft.entity.EntityType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.MobSpawnInfo;
import net.minecraft.world.gen.Heightmap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import renvavik.configs.Config;
import renvavik.entites.EntityWildfire;
import renvavik.network.QuenchMessage;

@Mod(Reference.MOD_ID)
public class Renvavik {

	/**
	 * Both acceptance checks compare the other side's version string with Reference.VERSION, so a
	 * client and a server connect over this channel only when the strings match.
	 */
	public static final SimpleChannel NETWORK_WRAPPER = NetworkRegistry.newSimpleChannel(new ResourceLocation(Reference.MOD_ID, "main"), () -> Reference.VERSION, Reference.VERSION::equals, Reference.VERSION::equals);

	public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITIES, Reference.MOD_ID);

	/**
	 * The supplier runs only when the register fires, so WILDFIRE holds no value until then.
	 */
	public static final RegistryObject<EntityType<EntityWildfire>> WILDFIRE = ENTITIES.register("wildfire", () -> EntityType.Builder.func_220322_a(EntityWildfire::new, EntityClassification.MONSTER).func_206830_a(Reference.MOD_ID + ":wildfire"));

	public Renvavik() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		ENTITIES.register(bus);
		ModSounds.SOUNDS.register(bus);
		bus.addListener(this::setup);
		bus.addListener(this::createAttributes);
		MinecraftForge.EVENT_BUS.addListener(this::loadBiome);
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
		// Index 0 is this channel's only message; another message needs a different index,
		// registered in the same order on both sides.
		NETWORK_WRAPPER.registerMessage(0, QuenchMessage.class, QuenchMessage::encode, QuenchMessage::decode, QuenchMessage::handle);
	}

	private void setup(FMLCommonSetupEvent event) {
		// Wildfires spawn in lava pools; the dimension blacklist is checked in canSpawnHere.
		event.enqueueWork(() -> EntitySpawnPlacementRegistry.func_209343_a(WILDFIRE.get(), EntitySpawnPlacementRegistry.PlacementType.IN_LAVA, Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, EntityWildfire::canSpawnHere));
	}

	private void createAttributes(EntityAttributeCreationEvent event) {
		event.put(WILDFIRE.get(), EntityWildfire.registerAttributes().func_233813_a_());
	}

	/**
	 * Weight 10, with every group holding exactly one wildfire.
	 */
	private void loadBiome(BiomeLoadingEvent event) {
		// Every biome lists the wildfire; the config's dimension blacklist keeps it out of a dimension.
		event.getSpawns().getSpawner(EntityClassification.MONSTER).add(new MobSpawnInfo.Spawners(WILDFIRE.get(), 10, 1, 1));
	}
}

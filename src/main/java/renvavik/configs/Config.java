/*
 * Defines one common config entry, a list of dimension ids that wildfires avoid, that accepts only
 * string elements. SPEC is declared after it because static fields initialise in order, and the
 * builder must already hold the entry.
 */
package renvavik.configs;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class Config {

	private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

	public static final ForgeConfigSpec.ConfigValue<List<? extends String>> WILDFIRE_BLACKLISTED_DIMS = BUILDER
			.comment("Wildfires never spawn in these dimensions, written as namespace:path (e.g. minecraft:the_end).")
			.defineList("wildfireBlacklistedDims", new ArrayList<>(), dim -> dim instanceof String);

	public static final ForgeConfigSpec SPEC = BUILDER.build();
}

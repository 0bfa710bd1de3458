/*
 * A hostile mob that keeps away from players, ignores three kinds of damage and can set fire
 * around itself. It may not spawn in any dimension listed in the config. Otherwise its spawn check
 * walks up through any column of the FluidTags.field_206960_b fluid and looks at the first block
 * past it. On the server, each living tick handles func_70026_G contact with a sound and a type 0
 * particle message. About one tick in fifty, it tries to place fire at four corner points and
 * sends a type 1 message. On the client, every fortieth world tick emits a smoke particle.
 */
package renvavik.entites;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.minecraft.block.AbstractFireBlock;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.SpawnReason;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.entity.ai.goal.LookAtGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.WaterAvoidingRandomWalkingGoal;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.pathfinding.PathNodeType;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.network.NetworkDirection;

import renvavik.ModSounds;
import renvavik.Renvavik;
import renvavik.configs.Config;
import renvavik.network.QuenchMessage;
import renvavik.particles.ClientParticles;

public class EntityWildfire extends MonsterEntity {

	public EntityWildfire(EntityType<? extends EntityWildfire> type, World world) {
		super(type, world);
		// Path node weights: the lava type gets 8 and both fire types get 0.
		this.func_184644_a(PathNodeType.LAVA, 8.0F);
		this.func_184644_a(PathNodeType.DANGER_FIRE, 0.0F);
		this.func_184644_a(PathNodeType.DAMAGE_FIRE, 0.0F);
		this.field_70728_aV = 10;
	}

	@Override
	protected void func_70088_a() {
		super.func_70088_a();
	}

	/**
	 * (abstract) Protected helper method to write subclass entity data to NBT.
	 */
	@Override
	public void func_213281_b(CompoundNBT compound) {
		super.func_213281_b(compound);
	}

	/**
	 * (abstract) Protected helper method to read subclass entity data from NBT.
	 */
	@Override
	public void func_70037_a(CompoundNBT compound) {
		super.func_70037_a(compound);
	}

	@Override
	protected void func_184651_r() {
		// A lower number means a higher priority, so avoiding players within 24 blocks takes
		// precedence over wandering and looking around.
		this.field_70714_bg.func_75776_a(1, new AvoidEntityGoal<>(this, PlayerEntity.class, 24.0F, 1.2D, 1.2D));
		this.field_70714_bg.func_75776_a(2, new WaterAvoidingRandomWalkingGoal(this, 1.0D));
		this.field_70714_bg.func_75776_a(3, new LookAtGoal(this, PlayerEntity.class, 8.0F));
		this.field_70714_bg.func_75776_a(4, new LookRandomlyGoal(this));
	}

	/**
	 * Returns the base monster attribute map with four values overridden: 10, 32, about 0.23 and
	 * 2.
	 */
	public static AttributeModifierMap.MutableAttribute registerAttributes() {
		// The float cast makes the stored double about 0.2300000041723, not exactly 0.23.
		return MonsterEntity.func_234295_eP_()
				.func_233815_a_(Attributes.field_233818_a_, 10.0D)
				.func_233815_a_(Attributes.field_233819_b_, 32D)
				.func_233815_a_(Attributes.field_233821_d_, (double) 0.23F)
				.func_233815_a_(Attributes.field_233823_f_, 2D);
	}

	/**
	 * Checks if the given position is a valid location to spawn this entity.
	 */
	public static boolean canSpawnHere(EntityType<EntityWildfire> entity, IWorld world, SpawnReason spawn_reason, BlockPos pos, Random random) {
		// The IWorld is cast to World to read its registry key. The key's location string must
		// match a config entry exactly.
		if (isDimBlacklisted(getDimensionRegName(((World) world).func_234923_W_()))) return false;
		BlockPos.Mutable blockPosMutable = pos.func_239590_i_();
		// Because this is a do-while, the position always moves up at least once. It keeps moving
		// while the fluid there has the field_206960_b tag. For example, a spawn at y=10 with that
		// fluid at y=11 and y=12 ends at y=13.
		do {
			blockPosMutable.func_189536_c(Direction.UP);
		} while (world.func_204610_c(blockPosMutable).func_206884_a(FluidTags.field_206960_b));
		// The spawn is allowed only if the block at the end of the climb passes func_196958_f.
		return world.func_180495_p(blockPosMutable).func_196958_f();
	}

	public static boolean isDimBlacklisted(String dimensionIn) {
		// The list is read from the config on every call, so a change applies to the next spawn
		// check.
		final List<? extends String> blackListedDims = Config.WILDFIRE_BLACKLISTED_DIMS.get();

		return blackListedDims.contains(dimensionIn);
	}

	public static String getDimensionRegName(RegistryKey<World> reg) {
		return reg.func_240901_a_().toString();
	}

	@Override
	public float func_205022_a(BlockPos pos, IWorldReader worldIn) {
		// A block whose fluid has the field_206960_b tag weighs 10. Otherwise the weight is
		// negative infinity when func_180799_ab holds, and 0 in all other cases.
		return worldIn.func_180495_p(pos).func_204520_s().func_206884_a(FluidTags.field_206960_b) ? 10.0F : (this.func_180799_ab() ? Float.NEGATIVE_INFINITY : 0.0F);
	}

	/**
	 * Spawns only where no other entity is in the way.
	 */
	@Override
	public boolean func_205019_a(IWorldReader world) {
		return world.func_226668_i_(this);
	}

	/**
	 * Returns the sound this mob makes while it's alive.
	 */
	@Override
	protected SoundEvent func_184639_G() {
		return ModSounds.WILDFIRE_LIVING;
	}

	/**
	 * Returns the sound this mob makes when it is hurt.
	 */
	@Override
	protected SoundEvent func_184601_bQ(DamageSource damageSourceIn) {
		return ModSounds.WILDFIRE_HURT;
	}

	/**
	 * Returns the sound this mob makes on death.
	 */
	@Override
	protected SoundEvent func_184615_bR() {
		return ModSounds.WILDFIRE_DEATH;
	}

	@Override
	protected void func_213333_a(DamageSource source, int looting, boolean recentlyHitIn) {

		// nextInt(2 + looting) returns 0 to 1+looting, so the drop count runs from 1 to 2+looting.
		// With looting 0 this gives 1 or 2 items, and with looting 2 it gives 1 to 4.
		int randomAmount = 1 + this.field_70146_Z.nextInt(2 + looting);
		for (int count = 0; count < randomAmount; ++count) {
			this.func_70099_a(new ItemStack(Items.field_151065_br), 0.0F);
		}
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();

		// This runs only when field_72995_K is set and the world time is a multiple of 40. The
		// particle appears 0.75 above the entity's position.
		if (this.func_130014_f_().field_72995_K && this.func_130014_f_().func_82737_E() % 40 == 0) {
			fireParticles(this.func_226277_ct_(), this.func_226278_cu_() + 0.75D, this.func_226281_cx_());
		}
	}

	@OnlyIn(Dist.CLIENT)
	public void fireParticles(double x, double y, double z) {
		// The particle drifts up at 0.01 on y, with no sideways motion.
		ClientParticles.spawnCustomParticle("smoke", x, y, z, 0.0D, 0.01F, 0.0D);
	}

	public void quenchParticles(Entity entity, float x, float y, float z, byte type) {
		// Each player in the entity's world within range receives its own QuenchMessage.
		Iterator<? extends PlayerEntity> players = entity.func_130014_f_().func_217369_A().iterator();
		while (players.hasNext()) {
			PlayerEntity player = players.next();
			// This is a squared distance, so the threshold of 1024 means within 32 blocks.
			if (player.func_70068_e(entity) < 1024D) {
				// The cast to ServerPlayerEntity relies on this being called only from the server
				// branch of func_70636_d.
				Renvavik.NETWORK_WRAPPER.sendTo(new QuenchMessage(x, y, z, type), ((ServerPlayerEntity) player).field_71135_a.func_147298_b(), NetworkDirection.PLAY_TO_CLIENT);
			}
		}
	}

	/**
	 * Called to update the entity's position/logic.
	 */
	@Override
	public void func_70636_d() {
		super.func_70636_d();

		if (!this.func_130014_f_().field_72995_K) {
			if (this.func_70026_G()) {
				// The pitch is 2.6 plus (a - b) * 0.8, where a and b are random floats. That keeps
				// it between 1.8 and 3.4.
				this.func_130014_f_().func_184148_a(null, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), SoundEvents.field_187659_cY, SoundCategory.HOSTILE, 1.0F, 2.6F + (this.func_130014_f_().field_73012_v.nextFloat() - this.func_130014_f_().field_73012_v.nextFloat()) * 0.8F);
				// Type 0 marks this case. The particles start 0.45 above the entity's y.
				this.quenchParticles(this, ((float) this.func_226277_ct_()), (float) this.func_226278_cu_() + 0.45F, (float) this.func_226281_cx_(), (byte) 0);
				this.func_241204_bJ_();
			}

			// A one in fifty chance on each server tick.
			if (this.field_70146_Z.nextInt(50) == 0) {
				for (int l = 0; l < 4; ++l) {
					// As l goes from 0 to 3, l % 2 and l / 2 % 2 choose the signs. This gives
					// offsets of (-0.25,-0.25), (+0.25,-0.25), (-0.25,+0.25) and (+0.25,+0.25).
					// After flooring, several corners can land in the same block.
					int i = MathHelper.func_76128_c(this.func_226277_ct_() + (l % 2 * 2 - 1.0F) * 0.25F);
					int j = MathHelper.func_76128_c(this.func_226278_cu_());
					int k = MathHelper.func_76128_c(this.func_226281_cx_() + (l / 2 % 2 * 2 - 1.0F) * 0.25F);
					BlockPos blockpos = new BlockPos(i, j, k);
					BlockState blockstate = AbstractFireBlock.func_235326_a_(this.func_130014_f_(), blockpos);

					// The fire state is placed only where the current block's material is
					// field_151579_a and the state passes func_196955_c at that position. It is
					// set with flag value 11.
					if (this.func_130014_f_().func_180495_p(blockpos).func_185904_a() == Material.field_151579_a && blockstate.func_196955_c(this.func_130014_f_(), blockpos)) {
						this.func_130014_f_().func_180501_a(blockpos, blockstate, 11);
					}
				}
				// Type 1 is sent whenever the roll hits, even if no block was placed.
				this.quenchParticles(this, ((float) this.func_226277_ct_()), (float) this.func_226278_cu_() + 0.45F, (float) this.func_226281_cx_(), (byte) 1);
			}
		}

	}

	/**
	 * Shows as burning on the client side only.
	 */
	@Override
	public boolean func_70027_ad() {
		// The null check keeps this from failing before the entity has a world.
		return this.field_70170_p != null && this.field_70170_p.field_72995_K;
	}

	@Override
	public boolean func_70652_k(Entity entityIn) {
		// An attack fails outright unless func_70685_l holds for the target.
		if (!this.func_70685_l(entityIn)) return false;
		return super.func_70652_k(entityIn);
	}

	@Override
	public boolean func_70097_a(DamageSource source, float damage) {
		// These three DamageSource constants are matched by equals and cause no damage at all.
		// Every other source goes through the normal handling.
		if (source.equals(DamageSource.field_76372_a) || source.equals(DamageSource.field_76370_b) || source.equals(DamageSource.field_76371_c)) return false;
		return super.func_70097_a(source, damage);
	}
}

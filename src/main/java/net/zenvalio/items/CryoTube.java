package net.zenvalio.items;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.List;
import java.util.Optional;

import net.zenvalio.screens.Helper;
import net.zenvalio.vehicles.RocketShip;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3966;

import org.jetbrains.annotations.Nullable;

public class CryoTube extends class_1792 {

	/**
	 * All three registrations below pass "", so every tube holds an empty entity_id.
	 */
	public String entity_id;

	public CryoTube(class_1792.class_1793 settings,String entityId) {
		super(settings);
		entity_id=entityId;
	}

	/**
	 * The empty tube; the red and blue variants are only created by a capture.
	 */
	static final RegistrySupplier<class_1792> CRYO_TUBE = ModItems.CreateCryoTube("cryo_tube", "");
	static final RegistrySupplier<class_1792> CRYO_TUBE_RED = ModItems.CreateCryoTube("cryo_tube_red", "");
	static final RegistrySupplier<class_1792> CRYO_TUBE_BLUE = ModItems.CreateCryoTube("cryo_tube_blue", "");

	public static void init() {
	}

	/**
	 * True for class_1657, RocketShip and anything not class_1309. A class_1309 is refused once
	 * method_6063() reaches 100, so 99.9 passes and 100 does not.
	 */
	private boolean isTooPowerful(class_1297 entity) {
		if(entity instanceof class_1657) return true;
		if(entity instanceof RocketShip) return true;
		
		if (entity instanceof class_1309 livingEntity) {
			// Check if the mob's health is too high (indicating it might be a boss)
			return livingEntity.method_6063() >= 100.0F;
		}
		return true; // Only living entities can be captured
	}

	private class_3966 getEntityHitResult(class_1937 world, class_1657 player, class_243 startPos, class_243 endPos) {
		// Searches the player's box grown by 5 on every side. Only class_1309 entities passing
		// method_5805 can be hit.
		return class_1675.method_18077(world, player, startPos, endPos,
				player.method_5829().method_1014(5.0), (entity) -> entity instanceof class_1309 && entity.method_5805());
	}

	public static void playCaptureEffects(class_1309 target, class_1657 captor) {
		class_1937 targetWorld = target.method_37908();
		if (targetWorld instanceof class_3218 world) {
			// Play an initial sound at the moment of capture
			class_243 origin = target.method_19538().method_1031(0, target.method_17682() * 0.5, 0);
			world.method_43128(null, origin.field_1352, origin.field_1351, origin.field_1350, class_3417.field_20609, class_3419.field_15248,
					1.0F, 0.57F);

			// Calculate direction from target to player's eyes
			class_243 eyePos = captor.method_19538().method_1031(0, captor.method_5751(), 0);
			class_243 direction = eyePos.method_1020(origin).method_1029();
			int steps = 12; // Number of particle emissions

			for (int i = 0; i < steps; i++) {
				// Over 12 steps t runs from 0 (the target) to 1 (the eye position) in steps of
				// 1/11. A steps value of 1 would divide 0.0 by 0 and give NaN.
				double t = (double) i / (steps - 1); // Interpolation factor
				class_243 pos = origin.method_1019(direction.method_1021(t * origin.method_1022(eyePos))); // Particle position moving
																						// towards the player

				// Add some randomness to the particle movement
				double dx = (world.field_9229.method_43058() - 0.5) * 0.1;
				double dy = (world.field_9229.method_43058() - 0.5) * 0.1;
				double dz = (world.field_9229.method_43058() - 0.5) * 0.1;
				double vx = direction.field_1352 * 0.15 + dx;
				double vy = direction.field_1351 * 0.15 + dy;
				double vz = direction.field_1350 * 0.15 + dz;

				world.method_8406(class_2398.field_11216, pos.field_1352, pos.field_1351, pos.field_1350, vx, vy, vz);
			}
		}
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
		class_1799 stack = player.method_5998(hand);
		// Capture only runs where world.field_9236 is false; otherwise it falls through to super.
		if (!world.field_9236) {

			// Check if there's a living entity in front of the player
			class_243 playerPos = player.method_33571();
			class_243 playerLook = player.method_5828(1.0F);
			double range = 5.0; // Range of interaction in blocks
			class_243 endPos = playerPos.method_1019(playerLook.method_1021(range));

			class_3966 hitResult = getEntityHitResult(world, player, playerPos, endPos);

			if (hitResult != null && hitResult.method_17782() instanceof class_1309 livingEntity) {

				// If the cryo tube is empty, capture the entity
				if (!stack.method_7985()) {
					if (isTooPowerful(livingEntity)) {
						player.method_7353(class_2561.method_43470("Creature is too powerful encapsulate."), true);
					} else {
						// Save the entity's data to NBT

						class_2487 entityData = new class_2487();
						livingEntity.method_5662(entityData); // This saves entity data

						// Enhanced visual and sound effects for capturing
						playCaptureEffects(livingEntity, player);

						// Change the item model to indicate it contains an entity
						if (livingEntity.method_5864().method_5891().method_6136()) {
							// The returned result carries a new single-item stack. The red or blue
							// variant follows method_6136() of the entity's category.
							stack = new class_1799(CRYO_TUBE_BLUE.get(), 1);

						} else {
							stack = new class_1799(CRYO_TUBE_RED.get(), 1);

						}

						// A new stack has no tag, so one is created before the three keys are put.
						// method_7884 and the tooltip read these keys back.
						stack.method_7980(new class_2487());
						stack.method_7969().method_10566("CapturedEntity", entityData);
						stack.method_7969().method_10582("EntityType", class_1299.method_5890(livingEntity.method_5864()).toString());
						stack.method_7969().method_10582("DisplayName", livingEntity.method_5476().getString());

						// Remove the entity from the world
						livingEntity.method_31472();
					}
				}
				return new class_1271<>(class_1269.field_5812, stack);
			}
		}
		return super.method_7836(world, player, hand);
	}

	@Override
	public class_1269 method_7884(class_1838 context) {

		class_1937 world = context.method_8045();
		class_1657 player = context.method_8036();
		class_1799 stack = context.method_8041();

		// Release needs a tag holding both "CapturedEntity" and "EntityType". Otherwise the tube
		// is left as is.
		if (!world.field_9236 && stack.method_7985()) {
			class_2487 nbt = stack.method_7969();

			// Check if there's a captured entity in the NBT data
			if (nbt.method_10545("CapturedEntity") && nbt.method_10545("EntityType")) {
				class_2487 entityData = nbt.method_10562("CapturedEntity");
				// An unknown type id gives an empty Optional, so nothing spawns and the tube keeps
				// its contents.
				Optional<class_1299<?>> storedType = class_1299.method_5898(nbt.method_10558("EntityType"));

				// Recreate and place the entity in the world
				if (storedType.isPresent()) {
					class_1299<?> entityType = storedType.get();
					class_1297 entity = entityType.method_5883(world);

					// If the created entity is not class_1309, nothing spawns and the tube keeps
					// its data.
					if (entity instanceof class_1309 livingEntity) {
						// Saved data is loaded before positioning, because the loaded data carries
						// the capture position. Reversing the order would put the entity back
						// where it was caught.
						livingEntity.method_5651(entityData);
						// Placed at the centre of the clicked block, one block above it.
						livingEntity.method_5641(context.method_8037().method_10263() + 0.5,
								context.method_8037().method_10264() + 1.0, context.method_8037().method_10260() + 0.5,
								livingEntity.method_36454(), livingEntity.method_36455());
						world.method_8649(livingEntity);

						// Clear NBT data and revert to default item model
						stack.method_7980(null);
						// If method_7337 holds, the hand gets a fresh empty tube; otherwise the
						// hand is emptied.
						if (player.method_7337()) {
							context.method_8036().method_6122(context.method_20287(), new class_1799(CRYO_TUBE.get(), 1));
						} else {
							context.method_8036().method_6122(context.method_20287(), class_1799.field_8037);
						}
					}
				}
			}
		}
		return super.method_7884(context);

	}

	// Optional: Customize tooltips to show what entity is inside
	@Override
	public void method_7851(class_1799 itemStack, @Nullable class_1937 level, List<class_2561> list,
			class_1836 tooltipFlag) {

		super.method_7851(itemStack, level, list, tooltipFlag);

		if (itemStack.method_7985()) {
			class_2487 nbt = itemStack.method_7969();

			if (nbt.method_10545("DisplayName")) {
				// The "Contains " prefix and the stored name are passed together to
				// Helper.Translate as one key.
				list.add(Helper.Translate("Contains " + nbt.method_10558("DisplayName")).method_27692(class_124.field_1075));
			}
		}
	}

}

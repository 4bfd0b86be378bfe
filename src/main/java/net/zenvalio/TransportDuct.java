/*
 * Defines a duct block whose single state property records its shape (straight along one axis,
 * junction or endcap) from how many like blocks touch it on its six faces. Placement picks the new
 * block's shape and reshapes each adjacent duct in the same pass. Using a duct on the server can
 * move the player between a planet dimension and its subsurface dimension along a core column
 * above or below it. Using an endcap instead walks the connected ducts at random and puts the
 * player beside the far end.
 */
package net.zenvalio;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Random;

import net.zenvalio.items.ModItems;
import net.zenvalio.vehicles.RocketShip;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3620;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class TransportDuct extends class_2248 {
	private static final String id="transport_duct";
	/**
	 * The property holds values 0 to 4; the shape rules in both shape-choosing methods below
	 * depend on this exact numbering.
	 */
	public static class_2758 SEGMENT = class_2758.method_11867("seg",0,4); // 0==FB, 1==LR, 2==UD, 3==junction, 4==endcap
	public static final RegistrySupplier<class_2248> THIS_BLOCK = ModBlocks.BLOCKS.register(SpaceDimensions.ID(id),
			()->{
				return new TransportDuct(class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9629(0.4f, 0.4f).method_9626(class_2498.field_27204));
			});
	public static final RegistrySupplier<class_1747> tBLOCKITEM = ModItems.RegisterBlockItem(THIS_BLOCK.get(), id);
	public static void init() {
	}
	
	/**
	 * Core column blocks directly above or below a duct are what make it act as a lift between
	 * dimensions when used.
	 */
	public static RegistrySupplier<class_2248> TRANSPORT_CORE_COLUMN=ModBlocks.CreateMetalBlock("transport_core");
	
	public TransportDuct(class_4970.class_2251 settings) {
		super(settings);
	}
	
	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(SEGMENT);
	}
	
	/**
	 * Counts like neighbours on the six faces and reshapes each neighbour before returning this
	 * block's shape. Zero or more than two neighbours gives 3, one gives 4, an opposite pair gives
	 * 0, 1 or 2, and a bent pair gives 3. For example, ducts at +x and -x give nbr=2 with L and R
	 * set, so the shape is 1.
	 */
	public class_2680 method_9605(class_1750 ctx) {
		class_1937 w = ctx.method_8045();
		class_2338 p = ctx.method_8037();
		boolean R = w.method_8320(p.method_10069(1, 0, 0)).method_26204() == THIS_BLOCK.get();
		boolean L = w.method_8320(p.method_10069(-1, 0, 0)).method_26204() == THIS_BLOCK.get();

		boolean F = w.method_8320(p.method_10069(0, 0, 1)).method_26204() == THIS_BLOCK.get();
		boolean N = w.method_8320(p.method_10069(0, 0, -1)).method_26204() == THIS_BLOCK.get();

		boolean U = w.method_8320(p.method_10069(0, 1, 0)).method_26204() == THIS_BLOCK.get();
		boolean D = w.method_8320(p.method_10069(0, -1, 0)).method_26204() == THIS_BLOCK.get();

		int nbr=0;
		if(R) nbr++;
		if(L) nbr++;
		if(F) nbr++;
		if(N) nbr++;
		if(U) nbr++;
		if(D) nbr++;

		// The new block is not in the world yet, so each neighbour is told which of its own faces
		// points back here. For example, the duct at +x sees this block on its -x side, so index 1
		// (L) is set.
		checkBlockState(w, p.method_10069(1, 0, 0), new boolean[] { false, true, false, false, false, false });
		checkBlockState(w, p.method_10069(-1, 0, 0), new boolean[] { true, false, false, false, false, false });

		checkBlockState(w, p.method_10069(0, 0, 1), new boolean[] { false, false, false, true, false, false });
		checkBlockState(w, p.method_10069(0, 0, -1), new boolean[] { false, false, true, false, false, false });

		checkBlockState(w, p.method_10069(0, 1, 0), new boolean[] { false, false, false, false, false, true });
		checkBlockState(w, p.method_10069(0, -1, 0), new boolean[] { false, false, false, false, true, false });

		if(nbr==0 || nbr>2)
			return this.method_9564().method_11657(SEGMENT, 3);
		if(nbr==1)
			return this.method_9564().method_11657(SEGMENT, 4);
		if(nbr==2) {
			if(L && R)//l+r
				return this.method_9564().method_11657(SEGMENT, 1);
			if(F && N)//f+n
				return this.method_9564().method_11657(SEGMENT, 0);
			if(U && D)//u+d
				return this.method_9564().method_11657(SEGMENT, 2);
			return this.method_9564().method_11657(SEGMENT, 3);
		}
		return this.method_9564().method_11657(SEGMENT, 3);
	}

	public static class_2680 getEndcapState(TransportDuct td) {
		return td.method_9564().method_11657(SEGMENT, 4);
	}

	/**
	 * Does nothing unless the block at p is a duct. A true entry in from counts that side as a
	 * duct without reading the world. The order is R, L, F, N, U, D, matching the neighbour
	 * offsets used by the caller.
	 */
	public static void checkBlockState(class_1937 w, class_2338 p, boolean[] from) {
		if (w.method_8320(p).method_26204() != THIS_BLOCK.get())
			return;
		boolean R = from[0] ? true
				: w.method_8320(p.method_10069(1, 0, 0)).method_26204() == THIS_BLOCK.get();
		boolean L = from[1] ? true
				: w.method_8320(p.method_10069(-1, 0, 0)).method_26204() == THIS_BLOCK.get();

		boolean F = from[2] ? true
				: w.method_8320(p.method_10069(0, 0, 1)).method_26204() == THIS_BLOCK.get();
		boolean N = from[3] ? true
				: w.method_8320(p.method_10069(0, 0, -1)).method_26204() == THIS_BLOCK.get();

		boolean U = from[4] ? true
				: w.method_8320(p.method_10069(0, 1, 0)).method_26204() == THIS_BLOCK.get();
		boolean D = from[5] ? true
				: w.method_8320(p.method_10069(0, -1, 0)).method_26204() == THIS_BLOCK.get();

		int nbr=0;
		if(R) nbr++;
		if(L) nbr++;
		if(F) nbr++;
		if(N) nbr++;
		if(D) nbr++;
		if(U) nbr++;

		class_2680 to=null;
		if(nbr==0 || nbr>2) {
			to=THIS_BLOCK.get().method_9564().method_11657(SEGMENT, 3);
		} else if(nbr==1) {
			to=THIS_BLOCK.get().method_9564().method_11657(SEGMENT, 4);
		} else if(nbr==2) {
			// Starts as a junction so that a bent pair, such as one side plus one vertical, keeps
			// shape 3 when none of the straight checks below match.
			to=THIS_BLOCK.get().method_9564().method_11657(SEGMENT, 3);
			if(L && R)//l+r
				to=THIS_BLOCK.get().method_9564().method_11657(SEGMENT, 1);
			if(F && N)//f+n
				to=THIS_BLOCK.get().method_9564().method_11657(SEGMENT, 0);
			if(U && D)//u+d
				to=THIS_BLOCK.get().method_9564().method_11657(SEGMENT, 2);
		} else {
			to=THIS_BLOCK.get().method_9564().method_11657(SEGMENT, 3);
		}
		if(to != null)
			w.method_8652(p, to, 2);
	}

	@Override
	public class_2464 method_9604(class_2680 state) {
		return class_2464.field_11458;
	}

	/**
	 * Six neighbour offsets packed as x,y,z triples: +x, -x, +z, -z, +y, -y.
	 */
	static int[] NBR = { 1, 0, 0, -1, 0, 0, 0, 0, 1, 0, 0, -1, 0, 1, 0, 0, -1, 0 };
	@Override
	public class_1269 method_9534(class_2680 state, class_1937 w, class_2338 p, class_1657 player, class_1268 hand,
			class_3965 hit) {
		// All the movement logic runs only when this flag is false. Every path returns the same
		// result whether or not the player moved.
		if(w.field_9236==false) {
			class_2248 bunder = w.method_8320(p.method_10069(0,-1,0)).method_26204();
			class_2248 babove = w.method_8320(p.method_10069(0,1,0)).method_26204();
			if(bunder==TRANSPORT_CORE_COLUMN.get()) {
				//teleport down
				PlanetConfigs.PlanetDef thisp=PlanetConfigs.planet_id_map.get(w.method_27983());
				// An empty subsurface name means the planet has no lower dimension, so using the
				// duct does nothing here.
				if(thisp.subsurface_dim.length()>0) {
					//search down the core column for frozen bedrock
					class_2338 bc=p.method_10069(0,0,0);
					while(bc.method_10264()>0) {
						bc=bc.method_10069(0,-1,0);
						class_2248 thisb=w.method_8320(bc).method_26204();
						// The scan stops at the first block that is not core column. Frozen
						// bedrock at y 16 or higher also ends it, because it is neither a
						// qualifying stop nor column.
						if(thisb == ModBlocks.FROZEN_BEDROCK.get() && bc.method_10264()<16) {
							//found it
							RocketShip.DimensionTeleport(thisp.subsurface_dim, player, p.method_10263(), 114, p.method_10260(), true, false);//fixed y for now
							// Clears two blocks at the fixed arrival height so the player is not
							// placed inside terrain. A core column is then rebuilt from y 118 to
							// 126 above a duct at y 117, so the return trip can start there.
							player.method_37908().method_8652(new class_2338(p.method_10263(),116,p.method_10260()), class_2246.field_10124.method_9564(), 0);
							player.method_37908().method_8652(new class_2338(p.method_10263(),115,p.method_10260()), class_2246.field_10124.method_9564(), 0);
							player.method_5859(p.method_10263()+0.5,115,p.method_10260()+0.5);
							//now, build the duct and core column above the arrival point
							class_2338 buildPos=new class_2338(p.method_10263(),117,p.method_10260());
							player.method_37908().method_8652(buildPos, THIS_BLOCK.get().method_9564(), 0);
							while(buildPos.method_10264() < 126) {
								buildPos=buildPos.method_10069(0,1,0);
								player.method_37908().method_8652(buildPos, TRANSPORT_CORE_COLUMN.get().method_9564(), 0);
							}
							return class_1269.field_5812;//done
						} else if(thisb != TRANSPORT_CORE_COLUMN.get()) {
							//column is interrupted
							return class_1269.field_5812;
						}
					}
				}
			} else if(babove==TRANSPORT_CORE_COLUMN.get()) {
				//teleport up
				for(int i=0; i<PlanetConfigs.planet_id_list.size(); ++i) {
					// Searches for the planet whose subsurface dimension is the current one, so
					// the player can be sent back to that planet's main dimension.
					PlanetConfigs.PlanetDef planet=PlanetConfigs.planet_id_map.get(PlanetConfigs.planet_id_list.get(i));
					if(planet.subsurface_dim.length()>0 && PlanetConfigs.DimKey(planet.subsurface_dim)==w.method_27983()) {
						//teleport us
						//search up the core column for frozen bedrock
						class_2338 bc=p.method_10069(0,0,0);
						while(bc.method_10264()<128) {
							bc=bc.method_10069(0,1,0);
							class_2248 thisb=w.method_8320(bc).method_26204();
							// Mirrors the downward scan: frozen bedrock counts only above y 72,
							// and any other non-column block stops the search.
							if(thisb == ModBlocks.FROZEN_BEDROCK.get() && bc.method_10264()>72) {
								//found it
								RocketShip.DimensionTeleport(planet.dim_id_path, player, p.method_10263(), 128, p.method_10260(), false, false);//fixed y for now
								//now, search for the top of everything and place us
								class_2338 searchp = new class_2338(p.method_10263(),125,p.method_10260());
								// Scans down from y 124, since the position is decremented before
								// each check, to the first block of neither excluded kind. The
								// player is placed one block above it. If nothing is found, the
								// player stays at the teleport height.
								while(searchp.method_10264()>0) {
									searchp=searchp.method_10069(0,-1,0);
									class_2248 sb = player.method_37908().method_8320(searchp).method_26204();
									if(sb != class_2246.field_10124 && sb != class_2246.field_10243) {
										player.method_5859(searchp.method_10263()+0.5f,searchp.method_10264()+1,searchp.method_10260()+0.5f);
										return class_1269.field_5812;
									}
								}
								return class_1269.field_5812;//done
							} else if(thisb != TRANSPORT_CORE_COLUMN.get()) {
								//column is interrupted
								return class_1269.field_5812;
							}
						}
					}
				}
			}
			if(state.method_11654(SEGMENT)==4) {
				//walk the connected ducts at random from this endcap
				Random rnd=new Random();
				// Every neighbour found is marked as checked, including the ones the walk does not
				// take. Side branches are never revisited, and the walk cannot step back.
				HashSet<class_2338> checked = new HashSet<class_2338>();
				checked.add(p);
				class_2338 cur=p;
				
				// Caps the walk at 255 steps. If the cap is reached, or the far end has no empty
				// neighbour, the player is not moved.
				for(int i=0; i<255; ++i) {
					LinkedList<class_2338> avail = new LinkedList<class_2338>();
					for(int n=0; n< NBR.length; n=n+3) {
						class_2338 np = cur.method_10069(NBR[n+0],NBR[n+1],NBR[n+2]);
						if(!checked.contains(np) && w.method_8320(np).method_26204() == THIS_BLOCK.get()) {
							avail.add(np);
							checked.add(np);
						}
					}
					if(avail.size()==0) {
						//end of the duct: put the player at the first free neighbour
						for(int n=0; n< NBR.length; n=n+3) {
							class_2338 np = cur.method_10069(NBR[n+0],NBR[n+1],NBR[n+2]);
							// The first empty neighbour in the offset order wins. For example, an
							// empty cell at +x is chosen over one at +y.
							if(w.method_22347(np)) {
								w.method_8396(null, player.method_24515(), class_3417.field_14890, class_3419.field_15245, 1f, 1f);
								player.method_5859(np.method_10263()+0.5,np.method_10264(),np.method_10260()+0.5);
								return class_1269.field_5812;
							}
						}
					} else {
						cur=avail.get(rnd.nextInt(avail.size()));
					}
					
				}
				
			}
			return class_1269.field_5812;
		}
		return class_1269.field_5812;
	}
}

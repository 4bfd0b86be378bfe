/*
 * Client screen and menu for the workstation blocks. The menu is built on the server from the
 * block position and on the client from the packet buffer. It lays the block entity's 15 slots
 * above the player's inventory and moves stacks between the two on shift-click. Each frame, the
 * screen reads the station kind from the menu's property delegate at index 0 and collects that
 * station's recipes for the current dimension from the client world's recipe manager. It draws up
 * to nine outputs in a grid with tooltips, then draws the two inputs of the last hovered recipe to
 * the left of the panel.
 */
package net.zenvalio.villagers;

import com.mojang.blaze3d.systems.RenderSystem;

import java.time.LocalDateTime;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import net.zenvalio.SpaceDimensions;
import net.zenvalio.items.BlueprintItem;
import net.zenvalio.items.ResearchDataItem;
import net.zenvalio.screens.DelegateData;
import net.zenvalio.screens.Helper;
import net.minecraft.class_124;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1863;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_757;

public class WorkStationBlockScreen extends class_465<WorkStationBlockScreen.WorkStationBlockMenu> {
    
	private static final class_2960 TEXTURE = new class_2960("zenvalio","textures/gui/workstation.png");
    /**
     * Kept so the render code can reach the menu's delegate and its block entity.
     */
    WorkStationBlockMenu handler;
    public WorkStationBlockScreen(WorkStationBlockScreen.WorkStationBlockMenu handler, class_1661 inventory, class_2561 component){
        super(handler, inventory, component);
        if (handler instanceof WorkStationBlockMenu)
        	this.handler = handler;
    }
    public static class WorkStationBlockMenu extends class_1703 {

    	DelegateData propertyDelegate;
        public final WorkStationBlock.ThisBlockEntity entity;
        /**
         * Client-side constructor: reads the block position written by the block's buffer writer
         * and starts with a fresh DelegateData. method_17360 registers that delegate with the menu
         * so the station kind can be read from it.
         */
        public WorkStationBlockMenu(int containerId, class_1661 playerInv, class_2540 buf) {
        	this(containerId, playerInv, buf.method_10811(), new DelegateData());
        }

 
        @Override
        public boolean method_7597(class_1657 player) {
            // Validity is decided by the static helper on class_1263, given this menu's block
            // entity and the player.
            return class_1263.method_49105(this.entity, player);
        }

        public WorkStationBlockMenu (int id, class_1661 playerInventory, class_2338 blockPos, DelegateData delegate) {
            super(SpaceDimensions.WORKSTATION_MENU.get(), id);
            propertyDelegate = delegate;
            
            // Looks the block entity up in the player's own world by position; the cast requires a
            // ThisBlockEntity at that position.
            this.entity = (WorkStationBlock.ThisBlockEntity)playerInventory.field_7546.method_37908().method_8321(blockPos);
            
            this.method_17360(propertyDelegate);
            
            // Slot order matters for method_7601. Menu indices 0-14 are the block's slots in three
            // rows of five; for example, slot 7 is row 1, column 2, at x 44, y 36. Indices 15-41
            // are the player's main inventory and 42-50 the hotbar.
            for (int k = 0; k < 3; k++) {

                for (int l = 0; l < 5; l++) {
                    this.method_7621(new class_1735(entity, l + k * 5, 8 + l * 18, 18 + k * 18));
                }
            }
            for (int k = 0; k < 3; k++) {
                for (int l = 0; l < 9; l++) {
                    // Player inventory indices 9-35 fill this grid; indices 0-8 go on the hotbar
                    // row at y 142 below.
                    this.method_7621(new class_1735(playerInventory, l + k * 9 + 9, 8 + l * 18, 84 + k * 18));
                }
            }
            for (int k = 0; k < 9; k++) {
                this.method_7621(new class_1735(playerInventory, k, 8 + k * 18, 142));
            }

        }

        @Override
        public class_1799 method_7601(class_1657 player, int invSlot) {
            class_1799 newStack = class_1799.field_8037;
            class_1735 slot = this.field_7761.get(invSlot);
            if (slot != null && slot.method_7681()) {
                class_1799 originalStack = slot.method_7677();
                newStack = originalStack.method_7972();
                // Stacks from the block's slots move into the player part, from method_5439() to
                // the end, filled from the end because of true. Stacks from the player move into
                // the block's slots 0-14. Returning the empty stack tells the caller that nothing
                // moved.
                if (invSlot < this.entity.method_5439()) {
                    if (!this.method_7616(originalStack, this.entity.method_5439(), this.field_7761.size(), true))
                        return class_1799.field_8037;
                } else if (!this.method_7616(originalStack, 0, this.entity.method_5439(), false)) {
                    return class_1799.field_8037;
                }
                // A fully moved stack leaves the slot set to empty; a partial move only marks the
                // slot as changed.
                if (originalStack.method_7960()) {
                    slot.method_7673(class_1799.field_8037);
                } else {
                    slot.method_7668();
                }
            }
            return newStack;
        }
    }

    /**
     * Flattened view of one recipe of any of the four types, holding only what the screen draws
     * and lists in its tooltip.
     */
    public static class DisplayRecipe {
        public class_1799 output;
        public class_1799 inputA;
        public class_1799 inputB;
        public String dimension;
        public String requiredResearch;
        public String subject;
        public DisplayRecipe(class_1799 out, class_1799 a, class_1799 b, String dim, String research, String subject) {
            output = out;
            inputA = a;
            inputB = b;
            dimension = dim;
            requiredResearch = research;
            this.subject = subject;
        }
    }

    /**
     * Builds the list for station kind ws, using the 1-4 codes from the block entity's delegate;
     * any other value gives an empty list. A recipe is kept when its dimension is null, empty or
     * equal to the current world's dimension id string. Only the first matching stack of each
     * ingredient is used for display.
     */
    private LinkedList<DisplayRecipe> getRecipesForWS(int ws) {
        LinkedList<DisplayRecipe> list = new LinkedList<>();
        class_1863 rm = class_310.method_1551().field_1687.method_8433();
        
        String dimname = class_310.method_1551().field_1687.method_27983().method_29177().toString();
        
        if (ws == 1) {
            List<PlottingStationRecipe> recs = rm.method_30027(PlottingStationRecipe.Type.INSTANCE);
            for (PlottingStationRecipe r : recs) {
                if (r.dimension == null || r.dimension.isEmpty() || r.dimension.equals(dimname))
                    list.add(new DisplayRecipe(r.outputStack, r.inputA.method_8105()[0], r.inputB.method_8105()[0], r.dimension, r.requiredResearch, r.subject));
            }
        }         
        if (ws == 2) {
            List<MachinistRecipe> recs = rm.method_30027(MachinistRecipe.Type.INSTANCE);
            for (MachinistRecipe r : recs) {
                if (r.dimension == null || r.dimension.isEmpty() || r.dimension.equals(dimname))
                    list.add(new DisplayRecipe(r.outputStack, r.inputA.method_8105()[0], r.inputB.method_8105()[0], r.dimension, r.requiredResearch, r.subject));
            }
        }         
        if (ws == 3) {
            List<SalvagerRecipe> recs = rm.method_30027(SalvagerRecipe.Type.INSTANCE);
            for (SalvagerRecipe r : recs) {
                if (r.dimension == null || r.dimension.isEmpty() || r.dimension.equals(dimname))
                    list.add(new DisplayRecipe(r.outputStack, r.inputA.method_8105()[0], r.inputB.method_8105()[0], r.dimension, r.requiredResearch, r.subject));
            }
        }         
        if (ws == 4) {
            List<ResearcherRecipe> recs = rm.method_30027(ResearcherRecipe.Type.INSTANCE);
            for (ResearcherRecipe r : recs) {
                if (r.dimension == null || r.dimension.isEmpty() || r.dimension.equals(dimname))
                    list.add(new DisplayRecipe(r.outputStack, r.inputA.method_8105()[0], r.inputB.method_8105()[0], r.dimension, r.requiredResearch, r.subject));
            }
        }         
        return list;
    }

    @Override
    public class_2561 method_25440()  {
        return this.handler.entity.method_5476();
    }

    /**
     * Flattens inputs into alternating A, B entries, so pair r sits at indices 2r and 2r+1. This
     * variant, like getItemPairsM and getItemPairsV, keeps recipes from every dimension.
     */
    LinkedList<class_1792> getItemPairs (PlottingStationRecipe.Type instance) {
        LinkedList<class_1792> list = new LinkedList<class_1792>();
        List<PlottingStationRecipe> allrecs =  class_310.method_1551().field_1687.method_8433().method_30027(instance);
        for(int i=0;i<allrecs.size();i++)
        {
            list.add(allrecs.get(i).inputA.method_8105()[0].method_7909());
            list.add(allrecs.get(i).inputB.method_8105()[0].method_7909());
        }
    	return list;
    }

    LinkedList<class_1792> getItemPairsM (MachinistRecipe.Type instance) {
        LinkedList<class_1792> list = new LinkedList<class_1792>();
        List<MachinistRecipe> allrecs =  class_310.method_1551().field_1687.method_8433().method_30027(instance);
        for(int i=0;i<allrecs.size();i++)
        {
            list.add(allrecs.get(i).inputA.method_8105()[0].method_7909());
            list.add(allrecs.get(i).inputB.method_8105()[0].method_7909());
        }
    	return list;
    }

    /**
     * Among the pairing helpers, this is the only one that filters by dimension, using the same
     * rule as getRecipesForWS.
     */
    LinkedList<class_1792> getItemPairsR (ResearcherRecipe.Type instance) {
        String dimname = class_310.method_1551().field_1687.method_27983().method_29177().toString();

        LinkedList<class_1792> list = new LinkedList<class_1792>();
        List<ResearcherRecipe> allrecs =  class_310.method_1551().field_1687.method_8433().method_30027(instance);
        for(int i=0;i<allrecs.size();i++)
        {
            String recdim = allrecs.get(i).dimension;
            if (recdim == null || recdim.isEmpty() || recdim.equals(dimname)) {
                list.add(allrecs.get(i).inputA.method_8105()[0].method_7909());
                list.add(allrecs.get(i).inputB.method_8105()[0].method_7909());
            }
        }
    	return list;
    }

    LinkedList<class_1792> getItemPairsV (SalvagerRecipe.Type instance) {
        LinkedList<class_1792> list = new LinkedList<class_1792>();
        List<SalvagerRecipe> allrecs =  class_310.method_1551().field_1687.method_8433().method_30027(instance);
        for(int i=0;i<allrecs.size();i++)
        {
            list.add(allrecs.get(i).inputA.method_8105()[0].method_7909());
            list.add(allrecs.get(i).inputB.method_8105()[0].method_7909());
        }
    	return list;
    }

    /**
     * Last recipe under the mouse. It is overwritten on hover but never reset in this class, so
     * the input preview stays on that recipe after the mouse moves away.
     */
    DisplayRecipe hovered = null;
    
    @Override
    public void method_25394(final class_332 graphics, final int mouseX, final int mouseY, final float partialTicks) {
        method_25420(graphics);
        // The superclass draws the panel, slots and items first, and the recipe grid is added on
        // top of them.
        super.method_25394(graphics, mouseX, mouseY, partialTicks);

        int i = this.field_2776;
        int j = this.field_2800;
        
        // Recipes are looked up again every frame from the station kind held in the delegate.
        int ws = this.handler.propertyDelegate.method_17390(0);
        LinkedList<DisplayRecipe> recipes = getRecipesForWS(ws);
        
        // The grid starts 110 px right of the panel's left edge. With three columns of 18 px,
        // entry 4 lands at column 1, row 1, which is startX + 18, startY + 18.
        int startX = i + 90 + 20;
        int startY = j + 20;
        int cols = 3;
        int size = 18;
        
        // At most nine outputs (three rows) are drawn; any later recipes do not appear in this
        // grid.
        int max = Math.min(recipes.size(), 9);
        for (int idx = 0; idx < max; idx++) {
            int col = idx % cols;
            int row = idx / cols;
            int x = startX + col * size;
            int y = startY + row * size;
            DisplayRecipe r = recipes.get(idx);
            
            Helper.render_item(this, graphics, r.output, x, y);
            
            // tooltip and quick look
            if (mouseX >= x && mouseX <= x + 16 && mouseY >= y && mouseY <= y + 16) {
                // The hit test above uses inclusive bounds, so each cell reacts over a 17 px
                // square starting at x, y.
                hovered = r;
                List<class_2561> tooltip = new LinkedList<>();
                
                tooltip.add(r.output.method_7964());
                
                // Research data outputs add their subject in a coloured line, or "(New study)"
                // when the subject is null or empty.
                if (r.output.method_7909() == ResearchDataItem.RESEARCH_DATA.get()) {
                	//sub research
                	if (r.subject != null && !r.subject.isEmpty())
                		tooltip.add(class_2561.method_43470(r.subject).method_27692(class_124.field_1065));
                	else
                		tooltip.add(class_2561.method_43470("(New study)"));
                }
                if (r.output.method_7909() == BlueprintItem.BLUEPRINT.get()) {
                }
                tooltip.add(class_2561.method_43470(""));
                tooltip.add(class_2561.method_43470("Needs:"));

                tooltip.add(class_2561.method_43470("- ").method_10852(r.inputA.method_7964()));
                tooltip.add(class_2561.method_43470("- ").method_10852(r.inputB.method_7964()));
                
                if (r.dimension != null  && !r.dimension.isEmpty()) {
                	tooltip.add(class_2561.method_43470(""));
                	tooltip.add(class_2561.method_43470("Requires location: "));

                	// The location is shown through a translation key built by swapping ':' for
                	// '.', so a dimension a:b looks up tooltip.a.b.
                	tooltip.add(class_2561.method_43471("tooltip."+r.dimension.replace(':', '.')).method_27692(class_124.field_1075));
                }
                if (r.requiredResearch != null  && !r.requiredResearch.isEmpty()) {
                	tooltip.add(class_2561.method_43470(""));
                	tooltip.add(class_2561.method_43470("Requires Research: "));

                	tooltip.add(class_2561.method_43470(""+r.requiredResearch).method_27692(class_124.field_1075));
                }
                
                
                // Drawn with no extra tooltip data, at the mouse position.
                graphics.method_51437(this.field_22793, tooltip, Optional.empty(), mouseX, mouseY);
                
            }
        }
        if (hovered != null) {
        	renderIngredientsPreview(graphics, hovered);

        }

        // Slot hover tooltips are drawn last, so they sit above the recipe grid.
        this.method_2380(graphics, mouseX, mouseY);
        
    }

    /**
     * Draws inputA and inputB one above the other, 18 px apart, starting at x = leftPos - 16 (8 -
     * 4 - 20), to the left of the panel. The z translation of 200 between push and pop lifts them
     * above earlier drawing, and the pop stops the offset from reaching later draws.
     */
    private void renderIngredientsPreview(class_332 graphics, DisplayRecipe r) {
        int i = this.field_2776;
        int j = this.field_2800;
        int baseX = i + 8 - 4;
        int baseY = j + 18;
        int drawX = baseX - 20;

        graphics.method_51448().method_22903();
        graphics.method_51448().method_46416(0.0F, 0.0F, 200.0F);

        int yA = baseY;
        graphics.method_51427(r.inputA, drawX, yA);
        // Draws the stack's overlay, such as its count, on top of the item just drawn.
        graphics.method_51431(this.field_22793, r.inputA, drawX, yA);
        yA += 18;
        graphics.method_51427(r.inputB, drawX, yA);
        graphics.method_51431(this.field_22793, r.inputB, drawX, yA);

        graphics.method_51448().method_22909();
    }
    
    /**
     * Alternative renderer that pages through the station's input pairs instead of drawing recipe
     * outputs.
     */
    public void renderXXXX(final class_332 graphics, final int mouseX, final int mouseY, final float partialTicks) {
        this.method_25420(graphics);
        super.method_25394(graphics, mouseX, mouseY, partialTicks);

        this.method_2380(graphics, mouseX, mouseY);
        
        int i = this.field_2776;
        int j = this.field_2800;
        // The page follows the wall clock's second of the minute: 0-59 gives ticker 0-14, so the
        // page changes every four seconds.
        long seconds = LocalDateTime.now().getSecond();
        int ticker = (int)(seconds/4);
        
        int ws = this.handler.propertyDelegate.method_17390(0);
        LinkedList<class_1792> itemlist = new LinkedList<>();
        if (ws==1)
        	itemlist = getItemPairs(PlottingStationRecipe.Type.INSTANCE);
        if (ws==2)
        	itemlist = getItemPairsM(MachinistRecipe.Type.INSTANCE);
        if (ws==3)
        	itemlist = getItemPairsV(SalvagerRecipe.Type.INSTANCE);
        if (ws==4)
        	itemlist = getItemPairsR(ResearcherRecipe.Type.INSTANCE);        	
        
        List<PlottingStationRecipe> allrecs =  class_310.method_1551().field_1687.method_8433().method_30027(PlottingStationRecipe.Type.INSTANCE);
        class_1799 output = allrecs.get(0).outputStack;
        String dimension = allrecs.get(0).dimension;
        String reqResearch = allrecs.get(0).requiredResearch;
        if (itemlist.size() > 0) {
        
	        // pages of three pairs, cycling every four seconds
	        int sets = (itemlist.size()/2-1)/3+1;
	        int t = 1;
	        if (sets > 0) {
	        	// With 14 items there are 7 pairs and sets = (7-1)/3+1 = 3; at ticker 5, t = 2,
	        	// and the loop draws pair 6 alone.
	        	t = ticker % sets;
	        }
	        // Each row draws one pair 17 px below the previous row, the first item at L and the
	        // second 22 px to its right, a '+' between them, and a tooltip for whichever item is
	        // hovered.
	        for (int r = t*3; r < itemlist.size()/2 && r<t*3+3; r++) {
	        	int ry = r-t*3;
	        	class_1792 i1 = itemlist.get(r*2);
	        	class_1792 i2 = itemlist.get(r*2+1);
	        	int L = i+90+26;
	        	int T = j+28+ry*17-4;
	        	Helper.render_item(this, graphics, new class_1799(i1, 1), L, T);
	        	Helper.render_item(this, graphics, new class_1799(i2, 1), L+22, T);
	        	Helper.drawfont(this.field_22793, graphics, "+", i+90+26+16, j+28+ry*17+1, 0x445544);
	        	if (mouseX >= L && mouseX <= L+16 && mouseY >= T && mouseY <= T+16)
	        		graphics.method_51446(this.field_22793, new class_1799(i1, 1), mouseX, mouseY);
	        	if (mouseX >= L+22 && mouseX <= L+22+16 && mouseY >= T && mouseY <= T+16)
	        		graphics.method_51446(this.field_22793, new class_1799(i2, 1), mouseX, mouseY);
	        }
        	// The label is centred on the screen's width and height rather than placed from
        	// leftPos and topPos.
        	Helper.drawfont(this.field_22793, graphics, "Wants", this.field_22789/2+62-17-this.field_22793.method_1727("Wants")/2, this.field_22790/2-28-41-4,0xFF4488FF);

        }
    }

    @Override
    protected void method_2389(final class_332 graphics, final float delta, final int mouseX, final int mouseY) {
        // Draws the texture at the panel's top-left, from texture offset 0,0, at the screen's
        // background width and height, using a position-texture shader and a plain white colour.
        RenderSystem.setShader(class_757::method_34542);
        RenderSystem.setShaderColor(1.0f, 1.0F, 1.0f, 1.0f);

        int i = this.field_2776;
        int j = this.field_2800;

        graphics.method_25302(TEXTURE, i, j, 0, 0, this.field_2792, this.field_2779);

    }

}

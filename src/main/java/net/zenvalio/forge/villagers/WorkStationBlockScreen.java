/*
 * A container screen and its nested menu for a work-station block. The menu places 15 block-entity
 * slots above the player's inventory and hotbar and handles shift-click transfers. The screen
 * draws the GUI texture and the slots, plus a side list of the input-item pairs that the station's
 * recipes accept. Property 0 of the menu's DelegateData picks which recipe type feeds that list.
 * The list pages through groups of three pairs as the wall-clock seconds advance.
 */
package net.zenvalio.forge.villagers;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.time.LocalDateTime;
import java.util.LinkedList;
import java.util.List;

import net.zenvalio.forge.AgapeSpaceModForge;
import net.zenvalio.screens.DelegateData;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class WorkStationBlockScreen extends AbstractContainerScreen<WorkStationBlockScreen.WorkStationBlockMenu> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("zenvalio","textures/gui/workstation.png");

    /**
     * Typed handle to the menu, read for the block entity and for the station-type property.
     */
    WorkStationBlockMenu menu;

    public WorkStationBlockScreen(WorkStationBlockMenu handler, Inventory inventory, Component component) {
        super(handler, inventory, component);

        if (handler instanceof WorkStationBlockMenu) {
            this.menu = handler;
        }
    }

    /**
     * Returns the block entity's m_5446_ component instead of the component handed to the
     * constructor, so the text follows the entity at the menu's position.
     */
    @Override
    public Component m_96636_() {
        return this.menu.entity.m_5446_();   
    }

    // Items used to create plottingstation recipes (used by clients)
    LinkedList<Item> getItemPairs(PlottingStationRecipe.Type recipeType) {
        // Builds a flat list with two items per recipe of this type in the client level: index 2k
        // is recipe k's inputA and 2k+1 is its inputB. Each is element 0 of the ingredient's item
        // array, so every ingredient must list at least one item and the client level must be
        // loaded.
        LinkedList<Item> list = new LinkedList<Item> ();
        List<PlottingStationRecipe> allrecs;
        allrecs = Minecraft.m_91087_().f_91073_.m_7465_().m_44013_(recipeType);
        for (int i=0; i<allrecs.size(); i++) {
            list.add(allrecs.get(i).inputA.m_43908_()[0].m_41720_());
            list.add(allrecs.get(i).inputB.m_43908_()[0].m_41720_());
        }
        return list;     
    }

    // Items used to create machinist recipes (used by clients)
    LinkedList<Item> getItemPairsM(MachinistRecipe.Type recipeType) {
        // Same flat A,B pair layout as getItemPairs, drawn from machinist recipes.
        LinkedList<Item> list = new LinkedList<Item> ();
        List<MachinistRecipe> allrecs;
        allrecs = Minecraft.m_91087_().f_91073_.m_7465_().m_44013_(recipeType);
        for (int i=0; i<allrecs.size(); i++) {
            list.add(allrecs.get(i).inputA.m_43908_()[0].m_41720_());
            list.add(allrecs.get(i).inputB.m_43908_()[0].m_41720_());
        }
        return list;     
    }

    // Items used to create researcher recipes (used by clients)
    LinkedList<Item> getItemPairsR(ResearcherRecipe.Type recipeType) {
        // Same flat A,B pair layout as getItemPairs, drawn from researcher recipes.
        LinkedList<Item> list = new LinkedList<Item> ();
        List<ResearcherRecipe> allrecs;
        allrecs = Minecraft.m_91087_().f_91073_.m_7465_().m_44013_(recipeType);
        for (int i=0; i<allrecs.size(); i++) {
            list.add(allrecs.get(i).inputA.m_43908_()[0].m_41720_());
            list.add(allrecs.get(i).inputB.m_43908_()[0].m_41720_());
        }
        return list;     
    }

    // Items used to create salvager recipes (used by clients)
    LinkedList<Item> getItemPairsV(SalvagerRecipe.Type recipeType) {
        // Same flat A,B pair layout as getItemPairs, drawn from salvager recipes.
        LinkedList<Item> list = new LinkedList<Item> ();
        List<SalvagerRecipe> allrecs;
        allrecs = Minecraft.m_91087_().f_91073_.m_7465_().m_44013_(recipeType);
        for (int i=0; i<allrecs.size(); i++) {
            list.add(allrecs.get(i).inputA.m_43908_()[0].m_41720_());
            list.add(allrecs.get(i).inputB.m_43908_()[0].m_41720_());
        }
        return list;     
    }  

    @Override
    public void m_6305_(PoseStack matrices, int mouseX, int mouseY, float partialTicks) {
        // Order matters: the background goes first, then the superclass pass draws the container,
        // then the hovered-slot tooltip, and the recipe list comes last so it lies on top.
        this.m_7333_(matrices);
        super.m_6305_(matrices, mouseX, mouseY, partialTicks);
        this.m_7025_(matrices, mouseX, mouseY);

        int left = this.f_97735_;
        int top = this.f_97736_;

        // Dividing the 0..59 seconds by 4 gives a value that steps once every four seconds and
        // selects which page of pairs is visible.
        int ticker = LocalDateTime.now().getSecond() / 4; // Loop between 0..14

        // Render the list of input pairings accepted by the workstation
        int stationType = this.menu.propertyDelegate.m_6413_(0);
        LinkedList<Item> itemlist = new LinkedList<Item> ();
        if (stationType == 1) {
            itemlist = this.getItemPairs(PlottingStationRecipe.Type.INSTANCE);
        }
        if (stationType == 2) {
            itemlist = this.getItemPairsM(MachinistRecipe.Type.INSTANCE);
        }
        if (stationType == 3) {
            itemlist = this.getItemPairsV(SalvagerRecipe.Type.INSTANCE);
        }
        if (stationType == 4) {
            itemlist = this.getItemPairsR(ResearcherRecipe.Type.INSTANCE);
        }
        // The "Wants" heading is drawn only when the list is non-empty. It is centred on x =
        // screen width/2 + 45 at y = screen height/2 - 73, relative to the whole screen rather
        // than the GUI's left/top.
        if (itemlist.size() > 0) {
            // sets is the page count, pairs divided by three rounded up: 7 pairs (14 items) give
            // (7-1)/3+1 = 3 pages. The list always holds an even count, so a non-empty list yields
            // at least one page.
            int sets = ((itemlist.size() / 2 - 1) / 3) + 1;
            int setIndex = 1;
            if (sets > 0) {
                // The ticker takes 15 values, so pages are not shown equally often. With 2 pages,
                // page 0 covers 8 of the 15 steps and page 1 covers 7.
                setIndex = ticker % sets;
            }

            // Shows up to three rows of the chosen page and stops at the last pair: with 7 pairs
            // and page 2, only row 6 is drawn.
            for (int row = setIndex * 3; (row < itemlist.size()/2) && (row < (setIndex*3+3)) ; row++) {
                // Rows sit 17 pixels apart, starting 24 pixels below the GUI top, at x offset 116.
                int rowInSet = row - setIndex * 3;
                Item itemA = itemlist.get(row*2);
                Item itemB = itemlist.get(row*2+1);
                // Item B sits 22 pixels right of item A with the plus sign between them. The hover
                // checks use an inclusive 16-pixel box from each item's corner, so both edges
                // count as inside.
                int slotX = left + 90 + 26;
                int slotY = top + 28 + 17 * rowInSet - 4;
                // Draw Item A in row
                this.f_96542_.m_115123_(new ItemStack(itemA,1), slotX, slotY);
                // Draw Item B in row
                this.f_96542_.m_115123_(new ItemStack(itemB,1), slotX + 22, slotY);
                // Draw a + (plus sign) in the middle
                this.f_96547_.m_92883_(matrices, "+", left + 90 + 26 + 16, top + 28 + 17 * rowInSet + 1, 0x445544);
                // Check if the mouse cursor is over Item A
                if ((mouseX >= (slotX)) && (mouseX <= (slotX+16)) &&
                        (mouseY >= (slotY)) && (mouseY <= (slotY+16))) {
                    // Render item tooltip
                    this.m_6057_(matrices, new ItemStack(itemA,1), mouseX, mouseY);                
                }
                // Check if the mouse cursor is over Item B
                if ((mouseX >= (slotX+22)) && (mouseX <= (slotX+16+22)) &&
                        (mouseY >= (slotY)) && (mouseY <= (slotY+16))) {
                    // Render item tooltip
                    this.m_6057_(matrices, new ItemStack(itemB,1), mouseX, mouseY);                
                }
            }
        
            // Draw title above the list
            this.f_96547_.m_92889_(matrices, new TranslatableComponent("Wants"), 
                this.f_96543_/2 + 62 - 17 - this.f_96547_.m_92895_("Wants")/2, this.f_96544_/2 - 28 - 41 - 4, 0xFF4488FF);
        }
        

    }

    /**
     * Binds TEXTURE to texture unit 0 with an untinted white colour. Copies the texture's top-left
     * region, sized by the GUI's width and height fields, to the GUI's left/top position.
     */
    @Override
    protected void m_7286_(PoseStack matrices, float delta, int mouseX, int mouseY) {
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.m_157456_(0, TEXTURE);
        int left = this.f_97735_;
        int top = this.f_97736_;
        this.m_93228_(matrices, left, top, 0, 0, this.f_97726_, this.f_97727_);
    }

    /**
     * Slots 0..14 belong to the block entity, 15..41 to the player's main inventory and 42..50 to
     * the hotbar; quick-move relies on this order.
     */
    public static class WorkStationBlockMenu extends AbstractContainerMenu {
        /**
         * Synced integer properties; the screen reads index 0 as the station type.
         */
        DelegateData propertyDelegate;
        
        public final WorkStationBlock.ThisBlockEntity entity;

        public WorkStationBlockMenu(int id, Inventory playerInv, FriendlyByteBuf buf) {
            // Reads the block position the opener wrote and starts from a new DelegateData, whose
            // values then arrive through the delegate handed to m_38884_ in the main constructor.
            this(id, playerInv, buf.m_130135_(), new DelegateData());
        }

        @Override
        public boolean m_6875_(Player player) {
            return this.entity.m_6542_(player);
        }

        public WorkStationBlockMenu(int id, Inventory playerInventory, BlockPos blockPos, DelegateData delegate) {
            super((MenuType) AgapeSpaceModForge.WORKSTATION_MENU.get(), id);

            this.propertyDelegate = delegate;

            // Looks up the block entity at the position in the player's level; the cast fails if a
            // different block entity type stands there.
            this.entity = (WorkStationBlock.ThisBlockEntity) playerInventory.f_35978_.f_19853_.m_7702_(blockPos);
            this.m_38884_(this.propertyDelegate);

            // 15 block-entity slots in 3 rows of 5 use container indices 0..14, 18 pixels apart,
            // starting at (8, 18).
            for (int row = 0; row < 3; row++) {
                for (int column = 0; column < 5; column++) {
                    this.m_38897_(new Slot(entity, column + row * 5, 8 + column * 18, 18 + row * 18));
                }
            }
            // Player container indices 9..35 fill three rows from y 84; indices 0..8 are the
            // hotbar, added next at y 142.
            for (int row = 0; row < 3; row++) {
                for (int column = 0; column < 9; ++column) {
                    this.m_38897_(new Slot(playerInventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
                }
            }
            for (int column = 0; column < 9; column++) {
                this.m_38897_(new Slot(playerInventory, column, 8 + column * 18, 142));
            }
        }

        @Override
        public ItemStack m_7648_(Player player, int invSlot) {
            // Returns a copy of the clicked stack as it was before moving, or the empty stack if
            // nothing could move.
            ItemStack newStack = ItemStack.f_41583_;

            Slot slot = this.f_38839_.get(invSlot);

            if (slot != null && slot.m_6657_()) {
                ItemStack originalStack = slot.m_7993_();
                newStack = originalStack.m_41777_();

                // Slots below m_6643_ are entity slots; this expects it to equal the 15 entity
                // slots added first. Their stack goes to the player slots, filling from the end.
                // Player slots move into entity slots from the front, e.g. shift-clicking slot 42
                // tries entity slots 0..14.
                if (invSlot < this.entity.m_6643_()) {
                    if (!this.m_38903_(originalStack, this.entity.m_6643_(), this.f_38839_.size(), true)) {
                        return ItemStack.f_41583_;
                    }
                }

                else if (!this.m_38903_(originalStack, 0, this.entity.m_6643_(), false)) {
                    return ItemStack.f_41583_;
                }

                // A fully moved stack empties the slot; after a partial move the remainder stays
                // and m_6654_ is called on the slot.
                if (originalStack.m_41619_()) {
                    slot.m_5852_(ItemStack.f_41583_);
                }

                else {
                    slot.m_6654_();
                }
            }
            return newStack;
        }

    }
}

/**
 * Character selection screen, kept as a lazily created singleton. It lays out a fixed row of
 * slots, draws each filled slot as a four-part figure with its name, count and description, and
 * moves the selection by keys or pointer. A pointer release inside the row starts a countdown in
 * tick; when it runs out, activateSelection either sends the slot's name to Service or opens
 * CharacterCreate for an empty slot. The per-slot arrays (names, kinds, the four part-id arrays,
 * counts, descriptions) are read in parallel by slot index but never assigned here, so they must
 * be filled before show or paint runs. The layout is fixed in the constructor from the canvas size
 * at that moment.
 */
public final class CharacterSelectScreen extends BaseScr implements ActionHandler {
   /**
    * Holds the name of the confirmed slot; the reset methods set it to null, while
    * clearSelectionName sets it to an empty string, so readers can see either state.
    */
   public static String selectedName;
   /**
    * Each of the four part-id arrays indexes GameScreen.parts; paint draws them in the order
    * right, top, bottom, left, and that order decides which part overlaps which.
    */
   public int[] bottomIds;
   public int[] leftIds;
   private MenuItem titleItem;
   public int[] counts;
   private int cellWidth;
   /**
    * Index of the highlighted slot; a pointer release outside the row sets it to a value that
    * tick's non-negative check refuses to confirm.
    */
   public int selectedIndex;
   private int originY;
   public byte[] kinds;
   public int[] topIds;
   private int cellHeight;
   private int originX;
   public String[] names;
   public int[] rightIds;
   public String[] descriptions;
   /**
    * Created by getInstance and dropped by the reset methods, so the next getInstance builds a
    * fresh layout.
    */
   private static CharacterSelectScreen instance;
   /**
    * Every size, offset, index and key code in this class is read from this table, so it must be
    * filled before any other member runs.
    */
   private static int[] constants;
   // Starts out set and is cleared once a slot holding a character is found.
   public boolean hasEntries;
   private int spacing;
   /**
    * Armed by a pointer release inside the row and counted down once per tick; confirmation
    * happens on the tick it reaches zero.
    */
   private int cooldownTimer;

   static {
      // This must run first, because regClass and _cinitclone both read the table.
      initConstants();
      NHQuyet.regClass(constants[2]);
      // Chains registerAssets, loadAssets2, loadAssets3 and clearSelectionName, so after class
      // initialisation selectedName is an empty string rather than null.
      _cinitclone();
   }

   private static void initConstants() {
      constants = new int[33];
      constants[0] = 0x3e ^ 0x65 ^ (0x44 ^ 2);
      constants[1] = 9 ^ 0x15;
      constants[2] = 0x5a ^ 0x55;
      constants[3] = " ".length();
      constants[4] = 0x97 ^ 0xa7;
      constants[5] = 0xf3 ^ 0xa6;
      constants[6] = 82 + 84 - 151 + 145;
      constants[7] = 0x92 ^ 0xb2;
      constants[8] = 0x42 ^ 0x45;
      constants[9] = "   ".length();
      constants[10] = 0xb2 ^ 0xb7;
      constants[11] = 0x7e ^ 0x74;
      constants[12] = 41 + 47 - 4 + 116;
      constants[13] = 0x38 ^ 0x72;
      constants[14] = 0x4d ^ 0x54;
      constants[15] = 0x62 ^ 0xc;
      constants[16] = 8 + 34 - 11 + 97 ^ 140 + 64 - 201 + 145;
      constants[17] = -(~0x340 & 0x6fd9) & (~0x222 & 0x6ffa);
      constants[18] = 0xc1 ^ 0xc7;
      constants[19] = ~0x7813 & 0x7bfb;
      constants[20] = ~0xc06 & 0xfef;
      constants[21] = "  ".length();
      constants[22] = " ".length() ^ (0x5e ^ 7);
      constants[23] = 0x54 ^ 0x4e;
      constants[24] = (0xcf ^ 0xaf ^ (4 ^ 0x5b)) & (0x20 ^ 0xb ^ (0x52 ^ 0x46) ^ -" ".length());
      constants[25] = 0xf ^ 0xb;
      constants[26] = -" ".length();
      constants[27] = 0x4d ^ 0x5d ^ (0xdd ^ 0xa9);
      constants[28] = 9 ^ 1;
      constants[29] = 0x2a ^ 0x3a;
      constants[30] = 0x3f ^ 0x42 ^ (0x70 ^ 0x20);
      constants[31] = 0x11 ^ 7;
      constants[32] = 0x32 ^ 0x2a ^ (0xa4 ^ 0x9e);
   }

   /**
    * The first call runs the constructor, which reads MainCanvas screen size and touch state, so
    * it must come after the canvas knows those values.
    */
   public static CharacterSelectScreen getInstance() {
      if (instance == null) {
         instance = new CharacterSelectScreen();
      }

      return instance;
   }

   public void tick() {
      // Advances the shared GameScreen.scrollX every tick, whether or not a countdown is running.
      GameScreen.scrollX += constants[3];
      // Wraps the scroll back to its start once it passes a bound that grows with screen width.
      if (GameScreen.scrollX > MainCanvas.screenWidth * constants[9] + constants[27]) {
         GameScreen.scrollX = constants[27];
      }

      // A tap on a slot starts a short countdown before the selection is confirmed.
      if (this.cooldownTimer > 0) {
         this.cooldownTimer -= constants[3];
         // Only a non-negative selection is confirmed, so a release outside the row that cleared
         // the selection cancels a countdown still in progress.
         if (this.cooldownTimer == 0 && this.selectedIndex >= 0) {
            this.activateSelection();
         }
      }

   }

   public static void loadAssets2() {
      AssetLoader.load(constants[1]);
      loadAssets3();
   }

   /**
    * Draws the background first and super.paint last, so anything the base screen draws lands
    * above the slots.
    */
   public void paint(GraphicsContext graphics) {
      MainCanvas.paintBackground(graphics);

      int index;
      Part entry;
      Part bottom;
      Part left;
      Part right;
      int partIndex;
      // All cell frames are drawn in a first pass before any figure, so a neighbouring cell's fill
      // never covers a figure. Cell x is originX + index * (cellWidth + spacing); for example,
      // with cellWidth 60 and spacing 10, slot 2 starts 140 px right of originX.
      for(index = constants[24]; index < constants[9]; ++index) {
         if (this.selectedIndex == index) {
            PaintUtil.drawSelected(this.originX + index * (this.cellWidth + this.spacing), this.originY, this.cellWidth, this.cellHeight, graphics);
         } else {
            PaintUtil.drawNormal(this.originX + index * (this.cellWidth + this.spacing), this.originY, this.cellWidth, this.cellHeight, graphics);
         }

         PaintUtil.drawBorder(this.originX + index * (this.cellWidth + this.spacing), this.originY, this.cellWidth, this.cellHeight, graphics);
      }

      for(index = constants[24]; index < constants[9]; ++index) {
         // A slot with a null name gets only its frame, with no figure or text.
         if (this.names[index] != null) {
            entry = GameScreen.parts[this.topIds[index]];
            bottom = GameScreen.parts[this.bottomIds[index]];
            left = GameScreen.parts[this.leftIds[index]];
            right = GameScreen.parts[this.rightIds[index]];
            // Falls back to the default part when a frame is missing or its image is not loaded.
            if (entry.frames != null && entry.frames.length >= constants[28]) {
               for(partIndex = constants[24]; partIndex < entry.frames.length; ++partIndex) {
                  if (entry.frames[partIndex] == null || !SpriteRenderer.isLoaded(entry.frames[partIndex].image)) {
                     Player.loadDefaults();
                     entry = Player.getDefaultPart(this.kinds[index]);
                     break;
                  }
               }
            } else {
               Player.loadDefaults();
               entry = Player.getDefaultPart(this.kinds[index]);
            }

            // Horizontal centre of this slot, which anchors both the sprites and the per-slot
            // text.
            int centerX = this.originX + index * (this.cellWidth + this.spacing) + this.cellWidth / constants[21];
            int baseY;
            // Without touch, the figure sits lower in the cell, and only the selected slot's name,
            // count and description are shown, centred on screen above the row. The touch layout
            // instead puts each slot's name and count under its own figure.
            if (!MainCanvas.touchEnabled) {
               baseY = this.originY + this.cellHeight / constants[21] + constants[29];
               // Each Player.partOffsets row gives a frame index, an x offset and a y offset. The
               // y offset is subtracted, so larger values lift the part, and the frame's own
               // offsetX and offsetY are added on top.
               SpriteRenderer.drawSprite(graphics, right.frames[Player.partOffsets[constants[24]][constants[9]][constants[24]]].image, centerX + Player.partOffsets[constants[24]][constants[9]][constants[3]] + right.frames[Player.partOffsets[constants[24]][constants[9]][constants[24]]].offsetX, baseY - Player.partOffsets[constants[24]][constants[9]][constants[21]] + right.frames[Player.partOffsets[constants[24]][constants[9]][constants[24]]].offsetY, constants[24], constants[24]);
               SpriteRenderer.drawSprite(graphics, entry.frames[Player.partOffsets[constants[24]][constants[24]][constants[24]]].image, centerX + Player.partOffsets[constants[24]][constants[24]][constants[3]] + entry.frames[Player.partOffsets[constants[24]][constants[24]][constants[24]]].offsetX, baseY - Player.partOffsets[constants[24]][constants[24]][constants[21]] + entry.frames[Player.partOffsets[constants[24]][constants[24]][constants[24]]].offsetY, constants[24], constants[24]);
               SpriteRenderer.drawSprite(graphics, bottom.frames[Player.partOffsets[constants[24]][constants[3]][constants[24]]].image, centerX + Player.partOffsets[constants[24]][constants[3]][constants[3]] + bottom.frames[Player.partOffsets[constants[24]][constants[3]][constants[24]]].offsetX, baseY - Player.partOffsets[constants[24]][constants[3]][constants[21]] + bottom.frames[Player.partOffsets[constants[24]][constants[3]][constants[24]]].offsetY, constants[24], constants[24]);
               SpriteRenderer.drawSprite(graphics, left.frames[Player.partOffsets[constants[24]][constants[21]][constants[24]]].image, centerX + Player.partOffsets[constants[24]][constants[21]][constants[3]] + left.frames[Player.partOffsets[constants[24]][constants[21]][constants[24]]].offsetX, baseY - Player.partOffsets[constants[24]][constants[21]][constants[21]] + left.frames[Player.partOffsets[constants[24]][constants[21]][constants[24]]].offsetY, constants[24], constants[24]);
               if (this.selectedIndex == index) {
                  Fonts.titleFont.drawString(graphics, Texts.infoLabels[constants[24]] + ": " + this.names[index], MainCanvas.centerX, this.originY - constants[30], constants[21]);
                  Fonts.textFont.drawString(graphics, Texts.infoLabels[constants[3]] + ": " + this.counts[index], MainCanvas.centerX, this.originY - constants[1], constants[21], Fonts.highlightColor);
                  Fonts.textFont.drawString(graphics, this.descriptions[index], MainCanvas.centerX, this.originY - constants[29], constants[21], Fonts.highlightColor);
               }
            } else {
               baseY = this.originY + this.cellHeight / constants[21] - constants[10];
               SpriteRenderer.drawSprite(graphics, right.frames[Player.partOffsets[constants[24]][constants[9]][constants[24]]].image, centerX + Player.partOffsets[constants[24]][constants[9]][constants[3]] + right.frames[Player.partOffsets[constants[24]][constants[9]][constants[24]]].offsetX, baseY - Player.partOffsets[constants[24]][constants[9]][constants[21]] + right.frames[Player.partOffsets[constants[24]][constants[9]][constants[24]]].offsetY, constants[24], constants[24]);
               SpriteRenderer.drawSprite(graphics, entry.frames[Player.partOffsets[constants[24]][constants[24]][constants[24]]].image, centerX + Player.partOffsets[constants[24]][constants[24]][constants[3]] + entry.frames[Player.partOffsets[constants[24]][constants[24]][constants[24]]].offsetX, baseY - Player.partOffsets[constants[24]][constants[24]][constants[21]] + entry.frames[Player.partOffsets[constants[24]][constants[24]][constants[24]]].offsetY, constants[24], constants[24]);
               SpriteRenderer.drawSprite(graphics, bottom.frames[Player.partOffsets[constants[24]][constants[3]][constants[24]]].image, centerX + Player.partOffsets[constants[24]][constants[3]][constants[3]] + bottom.frames[Player.partOffsets[constants[24]][constants[3]][constants[24]]].offsetX, baseY - Player.partOffsets[constants[24]][constants[3]][constants[21]] + bottom.frames[Player.partOffsets[constants[24]][constants[3]][constants[24]]].offsetY, constants[24], constants[24]);
               SpriteRenderer.drawSprite(graphics, left.frames[Player.partOffsets[constants[24]][constants[21]][constants[24]]].image, centerX + Player.partOffsets[constants[24]][constants[21]][constants[3]] + left.frames[Player.partOffsets[constants[24]][constants[21]][constants[24]]].offsetX, baseY - Player.partOffsets[constants[24]][constants[21]][constants[21]] + left.frames[Player.partOffsets[constants[24]][constants[21]][constants[24]]].offsetY, constants[24], constants[24]);
               Fonts.titleFont.drawString(graphics, this.names[index], centerX, this.originY + this.cellHeight / constants[21] + constants[10], constants[21]);
               Fonts.textFont.drawString(graphics, Texts.infoLabels[constants[3]] + ": " + this.counts[index], centerX, this.originY + this.cellHeight / constants[21] + constants[31], constants[21]);
               // Descriptions under each slot appear only on screens wider than this threshold,
               // where there is room for them.
               if (MainCanvas.screenWidth > constants[12]) {
                  Fonts.textFont.drawString(graphics, this.descriptions[index], centerX, this.originY + this.cellHeight / constants[21] + constants[32], constants[21]);
               }
            }
         }
      }

      super.paint(graphics);
   }

   public void show() {
      // Frees cached images and asks for garbage collection before the base show, making room for
      // the sprites this screen draws.
      ImageCache.clear();
      System.gc();
      super.show();

      // Clears hasEntries on the first filled slot; names must be non-null here. Nothing in the
      // class sets hasEntries back to true, so once cleared, later calls to show no longer
      // redirect.
      for(int slot = constants[24]; slot < this.names.length; ++slot) {
         if (this.names[slot] != null) {
            this.hasEntries = false;
            break;
         }
      }

      // If no slot holds a name, the player goes straight to character creation.
      if (this.hasEntries) {
         CreateCharScr.getInstance().show();
      }

   }

   /**
    * Drops the singleton and clears the confirmed name to null. _clears, forgetInstance,
    * releaseInstance and skipSelection do exactly the same.
    */
   public static void dropInstance() {
      instance = null;
      selectedName = null;
   }

   public static void _clears() {
      instance = null;
      selectedName = null;
   }

   public static void forgetInstance() {
      instance = null;
      selectedName = null;
   }

   /**
    * Assumes selectedIndex is a valid slot index. The countdown path checks that it is
    * non-negative first, but the onEvent path does not.
    */
   private void activateSelection() {
      if (this.names[this.selectedIndex] != null) {
         selectedName = this.names[this.selectedIndex];
         // Records the name, sends it to the service, then shows the loading text and raises the
         // loading flag.
         Service.getInstance().select(this.names[this.selectedIndex]);
         MainCanvas.showLoading(Texts.loadingText);
         MainCanvas.loading = true;
      } else {
         CreateCharScr.getInstance().show();
      }

   }

   public void updateInput() {
      // The base handler runs first. Key and pointer state are cleared at the end, so each press
      // is acted on only once.
      super.updateInput();
      int pointerSlot;
      if (MainCanvas.keysPressed[constants[18]]) {
         // Moving forward past the last slot wraps to the first.
         this.selectedIndex += constants[3];
         if (this.selectedIndex >= constants[9]) {
            this.selectedIndex = constants[24];
         }
      }

      if (MainCanvas.keysPressed[constants[25]]) {
         this.selectedIndex -= constants[3];
         if (this.selectedIndex < 0) {
            // Moving back below zero wraps to the same upper index that pointer slots are clamped
            // to.
            this.selectedIndex = constants[21];
         }
      }

      if (MainCanvas.pointerPressed && MainCanvas.isPointerInside(this.originX, this.originY, constants[9] * (this.cellWidth + this.spacing), this.cellHeight)) {
         // Slot under the pointer comes from its x offset divided by the cell pitch; for example,
         // a pitch of 70 and an offset of 150 give slot 2. The result is then clamped at both
         // ends.
         pointerSlot = (MainCanvas.pointerX - this.originX) / (this.cellWidth + this.spacing);
         if (pointerSlot > constants[21]) {
            pointerSlot = constants[21];
         }

         if (pointerSlot < 0) {
            pointerSlot = constants[24];
         }

         this.selectedIndex = pointerSlot;
      }

      if (MainCanvas.pointerReleased) {
         // A release inside the row arms the countdown instead of confirming at once; a release
         // outside clears the selection.
         if (MainCanvas.isPointerInside(this.originX, this.originY, constants[9] * (this.cellWidth + this.spacing), this.cellHeight)) {
            this.cooldownTimer = constants[10];
         } else {
            this.selectedIndex = constants[26];
         }
      }

      MainCanvas.clearKeys();
      MainCanvas.clearPointer();
   }

   public void onEvent(int eventId, Object source) {
      // One event id confirms the selection the same way the countdown does. The other returns to
      // the login screen and resets the session.
      switch(eventId) {
      case 1000:
         this.activateSelection();
         break;
      case 1001:
         LoginScreen.getInstance().show();
         MainCanvas.session.reset();
      }

   }

   public static void loadAssets3() {
      TextTable.init(constants[0]);
      // Leaves selectedName as an empty string, not null.
      clearSelectionName();
   }

   public static void _cinitclone() {
      ClassRegistry.register(constants[2]);
      registerAssets();
   }

   public static void releaseInstance() {
      instance = null;
      selectedName = null;
   }

   public static void skipSelection() {
      instance = null;
      selectedName = null;
   }

   public static void clearSelectionName() {
      selectedName = "";
   }

   /**
    * Sets a default cell size, narrowing it on small screens, then centres the row. Touch screens
    * above the width threshold get a larger layout with its own spacing and offsets.
    */
   public CharacterSelectScreen() {
      // hasEntries begins true and is cleared by show once a filled slot is found.
      this.hasEntries = constants[3] != 0;
      this.cellWidth = constants[4];
      this.cellHeight = constants[5];
      if (MainCanvas.screenWidth < constants[6]) {
         this.cellWidth = constants[7];
      }

      this.spacing = constants[8];
      // Shifting the free width centres the row around cell widths only; spacing is not included,
      // and the result is then moved left by a fixed nudge.
      this.originX = (MainCanvas.screenWidth - constants[9] * this.cellWidth >> constants[3]) - constants[10];
      this.originY = MainCanvas.centerY - (this.cellHeight >> constants[3]) + constants[11];
      if (MainCanvas.touchEnabled && MainCanvas.screenWidth > constants[12]) {
         this.cellWidth = constants[13];
         this.spacing = constants[14];
         this.cellHeight = constants[15];
         this.originX = (MainCanvas.screenWidth - constants[9] * this.cellWidth >> constants[3]) - constants[16];
         this.originY = MainCanvas.centerY - (this.cellHeight >> constants[3]);
         // Touch screens below a second width threshold get tighter spacing and a matching left
         // shift.
         if (MainCanvas.screenWidth < constants[17]) {
            this.spacing = constants[18];
            this.originX = (MainCanvas.screenWidth - constants[9] * this.cellWidth >> constants[3]) - constants[18];
         }
      }

      leftButton = null;
      // The title item and the centre button share one action id, and the back button uses
      // another.
      this.titleItem = new MenuItem(Texts.selectText, this, constants[19], null);
      centerButton = new MenuItem("", this, constants[19], null);
      rightButton = new MenuItem(Texts.backText, this, constants[20], null);
      leftButton = this.titleItem;
      // On touch devices only the back button remains.
      if (MainCanvas.touchEnabled) {
         centerButton = null;
         leftButton = null;
      }

      // Wide touch screens place the back button right of centre, near the bottom edge.
      if (MainCanvas.touchEnabled && MainCanvas.screenWidth >= constants[17]) {
         rightButton.posX = MainCanvas.screenWidth / constants[21] + constants[22];
         rightButton.posY = MainCanvas.screenHeight - constants[23];
      }

   }

   public static void registerAssets() {
      // Marks this class's asset id, then continues the loading chain into loadAssets2.
      AssetIndex.mark(constants[1]);
      loadAssets2();
   }
}

/*
 * Keeps a list of MapPoint particles placed around the camera view. Each frame, update moves them
 * and draw paints them, both switching on the kind byte given to the constructor. Positions are
 * stored scaled up, so drawing divides by the scale and subtracts GameScreen.cameraX and cameraY
 * to get screen pixels. For kind 3, a particle's delay sets its fall and drift speed and its
 * parallax offset, and particles with delay zero are not drawn. Particles that leave their area
 * are respawned by placeFlake or wrapped sideways rather than removed, so the list keeps its size.
 */
import javax.microedition.lcdui.Image;

/**
 * Screen-space particle effect. Kind 1 is drawn from guineaSprite and kind 3 from snowSprite, and
 * other kinds draw and update nothing.
 */
public final class ParticleEffect extends Effect {
   /**
    * Holds one MapPoint per particle. Update and draw walk it from index zero up to count.
    */
   private Class_ObjectList flakes = new Class_ObjectList();
   private static Image snowImage;
   private int count;
   /**
    * The sheets are static, and the first constructor of each kind that finds its sheet null
    * builds it, so every effect of that kind shares one sheet.
    */
   private static SpriteSheet snowSprite;
   private byte kind;
   private static SpriteSheet guineaSprite;
   private static Image guineaImage;
   private static int[] constants5;

   private static boolean isEqual(int value, int other) {
      return value == other;
   }

   private static boolean isLessThan(int value, int limit) {
      return value < limit;
   }

   static {
      initConstants5();
      NHQuyet.regClass(constants5[2]);
      _cinitclone();
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   // Particle positions are kept at ten times screen resolution
   public final void draw(GraphicsContext graphics) {
      // Undoes any translation so tiles land at screen pixels computed from the camera. The clip
      // then covers the screen plus an extra band set by constants5[14] and constants5[15].
      graphics.translate(-graphics.getTranslatedX(), -graphics.getTranslatedY());
      graphics.setClip(constants5[3], constants5[14], MainCanvas.screenWidth, constants5[15] + MainCanvas.screenHeight);
      switch(this.kind) {
      case 1:
         int flakeIndex = constants5[3];
         "".length();
         if ("   ".length() != "   ".length()) {
            return;
         }

         while(!isAtLeast(flakeIndex, this.count)) {
            MapPoint flake = (MapPoint)this.flakes.elementAt(flakeIndex);
            // Example: a particle at stored x 1234 with cameraX 100 is drawn at pixel 23. The
            // first drawTile argument advances as timeout climbs toward flags, changing once every
            // flags / constants5[10] frames under integer division.
            guineaSprite.drawTile(flake.timeout / (flake.flags / constants5[10]), flake.x / constants5[4] - GameScreen.cameraX, flake.y / constants5[4] - GameScreen.cameraY, constants5[3], constants5[9], graphics);
            ++flakeIndex;
         }
         break;
      case 3:
         int index = constants5[3];
         "".length();
         if (((98 + 2 - -58 + 5 ^ 34 + 127 - 158 + 129) & (0xFE ^ 0x80 ^ (0xF1 ^ 0xA8) ^ -" ".length())) >= " ".length()) {
            return;
         }

         while(!isAtLeast(index, this.count)) {
            MapPoint flake;
            // Particles whose delay is zero are still moved by update but never drawn.
            if (isPositive((flake = (MapPoint)this.flakes.elementAt(index)).delay)) {
               // Scroller.current is created here on first need if nothing has set it yet.
               if (isNull(Scroller.current)) {
                  Scroller.current = new Scroller();
               }

               // Farther layers scroll more slowly
               int offsetX = Scroller.current.posX * (constants5[11] - flake.delay) * constants5[7] / constants5[16] - GameScreen.cameraX;
               // The offset above multiplies before dividing, so the integer parallax factor does
               // not round away small scroll positions.
               snowSprite.drawTile(flake.delay, offsetX + flake.x / constants5[4], flake.y / constants5[4] - GameScreen.cameraY, constants5[11], constants5[3], graphics);
            }

            ++index;
         }
      default:
      }
   }

   /**
    * Drops both sheets and both images, as each of the other clearing methods does. A later
    * constructor rebuilds a sheet from whatever the image field holds at that time.
    */
   public static void resetCache() {
      snowSprite = null;
      guineaSprite = null;
      snowImage = null;
      guineaImage = null;
   }

   public static void clearAll() {
      snowSprite = null;
      guineaSprite = null;
      snowImage = null;
      guineaImage = null;
   }

   /**
    * Reached from the static initializer through initSprites, so both images are loaded when the
    * class is first used.
    */
   public static void loadImages() {
      snowImage = MainCanvas.loadImage("/u/tuyet.png");
      guineaImage = MainCanvas.loadImage("/u/cobay.png");
   }

   public static void _clears() {
      snowSprite = null;
      guineaSprite = null;
      snowImage = null;
      guineaImage = null;
   }

   public static void clearSprites() {
      snowSprite = null;
      guineaSprite = null;
      snowImage = null;
      guineaImage = null;
   }

   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   public ParticleEffect(byte kind, int count) {
      this.kind = (byte) constants5[3];
      this.count = constants5[3];
      this.kind = kind;
      this.count = count;
      switch(kind) {
      case 1:
         // Kind 1 always creates ten particles
         count = constants5[4];
         if (isNull(guineaSprite)) {
            guineaSprite = new SpriteSheet(guineaImage, constants5[5], constants5[4]);
            "".length();
            if (null != null) {
               throw null;
            }
         }
         break;
      case 3:
         if (isNull(snowSprite)) {
            snowSprite = new SpriteSheet(snowImage, constants5[6], constants5[6]);
         }
         break;
      default:
      }

      int index = constants5[3];
      "".length();
      if ("   ".length() <= " ".length()) {
         throw null;
      }

      // Each particle starts at a random spot around the camera, snapped to a multiple of
      // constants5[6] pixels and then scaled up by constants5[4].
      while(!isAtLeast(index, count)) {
         MapPoint flake = new MapPoint((GameScreen.cameraX - constants5[7] + MathUtil.randomInt((MainCanvas.screenWidth + constants5[8]) / constants5[6]) * constants5[6]) * constants5[4], (GameScreen.cameraY - constants5[7] + MathUtil.randomInt(MainCanvas.screenHeight / constants5[6]) * constants5[6]) * constants5[4]);
         // Kind 3 draws its delay from the range constants5[9], which sets its speed and parallax.
         // Other kinds use constants5[10].
         if (isEqual(kind, constants5[9])) {
            flake.delay = MathUtil.randomInt(constants5[9]);
            "".length();
            if (-(0x4A ^ 0x7B ^ (0x7D ^ 0x48)) > 0) {
               throw null;
            }
         } else {
            flake.delay = MathUtil.randomInt(constants5[10]);
         }

         // flags sets the length of the animation cycle. timeout starts at a random point inside
         // it, so particles do not animate in step.
         flake.flags = constants5[5] + (MathUtil.randomInt(constants5[9]) << constants5[11]);
         // For kind 1, count is the sideways step per frame, taken from MathUtil.randomRange over
         // constants5[12] and constants5[13].
         flake.count = MathUtil.randomRange(constants5[12], constants5[13]);
         flake.timeout = MathUtil.randomInt(flake.flags);
         this.flakes.addElement(flake);
         ++index;
      }

   }

   public static void initSprites() {
      LoaderInit.mark(constants5[0]);
      loadImages();
   }

   public static void initResources() {
      StoreInit.mark(constants5[1]);
      initAssets();
   }

   // Puts a particle back at a random spot around the visible area
   private void placeFlake(MapPoint flake) {
      flake.x = (GameScreen.cameraX - constants5[7] + MathUtil.randomInt((MainCanvas.screenWidth + constants5[8]) / constants5[6]) * constants5[6]) * constants5[4];
      // y is offset by centerY above the camera rather than by the constructor's constants5[7], so
      // respawned particles start higher. count, flags and timeout are left unchanged.
      flake.y = (GameScreen.cameraY - MainCanvas.centerY + MathUtil.randomInt(MainCanvas.screenHeight / constants5[6]) * constants5[6]) * constants5[4];
      if (isEqual(this.kind, constants5[9])) {
         flake.delay = MathUtil.randomInt(constants5[9]);
      } else {
         flake.delay = MathUtil.randomInt(constants5[10]);
      }
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   public static void _cinitclone() {
      CloneInit.mark(constants5[2]);
      initResources();
   }

   public static void initAssets() {
      FactoryInit.mark(constants5[1]);
      initSprites();
   }

   private static void initConstants5() {
      constants5 = new int[18];
      constants5[0] = 245 ^ 165 ^ (68 ^ 39);
      constants5[1] = 252 ^ 174 ^ (127 ^ 37);
      constants5[2] = 251 ^ 192;
      constants5[3] = (49 ^ 13 ^ (7 ^ 44)) & (171 ^ 114 ^ (200 ^ 166) ^ -" ".length());
      constants5[4] = 211 ^ 140 ^ 70 ^ 17;
      constants5[5] = 14 ^ 114 ^ (94 ^ 50);
      constants5[6] = 66 ^ 71;
      constants5[7] = 124 ^ 40 ^ (135 ^ 199);
      constants5[8] = 122 ^ 82;
      constants5[9] = "   ".length();
      constants5[10] = 187 ^ 167 ^ (45 ^ 53);
      constants5[11] = "  ".length();
      constants5[12] = -" ".length();
      constants5[13] = " ".length();
      constants5[14] = -(98 + 175 - 229 + 144 + (2 ^ 113) - (0x55 ^ 0x2E) + (119 ^ 99));
      constants5[15] = (64 ^ 1) + (25 ^ 125) - -(42 ^ 32) + (157 ^ 132);
      constants5[16] = 103 + 55 - 86 + 179 ^ 59 + 13 - 5 + 64;
      constants5[17] = 112 ^ 110;
   }

   public final void update() {
      switch(this.kind) {
      case 1:
         ParticleEffect effect = this;
         int flakeIndex = constants5[3];
         "".length();
         if ((0xE ^ 0xA) == 0) {
            return;
         }

         while(!isAtLeast(flakeIndex, effect.count)) {
            MapPoint flake = (MapPoint)effect.flakes.elementAt(flakeIndex);
            MapPoint moved = flake;
            // A kind 1 particle falls one screen pixel per frame and drifts count pixels sideways.
            // Its timeout wraps to zero on reaching flags.
            flake.y += constants5[4];
            moved.x += moved.count * constants5[4];
            moved.timeout += constants5[13];
            if (isAtLeast(moved.timeout, moved.flags)) {
               moved.timeout = constants5[3];
            }

            // A particle respawns once it passes a bottom limit (constants5[9] - delay) *
            // constants5[8] pixels above the screen bottom, or once it goes more than centerX
            // beyond either side of the view.
            if (!isAtMost(moved.y / constants5[4], GameScreen.cameraY + MainCanvas.screenHeight - (constants5[9] - moved.delay) * constants5[8]) || !isAtLeast(moved.x / constants5[4], GameScreen.cameraX - MainCanvas.centerX) || isGreaterThan(moved.x / constants5[4], GameScreen.cameraX + MainCanvas.screenWidth + MainCanvas.centerX)) {
               effect.placeFlake(moved);
            }

            ++flakeIndex;
         }
         break;
      case 3:
         ParticleEffect layered = this;
         int index = constants5[3];
         "".length();
         if ("   ".length() == 0) {
            return;
         }

         while(!isAtLeast(index, layered.count)) {
            MapPoint flake = (MapPoint)layered.flakes.elementAt(index);
            MapPoint moved = flake;
            // Fall speed grows with delay, so each layer moves at its own rate.
            flake.y += (flake.delay + constants5[13]) * constants5[6];
            // Here + binds tighter than <<, so the whole sum delay + constants5[13] is shifted
            // left.
            moved.x += moved.delay + constants5[13] << constants5[13];
            // Only the bottom edge respawns kind 3 particles. Sideways exits are wrapped below
            // instead.
            if (isGreaterThan(moved.y / constants5[4], GameScreen.cameraY + MainCanvas.screenHeight - (constants5[9] - moved.delay) * constants5[17])) {
               layered.placeFlake(moved);
            }

            // Wrap horizontally around the parallax-shifted view
            int offsetX = GameScreen.cameraX * (constants5[11] - moved.delay) * constants5[7] / constants5[16];
            if (isLessThan(moved.x / constants5[4] + offsetX, GameScreen.cameraX - constants5[4])) {
               // Moving the particle by the full wrap span, screen width plus constants5[7],
               // carries it to the opposite side of the parallax-shifted view while keeping its
               // height.
               moved.x += (MainCanvas.screenWidth + constants5[7]) * constants5[4];
            }

            if (isGreaterThan(moved.x / constants5[4] + offsetX, GameScreen.cameraX + MainCanvas.screenWidth + constants5[4])) {
               moved.x -= (MainCanvas.screenWidth + constants5[7]) * constants5[4];
            }

            ++index;
         }
      default:
      }
   }

   public static void clearImages() {
      snowSprite = null;
      guineaSprite = null;
      snowImage = null;
      guineaImage = null;
   }

   private static boolean isAtMost(int value, int limit) {
      return value <= limit;
   }

   private static boolean isGreaterThan(int value, int limit) {
      return value > limit;
   }
}

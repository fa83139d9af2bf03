public final class Enemy extends ActorLayer {
   private short motionValue;
   private byte motionLow;
   private byte motionHigh;
   public boolean done;
   public boolean airborne;
   private int cooldown;
   private int accel;
   private int fallTicks;
   public int posX;
   public int dir = constants4[4];
   public int lastDirection;
   public int anchorX;
   public int state;
   public Player target;
   public int frameIndex3;
   private int action;
   public boolean aggressive;
   private int cooldown2;
   public int collisionFlags;
   private static int[] constants4;

   public static FrameSet[] frameSets;

   private void updateState() {
      // While the game is paused the enemy keeps its action, cooldowns and target untouched.
      if (isNonZero3(GameState.paused ? 1 : 0)) {
         return;
      }

      // Base action depends on the current frame while aggressive
      int nextAction;
      // The base action is chosen from the current frame width only when aggressive; otherwise one
      // fixed action is used.
      if (isNonZero3(this.aggressive ? 1 : 0)) {
         if (isEqual2(this.getFrame().width, constants4[128])) {
            nextAction = constants4[10];
         } else if (isEqual2(this.getFrame().width, constants4[125])) {
            nextAction = constants4[10];
         } else if (isEqual2(this.getFrame().width, constants4[107])) {
            nextAction = constants4[2];
         } else if (isEqual2(this.getFrame().width, constants4[115])) {
            nextAction = constants4[13];
         } else {
            nextAction = constants4[11];
         }
      } else {
         nextAction = constants4[5];
      }

      this.action = nextAction;
      // Specific frame widths override the base action. If no width below matches, the base action
      // stays.
      if (notEqual(this.getFrame().width, constants4[66]) && notEqual(this.getFrame().width, constants4[67])) {
         if (isEqual2(this.getFrame().width, constants4[111])) {
            this.action = constants4[14];
         } else if (notEqual(this.getFrame().width, constants4[142]) && notEqual(this.getFrame().width, constants4[80]) && notEqual(this.getFrame().width, constants4[143]) && notEqual(this.getFrame().width, constants4[144]) && notEqual(this.getFrame().width, constants4[145])) {
            if (notEqual(this.getFrame().width, constants4[55]) && notEqual(this.getFrame().width, constants4[68]) && notEqual(this.getFrame().width, constants4[58]) && notEqual(this.getFrame().width, constants4[56]) && notEqual(this.getFrame().width, constants4[69])) {
               if (notEqual(this.getFrame().width, constants4[78]) && notEqual(this.getFrame().width, constants4[79])) {
                  if (notEqual(this.getFrame().width, constants4[72]) && notEqual(this.getFrame().width, constants4[71]) && notEqual(this.getFrame().width, constants4[74]) && notEqual(this.getFrame().width, constants4[59])) {
                     if (isEqual2(this.getFrame().width, constants4[89])) {
                        this.action = constants4[11];
                     } else if (isEqual2(this.getFrame().width, constants4[73])) {
                        this.action = constants4[6];
                     } else if (isEqual2(this.getFrame().width, constants4[57])) {
                        this.action = constants4[8];
                     }
                  } else {
                     this.action = constants4[2];
                  }
               } else {
                  this.action = constants4[7];
               }
            } else {
               this.action = constants4[9];
            }
         } else {
            this.action = constants4[3];
         }
      } else {
         this.action = constants4[3];
      }

      // cooldown2 drops by one table step each update. Pushback only applies while it stays
      // positive.
      this.cooldown2 -= constants4[4];
      if (isPositive(this.cooldown2)) {
         // Pushed back by the target while inside the range around the anchor
         if (isNonZero3(frameSets[this.state].depth)) {
            // Because posX -= shift and shift is the negated target direction, the enemy moves
            // along the target's direction, scaled by a left shift.
            int shift = -this.target.direction << constants4[4];
            // The bounds are exclusive: the enemy is pushed only while strictly inside anchorX ±
            // mode. At or past either edge it stays put.
            if (isGreater(this.posX, this.anchorX - frameSets[this.state].mode) && lessThan(this.posX, this.anchorX + frameSets[this.state].mode)) {
               this.posX -= shift;
               // Returning here keeps the current target.
               return;
            }
         }
      } else {
         // && binds tighter than ||, so a zero collisionFlags enters this branch whatever the
         // target or done.
         if (isNotNull4(this.target) && !isZero3(this.done ? 1 : 0) || !isNonZero3(this.collisionFlags)) {
            this.frameIndex3 = constants4[4];
            this.accel = this.target.direction << constants4[3];
            this.fallTicks = constants4[146];
            this.cooldown = constants4[1];
         } else {
            this.frameIndex3 = constants4[6];
            if (isNotNull4(this.target)) {
               // The enemy faces opposite to the target's direction.
               this.dir = -this.target.direction;
               if (lessThan(MathUtil.abs(this.posX - this.target.x), constants4[25])) {
                  this.frameIndex3 = constants4[5];
               }
            }

            // Motion, cooldowns and the pushback timer all reset to the same table value, and the
            // target is kept.
            this.accel = constants4[1];
            this.cooldown = constants4[1];
            this.fallTicks = constants4[1];
            this.cooldown2 = constants4[1];
            return;
         }

         // The target is dropped only after the launch branch above.
         this.target = null;
      }

   }

   /**
    * The values are stored as given, without range checks.
    */
   public final void setMotion(short motionValue, byte motionLow, byte motionHigh) {
      this.motionValue = motionValue;
      this.motionLow = motionLow;
      this.motionHigh = motionHigh;
   }

   public static void resetAll() {
      // Loading must come before start().
      Loader.load(constants4[40]);
      start();
   }
}

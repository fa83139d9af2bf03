/**
 * Monster actor driven once per tick by update(). frameIndex3 holds the behaviour state, state
 * indexes the shared frameSets table, and action is the frame or pose chosen for this tick.
 */
public final class Monster extends Actor {
   public boolean airborne;
   public int anchorX;
   public int level;
   public boolean active;
   public int posY;
   public int state;
   private byte nextAnimation;
   public boolean airact;
   public int collisionFlags;
   private int accel;
   private AnchorPoint sourceMap;
   /**
    * Indexed by state minus constants[55], so only states at or above constants[55] may look it
    * up. Each row must be non-empty, or the modulo by its length throws ArithmeticException.
    */
   private static byte[][] randomActions;
   private int fallTicks;
   public boolean active2;
   private byte effectMode;
   public int hitX;
   public int anchorY;
   public short iconType;
   public short kind;
   public boolean blocked;
   private Class_ObjectList children;
   private int animation;
   private Player client;
   private int bounceCooldown;
   public short altIconType;
   public static Player activePlayer;
   public int frameIndex3;
   private boolean flagged;
   public int width;
   /**
    * Indexed the same way as randomActions (state minus constants[55]). It is read only when an
    * actor that fell off the map is reset.
    */
   private static byte[][] resetActions;
   public int height;
   public int counter;
   private Monster followTarget;
   private long startTime;
   private Player lockedPlayer;
   private int action;
   private int cooldown2;
   private short itemType;
   public int dir = Monster.constants[4];
   public boolean aggressive;
   private int frameIndex;
   private static int[] constants;
   public boolean paused;
   public static FrameSet[] frameSets;
   private static long lastTick;
   public int posX;
   private long elapsed;

   /**
    * Runs one tick. It checks that the frame set is ready, delivers any pending hit, runs the
    * frameIndex3 state machine, then applies movement, removal and the shared update.
    */
   public final void update() {
      int readyFlag;
      // The tick is ready only when the frame set and its images exist and frameIndex3 is
      // non-zero. A non-aggressive monster also needs its current action to index a non-null
      // image. An aggressive one skips that image check, because its action comes from the pixels
      // and tileRows tables.
      if (isNotNull(frameSets[this.state]) && isNotNull(frameSets[this.state].images)
         && (!isZero(this.aggressive ? 1 : 0) || isLess(this.action, frameSets[this.state].images.length) && isNotNull(frameSets[this.state].images[this.action]))
         && isNonZero(this.frameIndex3)) {
         readyFlag = constants[4];
         "".length();
         if (" ".length() >= (31 + 75 - -12 + 10 ^ 57 + 11 - -28 + 36)) {
            return;
         }
      } else {
         readyFlag = constants[1];
      }

      int ready = readyFlag;
      // When not ready, nothing runs this tick: no movement, no removal and no updateAll.
      if (isNonZero(readyFlag)) {
         // Without a client, the states listed here cannot target anyone. They are parked in
         // frameIndex3 constants[8], which only sets action to constants[1].
         if (isNull(this.client) && (!notEqual(this.state, constants[55]) || !notEqual(this.state, constants[56]) || isEqual(this.state, constants[57]))) {
            this.frameIndex3 = constants[8];
         }

         // The state machine runs only when children exist or the frame set's mode is zero.
         // Otherwise the whole tick, including updateMovement, is skipped.
         if (!isNull(this.children) || isZero(frameSets[this.state].mode)) {
            // A hit left pending (active still set) after leaving state constants[3] is delivered
            // once here. client is nulled and active cleared afterwards, so it cannot fire twice.
            if (notEqual(this.frameIndex3, constants[3]) && isNonZero(this.active ? 1 : 0)) {
               if (isNotNull(this.client)) {
                  // client.hit runs before client is nulled. Reversing the two lines would drop
                  // the hit.
                  this.client.hit(this.hitX, this.counter, this.aggressive, getFrameSet().width);
                  this.client = null;
               }

               this.active = constants[1] != 0;
            }

            // No collision flags left means the monster is forced into state constants[4], unless
            // its kind is constants[54].
            if (isNonPositive(this.collisionFlags) && notEqual(this.kind, constants[54])) {
               this.frameIndex3 = constants[4];
            }

            // frameIndex3 selects the current behaviour state
            states:
            switch (this.frameIndex3) {
               // Falling state. All movement flags are cleared first, so the chase and return
               // steps in state 3 start from a known state once this one ends.
               case 1:
                  this.active2 = constants[1] != 0;
                  this.paused = constants[1] != 0;
                  this.airborne = constants[1] != 0;
                  this.airact = constants[1] != 0;
                  this.blocked = constants[1] != 0;
                  // States constants[63] and constants[64] do not fall. They only wait out the
                  // 1200 ms timer below.
                  if (notEqual(this.state, constants[63]) && notEqual(this.state, constants[64])) {
                     // fallTicks grows by constants[4] each tick and is added to posY, so the drop
                     // speeds up every tick.
                     this.fallTicks += constants[4];
                     this.posY += this.fallTicks;
                     // activePlayer takes precedence over Player.current(). The two branches
                     // adjust accel with the same rules, keyed on the mount's info.type.
                     if (isNotNull(activePlayer)) {
                        if (isNotNull(activePlayer.mount)) {
                           if (isGreater(activePlayer.mount.def.kind, constants[65])) {
                              // accel changes only on ticks that are multiples of constants[10]
                              // (or constants[5] below), so drift builds up slowly. In this branch
                              // the change pushes accel further from the band between
                              // constants[54] and constants[4].
                              if (isZero(Clock.ticks % constants[10])) {
                                 if (isGreater(this.accel, constants[4])) {
                                    this.accel += constants[6];
                                    "".length();
                                    if (-"   ".length() >= 0) {
                                       return;
                                    }
                                 } else if (isLess(this.accel, constants[54])) {
                                    this.accel -= constants[6];
                                    "".length();
                                    if (-(0x8d ^ 0x89) > 0) {
                                       return;
                                    }
                                 }
                              }
                           } else if (isZero(Clock.ticks % constants[5])) {
                              // Here accel is nudged back toward the band between constants[54]
                              // and constants[4] instead, damping the drift.
                              if (isGreater(this.accel, constants[4])) {
                                 this.accel -= constants[4];
                                 "".length();
                                 if (null != null) {
                                    return;
                                 }
                              } else if (isLess(this.accel, constants[54])) {
                                 this.accel += constants[4];
                                 "".length();
                                 if (" ".length() < 0) {
                                    return;
                                 }
                              }
                           }
                        }
                     } else if (isNotNull(Player.current()) && isNotNull(Player.current().mount)) {
                        if (isGreater(Player.current().mount.def.kind, constants[65])) {
                           if (isZero(Clock.ticks % constants[10])) {
                              if (isGreater(this.accel, constants[4])) {
                                 this.accel += constants[6];
                                 "".length();
                                 if (" ".length() == 0) {
                                    return;
                                 }
                              } else if (isLess(this.accel, constants[54])) {
                                 this.accel -= constants[6];
                                 "".length();
                                 if (((137 + 81 - 87 + 44 ^ 49 + 56 - 99 + 140)
                                    & (0xf8 ^ 0x8f ^ (0x60 ^ 0x2a) ^ -" ".length())) != 0) {
                                    return;
                                 }
                              }
                           }
                        } else if (isZero(Clock.ticks % constants[5])) {
                           if (isGreater(this.accel, constants[4])) {
                              this.accel -= constants[4];
                              "".length();
                              if ("  ".length() >= (0x18 ^ 0x1c)) {
                                 return;
                              }
                           } else if (isLess(this.accel, constants[54])) {
                              this.accel += constants[4];
                           }
                        }
                     }

                     // Horizontal drift is applied every tick, even when no mount rule changed
                     // accel this tick.
                     this.posX += this.accel;
                     Monster self;
                     int nextAction;
                     // The fall pose depends only on state. The nested tests map groups of state
                     // ids to one action each, and unlisted states fall through to the idle choice
                     // based on aggressive.
                     if (notEqual(this.state, constants[66]) && notEqual(this.state, constants[67])) {
                        if (notEqual(this.state, constants[55]) && notEqual(this.state, constants[68]) && notEqual(this.state, constants[58])
                           && notEqual(this.state, constants[56]) && notEqual(this.state, constants[69])
                           && notEqual(this.state, constants[70])) {
                           if (notEqual(this.state, constants[71]) && notEqual(this.state, constants[72])
                              && notEqual(this.state, constants[73]) && notEqual(this.state, constants[74])
                              && notEqual(this.state, constants[75]) && notEqual(this.state, constants[76])
                              && notEqual(this.state, constants[77])) {
                              if (notEqual(this.state, constants[78]) && notEqual(this.state, constants[79])) {
                                 if (isEqual(this.state, constants[57])) {
                                    self = this;
                                    nextAction = constants[8];
                                    "".length();
                                    if (-"  ".length() >= 0) {
                                       return;
                                    }
                                 } else if (notEqual(this.state, constants[80]) && notEqual(this.state, constants[81])
                                    && notEqual(this.state, constants[82]) && notEqual(this.state, constants[83])
                                    && notEqual(this.state, constants[84]) && notEqual(this.state, constants[85])
                                    && notEqual(this.state, constants[86])) {
                                    if (isEqual(this.state, constants[87])) {
                                       self = this;
                                       nextAction = constants[10];
                                       "".length();
                                       if (-" ".length() != -" ".length()) {
                                          return;
                                       }
                                    } else if (isEqual(this.state, constants[88])) {
                                       self = this;
                                       nextAction = constants[6];
                                       "".length();
                                       if (((234 + 125 - 189 + 72 ^ 23 + 13 - 13 + 153)
                                          & (0x11 ^ 0x1e ^ (0x2f ^ 0x62) ^ -" ".length()))
                                          >= " ".length()) {
                                          return;
                                       }
                                    } else if (isEqual(this.state, constants[89])) {
                                       self = this;
                                       nextAction = constants[11];
                                       "".length();
                                       if ("   ".length() <= 0) {
                                          return;
                                       }
                                    } else {
                                       self = this;
                                       int idleAction;
                                       if (isNonZero(this.aggressive ? 1 : 0)) {
                                          idleAction = constants[11];
                                          "".length();
                                          if (((157 + 80 - 57 + 4 ^ 80 + 67 - 42 + 49) & (90 + 30 - 58
                                             + 80 ^ 80 + 92 - 20 + 20 ^ -" ".length()))
                                             >= "   ".length()) {
                                             return;
                                          }
                                       } else {
                                          idleAction = constants[5];
                                       }

                                       nextAction = idleAction;
                                       "".length();
                                       if ((125 + 71 - 164 + 122 ^ 119 + 58 - 173 + 154) == " ".length()) {
                                          return;
                                       }
                                    }
                                 } else {
                                    self = this;
                                    nextAction = constants[3];
                                    "".length();
                                    if ("   ".length() <= 0) {
                                       return;
                                    }
                                 }
                              } else {
                                 self = this;
                                 nextAction = constants[7];
                                 "".length();
                                 if (" ".length() < 0) {
                                    return;
                                 }
                              }
                           } else {
                              self = this;
                              nextAction = constants[2];
                              "".length();
                              if ("  ".length() <= -" ".length()) {
                                 return;
                              }
                           }
                        } else {
                           self = this;
                           nextAction = constants[9];
                           "".length();
                           if (-" ".length() >= 0) {
                              return;
                           }
                        }
                     } else {
                        self = this;
                        nextAction = constants[7];
                     }

                     self.action = nextAction;
                     // The bounds are in tiles scaled by constants[25]. Inside the map the fall
                     // continues. Outside (below bottomRow, or left or right of the visible
                     // columns) the actor is reset.
                     if (isAtMost(this.posY, GameScreen.bottomRow * constants[25]) && isAtLeast(this.posX, GameScreen.leftCol * constants[25])
                        && !isGreater(this.posX, GameScreen.rightCol * constants[25])) {
                        // The tile's constants[5] flag makes the actor bounce. bounceCooldown
                        // blocks a second bounce on the following ticks while the actor is still
                        // inside the same tile.
                        if (isZero(this.bounceCooldown) && isEqual(GameMap.flagsAt(this.posX, this.posY) & constants[5], constants[5])) {
                           int bounced;
                           // A fast fall (fallTicks above constants[2]) bounces with the fixed
                           // value constants[90]. A slow one just has its speed negated, so it
                           // rises as fast as it was falling.
                           if (isGreater(this.fallTicks, constants[2])) {
                              bounced = constants[90];
                              "".length();
                              if ("  ".length() >= "   ".length()) {
                                 return;
                              }
                           } else {
                              bounced = -this.fallTicks;
                           }

                           this.fallTicks = bounced;
                           this.bounceCooldown = constants[17];
                        }

                        // Counts the cooldown down to zero. It never goes negative, because the
                        // decrement only runs while the value is positive.
                        if (isPositive(this.bounceCooldown)) {
                           this.bounceCooldown -= constants[4];
                           "".length();
                           if (((0x71 ^ 0x3f) & ~(0xc3 ^ 0x8d)) > 0) {
                              return;
                           }
                        }
                        break;
                     }

                     // left the map: reset to the spawn state
                     this.fallTicks = constants[1];
                     // Every motion value is zeroed together, and collisionFlags is reloaded from
                     // the frame set, so the respawned actor cannot carry speed or damage state
                     // over.
                     this.accel = constants[1];
                     this.posX = this.posY = constants[1];
                     this.collisionFlags = getFrameSet().collisionFlags;
                     this.frameIndex3 = constants[1];
                     // States below constants[55] have no resetActions row and use action
                     // constants[1]. The others pick a row entry with Clock.tick, so a reset pose
                     // varies with the tick.
                     if (isLess(this.state, constants[55])) {
                        this.action = constants[1];
                        "".length();
                        if (((0x13 ^ 0x33) & ~(0x42 ^ 0x62)) != ((0x5b ^ 0x6c) & ~(0xa ^ 0x3d))) {
                           return;
                        }
                     } else {
                        int tick;
                        int index = (tick = Clock.ticks) % resetActions[this.state - constants[55]].length;
                        this.action = resetActions[this.state - constants[55]][index];
                     }

                     this.cooldown2 = constants[1];
                     return;
                  }

                  // These states stay in state 1 for 1200 ms after elapsed, then return to
                  // frameIndex3 constants[1].
                  if (isPositive(compare(System.currentTimeMillis() - this.elapsed, 1200L))) {
                     this.frameIndex3 = constants[1];
                     "".length();
                     if ("   ".length() <= -" ".length()) {
                        return;
                     }
                  }
                  break;
               // Idle state. The frame set's depth selects the pose rules: 0 to 3 use state-based
               // poses, and 4 and 5 use idle or pixel-driven poses. Any other depth leaves the
               // action unchanged.
               case 2: {
                  // cooldown2 is cleared on entry to most states except 3, so it only builds up
                  // while chasing.
                  this.cooldown2 = constants[1];
                  switch (frameSets[this.state].depth) {
                     case 0:
                     case 1:
                     case 2:
                     case 3:
                        if (notEqual(this.state, constants[66]) && notEqual(this.state, constants[67])) {
                           if (notEqual(this.state, constants[78]) && notEqual(this.state, constants[57])
                              && notEqual(this.state, constants[68]) && notEqual(this.state, constants[58])
                              && notEqual(this.state, constants[56]) && notEqual(this.state, constants[69])
                              && notEqual(this.state, constants[72]) && notEqual(this.state, constants[73])
                              && notEqual(this.state, constants[79]) && notEqual(this.state, constants[74])) {
                              if (notEqual(this.state, constants[55]) && notEqual(this.state, constants[56])) {
                                 if (isEqual(this.state, constants[89])) {
                                    this.action = constants[2];
                                    "".length();
                                    if ("  ".length() < ((118 + 93 - 73 + 113 ^ 172 + 99 - 160 + 68)
                                       & (87 + 160 - 71 + 41 ^ 112 + 46 - 119 + 106 ^ -" ".length()))) {
                                       return;
                                    }
                                 } else {
                                    this.action = constants[1];
                                    "".length();
                                    if ((0x6a ^ 0x6e) <= -" ".length()) {
                                       return;
                                    }
                                 }
                              } else {
                                 this.action = constants[7];
                                 "".length();
                                 if ("   ".length() <= 0) {
                                    return;
                                 }
                              }
                           } else {
                              this.action = constants[4];
                              "".length();
                              if ((0x79 ^ 0x3c ^ (0xfa ^ 0xbb)) == 0) {
                                 return;
                              }
                           }
                        } else {
                           this.action = constants[4];
                        }

                        this.fallTicks += constants[4];
                        // The idle time before switching to state constants[6] is staggered per
                        // kind by kind % constants[11]. A negative kind gives a negative remainder
                        // in Java and shortens the wait. The switch also waits until startTime
                        // plus lastTick has passed.
                        if (isGreater(this.fallTicks, constants[11] + this.kind % constants[11])
                           && isNonNegative(compare(System.currentTimeMillis() - (this.startTime + lastTick), 0L))) {
                           this.frameIndex3 = constants[6];
                        }

                        // An aggressive monster alternates between two poses by tick: constants[4]
                        // on ticks where the remainder by constants[91] is at most constants[4],
                        // and constants[1] otherwise.
                        if (isNonZero(this.aggressive ? 1 : 0)) {
                           int idleAction;
                           if (isGreater(Clock.ticks % constants[91], constants[4])) {
                              idleAction = constants[1];
                              "".length();
                              if (((185 + 7 - -6 + 24 ^ 111 + 92 - 95 + 29)
                                 & (105 + 59 - -58 + 23 ^ 101 + 22 - 74 + 113 ^ -" ".length()))
                                 >= (42 + 64 - -1 + 92 ^ 193 + 178 - 310 + 134)) {
                                 return;
                              }
                           } else {
                              idleAction = constants[4];
                           }

                           this.action = idleAction;
                           "".length();
                           if (null != null) {
                              return;
                           }
                        }
                        break states;
                     case 4:
                     case 5:
                        if (isZero(this.aggressive ? 1 : 0)) {
                           if (isLess(this.state, constants[55])) {
                              int idleAction;
                              if (isGreater(Clock.ticks % constants[2], constants[4])) {
                                 idleAction = constants[1];
                                 "".length();
                                 if ((138 + 51 - 152 + 127 ^ 101 + 33 - 17 + 44) == 0) {
                                    return;
                                 }
                              } else {
                                 idleAction = constants[4];
                              }

                              this.action = idleAction;
                              "".length();
                              if (-(5 ^ 1) >= 0) {
                                 return;
                              }
                           } else {
                              this.action = pickIdleAction(Clock.ticks);
                              "".length();
                              if (((0x30 ^ 0x38 ^ (0xb0 ^ 0xa1))
                                 & (5 + 67 - -74 + 27 ^ 28 + 69 - -4 + 79 ^ -" ".length())) < 0) {
                                 return;
                              }
                           }
                        } else {
                           // The aggressive pose comes from pixels[frameIndex], so frameIndex must
                           // stay below pixels.length. State 5 wraps it to keep it there.
                           this.action = frameSets[this.state].pixels[this.frameIndex];
                        }

                        this.fallTicks += constants[4];
                        // For depth 4 and 5 the wait is kind % constants[3] ticks. This break
                        // leaves only the depth switch, and the break after it then ends the
                        // state.
                        if (isGreater(this.fallTicks, this.kind % constants[3])) {
                           this.frameIndex3 = constants[6];
                           break;
                        }
                        break states;
                     default:
                        break;
                  }

                  "".length();
                  if (-" ".length() > (0xfd ^ 0x93 ^ (0xa8 ^ 0xc2))) {
                     return;
                  }
                  break;
               }
               case 3: {
                  // Chase and attack path, used when neither followTarget nor lockedPlayer is set.
                  // The else path further down handles a locked target.
                  if (isNull(this.followTarget) && isNull(this.lockedPlayer)) {
                     // A negative itemType means a direct attack. A non-negative one falls through
                     // to updateState().
                     if (isNegative(this.itemType)) {
                        Monster self;
                        int nextAction;
                        if (notEqual(this.state, constants[66]) && notEqual(this.state, constants[67])) {
                           if (notEqual(this.state, constants[68]) && notEqual(this.state, constants[58])
                              && notEqual(this.state, constants[56])) {
                              if (isEqual(this.state, constants[57])) {
                                 self = this;
                                 nextAction = constants[9];
                                 "".length();
                                 if ((0x9f ^ 0x85 ^ (0x7b ^ 0x65)) < "   ".length()) {
                                    return;
                                 }
                              } else if (notEqual(this.state, constants[69]) && notEqual(this.state, constants[72])
                                 && notEqual(this.state, constants[73]) && notEqual(this.state, constants[79])
                                 && notEqual(this.state, constants[78]) && notEqual(this.state, constants[75])
                                 && notEqual(this.state, constants[76]) && notEqual(this.state, constants[77])
                                 && notEqual(this.state, constants[59])) {
                                 if (isEqual(this.state, constants[88])) {
                                    self = this;
                                    nextAction = constants[2];
                                    "".length();
                                    if (null != null) {
                                       return;
                                    }
                                 } else if (notEqual(this.state, constants[87]) && notEqual(this.state, constants[55])
                                    && notEqual(this.state, constants[57]) && notEqual(this.state, constants[68])
                                    && notEqual(this.state, constants[56]) && notEqual(this.state, constants[89])) {
                                    self = this;
                                    int pick;
                                    if (isGreater(Clock.ticks % constants[2], constants[4])) {
                                       if (isEqual(frameSets[this.state].depth, constants[6])) {
                                          pick = constants[3];
                                          "".length();
                                          if (null != null) {
                                             return;
                                          }
                                       } else {
                                          pick = constants[1];
                                          "".length();
                                          if ("  ".length() <= -" ".length()) {
                                             return;
                                          }
                                       }
                                    } else {
                                       pick = constants[4];
                                    }

                                    nextAction = pick;
                                    "".length();
                                    if (((0x2d ^ 0x10) & ~(6 ^ 0x3b)) != 0) {
                                       return;
                                    }
                                 } else {
                                    self = this;
                                    nextAction = pickAttackAction(Clock.ticks);
                                    "".length();
                                    if (((140 + 91 - 210 + 138 ^ 111 + 60 - -12 + 15)
                                       & (0x3d ^ 0x55 ^ (0xf5 ^ 0xc4) ^ -" ".length())) < 0) {
                                       return;
                                    }
                                 }
                              } else {
                                 self = this;
                                 nextAction = constants[3];
                                 "".length();
                                 if (" ".length() == "  ".length()) {
                                    return;
                                 }
                              }
                           } else {
                              self = this;
                              nextAction = constants[7];
                              "".length();
                              if (((0x70 ^ 0x39) & ~(0xf7 ^ 0xbe)) != 0) {
                                 return;
                              }
                           }
                        } else {
                           self = this;
                           nextAction = constants[7];
                        }

                        self.action = nextAction;
                        // fallTicks zero means the attack is still in progress. constants[4] means
                        // it is done and the monster is heading back to its anchor.
                        if (isZero(this.fallTicks)) {
                           int targetX = constants[1];
                           int targetY = constants[1];
                           // animation selects the target: zero uses client, which must then be
                           // non-null; constants[4] uses sourceMap. Any other value leaves the
                           // target at constants[1], constants[1].
                           if (isZero(this.animation)) {
                              targetX = this.client.x;
                              targetY = this.client.y;
                              "".length();
                              if (((0x77 ^ 0x28) & ~(0x77 ^ 0x28)) != 0) {
                                 return;
                              }
                           } else if (isEqual(this.animation, constants[4])) {
                              targetX = this.sourceMap.x;
                              targetY = this.sourceMap.y;
                           }

                           // Close to the target, or with depth zero, the monster takes its attack
                           // pose. The same state groups as the fall pose map to fixed actions,
                           // and some states pick by tick.
                           if (!isAtLeast(MathUtil.abs(targetX - this.posX), constants[25])
                              || !isAtLeast(MathUtil.abs(targetX - this.posX), constants[6]) || isZero(frameSets[this.state].depth)) {
                              Monster chosen;
                              int chosenAction;
                              pickAction:
                              {
                                 if (notEqual(this.state, constants[55]) && notEqual(this.state, constants[68])
                                    && notEqual(this.state, constants[58]) && notEqual(this.state, constants[56])) {
                                    if (isEqual(this.state, constants[57])) {
                                       chosen = this;
                                       chosenAction = constants[9];
                                       "".length();
                                       if (((0xcb ^ 0x8c ^ (1 ^ 0x6f))
                                          & (0x36 ^ 0x7a ^ (0x14 ^ 0x71) ^ -" ".length()))
                                          <= -" ".length()) {
                                          return;
                                       }
                                    } else {
                                       if (notEqual(this.state, constants[69]) && notEqual(this.state, constants[72])
                                          && notEqual(this.state, constants[73])
                                          && notEqual(this.state, constants[79])
                                          && notEqual(this.state, constants[78])
                                          && notEqual(this.state, constants[59])) {
                                          if (!notEqual(this.state, constants[87]) || !notEqual(this.state, constants[55])
                                             || !notEqual(this.state, constants[56])
                                             || isEqual(this.state, constants[89])) {
                                             chosen = this;
                                             chosenAction = pickAttackAction(Clock.ticks);
                                             "".length();
                                             if ((63 + 53 - -7 + 49 ^ 103 + 29 - 72 + 108) <= 0) {
                                                return;
                                             }
                                             break pickAction;
                                          }

                                          chosen = this;
                                          // Frame sets with exactly constants[3] images use action
                                          // constants[1] instead of constants[3].
                                          if (isEqual(frameSets[this.state].images.length, constants[3])) {
                                             chosenAction = constants[1];
                                             "".length();
                                             if (null != null) {
                                                return;
                                             }
                                             break pickAction;
                                          }
                                       } else {
                                          chosen = this;
                                       }

                                       chosenAction = constants[3];
                                       "".length();
                                       if (-" ".length() != -" ".length()) {
                                          return;
                                       }
                                    }
                                 } else {
                                    chosen = this;
                                    chosenAction = constants[7];
                                 }
                              }

                              chosen.action = chosenAction;
                           }

                           // An aggressive monster in range overrides the melee pose with the
                           // ranged one. It uses the same images.length rule as above.
                           if (isNonZero(this.aggressive ? 1 : 0) && (!isAtLeast(MathUtil.abs(targetX - this.posX), constants[49])
                              || !isAtLeast(MathUtil.abs(targetX - this.posX), constants[11]) || isZero(frameSets[this.state].depth))) {
                              int rangedAction;
                              if (isEqual(frameSets[this.state].images.length, constants[3])) {
                                 rangedAction = constants[1];
                                 "".length();
                                 if (-" ".length() >= " ".length()) {
                                    return;
                                 }
                              } else {
                                 rangedAction = constants[3];
                              }

                              this.action = rangedAction;
                           }

                           // An aggressive monster steps through tileRows, row constants[4] when
                           // the target is far on both axes and row constants[1] otherwise.
                           // frameIndex wraps to constants[1] at the row end, so the row index
                           // stays valid.
                           if (isNonZero(this.aggressive ? 1 : 0)) {
                              this.frameIndex += constants[4];
                              if (isAtLeast(MathUtil.abs(targetX - this.posX), constants[49])
                                 && isAtLeast(MathUtil.abs(targetY - this.posY), constants[11])) {
                                 if (isAtLeast(this.frameIndex, frameSets[this.state].tileRows[constants[4]].length)) {
                                    this.frameIndex = constants[1];
                                 }

                                 this.action = frameSets[this.state].tileRows[constants[4]][this.frameIndex];
                                 "".length();
                                 if ("   ".length() == 0) {
                                    return;
                                 }
                              } else {
                                 if (isAtLeast(this.frameIndex, frameSets[this.state].tileRows[constants[1]].length)) {
                                    this.frameIndex = constants[1];
                                 }

                                 this.action = frameSets[this.state].tileRows[constants[1]][this.frameIndex];
                              }
                           }

                           // These actions end the attack at once by setting fallTicks to
                           // constants[4], so the monster starts heading back next tick.
                           if (!notEqual(this.action, constants[3]) || !notEqual(this.action, constants[7])
                              || isEqual(this.action, constants[9])) {
                              this.fallTicks = constants[4];
                           }

                           if (isNonZero(frameSets[this.state].depth) && isZero(this.paused ? 1 : 0) && isNonZero(this.airact ? 1 : 0)
                              && isNonZero(this.blocked ? 1 : 0)) {
                              // Moves part of the remaining gap each tick. Java integer division
                              // truncates toward zero, so once the gap is smaller than
                              // constants[3] the step is zero and the monster stops short.
                              this.posX += (targetX - this.posX) / constants[3];
                           }

                           // Leash: moving more than mode away from anchorX on either side ends
                           // the chase and starts the return.
                           if (isGreater(this.posX, this.anchorX + frameSets[this.state].mode)) {
                              this.fallTicks = constants[4];
                           }

                           if (isLess(this.posX, this.anchorX - frameSets[this.state].mode)) {
                              this.fallTicks = constants[4];
                           }

                           // Only depths constants[2] and constants[6] follow the target
                           // vertically, and not while paused.
                           if ((!notEqual(frameSets[this.state].depth, constants[2]) || isEqual(frameSets[this.state].depth, constants[6]))
                              && isZero(this.paused ? 1 : 0)) {
                              this.posY += (targetY - this.posY) / constants[21];
                           }

                           // accel counts chase ticks here. Once it exceeds constants[13], the
                           // attack fires regardless of range.
                           this.accel += constants[4];
                           // In this condition && binds tighter than ||. The attack fires when any
                           // one of these holds: the aggressive range check, the short range
                           // check, the chase-time limit, the attack already being done, or the
                           // second-to-last frame for the two listed frame-set widths.
                           if (isNonZero(this.aggressive ? 1 : 0) && isLess(MathUtil.abs(targetX - this.posX), constants[49])
                              && !isAtLeast(MathUtil.abs(targetY - this.posY), constants[16])
                              || isLess(MathUtil.abs(targetX - this.posX), constants[13])
                              && !isAtLeast(MathUtil.abs(targetY - this.posY), constants[13])
                              || !isAtMost(this.accel, constants[13]) || !notEqual(this.fallTicks, constants[4])
                              || isNotNull(frameSets) && isNotNull(frameSets[this.state].tileRows)
                              && isEqual(this.frameIndex, frameSets[this.state].tileRows[constants[1]].length - constants[5])
                              && (!notEqual(getFrameSet().width, constants[92]) || isEqual(getFrameSet().width, constants[93]))) {
                              // fallTicks is set before any effects or hits, so whatever branch
                              // runs below, the attack is counted as finished.
                              this.fallTicks = constants[4];
                              if (isZero(this.animation)) {
                                 if (isNonZero(this.aggressive ? 1 : 0)
                                    && isLess(MathUtil.abs(targetX - this.posX), constants[49])
                                    && isLess(MathUtil.abs(targetY - this.posY), constants[16])) {
                                    // Melee hit for an aggressive monster in range. The effect
                                    // chosen below depends only on the frame set's width.
                                    this.client.hit(this.hitX, this.counter, this.aggressive, getFrameSet().width);
                                    this.active = constants[1] != 0;
                                    if (isEqual(getFrameSet().width, constants[67])) {
                                       // The effect faces the client. Spawning to the right uses
                                       // spawn, and to the left uses spawnTimed with direction
                                       // constants[54].
                                       if (isGreater(this.client.x, this.posX)) {
                                          Effects.spawn(constants[94], this.posX, this.posY, constants[4]);
                                          "".length();
                                          if (" ".length() <= 0) {
                                             return;
                                          }
                                       } else {
                                          Effects.spawnTimed(constants[94], this.posX, this.posY, constants[4],
                                             (byte) constants[54]);
                                          "".length();
                                          if ("   ".length()
                                             >= (30 + 28 - 17 + 101 ^ 106 + 22 - 115 + 125)) {
                                             return;
                                          }
                                       }
                                    } else if (isEqual(getFrameSet().width, constants[66])) {
                                       if (isGreater(this.client.x, this.posX)) {
                                          Effects.spawn(constants[95], this.posX, this.posY, constants[4]);
                                          "".length();
                                          if (" ".length() < -" ".length()) {
                                             return;
                                          }
                                       } else {
                                          Effects.spawnTimed(constants[95], this.posX, this.posY, constants[4],
                                             (byte) constants[54]);
                                          "".length();
                                          if (-"   ".length() >= 0) {
                                             return;
                                          }
                                       }
                                    } else if (isEqual(getFrameSet().width, constants[96])) {
                                       Effects.spawnTargeted(constants[97], this.client, constants[3]);
                                       "".length();
                                       if (-" ".length() >= (0x9d ^ 0x83 ^ (0x2f ^ 0x35))) {
                                          return;
                                       }
                                    } else if (isEqual(getFrameSet().width, constants[98])) {
                                       // The screen flash is shown only when the target is the
                                       // local player. flashTimer restarts for every target.
                                       if (isSame(this.client, Player.current())) {
                                          GameScreen.flashActive = constants[4];
                                       }

                                       GameScreen.flashTimer = constants[1];
                                       Effects.spawn(constants[99], this.client.x, this.anchorY + GameMap.offsetY, constants[5]);
                                       // Three copies are spawned, centred on the client and
                                       // spread by constants[41] each way, at anchorY plus the map
                                       // offset rather than the client's height.
                                       Effects.spawn(constants[99], this.client.x - constants[41], this.anchorY + GameMap.offsetY,
                                          constants[5]);
                                       Effects.spawn(constants[99], this.client.x + constants[41], this.anchorY + GameMap.offsetY,
                                          constants[5]);
                                       "".length();
                                       if ("   ".length() < 0) {
                                          return;
                                       }
                                    } else if (isEqual(getFrameSet().width, constants[100])) {
                                       if (isSame(this.client, Player.current())) {
                                          GameScreen.flashActive = constants[4];
                                          GameScreen.flashTimer = constants[1];
                                       }

                                       if (isGreater(this.client.x, this.posX)) {
                                          Effects.spawn(constants[101], this.posX,
                                             this.posY - this.height / constants[5] + constants[6], constants[4]);
                                          "".length();
                                          if (((128 + 56 - 106 + 52 ^ 90 + 71 - 105 + 133)
                                             & (0x77 ^ 0x55 ^ (0x36 ^ 0x2b) ^ -" ".length()))
                                             >= "  ".length()) {
                                             return;
                                          }
                                       } else {
                                          Effects.spawn(constants[102], this.posX,
                                             this.posY - this.height / constants[5] + constants[6], constants[4]);
                                       }

                                       Effects.spawn(constants[103], this.client.x, this.client.y - this.client.height / constants[5],
                                          constants[5]);
                                       Effects.spawn(constants[103], this.client.x - constants[41],
                                          this.client.y - this.client.height / constants[5], constants[5]);
                                       Effects.spawn(constants[103], this.client.x + constants[41],
                                          this.client.y - this.client.height / constants[5], constants[5]);
                                       "".length();
                                       if (-"   ".length() > 0) {
                                          return;
                                       }
                                    } else if (isEqual(getFrameSet().width, constants[104])) {
                                       if (isGreater(this.client.x, this.posX)) {
                                          Effects.spawn(constants[105], this.posX + this.width / constants[5],
                                             this.posY - this.height / constants[5] - constants[6], constants[4]);
                                          "".length();
                                          if (((0x7a ^ 0x3c) & ~(0x5d ^ 0x1b)) != 0) {
                                             return;
                                          }
                                       } else {
                                          Effects.spawnTimed(constants[105], this.posX - this.width / constants[5],
                                             this.posY - this.height / constants[5] - constants[6], constants[4],
                                             (byte) constants[54]);
                                       }

                                       Effects.spawnTargeted(constants[106], this.client, constants[5]);
                                       "".length();
                                       if (-" ".length() >= 0) {
                                          return;
                                       }
                                    } else if (isEqual(getFrameSet().width, constants[107])) {
                                       if (isSame(this.client, Player.current())) {
                                          GameScreen.flashActive = constants[4];
                                          GameScreen.flashTimer = constants[1];
                                       }

                                       Effects.spawnTargeted(constants[108], this.client, constants[5]);
                                       "".length();
                                       if ("   ".length()
                                          >= (134 + 104 - 185 + 90 ^ 32 + 10 - -19 + 78)) {
                                          return;
                                       }
                                    } else if (notEqual(getFrameSet().width, constants[109])
                                       && notEqual(getFrameSet().width, constants[110])) {
                                       if (notEqual(getFrameSet().width, constants[111])
                                          && notEqual(getFrameSet().width, constants[112])) {
                                          if (notEqual(getFrameSet().width, constants[113])
                                             && notEqual(getFrameSet().width, constants[114])) {
                                             if (isEqual(getFrameSet().width, constants[115])) {
                                                if (isGreater(this.client.x, this.posX)) {
                                                   Effects.spawn(constants[116],
                                                      this.posX + this.width / constants[5], this.posY - constants[6],
                                                      constants[4]);
                                                   "".length();
                                                   if ("  ".length() >= "   ".length()) {
                                                      return;
                                                   }
                                                } else {
                                                   Effects.spawnTimed(constants[116],
                                                      this.posX - this.width / constants[5], this.posY - constants[6],
                                                      constants[4], (byte) constants[54]);
                                                }

                                                Effects.spawnTargeted(constants[108], this.client, constants[4]);
                                                "".length();
                                                if (" ".length() > "  ".length()) {
                                                   return;
                                                }
                                             } else if (notEqual(getFrameSet().width, constants[117])
                                                && notEqual(getFrameSet().width, constants[118])) {
                                                if (isEqual(getFrameSet().width, constants[93])) {
                                                   if (isGreater(this.client.x, this.posX)) {
                                                      Effects.spawn(constants[119],
                                                         this.posX + this.width / constants[5], this.posY, constants[4]);
                                                      "".length();
                                                      if (((0x4b ^ 0x43) & ~(0x5a ^ 0x52)) != 0) {
                                                         return;
                                                      }
                                                   } else {
                                                      Effects.spawnTimed(constants[119],
                                                         this.posX - this.width / constants[5], this.posY, constants[4],
                                                         (byte) constants[54]);
                                                      "".length();
                                                      if (null != null) {
                                                         return;
                                                      }
                                                   }
                                                } else if (isEqual(getFrameSet().width, constants[92])) {
                                                   if (isGreater(this.client.x, this.posX)) {
                                                      Effects.spawn(constants[95], this.posX + this.width / constants[5],
                                                         this.posY, constants[4]);
                                                      "".length();
                                                      if ("   ".length() == ((0x92 ^ 0x8b
                                                         ^ (0x21 ^ 0x69)) & (135 + 147 - 178 + 47
                                                         ^ 149 + 67 - 147 + 129 ^ -" ".length()))) {
                                                         return;
                                                      }
                                                   } else {
                                                      Effects.spawnTimed(constants[95], this.posX - this.width / constants[5],
                                                         this.posY, constants[4], (byte) constants[54]);
                                                      "".length();
                                                      if (null != null) {
                                                         return;
                                                      }
                                                   }
                                                } else if (isEqual(getFrameSet().width, constants[120])) {
                                                   if (isGreater(this.client.x, this.posX)) {
                                                      Effects.spawn(constants[121],
                                                         this.posX + this.width / constants[5], this.posY, constants[4]);
                                                      "".length();
                                                      if (" ".length() >= "   ".length()) {
                                                         return;
                                                      }
                                                   } else {
                                                      Effects.spawnTimed(constants[121],
                                                         this.posX - this.width / constants[5], this.posY, constants[4],
                                                         (byte) constants[54]);
                                                      "".length();
                                                      if (null != null) {
                                                         return;
                                                      }
                                                   }
                                                } else if (isEqual(getFrameSet().width, constants[122])) {
                                                   if (isGreater(this.client.x, this.posX)) {
                                                      Effects.spawn(constants[113],
                                                         this.posX + this.width / constants[5], this.posY, constants[4]);
                                                      "".length();
                                                      if (((0xb ^ 0x35) & ~(0x15 ^ 0x2b)) != 0) {
                                                         return;
                                                      }
                                                   } else {
                                                      Effects.spawnTimed(constants[113],
                                                         this.posX - this.width / constants[5], this.posY, constants[4],
                                                         (byte) constants[54]);
                                                      "".length();
                                                      if ((0xbc ^ 0xb5 ^ (0x89 ^ 0x84))
                                                         < "   ".length()) {
                                                         return;
                                                      }
                                                   }
                                                } else if (isEqual(getFrameSet().width, constants[123])) {
                                                   if (isGreater(this.client.x, this.posX)) {
                                                      Effects.spawn(constants[94], this.posX + this.width / constants[5],
                                                         this.posY, constants[4]);
                                                      "".length();
                                                      if (null != null) {
                                                         return;
                                                      }
                                                   } else {
                                                      Effects.spawnTimed(constants[94], this.posX - this.width / constants[5],
                                                         this.posY, constants[4], (byte) constants[54]);
                                                      "".length();
                                                      if (-"  ".length() >= 0) {
                                                         return;
                                                      }
                                                   }
                                                } else if (isEqual(getFrameSet().width, constants[124])) {
                                                   if (isGreater(this.client.x, this.posX)) {
                                                      Effects.spawn(constants[113],
                                                         this.posX + this.width / constants[5], this.posY, constants[4]);
                                                      "".length();
                                                      if (" ".length() == "  ".length()) {
                                                         return;
                                                      }
                                                   } else {
                                                      Effects.spawnTimed(constants[113],
                                                         this.posX - this.width / constants[5], this.posY, constants[4],
                                                         (byte) constants[54]);
                                                      "".length();
                                                      if ("  ".length() < " ".length()) {
                                                         return;
                                                      }
                                                   }
                                                } else if (isEqual(getFrameSet().width, constants[125])) {
                                                   if (isGreater(this.client.x, this.posX)) {
                                                      Effects.spawn(constants[126],
                                                         this.posX + this.width / constants[5], this.posY, constants[4]);
                                                      Effects.spawn(constants[127], this.client.x, this.client.y, constants[4]);
                                                      "".length();
                                                      if (null != null) {
                                                         return;
                                                      }
                                                   } else {
                                                      Effects.spawnTimed(constants[126],
                                                         this.posX - this.width / constants[5], this.posY, constants[4],
                                                         (byte) constants[54]);
                                                      Effects.spawn(constants[127], this.client.x, this.client.y,
                                                         constants[54]);
                                                      "".length();
                                                      if (null != null) {
                                                         return;
                                                      }
                                                   }
                                                } else if (isEqual(getFrameSet().width, constants[128])) {
                                                   if (isGreater(this.client.x, this.posX)) {
                                                      Effects.spawn(constants[126],
                                                         this.posX + this.width / constants[5], this.posY, constants[4]);
                                                      Effects.spawn(constants[78], this.client.x, this.client.y, constants[4]);
                                                      "".length();
                                                      if (-(78 + 123 - 169 + 115 ^ 25 + 100 - 91 + 116)
                                                         >= 0) {
                                                         return;
                                                      }
                                                   } else {
                                                      Effects.spawnTimed(constants[126],
                                                         this.posX - this.width / constants[5], this.posY, constants[4],
                                                         (byte) constants[54]);
                                                      Effects.spawn(constants[78], this.client.x, this.client.y, constants[54]);
                                                      "".length();
                                                      if (((0x5b ^ 0x64) & ~(0x3c ^ 3)) != 0) {
                                                         return;
                                                      }
                                                   }
                                                }
                                             } else {
                                                if (isGreater(this.client.x, this.posX)) {
                                                   Effects.spawn(constants[119],
                                                      this.posX + this.width / constants[5], this.posY, constants[4]);
                                                   "".length();
                                                   if (-"  ".length() >= 0) {
                                                      return;
                                                   }
                                                } else {
                                                   Effects.spawnTimed(constants[119],
                                                      this.posX - this.width / constants[5], this.posY, constants[4],
                                                      (byte) constants[54]);
                                                }

                                                Effects.spawnTargeted(constants[106], this.client, constants[4]);
                                                "".length();
                                                if ("   ".length() > "   ".length()) {
                                                   return;
                                                }
                                             }
                                          } else {
                                             if (isSame(this.client, Player.current())) {
                                                GameScreen.flashActive = constants[4];
                                                GameScreen.flashTimer = constants[1];
                                             }

                                             Effects.spawnTargeted(constants[129], this.client, constants[5]);
                                             Effects.spawn(constants[130], this.client.x - constants[41],
                                                this.client.y - constants[41], constants[4]);
                                             Effects.spawn(constants[130], this.client.x + constants[41],
                                                this.client.y - constants[41], constants[4]);
                                             Effects.spawn(constants[130], this.client.x - constants[21], this.client.y,
                                                constants[5]);
                                             Effects.spawn(constants[130], this.client.x + constants[21], this.client.y,
                                                constants[5]);
                                             "".length();
                                             if (((0x94 ^ 0x87 ^ (0x22 ^ 6)) & (42 + 151 - 75 + 128
                                                ^ 48 + 163 - 45 + 27 ^ -" ".length()))
                                                <= -" ".length()) {
                                                return;
                                             }
                                          }
                                       } else {
                                          if (isGreater(this.client.x, this.posX)) {
                                             Effects.spawn(constants[95], this.posX + this.width / constants[5], this.posY,
                                                constants[4]);
                                             "".length();
                                             if (null != null) {
                                                return;
                                             }
                                          } else {
                                             Effects.spawnTimed(constants[95], this.posX - this.width / constants[5], this.posY,
                                                constants[4], (byte) constants[54]);
                                          }

                                          // This extra effect is oriented by dir, not by where the
                                          // client stands.
                                          Effects.spawnTimed(constants[131], this.posX, this.posY, constants[4], (byte) this.dir);
                                          Effects.spawnTargeted(constants[108], this.client, constants[4]);
                                          "".length();
                                          if (((104 + 162 - 125 + 98 ^ 72 + 61 - 46 + 78) & (84 + 125
                                             - 116 + 106 ^ 8 + 59 - 55 + 129 ^ -" ".length()))
                                             != 0) {
                                             return;
                                          }
                                       }
                                    } else {
                                       if (isSame(this.client, Player.current())) {
                                          GameScreen.flashActive = constants[4];
                                          GameScreen.flashTimer = constants[1];
                                       }

                                       Effects.spawnTargeted(constants[129], this.client, constants[5]);
                                       Effects.spawn(constants[130], this.client.x - constants[41], this.client.y - constants[41],
                                          constants[4]);
                                       Effects.spawn(constants[130], this.client.x + constants[41], this.client.y - constants[41],
                                          constants[4]);
                                       Effects.spawn(constants[130], this.client.x - constants[21], this.client.y, constants[5]);
                                       Effects.spawn(constants[130], this.client.x + constants[21], this.client.y, constants[5]);
                                       "".length();
                                       if (" ".length() < 0) {
                                          return;
                                       }
                                    }
                                 } else if (!isLess(MathUtil.abs(targetX - this.posX), constants[25])
                                    || isAtLeast(MathUtil.abs(targetY - this.posY), constants[16])) {
                                    if (isNonZero(this.aggressive ? 1 : 0)) {
                                       if (isEqual(getFrameSet().width, constants[67])) {
                                          if (isGreater(this.client.x, this.posX)) {
                                             Effects.spawn(constants[71], this.client.x, this.client.y, constants[4]);
                                             "".length();
                                             if (" ".length() < ((232 + 132 - 283 + 173
                                                ^ 110 + 131 - 127 + 54)
                                                & (0x63 ^ 6 ^ (0x69 ^ 0x5a) ^ -" ".length()))) {
                                                return;
                                             }
                                          } else {
                                             Effects.spawnTimed(constants[71], this.client.x, this.client.y, constants[4],
                                                (byte) constants[54]);
                                             "".length();
                                             if ("  ".length() == 0) {
                                                return;
                                             }
                                          }
                                       } else if (isEqual(getFrameSet().width, constants[66])) {
                                          if (isGreater(this.client.x, this.posX)) {
                                             Effects.spawn(constants[56], this.client.x, this.client.y, constants[4]);
                                             "".length();
                                             if (null != null) {
                                                return;
                                             }
                                          } else {
                                             Effects.spawnTimed(constants[56], this.client.x, this.client.y, constants[4],
                                                (byte) constants[54]);
                                             "".length();
                                             if (" ".length() <= 0) {
                                                return;
                                             }
                                          }
                                       } else if (notEqual(getFrameSet().width, constants[96])
                                          && notEqual(getFrameSet().width, constants[98])) {
                                          if (isEqual(getFrameSet().width, constants[100])) {
                                             Effects.spawnTargeted(constants[132], this.client, constants[5]);
                                             this.active = constants[1] != 0;
                                             this.client.hit(this.hitX, this.counter, this.aggressive, getFrameSet().width);
                                             "".length();
                                             if (-" ".length() > 0) {
                                                return;
                                             }
                                          } else if (isEqual(getFrameSet().width, constants[104])) {
                                             if (isSame(this.client, Player.current())) {
                                                GameScreen.flashActive = constants[4];
                                                GameScreen.flashTimer = constants[1];
                                             }

                                             Effects.spawnTargeted(constants[133], this.client, constants[5]);
                                             this.active = constants[1] != 0;
                                             this.client.hit(this.hitX, this.counter, this.aggressive, getFrameSet().width);
                                             "".length();
                                             if (-"  ".length() >= 0) {
                                                return;
                                             }
                                          } else if (isEqual(getFrameSet().width, constants[107])) {
                                             // The projectile starts constants[31] in front of the
                                             // monster, with the side set by dir minus
                                             // constants[4].
                                             HomingEffect.spawnTargeted(this.posX + (this.dir - constants[4]) * constants[31],
                                                this.posY - constants[31], this.aggressive, this.iconType, getFrameSet().width,
                                                this.hitX, this.counter, this.client);
                                             "".length();
                                             if (((0xaa ^ 0xb6 ^ (0xf ^ 0x27))
                                                & (0x41 ^ 0x72 ^ (0xb0 ^ 0xb7) ^ -" ".length()))
                                                == "   ".length()) {
                                                return;
                                             }
                                          } else if (notEqual(getFrameSet().width, constants[109])
                                             && notEqual(getFrameSet().width, constants[110])) {
                                             if (notEqual(getFrameSet().width, constants[111])
                                                && notEqual(getFrameSet().width, constants[112])) {
                                                if (notEqual(getFrameSet().width, constants[113])
                                                   && notEqual(getFrameSet().width, constants[114])) {
                                                   if (isEqual(getFrameSet().width, constants[115])) {
                                                      Effects.spawnTargeted(constants[134], this.client, constants[5]);
                                                      this.active = constants[1] != 0;
                                                      this.client.hit(this.hitX, this.counter, this.aggressive, getFrameSet().width);
                                                      "".length();
                                                      if ("  ".length() <= -" ".length()) {
                                                         return;
                                                      }
                                                   } else if (notEqual(getFrameSet().width, constants[117])
                                                      && notEqual(getFrameSet().width, constants[118])) {
                                                      if (isEqual(getFrameSet().width, constants[93])) {
                                                         Effects.spawn(constants[129], this.client.x + constants[6],
                                                            this.client.y, constants[4]);
                                                         Effects.spawn(constants[129], this.client.x - constants[6],
                                                            this.client.y, constants[4]);
                                                         Effects.spawnTargeted(constants[129], this.client, constants[4]);
                                                         this.active = constants[1] != 0;
                                                         this.client.hit(this.hitX, this.counter, this.aggressive, getFrameSet().width);
                                                         "".length();
                                                         if ("   ".length() <= " ".length()) {
                                                            return;
                                                         }
                                                      } else if (isEqual(getFrameSet().width, constants[92])) {
                                                         Effects.spawn(constants[135], this.client.x + constants[6],
                                                            this.client.y, constants[4]);
                                                         Effects.spawn(constants[135], this.client.x - constants[6],
                                                            this.client.y, constants[4]);
                                                         Effects.spawnTargeted(constants[135], this.client, constants[4]);
                                                         this.active = constants[1] != 0;
                                                         this.client.hit(this.hitX, this.counter, this.aggressive, getFrameSet().width);
                                                         "".length();
                                                         if (" ".length() != " ".length()) {
                                                            return;
                                                         }
                                                      } else if (isEqual(getFrameSet().width, constants[120])) {
                                                         Effects.spawn(constants[94], this.client.x + constants[6], this.client.y,
                                                            constants[4]);
                                                         Effects.spawn(constants[94], this.client.x - constants[6], this.client.y,
                                                            constants[4]);
                                                         Effects.spawnTargeted(constants[94], this.client, constants[4]);
                                                         this.active = constants[1] != 0;
                                                         this.client.hit(this.hitX, this.counter, this.aggressive, getFrameSet().width);
                                                         "".length();
                                                         if (-"  ".length() > 0) {
                                                            return;
                                                         }
                                                      } else if (isEqual(getFrameSet().width, constants[122])) {
                                                         Effects.spawn(constants[121], this.client.x + constants[6],
                                                            this.client.y, constants[4]);
                                                         Effects.spawn(constants[121], this.client.x - constants[6],
                                                            this.client.y, constants[4]);
                                                         Effects.spawnTargeted(constants[121], this.client, constants[4]);
                                                         this.active = constants[1] != 0;
                                                         this.client.hit(this.hitX, this.counter, this.aggressive, getFrameSet().width);
                                                         "".length();
                                                         if (((0xf4 ^ 0x8c ^ (0x32 ^ 0x15)) & (171 + 14
                                                            - 46 + 113 ^ 98 + 159 - 116 + 22
                                                            ^ -" ".length())) != 0) {
                                                            return;
                                                         }
                                                      } else if (isEqual(getFrameSet().width, constants[123])) {
                                                         Effects.spawn(constants[113], this.client.x + constants[6],
                                                            this.client.y, constants[4]);
                                                         Effects.spawn(constants[113], this.client.x - constants[6],
                                                            this.client.y, constants[4]);
                                                         Effects.spawnTargeted(constants[113], this.client, constants[4]);
                                                         this.active = constants[1] != 0;
                                                         this.client.hit(this.hitX, this.counter, this.aggressive, getFrameSet().width);
                                                         "".length();
                                                         if ("   ".length() <= 0) {
                                                            return;
                                                         }
                                                      } else if (isEqual(getFrameSet().width, constants[124])) {
                                                         Effects.spawn(constants[95], this.client.x + constants[6], this.client.y,
                                                            constants[4]);
                                                         Effects.spawn(constants[95], this.client.x - constants[6], this.client.y,
                                                            constants[4]);
                                                         Effects.spawnTargeted(constants[95], this.client, constants[4]);
                                                         this.active = constants[1] != 0;
                                                         this.client.hit(this.hitX, this.counter, this.aggressive, getFrameSet().width);
                                                         "".length();
                                                         if ("   ".length() != "   ".length()) {
                                                            return;
                                                         }
                                                      } else if (isEqual(getFrameSet().width, constants[125])) {
                                                         Effects.spawn(constants[136], this.client.x + constants[6],
                                                            this.client.y, constants[4]);
                                                         Effects.spawn(constants[136], this.client.x - constants[6],
                                                            this.client.y, constants[4]);
                                                         Effects.spawnTargeted(constants[136], this.client, constants[4]);
                                                         Effects.spawnTargeted(constants[127], this.client, constants[4]);
                                                         this.active = constants[1] != 0;
                                                         this.client.hit(this.hitX, this.counter, this.aggressive, getFrameSet().width);
                                                         "".length();
                                                         if (-(0xaa ^ 0xae) > 0) {
                                                            return;
                                                         }
                                                      } else if (isEqual(getFrameSet().width, constants[128])) {
                                                         Effects.spawn(constants[137], this.client.x + constants[6],
                                                            this.client.y, constants[4]);
                                                         Effects.spawn(constants[137], this.client.x - constants[6],
                                                            this.client.y, constants[4]);
                                                         Effects.spawnTargeted(constants[137], this.client, constants[4]);
                                                         Effects.spawnTargeted(constants[78], this.client, constants[4]);
                                                         this.active = constants[1] != 0;
                                                         this.client.hit(this.hitX, this.counter, this.aggressive, getFrameSet().width);
                                                         "".length();
                                                         if (null != null) {
                                                            return;
                                                         }
                                                      }
                                                   } else {
                                                      Effects.spawnTargeted(constants[138], this.client, constants[4]);
                                                      this.active = constants[1] != 0;
                                                      this.client.hit(this.hitX, this.counter, this.aggressive, getFrameSet().width);
                                                      "".length();
                                                      if ("   ".length() == 0) {
                                                         return;
                                                      }
                                                   }
                                                } else {
                                                   HomingEffect.spawnTargeted(this.posX
                                                      + (this.dir - constants[4]) * constants[16],
                                                      this.posY - constants[21], this.aggressive, this.iconType, getFrameSet().width,
                                                      this.hitX, this.counter, this.client);
                                                   "".length();
                                                   if (-" ".length() >= (146 + 12 - 54 + 94
                                                      ^ 7 + 141 - 73 + 119)) {
                                                      return;
                                                   }
                                                }
                                             } else {
                                                if (isSame(this.client, Player.current())) {
                                                   GameScreen.flashActive = constants[4];
                                                   GameScreen.flashTimer = constants[1];
                                                }

                                                Effects.spawnTargeted(constants[139], this.client, constants[4]);
                                                this.active = constants[1] != 0;
                                                this.client.hit(this.hitX, this.counter, this.aggressive, getFrameSet().width);
                                                "".length();
                                                if (((0x72 ^ 0x4d) & ~(0x3b ^ 4)) != 0) {
                                                   return;
                                                }
                                             }
                                          } else {
                                             if (isSame(this.client, Player.current())) {
                                                GameScreen.flashActive = constants[4];
                                                GameScreen.flashTimer = constants[1];
                                             }

                                             Effects.spawnTargeted(constants[140], this.client, constants[5]);
                                             Effects.spawn(constants[141], this.client.x - constants[21], this.client.y,
                                                constants[5]);
                                             Effects.spawn(constants[141], this.client.x + constants[21], this.client.y,
                                                constants[5]);
                                             this.active = constants[1] != 0;
                                             this.client.hit(this.hitX, this.counter, this.aggressive, getFrameSet().width);
                                             "".length();
                                             if ("   ".length() != "   ".length()) {
                                                return;
                                             }
                                          }
                                       } else {
                                          HomingEffect.spawnTargeted(this.posX + (this.dir - constants[4]) * constants[16],
                                             this.posY - constants[21], this.aggressive, this.iconType, getFrameSet().width, this.hitX,
                                             this.counter, this.client);
                                          "".length();
                                          if (null != null) {
                                             return;
                                          }
                                       }
                                    } else {
                                       // A non-aggressive monster fires using altIconType, offset
                                       // vertically by dir.
                                       HomingEffect.spawnTargeted(this.posX - constants[6], this.posY + this.dir * constants[11],
                                          this.aggressive, this.altIconType, getFrameSet().width, this.hitX, this.counter, this.client);
                                    }

                                    // active is cleared once the ranged attack has been launched,
                                    // so the pending-hit check at the top of the tick cannot hit
                                    // again.
                                    this.active = constants[1] != 0;
                                    "".length();
                                    if (-" ".length() > (0x22 ^ 0x26)) {
                                       return;
                                    }
                                 } else {
                                    // The hit is applied before active is cleared. Swapping the
                                    // two would let the pending-hit check at the top of the tick
                                    // skip nothing but would no longer match this order.
                                    this.client.hit(this.hitX, this.counter, this.aggressive, getFrameSet().width);
                                    "".length();
                                    if (((0x7d ^ 0x31) & ~(0xe7 ^ 0xab)) >= (0xc2 ^ 0xc6)) {
                                       return;
                                    }
                                    this.active = constants[1] != 0;
                                 }
                              } else if (isEqual(this.animation, constants[4])) {
                                 // When the target is sourceMap, reaching it only makes the map
                                 // object visible. From farther away a projectile is aimed at it.
                                 if (isLess(MathUtil.abs(targetX - this.posX), constants[25])
                                    && isLess(MathUtil.abs(targetY - this.posY), constants[16])) {
                                    this.sourceMap.visible = constants[4] != 0;
                                    "".length();
                                    if ((0x78 ^ 0x55 ^ (0x21 ^ 8)) < 0) {
                                       return;
                                    }
                                 } else if (isNonZero(this.aggressive ? 1 : 0)) {
                                    HomingEffect.spawnAt(this.posX - constants[6], this.posY + this.dir * constants[11] - constants[21],
                                       this.sourceMap);
                                    "".length();
                                    if (" ".length() > "   ".length()) {
                                       return;
                                    }
                                 } else {
                                    HomingEffect.spawnAt(this.posX - constants[6], this.posY + this.dir * constants[11], this.sourceMap);
                                 }

                                 this.active = constants[1] != 0;
                              }
                           }

                           int newDir;
                           // The monster faces the target after moving. dir is constants[4] toward
                           // larger x and constants[54] otherwise.
                           if (isLess(this.posX, targetX)) {
                              newDir = constants[4];
                              "".length();
                              if (((0x92 ^ 0xa2 ^ (0x97 ^ 0xc6))
                                 & (99 + 235 - 215 + 117 ^ 136 + 10 - 85 + 80 ^ -" ".length()))
                                 != ((0x48 ^ 0x56 ^ (0x93 ^ 0xc0))
                                 & (225 + 89 - 147 + 66 ^ 104 + 125 - 179 + 114 ^ -" ".length()))) {
                                 return;
                              }
                           } else {
                              newDir = constants[54];
                           }

                           this.dir = newDir;
                           "".length();
                           if (null != null) {
                              return;
                           }
                           break;
                        }

                        // attack finished: walk back to the anchor point
                        if (isEqual(this.fallTicks, constants[4])) {
                           // The return step moves part of the gap to the anchor on both axes each
                           // tick. It is skipped while paused, airborne-acting or blocked, and in
                           // that case only the snap check below can end the return.
                           if (isNonZero(frameSets[this.state].depth) && isZero(this.paused ? 1 : 0) && isZero(this.airact ? 1 : 0)
                              && isZero(this.blocked ? 1 : 0)) {
                              this.posX += (this.anchorX - this.posX) / constants[2];
                              this.posY += (this.anchorY - this.posY) / constants[2];
                           }

                           // Within constants[6] of the anchor on both axes counts as arrived. The
                           // monster goes to state constants[5] with motion cleared, because the
                           // truncating step would otherwise never close the last gap.
                           if (isLess(MathUtil.abs(this.anchorX - this.posX), constants[6])
                              && isLess(MathUtil.abs(this.anchorY - this.posY), constants[6])) {
                              this.frameIndex3 = constants[5];
                              this.fallTicks = constants[1];
                              this.accel = constants[1];
                              "".length();
                              if ((0xc5 ^ 0xc1) <= 0) {
                                 return;
                              }
                           }
                        }
                        break;
                     }

                     // Locked-target path. client must be non-null here, because its position is
                     // read with no check.
                     if (isZero(this.fallTicks)) {
                        int targetX = this.client.x;
                        int targetY = this.client.y;
                        // animation follows nextAnimation, and that value also chooses the
                        // tileRows row below. It must be a valid row index.
                        this.animation = this.nextAnimation;
                        int newDir;
                        if (isAtLeast(this.posX, targetX)) {
                           newDir = constants[1];
                           "".length();
                           if ("   ".length() == 0) {
                              return;
                           }
                        } else {
                           newDir = constants[4];
                        }

                        this.dir = newDir;
                        if (isNonZero(this.aggressive ? 1 : 0)) {
                           this.frameIndex += constants[4];
                           // Reaching the end of the row ends the sequence. Both targets are
                           // dropped, so the next tick takes the chase path again.
                           if (isAtLeast(this.frameIndex, frameSets[this.state].tileRows[this.animation].length)) {
                              this.frameIndex = constants[1];
                              this.frameIndex3 = constants[5];
                              this.followTarget = null;
                              this.lockedPlayer = null;
                              this.fallTicks = constants[1];
                              this.accel = constants[1];
                           }

                           // The effect fires on the last frame of the row, once per pass. The
                           // check runs after the wrap above, so a wrap to constants[1] never
                           // triggers it.
                           if (isEqual(this.frameIndex, frameSets[this.state].tileRows[this.animation].length - constants[4])) {
                              // effectMode zero plays itemType as a timed effect at the target.
                              // effectMode constants[4] plays it as an animation, but only when
                              // itemType is non-negative.
                              if (isZero(this.effectMode)) {
                                 short effect = this.itemType;
                                 int layer = constants[4];
                                 int effectDir;
                                 // dir zero means facing left, so the effect direction becomes
                                 // constants[54].
                                 if (isZero(this.dir)) {
                                    effectDir = constants[54];
                                    "".length();
                                    if (-(75 + 83 - 18 + 21 ^ 100 + 81 - 26 + 10) >= 0) {
                                       return;
                                    }
                                 } else {
                                    effectDir = constants[4];
                                 }

                                 Effects.spawnTimed(effect, targetX, targetY, layer, (byte) effectDir);
                                 "".length();
                                 if (" ".length() == ((0xcd ^ 0x98) & ~(0x7c ^ 0x29))) {
                                    return;
                                 }
                              } else if (isEqual(this.effectMode, constants[4]) && isNonNegative(this.itemType)) {
                                 short effect = this.itemType;
                                 int layer = constants[4];
                                 int duration = constants[54];
                                 int effectDir;
                                 if (isZero(this.dir)) {
                                    effectDir = constants[54];
                                    "".length();
                                    if ("  ".length() <= ((6 ^ 0x6d ^ (0x7b ^ 0x20))
                                       & (6 + 63 - -22 + 69 ^ 56 + 25 - 3 + 66 ^ -" ".length()))) {
                                       return;
                                    }
                                 } else {
                                    effectDir = constants[4];
                                 }

                                 Projectiles.spawn(effect, targetX, targetY, (byte) layer, (short) duration, effectDir);
                              }
                           }

                           this.action = frameSets[this.state].tileRows[this.nextAnimation][this.frameIndex];
                           "".length();
                           if ("  ".length() >= "   ".length()) {
                              return;
                           }
                        } else {
                           // A non-aggressive locked monster replays the effect every tick while
                           // fallTicks is zero.
                           short effect = this.itemType;
                           int layer = constants[4];
                           int effectDir;
                           if (isZero(this.dir)) {
                              effectDir = constants[54];
                              "".length();
                              if ("  ".length() >= (142 + 130 - 213 + 102 ^ 13 + 18 - -102 + 32)) {
                                 return;
                              }
                           } else {
                              effectDir = constants[4];
                           }

                           Effects.spawnTimed(effect, targetX, targetY, layer, (byte) effectDir);
                        }

                        if (isNonZero(frameSets[this.state].depth) && isZero(this.paused ? 1 : 0) && isNonZero(this.airact ? 1 : 0)
                           && isNonZero(this.blocked ? 1 : 0)) {
                           this.posX += (targetX - this.posX) / constants[3];
                        }

                        if (isGreater(this.posX, this.anchorX + frameSets[this.state].mode)) {
                           this.fallTicks = constants[4];
                        }

                        if (isLess(this.posX, this.anchorX - frameSets[this.state].mode)) {
                           this.fallTicks = constants[4];
                           "".length();
                           if (((0x23 ^ 0x74) & ~(0xf3 ^ 0xa4)) != 0) {
                              return;
                           }
                        }
                        break;
                     }

                     if (isEqual(this.fallTicks, constants[4])) {
                        if (isNonZero(frameSets[this.state].depth) && isZero(this.paused ? 1 : 0) && isZero(this.airact ? 1 : 0)
                           && isZero(this.blocked ? 1 : 0)) {
                           this.posX += (this.anchorX - this.posX) / constants[2];
                           this.posY += (this.anchorY - this.posY) / constants[2];
                        }

                        if (isLess(MathUtil.abs(this.anchorX - this.posX), constants[6])
                           && isLess(MathUtil.abs(this.anchorY - this.posY), constants[6])) {
                           this.frameIndex3 = constants[5];
                           this.frameIndex = constants[1];
                           this.fallTicks = constants[1];
                           this.accel = constants[1];
                           "".length();
                           if ((0xea ^ 0x83 ^ (5 ^ 0x69)) == 0) {
                              return;
                           }
                        }
                     }
                     break;
                  }

                  // Reached only when itemType is non-negative. That behaviour belongs to
                  // updateState.
                  updateState();
                  "".length();
                  if ("  ".length() < 0) {
                     return;
                  }
                  break;
               }
               case 4:
                  this.cooldown2 = constants[1];
                  this.action = constants[1];
                  this.fallTicks += constants[4];
                  // The wait is staggered per kind by kind % constants[6]. When it ends, the
                  // monster steps up by constants[5] and starts falling in state constants[6].
                  if (isGreater(this.fallTicks, constants[41] + this.kind % constants[6])) {
                     this.posY -= constants[5];
                     this.frameIndex3 = constants[6];
                     this.fallTicks = constants[1];
                     "".length();
                     if (null != null) {
                        return;
                     }
                  }
                  break;
               case 5: {
                  advanceFrame:
                  {
                     try {
                        // Frames advance only for aggressive monsters, and only on ticks that are
                        // multiples of constants[2]. frameIndex wraps after the last pixels entry.
                        if (!isZero(Clock.ticks % constants[2]) || !isNonZero(this.aggressive ? 1 : 0)) {
                           break advanceFrame;
                        }

                        this.frameIndex += constants[4];
                        if (!isGreater(this.frameIndex, frameSets[this.state].pixels.length - constants[4])) {
                           break advanceFrame;
                        }

                        this.frameIndex = constants[1];
                     } catch (Exception ignored) {
                        "".length();
                        break advanceFrame;
                     }

                     "".length();
                     if (" ".length() > "   ".length()) {
                        return;
                     }
                  }

                  this.cooldown2 = constants[1];
                  updateBehavior();
                  "".length();
                  if (" ".length() < -" ".length()) {
                     return;
                  }
                  break;
               }
               case 6:
                  this.cooldown2 = constants[1];
                  this.fallTicks += constants[4];
                  // Accelerating drop onto anchorY. posY is clamped to the anchor so the monster
                  // never ends below it, and fallTicks is reset for the next state.
                  this.posY += this.fallTicks;
                  if (isAtLeast(this.posY, this.anchorY)) {
                     this.posY = this.anchorY;
                     this.fallTicks = constants[1];
                     this.frameIndex3 = constants[6];
                     "".length();
                     if ("  ".length()
                        < ((0x3f ^ 0x42 ^ (0xf9 ^ 0xa0)) & (0x63 ^ 0x39 ^ (0x74 ^ 0xa) ^ -" ".length()))) {
                        return;
                     }
                  }
                  break;
               case 7: {
                  updateCustom();
                  "".length();
                  if ((103 + 16 - -9 + 35 ^ 153 + 93 - 209 + 130) <= -" ".length()) {
                     return;
                  }
                  break;
               }
               case 8: {
                  this.action = constants[1];
                  "".length();
                  if (-"  ".length() >= 0) {
                     return;
                  }
                  break;
               }
               case 9: {
                  int tick;
                  // The random pose is chosen by Clock.tick modulo the row length. Picking
                  // constants[4] parks the monster in state constants[8].
                  int index = (tick = Clock.ticks) % randomActions[this.state - constants[55]].length;
                  this.action = randomActions[this.state - constants[55]][index];
                  if (isEqual(this.action, constants[4])) {
                     this.frameIndex3 = constants[8];
                  }
                  break;
               }
               default:
                  break;
            }

            // Movement runs every tick after the state step, so position changes made above are
            // applied in the same tick.
            updateMovement();
            // A flagged monster whose collision flags have run out is removed from the screen
            // list. Drops are made only when iconType is positive, and only after removal.
            if (isNonZero(this.flagged ? 1 : 0) && isNonPositive(this.collisionFlags)) {
               GameScreen.monsters.removeElement(this);
               "".length();
               if (isPositive(this.iconType)) {
                  Drops.dropFrom(this);
               }
            }

            // The shared update receives the frameIndex3 left after this tick's transitions, not
            // the value the tick started with.
            updateAll((byte) constants[4], this.frameIndex3);
         }
      }
   }
}

/**
 * An in-game character: draws its sprite, status bar and status icons, and
 * dispatches state-based actions.
 */
public final class GameCharacter extends ActorLayer {

    /** Facing direction; selects the mirrored or unmirrored drawing. */
    public int dir = constants4[4];

    /** Absolute coordinates and sprite metrics used during rendering. */
    public int posX, posY, barWidth, height;

    /** Current character state constant. */
    public int state;

    /** Index into the bobbing offsets applied while drawing. */
    private byte frameIndex2;

    /** Current animation frame index. */
    public int frameIndex;

    /** Whether this character is drawn from composed frame parts. */
    public boolean aggressive;

    /** Current value shown by the status bar. */
    public int collisionFlags;

    /** Upper value of the status bar. */
    public int lastDirection;

    /** Status flags toggled by game logic; drive HUD indicators. */
    public boolean blocked, airborne, flipped, paused, active2;

    public int counter;

    public int tickCount;

    public int timerValue;

    /** Icon type; selects the label drawn above the character. */
    public short iconType;

    /** Start time in milliseconds of the timed shrinking animation. */
    private long elapsed;

    /** Current action/frame index within the rendered frame set. */
    private int action;

    private Player client;

    private static int[] constants4;

    /** Loaded frame sets, indexed by state constant. */
    public static FrameSet[] frameSets;

    // ------------------------------------------------------------------
    // State actions
    // ------------------------------------------------------------------

    /** Triggers the action that belongs to the current state. */
    public final void validateState() {
        // The first matching state wins. Each branch spawns one targeted effect, and a state that
        // matches none spawns nothing.
        if (isEqual(state, constants4[100])) {
            Effects.spawnTargeted(constants4[132], Player.current(), constants4[4]);
        } else if (isEqual(state, constants4[98])) {
            Effects.spawnTargeted(constants4[99], Player.current(), constants4[4]);
        } else if (isEqual(state, constants4[104])) {
            Effects.spawnTargeted(constants4[106], Player.current(), constants4[4]);
        } else if (isEqual(state, constants4[107])) {
            Effects.spawnTargeted(constants4[108], Player.current(), constants4[4]);
        } else if (notEqual(state, constants4[109]) && notEqual(state, constants4[110])) {
            if (!notEqual(state, constants4[111]) || !notEqual(state, constants4[112])) {
                Effects.spawnTargeted(constants4[139], Player.current(), constants4[4]);
            } else if (!notEqual(state, constants4[113]) || !notEqual(state, constants4[114])) {
                Effects.spawnTargeted(constants4[139], Player.current(), constants4[4]);
            } else if (isEqual(state, constants4[115])) {
                Effects.spawnTargeted(constants4[134], Player.current(), constants4[4]);
            } else if (!notEqual(state, constants4[117]) || !notEqual(state, constants4[118])) {
                Effects.spawnTargeted(constants4[138], client, constants4[4]);
            } else if (isEqual(state, constants4[92])) {
                Effects.spawnTargeted(constants4[172], client, constants4[4]);
            } else if (isEqual(state, constants4[92])) {
                Effects.spawnTargeted(constants4[173], client, constants4[4]);
            }
        } else {
            Effects.spawnTargeted(constants4[140], Player.current(), constants4[5]);
        }
    }

    /**
     * Helper used in place of !=. Negated uses mean equality.
     */
    private static boolean notEqual(int first, int second) {
        return first != second;
    }

    /**
     * Helper used on booleans converted to 1 or 0, so it tests for false.
     */
    private static boolean isZero(int value) {
        return value == 0;
    }

    // ------------------------------------------------------------------
    // Drawing
    // ------------------------------------------------------------------

    /** Draws the character sprite, its status bar and status icons. */
    public final void drawHud(GraphicsContext g) {
        // Nothing is drawn until isReady() reports true; no bar or icon is drawn for a character
        // that is not ready.
        if (!isNonZero(isReady() ? 1 : 0)) {
            return;
        }
        int y = this.posY;
        // Only these four states advance the bobbing index. Other states keep the last offset, so
        // a character leaving a bobbing state stays at its current bob height.
        if (!notEqual(this.state, constants4[147]) || !notEqual(this.state, constants4[148])
                || !notEqual(this.state, constants4[149]) || isEqual(this.state, constants4[150])) {
            // frameIndex2 is a byte, so the increment is cast back and wraps on overflow. The
            // bound check below must keep it inside bobOffsets.
            this.frameIndex2 = (byte) (this.frameIndex2 + constants4[4]);
            // Resets the index once it passes the end of bobOffsets, so the lookup below stays in
            // range and the bob cycles.
            if (isGreater(this.frameIndex2, Player.bobOffsets.length - constants4[4])) {
                this.frameIndex2 = (byte) constants4[1];
            }
        }
        // A negative index never reads bobOffsets, so no bob offset is applied for it.
        if (isNonNegative(this.frameIndex2)) {
            y += Player.bobOffsets[this.frameIndex2];
        }
        // state is used directly as an index, so it must be a valid index into frameSets, or this
        // throws before any drawing.
        FrameSet frames = frameSets[this.state];
        // Plain sprites measure their size from the first image only while the cached value is
        // zero. Once set, barWidth and height are kept even if the state changes, until something
        // resets them to zero.
        if (isZero(this.aggressive ? 1 : 0)) {
            if (isZero(this.barWidth)) {
                this.barWidth = GraphicsContext.getImageWidth(frames.images[constants4[1]]);
            }
            if (isZero(this.height)) {
                this.height = GraphicsContext.getImageHeight(frames.images[constants4[1]]);
            }
        } else {
            // Composed characters always use one fixed square size instead of a measured one.
            this.barWidth = constants4[41];
            this.height = constants4[41];
        }
        // The underlay is drawn before the try block, so an error in it is not caught there and
        // aborts the whole draw.
        drawAll(g, this.posX, y, constants4[1]);
        // Any exception while drawing the sprite is printed and swallowed. The status bar and
        // icons below are still drawn.
        try {
            // A positive dir picks one mirroring, any other value picks the other. The state check
            // below overrides it for that one state.
            int side = isPositive(this.dir) ? constants4[1] : constants4[5];
            if (isEqual(this.state, constants4[151])) {
                side = constants4[1];
            }
            // The timed shrinking animation runs only when the state is one of these two and
            // frameIndex matches. Every other case draws the normal sprite.
            if (notEqual(this.state, constants4[63]) && !isEqual(this.state, constants4[64])
                    || !isEqual(this.frameIndex, constants4[4])) {
                if (isNonZero(this.aggressive ? 1 : 0)) {
                    if (isNotNull(currentFrameSet().frames)) {
                        Class_MeshFrame frame = currentFrameSet().frames[this.action];
                        // Each entry of the layout places one part. flags[r] picks the part and
                        // ys/xs give its offset, so those three arrays must be at least as long as
                        // ys.
                        for (int r = constants4[1]; !isAtLeast(r, frame.ys.length); r++) {
                            FrameSet partSet = currentFrameSet();
                            byte partIndex = frame.flags[r];
                            Class_Frame part = partSet.parts[partIndex];
                            // When mirrored, the horizontal offset is subtracted instead of added,
                            // so parts are placed on the opposite side of posX.
                            if (isPositive(this.dir)) {
                                g.drawScaledRegion(currentFrameSet().images[constants4[1]], part.left, part.top,
                                        part.height, part.width, constants4[1],
                                        this.posX + frame.ys[r], y + frame.xs[r] - constants4[4], constants4[21]);
                            } else {
                                g.drawScaledRegion(currentFrameSet().images[constants4[1]], part.left, part.top,
                                        part.height, part.width, constants4[5],
                                        this.posX - frame.ys[r], y + frame.xs[r] - constants4[4], constants4[25]);
                            }
                        }
                    }
                } else {
                    if (isEqual(this.state, constants4[55])) {
                        int currentFrame = this.frameIndex;
                        int step = constants4[8];
                    }
                    g.drawScaledRegion(frames.images[this.action], constants4[1], constants4[1],
                            GraphicsContext.getImageWidth(frames.images[this.action]),
                            GraphicsContext.getImageHeight(frames.images[this.action]),
                            side, this.posX, y, DrawAnchors.defaultAnchor);
                }
            } else {
                // The shrink is timed from elapsed in three windows: under 400 ms at full height,
                // under 800 ms at a reduced height, and under 1200 ms at a smaller height. After
                // 1200 ms the sprite image is no longer drawn; only the effect sprite below
                // remains.
                long now = System.currentTimeMillis();
                if (isNegative(compareLongs(now - this.elapsed, 400L))) {
                    g.drawScaledRegion(frames.images[this.action], constants4[1], constants4[1],
                            GraphicsContext.getImageWidth(frames.images[this.action]),
                            GraphicsContext.getImageHeight(frames.images[this.action]),
                            side, this.posX, y, DrawAnchors.defaultAnchor);
                } else if (isNegative(compareLongs(now - this.elapsed, 800L))) {
                    g.drawScaledRegion(frames.images[this.action], constants4[1], constants4[1],
                            GraphicsContext.getImageWidth(frames.images[this.action]),
                            (constants4[3] * GraphicsContext.getImageHeight(frames.images[this.action])) / constants4[6],
                            side, this.posX, y, DrawAnchors.defaultAnchor);
                } else if (isNegative(compareLongs(now - this.elapsed, 1200L))) {
                    g.drawScaledRegion(frames.images[this.action], constants4[1], constants4[1],
                            GraphicsContext.getImageWidth(frames.images[this.action]),
                            GraphicsContext.getImageHeight(frames.images[this.action]) / constants4[3],
                            side, this.posX, y, DrawAnchors.defaultAnchor);
                }
                // The effect sprite cycles with the global frame counter rather than with elapsed
                // time, so it keeps animating after the shrink ends.
                int tickPhase = Clock.ticks % constants4[8];
                if (isLess(tickPhase, constants4[5])) {
                    SpriteRenderer.drawSprite(g, constants4[152], this.posX, y, constants4[1], DrawAnchors.defaultAnchor);
                } else if (isLess(tickPhase, constants4[2])) {
                    SpriteRenderer.drawSprite(g, constants4[153], this.posX, y, constants4[1], DrawAnchors.defaultAnchor);
                } else if (isLess(tickPhase, constants4[7])) {
                    SpriteRenderer.drawSprite(g, constants4[154], this.posX, y, constants4[1], DrawAnchors.defaultAnchor);
                }
            }
            renderAll(g, this.posX, y, constants4[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // hpY can be lifted for some states, so the bar and labels move while the sprite's y stays
        // unchanged.
        int hpY = y;
        // The status bar is drawn only for the selected character, and not when frameIndex matches
        // the value used by the shrinking animation.
        if (isNotNull(Player.current().focus)
                && isNonZero(Player.current().focus.equals(this) ? 1 : 0)
                && notEqual(this.frameIndex, constants4[4])) {
            // The bar maximum is the larger of lastDirection and collisionFlags, so percent never
            // exceeds 100. For example, 30 of 120 gives 25, and 150 of 120 gives 100. If both are
            // zero the division throws, and this is outside the try block.
            int barW = this.lastDirection;
            if (isLess(this.lastDirection, this.collisionFlags)) {
                barW = this.collisionFlags;
            }
            // The product is computed in long so collisionFlags * 100 cannot overflow int.
            int percent = (int) (((long) this.collisionFlags * 100L) / (long) barW);
            int width = this.barWidth;
            // Plain sprites in states above the threshold use half the sprite width for the bar.
            if (isZero(this.aggressive ? 1 : 0) && isGreater(this.state, constants4[93])) {
                width = this.barWidth / constants4[5];
            }
            int barHeight = constants4[2];
            // These icon types, and composed characters, get a taller bar that is widened by half.
            if (!notEqual(this.iconType, constants4[4]) || !notEqual(this.iconType, constants4[5])
                    || !notEqual(this.iconType, constants4[3]) || isNonZero(this.aggressive ? 1 : 0)) {
                barHeight = constants4[7];
                width += width / constants4[5];
            }
            // Adds a fixed 2 to the width of both the frame and the fill.
            width += 2;
            // The fill is scaled from the widened width. Below, it is clamped to a minimum, so
            // even an empty value shows a sliver.
            int hpWidth = (width * percent) / constants4[60];
            if (isLess(hpWidth, constants4[5])) {
                hpWidth = constants4[5];
            }
            if (!notEqual(this.state, constants4[109]) || isEqual(this.state, constants4[115])) {
                hpY = y - constants4[21];
            }
            // Two states show a sprite marker instead of the three-step bar: background fill, then
            // colored fill, then outline, drawn in that order so the outline stays on top.
            if (notEqual(this.state, constants4[94]) && notEqual(this.state, constants4[121])) {
                g.setColor(constants4[155]);
                g.fillScaledRect(this.posX - width / constants4[5] - constants4[4], hpY - this.height - constants4[13],
                        width, barHeight);
                g.setColor(getRank());
                g.fillScaledRect(this.posX - width / constants4[5] - constants4[4], hpY - this.height - constants4[13],
                        hpWidth, barHeight);
                g.setColor(constants4[1]);
                g.drawScaledRect(this.posX - width / constants4[5] - constants4[4], hpY - this.height - constants4[13],
                        width, barHeight);
            } else {
                SpriteRenderer.drawSprite(g, constants4[156], this.posX, hpY - this.height, constants4[1], constants4[34]);
            }
            // Icon labels sit higher when the bar is present than in the no-bar branch below. The
            // active2 marker is raised further when a label is also drawn.
            if (isPositive(this.iconType)) {
                if (isEqual(this.iconType, constants4[4])) {
                    // iconType indexes iconLabels directly, so each matching type needs an entry
                    // there.
                    Fonts.regular.drawString(g, TextTable.iconLabels[this.iconType], this.posX, hpY - this.height - constants4[27], constants4[5], Fonts.defaultStyle);
                } else if (isEqual(this.iconType, constants4[5])) {
                    Fonts.regular.drawString(g, TextTable.iconLabels[this.iconType], this.posX, hpY - this.height - constants4[27], constants4[5], Fonts.defaultStyle);
                } else if (isEqual(this.iconType, constants4[3])) {
                    Fonts.highlight.drawString(g, TextTable.iconLabels[this.iconType], this.posX, hpY - this.height - constants4[27], constants4[5], Fonts.defaultStyle);
                }
                if (isNonZero(this.active2 ? 1 : 0)) {
                    SpriteRenderer.drawSprite(g, constants4[157], this.posX, hpY - this.height - constants4[29], constants4[1], constants4[34]);
                }
            } else if (isNonZero(this.active2 ? 1 : 0)) {
                SpriteRenderer.drawSprite(g, constants4[157], this.posX, hpY - this.height - constants4[16], constants4[1], constants4[34]);
            }
        } else if (isPositive(this.iconType)) {
            if (isEqual(this.iconType, constants4[4])) {
                Fonts.regular.drawString(g, TextTable.iconLabels[this.iconType], this.posX, y - this.height - constants4[21], constants4[5], Fonts.defaultStyle);
            } else if (isEqual(this.iconType, constants4[5])) {
                Fonts.regular.drawString(g, TextTable.iconLabels[this.iconType], this.posX, y - this.height - constants4[21], constants4[5], Fonts.defaultStyle);
            } else if (isEqual(this.iconType, constants4[3])) {
                Fonts.highlight.drawString(g, TextTable.iconLabels[this.iconType], this.posX, y - this.height - constants4[21], constants4[5], Fonts.defaultStyle);
            }
            if (isNonZero(this.active2 ? 1 : 0)) {
                SpriteRenderer.drawSprite(g, constants4[157], this.posX, y - this.height - constants4[23], constants4[1], constants4[34]);
            }
        } else if (isNonZero(this.active2 ? 1 : 0)) {
            SpriteRenderer.drawSprite(g, constants4[157], this.posX, y - this.height - constants4[6], constants4[1], constants4[34]);
        }
        // The paused marker alternates between two sprites on successive frame counts.
        if (isNonZero(this.paused ? 1 : 0)) {
            if (isZero(Clock.ticks % constants4[5])) {
                SpriteRenderer.drawSprite(g, constants4[158], this.posX, y - this.height / constants4[5], constants4[1], constants4[3]);
            } else {
                SpriteRenderer.drawSprite(g, constants4[159], this.posX, y - this.height / constants4[5], constants4[1], constants4[3]);
            }
        }
        if (isNonZero(this.flipped ? 1 : 0)) {
            SpriteRenderer.drawSprite(g, constants4[160], this.posX, y, constants4[1], constants4[34]);
        }
        if (isNonZero(this.blocked ? 1 : 0)) {
            // The blocked indicator uses the frame counter's phase: one sprite for two phases,
            // another for two more, a third for two others, and nothing for any remaining phase.
            int blinkPhase = Clock.ticks % constants4[7];
            if (isNonZero(blinkPhase) && notEqual(blinkPhase, constants4[4])) {
                if (notEqual(blinkPhase, constants4[5]) && notEqual(blinkPhase, constants4[3])) {
                    if (!notEqual(blinkPhase, constants4[2]) || isEqual(blinkPhase, constants4[6])) {
                        SpriteRenderer.drawSprite(g, constants4[161], this.posX, y - this.height - constants4[6], constants4[1], constants4[3]);
                    }
                } else {
                    SpriteRenderer.drawSprite(g, constants4[162], this.posX, y - this.height - constants4[6], constants4[1], constants4[3]);
                }
            } else {
                SpriteRenderer.drawSprite(g, constants4[163], this.posX, y - this.height - constants4[6], constants4[1], constants4[3]);
            }
        }
        if (isNonZero(this.airborne ? 1 : 0)) {
            // The airborne sparkle steps through four sprites at four positions around the
            // character (left, right, bottom-left, then right again lower), one per phase. Phases
            // without a branch draw nothing.
            int sparklePhase = Clock.ticks % constants4[17];
            if (isZero(sparklePhase)) {
                SpriteRenderer.drawSprite(g, constants4[164], this.posX - this.barWidth / constants4[5], y - this.height + this.height / constants4[2], constants4[1], constants4[3]);
            } else if (isEqual(sparklePhase, constants4[4])) {
                SpriteRenderer.drawSprite(g, constants4[165], this.posX - this.barWidth / constants4[5], y - this.height + this.height / constants4[2], constants4[1], constants4[3]);
            } else if (isEqual(sparklePhase, constants4[5])) {
                SpriteRenderer.drawSprite(g, constants4[166], this.posX - this.barWidth / constants4[5], y - this.height + this.height / constants4[2], constants4[1], constants4[3]);
            } else if (isEqual(sparklePhase, constants4[3])) {
                SpriteRenderer.drawSprite(g, constants4[167], this.posX - this.barWidth / constants4[5], y - this.height + this.height / constants4[2], constants4[1], constants4[3]);
            } else if (isEqual(sparklePhase, constants4[2])) {
                SpriteRenderer.drawSprite(g, constants4[164], this.posX + this.barWidth / constants4[5], y - this.height, constants4[1], constants4[3]);
            } else if (isEqual(sparklePhase, constants4[6])) {
                SpriteRenderer.drawSprite(g, constants4[165], this.posX + this.barWidth / constants4[5], y - this.height, constants4[1], constants4[3]);
            } else if (isEqual(sparklePhase, constants4[7])) {
                SpriteRenderer.drawSprite(g, constants4[166], this.posX + this.barWidth / constants4[5], y - this.height, constants4[1], constants4[3]);
            } else if (isEqual(sparklePhase, constants4[9])) {
                SpriteRenderer.drawSprite(g, constants4[167], this.posX + this.barWidth / constants4[5], y - this.height, constants4[1], constants4[3]);
            } else if (isEqual(sparklePhase, constants4[8])) {
                SpriteRenderer.drawSprite(g, constants4[164], this.posX - this.barWidth / constants4[5], y, constants4[1], constants4[3]);
            } else if (isEqual(sparklePhase, constants4[10])) {
                SpriteRenderer.drawSprite(g, constants4[165], this.posX - this.barWidth / constants4[5], y, constants4[1], constants4[3]);
            } else if (isEqual(sparklePhase, constants4[11])) {
                SpriteRenderer.drawSprite(g, constants4[166], this.posX - this.barWidth / constants4[5], y, constants4[1], constants4[3]);
            } else if (isEqual(sparklePhase, constants4[12])) {
                SpriteRenderer.drawSprite(g, constants4[167], this.posX - this.barWidth / constants4[5], y, constants4[1], constants4[3]);
            } else if (isEqual(sparklePhase, constants4[13])) {
                SpriteRenderer.drawSprite(g, constants4[164], this.posX + this.barWidth / constants4[5], y - this.height / constants4[2], constants4[1], constants4[3]);
            } else if (isEqual(sparklePhase, constants4[14])) {
                SpriteRenderer.drawSprite(g, constants4[165], this.posX + this.barWidth / constants4[5], y - this.height / constants4[2], constants4[1], constants4[3]);
            } else if (isEqual(sparklePhase, constants4[15])) {
                SpriteRenderer.drawSprite(g, constants4[166], this.posX + this.barWidth / constants4[5], y - this.height / constants4[2], constants4[1], constants4[3]);
            } else if (isEqual(sparklePhase, constants4[16])) {
                SpriteRenderer.drawSprite(g, constants4[167], this.posX + this.barWidth / constants4[5], y - this.height / constants4[2], constants4[1], constants4[3]);
            }
        }
    }
}

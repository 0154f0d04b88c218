/*
 * Loads colour definitions by id and converts packed 0xRRGGBB colours to HSL. load checks the
 * shared LruCache2 first; on a miss it fetches bytes from whatever provider setProvider or
 * setFallbackProvider last stored, decodes them in the PacketBuffer constructor and caches the
 * result. The constructor takes its colour from the opcode stream, converts it with hslOf and
 * keeps each component multiplied by a constant; the getters return each field multiplied by
 * another constant. Five methods repeat the same HSL conversion, differing in being static or
 * instance and in an extra guard argument. selectWorld separately validates a six-character code
 * held in BufferUtil.cachedText.
 */
package unnamed;

public class TintDefinition extends ListNode {
	
	/**
	 * Lightness from the HslColor, kept multiplied by a constant; getScale reads it.
	 */
	public final int lightness;
	/**
	 * Shared by load and keyed by definition id; constructed with 64.
	 */
	public static LruCache2 cache = new LruCache2(64);
	static final int VERSION = 1;
	/**
	 * Saturation from the HslColor, kept multiplied by a constant; getWidth reads it.
	 */
	public final int saturation;
	/**
	 * Hue from the HslColor, kept multiplied by a constant; getHeight reads it.
	 */
	public final int hue;
	/**
	 * The HslColor range (the hue step), kept multiplied by a constant; getDepth reads it.
	 */
	public final int chroma;
	static IndexedSprite[] titleMuteSprites;
	static WorldMapView defaults;

	/**
	 * Instance variant of the conversion with no guard argument; it passes this as the definition
	 * of the resulting HslColor.
	 */
	HslColor toHsl(final int tint) {		
		// Channels are divided by 256, not 255, so a full channel becomes 255/256 ≈ 0.996 and
		// lightness never quite reaches 1.
		final double newTint = (double) (tint >> 16 & 255) / 256.0D;
		final double challenge = (double) (tint >> 8 & 255) / 256.0D;
		final double blue = (double) (tint & 255) / 256.0D;
		double min = newTint;

		if (challenge < newTint) {
			min = challenge;
		}

		if (blue < min) {
			min = blue;
		}

		double max = newTint;

		if (challenge > newTint) {
			max = challenge;
		}

		if (blue > max) {
			max = blue;
		}

		double delta = 0.0D;
		double satValue = 0.0D;
		// Lightness is the midpoint of the extreme channels. When min equals max the colour is
		// grey, so saturation and hue stay 0.
		double lightValue = (min + max) / 2.0D;

		if (min != max) {

			if (lightValue < 0.5D) {
				// Saturation divides the spread by max + min for dark colours and by 2 - max - min
				// for light ones, so a fully saturated colour gives 1 either way.
				satValue = (max - min) / (max + min);
			}

			if (lightValue >= 0.5D) {
				satValue = (max - min) / (2.0D - max - min);
			}

			// Hue comes from the sector of the largest channel, offset 0, 2 or 4; ties resolve to
			// red first, then green. With red largest and blue above green the value is negative.
			if (max == newTint) {
				delta = (challenge - blue) / (max - min);
			} else if (challenge == max) {
				delta = 2.0D + (blue - newTint) / (max - min);
			} else if (blue == max) {
				delta = 4.0D + (newTint - challenge) / (max - min);
			}
		}

		// Dividing by 6 turns the sector value into a fraction of a full turn; pure green gives 2
		// / 6 ≈ 0.333.
		delta /= 6.0D;
		// Scaling by 256 yields 256 for a fully saturated colour, hence the clamp. Pure red
		// 0xFF0000 gives saturation 256, clamped to 255, and lightness (int) 127.5 = 127.
		int saturation = (int) (satValue * 256.0D);
		int lightness = (int) (lightValue * 256.0D);

		if (saturation < 0) {
			saturation = 0;
		} else if (saturation > 255) {
			saturation = 255;
		}

		if (lightness < 0) {
			lightness = 0;
		} else if (lightness > 255) {
			lightness = 255;
		}

		int step;

		// step is the chroma scaled by 512: pure red gives 1 * 0.498 * 512 = 255. A grey gives 0,
		// which is raised to 1 so the HslColor range is never zero.
		if (lightValue > 0.5D) {
			step = (int) (satValue * (1.0D - lightValue) * 512.0D);
		} else {
			step = (int) (satValue * lightValue * 512.0D);
		}

		if (step < 1) {
			step = 1;
		}

		// Hue is expressed in units of step rather than 0..255. Pure green (fraction 1/3, step
		// 255) gives 85, and pure red gives 0.
		int hue = (int) (delta * (double) step);
		return new HslColor(this, hue, saturation, lightness, step);
	}
	
	// converts a packed RGB colour into HSL components
	public static HslColor hslOf(final TintDefinition tintd, final int tint, final byte check) {
		if (tintd == null) {
			tintd.toHslColor(tint, check);
		}
		// Same arithmetic as toHsl. A check of -1 or below throws at many branch points; the
		// constructor passes 78, so those never fire on that path. Runtime failures are wrapped
		// with a fixed tag.
		try {
			final double red = (tint >> 16 & 255) / 256.0D;
			final double green = (tint >> 8 & 255) / 256.0D;
			final double blue = (tint & 255) / 256.0D;
			double min = red;

			if (green < red) {
				if (check <= -1) {
					throw new IllegalStateException();
				}
				min = green;
			}

			if (blue < min) {
				min = blue;
			}

			double max = red;

			if (green > red) {
				if (check <= -1) {
					throw new IllegalStateException();
				}
				max = green;
			}

			if (blue > max) {
				if (check <= -1) {
					throw new IllegalStateException();
				}
				max = blue;
			}

			double hueValue = 0.0D;
			double satValue = 0.0D;
			double lightValue = (min + max) / 2.0D;

			if (min != max) {
				if (check <= -1) {
					throw new IllegalStateException();
				}

				if (lightValue < 0.5D) {
					if (check <= -1) {
						throw new IllegalStateException();
					}
					satValue = (max - min) / (max + min);
				}

				if (lightValue >= 0.5D) {
					satValue = (max - min) / (2.0D - max - min);
				}

				if (max == red) {
					if (check <= -1) {
						throw new IllegalStateException();
					}
					hueValue = (green - blue) / (max - min);
				} else if (max == green) {
					hueValue = 2.0D + (blue - red) / (max - min);
				} else if (max == blue) {
					if (check <= -1) {
						throw new IllegalStateException();
					}
					hueValue = 4.0D + (red - green) / (max - min);
				}
			}

			hueValue /= 6.0D;
			int saturation = (int) (satValue * 256.0D);
			int lightness = (int) (lightValue * 256.0D);

			if (saturation < 0) {
				if (check <= -1) {
					throw new IllegalStateException();
				}
				saturation = 0;
			} else if (saturation > 255) {
				if (check <= -1) {
					throw new IllegalStateException();
				}
				saturation = 255;
			}

			if (lightness < 0) {
				if (check <= -1) {
					throw new IllegalStateException();
				}
				lightness = 0;
			} else if (lightness > 255) {
				if (check <= -1) {
					throw new IllegalStateException();
				}
				lightness = 255;
			}

			int step;

			if (lightValue > 0.5D) {
				if (check <= -1) {
					throw new IllegalStateException();
				}
				step = (int) (satValue * (1.0D - lightValue) * 512.0D);
			} else {
				step = (int) (satValue * lightValue * 512.0D);
			}

			if (step < 1) {
				if (check <= -1) {
					throw new IllegalStateException();
				}
				step = 1;
			}

			int hue = (int) (hueValue * step);
			return new HslColor(tintd, hue, saturation, lightness, step);
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pb.ai(" + ')');
		}
	}
	
	/**
	 * Static variant of the same conversion, with no guard argument and no exception wrapping; the
	 * resulting HslColor refers to the given definition.
	 */
	public static HslColor encodeHsl(final TintDefinition tintd, final int tint) {
		if (tintd == null) {
			tintd.getScale();
		}
		final double red = (tint >> 16 & 255) / 256.0D;
		final double green = (tint >> 8 & 255) / 256.0D;
		final double blue = (tint & 255) / 256.0D;
		double min = red;

		if (green < red) {
			min = green;
		}

		if (blue < min) {
			min = blue;
		}

		double max = red;

		if (green > red) {
			max = green;
		}

		if (blue > max) {
			max = blue;
		}

		double hueValue = 0.0D;
		double satValue = 0.0D;
		double lightValue = (min + max) / 2.0D;

		if (min != max) {

			if (lightValue < 0.5D) {
				satValue = (max - min) / (max + min);
			}

			if (lightValue >= 0.5D) {
				satValue = (max - min) / (2.0D - max - min);
			}

			if (max == red) {
				hueValue = (green - blue) / (max - min);
			} else if (max == green) {
				hueValue = 2.0D + (blue - red) / (max - min);
			} else if (blue == max) {
				hueValue = 4.0D + (red - green) / (max - min);
			}
		}

		hueValue /= 6.0D;
		int saturation = (int) (satValue * 256.0D);
		int lightness = (int) (lightValue * 256.0D);

		if (saturation < 0) {
			saturation = 0;
		} else if (saturation > 255) {
			saturation = 255;
		}

		if (lightness < 0) {
			lightness = 0;
		} else if (lightness > 255) {
			lightness = 255;
		}

		int step;

		if (lightValue > 0.5D) {
			step = (int) (satValue * (1 - lightValue) * 512.0D);
		} else {
			step = (int) (satValue * lightValue * 512.0D);
		}

		if (step < 1) {
			step = 1;
		}

		int hue = (int) (hueValue * step);
		return new HslColor(tintd, hue, saturation, lightness, step);
	}
	
	/**
	 * Returns the cached definition when present. Otherwise it calls getFile on the current
	 * provider with 1 and the id, decodes the bytes and caches them under id. Later calls with
	 * that id return the same object while it stays cached.
	 */
	public static TintDefinition load(final int id) {
		TintDefinition tint = (TintDefinition) cache.get(id);

		if (null != tint) {
			return tint;
		}

		final byte[] data = NoopSyncHandler.defaultHandler.getFile(1, id, 1681573581);

		tint = new TintDefinition(new PacketBuffer(data));
		CacheUtil.put(cache, tint, id);
		return tint;
	}

	public int getScale() {
		return lightness * 509823039;
	}
	
	/**
	 * Line for line the same computation as toHsl, with this as the definition.
	 */
	HslColor computeHsl(final int tint) {		
		final double newTint = (double) (tint >> 16 & 255) / 256.0D;
		final double challenge = (double) (tint >> 8 & 255) / 256.0D;
		final double blue = (double) (tint & 255) / 256.0D;
		double min = newTint;

		if (challenge < newTint) {
			min = challenge;
		}

		if (blue < min) {
			min = blue;
		}

		double max = newTint;

		if (challenge > newTint) {
			max = challenge;
		}

		if (blue > max) {
			max = blue;
		}

		double delta = 0.0D;
		double satValue = 0.0D;
		double lightValue = (min + max) / 2.0D;

		if (min != max) {

			if (lightValue < 0.5D) {
				satValue = (max - min) / (max + min);
			}

			if (lightValue >= 0.5D) {
				satValue = (max - min) / (2.0D - max - min);
			}

			if (max == newTint) {
				delta = (challenge - blue) / (max - min);
			} else if (challenge == max) {
				delta = 2.0D + (blue - newTint) / (max - min);
			} else if (blue == max) {
				delta = 4.0D + (newTint - challenge) / (max - min);
			}
		}

		delta /= 6.0D;
		int saturation = (int) (satValue * 256.0D);
		int lightness = (int) (lightValue * 256.0D);

		if (saturation < 0) {
			saturation = 0;
		} else if (saturation > 255) {
			saturation = 255;
		}

		if (lightness < 0) {
			lightness = 0;
		} else if (lightness > 255) {
			lightness = 255;
		}

		int step;

		if (lightValue > 0.5D) {
			step = (int) (satValue * (1.0D - lightValue) * 512.0D);
		} else {
			step = (int) (satValue * lightValue * 512.0D);
		}

		if (step < 1) {
			step = 1;
		}

		int hue = (int) (delta * (double) step);
		return new HslColor(this, hue, saturation, lightness, step);
	}
	
	/**
	 * Static accessor; a null argument throws NullPointerException on the field read.
	 */
	public static int getDepth(final TintDefinition tintd) {
		return tintd.chroma * 1560609151;
	}

	/**
	 * setProvider and setFallbackProvider write the same field, so whichever ran last decides
	 * where load fetches from.
	 */
	public static void setProvider(final Archive3 archive) {
		NoopSyncHandler.defaultHandler = archive;		
	}

	public static void setFallbackProvider(final Archive3 archive) {						
		NoopSyncHandler.defaultHandler = archive;
	}
	
	public TintDefinition(final PacketBuffer buf) {
		        // A null buffer or null data leaves the colour 0, which converts to hue 0,
		        // saturation 0, lightness 0 and range 1.
		        int tint = 0;

		        if (buf != null && buf.data != null) {
		            int opcode;

		            do {
		                // Opcodes are read until 0. Opcode 1 replaces the colour each time it
		                // appears, so the last one wins; other opcodes read no payload here.
		                opcode = buf.readOpcode(1203210271);

		                if (opcode == 0) {
		                    break;
		                }

		                if (opcode == 1) {
		                    tint = PacketBuffer.readColor(buf, -1881329049);
		                }
		            } while (opcode != 0);
		        }

		        // Converts with this as the definition before any final field is assigned. Each
		        // HslColor component is then stored multiplied by its own constant.
		        HslColor color = TintDefinition.hslOf(this, tint, (byte) 78);
		        this.hue = color.hue * -594649033;
		        this.saturation = color.saturation * -1661353089;
		        this.lightness = color.lightness * 1760182333;
		        this.chroma = color.range * 280483513;
	}

	  /**
	   * Trims BufferUtil.cachedText. Exactly six characters are parsed as an integer and stored,
	   * multiplied by a constant, in HeapQueue.lastSerial, and the text is cleared. The sort order
	   * then comes from ChatStore.trustChecked (ASC_ONE when set, else ASC_THREE). The valid-code
	   * lines go to OpTable.setConfig, and BezierCurves.transitionClientState is called with 20.
	   * Any other length passes the invalid-code lines instead.
	   */
	  static void selectWorld(int operation) {
	      try {
	         BufferUtil.cachedText = BufferUtil.cachedText.trim();
	         if (BufferUtil.cachedText.length() != 6) {
	            if (operation != -1720377585) {
	               throw new IllegalStateException();
	            } else {
	               OpTable.setConfig(Constants.invalidCodeLine1, Constants.invalidCodeLine2, Constants.invalidCodeLine3, -1919309661);
	            }
	         } else {
	            // Six characters that are not a valid integer make parseInt throw
	            // NumberFormatException, which the catch wraps, so the text is not cleared in that
	            // case.
	            HeapQueue.lastSerial = Integer.parseInt(BufferUtil.cachedText) * 653852461;
	            BufferUtil.cachedText = "";
	            SortOrder sortOrder;
	            if (ChatStore.trustChecked) {
	               if (operation != -1720377585) {
	                  throw new IllegalStateException();
	               }

	               sortOrder = SortOrder.ASC_ONE;
	            } else {
	               sortOrder = SortOrder.ASC_THREE;
	            }

	            client.sortOrder = sortOrder;
	            OpTable.setConfig(Constants.validCodeLine1, Constants.validCodeLine2, Constants.validCodeLine3, -1772358514);
	            BezierCurves.transitionClientState(20, (byte)32);
	         }
	      } catch (RuntimeException e) {
	         throw ErrorWrapper.wrap(e, "pb.am(" + ')');
	      }
	   }

	public int getWidth() {
		return saturation * -1186657145;
	}

	public int getHeight() {
		return hue * -138474483;
	}

	/**
	 * Instance twin of hslOf, with the same conversion, guard and error tag, but with this as the
	 * definition.
	 */
	HslColor toHslColor(final int tint, final byte check) {
		try {
			final double red = (tint >> 16 & 255) / 256.0D;
			final double green = (tint >> 8 & 255) / 256.0D;
			final double blue = (tint & 255) / 256.0D;
			double min = red;

			if (green < red) {
				if (check <= -1) {
					throw new IllegalStateException();
				}
				min = green;
			}

			if (blue < min) {
				min = blue;
			}

			double max = red;

			if (green > red) {
				if (check <= -1) {
					throw new IllegalStateException();
				}
				max = green;
			}

			if (blue > max) {
				if (check <= -1) {
					throw new IllegalStateException();
				}
				max = blue;
			}

			double hueValue = 0.0D;
			double satValue = 0.0D;
			double lightValue = (min + max) / 2.0D;

			if (min != max) {
				if (check <= -1) {
					throw new IllegalStateException();
				}

				if (lightValue < 0.5D) {
					if (check <= -1) {
						throw new IllegalStateException();
					}
					satValue = (max - min) / (max + min);
				}

				if (lightValue >= 0.5D) {
					satValue = (max - min) / (2.0D - max - min);
				}

				if (max == red) {
					if (check <= -1) {
						throw new IllegalStateException();
					}
					hueValue = (green - blue) / (max - min);
				} else if (max == green) {
					hueValue = 2.0D + (blue - red) / (max - min);
				} else if (max == blue) {
					if (check <= -1) {
						throw new IllegalStateException();
					}
					hueValue = 4.0D + (red - green) / (max - min);
				}
			}

			hueValue /= 6.0D;
			int saturation = (int) (satValue * 256.0D);
			int lightness = (int) (lightValue * 256.0D);

			if (saturation < 0) {
				if (check <= -1) {
					throw new IllegalStateException();
				}
				saturation = 0;
			} else if (saturation > 255) {
				if (check <= -1) {
					throw new IllegalStateException();
				}
				saturation = 255;
			}

			if (lightness < 0) {
				if (check <= -1) {
					throw new IllegalStateException();
				}
				lightness = 0;
			} else if (lightness > 255) {
				if (check <= -1) {
					throw new IllegalStateException();
				}
				lightness = 255;
			}

			int step;

			if (lightValue > 0.5D) {
				if (check <= -1) {
					throw new IllegalStateException();
				}
				step = (int) (satValue * (1.0D - lightValue) * 512.0D);
			} else {
				step = (int) (satValue * lightValue * 512.0D);
			}

			if (step < 1) {
				if (check <= -1) {
					throw new IllegalStateException();
				}
				step = 1;
			}

			int hue = (int) (hueValue * step);
			return new HslColor(this, hue, saturation, lightness, step);
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pb.ai(" + ')');
		}
	}

}
